/*
 * Builds an editable grid for a transport problem: a table of cost fields cCoefs, one A field at
 * the end of each row and one B field under each column. The grid size comes from the intent
 * extras VALX (columns) and VALY (rows), or from the saved field texts when the activity is
 * recreated. Four buttons add or remove the last column or row, and they keep the three field
 * arrays and the TableLayout children in step. On solve, every field is parsed as an int into a
 * TransportTable that gets a locale-chosen comment listener. That table is passed with the chosen
 * methods to TransResultActivity.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.alravel.utils.SignedDecimalKeyListener;
import com.zalvavik.transport.comments.DefTransCommentsGenerator;
import com.zalvavik.transport.comments.TransResultComGenerator;
import com.zalvavik.transport.comments.TransportSolveEventListener;
import com.zalvavik.transport.comments.eng.EngCommentGenerator;
import com.zalvavik.transport.comments.rus.RusCommentGenerator;
import com.zalvavik.transport.comments.ukr.UkrCommentGenerator;
import com.zalvavik.transport.potentials.TransportTable;
import com.alravel.R;

import java.io.Serializable;

/**
 * Transport problem entry form activity.
 */
public class TpActivity extends SherlockActivity implements View.OnClickListener {
	/**
	 * Indexed [row][column]; its size must stay aCoefs.length by bCoefs.length. The button
	 * handlers replace all three arrays together to keep this true.
	 */
	private EditText[][] cCoefs;
	private EditText[] bCoefs;
	private EditText[] aCoefs;

    /**
     * Opens the help page chosen by the ISO3 language code, with English as the fallback, and
     * returns false.
     */
    MenuItem.OnMenuItemClickListener HelpButtonClickListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            Intent tpHelpIntent = new Intent(
                    TpActivity.this.getApplicationContext(),
                    HelpActivity.class);
            String loc = getResources().getConfiguration().locale
                    .getISO3Language();
            if (loc.equals("rus")) {
                tpHelpIntent.putExtra("help_url",
                        "file:///android_asset/help/tp_ru.html");
            } else if (loc.equals("ukr")) {
                tpHelpIntent.putExtra("help_url",
                        "file:///android_asset/help/tp_uk.html");
            } else {
                tpHelpIntent.putExtra("help_url",
                        "file:///android_asset/help/tp_en.html");
            }
            TpActivity.this.startActivity(tpHelpIntent);
            return false;
        }
    };
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setTitle(AndroidUtils.getTitle());
        menu.add("Help").setOnMenuItemClickListener(HelpButtonClickListener)
                .setIcon(android.R.drawable.ic_menu_help).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * A plain string snapshot of every field. Its array lengths also set the grid size when
	 * onCreate rebuilds after recreation.
	 */
	static class TpDataSerializable implements Serializable {
		String[][] cCoefsArr;
		String[] aCoefArr;
		String[] bCoefArr;
	}

	/**
	 * Android calls this after onCreate, which has already rebuilt the grid from the same saved
	 * lengths, so every index here has a matching field.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		TpDataSerializable tpDataSerializable = (TpDataSerializable) savedInstanceState
				.getSerializable("tpDataSerializable");

		for (int i = 0; i < cCoefs.length; i++) {
			for (int j = 0; j < cCoefs[0].length; j++) {
				cCoefs[i][j].setText(tpDataSerializable.cCoefsArr[i][j]);
			}
		}

		for (int i = 0; i < aCoefs.length; i++) {
			aCoefs[i].setText(tpDataSerializable.aCoefArr[i]);
		}

		for (int i = 0; i < bCoefs.length; i++) {
			bCoefs[i].setText(tpDataSerializable.bCoefArr[i]);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		TpDataSerializable tpDataSerializable = new TpDataSerializable();
		// Reading cCoefs[0] relies on the grid having at least one row.
		tpDataSerializable.cCoefsArr = new String[cCoefs.length][cCoefs[0].length];
		tpDataSerializable.aCoefArr = new String[aCoefs.length];
		tpDataSerializable.bCoefArr = new String[bCoefs.length];

		for (int i = 0; i < cCoefs.length; i++) {
			for (int j = 0; j < cCoefs[0].length; j++) {
				tpDataSerializable.cCoefsArr[i][j] = cCoefs[i][j].getText()
						.toString();
			}
		}

		for (int i = 0; i < aCoefs.length; i++) {
			tpDataSerializable.aCoefArr[i] = aCoefs[i].getText().toString();
		}

		for (int i = 0; i < bCoefs.length; i++) {
			tpDataSerializable.bCoefArr[i] = bCoefs[i].getText().toString();
		}

		// The snapshot is stored before super.onSaveInstanceState so both end up in the same
		// bundle.
		outState.putSerializable("tpDataSerializable", tpDataSerializable);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidUtils.localeWorkAround(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tp);

		Button NewSolveTrans = (Button) findViewById(R.id.ButtonSolveTrans);
		NewSolveTrans.setOnClickListener(this);

		Bundle arg = getIntent().getExtras();
		int VALX = arg.getInt("VALX");
		int VALY = arg.getInt("VALY");
		// The saved lengths override the extras because the buttons may have resized the grid.
		// bCoefArr has one entry per column and aCoefArr one per row.
		if (savedInstanceState != null) {
			TpDataSerializable saved = (TpDataSerializable) savedInstanceState
					.getSerializable("tpDataSerializable");
			VALX = saved.bCoefArr.length;
			VALY = saved.aCoefArr.length;
		}

		createInterface(VALX, VALY);

		final TableLayout table = (TableLayout) findViewById(R.id.TableLayout228);

		Button buttColAdd = (Button) findViewById(R.id.buttColAdd);
		buttColAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// checkVarCountTrans is asked about the size after the change, and the grid
				// changes only if it returns true. Table child 0 is the header, so cost row i is
				// child i+1. Inside a row, index 0 is the A label and indexes 1..cols hold the
				// cost fields. For example, with cols = 3 the new field goes in at index 4, just
				// before the row's A field.
				if (AndroidUtils.checkVarCountTrans(TpActivity.this,
						cCoefs.length, cCoefs[0].length + 1)) {
					EditText[][] newC = new EditText[cCoefs.length][cCoefs[0].length + 1];
					EditText[] newB = new EditText[bCoefs.length + 1];
					for (int i = 0; i < cCoefs.length; i++) {
						for (int j = 0; j < cCoefs[0].length; j++)
							newC[i][j] = cCoefs[i][j];
						newC[i][cCoefs[0].length] = getEditText();
						((TableRow) table.getChildAt(i + 1)).addView(
								newC[i][cCoefs[0].length], cCoefs[0].length + 1);
					}
					for (int i = 0; i < bCoefs.length; i++)
						newB[i] = bCoefs[i];
					// Valid because bCoefs.length equals the current column count, so this fills
					// the one new slot.
					newB[cCoefs[0].length] = getEditText();
					TextView tw = new TextView(TpActivity.this);
					// The new header label goes in at cols + 1, after the last B label and before
					// the trailing num label.
					tw.setText("  B" + (cCoefs[0].length + 1) + "  ");
					tw.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					((TableRow) table.getChildAt(cCoefs.length + 1)).addView(
							newB[cCoefs[0].length], cCoefs[0].length + 1);
					((TableRow) table.getChildAt(0)).addView(tw,
							cCoefs[0].length + 1);
					// The arrays are swapped only after all view inserts, because those inserts
					// use the old sizes.
					cCoefs = newC;
					bCoefs = newB;
				}
			}
		});

		Button buttColDel = (Button) findViewById(R.id.buttColDel);
		buttColDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes child index cols from each cost row, the header and the last row, which
				// is always the last column. For example, with cols = 3 it removes the third cost
				// field of each row, the B3 label and the third B field. Index 0 of each row is
				// its label.
				if (AndroidUtils.checkVarCountTrans(TpActivity.this,
						cCoefs.length, cCoefs[0].length - 1)) {
					EditText[][] newC = new EditText[cCoefs.length][cCoefs[0].length - 1];
					EditText[] newB = new EditText[bCoefs.length - 1];
					for (int i = 0; i < cCoefs.length; i++) {
						for (int j = 0; j < cCoefs[0].length - 1; j++)
							newC[i][j] = cCoefs[i][j];
						View namebar = ((TableRow) table.getChildAt(i + 1))
								.getChildAt(cCoefs[0].length);
						((TableRow) table.getChildAt(i + 1))
								.removeView(namebar);
					}
					for (int i = 0; i < bCoefs.length - 1; i++)
						newB[i] = bCoefs[i];
					View namebar = ((TableRow) table.getChildAt(0))
							.getChildAt(cCoefs[0].length);
					((TableRow) table.getChildAt(0)).removeView(namebar);
					namebar = ((TableRow) table.getChildAt(cCoefs.length + 1))
							.getChildAt(cCoefs[0].length);
					((TableRow) table.getChildAt(cCoefs.length + 1))
							.removeView(namebar);
					cCoefs = newC;
					bCoefs = newB;
				}
			}

		});

		Button buttRowDel = (Button) findViewById(R.id.buttRowDel);
		buttRowDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Rows 1..m of the table are the cost rows, so child index aCoefs.length is the
				// last one. For example, with m = 3 it removes row A3 and leaves the B row at
				// index 4 in place.
				if (AndroidUtils.checkVarCountTrans(
						TpActivity.this,
						cCoefs.length - 1,
						cCoefs[0].length)) {
					EditText[][] newC = new EditText[cCoefs.length - 1][cCoefs[0].length];
					EditText[] newA = new EditText[aCoefs.length - 1];
					for (int i = 0; i < cCoefs.length - 1; i++) {
						for (int j = 0; j < cCoefs[0].length; j++)
							newC[i][j] = cCoefs[i][j];
					}
					for (int i = 0; i < aCoefs.length - 1; i++)
						newA[i] = aCoefs[i];
					View namebar = table.getChildAt(aCoefs.length);
					table.removeView(namebar);
					cCoefs = newC;
					aCoefs = newA;
				}
			}
		});

		Button buttRowAdd = (Button) findViewById(R.id.buttRowAdd);
		buttRowAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AndroidUtils.checkVarCountTrans(
						TpActivity.this,
						cCoefs.length + 1,
						cCoefs[0].length)) {
					// The new row gets the label A(m+1), one cost field per column and an A field.
					// It is inserted at index m + 1, between the last cost row and the B row.
					EditText[][] newC = new EditText[cCoefs.length + 1][cCoefs[0].length];
					EditText[] newA = new EditText[aCoefs.length + 1];
					for (int i = 0; i < cCoefs.length; i++) {
						for (int j = 0; j < cCoefs[0].length; j++)
							newC[i][j] = cCoefs[i][j];
					}
					for (int i = 0; i < aCoefs.length; i++)
						newA[i] = aCoefs[i];
					TableRow row = new TableRow(TpActivity.this);
					TextView tw = new TextView(TpActivity.this);
					tw.setText("A" + (cCoefs.length + 1));
					tw.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					row.addView(tw);
					for (int j = 0; j < cCoefs[0].length; j++) {
						newC[cCoefs.length][j] = getEditText();
						row.addView(newC[cCoefs.length][j]);
					}
					newA[aCoefs.length] = getEditText();
					row.addView(newA[aCoefs.length]);
					table.addView(row, aCoefs.length + 1);
					cCoefs = newC;
					aCoefs = newA;
				}
			}
		});
		
		Spinner primSpinner = (Spinner) findViewById(R.id.primary_method_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				TpActivity.this, R.array.methods,
				R.layout.spinner_view);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		primSpinner.setAdapter(adapter);
	}

	/**
	 * Every input field gets a signed-decimal key listener and no full-screen extract editor.
	 * onClick parses with Integer.parseInt, so text with a decimal point ends in the fill-boxes
	 * alert.
	 */
	private EditText getEditText() {
		EditText et = new EditText(this);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		et.setKeyListener(SignedDecimalKeyListener.getInstance());
		return et;
	}

	/**
	 * Lays the table out as a header row, VALY cost rows and a final B row. Later index arithmetic
	 * in the button handlers depends on this order.
	 */
	private void createInterface(int VALX, int VALY) {
		aCoefs = new EditText[VALY];
		bCoefs = new EditText[VALX];
		cCoefs = new EditText[VALY][VALX];

		TableLayout table = (TableLayout) findViewById(R.id.TableLayout228);
		TableRow first = new TableRow(this);
		// Empty corner cell above the A labels, so each B label sits over its column of cost
		// fields.
		first.addView(new TextView(this));
		for (int i = 0; i < VALX; i++) {
			TextView tv = new TextView(this);
			tv.setText("  B" + (i + 1) + "  ");
			tv.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.BOTTOM);
			first.addView(tv);
		}
		// The trailing header label from R.string.num heads the A column.
		TextView tv = new TextView(this);
		tv.setText(getString(R.string.num));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		first.addView(tv);
		table.addView(first);
		for (int i = 0; i < VALY; i++) {
			TableRow tr = new TableRow(this);
			TextView tv1 = new TextView(this);
			tv1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			tv1.setText("A" + (i + 1));
			tr.addView(tv1);
			for (int j = 0; j < VALX; j++) {
				EditText et = getEditText();
				cCoefs[i][j] = et;
				tr.addView(et);
			}
			{
				// Added after the cost fields, so each row's A field sits at index VALX + 1.
				EditText et = getEditText();
				tr.addView(et);
				aCoefs[i] = et;
			}
			table.addView(tr);
		}
		TableRow last = new TableRow(this);
		TextView tv1 = new TextView(this);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		tv1.setText(getString(R.string.num));
		last.addView(tv1);
		for (int j = 0; j < VALX; j++) {
			EditText et = getEditText();
			bCoefs[j] = et;
			last.addView(et);
		}
		table.addView(last);
	}

	/**
	 * Any empty or non-integer field throws NumberFormatException, which is caught below and shows
	 * an alert instead of solving.
	 */
	@Override
	public void onClick(View v) {
		try {
			int[] a = new int[aCoefs.length];
			int[] b = new int[bCoefs.length];
			int[][] c = new int[aCoefs.length][bCoefs.length];
			for (int i = 0; i < aCoefs.length; i++)
				a[i] = Integer.parseInt(aCoefs[i].getText().toString());
			for (int i = 0; i < bCoefs.length; i++)
				b[i] = Integer.parseInt(bCoefs[i].getText().toString());
			for (int i = 0; i < aCoefs.length; i++)
				for (int j = 0; j < bCoefs.length; j++)
					c[i][j] = Integer.parseInt(cCoefs[i][j].getText()
							.toString());
			// English is the default; only "rus" and "ukr" replace it.
			TransportSolveEventListener solveEventListener = new EngCommentGenerator();
			String loc = getResources().getConfiguration().locale
					.getISO3Language();
			if (loc.equals("rus")) {
				solveEventListener = new RusCommentGenerator();
			} else if (loc.equals("ukr")) {
				solveEventListener = new UkrCommentGenerator();
			}
			
			CheckBox comSol = (CheckBox) findViewById(R.id.ComSimSolveCheckboxT);
			// When the checkbox is unchecked, the listener is wrapped in TransResultComGenerator.
			// The cast assumes each of the three generators above is a DefTransCommentsGenerator.
			if (!comSol.isChecked()) {
				solveEventListener = new TransResultComGenerator((DefTransCommentsGenerator)solveEventListener);
			}
			
			TransportTable tt = new TransportTable(c, a, b, solveEventListener);
			Spinner primSpinner = (Spinner) findViewById(R.id.primary_method_spinner);
			CheckBox potentCB = (CheckBox) findViewById(R.id.SecondMethod);
			// In the free build, spinner position 2 of R.array.methods only shows the upgrade
			// alert, and the result activity is not started.
			if (ResearchApp.IS_FREE && primSpinner.getSelectedItemPosition() == 2){
				AndroidUtils.displayFreeAppAlert(this,
						getString(R.string.free_not_title),
						getString(R.string.free_vogel_warn),
						getString(R.string.order_full));		
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("TransportTable", tt);
				// The spinner's index is passed, not its text, so the receiver must read the same
				// order as R.array.methods.
				bundle.putInt("PrimaryMethod", primSpinner.getSelectedItemPosition());
				bundle.putBoolean("SecondMethod", potentCB.isChecked());
				Intent intent = new Intent(TpActivity.this,
						TransResultActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}			
		} catch (NumberFormatException e) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getString(R.string.enter_vals));
			alertDialog.setMessage(getString(R.string.fill_boxes));
			alertDialog.setIcon(R.drawable.ic_launcher);
			// The listener is empty, so OK only dismisses the dialog and leaves the fields as they
			// were.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
		}
	}
}
