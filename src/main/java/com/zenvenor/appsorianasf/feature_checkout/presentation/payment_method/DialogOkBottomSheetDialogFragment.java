/*
 * Bottom sheet that plays a success animation and attaches a summary of the applied amounts as the
 * animation's content description. newInstance writes the values both into fields and into the
 * arguments bundle. onCreate reads them back from the bundle, so the amounts survive when the
 * framework recreates the fragment through the empty constructor.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.content.Context;
import java.text.NumberFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;

/**
 * Confirms that an alternative payment (the Omonel balance, or loyalty cash and electronic money)
 * was applied to the order.
 */
public class DialogOkBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private double montoOmonel;
    private double total;
    private boolean isOmonel;
    private double efectivo;
    private double electronico;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment; the values
     * then come from the arguments.
     */
    public DialogOkBottomSheetDialogFragment() {
    }

    public static DialogOkBottomSheetDialogFragment newInstance(double montoOmonel, double total, Context context, boolean isOmonel, double efectivo, double electronico) {
        DialogOkBottomSheetDialogFragment fragment = new DialogOkBottomSheetDialogFragment();
        fragment.montoOmonel = montoOmonel;
        fragment.total = total;
        fragment.isOmonel = isOmonel;
        fragment.efectivo = efectivo;
        fragment.electronico = electronico;
        Bundle args = new Bundle();
        args.putDouble("montoOmonel", montoOmonel);
        args.putDouble("total", total);
        args.putBoolean("isOmonel", isOmonel);
        args.putDouble("efectivo", efectivo);
        args.putDouble("electronico", electronico);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields keep whatever newInstance set, or 0 and false on a bare
        // instance.
        Bundle args = getArguments();
        if (args != null) {
            montoOmonel = args.getDouble("montoOmonel");
            total = args.getDouble("total");
            isOmonel = args.getBoolean("isOmonel");
            efectivo = args.getDouble("efectivo");
            electronico = args.getDouble("electronico");
        }
    }

    /**
     * What was applied, read out with the animation: the Omonel amount, or the loyalty cash and
     * electronic money, against the order total.
     */
    private String getDescripcion() {
        NumberFormat formatter = Utils.getCurrencyInstance();
        // Example: isOmonel true, montoOmonel 150 and total 500 gives "Aplicaste", the formatted
        // 150 with the Omonel phrase, then the formatted 500. When false, both loyalty amounts are
        // listed, even one that is 0.
        String aplicado = isOmonel ? formatter.format(montoOmonel) + " de saldo Omonel"
                : formatter.format(efectivo) + " de efectivo y " + formatter.format(electronico) + " de dinero electrónico";
        return "Aplicaste " + aplicado + " a tu compra de " + formatter.format(total);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_ok, container, false);
        // viewClose is the only dismiss control wired here.
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        LottieAnimationView animationView = view.findViewById(R.id.animation_view);
        animationView.playAnimation();
        // The content description is read by accessibility services; it is not drawn on screen.
        animationView.setContentDescription(getDescripcion());
        return view;
    }
}
