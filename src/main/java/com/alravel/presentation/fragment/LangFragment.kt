/*
 * Shows a list of languages headed by the device's default and lets the user pick one. Each pick
 * goes to LangViewModel as state. A collector of that state runs while the view is started: it
 * moves the check mark and enables Apply only after a change. Apply saves through the view model
 * first and then reads the saved string back from preferences, so those two steps must stay in
 * that order.
 */
package com.alravel.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.alravel.R
import com.alravel.interactor.locale.LocaleProvider
import com.alravel.presentation.adapter.LanguagesAdapter
import com.alravel.presentation.viewmodel.LangViewModel
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.AndroidEntryPoint
import dev.telsarel.data.prefs.PrefsManager
import javax.inject.Inject
import kotlinx.coroutines.launch

// The language of the app: the device's or one of the app's; the change is saved and applied at once
@AndroidEntryPoint(Fragment::class)
class LangFragment : Hilt_LangFragment(R.layout.fragment_lang) {
    @Inject
    lateinit var localeInteractor: LocaleProvider

    @Inject
    lateinit var prefsManager: PrefsManager

    private val viewModel by viewModels<LangViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val apply = view.findViewById<Button>(R.id.apply)
        // Row 0 is the default, so list positions are shifted by one: position 3 selects
        // adapter.data[2], and position 0 selects null.
        val adapter = LanguagesAdapter(viewModel.locales) { position, adapter ->
            viewModel.selectLocale(if (position == 0) null else adapter.data[position - 1])
        }
        view.findViewById<RecyclerView>(R.id.languages).adapter = adapter

        apply.setOnClickListener {
            viewModel.saveLocale()
            val language = prefsManager.langStringStateFlow().get()
            // An empty saved string means the device's language; otherwise it holds the code that
            // saveLocale stored.
            if (language.isEmpty()) {
                Lingver.getInstance().setFollowSystemLocale(requireContext())
            } else {
                Lingver.getInstance().setLocale(requireContext(), language)
            }
            requireActivity().recreate()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    adapter.checkedIndex = if (state.isDefLocale) 0 else viewModel.locales.indexOf(state.currentLocale) + 1
                    adapter.notifyDataSetChanged()
                    apply.isEnabled = state.localesChanged
                }
            }
        }
    }
}
