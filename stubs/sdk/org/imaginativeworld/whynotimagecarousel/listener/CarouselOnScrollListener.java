// Stand-in for whynotimagecarousel (not served here): scroll events with the snapped page's
// position and item (NO_POSITION and null while no page is snapped).
package org.imaginativeworld.whynotimagecarousel.listener;

import androidx.recyclerview.widget.RecyclerView;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselOnScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState, int position, CarouselItem carouselItem);

    void onScrolled(RecyclerView recyclerView, int dx, int dy, int position, CarouselItem carouselItem);
}
