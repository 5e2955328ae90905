/*
 * Contract for supplying the current OrLocale to callers.
 */
package com.alravel.interactor.locale;

import com.alravel.data.OrLocale;

public interface LocaleInteractor {

  OrLocale getCurrentLocale();

}
