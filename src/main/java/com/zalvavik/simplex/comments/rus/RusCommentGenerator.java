package com.zalvavik.simplex.comments.rus;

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

public class RusCommentGenerator extends DefaultCommentGenerator {

	/**
	 * Swaps in RusHtmlUtils for the inherited htmlUtils, so any formatting the base class routes
	 * through that field uses the Russian overrides below.
	 */
	public RusCommentGenerator() {
		htmlUtils = new RusHtmlUtils();
	}

	@Override
	public void basisOrNot(String basVar, boolean flag) {
		htmlData.append("Переменная ");
		htmlData.append(basVar).append(" ");
		if (!flag)
			htmlData.append("не ");
		htmlData
				.append("является базисной в оптимальной симплекс-таблице, поэтому для нахождения относительного диапазона изменения её коэффициента целевой функции используем формулу:</br>");
	}

	@Override
	public void beforeSolvingRes(int i) {
		htmlData.append("Тогда относительный интервал изменения запаса ");
		htmlData.append(i).append("-го ресурса, при котором оптимальное решение даётся текущим базисом, будет таким: </br>");
	}

	@Override
	public void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>Поскольку в исходной системе ограничений есть ограничения вида \"\u2265\" и (или) \"=\", ");
		htmlData.append("то в такие ограничения нужно ввести <b>искусственные</b> переменные <I>${R_i \u2265 0}$</I></br>");
		htmlData.append("Метод решения такой задачи линейного программирования называется <b>двухэтапным</b>.</p>");
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, true, htmlData);
	}

	@Override
	public void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>Приведём задачу линейного программирования к каноническому виду:</p>");
		htmlData.append("Для этого выполним такие действия:</br>");
		htmlData.append("<ul>");
		htmlData.append("<li>Введём <b>остаточные</b> переменные <I>${s_i \u2265 0}$</I>");
		htmlData.append(" в ограничения вида \"\u2264\"</li>");
		htmlData.append("<li>Введём <b>избыточные</b> переменные <I>${S_i \u2265 0}$</I>");
		htmlData.append(" в ограничения вида \"\u2265\"</li>");
		htmlData.append("</ul></p>");
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, false, htmlData);
	}

	@Override
	public void initSimplexTable(SimplexTable init) {
		// A check row whose head starts with "r" is treated as the phase-I auxiliary objective.
		// Only then are the phase-I heading and, after the table, the note about driving
		// artificial variables out of the basis added.
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData.append("<h3>Этап \u0406</h3>");
		}
		htmlData.append("<p>Теперь можем составить начальную симплекс-таблицу:</p>");
		BasicHtmlUtils.getHtmlTable(init, false,false, htmlData);
		htmlData.append("<br/>");
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData
					.append("<p>Нужно вывести из базиса все искусственные переменные и избавиться от положительных коэффициентов во вспомогательной ЦФ (поскольку задача Этапа I - задача на минимум).</p>");
		}
	}

	@Override
	public void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of) {
		htmlData.append("<p>Выпишем все суммы в системе ограничений и перепишем систему вместе с целевой функцией:</p>");
		BasicHtmlUtils.simplexProblemHtml(initRestrictionList, of, false, htmlData);
		// The literal marker is emitted only when the objective has exactly two variables; any
		// other count leaves no marker in the HTML.
		if (of.getVars().size() == 2) {
			htmlData.append("CANVASPLACE");
		}
	}

	@Override
	public void resValueS1(ResourcesValue rv) {
		htmlData.append("<p>Этот способ нахождения ценности ресурсов использует формулу: $(y^0)^T = c^T_B B^{-1} $. </p>");
		htmlData.append("<p>Вектор $c^T_B$ - коэффициенты целевой функции при базисных переменных оптимальной симплекс-таблицы, то есть ");
		BasicHtmlUtils.getCVectorHtml(rv.getBasisVars(), rv.getCVector(), htmlData);
		htmlData.append(".</p>");
		htmlData.append("<p>Выделим из оптимальной симплекс-таблицы матрицу $B^{-1}$, соответствующую оптимуму. Для этого заметим, что в начальном допустимом базисном решении единичная базисная матрица состоит из столбцов ");
		BasicHtmlUtils.getInitBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Обратная базисная матрица состоит из тех же столбцов, что и матрица $B_0$, но оптимальной симплекс-таблицы. ");
		BasicHtmlUtils.getFinalBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Итак, ");
		BasicHtmlUtils.getFinalResValExpr(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Таким образом, ");
		BasicHtmlUtils.getResValHtmlFinalRes(rv, htmlData);
		htmlData.append("</p>");
	}

	@Override
	public void signProblem(boolean isMin) {
		htmlData.append("Это задача на ");
		if (isMin) {
			htmlData.append("<b>минимум</b>");
		} else {
			htmlData.append("<b>максимум</b>");
		}
		htmlData.append("</br>");
	}

	@Override
	public void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter) {
		if (!beforeIter.getToCheckR().getHead().equals(afterIter.getToCheckR().getHead())) {
			htmlData.append("<p>Значение вспомогательной целевой функции равно 0, значит, мы вывели из базиса все искусственные переменные. <b>Этап \u0406</b> успешно завершён. Далее нужно вычеркнуть все столбцы искусственных переменных. Однако эти столбцы понадобятся при послеоптимизационном анализе.</p>");
			iterationCount = 1;
			htmlData.append("<h3>Этап \u0406\u0406</h3>");
		}
		htmlData.append("<h4>Итерация ").append(iterationCount++).append("</h4>");
		// getBadIndex gives -1 when there is no entering column; then only the resulting table is
		// printed, without ratio test or leaving variable.
		int i = beforeIter.getBadIndex();
		if (i != -1) {
			String var = beforeIter.getHeadRow().getName(i);
			// The name is split into its first character and a subscript, e.g. "x12" becomes
			// $x_{12}$; an empty name would fail at charAt(0).
			htmlData.append("<p>Вводим в базис $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. Найдём разрешающую строку:");
			List<BigFraction> values = new ArrayList<BigFraction>();
			BigFraction currRel;
			// Ratio test over the rows of the table before the pivot: each row's last value is
			// divided by its entry in the entering column.
			for (SimplexRow currentRow : beforeIter.getRows()) {
				try {
					// The division runs before the filter, so a zero entry throws
					// MathArithmeticException and the catch drops that row.
					currRel = currentRow.getLast().divide(currentRow.getValues()[i]);
					// BigFraction.compareTo returns -1, 0 or 1, so this keeps only strictly
					// positive entries. It also skips the check row and any row whose head starts
					// with "z". Example: last 6, entry 2 adds ratio 3; entry -1 is skipped.
					if (!(currentRow.getValues()[i].compareTo(BigFraction.ZERO) == 1) || currentRow.equals(beforeIter.getToCheckR()) || currentRow.getHead().startsWith("z")) {
						continue;
					}
					values.add(currRel);
				} catch (MathArithmeticException e) {
				}
			}
			BasicHtmlUtils.getMinForIter(values, htmlData);
			htmlData.append("</p>");
			// The leaving row comes from getVedRow, not from the ratios gathered above, which are
			// only displayed.
			i = beforeIter.getVedRow();
			var = beforeIter.getRows().get(i).getHead();
			htmlData.append("<p>Выводим из базиса $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. Строим симплекс-таблицу:</p>");
		}
		// The table is flagged as unbounded when functionUnrestricted holds, and as degenerate
		// only when it is both final-optimal and degenerate.
		BasicHtmlUtils.getHtmlTable(afterIter, afterIter.functionUnrestricted(),afterIter.endOptimal()&&afterIter.isDegenerate(), htmlData);
		htmlData.append("<br/>");
	}

	@Override
	public void simplexProblemSolved(SimplexTable finalTable) {
		// The word names the sign whose absence in the objective row proves optimality: "negative"
		// for a maximum, "positive" for a minimum.
		String v = "отрицательных";
		if (finalTable.isMinProblem()) {
			v = "положительных";
		}
		// functionUnrestricted is checked first and wins over isSASUnrestricted. Its text counts
		// the Z row among the non-positive column entries, while the second branch excludes it.
		if (finalTable.functionUnrestricted()) {
			htmlData.append("Поскольку в оптимальной симплекс-таблице есть столбец, все элементы которого неположительны ");
			htmlData.append("(включая Z-строку), целевая функция не ограничена ");
			if (finalTable.isMinProblem()) {
				htmlData.append("снизу");
			} else {
				htmlData.append("сверху");
			}
			htmlData.append(", и, следовательно, задача не имеет решения. </br>");
		} else if (finalTable.isSASUnrestricted()) {
			htmlData.append("Поскольку в оптимальной симплекс-таблице есть столбец, все элементы которого неположительны ");
			htmlData.append("(кроме строки целевой функции), целевая функция не ограничена ");
			if (finalTable.isMinProblem()) {
				htmlData.append("снизу");
			} else {
				htmlData.append("сверху");
			}
		} else {
			htmlData.append("<p>Поскольку в строке целевой функции нет ")
					.append(v);
			htmlData.append(" коэффициентов (кроме R-столбцов), мы нашли оптимальную точку!</p>");
		}
	}

	@Override
	public void solutionAnswer(SimplexTable finalTable) {
		// isY is passed through to getSolutionHtml together with the solution list; the objective
		// value is rendered via fractionToHtml.
		List<BigFraction> solution = finalTable.getSolution();
		htmlData.append("<p><b>Оптимальная точка:</b> ");
		BasicHtmlUtils.getSolutionHtml(finalTable.isY(), solution, htmlData);
		htmlData.append(" Значение целевой функции в оптимальной точке: ");
		htmlData.append(BasicHtmlUtils.fractionToHtml(finalTable.getZValue())).append(".</p>");

	}

	@Override
	public void startIntervalsForOF() {
		htmlData.append("<center><h3> Нахождение интервалов изменения коэффициентов целевой функции, </br>");
		htmlData.append("в которых оптимальное решение даётся текущим допустимым базисным решением. </h3></center>");
	}

	@Override
	public void startIntervalsForRestr() {
		htmlData.append("<center><h3> Нахождение интервалов изменения правых частей ограничений, </br>");
		htmlData.append("в которых оптимальное решение даётся текущим допустимым базисным решением. </h3></center>");

	}

	@Override
	public void startNewSolution() {
		htmlData.append("<center><h3> Нахождение новых решений при изменении запасов ресурсов </h3></center>");
	}

	@Override
	public void startResourcesValue() {
		htmlData.append("<center><h2><b>Послеоптимизационный анализ</b></h2></center>");
		htmlData.append("<h3><center>Определение ценности ресурсов</center></h3>");
		htmlData.append("<h4>Способ 1</h4>");
	}
}
