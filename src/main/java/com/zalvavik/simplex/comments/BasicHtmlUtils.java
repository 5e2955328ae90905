/*
 * Renders the steps and results of a simplex-method solution as HTML pages whose formulas are
 * written between $ delimiters for a math script loaded in the page head. Every number goes
 * through fractionToHtml, which turns a BigFraction into a short integer, fraction or rounded
 * decimal string. The static helpers append into a caller-supplied StringBuilder, so the caller
 * controls the order of the sections. The caller passes that text to wrapForHtml, which adds the
 * head with the canvas-drawing script, the body, and a license footer. Abstract instance hooks let
 * subclasses write the explanatory text around these formulas.
 */
package com.zalvavik.simplex.comments;

import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.ResourcesValue;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import dev.telsarel.solver.simplex.comments.Line;
import dev.telsarel.solver.simplex.comments.Point;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.fraction.FractionConversionException;

/**
 * Holds the shared static HTML and formula builders, together with abstract hooks that a concrete
 * subclass implements to append the text for each analysis step into a given StringBuilder.
 */
public abstract class BasicHtmlUtils {

	/**
	 * Integer.MAX_VALUE as a BigInteger; fractionToHtml shows a numerator equal to it as the
	 * infinity entity.
	 */
	private static final BigInteger maxInt = new BigInteger(
			Integer.MAX_VALUE+"");
	/**
	 * Integer.MIN_VALUE as a BigInteger; fractionToHtml shows a numerator equal to it as negative
	 * infinity.
	 */
	private static final BigInteger minInt = new BigInteger(
			Integer.MIN_VALUE+"");

	/**
	 * Appends the general stability-range formula for a basic variable's increment. For
	 * minimization the lower bound takes its maximum over α > 0 and the upper bound its minimum
	 * over α < 0, and for maximization the two signs swap. varName.substring(1) drops the leading
	 * letter, so "x3" becomes △_3.
	 */
	public static void basisFormula(String varName, boolean isMin,
			StringBuilder sb) {
		if (isMin) {
			sb.append("<center> "
					+ "$\\max↙{j/{α_{ij}} > 0}{\\{{d^0_j}/{-α_{ij}}\\}}$");
			sb.append(" ≤ $△_").append(varName.substring(1)).append("$ ≤ ");
			sb.append("$\\min↙{j/{α_{ij}} < 0}{\\{{d^0_j}/{-α_{ij}}\\}}$ </center>");
		} else {
			sb.append("<center> "
					+ "$\\max↙{j/{α_{ij}} < 0}{\\{{d^0_j}/{-α_{ij}}\\}}$");
			sb.append(" ≤ $△_").append(varName.substring(1)).append("$ ≤ ");
			sb.append("$\\min↙{j/{α_{ij}} > 0}{\\{{d^0_j}/{-α_{ij}}\\}}$ </center>");
		}
	}

	/**
	 * *form absolute interval formula*
	 * 
	 * @param varName
	 * @param negativeList
	 * @param positiveList
	 * @param isMin
	 * @param sb
	 */
	public static void basisInterval(String varName,
			List<BigFraction> negativeList, List<BigFraction> positiveList,
			boolean isMin, StringBuilder sb) {
		// For minimization, ratios in negativeList bound the increment from below and ratios in
		// positiveList bound it from above. The else branch swaps the two lists for maximization.
		// An empty list turns its side into an infinite bound.
		if (isMin) {
			// First line: the whole candidate sets written as max{...} and min{...}, with entries
			// separated by "; ".
			if (!negativeList.isEmpty()) {
				sb.append("<center> $\\max{\\{");
				for (int i = 0; i < negativeList.size(); i++) {

					sb.append(fractionToHtml(negativeList.get(i)));
					if (i != negativeList.size() - 1)
						sb.append("; ");
				}
				sb.append("\\}} ≤ ");
			} else {
				sb.append("<center>$ -&#8734; < ");
			}
			sb.append("△_").append(varName.substring(1));
			if (!positiveList.isEmpty()) {
				sb.append(" ≤ "); 
				sb.append("\\min{\\{");
				for (int i = 0; i < positiveList.size(); i++) {
					sb.append(fractionToHtml(positiveList.get(i)));
					if (i != positiveList.size() - 1)
						sb.append("; ");
				}
				sb.append("\\}}$ </center> </br>");
			} else {
				sb.append(" < &#8734; $</center> </br>");
			}
			// Second line: each set reduced to its one deciding number. Example for minimization
			// with negativeList [-2, -1/2] and positiveList [3]: Collections.max gives -1/2 and
			// Collections.min gives 3, so the line reads "-1/2 ≤ △_1 ≤ 3" for varName "x1".
			sb.append("<center>$");
			if (!negativeList.isEmpty()) {
				sb.append(fractionToHtml(Collections.max(negativeList)))
						.append(" ≤ ");
			} else {
				sb.append("-&#8734; < ");
			}
			sb.append("△_").append(varName.substring(1));
			if (!positiveList.isEmpty()) {
				sb.append(" ≤ ")
						.append(fractionToHtml(Collections.min(positiveList)))
						.append("$</center> </br>");
			} else {
				sb.append(" < &#8734;")
						.append("$</center> </br>");
			}
		} else {
			// Mirror of the minimization branch: positiveList now gives the lower bound and
			// negativeList gives the upper bound.
			if (!positiveList.isEmpty()) {
				sb.append("<center> $\\max{\\{");
				for (int i = 0; i < positiveList.size(); i++) {

					sb.append(fractionToHtml(positiveList.get(i)));
					if (i != positiveList.size() - 1)
						sb.append("; ");
				}
				sb.append("\\}} ≤ ");
			} else {
				sb.append("<center>$ -&#8734; < ");
			}
			sb.append("△_").append(varName.substring(1));
			if (!negativeList.isEmpty()) {
				sb.append(" ≤ ");
				sb.append("\\min{\\{");
				for (int i = 0; i < negativeList.size(); i++) {
					sb.append(fractionToHtml(negativeList.get(i)));
					if (i != negativeList.size() - 1)
						sb.append("; ");
				}
				sb.append("\\}}$ </center> </br>");
			} else {
				sb.append(" < &#8734; $</center> </br>");
			}
			sb.append("<center>$");
			if (!positiveList.isEmpty()) {
				sb.append(fractionToHtml(Collections.max(positiveList)))
						.append(" ≤ ");
			} else {
				sb.append("-&#8734; < ");
			}
			sb.append("△_").append(varName.substring(1));
			if (!negativeList.isEmpty()) {
				sb.append(" ≤ ")
						.append(fractionToHtml(Collections.min(negativeList)))
						.append("$</center> </br>");
			} else {
				sb.append(" < &#8734;")
						.append("$</center> </br>");
			}
		}
	}

	/**
	 * Rounds half-up to the given number of decimal places, for example 1.23456 with places 3
	 * gives 1.235. A negative places value throws IllegalArgumentException.
	 */
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();

		// new BigDecimal(double) keeps the exact binary value of the double, so rounding is
		// applied to that expansion and not to its shortest decimal text.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Picks one of four formats: a plain double for tiny nonzero values, an integer or a 3-place
	 * decimal above magnitude 100, a 3-place decimal when the reduced denominator is above 100000,
	 * and otherwise a fraction approximated to within 0.001.
	 */
	public static String fractionToHtml(BigFraction fraction) {
		// Truncating toward zero at three decimals snaps any value with magnitude below 0.001 to
		// exact zero, for example -0.0004 gives -0.000, which compares equal to 0.
		if (fraction.bigDecimalValue(3, BigDecimal.ROUND_DOWN).doubleValue() == 0)
			fraction = BigFraction.ZERO;
		String s;
		double divisionValue = fraction.doubleValue();
		// A nonzero value below 0.001 in magnitude keeps its full Double.toString form rather than
		// being rounded away.
		if (divisionValue != 0 && Math.abs(divisionValue) < 1E-3)
			s = Double.toString(divisionValue);
		else

		if (divisionValue != 0 && Math.abs(divisionValue) > 100) {
			// An integral large value is printed through long so that no ".0" appears, for example
			// 300.0 becomes "300". The infinity check keeps an infinite double out of the long
			// cast.
			if (divisionValue == Math.floor(divisionValue) && !Double.isInfinite(divisionValue))
				s = Long.toString((long) divisionValue);
			else
				s = Double.toString(round(divisionValue, 3));
		} else if (Math.abs(fraction.reduce().getDenominatorAsLong()) > 1e5)
			s = Double.toString(round(divisionValue, 3));
		else {
			// Small-denominator values are rebuilt from their double by a continued-fraction
			// approximation with tolerance 1e-3 and at most 10 iterations, so 0.66667 becomes 2/3.
			try {
				fraction = new BigFraction(fraction.doubleValue(), 1.0e-3, 10);
			} catch (FractionConversionException fce) {
				// If the approximation fails, the exception is only logged to standard error, and
				// the exact fraction from before is formatted instead.
				System.err
						.println("Ate " + fce.getClass().getName() + ": " + fce.getMessage());
			}
			// The checks run in order: the MAX_VALUE numerator gives infinity, the MIN_VALUE
			// numerator gives negative infinity, a denominator of 1 prints the numerator alone, a
			// zero numerator gives "0", and anything else prints as "n/d".
			s = (fraction.getNumerator().equals(maxInt)) ? "&#8734;"
					: (fraction.getNumerator().equals(minInt)) ? "-&#8734;"
							: (fraction.getDenominator().equals(BigInteger.ONE)) ? fraction
									.getNumerator().toString() : (fraction
									.getNumerator().equals(BigInteger.ZERO)) ? "0"
									: fraction.getNumerator().toString() + "/"
											+ fraction.getDenominator().toString();
		}
		return s;

	}

	/**
	 * Emits the rows separated by "; " and the entries separated by ", ". Both loops use
	 * B_1Matr.length, so only the first length columns of each row are read and the matrix is
	 * treated as square.
	 */
	private static String generateBm(double[][] B_1Matr) {
		StringBuilder sb = new StringBuilder("(\\table ");
		for (int i = 0; i < B_1Matr.length; i++) {
			for (int j = 0; j < B_1Matr.length; j++) {
				// Each entry is approximated to within 1e-3 before formatting, the same as in
				// fractionToHtml's fraction branch.
				sb.append(fractionToHtml(new BigFraction(B_1Matr[i][j], 1.0e-3,
						10)));
				if (j != B_1Matr.length - 1)
					sb.append(", ");
			}
			if (i != B_1Matr.length - 1)
				sb.append("; ");
		}
		sb.append(") ");
		return sb.toString();
	}

	/**
	 * A comma is written after every element except the one whose 1-based position equals size.
	 * Callers pass the count of the listed elements so that no trailing comma appears.
	 */
	private static String generateC(List<Double> cVector, int size) {
		StringBuilder sb = new StringBuilder("(\\table ");
		int i = 0;
		for (Double c : cVector) {
			// The exact conversion of a double can have a huge denominator: 0.1 becomes a fraction
			// over 2^55, which fractionToHtml sends to its rounding branch and prints as "0.1".
			BigFraction fraction = new BigFraction(c);
			sb.append(fractionToHtml(fraction));
			if (++i != size)
				sb.append(',');
		}
		sb.append(") ");
		return sb.toString();
	}

	/**
	 * Builds a size-by-size identity matrix in the same table notation, with rows separated by ";
	 * ". A size of 0 yields an empty table.
	 */
	public static String generateIdentityMatr(int size) {
		StringBuilder sb = new StringBuilder("(\\table ");
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				if (i == j)
					sb.append('1');
				else
					sb.append('0');
				if (j != size - 1)
					sb.append(", ");
			}
			if (i != size - 1)
				sb.append("; ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Writes the basic cost vector as symbols and then as values. A name such as "x3" becomes
	 * c_{x_{3}}, so names must have at least one character.
	 */
	public static void getCVectorHtml(List<String> basisVars,
			List<Double> cVector, StringBuilder sb) {
		sb.append("$c^T_B = (\\table ");
		int i = 0;
		for (String var : basisVars) {
			sb.append("c_{").append(var.charAt(0)).append("_{")
					.append(var.substring(1)).append('}').append('}');
			if (++i != basisVars.size())
				sb.append(',');
		}
		sb.append(") = ");
		// basisVars.size() serves as the separator count, so cVector is expected to have one entry
		// per basic variable.
		sb.append(generateC(cVector, basisVars.size()));
		sb.append(" $");
	}

	/**
	 * Wraps the matrix from rv.getB_1() in display-math delimiters, using the square-matrix
	 * rendering of generateBm.
	 */
	public static void getFinalBMHtml(ResourcesValue rv, StringBuilder sb) {
		sb.append("$$ B^{-1} = ");
		sb.append(generateBm(rv.getB_1().getData())).append("$$");
	}

	/**
	 * Shows the product of the basic cost row and B^{-1}, followed by the stored result values.
	 * The two operands are written side by side with no operator, which reads as multiplication.
	 */
	public static void getFinalResValExpr(ResourcesValue rv, StringBuilder sb) {
		sb.append("$$c^T_B = ");
		List<Double> cVector = rv.getCVector();
		sb.append(generateC(cVector, cVector.size()));
		sb.append(generateBm(rv.getB_1().getData()));
		double[] res = rv.getResValues();
		sb.append("= (\\table ");
		int i = 0;
		for (double d : res) {
			BigFraction fraction = new BigFraction(d);
			sb.append(fractionToHtml(fraction));
			if (++i != res.length)
				sb.append(',');
		}
		sb.append(")$$");
	}

	/**
	 * Draws a simplex tableau as an HTML table, with one head column plus one column per value.
	 * Integer division sets the cell width, so 6 values give 100/7 = 14 percent each.
	 */
	public static void getHtmlTable(SimplexTable aftIt, boolean unrestricted,
			boolean degenerate, StringBuilder table) {
		int cellSize = 100 / (aftIt.getRows().get(0).getValues().length + 1);
		table.append("<table border=\"1\" width=\"100%\">");
		table.append("<tr><td style=\"width:").append(cellSize)
				.append("%;\"></td>");
		int j = 0;
		int veId = aftIt.getVedRow();
		int baId = aftIt.getBadIndex();
		// The result of getBadIndexWithoutCheck is used only when the table is unrestricted, to
		// mark its column in red.
		final int badIdWCheck = aftIt.getBadIndexWithoutCheck();
		// Positions of columns whose header starts with "R", collected in the header pass so that
		// the body cells in those columns can be shaded yellow.
		List<Integer> colIndexesWithR = new ArrayList<Integer>();
		for (String t : aftIt.getHeadRow().getNames()) {
			String color = "#ffffff";
			// The pivot column header is set in black only when both a pivot row and a pivot
			// column exist (neither is -1) and the problem is not unrestricted.
			if ((veId != -1 && baId != -1) && j == baId && !unrestricted)
				color = "#000000";
			if (t.startsWith("R"))
				colIndexesWithR.add(j);
			table.append("<td bgcolor=\"#BAA378\" align=\"center\"><FONT COLOR=\"")
					.append(color).append("\">").append(t).append("</FONT></td>");
			j++;
		}
		table.append("</tr>\n");
		int ii = 0;
		for (SimplexRow sr : aftIt.getRows()) {
			table.append("<tr style=\"width:").append(cellSize)
					.append("%;\" align=\"center\">");
			String color = "#ffffff";
			String var = sr.getHead();
			// Row heads "r" and "z" get a suffix; z shows min or max according to the table's
			// problem type.
			if (var.equals("r"))
				var = "r(min)";
			else if (var.equals("z"))
				var = new StringBuilder().append('z')
						.append((aftIt.isMinProblem()) ? "(min)" : "(max)")
						.toString();
			if ((veId != -1 && baId != -1) && (ii == veId) && !unrestricted)
				color = "#000000";
			table.append("<td style=\"width:").append(cellSize)
					.append("%;\" bgcolor=\"#BAA378\"><FONT COLOR=\"")
					.append(color).append("\">").append(var)
					.append("</FONT></td>");
			int jj = 0;
			int index = 0;
			// Only the first matching style applies, in this order: the pivot cross (pivot row or
			// pivot column), then an R column, then the red column of an unrestricted table, then
			// a red zero in the last column of a degenerate table, and otherwise a plain cell.
			for (BigFraction f : sr.getValues()) {
				if ((veId != -1 && baId != -1) && (ii == veId || jj == baId)
						&& !unrestricted) {
					table.append("<td style=\"width:").append(cellSize);
					table.append("%;height:40px;\" bgcolor=\"#CC9900\"><FONT COLOR=\"#000000\">")
							.append('$');
					table.append(fractionToHtml(f)).append('$').append("</FONT></td>");
				} else if (colIndexesWithR.contains(jj)) {
					table.append("<td style=\"width:").append(cellSize);
					table.append("%;height:40px;\" bgcolor=\"#FFFF00\"><FONT COLOR=\"#000000\">")
							.append('$');
					table.append(fractionToHtml(f)).append('$').append("</FONT></td>");

				} else if (badIdWCheck == jj && unrestricted)
					table.append("<td style=\"width:").append(cellSize)
							.append("%;height:40px;\"><FONT COLOR=\"RED\">").append('$')
							.append(fractionToHtml(f)).append('$')
							.append("</FONT></td>");
				else if (index == sr.getValues().length - 1 && degenerate
						&& f.equals(BigFraction.ZERO))
					table.append("<td style=\"width:").append(cellSize)
							.append("%;height:40px;\"><FONT COLOR=\"RED\">").append('$')
							.append(fractionToHtml(f)).append('$')
							.append("</FONT></td>");
				else
					table.append("<td style=\"width:").append(cellSize)
							.append("%;height:40px;\">").append('$')
							.append(fractionToHtml(f)).append('$')
							.append("</td>");
				// index and jj both count the column position and always advance together.
				index++;
				jj++;
			}
			ii++;
			table.append("</tr>\n");
		}
		table.append("</table>");
	}

	/**
	 * Writes B_0 as an identity matrix whose size is the initial variable count. It is set equal
	 * to the column vectors named in the final order, each written as α with a star and the
	 * variable name.
	 */
	public static void getInitBMHtml(ResourcesValue rv, StringBuilder sb) {
		List<String> initOrder = rv.getInitOrder();
		List<String> finalOrder = rv.getFinalOrder();
		sb.append("$$ B_0 = I = ");
		sb.append(generateIdentityMatr(initOrder.size())).append(" = ")
				.append("(\\table");
		int i = 0;
		for (String var : finalOrder) {
			sb.append("α_{*").append(var.charAt(0)).append("_{")
					.append(var.substring(1)).append('}').append('}');
			if (++i != finalOrder.size())
				sb.append(',');
		}
		sb.append(")$$");
	}

	/**
	 * Shows the ratio test for the entering column and its result. Collections.min throws
	 * NoSuchElementException if values is empty.
	 */
	public static void getMinForIter(List<BigFraction> values, StringBuilder sb) {
		sb.append("$$θ = \\min↙{i/{α_{ip}} > 0}{\\{β_i/α_{ip}\\}}");
		sb.append(" = \\min{\\{");
		int i = 0;
		for (BigFraction f : values) {
			sb.append(fractionToHtml(f));
			if (++i != values.size())
				sb.append(',');
		}
		BigFraction min = Collections.min(values);
		sb.append("\\}} = ").append(fractionToHtml(min)).append("$$");
	}

	/**
	 * Writes the objective with explicit signs. A negative coefficient gets "- " and its absolute
	 * value, and a nonnegative coefficient gets "+ " unless it comes first. Coefficients [3, -2]
	 * over x1 and x2 give "z = 3x_{1} - 2x_{2} → \min".
	 */
	private static void getOfHtml(ObjFunction of, StringBuilder sb) {
		sb.append("$z = ");
		for (int i = 0; i < of.getCoeficients().size(); i++) {
			if (of.getCoeficients().get(i) >= 0) {
				if (i != 0)
					sb.append("+ ");
			} else {
				sb.append("- ");
			}
			sb.append(fractionToHtml(new BigFraction(of.getCoeficients().get(i))
					.abs()));
			String var = of.getVars().get(i);
			sb.append(var.charAt(0)).append("_{").append(var.substring(1)).append('}')
					.append(' ');
		}
		sb.append("→ ");
		if (of.isMinimum())
			sb.append("\\min");
		else
			sb.append("\\max");
		sb.append('$');
	}

	/**
	 * Numbers the result values y_1, y_2 and so on in array order, ending each with "; ".
	 */
	public static void getResValHtmlFinalRes(ResourcesValue rv, StringBuilder res) {
		res.append("$\\{\\table ");
		double[] results = rv.getResValues();
		int i = 1;
		for (double r : results)
			res.append("y_").append(i++).append(" = ")
					.append(fractionToHtml(new BigFraction(r))).append("; ");
		res.append('$');
	}

	/**
	 * Writes each restriction with its first term signed by fractionToHtml itself and every later
	 * term as an explicit "+ " or "- " followed by its absolute value.
	 */
	private static void getRestrictionsHtml(List<Restriction> restrictionList,
			boolean withR, StringBuilder res) {
		res.append("$\\{\\table ");
		for (Restriction restriction : restrictionList) {
			StringBuilder sb = new StringBuilder();
			sb.append(fractionToHtml(new BigFraction(restriction
					.getCoeficients().get(0))));
			String var = restriction.getVars().get(0);
			sb.append(var.charAt(0)).append("_{").append(var.substring(1)).append('}');
			sb.append(' ');

			for (int i = 1; i < restriction.getCoeficients().size(); i++) {
				String ot = restriction.getVars().get(i);
				// When withR is false, later terms on variables whose names start with "R" are
				// left out. The first term is always printed.
				if (withR || !ot.startsWith("R")) {
					sb.append((restriction.getCoeficients().get(i) >= 0) ? "+ "
							: "- ");
					sb.append(fractionToHtml(new BigFraction(restriction
							.getCoeficients().get(i)).abs()));
					sb.append(ot.charAt(0)).append("_{").append(ot.substring(1)).append('}');
					sb.append(' ');
				}
			}
			// Only ">=" and "<=" are mapped to the inequality symbols; any other sign string is
			// shown as "=".
			String signType = "=";
			if (restriction.getSignType().equals(">="))
				signType = "\u2265";
			else if (restriction.getSignType().equals("<="))
				signType = "\u2264";
			sb.append(signType).append(' ')
					.append(fractionToHtml(new BigFraction(restriction.getRight())))
					.append("; ");
			res.append(sb);
		}
		res.append('$');
	}

	/**
	 * Lists the solution as y_i when isY is true and as x_i otherwise, numbered from 1.
	 */
	public static void getSolutionHtml(boolean isY, List<BigFraction> sol,
			StringBuilder res) {
		res.append("$\\{\\table ");
		String v;
		if (isY)
			v = "y";
		else
			v = "x";
		int i = 1;
		for (BigFraction s : sol)
			res.append(v).append('_').append(i++).append(" = ")
					.append(fractionToHtml(s)).append("; ");
		res.append('$');
	}

	/**
	 * Render double[][] matrix;
	 * 
	 * @param Matr
	 * @return
	 */
	protected static String matr2DToHtml(double[][] Matr) {
		// Unlike generateBm, this walks each row's own length, so the rows do not have to be
		// square. Every entry is prefixed with a backslash.
		StringBuilder sb = new StringBuilder("$(\\table");
		for (int i = 0; i < Matr.length; i++) {
			for (int j = 0; j < Matr[i].length; j++) {
				sb.append('\\').append(
						fractionToHtml(new BigFraction(Matr[i][j])));
				if (j != Matr[i].length - 1)
					sb.append(", ");
			}
			if (i != Matr.length - 1)
				sb.append("; ");
		}
		sb.append(")$");
		return sb.toString();
	}

	/**
	 * For minimization the increment of a nonbasic variable is bounded below by its reduced cost
	 * and unbounded above. For maximization it is unbounded below and bounded above by the same
	 * value.
	 */
	public static void nonBasisFormula(String varName, boolean isMin,
			StringBuilder sb) {
		if (isMin) {
			sb.append("<center> $\\d^0_")
					.append(varName.substring(1)).append(" ≤ ")
					.append("△_");
			sb.append(varName.substring(1)).append(" < &#8734; $</center> </br>");
		} else {
			sb.append("<center>$ -&#8734; < ").append("△_")
					.append(varName.substring(1)).append(" ≤ ");
			sb.append("\\d^0_").append(varName.substring(1))
					.append("$ </center> </br>");
		}
	}

	/**
	 * Numeric form of nonBasisFormula: limit becomes the lower bound for minimization and the
	 * upper bound otherwise.
	 */
	public static void nonBasisInterval(final String varName,
			final BigFraction limit, final boolean isMin, final StringBuilder sb) {
		if (isMin) {
			sb.append("<center>$");
			sb.append(fractionToHtml(limit)).append(" ≤ ");
		} else {
			sb.append("<center>$ -&#8734; < ");
		}
		sb.append("△_");
		sb.append(varName.substring(1));
		if (isMin) {
			sb.append(" < &#8734; $</center> </br>");
		} else
			sb.append(" ≤ ")
					.append(fractionToHtml(limit)).append("$</center> </br>");
	}

	/**
	 * Converts a relative bound into an absolute range for the right-hand side by adding it to the
	 * original value of restriction resNumber, which is 1-based. Example: "<=" with secondLimit -2
	 * and right side 10 gives "8 ≤ b_1 < ∞". A sign type other than "<=" or ">=" writes only the
	 * wrapper.
	 */
	public static void nonScarceAbsInterv(final int resNumber,
			final BigFraction secondLimit, SimplexProblem initSm,
			final String signType, final StringBuilder sb) {
		sb.append("<center>$");
		if (signType.equals("<=")) {
			sb.append(fractionToHtml(secondLimit.add(new BigFraction(initSm
					.getRestrictionList().get(resNumber - 1).getRight()))));
			sb.append(" ≤ b_{\\").append(resNumber).append("} < &#8734;");
		} else if (signType.equals(">=")) {
			sb.append("-&#8734; < b_{\\").append(resNumber).append("} ≤ ");
			sb.append(fractionToHtml(secondLimit.add(new BigFraction(initSm
					.getRestrictionList().get(resNumber - 1).getRight()))));
		}
		sb.append("$</center></br>");
	}

	/**
	 * Relative range for a non-scarce resource: "<=" gives a finite lower bound with no upper
	 * bound, and ">=" gives the reverse.
	 */
	public static void nonScarceInterval(int resNumber,
			BigFraction secondLimit, String signType, StringBuilder sb) {
		sb.append("<center> $\\");
		if (signType.equals("<=")) {
			sb.append(fractionToHtml(secondLimit));
		}
		if (signType.equals(">=")) {
			sb.append("-&#8734;");
		}
		sb.append(" ≤ ").append("△_");
		sb.append('{').append(resNumber).append("} ");
		sb.append(" ≤ ");
		if (signType.equals("<=")) {
			sb.append("&#8734;");
		}
		if (signType.equals(">=")) {
			sb.append(fractionToHtml(secondLimit));
		}
		sb.append("$ </center></br>");
	}

	/**
	 * Emits a JavaScript call draw(numCor, lines, objectiveVector, fillPolygons, optimum) that
	 * runs the draw function defined by wrapForHtml. Only the first two objective coefficients are
	 * read.
	 */
	public static String plot(int numCor, List<Line> plotLines,
			List<List<Point>> fillAreaPointsList, ObjFunction of, Point optimal) {
		StringBuilder sb = new StringBuilder("draw(").append(numCor)
				.append(",[");
		int i = 0;
		for (Line l : plotLines) {
			sb.append("[[").append(l.getOrigin().toString()).append("],[")
					.append(l.getDest().toString()).append("]]");
			if (i != plotLines.size() - 1)
				sb.append(',');
			i++;
		}
		sb.append("],");
		double ofX = of.getCoeficients().get(0);
		double ofY = of.getCoeficients().get(1);
		// Rescales a short objective vector so that its larger coordinate equals numCor/15. With
		// numCor 30 and coefficients (1, 0.5), 30/1 = 30 > 15, so m = 2 and the arrow becomes (2,
		// 1).
		if (numCor / Math.max(ofX, ofY) > 15) {
			double m = numCor / 15.0 / Math.max(ofX, ofY);
			ofX = ofX * m;
			ofY = ofY * m;
		}

		// For minimization both coordinates are negated, so the arrow points in the direction of
		// decrease.
		sb.append(" new Point(").append((of.isMinimum()) ? -ofX : ofX)
				.append(',').append((of.isMinimum()) ? -ofY : ofY).append("),");
		i = 0;
		// Requires at least one polygon in the list. When the first polygon is empty the whole
		// argument is written as null, which the script's null check skips.
		if (!fillAreaPointsList.get(0).isEmpty()) {
			sb.append('[');
			for (List<Point> fillAreaPoints : fillAreaPointsList) {
				sb.append('[');
				int k = 0;
				for (Point p : fillAreaPoints) {
					sb.append('[').append(p.getX()).append(',')
							.append(p.getY()).append(']');
					if (k != fillAreaPoints.size() - 1)
						sb.append(',');
					k++;
				}
				sb.append(']');
				if (i != fillAreaPointsList.size() - 1)
					sb.append(',');
				i++;
			}
			sb.append("],");
		} else
			sb.append("null,");
		if (optimal != null)
			sb.append(" new Point(").append(optimal.getX()).append(',')
					.append(optimal.getY()).append(')');
		else
			sb.append("null");
		sb.append(");");
		return sb.toString();
	}

	/**
	 * Builds the absolute range as [max(maxList) + b, min(minList) + b], where b is the original
	 * right-hand side. maxList [-3, -1], minList [2, 5] and b = 10 give 9 ≤ b_1 ≤ 12. An empty
	 * list leaves that side infinite.
	 */
	public static void scarceAbsInterv(final int resNumber,
			final List<BigFraction> minList, final List<BigFraction> maxList,
			SimplexProblem initSm, final StringBuilder sb) {
		sb.append("<center>$");
		if (!maxList.isEmpty()) {
			sb.append(fractionToHtml(Collections.max(maxList).add(
					new BigFraction(initSm.getRestrictionList()
							.get(resNumber - 1).getRight())))).append(" ≤ ");
		} else {
			sb.append("-&#8734; < ");
		}
		sb.append("b_{\\").append(resNumber).append("}");
		if (!minList.isEmpty()) {
			sb.append(" ≤ ");
			sb.append(fractionToHtml(Collections.min(minList).add(
					new BigFraction(initSm.getRestrictionList()
							.get(resNumber - 1).getRight()))));
		} else {
			sb.append(" < &#8734;");
		}
		sb.append("$</center></br>");
	}

	/**
	 * Writes the relative range twice, first with the full candidate sets and then reduced by
	 * Collections.max and Collections.min. The backslash written with the opening tag joins "max"
	 * to form the max command.
	 */
	public static void scarceInterval(int resNumber, List<BigFraction> minList,
			List<BigFraction> maxList, StringBuilder sb) {
		sb.append("<center> $\\");
		if (!maxList.isEmpty()) {
			sb.append("max{\\{");
			for (int i = 0; i < maxList.size(); i++) {
				sb.append(fractionToHtml(maxList.get(i)));
				if (i != maxList.size() - 1)
					sb.append("; ");
			}
			sb.append("\\}} ");
		} else {
			sb.append("-&#8734; ");
		}
		sb.append("≤ ").append("△_");
		sb.append('{').append(resNumber).append('}');
		sb.append(" ≤ ");
		if (!minList.isEmpty()) {
			sb.append("\\min{\\{");
			for (int i = 0; i < minList.size(); i++) {
				sb.append(fractionToHtml(minList.get(i)));
				if (i != minList.size() - 1)
					sb.append("; ");
			}
			sb.append("\\}}");

		} else {
			sb.append("&#8734;");
		}
		sb.append("$ </center></br> <center>$\\");
		if (!maxList.isEmpty()) {
			sb.append(fractionToHtml(Collections.max(maxList))).append(' ');
		} else {
			sb.append("-&#8734; ");
		}
		sb.append("≤ ").append("△_");
		sb.append('{').append(resNumber).append('}');
		sb.append(" ≤ ");
		if (!minList.isEmpty()) {
			sb.append(fractionToHtml(Collections.min(minList)));
		} else {
			sb.append("&#8734;");
		}
		sb.append("$ </center></br>");
	}

	public static void simplexProblemHtml(List<Restriction> restrictionList,
			ObjFunction of, boolean withR, StringBuilder sb) {
		getOfHtml(of, sb);
		sb.append("<br/>");
		getRestrictionsHtml(restrictionList, withR, sb);
		sb.append("<br/>").append("<br/>");

	}

	/**
	 * convert variable name (alphabetic index) to html nation.
	 * 
	 * @param varIndex
	 * @return
	 */
	protected static String varNameToHtml(String varIndex) {
		return varIndex.charAt(0) + "_" + varIndex.substring(1);
	}

	/**
	 * render variables names list
	 * 
	 * @param varNames
	 * @param sb
	 */
	protected static void varNamesMassiveToHtml(List<String> varNames,
			StringBuilder sb) {
		sb.append("$(\\table");
		for (int i = 0; i < varNames.size(); i++) {
			sb.append('\\').append(varNameToHtml(varNames.get(i)));
			if (i != varNames.size() - 1)
				sb.append("; ");
		}
		sb.append(")$");
	}

	/**
	 * Render double[] Vector;
	 * 
	 * @param Vector
	 * @return
	 */
	protected static String vectorToHtml(double[] Vector) {
		StringBuilder sb = new StringBuilder("$(\\table");
		for (int i = 0; i < Vector.length; i++) {
			sb.append('\\').append(
					fractionToHtml(new BigFraction(Vector[i], 1.0e-3, 10)));
			if (i != Vector.length - 1)
				sb.append("; ");
		}
		sb.append(")$");
		return sb.toString();
	}

	public static String wrapForHtml(String source, String plot) {
		// Uses 550 as the default screenSize.
		return wrapForHtml(source, plot, 550);
	}

	public static String wrapForHtml(String source, String plot, int screenSize) {
		// Uses an empty prefix for the library paths.
		return wrapForHtml(source, plot, screenSize, "");
	}

	public static String wrapForHtml(String source, String plot,
			int screenSize, String libsSource) {
		// The CANVASPLACE marker in the source is replaced by the canvas element whose id the draw
		// script looks up, so a plot only shows if the source contains that marker.
		source = source.replace("CANVASPLACE",
				"<canvas id=\"canvas\"></canvas>");
		// While this stays false, the conditional block below appends an empty string.
		boolean probFired = false;
		StringBuilder htmlData = new StringBuilder();
		// The head holds the arrow, coordinate and polygon helpers and draw(). coordToVn maps a
		// plot point to size + (size/(num_cor/2))·coordinate, and the context is flipped so that y
		// grows upward. libsSource is prefixed to each math library path.
		htmlData.append(
				"<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width\" />"
						+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />")
				.append((probFired) ? "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/main.css\">\n"
						+ "    <script src=\"js/libs/jquery.js\"></script>   \n"
						+ "    <script src=\"js/libs/random.js\"></script>   \n"
						+ "    <script src=\"js/graphics.js\"></script>  \n"
						+ "    <script src=\"js/main.js\"></script> "
						: "")
				.append("<script type=\"application/javascript\">\n"
						+ "    function Point(x, y) {\n"
						+ "  this.x = x;\n"
						+ "  this.y = y;\n"
						+ "}\n \n"
						+ "function drawArrow(ctx,fromPoint,toPoint,stroked){\n"
						+ " var dx = toPoint.x - fromPoint.x;\n"
						+ " var dy = toPoint.y - fromPoint.y;\n"
						+ " \n"
						+ "        // normalize\n"
						+ "        var length = Math.sqrt(dx * dx + dy * dy);\n"
						+ "        var unitDx = dx / length;\n"
						+ "        var unitDy = dy / length;\n"
						+ "        // increase this to get a larger arrow head\n"
						+ "        var arrowHeadSize = 9;\n"
						+ " \n"
						+ "        var arrowPoint1 = new Point(\n"
						+ "            (toPoint.x - unitDx * arrowHeadSize - unitDy * arrowHeadSize),\n"
						+ "            (toPoint.y - unitDy * arrowHeadSize + unitDx * arrowHeadSize));\n"
						+ "        var arrowPoint2 = new Point(\n"
						+ "            (toPoint.x - unitDx * arrowHeadSize + unitDy * arrowHeadSize),\n"
						+ "            (toPoint.y - unitDy * arrowHeadSize - unitDx * arrowHeadSize));\n"
						+ " ctx.fillStyle = \"rgba(100, 0, 200, 0.5)\";\n"
						+ "    // Drawing Arrow Line.\n"
						+ " ctx.beginPath();\n"
						+ " ctx.moveTo(fromPoint.x,fromPoint.y);\n"
						+ " ctx.lineTo(toPoint.x,toPoint.y);\n"
						+ " ctx.closePath();\n"
						+ " ctx.lineWidth = 2;\n"
						+ " ctx.strokeStyle = 'black';\n"
						+ " ctx.stroke();\n"
						+ " if(stroked)\n"
						+ "  strokeArrowHead(ctx,toPoint,arrowPoint1,arrowPoint2);\n"
						+ " else\n"
						+ "  arrowHeadLines(ctx,toPoint,arrowPoint1,arrowPoint2);\n"
						+ "}\n"
						+ "// Drawing Arrow Head Stroked. \n"
						+ "function strokeArrowHead(ctx,toPoint,arrowPoint1,arrowPoint2){\n"
						+ " ctx.beginPath();\n"
						+ " ctx.moveTo(toPoint.x,toPoint.y);\n"
						+ " ctx.lineTo(arrowPoint1.x,arrowPoint1.y);\n"
						+ " ctx.lineTo(arrowPoint2.x,arrowPoint2.y);\n"
						+ " ctx.lineTo(toPoint.x,toPoint.y);\n"
						+ " ctx.fillStyle = 'black';\n"
						+ "    ctx.fill();\n" + " ctx.stroke();\n" + "}\n"
						+ "function arrowHeadLines(ctx,toPoint,arrowPoint1,arrowPoint2){\n"
						+ " ctx.beginPath();\n"
						+ " ctx.moveTo(arrowPoint1.x,arrowPoint1.y);\n"
						+ " ctx.lineTo(toPoint.x,toPoint.y);\n"
						+ " ctx.lineTo(arrowPoint2.x,arrowPoint2.y);\n"
						+ " ctx.stroke();\n"
						+ "} \n"
						+ "\n"
						+ "    function coordToVn(x, y, size, num_cor) {\n"
						+ "\tvar deltax = size/(num_cor/2);\n"
						+ "\tvar deltay = size/(num_cor/2);\n"
						+ "\tvar resx = size+deltax*x;\n"
						+ "\tvar resy = size+deltay*y;\t\n"
						+ "\treturn [resx,resy];\n"
						+ "    }\t\n"
						+ "\n"
						+ "    function fillp(points, size, context, num_cor) {\n"
						+ "\tcontext.beginPath();\n"
						+ "\tvar coord = coordToVn(points[0][0], points[0][1], size, num_cor);\t\n"
						+ "\tcontext.moveTo(coord[0], coord[1]);\n"
						+ " \tfor (var i=1;i<points.length;i++)\n"
						+ "\t{\n"
						+ "\t\tcoord = coordToVn(points[i][0], points[i][1], size, num_cor);\n"
						+ "\t\tcontext.lineTo(coord[0], coord[1]);\n"
						+ "\t}\n"
						+ "\tcontext.closePath();\n"
						+ "\tcontext.fillStyle = '#8ED6FF';\n"
						+ "      \tcontext.fill();\n"
						+ "\tcontext.stroke();\n"
						+ "    }\t\t\t\n"
						+ "\n"
						+ "    function draw(num_cor, lines, of, fil, opt_point) {\n"
						+ "      gridSize = 50;\n"
						+ "      if (num_cor < 50)\n"
						+ "\tgridSize = num_cor;\n"
						+ "\n"
						+ "      var canvas = document.getElementById('canvas');\n"
						+ "      var desWidth = 750;\n"
						+ "      if (window.innerWidth < 750 && window.innerWidth > 150)\n"
						+ "\tdesWidth = window.innerWidth\n"
						+ "\t\n"
						+ "  \tcanvas.width  = desWidth;\n"
						+ "  \tcanvas.height = desWidth;\n"
						+ "      if (canvas.getContext) {\n"
						+ "        var ctx = canvas.getContext(\"2d\");\n"
						+ " \n"
						+ "        var size = canvas.width/2;\n"
						+ "\tctx.translate(0, canvas.height);\n"
						+ "\tctx.scale(1, -1);\n"
						+ "\t\n"
						+ "\tif (fil != null) {\n"
						+ "\tfor (var i=0;i<fil.length;i++)\n"
						+ "\t{\n"
						+ "\tfillp(fil[i], size, ctx, num_cor);\t\n"
						+ "\t}\n"
						+ "\t}\n"
						+ "\t\n"
						+ "\tvar delta = size/(gridSize/2);\n"
						+ "\tvar curr = 0;\n"
						+ "\tfor (var i=0;i<=gridSize;i++)\n"
						+ "\t{\n"
						+ "\t\tif (curr != size) {\n"
						+ "\t\t\tctx.beginPath();\n"
						+ "\t\t\tctx.moveTo(curr,0);\n"
						+ "\t\t\tctx.lineTo(curr,size*2);\n"
						+ "\t\t\tctx.strokeStyle = '#C0C0C0';\n"
						+ "\t\t\tctx.lineWidth = 0.8;\n"
						+ "\t\t\tctx.stroke();\t\n"
						+ "\t\t}\n"
						+ "\t\tcurr+=delta;\n"
						+ "\t}\n"
						+ "\n"
						+ "\tdelta = size/(gridSize/2);\n"
						+ "\tcurr = 0;\n"
						+ "\tfor (var i=0;i<=gridSize;i++)\n"
						+ "\t{\n"
						+ "\t\tif (curr != size) {\n"
						+ "\t\t\tctx.beginPath();\n"
						+ "\t\t\tctx.moveTo(0,curr);\n"
						+ "\t\t\tctx.lineTo(size*2,curr);\n"
						+ "\t\t\tctx.strokeStyle = '#C0C0C0';\n"
						+ "\t\t\tctx.lineWidth = 0.8;\n"
						+ "\t\t\tctx.stroke();\t\n"
						+ "\t\t}\n"
						+ "\t\tcurr+=delta;\n"
						+ "\t}  \n"
						+ "\n"
						+ "\tctx.beginPath();\n"
						+ "\tctx.lineWidth = 2;\n"
						+ "\tctx.moveTo(size,0);\n"
						+ "\tctx.lineTo(size,size*2);\n"
						+ "\t ctx.strokeStyle = 'black';\n"
						+ "\tctx.stroke();\n"
						+ "\tctx.beginPath();\n"
						+ "\tctx.lineWidth = 2;\n"
						+ "\tctx.moveTo(0,size);\n"
						+ "\tctx.lineTo(size*2,size);\n"
						+ "\t ctx.strokeStyle = 'black';\n"
						+ "\tctx.stroke();\n"
						+ "\n"
						+ "\tfor (var i=0;i<lines.length;i++)\n"
						+ "\t{\n"
						+ "\t\tvar coord1 = coordToVn(lines[i][0][0],lines[i][0][1], size, num_cor);\n"
						+ "\t\tvar coord2 = coordToVn(lines[i][1][0],lines[i][1][1], size, num_cor);\n"
						+ "\t\tctx.beginPath();\n"
						+ "\t\tctx.moveTo(coord1[0],coord1[1]);\n"
						+ "\t\tctx.lineTo(coord2[0],coord2[1]);\n"
						+ "\t\tctx.strokeStyle = '#A52A2A';\n"
						+ "\t\tctx.lineWidth = 1;\n"
						+ "\t\tctx.stroke();\n"
						+ "\t}\n"
						+ "\tcordp = coordToVn(of.x, of.y, size, num_cor);\n"
						+ "\tdrawArrow(ctx, new Point(size,size), new Point(cordp[0],cordp[1]), true);\n"
						+ "\n"
						+ "\tif (opt_point != null) {\n"
						+ "\tvar radius = 5;\n"
						+ "\tvar cordpo = coordToVn(opt_point.x, opt_point.y, size, num_cor);\n"
						+ "      ctx.beginPath();\n"
						+ "      ctx.arc(cordpo[0], cordpo[1], radius, 0, 2 * Math.PI, false);\n"
						+ "      ctx.fill();\n"
						+ "      ctx.lineWidth = 1;\n"
						+ "      ctx.strokeStyle = '#003300';\n"
						+ "      ctx.stroke();\n"
						+ "\t}\n"
						+ "      }\n"
						+ "    }     </script>").append(
						"<link rel=\"stylesheet\" href=\"").append(libsSource).append("jqmath-0.4.0.css\">"
						+ "<script src=\"").append(libsSource)
						.append("jquery-1.4.3.min.js\"></script>"
								+ "<script src=\"").append(libsSource)
						.append("jqmath-0.4.0.js\" charset=\"utf-8\"></script>")
						.append("<script src=\"").append(libsSource)
						.append("jqmath-etc-0.4.0.min.js\"></script>"
								+ "<style type=\"text/css\">\n")
						.append("mtd, .fm-mtd  {\n")
						.append("    text-align:left;\n")
						.append("}\n").append("</style>").append("</head><body")
						.append((!plot.isEmpty()) ? " onload=\"" + plot + "\""
								: "").append('>');

		// The source follows the head, and the license footer comes last before the closing tags.
		// The plot call runs from the body's onload and only when plot is non-empty.
		htmlData.append(source);
		printCopyRight(htmlData);
		htmlData.append("</body></html>");

		return htmlData.toString();
	}

	/**
	 * Appends the fixed license and notice footer used at the end of every page that wrapForHtml
	 * builds.
	 */
	public static void printCopyRight(StringBuilder htmlData) {
		htmlData.append("<hr/> <font size=\"1\"><a rel=\"license\" "
				+ "href=\"http://creativecommons.org/licenses/by-nc-sa/3.0/deed.en_US\">"
				+ "<img alt=\"Creative Commons License\" style=\"border-width:0\""
				+ " src=\"88x31.png\" /></a><br /><span xmlns:dct=\"http://purl.org/dc/terms/\" "
				+ "href=\"http://purl.org/dc/dcmitype/Text\" property=\"dct:title\" rel=\"dct:type\">"
				+ "The text of solution</span> by <span xmlns:cc=\"http://creativecommons.org/ns#\" "
				+ "property=\"cc:attributionName\">"
				+ "Operational Research Commented</span> is licensed under a "
				+ "<a rel=\"license\" "
				+ "href=\"http://creativecommons.org/licenses/by-nc-sa/3.0/deed.en_US\">"
				+ "Creative Commons Attribution-NonCommercial-ShareAlike 3.0 Unported License</a>"
				+ "</font>."
				+ "<font size =\"1\" color = blue><p>Copyright (c) 2013 Simplex Developers.\n"
				+ "All rights reserved.</p></font>");
	}
 
	/**
	 * Each abstract hook appends the subclass's own wording for one analysis step into the given
	 * builder. The static builders above provide the formulas that this wording can include.
	 */
	public abstract void beforeSolvingAbsoluteIntervals(int resNumber, StringBuilder sb);

	public abstract void fromRealtiveToAbsInterval(BigFraction min, BigFraction max,
			String varName, BigFraction b, StringBuilder sb);

	public abstract void inadmissibleProblem(StringBuilder sb);

	public abstract void isAltOptimumBean(StringBuilder sb, boolean isMin);

	public abstract void isAltOptimumPiece(StringBuilder sb);

	public abstract void isAltOptimumPoint(StringBuilder sb);

	public abstract void isAltOptimumUsual(StringBuilder sb, boolean isMin);

	public abstract void isDegenerate(StringBuilder sb);

	public abstract void linearDependencyRestr(SimplexRow row, StringBuilder sb);

	public abstract void newSolution(int resNumber, double newResValue, Interval absIn,
			StringBuilder sb);

	public abstract void nonScarceFormula(int resNumber, String signType,
			StringBuilder sb);

	public abstract void printB_1(double[][] B_1Matr, StringBuilder sb);

	public abstract void printNewVector(double[] resValues, int resNumber,
			StringBuilder sb);

	/**
	 * Receives the inverse basis matrix, the right-hand sides, the solved vector and the variable
	 * names for a result vector written in terms of restriction resNumber.
	 */
	public abstract void printResultVector(double[][] B_1Matr, double[] b,
			double[] solved, List<String> listVarNames, int resNumber,
			StringBuilder sb);

	public abstract void scarceFormula(int resNumber, String signType, StringBuilder sb);

	/**
	 * Receives the final tableau and the initial problem, together with whether restriction
	 * resNumber is scarce.
	 */
	public abstract void scarceOrNot(int resNumber, boolean isScarce,
			SimplexTable aftIt, SimplexProblem initSm, StringBuilder s);

	public abstract void zComputingForNonScarce(int resNumber, BigFraction zValue, StringBuilder sb);

	public abstract void zComputingForScarce(double[] newSolVector,
			List<BigFraction> coefsOF, BigFraction newZ, StringBuilder sb);

}
