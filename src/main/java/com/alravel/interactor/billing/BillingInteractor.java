/*
 * Abstract billing base: subclasses connect to a provider, start a purchase for an id from an
 * Activity and release resources, while this class owns the LiveData they publish to.
 */
package com.alravel.interactor.billing;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.alravel.data.FullVersionState;

public abstract class BillingInteractor {

  /**
   * Observable purchase state for callers, starting as FREE.
   */
  private final MutableLiveData<FullVersionState> fullVersionState = new MutableLiveData<>(FullVersionState.FREE);

  /**
   * Separate state exposed only to subclasses, also starting as FREE.
   */
  private final MutableLiveData<FullVersionState> fullVersionStateTrue = new MutableLiveData<>(FullVersionState.FREE);

  /**
   * Price text, preset to the fixed $1.99 string.
   */
  private final MutableLiveData<String> inskuprice = new MutableLiveData<>("$1.99");

  public abstract void startProviderConnection();

  public abstract void launchBilling(Activity activity, String id);

  public abstract void destroy();

  public final MutableLiveData<FullVersionState> getFullVersionState() {
    return fullVersionState;
  }

  protected final MutableLiveData<FullVersionState> getFullVersionStateTrue() {
    return fullVersionStateTrue;
  }

  public final MutableLiveData<String> getInskuprice() {
    return inskuprice;
  }

}
