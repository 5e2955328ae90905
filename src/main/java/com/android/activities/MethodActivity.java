package com.android.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.alravel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class MethodActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
    	AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
        // Two-letter language code used both for the page name and for the PDF asset names; for
        // example en gives method_en.html.
        final String locale = getResources().getConfiguration().locale.getLanguage();
        WebView myWebView = (WebView) findViewById(R.id.helpwebview);
        myWebView.setWebViewClient(new WebViewClient() {
        	@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Returning true tells the WebView the app handled the link; false lets it load
        		// the URL itself.
        		boolean res = false;
        		if (url.startsWith("simplex://")) {
        			if (url.equals("simplex://buy")) {
        				if (ResearchApp.IS_FREE) {
        		        	AndroidUtils.displayFreeAppAlert(MethodActivity.this, getString(R.string.free_not_title), getString(R.string.free_not_text), getString(R.string.order_full));
        		        	return false;
        		        }
        				Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
        		        intent.putExtra("help_url", "file:///android_asset/help/links.html");
        		        startActivity(intent);        				
        			} else if (url.startsWith("simplex://part")) {
        				String part = url.substring(url.lastIndexOf('/') + 1);
        				File myFilesDir = null;
        				try { 
        					// Without mounted external storage the folder goes under the data
        					// directory, otherwise under external storage; mkdir creates only the
        					// last level.
        					if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { 
        						// Create directory on the phone
        						myFilesDir = new File(Environment.getDataDirectory() + "/SimplexPdf/"); 
        						if (!myFilesDir.exists()) { 
        							myFilesDir.mkdir(); 
        						} 

        					} else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { 
        						// Create directory on the SD card
        						myFilesDir = new File(Environment.getExternalStorageDirectory() + "/SimplexPdf/"); 

        						if (!myFilesDir.exists()) { 
        							myFilesDir.mkdir(); 
        						} 
        					}
        					File myFile = new File(myFilesDir.getAbsolutePath(), part + "_" + locale + ".pdf");
							AssetManager mgr = getAssets();
							// try-with-resources closes both streams even if the copy fails; a
							// missing asset throws IOException, which the outer catch reports in a
							// toast.
							try (InputStream ims = mgr.open("help/" + part + "_" + locale + ".pdf");
									FileOutputStream fout = new FileOutputStream(myFile)) {
								IOUtils.copy(ims, fout);
							}
        					myFile.deleteOnExit();

        					Intent target = new Intent(Intent.ACTION_VIEW);
        					target.setDataAndType(Uri.fromFile(myFile), "application/pdf");
        					// The chooser lists apps registered for application/pdf; if none can
        					// be started, ActivityNotFoundException is caught and nothing is
        					// shown.
        					Intent intent = Intent.createChooser(target, "Open File");
        					try {
        						startActivity(intent);
        					} catch (ActivityNotFoundException e) { 
        					}
        				} catch (IOException e) { 
        					e.printStackTrace();
        					Toast.makeText(MethodActivity.this, "Can't open " + part + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        				} 
        			}
        			res = true;
        		}
        		return res;
            }
        });
	    // The client is set before loading, so links on the first page already pass through it.
	    myWebView.loadUrl("file:///android_asset/help/method_" + locale + ".html");
   }
}
