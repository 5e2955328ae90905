/*
 * Builds and shows the PRO purchase dialog. The reason text comes from the navigation arguments, a
 * Compose panel shows the benefits, and the neutral button starts billing through the store. The
 * use cases are fetched once per onCreateDialog from an activity-scoped Hilt entry point. After
 * the dialog is created, two coroutines on the fragment's lifecycleScope keep changing it: one
 * writes the fetched price into the neutral button's label, and the other dismisses the dialog as
 * soon as the shared billing state reports PRO.
 */
package com.alravel.presentation.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.navArgs
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.alravel.R
import com.alravel.compose.BenefitItem
import com.alravel.compose.PremiumElement
import com.alravel.getValue
import com.alravel.presentation.viewmodel.BillingViewModel
import com.github.michaelbull.result.get

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ActivityComponent
import dev.telsarel.data.usecase.LaunchBillingUseCase
import dev.telsarel.domain.usecase.ProvidePremiumPriceUseCase
import kotlinx.coroutines.launch

// The use cases of the buy dialog, which is no Hilt entry point itself
@EntryPoint
@InstallIn(ActivityComponent::class)
interface BuyFragmentEntryPoint {
    fun providePremiumPriceUseCase(): ProvidePremiumPriceUseCase

    fun provideLaunchBillingUseCase(): LaunchBillingUseCase
}

// The PRO offer: why it came up (freeText), the price, and the purchase, which the store completes
class BuyFragment: DialogFragment() {

    /**
     * Scoped to the activity, so this dialog sees the same billing state as the rest of the
     * activity and can react to a purchase completed from its own button.
     */
    private val billingViewModel by activityViewModels<BillingViewModel>()
    private val args: BuyFragmentArgs by navArgs<BuyFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val entryPoint = EntryPointAccessors.fromActivity(requireActivity(), BuyFragmentEntryPoint::class.java)
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater

        // The parent is null because the AlertDialog supplies the container once the view is set
        // on the builder.
        val view = inflater.inflate(R.layout.free_dialog, null)
        // The dialog's window is not the fragment's view: Compose finds the owners here
        view.setViewTreeLifecycleOwner(this)
        view.setViewTreeViewModelStoreOwner(this)
        view.setViewTreeSavedStateRegistryOwner(this)
        view.findViewById<ComposeView>(R.id.premium).setContent {
            Column {
                PremiumElement()
                BenefitItem()
            }
        }
        builder.setView(view)
        // Back presses and outside touches do not close the dialog; only OK, the purchase button
        // or a PRO state does.
        builder.setCancelable(false)
        // The reason from freeText is shown in italics, followed by a blank line and the payment
        // message.
        view.findViewById<TextView>(R.id.text).text = HtmlCompat.fromHtml("<i>" + args.freeText + "</i><br/><br/>" + getString(R.string.payment_mess), HtmlCompat.FROM_HTML_MODE_COMPACT)
        builder.setNegativeButton("OK") { _, _ ->
            dismiss()
        }
        // The label starts with an empty price and the price coroutine fills it in later; like any
        // AlertDialog button, a click also closes the dialog.
        builder.setNeutralButton(getString(R.string.order_full, "")) { _, _ ->
            val activity = requireActivity()
            // Launched in the activity's scope so that the billing flow outlives the dialog that
            // the click just closed.
            activity.lifecycleScope.launch {
                entryPoint.provideLaunchBillingUseCase()(LaunchBillingUseCase.Params(activity, args.freeEvent))
            }
        }
        val dialog = builder.create()

        lifecycleScope.launch {
            // If the price lookup fails, the coroutine returns early and the label keeps its empty
            // price.
            val price = entryPoint.providePremiumPriceUseCase()().get() ?: return@launch
            // getButton only returns a button once the dialog has been shown, which DialogFragment
            // does in onStart, so the label is written only after the fragment reaches STARTED.
            withStarted { dialog.getButton(AlertDialog.BUTTON_NEUTRAL).text = getString(R.string.order_full, price) }
        }
        // Once the store reports the purchase the offer goes
        lifecycleScope.launch {
            // Collection runs only while the fragment is started; it is cancelled on stop and
            // restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                billingViewModel.state.collect {
                    // A null or false value leaves the dialog open; only an explicit true
                    // dismisses it.
                    if (it.isPro.getValue() == true) dismiss()
                }
            }
        }
        return dialog
    }
}
