/*
 * Shows a list of banner "pill buttons": the first four items appear at once, and the rest are
 * held back until addPaggingItems appends them, which happens at most once. Each bind loads the
 * image with Glide and sets the label. A tap reports the item to the activity and then navigates
 * through Utils.navigateTo. For items where isKevel() is true, a global-layout listener waits
 * until the row is on screen and then sends one impression request through KevelService. The
 * attach, detach and recycle callbacks remove or re-add that listener, so it only runs while the
 * view is attached and never for a reused holder's old item.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import android.annotation.SuppressLint;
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
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class AdapterPillbutton extends RecyclerView.Adapter<AdapterPillbutton.VHolder> {


    // ATT.............................................................................................
    private RecyclerView parent;
    /**
     * Gets the selection callback on each tap and is passed on to Utils.navigateTo.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Backs getItemCount and every bind and click lookup; it grows only when addPaggingItems runs.
     */
    private List<Banners> pillButtons = new ArrayList<>();
    /**
     * Holds the items at index 4 and above, kept apart until they are appended in one step.
     */
    private List<Banners> pillButtonsPagging = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Set once the held-back items are appended, so a second addPaggingItems call cannot add them
     * twice.
     */
    boolean paged = false;

    // CONSTRUCT.......................................................................................
    public AdapterPillbutton(List<Banners> parrillaProductos, BottomNavigationActivity bottomNavigationActivity) {
        this.bottomNavigationActivity = bottomNavigationActivity;
        subListPillbuttons(parrillaProductos);
    }

    // The first four items are shown right away; the rest are kept for paging
    private void subListPillbuttons(List<Banners> parrillaProductos) {
        for (int i = 0; i < parrillaProductos.size(); i++ ){
            try {
                if ( i < 4 ) {
                    pillButtons.add(parrillaProductos.get(i));
                }else{
                    pillButtonsPagging.add(parrillaProductos.get(i));
                }
            }catch (IndexOutOfBoundsException e) {
                e.getSuppressed();
            }
        }
    }


    //  LOGIC..........................................................................................
    @Override
    public void onViewRecycled(VHolder holder) {
        // Dropping the listener here stops a reused holder from reporting the impression of the
        // item it showed before; parent is set in onCreateViewHolder, which always runs before any
        // holder can be recycled.
        removeKevelListener(holder);
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.kevelListener != null) {
            // Removing before adding keeps the same listener from being registered twice; a
            // still-pending impression can then fire once the row scrolls back into view.
            holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(holder.kevelListener);
            holder.root.getViewTreeObserver().addOnGlobalLayoutListener(holder.kevelListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VHolder holder) {
        if (holder.kevelListener != null) {
            // Only the registration is removed and the reference is kept, so
            // onViewAttachedToWindow can register it again.
            holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(holder.kevelListener);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Unlike the detach path, this also clears the reference, so a later attach has nothing to
     * re-register.
     */
    private void removeKevelListener(VHolder holder) {
        if (holder.kevelListener != null) {
            holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(holder.kevelListener);
            holder.kevelListener = null;
        }
    }

    // RV ADAPTER STUFF...............................................................................

    // Override      ................................................................................
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder uses this context for Glide, which works because RecyclerView always
        // creates a holder before binding it.
        context       = parent.getContext();
        inflater      = LayoutInflater.from(context);
        View view     = inflater.inflate(R.layout.item_pillbuttons,parent,false);
        // Kept so onViewRecycled can reach the recycled view pool; the cast assumes the adapter is
        // attached to a RecyclerView.
        this.parent   = (RecyclerView)parent;
        return new VHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int position) {
        final Banners pillButton       = pillButtons.get(position);

        // A null banner URL becomes an empty string, so Glide always gets a non-null model.
        String image = pillButton.getUrlBannerAndroid()!=null ? pillButton.getUrlBannerAndroid(): "";

        String url = String.format("%s", image);
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(vHolder.imgPillbutton);


        vHolder.txtPillbutton.setText(pillButton.getCategoryDescription());

        // This replaces the holder that the VHolder constructor stored as the tag; both listeners
        // read the position back at event time, so they use the latest bound position, not one
        // captured earlier.
        vHolder.root.setTag(position);

        vHolder.root.setOnClickListener(view -> {
            int clickedPosition = (int) view.getTag();
            Banners itemSelected = pillButtons.get(clickedPosition);
            // The selection is reported to the activity before navigation starts.
            bottomNavigationActivity.selectPildora(itemSelected);
            navigateTo(itemSelected,clickedPosition);
        });

        //validation of view if view is visible
        removeKevelListener(vHolder);
        if(pillButton.isKevel()){
            // A listener is added on each bind of a Kevel item, replacing the holder's previous one.
            // Each one reports once, and only when the view is first found visible.
            vHolder.kevelListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isViewVisible(vHolder.root)) {
                        // Item is visible, report the impression
                        int id = (int) vHolder.root.getTag();
                        // The impression URL is looked up from the tag position at callback time,
                        // not from the item captured at bind.
                        eventoKevel(pillButtons.get(id).getImpressionUrl());
                        // Remove the listener to avoid continuous callbacks
                        vHolder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        vHolder.kevelListener = null;

                    }
                }
            };
            vHolder.root.getViewTreeObserver().addOnGlobalLayoutListener(vHolder.kevelListener);
        }


    }


    /**
     * Each impression builds a new KevelService for its URL and runs it once.
     */
    private void eventoKevel(String impressUrl){
        KevelService kenvelService = new KevelService(impressUrl);
        kenvelService.execute();
    }


    // Method to get the visibility of the view
    private boolean isViewVisible(View view) {
        // getHitRect fills the rect in parent coordinates, and getLocalVisibleRect then overwrites
        // it; the result is true when any part of the view is on screen, not only when all of it
        // is.
        Rect rect = new Rect();
        view.getHitRect(rect);
        return view.getLocalVisibleRect(rect);
    }


    protected void navigateTo(Banners pillButton, int position) {
        // The "vieneDeHome" flag is stored before navigation begins.
        Local.save("vieneDeHome", true);
        Utils.navigateTo(pillButton,position, bottomNavigationActivity, context, Customer.load(), true,null);
    }

    @Override
    public int getItemCount() {
        // Counts only the shown list, so the held-back items stay hidden until they are appended.
        return pillButtons.size();
    }


    public void addPaggingItems() {
        // Example: with 10 items, 4 are shown and 6 held; the call appends 6 and notifies range
        // (4, 6). With 3 items nothing happens. With exactly 4, zero items are added but paged
        // still becomes true.
        if( pillButtons.size() >= 4 && !paged ){
            pillButtons.addAll(pillButtonsPagging);
            notifyItemRangeInserted(4,pillButtonsPagging.size());
            paged = true;
        }

    }



    public class VHolder extends RecyclerView.ViewHolder {
        View                root;
        ImageView           imgPillbutton;
        TextView            txtPillbutton;
        /**
         * Null whenever no impression is pending for the bound item.
         */
        ViewTreeObserver.OnGlobalLayoutListener kevelListener;

        public VHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            imgPillbutton               = itemView.findViewById(R.id.imgPillbutton);
            txtPillbutton               = itemView.findViewById(R.id.txtPillbutton);
            root = itemView;
        }
    }

    public interface OnItemClickListener{ void onClick(int position); }
}
