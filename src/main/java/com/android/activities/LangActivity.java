/*
 * First screen for choosing the interface language: it preselects a radio button from the current
 * locale, and Next applies the chosen locale to the app's resources, saves its code in the
 * lang_pref preferences and opens ChooserActivity. It also copies the stored animationOn flag into
 * MyAnimationView's static field before asking that view to redraw. Back presses are swallowed, so
 * Next is the only way on.
 */
package com.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.android.AndroidUtils;
import com.android.MyAnimationView;
import com.alravel.R;

import java.util.Locale;

public class LangActivity extends Activity {

    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final SharedPreferences settings = getSharedPreferences("lang_pref",
                MODE_PRIVATE);
        AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        // Set before invalidate() requests a redraw; false when the key was never stored.
        MyAnimationView.animationOn = settings.getBoolean("animationOn", false);
        MyAnimationView animationView = (MyAnimationView) findViewById(R.id.img1lang);
        animationView.invalidate();

        // Three-letter ISO language code, so the checks below compare against rus and ukr; any
        // other language selects the English button.
        String locale = getResources().getConfiguration().locale
                .getISO3Language();
        final RadioButton rus = (RadioButton) findViewById(R.id.radioRus);
        final RadioButton ukr = (RadioButton) findViewById(R.id.radioUkr);
        RadioButton eng = (RadioButton) findViewById(R.id.radioEng);

        if (locale.equals("rus")) {
            rus.setChecked(true);
        } else if (locale.equals("ukr")) {
            ukr.setChecked(true);
        } else
            eng.setChecked(true);

        Button btn = (Button) findViewById(R.id.buttonNext);
        final Activity activity = this;
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Two-letter codes are saved here, while the check above used three-letter ones;
                // for example the Ukrainian button maps to uk.
                String languageToLoad = "en";
                if (rus.isChecked()) {
                    languageToLoad = "ru";
                } else if (ukr.isChecked()) {
                    languageToLoad = "uk";
                }
                Locale locale = new Locale(languageToLoad);
                // Both the JVM default and the base context's resource configuration are changed,
                // so resources loaded afterwards use the new language.
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("languageToLoad", languageToLoad);
                // commit writes synchronously, so the value is stored before the next activity
                // starts.
                editor.commit();
                Intent intent = new Intent(activity, ChooserActivity.class);
                startActivity(intent);
            }
        });
    }

}
