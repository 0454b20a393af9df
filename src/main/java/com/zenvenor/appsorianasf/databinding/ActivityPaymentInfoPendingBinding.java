/*
 * Binds the three child views of the activity_payment_info_pending layout to typed fields over a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each id in turn and
 * either builds the holder or throws, naming the first id it cannot find. Callers inflate once,
 * hand getRoot() to the screen, and then use the public fields.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvenor.appsorianasf.R;

public final class ActivityPaymentInfoPendingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView9;

    /**
     * Private, so an instance comes only from bind, and only after every view has been found
     * non-null.
     */
    private ActivityPaymentInfoPendingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView textView10, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView10 = textView10;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentInfoPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), so the root is created detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentInfoPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here matters. The parent, if any, only supplies layout params. With true,
        // the inflater would return the parent instead of the new root, and bind would search the
        // wrong view.
        View root = inflater.inflate(R.layout.activity_payment_info_pending, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentInfoPendingBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each failed lookup breaks out while id still holds the id that
        // failed, so the message below can name it.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, for
            // example when bind is given the root of some other layout.
            return new ActivityPaymentInfoPendingBinding((ConstraintLayout) rootView, animationView,
                    textView10, textView9);
        }
        // Reached only through a break. For example, if animation_view is found but textView10 is
        // not, id still equals R.id.textView10 and textView9 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
