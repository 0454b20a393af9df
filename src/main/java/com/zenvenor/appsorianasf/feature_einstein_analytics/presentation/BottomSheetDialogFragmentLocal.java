/*
 * Sends product events to several analytics trackers from a shared bottom-sheet base class.
 * Subclasses call its two helpers when an item is added to the wish list or shown.
 */
package com.zenvenor.appsorianasf.feature_einstein_analytics.presentation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_facebook_analytics.data.FBAnalyticsService;
import com.zenvenor.appsorianasf.feature_firebase_analytics.data.AnalyticsService;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.SingularService;
import com.uxcam.UXCam;

public class BottomSheetDialogFragmentLocal extends BottomSheetDialogFragment {

    private FBAnalyticsService facebookAnalyticsService;
    private AnalyticsService analyticsService;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;

    /**
     * Facebook gets the wish-list event only while its service field is set, but Singular is
     * called through its static method every time.
     */
    public void addToWishListEvent(Articulo articulo) {
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToWishListEvent(articulo);

       SingularService.addToWishListEvent(articulo);
    }

    /**
     * Einstein and Facebook are each skipped while their field is null. The UXCam event and the
     * Singular product view are always logged, in that order.
     */
    public void viewItemEvent(Articulo articulo) {
        if (apiEinsteinAnalyticsService != null)
            apiEinsteinAnalyticsService.sendViewProduct(articulo);

        if (facebookAnalyticsService != null)
            facebookAnalyticsService.viewItemEvent(articulo);

        UXCam.logEvent("Vista de producto");

        SingularService.productView(articulo);
    }

}
