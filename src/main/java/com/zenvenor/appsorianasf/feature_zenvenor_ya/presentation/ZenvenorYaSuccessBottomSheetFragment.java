/*
 * A bottom sheet that confirms a card change and tells the caller when it closes. When
 * previousView is "updateTicket" it replaces the layout's title with a bold link message;
 * otherwise the layout's own title stays. Every dismissal calls the listener if there is one, and
 * ZenvenorYaFragment uses this to reload the account. The host, view name and listener are kept
 * only in fields, not in arguments, so an instance made with the no-argument constructor has no
 * listener and shows the default title.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;

public class ZenvenorYaSuccessBottomSheetFragment extends BottomSheetDialogFragment {
    private TextView txtTitle;
    private BottomNavigationActivity bottomNavigationActivity;
    private String previousView;
    private OnCloseDialogListener onCloseDialogListener;

    public ZenvenorYaSuccessBottomSheetFragment() {}

    public ZenvenorYaSuccessBottomSheetFragment(BottomNavigationActivity bottomNavigationActivity,String previousView, OnCloseDialogListener onCloseDialogListener) {
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.onCloseDialogListener = onCloseDialogListener;
        this.previousView = previousView;
    }

    public static ZenvenorYaSuccessBottomSheetFragment newInstance(BottomNavigationActivity bottomNavigationActivity,String previousView, OnCloseDialogListener onCloseDialogListener) {
        return new ZenvenorYaSuccessBottomSheetFragment(bottomNavigationActivity, previousView, onCloseDialogListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentZenvenorYaSuccessBottomSheet = inflater.inflate(R.layout.fragment_zenvenor_ya_success_bottom_sheet, container, false);
        txtTitle = fragmentZenvenorYaSuccessBottomSheet.findViewById(R.id.txtTitle);
        // Comparing from the constant side means a null previousView simply keeps the default
        // title.
        if("updateTicket".equals(previousView)){
            txtTitle.setText(Html.fromHtml("<b>Tu tarjeta Zenvenor Ya ha sido vinculada."));
        }
        return fragmentZenvenorYaSuccessBottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is null when the sheet was built with the no-argument constructor.
        if (this.onCloseDialogListener != null){
            this.onCloseDialogListener.onCloseDialogListener();
        }
    }

    /**
     * A callback with no arguments that the sheet calls once each time it is dismissed.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }
}
