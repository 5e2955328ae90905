/*
 * Lets the user enter a linear programming problem as a grid of text fields and turns it into the
 * objects the base simplex activity solves. The table has a header row of variable labels, an
 * objective row of coefficients followed by an arrow and a min/max spinner, and one row per
 * restriction with coefficients, a sign spinner and a right-hand side. The field arrays mirror
 * those views and must stay in step with them. Restriction i sits at table child i + 2. The column
 * and row buttons resize the arrays and the table together. Grid contents survive recreation
 * through a serializable snapshot. The dual button opens a new instance of this activity holding
 * the symmetric dual, labelled with y instead of x.
 */
package com.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.alravel.utils.SignedDecimalKeyListener;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.SimplexProblem;
import com.zalvavik.simplex.math.restr.Util;
import com.alravel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.fraction.Fraction;

public class LpActivity extends AbstractSimplexActivity implements
		View.OnClickListener {

	/**
	 * Objective coefficient fields, one per variable; its length always equals
	 * restrCoefs[0].length.
	 */
	private EditText[] objFuncCoef;
	/**
	 * Restriction coefficient fields indexed [restriction][variable]; its row count matches
	 * restrVals and restrRights.
	 */
	private EditText[][] restrCoefs;
	private EditText[] restrRights;
	private Spinner[] restrVals;
	private Spinner objFuncVal;
	/**
	 * When true, variable labels and names use y instead of x, as for a problem opened from the
	 * dual button.
	 */
	private boolean isY = false;

	/**
	 * Opens the help screen with a page chosen from the three-letter ISO language code; Russian
	 * and Ukrainian have their own pages.
	 */
	MenuItem.OnMenuItemClickListener HelpButtonClickListener = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(final MenuItem item) {
			final Intent intent = new Intent(getApplicationContext(),
					HelpActivity.class);

			final String locale = getResources().getConfiguration().locale
					.getISO3Language();
			if (locale.equals("rus")) {
				intent.putExtra("help_url", "file:///android_asset/help/lp_ru.html");
			} else if (locale.equals("ukr")) {
				intent.putExtra("help_url", "file:///android_asset/help/lp_uk.html");
			} else {
				// English is a default language
				intent.putExtra("help_url", "file:///android_asset/help/lp_en.html");
			}

			startActivity(intent);
			// Returns false, so the click is not reported as consumed.
			return false;
		}
	};

	/**
	 * Runs after onCreate has already built a grid sized from the same snapshot, so every array
	 * index below exists.
	 */
	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		final LpDataSerializable dataSerializable = (LpDataSerializable) savedInstanceState
				.getSerializable("dataSerializable");

		int i;
		for (i = 0; i < objFuncCoef.length; ++i) {
			objFuncCoef[i].setText(dataSerializable.objFuncCoefArr[i]);
		}

		// objFuncValArr holds a single spinner position despite its name.
		objFuncVal.setSelection(dataSerializable.objFuncValArr);

		for (i = 0; i < restrRights.length; ++i) {
			for (int j = 0; j < objFuncCoef.length; ++j) {
				restrCoefs[i][j].setText(dataSerializable.restrCoefsArr[i][j]);
			}
			restrRights[i].setText(dataSerializable.restrRightsArr[i]);
			restrVals[i].setSelection(dataSerializable.restrValsArr[i]);
		}
	}

	/**
	 * Copies field text and spinner positions into plain arrays so the grid can be rebuilt with
	 * the same shape and values.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		final LpDataSerializable dataSerializable = new LpDataSerializable();

		dataSerializable.objFuncCoefArr = new String[objFuncCoef.length];
		int i = 0;
		for (final EditText editText : objFuncCoef) {
			dataSerializable.objFuncCoefArr[i++] = editText.getText()
					.toString();
		}

		// Reads restrCoefs[0], so it relies on at least one restriction row existing.
		dataSerializable.restrCoefsArr = new String[restrCoefs.length][restrCoefs[0].length];
		for (i = 0; i < restrCoefs.length; ++i) {
			for (int j = 0; j < restrCoefs[0].length; ++j) {
				dataSerializable.restrCoefsArr[i][j] = restrCoefs[i][j]
						.getText().toString();
			}
		}

		dataSerializable.restrValsArr = new int[restrVals.length];
		i = 0;
		for (final Spinner spinner : restrVals) {
			dataSerializable.restrValsArr[i++] = spinner
					.getSelectedItemPosition();
		}

		dataSerializable.restrRightsArr = new String[restrRights.length];
		i = 0;
		for (final EditText editText : restrRights) {
			dataSerializable.restrRightsArr[i++] = editText.getText()
					.toString();
		}

		dataSerializable.objFuncValArr = objFuncVal.getSelectedItemPosition();

		outState.putSerializable("dataSerializable", dataSerializable);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		setTitle(AndroidUtils.getTitle());

		menu.add("Help")
				.setOnMenuItemClickListener(HelpButtonClickListener)
				.setIcon(android.R.drawable.ic_menu_help)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Applies the locale workaround before super.onCreate and setContentView, so resources
		// load in the chosen language.
		AndroidUtils.localeWorkAround(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lp);

		final CheckBox newSolCb = (CheckBox) findViewById(R.id.NewsolCheckbox);
		final LinearLayout layout = (LinearLayout) findViewById(R.id.lpLayout);

		final CheckBox cbpo = (CheckBox) findViewById(R.id.PostoptCheckbox);
		// Post-optimization starts checked only in the full version.
		cbpo.setChecked(!ResearchApp.IS_FREE);
		cbpo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton arg0,
					final boolean isChecked) {
				// Hiding the extra options also clears the new-solution box, so no hidden option
				// stays active.
				if (isChecked) {
					layout.setVisibility(View.VISIBLE);
				} else {
					newSolCb.setChecked(false);
					layout.setVisibility(View.INVISIBLE);
				}
			}
		});

		final Button btn = (Button) findViewById(R.id.Button02);
		btn.setOnClickListener(this);

		// Grid size precedence is saved state, then a passed SimplexProblem, then the VALX/VALY
		// extras. Saved state wins because it reflects columns or rows the user added or removed.
		final Bundle extras = this.getIntent().getExtras();
		int valX = extras.getInt("VALX");
		int valY = extras.getInt("VALY");
		isY = extras.getBoolean("isY");
		final SimplexProblem ser = (SimplexProblem) extras
				.getSerializable("SimplexProblem");
		if (ser != null) {
			valX = ser.getObjFunction().getVars().size();
			valY = ser.getRestrictionList().size();
		}
		if (savedInstanceState != null) {
			final LpDataSerializable saved = (LpDataSerializable) savedInstanceState
					.getSerializable("dataSerializable");
			valX = saved.objFuncCoefArr.length;
			valY = saved.restrRightsArr.length;
		}

		// createInterface must run before any listener below reads the field arrays.
		createInterface(valX, valY);

		final Button btn1 = (Button) findViewById(R.id.ButtonToDual);
		final LpActivity activity = this;

		btn1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The dual conversion is locked in the free version.
				if (ResearchApp.IS_FREE) {
					AndroidUtils.displayFreeAppAlert(activity,
							getString(R.string.free_not_title),
							getString(R.string.free_not_text),
							getString(R.string.order_full));
					return;
				}
				final ObjFunction of = getOf();
				List<Restriction> restrictionList;
				// A Throwable here comes from parsing text that is not a valid number; its message
				// is shown in the alert.
				try {
					restrictionList = getRestrictionList(false);
				} catch (Throwable ex) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							activity).create();
					alertDialog.setTitle(getString(R.string.num_form));
					alertDialog.setMessage(ex.getMessage());
					alertDialog.setIcon(R.drawable.ic_launcher);
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							});
					alertDialog.show();
					return;
				}

				// A null list or objective means some field was left empty.
				if (restrictionList != null && of != null) {
					try {
						// toDualSymm can reject the problem with IllegalArgumentException, which
						// is reported as a dual-conversion error.
						final SimplexProblem sp = new SimplexProblem(of,
								restrictionList).toDualSymm();
						final Intent intent = new Intent(getApplicationContext(),
								LpActivity.class);
						final Bundle bundle = new Bundle();
						bundle.putSerializable("SimplexProblem", sp);
						// The new instance receives the dual problem and switches its labels to y.
						bundle.putBoolean("isY", true);
						intent.putExtras(bundle);
						startActivity(intent);
					} catch(final IllegalArgumentException e) {
						final AlertDialog alertDialog = new AlertDialog.Builder(
								activity).create();
						alertDialog.setMessage(getString(R.string.dual_err));
						alertDialog.setIcon(R.drawable.ic_launcher);
						alertDialog.setButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int which) {
									}
								});
						alertDialog.show();
					}
				} else {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							activity).create();
					alertDialog.setTitle(getString(R.string.enter_vals));
					alertDialog.setMessage(getString(R.string.fill_boxes));
					alertDialog.setIcon(R.drawable.ic_launcher);
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							});
					alertDialog.show();
				}
			}
		});

		final TableLayout table = (TableLayout) findViewById(R.id.TableLayout02);

		final Button buttColAdd = (Button) findViewById(R.id.buttColAdd);
		buttColAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// checkVarCount gets the proposed size, so the grid grows only when that size is
				// accepted.
				if (AndroidUtils.checkVarCount(LpActivity.this,
						restrCoefs.length, restrCoefs[0].length + 1)) {
					final int cellSize = restrCoefs[0].length + 2 + 1;
					final EditText[][] newRestrCoefs = new EditText[restrCoefs.length][restrCoefs[0].length + 1];
					final EditText[] newObjFuncCoefs = new EditText[objFuncCoef.length + 1];
					final TextView t = getTextView(cellSize);
					// Each column gets the next number. With 3 variables the new label reads x4
					// and is inserted at index 3, after x3 and before the two trailing header
					// cells.
					t.setText(((isY) ? "  y" : "  x") + (objFuncCoef.length + 1) + "  ");

					((TableRow) table.getChildAt(0)).addView(t, restrCoefs[0].length);

					// Existing EditText objects are reused, so values already typed stay in place;
					// only the arrays are replaced.
					for (int i = 0; i < objFuncCoef.length; ++i) {
						newObjFuncCoefs[i] = objFuncCoef[i];
					}

					for (int i = 0; i < restrCoefs.length; ++i) {
						for (int j = 0; j < restrCoefs[0].length; ++j) {
							newRestrCoefs[i][j] = restrCoefs[i][j];
						}
						// Each new coefficient goes at index restrCoefs[0].length in its row, just
						// before the sign spinner.
						newRestrCoefs[i][restrCoefs[0].length] = getEditText(cellSize);

						((TableRow) table.getChildAt(i + 2)).addView(
								newRestrCoefs[i][restrCoefs[0].length],
								restrCoefs[0].length);
					}
					newObjFuncCoefs[objFuncCoef.length] = getEditText(cellSize);
					((TableRow) table.getChildAt(1)).addView(
							newObjFuncCoefs[objFuncCoef.length],
							restrCoefs[0].length);

					// The fields are reassigned only after every view is added, so the loops above
					// use the old sizes throughout.
					objFuncCoef = newObjFuncCoefs;
					restrCoefs = newRestrCoefs;
				}
			}
		});

		final Button buttColDel = (Button) findViewById(R.id.buttColDel);
		buttColDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (AndroidUtils.checkVarCount(LpActivity.this,
						restrCoefs.length, restrCoefs[0].length - 1)) {
					final int cellSize = restrCoefs[0].length + 2 + 1;
					final EditText[][] newRestrCoefs = new EditText[restrCoefs.length][restrCoefs[0].length - 1];
					final EditText[] newObjFuncCoefs = new EditText[objFuncCoef.length - 1];

					View namebar;

					// The last column is removed: the objective field from row 1, then each
					// restriction's last coefficient field.
					namebar = objFuncCoef[objFuncCoef.length - 1];
					((TableRow) table.getChildAt(1)).removeView(namebar);

					for (int i = 0; i < objFuncCoef.length - 1; ++i) {
						newObjFuncCoefs[i] = objFuncCoef[i];
					}

					for (int i = 0; i < restrCoefs.length; ++i) {
						for (int j = 0; j < restrCoefs[0].length - 1; ++j) {
							newRestrCoefs[i][j] = restrCoefs[i][j];
						}

						// objFuncCoef.length - 1 equals the last column index of restrCoefs,
						// because the arrays are still the old size here.
						namebar = restrCoefs[i][objFuncCoef.length - 1];
						((TableRow) table.getChildAt(i + 2)).removeView(namebar);
					}

					// The header label of the last variable sits at index objFuncCoef.length - 1
					// in row 0.
					namebar = ((TableRow) table.getChildAt(0))
							.getChildAt(objFuncCoef.length - 1);
					((TableRow) table.getChildAt(0)).removeView(namebar);

					objFuncCoef = newObjFuncCoefs;
					restrCoefs = newRestrCoefs;
				}
			}
		});

		final Button buttRowAdd = (Button) findViewById(R.id.buttRowAdd);
		buttRowAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (AndroidUtils.checkVarCount(LpActivity.this,
						restrCoefs.length + 1, restrCoefs[0].length)) {
					final int cellSize = restrCoefs[0].length + 2 + 1;
					final EditText[][] newRestrCoefs = new EditText[restrCoefs.length + 1][restrCoefs[0].length];
					final Spinner[] newRestrVals = new Spinner[restrVals.length + 1];
					final EditText[] newRestrRights = new EditText[restrRights.length + 1];
					for (int i = 0; i < restrCoefs.length; ++i) {
						for (int j = 0; j < restrCoefs[0].length; ++j) {
							newRestrCoefs[i][j] = restrCoefs[i][j];
						}
						newRestrVals[i] = restrVals[i];
						newRestrRights[i] = restrRights[i];
					}

					// A new restriction row is appended at the end of the table, matching index
					// restrCoefs.length + 2.
					final TableRow row = new TableRow(LpActivity.this);
					for (int j = 0; j < restrCoefs[0].length; ++j) {
						final EditText restrC = getEditText(cellSize);
						row.addView(restrC);
						newRestrCoefs[restrCoefs.length][j] = restrC;
					}
					final Spinner rVal = getSpinner(true);
					row.addView(rVal);
					newRestrVals[restrCoefs.length] = rVal;
					final EditText rightVal = getEditText(cellSize);
					row.addView(rightVal);
					newRestrRights[restrCoefs.length] = rightVal;
					table.addView(row, new TableLayout.LayoutParams(
							TableLayout.LayoutParams.FILL_PARENT,
							TableLayout.LayoutParams.FILL_PARENT));

					restrRights = newRestrRights;
					restrCoefs = newRestrCoefs;
					restrVals = newRestrVals;
				}
			}

		});

		final Button buttRowDel = (Button) findViewById(R.id.buttRowDel);
		buttRowDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (AndroidUtils.checkVarCount(LpActivity.this,
						restrCoefs.length - 1, restrCoefs[0].length)) {
					final int cellSize = restrCoefs[0].length + 2 + 1;
					final EditText[][] newRestrCoefs = new EditText[restrCoefs.length - 1][restrCoefs[0].length];
					final Spinner[] newRestrVals = new Spinner[restrVals.length - 1];
					final EditText[] newRestrRights = new EditText[restrRights.length - 1];
					for (int i = 0; i < restrCoefs.length - 1; ++i) {
						for (int j = 0; j < restrCoefs[0].length; ++j) {
							newRestrCoefs[i][j] = restrCoefs[i][j];
						}
						newRestrVals[i] = restrVals[i];
						newRestrRights[i] = restrRights[i];
					}

					// rows 0 and 1 hold the header and the objective function
					View namebar;
					// The last restriction is at table child restrRights.length + 1. With 3
					// restrictions the children run from 0 to 4, and child 4 is removed.
					namebar = table.getChildAt(restrRights.length + 1);
					table.removeView(namebar);

					restrRights = newRestrRights;
					restrCoefs = newRestrCoefs;
					restrVals = newRestrVals;
				}
			}
		});

		// When restoring, onRestoreInstanceState fills the fields instead, so the passed problem
		// would be overwritten anyway.
		if (ser != null && savedInstanceState == null) {
			populateInterface(ser);
		}

		// The listener receives the restriction count as it stands at the end of onCreate.
		final int numRestr = restrRights.length;
		newSolCb.setOnCheckedChangeListener(getNewSolListener(this, layout,
				numRestr));
	}

	/**
	 * Fills the grid from an existing problem. Each double passes through Fraction so it is shown
	 * in fraction form where AndroidUtils.fractionToStr does so.
	 */
	private void populateInterface(final SimplexProblem ser) {
		int i;
		for(i = 0; i < objFuncCoef.length; ++i) {
			objFuncCoef[i].setText(AndroidUtils.fractionToStr(new Fraction(ser.getObjFunction().getCoeficients().get(i))));
		}
		// Spinner position 0 means minimize and position 1 means maximize, the same positions
		// getOf reads back through the text "min".
		objFuncVal.setSelection(ser.getObjFunction().isMinimum() ? 0 : 1);

		for(i = 0; i < restrRights.length; ++i) {
			for(int j = 0; j < objFuncCoef.length; ++j) {
				restrCoefs[i][j].setText(AndroidUtils.fractionToStr(new Fraction(ser.getRestrictionList().get(i).getCoeficients().get(j))));
			}
			restrRights[i].setText(AndroidUtils.fractionToStr(new Fraction(ser.getRestrictionList().get(i).getRight())));
			// Sign "<=" selects position 0 and ">=" selects position 1; any other sign type
			// selects position 2.
			if(ser.getRestrictionList().get(i).getSignType().equals("<=")) {
				restrVals[i].setSelection(0);
			} else if (ser.getRestrictionList().get(i).getSignType().equals(">=")) {
				restrVals[i].setSelection(1);
			} else {
				restrVals[i].setSelection(2);
			}
		}
	}

	/**
	 * restType true gives the restriction-sign choices; false gives the objective type choices.
	 */
	private Spinner getSpinner(final boolean restType) {
		final Spinner spinner = new Spinner(LpActivity.this);
		final ArrayAdapter<CharSequence> adapter;
		if (restType) {
			adapter = ArrayAdapter.createFromResource(LpActivity.this,
					R.array.restr, R.layout.spinner_view);
		} else {
			adapter = ArrayAdapter.createFromResource(LpActivity.this,
					R.array.type, R.layout.spinner_view);
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		return spinner;
	}

	private TextView getTextView(final int cellSize) {
		final TextView t = new TextView(this);
		t.setGravity(Gravity.CENTER);
		t.setTextSize(this.getResources().getDimension(R.dimen.menu_text_size));
		return t;
	}

	private EditText getEditText(final int cellSize) {
		final EditText et = new EditText(this);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// Restricts typing to signed decimal input.
		et.setKeyListener(SignedDecimalKeyListener.getInstance());
		return et;
	}

	/**
	 * Builds all rows in order (header, objective, restrictions), so restriction i lands at table
	 * child i + 2.
	 */
	private void createInterface(final int vars, final int restr) {
		final int cellSize = vars + 2;
		final TableLayout table = (TableLayout) findViewById(R.id.TableLayout02);
		// The weight sum is one cell per variable plus two for the trailing columns.
		table.setWeightSum(cellSize);

		final TableRow first = new TableRow(this);
		for (int i = 1; i <= vars; ++i) {
			final TextView t = getTextView(cellSize);
			t.setText(((isY) ? "  y" : "  x") + i + "  ");
			first.addView(t);
		}
		// Two empty header cells sit above the arrow/sign column and the min-max/right-hand
		// column.
		first.addView(getTextView(cellSize));
		first.addView(getTextView(cellSize));
		table.addView(first, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT));

		objFuncCoef = new EditText[vars];
		restrCoefs = new EditText[restr][vars];
		restrVals = new Spinner[restr];
		restrRights = new EditText[restr];

		final TableRow objFunc = new TableRow(this);

		for (int i = 0; i < vars; ++i) {
			final EditText objFEt = getEditText(cellSize);
			objFunc.addView(objFEt);
			objFuncCoef[i] = objFEt;
		}

		final TextView t = getTextView(cellSize);
		t.setText("\u2192");
		t.setTextScaleX(3);
		objFunc.addView(t);

		final Spinner objFVal = getSpinner(false);
		objFunc.addView(objFVal);
		objFuncVal = objFVal;

		table.addView(objFunc, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.FILL_PARENT));

		for (int i = 0; i < restr; ++i) {
			final TableRow row = new TableRow(this);
			for (int j = 0; j < vars; ++j) {
				final EditText restrC = getEditText(cellSize);
				row.addView(restrC);
				restrCoefs[i][j] = restrC;
			}
			final Spinner rVal = getSpinner(true);
			row.addView(rVal);
			restrVals[i] = rVal;
			final EditText rightVal = getEditText(cellSize);
			row.addView(rightVal);
			restrRights[i] = rightVal;
			table.addView(row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.FILL_PARENT));
		}
	}

	/**
	 * Returns null as soon as any coefficient or right-hand field is empty. Non-empty text that
	 * does not parse throws NumberFormatException.
	 */
	@Override
	protected List<Restriction> getRestrictionList(final boolean canon) throws NumberFormatException {
		List<Restriction> list = null;
		final List<String> vars = new ArrayList<String>();
		int i;
		for (i = 0; i < objFuncCoef.length; ++i) {
			// Variable names are x1..xn or y1..yn, and they match the names getOf builds.
			vars.add(((isY) ? "y" : "x") + (i + 1));
		}
		final String[] varsA = new String[vars.size()];
		vars.toArray(varsA);
		final Double[][] coefs = new Double[restrCoefs.length][restrCoefs[0].length];
		for (i = 0; i < restrCoefs.length; ++i) {
			for (int j = 0; j < restrCoefs[0].length; ++j) {
				if (restrCoefs[i][j].getText().toString().isEmpty()) {
					return list;
				}
				coefs[i][j] = AndroidUtils.strToDouble(restrCoefs[i][j].getText()
						.toString());
			}
		}
		final String[] signs = new String[restrVals.length];
		for (i = 0; i < restrVals.length; ++i) {
			// The spinner shows math symbols, and the two inequality symbols are turned into the
			// ASCII forms the restriction code compares; any other entry passes through unchanged.
			String sig = restrVals[i].getSelectedItem().toString();
			if (sig.equals("\u2264")) {
				sig = "<=";
			} else if (sig.equals("\u2265")) {
				sig = ">=";
			}

			signs[i] = sig;
		}

		final Double[] rights = new Double[restrRights.length];
		for (i = 0; i < restrRights.length; ++i) {
			if (restrRights[i].getText().toString().isEmpty()) {
				return list;
			}

			rights[i] = AndroidUtils
					.strToDouble(restrRights[i].getText().toString());
		}

		// canon is passed through, so the same grid can yield the restrictions as typed or in
		// canonical form.
		list =  Util.getRestrictionsList(varsA, coefs,
				signs, rights, canon);
		return list;
	}

	/**
	 * Adds the post-optimization, new-solution and common-simplex checkbox states to the intent
	 * the base class prepares.
	 */
	@Override
    protected Intent getPrepProxy(final ObjFunction of, final ArrayList<Restriction> restrictionList, final ArrayList<Restriction> canonRestrictionList){
		final CheckBox cbpo = (CheckBox) findViewById(R.id.PostoptCheckbox);
		final CheckBox newSolCb = (CheckBox) findViewById(R.id.NewsolCheckbox);
		final CheckBox comSolCb = (CheckBox) findViewById(R.id.ComSimSolveCheckbox);
		return getPrepIntent(of, restrictionList, canonRestrictionList
				, cbpo.isChecked(), newSolCb.isChecked(), comSolCb.isChecked());
	}

	@Override
	protected ObjFunction getOf() {
		ObjFunction function = null;
		final List<Double> coeficients = new ArrayList<Double>();
		final List<String> vars = new ArrayList<String>();
		for (int i = 0; i < objFuncCoef.length; ++i) {
			if (objFuncCoef[i].getText().toString().isEmpty()) {
				return function;
			}

			coeficients.add(AndroidUtils.strToDouble(objFuncCoef[i].getText()
					.toString()));
			vars.add(((isY) ? "y" : "x") + (i + 1));
		}
		function = new ObjFunction(coeficients, vars, objFuncVal
				.getSelectedItem().toString().equals("min"));
		return function;
	}

	@Override
	public void onClick(final View v) {
		final CheckBox cbpo = (CheckBox) findViewById(R.id.PostoptCheckbox);
		if (ResearchApp.IS_FREE && cbpo.isChecked()) {
			AndroidUtils.displayFreeAppAlert(this,
					getString(R.string.free_not_title),
					getString(R.string.free_not_text),
					getString(R.string.order_full));
		} else {
			super.onClick(v);
		}

	}

	/**
	 * Snapshot of the grid stored in the instance-state Bundle; its array lengths also give the
	 * grid size when onCreate rebuilds it.
	 */
	static class LpDataSerializable implements Serializable {
		String[] objFuncCoefArr;
		int objFuncValArr;
		String[][] restrCoefsArr;
		String[] restrRightsArr;
		int[] restrValsArr;
	}
}
