package com.alravel.presentation.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.alravel.R
import com.alravel.data.FullVersionState
import com.alravel.presentation.viewmodel.BuyViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BuyFragment: Hilt_BuyFragment() {

    private val buyViewModel  by viewModels<BuyViewModel>()
    private val args: BuyFragmentArgs by navArgs<BuyFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater

        val view = inflater.inflate(R.layout.free_dialog, null)
        builder.setView(view)
        builder.setCancelable(false)
        view.findViewById<TextView>(R.id.text).text = HtmlCompat.fromHtml("<i>" + args.freeText + "</i><br/><br/>" + getString(R.string.payment_mess), HtmlCompat.FROM_HTML_MODE_COMPACT)
        builder.setNegativeButton("OK") { _, _ ->
            dismiss()
        }
        builder.setNeutralButton(getString(R.string.order_full, buyViewModel.billingInteractor.inskuprice.value)) { _, _ ->
            buyViewModel.billingInteractor.launchBilling(   requireActivity(), args.freeEvent)
        }
        return builder.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buyViewModel.billingInteractor.fullVersionState.observe(this) {
            if(it == FullVersionState.PRO) {
                dismiss()
            }
        }
    }


}
