/*
 * Fills the checkout purchase-summary panel with the item count, subtotal, shipping, savings,
 * earned points and money, alternative payments used and the total to pay, and manages the order
 * note. The constructor binds views, shows the round-up and Marketec savings rows from the stored
 * baskets, wires the note controls and colors the note card from the saved "notas_orden" value.
 * The caller then fills totals through one of the two setupResumenCompra overloads, for a
 * rate-ticket or a split-shipment response. Each overload stores its response, adds applied cash,
 * electronic money and selected adjustment savings as extra savings, and copies the final total
 * into the caller's main total TextView.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.text.NumberFormat;

public class CompraTotalesView {

    // UI
    private View viewRoot, btnAgregarNota, areaNotas, areaEfectivoUtilizado, areaDineroElectronico, layoutRedondeo, areaOmonelUtilizado;
    private TextView txtAgregarNota, tvTotalAPagar, tvEfectivoUtilizado, tvDineroElectronico, tvOmonelUtilizado,
            tvNumeroArticulos, tvSubtotal, tvEnvio, tvAhorro, tvPuntosGenerados, tvDineroGenerado, btnCancelarNota, btnGuardarNota,
            tvAgregaUnaNota, tvAhorroEnvio, tvAhorroMarketec;
    private LinearLayout areaAhorro, areaPuntosGenerados, areaDineroGenerado, areaAhorroEnvio, areaAhorroMarketec;
    private NestedScrollView lyCheckoutSteps;
    private MaterialCardView cardNotes;
    private ImageView imgExpandirNota;
    private EditText editNotas;

    // Logic
    private Context context;
    /**
     * Each setupResumenCompra overload sets one of these two fields; neither is ever cleared, and
     * getTotalAPagar prefers rateTicketResponse whenever it is non-null.
     */
    private RateTicketResponse rateTicketResponse;
    private SplitShipmentResponse splitShipmentResponse;
    /**
     * Supplies applied cash, applied electronic money and the home-delivery flag; the shipping
     * cost instead comes from a freshly loaded CheckoutData in getCostoEnvio.
     */
    private CheckoutData checkoutData;

    public CompraTotalesView(View viewRoot, Context context, CheckoutData checkoutData) {
        this.viewRoot = viewRoot;
        this.context = context;
        this.checkoutData = checkoutData;

        // findViews must run first because the three setup calls use the views it binds; clicking
        // the note card later also casts context to BaseActivity for its fragment manager.
        findViews();
        setupRedondeoVisibility(); // Visibilidad Redondeo
        setupNotesClickListeners(); // Botones principales relacionados con las notas
        setupNotas(); // Color del cardview depende si ya ingresaron o no notas
    }

    private void findViews() {
        tvNumeroArticulos = viewRoot.findViewById(R.id.tvNumeroArticulos);
        tvSubtotal = viewRoot.findViewById(R.id.tvSubtotal);
        tvEnvio = viewRoot.findViewById(R.id.tvEnvio);
        areaAhorro = viewRoot.findViewById(R.id.areaAhorro);
        areaAhorroMarketec = viewRoot.findViewById(R.id.areaAhorroMarketec);
        tvAhorroMarketec = viewRoot.findViewById(R.id.tvAhorroMarketec);
        tvAhorro = viewRoot.findViewById(R.id.tvAhorro);
        areaPuntosGenerados = viewRoot.findViewById(R.id.areaPuntosGenerados);
        areaDineroGenerado = viewRoot.findViewById(R.id.areaDineroGenerado);
        tvPuntosGenerados = viewRoot.findViewById(R.id.tvPuntosGenerados);
        tvDineroGenerado = viewRoot.findViewById(R.id.tvDineroGenerado);
        tvTotalAPagar = viewRoot.findViewById(R.id.tvTotalAPagar);
        lyCheckoutSteps = viewRoot.findViewById(R.id.lyCheckoutSteps);
        btnAgregarNota = viewRoot.findViewById(R.id.btnAgregarNota);
        tvAgregaUnaNota = viewRoot.findViewById(R.id.tvAgregaUnaNota);
        imgExpandirNota = viewRoot.findViewById(R.id.imgExpandirNota);
        txtAgregarNota = viewRoot.findViewById(R.id.txtAgregarNota);
        cardNotes = viewRoot.findViewById(R.id.cardNotes);
        areaNotas = viewRoot.findViewById(R.id.areaNotas);
        btnCancelarNota = viewRoot.findViewById(R.id.btnCancelarNota);
        btnGuardarNota = viewRoot.findViewById(R.id.btnGuardarNota);
        editNotas = viewRoot.findViewById(R.id.editNotasCheckout);
        layoutRedondeo = viewRoot.findViewById(R.id.layoutRedondeo);
        areaEfectivoUtilizado = viewRoot.findViewById(R.id.areaEfectivoUtilizado);
        areaDineroElectronico = viewRoot.findViewById(R.id.areaDineroElectronicoUsado);
        areaOmonelUtilizado = viewRoot.findViewById(R.id.areaOmonelUtilizado);
        tvOmonelUtilizado = viewRoot.findViewById(R.id.tvOmonelUtilizado);
        tvEfectivoUtilizado = viewRoot.findViewById(R.id.tvEfectivoUtilizado);
        tvDineroElectronico = viewRoot.findViewById(R.id.tvDineroElectronicoCompraTotales);

        // ahorro marketec
        NumberFormat formatter = Utils.getCurrencyInstance();
        Basket basket = Basket.load();

        // The Marketec row shows only for savings above zero, but its text is set either way, so a
        // hidden row still holds "-" plus the formatted amount.
        boolean use_ahorro_marketec = basket.getSavingsMarketec() > 0;
        areaAhorroMarketec.setVisibility(use_ahorro_marketec ? View.VISIBLE : View.GONE);
        tvAhorroMarketec.setText("-" + formatter.format(basket.getSavingsMarketec()));

        // ahorro envio
        areaAhorroEnvio = viewRoot.findViewById(R.id.areaAhorroEnvio);
        tvAhorroEnvio = viewRoot.findViewById(R.id.tvAhorroEnvio);
    }

    private void setupRedondeoVisibility() {
        Customer customer = Customer.load();
        // Round-up visibility reads the basket from loadSustitutos, not the Basket.load() used for
        // Marketec savings, and passes whether the customer is a guest.
        Basket basket = Basket.loadSustitutos();
        layoutRedondeo.setVisibility(basket.isRoundUpEnabled(customer.isGuest()) ? View.VISIBLE : View.GONE);
    }

    private void setupNotas() {
        // Accent when a non-empty note is saved, white otherwise; setNota calls this after each
        // save so the card color tracks the stored note.
        String notas = Local.get("notas_orden");
        if (notas != null && !notas.isEmpty()) {
            cardNotes.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            cardNotes.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    private void setupNotesClickListeners() {
        // The sheet's save callback goes through setNota, so the sheet and the inline editor write
        // the same "notas_orden" key and recolor the card the same way.
        cardNotes.setOnClickListener(new OnSingleClickListener(view -> {

            AddNoteBottomSheetDialogFragment
                    .newInstance(context, new AddNoteBottomSheetDialogFragment.OnSaveNoteListener() {
                        @Override
                        public void onSaveNoteCheckout(String nota) {
                            setNota(nota);
                        }
                    }).show(((BaseActivity) context).getSupportFragmentManager(), "layout_notes_area_checkout_bottom_sheet_dialog_fragment");
        }));

        btnAgregarNota.setOnClickListener(view -> {
            // Expanding scrolls the steps container to the bottom and focuses the editor;
            // collapsing swaps the icon back and hides the keyboard.
            if (areaNotas.getVisibility() == View.GONE) {
                areaNotas.setVisibility(View.VISIBLE);
                imgExpandirNota.setImageResource(R.drawable.ic_colapsar_v2);
                lyCheckoutSteps.fullScroll(NestedScrollView.FOCUS_DOWN);
                editNotas.requestFocus();
            } else {
                imgExpandirNota.setImageResource(R.drawable.ic_expandir_v2);
                areaNotas.setVisibility(View.GONE);
                Utils.hideKeyboardFrom(context, viewRoot);
            }
        });

        // Cancel only collapses the area; the typed text stays in the field and nothing is saved.
        btnCancelarNota.setOnClickListener(view -> {
            imgExpandirNota.setImageResource(R.drawable.ic_expandir_v2);
            areaNotas.setVisibility(View.GONE);
            Utils.hideKeyboardFrom(context, viewRoot);
        });

        btnGuardarNota.setOnClickListener(view -> {
            // Saving leaves the inline area open; an empty string is stored as is and turns the
            // card white.
            setNota(editNotas.getText().toString());
        });
    }

    private void setNota(String nota) {
        // The note is stored before setupNotes runs, because setupNotes reads the key back to pick
        // the card color.
        Local.save("notas_orden", nota);
        setupNotas();
        Utils.hideKeyboardFrom(context, viewRoot);
    }

    public void setupResumenCompra(RateTicketResponse rateTicketResponse, TextView txtMainTotal) {
        this.rateTicketResponse = rateTicketResponse;

        // The points text is built by concatenation, so 15 earned points shows as "15 pts".
        tvPuntosGenerados.setText(rateTicketResponse.getEarnedPoints() + " pts");
        tvDineroGenerado.setText(Utils.getCurrencyInstance().format(rateTicketResponse.getEarnedMoney()));
        tvNumeroArticulos.setText(String.valueOf(rateTicketResponse.getCantidadArticulos()));
        tvSubtotal.setText(Utils.getCurrencyInstance().format(rateTicketResponse.getSubTotal()));

        // Extra savings from applied payments and adjustments, added to the response's own savings
        // in calcularTotalRateTicket.
        double savingsRateTicket = getSavingsRateTicket();

        calcularTotalRateTicket(savingsRateTicket, txtMainTotal);

        areaPuntosGenerados.setVisibility(rateTicketResponse.hasEarnedPoints() ? View.VISIBLE : View.GONE);
        areaDineroGenerado.setVisibility(rateTicketResponse.hasEarnedMoney() ? View.VISIBLE : View.GONE);

        // This runs after the flag-based visibility so it overrides it: a customer who is not
        // logged in never sees the points or money rows, even when the response has them.
        if (!Customer.isLoggedIn()) {
            areaPuntosGenerados.setVisibility(View.GONE);
            areaDineroGenerado.setVisibility(View.GONE);
        }
    }

    public void setupPagosAlternativos() {
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context);

        NumberFormat formatter = Utils.getCurrencyInstance();

        // The Omonel amount is a String parsed with Double.parseDouble, so a non-numeric value
        // throws NumberFormatException; with no Omonel payment the fixed text "-$0.00" is shown.
        tvOmonelUtilizado.setText(pagosAlternativos.hasOmonelPayment() ?
                "-" + formatter.format(Double.parseDouble(pagosAlternativos.getOmonelPayment().getAmount())) : "-$0.00");
        tvDineroElectronico.setText("-" + formatter.format(pagosAlternativos.getElectronico()));
        tvEfectivoUtilizado.setText("-" + formatter.format(pagosAlternativos.getEfectivo()));

        // Each row is visible only for a non-zero amount, compared exactly against 0.0; the texts
        // above are set either way.
        areaEfectivoUtilizado.setVisibility(pagosAlternativos.getEfectivo() != 0.0 ? View.VISIBLE : View.GONE);
        areaDineroElectronico.setVisibility(pagosAlternativos.getElectronico() != 0.0 ? View.VISIBLE : View.GONE);
        areaOmonelUtilizado.setVisibility(pagosAlternativos.hasOmonelPayment() ? View.VISIBLE : View.GONE);
    }

    /**
     * Split-shipment variant: after setting the count and subtotal, calcularTotalSplitShipment
     * sets tvEnvio, tvTotalAPagar and txtMainTotal again, and the earned points and money rows are
     * always hidden on this path.
     */
    public void setupResumenCompra(SplitShipmentResponse splitShipmentResponse, TextView txtMainTotal) {
        this.splitShipmentResponse = splitShipmentResponse;

        tvNumeroArticulos.setText(String.valueOf(splitShipmentResponse.getCantidadArticulos()));
        tvSubtotal.setText(Utils.getCurrencyInstance().format(splitShipmentResponse.getSubTotal()));
        tvEnvio.setText("Por calcular");
        tvTotalAPagar.setText(Utils.getCurrencyInstance().format
                (Double.parseDouble(UtilsArticulo.formatearCantidad(splitShipmentResponse.getSubTotal() - splitShipmentResponse.getSavings()))));

        txtMainTotal.setText(tvTotalAPagar.getText().toString());

        double savingsRateTicket = getSavingsRateTicket();

        calcularTotalSplitShipment(savingsRateTicket, txtMainTotal);

        areaPuntosGenerados.setVisibility(View.GONE);
        areaDineroGenerado.setVisibility(View.GONE);
    }

    /**
     * Sums applied cash, applied electronic money and the selected adjustment savings of the
     * loadSustitutos basket, which counts as 0 when no basket loads; for example 50 + 20 + 10
     * gives 80.
     */
    private double getSavingsRateTicket() {
        Basket basket = Basket.loadSustitutos();
        double efectivoAplicado = checkoutData.getEfectivoAplicado();
        double dineroElectronicoAplicado = checkoutData.getDineroElectronicoAplicado();
        double ajustesSeleccionadasSavings = basket != null ? basket.getSelectedAdjustmentSavings() : 0;

        return efectivoAplicado + dineroElectronicoAplicado + ajustesSeleccionadasSavings;
    }

    private void calcularTotalRateTicket(double pagosAlternativos, TextView txtMainTotal) {
        //Mostrar u ocultar layout ahorro
        double totalSavings = rateTicketResponse.getSavings() + pagosAlternativos;

        // The row hides only when the sum is exactly 0; for example response savings of 30 plus 80
        // from getSavingsRateTicket show "-" followed by a formatted 110.
        areaAhorro.setVisibility(totalSavings != 0 ? View.VISIBLE : View.GONE);
        tvAhorro.setText(String.format("-%s", Utils.getCurrencyInstance().format(totalSavings)));

        // Obtener ahorro de envío si hubiera (Si la compra es a domicilio)
        boolean areaAhorroEnvioVisibility = rateTicketResponse.getShippingSavings() != 0 && checkoutData.isHomeDeliverySelected();

        // The shipping-savings row needs both a non-zero shipping saving and home delivery;
        // otherwise it is hidden and its text reset to a formatted zero so no earlier amount stays
        // in it.
        if (areaAhorroEnvioVisibility) {
            // Si hay ahorro de envío y cliente seleccionó opción de envío a domicilio
            areaAhorroEnvio.setVisibility(View.VISIBLE);
            tvAhorroEnvio.setText(String.format("-%s", Utils.getCurrencyInstance().format(rateTicketResponse.getShippingSavings())));
        } else {
            areaAhorroEnvio.setVisibility(View.GONE);
            tvAhorroEnvio.setText(String.format("-%s", Utils.getCurrencyInstance().format(0)));
        }

        /*
            Obtener costo envío desde Checkout
         */
        double adjustedCostoEnvio = getCostoEnvio();

        /*
            Calcular total a pagar
         */
        rateTicketResponse.setTotalAPagar(adjustedCostoEnvio, pagosAlternativos);

        /*
            Mostrar costo envío
         */
        tvEnvio.setText(Utils.getCurrencyInstance().format(adjustedCostoEnvio));

        /*
            Obtener total, sin valores negativos
         */
        double totalAMostrar = rateTicketResponse.getTotalAPagar() > 0 ? rateTicketResponse.getTotalAPagar() : 0;

        /*
            Mostrar total a mostrar
         */
        tvTotalAPagar.setText(Utils.getCurrencyInstance().format(Double.parseDouble(UtilsArticulo.formatearCantidad(totalAMostrar))));
        // By here the response has computed its total through setTotalAPagar from the shipping
        // cost and extra savings. A negative total is shown as 0, and the amount goes through
        // UtilsArticulo.formatearCantidad, whose string must parse as a double. The main total
        // then gets exactly the summary's text.
        txtMainTotal.setText(tvTotalAPagar.getText().toString());
    }

    private void calcularTotalSplitShipment(double pagosAlternativos, TextView txtMainTotal) {
        //Mostrar u ocultar layout ahorro
        double totalSavings = splitShipmentResponse.getSavings() + pagosAlternativos;

        // Same savings rule as the rate-ticket path: response savings plus the extra savings,
        // hidden only at exactly 0.
        areaAhorro.setVisibility(totalSavings != 0 ? View.VISIBLE : View.GONE);
        tvAhorro.setText("-" + Utils.getCurrencyInstance().format(totalSavings));

        //Mostrar u ocultar layout ahorro de envío
        boolean areaAhorroEnvioVisibility = splitShipmentResponse.getShippingSavings() != 0 && checkoutData.isHomeDeliverySelected();

        // Same rule as the rate-ticket path: both a non-zero shipping saving and home delivery are
        // required, otherwise the row is hidden and reset to zero.
        if (areaAhorroEnvioVisibility) {
            // Si hay ahorro de envío y cliente seleccionó opción de envío a domicilio
            areaAhorroEnvio.setVisibility(View.VISIBLE);
            tvAhorroEnvio.setText(String.format("-%s", Utils.getCurrencyInstance().format(splitShipmentResponse.getShippingSavings())));
        } else {
            areaAhorroEnvio.setVisibility(View.GONE);
            tvAhorroEnvio.setText(String.format("-%s", Utils.getCurrencyInstance().format(0)));
        }

        /*
            Obtener costo envío desde Checkout
         */
        double adjustedCostoEnvio = getCostoEnvio();

        /*
            Calcular total a pagar
         */
        splitShipmentResponse.setTotalAPagar(adjustedCostoEnvio, pagosAlternativos);

        /*
            Obtener total
         */
        double totalAMostrar;
        // The check uses getTotal while the shown amount starts from getTotalAMostrar; a
        // non-positive getTotal shows 0 and skips the Marketec step.
        if (splitShipmentResponse.getTotal() > 0) {
            totalAMostrar = splitShipmentResponse.getTotalAMostrar();

            //Descontar el ahorro de Marketec del total
            Basket basket = Basket.load();
            // Marketec savings from Basket.load() are subtracted only on this split-shipment path
            // and also passed to the response; for example 100 minus 120 of Marketec gives -20,
            // which the display below clamps to 0.
            if (basket.getSavingsMarketec() > 0) {
                totalAMostrar -= basket.getSavingsMarketec();
                splitShipmentResponse.setTotalAPagarDescuentoMarketec(basket.getSavingsMarketec());
            }
        } else {
            totalAMostrar = 0;
        }

        /*
                Mostrar costo envío
                */
        tvEnvio.setText(Utils.getCurrencyInstance().format(adjustedCostoEnvio));

        /*
                Mostrar total a mostrar
                */
        tvTotalAPagar.setText(Utils.getCurrencyInstance().format
                (Double.parseDouble(UtilsArticulo.formatearCantidad(totalAMostrar < 0 ? 0 : totalAMostrar))));

        // The main total mirrors the summary total text, so both show the clamped, formatted
        // amount.
        txtMainTotal.setText(tvTotalAPagar.getText().toString());
    }


    /**
     * Reloads CheckoutData through loadCheckout instead of using the constructor's instance, which
     * this local shadows; a null result counts as 0 shipping.
     */
    private double getCostoEnvio() {
        // Obtener checkout data
        CheckoutData checkoutData = CheckoutData.loadCheckout();

        return (checkoutData != null) ? checkoutData.getTotalAdjustedShippingCost() : 0;
    }

    /**
     * Must be called after a setupResumenCompra overload, since with neither response stored
     * splitShipmentResponse is null here. The rate-ticket total is used whenever one was set. For
     * split shipments it reads getTotalAMostrar from the response rather than the
     * Marketec-reduced, clamped value on screen. The result passes through formatearCantidad and
     * is parsed back to a double.
     */
    public double getTotalAPagar() {
        return Double.parseDouble(UtilsArticulo.formatearCantidad
                (rateTicketResponse != null ? rateTicketResponse.getTotalAPagar() : splitShipmentResponse.getTotalAMostrar()));
    }

}
