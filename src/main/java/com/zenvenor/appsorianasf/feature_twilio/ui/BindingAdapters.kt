/*
 * Data binding adapters that let layouts set an ImageView's image from a resource id and its tint
 * from a colour.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

/** The image of a resource id; 0 clears it. */
@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, @DrawableRes resource: Int) = imageView.setImageResource(resource)

@BindingAdapter("tint")
fun setImageViewTint(imageView: ImageView, @ColorInt color: Int) {
    // A single-colour list gives every view state, such as pressed or selected, the same tint.
    imageView.imageTintList = ColorStateList.valueOf(color)
}
