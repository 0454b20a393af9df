package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a section the page cannot show; its view stays empty.
 */
class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
