/*
 * All the work happens in the constructor: it inflates the layout, wires the views in setupViews,
 * widens the window and shows the dialog. isSantander picks the bank name in the title and the
 * first carousel step, with BBVA when false. It also picks which flag gets saved. The digital-card
 * and understood buttons go through cerrar, which saves the do-not-show-again choice only when the
 * checkbox is ticked. The close icon dismisses without saving. The generate button swaps the
 * button area for the hidden tutorial.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Shown when a card number belongs to a Santander or BBVA Bancomer promotion: the bank's digital
 * card gets the promotion, and a short carousel explains how to generate it in the bank's app.
 * "Do not show again" marks the infographic as seen, for checkout or for the card list depending
 * on where the form was opened, and sends the flags to the customer service. Shown as soon as it
 * is built.
 */
public class DialogBinesBBVAExtension {

    private final Dialog dialog;
    private final ApiCustomersService apiCustomersService;
    /**
     * Together with isFromCardListFragment, chooses which one of four customer flags cerrar sets.
     */
    private final boolean isSantander;
    private final boolean isFromCardListFragment;
    /**
     * Filled once in setupViews with three steps; index 0 seeds the caption before any scroll
     * happens.
     */
    private final ArrayList<CarouselItem> pasos = new ArrayList<>();

    /**
     * Assigned in setupViews; cerrar reads the checkbox, so setupViews must have run first, as the
     * constructor ensures.
     */
    private CheckBox cbTutorialCompletado;
    private TextView tvPasosTutorial;

    public DialogBinesBBVAExtension(Context context, ApiCustomersService apiCustomersService, boolean isSantander, boolean isFromCardListFragment) {
        this.apiCustomersService = apiCustomersService;
        this.isSantander = isSantander;
        this.isFromCardListFragment = isFromCardListFragment;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_bines_bbva);
        // Must follow setContentView, since every findViewById in setupViews searches the inflated
        // layout.
        setupViews();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    private void setupViews() {
        String banco = isSantander ? "Santander" : "BBVA";
        ((TextView) dialog.findViewById(R.id.titleBin)).setText("Paga con tu tarjeta digital " + banco + " y obtén la promoción");
        cbTutorialCompletado = dialog.findViewById(R.id.cbTutorialCompletado);
        tvPasosTutorial = dialog.findViewById(R.id.tvPasosTutorial);
        ((TextView) dialog.findViewById(R.id.txtTutorialCompletado)).setText("No volver a mostrar");

        View contentTutorial = dialog.findViewById(R.id.contentTutorial);
        View btnGenerarDigitals = dialog.findViewById(R.id.btnGenerarDigitals);
        // The tutorial starts hidden. btnGenerarTarjeta shows it and hides the generate buttons, a
        // one-way swap with no way back inside the dialog.
        contentTutorial.setVisibility(View.GONE);
        dialog.findViewById(R.id.btnGenerarTarjeta).setOnClickListener(v -> {
            btnGenerarDigitals.setVisibility(View.GONE);
            contentTutorial.setVisibility(View.VISIBLE);
        });
        // Both of these buttons save through cerrar, unlike imgClose, which only dismisses.
        dialog.findViewById(R.id.btnTarjetaDigital).setOnClickListener(v -> cerrar());
        dialog.findViewById(R.id.btnEntendido).setOnClickListener(v -> cerrar());
        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> dialog.dismiss());

        pasos.add(new CarouselItem(R.drawable.step_1_tutorial_bines, "Entra a la app de " + banco));
        pasos.add(new CarouselItem(R.drawable.step_2_tutorial_bines, "Genera tu tarjeta digital\ndesde el menú de tarjetas"));
        pasos.add(new CarouselItem(R.drawable.step_3_tutorial_bines, "Captura los datos de tu\ntarjeta digital para pagar"));
        ImageCarousel carousel = dialog.findViewById(R.id.imgCarouselTutorialBines);
        carousel.addData(pasos);
        carousel.setIndicator((CircleIndicator2) dialog.findViewById(R.id.circleBines));
        // The caption is set by hand to the first step, because the listener below only runs once
        // the carousel is scrolled.
        tvPasosTutorial.setText(pasos.get(0).getCaption());
        carousel.setOnScrollListener(new CarouselOnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState, int position, @Nullable CarouselItem carouselItem) {
                // Updates only when the scroll reports an item; a null item keeps the previous
                // caption.
                if (carouselItem != null) tvPasosTutorial.setText(carouselItem.getCaption());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, int position, @Nullable CarouselItem carouselItem) {
            }
        });
    }

    /**
     * Closes the dialog; with the checkbox ticked, the infographic is first marked as seen.
     */
    private void cerrar() {
        // Dismisses first, so the dialog closes whether or not anything is saved.
        dialog.dismiss();
        if (!cbTutorialCompletado.isChecked()) return;
        Customer customer = Customer.load();
        // Example: opened from the card list with isSantander true sets only
        // C_showInfographicPaymentMethodSantander; opened from checkout with isSantander false
        // sets C_showInfographicCheckoutBancomer.
        if (isFromCardListFragment) {
            if (isSantander) customer.setC_showInfographicPaymentMethodSantander(true);
            else customer.setC_showInfographicPaymentMethodBancomer(true);
        } else {
            if (isSantander) customer.setC_showInfographicCheckoutSantander(true);
            else customer.setC_showInfographicCheckoutBancomer(true);
        }
        // The flag is saved on the locally stored customer before the server request is sent.
        customer.save();
        // Both callbacks are empty, so neither success nor error changes anything here or is shown
        // to the customer.
        apiCustomersService.updateCustomerShowBines(new OnGetResponseListener<Customer>() {
            @Override
            public void onSuccess(Customer response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
