/*
 * Drives a three-choice picker inside views found under a given root, without owning a layout of
 * its own. Three labels and three tappable areas snap a slider to 0, 50 or 100, and the slider
 * value maps to "Verde", "Medio" or "Maduro". Each choice, made by tap or by releasing the slider,
 * goes to a listener, and a second row of marker labels shows only the marker under the current
 * choice.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zenvenor.appsorianasf.R;

/**
 * Utilizado en el detalle del producto vista grado maduracion
 */
public class GradoMaduracionView {

    private View viewRoot;
    private OnGradoMaduracionChangeListener onGradoMaduracionChangeListener;

    private Slider sliderGradoMaduracion;
    private View viewGradoMaduracionRoot;
    private TextView tvVerde;
    private TextView tvMedio;
    private TextView tvMaduro;
    private TextView tvVerde1;
    private TextView tvMedio1;
    private TextView tvMaduro1;

    private View viewVerde;
    private View viewMedio;
    private View viewMaduro;



    /**
     * Order matters: views must be found before listeners attach to them, and gradoMaduracion then
     * reads the slider to set the first markers.
     */
    public GradoMaduracionView(View viewRoot) {
        this.viewRoot = viewRoot;

        findViews();

        setupListeners();

        gradoMaduracion();
    }

    /**
     * Must be set before any tap or slider release, since every change calls the listener without
     * a null check.
     */
    public void setOnGradoMaduracionChangeListener(OnGradoMaduracionChangeListener onGradoMaduracionChangeListener) {
        this.onGradoMaduracionChangeListener = onGradoMaduracionChangeListener;
    }

    private void findViews
            () {
        viewGradoMaduracionRoot = viewRoot.findViewById(R.id.viewGradoMaduracionRoot);
        tvVerde = viewRoot.findViewById(R.id.tvVerde);
        tvMedio = viewRoot.findViewById(R.id.tvMedio);
        tvMaduro = viewRoot.findViewById(R.id.tvMaduro);
        tvVerde1 = viewRoot.findViewById(R.id.tvVerde1);
        tvMedio1 = viewRoot.findViewById(R.id.tvMedio1);
        tvMaduro1 = viewRoot.findViewById(R.id.tvMaduro1);

        viewVerde = viewRoot.findViewById(R.id.viewVerde);
        viewMedio = viewRoot.findViewById(R.id.viewMedio);
        viewMaduro = viewRoot.findViewById(R.id.viewMaduro);
        sliderGradoMaduracion = viewRoot.findViewById(R.id.sliderGradoMaduracion);
    }

    private void setupListeners() {

        tvVerde.setOnClickListener(v -> {
            changeValue(0.0f);

        });


        tvMedio.setOnClickListener(v -> {
            changeValue(50.0f);

        });


        tvMaduro.setOnClickListener(v -> {
            changeValue(100.0f);

        });

        viewVerde.setOnClickListener(v -> {
            changeValue(0.0f);
        });

        viewMedio.setOnClickListener(v -> {
            changeValue(50.0f);

        });

        viewMaduro.setOnClickListener(v -> {
            changeValue(100.0f);

        });

        sliderGradoMaduracion.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Fires only when the finger lifts, so a drag reports one value, not every step.
                onGradoMaduracionChangeListener.onGradoMaduracionChange(getSelectedValue());
            }
        });
    }

    /**
     * Used by taps and not by setValue; it moves the slider, shows it and notifies the listener
     * with the mapped name.
     */
    private void changeValue(float value) {
        sliderGradoMaduracion.setValue(value);
        showSlider();
        getSelectedValue();
        onGradoMaduracionChangeListener.onGradoMaduracionChange(getSelectedValue());
    }


    /**
     * Besides returning the name, this updates the marker labels as a side effect. Exactly 0 gives
     * "Verde", exactly 50 gives "Medio", and any other value, such as 100 or 75, gives "Maduro",
     * with only the matching marker visible.
     */
    public String getSelectedValue() {
        // Obtener el valor actual del Slider


        if (sliderGradoMaduracion.getValue() == 0.0f) {
            tvVerde1.setVisibility(View.VISIBLE);
            tvMedio1.setVisibility(View.INVISIBLE);
            tvMaduro1.setVisibility(View.INVISIBLE);
            return "Verde";


        } else if (sliderGradoMaduracion.getValue() == 50.0f) {
            tvVerde1.setVisibility(View.INVISIBLE);
            tvMedio1.setVisibility(View.VISIBLE);
            tvMaduro1.setVisibility(View.INVISIBLE);
            return "Medio";
        } else{
            tvVerde1.setVisibility(View.INVISIBLE);
            tvMedio1.setVisibility(View.INVISIBLE);
            tvMaduro1.setVisibility(View.VISIBLE);
            return "Maduro";
        }
    }

    /**
     * Each call to getSelectedValue here already sets the markers for the current slider value,
     * which is how they match the slider when the view is built.
     */
    public void gradoMaduracion() {

        if (getSelectedValue() == "0.0f"){
            tvVerde1.setVisibility(View.VISIBLE);
            tvMedio1.setVisibility(View.INVISIBLE);
            tvMaduro1.setVisibility(View.INVISIBLE);
        } if (getSelectedValue() == "50.0f"){
            tvVerde1.setVisibility(View.INVISIBLE);
            tvMedio1.setVisibility(View.VISIBLE);
            tvMaduro1.setVisibility(View.INVISIBLE);
        } if (getSelectedValue() == "100.0f"){
            tvVerde1.setVisibility(View.INVISIBLE);
            tvMedio1.setVisibility(View.INVISIBLE);
            tvMaduro1.setVisibility(View.VISIBLE);
        }


    }

    /**
     * GONE removes the whole picker block from layout, not just the slider.
     */
    public void setVisibility(boolean visible) {
        viewGradoMaduracionRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True once changeValue or setValue has shown the slider, or if the layout already shows it.
     */
    public boolean sliderIsVisible() {
        return sliderGradoMaduracion.getVisibility() == View.VISIBLE;
    }

    /**
     * Restores a value without notifying the listener and without updating the markers.
     */
    public void setValue(float value) {
        sliderGradoMaduracion.setValue(value);
        showSlider();
    }

    private void showSlider() {
        sliderGradoMaduracion.setVisibility(View.VISIBLE);
    }

    public interface OnGradoMaduracionChangeListener {
        void onGradoMaduracionChange(String seleccionado);
    }
}
