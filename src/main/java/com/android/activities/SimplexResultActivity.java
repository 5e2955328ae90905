/*
 * Solves a linear program passed in the intent and renders the commented solution in a WebView.
 * formResult reads the objective function and restriction lists and picks a Russian, Ukrainian or
 * English comment generator from the locale. When the ComSimSolveCheckbox extra is false, the
 * generator is wrapped in a ResultCommentGenerator. The solve, the optional post-optimal steps and
 * the optional re-solve with new right-hand sides all feed that one listener. Its HTML and plot
 * become htmlData, and the progress bar steps to 10, 16 and 20, then follows page loading up to
 * 100.
 */
package com.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.SimplexSolveException;
import com.zalvavik.simplex.comments.BasicHtmlUtils;
import com.zalvavik.simplex.comments.DefaultCommentGenerator;
import com.zalvavik.simplex.comments.ResultCommentGenerator;
import com.zalvavik.simplex.comments.ResultListener;
import com.zalvavik.simplex.comments.SolutionHandler;
import com.zalvavik.simplex.comments.SolveEventListener;
import com.zalvavik.simplex.comments.eng.EngCommentGenerator;
import com.zalvavik.simplex.comments.rus.RusCommentGenerator;
import com.zalvavik.simplex.comments.ukr.UkrCommentGenerator;
import com.zalvavik.simplex.math.SimplexTable;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.alravel.R;

import java.util.ArrayList;
import java.util.List;

public class SimplexResultActivity extends ResultActivity {

	@Override
	protected void formResult(final ProgressDialog progressBar) {
		// All three ResultListener callbacks are empty, so those outcomes surface only through
		// solve's return value and the comment listener.
		ResultListener rl = new ResultListener() {
			@Override
			public void functionDegenerate(SimplexTable aftIt) {
			}
			@Override
			public void functionUnrestricted(SimplexTable aftIt) {
			}
			@Override
			public void isNoSolutions(SimplexTable aftIt) {
			}
		};
		
		Bundle extras = getIntent().getExtras();
		boolean postopt = extras.getBoolean("performPostopt");
		boolean isNewSol = extras.getBoolean("isNewSol");
		WebView myWebView = (WebView) findViewById(R.id.webview);
		
		final ObjFunction of = (ObjFunction) extras.getSerializable("OF");
		// Unchecked casts: the extras must hold Serializable lists of Restriction under these
		// keys.
		final List<Restriction> restrictionList = (List<Restriction>) extras.getSerializable("restrictionList");
		List<Restriction> canonRestrictionList = (List<Restriction>) extras.getSerializable("canonRestrictionList");

		
		
		SolutionHandler solutionHandler = new SolutionHandler(of, restrictionList, canonRestrictionList);
		// English is the default; only the three-letter codes rus and ukr switch it.
		SolveEventListener solveEventListener = new EngCommentGenerator(); 
		String locale = getResources().getConfiguration().locale.getISO3Language();
		if (locale.equals("rus")) {
			solveEventListener = new RusCommentGenerator();
		} else if (locale.equals("ukr")) {
			solveEventListener = new UkrCommentGenerator();
		} 
		
		if (!extras.getBoolean("ComSimSolveCheckbox")) {
			// The cast needs the chosen generator to be a DefaultCommentGenerator, otherwise it
			// throws ClassCastException.
			solveEventListener = new ResultCommentGenerator((DefaultCommentGenerator)solveEventListener);
		}
		
		boolean solve = false;
		try {
			solve = solutionHandler.solve(solveEventListener, rl);
		} catch (Exception e) {
			// Any failure is rethrown as SimplexSolveException, carrying the objective function
			// and restrictions.
			throw new SimplexSolveException(of, restrictionList, e);
		}
		// With performPostopt true and solve false, the user gets a dialog and postopt becomes
		// false, which skips both the post-optimal and the new-solution steps below.
		if (!solve && postopt) {
			AlertDialog alertDialog = new AlertDialog.Builder(SimplexResultActivity.this).create();
			alertDialog.setMessage(getString(R.string.noopt));
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
			 }
			});
			alertDialog.show();
			postopt = false;
		}
		progressBar.setProgress(10);

		if (postopt) {
			try {
				// Runs resourcesValue, then steadIntervalsforRestrictions, then
				// steadIntervalsforOF, each writing into the same listener.
				solutionHandler.resourcesValue(solveEventListener);
				solutionHandler.steadIntervalsforRestrictions(solveEventListener);
				solutionHandler.steadIntervalsforOF(solveEventListener);
			} catch (Exception e) {
				throw new SimplexSolveException(of, restrictionList, e);
			}
		}
		progressBar.setProgress(16);

		// New right-hand sides are applied only when post-optimal analysis is also on.
		if (isNewSol && postopt) {
			try {
				ArrayList<Integer> restrNum = (ArrayList<Integer>) extras.getSerializable("newRestrNums");
				ArrayList<Double> newRestrRight = (ArrayList<Double>) extras.getSerializable("newRestrRights");
				// Element i pairs restriction number restrNum.get(i) with its new right side
				// newRestrRight.get(i).
				double[] newValues = new double[restrNum.size()];
				int[] restrIndexes = new int[newRestrRight.size()];
				for (int i = 0; i < restrNum.size(); i++) {
					newValues[i] = newRestrRight.get(i);
					restrIndexes[i] = restrNum.get(i);
				}
				solutionHandler.getNewSolution(solveEventListener, newValues, restrIndexes);
			} catch (Exception e) {
				throw new SimplexSolveException(of, restrictionList, e);
			}
		}
		progressBar.setProgress(20);

		myWebView.setWebChromeClient(new WebChromeClient() {
				 public void onProgressChanged(WebView view, int progress)  {
					// Page loading 0..100 maps to 20..100 on the bar; for example 50 gives 40 + 20
					// = 60.
					progressBar.setProgress((int) (progress * 0.8) + 20);
					if(progress == 100) {
						try {
							progressBar.dismiss();
						} catch(Exception e) {}
                    }
				}
			});
		progressBar.setMessage(getResources().getString(R.string.render_bar));
		
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		// htmlData is assigned before loading, so the save and email menu actions in
		// ResultActivity have the page.
		htmlData = BasicHtmlUtils.wrapForHtml(solveEventListener.getHtmlData(), solveEventListener.getPlot());
		myWebView.loadDataWithBaseURL("file:///android_asset/.", htmlData, "text/html", "UTF-8", null);

		
	}

}
