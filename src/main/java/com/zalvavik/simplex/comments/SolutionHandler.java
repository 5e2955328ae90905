/*
 * Drives one solve of a linear program and the analyses that follow it. solve must run first. It
 * may replace the restrictions with an admissible form, then iterates simplex tables until
 * optimal, reporting each step to a SolveEventListener and each outcome to a ResultListener. It
 * keeps the initial and final tables in fields. resourcesValue, getNewSolution and the two
 * steadiness-interval methods then read those tables and the possibly replaced restrictions.
 */
package com.zalvavik.simplex.comments;

import com.zalvavik.simplex.math.ResourcesValue;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.NewSolution;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.SteadinessIntervalsForRestriction;
import com.zalvavik.simplex.math.restr.SteadinessIntevalsForOF;
import com.zalvavik.simplex.math.restr.Util;

import java.util.List;

import org.apache.commons.math3.fraction.BigFraction;

public class SolutionHandler {
	private final ObjFunction of;
	private List<Restriction> canonRestrictionList;
	/**
	 * Final table of the last solve; it is null before solve runs or when an iteration returned no
	 * table.
	 */
	private SimplexTable finall;
	private SimplexTable initial;
	private List<Restriction> restrictionList;

	public SolutionHandler(ObjFunction objFunction,
			List<Restriction> restrictionList,
			List<Restriction> canonRestrictionList) {
		this.of = objFunction;
		this.restrictionList = restrictionList;
		this.canonRestrictionList = canonRestrictionList;
	}

	/**
	 * Checks the kinds in a fixed order and reports only the first that holds; a null table
	 * reports nothing.
	 */
	private static void altOptimumProcessing(SimplexTable finalSm,
			ResultListener rl, SolveEventListener sel) {

		if (finalSm != null && finalSm.isAltOptimumBean() > 0) {
			sel.isAltOptimumBean(finalSm.isMinProblem());
		} else if (finalSm != null && finalSm.isAltOptimumPiece() > 0) {
			sel.isAltOptimumPiece();
		} else if (finalSm != null && finalSm.isAltOptimumPoint() > 0) {
			sel.isAltOptimumPoint();
		} else if (finalSm != null && finalSm.isAnyAltOptimum()) {
			sel.isAltOptimumUsual(finalSm.isMinProblem());
		}
	}

	/**
	 * newValues and restrIndexes are parallel arrays: the i-th new value applies to restriction
	 * restrIndexes[i], so restrIndexes needs at least newValues.length entries.
	 */
	public void getNewSolution(SolveEventListener sel,double[] newValues, int[] restrIndexes) {
		sel.startNewSolution();
		NewSolution ns = new NewSolution(new SimplexProblem(of,restrictionList), finall);
		for (int i = 0; i < newValues.length; i++) {
			double[] newSol = ns.getNewSolution(newValues[i], restrIndexes[i]);
			ns.getZforNewSolution(newSol, restrIndexes[i]);
		}

	}

	private boolean isDvEthap() {
		for (Restriction restr : canonRestrictionList) {
			if (restr.isR()) {
				return true;
			}
		}
		return false;
	}


	public void resourcesValue(SolveEventListener sel) {
		sel.startResourcesValue();
		// Compares the table from before any iteration with the final one, so solve must have run
		// first to set both.
		ResourcesValue rv = new ResourcesValue(this.initial,this.finall,of);
		rv.getResValues();
		sel.resValueS1(rv);

	}

	public boolean solve(SolveEventListener sel, ResultListener rl) {
		boolean isUnique = true;
		sel.initZlpFired(restrictionList, of);
		SimplexProblem sm = new SimplexProblem(of, restrictionList);
		// From here on the admissible restrictions replace the originals, both for this solve and
		// for later analyses.
		if (sm.isInadmissible()) {
			SimplexProblem admSm = sm.toAdmissible();
			sel.inadmissibleProblem(admSm);
			restrictionList = admSm.getRestrictionList();
			canonRestrictionList = admSm.toCanonical().getRestrictionList();
		}
		sel.canonZlpFired(canonRestrictionList, of);
		if (isDvEthap()) {// if two-round method needed
			sel.canonWithR(canonRestrictionList, of);
		}
		String[][] input = Util.restrToSimplexProblem(of,canonRestrictionList);
		SimplexTable aftIt = new SimplexTable(input, of.isMinimum(), sel);
		sel.initSimplexTable(aftIt);
		boolean unrestr = false;
		SimplexTable before;
		this.initial = aftIt;
		// before keeps the previous table so the listener receives each step as a pair. A null
		// result from iterate ends the loop, and solve then returns false.
		while (!aftIt.endOptimal()) {
			before = aftIt;
			aftIt = aftIt.iterate();
			if (aftIt == null) {
				isUnique = false;
				break;
			}
			if (!aftIt.isLinearIndependent()) {
				isUnique = false;
			}
			sel.simplexIteration(before, aftIt);
			if (aftIt.functionUnrestricted()) {
				rl.functionUnrestricted(aftIt);
				unrestr = true;
				if(aftIt.optimal()){
					isUnique = false; //if function is unrestricted but still optimal
				}
				break;
			} else if (aftIt.isNoSolutionsOnR()) {
				rl.isNoSolutions(aftIt);
				isUnique = false;
				break;
			}
		}
		if (aftIt != null && aftIt.isDegenerate()) {
			rl.functionDegenerate(aftIt);
			sel.isDegenerate();
		}
		// sol stays null for unbounded, isSASUnrestricted or no-solution outcomes, so the plot
		// then draws no optimum point.
		List<BigFraction> sol = null;
		if (aftIt != null && !aftIt.functionUnrestricted()
				&& !aftIt.isSASUnrestricted() && !aftIt.isNoSolutionsOnR()) {
			sol = aftIt.getSolution();
		}
		if (of.getVars().size() == 2) {
			sel.plot(of, restrictionList, sol, unrestr);
		}
		finall = aftIt;
		// Returns false when there is no table, or when there are no solutions and
		// isSASUnrestricted is not set. The isSASUnrestricted case first raises
		// simplexProblemSolved and then also returns false. Otherwise the alternative-optimum
		// notice and the answer are written and isUnique is returned.
		if (finall == null || finall.isNoSolutionsOnR() && !finall.isSASUnrestricted()) {
			return false;
		}
		sel.simplexProblemSolved(finall);		
		if (finall.isSASUnrestricted()) {
			return false;
		}
		altOptimumProcessing(finall, rl, sel);
		sel.solutionAnswer(finall);
		return isUnique;
	}

	public void steadIntervalsforOF(SolveEventListener sel) {
		sel.startIntervalsForOF();
		sel.signProblem(of.isMinimum());
		SteadinessIntevalsForOF stOF = new SteadinessIntevalsForOF(new SimplexProblem(
				this.of,this.restrictionList), finall,sel);
		stOF.getAllRelativeIntervals();
	}

	public void steadIntervalsforRestrictions(SolveEventListener sel) {
		sel.startIntervalsForRestr();
		SimplexProblem initSm = new SimplexProblem(this.of,this.restrictionList);
		SteadinessIntervalsForRestriction stRest = new SteadinessIntervalsForRestriction(
				initSm,finall,sel);
		stRest.getAllRelativeSteadinessIntervals(true);
	}
}
