/*
 * Hosts the navigation graph under a toolbar and a drawer, and shows menu items that match the
 * current destination. onCreate connects the toolbar and the drawer's NavigationView to the
 * NavController. Every destination change invalidates the options menu, so onPrepareOptionsMenu
 * runs again and toggles items by destination id. onOptionsItemSelected passes print and share to
 * the shown DisplayerFragment, and opens the help page whose link MainViewModel builds for the
 * current screen.
 */
package com.alravel.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.alravel.R
import com.alravel.presentation.viewmodel.MainViewModel
import com.alravel.problem.DisplayerFragment
import com.alravel.problem.input.simplex.LpFragmentDirections
import com.alravel.problem.input.tp.TpFragmentDirections
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.domain.billing.BillingInteractor
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var billingInteractor: BillingInteractor

    private val mainViewModel by viewModels<MainViewModel>()
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // chooserFragment is the only top-level destination, so the toolbar shows the drawer icon
        // there and an Up arrow everywhere else.
        appBarConfiguration = AppBarConfiguration(setOf(R.id.chooserFragment), findViewById<DrawerLayout>(R.id.drawer_layout))
        setupActionBarWithNavController(navController, appBarConfiguration)
        findViewById<NavigationView>(R.id.nav_view).setupWithNavController(navController)
        // Without this, the menu would keep the items chosen for the previous screen.
        navController.addOnDestinationChangedListener { _, _, _ -> invalidateOptionsMenu() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    // The help pages are those of the linear and the transport problems
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.help).isVisible = navController.currentDestination?.id in setOf(R.id.lpFragment, R.id.tpFragment)
        // The result screen is printed and shared
        menu.findItem(R.id.print).isVisible = navController.currentDestination?.id == R.id.displayerFragment
        menu.findItem(R.id.share).isVisible = navController.currentDestination?.id == R.id.displayerFragment
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.print || item.itemId == R.id.share) {
            // The non-null assertion and the cast hold only because print and share are visible on
            // displayerFragment alone. The primary navigation fragment of the host's child manager
            // is the screen being shown.
            val displayer = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as DisplayerFragment
            if (item.itemId == R.id.print) displayer.print() else displayer.share()
            return true
        }
        // Items other than print, share and help go to the default handling.
        if (item.itemId != R.id.help) return super.onOptionsItemSelected(item)
        // The else branch assumes tpFragment, because help is visible only on lpFragment and
        // tpFragment. Each action belongs to its own fragment's directions.
        navController.navigate(
            if (navController.currentDestination?.id == R.id.lpFragment) {
                LpFragmentDirections.actionLpFragmentToHelpFragment(mainViewModel.generateLpHelpLink())
            } else {
                TpFragmentDirections.actionTpFragmentToHelpFragment(mainViewModel.generateTpHelpLink())
            }
        )
        return true
    }

    /**
     * navigateUp returns false when there is nowhere to go up to, so the default handling runs
     * instead.
     */
    override fun onSupportNavigateUp() = navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
}
