/*
 * Application entry point that holds edition flags and free-edition size limits, and installs
 * crash reporting with a custom report sender at startup.
 */
package com.android;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public class ResearchApp extends Application {
	  /**
	   * Read by the size checks and the title to pick free-edition behaviour.
	   */
	  public static boolean IS_FREE = false;
	  public static int MAX_FREE_LP_VARS = 2;
	  public static int MAX_FREE_LP_RESTR = 4;
	  public static int MAX_FREE_TP_SIZE = 3;
	  @Override
	    public void onCreate() {
	     super.onCreate();
	        // The following line triggers the initialization of ACRA
	     ACRA.init(this);
	     SendGridSender yourSender = new SendGridSender();
	     ACRA.getErrorReporter().setReportSender(yourSender);
	    }
}
