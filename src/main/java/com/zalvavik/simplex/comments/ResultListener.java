/*
 * Outcome callbacks that SolutionHandler.solve fires when the final table is degenerate, unbounded
 * or has no solutions.
 */
package com.zalvavik.simplex.comments;

import com.zalvavik.simplex.math.SimplexTable;

public interface ResultListener {
	void functionDegenerate(SimplexTable finalSm);

	void functionUnrestricted(SimplexTable finalSm);
	void isNoSolutions(SimplexTable finalSm);
}
