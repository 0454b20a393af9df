/*
 * Shows a horizontal strip of mini banners. Each image comes either from an app resource or from a
 * URL loaded through Glide, and every card is sized from dp values at bind time. Tapping a banner
 * notifies the optional click listener, hands the banner to the BottomNavigationActivity and
 * navigates through Utils.navigateTo. Each banner flagged as Kevel gets a global-layout listener
 * on its row, which sends one impression request through KevelService once the row is found
 * visible. The context and parent RecyclerView are captured in onCreateViewHolder, so bind,
 * recycle and the size helper rely on a holder having been created first.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.List;

public class AdapterBannersCategoriasPadreFragment extends RecyclerView.Adapter<AdapterBannersCategoriasPadreFragment.VHolder>{

    private OnItemClickListener onItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<Banners> banners;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Set in onCreateViewHolder. onViewRecycled dereferences it, and removeKevelListener uses it
     * only when it is set.
     */
    private RecyclerView parent;
    CatalogCategory categoriaPadre = new CatalogCategory();

    /**
     * The list is kept by reference, so the item count and positions follow any later change the
     * caller makes to it.
     */
    public AdapterBannersCategoriasPadreFragment(List<Banners> banners, BottomNavigationActivity bottomNavigationActivity) {
        this.banners = banners;
        this.bottomNavigationActivity = bottomNavigationActivity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {
        // Empties the parent's pool of spare holders on each recycle, so later rows get freshly
        // inflated holders instead of reused ones.
        this.parent.getRecycledViewPool().clear();
        // Drops a pending impression listener before the holder can be rebound to another banner.
        removeKevelListener(holder);
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are replaced on every create call with those of the hosting
        // RecyclerView; Glide and setSize use this context.
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mini_banner,parent,false);
        this.parent = (RecyclerView) parent;
        return new VHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int position) {
        Banners banner = banners.get(position);

        // A positive resource id takes priority over the URL. Otherwise a null URL becomes an
        // empty string before it reaches Glide.
        if (banner.getResourceId() > 0) {
            vHolder.imageBannerSearch.setImageResource(banner.getResourceId()); // Carga la imagen desde recursos
        } else {
            String urlImage = String.format("%s", (banner.getUrlBannerAndroid()!= null)? banner.getUrlBannerAndroid() : "");
            Glide.with(context)
                    .load(urlImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vHolder.imageBannerSearch);
        }

        // Overwrites the holder reference set in the VHolder constructor with the bound position,
        // which the click handler and the impression listener cast back to int.
        vHolder.root.setTag(position);
        vHolder.root.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            // The external listener runs first. Then the banner is marked with its position and
            // handed to the activity twice before navigation.
            if (onItemClickListener != null) onItemClickListener.onClick(pos);

            Banners banner1 = banners.get(pos);
            banner1.setPosition(pos);
            bottomNavigationActivity.selectBanner(banner1);
            bottomNavigationActivity.nombreBanner(banner1);
            navigateTo(banner1,pos);

        });

        // Clears any listener left from a previous bind, so at most one impression listener per
        // holder is registered.
        removeKevelListener(vHolder);
        if(banner.isKevel()){
            // The impression is sent at most once per listener. The listener removes itself
            // after the view is first seen visible, or is removed on rebind or recycle, and it
            // reads the tag at that moment.
            vHolder.kevelListener = new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Checked on every layout pass of the tree until the row is first visible; a
                    // row that never becomes visible never sends its impression.
                    boolean isCurrentViewVisible = isViewVisible(vHolder.root);
                    if (isCurrentViewVisible) {
                        int pos = (int) vHolder.root.getTag();
                        eventoKevel(banners.get(pos).getImpressionUrl());
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        vHolder.kevelListener = null;
                    }

                }
            };
            vHolder.root.getViewTreeObserver().addOnGlobalLayoutListener(vHolder.kevelListener);
        }

        // A single banner stretches across the width at 200dp tall. With two or more, each card is
        // a fixed 300dp by 200dp, for example 788 by 525 pixels at density 2.625.
        if(banners.size() ==1){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, setSize(200));
            vHolder.imageBannerSearch.setLayoutParams(lp);
            vHolder.imageBannerSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);

            vHolder.cardViewminiBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,setSize(200)));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, setSize(200));
            // The margins of 15 are raw pixels and do not go through setSize, so their size in dp
            // shrinks as density grows.
            lp2.setMargins(15, 0, 15, 0);

            vHolder.layoutMiniBannerParent.setLayoutParams(lp2);

        }else{
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(setSize(300), setSize(200));
            vHolder.imageBannerSearch.setLayoutParams(lp);
            vHolder.imageBannerSearch.setScaleType(ImageView.ScaleType.FIT_CENTER);

            vHolder.cardViewminiBanner.setLayoutParams(new LinearLayout.LayoutParams(setSize(300),setSize(200)));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(setSize(300), setSize(200));
            lp2.setMargins(15, 0, 15, 0);

            vHolder.layoutMiniBannerParent.setLayoutParams(lp2);

        }

    }


    private void removeKevelListener(VHolder holder) {
        if (holder.kevelListener == null) return;
        holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(holder.kevelListener);
        // The same listener is also removed from the parent's observer. When no parent has been
        // captured yet, only the row's observer is touched.
        if (parent != null) parent.getViewTreeObserver().removeOnGlobalLayoutListener(holder.kevelListener);
        holder.kevelListener = null;
    }

    private void eventoKevel(String urlKevelArticulo) {
        KevelService kevelService = new KevelService(urlKevelArticulo);
        kevelService.execute();
    }

    /**
     * getHitRect fills the rectangle with the view's bounds in its parent. getLocalVisibleRect
     * then overwrites it and returns true when any part of the view is not clipped away.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    public class VHolder extends RecyclerView.ViewHolder {
        ImageView imageBannerSearch;
        TextView categoriaNombre;
        CardView cardViewminiBanner;
        LinearLayout layoutMiniBannerParent;
        View root;
        android.view.ViewTreeObserver.OnGlobalLayoutListener kevelListener;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            imageBannerSearch = (ImageView) itemView.findViewById(R.id.imageMiniBanner);
            categoriaNombre = (TextView) itemView.findViewById(R.id.categoriaNombre);
            cardViewminiBanner = itemView.findViewById(R.id.cardViewminiBanner);
            layoutMiniBannerParent = itemView.findViewById(R.id.layoutMiniBannerParent);
            root = itemView;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private void navigateTo(Banners banner, int posicion) {
        Utils.navigateTo(banner,posicion,bottomNavigationActivity,context,Customer.load(),true,null);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    /**
     * Converts dp to pixels by density, rounding half up: 200dp at density 2.0 gives 200*2.0+0.5 =
     * 400.5, truncated to 400. It reads the context, so it only works after onCreateViewHolder.
     */
    private int setSize(int size) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float dpHeight = size;
        int px = (int) (dpHeight * density + 0.5);
        return px;
    }


}
