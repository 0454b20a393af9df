/*
 * Binds a participant row by writing the participant's friendly name into the name view.
 * setParticipant and invalidateAll raise dirty bits and request a rebind. executeBindings takes
 * and clears those bits under the lock and, when bit 0x1 or 0x2 is set, reads the name and sets
 * the text. Only the root item and the name view get bound values; the icon and info views are
 * located through the id table.
 */
package com.zenvenor.appsorianasf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ParticipantListViewItem;

public class RowParticipantItemBindingImpl extends RowParticipantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound values take slots 2 to 4; slots 0 and 1 are the root and the
        // name view.
        sViewsWithIds.put(R.id.participant_icon, 2);
        sViewsWithIds.put(R.id.participant_info_holder, 3);
        sViewsWithIds.put(R.id.participant_info, 4);
    }

    public RowParticipantItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root, the name view and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the mapping tags on the two bound views, then records the binding on the root.
        this.participantItem.setTag(null);
        this.participantName.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs even when no participant has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: id of the "participant" variable
        if (4 == variableId) {
            setParticipant((ParticipantListViewItem) variable);
        }
        else {
            // Other variable ids are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParticipant(@Nullable ParticipantListViewItem Participant) {
        this.mParticipant = Participant;
        synchronized(this) {
            // Bit 0x1 marks the participant as changed; OR keeps any pending full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setParticipant arriving during binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String participantFriendlyName = null;
        ParticipantListViewItem participant = mParticipant;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null participant leaves the name null, and null is then passed as the text.
                if (participant != null) {
                    // read participant.friendlyName
                    participantFriendlyName = participant.getFriendlyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.participantName, participantFriendlyName);
        }
    }
    /**
     * All-ones until invalidateAll in the constructor sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participant
        flag 1 (0x2L): null
    flag mapping end*/
}
