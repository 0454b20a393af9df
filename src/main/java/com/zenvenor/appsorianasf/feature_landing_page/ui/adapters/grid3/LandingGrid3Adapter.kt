/*
 * Fills a three-column category grid. LandingGrid3Adapter picks one of three item layouts
 * (circular, square or shapeless) from the shape of the first item, creates the matching holder
 * and binds every item the same way. The view type is the layout resource ID itself, so
 * onCreateViewHolder maps it straight to a holder class, and onBindViewHolder dispatches on that
 * class. All three holders load pathImagen with Glide, show categoryDescription as a caption when
 * it is present, apply titleColor to that caption and send taps to the landing page listener.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid3CircularBinding
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid3CuadradoBinding
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid3SinFormaBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

/**
 * list is a public var that getItemCount, getItemViewType and onBindViewHolder all read directly.
 */
class LandingGrid3Adapter(
    var list: List<LandingBannersSectionItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType comes from getItemViewType, which only returns these three layout IDs, so the else
     * branch is reached only if the two mappings are changed independently.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_landing_grid3_circular -> ViewHolderCircular.from(parent)
            R.layout.item_landing_grid3_cuadrado -> ViewHolder.from(parent)
            R.layout.item_landing_grid3_sin_forma -> ViewHolderSinForma.from(parent)
            else -> throw IllegalArgumentException("Unsupported layout")

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // onCreateViewHolder only creates these three classes, so every holder matches exactly one
        // branch; each branch passes the same item and listener.
        when (holder) {
            is ViewHolder -> holder.bind(item, onClickListenerLandingPageAdapter)
            is ViewHolderCircular -> holder.bind(item, onClickListenerLandingPageAdapter)
            is ViewHolderSinForma -> holder.bind(item, onClickListenerLandingPageAdapter)
        }
    }

    override fun getItemCount(): Int = list.size

    // Every item in the grid takes the shape of the first one
    override fun getItemViewType(position: Int): Int {
        // RecyclerView only asks for view types at positions below getItemCount, so list[0] is
        // read only when the list has at least one item. Kotlin's lowercase() ignores the device
        // locale, which makes the match case-insensitive: "Circular" gives the circular layout,
        // "SIN FORMA" gives the shapeless one, and "Cuadrado" or any unrecognised value gives the
        // square one.
        return when (list[0].shape.lowercase()) {
            "circular" -> R.layout.item_landing_grid3_circular
            "sin forma" -> R.layout.item_landing_grid3_sin_forma
            else -> R.layout.item_landing_grid3_cuadrado
        }
    }

    /**
     * Holder for the square layout, which is also the fallback for any unrecognised shape.
     */
    class ViewHolder(private val binding: ItemLandingGrid3CuadradoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            grid: LandingBannersSectionItem,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            // ALL keeps both the source data and the decoded image in the disk cache, and RGB_565
            // halves per-pixel memory at the cost of alpha.
            Glide.with(binding.root.context)
                .load(grid.pathImagen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(binding.gridImage)

            // When there is no description the caption is hidden with GONE rather than INVISIBLE,
            // so it takes no space under the image.
            if (!grid.categoryDescription.isNullOrEmpty()) {
                binding.txtGrid.text = grid.categoryDescription
                binding.txtGrid.visibility = View.VISIBLE
            } else {
                binding.txtGrid.visibility = View.GONE
            }

            // With no titleColor, the caption's text colour is left unchanged.
            if (! grid.titleColor.isNullOrEmpty()) {
                binding.txtGrid.setTextColor(Color.parseColor(grid.titleColor))
            }

            // Only the image is clickable. A tap passes the navigation model built from this item,
            // with null as the second argument, to the listener.
            binding.gridImage.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    grid.toNavigationModel(grid), null
                )
            }
        }

        companion object {
            /**
             * The binding is inflated without attaching it to the parent, because RecyclerView
             * attaches item views itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val binding = ItemLandingGrid3CuadradoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }

    /**
     * Holder for the circular layout. Its bind does the same steps as the square holder's and
     * differs only in the binding type it fills.
     */
    class ViewHolderCircular(private val binding: ItemLandingGrid3CircularBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            grid: LandingBannersSectionItem,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            Glide.with(binding.root.context)
                .load(grid.pathImagen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(binding.gridImage)

            if (! grid.categoryDescription.isNullOrEmpty()) {
                binding.txtGrid.text = grid.categoryDescription
                binding.txtGrid.visibility = View.VISIBLE
            } else {
                binding.txtGrid.visibility = View.GONE
            }

            if (! grid.titleColor.isNullOrEmpty()) {
                binding.txtGrid.setTextColor(Color.parseColor(grid.titleColor))
            }

            binding.gridImage.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    grid.toNavigationModel(grid), null
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolderCircular {
                val binding = ItemLandingGrid3CircularBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolderCircular(binding)
            }
        }
    }

    /**
     * Holder for the shapeless layout, used when the first item's shape is "sin forma"; it binds
     * the same fields as the other two holders.
     */
    class ViewHolderSinForma(private val binding: ItemLandingGrid3SinFormaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            grid: LandingBannersSectionItem,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            Glide.with(binding.root.context)
                .load(grid.pathImagen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(binding.gridImage)

            // As in the other holders, a missing description collapses the caption with GONE.
            if (! grid.categoryDescription.isNullOrEmpty()) {
                binding.txtGrid.text = grid.categoryDescription
                binding.txtGrid.visibility = View.VISIBLE
            } else {
                binding.txtGrid.visibility = View.GONE
            }

            if (! grid.titleColor.isNullOrEmpty()) {
                binding.txtGrid.setTextColor(Color.parseColor(grid.titleColor))
            }

            // Taps go to the same listener as in the other holders, carrying this item's
            // navigation model and null.
            binding.gridImage.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterClickListener(
                    grid.toNavigationModel(grid), null
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolderSinForma {
                // attachToParent is false for the same reason as in the other two factories.
                val binding = ItemLandingGrid3SinFormaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolderSinForma(binding)
            }
        }
    }
}
