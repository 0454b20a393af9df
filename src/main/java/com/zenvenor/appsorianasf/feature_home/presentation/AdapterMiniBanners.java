/*
 * Binds a row of mini banners, either as image cards or, when isZenvenorYaActionsBanner is set, as
 * circular images with a title. The image URL is the Android URL, otherwise getPathImagen; when
 * both are missing, pending Glide loads are cleared and a placeholder is shown. A tap stores the
 * openBanners flag, informs the listener, marks the banner selected in the activity and navigates
 * through Utils.navigateTo. Kevel banners report one impression once visible, and each bind
 * detaches the holder's previous impression listener before attaching a new one. updateList
 * replaces the contents of the held list in place.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of mini banners. When isZenvenorYaActionsBanner is set, each item shows a circular image and
 * a title instead of the card.
 */
public class AdapterMiniBanners extends RecyclerView.Adapter<AdapterMiniBanners.VHolder> {

    private Context context;
    /**
     * Held by reference; updateList clears and refills this same list object, so the caller's list
     * changes as well.
     */
    private List<Banners> miniBanners;
    private OnItemClickListener onItemClickListener;
    private LayoutInflater inflater = null;
    private BottomNavigationActivity bottomNavigationActivity;

    /**
     * Read during binding, so a change affects only items bound after it unless the adapter is
     * notified.
     */
    private boolean isZenvenorYaActionsBanner = false;
    private RecyclerView parent;

    public boolean isZenvenorYaActionsBanner() {
        return isZenvenorYaActionsBanner;
    }

    public void setZenvenorYaActionsBanner(boolean zenvenorYaActionsBanner) {
        isZenvenorYaActionsBanner = zenvenorYaActionsBanner;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdapterMiniBanners(List<Banners> miniBanners, BottomNavigationActivity bottomNavigationActivity) {
        this.miniBanners = miniBanners;
        this.bottomNavigationActivity = bottomNavigationActivity;

    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {

        // Empties the recycled-view pool on every recycle; parent is set in onCreateViewHolder,
        // which runs before any recycle.
        this.parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mini_banner, parent, false);
        this.parent = (RecyclerView) parent;
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        final Banners b = miniBanners.get(position);

        // Falls back to getPathImagen when the Android URL is null. If both are null, the URL is
        // empty and the placeholder is shown.
        String imageUrl = String.format("%s", b.getUrlBannerAndroid() != null ? b.getUrlBannerAndroid() : (b.getPathImagen() != null ? b.getPathImagen() : ""));
        // Visibility changes only when the flag is set; otherwise the card and the actions layout
        // keep the visibility they already had. An empty category description shows the fixed
        // fallback title.
        if (isZenvenorYaActionsBanner) {
            vHolder.cardViewminiBanner.setVisibility(View.GONE);
            vHolder.linearAcciones.setVisibility(View.VISIBLE);
            vHolder.txtNombreAccion.setText(b.getCategoryDescription().isEmpty() ? "Ejemplo Titulo" : b.getCategoryDescription());
        }

        if (imageUrl.isEmpty()) {
            // Clearing both targets cancels any load started by an earlier bind of this recycled
            // holder, so a late image cannot replace the placeholder; the placeholder goes only
            // into the card image.
            Glide.with(context).clear(vHolder.imageMiniBanner);
            Glide.with(context).clear(vHolder.imageMiniBannerCircular);
            vHolder.imageMiniBanner.setImageResource(R.drawable.placeholder_corazon);
        } else {
            // In actions mode, the image goes into the circular view; otherwise it goes into the
            // card image.
            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(isZenvenorYaActionsBanner ? vHolder.imageMiniBannerCircular : vHolder.imageMiniBanner);
        }

        vHolder.root.setTag(position);
        vHolder.root.setOnClickListener((view) -> {
            // While the stored showProductImgs flag is true, taps are ignored before any flag is
            // saved.
            if (Local.getBool("showProductImgs"))
                return;
            //Para que el banner se abra
            Local.save("openBanners", true);
            final int clickedPosition = (int) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(clickedPosition);
            }

            // The banner records its position before the activity selects it through
            // selectMiniBanner, and navigation runs last.
            Banners clickedBanner = miniBanners.get(clickedPosition);
            clickedBanner.setPosition(clickedPosition);
            bottomNavigationActivity.selectMiniBanner(clickedBanner);
            navigateTo(clickedBanner, clickedPosition);
        });
        // Detaches the listener left by this holder's previous bind, so at most one impression
        // listener registered through this field stays attached; the identity check inside the
        // listener remains as a second guard.
        if (vHolder.kevelLayoutListener != null) {
            vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(vHolder.kevelLayoutListener);
            vHolder.kevelLayoutListener = null;
        }
        if (b.isKevel()) {
            vHolder.kevelLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (vHolder.kevelLayoutListener != this) {
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    // On the first layout where any part of the item is visible, it sends the
                    // impression URL of the banner at the current tag and removes itself.
                    if (isViewVisible(vHolder.root)) {
                        int i = (int) vHolder.root.getTag();

                        eventoKevel(miniBanners.get(i).getImpressionUrl());
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this); // to prevent multiple calls
                    }
                }
            };
            vHolder.root.getViewTreeObserver().addOnGlobalLayoutListener(vHolder.kevelLayoutListener);
        }
        // With a single banner, the image, the card and the parent layout take the full width and
        // wrap their content's height, with 15 px side margins.
        if (miniBanners.size() == 1) {
            vHolder.imageMiniBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            vHolder.cardViewminiBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 0, 15, 0);
            vHolder.layoutMiniBannerParent.setLayoutParams(params);
        }
    }

    private void eventoKevel(String url) {
        KevelService ks = new KevelService(url);
        ks.execute();

    }

    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    /**
     * Declared protected, so a subclass may override how a tapped banner is opened.
     */
    protected void navigateTo(Banners miniBanner, int position) {
        Utils.navigateTo(miniBanner, position, this.bottomNavigationActivity, context, Customer.load(), true, null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return miniBanners != null ? miniBanners.size() : 0;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class VHolder extends RecyclerView.ViewHolder {
        View root;
        TextView categoriaNombre, txtNombreAccion;
        LinearLayout layoutMiniBannerParent, linearAcciones;
        CardView cardViewminiBanner;
        ImageView imageMiniBanner, imageMiniBannerCircular;
        ViewTreeObserver.OnGlobalLayoutListener kevelLayoutListener;

        /**
         * root is this item view, so this holder tag is replaced by the position in
         * onBindViewHolder.
         */
        public VHolder(View view) {
            super(view);
            itemView.setTag(this);
            linearAcciones = view.findViewById(R.id.linearAcciones);
            layoutMiniBannerParent = view.findViewById(R.id.layoutMiniBannerParent);
            cardViewminiBanner = (CardView) view.findViewById(R.id.cardViewminiBanner);
            imageMiniBanner = (ImageView) view.findViewById(R.id.imageMiniBanner);
            imageMiniBannerCircular = (ImageView) view.findViewById(R.id.imageMiniBannerCircular);
            txtNombreAccion = (TextView) view.findViewById(R.id.txtNombreAccion);
            categoriaNombre = (TextView) view.findViewById(R.id.categoriaNombre);
            root = view;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 50 at density 2 gives 100.5, cast to
     * 100.
     */
    private int setSize(int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);

        int dp = (int) (size * metrics.density + 0.5);

        return dp;
    }

    /**
     * Replaces the contents in place and redraws every item with notifyDataSetChanged; passing the
     * same list this adapter holds leaves it empty, because clear runs before addAll.
     */
    public void updateList(ArrayList<Banners> newListBanners) {
        miniBanners.clear();
        miniBanners.addAll(newListBanners);
        notifyDataSetChanged();
    }
}
