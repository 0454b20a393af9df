package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.OmonelPayment;

/**
 * The part of the order paid without the payment method: loyalty cash (efectivo), electronic
 * money (electronico) and the Omonel card balance. Kept in local storage while the checkout runs.
 */
public class PagosAlternativos {

    private static final String PAGOS_ALTERNATIVOS_KEY = "pagos_alternativos";

    private double efectivo;
    private double electronico;
    private OmonelPayment omonelPayment;

    /**
     * Never null: with nothing stored, every amount is 0.
     */
    public static PagosAlternativos loadPagosAlternativos(Context context) {
        PagosAlternativos pagosAlternativos = new GsonBuilder().create().fromJson(Local.get(PAGOS_ALTERNATIVOS_KEY), PagosAlternativos.class);
        return pagosAlternativos != null ? pagosAlternativos : new PagosAlternativos();
    }

    public void savePagosAlternativos(Context context) {
        Local.save(PAGOS_ALTERNATIVOS_KEY, new GsonBuilder().create().toJson(this));
    }

    public static void remove(Context context) {
        Local.save(PAGOS_ALTERNATIVOS_KEY, "");
        Local.remove(PAGOS_ALTERNATIVOS_KEY);
    }

    /**
     * Stores a fresh set with every amount at 0.
     */
    public static void resetValores(Context context) {
        new PagosAlternativos().savePagosAlternativos(context);
    }

    public double getEfectivo() {
        return efectivo;
    }

    public void setEfectivo(double efectivo) {
        this.efectivo = efectivo;
    }

    public double getElectronico() {
        return electronico;
    }

    public void setElectronico(double electronico) {
        this.electronico = electronico;
    }

    public OmonelPayment getOmonelPayment() {
        return omonelPayment;
    }

    public void setOmonelPayment(OmonelPayment omonelPayment) {
        this.omonelPayment = omonelPayment;
    }

    public boolean hasOmonelPayment() {
        return omonelPayment != null && omonelPayment.getAmountDouble() > 0;
    }

    public boolean hasefectivoAplicado() {
        return efectivo > 0;
    }

    public boolean hasElectronicoAplicado() {
        return electronico > 0;
    }

    private double getOmonelAmount() {
        return hasOmonelPayment() ? omonelPayment.getAmountDouble() : 0;
    }

    /**
     * Everything paid without the payment method.
     */
    public double totalAlternativo() {
        return efectivo + electronico + getOmonelAmount();
    }

    /**
     * Everything but the loyalty amount being edited: cash when isEfectivo, else electronic money.
     */
    public double totalAlternativoRestar(boolean isEfectivo) {
        return totalAlternativo() - (isEfectivo ? efectivo : electronico);
    }

    /**
     * The other loyalty amount alone: electronic money when cash is edited, and the reverse.
     */
    public double totalAlternativoRestarLealtad(boolean isEfectivo) {
        return isEfectivo ? electronico : efectivo;
    }

    /**
     * Everything but the Omonel amount.
     */
    public double totalAlternativoRestarOmonel() {
        return efectivo + electronico;
    }
}
