/*
 * Base screen for solution pages: onCreate shows a horizontal, non-cancelable progress dialog and
 * hands it to the subclass's formResult, which fills htmlData and advances the bar. The action bar
 * gets a share submenu with two items, both refused in the free build. Saving copies the bundled
 * css and js assets, plus htmlData as index.html, into a timestamped folder under a directory the
 * user picks. Emailing passes htmlData to EmailActivity.
 */
package com.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.example.directorychooser.DirectoryChooserDialog;
import com.alravel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.IOUtils;

public abstract class ResultActivity extends SherlockActivity {

	
	/**
	 * Gives a 14-digit stamp, so a save at 14:05:09 yields a folder name ending in 140509.
	 */
	static final SimpleDateFormat dt = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Assigned by the subclass in formResult and read by both menu actions; null until then.
     */
    protected String htmlData;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	AndroidUtils.localeWorkAround(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        final ProgressDialog progressBar;
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getResources().getString(R.string.solve_bar));
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Max 100 lets subclasses report progress as a percentage; a non-cancelable dialog stays
        // until the subclass dismisses it.
        progressBar.setMax(100);
        progressBar.setCancelable(false);
        progressBar.show();
        
        // Called synchronously on the UI thread, after the dialog is already showing.
        formResult(progressBar);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		setTitle(AndroidUtils.getTitle());

		// The submenu has a null title and is shown by the share icon set below.
		SubMenu subMenu1 = menu.addSubMenu(null);
		subMenu1.add(getString(R.string.save_loc))
					.setIcon(android.R.drawable.ic_menu_save).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
	    	        @Override
					public boolean onMenuItemClick(MenuItem item) {
	    	        	if(ResearchApp.IS_FREE) {
		    	       		AndroidUtils.displayFreeAppAlert(ResultActivity.this, getString(R.string.free_not_title), getString(R.string.free_save_warn), getString(R.string.order_full));
                        } else {
		        	       	// Single-element array so the anonymous listener can store the chosen
		        	       	// path; its empty start value is what chooseDirectory gets as the
		        	       	// initial folder.
		        	       	final String m_chosenDir[] = {""};
		        	        final boolean m_newFolderEnabled = true;
			                DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(ResultActivity.this,
					        	        new DirectoryChooserDialog.ChosenDirectoryListener()
					        	        {
						        	           @Override
							        	       public void onChosenDir(String chosenDir)
							        	       {
							        	           m_chosenDir[0] = chosenDir;
							        	           AssetManager assetManager = getAssets();
							        	           try {
													// css and js/libs are created with mkdirs first, so
													// the nested target folders exist before the asset
													// copies run.
													String topDirName = "/problem" + dt.format(new Date());
													File top = new File(chosenDir +  topDirName + "/css");
													top.mkdirs();
													File top1 = new File(chosenDir +  topDirName + "/js/libs");
													top1.mkdirs();
													// Same asset order as EmailActivity's ZIP, with the
													// empty path passed for the top level of the assets.
													AndroidUtils.copyDir("css", assetManager, chosenDir, topDirName);
													AndroidUtils.copyDir("js/libs", assetManager, chosenDir, topDirName);
													AndroidUtils.copyDir("js", assetManager, chosenDir, topDirName);
													AndroidUtils.copyDir("", assetManager, chosenDir, topDirName);
													File ou = new File(chosenDir +  topDirName + "/" + "index.html");
													// IOUtils.write with no charset argument encodes
													// htmlData in the platform default charset.
													try (FileOutputStream fos = new FileOutputStream(ou)) {
														IOUtils.write(htmlData, fos);
													}
													Toast.makeText(ResultActivity.this, "Created dir: " + chosenDir + topDirName, Toast.LENGTH_LONG).show();
						        	           } catch (IOException e) {
													// Any IOException while creating the copy is
													// reported in a toast naming the chosen directory.
													Toast.makeText(ResultActivity.this, "Can't save to " + chosenDir + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
											}
						        	       }
					        	        });
			                directoryChooserDialog.setNewFolderEnabled(m_newFolderEnabled);
		                    directoryChooserDialog.chooseDirectory(m_chosenDir[0]); 
	    	        	}
	    	            // Returning false lets normal menu item handling continue.
	    	            return false;
	    	        } 
	            });
		subMenu1.add(getString(R.string.save_em)).setIcon(
				android.R.drawable.ic_dialog_email).setOnMenuItemClickListener(
			new MenuItem.OnMenuItemClickListener() {
        	    @Override
				public boolean onMenuItemClick(MenuItem item) {

        	    	if(ResearchApp.IS_FREE) {
        	    		AndroidUtils.displayFreeAppAlert(ResultActivity.this, getString(R.string.free_not_title), getString(R.string.free_save_warn), getString(R.string.order_full));
		       	       	} else {
            	        // htmlData travels as an intent extra under the key EmailActivity reads
            	        // with getString.
            	        Intent intent = new Intent(getApplicationContext(), EmailActivity.class);
            	    	intent.putExtra("htmlData", htmlData);
                        startActivity(intent);
		       	       	}
            	        return false;
            	    } 
                });
		MenuItem subMenu1Item = subMenu1.getItem();
		subMenu1Item.setIcon(android.R.drawable.ic_menu_share);
		// Always placed in the action bar, with its text when there is room.
		subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

	/**
	 * Subclasses build the page here, advance progressBar and dismiss it when done; onCreate calls
	 * it once.
	 */
	protected abstract void formResult(ProgressDialog progressBar);
	
}
