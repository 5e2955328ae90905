/*
 * LiveData base whose subclasses read and write one stored preference. getPrefValue reads through
 * getValueFromPreferences, with the constructor default as fallback, and setPrefValue writes
 * through setValueInPrefs.
 */
package com.alravel.prefs;

import androidx.lifecycle.LiveData;

public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {

  private final T defValue;

  public SharedPreferenceLiveData(T defValue) {
    this.defValue = defValue;
  }

  protected T getDefValue() {
    return defValue;
  }

  protected abstract T getValueFromPreferences(T defValue);

  protected abstract void setValueInPrefs(T value);

  public final T getPrefValue() {
    return getValueFromPreferences(getDefValue());
  }

  public final void setPrefValue(T value) {
    setValueInPrefs(value);
  }

}
