/*
 * Shows a bottom sheet that summarises a payment. It lists the purchase total, the amounts taken
 * off by Omonel, cash or electronic payment, and the amount left to pay. newInstance puts the five
 * values into the fragment arguments. onCreateView reads them back, binds the views, wires the
 * accept button and fills in the text. Only the accept button acts, and it just closes the sheet.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;

/**
 * Every view field is null until findViews runs inside onCreateView, so setupView and the click
 * wiring depend on that call happening first.
 */
public class ResumenOmonelBottomSheetDialog extends BottomSheetDialogFragment {

    private TextView txtTotal;
    private TextView txtUtilizadoOmonel;
    private TextView txtTotalPagar;
    private Button btnAceptar;
    private View layoutEfectivo;
    private View layoutElectronico;
    private TextView txtUtilizadoEfectivo;
    private TextView txtUtilizadoElectronico;
    private View layoutOmonel;

    /**
     * These hold the amounts as passed to newInstance, and readArguments overwrites them from the
     * arguments each time the view is created.
     */
    private double aplicadoOmonel;
    private double aplicadoEfectivo;
    private double aplicadoElectronico;
    private double total;
    private boolean fromOmonel;

    public ResumenOmonelBottomSheetDialog() {
    }

    /**
     * The values are kept in fields and in the fragment arguments. Instances are built through
     * newInstance, since this constructor is private.
     */
    private ResumenOmonelBottomSheetDialog(double aplicadoOmonel, double total, boolean fromOmonel,double aplicadoEfectivo, double aplicadoElectronico)
    {
        this.aplicadoOmonel = aplicadoOmonel;
        this.total = total;
        this.fromOmonel = fromOmonel;
        this.aplicadoElectronico = aplicadoElectronico;
        this.aplicadoEfectivo = aplicadoEfectivo;
    }

    /**
     * The fields are set directly and also copied into the arguments, so the values survive when
     * the system rebuilds the fragment through the public no-argument constructor.
     */
    public static ResumenOmonelBottomSheetDialog newInstance(double aplicadoOmonel, double total, boolean fromOmonel,double aplicadoEfectivo, double aplicadoElectronico) {
        ResumenOmonelBottomSheetDialog dialog = new ResumenOmonelBottomSheetDialog(aplicadoOmonel, total, fromOmonel,aplicadoEfectivo, aplicadoElectronico);
        Bundle args = new Bundle();
        args.putDouble("aplicadoOmonel", aplicadoOmonel);
        args.putDouble("total", total);
        args.putBoolean("fromOmonel", fromOmonel);
        args.putDouble("aplicadoEfectivo", aplicadoEfectivo);
        args.putDouble("aplicadoElectronico", aplicadoElectronico);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.resumen_omonel_bottom_sheet_dialog, container, false);
        // Arguments are read before setupView formats anything, so a rebuilt fragment shows the
        // saved amounts rather than zeros.
        readArguments();
        findViews(view);
        onClickListeners();
        setupView();
        return view;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, the fields keep their current values, which are all zero or false for
        // an instance built with the no-argument constructor.
        if (args == null) {
            return;
        }
        // A missing key reads as 0.0 for the doubles and false for the boolean.
        aplicadoOmonel = args.getDouble("aplicadoOmonel");
        total = args.getDouble("total");
        fromOmonel = args.getBoolean("fromOmonel");
        aplicadoEfectivo = args.getDouble("aplicadoEfectivo");
        aplicadoElectronico = args.getDouble("aplicadoElectronico");
    }

    private void findViews(View viewRoot) {

        txtTotal = viewRoot.findViewById(R.id.txtTotal);
        txtUtilizadoOmonel=  viewRoot.findViewById(R.id.txtUtilizadoOmonel);
        txtTotalPagar = viewRoot.findViewById(R.id.txtTotalPagar);
        btnAceptar =viewRoot.findViewById(R.id.btnAceptar);
        layoutEfectivo = viewRoot.findViewById(R.id.layoutEfectivo);
        layoutElectronico = viewRoot.findViewById(R.id.layoutElectronico);
        txtUtilizadoEfectivo = viewRoot.findViewById(R.id.txtUtilizadoEfectivo);
        txtUtilizadoElectronico = viewRoot.findViewById(R.id.txtUtilizadoElectronico);
        layoutOmonel = viewRoot.findViewById(R.id.layoutOmonel);
    }

    private void setupView(){

        // The amount to pay is computed from the alternative payments stored in PagosAlternativos,
        // not from the three amounts passed in. For example, a total of 500 with 200 stored as
        // alternatives shows 300.
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(getContext());
        double totalPagar = total - pagosAlternativos.totalAlternativo();
        txtTotal.setText(Utils.getCurrencyInstance().format(total));
        // Each deduction gets a "- " prefix so the row reads as a subtraction from the total.
        txtUtilizadoOmonel.setText("- " + Utils.getCurrencyInstance().format(aplicadoOmonel));
        txtUtilizadoEfectivo.setText("- " + Utils.getCurrencyInstance().format(aplicadoEfectivo));
        txtUtilizadoElectronico.setText("- " + Utils.getCurrencyInstance().format(aplicadoElectronico));
        txtTotalPagar.setText(Utils.getCurrencyInstance().format(totalPagar));
        // A positive Omonel amount shows only the Omonel row and hides the cash and electronic
        // rows. Zero or less shows cash and electronic and hides Omonel.
        layoutOmonel.setVisibility(aplicadoOmonel > 0 ? View.VISIBLE : View.GONE);
        layoutEfectivo.setVisibility(aplicadoOmonel > 0? View.GONE : View.VISIBLE);
        layoutElectronico.setVisibility(aplicadoOmonel > 0? View.GONE : View.VISIBLE);
    }

    private void onClickListeners() {
        btnAceptar.setOnClickListener(new OnSingleClickListener(view -> {
            this.dismiss();
        }));
    }

}
