/*
 * Static helpers shared by the app's screens. They apply a saved language choice and check problem
 * sizes against fixed bounds and free-edition limits, showing an error dialog or opening the
 * purchase screen when a check fails. They also build rainbow hex colours, parse and format
 * numbers and fractions, and copy top-level asset files into a directory on disk or into a zip
 * stream.
 */
package com.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;

import com.android.activities.BuyActivity;
import com.alravel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.math3.fraction.Fraction;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class AndroidUtils {
	/**
	 * Reads the stored language code, where "NON" means none was saved, and makes it the JVM
	 * default and the activity's resource locale. Only resources looked up after this call use the
	 * new locale.
	 */
	static public void localeWorkAround(Activity act) {
		SharedPreferences prefs = act.getSharedPreferences("lang_pref", Context.MODE_PRIVATE);
		String locStr = prefs.getString("languageToLoad", "NON");
		if (!locStr.equals("NON")) {
			Locale locale = new Locale(locStr); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			act.getBaseContext().getResources().updateConfiguration(config, 
					act.getBaseContext().getResources().getDisplayMetrics());
		}
	}
	/**
	 * Accepts only when both counts lie in 2..10 and, in the free edition, neither exceeds
	 * MAX_FREE_TP_SIZE; e.g. 4 variables and 3 restrictions in the free edition fail on 4 > 3. A
	 * failure shows a dialog or opens the purchase screen and returns false.
	 */
	static public boolean checkVarCountTrans(Context context, int varCount, int restrCount){
		boolean result = false;
		if(restrCount > 10  || varCount > 10 ||
			restrCount < 2 || varCount < 2)
		{
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(context.getString(R.string.max_num));
			alertDialog.setIcon(R.drawable.ic_launcher);
			// The listener does nothing, so the button only closes the dialog.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) {
			  }
			});
			alertDialog.show();
		}
		else if(ResearchApp.IS_FREE && (varCount > ResearchApp.MAX_FREE_TP_SIZE || 
										restrCount > ResearchApp.MAX_FREE_TP_SIZE))
			{
				// The free-limit branch casts the context, so callers must pass an Activity here.
				Activity thisAct = (Activity)context;
				AndroidUtils.displayFreeAppAlert(thisAct, context.getString(R.string.free_not_title), context.getString(R.string.free_tp_warn), 
						context.getString(R.string.order_full));
			}
			else
			{
				result = true;
			}
		return result;
	}
	/**
	 * Same bounds as checkVarCountTrans, but the restriction count comes first, and free limits
	 * differ: at most MAX_FREE_LP_VARS variables and MAX_FREE_LP_RESTR restrictions; e.g. 3
	 * variables fail in the free edition.
	 */
	static public boolean checkVarCount(Context context, int restrCount, int varCount){
		boolean result = false;
		if(restrCount > 10  || varCount > 10 ||
			restrCount < 2 || varCount < 2)
		{
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(context.getString(R.string.max_num));
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) {
			  }
			});
			alertDialog.show();
		}
		else if(ResearchApp.IS_FREE && (varCount > ResearchApp.MAX_FREE_LP_VARS || 
										restrCount > ResearchApp.MAX_FREE_LP_RESTR))
			{
				Activity thisAct = (Activity)context;
				AndroidUtils.displayFreeAppAlert(thisAct, context.getString(R.string.free_not_title), context.getString(R.string.free_lp_warn), 
						context.getString(R.string.order_full));
			}
			else
			{
				result = true;
			}
		return result;
	}
	static public String getTitle(){
		return ResearchApp.IS_FREE?"OR Commented":"OR Commented PRO";
	}
	
	// hex RGB color for position n of all along the hue range
	static public String getRGBRainbow(int n, int all){
		float hueVal = 0.83f/all*n;
		    float s = 0.85f, b = 0.75f;
		    return Integer.toHexString(HSBtoRGB(hueVal,s,b) & 0xffffff);
	}
	
	private static int HSBtoRGB(float hue, float saturation, float brightness)
	   {
	     int result;
	     if (saturation == 0)
	       result = convert(brightness, brightness, brightness, 0.0f);
	     else
	     {
	       if (saturation < 0 || saturation > 1 || brightness < 0 || brightness > 1)
	         throw new IllegalArgumentException();
	     
	       // Keeping only the fractional part maps any hue, negative ones included, into [0,1), so
	       // sector is always between 0 and 5.
	       float h = (hue - (float)Math.floor(hue));
	       int sector = (int)(6.0f * h);
	       float f = 6.0f * h - sector;
	       float p = brightness * (1.0f - saturation);
	       float q = brightness * (1.0f - saturation * f);
	       float t = brightness * (1.0f - ((1.0f - f) * saturation));

	       switch (sector)
	       {
	         case 0:
	           result = convert(brightness, t, p, 0.0f);
	           break;
	         case 1:
	           result = convert(q, brightness, p, 0.0f);
	           break;
	         case 2:
	           result = convert(p, brightness, t, 0.0f);
	           break;
	         case 3:
	           result = convert(p, q, brightness, 0.0f);
	           break;
	         case 4:
	           result = convert(t, p, brightness, 0.0f);
	           break;
	         case 5:
	           result = convert(brightness, p, q, 0.0f);
	           break;
	         default:
	           throw new InternalError("impossible");
	       }
	     }
	     return result;
	}
	/**
	 * Packs four channel values from 0..1 into one int, alpha in the top byte and blue in the
	 * bottom byte; values outside that range throw.
	 */
	private static int convert(float red, float green, float blue, float alpha)
	{
	   if (red < 0.0f || red > 1.0f ||
	     green < 0.0f || green > 1.0f ||
	     blue < 0.0f || blue > 1.0f ||
	     alpha < 0.0f || alpha > 1.0f)
	     throw new IllegalArgumentException("Bad RGB values");

	   int redval = Math.round(255 * red);
	   int greenval = Math.round(255 * green);
	   int blueval = Math.round(255 * blue);
	   int alphaval = Math.round(255 * alpha);

	   return (alphaval << 24 | redval << 16 | greenval << 8 | blueval);
	}
	
	/**
	 * "3/4" gives 0.75 and "-1/2" gives -0.5; a zero denominator gives an infinity, because the
	 * division is done in double. A string with two slashes, such as "1/2/3", fails when the part
	 * after the first slash is parsed.
	 */
	static public double strToDouble(String val) throws NumberFormatException{
		if(val.contains("/")){
			int numer = Integer.parseInt(val.substring(0,val.indexOf('/')));
			int denom = Integer.parseInt(val.substring(val.indexOf('/')+1));
			return (double)numer/(double)denom;
		}
		else
			return Double.parseDouble(val);
	}
	
	/**
	 * The int extremes act as markers for plus and minus infinity and are shown as an HTML
	 * infinity entity. Whole values drop the denominator, so 6/1 gives "6", while 3/4 stays "3/4".
	 */
	static public String fractionToStr(Fraction val){
		return (val.getNumerator()==Integer.MAX_VALUE)?"&#8734;":
			(val.getNumerator()==Integer.MIN_VALUE)?"-&#8734;":
			(val.getDenominator()==1)?
				Integer.toString(val.getNumerator()):
					Integer.toString(val.getNumerator()) + "/" + Integer.toString(val.getDenominator());
	}
	
	/**
	 * The purchase screen gets its title, message and button text through these three extra keys.
	 */
	public static void displayFreeAppAlert(Activity thisAct, String freeTitle, String freeText, String buyText){
		Intent intent = new Intent(thisAct.getApplicationContext(), BuyActivity.class);
		intent.putExtra("freeTitle", freeTitle);
		intent.putExtra("freeText", freeText);
		intent.putExtra("buyText", buyText);
    	thisAct.startActivity(intent);
	}
	/**
	 * Only names that contain a dot are copied; other entries, such as subfolders, are skipped and
	 * not entered. chosenDir and topDirName are joined with no separator, so the caller supplies
	 * one, and target folders must already exist. Existing files are overwritten.
	 */
	public static void copyDir(String dirName, AssetManager assetManager, String chosenDir, String topDirName) throws IOException{
		for(String filename : assetManager.list(dirName))
        {
        	if(filename.indexOf('.')!=-1){
        		// A dirName of length 0 or 1 is treated as the asset root, so the path has no
        		// folder part.
        		if(dirName.length() > 1){
        			File ou = new File (chosenDir+topDirName+"/"+dirName+"/"+filename);
        			try (InputStream is = assetManager.open(dirName+"/"+filename);
        					FileOutputStream fos = new FileOutputStream(ou)) {
        				IOUtils.copy(is, fos);
        			}
        		}	else {
        			File ou = new File (chosenDir+topDirName+"/"+filename);  
        			try (InputStream is = assetManager.open(filename);
        					FileOutputStream fos = new FileOutputStream(ou)) {
						IOUtils.copy(is, fos);
					}
				}
        	}	
		}
	}
	/**
	 * Returns a new client on every call; nothing is shared between callers.
	 */
	public static HttpClient createHttpClient()
	{
		HttpClient client = new DefaultHttpClient();
	    return client;
	}
	
	/**
	 * Writes each dotted file name into the zip under "problem/", keeping dirName as a subfolder;
	 * e.g. "lp" and "a.txt" give "problem/lp/a.txt". The zip stream stays open for the caller to
	 * finish.
	 */
	public static void addFilesToZip(String dirName, AssetManager assetManager, ZipOutputStream zos) throws IOException{
		for(String filename : assetManager.list(dirName))
        {
        	if(filename.indexOf('.')!=-1){
        		if(dirName.length() > 1){
        			InputStream is = assetManager.open(dirName+"/"+filename);
        		    ZipEntry zipEntry = new ZipEntry("problem/"+dirName+"/"+filename);
        		    try {
        		    	zos.putNextEntry(zipEntry);
        		    	IOUtils.copy(is, zos);
        		    	zos.closeEntry();
        		    } finally {
        		    	// Closes only the asset stream, whether or not the copy fails.
        		    	IOUtils.closeQuietly(is);
        		    }
        		}	else {
        			InputStream is = assetManager.open(filename);
        		    ZipEntry zipEntry = new ZipEntry("problem/"+filename);
        		    try {
        		    	zos.putNextEntry(zipEntry);
        		    	IOUtils.copy(is, zos);
        		    	zos.closeEntry();
        		    } finally {
        		    	IOUtils.closeQuietly(is);
        		    }
				}
        	}	
		}
	}
}
