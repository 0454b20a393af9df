/*
 * Implements the conversation details binding by copying fields of the details item into the
 * screen's views. Construction maps the inflated tree into a 17-slot array, takes the views from
 * it, clears their lookup tags and calls invalidateAll so that the first pass binds everything.
 * setDetails and invalidateAll only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and, when bit 0 or 1 is set, recomputes the texts and the mute
 * icon and writes them to the views. Every read and write of mDirtyFlags happens under the
 * object's monitor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvenor.appsorianasf.R;

public class ActivityConversationDetailsBindingImpl extends ActivityConversationDetailsBinding  {

    /**
     * Null: no includes are registered through this table. The sheet bindings are built from their
     * root views in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array, so slots 5 to 16 are found by id. Slots 0
     * to 4 have no entry here and are located through tags on the views, which the constructor
     * clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rename_conversation_sheet, 5);
        sViewsWithIds.put(R.id.add_chat_participant_sheet, 6);
        sViewsWithIds.put(R.id.add_non_chat_participant_sheet, 7);
        sViewsWithIds.put(R.id.conversation_details_app_bar, 8);
        sViewsWithIds.put(R.id.conversation_details_toolbar, 9);
        sViewsWithIds.put(R.id.conversation_details_holder, 10);
        sViewsWithIds.put(R.id.add_chat_participant_button, 11);
        sViewsWithIds.put(R.id.add_non_chat_participant_button, 12);
        sViewsWithIds.put(R.id.participants_list_button, 13);
        sViewsWithIds.put(R.id.conversation_rename_button, 14);
        sViewsWithIds.put(R.id.conversation_leave_button, 15);
        sViewsWithIds.put(R.id.sheet_background, 16);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Views that show values but have no id, so they are held only here. Slot 1 shows the name,
     * slot 2 the creation date and slot 3 the creator.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityConversationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of 17 slots, indexed as in
        // sViewsWithIds. Slot 0 is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityConversationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not by id: bindings[0] is the root layout and bindings[4] the
        // mute button. Each sheet becomes a nested binding only when its slot was filled;
        // otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (bindings[6] != null) ? ViewAddChatParticipantScreenBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[12]
            , (bindings[7] != null) ? ViewAddNonChatParticipantScreenBinding.bind((android.view.View) bindings[7]) : null
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (bindings[5] != null) ? ViewConversationRenameScreenBinding.bind((android.view.View) bindings[5]) : null
            , (android.view.View) bindings[16]
            );
        // Clears the tags that were used to find these views, so they no longer mark the views
        // once mapping is done.
        this.conversationDetailsLayout.setTag(null);
        this.conversationMuteButton.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding, so that a later lookup on the same root can find it.
        setRootTag(root);
        // Forces a full first pass. The field starts with all bits set, and invalidateAll
        // overwrites that value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are dropped. 0x2 lies
                // inside the 0x3 mask that executeBindings tests, so every value is recomputed.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is set, that is, between a change and the pass that
            // consumes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sets a variable by its numeric id. Only id 2 is accepted; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        // 2 is the generated id of the "details" variable
        if (2 == variableId) {
            // The cast throws ClassCastException if variable is not a ConversationDetailsViewItem.
            // A null value passes through.
            setDetails((com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationDetailsViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationDetailsViewItem Details) {
        // The value is stored before the flag is set and the rebind is requested.
        this.mDetails = Details;
        synchronized(this) {
            // Uses OR so that a pending invalidate-all bit is kept. 0x1 marks the details variable
            // as changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that property 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (local field count 0), so no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailsCreatedBy = null;
        java.lang.String detailsDateCreated = null;
        android.graphics.drawable.Drawable detailsIsMutedDrawable = null;
        boolean detailsIsMuted = false;
        java.lang.String detailsIsMutedString = null;
        java.lang.String detailsConversationName = null;

        // Reads the variable once into a local, so the whole pass uses a single value.
        com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationDetailsViewItem details = mDetails;

        // Runs when bit 0x1 (details set) or bit 0x2 (invalidate all) is present. For example,
        // after only setDetails the flags are 0x1, and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null details the locals keep their defaults: not muted, and null for the
                // name, creator and date. The unmuted icon and the mute label are then chosen.
                if (details != null) {
                    // read details.isMuted
                    detailsIsMuted = details.isMuted();
                    // read details.conversationName
                    detailsConversationName = details.getConversationName();
                    // read details.createdBy
                    detailsCreatedBy = details.getCreatedBy();
                    // read details.dateCreated
                    detailsDateCreated = details.getDateCreated();
                }
            // Records in the local copy which side of the muted condition was taken. Muted adds
            // 0x8 here and 0x20 below; otherwise 0x4 and 0x10 are added, as the flag mapping
            // lists.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsIsMuted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read details.isMuted() ? @drawable/ic_notifications_off : @drawable/ic_notifications_on
                detailsIsMutedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(conversationMuteButton.getContext(), detailsIsMuted ? R.drawable.ic_notifications_off : R.drawable.ic_notifications_on);
            if((dirtyFlags & 0x3L) != 0) {
                if(detailsIsMuted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read details.isMuted() ? @string/details_unmute_conversation : @string/details_mute_conversation
                detailsIsMutedString = detailsIsMuted ? conversationMuteButton.getResources().getString(R.string.details_unmute_conversation) : conversationMuteButton.getResources().getString(R.string.details_mute_conversation);


                // read @string/details_created_by
                detailsCreatedBy = mboundView3.getResources().getString(R.string.details_created_by, detailsCreatedBy);


                // read @string/details_created_date
                detailsDateCreated = mboundView2.getResources().getString(R.string.details_created_date, detailsDateCreated);
        }
        // Uses the same mask as the computation above, so the views are written only when their
        // values were just computed. A pass with no relevant bits leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked case: when isMuted is true, the button gets the ic_notifications_off icon and
            // the unmute label. When it is false, it gets ic_notifications_on and the mute label.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.conversationMuteButton, detailsIsMutedDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conversationMuteButton, detailsIsMutedString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailsConversationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailsDateCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailsCreatedBy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): null
        flag 2 (0x4L): details.isMuted() ? @drawable/ic_notifications_off : @drawable/ic_notifications_on
        flag 3 (0x8L): details.isMuted() ? @drawable/ic_notifications_off : @drawable/ic_notifications_on
        flag 4 (0x10L): details.isMuted() ? @string/details_unmute_conversation : @string/details_mute_conversation
        flag 5 (0x20L): details.isMuted() ? @string/details_unmute_conversation : @string/details_mute_conversation
    flag mapping end*/
}
