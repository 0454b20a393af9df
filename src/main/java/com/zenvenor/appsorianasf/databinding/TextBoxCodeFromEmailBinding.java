/*
 * Binds text_box_code_from_email, six TextInputEditText fields numbered one through six. This
 * binding has no root of its own: inflate adds the layout's children straight into the given
 * parent and then binds that parent, so getRoot returns the caller's ViewGroup. There is no
 * single-argument inflate and no attach flag, because inflation always adds into the parent.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.appsorianasf.R;

public final class TextBoxCodeFromEmailBinding implements ViewBinding {
  /**
   * Typed as plain View since it is whatever container the caller passed, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText editsecurityCodeFive;

  @NonNull
  public final TextInputEditText editsecurityCodeFour;

  @NonNull
  public final TextInputEditText editsecurityCodeSix;

  @NonNull
  public final TextInputEditText editsecurityCodeThree;

  @NonNull
  public final TextInputEditText editsecurityCodeTwo;

  @NonNull
  public final TextInputEditText editsecurityCodeone;

  private TextBoxCodeFromEmailBinding(@NonNull View rootView,
      @NonNull TextInputEditText editsecurityCodeFive,
      @NonNull TextInputEditText editsecurityCodeFour,
      @NonNull TextInputEditText editsecurityCodeSix,
      @NonNull TextInputEditText editsecurityCodeThree,
      @NonNull TextInputEditText editsecurityCodeTwo,
      @NonNull TextInputEditText editsecurityCodeone) {
    this.rootView = rootView;
    this.editsecurityCodeFive = editsecurityCodeFive;
    this.editsecurityCodeFour = editsecurityCodeFour;
    this.editsecurityCodeSix = editsecurityCodeSix;
    this.editsecurityCodeThree = editsecurityCodeThree;
    this.editsecurityCodeTwo = editsecurityCodeTwo;
    this.editsecurityCodeone = editsecurityCodeone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBoxCodeFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with a
    // message naming the argument instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent, and its return value is ignored because bind
    // searches parent directly. Calling this twice on one parent adds a second set of fields with
    // the same ids.
    inflater.inflate(R.layout.text_box_code_from_email, parent);
    return bind(parent);
  }

  @NonNull
  public static TextBoxCodeFromEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order is Five, Four, Six, Three, Two, one, not numeric, so when several fields
    // are missing the error names the first absent in that order; for example, missing Two and Six
    // reports Six.
    missingId: {
      id = R.id.editsecurityCodeFive;
      TextInputEditText editsecurityCodeFive = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeFive == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeFour;
      TextInputEditText editsecurityCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeFour == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeSix;
      TextInputEditText editsecurityCodeSix = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeSix == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeThree;
      TextInputEditText editsecurityCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeThree == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeTwo;
      TextInputEditText editsecurityCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeTwo == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeone;
      TextInputEditText editsecurityCodeone = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeone == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so any parent type works.
      return new TextBoxCodeFromEmailBinding(rootView, editsecurityCodeFive, editsecurityCodeFour,
          editsecurityCodeSix, editsecurityCodeThree, editsecurityCodeTwo, editsecurityCodeone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
