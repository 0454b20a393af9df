/*
 * Binds the activity_story_banners layout: a FrameLayout root with two LinearLayouts, an
 * ImageView, two plain Views and a StoriesProgressView. Both inflate overloads turn the resource
 * into a view tree and route it through bind. bind resolves the six children by id in a fixed
 * order. A binding exists only when all six were found, so callers can use every public field
 * without null checks.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class ActivityStoryBannersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAccion;

  @NonNull
  public final LinearLayout btnCerrarHistorias;

  @NonNull
  public final ImageView image;

  /**
   * Declared only as View, so callers get no widget-specific methods on reverse or skip without
   * casting.
   */
  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final StoriesProgressView stories;

  private ActivityStoryBannersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAccion, @NonNull LinearLayout btnCerrarHistorias,
      @NonNull ImageView image, @NonNull View reverse, @NonNull View skip,
      @NonNull StoriesProgressView stories) {
    this.rootView = rootView;
    this.btnAccion = btnAccion;
    this.btnCerrarHistorias = btnCerrarHistorias;
    this.image = image;
    this.reverse = reverse;
    this.skip = skip;
    this.stories = stories;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityStoryBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBannersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAccion;
      LinearLayout btnAccion = ViewBindings.findChildViewById(rootView, id);
      if (btnAccion == null) {
        break missingId;
      }

      id = R.id.btnCerrarHistorias;
      LinearLayout btnCerrarHistorias = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarHistorias == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories;
      // The generic lookup returns whatever type the call site expects. A view with this id that
      // is not a StoriesProgressView therefore fails here with ClassCastException rather than
      // being reported as missing.
      StoriesProgressView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      return new ActivityStoryBannersBinding((FrameLayout) rootView, btnAccion, btnCerrarHistorias,
          image, reverse, skip, stories);
    }
    // getResourceName yields the full package:type/entry form, e.g.
    // com.zenvenor.appsorianasf:id/skip when skip was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
