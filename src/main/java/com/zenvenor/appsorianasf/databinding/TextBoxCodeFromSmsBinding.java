/*
 * Binds text_box_code_from_sms, four plain EditText fields, following the same pattern as the
 * email variant: inflate adds the children into the caller's parent and binds the parent, which
 * becomes the root.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class TextBoxCodeFromSmsBinding implements ViewBinding {
  /**
   * Holds the caller's parent, so getRoot hands back that ViewGroup rather than a view created
   * here.
   */
  @NonNull
  private final View rootView;

  /**
   * These fields use plain EditText, unlike the TextInputEditText fields of the email layout. A
   * view of another type under these ids fails with ClassCastException in bind.
   */
  @NonNull
  public final EditText editsecurityCodeFour;

  @NonNull
  public final EditText editsecurityCodeThree;

  @NonNull
  public final EditText editsecurityCodeTwo;

  @NonNull
  public final EditText editsecurityCodeone;

  private TextBoxCodeFromSmsBinding(@NonNull View rootView,
      @NonNull EditText editsecurityCodeFour, @NonNull EditText editsecurityCodeThree,
      @NonNull EditText editsecurityCodeTwo, @NonNull EditText editsecurityCodeone) {
    this.rootView = rootView;
    this.editsecurityCodeFour = editsecurityCodeFour;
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
  public static TextBoxCodeFromSmsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the annotated parameter, so a null parent fails here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form; its return value, the parent itself, is dropped because bind receives parent
    // explicitly.
    inflater.inflate(R.layout.text_box_code_from_sms, parent);
    return bind(parent);
  }

  @NonNull
  public static TextBoxCodeFromSmsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checked from Four down to one, so if Four and one are both missing the error names Four.
    missingId: {
      id = R.id.editsecurityCodeFour;
      EditText editsecurityCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeFour == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeThree;
      EditText editsecurityCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeThree == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeTwo;
      EditText editsecurityCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeTwo == null) {
        break missingId;
      }

      id = R.id.editsecurityCodeone;
      EditText editsecurityCodeone = ViewBindings.findChildViewById(rootView, id);
      if (editsecurityCodeone == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, Four to one, not the digit order of the
      // fields.
      return new TextBoxCodeFromSmsBinding(rootView, editsecurityCodeFour, editsecurityCodeThree,
          editsecurityCodeTwo, editsecurityCodeone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
