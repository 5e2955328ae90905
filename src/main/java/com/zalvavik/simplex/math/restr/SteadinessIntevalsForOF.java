package com.zalvavik.simplex.math.restr;

import com.zalvavik.simplex.comments.SolveEventListener;
import com.zalvavik.simplex.math.Interval;
import com.zalvavik.simplex.math.SimplexRow;
import com.zalvavik.simplex.math.SimplexTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

/***
 * Класс, реализующий в себе методы нахождения границ нужных интервалов
 * устойчивости
 */
public class SteadinessIntevalsForOF {

	private final SimplexTable finalSimplexTable;
	private final SimplexProblem initialSimplexTable;
	private final SolveEventListener solveEventListener;

	/***
	 * Конструктор для объектов этого класса
	 * 
	 * @param initialSimplexTable
	 *            симплекс проблема, которая была задана изначально
	 * @param finalSimplexTable
	 *            конечная симплекс - таблица для данной системы ограничений
	 */
	public SteadinessIntevalsForOF(SimplexProblem initialSimplexTable, SimplexTable finalSimplexTable, SolveEventListener solveEventListener) {
		this.finalSimplexTable = finalSimplexTable;
		this.initialSimplexTable = initialSimplexTable;
		this.solveEventListener=solveEventListener;
	}

	/**
	 * x is a letter followed by a 1-based index. The table needs a z row and a row headed x<k> or
	 * y<k>; otherwise OF or restr stays null.
	 */
	private Interval basisVariable(String x, boolean mode) {

		List<BigFraction> positiveListForInterval = new ArrayList<>();
		List<BigFraction> negativeListForInterval = new ArrayList<>();
		SimplexRow OF = null;
		SimplexRow restr = null;
		// выясняем количество переменных в нашей системе для дальнейшей работы
		int amountVariablesWithoutR = 0;
		for (String s : finalSimplexTable.getHeadRow().getNames()) {
			if (s.contains("R"))
				break;
			amountVariablesWithoutR++;
		}
		for (SimplexRow sr : finalSimplexTable.getRows()) {
			if (sr.getHead().equals("z")) {
				OF = sr;
			}
			if (sr.getHead().equals("x" + Integer.parseInt(x.substring(1)))
					|| sr.getHead().equals("y" + Integer.parseInt(x.substring(1)))) {
				restr = sr;
			}
		}
		for (int i = 0; i < amountVariablesWithoutR; i++) {
			// Columns with zero in the z row are skipped. Every other column j gives z_j / -a_j,
			// filed by the sign of a_j. Example: z_j = 4 and a_j = -2 put 2 in
			// negativeListForInterval.
			if (OF.getValues()[i].compareTo(BigFraction.ZERO) == 0)
				continue;
			if (restr.getValues()[i].compareTo(BigFraction.ZERO) > 0)
				positiveListForInterval.add(OF.getValues()[i].divide(restr.getValues()[i].negate()));
			else if (restr.getValues()[i].compareTo(BigFraction.ZERO) < 0)
				negativeListForInterval.add(OF.getValues()[i].divide(restr.getValues()[i].negate()));
		}
		
		solveEventListener.basisInterval(x, negativeListForInterval, positiveListForInterval, initialSimplexTable.getObjFunction().isMinimum());
		BigFraction min;
		BigFraction max;
		// The optimisation direction decides which list gives the lower bound and which the upper.
		if (initialSimplexTable.getObjFunction().isMinimum()) {
			if (negativeListForInterval.isEmpty()) {
				// Integer.MIN_VALUE and Integer.MAX_VALUE stand for an unbounded side.
				min = new BigFraction(Integer.MIN_VALUE);
			} else
				min = Collections.max(negativeListForInterval);

			if (positiveListForInterval.isEmpty()) {
				max = new BigFraction(Integer.MAX_VALUE);
			} else
				max = Collections.min(positiveListForInterval);
		} else {
			if (positiveListForInterval.isEmpty()) {
				min = new BigFraction(Integer.MIN_VALUE);
			} else
				min = Collections.max(positiveListForInterval);

			if (negativeListForInterval.isEmpty()) {
				max = new BigFraction(Integer.MAX_VALUE);
			} else
				max = Collections.min(negativeListForInterval);
		}

		if (mode) {
			// A bound whose numerator equals Util.absMin or Util.absMax is not shifted by the
			// coefficient of x.
			if (!min.getNumerator().equals(Util.absMin)) {
				min = min.add(new BigFraction(initialSimplexTable.getObjFunction().getCoeficients().get(Integer.parseInt(x.substring(1)) - 1)));

			}
			if (!max.getNumerator().equals(Util.absMax)) {
				max = max.add(new BigFraction(initialSimplexTable.getObjFunction().getCoeficients().get(Integer.parseInt(x.substring(1)) - 1)));

			}
		}

		this.solveEventListener.fromRealtiveToAbsInterval(min, max, x, new BigFraction(this.initialSimplexTable.getObjFunction().getCoeficients().get(Integer.parseInt(x.substring(1)) - 1)));
		return new Interval(min, max, mode, x);
	}

	/***
	 * Метод, который возвращает списком все относительные интервалы
	 * устойчивости для коэффициентов целевой функции
	 * 
	 * @return список всех относительных коэффициентов целевой функции в виде
	 *         строк
	 */
	public List<String> getAllRelativeIntervals() {
		List<String> relativeIntervalList = new ArrayList<>();
		// Names come from the first constraint, so it must list every variable.
		for (String x : this.initialSimplexTable.getRestrictionList().get(0).getVars()) {
			relativeIntervalList.add(getRelativeInterval(x).toString());
		}

		return relativeIntervalList;
	}

	/***
	 * Метод, который возвращает относительный интервал устойчивости для целевой
	 * ункции по введённому коэффициенту
	 * 
	 * @param x
	 *            - название переменной, по которой найти коэффициент
	 * @return - объект класса Interval - относительный интервал устойчивости
	 */
	public Interval getRelativeInterval(String x) {
		Interval interval;
		// The listener is always notified. Both branches use mode false, giving the relative
		// interval.
		if (finalSimplexTable.getBasisVars().contains(x)) {
			this.solveEventListener.basisOrNot(x, true);
			this.solveEventListener.basisFormula(x, this.initialSimplexTable.getObjFunction().isMinimum());
			interval = basisVariable(x, false);
		} else {
			this.solveEventListener.basisOrNot(x, false);
			this.solveEventListener.nonBasisFormula(x, this.initialSimplexTable.getObjFunction().isMinimum());
			interval = nonBasisVariable(x, false);
		}
		return interval;
	}
	/***
	 * Метод, который высчитывает соответсующий коэффициент как небазисная
	 * переменная
	 * 
	 * @param x
	 *            коэффициент, который нужно найти
	 * @param mode
	 *            если mode = true, то нужно понимать интервал как абсолютный, в
	 *            противном случае - как относительный
	 * @return интервал для найденного небазисного коэффициента
	 */
	private Interval nonBasisVariable(String x, boolean mode) {
		// Only the z row entry in the column of x matters. The interval starts at it for
		// minimisation and ends at it for maximisation.
		BigFraction lim = null;
		BigFraction restrCoefficient = new BigFraction(this.initialSimplexTable.getObjFunction().getCoeficients()
				.get(Integer.parseInt(x.substring(1)) - 1));
		for (SimplexRow sr : finalSimplexTable.getRows()) {
			if (sr.getHead().equals("z")) {
				lim = sr.getValues()[Integer.parseInt(x.substring(1)) - 1];
				if (mode) {
					lim = lim.add(restrCoefficient);
				}

			}
		}
		this.solveEventListener.nonBasisInterval(x, lim, this.initialSimplexTable.getObjFunction().isMinimum());
		Interval interval;
		if (initialSimplexTable.getObjFunction().isMinimum()) {
			this.solveEventListener.fromRealtiveToAbsInterval(lim, new BigFraction(Integer.MAX_VALUE), x,
					restrCoefficient);
			interval = new Interval(lim, new BigFraction(Integer.MAX_VALUE), mode, x);
		} else {
			this.solveEventListener.fromRealtiveToAbsInterval(new BigFraction(Integer.MIN_VALUE), lim, x,
					restrCoefficient);
			interval = new Interval(new BigFraction(Integer.MIN_VALUE), lim, mode, x);

		}

		return interval;
	}

}
