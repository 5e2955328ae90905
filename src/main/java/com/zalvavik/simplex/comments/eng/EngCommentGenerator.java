package com.zalvavik.simplex.comments.eng;

import com.zalvavik.simplex.comments.BasicHtmlUtils;
import com.zalvavik.simplex.comments.DefaultCommentGenerator;
import com.zalvavik.simplex.math.ResourcesValue;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.exception.MathArithmeticException;
import org.apache.commons.math3.fraction.BigFraction;

public class EngCommentGenerator extends DefaultCommentGenerator {

	/**
	 * Replaces the inherited htmlUtils with the English variant so that shared helpers produce
	 * English wording.
	 */
	public EngCommentGenerator() {
		htmlUtils = new EngHtmlUtils();
	}

	@Override
	public void basisOrNot(String basVar, boolean flag) {
		// When flag is true the sentence reads "is a basis variable"; when false "not " is
		// inserted before "a basis variable".
		htmlData.append("Variable ");
		htmlData.append(basVar).append(" is ");
		if (!flag)
			htmlData.append("not ");
		htmlData
				.append("a basis variable in the optimal simplex table, therefore to find relative range of variation of their coefficients of the objective function, we use the formula:</br>");
	}

	@Override
	public void beforeSolvingRes(int i) {
		htmlData.append("Then the relative interval of stock change of ");
		// The index is printed as given with "-th" added, so i = 2 gives "2-th resource".
		htmlData.append(i).append("-th resource, where the optimal solution given the current basis would be: </br>");
	}

	@Override
	public void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>Since in the original system of constraints there are constraints of the form \"\u2265\" and (or) \"=\", ");
		htmlData.append("then we have to introduce into such constraints <b>artificial</b> variables <I>${R_i \u2265 0}$</I></br>");
		htmlData.append("The method of this kind linear programming problem solution is called <b>two-stage</b>.</p>");
		// Unlike canonZlpFired, this call passes true to simplexProblemHtml, so the canonical
		// system is rendered in its form with artificial variables.
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, true, htmlData);
	}

	@Override
	public void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>We convert the linear programming problem to the canonical form:</p>");
		htmlData.append("To accomplish this, we will perform the following steps:</br>");
		htmlData.append("<ul>");
		htmlData.append("<li>Introduce <b>residual</b> variable <I>${s_i \u2265 0}$</I>");
		htmlData.append(" into the constraints of form \"\u2264\"</li>");
		htmlData.append("<li>Introduce <b>redundant</b> variable <I>${S_i \u2265 0}$</I>");
		htmlData.append(" into the constraints of form \"\u2265\"</li>");
		htmlData.append("</ul></p>");
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, false, htmlData);
	}

	@Override
	public void initSimplexTable(SimplexTable init) {
		// A check-row head starting with "r" marks the auxiliary objective of Phase I; the same
		// test after the table adds the note about removing auxiliary variables.
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData.append("<h3>Phase \u0406</h3>");
		}
		htmlData.append("<p>Now we can make an initial simplex table:</p>");
		BasicHtmlUtils.getHtmlTable(init, false,false, htmlData);
		htmlData.append("<br/>");
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData
					.append("<p>We have to withdraw from the basis all the auxiliary variables and in the auxiliary OF get rid of positive coefficients (as the task for Phase I. is a minimum problem).</p>");
		}
	}

	@Override
	public void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of) {
		htmlData.append("<p>We write out all the sums in the system of constraints and rewrite the system, including the objective function:</p>");
		BasicHtmlUtils.simplexProblemHtml(initRestrictionList, of, false, htmlData);
		if (of.getVars().size() == 2) {
			// For problems with exactly two variables a CANVASPLACE marker is left in the text at
			// this point.
			htmlData.append("CANVASPLACE");
		}
	}

	@Override
	public void resValueS1(ResourcesValue rv) {
		// Each helper appends its own fragment between the literal sentences, so the order of
		// these calls fixes the order of the derivation: c_B, the B_0 columns, B^{-1}, the
		// product, then the result.
		htmlData.append("<p>This method of finding the value of the resources uses the following formula: $(y^0)^T = c^T_B B^{-1} $. </p>");
		htmlData.append("<p>Vector $c^T_B$ - coefficients of the objective function corresponding to the basic variables of optimal simplex table, ie ");
		BasicHtmlUtils.getCVectorHtml(rv.getBasisVars(), rv.getCVector(), htmlData);
		htmlData.append(".</p>");
		htmlData.append("<p>We extract from the optimal simplex table matrix $B^{-1}$, corresponding to the optimum. To do this, we note that in the initial acceptable basic solution base identity matrix consists of columns ");
		BasicHtmlUtils.getInitBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>The inverse basis matrix consists of the same columns as the matrix $B_0$, but of the optimal simplex table. ");
		BasicHtmlUtils.getFinalBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Thus, ");
		BasicHtmlUtils.getFinalResValExpr(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Hereby, ");
		BasicHtmlUtils.getResValHtmlFinalRes(rv, htmlData);
		htmlData.append("</p>");
	}

	@Override
	public void signProblem(boolean isMin) {
		htmlData.append("This is a ");
		if (isMin) {
			htmlData.append("<b>minimum</b>");
		} else {
			htmlData.append("<b>maximum</b>");
		}
		htmlData.append(" problem</br>");
	}

	@Override
	public void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter) {
		if (!beforeIter.getToCheckR().getHead().equals(afterIter.getToCheckR().getHead())) {
			htmlData.append("<p>Auxiliary objective function value is equal to 0, it means that we have withdrawn all auxiliary variables from the basis. <b>Phase \u0406</b> successfully completed. Next, we need to strike out all the columns that contain auxiliary variables. However, these columns will be needed during the postoptimal analysis.</p>");
			iterationCount = 1;
			htmlData.append("<h3>Phase \u0406\u0406</h3>");
		}
		htmlData.append("<h4>Iteration ").append(iterationCount++).append("</h4>");
		int i = beforeIter.getBadIndex();
		// A bad index of -1 means there is no entering column, so only the new table is printed.
		if (i != -1) {
			String var = beforeIter.getHeadRow().getName(i);
			// The variable name is split into its first character and a subscript, so "x12"
			// becomes $x_{12}$.
			htmlData.append("<p>We insert into the basis $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. Let us find a lead row:");
			List<BigFraction> values = new ArrayList<BigFraction>();
			BigFraction currRel;
			for (SimplexRow currentRow : beforeIter.getRows()) {
				try {
					// The ratio is computed before the filter. A zero column entry throws
					// MathArithmeticException, which is swallowed so the row is skipped. Rows with
					// a non-positive entry, the check row, and rows whose head starts with "z" are
					// also left out. For example, last 6 with entry 2 adds 3, while entry 0 or -1
					// adds nothing.
					currRel = currentRow.getLast().divide(currentRow.getValues()[i]);
					if (!(currentRow.getValues()[i].compareTo(BigFraction.ZERO) == 1) || currentRow.equals(beforeIter.getToCheckR()) || currentRow.getHead().startsWith("z")) {
						continue;
					}
					values.add(currRel);
				} catch (MathArithmeticException e) {
				}
			}
			BasicHtmlUtils.getMinForIter(values, htmlData);
			htmlData.append("</p>");
			// The leaving row is taken from getVedRow rather than from the ratios listed above.
			i = beforeIter.getVedRow();
			var = beforeIter.getRows().get(i).getHead();
			htmlData.append("<p>We widthdraw from the basis $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. We construct a simplex table:</p>");
		}
		// The third flag is true only when the new table is both optimal and degenerate.
		BasicHtmlUtils.getHtmlTable(afterIter, afterIter.functionUnrestricted(),afterIter.endOptimal()&&afterIter.isDegenerate(), htmlData);
		htmlData.append("<br/>");
	}

	@Override
	public void simplexProblemSolved(SimplexTable finalTable) {
		// A maximum is optimal when no negative coefficients remain in the objective row, and a
		// minimum when no positive ones remain, so the word used in the sentence is switched.
		String v = "negative";
		if (finalTable.isMinProblem()) {
			v = "positive";
		}
		// Three cases are checked in order: unbounded including the Z-row, then the
		// isSASUnrestricted case, and otherwise an optimum.
		if (finalTable.functionUnrestricted()) {
			htmlData.append("Since there is a column in the optimal simplex table in which all the elements nonpositive ");
			htmlData.append("(including Z-row), the objective function is unbounded ");
			if (finalTable.isMinProblem()) {
				htmlData.append("from below");
			} else {
				htmlData.append("from above");
			}
			htmlData.append(", and hence the problem is unsolvable. </br>");
		} else if (finalTable.isSASUnrestricted()) {
			htmlData.append("Since there is a column in the optimal simplex table in which all the elements nonpositive ");
			htmlData.append("(except the objective function row), the objective function is unbounded ");
			if (finalTable.isMinProblem()) {
				htmlData.append("from below");
			} else {
				htmlData.append("from above");
			}
		} else {
			htmlData.append("<p>Since in the objective function row there is no ")
					.append(v);
			htmlData.append(" coefficients (except R-columns), we have found the optimal point!</p>");
		}
	}

	@Override
	public void solutionAnswer(SimplexTable finalTable) {
		List<BigFraction> solution = finalTable.getSolution();
		htmlData.append("<p><b>Optimal point:</b> ");
		// The isY flag of the final table is forwarded so the helper can decide how to present the
		// solution vector.
		BasicHtmlUtils.getSolutionHtml(finalTable.isY(), solution, htmlData);
		htmlData.append(" Value of the objective function at the optimal point: ");
		// The objective value is a fraction and is rendered through fractionToHtml rather than as
		// a decimal.
		htmlData.append(BasicHtmlUtils.fractionToHtml(finalTable.getZValue())).append(".</p>");

	}

	@Override
	public void startIntervalsForOF() {
		htmlData.append("<center><h3> Finding the intervals of coefficient variation of the objective function, </br>");
		htmlData.append("in which the optimal solution is given by the current acceptable basis solution. </h3></center>");
	}

	@Override
	public void startIntervalsForRestr() {
		htmlData.append("<center><h3> Finding the intervals of variation of the right side coefficients of constraints, </br>");
		htmlData.append("in which the optimal solution is given by the current acceptable basis solution. </h3></center>");

	}

	@Override
	public void startNewSolution() {
		htmlData.append("<center><h3> Finding new solutions for changing levels of resource stocks </h3></center>");
	}

	@Override
	public void startResourcesValue() {
		// Opens the postoptimal section and labels the first technique, whose details resValueS1
		// appends afterwards.
		htmlData.append("<center><h2><b>Postoptimal analysis</b></h2></center>");
		htmlData.append("<h3><center>Determining the values of resources</center></h3>");
		htmlData.append("<h4>Technique 1</h4>");
	}
}
