/*
 * Reads a simplex problem from one multi-line text field and gives the parsed objective and
 * restrictions to the shared flow in AbstractSimplexActivity. The first line is the objective,
 * written as comma-separated coefficients followed by "min" or "max". Each later line is one
 * restriction: its coefficients, a sign and a right-hand side. getOf and getRestrictionList each
 * re-read and re-split the same field on their own. getPrepProxy adds the three option checkboxes
 * to the intent built by getPrepIntent, and the submit button's click goes to the base class.
 */
package com.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.AndroidUtils;
import com.zalvavik.simplex.math.restr.ObjFunction;
import com.zalvavik.simplex.math.restr.Restriction;
import com.zalvavik.simplex.math.restr.Util;
import com.alravel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Simplex text interface.
 * For entering, modifying and solving simplex tasks.
 * Data is entered via text input fields.
 */
public class SimplexTextActivity extends AbstractSimplexActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        CheckBox newSolCb = (CheckBox) findViewById(R.id.NewsolCheckboxT);
        final LinearLayout layout = (LinearLayout) findViewById(R.id.lpLayoutT);

        ImageButton help = (ImageButton) findViewById(R.id.helpSimpText);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent helpIntent = new Intent(
                        SimplexTextActivity.this.getApplicationContext(),
                        HelpActivity.class);
                // The ISO3 language code picks the help page: "rus" and "ukr" get their own pages,
                // and any other language falls back to English.
                String loc = getResources().getConfiguration().locale
                        .getISO3Language();
                if (loc.equals("rus")) {
                    helpIntent.putExtra("help_url",
                            "file:///android_asset/help/simplexText_ru.html");
                } else if (loc.equals("ukr")) {
                    helpIntent.putExtra("help_url",
                            "file:///android_asset/help/simplexText_uk.html");
                } else {
                    helpIntent.putExtra("help_url",
                            "file:///android_asset/help/simplexText_en.html");
                }
                SimplexTextActivity.this.startActivity(helpIntent);
            }
        });

        Button btn = (Button) findViewById(R.id.TextSubmitButton);
        // The submit click reaches this class's onClick, which only hands it to the base class.
        btn.setOnClickListener(this);

        // Attaching listener to the new-solution checkbox to bind some
		// actions to this event
        newSolCb.setOnCheckedChangeListener(getNewSolListener(this, layout, 2));
    }


    /**
     * Parses only the first line; the loop always breaks after one pass. Each field but the last
     * goes through Double.parseDouble and gets the name x1, x2 and so on. The last field must be
     * exactly "min" or "max", or a NumberFormatException is thrown. For example, "3,2,max" gives
     * coefficients [3.0, 2.0], variables [x1, x2] and minimum false. Empty text splits to one
     * empty field, which is neither word, so it throws. Trailing spaces after "min" or "max" also
     * throw.
     */
    @Override
    protected ObjFunction getOf() {
        EditText et = (EditText) findViewById(R.id.TextSimple);
        String s = et.getText().toString();
        String[] lineSplit = s.split("\n");

        List<String> vars = new ArrayList<String>();
        ObjFunction function = null;
        // only the first line holds the objective function
        for (String str : lineSplit) {

            String[] commaSplit = str.split(",");
            // Numbers the variables from 1 and is advanced once per coefficient, so the names line
            // up with the coefficient positions.
            int k = 1;
            boolean minimum = false;
            List<Double> coef = new ArrayList<Double>();
            for (int j = 0; j < commaSplit.length; j++) {
                if (j < commaSplit.length - 1) {
                    coef.add(Double.parseDouble(commaSplit[j]));
                    vars.add("x" + k++);
                } else if (j == commaSplit.length - 1) {
                    if (commaSplit[j].equals("min")) {
                        minimum = true;
                    } else if (commaSplit[j].equals("max")) {
                        minimum = false;
                    } else {
                        throw new NumberFormatException();
                    }
                }
            }
            function = new ObjFunction(coef, vars, minimum);
            break;
        }
        return function;
    }

    /* (non-Javadoc)
     * @see com.android.activities.AbstractSimplexActivity#getRestrictionList(boolean)
     */
    @Override
    protected List<Restriction> getRestrictionList(boolean canon) throws NumberFormatException {
        EditText et = (EditText) findViewById(R.id.TextSimple);
        String s = et.getText().toString();
        String[] lineSplit = s.split("\n");

        if (lineSplit.length < 3) {
            throw new NumberFormatException();
        }
        int problemSize = 2;
        // The column count comes from the first restriction line. The size check below makes it
        // equal problemSize for any input that passes.
        Double[][] coefs = new Double[lineSplit.length - 1][lineSplit[1].split(",").length - 2];
        String[] signs = new String[lineSplit.length - 1];
        Double[] rights = new Double[lineSplit.length - 1];

        int i = 0;
        for (String str : lineSplit) {
            if (i == 0) {
                String[] tmp = str.split(",");
                problemSize = tmp.length - 1;
            }
            if (i != 0) {
                String[] commaSplit = str.split(",");

                if (commaSplit.length - 2 != problemSize) {
                    throw new NumberFormatException();
                }
                for (int j = 0; j < commaSplit.length; j++) {
                    if (j < commaSplit.length - 2) {
                        coefs[i - 1][j] = Double.parseDouble(commaSplit[j]);
                    } else if (j == commaSplit.length - 2) {
                        // The words less, greater and equals are mapped to <=, >= and =. The
                        // symbols themselves are also accepted as they are, and anything else
                        // throws.
                        String sn = commaSplit[j];
                        if (sn.equals("less")) {
                            sn = "<=";
                        } else if (sn.equals("greater")) {
                            sn = ">=";
                        } else if (sn.equals("equals")) {
                            sn = "=";
                        }
                        if (!(sn.equals("<=") || sn.equals(">=") || sn.equals("="))) {
                            throw new NumberFormatException();
                        }
                        signs[i - 1] = sn;
                    } else {
                        // Only the final field reaches this branch, so it is always the right-hand
                        // side.
                        rights[i - 1] = Double.parseDouble(commaSplit[j]);
                    }
                }
            }
            i++;
        }

        // Builds the names x1..xn the same way getOf does, so restriction variables match the
        // objective's variables.
        String[] varsA = new String[coefs[0].length];
        for (i = 1; i <= coefs[0].length; i++) {
            varsA[i - 1] = "x" + i;
        }

        // canon is passed through unchanged, so Util decides what canonical form means.
        return Util.getRestrictionsList(varsA, coefs, signs, rights, canon);
    }

    /* (non-Javadoc)
     * @see com.android.activities.AbstractSimplexActivity#getPrepProxy(ObjFunction, ArrayList, ArrayList)
     */
    @Override
    protected Intent getPrepProxy(ObjFunction of,
                                  ArrayList<Restriction> rList, ArrayList<Restriction> canRList) {

        // Only the checked state of the three checkboxes is forwarded; the ObjFunction and both
        // restriction lists are passed to getPrepIntent as received.
        CheckBox cbpo = (CheckBox) findViewById(R.id.PostoptCheckboxT);
        CheckBox newSolCb = (CheckBox) findViewById(R.id.NewsolCheckboxT);
        CheckBox comSolCb = (CheckBox) findViewById(R.id.ComSimSolveCheckboxT);

        return getPrepIntent(of, rList, canRList, cbpo.isChecked(), newSolCb.isChecked(), comSolCb.isChecked());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
