/*
 * Shows a dialog whose title, text and buy label come from the launching intent's extras. Buy
 * starts the purchase; Cancel or dismissing the dialog closes the screen. When the purchase screen
 * returns, the owned items are fetched again and ResearchApp.IS_FREE is updated from them. The
 * activity then ends, with an error toast while the app is still free.
 */
package com.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.AndroidUtils;
import com.android.ResearchApp;
import com.alravel.R;

/**
 * The PRO purchase screen: tells what the free version lacks and buys the full version (item "full_version") through
 * the billing service that ChooserActivity binds; the owned items then say whether the app is free.
 */
public class BuyActivity extends Activity {
	private static final int BUY_REQUEST = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidUtils.localeWorkAround(this);
		super.onCreate(savedInstanceState);
		// The intent must carry extras: without them, getExtras returns null and the next line
		// throws.
		Bundle extras = getIntent().getExtras();
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(extras.getString("freeTitle"));
		alertDialog.setMessage(extras.getString("freeText"));
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, extras.getString("buyText"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				buy();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cans_ans), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		alertDialog.show();
	}

	private void buy() {
		try {
			// A null service, a null bundle or a nonzero RESPONSE_CODE all end in failed(). Zero
			// is the only success code accepted.
			Bundle buyIntentBundle = ChooserActivity.mService == null ? null : ChooserActivity.mService.getBuyIntent(3,
					getPackageName(), "full_version", "inapp", "");
			if (buyIntentBundle == null || buyIntentBundle.getInt("RESPONSE_CODE") != 0) {
				failed();
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// The result comes back to onActivityResult under BUY_REQUEST.
			startIntentSenderForResult(pendingIntent.getIntentSender(), BUY_REQUEST, new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			failed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BUY_REQUEST) {
			try {
				Bundle ownedItems = ChooserActivity.mService.getPurchases(3, getPackageName(), "inapp", null);
				if (ownedItems.getInt("RESPONSE_CODE") == 0) {
					// IS_FREE changes only when RESPONSE_CODE is zero; otherwise it keeps its
					// earlier value, which the check below then uses.
					ResearchApp.IS_FREE = !ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").contains("full_version");
				}
			} catch (RemoteException e) {
				failed();
				return;
			}
			// Success is judged only by whether full_version is owned, whatever resultCode says.
			if (ResearchApp.IS_FREE) {
				failed();
			} else {
				finish();
			}
		}
	}

	private void failed() {
		Toast.makeText(this, getString(R.string.buy_err), Toast.LENGTH_SHORT).show();
		finish();
	}
}
