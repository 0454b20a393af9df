/*
 * Declares the typed view handles and the conversation variable for the row_conversation_item
 * layout. It also provides static factories that build a binding, either by inflating that layout
 * or by wrapping a view already inflated from it. Each factory without a component argument
 * forwards to its component-taking twin with DataBindingUtil.getDefaultComponent(), and that twin
 * hands the layout id to the ViewDataBinding base. RowConversationItemBindingImpl supplies
 * setConversation and the work of copying item values into the views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationListViewItem;

public abstract class RowConversationItemBinding extends ViewDataBinding {
  /**
   * Root of the row; each of these eight view fields is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ConstraintLayout conversationItem;

  @NonNull
  public final TextView conversationName;

  @NonNull
  public final ImageView conversationStateIcon;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final ImageView messageStateIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView participantsCount;

  @NonNull
  public final TextView unreadCount;

  /**
   * Holds the item last passed to setConversation, which getConversation returns as-is, so it is
   * null until the first set or after a null set.
   */
  @Bindable
  protected ConversationListViewItem mConversation;

  /**
   * Only stores the views the subclass already looked up, in this parameter order;
   * _localFieldCount tells the base how many observed fields it must track.
   */
  protected RowConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conversationItem, TextView conversationName, ImageView conversationStateIcon,
      TextView messageDate, ImageView messageStateIcon, TextView messageText,
      TextView participantsCount, TextView unreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationItem = conversationItem;
    this.conversationName = conversationName;
    this.conversationStateIcon = conversationStateIcon;
    this.messageDate = messageDate;
    this.messageStateIcon = messageStateIcon;
    this.messageText = messageText;
    this.participantsCount = participantsCount;
    this.unreadCount = unreadCount;
  }

  public abstract void setConversation(@Nullable ConversationListViewItem conversation);

  @Nullable
  public ConversationListViewItem getConversation() {
    return mConversation;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static RowConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowConversationItemBinding>inflateInternal(inflater, R.layout.row_conversation_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowConversationItemBinding>inflateInternal(inflater, R.layout.row_conversation_item, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the two-argument form assumes the view was inflated from
   * row_conversation_item.
   */
  @NonNull
  public static RowConversationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConversationItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowConversationItemBinding)bind(component, view, R.layout.row_conversation_item);
  }
}
