/*
 * Runs the loyalty-balance step of checkout. On construction it loads the stored loyalty account,
 * shows its points, cash and electronic-money balances, and wires two inputs that let the user
 * apply cash or electronic money to the order. Text watchers check each typed amount against the
 * available balance and, once a rate ticket is set, against the order total. They enable the
 * matching apply button only when the amount passes. Apply and remove buttons write the amount
 * into the shared CheckoutData, persist it, notify the listener and refresh the remove button;
 * they do nothing until a listener is set.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutStep;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

/**
 * Extends CheckoutStep, whose isExpanded flag is set by expand and collapse below.
 */
public class ProgramaRecompensasView extends CheckoutStep {

  private View viewRoot;
  private Context context;
  private OnProgramaRecompensasListener onProgramaRecompensasListener;
  private CheckoutData checkoutData;

  //Views
  private ImageView btnExpandirProgramaRecompensas;
  private LinearLayout lyProgramaRecompensa;
  private LinearLayout lyProgramaRecompensaExpandido;
  private TextView tvPuntosDisponibles;
  private TextView tvDineroElectronico;
  private TextView tvDineroEfectivo;
  private EditText editElectronico;
  private EditText editEfectivo;
  private TextInputLayout textInputEfectivo;
  private TextInputLayout textInputElectronico;
  private Button btnAplicarElectronico;
  private Button btnAplicarEfectivo;
  private LinearLayout btnQuitarElectronico;
  private LinearLayout btnQuitarEfectivo;

  //Data
  private LoyaltyAccountResponse loyaltyAccount;
  private RateTicketResponse rateTicketResponse;

  /**
   * Constructor
   * @param context Context
   * @param viewRoot Layout root
   */
  public ProgramaRecompensasView(Context context, View viewRoot, CheckoutData checkoutData) {
    this.context = context;
    this.viewRoot = viewRoot;
    this.checkoutData = checkoutData;
    // The loaded account may be null. The balance setup returns early in that case, and the
    // watchers then treat both available amounts as 0.
    loyaltyAccount = LoyaltyAccountResponse.load(context);
    findViews();
    // Order matters: findViews must run first because every later step uses the views. The initial
    // state hides the remove buttons before the redeem setup shows them again for amounts already
    // saved in checkoutData.
    setupEstadoInicial();
    setupCustomerBalances();
    setupReedemPointsArea();
  }

  private void findViews() {
    btnExpandirProgramaRecompensas = viewRoot.findViewById(R.id.btnExpandirProgramaRecompensas);
    lyProgramaRecompensa = viewRoot.findViewById(R.id.lyProgramaRecompensa);
    lyProgramaRecompensaExpandido = viewRoot.findViewById(R.id.lyProgramaRecompensaExpandido);

    tvPuntosDisponibles = viewRoot.findViewById(R.id.tvPuntosDisponibles);
    tvDineroElectronico = viewRoot.findViewById(R.id.tvDineroElectronico);
    tvDineroEfectivo = viewRoot.findViewById(R.id.tvDineroEfectivo);

    editElectronico = viewRoot.findViewById(R.id.editElectronico);
    editEfectivo = viewRoot.findViewById(R.id.editEfectivo);
    textInputEfectivo = viewRoot.findViewById(R.id.textInputEfectivo);
    textInputElectronico = viewRoot.findViewById(R.id.textInputElectronico);

    btnAplicarElectronico = viewRoot.findViewById(R.id.btnAplicarElectronico);
    btnAplicarEfectivo = viewRoot.findViewById(R.id.btnAplicarEfectivo);
    btnQuitarElectronico = viewRoot.findViewById(R.id.btnQuitarElectronico);
    btnQuitarEfectivo = viewRoot.findViewById(R.id.btnQuitarEfectivo);
  }

  private void setupEstadoInicial() {
    lyProgramaRecompensaExpandido.setVisibility(View.GONE);
    btnQuitarElectronico.setVisibility(View.GONE);
    btnQuitarEfectivo.setVisibility(View.GONE);
  }

  public void setRateTicketResponse(RateTicketResponse rateTicketResponse) {
    this.rateTicketResponse = rateTicketResponse;
  }

  public void setOnProgramaRecompensasListener(OnProgramaRecompensasListener onProgramaRecompensasListener) {
    this.onProgramaRecompensasListener = onProgramaRecompensasListener;
  }

  private void setupCustomerBalances() {
    if (loyaltyAccount == null) return;
    String points = loyaltyAccount.getPoints();
    // Balances are shown only when the account has balances and its points text is not "0".
    // Otherwise the labels keep whatever the layout defines.
    if (loyaltyAccount.hasBalances() && !points.equals("0")) {
      tvPuntosDisponibles.setText(loyaltyAccount.getPoints());
      tvDineroEfectivo.setText(Utils.getCurrencyInstance().format(loyaltyAccount.getCashDouble()));
      tvDineroElectronico.setText(Utils.getCurrencyInstance().format(loyaltyAccount.getElectronicMoneyDouble()));
    }
  }

  private void setupReedemPointsArea() {
    setupOnClickListeners();
    setupEditTextListeners();
    // The watchers are registered on the line before, so prefilling the fields here runs them. The
    // apply buttons' enabled state then matches the restored amounts.
    mostrarDineroEfectivoElectronico();
    setupBtnQuitarEfectivo();
    setupBtnQuitarElectronico();
  }

  private void setupOnClickListeners() {
    lyProgramaRecompensa.setOnClickListener(view -> {  });

    btnAplicarEfectivo.setOnClickListener(view -> {
      if (onProgramaRecompensasListener == null) return;
      String cantidad = editEfectivo.getText().toString();
      if (cantidad.isEmpty()) return;
      // The amount is saved and persisted before the listener is notified, so the stored checkout
      // already holds it when the listener runs.
      checkoutData.setEfectivoAplicado(Double.parseDouble(cantidad));
      checkoutData.saveCheckout();
      onProgramaRecompensasListener.onAplicarDineroEfectivoElectronico();
      // Shows the remove button once the applied amount is non-zero; for example, applying 50
      // makes it VISIBLE.
      setupBtnQuitarEfectivo();
    });

    btnAplicarElectronico.setOnClickListener(view -> {
      if (onProgramaRecompensasListener == null) return;
      String cantidad = editElectronico.getText().toString();
      if (cantidad.isEmpty()) return;
      checkoutData.setDineroElectronicoAplicado(Double.parseDouble(cantidad));
      checkoutData.saveCheckout();
      onProgramaRecompensasListener.onAplicarDineroEfectivoElectronico();
      setupBtnQuitarElectronico();
    });

    btnQuitarEfectivo.setOnClickListener(view -> {
      if (onProgramaRecompensasListener == null) return;
      // Zeroing the amount lets mostrarDineroEfectivoElectronico clear the field. The cleared text
      // goes through the watcher, which disables the apply button, and the remove button is then
      // hidden.
      checkoutData.setEfectivoAplicado(0.0);
      checkoutData.saveCheckout();
      onProgramaRecompensasListener.onAplicarDineroEfectivoElectronico();
      mostrarDineroEfectivoElectronico();
      setupBtnQuitarEfectivo();
    });

    btnQuitarElectronico.setOnClickListener(view -> {
      if (onProgramaRecompensasListener == null) return;
      checkoutData.setDineroElectronicoAplicado(0.0);
      checkoutData.saveCheckout();
      onProgramaRecompensasListener.onAplicarDineroEfectivoElectronico();
      mostrarDineroEfectivoElectronico();
      setupBtnQuitarElectronico();
    });
  }

  private void setupEditTextListeners() {
    editEfectivo.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any error is cleared on each change; afterTextChanged sets it again if the new amount
        // still fails a check.
        textInputEfectivo.setError(null);
      }
      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()) { textInputEfectivo.setError(null); btnAplicarEfectivo.setEnabled(false); return; }
        // With no loyalty account the available cash is 0, so any positive amount is rejected.
        double efectivoDisponible = loyaltyAccount != null ? loyaltyAccount.getCashDouble() : 0.00;
        double efectivoAplicar;
        try {
          efectivoAplicar = Double.parseDouble(editable.toString());
        } catch (NumberFormatException e) {
          btnAplicarEfectivo.setEnabled(false);
          return;
        }
        // The balance is checked before the order total. With cash 100 and total 80: typing 120
        // shows the balance error, 90 shows the order-total error, and 80 enables the button.
        if (efectivoAplicar > efectivoDisponible) {
          textInputEfectivo.setError("Por favor ingresa una cantidad igual o menor a tu efectivo disponible");
          btnAplicarEfectivo.setEnabled(false);
        } else if (rateTicketResponse != null && efectivoAplicar > rateTicketResponse.getTotalAPagar()) {
          textInputEfectivo.setError("Por favor ingresa una cantidad igual o menor al total de la orden");
          btnAplicarEfectivo.setEnabled(false);
        } else {
          btnAplicarEfectivo.setEnabled(true);
        }
      }
    });

    // Works the same way as the cash watcher, but uses the electronic-money balance and the
    // electronic field and button.
    editElectronico.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        textInputElectronico.setError(null);
      }
      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()) { textInputElectronico.setError(null); btnAplicarElectronico.setEnabled(false); return; }
        double dineroElectronicoDisponible = loyaltyAccount != null ? loyaltyAccount.getElectronicMoneyDouble() : 0.00;
        double dineroElectronicoAplicar;
        try {
          dineroElectronicoAplicar = Double.parseDouble(editable.toString());
        } catch (NumberFormatException e) {
          btnAplicarElectronico.setEnabled(false);
          return;
        }
        if (dineroElectronicoAplicar > dineroElectronicoDisponible) {
          textInputElectronico.setError("Por favor ingresa una cantidad igual o menor a tu dinero disponible");
          btnAplicarElectronico.setEnabled(false);
        } else if (rateTicketResponse != null && dineroElectronicoAplicar > rateTicketResponse.getTotalAPagar()) {
          textInputElectronico.setError("Por favor ingresa una cantidad igual o menor al total de la orden");
          btnAplicarElectronico.setEnabled(false);
        } else {
          btnAplicarElectronico.setEnabled(true);
        }
      }
    });
  }

  private void mostrarDineroEfectivoElectronico() {
    // A zero amount is shown as an empty field. A non-zero amount is shown by concatenating the
    // double, so 50 appears as "50.0".
    editEfectivo.setText(checkoutData.getEfectivoAplicado() != 0.00 ? checkoutData.getEfectivoAplicado()+"" : "");
    editElectronico.setText(checkoutData.getDineroElectronicoAplicado() != 0.00 ? checkoutData.getDineroElectronicoAplicado()+"" : "");
  }

  private void setupBtnQuitarEfectivo() {
    // A remove button is shown only while its applied amount is non-zero.
    btnQuitarEfectivo.setVisibility(checkoutData.getEfectivoAplicado() != 0.00 ? View.VISIBLE : View.GONE);
  }
  private void setupBtnQuitarElectronico() {
    btnQuitarElectronico.setVisibility(checkoutData.getDineroElectronicoAplicado() != 0.00 ? View.VISIBLE : View.GONE);
  }

  public double getPointsLoyaltyAccount() {
    // Returns the account's points as a double.
    return loyaltyAccount.getPointsDouble();
  }

  @Override
  public void expand() {
    btnExpandirProgramaRecompensas.setImageResource(R.drawable.ic_colapsar_v2);
    lyProgramaRecompensaExpandido.setVisibility(View.VISIBLE);
    // The section is shown and the icon switches to the collapse image.
    isExpanded = true;
  }

  @Override
  public void collapse() {
    lyProgramaRecompensaExpandido.setVisibility(View.GONE);
    btnExpandirProgramaRecompensas.setImageResource(R.drawable.ic_expandir_v2);
    isExpanded = false;
    // The keyboard is hidden because the input fields it may be serving are now gone from view.
    Utils.hideKeyboardFrom(context, viewRoot);
  }

  /**
   * Interfaz de comunicacion
   */
  public interface OnProgramaRecompensasListener {
    /**
     * Called after an apply or remove, once the new amount has been saved to the checkout data.
     */
    void onAplicarDineroEfectivoElectronico();
  }
}
