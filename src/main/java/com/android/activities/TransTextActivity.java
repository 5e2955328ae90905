/*
 * Parses a transport problem typed as comma-separated text and passes it to TransResultActivity.
 * onCreate connects the submit and help buttons and fills the primary method spinner from
 * R.array.methods. onClick reads the cost rows, then a supply line and a demand line. It builds a
 * TransportTable with a comment generator chosen by locale and checkbox. It packs the table, the
 * spinner position and the SecondMethod checkbox into the intent extras. Malformed input is
 * signalled as NumberFormatException and shows a format alert instead.
 */
package com.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.android.AndroidUtils;
import com.zalvavik.transport.comments.DefTransCommentsGenerator;
import com.zalvavik.transport.comments.TransResultComGenerator;
import com.zalvavik.transport.comments.TransportSolveEventListener;
import com.zalvavik.transport.comments.eng.EngCommentGenerator;
import com.zalvavik.transport.comments.rus.RusCommentGenerator;
import com.zalvavik.transport.comments.ukr.UkrCommentGenerator;
import com.zalvavik.transport.potentials.TransportTable;
import com.alravel.R;

public class TransTextActivity extends Activity
        implements android.view.View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textt);
        Button btn = (Button)findViewById(R.id.TextTransSubmitButton);
        btn.setOnClickListener(this);
        ImageButton helpButton = (ImageButton) findViewById(R.id.imgButtonTransText);
        helpButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
                String locale = getResources().getConfiguration().locale.getISO3Language();
                if(locale.equals("rus"))
                    intent.putExtra("help_url", "file:///android_asset/help/transText_ru.html");
                else if(locale.equals("ukr"))
                    intent.putExtra("help_url", "file:///android_asset/help/transText_uk.html");
                else
                    intent.putExtra("help_url", "file:///android_asset/help/transText_en.html");
                startActivity(intent);
            }
        });

        Spinner primSpinner = (Spinner) findViewById(R.id.primary_method_spinnerTT);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.methods, R.layout.spinner_view);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        primSpinner.setAdapter(adapter);
    }

    /**
     * Input layout: one cost row per line, then a line with one a value per row, then a line with
     * one b value per column; "1,2\n3,4\n10,20\n15,15" gives c of 2x2, a={10,20} and b={15,15}.
     */
    public void onClick(View v) {
        try
        {
            EditText et = (EditText)findViewById(R.id.TextTrans);
            String string = et.getText().toString();
            String[] lineSplit = string.split("\n");
            // Two cost rows plus the a and b lines are the minimum; fewer lines are reported as a
            // format error.
            if (lineSplit.length < 4)
                throw new NumberFormatException();
            // The row count is the line count minus the last two lines, and the column count comes
            // from the first line.
            int[][] c = new int[lineSplit.length-2][lineSplit[0].split(",").length];
            int[] a = new int[lineSplit.length-2];
            int[] b = new int[lineSplit[0].split(",").length];
            int problemSize = 2;
            for (int j = 0; j < c.length; j++)
            {
                String line = lineSplit[j];
                String[] indiv = line.split(",");
                // problemSize is overwritten by the first row's width, so every later row must
                // match it or the input is rejected as malformed.
                if (j == 0)
                    problemSize = indiv.length;
                if (indiv.length != problemSize)
                    throw new NumberFormatException();
                for (int i = 0; i < c[j].length; i++)
                {
                    // Values are not trimmed, so "1, 2" fails parsing and shows the format alert.
                    c[j][i] = Integer.parseInt(indiv[i]);
                }
            }
            // The two lines after the cost rows hold a and b; a must have one entry per row and b
            // one per column.
            String[] aSplit = lineSplit[c.length].split(",");
            String[] bSplit = lineSplit[c.length+1].split(",");
            if (bSplit.length != problemSize || aSplit.length != c.length)
                throw new NumberFormatException();
            for (int i = 0; i < c.length; i++)
            {
                a[i] = Integer.parseInt(aSplit[i]);
            }
            for (int i = 0; i < c[0].length; i++)
            {
                b[i] = Integer.parseInt(bSplit[i]);
            }
            TransportSolveEventListener solveEventListener;
            String locale;

            // English is the default; the rus and ukr language codes switch to their own
            // generators.
            solveEventListener = new EngCommentGenerator();
            locale = getResources().getConfiguration().locale.getISO3Language();
            if(locale.equals("rus")){
                solveEventListener = new RusCommentGenerator();
            }
            else if(locale.equals("ukr")){
                solveEventListener = new UkrCommentGenerator();
            }
            CheckBox comSol = (CheckBox)findViewById(R.id.ComSimSolveCheckboxTT);
            // When the comment checkbox is unchecked the chosen generator is wrapped in
            // TransResultComGenerator, and the cast requires it to be a DefTransCommentsGenerator.
            if (!comSol.isChecked())
                solveEventListener = new TransResultComGenerator((DefTransCommentsGenerator)solveEventListener);

            TransportTable tt = new TransportTable(c, a, b, solveEventListener);
            Spinner primSpinner = (Spinner)findViewById(R.id.primary_method_spinnerTT);
            CheckBox potentCB = (CheckBox)findViewById(R.id.SecondMethodTT);

            Bundle bundle = new Bundle();
            // The table travels as a Serializable extra, so it and its listener must be
            // serializable; TransResultActivity reads these three keys back.
            bundle.putSerializable("TransportTable", tt);
            bundle.putInt("PrimaryMethod", primSpinner.getSelectedItemPosition());
            bundle.putBoolean("SecondMethod", potentCB.isChecked());

            final Intent intent = new Intent(this, TransResultActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        catch(NumberFormatException nfe)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.num_form));
            alertDialog.setMessage(getString(R.string.form_notice));
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        }
    }
}
