/*
 * Declares the typed view handles and the message variable for the row_message_item_incoming
 * layout. It also provides static factories that build a binding, either by inflating that layout
 * or by wrapping a view already inflated from it. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their component-taking twins, which hand the layout id
 * to the ViewDataBinding base. RowMessageItemIncomingBindingImpl supplies setMessage and copies
 * message values into the views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem;

public abstract class RowMessageItemIncomingBinding extends ViewDataBinding {
  /**
   * The seventeen view fields are assigned once in the constructor; several, such as the footers
   * and backgrounds, receive no values in executeBindings and are exposed only so callers can
   * reach them.
   */
  @NonNull
  public final View attachmentBackground;

  @NonNull
  public final ImageView attachmentFailed;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final Space attachmentFooter;

  /**
   * The subclass shows this constraint Group only for media messages; its visibility is applied to
   * every view it references.
   */
  @NonNull
  public final Group attachmentGroup;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final TextView attachmentInfo;

  @NonNull
  public final ProgressBar attachmentProgress;

  @NonNull
  public final TextView messageAuthor;

  @NonNull
  public final ImageView messageAvatar;

  @NonNull
  public final MaterialCardView messageBackground;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final Space messageFooter;

  @NonNull
  public final ConstraintLayout messageItem;

  @NonNull
  public final LinearLayout messageReactionHolder;

  @NonNull
  public final Space reactionsFooter;

  /**
   * Last item passed to setMessage, returned unchanged by getMessage, and null until the first
   * set.
   */
  @Bindable
  protected MessageListViewItem mMessage;

  /**
   * Several parameters share a type, such as the TextViews and Spaces, so a swapped argument in
   * the subclass would still compile but bind the wrong view; only the order guards this.
   */
  protected RowMessageItemIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View attachmentBackground, ImageView attachmentFailed, TextView attachmentFileName,
      Space attachmentFooter, Group attachmentGroup, ImageView attachmentIcon,
      TextView attachmentInfo, ProgressBar attachmentProgress, TextView messageAuthor,
      ImageView messageAvatar, MaterialCardView messageBackground, TextView messageBody,
      TextView messageDate, Space messageFooter, ConstraintLayout messageItem,
      LinearLayout messageReactionHolder, Space reactionsFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentBackground = attachmentBackground;
    this.attachmentFailed = attachmentFailed;
    this.attachmentFileName = attachmentFileName;
    this.attachmentFooter = attachmentFooter;
    this.attachmentGroup = attachmentGroup;
    this.attachmentIcon = attachmentIcon;
    this.attachmentInfo = attachmentInfo;
    this.attachmentProgress = attachmentProgress;
    this.messageAuthor = messageAuthor;
    this.messageAvatar = messageAvatar;
    this.messageBackground = messageBackground;
    this.messageBody = messageBody;
    this.messageDate = messageDate;
    this.messageFooter = messageFooter;
    this.messageItem = messageItem;
    this.messageReactionHolder = messageReactionHolder;
    this.reactionsFooter = reactionsFooter;
  }

  public abstract void setMessage(@Nullable MessageListViewItem message);

  @Nullable
  public MessageListViewItem getMessage() {
    return mMessage;
  }

  /**
   * With attachToRoot false the parent only provides layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static RowMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowMessageItemIncomingBinding>inflateInternal(inflater, R.layout.row_message_item_incoming, root, attachToRoot, component);
  }

  @NonNull
  public static RowMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMessageItemIncomingBinding>inflateInternal(inflater, R.layout.row_message_item_incoming, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the two-argument form assumes the view was inflated from
   * row_message_item_incoming.
   */
  @NonNull
  public static RowMessageItemIncomingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemIncomingBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowMessageItemIncomingBinding)bind(component, view, R.layout.row_message_item_incoming);
  }
}
