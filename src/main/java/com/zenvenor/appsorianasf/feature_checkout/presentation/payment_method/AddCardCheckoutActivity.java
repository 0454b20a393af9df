/*
 * Hosts a card-entry form whose fields and save request belong to a SaveCardCheckoutView, which
 * reports back through the OnSaveCardListener methods implemented here. onCreate reads the launch
 * extras, builds that view with the card API service and the stored checkout data, wires the
 * buttons, and starts with saving disabled. A successful save either just closes the screen when
 * it was opened from the card list, or stores the selected payment method as JSON under
 * "card_added", sets RESULT_OK and closes. Back navigation asks for confirmation while any field
 * holds input. onResume applies an address left under "addressToSave" in Local storage and removes
 * it.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.PaymentMethodSelected;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

public class AddCardCheckoutActivity extends BaseActivity implements SaveCardCheckoutView.OnSaveCardListener {

    private Button btnSavecard;
    private View buttonBack;
    private EditText editNumeroTarjeta;
    private TextInputLayout textInputNumTarjeta;
    private boolean isFalabellaCard;
    private CheckoutData checkoutData;
    private PaymentMethodSelected paymentMethodSelected;
    private SaveCardCheckoutView saveCardCheckoutView;
    private ApiPaymentCardService apiPaymentCardService;
    private boolean isFromCardListFragment;
    private PaymentCard paymentCardToDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_card_checkout);

        apiPaymentCardService = new ApiPaymentCardService(this);

        isFalabellaCard = this.getIntent().getBooleanExtra("isFalabellaCard", false);
        isFromCardListFragment = this.getIntent().getBooleanExtra("isFromCardListFragment", false);
        // getSerializableExtra yields null when the extra is absent, so the form may receive a
        // null card here.
        paymentCardToDelete = (PaymentCard) this.getIntent().getSerializableExtra("paymentCardToDelete");

        // The window's root view is passed so the form view can look up its own widgets in this
        // layout.
        saveCardCheckoutView = new SaveCardCheckoutView(this, getWindow().getDecorView().getRootView(),
                                                        apiPaymentCardService, this, isFalabellaCard, paymentCardToDelete,
                                                        isFromCardListFragment);

        saveCardCheckoutView.setCheckoutData(CheckoutData.loadCheckout());

        findViews();
        setOnClickListeners();

        // findViews must have run first because this touches btnSavecard; the button stays
        // disabled until setupSavePaymentCardButton(true) is called.
        setupSavePaymentCardButton(false);
    }

    private void findViews() {
        buttonBack = findViewById(R.id.buttonBack);
        btnSavecard = findViewById(R.id.btnSavecard);

        textInputNumTarjeta = findViewById(R.id.textInputNumTarjeta);
        editNumeroTarjeta = findViewById(R.id.editNumeroTarjeta);
    }

    private void setOnClickListeners() {
        buttonBack.setOnClickListener(v -> onBackPressed());

        btnSavecard.setOnClickListener(v -> {
                saveCardCheckoutView.onAddPaymentCard(isFalabellaCard);
        });
    }

    @Override
    public void onBackPressed() {
        // Any typed input triggers a confirmation popup instead of leaving straight away.
        if (saveCardCheckoutView.hasFilledFields())
            openCancelPopUp();
        else {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        }
    }

    private void openCancelPopUp() {

        Dialog dialog = new Dialog(AddCardCheckoutActivity.this);
        dialog.setContentView(R.layout.popup_advertencia_salir_tarjeta);

        Utils.slideInUpAnimation(dialog);

        View btnCancel = dialog.findViewById(R.id.btnCancelar);
        View btnAccept = dialog.findViewById(R.id.btnAceptar);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnAccept.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            setResult(RESULT_CANCELED);
        });

        // Not cancelable, so only the Cancel and Accept buttons close the popup.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Copies the dialog's current window attributes and widens them to full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onSaveCard(PaymentCard addCardResponse) {
        // From the card list, no checkout state is touched; the screen just closes with a toast.
        if (isFromCardListFragment) {
            finish();
            Toast.makeText(getApplicationContext(), "Método agregado con éxito", Toast.LENGTH_LONG).show();
        }
        else {
            // Reloads the stored checkout so the payment method read next reflects what is
            // currently saved.
            checkoutData = CheckoutData.loadCheckout();

            paymentMethodSelected = checkoutData.getPaymentMethodSelected();

            setResult(RESULT_OK);

            // The selected payment method is serialized with Gson and kept under the key
            // "card_added".
            Local.save("card_added", new GsonBuilder().create().toJson(paymentMethodSelected));

            addTarjetaCheckout();

            finish();
            Toast.makeText(getApplicationContext(), "Método de pago agregado con éxito", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean hasSelectedCard() {
        // This screen always reports that no card is selected.
        return false;
    }

    @Override
    public void setupSavePaymentCardButton(boolean isPaymentTypeDone) {
        btnSavecard.setEnabled(isPaymentTypeDone);

        btnSavecard.setBackgroundResource(isPaymentTypeDone ? R.drawable.circle_button_red : R.drawable.circle_button_gray);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty value under "addressToSave" is parsed as a CustomerAddress, passed to the
        // form and then removed, so it is applied only once.
        if (!Local.get("addressToSave").isEmpty()) {
            CustomerAddress customerAddress = new Gson().fromJson(Local.get("addressToSave"), CustomerAddress.class);

            saveCardCheckoutView.setCustomerAddress(customerAddress);

            Local.remove("addressToSave");
        }
    }
}
