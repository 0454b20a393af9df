/*
 * Collects a card security code (CVV) and/or an OMONEL NIP at checkout, then hands them to the
 * caller before the order goes on. newInstance passes the checkout data, the context, the listener
 * and the customer's config preferences in through fields. onCreateView then runs findViews,
 * setupView and setupOnClickListener in that order: setupView reads the views found by findViews,
 * and the click handlers read the visibilities that setupView sets. Two text watchers keep each
 * field to digits and re-check the Continue button. A valid Continue press dismisses the sheet,
 * may store a save-CVV request, and calls the listener.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.credit_card_utils.CreditCardUtils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.UpdatePaymentCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;
import com.zenvenor.appsorianasf.feature_payment_cards.presentation.TutorialFalabellaBottomSheetDialogFragment;

public class AddCvvBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private CheckoutData checkoutData;
    /**
     * Called once per Continue press that passes both checks in the click handler, after the sheet
     * has been dismissed.
     */
    private OnSecurityCodeAddedListener onSecretCodeAddedListener;

    private View viewClose;

    /**
     * Kept from newInstance and used only by updateCard; Glide and PagosAlternativos use
     * getContext() instead.
     */
    private Context context;
    private TextView txtErrorCvv;

    private View constraintCVV;
    private View btnVerTutorial;
    private View btnContinuar;
    private TextInputLayout textInputCVV;
    private TextInputLayout textInputNIP;
    private EditText editCVV;
    private EditText editNIP;
    private ImageView imageViewIcon;

    private TutorialFalabellaBottomSheetDialogFragment tutorialFalabellaBottomSheetDialogFragment;

    private View layoutFormaDePagoOmonel;
    private View layoutFormaDePagoTarjeta;
    private View btnCerrarDialog;
    private TextView txtErrorOmonel;
    private TextView txtNumeroFormaPago2;
    private PagosAlternativos pagosAlternativos;
    /**
     * Holds the selected card exactly as returned, even when its mask contains "OMONEL". The local
     * copy in setupView is nulled for such cards, but the click handler and updateCard read this
     * unfiltered value.
     */
    private PaymentCard payment;
    /**
     * Set only by the private constructor, so it is null after the no-arg constructor. findViews
     * reads it, and the saved-state branch in onCreateView returns before findViews runs.
     */
    private CheckoutConfigPreferences configPreferences;
    private CheckBox checkBoxSaveCardCVV;
    private ImageView imgFaq;

    /**
     * The framework re-creates the fragment through this constructor, which leaves the checkout
     * data, listener, context and preferences unset.
     */
    public AddCvvBottomSheetDialogFragment() {
    }

    private AddCvvBottomSheetDialogFragment(CheckoutData checkoutData, Context context, Customer customer, OnSecurityCodeAddedListener onSecretCodeAddedListener) {
        this.checkoutData = checkoutData;
        this.onSecretCodeAddedListener = onSecretCodeAddedListener;
        this.context = context;
        // Resolved when the fragment is built, before any view exists, because findViews needs the
        // checkbox label from it.
        configPreferences = Basket.load().getUserConfig(customer);
    }

    /**
     * The arguments travel in fields, not in a Bundle, so they survive only while this instance
     * lives.
     */
    public static AddCvvBottomSheetDialogFragment newInstance(CheckoutData checkoutData, Context context, Customer customer, OnSecurityCodeAddedListener onSecretCodeAddedListener) {
        return new AddCvvBottomSheetDialogFragment(checkoutData, context, customer, onSecretCodeAddedListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.add_cvv_bottomsheet_layout, container, false);

        findViews(view);
        setupView();
        setupOnClickListener();

        return view;
    }

    private void findViews(View viewRoot) {
        txtErrorOmonel = viewRoot.findViewById(R.id.txtErrorOmonel);
        txtErrorCvv = viewRoot.findViewById(R.id.txtErrorCVV);

        btnVerTutorial = viewRoot.findViewById(R.id.btnVerTutorial);
        btnContinuar = viewRoot.findViewById(R.id.btnContinuar);

        textInputCVV = viewRoot.findViewById(R.id.textInputCVV);
        editCVV = viewRoot.findViewById(R.id.editCVV);
        imageViewIcon = viewRoot.findViewById(R.id.tipoTarjeta);
        viewClose = viewRoot.findViewById(R.id.viewClose);

        textInputNIP = viewRoot.findViewById(R.id.textInputNIP);
        editNIP = viewRoot.findViewById(R.id.editNIP);

        layoutFormaDePagoOmonel = viewRoot.findViewById(R.id.layoutFormaDePagoOmonel);
        layoutFormaDePagoTarjeta = viewRoot.findViewById(R.id.layoutFormaDePagoTarjeta);
        txtNumeroFormaPago2 = viewRoot.findViewById(R.id.txtNumeroFormaPago2);

        btnCerrarDialog = viewRoot.findViewById(R.id.btnCerrarDialog);
        checkBoxSaveCardCVV = viewRoot.findViewById(R.id.checkBoxSaveCardCVV);
        // The save-CVV checkbox label comes from the user's config, not from the layout.
        checkBoxSaveCardCVV.setText(configPreferences.getMsgCVVCheckbox());
        constraintCVV = viewRoot.findViewById(R.id.constraintCVV);
        imgFaq = viewRoot.findViewById(R.id.imgFaq);

    }

    private void setupView() {

        pagosAlternativos = PagosAlternativos.loadPagosAlternativos(getContext());
        // The OMONEL section's visibility follows the stored alternate payments. Later,
        // setButtonEnabled uses that visibility to decide whether the NIP counts, and the click
        // handler uses it to choose its branch.
        layoutFormaDePagoOmonel.setVisibility(pagosAlternativos.hasOmonelPayment() ? View.VISIBLE : View.GONE);

        txtNumeroFormaPago2.setText(pagosAlternativos.hasOmonelPayment() ? "Forma de pago 2" : "");

        PaymentCard paymentCardSelected = checkoutData.getPaymentMethodSelected().getPaymentCardSelected();
        // Saved before the OMONEL filter below, so the field keeps even an OMONEL card.
        payment = paymentCardSelected;

        if (paymentCardSelected != null) {
            // An OMONEL mask is treated as "no card", so all card setup below is skipped and no
            // CVV length filter is installed.
            paymentCardSelected = paymentCardSelected.getPaymentCardMask().contains("OMONEL") ? null : paymentCardSelected;
        }

        if (paymentCardSelected != null) {
            // The CVV box needs both the card flag and the config switch. For example, a card that
            // requires a CVV while the config switch is off still shows the card section, but
            // hides the CVV box, so the CVV length no longer gates the button.
            constraintCVV.setVisibility(paymentCardSelected.isCvvRequired() && configPreferences.isC_enableCVVRequired() ? View.VISIBLE : View.GONE);
            // The card section shows when the card needs a CVV or when hasMSISelected() is true,
            // even if the CVV box itself stays hidden.
            if (paymentCardSelected.isCvvRequired() || checkoutData.hasMSISelected()) {
                layoutFormaDePagoTarjeta.setVisibility(View.VISIBLE);
                btnVerTutorial.setVisibility(paymentCardSelected.isFalabellaCard() ? View.VISIBLE : View.GONE);

                // The card icon URL has its spaces stripped and is loaded at 200x200 with no disk
                // cache. The red card drawable shows until it loads.
                Glide.with(getContext())
                        .load(paymentCardSelected.getPaymentCardIcon().replace(" ", ""))
                        .placeholder(R.drawable.ic_tarjeta_red_v2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(200, 200)
                        .into(imageViewIcon);

                Customer customer = Customer.load();
                // Opens the tutorial sheet once on its own when the card is flagged by
                // isFalabellaCard and the customer's getShowInfographicCheckoutCvv flag is false.
                if (paymentCardSelected.isFalabellaCard() && !customer.getShowInfographicCheckoutCvv()) {
                    showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_CVV);
                }

                // Card types 5 and 4 take a 4-digit security code, the rest 3 digits
                boolean isCardTypeFive = CreditCardUtils.getCardType(paymentCardSelected.getPaymentCardBin()) == 5;
                boolean isCardTypeFour = CreditCardUtils.getCardType(paymentCardSelected.getPaymentCardBin()) == 4;
                if (isCardTypeFive || isCardTypeFour) {
                    editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
            }
        }

        // Sets the button state once before any typing, so a required but empty field starts out
        // disabled.
        setButtonEnabled(editCVV.getText().toString());
        editCVV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set by the Continue handler.
                textInputCVV.setError(null);
                txtErrorCvv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-digits are removed. For example, "1a2" becomes "12". The setText call fires
                // this watcher again with "12", which matches itself, so the loop stops there, and
                // the cursor moves to the end.
                String validado = s.toString().replaceAll("\\D", "");
                setButtonEnabled(validado);
                if (!s.toString().equals(validado)) {
                    editCVV.setText(validado);
                    editCVV.setSelection(validado.length());
                }
            }
        });

        editNIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputNIP.setError(null);
                txtErrorOmonel.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String validado = s.toString().replaceAll("\\D", "");
                // The NIP watcher re-checks the same button, so both fields gate one Continue
                // button.
                setButtonEnabled(validado);
                if (!s.toString().equals(validado)) {
                    editNIP.setText(validado);
                    editNIP.setSelection(validado.length());
                }
            }
        });
        // The NIP is capped at 4 digits; setButtonEnabled enforces its minimum of 3.
        editNIP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    private void setButtonEnabled(String validado) {

        // && binds tighter than ||, so the button is disabled if the OMONEL section shows with
        // fewer than 3 NIP digits, or if the card section and CVV box both show with fewer than 3
        // CVV digits. For example, with OMONEL hidden and the card shown, "12" disables the button
        // and "123" enables it. The text is read from the fields directly.
        if (layoutFormaDePagoOmonel.getVisibility() == View.VISIBLE && editNIP.getText().toString().length() < 3 ||
                layoutFormaDePagoTarjeta.getVisibility() == View.VISIBLE && constraintCVV.getVisibility() == View.VISIBLE && editCVV.getText().toString().length() < 3) {
            btnContinuar.setEnabled(false);
            btnContinuar.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
        } else {
            btnContinuar.setEnabled(true);
            btnContinuar.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        }
    }

    private void showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From proviene) {
        tutorialFalabellaBottomSheetDialogFragment = null;
        tutorialFalabellaBottomSheetDialogFragment = TutorialFalabellaBottomSheetDialogFragment.newInstance(proviene);
        if (tutorialFalabellaBottomSheetDialogFragment.isAdded()) return;
        // Shown with the child fragment manager, so the tutorial is tied to this sheet's lifetime.
        tutorialFalabellaBottomSheetDialogFragment.show(getChildFragmentManager(), "Tutorial Falabella");
    }

    private void setupOnClickListener() {
        btnContinuar.setOnClickListener(view -> {
            // Checks only for an empty CVV; a short CVV cannot reach this point, because the
            // button is disabled below 3 digits.
            if (layoutFormaDePagoTarjeta.getVisibility() == View.VISIBLE && constraintCVV.getVisibility() == View.VISIBLE && editCVV.getText().toString().isEmpty()) {
                textInputCVV.setError(" ");
                txtErrorCvv.setVisibility(View.VISIBLE);

                return;
            }

            // The NIP is checked whenever the stored payments include OMONEL, which is the same
            // test that made the OMONEL section visible.
            if (pagosAlternativos.hasOmonelPayment()) {
                if (editNIP.getText().toString().isEmpty()) {
                    textInputNIP.setError(" ");
                    txtErrorOmonel.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // The sheet closes before updateCard and the listener run.
            dismiss();

            // The NIP goes to the listener only when the card section is hidden, the OMONEL
            // section is visible, and the payment is OMONEL or PayPal. When there is no card, the
            // NIP counts as required. The NIP also goes to the listener on its own, for the OMONEL
            // part of the order; it is never stored.
            if (layoutFormaDePagoTarjeta.getVisibility() == View.GONE && layoutFormaDePagoOmonel.getVisibility() == View.VISIBLE &&
                    (payment != null && payment.getPaymentCardMask().contains("OMONEL") || checkoutData.isPaypal())) {
                onSecretCodeAddedListener.onSecurityCodeAdded(editNIP.getText().toString(), payment != null ? payment.isNipRequired() : true, editNIP.getText().toString());
            } else {
                // Runs before the listener, so the save request is stored before the caller
                // continues.
                updateCard();
                // Here the required flag comes from the checkout data, not from the card. The NIP
                // text is passed on as well, and is empty when no OMONEL section was shown.
                onSecretCodeAddedListener.onSecurityCodeAdded(editCVV.getText().toString(), checkoutData.isCvvRequired(), editNIP.getText().toString());
            }
        });

        // Lets the user reopen the tutorial after the automatic showing.
        btnVerTutorial.setOnClickListener(new OnSingleClickListener(view -> {
            showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_CVV);
        }));


        viewClose.setOnClickListener(view -> {
            this.dismiss();
        });

        // The CVV help content is built from the same config preferences.
        imgFaq.setOnClickListener(view -> Utils.showFaqCVV(view, configPreferences));

    }

    private void updateCard(){
        // Nothing is stored unless the box is checked, so the request's last argument is always
        // true when it is built.
        if (!checkBoxSaveCardCVV.isChecked()) return;
        UpdatePaymentCardRequest request = new UpdatePaymentCardRequest(Customer.load().getCustomerNo(),
                payment.getPaymentCardToken(), payment.getPaymentCardBin(), checkBoxSaveCardCVV.isChecked());

        // Stored through the context that came from newInstance.
        request.saveUpdatePaymentCardRequest(context);
    }

    /**
     * securityCode is either the NIP text or the CVV text. required says whether that code was
     * needed. omonelNip is the NIP text, for the OMONEL part of the order.
     */
    public interface OnSecurityCodeAddedListener {
        void onSecurityCodeAdded(String securityCode, boolean required, String omonelNip);
    }
}
