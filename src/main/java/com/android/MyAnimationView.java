/*
 * An image view that draws an animated pattern of three lines growing across it. Each frame
 * extends every line a few pixels, records a coloured circle where two drawn segments first cross,
 * and once three crossings exist fades in a triangle joining them. Each frame posts a delayed
 * invalidate through a Handler, which drives the next frame. When every line has left the view, a
 * fresh set is generated. Turning animationOn off or hiding the view drops all state and stops
 * scheduling frames.
 */
package com.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import dev.telsarel.solver.simplex.comments.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyAnimationView extends ImageView {
	/**
	 * Static, so switching it affects every instance.
	 */
	public static boolean animationOn = true;
	DrwLine line1;
	DrwLine line2;
	DrwLine line3;
	LinesPair lp1;
	LinesPair lp2;
	LinesPair lp3;
	Paint def = new Paint(Paint.ANTI_ALIAS_FLAG); 
	int alphaVal = 0;
	Random rnd = new Random();
	/**
	 * Crossing circles in the order they were found; index 2 is the last crossing and sets the
	 * triangle's colour.
	 */
	List<DrwCircle> intersPoints = new ArrayList<DrwCircle>(); 
	/**
	 * Pairs that already produced a circle, so each pair adds at most one point.
	 */
	ArrayList<LinesPair> linesPairs = new ArrayList<LinesPair>();
	private Runnable r = new Runnable() {
	     @Override
	     public void run() {
	         invalidate();
	     }
	 };
	 private Handler h;
	class LinesPair {
		DrwLine line1;
		DrwLine line2;
		
		LinesPair(DrwLine l1, DrwLine l2) {
			line1 = l1;
			line2 = l2;
		}
		
		/**
		 * Two pairs are equal only when they hold the very same line objects in the same order.
		 */
		public boolean equals(Object obj) {
			LinesPair o = (LinesPair) obj;
			return this.line1 == o.line1 && this.line2 == o.line2;
		}
	}
	/**
	 * A line that steps each frame from its start toward and past its destination. pix chooses
	 * whether x or y is the stepped coordinate; the other is recomputed from the line through
	 * start and dest.
	 */
	class DrwLine {
		float currx;
		float curry;
		float startx;
		float starty;
		float destx;
		float desty;
		float slope;
		boolean pix = true; //- by x
		DrwLine(float x, float y, float endx, float endy) {
			startx = x;
			starty = y;
			currx = x;
			curry = y;
			destx = endx;
			desty = endy;
			float news;
			float high = 3.27f;
			float low = 2.18f;
			// Lines that start on the left edge, where x is 0, step along y instead.
			if(startx == 0)
				pix = false;
			if(pix) {
				if(destx < startx)
					slope = -1;
				else
					slope = 1;
				// news is the other coordinate after one step. Each line starts on a zero edge, so
				// it equals the movement per frame in that coordinate. The loops below tune slope
				// in 0.05 steps until news lies between low and high, or until slope shrinks to
				// 0.05. Example: start (100,0) and dest (300,800) give news 4 at slope 1, and the
				// first loop lowers slope to about 0.8, where news is about 3.2.
				news = Math.abs(((startx - (currx+slope))*desty + (currx+slope - destx)*starty) / (destx - startx));
				boolean increasing = false;
				
				// Tests whether a slightly larger step raises news, which tells the loops which
				// way to move slope.
				if(Math.abs(((startx - (currx+slope+0.05))*desty + (currx+slope+0.05 - destx)*starty) / (destx - startx)) > news)
					increasing = true;
				else
					increasing = false;
				
				while(news > high && Math.abs(slope) > 0.05) {
					
					if(increasing)
						slope = (float)(slope-0.05);
					else
						slope = (float)(slope+0.05);
					news = Math.abs(((startx - (currx+slope))*desty + (currx+slope - destx)*starty) / (destx - startx));
				}
				while(news < low && Math.abs(slope) > 0.05) {
					if(increasing)
						slope = (float)(slope+0.05);
					else
						slope = (float)(slope-0.05);
					
					news = Math.abs(((startx - (currx+slope))*desty + (currx+slope - destx)*starty) / (destx - startx));
				}
			}
			else {
				if(desty < starty)
					slope = -1;
				else 
					slope = 1;
				news = Math.abs(((startx*desty - destx*starty) + (destx - startx)*(curry+slope)) / (desty - starty));
				boolean increasing = false;
				
				if(Math.abs(((startx*desty - destx*starty) + (destx - startx)*((curry+slope+0.05))) / (desty - starty)) > news)
					increasing = true;
				else
					increasing = false;
					
				while(news > high && Math.abs(slope) > 0.05) {
					
					if(increasing)
						slope = (float)(slope-0.05);
					else
						slope = (float)(slope+0.05);
					news = Math.abs(((startx*desty - destx*starty) + (destx - startx)*(curry+slope)) / (desty - starty));
				}
				while(news < low && Math.abs(slope) > 0.05) {
					if(increasing)
						slope = (float)(slope+0.05);
					else
						slope = (float)(slope-0.05);
					news = Math.abs(((startx*desty - destx*starty) + (destx - startx)*(curry+slope)) / (desty - starty));
				}	
			}
		}
		void translateNext () {
			if(!struck()) {
				if(pix) {
					currx += slope;
					// Two-point line equation: y for the new x on the line through start and dest.
					curry = -((startx - currx)*desty + (currx - destx)*starty) / (destx - startx);
				}
				else {
					curry += slope;
					currx = (startx*desty - destx*starty + (destx - startx)*curry) / (desty - starty);
				}
			}
		}
		
		boolean struck() {
			// A line counts as struck only after it has left both its start coordinates and lies
			// outside (0,width] by (0,height]. A line starting on the zero edge is therefore not
			// struck before it moves.
			return currx != startx && curry != starty && 
				  (currx > getWidth() || currx <= 0 || curry > getHeight() || curry <= 0);
		}
	}

public MyAnimationView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  def.setShadowLayer(10, 0, 2, 0xFF000000);
	  // The Handler is bound to the constructing thread's looper, so frame posts run on that
	  // thread.
	  h = new Handler();
	 }

/**
 * A circle at a crossing point. genNumber, from 0 to 999, picks its place on the rainbow;
 * initGenNumber keeps the starting value for the drift step in drawPoint.
 */
class DrwCircle {
	Point location;
	int genNumber;
	int color;
	int alphaVal = 0;
	final int initGenNumber;
	
	DrwCircle(Point loc) {
		location = loc;
		genNumber = rnd.nextInt(1000);
		color = Color.parseColor("#" + AndroidUtils.getRGBRainbow(genNumber, 1000));
		initGenNumber = genNumber;
	}
	void genNewColor() {
		color = Color.parseColor("#" + AndroidUtils.getRGBRainbow(genNumber, 1000));
	}
}

void drawPoint(Canvas canvas, DrwCircle c) {
	// Once all three crossings exist, the other circles drift their genNumber toward the third
	// circle's and take its colour gradually. A circle starting at 300 with a target of 600 moves
	// 10 per frame and stops at 590, within 15 of the target. A starting gap under 30 gives a step
	// of 0, so that colour stays put.
	if(intersPoints.size() == 3) {
		if(intersPoints.get(2) != c) {
			int newColor = intersPoints.get(2).genNumber;
			if(newColor - c.genNumber > 15)
			c.genNumber += (newColor - c.initGenNumber)/30;
			else if(newColor - c.genNumber < -15)
			c.genNumber -= (c.initGenNumber - newColor)/30;
			if(Math.abs(newColor - c.genNumber) > 15)
			c.genNewColor();
		}	
	}
	Paint mpaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	mpaint.setShadowLayer(10, 0, 2, Color.argb(c.alphaVal, Color.red(c.color), Color.green(c.color), Color.blue(c.color)));
	mpaint.setColor(c.color); 
	mpaint.setAlpha(c.alphaVal);
	// Each circle fades in by 12 alpha per frame.
	if(c.alphaVal <= 250)
		c.alphaVal += 12;
	canvas.drawCircle((float)c.location.getX(), (float)c.location.getY(), 7, mpaint);
}

int mycolor = 0xFF000000;
/**
 * The triangle takes the last circle's colour and fades in by 3 alpha per frame. The path visits
 * the three points in the order they were found.
 */
void drawTriangle(Canvas canvas) {
	if(intersPoints.size() >= 3) {
		int newColor = intersPoints.get(2).color;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		paint.setStrokeWidth(2); 
		paint.setColor(newColor); 
		paint.setAntiAlias(true);
		if(alphaVal <= 250)
			alphaVal += 3;
		paint.setShadowLayer(10, 0, 2, Color.argb(alphaVal, Color.red(newColor), Color.green(newColor), Color.blue(newColor)));
		paint.setAlpha(alphaVal);
		Path path = new Path(); 
		path.moveTo((float)intersPoints.get(0).location.getX(), (float)intersPoints.get(0).location.getY()); 
		path.lineTo((float)intersPoints.get(1).location.getX(), (float)intersPoints.get(1).location.getY()); 
		path.lineTo((float)intersPoints.get(2).location.getX(), (float)intersPoints.get(2).location.getY());
		path.lineTo((float)intersPoints.get(0).location.getX(), (float)intersPoints.get(0).location.getY()); 
		path.close(); 
		canvas.drawPath(path, paint);
	}
}
@Override
protected void onDraw(Canvas c) {
	if(animationOn && this.getVisibility() == View.VISIBLE) {
	if(line1 == null || (line1.struck() && line2.struck() && line3.struck())) {
		float xOne, yOne, xTwo, yTwo;
		
		xOne = (rnd.nextInt(this.getWidth()/2));
		xTwo = this.getWidth()/2 + rnd.nextInt(this.getWidth()/2);
		yOne = 0;
		yTwo = this.getHeight();
		line1 = new DrwLine(xOne, yOne, xTwo, yTwo);
		
		xOne = 0;
		xTwo = this.getWidth();
		yOne = randomPointY();
		yTwo = randomPointY();
		line2 = new DrwLine(xOne, yOne, xTwo, yTwo);
		
		xOne = this.getWidth()/2 + rnd.nextInt(this.getWidth()/2);
		yOne = 0;
		xTwo = rnd.nextInt(this.getWidth()/2);
		yTwo = this.getHeight();
		line3 = new DrwLine(xOne, yOne, xTwo, yTwo);
		intersPoints.clear();
		
		lp1 = new LinesPair(line1, line2);
		lp2 = new LinesPair(line1, line3);
		lp3 = new LinesPair(line2, line3);
		linesPairs.clear();
		alphaVal = 0;
	}
	// Crossings are tested on the drawn segments, start to current, so a circle appears only once
	// both lines have reached the point. Its position comes from the full lines, which lie on the
	// same infinite lines.
	if(!linesPairs.contains(lp1)) {
		if(linesIntersect(line1, line2)) {
			intersPoints.add(new DrwCircle(intersPoint(line1,line2)));
			linesPairs.add(lp1);
		}
	}
	if(!linesPairs.contains((lp2))) {
		if(linesIntersect(line1, line3)) {
			intersPoints.add(new DrwCircle(intersPoint(line1,line3)));
			linesPairs.add(lp2);
		}
	}
	if(!linesPairs.contains(lp3)) {
		if(linesIntersect(line2, line3)) {
			intersPoints.add(new DrwCircle(intersPoint(line2,line3)));
			linesPairs.add(lp3);
		}
	}
	line1.translateNext();
	c.drawLine(line1.startx, line1.starty, line1.currx, line1.curry, def);
	line2.translateNext();
	c.drawLine(line2.startx, line2.starty, line2.currx, line2.curry, def);
	line3.translateNext();
	c.drawLine(line3.startx, line3.starty, line3.currx, line3.curry, def);
	
		// The triangle and circles are drawn after the lines so they sit on top.
		drawTriangle(c);
		if(intersPoints.size() >= 1) {
			drawPoint(c, intersPoints.get(0));
		}
		if(intersPoints.size() >= 2) {
			drawPoint(c, intersPoints.get(1));	
		}
		if(intersPoints.size() >= 3) {
			drawPoint(c, intersPoints.get(2));
		}
	
	// The value is a delay in milliseconds between frames, not a rate, so it gives roughly 33
	// frames per second.
	final int FRAME_RATE = 30;
	h.postDelayed(r, FRAME_RATE);
}
	else if(line1 != null) {
		line1 = null;
		line2 = null;
		line3 = null;
		intersPoints.clear();
		lp1 = null;
		lp2 = null;
		lp3 = null;
		linesPairs.clear();
		alphaVal = 0;
	}
}
private float randomPointY() {
	return rnd.nextInt(this.getHeight());
}

private static Point intersPoint(DrwLine line1, DrwLine line2) {
	return intersPoint(line1.startx, line1.starty, line1.destx, line1.desty, line2.startx, line2.starty, line2.destx, line2.desty);		
}

/**
 * Crossing of the two infinite lines by the determinant formula. Parallel lines make the
 * denominator zero. It is only called after linesIntersect has passed.
 */
private static Point intersPoint(float lineOneStartX, float lineOneStartY, float lineOneEndX, float lineOneEndY, float lineTwoStartX, float lineTwoStartY, float lineTwoEndX, float lineTwoEndY) {
	double intersectX = (((lineOneStartX*lineOneEndY - lineOneStartY*lineOneEndX)*(lineTwoStartX - lineTwoEndX) - 
						  (lineOneStartX - lineOneEndX)*(lineTwoStartX*lineTwoEndY - lineTwoStartY*lineTwoEndX))) /
			(((lineOneStartX - lineOneEndX)*(lineTwoStartY - lineTwoEndY) - (lineOneStartY - lineOneEndY)*(lineTwoStartX - lineTwoEndX)));

	double intersectY = (((lineOneStartX*lineOneEndY - lineOneStartY*lineOneEndX)*(lineTwoStartY - lineTwoEndY) - 
			  (lineOneStartY - lineOneEndY)*(lineTwoStartX*lineTwoEndY - lineTwoStartY*lineTwoEndX))) /
(((lineOneStartX - lineOneEndX)*(lineTwoStartY - lineTwoEndY) - (lineOneStartY - lineOneEndY)*(lineTwoStartX - lineTwoEndX)));

	return new Point(intersectX, intersectY);
}
private static boolean linesIntersect(DrwLine line1, DrwLine line2) {
	return lineIntersect(line1.startx, line1.starty, line1.currx, line1.curry, line2.startx, line2.starty, line2.currx, line2.curry);		
}

/**
 * For segments (0,0)-(4,4) and (0,4)-(4,0) the denominator is -32 and the crossing is (2,2).
 * Parallel segments give an infinity, which fails the range checks, or NaN, which is rejected at
 * once.
 */
private static boolean lineIntersect(float lineOneStartX, float lineOneStartY, float lineOneEndX, float lineOneEndY, float lineTwoStartX, float lineTwoStartY, float lineTwoEndX, float lineTwoEndY) {
	float intersectX = (((lineOneStartX*lineOneEndY - lineOneStartY*lineOneEndX)*(lineTwoStartX - lineTwoEndX) - 
			  (lineOneStartX - lineOneEndX)*(lineTwoStartX*lineTwoEndY - lineTwoStartY*lineTwoEndX)) /
			 ((lineOneStartX - lineOneEndX)*(lineTwoStartY - lineTwoEndY) - (lineOneStartY - lineOneEndY)*(lineTwoStartX - lineTwoEndX)));
	
		float intersectY = (((lineOneStartX*lineOneEndY - lineOneStartY*lineOneEndX)*(lineTwoStartY - lineTwoEndY) - 
					  (lineOneStartY - lineOneEndY)*(lineTwoStartX*lineTwoEndY - lineTwoStartY*lineTwoEndX)) /
					 ((lineOneStartX - lineOneEndX)*(lineTwoStartY - lineTwoEndY) - (lineOneStartY - lineOneEndY)*(lineTwoStartX - lineTwoEndX)));

		if(Float.isNaN(intersectX) || Float.isNaN(intersectY))
			return false;
		else{ 
			// intersection must lie within both segments' bounding boxes
			return ((lineOneStartX>=lineOneEndX)? lineOneEndX<=intersectX && intersectX<=lineOneStartX:lineOneStartX<=intersectX && intersectX<=lineOneEndX)
			&& ((lineOneStartY>=lineOneEndY)? lineOneEndY<=intersectY && intersectY<=lineOneStartY:lineOneStartY<=intersectY && intersectY<=lineOneEndY)
			&& ((lineTwoStartX>=lineTwoEndX)? lineTwoEndX<=intersectX && intersectX<=lineTwoStartX:lineTwoStartX<=intersectX && intersectX<=lineTwoEndX)
			&& ((lineTwoStartY>=lineTwoEndY)? lineTwoEndY<=intersectY && intersectY<=lineTwoStartY:lineTwoStartY<=intersectY && intersectY<=lineTwoEndY);
		}
 	
}
}
