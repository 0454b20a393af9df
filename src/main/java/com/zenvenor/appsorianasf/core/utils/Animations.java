/*
 * Plays fade animations from XML resources on views. Each method loads a new Animation from the
 * stored context, wraps it in an AnimationSet and starts it on the given view. fadeIn and
 * fadeOutShort clear their fields when the animation ends. fadeOut uses a local set and leaves its
 * field holding the last animation. The fields are shared across calls, so overlapping calls on
 * one instance overwrite each other's references.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.zenvenor.appsorianasf.R;

public class Animations {

    private Context context;
    private Animation fadeIn;
    private Animation fadeOut;
    private AnimationSet animationSet;

    public Animations(Context context){
        this.context = context;
    }

    public void fadeIn(View v){
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeIn);
        v.startAnimation(animationSet);

        // On end, this drops the references to the finished animation and set. If another fadeIn
        // on this instance replaced them in the meantime, the newer references are the ones
        // cleared.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                fadeIn=null;
                animationSet=null;
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });
    }

    public void fadeOut(View v){
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // This local variable shadows the field, so the animationSet field is not touched by
        // fadeOut.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        v.startAnimation(animationSet);
    }

    public void fadeOutShort(View v){
        // Works like fadeIn but loads the short fade-out resource. Its end listener clears the
        // fadeOut field and the shared set field.
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_short);
        animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        v.startAnimation(animationSet);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim) {
                fadeOut=null;
                animationSet=null;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });
    }
}
