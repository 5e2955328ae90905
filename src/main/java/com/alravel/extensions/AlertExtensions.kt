package com.alravel.extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alravel.NavGraphXmlDirections
import com.alravel.R
import com.alravel.ResearchApp

private const val MIN_SIZE = 2
private const val MAX_SIZE = 10

fun Activity.displayFormatErrorAlert() {
    AlertDialog.Builder(this).setMessage(R.string.num_form).setPositiveButton(android.R.string.ok, null).show()
}

// The PRO offer: the buy dialog of the navigation graph, told what the free version lacks
fun AppCompatActivity.displayFreeAppAlert(messageResource: Int, productID: String) {
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        .safeNavigate(NavGraphXmlDirections.actionGlobalBuyDialog(getString(messageResource), productID))
}

// Example values were filled in on the first run: keep them or clear the table
fun Activity.showFirstRunAlertDialog(messageRes: Int, onClear: () -> Unit) = showFirstRunAlertDialog(messageRes, onClear) {}

fun Activity.showFirstRunAlertDialog(messageRes: Int, onClear: () -> Unit, onContinue: () -> Unit) {
    AlertDialog.Builder(this).setMessage(messageRes)
        .setPositiveButton(android.R.string.ok) { _, _ -> onContinue() }
        .setNegativeButton(R.string.clear) { _, _ -> onClear() }
        .show()
}

fun Fragment.checkVarCount(restrictionCount: Int, varCount: Int, limit: Boolean): Boolean = checkSize(
    restrictionCount, varCount,
    limit && (varCount > ResearchApp.MAX_FREE_LP_VARS || restrictionCount > ResearchApp.MAX_FREE_LP_RESTR),
    R.string.free_lp_warn, "LP_SIZE",
)

fun checkVarCountTrans(fragment: Fragment, m: Int, n: Int, limit: Boolean): Boolean = fragment.checkSize(
    m, n, limit && (m > ResearchApp.MAX_FREE_TP_SIZE || n > ResearchApp.MAX_FREE_TP_SIZE),
    R.string.free_tp_warn, "TP_SIZE",
)

fun checkVarCountSeq(fragment: Fragment, m: Int, n: Int, limit: Boolean): Boolean = fragment.checkSize(
    m, n, limit && (m > ResearchApp.MAX_FREE_TP_SIZE || n > ResearchApp.MAX_FREE_TP_SIZE),
    R.string.free_seq_warn, "SEQ_SIZE",
)

// The assignment screen has no free limit, only the size range
fun Fragment.checkVarCountAss(m: Int, n: Int): Boolean = checkSize(m, n, false, 0, "")

// True if the table may have this size; otherwise tells the user why not
private fun Fragment.checkSize(rows: Int, cols: Int, overFreeLimit: Boolean, freeWarn: Int, productID: String) =
    when {
        rows !in MIN_SIZE..MAX_SIZE || cols !in MIN_SIZE..MAX_SIZE -> {
            AlertDialog.Builder(requireContext()).setMessage(R.string.max_num)
                .setPositiveButton(android.R.string.ok, null).show()
            false
        }
        overFreeLimit -> {
            (requireActivity() as AppCompatActivity).displayFreeAppAlert(freeWarn, productID)
            false
        }
        else -> true
    }
