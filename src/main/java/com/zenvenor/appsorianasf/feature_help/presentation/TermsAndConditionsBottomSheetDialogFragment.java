/*
 * Bottom sheet that inflates its layout, wires the close view and the accept button to dismiss,
 * and starts the terms request in onCreateView, so each new view loads the text again. On success
 * the text is rendered as HTML into txtTerminos; on error the message is shown in the same view.
 * isCoupons is read only when the view is created, so setIsCoupons must be called before the sheet
 * is shown. The request is cancelled in onDestroy.
 */
package com.zenvenor.appsorianasf.feature_help.presentation;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_help.data.remote.ApiConditionsService;

/**
 * Sheet with the terms and conditions, loaded from the conditions service: the store's, or the
 * coupons' after setIsCoupons(true). The accept button and the close view dismiss it.
 */
public class TermsAndConditionsBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Context context;
    private boolean isCoupons;
    private ApiConditionsService apiConditionsService;
    private TextView txtTerminos;

    /**
     * The fragment framework calls this public no-argument constructor when it re-creates the
     * sheet; onAttach then supplies the context.
     */
    public TermsAndConditionsBottomSheetDialogFragment() {
    }

    private TermsAndConditionsBottomSheetDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context passed to newInstance with the attached one; onDetach clears it, so
        // the sheet holds no context once detached.
        this.context = context;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    public static TermsAndConditionsBottomSheetDialogFragment newInstance(Context context) {
        return new TermsAndConditionsBottomSheetDialogFragment(context);
    }

    public void setIsCoupons(boolean isCoupons) {
        this.isCoupons = isCoupons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_terms_and_contitions_bottom_sheet_dialog_fragment, container, false);
        txtTerminos = view.findViewById(R.id.txtTerminos);
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnAceptaste).setOnClickListener(v -> dismiss());
        apiConditionsService = new ApiConditionsService(context);
        apiConditionsService.getTermsAndConditions(isCoupons, new OnGetResponseListener<String>() {
            @Override
            public void onSuccess(String terms) {
                // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
                txtTerminos.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_COMPACT));
            }

            @Override
            public void onError(String message) {
                txtTerminos.setText(message);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        if (apiConditionsService != null) apiConditionsService.cancelRequest();
        super.onDestroy();
    }
}
