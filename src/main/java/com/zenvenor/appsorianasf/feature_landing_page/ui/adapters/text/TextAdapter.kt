/*
 * Supplies a RecyclerView with a fixed three rows, each inflated from ItemLandingTextBinding and
 * handed the single Text object given to the constructor.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ItemLandingTextBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.text.Text

class TextAdapter(
    var _text: Text
) : RecyclerView.Adapter<TextAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(_text)
    }

    /**
     * The count does not depend on _text, so every position binds the same object; reassigning
     * _text alone does not notify the RecyclerView.
     */
    override fun getItemCount(): Int = 3


    class ViewHolder(
        private val binding: ItemLandingTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: Text) {

        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                // Passing attachToRoot as false leaves attaching the row view to RecyclerView,
                // which onCreateViewHolder requires.
                val binding = ItemLandingTextBinding.inflate(layoutInflater, parent, false)

                return ViewHolder(binding)

            }
        }
    }

}
