/*
 * Animates three lines that grow from one edge toward the opposite edge, marks each crossing with
 * a fading-in colored dot and, once all three crossings exist, paints a fading-in triangle through
 * them. Each visible onDraw tests the drawn segments for new crossings, advances every DrwLine one
 * step, draws, then posts invalidate again after 20 ms, so drawing itself drives the frame loop.
 * Lines, pairs, dots and triangle alpha are shared fields reset together when all three lines have
 * left the view or when the view becomes invisible, and becoming invisible also stops the loop.
 */
package com.alravel.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import dev.telsarel.solver.extentions.ColorKt;
import dev.telsarel.solver.simplex.comments.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class MyAnimationView extends AppCompatImageView {

  /**
   * Current lines of the round; a null line1 means no round exists, so the next visible onDraw
   * builds a new set.
   */
  DrwLine line1, line2, line3;
  /**
   * Shared paint for the three lines, given a black drop shadow in the constructor.
   */
  Paint def = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Triangle alpha, raised by 3 per frame in drawTriangle and reset to 0 whenever the round is
   * rebuilt or cleared.
   */
  int alphaVal = 0;

  int mycolor = Color.BLACK;
  /**
   * Posted after each visible frame; invalidate triggers the next onDraw, which forms the roughly
   * 20 ms animation loop.
   */
  private Runnable r = this::invalidate;

  Random rnd = new Random();

  /**
   * lp1 to lp3 are the three line pairings of the current round, and linesPairs records which of
   * them has already produced a dot.
   */
  LinesPair lp1;

  LinesPair lp2;

  LinesPair lp3;

  private Handler h;

  /**
   * Dots in the order their crossings were found, at most three per round because each pair adds
   * one; index 2 is the last found and sets the colors.
   */
  List<DrwCircle> intersPoints = new ArrayList<>();
  ArrayList<LinesPair> linesPairs = new ArrayList<>();

  public MyAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    def.setShadowLayer(10, 0, 2, Color.BLACK);
    // Handler bound to the constructing thread's looper, used to schedule each redraw.
    h = new Handler();
  }

  /**
   * Pairs two lines so linesPairs.contains can tell whether that pairing has already yielded a
   * crossing.
   */
  class LinesPair {
    DrwLine line1, line2;

    LinesPair(DrwLine l1, DrwLine l2) {
      line1 = l1;
      line2 = l2;
    }

    /**
     * DrwLine keeps Object's identity equality, so two pairs match only when they hold the same
     * line instances in the same order.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      LinesPair linesPair = (LinesPair) o;
      return Objects.equals(line1, linesPair.line1) &&
          Objects.equals(line2, linesPair.line2);
    }

    @Override
    public int hashCode() {
      return Objects.hash(line1, line2);
    }
  }

  /**
   * Crossing dot; genNumber is a random 0 to 999 value passed to ColorKt.getRGBRainbow with range
   * 1000 and parsed as #-prefixed hex, while initGenNumber keeps the start value that sizes the
   * color-drift steps in drawPoint.
   */
  class DrwCircle {

    Point location;
    int color;
    /**
     * Dot alpha, drawn first and then raised by 12 per frame in drawPoint.
     */
    int alphaVal = 0;
    int genNumber;

    final int initGenNumber;

    DrwCircle(Point location) {
      this.location = location;
      genNumber = rnd.nextInt(1000);
      color = Color.parseColor("#" + ColorKt.getRGBRainbow(genNumber,1000));
      initGenNumber = genNumber;
    }

    /**
     * Recomputes the color after drawPoint has moved genNumber.
     */
    void genNewColor() {
      color = Color.parseColor("#" + ColorKt.getRGBRainbow(genNumber,1000));
    }

  }

  /**
   * Line growing frame by frame from its start toward its destination, with (currx, curry) as the
   * drawn end; pix lines step along x, the others along y, and slope is the per-frame step on that
   * axis.
   */
  class DrwLine {
    float startx, starty, destx, desty, currx, curry;
    float slope;

    /**
     * A line starting at x = 0 steps along y instead: here that is line2, or line1 when its random
     * start is 0.
     */
    boolean pix = true;

    DrwLine(float startx, float starty, float destx, float desty) {
      this.startx = startx;
      this.starty = starty;

      this.currx = startx;
      this.curry = starty;

      this.destx = destx;
      this.desty = desty;

      if (startx == 0) {
        pix = false;
      }

      // tune the per-frame step so the advance stays within a fixed distance range
      if (pix) {

        // The step sign follows the direction of travel in x, so the end moves toward destx.
        if (destx < startx) {
          slope = -1;
        } else {
          slope = 1;
        }

        float dstdist =
            Math.abs(((startx - (startx + slope)) * desty + (slope + startx - destx) * starty) / (destx - startx));


        boolean norm;

        float dist2 =
            Math.abs(((startx - (currx + slope + 1)) * desty + (currx + slope + 1 - destx) * starty) / (destx - startx));

        norm = dist2 > dstdist;

        while (dstdist > 3.27f) {
          if (Math.abs(slope) <= 1) break;
          if (norm) {
            slope--;
          } else {
            slope++;
          }

          dstdist =
              Math.abs(((startx - (currx + slope)) * desty + (currx + slope - destx) * starty) / (destx - startx));
        }


        while (dstdist < 2.18f) {
          if (Math.abs(slope) <= 1) break;

          if (norm) {
            slope += 1;
          } else {
            slope -= 1;
          }

          dstdist =
              Math.abs(((startx - (currx + slope)) * desty + (currx + slope - destx) * starty) / (destx - startx));
        }


      } else {

        // The step sign follows the direction of travel in y, so the end moves toward desty.
        if (desty < starty) {
          slope = -1;
        } else {
          slope = 1;
        }

        float dstdist =
            Math.abs((startx * desty - destx * starty + (destx - startx) * (slope + starty)) / (desty - starty));


        boolean norm;
        norm =
            Math.abs((startx * desty - destx * starty + (destx - startx) * (curry + slope + 1)) / (desty - starty))
                > dstdist;

        while (dstdist > 3.27f) {
          if (Math.abs(slope) <= 1) break;
          if (norm) {
            slope--;
          } else {
            slope++;
          }

          dstdist =
              Math.abs((startx * desty - destx * starty + (destx - startx) * (curry + slope)) / (desty - starty));
        }


        while (dstdist < 2.18f) {
          if (Math.abs(slope) <= 1) break;
          if (norm) {
            slope += 1;
          } else {
            slope -= 1;
          }

          dstdist =
              Math.abs((startx * desty - destx * starty + (destx - startx) * (curry + slope)) / (desty - starty));
        }


      }


    }

    /**
     * Moves the end one step on its axis and derives the other coordinate from the line through
     * start and destination. Example: start (100, 0), dest (300, 800), slope 1; currx 101 gives
     * curry 800 * 1 / 200 = 4, so y moves 4 px per frame.
     */
    void translateNext() {
      if (struck()) {
        return;
      }

      if (pix) {
        currx += slope;
        curry = -((startx - currx) * desty + (currx - destx) * starty) / (destx - startx);
      } else {
        curry += slope;
        currx = (startx * desty - destx * starty + (destx - startx) * (curry)) / (desty - starty);
      }

    }


    /**
     * True once the end has left the bounds (0, width] by (0, height]; translateNext then stops
     * moving that line.
     */
    boolean struck() {
      // A line still on its start coordinate lies on the x = 0 or y = 0 edge, which the bounds
      // test would count as outside, so it is not reported struck there.
      if (currx == startx || curry == starty) {
        return false;
      }
      return currx > getWidth() || currx <= 0 || curry > getHeight() || curry <= 0;
    }


  }


  /**
   * Draws one dot of radius 7. Once three dots exist, it also pulls the other two dots' genNumber
   * toward the third's by a fixed integer step of one thirtieth of the gap measured from the dot's
   * initial value. Example: third at 600 and initial 300 give +10 per frame until the gap is at
   * most 15, at 590.
   */
  void drawPoint(Canvas canvas, DrwCircle drwPoint) {

    if (intersPoints.size() == 3 && intersPoints.get(2) != drwPoint){
      if(intersPoints.get(2).genNumber - drwPoint.genNumber >15){
        drwPoint.genNumber += (intersPoints.get(2).genNumber - drwPoint.initGenNumber)/30;
      } else if(intersPoints.get(2).genNumber - drwPoint.genNumber < -15) {
        drwPoint.genNumber -= (drwPoint.initGenNumber - intersPoints.get(2).genNumber)/30;
      }

      // The color is recomputed only while the remaining gap is still above 15.
      if(Math.abs(intersPoints.get(2).genNumber - drwPoint.genNumber)>15){

        drwPoint.genNewColor();
      }
    }

    Paint ds = new Paint(Paint.ANTI_ALIAS_FLAG);
    ds.setShadowLayer(10, 0, 2, Color
        .argb(drwPoint.alphaVal, Color.red(drwPoint.color), Color.green(drwPoint.color), Color.blue(drwPoint.color)));
    ds.setColor(drwPoint.color);
    ds.setAlpha(drwPoint.alphaVal);

    // Alpha is applied before it is raised, so the dot starts invisible and stops rising at 252
    // after 21 frames.
    if (drwPoint.alphaVal <= 250)
      drwPoint.alphaVal += 12;
    canvas.drawCircle((float) drwPoint.location.getX(), (float) drwPoint.location.getY(), 7, ds);

  }

  /**
   * Paints the triangle through the three dots in the third dot's color, using Paint's default
   * fill style.
   */
  void drawTriangle(Canvas canvas) {
    if (intersPoints.size() < 3) {
      return;
    }

    int col = intersPoints.get(2).color;

    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

    p.setStrokeWidth(2f);
    p.setColor(col);
    p.setAntiAlias(true);
    // Alpha rises before drawing: 3, 6, up to 252, which takes 84 frames.
    if (alphaVal <= 250)
      alphaVal += 3;
    p.setShadowLayer(10, 0, 2, Color.argb(alphaVal, Color.red(col), Color.green(col), Color.blue(col)));
    p.setAlpha(alphaVal);
    Path path = new Path();
    path.moveTo((float) intersPoints.get(0).location.getX(), (float) intersPoints.get(0).location.getY());
    path.lineTo((float) intersPoints.get(1).location.getX(), (float) intersPoints.get(1).location.getY());
    path.lineTo((float) intersPoints.get(2).location.getX(), (float) intersPoints.get(2).location.getY());
    path.lineTo((float) intersPoints.get(0).location.getX(), (float) intersPoints.get(0).location.getY());
    path.close();
    canvas.drawPath(path, p);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // When hidden, the round is cleared once, guarded by line1, and onDraw returns without
    // reposting, which ends the loop.
    if (getVisibility() != View.VISIBLE) {
      if (line1 != null) {
        line1 = line2 = line3 = null;
        intersPoints.clear();
        lp1 = lp2 = lp3 = null;
        linesPairs.clear();
        alphaVal = 0;
      }

      return;
    }


    // && binds tighter than ||, so a new round starts when no lines exist or when all three are
    // struck.
    if (line1 == null || line1.struck() && line2.struck() && line3.struck()) {
      // line1 and line3 run top to bottom from opposite halves and so swap sides, while line2
      // spans left to right at random heights; every pair therefore meets inside the view.
      line1 = new DrwLine(rnd.nextInt(getWidth() / 2), 0, getWidth() / 2 + rnd.nextInt(getWidth() / 2), getHeight());
      line2 = new DrwLine(0, randomPointY(), getWidth(), randomPointY());
      line3 = new DrwLine(getWidth() / 2 + rnd.nextInt(getWidth() / 2), 0, rnd.nextInt(getWidth() / 2), getHeight());
      intersPoints.clear();
      lp1 = new LinesPair(line1, line2);
      lp2 = new LinesPair(line1, line3);
      lp3 = new LinesPair(line2, line3);
      linesPairs.clear();
      alphaVal = 0;
    }

    // Crossings are tested on the drawn segments but placed using the full lines from intersPoint,
    // so each dot sits where the lines truly meet; linesPairs limits each pair to one dot.
    if (!linesPairs.contains(lp1) && linesIntersect(line1, line2)) {
      intersPoints.add(new DrwCircle(intersPoint(line1, line2)));
      linesPairs.add(lp1);
    }
    if (!linesPairs.contains(lp2) && linesIntersect(line1, line3)) {
      intersPoints.add(new DrwCircle(intersPoint(line1, line3)));
      linesPairs.add(lp2);
    }
    if (!linesPairs.contains(lp3) && linesIntersect(line2, line3)) {
      intersPoints.add(new DrwCircle(intersPoint(line2, line3)));
      linesPairs.add(lp3);
    }

    // Lines advance after the crossing test, so a crossing is picked up on the frame after the
    // drawn segments reach it.
    line1.translateNext();
    canvas.drawLine(line1.startx, line1.starty, line1.currx, line1.curry, def);

    line2.translateNext();
    canvas.drawLine(line2.startx, line2.starty, line2.currx, line2.curry, def);

    line3.translateNext();
    canvas.drawLine(line3.startx, line3.starty, line3.currx, line3.curry, def);

    // The triangle is painted before the dots so the dots stay on top.
    drawTriangle(canvas);

    if (intersPoints.size() >= 1) {
      drawPoint(canvas, intersPoints.get(0));
    }
    if (intersPoints.size() >= 2) {
      drawPoint(canvas, intersPoints.get(1));
    }
    if (intersPoints.size() >= 3) {
      drawPoint(canvas, intersPoints.get(2));
    }
    h.postDelayed(r, 20);
  }

  /**
   * Height is 0 before layout and Random.nextInt needs a positive bound, so 1 is used instead,
   * which yields 0.
   */
  private float randomPointY() {
    int height = getHeight() > 0 ? getHeight() : 1;
    return (float) rnd.nextInt(height);
  }


  /**
   * Crossing of the full infinite lines through each line's start and destination, not of the
   * drawn segments.
   */
  private static Point intersPoint(DrwLine l1, DrwLine l2) {
    return intersPoint(l1.startx, l1.starty, l1.destx, l1.desty, l2.startx, l2.starty, l2.destx, l2.desty);
  }

  /**
   * Determinant form of the two-line intersection; parallel lines give div 0 and non-finite
   * coordinates.
   */
  private static Point intersPoint(float l1X1, float l1Y1, float l1X2, float l1Y2, float l2X1, float l2Y1, float l2X2, float l2Y2 ) {
    float det1 = l1X1 * l1Y2 - l1Y1 * l1X2;
    float det2 = l2X1 * l2Y2 - l2X2 * l2Y1;
    float div = (l1X1 - l1X2) * (l2Y1 - l2Y2) - (l2X1 - l2X2) * (l1Y1 - l1Y2);

    return new Point((det1 * (l2X1 - l2X2) - (l1X1 - l1X2) * det2) / div,
        (det1 * (l2Y1 - l2Y2) - (l1Y1 - l1Y2) * det2) / div);
  }


  /**
   * Tests only the drawn parts, from start to current end.
   */
  private static boolean linesIntersect(DrwLine l1, DrwLine l2){
    return lineIntersect(l1.startx, l1.starty, l1.currx, l1.curry, l2.startx, l2.starty, l2.currx, l2.curry);
  }

  /**
   * Finds where the two infinite lines meet, then accepts the point only if it lies within both
   * segments' x and y ranges.
   */
  @SuppressWarnings("all")
  private static boolean lineIntersect(float l1X1, float l1Y1, float l1X2, float l1Y2, float l2X1, float l2Y1,
                                       float l2X2, float l2Y2) {


    float ix;
    float iy;


      float div = (l1X1 - l1X2) * (l2Y1 - l2Y2) - (l1Y1 - l1Y2) * (l2X1 - l2X2);
      ix = ((l1X1 * l1Y2 - l1Y1 * l1X2) * (l2X1 - l2X2) - (l1X1 - l1X2) * (l2X1 * l2Y2 - l2Y1 * l2X2)) / div;
      iy = ((l1X1 * l1Y2 - l1Y1 * l1X2) * (l2Y1 - l2Y2) - (l1Y1 - l1Y2) * (l2X1 * l2Y2 - l2Y1 * l2X2)) / div;

      // NaN appears when div and the numerator are both 0, as on a first frame when a segment is
      // still a single point; parallel lines give infinity, which fails the range checks below.
      if (Float.isNaN(ix) || Float.isNaN(iy)) {
        return false;
      } else {

        if (l1X1 >= l1X2) {
          if (!(l1X2 <= ix && ix <= l1X1)) {
            return false;
          }
        } else {
          if (!(l1X1 <= ix && ix <= l1X2)) {
            return false;
          }
        }
        if (l1Y1 >= l1Y2) {
          if (!(l1Y2 <= iy && iy <= l1Y1)) {
            return false;
          }
        } else {
          if (!(l1Y1 <= iy && iy <= l1Y2)) {
            return false;
          }
        }
        if (l2X1 >= l2X2) {
          if (!(l2X2 <= ix && ix <= l2X1)) {
            return false;
          }
        } else {
          if (!(l2X1 <= ix && ix <= l2X2)) {
            return false;
          }
        }
        if (l2Y1 >= l2Y2) {
          if (!(l2Y2 <= iy && iy <= l2Y1)) {
            return false;
          }
        } else {
          if (!(l2Y1 <= iy && iy <= l2Y2)) {
            return false;
          }
        }
      }

      return true;
    }


}
