package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid4

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid4CircularBinding
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid4CuadradoV2Binding
import com.zenvenor.appsorianasf.databinding.ItemLandingGrid4RectangularBinding
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter

/**
 * Adaptador para el RecyclerView que muestra una cuadrícula de elementos.
 * Soporta tres tipos de layout: rectangular, circular y cuadrado.
 */
class LandingGrid4Adapter(
    var list: List<LandingBannersSectionItem>,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Crea el ViewHolder apropiado según el viewType.
     * @param parent ViewGroup que contendrá el nuevo ViewHolder
     * @param viewType Tipo de vista que determina qué layout usar
     * @return ViewHolder configurado según el tipo de layout
     * @throws IllegalArgumentException si el viewType no es soportado
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout resource ID returned by getItemViewType, so every ID that method
        // can return needs a branch here. Any other value throws.
        return when (viewType) {
            R.layout.item_landing_grid4_circular -> ViewHolderCircular.from(parent)
            R.layout.item_landing_grid4_cuadrado_v2 -> ViewHolderCuadrado.from(parent)
            R.layout.item_landing_grid4_rectangular -> ViewHolder.from(parent)
            else -> throw IllegalArgumentException("Unsupported layout")
        }
    }

    /**
     * Vincula los datos al ViewHolder según su tipo.
     * @param holder ViewHolder a vincular
     * @param position Posición del item en la lista
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes list directly. Because list is a public var, swapping it without
        // notifying the adapter can leave position past the end of the new list.
        val item = list[position]
        // Only the square holder receives position, because it picks its binding by index.
        when (holder) {
            is ViewHolder -> holder.bind(item, onClickListenerLandingPageAdapter)
            is ViewHolderCircular -> holder.bind(item, onClickListenerLandingPageAdapter)
            is ViewHolderCuadrado -> holder.bind(item, position, onClickListenerLandingPageAdapter)
        }
    }

    /**
     * Retorna el número total de items en la lista.
     * @return Tamaño de la lista de items
     */
    override fun getItemCount(): Int = list.size

    /**
     * Determina el tipo de layout según la forma especificada en el primer elemento.
     * @param position Posición del item
     * @return ID del layout a usar
     */
    override fun getItemViewType(position: Int): Int {
        // Shape is read from the first item only, so every item in the grid shares one layout
        // whatever its own shape says. Matching ignores case, so "Circular" and "CIRCULAR" both
        // pick the circular layout, and an unrecognised shape falls back to rectangular.
        // RecyclerView asks for view types only while getItemCount is above zero, so list[0]
        // exists whenever this runs.
        return when (list[0].shape.lowercase()) {
            "rectangular" -> R.layout.item_landing_grid4_rectangular
            "circular" -> R.layout.item_landing_grid4_circular
            "cuadrado" -> R.layout.item_landing_grid4_cuadrado_v2
            else -> R.layout.item_landing_grid4_rectangular
        }
    }

    /**
     * ViewHolder para items con formato circular.
     * Muestra una imagen circular con título opcional.
     */
    class ViewHolderCircular(private val binding: ItemLandingGrid4CircularBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Factory method para crear instancias de ViewHolderCircular.
             * @param parent ViewGroup padre donde se añadirá el ViewHolder
             * @return Nueva instancia de ViewHolderCircular
             */
            fun from(parent: ViewGroup): ViewHolderCircular {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the view itself. Passing
                // parent still lets the XML layout params apply.
                val binding = ItemLandingGrid4CircularBinding.inflate(layoutInflater, parent, false)
                return ViewHolderCircular(binding)
            }
        }

        /**
         * Vincula los datos del grid circular a la vista.
         * @param grid Datos del item a mostrar
         * @param onClickListenerLandingPageAdapter Listener para manejar eventos de click
         */
        fun bind(grid: LandingBannersSectionItem, onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter) {
            with(binding) {
                // PREFER_RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so a
                // 400x400 image takes about 320 KB rather than 640 KB. DiskCacheStrategy.ALL keeps
                // both the downloaded source and the resized result on disk.
                Glide.with(root.context).load(grid.pathImagen)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                        DecodeFormat.PREFER_RGB_565
                    ).into(gridImage)

                // An empty description leaves txtGrid's text and visibility as they were, unlike
                // the rectangular and square holders, which hide the label.
                if (!grid.categoryDescription.isNullOrEmpty()) {
                    txtGrid.text = grid.categoryDescription
                }

                if (!grid.titleColor.isNullOrEmpty()){
                    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (for example "#80FF0000"
                    // is half-transparent red). It throws IllegalArgumentException for anything it
                    // cannot parse, which aborts the rest of this bind.
                    txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                }

                gridImage.setOnClickListener {
                    // The click is attached to the image only, not the whole item, and the second
                    // argument from this grid is always null.
                    onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                }

            }
        }
    }

    /**
     * ViewHolder para items con formato rectangular.
     * Muestra una imagen rectangular con título opcional.
     */
    class ViewHolder(private val binding: ItemLandingGrid4RectangularBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Factory method para crear instancias de ViewHolder.
             * @param parent ViewGroup padre donde se añadirá el ViewHolder
             * @return Nueva instancia de ViewHolder
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemLandingGrid4RectangularBinding.inflate(
                    layoutInflater, parent, false
                )

                return ViewHolder(binding)
            }
        }

        /**
         * Vincula los datos del grid rectangular a la vista.
         * @param grid Datos del item a mostrar
         * @param onClickListenerLandingPageAdapter Listener para manejar eventos de click
         */
        fun bind(
            grid: LandingBannersSectionItem,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            with(binding) {

                Glide.with(root.context).load(grid.pathImagen)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                        DecodeFormat.PREFER_RGB_565
                    ).into(gridImage)

                if (!grid.categoryDescription.isNullOrEmpty()) {
                    txtGrid.text = grid.categoryDescription
                    txtGrid.visibility = View.VISIBLE
                }else{
                    // GONE rather than INVISIBLE, so the label takes no space in the layout.
                    txtGrid.visibility = View.GONE
                }

                if (!grid.titleColor.isNullOrEmpty()){
                    // Colour is applied only when provided. Otherwise the text keeps its current
                    // colour, which on a recycled holder may come from an earlier item.
                    txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                }

                gridImage.setOnClickListener {
                    onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                }
            }
        }
    }

    /**
     * ViewHolder para items con formato cuadrado.
     * Muestra una imagen cuadrada con título opcional.
     */
    class ViewHolderCuadrado(private val binding: ItemLandingGrid4CuadradoV2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Factory method para crear instancias de ViewHolderCuadrado.
             * @param parent ViewGroup padre donde se añadirá el ViewHolder
             * @return Nueva instancia de ViewHolderCuadrado
             */
            fun from(parent: ViewGroup): ViewHolderCuadrado {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ItemLandingGrid4CuadradoV2Binding.inflate(layoutInflater, parent, false)
                return ViewHolderCuadrado(binding)
            }
        }

        /**
         * Vincula los datos del grid cuadrado a la vista.
         * @param grid Datos del item a mostrar
         * @param position Posición del item en la lista
         * @param onClickListenerLandingPageAdapter Listener para manejar eventos de click
         */
        fun bind(
            grid: LandingBannersSectionItem,
            position: Int,
            onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
        ) {
            val padding = 0f

            with(binding) {
                // Asegurarse de que el padding sea en píxeles
                val paddingInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    padding,
                    root.context.resources.displayMetrics
                )

                // Configuración para el primer elemento
                when (position) {
                    // Positions 0 to 3 bind identically. A position of 4 or more matches no
                    // branch, so this call sets no image, text or click listener for it.
                    0 -> {
                        Glide.with(root.context).load(grid.pathImagen)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                                DecodeFormat.PREFER_RGB_565
                            ).into(gridImage)

                        gridImage.setOnClickListener {
                            onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                        }

                        if (!grid.categoryDescription.isNullOrEmpty()) {
                            txtGrid.text = grid.categoryDescription
                            txtGrid.visibility = View.VISIBLE
                        }else{
                            txtGrid.visibility = View.GONE
                        }

                        if (!grid.titleColor.isNullOrEmpty()){
                            txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                        }
                    }

                    // Configuración para el segundo elemento
                    1 -> {
                        Glide.with(root.context).load(grid.pathImagen)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                                DecodeFormat.PREFER_RGB_565
                            ).into(gridImage)

                        gridImage.setOnClickListener {
                            onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                        }

                        if (!grid.categoryDescription.isNullOrEmpty()) {
                            txtGrid.text = grid.categoryDescription
                            txtGrid.visibility = View.VISIBLE
                        }else{
                            txtGrid.visibility = View.GONE
                        }

                        if (!grid.titleColor.isNullOrEmpty()){
                            txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                        }
                    }

                    // Configuración para el tercer elemento
                    2 -> {
                        Glide.with(root.context).load(grid.pathImagen)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                                DecodeFormat.PREFER_RGB_565
                            ).into(gridImage)

                        gridImage.setOnClickListener {
                            onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                        }

                        if (!grid.categoryDescription.isNullOrEmpty()) {
                            txtGrid.text = grid.categoryDescription
                            txtGrid.visibility = View.VISIBLE
                        }else{
                            txtGrid.visibility = View.GONE
                        }

                        if (!grid.titleColor.isNullOrEmpty()){
                            txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                        }
                    }

                    // Configuración para el cuarto elemento
                    3 -> {
                        Glide.with(root.context).load(grid.pathImagen)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).format(
                                DecodeFormat.PREFER_RGB_565
                            ).into(gridImage)

                        gridImage.setOnClickListener {
                            onClickListenerLandingPageAdapter.onAdapterClickListener(grid.toNavigationModel(grid), null)
                        }

                        if (!grid.categoryDescription.isNullOrEmpty()) {
                            txtGrid.text = grid.categoryDescription
                            txtGrid.visibility = View.VISIBLE
                        }else{
                            txtGrid.visibility = View.GONE
                        }

                        if (!grid.titleColor.isNullOrEmpty()){
                            txtGrid.setTextColor(Color.parseColor(grid.titleColor))
                        }
                    }
                }
            }
        }
    }
}
