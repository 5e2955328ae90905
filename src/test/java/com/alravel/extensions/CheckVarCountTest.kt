/*
 * Tests checkVarCount and checkVarCountTrans on a host fragment that carries the app's navigation
 * graph. GraphHost swaps in navigators that only create bare destinations, so each navigation
 * moves the back stack without building any screen. After every check the test reads the current
 * destination and its arguments. The limit flag switches between the free rules (true) and the PRO
 * rules (false).
 */
package com.alravel.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.alravel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CheckVarCountTest {
    // The app's graph with destinations that are only recorded: the screens are not needed to follow the navigation
    class GraphHost : NavHostFragment() {
        /**
         * The navigators must be registered before setGraph, because graph inflation asks the
         * provider for a navigator by each destination's XML tag. Adding "fragment" and "dialog"
         * here replaces the real ones.
         */
        override fun onCreateNavHostController(navHostController: NavHostController) {
            super.onCreateNavHostController(navHostController)
            listOf("fragment", "dialog").forEach { navHostController.navigatorProvider.addNavigator(it, RecordingNavigator(it)) }
            navHostController.setGraph(R.xml.nav_graph_xml)
        }
    }

    /**
     * No navigate override: the base Navigator behaviour is enough to place a destination and its
     * arguments on the back stack, which is all the assertions read.
     */
    class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    @Test
    fun sizeOverTheFreeLimitIsRefusedWhileFree() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = GraphHost()
        // commitNow attaches the host synchronously, so its navController and start destination
        // exist before the first check.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()

        // Two variables with three restrictions pass the free limit; the check returns true and
        // navigates nowhere.
        assertTrue(host.checkVarCount(restrictionCount = 3, varCount = 2, limit = true))
        assertEquals(R.id.chooserFragment, host.navController.currentDestination?.id)

        // Three variables are refused while free. The check returns false and opens buyDialog,
        // passing the free_lp_warn text as its freeText argument.
        assertFalse(host.checkVarCount(restrictionCount = 2, varCount = 3, limit = true))
        assertEquals(R.id.buyDialog, host.navController.currentDestination?.id)
        assertEquals(
            activity.getString(R.string.free_lp_warn),
            host.navController.currentBackStackEntry?.arguments?.getString("freeText"),
        )

        // A transport table of 4 by 2 is refused under the free rules as well.
        assertFalse(checkVarCountTrans(host, 4, 2, limit = true))
        // PRO: only the size range of the tables holds
        assertTrue(host.checkVarCount(restrictionCount = 2, varCount = 3, limit = false))
        // Even under PRO an 11 by 2 transport table is refused. This refusal shows as a dialog
        // rather than as navigation.
        assertFalse(checkVarCountTrans(host, 11, 2, limit = false))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
