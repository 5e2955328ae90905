/*
 * Reads a TransportTable from the intent extras, runs the solution steps on it and shows the HTML
 * gathered by its solve event listener in a WebView. The table is balanced first if getBalance is
 * nonzero. An initial plan is then built with the method chosen by the PrimaryMethod extra. When
 * SecondMethod is set, potential-method iterations run on an ExtendedTransportTable until
 * isOptimal holds. The progress bar reaches 5 and 20 during solving, and the rest follows page
 * loading.
 */
package com.android.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.TransSolveException;
import com.zalvavik.transport.comments.HtmlUtils;
import com.zalvavik.transport.comments.TransportSolveEventListener;
import com.zalvavik.transport.potentials.DeletingMethod;
import com.zalvavik.transport.potentials.ExtendedTransportTable;
import com.zalvavik.transport.potentials.TransportTable;
import com.alravel.R;

public class TransResultActivity extends ResultActivity {

    protected void formResult(final ProgressDialog progressBar)
    {
        Bundle extras = getIntent().getExtras();
        TransportTable tt = (TransportTable)extras.getSerializable("TransportTable");
        // Captured before balancing may replace tt; the potential method header and the HTML
        // rendered at the end both come from this instance.
        TransportSolveEventListener solveEventListener = tt.getSolveEventListener();
        final WebView myWebView = (WebView) findViewById(R.id.webview);
        try
        {

            tt.getSolveEventListener().stepHeader(0);
            int balanceValue = tt.getBalance();
            tt.getSolveEventListener().displayInitialTable(tt);
            tt.getSolveEventListener().checkAndAdjustBalanceHeader();
            tt.getSolveEventListener().checkAndAdjustBalance(balanceValue);
            if( balanceValue != 0)
            {
                // adjustBalance returns a table that replaces tt, so the later steps and the
                // exception wrapper work on the adjusted table.
                tt = tt.adjustBalance();
                tt.getSolveEventListener().displayInitialTable(tt);
            }

            tt.getSolveEventListener().stepHeader(1);
            // The index is the spinner position sent by the text input screen: 0 selects minCost,
            // 1 northWest and any other value fogel.
            if (extras.getInt("PrimaryMethod") == 0)
            {
                tt.minCost();
            }
            else if (extras.getInt("PrimaryMethod") == 1)
            {
                tt.northWest();
            }
            else
            {
                tt.fogel();
            }
            tt.getZ(true);

            progressBar.setProgress(5);

            if (extras.getBoolean("SecondMethod"))
            {
                tt.getSolveEventListener().stepHeader(2);
                ExtendedTransportTable ett = new ExtendedTransportTable(tt);
                solveEventListener.potentialMethodHeader();

                int iterCnt = 1;
                while ( ! ett.isOptimal() )
                {
                    tt.getSolveEventListener().iterationHeader(iterCnt);
                    ett.clear();
                    ett.setUAndV(iterCnt);
                    ett.setD(iterCnt);
                    // Optimality is checked again after the potentials and d are recomputed, so
                    // the final cost is reported and the loop ends before any cycle is built.
                    if ( ett.isOptimal() ) {
                        ett.getZ(false);
                        break;
                    }
                    // The cell from getMaxDIndex seeds DeletingMethod; deleting, buildDeltaCycle
                    // and setNewX run in this order before the new plan is copied back into ett.
                    DeletingMethod del = new DeletingMethod(ett.getX(), ett.getMaxDIndex(), tt.getSolveEventListener());
                    del.deleting();
                    del.buildDeltaCycle();
                    del.setNewX();
                    ett.setX( del.getX() );
                    // getZ gets true only after the first improvement and false after each later
                    // one.
                    if ( iterCnt == 1)
                    {
                        ett.getZ(true);
                    }
                    else
                    {
                        ett.getZ(false);
                    }
                    iterCnt++;
                }
            }
        } catch (Exception ex)
        {
            // Any failure during solving is rethrown wrapped together with the current table.
            throw new  TransSolveException(tt, ex);
        }
        progressBar.setProgress(20);

        myWebView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                // Page progress 0 to 100 is scaled into the 20 to 100 band, e.g. progress 50 gives
                // 40 + 20 = 60.
                progressBar.setProgress((int)(0.8*progress)+20);
                if (progress == 100) {
                    try {
                        progressBar.dismiss();
                    } catch (Exception ex){

                    }
                }
            }
        });
        progressBar.setMessage(getResources().getString(R.string.render_bar));

        myWebView.getSettings().setJavaScriptEnabled(true);
        // htmlData is an inherited field; the page is loaded with the asset folder as base URL, so
        // relative references resolve against the app's assets.
        htmlData = HtmlUtils.wrapForHtml( solveEventListener.getHtmlData() );
        myWebView.loadDataWithBaseURL("file:///android_asset/.", htmlData, "text/html", "UTF-8", null);
    }
}
