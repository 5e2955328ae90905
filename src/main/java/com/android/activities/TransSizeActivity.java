/*
 * Collects the number of rows and columns for a transport problem, validates them and opens
 * TpActivity with them. onCreate sets up four buttons. The preferences button opens LangActivity
 * and finishes this screen. The help button opens a help page chosen by locale. The text input
 * button shows a free-version alert or opens TransTextActivity. The confirm button runs onClick,
 * which checks the fields in order: empty or zero-leading, then not an int, then the free-version
 * limit, then the 2 to 10 range.
 */
package com.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.alravel.R;

public class TransSizeActivity extends Activity implements android.view.View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transsize);
        ImageButton prefButton = (ImageButton)findViewById(R.id.imgButtonTransPref);
        prefButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent (getApplicationContext(), LangActivity.class);
                startActivity(intent);
                // Finishing here means that going back from LangActivity does not return to this
                // screen.
                finish();
            }
        });

        ImageButton helpButton = (ImageButton) findViewById(R.id.imgButtonTrans);
        helpButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
                // The three-letter language code picks the page: rus and ukr get localized help,
                // and any other language gets the English page.
                String locale = getResources().getConfiguration().locale.getISO3Language();
                if(locale.equals("rus"))
                    intent.putExtra("help_url", "file:///android_asset/help/trans_ru.html");
                else if(locale.equals("ukr"))
                    intent.putExtra("help_url", "file:///android_asset/help/trans_uk.html");
                else
                    intent.putExtra("help_url", "file:///android_asset/help/trans_en.html");
                startActivity(intent);
            }
        });
        Button textInput = (Button)findViewById(R.id.textInputTT);
        final Activity activity = this;
        textInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // In the free build, text input is blocked by an upgrade alert instead of opening
                // TransTextActivity.
                if(ResearchApp.IS_FREE)
                {
                    AndroidUtils.displayFreeAppAlert(activity,
                            getString(R.string.free_not_title),
                            getString(R.string.free_not_text),
                            getString(R.string.order_full));
                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), TransTextActivity.class);
                    startActivity(intent);
                }
            }
        });
        Button btn = (Button)findViewById(R.id.consbuttontrans);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        EditText et1 = (EditText)findViewById(R.id.tmeditText1);
        EditText et2 = (EditText)findViewById(R.id.tmeditText2);
        // A leading 0 rejects both "0" and padded values such as "05"; empty fields are rejected
        // before any parsing.
        if((et1.getText().toString().isEmpty())||(et2.getText().toString().isEmpty())||
                (et1.getText().toString().startsWith("0"))||(et2.getText().toString().startsWith("0")))
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.enter_vals));
            alertDialog.setMessage(getString(R.string.fill_boxes));
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            return;
        }
        try
        {
            // Parsed only to validate; non-digit text or values beyond the int range fall into the
            // same alert as empty fields.
            Integer.parseInt(et1.getText().toString());
            Integer.parseInt(et2.getText().toString());
        }
        catch(NumberFormatException e){

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.enter_vals));
            alertDialog.setMessage(getString(R.string.fill_boxes));
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            return;
        }

        // The free-size limit is checked before the range, so in the free build an oversized value
        // gets the upgrade alert rather than the range message.
        if (ResearchApp.IS_FREE && (Integer.parseInt(et1.getText().toString()) > ResearchApp.MAX_FREE_TP_SIZE ||
                Integer.parseInt(et2.getText().toString()) > ResearchApp.MAX_FREE_TP_SIZE))
        {
            AndroidUtils.displayFreeAppAlert(this, getString(R.string.free_not_title),
                    getString(R.string.free_tp_warn), getString(R.string.order_full));
        }

        else if((Integer.parseInt(et1.getText().toString()) > 10)||(Integer.parseInt(et2.getText().toString()) > 10)||(Integer.parseInt(et1.getText().toString()) < 2)||(Integer.parseInt(et2.getText().toString()) < 2)){

            // Reached when either value lies outside 2 to 10, e.g. 11, or a negative number such
            // as -3, which passes the leading-zero check.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(getString(R.string.max_num));
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();

        }
        else
        {
            // The first field becomes VALY and the second VALX; entering 3 and 4 sends VALY=3 and
            // VALX=4.
            int valy = Integer.parseInt(et1.getText().toString());
            int valx = Integer.parseInt(et2.getText().toString());
            Intent intent = new Intent (getApplicationContext(), TpActivity.class);
            intent.putExtra("VALX", valx);
            intent.putExtra("VALY", valy);
            startActivity(intent);
        }
    }
}
