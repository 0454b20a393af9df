/*
 * Gives typed access to the views of the activity_message_list layout, built by inflate or by
 * calling bind on an existing root. bind finds each required view under the root in a fixed order;
 * the first one missing ends the search with a NullPointerException that names it. The root itself
 * is kept twice, once as rootView and once as messageListLayout. Every other field is a descendant
 * found by ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDetallePedido;

  @NonNull
  public final CardView btnSendMessage;

  @NonNull
  public final RelativeLayout datosRepartidor;

  @NonNull
  public final LinearLayout divisor1;

  @NonNull
  public final ImageButton messageAttachmentButton;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final TextInputLayout messageInputHolder;

  @NonNull
  public final MaterialCardView messageInputLayout;

  @NonNull
  public final RecyclerView messageList;

  /**
   * This is the same object as rootView. bind sets it by casting the root, so it is not looked up
   * by ID and can never be the missing view.
   */
  @NonNull
  public final FrameLayout messageListLayout;

  @NonNull
  public final TextView orderActiva;

  private ActivityMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDetallePedido, @NonNull CardView btnSendMessage,
      @NonNull RelativeLayout datosRepartidor, @NonNull LinearLayout divisor1,
      @NonNull ImageButton messageAttachmentButton, @NonNull TextInputEditText messageInput,
      @NonNull TextInputLayout messageInputHolder, @NonNull MaterialCardView messageInputLayout,
      @NonNull RecyclerView messageList, @NonNull FrameLayout messageListLayout,
      @NonNull TextView orderActiva) {
    this.rootView = rootView;
    this.btnDetallePedido = btnDetallePedido;
    this.btnSendMessage = btnSendMessage;
    this.datosRepartidor = datosRepartidor;
    this.divisor1 = divisor1;
    this.messageAttachmentButton = messageAttachmentButton;
    this.messageInput = messageInput;
    this.messageInputHolder = messageInputHolder;
    this.messageInputLayout = messageInputLayout;
    this.messageList = messageList;
    this.messageListLayout = messageListLayout;
    this.orderActiva = orderActiva;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The explicit addView attaches the view, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already attached when bind runs, so a failed bind leaves the inflated view
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it. The only normal
    // way out of the block is the return at its end.
    missingId: {
      // id is updated before every lookup so that a break leaves the ID of the view just found
      // missing. With btnSendMessage and orderActiva both absent, only btnSendMessage is reported,
      // since it is checked earlier.
      id = R.id.btnDetallePedido;
      TextView btnDetallePedido = ViewBindings.findChildViewById(rootView, R.id.btnDetallePedido);
      if (btnDetallePedido == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      CardView btnSendMessage = ViewBindings.findChildViewById(rootView, R.id.btnSendMessage);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.datosRepartidor;
      RelativeLayout datosRepartidor = ViewBindings.findChildViewById(rootView,
          R.id.datosRepartidor);
      if (datosRepartidor == null) {
        break missingId;
      }

      id = R.id.divisor1;
      LinearLayout divisor1 = ViewBindings.findChildViewById(rootView, R.id.divisor1);
      if (divisor1 == null) {
        break missingId;
      }

      id = R.id.messageAttachmentButton;
      ImageButton messageAttachmentButton = ViewBindings.findChildViewById(rootView,
          R.id.messageAttachmentButton);
      if (messageAttachmentButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, R.id.messageInput);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messageInputHolder;
      TextInputLayout messageInputHolder = ViewBindings.findChildViewById(rootView,
          R.id.messageInputHolder);
      if (messageInputHolder == null) {
        break missingId;
      }

      id = R.id.messageInputLayout;
      MaterialCardView messageInputLayout = ViewBindings.findChildViewById(rootView,
          R.id.messageInputLayout);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.messageList);
      if (messageList == null) {
        break missingId;
      }

      // The cast happens after the first nine lookups have succeeded, so a root that is not a
      // FrameLayout fails with ClassCastException only once those views were found.
      FrameLayout messageListLayout = (FrameLayout) rootView;

      id = R.id.orderActiva;
      TextView orderActiva = ViewBindings.findChildViewById(rootView, R.id.orderActiva);
      if (orderActiva == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; it refers to the same object as
      // messageListLayout.
      return new ActivityMessageListBinding((FrameLayout) rootView, btnDetallePedido, btnSendMessage,
          datosRepartidor, divisor1, messageAttachmentButton, messageInput, messageInputHolder,
          messageInputLayout, messageList, messageListLayout, orderActiva);
    }
    // getResourceName turns the recorded numeric ID into the view's resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
