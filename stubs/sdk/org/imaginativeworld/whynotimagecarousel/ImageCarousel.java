// Stand-in for whynotimagecarousel (not served here): a horizontal RecyclerView that snaps one page
// at a time and shows each item's drawable through Glide, with an optional CircleIndicator2.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Items go into a list that backs an inner RecyclerView adapter, and a PagerSnapHelper snaps the
 * view one page at a time. Scroll callbacks pass the page the snap helper holds at that moment, or
 * NO_POSITION and a null item while none is snapped. setIndicator moves the adapter's data
 * observer from the old indicator to the new one, so only the latest indicator is told of inserted
 * items.
 */
public class ImageCarousel extends FrameLayout {
    private final List<CarouselItem> items = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final ItemAdapter adapter = new ItemAdapter();
    private CarouselOnScrollListener onScrollListener;
    private CircleIndicator2 indicator;

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (onScrollListener != null) {
                    int position = snappedPosition();
                    onScrollListener.onScrollStateChanged(rv, newState, position, itemAt(position));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (onScrollListener != null) {
                    int position = snappedPosition();
                    onScrollListener.onScrolled(rv, dx, dy, position, itemAt(position));
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addData(List<CarouselItem> data) {
        int start = items.size();
        items.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
    }

    public void setOnScrollListener(CarouselOnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setIndicator(CircleIndicator2 indicator) {
        if (this.indicator != null) {
            adapter.unregisterAdapterDataObserver(this.indicator.getAdapterDataObserver());
        }
        this.indicator = indicator;
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
    }

    public void setShowIndicator(boolean showIndicator) {
        if (indicator != null) {
            indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        }
    }

    private int snappedPosition() {
        View snapped = snapHelper.findSnapView(layoutManager);
        return snapped == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapped);
    }

    private CarouselItem itemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            CarouselItem item = items.get(position);
            image.setContentDescription(item.getCaption());
            Glide.with(image).load(item.getImageDrawable()).into(image);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
