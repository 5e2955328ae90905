/*
 * Creates the navigation action to the buy dialog by passing both arguments on to the graph's
 * global action.
 */
package com.alravel.presentation.fragment

import androidx.navigation.NavDirections

import com.alravel.NavGraphXmlDirections

public class BuyFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalBuyDialog(freeText: String, freeEvent: String): NavDirections =
        NavGraphXmlDirections.actionGlobalBuyDialog(freeText, freeEvent)
  }
}
