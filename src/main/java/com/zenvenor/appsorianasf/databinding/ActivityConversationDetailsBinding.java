/*
 * Declares the data-binding contract for the conversation details screen: typed view references,
 * three nested bindings for the rename and add-participant sheets, and one bindable variable
 * holding the details to show. The concrete subclass implements setDetails and the work of pushing
 * values into the views; this class only stores what it is given and offers factory methods. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to the overload that takes one. That overload hands the layout id to ViewDataBinding, which
 * creates and returns the matching binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationDetailsViewItem;

/**
 * Abstract, so instances come from the static methods below, which return the binding that
 * ViewDataBinding creates for this layout.
 */
public abstract class ActivityConversationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addChatParticipantButton;

  /**
   * Current value of the details variable, null until setDetails is first called. The subclass
   * writes it and reads it when rebinding.
   */
  @Nullable
  @Bindable
  protected ConversationDetailsViewItem mDetails;

  @NonNull
  public final TextView addNonChatParticipantButton;

  @NonNull
  public final AppBarLayout conversationDetailsAppBar;

  @NonNull
  public final CardView conversationDetailsHolder;

  @NonNull
  public final CoordinatorLayout conversationDetailsLayout;

  @NonNull
  public final MaterialToolbar conversationDetailsToolbar;

  @NonNull
  public final TextView conversationLeaveButton;

  @NonNull
  public final TextView conversationMuteButton;

  @NonNull
  public final TextView conversationRenameButton;

  @NonNull
  public final TextView participantsListButton;

  @NonNull
  public final View sheetBackground;

  /**
   * A nested binding for an included sheet, wrapping that sheet's own views rather than a single
   * view.
   */
  @NonNull
  public final ViewAddChatParticipantScreenBinding addChatParticipantSheet;

  @NonNull
  public final ViewAddNonChatParticipantScreenBinding addNonChatParticipantSheet;

  @NonNull
  public final ViewConversationRenameScreenBinding renameConversationSheet;

  /**
   * The subclass passes in views it has already found in the inflated tree. _localFieldCount tells
   * the superclass how many observable fields it tracks.
   */
  protected ActivityConversationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addChatParticipantButton,
      ViewAddChatParticipantScreenBinding addChatParticipantSheet,
      TextView addNonChatParticipantButton,
      ViewAddNonChatParticipantScreenBinding addNonChatParticipantSheet,
      AppBarLayout conversationDetailsAppBar, CardView conversationDetailsHolder,
      CoordinatorLayout conversationDetailsLayout, MaterialToolbar conversationDetailsToolbar,
      TextView conversationLeaveButton, TextView conversationMuteButton,
      TextView conversationRenameButton, TextView participantsListButton,
      ViewConversationRenameScreenBinding renameConversationSheet, View sheetBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChatParticipantButton = addChatParticipantButton;
    this.addChatParticipantSheet = addChatParticipantSheet;
    this.addNonChatParticipantButton = addNonChatParticipantButton;
    this.addNonChatParticipantSheet = addNonChatParticipantSheet;
    this.conversationDetailsAppBar = conversationDetailsAppBar;
    this.conversationDetailsHolder = conversationDetailsHolder;
    this.conversationDetailsLayout = conversationDetailsLayout;
    this.conversationDetailsToolbar = conversationDetailsToolbar;
    this.conversationLeaveButton = conversationLeaveButton;
    this.conversationMuteButton = conversationMuteButton;
    this.conversationRenameButton = conversationRenameButton;
    this.participantsListButton = participantsListButton;
    this.renameConversationSheet = renameConversationSheet;
    this.sheetBackground = sheetBackground;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setDetails(@Nullable ConversationDetailsViewItem Details);

  /**
   * Returns the last value passed to setDetails, or null if it was never called.
   */
  @Nullable
  public ConversationDetailsViewItem getDetails() {
    return mDetails;
  }

  @NonNull
  public static ActivityConversationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConversationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to inflateInternal, which inflates the layout and returns the
    // binding for the views it created.
    return ViewDataBinding.<ActivityConversationDetailsBinding>inflateInternal(inflater, R.layout.activity_conversation_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConversationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityConversationDetailsBinding>inflateInternal(inflater, R.layout.activity_conversation_details, null, false, component);
  }

  @NonNull
  public static ActivityConversationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConversationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that already exists. The superclass bind returns a general binding for the
    // layout id, which is cast here to this type.
    return (ActivityConversationDetailsBinding)bind(component, view, R.layout.activity_conversation_details);
  }
}
