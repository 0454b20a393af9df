/*
 * Binds the activity_product_detail layout, rooted in a LinearLayout, to a back button, progress
 * bar, title, toolbar and a nested DetalleArticuloLayoutToolbarBinding. Both inflate overloads end
 * in bind. bind checks five ids in order and returns the holder only when all are present.
 * Otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityProductDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton activityMainContentButtonBack;

    /**
     * Nested binding made from the view under R.id.layoutInfoArticulo. That view is reached
     * through this object rather than as a bare View.
     */
    @NonNull
    public final DetalleArticuloLayoutToolbarBinding layoutInfoArticulo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so an instance exists only once bind has found every view.
     */
    private ActivityProductDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton activityMainContentButtonBack,
            @NonNull DetalleArticuloLayoutToolbarBinding layoutInfoArticulo,
            @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.activityMainContentButtonBack = activityMainContentButtonBack;
        this.layoutInfoArticulo = layoutInfoArticulo;
        this.progressBar = progressBar;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), giving a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the new root, not the parent. The parent is used here
        // only for layout params.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id in place for the message.
        missingId: {
            // The id is activity_main_content_button_back while the field is
            // activityMainContentButtonBack. Both must change together.
            id = R.id.activity_main_content_button_back;
            ImageButton activityMainContentButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (activityMainContentButtonBack == null) {
                break missingId;
            }

            id = R.id.layoutInfoArticulo;
            // Fetched as a plain View. Only presence is checked before it is wrapped on the next
            // line.
            View layoutInfoArticulo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfoArticulo == null) {
                break missingId;
            }
            // Reached only for a non-null view. The nested binding is built before progressBar,
            // title and toolbar are looked up.
            DetalleArticuloLayoutToolbarBinding binding_layoutInfoArticulo = DetalleArticuloLayoutToolbarBinding.bind(layoutInfoArticulo);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException if the layout's top element
            // is another type.
            return new ActivityProductDetailBinding((LinearLayout) rootView,
                    activityMainContentButtonBack, binding_layoutInfoArticulo, progressBar, title,
                    toolbar);
        }
        // For example, if progressBar is missing, the third lookup breaks and the message names
        // progressBar. title and toolbar are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
