/*
 * Gives typed access to the fragment_detalle_folleto layout: a LinearLayout root plus nine child
 * views, among them a Toolbar, a ViewPager, image views and a title TextView. The inflate
 * overloads build the view hierarchy and hand its root to bind. bind resolves the nine children by
 * id in a fixed order and throws on the first one it cannot find. The resulting object only holds
 * these references and keeps no other state.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.R;

public final class FragmentDetalleFolletoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton activityMainContentButtonBack;

  @NonNull
  public final RelativeLayout btnAtrasBottom;

  @NonNull
  public final ImageView btnDescargarFolleto;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView titleFolletos;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored views is null.
   */
  private FragmentDetalleFolletoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton activityMainContentButtonBack,
      @NonNull RelativeLayout btnAtrasBottom, @NonNull ImageView btnDescargarFolleto,
      @NonNull ImageView imageView, @NonNull LinearLayout left, @NonNull LinearLayout right,
      @NonNull TextView titleFolletos, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityMainContentButtonBack = activityMainContentButtonBack;
    this.btnAtrasBottom = btnAtrasBottom;
    this.btnDescargarFolleto = btnDescargarFolleto;
    this.imageView = imageView;
    this.left = left;
    this.right = right;
    this.titleFolletos = titleFolletos;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetalleFolletoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to turn the root's layout_ attributes into layout
    // parameters, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleFolletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // rather than parent. The addView that follows then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_detalle_folleto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleFolletoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one writes id first, so a break leaves id holding the
    // failing one. For example, with the toolbar missing, the seven lookups before it succeed, id
    // becomes R.id.toolbar, and viewPager is never searched.
    missingId: {
      id = R.id.activity_main_content_button_back;
      ImageButton activityMainContentButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContentButtonBack == null) {
        break missingId;
      }

      id = R.id.btnAtrasBottom;
      RelativeLayout btnAtrasBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnAtrasBottom == null) {
        break missingId;
      }

      id = R.id.btnDescargarFolleto;
      ImageView btnDescargarFolleto = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargarFolleto == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_folletos;
      TextView titleFolletos = ViewBindings.findChildViewById(rootView, id);
      if (titleFolletos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentDetalleFolletoBinding((LinearLayout) rootView,
          activityMainContentButtonBack, btnAtrasBottom, btnDescargarFolleto, imageView, left,
          right, titleFolletos, toolbar, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
