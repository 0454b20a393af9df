/*
 * RecyclerView adapter that shows each Carousel entry as a circular image and can add one shimmer
 * footer row after the items. getItemCount, getItemViewType and isPositionFooter all work from the
 * same rule: with mWithFooter on, one extra position follows the list, and that last position gets
 * the footer layout. onBindViewHolder loads the entry's image with Glide and passes the row's
 * position to the OnClickListener when its card is tapped. showFooter and updateList change the
 * shown data and refresh the whole list.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.tres_en_uno.Carousel;

import java.util.List;

public class AdapterTresEnUnoImagesLP extends RecyclerView.Adapter{

    private List<Carousel> lista;
    private OnClickListener onClickListener;
    private boolean isTresEnUno = false;
    private static final int TYPE_ITEM   = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * When true, getItemCount reports one more row than the list holds, and that extra last row is
     * the footer.
     */
    private boolean mWithFooter = false;
    private LayoutInflater inflater;
    private RecyclerView parent;

    public interface OnClickListener {
        void onClickListener(int pos);
    }

    public AdapterTresEnUnoImagesLP(List<Carousel> lista, OnClickListener onClickListener) {
        this.lista = lista;
        this.onClickListener = onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Empties the shared recycled-view pool each time a row is recycled, which limits reuse of
        // old rows. parent is set in onCreateViewHolder, and a holder must have been created
        // before it can be recycled, so it is set by the time this runs.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // The cast holds because an adapter's view holders are created with the RecyclerView that
        // uses it as their parent.
        this.parent = (RecyclerView) parent;
        if (viewType == TYPE_FOOTER){
            View view = inflater.inflate(R.layout.item_footer_categorias, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_image_circular, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row has no carousel item to bind
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // Item positions map straight to list indexes. The footer is the only position past the
        // list, and it returned above.
        Carousel model = lista.get(position);

        Glide
                .with(holder.itemView.getContext())
                .load(model.getPathImagen())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(viewHolder.categoriaImg);

        // The tag keeps the position from bind time, and the click listener reads it back from the
        // view rather than capturing the loop value.
        viewHolder.btnFilter.setTag(position);

        viewHolder.btnFilter.setOnClickListener(view -> {
            int i = (Integer) view.getTag();
            onClickListener.onClickListener(i);
        });
    }

    /**
     * Clears the list passed to the constructor in place and leaves it holding just this one
     * carousel, so the caller's list changes too. The list must not be null.
     */
    public void updateList(Carousel listaSubcategorias){
        this.lista.clear();
        this.lista.add(listaSubcategorias);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 carousels with the footer on give a count of 4, so position 3 is TYPE_FOOTER
        // and positions 0 to 2 are TYPE_ITEM.
        return (mWithFooter && isPositionFooter(position)) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public boolean isPositionFooter (int position){
        return position == getItemCount()-1 && mWithFooter;
    }

    public void showFooter(boolean show){
        this.mWithFooter = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so with the footer on the adapter shows only the footer.
        int count = (lista != null) ? lista.size() : 0;
        return (mWithFooter) ? count +1 : count;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        ImageView categoriaImg;
        MaterialCardView btnFilter;
        View root;

        public ItemViewHolder(View v) {
            super(v);
            // The root view carries this holder as its tag, separate from the position tag set on
            // btnFilter.
            itemView.setTag(this);
            categoriaImg = (ImageView)v.findViewById(R.id.categoriaImg);
            btnFilter = (MaterialCardView)v.findViewById(R.id.btnFilter);
            root = v;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        ShimmerFrameLayout shimmerView;

        public FooterViewHolder(View v) {
            super(v);
            shimmerView = (ShimmerFrameLayout)v.findViewById(R.id.shimmerViewCompras);
        }
    }
}
