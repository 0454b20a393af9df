/*
 * Builds the sheet's content in code. onCreateView makes an empty FrameLayout, and each step swaps
 * its own layout into it through showStep, so only one step is on screen at a time. Opening the
 * reason step loads the reasons from ApiOrderService. The chosen reason and the comment are kept
 * in fields until the last step sends them in a CancelOrderRequest. context and orderNo arrive
 * only through newInstance and are not saved in the arguments. Every close or back button
 * dismisses the sheet without sending a request.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.CancelOrderRequest;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;

import java.util.ArrayList;

/**
 * Cancels an order in three steps on one sheet: the customer confirms the wish to cancel, picks a
 * reason (with a text of their own for "Otro") and a comment, then confirms once more. Once the
 * order is cancelled the sheet closes and the host steps back from the order's detail.
 */
public class CancelOrderAskBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Compared ignoring case with the spinner's text. A match shows the free-text field and takes
     * the typed reason instead of the label.
     */
    private static final String OTRO = "Otro";
    /**
     * Must be the host Activity: it is cast to Activity to reach the application and
     * onBackPressed.
     */
    private Context context;
    private String orderNo;
    private FrameLayout root;
    private ApiOrderService apiOrderService;
    /**
     * Stay empty until the reason step passes its check; cancelOrder sends whatever these hold.
     */
    private String motivo = "";
    private String comentario = "";

    /**
     * Public no-argument constructor for re-creation by the system; it leaves context and orderNo
     * null.
     */
    public CancelOrderAskBottomSheetDialogFragment() {
    }

    private CancelOrderAskBottomSheetDialogFragment(Context context, String orderNo) {
        this.context = context;
        this.orderNo = orderNo;
    }

    public static CancelOrderAskBottomSheetDialogFragment newInstance(Context context, String orderNo) {
        return new CancelOrderAskBottomSheetDialogFragment(context, orderNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // Depends on the context set by newInstance; the service is taken from the application
        // object.
        apiOrderService = ((ZenvenorApplication) ((Activity) context).getApplication()).getApiOrderService();
        // Holds the current step; showStep empties it before each new layout.
        root = new FrameLayout(context);
        showAsk();
        return root;
    }

    private View showStep(int layout) {
        // Clearing first keeps steps from stacking, because inflate with attachToRoot true adds
        // the new layout into root.
        root.removeAllViews();
        // With attachToRoot true, inflate returns root itself, so the lookups that follow search
        // the step just added.
        View step = LayoutInflater.from(context).inflate(layout, root, true);
        // Every step layout must contain a viewClose view, or this line throws.
        step.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        return step;
    }

    private void showAsk() {
        View step = showStep(R.layout.layout_cancel_order_ask_bottom_sheet_dialog_fragment);
        step.findViewById(R.id.btnRegresar).setOnClickListener(v -> dismiss());
        step.findViewById(R.id.btnCancelarOrden).setOnClickListener(v -> showReasons());
    }

    private void showReasons() {
        View step = showStep(R.layout.layout_reason_cancelation_order_bottom_sheet_dialog_fragment);
        Spinner spinnerReason = step.findViewById(R.id.spinnerReason);
        View layoutMotivo = step.findViewById(R.id.layoutMotivo);
        EditText ediMotivo = step.findViewById(R.id.ediMotivo);
        EditText editComment = step.findViewById(R.id.editComment);
        layoutMotivo.setVisibility(View.GONE);

        // The spinner stays empty until this call answers. After an error only a toast shows, and
        // the continue button then does nothing.
        apiOrderService.getReasonsCancelation(new OnGetResponseListener<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> reasons) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, reasons);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerReason.setAdapter(adapter);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
        spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the "Otro" reason shows the free-text field; String.valueOf keeps a null
                // item from throwing.
                layoutMotivo.setVisibility(OTRO.equalsIgnoreCase(String.valueOf(parent.getItemAtPosition(position))) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        step.findViewById(R.id.btnCancelarOrden).setOnClickListener(v -> {
            Object selected = spinnerReason.getSelectedItem();
            // When no reason is loaded or chosen, the tap does nothing.
            if (selected == null) return;
            // For "Otro" the typed text replaces the label: typing "  cambié de idea " gives
            // "cambié de idea".
            motivo = OTRO.equalsIgnoreCase(selected.toString()) ? ediMotivo.getText().toString().trim() : selected.toString();
            // An empty reason stops here, and the error goes on the free-text field.
            if (motivo.isEmpty()) {
                ediMotivo.setError("Escribe el motivo");
                return;
            }
            // The comment may be empty; nothing checks it.
            comentario = editComment.getText().toString().trim();
            showConfirm();
        });
    }

    private void showConfirm() {
        View step = showStep(R.layout.layout_confirm_cancel_order_bottom_sheet_dialog_fragment);
        step.findViewById(R.id.btnRegresar).setOnClickListener(v -> dismiss());
        step.findViewById(R.id.btnCancelarOrden).setOnClickListener(v -> cancelOrder());
    }

    private void cancelOrder() {
        // Loading dialog that both callbacks dismiss.
        Dialog loading = new Dialog(context);
        Popups.loading(loading, "Cancelando pedido...");
        apiOrderService.cancelOrder(new CancelOrderRequest(orderNo, motivo, comentario), new OnGetResponseListener<ArrayList<OrderDetailResponse>>() {
            @Override
            public void onSuccess(ArrayList<OrderDetailResponse> orders) {
                loading.dismiss();
                Toast.makeText(context, "Tu pedido fue cancelado", Toast.LENGTH_LONG).show();
                // The returned orders are not read. Success alone closes the sheet and calls the
                // host's onBackPressed.
                dismiss();
                ((Activity) context).onBackPressed();
            }

            @Override
            public void onError(String message) {
                // After a failure the sheet stays on the confirm step, so the customer can tap
                // again.
                loading.dismiss();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
