/*
 * Gives typed handles to every view of the outgoing message row and holds the one bindable
 * message, plus the entry points that create or attach a binding for the row_message_item_outgoing
 * layout. Callers get an instance from one of the inflate overloads, or from bind on a view
 * already inflated. Each path ends in ViewDataBinding, which builds the concrete subclass and
 * passes it the views it found. That subclass fills the final view fields through the protected
 * constructor and implements setMessage, whose value getMessage later returns.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem;

public abstract class RowMessageItemOutgoingBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor, from the views the subclass
   * located in the layout.
   */
  @NonNull
  public final View attachmentBackground;

  @NonNull
  public final ImageView attachmentFailed;

  @NonNull
  public final TextView attachmentFileName;

  @NonNull
  public final Space attachmentFooter;

  @NonNull
  public final Group attachmentGroup;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final TextView attachmentInfo;

  @NonNull
  public final ProgressBar attachmentProgress;

  @NonNull
  public final ImageView messageAvatar;

  @NonNull
  public final MaterialCardView messageBackground;

  @NonNull
  public final Barrier messageBackgroundBarrier;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final Space messageFooter;

  @NonNull
  public final Space messageHeader;

  @NonNull
  public final ConstraintLayout messageItem;

  @NonNull
  public final LinearLayout messageReactionHolder;

  @NonNull
  public final TextView messageSendError;

  @NonNull
  public final ImageView messageSendStatus;

  @NonNull
  public final Space reactionsFooter;

  /**
   * Written by the subclass's setMessage and read back by getMessage and by the subclass when it
   * binds; null until the first call.
   */
  @Bindable
  protected MessageListViewItem mMessage;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks; the
   * view arguments go into the same-named fields in the same order.
   */
  protected RowMessageItemOutgoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View attachmentBackground, ImageView attachmentFailed, TextView attachmentFileName,
      Space attachmentFooter, Group attachmentGroup, ImageView attachmentIcon,
      TextView attachmentInfo, ProgressBar attachmentProgress, ImageView messageAvatar,
      MaterialCardView messageBackground, Barrier messageBackgroundBarrier, TextView messageBody,
      TextView messageDate, Space messageFooter, Space messageHeader, ConstraintLayout messageItem,
      LinearLayout messageReactionHolder, TextView messageSendError, ImageView messageSendStatus,
      Space reactionsFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentBackground = attachmentBackground;
    this.attachmentFailed = attachmentFailed;
    this.attachmentFileName = attachmentFileName;
    this.attachmentFooter = attachmentFooter;
    this.attachmentGroup = attachmentGroup;
    this.attachmentIcon = attachmentIcon;
    this.attachmentInfo = attachmentInfo;
    this.attachmentProgress = attachmentProgress;
    this.messageAvatar = messageAvatar;
    this.messageBackground = messageBackground;
    this.messageBackgroundBarrier = messageBackgroundBarrier;
    this.messageBody = messageBody;
    this.messageDate = messageDate;
    this.messageFooter = messageFooter;
    this.messageHeader = messageHeader;
    this.messageItem = messageItem;
    this.messageReactionHolder = messageReactionHolder;
    this.messageSendError = messageSendError;
    this.messageSendStatus = messageSendStatus;
    this.reactionsFooter = reactionsFooter;
  }

  /**
   * Implemented by the subclass, which stores the value and schedules a rebind; null is accepted
   * and binds the row with its default values.
   */
  public abstract void setMessage(@Nullable MessageListViewItem message);

  @Nullable
  public MessageListViewItem getMessage() {
    // Returns whatever was last stored, so null before any setMessage call.
    return mMessage;
  }

  @NonNull
  public static RowMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and hands attachToRoot to the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_message_item_outgoing and lets ViewDataBinding build and return the binding
    // class for that layout.
    return ViewDataBinding.<RowMessageItemOutgoingBinding>inflateInternal(inflater, R.layout.row_message_item_outgoing, root, attachToRoot, component);
  }

  @NonNull
  public static RowMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowMessageItemOutgoingBinding>inflateInternal(inflater, R.layout.row_message_item_outgoing, null, false, component);
  }

  @NonNull
  public static RowMessageItemOutgoingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the row layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMessageItemOutgoingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id given to bind selects this binding type.
    return (RowMessageItemOutgoingBinding)bind(component, view, R.layout.row_message_item_outgoing);
  }
}
