/*
 * Shows stories as circular images, each with a ring whose color marks whether it was seen and an
 * optional name label. Count, bind and clicks all read storiesList.getStories() directly. A tap
 * does nothing while the "showProductImgs" flag is set. Otherwise it reports the story to the
 * activity and then either shows options through Utils or, for in-app navigation, saves the
 * story's history response and position in Local before calling onNavigateTo.navigateToStorie.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.devlomi.circularstatusview.CircularStatusView;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_home.domain.model.Stories;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterStories extends RecyclerView.Adapter<AdapterStories.VHolder> {


    // ATT.............................................................................................
    private RecyclerView parent;
    private OnItemClickListener onItemClickListener;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Called last in navigateTo, once every Local value has been saved.
     */
    private NuevoInicioFragment.OnNavigateTo onNavigateTo;
    /**
     * The only data source; getStories() is read again on each count, bind and click.
     */
    private StoriesModelItem storiesList;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Holds the history response most recently serialized by navigateTo.
     */
    private StoriesResponse storiesResponse;

    // EVENTS..........................................................................................
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) { this.onItemClickListener = onItemClickListener; }

    // CONSTRUCT.......................................................................................
    public AdapterStories(StoriesModelItem storiesList, BottomNavigationActivity bottomNavigationActivity,
                              NuevoInicioFragment.OnNavigateTo onNavigateTo) {
        this.storiesList = storiesList;
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.onNavigateTo = onNavigateTo;
    }

    //  LOGIC..........................................................................................
    @Override
    public void onViewRecycled(VHolder holder) {
        // parent is set in onCreateViewHolder, which runs before any holder can be recycled.
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    // RV ADAPTER STUFF...............................................................................

    // Override      ................................................................................
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here for Glide and for the ring colors used in onBindViewHolder.
        context       = parent.getContext();
        inflater      = LayoutInflater.from(context);
        View view     = inflater.inflate(R.layout.item_stories,parent,false);
        this.parent   = (RecyclerView)parent;
        return new VHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, int position) {
        Stories stories = storiesList.getStories().get(position);
        // A null URL becomes an empty string, so Glide gets a non-null model.
        String image = stories.getUrlBannerAndroid()!=null ? stories.getUrlBannerAndroid(): "";

        String url = String.format("%s", image);
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(vHolder.imgStoriebutton);
        // Seen stories get a gray ring, unseen ones a green ring
        if(Boolean.TRUE.equals(stories.getVisto())){
            // Boolean.TRUE.equals means a null getVisto is treated as unseen and gets the green
            // ring.
            vHolder.circular_status_view.setPortionsColor(context.getResources().getColor(R.color.gray_background2));
        }else{
            vHolder.circular_status_view.setPortionsColor(context.getResources().getColor(R.color.initialGuideGreen));
        }
        // The name is set only when it is non-empty. Otherwise the label is cleared and hidden.
        if(stories.getCategoryDescription() != null && !stories.getCategoryDescription().isEmpty()){
            vHolder.txtNameStorie.setVisibility(View.VISIBLE);
            vHolder.txtNameStorie.setText(stories.getCategoryDescription());
        }else{
            vHolder.txtNameStorie.setText("");
            // INVISIBLE instead of GONE keeps the label's space, so items without a name keep the
            // same height.
            vHolder.txtNameStorie.setVisibility(View.INVISIBLE);
        }
        // The position goes on the image's tag, since the root's tag already holds the holder from
        // the constructor.
        vHolder.imgStoriebutton.setTag( position );
        vHolder.imgStoriebutton.setOnClickListener( view -> {
            // While this flag is true, a tap is ignored entirely.
            if(Local.getBool("showProductImgs")) return;
            int clickedPosition = (int) view.getTag();
            Stories itemSelected = storiesList.getStories().get(clickedPosition);
            bottomNavigationActivity.selectStorie(itemSelected);
            // isNavInApp chooses between in-app story navigation and the options shown by Utils.
            if(itemSelected.isNavInApp())
                navigateTo(clickedPosition);
            else
                Utils.showStorienOptions(itemSelected, bottomNavigationActivity);
        });
    }

    protected void navigateTo(int position) {
        // Example: position 2 saves "banners_2".
        Local.save("source_navigation", "banners_" + position);
        storiesResponse = storiesList.getStories().get(position).getNewHistories();
        Local.save("posicionHistoriaHome",position);
        // The story's newHistories is stored as a JSON string made with a default Gson.
        Local.save("storiesResponse",new GsonBuilder().create().toJson(storiesResponse));
        Local.save("vieneDeHome",true);
        // Runs only after every Local.save above, so all values are already stored when navigation
        // starts.
        onNavigateTo.navigateToStorie();
    }

    @Override
    public int getItemCount() {
        return storiesList.getStories().size();
    }


    public class VHolder extends RecyclerView.ViewHolder {
        View                root;
        CircleImageView     imgStoriebutton;
        TextView            txtNameStorie;
        CircularStatusView circular_status_view;

        public VHolder(View itemView) {
            super(itemView);
            // The holder is kept as the root's tag, while clicks use a tag on the image instead.
            itemView.setTag(this);
            imgStoriebutton               = itemView.findViewById(R.id.imgStoriebutton);
            txtNameStorie                 = itemView.findViewById(R.id.txtNameStorie);
            circular_status_view                 = itemView.findViewById(R.id.circular_status_view);
            root = itemView;
        }
    }

    public interface OnItemClickListener{ void onClick(int position); }
}
