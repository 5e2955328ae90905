package com.zalvavik.simplex.comments.ukr;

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

/**
 * Keeps no state of its own; it works through the inherited htmlData builder, the htmlUtils helper
 * and iterationCount.
 */
public class UkrCommentGenerator extends DefaultCommentGenerator {

	public UkrCommentGenerator() {
		// Sets the inherited htmlUtils to a UkrHtmlUtils instance, so parent-class code that goes
		// through htmlUtils uses it as well.
		htmlUtils = new UkrHtmlUtils();
	}

	@Override
	public void basisOrNot(String basVar, boolean flag) {
		htmlData.append("Змінна ");
		htmlData.append(basVar).append(" ");
		if (!flag)
			htmlData.append("не ");
		htmlData
				.append("є базисною в оптимальній симплекс-таблиці, тому для знаходження відносного діапазону зміни її коефіцієнта цільової функції використаємо формулу:</br>");
	}

	@Override
	public void beforeSolvingRes(int i) {
		htmlData.append("Тоді відносний інтервал зміни запасу ");
		// The index is printed as given, so the caller chooses the numbering; for example, i = 2
		// yields "2-го ресурсу".
		htmlData.append(i).append("-го ресурсу, при якому оптимальний розв'язок дається поточним базисом, буде таким: </br>");
	}

	@Override
	public void canonWithR(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>Оскільки у початковій системі обмежень є обмеження вигляду \"\u2265\" і (або) \"=\", ");
		htmlData.append("то в такі обмеження потрібно ввести <b>штучні</b> змінні <I>${R_i \u2265 0}$</I></br>");
		htmlData.append("Метод розв'язування такої задачі лінійного програмування називається <b>двоетапним</b>.</p>");
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, true, htmlData);
	}

	@Override
	public void canonZlpFired(List<Restriction> canonRestrictionList, ObjFunction of) {
		htmlData.append("<p>Зведемо задачу лінійного програмування до канонічного вигляду:</p>");
		htmlData.append("Для цього виконаємо такі дії:</br>");
		htmlData.append("<ul>");
		htmlData.append("<li>Введемо <b>залишкові</b> змінні <I>${s_i \u2265 0}$</I>");
		htmlData.append(" в обмеження вигляду \"\u2264\"</li>");
		htmlData.append("<li>Введемо <b>надлишкові</b> змінні <I>${S_i \u2265 0}$</I>");
		htmlData.append(" в обмеження вигляду \"\u2265\"</li>");
		htmlData.append("</ul></p>");
		BasicHtmlUtils.simplexProblemHtml(canonRestrictionList, of, false, htmlData);
	}

	@Override
	public void initSimplexTable(SimplexTable init) {
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData.append("<h3>Етап \u0406</h3>");
		}
		htmlData.append("<p>Тепер можемо скласти початкову симплекс-таблицю:</p>");
		// Both flags are false, so the initial table is never marked as unbounded or
		// degenerate-optimal, whereas simplexIteration computes both markers.
		BasicHtmlUtils.getHtmlTable(init, false,false, htmlData);
		htmlData.append("<br/>");
		if (init.getToCheckR().getHead().startsWith("r")) {
			htmlData
					.append("<p>Потрібно вивести з базису всі штучні змінні та позбутися додатних коефіцієнтів у допоміжній ЦФ (оскільки задача Етапу І - задача на мінімум).</p>");
		}
	}

	@Override
	public void initZlpFired(List<Restriction> initRestrictionList, ObjFunction of) {
		htmlData.append("<p>Випишемо всі суми в системі обмежень і перепишемо систему разом із цільовою функцією:</p>");
		BasicHtmlUtils.simplexProblemHtml(initRestrictionList, of, false, htmlData);
		// The literal marker CANVASPLACE goes into the HTML only when the objective has exactly
		// two variables; for any other count nothing is appended.
		if (of.getVars().size() == 2) {
			htmlData.append("CANVASPLACE");
		}
	}

	@Override
	public void resValueS1(ResourcesValue rv) {
		// Builds the explanation in dependency order: the c_B vector, then the B0 columns of the
		// initial table, then the same columns read from the optimal table as B^{-1}, then the
		// product expression and finally the resource values.
		htmlData.append("<p>Цей спосіб знаходження цінності ресурсів використовує формулу: $(y^0)^T = c^T_B B^{-1} $. </p>");
		htmlData.append("<p>Вектор $c^T_B$ - коефіцієнти цільової функції при базисних змінних оптимальної симплекс-таблиці, тобто ");
		BasicHtmlUtils.getCVectorHtml(rv.getBasisVars(), rv.getCVector(), htmlData);
		htmlData.append(".</p>");
		htmlData.append("<p>Виділимо з оптимальної симплекс-таблиці матрицю $B^{-1}$, що відповідає оптимуму. Для цього зауважимо, що в початковому допустимому базисному розв'язку одинична базисна матриця складається зі стовпців ");
		BasicHtmlUtils.getInitBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Обернена базисна матриця складається з тих самих стовпців, що й матриця $B_0$, але оптимальної симплекс-таблиці. ");
		BasicHtmlUtils.getFinalBMHtml(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Отже, ");
		BasicHtmlUtils.getFinalResValExpr(rv, htmlData);
		htmlData.append("</p>");
		htmlData.append("<p>Таким чином, ");
		BasicHtmlUtils.getResValHtmlFinalRes(rv, htmlData);
		htmlData.append("</p>");
	}

	@Override
	public void signProblem(boolean isMin) {
		htmlData.append("Це задача на ");
		if (isMin) {
			htmlData.append("<b>мінімум</b>");
		} else {
			htmlData.append("<b>максимум</b>");
		}
		htmlData.append("</br>");
	}

	@Override
	public void simplexIteration(SimplexTable beforeIter, SimplexTable afterIter) {
		if (!beforeIter.getToCheckR().getHead().equals(afterIter.getToCheckR().getHead())) {
			htmlData.append("<p>Значення допоміжної цільової функції дорівнює 0, отже, ми вивели з базису всі штучні змінні. <b>Етап \u0406</b> успішно завершено. Далі потрібно викреслити всі стовпці штучних змінних. Проте ці стовпці знадобляться під час післяоптимізаційного аналізу.</p>");
			iterationCount = 1;
			htmlData.append("<h3>Етап \u0406\u0406</h3>");
		}
		// The post-increment prints the current number and then advances the counter for the next
		// call.
		htmlData.append("<h4>Ітерація ").append(iterationCount++).append("</h4>");
		int i = beforeIter.getBadIndex();
		// A bad index of -1 means there is no entering column, so only the resulting table is
		// printed, without entering or leaving text.
		if (i != -1) {
			String var = beforeIter.getHeadRow().getName(i);
			// Splits the variable name into its first character and a subscript, so "x12" becomes
			// $x_{12}$. Names must therefore be non-empty.
			htmlData.append("<p>Вводимо в базис $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. Знайдемо розв'язувальний рядок:");
			List<BigFraction> values = new ArrayList<BigFraction>();
			BigFraction currRel;
			// Ratio test. Each row's last value is divided by its entry in the entering column,
			// and the ratio is kept only when that entry is strictly positive and the row is
			// neither toCheckR nor a row whose head starts with "z". For example, 6 / 3 = 2 is
			// kept, while an entry of -2 is skipped. A zero entry makes BigFraction.divide throw
			// MathArithmeticException; the exception is swallowed, so that row is dropped.
			for (SimplexRow currentRow : beforeIter.getRows()) {
				try {
					currRel = currentRow.getLast().divide(currentRow.getValues()[i]);
					if (!(currentRow.getValues()[i].compareTo(BigFraction.ZERO) == 1) || currentRow.equals(beforeIter.getToCheckR()) || currentRow.getHead().startsWith("z")) {
						continue;
					}
					values.add(currRel);
				} catch (MathArithmeticException e) {
				}
			}
			// The list can be empty when no row has a positive entry; getMinForIter receives it as
			// it is.
			BasicHtmlUtils.getMinForIter(values, htmlData);
			htmlData.append("</p>");
			// The leaving row comes from the table's own getVedRow, not from the ratios listed
			// above, and i is reused to hold it.
			i = beforeIter.getVedRow();
			var = beforeIter.getRows().get(i).getHead();
			htmlData.append("<p>Виводимо з базису $").append(var.charAt(0)).append("_{").append(var.substring(1)).append('}').append("$. Будуємо симплекс-таблицю:</p>");
		}
		// The degenerate marker is passed only when the table is both finally optimal and
		// degenerate.
		BasicHtmlUtils.getHtmlTable(afterIter, afterIter.functionUnrestricted(),afterIter.endOptimal()&&afterIter.isDegenerate(), htmlData);
		htmlData.append("<br/>");
	}

	@Override
	public void simplexProblemSolved(SimplexTable finalTable) {
		// v names the coefficient sign that would still allow improvement: negative for a maximum
		// and positive for a minimum. Only the optimal branch uses it.
		String v = "від'ємних";
		if (finalTable.isMinProblem()) {
			v = "додатних";
		}
		// The checks run in a fixed order: unbounded objective, then isSASUnrestricted, then
		// optimal. A table flagged by both of the first two gets only the first message.
		if (finalTable.functionUnrestricted()) {
			htmlData.append("Оскільки в оптимальній симплекс-таблиці є стовпець, усі елементи якого недодатні ");
			htmlData.append("(включно із Z-рядком), цільова функція не обмежена ");
			if (finalTable.isMinProblem()) {
				htmlData.append("знизу");
			} else {
				htmlData.append("зверху");
			}
			htmlData.append(", а отже, задача не має розв'язку. </br>");
		} else if (finalTable.isSASUnrestricted()) {
			htmlData.append("Оскільки в оптимальній симплекс-таблиці є стовпець, усі елементи якого недодатні ");
			htmlData.append("(крім рядка цільової функції), цільова функція не обмежена ");
			if (finalTable.isMinProblem()) {
				htmlData.append("знизу");
			} else {
				htmlData.append("зверху");
			}
		} else {
			htmlData.append("<p>Оскільки в рядку цільової функції немає ")
					.append(v);
			htmlData.append(" коефіцієнтів (крім R-стовпців), ми знайшли оптимальну точку!</p>");
		}
	}

	@Override
	public void solutionAnswer(SimplexTable finalTable) {
		List<BigFraction> solution = finalTable.getSolution();
		htmlData.append("<p><b>Оптимальна точка:</b> ");
		// The isY flag is passed through unchanged to select how the solution vector is rendered.
		BasicHtmlUtils.getSolutionHtml(finalTable.isY(), solution, htmlData);
		htmlData.append(" Значення цільової функції в оптимальній точці: ");
		htmlData.append(BasicHtmlUtils.fractionToHtml(finalTable.getZValue())).append(".</p>");

	}

	@Override
	public void startIntervalsForOF() {
		htmlData.append("<center><h3> Знаходження інтервалів зміни коефіцієнтів цільової функції, </br>");
		htmlData.append("у яких оптимальний розв'язок дається поточним допустимим базисним розв'язком. </h3></center>");
	}

	@Override
	public void startIntervalsForRestr() {
		htmlData.append("<center><h3> Знаходження інтервалів зміни правих частин обмежень, </br>");
		htmlData.append("у яких оптимальний розв'язок дається поточним допустимим базисним розв'язком. </h3></center>");

	}

	@Override
	public void startNewSolution() {
		htmlData.append("<center><h3> Знаходження нових розв'язків при зміні запасів ресурсів </h3></center>");
	}

	@Override
	public void startResourcesValue() {
		// Opens the post-optimal analysis section and labels method 1, whose body resValueS1
		// writes.
		htmlData.append("<center><h2><b>Післяоптимізаційний аналіз</b></h2></center>");
		htmlData.append("<h3><center>Визначення цінності ресурсів</center></h3>");
		htmlData.append("<h4>Спосіб 1</h4>");
	}
}
