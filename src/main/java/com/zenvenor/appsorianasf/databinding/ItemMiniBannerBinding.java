/*
 * Binds layout item_mini_banner, whose root is a LinearLayout, to typed fields; an instance comes
 * from the inflate overloads or from passing an inflated root to bind. bind looks up five child
 * views by id in field order and throws a NullPointerException naming the first one absent. The
 * field layoutMiniBannerParent is not looked up, because it is the root itself.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMiniBannerBinding implements ViewBinding {
    /**
     * This is the same object as layoutMiniBannerParent, since both come from casting rootView in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardViewminiBanner;

    @NonNull
    public final ImageView imageMiniBanner;

    @NonNull
    public final ImageView imageMiniBannerCircular;

    /**
     * Refers to the root LinearLayout, so changing its children or padding changes the view that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutMiniBannerParent;

    @NonNull
    public final LinearLayout linearAcciones;

    @NonNull
    public final TextView txtNombreAccion;

    /**
     * Stores references without checks. Two ImageViews and then two LinearLayouts sit next to each
     * other, so swapped arguments would still compile; keep the order identical to the call in
     * bind.
     */
    private ItemMiniBannerBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardViewminiBanner, @NonNull ImageView imageMiniBanner,
            @NonNull ImageView imageMiniBannerCircular, @NonNull LinearLayout layoutMiniBannerParent,
            @NonNull LinearLayout linearAcciones, @NonNull TextView txtNombreAccion) {
        this.rootView = rootView;
        this.cardViewminiBanner = cardViewminiBanner;
        this.imageMiniBanner = imageMiniBanner;
        this.imageMiniBannerCircular = imageMiniBannerCircular;
        this.layoutMiniBannerParent = layoutMiniBannerParent;
        this.linearAcciones = linearAcciones;
        this.txtNombreAccion = txtNombreAccion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMiniBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMiniBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mini_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMiniBannerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cardViewminiBanner;
            CardView cardViewminiBanner = ViewBindings.findChildViewById(rootView, id);
            if (cardViewminiBanner == null) {
                break missingId;
            }

            id = R.id.imageMiniBanner;
            ImageView imageMiniBanner = ViewBindings.findChildViewById(rootView, id);
            if (imageMiniBanner == null) {
                break missingId;
            }

            id = R.id.imageMiniBannerCircular;
            ImageView imageMiniBannerCircular = ViewBindings.findChildViewById(rootView, id);
            if (imageMiniBannerCircular == null) {
                break missingId;
            }

            // A lookup would fail here, since findChildViewById looks only beneath rootView. A
            // root that is not a LinearLayout throws ClassCastException at this cast, before
            // linearAcciones is checked.
            LinearLayout layoutMiniBannerParent = (LinearLayout) rootView;

            id = R.id.linearAcciones;
            LinearLayout linearAcciones = ViewBindings.findChildViewById(rootView, id);
            if (linearAcciones == null) {
                break missingId;
            }

            id = R.id.txtNombreAccion;
            TextView txtNombreAccion = ViewBindings.findChildViewById(rootView, id);
            if (txtNombreAccion == null) {
                break missingId;
            }

            // This second cast of rootView repeats the one above, so it cannot fail once that one
            // has succeeded.
            return new ItemMiniBannerBinding((LinearLayout) rootView, cardViewminiBanner,
                    imageMiniBanner, imageMiniBannerCircular, layoutMiniBannerParent,
                    linearAcciones, txtNombreAccion);
        }
        // Reports the first missing view by full resource name, e.g.
        // "com.zenvenor.appsorianasf:id/linearAcciones".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
