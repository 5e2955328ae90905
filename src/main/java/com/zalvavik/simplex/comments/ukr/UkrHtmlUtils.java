/*
 * Builds Ukrainian-language HTML fragments, with inline $…$ and display $$…$$ math markup, that
 * explain each step of a simplex solution and of its sensitivity analysis. Each overriding method
 * appends to a StringBuilder supplied by the caller and returns nothing, so the caller decides the
 * order in which fragments join into one document. Fractions, matrices, vectors and variable names
 * are formatted by inherited helpers such as fractionToHtml, matr2DToHtml and vectorToHtml.
 * Decimal inputs become fractions through BigFraction(value, 0.001, 10), which approximates the
 * double to within 0.001 using at most 10 iterations. The class declares no fields, so calls do
 * not depend on one another.
 */
package com.zalvavik.simplex.comments.ukr;

import com.zalvavik.simplex.comments.BasicHtmlUtils;
import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.Util;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class UkrHtmlUtils extends BasicHtmlUtils {

	@Override
	public void beforeSolvingAbsoluteIntervals(int resNumber,
			StringBuilder sb) {
		// States the rule new b = Δ + b for the given resource and ends with a lead-in phrase, so
		// the interval the caller appends next reads as its continuation.
		sb.append("Оскільки абсолютний інтервал обчислюється за формулою: ");
		sb.append("$\\b^{new}_" + resNumber + " = ");
		sb.append("△" + "_" + resNumber + " + " );
		sb.append("b_" + resNumber + "$,"); 
        sb.append(" то він буде таким: </br>");
		
	}

	@Override
	public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max,
			String varName, BigFraction b, StringBuilder sb) {
		sb.append("Оскільки коефіцієнт ЦФ при цій змінній дорівнює ");
		sb.append(fractionToHtml(b));
		sb.append(", то отримаємо такий абсолютний діапазон стійкості: </br>");
		sb.append("<center>");
		// A bound whose numerator equals Util.absMin or Util.absMax is treated as infinite and
		// shown as ∞ with a strict "<" instead of a sum.
		if (min.getNumerator().equals(Util.absMin)) {
			sb.append("$ -&#8734; < ");
		} else {
			sb.append("$" + fractionToHtml(min) + " + " + fractionToHtml(b));
			sb.append(" \u2264 ");
		}
		// substring(1) drops the first character of the variable name, so "x1" gives C_1; varName
		// must not be empty.
		sb.append("C_" + varName.substring(1) + " \u2264 ");
		if (max.getNumerator().equals(Util.absMax)) {
			sb.append("&#8734; $");
		} else {
			sb.append(fractionToHtml(max) + " + "+ fractionToHtml(b));
			sb.append("$");
		}
		sb.append("</center>");
		sb.append(" </br>");
		// The second centred line repeats the range with the sums already evaluated through
		// BigFraction.add.
		sb.append("<center>$");
		if (min.getNumerator().equals(Util.absMin)) {
			sb.append("-&#8734; < ");
		} else {
			sb.append(fractionToHtml(min.add(b)) + " \u2264 ");
		}
		sb.append("C_" + varName.substring(1) + " ");
		if (max.getNumerator().equals(Util.absMax)) {
			sb.append("< &#8734;");
		} else {
			sb.append("\u2264 " + fractionToHtml(max.add(b)));
		}
		sb.append("$"); // end of math formulas
		sb.append("</center>");	
		sb.append(" </br>");
	}

	@Override
	public void inadmissibleProblem(StringBuilder sb) {
		sb.append("<p> Оскільки права частина деяких обмежень");
		sb.append(" є від'ємною, то ме не можемо побудувати початкову симплекс-таблицю");
		sb.append("оскільки початковий розв'язок буде недопустимим ($\u2203\u03B2_i < 0$). " +
				"Щоб позбутися недопустимості, помножимо обидві частини відповідного (-их)" +
				"обмежень на (-1). Тоді отримана математична модель прийме вигляд: </p>");	
	}

	@Override
	public void isAltOptimumBean(StringBuilder sb, boolean isMin) {
		sb.append("Оскільки виконується ознака:");
		sb.append("$$" + "\u2200d_N " );
		// The sign in the criterion depends on direction: ≥ 0 when maximizing (isMin false), ≤ 0
		// when minimizing. This flag is the only thing the direction changes in the output.
		if(!isMin) {
			sb.append("\u2265 ");									//Math formula
		} else {
			sb.append("\u2264 ");
		}
		sb.append("0; ");
		sb.append("\u2203j\u2208I_N");
		sb.append(":[{\\(d_N)}_j = 0, \u03B1_{*j} \u2264 0]$$"); 	//Math formula
		sb.append("то маємо альтернативний оптимум - ");
		sb.append("<b>необмежену нескінченну множину (промінь)</b>. ");
		sb.append("У цьому випадку спрацьовують одночасно ознака альтернативного оптимуму і " +
				"ознака необмеженості МДР.");
		sb.append( " </br>");
	}

	@Override
	public void isAltOptimumPiece(StringBuilder sb) {
		// Fixed text for the bounded-segment case. It takes no isMin flag because no criterion
		// formula is printed.
		sb.append("Маємо альтернативний оптимум - <b>обмежену нескінченну множину (відрізок)</b>." +
				"У цьому випадку спрацьовує ознака альтернативного оптимуму, але при цьому МДР " +
				"обмежений і ознака виродженості розв'язку не спрацьовує. </br>");
	}

	@Override
	public void isAltOptimumPoint(StringBuilder sb) {
		sb.append("Маємо особливий випадок: <font color = \"red\"><b> за умови альтернативного оптимуму, ");
		sb.append("оптимальною є одна точка</b></font>." +
				" У цьому випадку ознака альтернативного оптимуму " +
				"виконується одночасно з ознакою виродженості розв'язку. </br>");
		
	}

	@Override
	public void isAltOptimumUsual(StringBuilder sb, boolean isMin) {
		sb.append("Оскільки виконується ознака: ");
		sb.append("$$" + "\u2200d_N ");
		if(!isMin) {
			sb.append("\u2265 ");
		} else {
			sb.append("\u2264 ");
		}
		sb.append("0; ");								// Math formulas!!!
		sb.append("\u2203j\u2208I_N");
		sb.append(":{\\(d_N)}_j = 0$$</br>");								// Math formulas
		sb.append("то отриманий оптимум має альтернативні. </br>");	
	}

	@Override
	public void isDegenerate(StringBuilder sb) {
		sb.append("Оскільки в стовпці \"Рішення\" оптимальної симплекс-таблиці є <b>нулі</b>, "+
				"то отриманий розв’язок" +
				" є <font color = \"#006600\"><b><i>виродженим</i></b></font>.</br>" );
		
	}

	@Override
	public void linearDependencyRestr(SimplexRow sr, StringBuilder sb) {
		sb.append("В рядку $");
		// The row head is rendered with varNameToHtml. The closing sentence introduces the reduced
		// table, which the caller is expected to append next.
		sb.append(varNameToHtml(sr.getHead()));
		sb.append('$');
		sb.append("маємо $\u2200d_{ij} = 0$, де індекс <b>j</b> відповідає основним змінним. ");
		sb.append("Тоді рядок $" + varNameToHtml(sr.getHead()) + "$ ");
		sb.append("викреслюємо. </br>");
		sb.append("Тоді отримаємо таку симплекс-таблицю: </br>");
	}

	@Override
	public void newSolution(int resNumber, double newValue, Interval interv,
			StringBuilder sb) {
		sb.append("<b> Було змінено запас ресурсу ");
		sb.append(resNumber);
		sb.append(".</b> Нове значення запасу дорівнює $" );
		// The new stock is shown here as a fraction approximation, while the sentence below prints
		// the raw double.
		sb.append(new BigFraction(newValue, 0.001, 10));
		sb.append("$. </br>");
		sb.append("Оскільки $b^{" + "нов");
		sb.append("}_" + resNumber + "$ = " + newValue);
		String limits = "[" + fractionToHtml(interv.getMinimum()) + "; " + fractionToHtml(interv.getMaximum()) + "]";
		BigFraction newVal = new BigFraction(newValue, 0.001, 10);
		// Inclusive membership test on the approximated fraction. Example: interval [2; 6] and
		// newValue 4.5 becomes 9/2, which lies inside, so x_b = B^{-1}b is offered. A newValue of
		// 7 lies outside, so the text says the basis changes and the problem must be re-solved.
		if (newVal.compareTo(interv.getMinimum()) >= 0 && newVal.compareTo(interv.getMaximum()) <= 0 ) {
			sb.append(" \u2208" + limits);
			sb.append(", то можемо порахувати нові значення базисних змінних за формулою: ");
			sb.append("$x_b = B^{-1}b_{нов}$ </br> ");
		} else {
			sb.append(" \u2209" + limits);
			sb.append(", то в даному випадку базис оптимального розв’язку зміниться.");
			sb.append("Для знаходження нового розв’язку потрібно заново розв’язати ЗЛП з " +
			"новим значенням $b_");
			sb.append(resNumber + "$. </br></br>");
		}

		
	}

	@Override
	public void nonScarceFormula(int restrNumber, String signType, StringBuilder sb) {
		sb.append("Початкове обмеження має знак ");
		// Only "<=" and ">=" are handled. Any other sign, including "=", writes the literal marker
		// ERROR!!! in both the sign sentence and the range line.
		if (signType.equals("<=")) {
			sb.append(" \"\u2264\".</br>");						// math formula here
		} else if (signType.equals(">=")) {
			sb.append(" \"\u2265\".</br>");							// math formula here
		} else {
			sb.append("ERROR!!!");
		}
		sb.append("У такому випадку припустимий відносний діапазон змін ресурсу визначається так:</br>");
		if (signType.equals("<=")) {
			// For "<=" the relative range is [-s^0, ∞); for ">=" it is (-∞, s^0].
			sb.append("<center> $\\-s^0 \u2264 \u25B3_"); //math formula here
			sb.append("{" + restrNumber + "} ");
			sb.append("\u2264 &#8734;$ </center></br>"); // math formula
		} else if (signType.equals(">=")) {
			sb.append("<center> $\\-&#8734; \u2264 \u25B3_");	// math formula here
			sb.append("{" + restrNumber + "} ");
			sb.append("\u2264 s^0$ </center></br>"); // math formula
		} else {
			sb.append("ERROR!!!");
		}	
	}

	@Override
	public void printB_1(double[][] Matr, StringBuilder sb) {
		sb.append("З оптимальної симплекс-таблиці отримуємо: </br>");
		sb.append("<center> $B^{-1}$ = ");  // Math formula!!
		sb.append(matr2DToHtml(Matr) + "</center> </br>");
	}

	@Override
	public void printNewVector(double[] vect, int restrNumber, StringBuilder sb) {
		sb.append("З урахуванням нового значення ");
		sb.append("$b_{" + restrNumber + "}$");
		sb.append(" вектор обмежень буде мати вигляд: </br>");
		sb.append("<center> $b^{нов}$ = ");
		sb.append(vectorToHtml(vect) + "</center> </br>");
	}

	@Override
	public void printResultVector(double[][] B_1, double[] b, double[] solved,
			List<String> listVarNames, int resNumber, StringBuilder sb) {
		sb.append("Тоді отримаємо: </br>");
		sb.append("<center> $x^{нов}_B$ = ");
		varNamesMassiveToHtml(listVarNames, sb);
		sb.append(" = ");
		sb.append(matr2DToHtml(B_1) + " \u2022 "); // math formula
		sb.append(vectorToHtml(b) + " = ");
		sb.append(vectorToHtml(solved) + "</center> </br>");
		
	}

	@Override
	public void scarceFormula(int restrNumber, String signType, StringBuilder sb) {
		sb.append("Початкове обмеження має знак ");
		// Unlike nonScarceFormula, this method also accepts "=". Other sign strings still produce
		// ERROR!!! in both places.
		if (signType.equals("<=")) {
			sb.append(" \"\u2264\".</br>");						// math formula here
		} else if (signType.equals("=")) {
			sb.append(" \"=\".</br>");
		} else if (signType.equals(">=")) {
			sb.append(" \"\u2265\".</br>");							// math formula here
		} else {
			sb.append("ERROR!!!");
		}
		sb.append("У такому випадку припустимий відносний діапазон змін ресурсу визначається так:</br>");
		if (signType.equals("<=")) {
			// For "<=" the bounds are the max of β_i/(−α_is) over rows with α_is > 0 and the min
			// over rows with α_is < 0.
			sb.append("<center> $\\max\u2199{i/{\u03B1_{is}} > 0}"
					+ "{\\{\u03B2_i/{-\u03B1_{is}}\\}} \u2264 "); // math formula here
			sb.append("\u25B3_");										// math formula here
			sb.append("{" + restrNumber + "} ");
			sb.append("\u2264 \\min\u2199{i/{\u03B1_{is}} < 0}"
					+ "{\\{\u03B2_i/{-\u03B1_{is}}\\}}$ </center></br>"); // math formula
		} else if (signType.equals("=")) {
			// For "=" no formula is printed. The text refers back to the "<=" formula with the R
			// column of the constraint in place of the s column.
			sb.append("Можемо скористатися формулою для обмежень типу \"\u2264\", "); // math formula here
			sb.append("тільки замість s-стовпця взяти R-стовпець, відповідний обмеженню.</br>");
		} else if (signType.equals(">=")) {
			// For ">=" the ratio is β_i/α_is without negation, and the sign conditions on α_is are
			// swapped compared with "<=".
			sb.append("<center> $\\max\u2199{i/{\u03B1_{is}} < 0}{\\{\u03B2_i/\u03B1_{is}\\}} "
					+ "\u2264 \u25B3_");										// math formula
			sb.append("{" + restrNumber + "} ");
			sb.append("\u2264 \\min\u2199{i/{\u03B1_{is}} > 0}{\\{\u03B2_i/\u03B1_{is}\\}}$ </center></br>"); // math formula
		} else {
			sb.append("ERROR!!!");
		}	
	}
	
	

	@Override
	public void scarceOrNot(int resNumber,
			boolean isScarce,
			SimplexTable finalSm,
			SimplexProblem initSm,
			StringBuilder sb) {
		// resNumber is 1-based because restriction resNumber − 1 is read. A ">=" constraint names
		// its variable with uppercase S and any other sign with lowercase s. Example: resource 2
		// with ">=" gives "S2".
		String var = (initSm.getRestrictionList().get(resNumber - 1).getSignType().equals(">=") ? "S" : "s") + resNumber;
		sb.append("Змінна " + var + " > 0 ");
	    if (!isScarce) {
	    	sb.append("(базисна, в оптимальній таблиці дорівнює ");
	    	// When the resource is not scarce the variable is basic, so its value is the last
	    	// entry of its row in the final table. A row with exactly this name must exist, or
	    	// findRowOnName has nothing to return.
	    	sb.append(finalSm.findRowOnName(var).getLast());
	    	sb.append("), отже, ресурс " + resNumber + " <b><i>недефіцитний</b></i>. ");
		} else{
			// In the scarce case no table lookup is made, so finalSm is not read.
			sb.append("НЕбазисна, отже, ресурс " + resNumber);
			sb.append(" - <b><i>дефіцитний</b></i>. ");
		}
	}

	@Override
	public void zComputingForNonScarce(int resNumber,
			BigFraction zValue, StringBuilder sb) {
		sb.append("Оскільки ресурс " + resNumber);
		sb.append(" недефіцитний, то зміна його запасу буде впливати тільки на значення залишкової змінної" +
				"Звідси слідує, що значення ЦФ не зміниться </br>");
		// zValue comes from the caller unchanged, since a non-scarce resource leaves the objective
		// value as it was.
		sb.append("Тоді $z^{нов}$ = " + fractionToHtml(zValue) + ".</br>");  // Math formula
	}

	@Override
	public void zComputingForScarce(double[] newSolVector, List<BigFraction> coefsOF, BigFraction newZ, StringBuilder sb) {
		sb.append("Значення цільової функції при цьому розв’язку буде таким: ");
		sb.append("$z^{нов}$ = "); // Math formula!
		// Term i pairs coefsOF[i] with newSolVector[i], so coefsOF needs at least
		// newSolVector.length entries. Negative factors are wrapped in parentheses. Example:
		// coefficients 3 and −1 with values 2 and 4 give "3 ⋅ 2 + (−1) ⋅ 4 =", followed by newZ.
		for (int i = 0; i < newSolVector.length; i++) {
			if (coefsOF.get(i).compareTo(BigFraction.ZERO) < 0) {
				sb.append('(');
			}
			
			sb.append(fractionToHtml(coefsOF.get(i)));
			
			if (coefsOF.get(i).compareTo(BigFraction.ZERO) < 0) {
				sb.append(')');
			}
			
			sb.append(" \u22C5 ");  
			
			if (newSolVector[i] < 0) {
				sb.append('(');
			}
			
			sb.append(fractionToHtml(new BigFraction(newSolVector[i], 0.001, 10)));
			
			if (newSolVector[i] < 0) {
				sb.append(')');
			}
			
			// Terms are joined by " + ", and the last term is followed by " = ". An empty vector
			// prints no terms, only the label and newZ.
			if (i != newSolVector.length - 1) {
				sb.append(" + ");
			} else {
				sb.append(" = ");
			}
		}
		// newZ is supplied by the caller and is not recomputed from the printed terms, so the
		// equation is only as correct as that argument.
		sb.append(fractionToHtml(newZ) + ".</br></br>"); // math formula
		
		
	}
}
