package com.zenvenor.appsorianasf.feature_landing_page.ui.utils

import androidx.recyclerview.widget.DiffUtil
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem

/**
 * Compares two lists of landing page sections: a section is the same one when its kind and position
 * match, and unchanged when all its content is equal.
 */
class LandingDataDiffUtil(
    private val oldList: List<LandingPageModelItem>,
    private val newList: List<LandingPageModelItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id &&
                oldList[oldItemPosition].position == newList[newItemPosition].position

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
