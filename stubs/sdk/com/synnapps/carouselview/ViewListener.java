// Stand-in for CarouselView (not served here): supplies the view of each page.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View viewForPosition(int position);
}
