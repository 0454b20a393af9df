/*
 * Binds one conversation list item to the eight views of a conversation row. setConversation or
 * invalidateAll sets a dirty bit and asks the base class to schedule a rebind. executeBindings
 * then takes and clears the bits under the lock, derives every display value from the item, and
 * writes all eight views in one pass. Any dirty bit causes this full rewrite, so there is no
 * per-field update path. A null item leaves every derived value at its default, which hides the
 * muted icon, the state icon and the unread count and sets name, date and message text to null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationListViewItem;
import com.zenvenor.appsorianasf.feature_twilio.ui.BindingAdaptersKt;

public class RowConversationItemBindingImpl extends RowConversationItemBinding {

    /**
     * Both are null because the row has no included layouts and no views that are found by id
     * alone, so mapBindings locates all eight views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RowConversationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight slots, one per bound view, and the private
        // constructor then casts each slot and passes it upward.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parent's parameter order: slot 1 is the state icon and
        // slot 2 the name. Each cast must match the view at that slot or construction throws
        // ClassCastException, and the 0 passed here means no fields are observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // Clears the binding tags used during lookup; setRootTag then attaches this binding to the
        // root so DataBindingUtil.getBinding on that view returns it.
        this.conversationItem.setTag(null);
        this.conversationName.setTag(null);
        this.conversationStateIcon.setTag(null);
        this.messageDate.setTag(null);
        this.messageStateIcon.setTag(null);
        this.messageText.setTag(null);
        this.participantsCount.setTag(null);
        this.unreadCount.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones initial mDirtyFlags is replaced by 0x2
        // and the first pass writes every view before any conversation is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone is enough for executeBindings, which
                // acts on any bit in 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set or invalidate until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is this layout's conversation; any other id returns false and changes
        // nothing, and a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setConversation((com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationListViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationListViewItem Conversation) {
        // The item is stored before bit 0x1 is set and the rebind requested, so the pending pass
        // always reads the new item; notifyPropertyChanged(1) informs registered property
        // listeners.
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a set arriving during this pass leaves a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationListViewItem conversation = mConversation;
        String conversationLastMessageDate = null;
        String conversationLastMessageText = null;
        int conversationLastMessageColor = 0;
        boolean conversationShowUnreadMessageCount = false;
        boolean conversationMuted = false;
        int conversationParticipantCount = 0;
        String conversationNameText = null;
        String conversationUnreadMessageCount = null;
        int conversationLastMessageStateIcon = 0;
        int conversationShowUnreadMessageCountViewVISIBLEViewGONE = 0;
        int conversationMutedViewVISIBLEViewGONE = 0;
        int conversationMutedTextColor = 0;
        String conversationParticipantCountText = null;
        int conversationLastMessageStateIconViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null conversation the locals keep their defaults of false, 0 and null.
            if (conversation != null) {
                conversationLastMessageDate = conversation.getLastMessageDate();
                conversationLastMessageText = conversation.getLastMessageText();
                conversationLastMessageColor = conversation.getLastMessageColor();
                conversationShowUnreadMessageCount = conversation.getShowUnreadMessageCount();
                conversationMuted = conversation.isMuted();
                conversationParticipantCount = conversation.getParticipantCount();
                conversationNameText = conversation.getName();
                conversationUnreadMessageCount = conversation.getUnreadMessageCount();
                conversationLastMessageStateIcon = conversation.getLastMessageStateIcon();
            }
            dirtyFlags |= conversationShowUnreadMessageCount ? 0x200L : 0x100L;
            dirtyFlags |= conversationMuted ? 0x28L : 0x14L;
            // Unread count visibility depends only on the item's show flag, not on the count
            // string; the muted flag likewise alone decides conversationStateIcon's visibility.
            conversationShowUnreadMessageCountViewVISIBLEViewGONE = conversationShowUnreadMessageCount ? View.VISIBLE : View.GONE;
            conversationMutedViewVISIBLEViewGONE = conversationMuted ? View.VISIBLE : View.GONE;
            // Muted picks text_title_weak and unmuted picks text_title, resolved through
            // conversationName's context; a null item counts as unmuted.
            conversationMutedTextColor = conversationMuted
                    ? getColorFromResource(conversationName, R.color.text_title_weak)
                    : getColorFromResource(conversationName, R.color.text_title);
            Resources resources = participantsCount.getResources();
            // The count both selects the plural form and fills the format argument: with 3
            // participants the form for 3 is chosen and formatted with 3, while a null item yields
            // the form for 0.
            conversationParticipantCountText = resources.getQuantityString(R.plurals.participants_count,
                    conversationParticipantCount, conversationParticipantCount);
            // A state icon resource id of 0 means no icon, so id 0 hides messageStateIcon and any
            // other id shows it.
            boolean hasLastMessageStateIcon = conversationLastMessageStateIcon != 0;
            dirtyFlags |= hasLastMessageStateIcon ? 0x80L : 0x40L;
            conversationLastMessageStateIconViewVISIBLEViewGONE = hasLastMessageStateIcon ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written on each pass, including those whose values did not change.
            TextViewBindingAdapter.setText(this.conversationName, conversationNameText);
            this.conversationName.setTextColor(conversationMutedTextColor);
            this.conversationStateIcon.setVisibility(conversationMutedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.messageDate, conversationLastMessageDate);
            BindingAdaptersKt.setImageViewResource(this.messageStateIcon, conversationLastMessageStateIcon);
            this.messageStateIcon.setVisibility(conversationLastMessageStateIconViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.messageText, conversationLastMessageText);
            // setTextColor takes the value as an ARGB color rather than a resource id; for a null
            // item it is 0, which is fully transparent.
            this.messageText.setTextColor(conversationLastMessageColor);
            TextViewBindingAdapter.setText(this.participantsCount, conversationParticipantCountText);
            TextViewBindingAdapter.setText(this.unreadCount, conversationUnreadMessageCount);
            this.unreadCount.setVisibility(conversationShowUnreadMessageCountViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
