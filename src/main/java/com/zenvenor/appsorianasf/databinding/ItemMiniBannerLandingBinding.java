/*
 * Binds layout item_mini_banner_landing, whose root is a CardView, to typed fields through the
 * usual inflate-then-bind path. Only one child, imageMiniBanner, is looked up. cardViewminiBanner
 * is the root itself, so getRoot and that field return the same object.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMiniBannerLandingBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardViewminiBanner;

    @NonNull
    public final ImageView imageMiniBanner;

    private ItemMiniBannerLandingBinding(@NonNull CardView rootView,
            @NonNull CardView cardViewminiBanner, @NonNull ImageView imageMiniBanner) {
        this.rootView = rootView;
        this.cardViewminiBanner = cardViewminiBanner;
        this.imageMiniBanner = imageMiniBanner;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMiniBannerLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMiniBannerLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching; addView below requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_mini_banner_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMiniBannerLandingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The root is cast, not searched for. A root that is not a CardView throws
            // ClassCastException before any lookup, so the error path below is reached only when
            // imageMiniBanner is missing.
            CardView cardViewminiBanner = (CardView) rootView;

            id = R.id.imageMiniBanner;
            ImageView imageMiniBanner = ViewBindings.findChildViewById(rootView, id);
            if (imageMiniBanner == null) {
                break missingId;
            }

            return new ItemMiniBannerLandingBinding((CardView) rootView, cardViewminiBanner,
                    imageMiniBanner);
        }
        // At this point id always holds R.id.imageMiniBanner, the only lookup in the block, so the
        // message ends in id/imageMiniBanner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
