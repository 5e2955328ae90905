/*
 * Shows a radio-button list of languages in which row 0 is a fixed default-language entry and each
 * later row shows the locale at data[position - 1]. The checked row is tracked by position in
 * checkedIndex, not by data index. Clicking a row only reports that position and the adapter to
 * selectionChangeListener, which receives the adapter so it can reach checkedIndex and data.
 */
package com.alravel.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.alravel.R
import com.alravel.data.OrLocale

class LanguagesAdapter(
    val data: List<OrLocale>,
    private val selectionChangeListener: (Int, LanguagesAdapter) -> Unit
) : RecyclerView.Adapter<LanguagesAdapter.ProblemViewHolder>() {

    /**
     * Row position of the checked button, so 0 means the default row and k means data[k - 1];
     * starts on the default row.
     */
    var checkedIndex = 0

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        // Position 0 is the default language; the locales follow it.
        if (position == 0) {
            holder.divider.visibility = View.VISIBLE
            holder.radio.setText(R.string.defaultLanguage)
        } else {
            holder.divider.visibility = View.GONE
            // Shifts past the default row, for example position 1 reads data[0].
            val item = data[position - 1]
            holder.radio.text = nativeName(item)
        }
        if (checkedIndex == position) {
            // Checking is posted to run later on the view's message queue, while unchecking below
            // happens during the bind itself.
            holder.radio.post {
                holder.radio.isChecked = true
            }
        } else {
            // Recycled holders keep their old checked state, so rows that are not selected must be
            // cleared explicitly.
            holder.radio.isChecked = false
        }
        holder.radio.setOnClickListener {
            // Reports the row position captured at bind time, not a data index.
            selectionChangeListener(position, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_language,
            parent,
            false
        )
        return ProblemViewHolder(inflate)
    }

    /**
     * One extra row for the default entry, so an empty list still shows one row.
     */
    override fun getItemCount() = data.size + 1

    class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radio: RadioButton = itemView.findViewById(R.id.radio)
        val divider: View = itemView.findViewById(R.id.divider)
    }

    private fun nativeName(locale: OrLocale): String {
        // Each locale maps to a fixed label that does not depend on the device language.
        return when (locale) {
            OrLocale.Ara -> "اللغة العربية"
            OrLocale.Fas -> "فارسی"
            OrLocale.Eng -> "English"
            OrLocale.Spa -> "Español"
            OrLocale.Fra -> "Français"
            OrLocale.Por -> "Português"
            OrLocale.Rus -> "Русский"
            OrLocale.Ukr -> "Українська"
        }
    }
}
