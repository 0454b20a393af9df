/*
 * Builds the purchase-summary section from two sub-views that share one root layout and the same
 * CheckoutData: a totals view and the rewards view. The constructor creates them in that order and
 * expands the rewards view at once. Callers pass shipment or rate-ticket responses through to the
 * totals view. They also give the rate ticket and apply listener to the rewards view, which needs
 * both before its order-total check and its buttons take effect.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;

import java.lang.ref.WeakReference;

public class ResumenCompraView {

  private View viewRoot;
  /**
   * context.get() is called only from the constructor's setup steps, while the caller still holds
   * the context.
   */
  private WeakReference<Context> context;
  private CompraTotalesView compraTotalesView;
  private ProgramaRecompensasView programaRecompensasView;
  private CheckoutData checkoutData;

  /**
   * Constructor
   * @param context Context
   * @param viewRoot Root layout
   */
  public ResumenCompraView(Context context, View viewRoot, CheckoutData checkoutData) {
    this.context = new WeakReference<>(context);
    this.viewRoot = viewRoot;
    this.checkoutData = checkoutData;
    setupCompraTotales();
    setupProgramaRecompensas();
  }

  private void setupCompraTotales() {
    compraTotalesView = new CompraTotalesView(viewRoot, context.get(), checkoutData);
  }

  public void setupResumenCompra(SplitShipmentResponse splitShipmentResponse, TextView txtMainTotal) {
    compraTotalesView.setupResumenCompra(splitShipmentResponse, txtMainTotal);
  }

  public void setupResumenCompra(RateTicketResponse rateTicketResponse, TextView txtMainTotal) {
    compraTotalesView.setupResumenCompra(rateTicketResponse, txtMainTotal);
  }

  public void setupPagosAlternativos() {
    compraTotalesView.setupPagosAlternativos();
  }

  private void setupProgramaRecompensas() {
    programaRecompensasView = new ProgramaRecompensasView(context.get(), viewRoot, checkoutData);
    // Expanded right away, so the balance fields are visible without a tap.
    programaRecompensasView.expand();
  }

  public void setupProgramaRecompensasView(RateTicketResponse rateTicketResponse, ProgramaRecompensasView.OnProgramaRecompensasListener onProgramaRecompensasListener) {
    programaRecompensasView.setRateTicketResponse(rateTicketResponse);
    programaRecompensasView.setOnProgramaRecompensasListener(onProgramaRecompensasListener);
  }

  public double getTotalAPagar() {
    // The amount comes from the totals view.
    return compraTotalesView.getTotalAPagar();
  }

}
