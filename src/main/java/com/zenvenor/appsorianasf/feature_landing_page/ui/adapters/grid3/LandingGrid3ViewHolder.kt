/*
 * Binds the three-column grid section of the landing page. It sets the optional section title and
 * its colour, paints the background, and attaches a new LandingGrid3Adapter to a vertical
 * GridLayoutManager with a span count of 3.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid3

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.databinding.ListLandingGrid3Binding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

class LandingGrid3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    private var binding: ListLandingGrid3Binding = ListLandingGrid3Binding.bind(itemView)

    fun bind(list: List<LandingBannersSectionItem>, backgroundColor: String?, onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter, title: String?, titleColor: String?) {
        val adapter = LandingGrid3Adapter(list, onClickListenerLandingPageAdapter)
        // A span count of 3 lays items out in rows of three; for example, 7 items fill two full
        // rows and leave one item in a third row.
        val manager = GridLayoutManager(binding.root.context, 3, GridLayoutManager.VERTICAL, false)

        // The text is set before the visibility check, and a null or empty title collapses the
        // view with GONE.
        binding.title.text = title
        if (title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
        }

        if (!titleColor.isNullOrEmpty()) {
            binding.title.setTextColor(Color.parseColor(titleColor))
        }

        // When there is no background colour, the layout keeps whatever background it already has.
        if (!backgroundColor.isNullOrEmpty()) {
            binding.layoutBackgroundColor.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        // With nested scrolling turned off, the grid does not dispatch its scroll gestures as
        // nested scrolls to the enclosing scroll container.
        binding.recyclerGrid.isNestedScrollingEnabled = false
        binding.recyclerGrid.layoutManager = manager
        binding.recyclerGrid.adapter = adapter
    }
}
