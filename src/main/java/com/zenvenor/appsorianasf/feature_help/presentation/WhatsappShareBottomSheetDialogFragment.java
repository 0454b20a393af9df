/*
 * Bottom sheet with a close view and a share button. Tapping share passes
 * Constants.placeholderWhatsApp to Utils.sendWhatsApp, using the context given to newInstance, and
 * then dismisses the sheet.
 */
package com.zenvenor.appsorianasf.feature_help.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.Utils;

/**
 * Sheet that invites a friend to the app: its button sends the invitation text through WhatsApp.
 */
public class WhatsappShareBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Context context;

    /**
     * The framework uses this constructor when it re-creates the sheet; such an instance has no
     * context, and onCreateView then closes it.
     */
    public WhatsappShareBottomSheetDialogFragment() {
    }

    private WhatsappShareBottomSheetDialogFragment(Context context) {
        this.context = context;
    }

    public static WhatsappShareBottomSheetDialogFragment newInstance(Context context) {
        return new WhatsappShareBottomSheetDialogFragment(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            // Returning null gives the dialog no content, while dismissAllowingStateLoss closes it
            // even after the state has been saved.
            return null;
        }
        View view = inflater.inflate(R.layout.layout_whatsapp_share_bottom_sheet_dialog_fragment, container, false);
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnWhatsappShare).setOnClickListener(v -> {
            Utils.sendWhatsApp(context, Constants.placeholderWhatsApp());
            dismiss();
        });
        return view;
    }
}
