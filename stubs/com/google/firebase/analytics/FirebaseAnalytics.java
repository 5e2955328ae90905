// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), the analytics service that
// com.alravel.interactor.EventInteractor calls: the members it calls, and it sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  /**
   * Names and parameters go unchecked, unlike the real client.
   */
  public void logEvent(String name, Bundle params) {
  }
}
