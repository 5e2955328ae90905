/*
 * Builds the English HTML text, with dollar-delimited math markup, that explains each step of a
 * simplex solution and its sensitivity analysis. Every overriding method appends to a
 * StringBuilder that the caller supplies and returns nothing. The class has no fields, so the
 * methods share no state and can be called in whatever order the caller's explanation needs.
 * Fractions, vectors, matrices and variable names are formatted by inherited helpers. Some methods
 * read their numbers from SimplexTable, SimplexProblem, Interval or SimplexRow, while others print
 * values the caller has already computed.
 */
package com.zalvavik.simplex.comments.eng;

import com.zalvavik.simplex.comments.BasicHtmlUtils;
import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.Util;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * English text for the messages whose wording BasicHtmlUtils leaves to subclasses.
 */
public class EngHtmlUtils extends BasicHtmlUtils {

	//****************************************
	// ** absolute intervals **
	//****************************************

	@Override
	public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max,String var, BigFraction b, StringBuilder s) {
		// Writes two centred lines: first the bounds as sums (min + b ≤ C_k ≤ max + b), then the
		// summed values. For example, min = -2, max = 3 and b = 5 give -2 + 5 ≤ C_1 ≤ 3 + 5 and
		// then 3 ≤ C_1 ≤ 8.
		s.append("Since coefficient of the objective function for this variable is ").append(fractionToHtml(b))
		.append(", we get the following absolute range of sustainability: </br>");
		// An unbounded side is recognised only by its numerator matching the Util.absMin or
		// Util.absMax sentinel. That side is shown as the infinity entity, and b is not added to
		// it.
		if (min.getNumerator().equals(Util.absMin)) {
			s.append("<center>$ -&#8734; < ");
		} else {
			s.append("<center>$").append(fractionToHtml(min)).append(" + ").append(fractionToHtml(b)).append(" ≤ ");
		}
		// The first character of var is dropped to form the subscript, so a name like x3 becomes
		// C_3.
		s.append("C_").append(var.substring(1)).append(" ≤ ");
		if (max.getNumerator().equals(Util.absMax)) {
			s.append("&#8734; $</center> </br>");
		} else {
			s.append(fractionToHtml(max)).append(" + ").append(fractionToHtml(b)).append("$</center> </br>");
		}


		// The second line repeats the same sentinel tests and prints min.add(b) and max.add(b) as
		// single values. It uses strict < beside infinity and ≤ beside finite bounds.
		s.append("<center>$");
		if (min.getNumerator().equals(Util.absMin)) {
			s.append("-&#8734; < ");
		} else {
			s.append(fractionToHtml(min.add(b))).append(" ≤ ");
		}
		s.append("C_").append(var.substring(1)).append(" ");
		if (max.getNumerator().equals(Util.absMax)) {
			s.append("< &#8734;");
		} else {
			s.append("≤ ").append(fractionToHtml(max.add(b)));
		}
		s.append("$</center> </br>");
	}

	@Override
	public void beforeSolvingAbsoluteIntervals(int i,StringBuilder builder) {
		// States the formula b^new_i = △_i + b_i, with i placed in each subscript. The caller
		// writes the evaluated interval after the trailing colon.
		builder.append("Since the absolute interval is calculated using the formula: ");
		builder.append("$\\b^{new}_").append(i).append(" = ");
		builder.append("△_").append(i).append(" + ");
		builder.append("b_").append(i).append("$, then it would be: </br>");
	}

	//********************************************************
	// ** method of multiplying the initial system by (-1) **
	//********************************************************

	@Override
	public void inadmissibleProblem(StringBuilder s) {
		// Fixed paragraph ending in a colon, so the sign-flipped model that the caller writes next
		// reads as its continuation.
		s.append("<p> Since right-hand sides of some constraints");
		s.append(" are negative, then we can not create an initial simplex table ");
		s.append("because the initial solution will be invalid ($∃β_i < 0$). ");
		s.append("To get rid of inadmissibility, we multiply both sides of the respective");
		s.append(" constraints by (-1). The resulting mathematical model takes the form: </p>");
	}

	//****************************************
	// ** criterion for the alternative optimum **
	//****************************************

	@Override
	public void isAltOptimumBean(StringBuilder s,boolean isMin) {
		s.append("Since the following condition is satisfied:");
		s.append("$$∀d_N ");
		// isMin picks the sign in the optimality condition on d_N: ≤ for minimisation and ≥ for
		// maximisation. The ray case also requires α_{*j} ≤ 0 in the zero column.
		if (!isMin) {
			s.append("≥ ");
		} else {
			s.append("≤ ");
		}
		s.append("0; ∃j∈I_N:[{\\(d_N)}_j = 0, α_{*j} ≤ 0]$$");
		s.append("we have the alternative optimum - <b>unlimited infinite set (ray)</b>. ");
		s.append("In this case, the conditions for unbounded set of feasible solutions and the alternative optimum are triggered at the same time </br>");
	}

	@Override
	public void isAltOptimumPiece(StringBuilder s) {
		// Fixed text for the segment case, where an alternative optimum exists but the feasible
		// set is bounded and the solution is not degenerate.
		s.append("We have the alternative optimum - <b> bounded infinite set (segment)</b>. ");
		s.append("In this case, the condition for alternative optimum is trigerred, ");
		s.append("but thus set of feasible solutions is limited and the degeneracy condition of the solutions does not work. </br>");
	}

	@Override
	public void isAltOptimumPoint(StringBuilder s) {
		// Fixed text for the case where the alternative-optimum and degeneracy conditions hold
		// together.
		s.append("We have a special case: <font color = \"red\"><b> provided an alternative optimum, ");
		s.append("one point is optimal</b></font>. In this case, the condition for alternative optimum is trigerred ");
		s.append("simultaneously with the degeneracy condition of the solutions. </br>");
	}

	@Override
	public void isAltOptimumUsual(StringBuilder s,boolean isMin) {
		s.append("Since the following condition is satisfied: ");
		s.append("$$∀d_N ");
		// Same sign choice as the ray case, but without the column condition on α.
		if (!isMin) {
			s.append("≥ ");
		} else {
			s.append("≤ ");
		}
		s.append("0; ∃j∈I_N:{\\(d_N)}_j = 0$$</br>");
		s.append("then the obtained optimum has an alternative. </br>");
	}



	//****************************************
	// ** deleting redundant constraints **
	//****************************************

	@Override
	public void linearDependencyRestr(SimplexRow sr, StringBuilder s) {
		// The deleted row is named through sr.getHead(), which appears twice in the sentence. The
		// caller is expected to print the reduced table after the closing sentence.
		s.append("In the row $");
		s.append(varNameToHtml(sr.getHead())).append('$');
		s.append("there is $∀d_{ij} = 0$, where index <b>j</b> corresponds to the main variables. ");
		s.append("Then the row $").append(varNameToHtml(sr.getHead())).append("$ ").append("is deleted. </br>");
		s.append("Then we get the following simplex table: </br>");
	}

	@Override
	public void isDegenerate(StringBuilder s) {
		// Fixed text; the caller decides whether the solution row contains zeros.
		s.append("Since in the row \"Solutions\" of the optimal simplex table there are some <b>zeros</b>, then the resulting solution");
		s.append(" is <font color = \"#006600\"><b><i>degenerate</i></b></font>.</br>");
	}

	@Override
	public void newSolution(int i, double newBi,
			Interval interv, StringBuilder builder) {
		builder.append("<b> The stock of the resource has been modified ");
		// newBi is turned into a fraction by the commons-math constructor with tolerance 0.001 and
		// at most 10 iterations. The "Since" clause, however, prints the raw double.
		builder.append(i).append(".</b> The new value of the stock is $").append(new BigFraction(newBi,0.001,10));
		builder.append("$. </br>").append("Since $b^{new}_").append(i).append("$ = ").append(newBi);
		// The interval text is built once and used by both branches.
		String intervStr = "[" + fractionToHtml(interv.getMinimum()) + "; " + fractionToHtml(interv.getMaximum()) + "]";
		BigFraction bi = new BigFraction(newBi, 0.001, 10);
		// Both bounds are inclusive. For example, newBi = 2.5 becomes 5/2, and with interval [1;
		// 4] the basis-preserving branch is taken. newBi = 5 takes the branch that says the basis
		// changes.
		if (bi.compareTo(interv.getMinimum()) >= 0
				&& bi.compareTo(interv.getMaximum()) <= 0) {
			builder.append(" \u2208").append(intervStr);
			builder.append(", we can calculate the new values of the basis variables as follows: $x_b = B^{-1}b_{нов}$ </br> ");
		} else {
			builder.append(" \u2209").append(intervStr);
			builder.append(", then in this case the basis of optimal solutions changes.");
			builder.append("In order to find a new solution to solve the linear programming problem again with the new value $b_").append(i).append("$. </br></br>");
		}
	}

	//*****************************************
	// ** primary analysis of the whole task**
	//*****************************************

	@Override
	public void nonScarceFormula(int restrNumber, String type, StringBuilder builder) {
		builder.append("The original constraint has the sign ");
		// Only the exact strings "<=" and ">=" are recognised. Any other sign, including "=",
		// appends the literal ERROR!!! both here and in the formula below.
		if (type.equals("<=")) {
			builder.append( " \"≤\".</br>");
		} else if (type.equals(">=")) {
			builder.append(" \"≥\".</br>");
		} else {
			builder.append("ERROR!!!");
		}

		builder.append("In this case, the range of valid relative change of the resource is defined as:</br>");

		// For "≤" the change is bounded below by -s^0 and unbounded above; for "≥" it is the
		// mirror image, bounded above by s^0.
		if (type.equals("<=")) {
			builder.append("<center> $\\-s^0 ≤ △_");
			builder.append('{').append(restrNumber).append("} ");
			builder.append("≤ &#8734;$ </center></br>");
		} else if (type.equals(">=")) {
			builder.append("<center> $\\-&#8734; ≤ △_");
			builder.append('{').append(restrNumber).append("} ");
			builder.append("≤ s^0$ </center></br>");
		} else {
			builder.append("ERROR!!!");
		}
	}

	@Override
	public void printB_1(double[][] Matr, StringBuilder s) {
		s.append("We extract from the optimal simplex table: </br>");
		// Prints B^{-1} exactly as passed in; this method does not take it from a table.
		s.append("<center> $B^{-1}$ = ").append(matr2DToHtml(Matr)).append("</center> </br>");
	}

	@Override
	public void printNewVector(double[] vect, int num, StringBuilder s) {
		s.append("Given the new value ");
		// num appears only as a subscript; vect is printed as given.
		s.append("$b_{").append(num).append("}$ the constraint vector would be </br>");
		s.append("<center> $b^{new}$ = ").append(vectorToHtml(vect)).append("</center> </br>");
	}

	@Override
	public void printResultVector(double[][] B_1, double[] b,
			double[] vectorSolvings, List<String> listVarNames, int restrNumber, StringBuilder s) {
		s.append("Then we obtain: </br>");
		// Only formats x_B = names = B^{-1} • b = result. The multiplication is done by the caller
		// and passed in as vectorSolvings.
		s.append("<center> $x^{new}_B$ = ");
		varNamesMassiveToHtml(listVarNames, s);
		s.append(" = ");
		s.append(matr2DToHtml(B_1)).append(" • ").append(vectorToHtml(b)).append(" = ");
		s.append(vectorToHtml(vectorSolvings));
		s.append("</center> </br>");
	}

	@Override
	public void scarceFormula(int restrNumber, String type, StringBuilder builder) {
		// Unlike nonScarceFormula, this method also accepts "=".
		builder.append("The original constraint has a sign ");
		if (type.equals("<=")) {
			builder.append( " \"≤\".</br>");
		} else if (type.equals("=")) {
			builder.append( " \"=\".</br>");
		} else if (type.equals(">=")) {
			builder.append( " \"≥\".</br>");
		} else {
			builder.append("ERROR!!!");
		}

		builder.append("In this case, the range of valid relative change of the resource is defined as:</br>");

		// For "≤" the ratios are β_i/(-α_is), with the max taken over positive α and the min over
		// negative α. For "≥" the ratios are β_i/α_is, with those signs swapped. For "=" the
		// method writes prose telling the reader to reuse the "≤" formula with the R-column.
		if (type.equals("<=")) {
			builder.append("<center> $\\max↙{i/{α_{is}} > 0}{\\{β_i/{-α_{is}}\\}} ≤ △_");
			builder.append('{').append(restrNumber).append("} ");
			builder.append("≤ \\min↙{i/{α_{is}} < 0}{\\{β_i/{-α_{is}}\\}}$ </center></br>");
		} else if (type.equals("=")) {
			builder.append("We can use the formula for constraints of the type \"≤\", ");
			builder.append("only instead of the s-column we take the R-column corresponding to the constraint.</br>");
		} else if (type.equals(">=")) {
			builder.append("<center> $\\max↙{i/{α_{is}} < 0}{\\{β_i/α_{is}\\}} ≤ △_");
			builder.append('{').append(restrNumber).append("} ");
			builder.append("≤ \\min↙{i/{α_{is}} > 0}{\\{β_i/α_{is}\\}}$ </center></br>");
		} else {
			builder.append("ERROR!!!");
		}
	}

	@Override
	public void scarceOrNot(int i, boolean isScarce,
			SimplexTable finalSm, SimplexProblem initSm, StringBuilder builder) {
		// i is 1-based, so restriction i-1 supplies the sign. An uppercase S marks a "≥"
		// constraint; for example, i = 2 with ">=" gives S2, and any other sign gives s2.
		String var = (initSm.getRestrictionList().get(i-1).getSignType().equals(">=") ? "S" : "s") + i;
		builder.append("The variable ").append(var).append(" > 0 ");
		// When the resource is not scarce, a row headed by that name must exist in finalSm. The
		// last entry of that row is printed as the variable's basis value.
		if (!isScarce) {
			builder.append("(basis, in the optimal simplex table equals ").append(
					fractionToHtml(finalSm.findRowOnName(var).getLast()));
			builder.append("), therefore, the resource " + i + " is <b><i>not scarce</b></i>. ");
		} else {
			builder.append("nonbasis, therefore, the resource ").append(i);
			builder.append(" is <b><i>scarce</b></i>. ");
		}
	}

	@Override
	public void zComputingForNonScarce(int i, BigFraction zValue,
			StringBuilder builder) {
		// zValue is printed unchanged; nothing is recomputed.
		builder.append("Since the resource ").append(i);
		builder.append(" is not scarce, its change will only affect the value of the corresponding residual variable.");
		builder.append("Hence the objective function value does not change. </br>");
		builder.append("Then $z^{new}$ = ").append(fractionToHtml(zValue)).append(".</br>");
	}

	@Override
	public void zComputingForScarce(double[] vector,
			List<BigFraction> coefsF, BigFraction newZ, StringBuilder builder) {
		builder.append("The value of the objective function for this solution is: ");
		builder.append(		"$z^{new}$ = ");
		// Writes coef ⋅ value terms joined by " + ", with " = " and newZ after the last term.
		// Negative factors are wrapped in parentheses. For example, coefs [3, -1] and vector [2,
		// 0.5] give 3 ⋅ 2 + (-1) ⋅ (1/2) in the formatter's notation. coefsF needs at least
		// vector.length entries. An empty vector writes newZ straight after the equals sign.
		for (int i = 0; i < vector.length; i++) {
			if (coefsF.get(i).compareTo(BigFraction.ZERO) < 0) {
				builder.append('(');
			}
			builder.append(fractionToHtml(coefsF.get(i)));
			if (coefsF.get(i).compareTo(BigFraction.ZERO) < 0) {
				builder.append(')');
			}
			builder.append(" ⋅ ");
			if (vector[i] < 0) {
				builder.append('(');
			}
			// Values are converted with the same 0.001 tolerance as in newSolution. The
			// parenthesis test uses the raw double.
			builder.append(fractionToHtml(new BigFraction(vector[i], 0.001, 10)));
			if (vector[i] < 0) {
				builder.append(')');
			}
			if (i != vector.length - 1) {
				builder.append(" + ");
			} else {
				builder.append(" = ");
			}
		}
		builder.append(fractionToHtml(newZ)).append(".</br></br>");

	}

}
