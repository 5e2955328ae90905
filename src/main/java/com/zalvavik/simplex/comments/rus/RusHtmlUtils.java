/*
 * Supplies Russian wording for the post-optimal analysis and special-case notes by overriding
 * BasicHtmlUtils hooks. Each method appends prose and dollar-delimited formulas to the
 * StringBuilder it is given and returns nothing. Numbers go through the inherited fractionToHtml,
 * matr2DToHtml, vectorToHtml and varNameToHtml. Double inputs are first turned into a BigFraction
 * within 0.001 using at most 10 iterations; this constructor throws if it does not converge. An
 * infinite interval end is recognised by comparing a bound's numerator with the Util.absMin or
 * Util.absMax sentinel.
 */
package com.zalvavik.simplex.comments.rus;

import com.zalvavik.simplex.comments.BasicHtmlUtils;
import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.Util;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class RusHtmlUtils extends BasicHtmlUtils {

	//****************************************
	// ** absolute intervals **
	//****************************************

	@Override
	public void fromRealtiveToAbsInterval(BigFraction min, BigFraction max,String var, BigFraction b, StringBuilder s) {
		s.append("Поскольку коэффициент целевой функции при этой переменной равен ").append(fractionToHtml(b))
		.append(", получим такой абсолютный диапазон устойчивости: </br>");
		// A sentinel end prints as infinity with a strict "<" and is never added to b.
		if (min.getNumerator().equals(Util.absMin)) {
			s.append("<center>$ -&#8734; < ");
		} else {
			s.append("<center>$").append(fractionToHtml(min)).append(" + ").append(fractionToHtml(b)).append(" ≤ ");
		}
		s.append("C_").append(var.substring(1)).append(" ≤ ");
		if (max.getNumerator().equals(Util.absMax)) {
			s.append("&#8734; $</center> </br>");
		} else {
			s.append(fractionToHtml(max)).append(" + ").append(fractionToHtml(b)).append("$</center> </br>");
		}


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
		builder.append("Поскольку абсолютный интервал вычисляется по формуле: ");
		builder.append("$\\b^{нов}_").append(i).append(" = ");
		builder.append("△_").append(i).append(" + ");
		builder.append("b_").append(i).append("$, то он будет таким: </br>");
	}

	//********************************************************
	// ** method of multiplying the initial system by (-1) **
	//********************************************************

	@Override
	public void inadmissibleProblem(StringBuilder s) {
		// Fixed text with no data: explains multiplying constraints with negative right-hand sides
		// by -1.
		s.append("<p> Поскольку правые части некоторых ограничений");
		s.append(" отрицательны, мы не можем построить начальную симплекс-таблицу, ");
		s.append("так как начальное решение будет недопустимым ($∃β_i < 0$). ");
		s.append("Чтобы избавиться от недопустимости, умножим обе части соответствующих");
		s.append(" ограничений на (-1). Полученная математическая модель примет вид: </p>");
	}

	//****************************************
	// ** criterion for the alternative optimum **
	//****************************************

	@Override
	public void isAltOptimumBean(StringBuilder s,boolean isMin) {
		// isMin flips the sign condition on d_N: "≥ 0" for a maximum, "≤ 0" for a minimum. The
		// extra α_{*j} ≤ 0 condition is what separates this ray case from isAltOptimumUsual.
		s.append("Поскольку выполняется признак:");
		s.append("$$∀d_N ");
		if (!isMin) {
			s.append("≥ ");
		} else {
			s.append("≤ ");
		}
		s.append("0; ∃j∈I_N:[{\\(d_N)}_j = 0, α_{*j} ≤ 0]$$");
		s.append("имеем альтернативный оптимум - <b>неограниченное бесконечное множество (луч)</b>. ");
		s.append("В этом случае одновременно срабатывают признак альтернативного оптимума и признак неограниченности ОДР </br>");
	}

	@Override
	public void isAltOptimumPiece(StringBuilder s) {
		// This and isAltOptimumPoint write fixed text for the segment case and the single-point
		// case.
		s.append("Имеем альтернативный оптимум - <b>ограниченное бесконечное множество (отрезок)</b>. ");
		s.append("В этом случае срабатывает признак альтернативного оптимума, ");
		s.append("но при этом ОДР ограничена и признак вырожденности решения не срабатывает. </br>");
	}

	@Override
	public void isAltOptimumPoint(StringBuilder s) {
		s.append("Имеем особый случай: <font color = \"red\"><b> при альтернативном оптимуме ");
		s.append("оптимальной является одна точка</b></font>. В этом случае признак альтернативного оптимума выполняется ");
		s.append("одновременно с признаком вырожденности решения. </br>");
	}

	@Override
	public void isAltOptimumUsual(StringBuilder s,boolean isMin) {
		s.append("Поскольку выполняется признак: ");
		s.append("$$∀d_N ");
		if (!isMin) {
			s.append("≥ ");
		} else {
			s.append("≤ ");
		}
		s.append("0; ∃j∈I_N:{\\(d_N)}_j = 0$$</br>");
		s.append("то полученный оптимум имеет альтернативные. </br>");
	}



	//****************************************
	// ** deleting redundant constraints **
	//****************************************

	@Override
	public void linearDependencyRestr(SimplexRow sr, StringBuilder s) {
		// Names sr's row twice, once as having all zero d_ij in basic-variable columns and once as
		// the row to strike out. It ends with a lead-in for a table this method does not write.
		s.append("В строке $");
		s.append(varNameToHtml(sr.getHead())).append('$');
		s.append("имеем $∀d_{ij} = 0$, где индекс <b>j</b> соответствует основным переменным. ");
		s.append("Тогда строку $").append(varNameToHtml(sr.getHead())).append("$ ").append("вычёркиваем. </br>");
		s.append("Тогда получим такую симплекс-таблицу: </br>");
	}

	@Override
	public void isDegenerate(StringBuilder s) {
		s.append("Поскольку в столбце \"Решение\" оптимальной симплекс-таблицы есть <b>нули</b>, то полученное решение");
		s.append(" является <font color = \"#006600\"><b><i>вырожденным</i></b></font>.</br>");
	}

	@Override
	public void newSolution(int i, double newBi,
			Interval interv, StringBuilder builder) {
		builder.append("<b> Был изменён запас ресурса ");
		// newBi is shown as a BigFraction within 0.001 in the first sentence but as the raw double
		// in the second.
		builder.append(i).append(".</b> Новое значение запаса равно $").append(new BigFraction(newBi,0.001,10));
		builder.append("$. </br>").append("Поскольку $b^{нов}_").append(i).append("$ = ").append(newBi);
		String intervStr = "[" + fractionToHtml(interv.getMinimum()) + "; " + fractionToHtml(interv.getMaximum()) + "]";
		BigFraction bi = new BigFraction(newBi, 0.001, 10);
		// Both ends are inclusive. Example: interval [2; 10] with newBi 10 takes the "∈" branch
		// and the formula x_B = B^{-1}b; with 10.5 it takes "∉" and advises solving the problem
		// again.
		if (bi.compareTo(interv.getMinimum()) >= 0
				&& bi.compareTo(interv.getMaximum()) <= 0) {
			builder.append(" \u2208").append(intervStr);
			builder.append(", то можем вычислить новые значения базисных переменных по формуле: $x_b = B^{-1}b_{нов}$ </br> ");
		} else {
			builder.append(" \u2209").append(intervStr);
			builder.append(", то в этом случае базис оптимального решения изменится. ");
			builder.append("Для нахождения нового решения нужно заново решить задачу линейного программирования с новым значением $b_").append(i).append("$. </br></br>");
		}
	}

	//*****************************************
	// ** primary analysis of the whole task**
	//*****************************************

	@Override
	public void nonScarceFormula(int restrNumber, String type, StringBuilder builder) {
		// Only "<=" and ">=" are recognised; any other type string, "=" included, appends the
		// literal ERROR!!! in both places.
		builder.append("Исходное ограничение имеет знак ");
		if (type.equals("<=")) {
			builder.append( " \"≤\".</br>");
		} else if (type.equals(">=")) {
			builder.append(" \"≥\".</br>");
		} else {
			builder.append("ERROR!!!");
		}

		builder.append("В таком случае допустимый относительный диапазон изменения ресурса определяется так:</br>");

		if (type.equals("<=")) {
			// For "≤" the range is -s^0 ≤ Δ ≤ ∞; for "≥" it is -∞ ≤ Δ ≤ s^0. restrNumber is
			// inserted as the Δ subscript.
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
		// The matrix arrives as doubles and is rendered by matr2DToHtml without conversion.
		s.append("Из оптимальной симплекс-таблицы получаем: </br>");
		s.append("<center> $B^{-1}$ = ").append(matr2DToHtml(Matr)).append("</center> </br>");
	}

	@Override
	public void printNewVector(double[] vect, int num, StringBuilder s) {
		s.append("С учётом нового значения ");
		s.append("$b_{").append(num).append("}$ вектор ограничений будет иметь вид: </br>");
		s.append("<center> $b^{нов}$ = ").append(vectorToHtml(vect)).append("</center> </br>");
	}

	@Override
	public void printResultVector(double[][] B_1, double[] b,
			double[] vectorSolvings, List<String> listVarNames, int restrNumber, StringBuilder s) {
		// Shows basic variable names = B^{-1} • b = result. vectorSolvings is already computed by
		// the caller, and this method does not multiply.
		s.append("Тогда получим: </br>");
		s.append("<center> $x^{нов}_B$ = ");
		varNamesMassiveToHtml(listVarNames, s);
		s.append(" = ");
		s.append(matr2DToHtml(B_1)).append(" • ").append(vectorToHtml(b)).append(" = ");
		s.append(vectorToHtml(vectorSolvings));
		s.append("</center> </br>");
	}

	@Override
	public void scarceFormula(int restrNumber, String type, StringBuilder builder) {
		// Unlike nonScarceFormula, "=" is accepted here; it gets a note to reuse the "≤" formula
		// with the constraint's R column instead of its s column.
		builder.append("Исходное ограничение имеет знак ");
		if (type.equals("<=")) {
			builder.append( " \"≤\".</br>");
		} else if (type.equals("=")) {
			builder.append( " \"=\".</br>");
		} else if (type.equals(">=")) {
			builder.append( " \"≥\".</br>");
		} else {
			builder.append("ERROR!!!");
		}

		builder.append("В таком случае допустимый относительный диапазон изменения ресурса определяется так:</br>");

		if (type.equals("<=")) {
			builder.append("<center> $\\max↙{i/{α_{is}} > 0}{\\{β_i/{-α_{is}}\\}} ≤ △_");
			builder.append('{').append(restrNumber).append("} ");
			builder.append("≤ \\min↙{i/{α_{is}} < 0}{\\{β_i/{-α_{is}}\\}}$ </center></br>");
		} else if (type.equals("=")) {
			builder.append("Можем воспользоваться формулой для ограничений типа \"≤\", ");
			builder.append("только вместо s-столбца взять R-столбец, соответствующий ограничению.</br>");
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
		// The slack name is "S" + i for a "≥" constraint, otherwise "s" + i; i is 1-based, hence
		// get(i-1). Example: i = 2 on a "≥" row gives "S2".
		String var = (initSm.getRestrictionList().get(i-1).getSignType().equals(">=") ? "S" : "s") + i;
		builder.append("Переменная ").append(var).append(" > 0 ");
		if (!isScarce) {
			// When the resource is not scarce, the variable's value is read from its row in the
			// final table, so findRowOnName must find a row with that head.
			builder.append("(базисная, в оптимальной симплекс-таблице равна ").append(
					fractionToHtml(finalSm.findRowOnName(var).getLast()));
			builder.append("), следовательно, ресурс " + i + " <b><i>недефицитный</b></i>. ");
		} else {
			builder.append("небазисная, следовательно, ресурс ").append(i);
			builder.append(" - <b><i>дефицитный</b></i>. ");
		}
	}

	@Override
	public void zComputingForNonScarce(int i, BigFraction zValue,
			StringBuilder builder) {
		// The unchanged objective value is printed as given; nothing is recomputed.
		builder.append("Поскольку ресурс ").append(i);
		builder.append(" недефицитный, изменение его запаса повлияет только на значение соответствующей остаточной переменной. ");
		builder.append("Отсюда следует, что значение целевой функции не изменится. </br>");
		builder.append("Тогда $z^{нов}$ = ").append(fractionToHtml(zValue)).append(".</br>");
	}

	@Override
	public void zComputingForScarce(double[] vector,
			List<BigFraction> coefsF, BigFraction newZ, StringBuilder builder) {
		builder.append("Значение целевой функции при этом решении будет таким: ");
		builder.append(		"$z^{нов}$ = ");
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
