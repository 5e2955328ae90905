/*
 * Drives MainActivity under Robolectric through whole user flows. These are: typing a problem into
 * the input views, solving it and reading the HTML loaded into the result WebView, reopening it
 * from history, switching language, opening help, the PRO dialog, and sharing. Each test starts a
 * fresh activity with the first-run flags set to false. The helpers run the main looper until a
 * condition holds, because solving and navigation complete on later looper turns. navController is
 * looked up through the current activity on every use, so it follows a recreated activity once the
 * activity field is replaced.
 */
package com.alravel.presentation.activity

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alravel.R
import com.alravel.presentation.view.AssigmentTable
import com.alravel.presentation.view.SequencingTable
import com.alravel.presentation.view.SimplexInputTable
import com.alravel.presentation.view.TpTable
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.karumi.dexter.DexterActivity
import dev.telsarel.data.prefs.PrefsManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

// The jobs of the app, each from the start screen as a user goes
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Not a first run: no random example is typed over the test's own values
        context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE).edit()
            .putBoolean(PrefsManager.SIMP_FIRST, false).putBoolean(PrefsManager.TRANS_FIRST, false)
            .putBoolean(PrefsManager.ASS_FIRST, false).putBoolean(PrefsManager.SEQ_FIRST, false).commit()
        // onActivity runs the block on the main thread before returning the scenario, so activity
        // is set before the first idle.
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        idle()
    }

    private val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Idles the main looper up to 200 times with 50 ms sleeps between passes, about ten seconds in
     * all, and returns as soon as until() holds. With the default condition it returns after one
     * pass. If the condition never holds it simply returns, and the following assertion reports
     * the failure.
     */
    private fun idle(until: () -> Boolean = { true }) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (until()) return
            // The sleep gives background work time to finish and post its results back to the main
            // looper.
            Thread.sleep(50)
        }
    }

    /**
     * Clicks the view, then lets the posted results, such as navigation, run.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Fires the drawer menu item without opening the drawer. The item ids used here are
     * destination ids, as the assertions after each call show.
     */
    private fun drawer(destination: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(destination, 0)
        idle()
    }

    /**
     * Waits for the displayer destination, then for the WebView to receive loadDataWithBaseURL,
     * and returns that HTML string.
     */
    private fun solutionHtml(): String {
        idle { navController.currentDestination?.id == R.id.displayerFragment }
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webview)
        idle { shadowOf(webView).lastLoadDataWithBaseURL != null }
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    /**
     * Enters objective coefficients 3 and 2 with x1 + x2 <= 4 and x1 + 3x2 <= 6, then solves.
     * Maximised, the best corner is (4, 0) with value 12, which beats 11 at (3, 1) and 4 at (0,
     * 2); this is the 12 the first test looks for.
     */
    private fun solveLp(): String {
        click(R.id.simp_meth)
        activity.findViewById<SimplexInputTable>(R.id.simplexInput).populateInterface(
            listOf(listOf("1", "1"), listOf("1", "3")), listOf("4", "6"), listOf("<=", "<="), true, listOf("3", "2"), listOf("x1", "x2"),
        )
        click(R.id.Button02)
        return solutionHtml()
    }

    @Test
    fun linearProgramIsSolvedAndItsPostoptimalAnalysisNeedsPro() {
        val html = solveLp()
        assertTrue(html.contains(activity.getString(R.string.solutionAnswer2)))
        assertTrue(html.contains("12"))

        // Back on the LP input while free, tapping the postoptimal checkbox must lead to buyDialog
        // and leave the box unchecked.
        navController.popBackStack()
        idle()
        val postopt = activity.findViewById<CheckBox>(R.id.PostoptCheckbox)
        postopt.performClick()
        idle { navController.currentDestination?.id == R.id.buyDialog }
        assertEquals(R.id.buyDialog, navController.currentDestination?.id)
        assertEquals(false, postopt.isChecked)
    }

    @Test
    fun resultScreenOffersPrintAndShareAndShareWritesThePdf() {
        solveLp()
        val menu = activity.findViewById<MaterialToolbar>(R.id.toolbar).menu
        // Print and share must be visible on the result screen; the end of the test checks that
        // both disappear after going back.
        assertTrue(menu.findItem(R.id.print).isVisible && menu.findItem(R.id.share).isVisible)

        // Denied once: the request goes on to the system after the rationale
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        // Sharing first starts Dexter's permission activity. The test builds that activity from
        // the started intent so it can inspect the request.
        shadowOf(activity).clickMenuItem(R.id.share)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        idle()
        // Two permissions are requested together, matching the two storage permissions granted
        // next.
        assertEquals(2, shadowOf(dexter.get()).lastRequestedPermission.requestedPermissions.size)
        dexter.destroy()

        // With both permissions granted, share goes straight on to writing the PDF.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's WebView makes no print adapter (createPrintDocumentAdapter gives null): share() stops in
        // PdfPrint once it has opened the PDF file, before the page is written and the share sheet is shown
        assertThrows(NullPointerException::class.java) { shadowOf(activity).clickMenuItem(R.id.share) }
        // Exactly one file must exist in OR_Commented under the app's external files folder, and
        // it must be a PDF. The com.alravel.provider FileProvider must map it under the
        // or_commented path.
        val pdf = File(activity.getExternalFilesDir(null), "OR_Commented").listFiles()!!.single()
        assertTrue(pdf.name.endsWith(".pdf"))
        assertEquals(
            "content://com.alravel.provider/or_commented/${pdf.name}",
            FileProvider.getUriForFile(activity, "com.alravel.provider", pdf).toString(),
        )

        navController.popBackStack()
        idle()
        assertFalse(menu.findItem(R.id.print).isVisible || menu.findItem(R.id.share).isVisible)
    }

    @Test
    fun transportProblemIsSolved() {
        // Both amount lists sum to 50 (30 + 20 and 25 + 25), so this 2 by 2 transport problem is
        // balanced.
        click(R.id.trans_meth)
        activity.findViewById<TpTable>(R.id.inputTable)
            .createInterface(2, 2, listOf("30", "20"), listOf("25", "25"), listOf(listOf("1", "4"), listOf("3", "2")))
        // The same solve button id serves the transport, assignment and sequencing screens.
        click(R.id.ButtonSolveTrans)
        assertTrue(solutionHtml().contains(activity.getString(R.string.localizeSupply)))
    }

    @Test
    fun assignmentAndSequencingProblemsAreSolved() {
        click(R.id.ass_meth)
        // For this 3 by 3 cost table the cheapest assignment costs 9: 2 + 6 + 1, taking row 1 to
        // column 2, row 2 to column 1 and row 3 to column 3.
        activity.findViewById<AssigmentTable>(R.id.inputTable)
            .createInterface(3, 3, listOf(listOf("9", "2", "7"), listOf("6", "4", "3"), listOf("5", "8", "1")))
        click(R.id.ButtonSolveTrans)
        assertTrue(solutionHtml().contains(activity.getString(R.string.opt_ass)))

        // Pops back to chooserFragment without removing it, so the start screen is current again.
        navController.popBackStack(R.id.chooserFragment, false)
        idle()
        click(R.id.seq_meth)
        activity.findViewById<SequencingTable>(R.id.inputTable)
            .createInterface(2, 3, listOf(listOf("3", "5", "1"), listOf("6", "2", "2")))
        click(R.id.ButtonSolveTrans)
        // seq8 is formatted with an empty argument and stripped of its trailing period and spaces;
        // the fixed text that remains must appear in the solution.
        assertTrue(solutionHtml().contains(activity.getString(R.string.seq8, "").trimEnd('.').trim()))
    }

    @Test
    fun solvedProblemReopensFromTheHistory() {
        solveLp()
        navController.popBackStack(R.id.chooserFragment, false)
        idle()
        // The LP solved just before is expected as the first history row.
        drawer(R.id.historyFragment)
        val list = activity.findViewById<RecyclerView>(R.id.history)
        // Rows appear only after the list has loaded its data, hence the wait on childCount.
        idle { list.childCount > 0 }
        // allArea is the clickable part of a row; tapping it must reopen the LP screen with the
        // stored coefficients.
        list.getChildAt(0).findViewById<View>(R.id.allArea).performClick()
        idle { navController.currentDestination?.id == R.id.lpFragment }
        val table = activity.findViewById<SimplexInputTable>(R.id.simplexInput)
        assertEquals(listOf(listOf("1", "1"), listOf("1", "3")), table.getCoefs())
        assertEquals(listOf("3", "2"), table.getCoefsOf())
    }

    @Test
    fun chosenLanguageShowsOnTheScreensAndInTheSolution() {
        drawer(R.id.langFragment)
        val list = activity.findViewById<RecyclerView>(R.id.languages)
        idle { list.childCount > 0 }
        // Position 0 is the device's language, then the eight languages in OrLocale's order: Russian is the seventh
        list.scrollToPosition(7)
        idle()
        // Scrolling first ensures position 7 has a bound view holder; otherwise
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        list.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<View>(R.id.radio).performClick()
        idle()
        click(R.id.apply)
        val saved = context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE).getString(PrefsManager.APP_LANG, "")
        // After apply, the configuration locale must be ru, and APP_LANG must hold a value
        // starting with ru.
        assertEquals("ru", context.resources.configuration.locales[0].language)
        assertTrue(saved!!.startsWith("ru"))

        // The scenario's current instance is taken again, so later lookups do not use the activity
        // seen before the language change.
        scenario.onActivity { activity = it }
        navController.popBackStack(R.id.chooserFragment, false)
        idle()
        // Both the start screen label and the solution text must now come from the Russian
        // resources.
        assertEquals("Линейное программирование", activity.findViewById<android.widget.TextView>(R.id.simp_meth).text.toString())
        assertTrue(solveLp().contains("Значение целевой функции в оптимальной точке:"))
    }

    @Test
    fun helpPageOpensFromTheLinearProgram() {
        click(R.id.simp_meth)
        shadowOf(activity).clickMenuItem(R.id.help)
        idle { navController.currentDestination?.id == R.id.helpFragment }
        val webView = activity.findViewById<android.webkit.WebView>(R.id.helpwebview)
        // In the default English locale, help on the LP screen loads the LP help page from the
        // app's assets.
        assertEquals("file:///android_asset/help/lp_en.html", shadowOf(webView).getLastLoadedUrl())
    }

    @Test
    fun proDialogLaunchesThePurchaseAndStaysUnpaid() {
        drawer(R.id.buyDialog)
        assertEquals(R.id.buyDialog, navController.currentDestination?.id)
        // The dialog fragment is the last child of the nav host's child fragment manager.
        val dialog = (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        // The neutral button launches the purchase. Nothing completes it in this test, so PRO
        // stays locked: the postoptimal box is still unchecked and its text still carries the PRO
        // mark.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        click(R.id.simp_meth)
        assertEquals(false, activity.findViewById<CheckBox>(R.id.PostoptCheckbox).isChecked)
        assertTrue(activity.findViewById<CheckBox>(R.id.PostoptCheckbox).text.contains("PRO"))
    }
}
