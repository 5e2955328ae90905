/*
 * Static helpers that each look up the FirebaseAnalytics instance for the given context and log
 * one event. The event is either named by the caller and sent with an empty Bundle, or sent under
 * a fixed name with the caller's type stored in the freeType parameter.
 */
package com.alravel.interactor;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventInteractor {

  public static void logEvent(Context context,String type) {
    FirebaseAnalytics mFirebaseAnalytics;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    mFirebaseAnalytics.logEvent(type, new Bundle());
  }

  public static void logFreeEvent(Context context, String type) {
    FirebaseAnalytics mFirebaseAnalytics;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    Bundle b = new Bundle();
    b.putString("freeType", type);
    mFirebaseAnalytics.logEvent("free_event", b);
  }

  public static void logBuyEvent(Context context, String type) {
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    Bundle b = new Bundle();
    // The buy event stores its type under the same freeType key as free_event, so both events
    // carry it under one parameter name.
    b.putString("freeType", type);
    mFirebaseAnalytics.logEvent("buy_event", b);

  }

  public static void logProblemEvent(Context context) {
    FirebaseAnalytics mFirebaseAnalytics;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    mFirebaseAnalytics.logEvent("problem_solve", new Bundle());
  }

}
