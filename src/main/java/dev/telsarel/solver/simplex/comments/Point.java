/*
 * A plot point with coordinates rounded to three decimals, so 1.23456 becomes 1.235; it prints as
 * "x,y".
 */
package dev.telsarel.solver.simplex.comments;

public class Point implements Comparable<Point>{
	private final double x;
	private final double y;
	
	public Point(double x, double y) {
		// round to three decimal places
		this.x = Math.rint(1000 * x) / 1000;
		this.y = Math.rint(1000 * y) / 1000;
	}

	/**
	 * Orders by x alone, so points that share an x compare as equal whatever their y.
	 */
	@Override
	public int compareTo(Point p) {
		return Double.compare(x, p.x);
	}
	@Override
	public boolean equals(Object o){
		boolean z = false;
		if(o instanceof Point){
			Point p = (Point)o;
			// Coordinates within 0.02 of each other count as the same point.
			if(Math.abs(x - p.x) < 0.02 && Math.abs(y - p.y) < 0.02){
				z = true;
			}
		}
		return z; 
	}
	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
	@Override
	public int hashCode(){
		return (int)(x*1000+y*1000);
	}
	
	@Override
	public String toString(){
		return x+","+y;
	
	}
}
