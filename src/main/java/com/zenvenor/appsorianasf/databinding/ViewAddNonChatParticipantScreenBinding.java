/*
 * Binds the view_add_non_chat_participant_screen layout: it inflates the layout, looks up two
 * buttons and two text input holders by id, and keeps them in final fields next to the CardView
 * root. Both inflate overloads end in bind, so the lookup and the missing-view check happen in one
 * place. The binding holds no other state, and callers read the public fields once inflate or bind
 * returns.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ViewAddNonChatParticipantScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addNonChatParticipantIdButton;

  @NonNull
  public final Button addNonChatParticipantIdCancelButton;

  @NonNull
  public final TextInputLayout addNonChatParticipantPhoneInputHolder;

  @NonNull
  public final TextInputLayout addNonChatParticipantProxyInputHolder;

  /**
   * Private, so instances come only from bind, and only after all four children have been found
   * non-null.
   */
  private ViewAddNonChatParticipantScreenBinding(@NonNull CardView rootView,
      @NonNull Button addNonChatParticipantIdButton,
      @NonNull Button addNonChatParticipantIdCancelButton,
      @NonNull TextInputLayout addNonChatParticipantPhoneInputHolder,
      @NonNull TextInputLayout addNonChatParticipantProxyInputHolder) {
    this.rootView = rootView;
    this.addNonChatParticipantIdButton = addNonChatParticipantIdButton;
    this.addNonChatParticipantIdCancelButton = addNonChatParticipantIdCancelButton;
    this.addNonChatParticipantPhoneInputHolder = addNonChatParticipantPhoneInputHolder;
    this.addNonChatParticipantProxyInputHolder = addNonChatParticipantProxyInputHolder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddNonChatParticipantScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends its LayoutParams to the inflated root. When attachToParent is true, parent must
   * be non-null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ViewAddNonChatParticipantScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the layout's own top view rather than parent, which bind needs for its cast to CardView.
    View root = inflater.inflate(R.layout.view_add_non_chat_participant_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddNonChatParticipantScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so id ends up holding the first id not found. For example, if
    // both buttons exist but the phone holder is missing, the block breaks with id set to
    // add_non_chat_participant_phone_input_holder, and the proxy lookup never runs.
    missingId: {
      id = R.id.add_non_chat_participant_id_button;
      Button addNonChatParticipantIdButton = ViewBindings.findChildViewById(rootView, id);
      if (addNonChatParticipantIdButton == null) {
        break missingId;
      }

      id = R.id.add_non_chat_participant_id_cancel_button;
      Button addNonChatParticipantIdCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (addNonChatParticipantIdCancelButton == null) {
        break missingId;
      }

      id = R.id.add_non_chat_participant_phone_input_holder;
      TextInputLayout addNonChatParticipantPhoneInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (addNonChatParticipantPhoneInputHolder == null) {
        break missingId;
      }

      id = R.id.add_non_chat_participant_proxy_input_holder;
      TextInputLayout addNonChatParticipantProxyInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (addNonChatParticipantProxyInputHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a CardView.
      return new ViewAddNonChatParticipantScreenBinding((CardView) rootView,
          addNonChatParticipantIdButton, addNonChatParticipantIdCancelButton,
          addNonChatParticipantPhoneInputHolder, addNonChatParticipantProxyInputHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
