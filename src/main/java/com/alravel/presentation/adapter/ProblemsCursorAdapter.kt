/*
 * Lists history items one per row, each showing a formatted trigger time, a string resource for
 * the problem kind, the item's display text and its id. Tapping anywhere in a row hands that
 * item's orProblem to callback. A single date formatter built from the supplied locale is shared
 * by every bind.
 */
package com.alravel.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alravel.R
import com.alravel.data.HistoryRecyclerItem
import com.alravel.extensions.toProblemResourse
import dev.telsarel.domain.problems.StringOrProblem

import java.text.SimpleDateFormat
import java.util.Locale

class ProblemsCursorAdapter(
    private val data: List<HistoryRecyclerItem>,
    private val callback: (StringOrProblem) -> Unit,
    private val locale: Locale,
) : RecyclerView.Adapter<ProblemsCursorAdapter.ProblemViewHolder>() {

    /**
     * Month abbreviations follow the given locale, for example "Mar 05 14:30" in English.
     */
    private val dateFormatter = SimpleDateFormat("MMM dd HH:mm", locale)

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val item = data[position]
        // triggerTime is treated as seconds and scaled to milliseconds, for example 1700 becomes
        // 1700000.
        holder.date.text = dateFormatter.format(item.triggerTime * 1000)
        // The problem kind becomes a string resource id through toProblemResourse and is resolved
        // with the row view's context.
        holder.methodName.text =
            holder.allArea.context.getString(item.orProblem.toProblemResourse())
        holder.nameTextView.text = item.displayText
        holder.index.text = item.id.toString()
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.allArea.setOnClickListener {
            callback(item.orProblem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history,
            parent,
            false
        )
        return ProblemViewHolder(inflate)
    }

    override fun getItemCount() = data.size

    class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.textArea)
        val date: TextView = itemView.findViewById(R.id.date)
        val allArea: ViewGroup = itemView.findViewById(R.id.allArea)
        val methodName: TextView = itemView.findViewById(R.id.methodName)
        val index: TextView = itemView.findViewById(R.id.index)

    }

}
