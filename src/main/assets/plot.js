// The plot of a linear program with two variables (BasicHtmlUtils.wrapForHtml loads it): the lines of the
// constraints, the feasible area, the vector of the objective function and the optimum, drawn by
// draw(num_cor, lines, of, fil, opt_point) into the canvas of the problem and the canvases of the iterations.
function Point(x, y) {
    this.x = x;
    this.y = y;
}

function drawArrow(ctx, fromPoint, toPoint) {
    var dx = toPoint.x - fromPoint.x;
    var dy = toPoint.y - fromPoint.y;
    var length = Math.sqrt(dx * dx + dy * dy);
    var unitDx = dx / length;
    var unitDy = dy / length;
    var arrowHeadSize = 9;
    ctx.beginPath();
    ctx.moveTo(fromPoint.x, fromPoint.y);
    ctx.lineTo(toPoint.x, toPoint.y);
    ctx.lineWidth = 2;
    ctx.strokeStyle = 'black';
    ctx.stroke();
    ctx.beginPath();
    ctx.moveTo(toPoint.x, toPoint.y);
    ctx.lineTo(toPoint.x - unitDx * arrowHeadSize - unitDy * arrowHeadSize,
        toPoint.y - unitDy * arrowHeadSize + unitDx * arrowHeadSize);
    ctx.lineTo(toPoint.x - unitDx * arrowHeadSize + unitDy * arrowHeadSize,
        toPoint.y - unitDy * arrowHeadSize - unitDx * arrowHeadSize);
    ctx.closePath();
    ctx.fillStyle = 'black';
    ctx.fill();
    ctx.stroke();
}

function coordToVn(x, y, size, num_cor) {
    var delta = size / (num_cor / 2);
    return [size + delta * x, size + delta * y];
}

function fillp(points, size, context, num_cor) {
    context.beginPath();
    var coord = coordToVn(points[0][0], points[0][1], size, num_cor);
    context.moveTo(coord[0], coord[1]);
    for (var i = 1; i < points.length; i++) {
        coord = coordToVn(points[i][0], points[i][1], size, num_cor);
        context.lineTo(coord[0], coord[1]);
    }
    context.closePath();
    context.fillStyle = '#8ED6FF';
    context.fill();
    context.stroke();
}

function gridLines(ctx, size, gridSize, vertical) {
    var delta = size / (gridSize / 2);
    for (var i = 0, curr = 0; i <= gridSize; i++, curr += delta) {
        if (curr == size) continue;
        ctx.beginPath();
        if (vertical) {
            ctx.moveTo(curr, 0);
            ctx.lineTo(curr, size * 2);
        } else {
            ctx.moveTo(0, curr);
            ctx.lineTo(size * 2, curr);
        }
        ctx.strokeStyle = '#C0C0C0';
        ctx.lineWidth = 0.8;
        ctx.stroke();
    }
}

function drawOn(canvas, num_cor, lines, of, fil, opt_point) {
    var gridSize = num_cor < 50 ? num_cor : 50;
    var width = 750;
    if (window.innerWidth < 750 && window.innerWidth > 150) width = window.innerWidth;
    canvas.width = width;
    canvas.height = width;
    if (!canvas.getContext) return;
    var ctx = canvas.getContext('2d');
    var size = canvas.width / 2;
    ctx.translate(0, canvas.height);
    ctx.scale(1, -1);
    if (fil != null) {
        for (var i = 0; i < fil.length; i++) fillp(fil[i], size, ctx, num_cor);
    }
    gridLines(ctx, size, gridSize, true);
    gridLines(ctx, size, gridSize, false);
    ctx.beginPath();
    ctx.lineWidth = 2;
    ctx.moveTo(size, 0);
    ctx.lineTo(size, size * 2);
    ctx.moveTo(0, size);
    ctx.lineTo(size * 2, size);
    ctx.strokeStyle = 'black';
    ctx.stroke();
    for (var j = 0; j < lines.length; j++) {
        var coord1 = coordToVn(lines[j][0][0], lines[j][0][1], size, num_cor);
        var coord2 = coordToVn(lines[j][1][0], lines[j][1][1], size, num_cor);
        ctx.beginPath();
        ctx.moveTo(coord1[0], coord1[1]);
        ctx.lineTo(coord2[0], coord2[1]);
        ctx.strokeStyle = '#A52A2A';
        ctx.lineWidth = 1;
        ctx.stroke();
    }
    var cordp = coordToVn(of.x, of.y, size, num_cor);
    drawArrow(ctx, new Point(size, size), new Point(cordp[0], cordp[1]));
    if (opt_point != null) {
        var cordpo = coordToVn(opt_point.x, opt_point.y, size, num_cor);
        ctx.beginPath();
        ctx.arc(cordpo[0], cordpo[1], 5, 0, 2 * Math.PI, false);
        ctx.fill();
        ctx.lineWidth = 1;
        ctx.strokeStyle = '#003300';
        ctx.stroke();
    }
}

function draw(num_cor, lines, of, fil, opt_point) {
    var canvases = document.getElementsByTagName('canvas');
    for (var i = 0; i < canvases.length; i++) {
        if (canvases[i].id.indexOf('canvas') == 0) drawOn(canvases[i], num_cor, lines, of, fil, opt_point);
    }
}
