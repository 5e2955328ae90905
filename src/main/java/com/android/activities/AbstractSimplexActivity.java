/*
 * Base for simplex input screens, including an optional "new solution" panel where the user names
 * restrictions and gives them new right-hand values. Subclasses parse the objective and
 * restrictions from their own fields and choose the result Intent through getPrepProxy. This class
 * handles the solve click and shows a dialog for malformed, invalid or missing input. The checkbox
 * listener builds the panel and resets the shared newRestrNums/newRestrRights lists. getPrepIntent
 * reads those lists pairwise by index and packs everything into a Bundle for
 * SimplexResultActivity.
 */
package com.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.android.AndroidUtils;
import com.alravel.utils.SignedDecimalKeyListener;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.alravel.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSimplexActivity extends SherlockActivity
		implements View.OnClickListener {

	/**
	 * onClick treats a null result as unfilled input and a NumberFormatException as malformed
	 * numbers.
	 */
	protected abstract ObjFunction getOf();

	/**
	 * onClick calls this first with false and, only if that succeeds, again with true, passing the
	 * second result as the canonical list.
	 */
	protected abstract List<Restriction> getRestrictionList(
			boolean isCanonicalResln) throws NumberFormatException;

	/**
	 * onClick starts any Intent returned here and shows the wrong-restriction-number dialog when
	 * it is null.
	 */
	protected abstract Intent getPrepProxy(ObjFunction of,
			ArrayList<Restriction> restrictionList,
			ArrayList<Restriction> canonRestrictionList);

	/**
	 * Parallel lists: entry i of newRestrNums pairs with entry i of newRestrRights. They are null
	 * until the new-solution box is first checked, so getNewSolInsLayout must not run before that.
	 */
	protected List<EditText> newRestrNums;
	protected List<EditText> newRestrRights;
	protected Button addAn;

	/**
	 * Builds one row of two signed-decimal fields and appends both fields to the ends of the two
	 * lists, keeping their indices aligned.
	 */
	protected LinearLayout getNewSolInsLayout(Activity thisAct) {
		LinearLayout insideLayout = new LinearLayout(thisAct);
		insideLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		insideLayout.setOrientation(LinearLayout.VERTICAL);
		TextView view1 = new TextView(thisAct);
		view1.setText(getString(R.string.res_numb) + " ");
		TextView view2 = new TextView(thisAct);
		view2.setText(getString(R.string.new_rvalue) + " ");
		EditText edView1 = new EditText(thisAct);
		edView1.setEms(5);
		edView1.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		EditText edView2 = new EditText(thisAct);
		edView2.setEms(5);
		edView2.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		insideLayout.addView(view1);
		insideLayout.addView(edView1);
		insideLayout.addView(view2);
		insideLayout.addView(edView2);
		edView1.setKeyListener(SignedDecimalKeyListener.getInstance());
		edView2.setKeyListener(SignedDecimalKeyListener.getInstance());
		newRestrNums.add(edView1);
		newRestrRights.add(edView2);
		return insideLayout;
	}

	/**
	 * Checking the box adds one input row plus the add button; each button click adds one more
	 * row, up to numRestr rows. Unchecking removes every child of layout except the first, so the
	 * first child must be a view that stays.
	 */
	protected CompoundButton.OnCheckedChangeListener getNewSolListener(
			final Activity thisAct, final LinearLayout layout, final int numRestr) {
		return new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Fresh lists on every check, so rows from an earlier check are never read.
					newRestrNums = new ArrayList<EditText>();
					newRestrRights = new ArrayList<EditText>();
					addAn = new Button(thisAct);
					addAn.setText(getString(R.string.add_an));
					addAn.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					addAn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View butt) {
							// Arguments evaluate left to right, so the size is read after the new
							// row has registered. With one existing row the size becomes 2,
							// putting the new row at index 2: after child 0 and row 1, just before
							// the button.
							layout.addView(getNewSolInsLayout(thisAct),
									newRestrRights.size());
							// Example with numRestr 3: the first row is added on check, the second
							// click brings the size to 3, and the button is disabled.
							if (newRestrRights.size() >= numRestr)
								((Button) butt).setEnabled(false);
						}
					});
					layout.addView(getNewSolInsLayout(thisAct));
					layout.addView(addAn);

				} else {
					// Clearing keeps the lists in step with the now empty panel, so getPrepIntent
					// sees no stale rows.
					layout.removeViews(1, layout.getChildCount() - 1);
					newRestrNums.clear();
					newRestrRights.clear();
				}

			}
		};
	}

	/**
	 * Returns null if any row is invalid: a number that does not parse, a number outside
	 * 1..restrictionList.size(), a repeated number, or a NumberFormatException from parsing the
	 * right-hand value. For example, with 3 restrictions, rows "2" and "2" fail on the second row.
	 */
	protected Intent getPrepIntent(ObjFunction of,
			ArrayList<Restriction> restrictionList,
			ArrayList<Restriction> canonRestrictionList, boolean performPostopt,
			boolean isNewSol, boolean comSimSolveCheckbox) {
		Intent intent = null;
		Bundle bundle = new Bundle();
		bundle.putSerializable("OF", of);
		bundle.putSerializable("restrictionList", restrictionList);
		bundle.putSerializable("canonRestrictionList", canonRestrictionList);
		bundle.putBoolean("performPostopt", performPostopt);
		bundle.putBoolean("isNewSol", isNewSol);
		bundle.putBoolean("ComSimSolveCheckbox", comSimSolveCheckbox);
		if (isNewSol) {
			ArrayList<Integer> restrNum = new ArrayList<Integer>();
			ArrayList<Double> newRestrRight = new ArrayList<Double>();
			Integer num;
			// The try block is the whole loop body, so a bad row aborts the loop with a null
			// result.
			for (int i = 0; i < newRestrNums.size(); i++)
				try {

					num = Integer.parseInt(newRestrNums.get(i).getText()
							.toString());
					// contains compares Integer values with equals, so duplicates are caught by
					// value and not by identity.
					if ((num > 0) && (num <= restrictionList.size())
							&& (!restrNum.contains(num))) {
						restrNum.add(num);
						newRestrRight.add(AndroidUtils.strToDouble(newRestrRights.get(i)
								.getText().toString()));
					} else
						return intent;
				} catch (NumberFormatException e) {
					return intent;
				}

			bundle.putSerializable("newRestrNums", restrNum);
			bundle.putSerializable("newRestrRights", newRestrRight);
		}
		intent = new Intent(this, SimplexResultActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public void onClick(View v) {
		ObjFunction of;
		List<Restriction> restrictionList;
		try {
			of = getOf();
			restrictionList = getRestrictionList(false);
		} catch (NumberFormatException e) {

			AlertDialog alertDialog = new AlertDialog.Builder(
					AbstractSimplexActivity.this).create();
			alertDialog.setTitle(getString(R.string.num_form));
			alertDialog.setMessage(getString(R.string.form_notice));
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
			return;
		}
		if ((restrictionList != null) && (of != null)) {
			List<Restriction> canonRestrictionList = getRestrictionList(true);
			// getRestrictionList must return ArrayList instances, or these casts throw
			// ClassCastException.
			Intent intent = getPrepProxy(of,
					(ArrayList<Restriction>) restrictionList,
					(ArrayList<Restriction>) canonRestrictionList);
			if (intent != null)
				startActivity(intent);
			else {
				AlertDialog alertDialog = new AlertDialog.Builder(
						AbstractSimplexActivity.this).create();
				alertDialog.setTitle(getString(R.string.wres_num));
				alertDialog.setMessage(getString(R.string.entres_num));
				alertDialog.setIcon(R.drawable.ic_launcher);
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				alertDialog.show();
			}
		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(
					AbstractSimplexActivity.this).create();
			alertDialog.setTitle(getString(R.string.enter_vals));
			alertDialog.setMessage(getString(R.string.fill_boxes));
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
		}
	}
}
