// Stand-in for GlideToVectorYou (not served here): hands the image to Glide, bound to the
// activity's lifecycle.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideToVectorYou {
    private Activity activity;

    private GlideToVectorYou() {
    }

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        Glide.with(activity).load(uri).into(imageView);
    }
}
