/*
 * Binds the four required views of layout_correct_action_bottom_sheet_dialog_fragment (a Lottie
 * animation, a button, a text and a plain view) to public final fields under a LinearLayout root.
 * inflate builds the tree and always ends in bind. bind looks each id up in order, and the first
 * one absent ends the search with a NullPointerException naming it, so a binding is never built
 * partly filled.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class LayoutCorrectActionBottomSheetDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button btFinish;

    @NonNull
    public final TextView textToShow;

    /**
     * Typed as plain View, so only View methods such as setOnClickListener are available on it
     * without a cast.
     */
    @NonNull
    public final View viewClose;

    private LayoutCorrectActionBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull Button btFinish, @NonNull TextView textToShow,
            @NonNull View viewClose) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btFinish = btFinish;
        this.textToShow = textToShow;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCorrectActionBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCorrectActionBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's root, not parent,
        // which is what bind and its LinearLayout cast expect.
        View root = inflater.inflate(R.layout.layout_correct_action_bottom_sheet_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCorrectActionBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, reporting the last looked-up id.
        int id;
        missingId: {
            // The layout id is written animation_view, with an underscore, though the field is
            // animationView; renaming either one does not change the other.
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btFinish;
            Button btFinish = ViewBindings.findChildViewById(rootView, id);
            if (btFinish == null) {
                break missingId;
            }

            id = R.id.textToShow;
            TextView textToShow = ViewBindings.findChildViewById(rootView, id);
            if (textToShow == null) {
                break missingId;
            }

            id = R.id.viewClose;
            View viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            // Reached only once all four lookups succeed; the cast to LinearLayout throws
            // ClassCastException for a root of any other type.
            return new LayoutCorrectActionBottomSheetDialogFragmentBinding((LinearLayout) rootView, animationView,
                    btFinish, textToShow, viewClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
