/*
 * Shows the search screen's banners from a list that the adapter holds by reference. Binding loads
 * a local drawable or a Glide image and installs a tap handler that informs the listener and the
 * activity before calling Utils.navigateTo. For Kevel banners, binding also attaches a layout
 * listener that sends one impression once the item is visible. The holder remembers its current
 * impression listener, so a listener left from an earlier bind removes itself instead of
 * reporting. When the list has exactly one banner, the item is resized to full width and 120 dp
 * height.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriasPadre;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.List;

public class AdapterBannersSearchFragment extends RecyclerView.Adapter<AdapterBannersSearchFragment.VHolder> {

    private Context context;
    /**
     * Held as given, so changes the caller makes to this list show here only after a notify call.
     */
    private List<Banners> banners;
    private AdapterCategoriasPadre.OnItemClickListener onItemClickListener;
    private LayoutInflater inflater = null;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Assigned only by getDisplayMetrics.
     */
    private int width;
    private RecyclerView parent;

    public void setOnItemClickListener(AdapterCategoriasPadre.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }

    public AdapterBannersSearchFragment(List<Banners> banners, BottomNavigationActivity bottomNavigationActivity
    ) {
        this.banners = banners;
        this.bottomNavigationActivity = bottomNavigationActivity;

    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {
        // Clears the whole recycled-view pool on every recycle, so items scrolled back into view
        // get new holders; parent is set in onCreateViewHolder, which runs before any recycle.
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

        final Banners b = banners.get(position);

        // A positive drawable id wins over the URL; a null Android URL becomes an empty string for
        // Glide.
        if (b.getResourceId() > 0) {
            vHolder.imageBannerSearch.setImageResource(b.getResourceId());
        } else {
            String imageUrl = String.format("%s", b.getUrlBannerAndroid() != null ? b.getUrlBannerAndroid() : "");
            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vHolder.imageBannerSearch);
        }

        vHolder.root.setTag(position);
        vHolder.root.setOnClickListener((view) -> {
            // Every tap is handled here; no stored flag is checked before the listener and the
            // activity are called.
            final int clickedPosition = (int) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(clickedPosition);
            }
            Banners banner = banners.get(clickedPosition);
            banner.setPosition(clickedPosition);
            bottomNavigationActivity.selectBanner(banner);
            bottomNavigationActivity.nombreBanner(banner);
            navigateTo(banner, clickedPosition);
        });
        // The field is cleared first, so a listener created by an earlier bind of this holder no
        // longer matches it. On its next layout callback that old listener removes itself without
        // sending an impression, so only the latest bind can report.
        vHolder.kevelListener = null;
        if (b.isKevel()) {
            vHolder.kevelListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (vHolder.kevelListener != this) {
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    // Fires once: on the first layout where any part of the item is visible, it
                    // sends the impression URL of the banner at the current tag and detaches.
                    if (isViewVisible(vHolder.root)) {
                        int i = (int) vHolder.root.getTag();
                        eventoKevel(banners.get(i).getImpressionUrl());
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this); // to prevent multiple calls
                    }
                }
            };
            vHolder.root.getViewTreeObserver().addOnGlobalLayoutListener(vHolder.kevelListener);
        }

        // With a single banner, the image, the card and the parent layout all match the parent's
        // width and are 120 dp tall; setMargins takes pixels, so each side margin is 15 px.
        if (getItemCount() == 1) {
            vHolder.imageBannerSearch.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, setSize(120)));
            vHolder.cardViewminiBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setSize(120)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setSize(120));
            params.setMargins(15, 0, 15, 0);
            vHolder.layoutMiniBannerParent.setLayoutParams(params);
        }

    }

    private void eventoKevel(String url) {
        KevelService ks = new KevelService(url);
        ks.execute();

    }

    /**
     * getLocalVisibleRect overwrites the hit rect with the visible portion and returns true if any
     * part of the view is on screen.
     */
    private boolean isViewVisible(View view) {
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
     * With more than one banner, width is the screen width divided by 1.1 and truncated, so 1080
     * px gives 981; with one banner or none, width is the full screen width.
     */
    private void getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);

        if (banners.size() > 1){
            width = (int) (metrics.widthPixels / 1.1);
        }
        else{
            width= metrics.widthPixels;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 120 gives 330.5, cast
     * to 330; at density 3 it gives 360.
     */
    private int setSize(int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);

        int dp = (int) (size * metrics.density + 0.5);

        return dp;


    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public class VHolder extends RecyclerView.ViewHolder {
        View root;
        TextView categoriaNombre;
        ImageView imageBannerSearch;
        LinearLayout layoutMiniBannerParent;
        CardView cardViewminiBanner;
        /**
         * Listener installed by the most recent bind, or null when that banner is not a Kevel one;
         * each listener compares itself with this field to tell whether it is stale.
         */
        ViewTreeObserver.OnGlobalLayoutListener kevelListener;

        public VHolder(View view) {
            super(view);
            // root is this same item view, so this holder tag is overwritten by the position in
            // onBindViewHolder.
            itemView.setTag(this);
            imageBannerSearch = (ImageView) view.findViewById(R.id.imageMiniBanner);
            categoriaNombre = (TextView) view.findViewById(R.id.categoriaNombre);
            cardViewminiBanner = (CardView) view.findViewById(R.id.cardViewminiBanner);
            layoutMiniBannerParent = view.findViewById(R.id.layoutMiniBannerParent);
            root = view;
        }
    }
}
