package com.android.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.AndroidUtils;
import com.android.MyAnimationView;
import com.android.ResearchApp;
import com.android.vending.billing.IInAppBillingService;
import com.alravel.R;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChooserActivity extends SherlockActivity{

	/**
	 * Static, so it is shared across instances. It is set on connect, cleared on disconnect, and
	 * read by the delayed check and by onDestroy.
	 */
	public static IInAppBillingService mService;
	/**
	 * The Android framework delivers these callbacks on the main thread, so they may touch views
	 * and show dialogs directly.
	 */
	public ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, 
				IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			try {
				// Asks whether in-app billing API version 3 supports "inapp" items; any nonzero
				// response code is treated as failure.
				int response = mService.isBillingSupported(3,
						ChooserActivity.this.getPackageName(), "inapp");
				
				if(response != 0){
					Toast.makeText(ChooserActivity.this, "Can't determine if you have PRO version.", Toast.LENGTH_SHORT).show();
				}else{
					// A null continuation token requests the first page of owned purchases.
					Bundle ownedItems = mService.getPurchases(3,
							ChooserActivity.this.getPackageName(), "inapp", null);
					if(ownedItems.getInt("RESPONSE_CODE") != 0){
						alert("Can't determine if you have PRO version.");
					}else{
						// The shared free flag becomes false only when the owned product list
						// contains "full_version".
						ResearchApp.IS_FREE = !ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").contains("full_version") ;
						if(!ResearchApp.IS_FREE){
							getSupportActionBar().setTitle(AndroidUtils.getTitle());
						}
					}
					
					
				}
			} catch (RemoteException e) {
				alert("Can't determine if you have PRO version.");
			}
		}
	};
	
	private boolean isActionBarShow = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences settings = getSharedPreferences("lang_pref", Context.MODE_PRIVATE);
		String locStr=settings.getString("languageToLoad", "NON");
		// "NON" is the default for a missing key, meaning no language has been chosen yet.
		if (locStr.equals("NON")){
			Intent intent = new Intent(getApplicationContext(),LangActivity.class);
    		startActivity(intent);
    		// super.onCreate must still run before finish, because Android rejects an activity
    		// whose onCreate skips it.
    		super.onCreate(savedInstanceState);
    		finish();
		} else{
		// The locale is applied before super.onCreate and setContentView so the layout inflates
		// with strings in the chosen language.
		Locale locale = new Locale(locStr); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		
		
		
		super.onCreate(savedInstanceState);
		
		
		
		
		Intent serviceIntent = 
				new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// BIND_AUTO_CREATE starts the billing service if needed; the result arrives asynchronously
		// in mServiceConn.
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		
		setContentView(R.layout.activity_chooser);
		final ActionBar actionBar = getSupportActionBar();
		// Restores the saved animation setting into the static flag, then forces the view to
		// redraw with it.
		MyAnimationView.animationOn=settings.getBoolean("animationOn", false);
		MyAnimationView animationView = (MyAnimationView) findViewById(R.id.img1);
		animationView.invalidate();
		
		
		// A one-shot task runs on a background thread 3 seconds after creation to warn if billing
		// has still not connected.
		ScheduledExecutorService worker = 
		  Executors.newSingleThreadScheduledExecutor();

		Runnable task = new Runnable() {
		  public void run() {
		    if(mService == null){ 
		    	// toasts must be shown from the UI thread
		    	runOnUiThread(new Runnable() {
		    		public void run() {
		    			Toast.makeText(ChooserActivity.this, "Can't determine if you have PRO version.", Toast.LENGTH_SHORT).show();
		    		}
		    	});
		    }
		  }
		};

		worker.schedule(task, 3, TimeUnit.SECONDS);	
		
		
		
		Button btn=(Button) findViewById(R.id.simp_meth);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			  // the user clicked on Method Button
				Intent intent = new Intent(getApplicationContext(),LpActivity.class);
				intent.putExtra("VALX",2);
				intent.putExtra("VALY",2);
				startActivity(intent);
			}
		});
		
		Button docsButt=(Button) findViewById(R.id.docs_butt);
		docsButt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			  // the user clicked on Doc Button
				Intent intent = new Intent(getApplicationContext(),MethodActivity.class);
				startActivity(intent);
			}
		});
		
		Button btn1=(Button) findViewById(R.id.trans_meth);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),TpActivity.class);
				intent.putExtra("VALX",2);
				intent.putExtra("VALY",2);
				startActivity(intent);
			}
			});
		// Toggling updates the static flag, clears the image when animation is turned off,
		// redraws, and persists the choice under "animationOn".
		final CheckBox animationCheckBox=(CheckBox) findViewById(R.id.checkBoxAnim);
		animationCheckBox.setChecked(MyAnimationView.animationOn);
		animationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				MyAnimationView.animationOn=isChecked;
				MyAnimationView animationView = (MyAnimationView) findViewById(R.id.img1);
				if (!isChecked){
					animationView.setImageResource(android.R.color.transparent); 
				} 
				animationView.invalidate();
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("animationOn", isChecked);
				// commit writes synchronously on the UI thread, so the stored value is in place
				// when the listener returns.
				editor.commit();
				}
		});
		final LinearLayout chooserLayout=(LinearLayout) findViewById(R.id.chooserLL);
		// Only ACTION_DOWN toggles, so each tap flips visibility once. isActionBarShow starts
		// false, so the first tap calls show(). Returning false leaves the touch unconsumed.
		chooserLayout.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				 if (event.getAction() == android.view.MotionEvent.ACTION_DOWN){
					 if (isActionBarShow){
						 actionBar.hide();
						 isActionBarShow=false;
					 }
					 else{
						 actionBar.show();
						 isActionBarShow=true;
					 }
				 }
				 return false;
				}
		});
		}
	}
	
	/**
	 * Reopens the language screen and finishes this one, so a later return to the menu goes
	 * through onCreate again and reapplies the locale.
	 */
	MenuItem.OnMenuItemClickListener SettingsButtonClickListener = new MenuItem.OnMenuItemClickListener(){
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent intent = new Intent(getApplicationContext(),LangActivity.class);
			startActivity(intent);
			finish();
			return false;
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		setTitle(AndroidUtils.getTitle());
		menu.add("Settings")
		.setOnMenuItemClickListener(SettingsButtonClickListener)
		.setIcon(android.R.drawable.ic_menu_manage)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		// Unbinds only when a connection callback has set mService.
		if (mService != null) {
			unbindService(mServiceConn);
		}
		super.onDestroy();
	}
	
	/**
	 * The neutral OK button has a null listener, so pressing it just closes the dialog.
	 */
	void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
}
