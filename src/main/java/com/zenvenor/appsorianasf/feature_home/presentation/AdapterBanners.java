/*
 * Shows a home banner carousel that starts with at most the first three banners and holds back the
 * rest until addPaggingItems appends them. Each bound item loads either a local drawable or a
 * remote image through Glide. A tap informs the listener and the activity and then calls
 * Utils.navigateTo. For Kevel banners, the item sends one impression request once it is laid out
 * with some part on screen. Every item view stores its adapter position as its tag, and both the
 * click handler and the impression listener read that tag to look up the banner.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriasPadre;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class AdapterBanners extends RecyclerView.Adapter<AdapterBanners.VHolder> {

    private Context context;
    /**
     * Banners currently shown; getItemCount and every lookup by position read this list.
     */
    private List<Banners> banners = new ArrayList<>();
    /**
     * Banners from index 3 onward, held here until addPaggingItems moves them into banners.
     */
    private List<Banners> bannersPagging = new ArrayList<>();
    private AdapterCategoriasPadre.OnItemClickListener onItemClickListener;
    private LayoutInflater inflater = null;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Captured in onCreateViewHolder and used by onViewRecycled; a holder is always created before
     * it can be recycled, so it is set by then.
     */
    private RecyclerView parent;


    public AdapterBanners(List<Banners> banners, BottomNavigationActivity bottomNavigationActivityl) {
        this.bottomNavigationActivity = bottomNavigationActivityl;

        // Copies the input into the adapter's own two lists instead of keeping the caller's list;
        // with 2 input banners, both are shown and nothing is held.
        subListBanners(banners);
    }

    public void setOnItemClickListener(AdapterCategoriasPadre.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void subListBanners(List<Banners> banners){

        for (int i = 0; i < banners.size() ; i++) {

            try{

                if (i < 3){

                    this.banners.add(banners.get(i));

                }else{

                    bannersPagging.add(banners.get(i));

                }

            }catch (IndexOutOfBoundsException iob){

                iob.getSuppressed();

            }

        }

    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {

        // Empties the recycled-view pool each time any holder is recycled, so later items get
        // newly created holders instead of reused ones.
        this.parent.getRecycledViewPool().clear();

        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_dynamic_banner, parent, false);
        this.parent = (RecyclerView) parent;
        // Every holder creation resets these two stored flags to false.
        Local.save("isFromPDP",false);
        Local.save("isFromDeptos",false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        final Banners banner = banners.get(position);

        // A positive local drawable id takes precedence over the Android URL; a null URL is passed
        // to Glide as an empty string.
        if (banner.getResourceId()>0) {
            vHolder.imageBanner.setImageResource(banner.getResourceId());
        } else {
        String imageUrl = String.format("%s", banner.getUrlBannerAndroid() != null ? banner.getUrlBannerAndroid() : "");

            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(vHolder.imageBanner);

        }


        // The position is kept on the view so that the click and layout callbacks read the
        // position of the latest bind instead of one captured earlier.
        vHolder.root.setTag(position);
        vHolder.root.setOnClickListener((view) -> {
            // While the stored showProductImgs flag is true, taps do nothing at all.
            if (Local.getBool("showProductImgs"))
                return;
            final int clickedPosition = (int) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(clickedPosition);
            }
            Banners b = banners.get(clickedPosition);
            // The listener is notified first. The banner then records its position before the
            // activity selects it and reads its name, and navigation starts last, with the
            // customer loaded again on each tap.
            b.setPosition(clickedPosition);
            bottomNavigationActivity.selectBanner(b);
            bottomNavigationActivity.nombreBanner(b);
            navigateTo(b, clickedPosition);
        });

        if (banner.isKevel()) {
            // Runs on each global layout of the tree until the item is found visible; it then
            // sends one impression for the banner at the item's current tag and removes itself.
            vHolder.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isViewVisible(vHolder.root)) {
                        int i = (int) vHolder.root.getTag();

                        eventoKevel(banners.get(i).getImpressionUrl());
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this); // to prevent multiple calls
                    }
                }
            });
        }
    }

    private void eventoKevel(String url) {
        KevelService ks = new KevelService(url);
        ks.execute();
    }

    private boolean isViewVisible(View view) {
        // getHitRect fills the rect with the view's bounds in parent coordinates;
        // getLocalVisibleRect then overwrites it with the visible part and returns true when any
        // of the view is on screen.
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    private void navigateTo(Banners banner, int position) {
        Utils.navigateTo(banner, position, this.bottomNavigationActivity, context, Customer.load(), true, null);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Agrega nuevos banners a la vista
     */
    public void addPaggingItems() {

        // Fewer than three shown means the input had fewer than three, so nothing is held. The
        // held banners are appended once, then bannersPagging is cleared. With 5 input banners,
        // the two held ones are inserted at positions 3 and 4.
        if (banners.size() < 3){

            return;

        }

        int start = this.banners.size();

        this.banners.addAll(bannersPagging);

        notifyItemRangeInserted(start, bannersPagging.size());

        // After the clear, a second call notifies an empty range at the end and shows nothing new.
        bannersPagging.clear();

    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class VHolder extends RecyclerView.ViewHolder {
        View root;
        TextView categoriaNombre;
        ImageView imageBanner;

        /**
         * root is this item view, so the holder tag set here is replaced by the position when
         * onBindViewHolder runs.
         */
        public VHolder(View view) {
            super(view);
            itemView.setTag(this);
            imageBanner = (ImageView) view.findViewById(R.id.imageBanner);
            categoriaNombre = (TextView) view.findViewById(R.id.categoriaNombre);
            root = view;
        }
    }
}
