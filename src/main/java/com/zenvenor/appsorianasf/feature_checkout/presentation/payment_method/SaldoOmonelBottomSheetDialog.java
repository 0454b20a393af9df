/*
 * Lets the customer enter how much of their Omonel balance to put toward the purchase. The
 * creating constructor parses the purchase total from a displayed TextView and loads the stored
 * alternative payments. While the customer types, validateAmount enables the apply button and
 * updates the remaining balance. Applying stores an OmonelPayment in PagosAlternativos, saves it,
 * tells the listener, opens a confirmation sheet and closes this one. The context, response and
 * listener are only held in fields and are not saved in arguments, which is why a system-recreated
 * instance closes itself at once.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.DecimalDigitsInputFilter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.OmonelPayment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

public class SaldoOmonelBottomSheetDialog extends BottomSheetDialogFragment {

    private View viewClose;
    private TextView txtSaldoOmonel;
    private EditText editCantidad;
    private Button btnAplicarOmonel;
    private View btnCancelar;
    private TextInputLayout textCantidad;
    private double total;
    private Context context;
    private LoyaltyAccountResponse omonelResponse;
    private PagosAlternativos pagosAlternativos;
    private MetodoPagoView.OnOmonelSelectedListener onOmonelSelectedListener;

    public SaldoOmonelBottomSheetDialog() {
    }

    public SaldoOmonelBottomSheetDialog(Context context, LoyaltyAccountResponse omonelResponse, TextView total, MetodoPagoView.OnOmonelSelectedListener onOmonelSelectedListener) {
        this.context = context;
        this.omonelResponse = omonelResponse;
        // The total is read from the shown text after removing "$" and ",". For example,
        // "$1,234.50" becomes 1234.50. Any other non-numeric character makes parseDouble throw
        // NumberFormatException here.
        this.total = Double.parseDouble(total.getText().toString().replace("$","").replace(",",""));
        this.onOmonelSelectedListener = onOmonelSelectedListener;
        // This is loaded once at construction, so validateAmount checks against the alternative
        // payments saved at that moment.
        this.pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context);
    }

    public static SaldoOmonelBottomSheetDialog newInstance(Context context, LoyaltyAccountResponse omonelResponse, TextView total, MetodoPagoView.OnOmonelSelectedListener onOmonelSelectedListener) {
        return new SaldoOmonelBottomSheetDialog(context, omonelResponse, total, onOmonelSelectedListener) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // The order matters: findView binds the fields that setOnclickListeners and setUpinfo use.
        View view = inflater.inflate(R.layout.layout_saldo_omonel_bottom_sheet_dialog_fragment, container, false);
        findView(view);
        setOnclickListeners(view);
        setUpinfo();
        return view;
    }

    private void findView(View viewRoot) {
        viewClose = viewRoot.findViewById(R.id.viewClose);
        txtSaldoOmonel = viewRoot.findViewById(R.id.txtSaldoOmonel);
        textCantidad = viewRoot.findViewById(R.id.textCantidad);
        editCantidad = viewRoot.findViewById(R.id.editCantidad);
        btnAplicarOmonel = viewRoot.findViewById(R.id.btnAplicarOmonel);
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);
        // Focus is requested as soon as the field is found, so the amount field is active when the
        // sheet opens.
        editCantidad.requestFocus();
    }

    private void setOnclickListeners(View viewRoot) {
        viewClose.setOnClickListener(view-> dismiss());

        btnCancelar.setOnClickListener(new OnSingleClickListener(view -> {
            this.dismiss();
        }));

        btnAplicarOmonel.setOnClickListener(new OnSingleClickListener(view -> {
            aplicarOmonel();
        }));

        editCantidad.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous error, and afterTextChanged then sets a new one if
                // the amount still fails.
                textCantidad.setError(null);
            }
            public void afterTextChanged(Editable s) {
                // An empty field is checked as 0, which disables the apply button and restores the
                // full balance text.
                if(s.toString().isEmpty()) validateAmount(0);
                else {
                    double efectivo = 0;
                    try {
                        efectivo = Double.parseDouble(s.toString());
                    } catch (Exception e){
                        e.printStackTrace();
                        // Text that cannot be parsed leaves the button and labels as they were
                        // after the last valid amount.
                        return;
                    }
                    if(efectivo > 9999999){
                        // Amounts above 9999999 lose their last typed character. setText triggers
                        // this watcher again with the shorter text. For example, 10000000 becomes
                        // 1000000, which is then validated.
                        editCantidad.setText(s.toString().substring(0,s.length()-1));
                        editCantidad.setSelection(editCantidad.getText().length());
                    }else if(s.toString().equals(".")){

                    }else {
                        validateAmount(efectivo);
                    }
                }
            }
        });

        editCantidad.setOnEditorActionListener((textView, actionId, event) -> {
            // validarCantidad runs on every editor action, but the amount is applied only for the
            // Done action, and only when both this check and validateAmount pass.
            boolean cantidadValida = CommonFieldsValidations.validarCantidad(textView);

            double efectivo = 0;
            try {
                efectivo = Double.parseDouble(editCantidad.getText().toString());
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
            if(actionId == EditorInfo.IME_ACTION_DONE && validateAmount(efectivo) && cantidadValida){
                Utils.hideKeyboardFrom(context,viewRoot);
                aplicarOmonel();
            }
            // Returning false leaves the keyboard's default handling of the action in place.
            return false;
        });
    }

    private void setUpinfo() {
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter();
        filter.setDigits(2);
        // setFilters replaces any filters already on the field with this decimal filter, set to 2
        // digits.
        editCantidad.setFilters(new InputFilter[]{filter});
        // The button starts disabled and gray until validateAmount accepts an amount.
        btnAplicarOmonel.setEnabled(false);
        btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
        txtSaldoOmonel.setText(omonelResponse.getBalanceCompDoubleFormatted());
    }

    private boolean validateAmount(double cantidad)
    {
        // The checks run in order and the first failure wins: balance, then purchase total, then
        // the combined payments, then zero. Each failure disables and grays the button.
        double saldo = omonelResponse.getBalanceCompDouble();
        if(cantidad > saldo) {
            btnAplicarOmonel.setEnabled(false);
            btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            textCantidad.setError("Ingresa una cantidad igual o menor a tu saldo disponible");
            return false;
        }else if(cantidad > total){
            btnAplicarOmonel.setEnabled(false);
            btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            textCantidad.setError("Ingresa una cantidad igual o menor al total de tu compra");
            txtSaldoOmonel.setText(omonelResponse.getBalanceCompDoubleFormatted());
            return false;
        }else if(pagosAlternativos.totalAlternativoRestarOmonel() + cantidad > total){
            btnAplicarOmonel.setEnabled(false);
            btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            textCantidad.setError("La suma del total de tus métodos de pago es superior al total de tu compra");
            return false;
        }else if(cantidad == 0){
            btnAplicarOmonel.setEnabled(false);
            btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            txtSaldoOmonel.setText(omonelResponse.getBalanceCompDoubleFormatted());
            return false;
        }
        btnAplicarOmonel.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        btnAplicarOmonel.setEnabled(true);
        // After a valid amount, the label shows the balance left. For example, a balance of 500
        // and an amount of 150 shows 350.
        txtSaldoOmonel.setText(Utils.getCurrencyInstance().format(saldo-cantidad));
        return true;
    }

    /**
     * The button click reaches this method only while validateAmount has left the button enabled,
     * but the Done path checks the amount again right before calling it.
     */
    private void aplicarOmonel() {
        Customer customer = Customer.load();
        OmonelPayment omonelPayment = new OmonelPayment();
        omonelPayment.setPaymentToken(customer.getC_tokenCOOmonel());
        // The amount is stored as the raw text from the field, not as the parsed double.
        omonelPayment.setAmount(editCantidad.getText().toString());
        omonelPayment.setCardNumber(omonelResponse.getCard());
        omonelPayment.setMask("OMONEL");
        pagosAlternativos.setOmonelPayment(omonelPayment);
        // Saving comes before the listener call and the confirmation dialog, so both see the
        // stored Omonel payment.
        pagosAlternativos.savePagosAlternativos(context);
        onOmonelSelectedListener.onOmonelSelected(omonelPayment, omonelResponse);
        DialogOkBottomSheetDialogFragment omonelOkDialog  = DialogOkBottomSheetDialogFragment.newInstance(omonelPayment.getAmountDouble(),total,context, true,0,0);
        omonelOkDialog.setCancelable(true);
        // The context must be a BaseActivity, since it is cast to get the fragment manager, and a
        // different context would throw ClassCastException.
        omonelOkDialog.show(((BaseActivity)context).getSupportFragmentManager(), "omonelOk");
        dismiss();
    }

}
