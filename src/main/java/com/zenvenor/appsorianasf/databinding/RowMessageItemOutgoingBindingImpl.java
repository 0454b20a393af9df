/*
 * Fills the outgoing message row from one MessageListViewItem by turning its fields into text,
 * visibility and tint values for the row's views. setMessage and invalidateAll record a dirty bit
 * and request a rebind. executeBindings then takes and clears those bits under the object's lock
 * and reads every message getter once. From the message's type, send status, download state and
 * author change it derives visibility constants and a tint colour, then writes all of them to the
 * views. The constructor locates views through mapBindings and the id table and starts the first
 * full bind; no observable fields are tracked, so only these two calls cause a rebind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_twilio.common.enums.DownloadState;
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType;
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus;
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem;
import com.zenvenor.appsorianasf.feature_twilio.ui.BindingAdaptersKt;

public class RowMessageItemOutgoingBindingImpl extends RowMessageItemOutgoingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts; the table maps views that have ids but no bound values to slots 11
        // to 19 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_background, 11);
        sViewsWithIds.put(R.id.message_background_barrier, 12);
        sViewsWithIds.put(R.id.attachment_background, 13);
        sViewsWithIds.put(R.id.attachment_icon, 14);
        sViewsWithIds.put(R.id.attachment_info, 15);
        sViewsWithIds.put(R.id.attachment_footer, 16);
        sViewsWithIds.put(R.id.message_footer, 17);
        sViewsWithIds.put(R.id.message_reaction_holder, 18);
        sViewsWithIds.put(R.id.reactions_footer, 19);
    }

    public RowMessageItemOutgoingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover 0 to 10 for the views this class writes to and 11 to 19 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RowMessageItemOutgoingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching onFieldChange's lack of observed fields; each
        // cast picks the slot mapBindings filled for that view, e.g. slot 0 is the root
        // ConstraintLayout and slot 8 the send status icon.
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (Space) bindings[16]
            , (Group) bindings[10]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (ProgressBar) bindings[5]
            , (ImageView) bindings[2]
            , (MaterialCardView) bindings[11]
            , (Barrier) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (Space) bindings[17]
            , (Space) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (Space) bindings[19]
            );
        // Clears the tags that view mapping relied on, for the eleven views in slots 0 to 10 that
        // receive bound values.
        this.attachmentFailed.setTag(null);
        this.attachmentFileName.setTag(null);
        this.attachmentGroup.setTag(null);
        this.attachmentProgress.setTag(null);
        this.messageAvatar.setTag(null);
        this.messageBody.setTag(null);
        this.messageDate.setTag(null);
        this.messageHeader.setTag(null);
        this.messageItem.setTag(null);
        this.messageSendError.setTag(null);
        this.messageSendStatus.setTag(null);
        // Records this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind, so the row
        // is filled even if setMessage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone means a full rebind; it falls inside the 0x3 mask executeBindings
                // checks, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a binding starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: id of the "message" variable
        if (3 == variableId) {
            setMessage((MessageListViewItem) variable);
        }
        else {
            // Unknown ids are ignored and reported with false so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageListViewItem Message) {
        // Stored before the flag is raised, so the bind the flag triggers reads the new value.
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 marks the message as changed; OR-ing keeps any other pending bits such as a
            // full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that property 3 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a setMessage arriving during binding raises fresh bits
        // for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageMediaFileName = null;
        DownloadState messageMediaDownloadState = null;
        SendStatus messageSendStatus = null;
        // Read once into a local so a single pass binds one message even if setMessage runs
        // meanwhile.
        MessageListViewItem message = mMessage;
        boolean messageAuthorChanged = false;
        MessageType messageType = null;
        int messageSendStatusIcon = 0;
        String messageDateCreated = null;
        String messageBody = null;
        boolean messageMediaDownloadStateDOWNLOADING = false;
        boolean messageMediaDownloadStateERROR = false;
        boolean messageSendStatusERROR = false;
        boolean messageMediaFileNameNotNull = false;
        boolean messageTypeMEDIA = false;
        int messageAuthorChangedViewVisibleViewGone = 0;
        int messageMediaDownloadStateDOWNLOADINGViewVisibleViewGone = 0;
        int messageMediaDownloadStateERRORViewVisibleViewGone = 0;
        int messageSendStatusERRORViewVisibleViewGone = 0;
        int messageSendStatusERRORColorMessageFailedIconTintColorWhite = 0;
        int messageTypeMEDIAViewInvisibleViewGone = 0;
        int messageTypeMEDIAViewVisibleViewGone = 0;
        int messageTypeMEDIAViewGoneViewVisible = 0;
        String messageMediaFileNameNotNullMessageMediaFileNameAttachmentFileNameUnknown = null;

        // Bit 0x1 (message changed) or 0x2 (full rebind) is enough to recompute every derived
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message every local keeps its default, so the header is GONE, the
                // body VISIBLE, the attachment group and avatar GONE, the file name falls back to
                // the unknown string, the icon id is 0 and the tint is white.
                if (message != null) {
                    // read message.authorChanged
                    messageAuthorChanged = message.getAuthorChanged();
                    // read message.mediaDownloadState
                    messageMediaDownloadState = message.getMediaDownloadState();
                    // read message.body
                    messageBody = message.getBody();
                    // read message.sendStatus
                    messageSendStatus = message.getSendStatus();
                    // read message.mediaFileName
                    messageMediaFileName = message.getMediaFileName();
                    // read message.sendStatusIcon
                    messageSendStatusIcon = message.getSendStatusIcon();
                    // read message.type
                    messageType = message.getType();
                    // read message.dateCreated
                    messageDateCreated = message.getDateCreated();
                }
            // Higher bits in the local flag word record which branch of each condition was taken;
            // only the 0x3 mask decides the view writes below.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageAuthorChanged) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read message.authorChanged ? View.VISIBLE : View.GONE
                messageAuthorChangedViewVisibleViewGone = ((messageAuthorChanged) ? (View.VISIBLE) : (View.GONE));

                // read message.mediaDownloadState == DownloadState.DOWNLOADING
                messageMediaDownloadStateDOWNLOADING = (messageMediaDownloadState) == (DownloadState.DOWNLOADING);
                // read message.mediaDownloadState == DownloadState.ERROR
                messageMediaDownloadStateERROR = (messageMediaDownloadState) == (DownloadState.ERROR);
                // read message.sendStatus == SendStatus.ERROR
                messageSendStatusERROR = (messageSendStatus) == (SendStatus.ERROR);
                // read message.mediaFileName != null
                messageMediaFileNameNotNull = (messageMediaFileName) != (null);
                // read message.type == MessageType.MEDIA
                messageTypeMEDIA = (messageType) == (MessageType.MEDIA);
            if((dirtyFlags & 0x3L) != 0) {
                if(messageMediaDownloadStateDOWNLOADING) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageMediaDownloadStateERROR) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageSendStatusERROR) {
                        // Two bits are set because the send error condition feeds two derived
                        // values, the error visibility and the icon tint.
                        dirtyFlags |= 0x80200L;
                }
                else {
                        dirtyFlags |= 0x40100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageMediaFileNameNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageTypeMEDIA) {
                        // Three bits, one for each of the three visibility values that depend on
                        // whether the type is MEDIA.
                        dirtyFlags |= 0x20088L;
                }
                else {
                        dirtyFlags |= 0x10044L;
                }
            }

                // read message.mediaDownloadState == DownloadState.DOWNLOADING ? View.VISIBLE : View.GONE
                messageMediaDownloadStateDOWNLOADINGViewVisibleViewGone = ((messageMediaDownloadStateDOWNLOADING) ? (View.VISIBLE) : (View.GONE));
                // read message.mediaDownloadState == DownloadState.ERROR ? View.VISIBLE : View.GONE
                messageMediaDownloadStateERRORViewVisibleViewGone = ((messageMediaDownloadStateERROR) ? (View.VISIBLE) : (View.GONE));
                // read message.sendStatus == SendStatus.ERROR ? View.VISIBLE : View.GONE
                messageSendStatusERRORViewVisibleViewGone = ((messageSendStatusERROR) ? (View.VISIBLE) : (View.GONE));
                // read message.sendStatus == SendStatus.ERROR ? @color/message_failed_icon_tint : @color/white
                messageSendStatusERRORColorMessageFailedIconTintColorWhite = getColorFromResource(this.messageSendStatus, ((messageSendStatusERROR) ? (R.color.message_failed_icon_tint) : (R.color.white)));
                // read message.type == MessageType.MEDIA ? View.INVISIBLE : View.GONE
                messageTypeMEDIAViewInvisibleViewGone = ((messageTypeMEDIA) ? (View.INVISIBLE) : (View.GONE));
                // read message.type == MessageType.MEDIA ? View.VISIBLE : View.GONE
                messageTypeMEDIAViewVisibleViewGone = ((messageTypeMEDIA) ? (View.VISIBLE) : (View.GONE));
                // read message.type == MessageType.MEDIA ? View.GONE : View.VISIBLE
                messageTypeMEDIAViewGoneViewVisible = ((messageTypeMEDIA) ? (View.GONE) : (View.VISIBLE));
        }

        // A null file name falls back to the attachment_file_name_unknown string, read through the
        // file name view's resources.
        if ((dirtyFlags & 0x3L) != 0) {
                // read message.mediaFileName != null ? message.mediaFileName : @string/attachment_file_name_unknown
                messageMediaFileNameNotNullMessageMediaFileNameAttachmentFileNameUnknown = ((messageMediaFileNameNotNull) ? (messageMediaFileName) : (this.attachmentFileName.getResources().getString(R.string.attachment_file_name_unknown)));
        }
        // The locals messageSendStatus and messageBody hold the message's values while
        // this.messageSendStatus and this.messageBody are the views, so the this. prefixes must
        // stay.
        if ((dirtyFlags & 0x3L) != 0) {
            this.attachmentFailed.setVisibility(messageMediaDownloadStateERRORViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.attachmentFileName, messageMediaFileNameNotNullMessageMediaFileNameAttachmentFileNameUnknown);
            this.attachmentGroup.setVisibility(messageTypeMEDIAViewVisibleViewGone);
            this.attachmentProgress.setVisibility(messageMediaDownloadStateDOWNLOADINGViewVisibleViewGone);
            // For media the avatar is INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            this.messageAvatar.setVisibility(messageTypeMEDIAViewInvisibleViewGone);
            TextViewBindingAdapter.setText(this.messageBody, messageBody);
            // Body and attachment group are opposites: MEDIA shows the group and hides the body,
            // and any other type, null included, does the reverse.
            this.messageBody.setVisibility(messageTypeMEDIAViewGoneViewVisible);
            TextViewBindingAdapter.setText(this.messageDate, messageDateCreated);
            this.messageHeader.setVisibility(messageAuthorChangedViewVisibleViewGone);
            this.messageSendError.setVisibility(messageSendStatusERRORViewVisibleViewGone);
            // Icon id and tint go through the app's own binding adapters; the tint was resolved
            // from resources against the icon view, the failed-icon colour on send error and white
            // otherwise.
            BindingAdaptersKt.setImageViewResource(this.messageSendStatus, messageSendStatusIcon);
            BindingAdaptersKt.setImageViewTint(this.messageSendStatus, messageSendStatusERRORColorMessageFailedIconTintColorWhite);
        }
    }
    /**
     * All-ones until the constructor's invalidateAll sets it to 0x2; always read and written under
     * this object's monitor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
