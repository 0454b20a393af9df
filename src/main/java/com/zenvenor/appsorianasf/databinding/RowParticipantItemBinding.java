/*
 * Holds typed references to the participant row's views and the bound ParticipantListViewItem, and
 * offers the inflate and bind entry points for the row_participant_item layout. Each entry point
 * defers to ViewDataBinding, which builds the concrete binding. That subclass supplies
 * setParticipant and fills the final view fields through the protected constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ParticipantListViewItem;

public abstract class RowParticipantItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView participantIcon;

  @NonNull
  public final TextView participantInfo;

  @NonNull
  public final LinearLayout participantInfoHolder;

  @NonNull
  public final ConstraintLayout participantItem;

  @NonNull
  public final TextView participantName;

  /**
   * Null until setParticipant runs; getParticipant returns whatever was last stored, null
   * included.
   */
  @Bindable
  protected ParticipantListViewItem mParticipant;

  /**
   * Each view argument is assigned to the same-named field, and the local field count goes to
   * ViewDataBinding.
   */
  protected RowParticipantItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView participantIcon, TextView participantInfo, LinearLayout participantInfoHolder,
      ConstraintLayout participantItem, TextView participantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.participantIcon = participantIcon;
    this.participantInfo = participantInfo;
    this.participantInfoHolder = participantInfoHolder;
    this.participantItem = participantItem;
    this.participantName = participantName;
  }

  public abstract void setParticipant(@Nullable ParticipantListViewItem participant);

  @Nullable
  public ParticipantListViewItem getParticipant() {
    return mParticipant;
  }

  @NonNull
  public static RowParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component; attachToRoot is handed to the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowParticipantItemBinding>inflateInternal(inflater, R.layout.row_participant_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowParticipantItemBinding>inflateInternal(inflater, R.layout.row_participant_item, null, false, component);
  }

  @NonNull
  public static RowParticipantItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from row_participant_item rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowParticipantItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the layout id selects this binding type.
    return (RowParticipantItemBinding)bind(component, view, R.layout.row_participant_item);
  }
}
