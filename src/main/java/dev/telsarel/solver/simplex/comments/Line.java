/*
 * Pairs an origin and a destination Point, fixed at construction; null arguments are stored
 * unchecked.
 */
package dev.telsarel.solver.simplex.comments;

public class Line {
	
	private final Point origin;
	private final Point dest;

	public Line(Point origin, Point dest) {
		this.origin = origin;
		this.dest = dest;
	}

	public Point getDest() {
		return dest;
	}

	public Point getOrigin() {
		return origin;
	}

}
