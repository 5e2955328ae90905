/*
 * Builds the navigation request for the global buy-dialog action. The companion factory wraps two
 * strings in a private NavDirections. When navigating, a NavController reads its action id and
 * argument Bundle.
 */
package com.alravel

import android.os.Bundle

import androidx.navigation.NavDirections

public class NavGraphXmlDirections() {
  private class ActionGlobalBuyDialog(
    private val freeText: String = "",
    private val freeEvent: String = "SupportDeveloperDrawer",
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_global_buyDialog

    /**
     * Builds a new Bundle on every read, so changes a caller makes to one result do not show up in
     * later reads. The destination finds the values under the keys freeText and freeEvent.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("freeText", this.freeText)
        result.putString("freeEvent", this.freeEvent)
        return result
      }


    /**
     * Compares by value over both strings, so two requests with identical arguments are equal;
     * hashCode combines the same two fields so it stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBuyDialog) return false

      if (freeText != other.freeText) return false
      if (freeEvent != other.freeEvent) return false

      return true
    }

    override fun hashCode(): Int {
      var result = freeText.hashCode()
      result = 31 * result + freeEvent.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionGlobalBuyDialog(freeText=$freeText, freeEvent=$freeEvent)"
    }
  }

  public companion object {
    public fun actionGlobalBuyDialog(freeText: String,
        freeEvent: String): NavDirections =
        ActionGlobalBuyDialog(freeText, freeEvent)
  }
}
