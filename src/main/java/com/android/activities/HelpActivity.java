package com.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.android.AndroidUtils;
import com.alravel.R;

public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
        Bundle extras = getIntent().getExtras();
        WebView myWebView = (WebView) findViewById(R.id.helpwebview);
        // The intent must carry extras with help_url; getExtras returns null when there are none.
        myWebView.loadUrl(extras.getString("help_url"));
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		final Button bt = (Button) findViewById(R.id.buttonBackHelp);
		bt.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  onBackPressed();
		          finish();
			  }
		});
		
    }
}
