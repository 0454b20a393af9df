/*
 * The chained setters store the activity, the source view, the cart view, the duration and an
 * optional listener. startAnimation reads them once to run a single flight. It places a bitmap
 * copy of the source at the same spot inside the content frame, animates X, Y, scale and alpha
 * together toward the cart's centre, and removes the copy when the flight ends. The setters must
 * all be called before startAnimation; only the listener is optional.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a snapshot of a product picture from where it is on screen into the cart icon, shrinking
 * and fading it on the way. The snapshot is drawn over the activity's content and removed when
 * the flight ends.
 */
public class FlyToCartAnimation {

    private Activity activity;
    private View targetView;
    private View destView;
    /**
     * The length of the whole flight in milliseconds; all five animators share it.
     */
    private long moveDuration = 500;
    private Animator.AnimatorListener animatorListener;

    public FlyToCartAnimation attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FlyToCartAnimation setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public FlyToCartAnimation setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public FlyToCartAnimation setMoveDuration(long moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public FlyToCartAnimation setAnimationListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
        return this;
    }

    /**
     * Does nothing until the activity, the picture and the cart view are set and laid out.
     */
    public void startAnimation() {
        // createBitmap throws on a zero width or height, so a view that is not laid out yet is
        // skipped.
        if (activity == null || targetView == null || destView == null
                || targetView.getWidth() == 0 || targetView.getHeight() == 0) return;

        ViewGroup root = activity.findViewById(android.R.id.content);
        Bitmap snapshot = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
        // The view's current look is drawn into the bitmap, so the flying copy matches what the
        // user sees while the original stays where it is.
        targetView.draw(new Canvas(snapshot));
        ImageView flying = new ImageView(activity);
        flying.setImageBitmap(snapshot);

        int[] rootLocation = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        root.getLocationInWindow(rootLocation);
        targetView.getLocationInWindow(from);
        destView.getLocationInWindow(to);
        // The copy is sized like the source so the snapshot is not stretched.
        root.addView(flying, new FrameLayout.LayoutParams(targetView.getWidth(), targetView.getHeight()));
        // Subtracting the root's own window offset turns window coordinates into positions inside
        // root. For example, a source at (100, 400) with the root at (0, 80) puts the copy at
        // (100, 320).
        flying.setX(from[0] - rootLocation[0]);
        flying.setY(from[1] - rootLocation[1]);

        // The end position puts the copy's centre on the cart's centre. For example, a cart at
        // x=900 with width 60 and a source 200 wide give 900 + 30 − 100 = 830. Scaling pivots on
        // the view's centre, so the shrinking copy stays centred there.
        float toX = to[0] - rootLocation[0] + destView.getWidth() / 2f - targetView.getWidth() / 2f;
        float toY = to[1] - rootLocation[1] + destView.getHeight() / 2f - targetView.getHeight() / 2f;
        AnimatorSet set = new AnimatorSet();
        // X and Y get only end values, so they start from the position set just above.
        set.playTogether(
                ObjectAnimator.ofFloat(flying, View.X, toX),
                ObjectAnimator.ofFloat(flying, View.Y, toY),
                ObjectAnimator.ofFloat(flying, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.SCALE_Y, 1f, 0.1f),
                ObjectAnimator.ofFloat(flying, View.ALPHA, 1f, 0.3f));
        set.setDuration(moveDuration);
        // The caller's listener hears the same start and end events as the set.
        if (animatorListener != null) set.addListener(animatorListener);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the copy here keeps repeated flights from piling views onto the screen;
                // a cancelled set also ends, so the copy is removed then too.
                root.removeView(flying);
            }
        });
        set.start();
    }
}
