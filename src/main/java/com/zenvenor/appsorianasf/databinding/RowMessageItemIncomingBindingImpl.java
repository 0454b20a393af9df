/*
 * Binds one message list item to an incoming message row: author, body, date and attachment file
 * name, plus the visibility of the attachment group, body, progress bar and failure icon.
 * setMessage or invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock, derives each value from the item, and writes the eight bound
 * views in one pass. Media messages show the attachment group and hide the body, and every other
 * type does the reverse. The download state alone decides whether the progress bar or the failure
 * icon is shown.
 */
package com.zenvenor.appsorianasf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.common.enums.DownloadState;
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType;
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem;

public class RowMessageItemIncomingBindingImpl extends RowMessageItemIncomingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine views carry no binding expression, so mapBindings finds them by id and stores them
        // in slots 8 to 16; slots 0 to 7 hold the tagged views that this class writes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_avatar, 8);
        sViewsWithIds.put(R.id.message_background, 9);
        sViewsWithIds.put(R.id.attachment_background, 10);
        sViewsWithIds.put(R.id.attachment_icon, 11);
        sViewsWithIds.put(R.id.attachment_info, 12);
        sViewsWithIds.put(R.id.attachment_footer, 13);
        sViewsWithIds.put(R.id.message_footer, 14);
        sViewsWithIds.put(R.id.message_reaction_holder, 15);
        sViewsWithIds.put(R.id.reactions_footer, 16);
    }

    public RowMessageItemIncomingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, one per view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowMessageItemIncomingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type its parent parameter expects; slot numbers are unrelated to
        // parameter order, so slot 10 is attachmentBackground and slot 5 is attachmentFailed.
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (Space) bindings[13]
            , (Group) bindings[7]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[8]
            , (MaterialCardView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (Space) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[15]
            , (Space) bindings[16]
            );
        // Only the eight tagged views have tags cleared, because the id-located views carried no
        // binding tag.
        this.attachmentFailed.setTag(null);
        this.attachmentFileName.setTag(null);
        this.attachmentGroup.setTag(null);
        this.attachmentProgress.setTag(null);
        this.messageAuthor.setTag(null);
        this.messageBody.setTag(null);
        this.messageDate.setTag(null);
        this.messageItem.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes every view with a
        // null message before any setMessage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is enough on its own, since executeBindings acts on any bit in 0x3.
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
        // Variable id 3 is this layout's message; other ids return false and leave the binding
        // untouched.
        if (3 == variableId) {
            setMessage((com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem Message) {
        // The item is stored before bit 0x1 is set and the rebind requested, so the next pass
        // reads it; notifyPropertyChanged(3) informs property listeners.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing under the lock means a setMessage racing this pass leaves a fresh bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageListViewItem message = mMessage;
        DownloadState messageMediaDownloadState = null;
        MessageType messageType = null;
        String messageBodyText = null;
        String messageAuthorText = null;
        String messageDateCreated = null;
        String messageMediaFileName = null;
        boolean messageMediaFileNameNotNull = false;
        int messageMediaDownloadStateErrorViewVISIBLEViewGONE = 0;
        int messageMediaDownloadStateDownloadingViewVISIBLEViewGONE = 0;
        int messageTypeMediaViewVISIBLEViewGONE = 0;
        int messageTypeMediaViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null message leaves every value null, so each enum comparison below is false: the
            // body shows, the attachment group hides, and both the progress bar and the failure
            // icon hide.
            if (message != null) {
                messageMediaDownloadState = message.getMediaDownloadState();
                messageType = message.getType();
                messageBodyText = message.getBody();
                messageAuthorText = message.getAuthor();
                messageDateCreated = message.getDateCreated();
                messageMediaFileName = message.getMediaFileName();
            }
            // Enum constants are compared with ==, so a null state or type simply counts as
            // neither value.
            boolean messageMediaDownloadStateError = messageMediaDownloadState == DownloadState.ERROR;
            boolean messageMediaDownloadStateDownloading = messageMediaDownloadState == DownloadState.DOWNLOADING;
            boolean messageTypeMedia = messageType == MessageType.MEDIA;
            messageMediaFileNameNotNull = messageMediaFileName != null;
            dirtyFlags |= messageMediaDownloadStateError ? 0x800L : 0x400L;
            dirtyFlags |= messageMediaDownloadStateDownloading ? 0x8L : 0x4L;
            dirtyFlags |= messageTypeMedia ? 0x220L : 0x110L;
            dirtyFlags |= messageMediaFileNameNotNull ? 0x80L : 0x40L;
            messageMediaDownloadStateErrorViewVISIBLEViewGONE = messageMediaDownloadStateError ? View.VISIBLE : View.GONE;
            messageMediaDownloadStateDownloadingViewVISIBLEViewGONE = messageMediaDownloadStateDownloading ? View.VISIBLE : View.GONE;
            messageTypeMediaViewVISIBLEViewGONE = messageTypeMedia ? View.VISIBLE : View.GONE;
            messageTypeMediaViewGONEViewVISIBLE = messageTypeMedia ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Fall back to a placeholder name when the attachment has no file name
            if (!messageMediaFileNameNotNull) {
                // Also reached for a null message, whose file name stays null; the string is read
                // from attachmentFileName's resources.
                messageMediaFileName = attachmentFileName.getResources().getString(R.string.attachment_file_name_unknown);
            }
        } else {
            messageMediaFileName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a MEDIA message in DOWNLOADING state shows the attachment group and the
            // progress bar and hides the body and the failure icon; in ERROR state the failure
            // icon shows and the progress bar hides.
            this.attachmentFailed.setVisibility(messageMediaDownloadStateErrorViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.attachmentFileName, messageMediaFileName);
            this.attachmentGroup.setVisibility(messageTypeMediaViewVISIBLEViewGONE);
            this.attachmentProgress.setVisibility(messageMediaDownloadStateDownloadingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.messageAuthor, messageAuthorText);
            TextViewBindingAdapter.setText(this.messageBody, messageBodyText);
            // The body takes the inverse of the attachment group's visibility, so exactly one of
            // the two is shown.
            this.messageBody.setVisibility(messageTypeMediaViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.messageDate, messageDateCreated);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
