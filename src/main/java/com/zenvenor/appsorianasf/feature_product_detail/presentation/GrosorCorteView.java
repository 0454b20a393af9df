/*
 * Drives a three-choice picker inside views found under a given root. Three labels and three
 * tappable areas snap a slider to 0, 50 or 100, and the value maps to "Delgado", "Mediano" or
 * "Grueso". Choices made by tap or by releasing the slider go to a single listener, while setValue
 * restores a value silently.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zenvenor.appsorianasf.R;

/**
 * Utilizado en el detalle del producto vista grosor Corte
 */
public class GrosorCorteView {

    private View viewRoot;
    private OnGradoCorteChangeListener onGradoCorteChangeListener;

    private Slider sliderGrosorCorte;
    private View viewGrosorCorteRoot;
    private TextView tvDelgado;
    private TextView tvMediano;
    private TextView tvGrueso;
    private View viewDelgado;
    private View viewMediano;
    private View viewGrueso;



    /**
     * Views are found before listeners attach to them, and no initial state is computed
     * afterwards.
     */
    public GrosorCorteView(View viewRoot) {
        this.viewRoot = viewRoot;

        findViews();

        setupListeners();
    }

    /**
     * Must be set before the first tap or slider release, since changes call it without a null
     * check.
     */
    public void setOnGradoCorteChangeListener(OnGradoCorteChangeListener onGradoCorteChangeListener) {
        this.onGradoCorteChangeListener = onGradoCorteChangeListener;
    }

    private void findViews
            () {
        viewGrosorCorteRoot = viewRoot.findViewById(R.id.viewGrosorCorteRoot);
        tvDelgado = viewRoot.findViewById(R.id.tvDelgado);
        tvMediano = viewRoot.findViewById(R.id.tvMediano);
        tvGrueso = viewRoot.findViewById(R.id.tvGrueso);

        viewDelgado = viewRoot.findViewById(R.id.viewDelgado);
        viewMediano = viewRoot.findViewById(R.id.viewMediano);
        viewGrueso = viewRoot.findViewById(R.id.viewGrueso);
        sliderGrosorCorte = viewRoot.findViewById(R.id.sliderGrosorCorte);
    }

    private void setupListeners() {

        tvDelgado.setOnClickListener(v -> changeValue(0.0f));


        tvMediano.setOnClickListener(v -> changeValue(50.0f));


        tvGrueso.setOnClickListener(v -> changeValue(100.0f));

        viewDelgado.setOnClickListener(v -> changeValue(0.0f));

        viewMediano.setOnClickListener(v -> changeValue(50.0f));

        viewGrueso.setOnClickListener(v -> changeValue(100.0f));

        sliderGrosorCorte.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Reports once when the finger lifts, not on each drag step.
                onGradoCorteChangeListener.onGradoCorteChange(getSelectedValue());
            }
        });
    }

    private void changeValue(float value) {
        sliderGrosorCorte.setValue(value);
        showSlider();
        onGradoCorteChangeListener.onGradoCorteChange(getSelectedValue());
    }


    /**
     * Only exact 0 and 50 have their own names; any other value, such as 100 or 30, reads as
     * "Grueso".
     */
    public String getSelectedValue() {
        // Obtener el valor actual del Slider


        if (sliderGrosorCorte.getValue() == 0.0f) {
            return "Delgado";
        } else if (sliderGrosorCorte.getValue() == 50.0f) {
            return "Mediano";
        } else{
            return "Grueso";
        }
    }

    /**
     * GONE removes the whole block from layout, not just the slider.
     */
    public void setVisibility(boolean visible) {
        viewGrosorCorteRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True once changeValue or setValue has shown the slider, or if the layout already shows it.
     */
    public boolean sliderIsVisible() {
        return sliderGrosorCorte.getVisibility() == View.VISIBLE;
    }

    /**
     * Unlike a tap, this does not notify the listener, so restoring a saved value causes no
     * callback.
     */
    public void setValue(float value) {
        sliderGrosorCorte.setValue(value);
        showSlider();
    }

    private void showSlider() {
        sliderGrosorCorte.setVisibility(View.VISIBLE);
    }

    public interface OnGradoCorteChangeListener {
        void onGradoCorteChange(String seleccionado);
    }
}
