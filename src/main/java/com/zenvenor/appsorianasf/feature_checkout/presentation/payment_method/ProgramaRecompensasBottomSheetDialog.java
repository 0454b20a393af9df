/*
 * Bottom sheet where a customer applies two loyalty balances, cash and electronic money, toward
 * the purchase total. The total is parsed from a TextView's text in the constructor; the stored
 * amounts are loaded into a PagosAlternativos in onCreateView and drive the initial layout and the
 * main button. Each amount field validates live through a TextWatcher and is committed by its
 * apply button or the keyboard's Done action, which validate, save, notify the listener and switch
 * that row to a read-only display. The main button saves both amounts, notifies the listener,
 * opens a confirmation sheet and closes; the delete icon zeroes both amounts and closes.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.DecimalDigitsInputFilter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

public class ProgramaRecompensasBottomSheetDialog extends BottomSheetDialogFragment {

    private View viewClose, linearIngresarEfectivo, linearIngresarElectronico;
    private ImageView btnEditEfectivo, btnEditElectronico, btnEliminar;
    private TextView txtDineroEfectivo, txtDineroElectronico, txtOtroMetodo;
    private EditText editDineroElectronico, editDineroEfectivo;
    private Button btnAplicarRecompensas, btnAplicarElectronico, btnAplicarEfectivo;
    private PagosAlternativos pagosAlternativos;
    private LoyaltyAccountResponse recompensasResponse;
    /**
     * Must be a BaseActivity, since the main apply button casts it to reach the fragment manager.
     */
    private Context context;
    private View layoutElectronicoIngresado, relativeElectronico, relativeEfectivo, layoutEfectivoIngresado;
    private TextInputLayout textDineroEfectivo, textDineroElectronico;
    private TextView txtElectronicoIngresado, txtEfectivoIngresado;
    /**
     * Purchase total used as the upper bound in validateAmount.
     */
    private double total;
    private MetodoPagoView.OnRecompensasSelectedListener onRecompensasSelectedListener;

    /**
     * Leaves every field unset; onCreateView handles the re-created case before any field is read.
     */
    public ProgramaRecompensasBottomSheetDialog(){

    }

    public ProgramaRecompensasBottomSheetDialog(Context context, LoyaltyAccountResponse recompensasResponse, TextView txtTotal, MetodoPagoView.OnRecompensasSelectedListener onRecompensasSelectedListener){
        this.context = context;
        this.recompensasResponse = recompensasResponse;
        // Strips "$" and "," before parsing, e.g. "$1,234.50" becomes "1234.50" and then 1234.5;
        // text that still is not numeric throws NumberFormatException out of the constructor.
        total = Double.parseDouble(txtTotal.getText().toString().replace("$", "").replace(",", ""));
        this.onRecompensasSelectedListener = onRecompensasSelectedListener;
    }

    public static ProgramaRecompensasBottomSheetDialog newInstance(Context context, LoyaltyAccountResponse recompensasResponse, TextView txtTotal, MetodoPagoView.OnRecompensasSelectedListener onRecompensasSelectedListener){
        ProgramaRecompensasBottomSheetDialog programaRecompensasBottomSheetDialog = new ProgramaRecompensasBottomSheetDialog(context, recompensasResponse, txtTotal, onRecompensasSelectedListener);
        return programaRecompensasBottomSheetDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.layout_programa_recompensas_bottom_sheet_dialog_fragment, container, false);

        // Loaded before findView, setupInfo and setButtonEnabled, all of which read it.
        pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context);

        findView(viewRoot);

        setOnclickListeners(viewRoot);

        setupInfo();

        // Initial main-button state comes only from the stored amounts, not from the empty fields.
        setButtonEnabled();

        return viewRoot;
    }

    private void findView(View viewRoot){
        viewClose = viewRoot.findViewById(R.id.viewClose);
        txtDineroEfectivo = viewRoot.findViewById(R.id.txtDineroEfectivo);
        txtDineroElectronico = viewRoot.findViewById(R.id.txtDineroElectronico);
        textDineroEfectivo = viewRoot.findViewById(R.id.textDineroEfectivo);
        textDineroElectronico = viewRoot.findViewById(R.id.textDineroElectronico);
        editDineroEfectivo = viewRoot.findViewById(R.id.editDineroEfectivo);
        editDineroElectronico = viewRoot.findViewById(R.id.editDineroElectronico);
        btnAplicarRecompensas = viewRoot.findViewById(R.id.btnAplicarRecompensas);
        btnAplicarElectronico = viewRoot.findViewById(R.id.btnAplicarElectronico);
        btnAplicarEfectivo = viewRoot.findViewById(R.id.btnAplicarEfectivo);
        linearIngresarEfectivo = viewRoot.findViewById(R.id.linearIngresarEfectivo);
        linearIngresarElectronico = viewRoot.findViewById(R.id.linearIngresarElectronico);

        btnEditEfectivo = viewRoot.findViewById(R.id.btnEditEfectivo);
        btnEditElectronico = viewRoot.findViewById(R.id.btnEditElectronico);
        txtElectronicoIngresado = viewRoot.findViewById(R.id.txtElectronicoIngresado);
        txtEfectivoIngresado = viewRoot.findViewById(R.id.txtEfectivoIngresado);
        layoutElectronicoIngresado = viewRoot.findViewById(R.id.layoutElectronicoIngresado);
        layoutEfectivoIngresado = viewRoot.findViewById(R.id.layoutEfectivoIngresado);
        relativeEfectivo = viewRoot.findViewById(R.id.relativeEfectivo);
        relativeElectronico = viewRoot.findViewById(R.id.relativeElectronico);

        btnEliminar = viewRoot.findViewById(R.id.btnEliminar);
        txtOtroMetodo = viewRoot.findViewById(R.id.txtOtroMetodo);
    }

    private void setOnclickListeners(View viewRoot){
        viewClose.setOnClickListener(v-> {
            dismiss();
        });

        // One filter instance set to 2 digits is shared by both amount fields.
        DecimalDigitsInputFilter digitsInputFilter = new DecimalDigitsInputFilter();
        digitsInputFilter.setDigits(2);
        editDineroEfectivo.setFilters(new InputFilter[]{ digitsInputFilter });
        editDineroElectronico.setFilters(new InputFilter[]{ digitsInputFilter });

        // Each watcher is bound to its own balance and to the label showing what remains of that
        // balance; the last flag is true for cash and false for electronic money.
        editDineroEfectivo.addTextChangedListener(textWatcher(editDineroEfectivo, textDineroEfectivo, recompensasResponse.getCashDouble(), txtDineroEfectivo, true));
        editDineroEfectivo.setOnEditorActionListener(actionListener(viewRoot));

        editDineroElectronico.addTextChangedListener(textWatcher(editDineroElectronico, textDineroElectronico, recompensasResponse.getElectronicMoneyDouble(), txtDineroElectronico, false));
        editDineroElectronico.setOnEditorActionListener(actionListener(viewRoot));

        btnAplicarRecompensas.setOnClickListener(new OnSingleClickListener(v -> {

            // A row still in edit mode with an empty field has its stored amount zeroed before
            // saving, so clearing the field and pressing apply removes that balance from the
            // payment.
            if(linearIngresarEfectivo.getVisibility() == View.VISIBLE) {
                if(editDineroEfectivo.getText().length() == 0) {
                    pagosAlternativos.setEfectivo(0.0);
                }
            }
            if(linearIngresarElectronico.getVisibility() == View.VISIBLE) {
                if(editDineroElectronico.getText().length() == 0) {
                    pagosAlternativos.setElectronico(0.0);
                }
            }

            pagosAlternativos.savePagosAlternativos(context);
            // The listener receives the electronic amount first, then cash, the same order used
            // everywhere in this class.
            onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());

            // The confirmation sheet gets the purchase total and both stored amounts.
            DialogOkBottomSheetDialogFragment dialogOkBottomSheetDialogFragment = DialogOkBottomSheetDialogFragment.newInstance(0.0, total, context, false, pagosAlternativos.getEfectivo(), pagosAlternativos.getElectronico());
            dialogOkBottomSheetDialogFragment.setCancelable(true);

            dialogOkBottomSheetDialogFragment.show(((BaseActivity)context).getSupportFragmentManager(), "omonelOk");

            // Dismissed after the confirmation sheet is shown.
            dismiss();
        }));

        btnAplicarEfectivo.setOnClickListener(new OnSingleClickListener(v -> {
            aplicarEfectivo(true,textDineroEfectivo, txtDineroEfectivo);
        }));

        btnAplicarElectronico.setOnClickListener(new OnSingleClickListener(v -> {
            aplicarElectronico(true,textDineroElectronico, txtDineroElectronico);
        }));

        btnEditEfectivo.setOnClickListener(new OnSingleClickListener(v -> {
            resetEfectivo();
        }));
        btnEditElectronico.setOnClickListener(new OnSingleClickListener(v -> {
            resetElectronico();
        }));

        btnEliminar.setOnClickListener(new OnSingleClickListener(v -> {
            resetValues();
        }));
    }

    private TextWatcher textWatcher(EditText editText, TextInputLayout textInputLayout, double saldo, TextView textViewSaldo, boolean isEfectivo){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any error on each keystroke; afterTextChanged may set it again.
                textInputLayout.setError(null);
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is validated as 0, which also refreshes the remaining-balance label
                // to the full balance.
                double value = 0;
                if(s.toString().isEmpty()){
                    validateAmount(value, saldo, textInputLayout, textViewSaldo, isEfectivo);
                }else{
                    try{
                        value = Double.parseDouble(s.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                        // Unparseable text is skipped without validation or label update.
                        return;
                    }
                    // Above 9999999.00 the last typed character is removed; setText fires this
                    // watcher again with the shorter text, e.g. "99999999" becomes "9999999",
                    // which is then validated.
                    if (value > 9999999.00) {
                        editText.setText(s.toString().substring(0, s.length() - 1));
                        editText.setSelection(editText.getText().length());
                    }else if(s.toString().equals(".")){
                        // A lone decimal point is not validated yet
                    }else{
                        validateAmount(value, saldo, textInputLayout, textViewSaldo, isEfectivo);
                    }
                }

            }
        };
    }

    /**
     * Sets the main button directly, unlike setButtonEnabled, which derives its state from the
     * stored amounts.
     */
    private void setButtonEnabledEdit(boolean bol){
        if(!bol){
            btnAplicarRecompensas.setEnabled(false);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
        }else{
            btnAplicarRecompensas.setEnabled(true);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        }
    }

    /**
     * Disabled only when both stored amounts are exactly 0; any positive amount enables it.
     */
    private void setButtonEnabled(){
        double pagoElectronico = pagosAlternativos.getElectronico();
        double efectivo = pagosAlternativos.getEfectivo();
        if(pagoElectronico == 0 && efectivo == 0){
            btnAplicarRecompensas.setEnabled(false);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
        }else{
            btnAplicarRecompensas.setEnabled(true);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        }
    }

    private TextView.OnEditorActionListener actionListener(View viewRoot){
        return (v,actionId,event)->{
            boolean valid = CommonFieldsValidations.validarCantidad(v);
            // Validity is computed for every editor action, but only DONE acts. The apply method
            // runs for the field that raised the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(v == editDineroEfectivo)  {
                    aplicarEfectivo(valid,textDineroEfectivo, txtDineroEfectivo);
                }else{
                    aplicarElectronico(valid,textDineroElectronico, txtDineroElectronico);

                }
                Utils.hideKeyboardFrom(context, viewRoot);
            }
            // Returning false leaves the action unconsumed, so the default handling still runs.
            return false;
        };
    }

    /**
     * Rows with a stored amount above 0 open in read-only mode; both balance labels start at the
     * full balances.
     */
    private void setupInfo(){
          /* Pagos Alternativos */
        if(pagosAlternativos != null){
            if(pagosAlternativos.getEfectivo() > 0){
                setViewEfectivo(pagosAlternativos.getEfectivo());
            }
            if(pagosAlternativos.getElectronico() >0){
                setViewElectronico(pagosAlternativos.getElectronico());
            }
        }
        txtDineroElectronico.setText(recompensasResponse.getElectronicMoneyFormatted());
        txtDineroEfectivo.setText(recompensasResponse.getCashDoubleFormatted());
    }

    /**
     * Returns true only if the value is at most the balance, below the total, does not make the
     * total exactly with totalAlternativoRestar, and does not exceed it with
     * totalAlternativoRestarLealtad. E.g. total 500, balance 300: 350 fails as over balance; 200
     * with both helpers returning 0 passes and the label shows $100.00. Rejections that reach the
     * total show txtOtroMetodo instead of an error.
     */
    private boolean validateAmount(double value, double saldo, TextInputLayout textInputLayout, TextView textViewSaldo, boolean isEfectivo){

        // Hidden first so only the branch that rejects for reaching the total shows it again.
        txtOtroMetodo.setVisibility(View.GONE);

        if(value > saldo){
            textInputLayout.setError("Ingresa una cantidad igual o menor a tu saldo disponible");
            return false;
        }else if(value >= total){
            textInputLayout.setError(null);
            txtOtroMetodo.setVisibility(View.VISIBLE);
            return false;
        }else if((value + pagosAlternativos.totalAlternativoRestar(isEfectivo)) == total){
            textInputLayout.setError(null);
            txtOtroMetodo.setVisibility(View.VISIBLE);
            return false;
        }else if((value + pagosAlternativos.totalAlternativoRestarLealtad(isEfectivo)) > total){
            textInputLayout.setError("La suma del total de tus métodos de pago es superior al total de tu compra");
            textInputLayout.setError(null);
            txtOtroMetodo.setVisibility(View.VISIBLE);
            return false;
        }else{
            // On success the main button is enabled only if some amount is already stored.
            if(pagosAlternativos.getEfectivo() >0 || pagosAlternativos.getElectronico() >0) {
                setButtonEnabledEdit(true);
            }

            // Remaining balance shown is balance minus the entered value.
            textViewSaldo.setText(Utils.getCurrencyInstance().format(saldo - value));
            return true;
        }


    }

    /**
     * Hides the keyboard before checking the input.
     */
    private void aplicarEfectivo(boolean validnumEfectivo, TextInputLayout textDineroEfectivo, TextView txtDineroEfectivo){
        Utils.hideKeyboardFrom(context, editDineroEfectivo);
        // Proceeds only for non-empty input other than "." and a true validity flag; the apply
        // button always passes true, the Done action passes the result of validarCantidad.
        if(!editDineroEfectivo.getText().toString().isEmpty() && !editDineroEfectivo.getText().toString().equals(".") && validnumEfectivo){
            double cantidad = Double.parseDouble(editDineroEfectivo.getText().toString());
            // Zero skips validateAmount and is stored directly, removing the cash contribution
            // while still switching the row to read-only.
            if(cantidad ==0){
                pagosAlternativos.setEfectivo(cantidad);
                pagosAlternativos.savePagosAlternativos(context);
                onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
                setViewEfectivo(pagosAlternativos.getEfectivo());
                return;
            }
            boolean validate = validateAmount(cantidad, recompensasResponse.getCashDouble(), textDineroEfectivo, txtDineroEfectivo, true);
            // Nothing is stored on rejection; validateAmount has already set the error or hint.
            if(!validate)
                return;

            // Stored, persisted, reported to the listener and only then shown as applied.
            pagosAlternativos.setEfectivo(cantidad);

            pagosAlternativos.savePagosAlternativos(context);
            onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
            setViewEfectivo(pagosAlternativos.getEfectivo());
        }else{
            // Invalid input disables the main button and puts the error on this class's cash
            // layout field rather than on the parameter of the same name.
            btnAplicarRecompensas.setEnabled(false);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            this.textDineroEfectivo.setError("Ingresa una cantidad valida");
        }
    }
    /**
     * Same flow as aplicarEfectivo, checked against the electronic money balance with the cash
     * flag false.
     */
    private void aplicarElectronico(boolean validnumElectronico, TextInputLayout textDineroElectronico, TextView txtDineroElectronico){
        Utils.hideKeyboardFrom(context, editDineroElectronico);
        if(!editDineroElectronico.getText().toString().isEmpty() &&  !editDineroElectronico.getText().toString().equals(".") && validnumElectronico){

            double cantidad = Double.parseDouble(editDineroElectronico.getText().toString());
            if(cantidad ==0){
                pagosAlternativos.setElectronico(cantidad);
                pagosAlternativos.savePagosAlternativos(context);
                onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
                setViewElectronico(pagosAlternativos.getElectronico());
                return;
            }
            boolean validate = validateAmount(cantidad, recompensasResponse.getElectronicMoneyDouble(), textDineroElectronico, txtDineroElectronico, false);
            if(!validate)
                return;

            pagosAlternativos.setElectronico(cantidad);

            pagosAlternativos.savePagosAlternativos(context);

            onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());

            setViewElectronico(pagosAlternativos.getElectronico());
        }else{
            btnAplicarRecompensas.setEnabled(false);
            btnAplicarRecompensas.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            this.textDineroElectronico.setError("Ingresa una cantidad valida");
        }
    }

    /**
     * Shows the delete icon, swaps the input row for the applied amount, and recomputes the main
     * button from the stored amounts.
     */
    private void setViewEfectivo(double cantidadIngresada){
        btnEliminar.setVisibility(View.VISIBLE);
        relativeEfectivo.setVisibility(View.GONE);
        linearIngresarEfectivo.setVisibility(View.GONE);
        layoutEfectivoIngresado.setVisibility(View.VISIBLE);
        txtEfectivoIngresado.setText(Utils.getCurrencyInstance().format(cantidadIngresada));
        setButtonEnabled();
    }

    private void setViewElectronico(double cantidadIngresada){
        btnEliminar.setVisibility(View.VISIBLE);
        relativeElectronico.setVisibility(View.GONE);
        linearIngresarElectronico.setVisibility(View.GONE);
        layoutElectronicoIngresado.setVisibility(View.VISIBLE);
        txtElectronicoIngresado.setText(Utils.getCurrencyInstance().format(cantidadIngresada));
        setButtonEnabled();
    }

    /**
     * Reopens the input row without touching the stored amount; the main button stays disabled
     * until a valid value is entered.
     */
    private void resetEfectivo(){
        relativeEfectivo.setVisibility(View.VISIBLE);
        linearIngresarEfectivo.setVisibility(View.VISIBLE);
        layoutEfectivoIngresado.setVisibility(View.GONE);
        setButtonEnabledEdit(false);
    }

    /**
     * Same as resetEfectivo for the electronic money row.
     */
    private void resetElectronico(){
        relativeElectronico.setVisibility(View.VISIBLE);
        linearIngresarElectronico.setVisibility(View.VISIBLE);
        layoutElectronicoIngresado.setVisibility(View.GONE);
        setButtonEnabledEdit(false);
    }

    /**
     * Zeroes both amounts, saves, notifies the listener and closes without showing the
     * confirmation sheet.
     */
    private void resetValues(){

        pagosAlternativos.setEfectivo(0.0);
        pagosAlternativos.setElectronico(0.0);

        pagosAlternativos.savePagosAlternativos(context);

        onRecompensasSelectedListener.onRecompensasSelected(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
        dismiss();

    }

}
