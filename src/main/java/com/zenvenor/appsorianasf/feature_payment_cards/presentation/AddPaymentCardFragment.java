/*
 * Lets a signed-in customer enter a payment card, choose a billing address and save the card. Text
 * watchers on the number, expiry, name and CVV fields reformat input as it is typed and call
 * validationFields, which recomputes the completion flags, adapts the expiry and CVV fields to the
 * detected card type and enables the save button only when every required flag is set. Addresses
 * are fetched into a spinner, and an address created in the new-address bottom sheet is merged
 * into the fetched list and reselected. Saving builds an AddCardRequest, passes the card details
 * to an encryption service, and only after that succeeds attaches the encrypted data and sends the
 * request, closing the screen on success.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.presentation;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.NewAddressBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.credit_card_utils.CreditCardUtils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption.CybersourceCard;
import com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption.CybersourceService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

/**
 *  In this fragment, depending on the type of the card number entered, the edittext
 *  for the month / year of the credit card is shown. It is hidden for IP cards.
 *
 *  And depending on the type of credit card, the CVV field is set to have a maximum of 4
 *  characters for cards of type AMEX or IP, or adjusted to a maximum of 3 characters for the rest.
 *
 */
public class AddPaymentCardFragment extends BaseFragment {
    /**
     * Cast from getActivity() in onActivityCreated, so this fragment can only be hosted by
     * BottomNavigationActivity; it also serves as the context for the payment service, the loading
     * dialog and the success toast.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    private View btnTarjetaDebitoCredito;
    private View btnTarjetaFalabella;
    private ImageView imgTarjetaFalabella, imgTarjetaDebito;
    private TextView tvTarjetaFalabella, tvTarjetaDebitoCredito;
    private EditText editNumeroTarjeta, editNombreTarjeta, editMMAA, editCVV;
    private TextInputLayout textInputNumTarjeta, textInputNombreTarjeta, textInputMMAA, textInputCVV;
    private Button btnGuardar;
    private Spinner spinnerDireccion;
    private View areaBillingAddress, btnAgregarNuevaDireccion;
    private View btnVerTutorial;
    /**
     * Completion flags written by validationFields (and by the spinner callbacks for the address
     * flag) and read together to decide whether the save button is enabled.
     */
    private boolean isAddressSelected, isMMAAComplete, isNumberComplete, isNameComplete, isCVVComplete;
    private ApiPaymentCardService apiPaymentCardService;
    private ApiCustomerAddressService apiCustomerAddressService;
    /**
     * tarjetaDebitoVisible records which of the two payment-method buttons is selected, and starts
     * true to match the selectCard call in onActivityCreated. isDelete and isDelete2 carry whether
     * the last edit removed characters from onTextChanged to afterTextChanged of the number and
     * expiry watchers.
     */
    private boolean tarjetaDebitoVisible = true, isDelete = false, isDelete2 = false;
    private TutorialFalabellaBottomSheetDialogFragment tutorialFalabellaBottomSheetDialogFragment;
    private Dialog loadingDialog;
    private CheckBox checkBoxSaveAsDefault;
    /**
     * The address sent as billing data by buildRequest; it is also how a newly created address, or
     * the current choice, is reselected after the spinner is rebuilt.
     */
    private CustomerAddress customerAddressSelected;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_payment_card, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        // Everything below depends on this cast succeeding; the title, floating button and status
        // bar belong to the host activity.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.setCenterTitle("Agregar método de pago");

        apiPaymentCardService = new ApiPaymentCardService(bottomNavigationActivity);
        apiCustomerAddressService = new ApiCustomerAddressService();
        loadingDialog = new Dialog(bottomNavigationActivity);

        // Views must be found before the listeners that use them are attached, and the listeners
        // must exist before the address request returns and fills the spinner.
        findViews(getView());
        setupEditTextListeners();
        setupOnClickListener();
        getCustomerAddresses();

        // Greys out both payment-method buttons first, then highlights the card option so the
        // visuals match tarjetaDebitoVisible being true.
        unselectAllPaymentMethods();
        selectCard();
    }

    private void findViews(View view) {
        btnGuardar = view.findViewById(R.id.btnGuardar);
        checkBoxSaveAsDefault = view.findViewById(R.id.checkBoxSaveCard);
        btnVerTutorial = view.findViewById(R.id.btnVerTutorial);

        btnTarjetaDebitoCredito = view.findViewById(R.id.btnTarjetaDebitoCredito);
        btnTarjetaFalabella = view.findViewById(R.id.btnTarjetaFalabella);

        imgTarjetaDebito = view.findViewById(R.id.imgTarjetaDebito);
        imgTarjetaFalabella = view.findViewById(R.id.imgTarjetaFalabella);

        tvTarjetaDebitoCredito = view.findViewById(R.id.tvTarjetaDebitoCredito);
        tvTarjetaFalabella = view.findViewById(R.id.tvTarjetaFalabella);

        editNumeroTarjeta = view.findViewById(R.id.editNumeroTarjeta);
        editNombreTarjeta = view.findViewById(R.id.editNombreTarjeta);
        editMMAA = view.findViewById(R.id.editMMAA);
        editCVV = view.findViewById(R.id.editCVV);

        textInputNumTarjeta = view.findViewById(R.id.textInputNumTarjeta);
        textInputNombreTarjeta = view.findViewById(R.id.textInputNombreTarjeta);
        textInputMMAA = view.findViewById(R.id.textInputMMAA);
        textInputCVV = view.findViewById(R.id.textInputCVV);

        spinnerDireccion = view.findViewById(R.id.spinnerDireccion);
        btnAgregarNuevaDireccion = view.findViewById(R.id.btnAgregarNuevaDireccion);

        checkBoxSaveAsDefault.setText("Elegir como predeterminada");
        areaBillingAddress = view.findViewById(R.id.areaBillingAddress);
        // The billing-address area is forced visible whatever the layout default is, because a
        // selected address is required to enable saving.
        areaBillingAddress.setVisibility(View.VISIBLE);

        editNumeroTarjeta.setInputType(InputType.TYPE_CLASS_NUMBER); //Numérico
    }


    private void setupOnClickListener() {

        // The name is checked for allowed characters only at save time; if it fails, nothing is
        // sent and the helper is given the layout, presumably to show the error there.
        btnGuardar.setOnClickListener(new OnSingleClickListener(view -> {
            if (!CommonFieldsValidations.caracteresValidos(editNombreTarjeta, textInputNombreTarjeta)) {
                return;
            }

            addPaymentCard();
        }));

        btnAgregarNuevaDireccion.setOnClickListener(new OnSingleClickListener(
            view -> openNewAddressDialog()
        ));

        // A second tap on the option already selected returns early, so the fields are not wiped
        // and the device does not vibrate.
        btnTarjetaDebitoCredito.setOnClickListener(view -> {
            if (tarjetaDebitoVisible) return;
            tarjetaDebitoVisible = true;

            Utils.vibrateView(getContext());
            unselectAllPaymentMethods();
            selectCard();
            // Switching card type clears all four inputs, so the formatting and validation for the
            // new type start from an empty form.
            resetFields();
        });

        btnTarjetaFalabella.setOnClickListener(new OnSingleClickListener(view -> {
            // The tutorial opens on every tap while the customer's infographic flag is false, even
            // when this option is already selected, because the early return comes after it.
            if (!Customer.load().getShowInfographicPaymentMethods()) {
                showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.PAYMENT_METHODS);
            }

            if (!tarjetaDebitoVisible) return;
            tarjetaDebitoVisible = false;

            Utils.vibrateView(getContext());
            unselectAllPaymentMethods();
            selectFalabella();
            resetFields();
        }));

        btnVerTutorial.setOnClickListener(new OnSingleClickListener(view -> {
            showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.PAYMENT_METHODS);
        }));
    }

    private void showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From proviene) {
        // A new tutorial instance is created on each call and shown through the child fragment
        // manager, so it is tied to this fragment's lifecycle.
        tutorialFalabellaBottomSheetDialogFragment = null;
        tutorialFalabellaBottomSheetDialogFragment =
                TutorialFalabellaBottomSheetDialogFragment.newInstance(proviene);

        if(tutorialFalabellaBottomSheetDialogFragment.isAdded()) return;

        tutorialFalabellaBottomSheetDialogFragment
                .show(getChildFragmentManager(), "Tutorial Falabella");
    }

    /**
     * Resets both buttons to the unselected look: the card icon gets a grey SRC_IN tint, the other
     * option swaps to its grey drawable, and both labels turn grey.
     */
    private void unselectAllPaymentMethods() {
        imgTarjetaDebito.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.mediumGrey),
                PorterDuff.Mode.SRC_IN
        );

        imgTarjetaFalabella.setImageResource(R.drawable.icon_falabella_gray);
        tvTarjetaDebitoCredito.setTextColor(getContext().getResources().getColor(R.color.mediumGrey));
        tvTarjetaFalabella.setTextColor(getContext().getResources().getColor(R.color.mediumGrey));
    }

    private void selectCard() {
        imgTarjetaDebito.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.red),
                PorterDuff.Mode.SRC_IN
        );

        tvTarjetaDebitoCredito.setTextColor(getContext().getResources().getColor(R.color.darkGrey));

        // The tutorial link belongs only to the other option, so it is hidden while the card
        // option is selected.
        btnVerTutorial.setVisibility(View.GONE);
    }

    private void selectFalabella() {
        imgTarjetaFalabella.setImageResource(R.drawable.icon_falabella);

        tvTarjetaFalabella.setTextColor(getContext().getResources().getColor(R.color.darkGrey));

        btnVerTutorial.setVisibility(View.VISIBLE);
    }

    private void resetFields() {
        editNumeroTarjeta.setText("");
        editNombreTarjeta.setText("");
        editMMAA.setText("");
        editCVV.setText("");
    }

    private void setupEditTextListeners() {

        editNumeroTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the number wipes the expiry and CVV, so they have to be re-entered
                // and rechecked against the newly detected card type.
                textInputNumTarjeta.setError(null);

                editMMAA.setText("");
                editCVV.setText("");

                // A nonzero before means characters were replaced or removed; afterTextChanged
                // uses this to decide whether to remove or insert a separator.
                if (before == 0) {
                    isDelete = false;
                } else {
                    isDelete = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                String source = s.toString();
                int pos = source.length();

                StringBuilder card = new StringBuilder();
                card.append(source);

                // Groups digits in fours. Typing the fifth digit of "12345" gives length 5, so a
                // space is inserted at index 4, giving "1234 5"; deleting back from "1234 5" to
                // "1234 " gives length 5 with isDelete true, so index 4 is removed, giving "1234".
                if (pos > 0 && (pos % 5) == 0) {

                    if (isDelete) {
                        card.deleteCharAt(pos - 1);
                    } else {
                        card.insert(pos - 1, " ");
                    }

                    // setText re-enters this watcher; onTextChanged then sees before equal to the
                    // old length and sets isDelete, but the new length (6 or 4 in the example) is
                    // not a multiple of 5, so the formatting stops after one pass.
                    editNumeroTarjeta.setText(card);
                    editNumeroTarjeta.setSelection(editNumeroTarjeta.getText().length());
                }

                // Only longer entries are validated while typing, counting the inserted spaces;
                // shorter numbers are checked when the field loses focus.
                if (pos > 14) validationFields();
            }
        });

        editNumeroTarjeta.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus loss the flags are refreshed, then the just-updated isNumberComplete is
            // passed in, so the error text matches the current value.
            if (!hasFocus) { validationFields(); validationOnFocus(isNumberComplete, textInputNumTarjeta, "Número de tarjeta no válido"); }
        });

        editMMAA.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputMMAA.setError(null);

                if (before == 0) {
                    isDelete2 = false;
                } else {
                    isDelete2 = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                String source = s.toString();
                int pos = source.length();

                StringBuilder mm_aa = new StringBuilder();
                mm_aa.append(source);

                // Adds the month/year slash. Typing "122" gives length 3, so "/" is inserted at
                // index 2, giving "12/2"; deleting from "12/2" to "12/" also gives length 3 with
                // isDelete2 true, so index 2 is removed, giving "12".
                if (pos > 0 && pos == 3) {

                    if (isDelete2)
                        mm_aa.deleteCharAt(pos - 1);
                    else
                        mm_aa.insert(pos - 1, "/");

                    editMMAA.setText(mm_aa);
                    editMMAA.setSelection(editMMAA.getText().length());
                }

                // Validation runs on every change, so a date that becomes incomplete is caught.
                validationFields();
            }
        });

        editMMAA.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) { validationFields(); validationOnFocus(isMMAAComplete, textInputMMAA, "Fecha no válida"); }
        });

        editNombreTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputNombreTarjeta.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                validationFields();
            }
        });

        editNombreTarjeta.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) { validationFields(); validationOnFocus(isNameComplete, textInputNombreTarjeta, "Completa este campo"); }
        });

        editCVV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputCVV.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentCVVValue = s.toString();

                // Clean and set only digits.
                String currentNumericValue = currentCVVValue.replaceAll("\\D", "");
                // Comparing before writing back stops the loop: the setText call fires this
                // watcher again, and the second time the text already equals its digits-only form.
                // For example "12a" becomes "12".
                if (!s.toString().equals(currentNumericValue)) {
                    editCVV.setText(currentNumericValue);
                    editCVV.setSelection(currentNumericValue.length());
                }

                // The CVV is revalidated on every change.
                validationFields();
            }
        });

        editCVV.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) { validationFields(); validationOnFocus(isCVVComplete, textInputCVV, "CVV/NIP no válido"); }
        });

        // This listener only lasts until setupSpinnerDirecciones installs its own;
        // setOnItemSelectedListener replaces the earlier one.
        spinnerDireccion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isAddressSelected = true;
                validationFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                isAddressSelected = false;
                validationFields();
            }
        });
    }

    /**
     * Callers run validationFields before evaluating the flag, so the error reflects the current
     * field values.
     */
    private void validationOnFocus(boolean field, TextInputLayout layout, String text) {
        validationFields();
        if (!field) layout.setError(text);
    }

    private void validationFields() {
        // ip and amex stay false until more than two digits are entered, so a short or empty
        // number gets the default three-digit CVV and a visible expiry field.
        boolean ip = false, amex = false;
        boolean empty = editNumeroTarjeta.getText().toString().isEmpty();
        String number = editNumeroTarjeta.getText().toString().replace(" ", "");
        if (number.length() > 2) {
            ip = !empty && CreditCardUtils.getCardType(number) == 5;
            amex = !empty && CreditCardUtils.getCardType(number) == 4;
        }

        // Spaces added by the number watcher are removed before checking, so the formatted "1234
        // 5678 ..." is validated as plain digits.
        isNumberComplete = CreditCardUtils.isValid(editNumeroTarjeta.getText().toString().replace(" ", ""));
        isMMAAComplete = CreditCardUtils.isValidDate(editMMAA.getText().toString());
        isCVVComplete = CreditCardUtils.isValidCVV(editCVV.getText().toString());
        isNameComplete = editNombreTarjeta.getText().toString().trim().length() != 0;

        // Card type 5 (ip) hides the expiry field and relabels the CVV field as NIP;
        // addPaymentCard later checks this visibility to decide where month and year come from.
        textInputMMAA.setVisibility(ip ? View.GONE : View.VISIBLE);
        textInputCVV.setHint(ip ? "NIP" : "CVV");
        editCVV.setHint(null); editCVV.setHint("");

        boolean buttonEnable;
        // For ip cards the expiry flag is left out, since its field is hidden; every other type
        // also needs a valid expiry.
        if (ip) {
            buttonEnable = isNameComplete && isNumberComplete && isCVVComplete && isAddressSelected;
        } else {
            buttonEnable = isNameComplete && isNumberComplete && isCVVComplete && isMMAAComplete && isAddressSelected;
        }

        setupButtonGuardar(buttonEnable);

        // The CVV limit is 4 digits for ip or amex and 3 for all others; it is recomputed on every
        // validation because the number can change at any time.
        if (!ip && !amex) {
            editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else {
            editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    private void setupButtonGuardar(boolean isPaymentCardDone) {
        // The enabled state and background always change together, so the button's look matches
        // whether it can be tapped.
        btnGuardar.setEnabled(isPaymentCardDone);
        btnGuardar.setBackgroundResource(isPaymentCardDone ?
                R.drawable.button_primary_green : R.drawable.button_disabled
        );
    }

    private void openNewAddressDialog() {
        // The callback stores the created address before the list is fetched again, so
        // setupSpinnerDirecciones can add it and select it.
        NewAddressBottomSheetDialogFragment newAddressFragment =
                NewAddressBottomSheetDialogFragment.newInstance(
                        newAddress -> {
                            customerAddressSelected = newAddress;
                            getCustomerAddresses();
                        }
                );

        newAddressFragment.setCancelable(true);
        newAddressFragment.setOpenFrom(NewAddressBottomSheetDialogFragment.OpenFrom.PAYMENT_CARD);
        newAddressFragment.show(getChildFragmentManager(), "NEW_ADDRESS");
    }

    private void getCustomerAddresses() { // Get and launch the spinner
        // The spinner stays disabled until addresses arrive; on error it remains disabled, so no
        // address can be chosen and saving stays unavailable.
        spinnerDireccion.setEnabled(false);

        apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
            @Override
            public void onSuccess(ArrayList<CustomerAddress> customerAddress) {
                setupSpinnerDirecciones(customerAddress);
                spinnerDireccion.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                spinnerDireccion.setEnabled(false);

                // The response can arrive after the fragment has detached; without a context, no
                // toast is shown.
                if(getContext() == null) return;

                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSpinnerDirecciones(ArrayList<CustomerAddress> customerAddress) {
        // Skips building the adapter if the fragment is no longer attached when the response
        // arrives.
        if(getContext() == null) return;

        // An address just created in the dialog is appended to the fetched list unless the server
        // list already contains it by addressId.
        if (customerAddressSelected != null) {
            boolean alreadyListed = false;
            for (CustomerAddress address : customerAddress) {
                if (customerAddressSelected.getAddressId().equals(address.getAddressId())) alreadyListed = true;
            }
            // The fetched list itself is modified here, and the item listener below reads
            // positions from this same list.
            if (!alreadyListed) customerAddress.add(customerAddressSelected);
        }

        ArrayAdapter<CustomerAddress> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(customerAddress);
        spinnerDireccion.setAdapter(adapter);
        spinnerDireccion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto customerAddress because the adapter was filled from
                // that list in the same order.
                customerAddressSelected = customerAddress.get(position);
                isAddressSelected = true;
                validationFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                isAddressSelected = false;
                validationFields();
            }
        });

        // Without an earlier or newly created address, the spinner's default selection is left,
        // and its selection callback fills customerAddressSelected.
        if (customerAddressSelected == null) return;

        // Looks up the stored address by addressId rather than by reference, because the fetched
        // list holds fresh objects from the server; if nothing matches, the default selection
        // stays.
        for (int i = 0; i < customerAddress.size(); i++) {
            if (customerAddressSelected.getAddressId().equals(customerAddress.get(i).getAddressId())) {
                spinnerDireccion.setSelection(i);
                isAddressSelected = true;
                break;
            }
        }
    }

    private void addPaymentCard() {
        // buildRequest reads customerAddressSelected, so it relies on an address having been
        // chosen, which the save button's enable rule requires.
        AddCardRequest addCardRequest = buildRequest();
        Popups.loading(loadingDialog, "Guardando tarjeta...");

        // When the expiry field is hidden for ip cards, the fixed month "10" and year "2050" are
        // sent; otherwise month and year are split out of the MM/YY text.
        CybersourceCard card = new CybersourceCard(
                addCardRequest,
                (textInputMMAA.getVisibility() == View.GONE) ? "10" : CreditCardUtils.getMonth(editMMAA.getText().toString()),
                (textInputMMAA.getVisibility() == View.GONE) ? "2050" : CreditCardUtils.getYear(editMMAA.getText().toString()),
                editCVV.getText().toString()
        );

        new CybersourceService.Builder(getContext())
                .withCard(card)
                .callback((encryptedData, error) -> {
                    // On an encryption error the request is never sent; the loading dialog is
                    // closed so the form can be used again.
                    if(error != null){
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return;
                    }

                    // The payment-card request goes out only from this callback, after the
                    // encrypted data has been set on the same request object.
                    addCardRequest.setEncryptedPaymentData(encryptedData);
                    addPaymentCard(addCardRequest);
                })
                .build()
                .performApi();
    }

    private void addPaymentCard(AddCardRequest addCardRequest) {
        apiPaymentCardService.addPaymentCard(addCardRequest, new OnGetResponseListener<PaymentCard>() {
            @Override
            public void onSuccess(PaymentCard object) {
                loadingDialog.dismiss();
                Toast.makeText(bottomNavigationActivity, "Método de pago agregado con éxito", Toast.LENGTH_SHORT).show();
                // Returns to the previous screen after a successful save, by the same route as a
                // back press in the host activity.
                bottomNavigationActivity.onBackPressed();
            }

            @Override
            public void onError(String error) {
                // The dialog is closed before the error toast, so the user can edit the fields and
                // try again.
                loadingDialog.dismiss();

                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private AddCardRequest buildRequest() {
        Customer customer = Customer.load();

        String customerNo = customer.getCustomerNo();
        String email = customer.getEmail();
        String firstName = customer.getFirstName();
        // The last name is built from the father's and mother's names joined by a single space.
        String lastName = String.format("%s %s", customer.getFatherName(), customer.getMotherName());
        String billToCity = customerAddressSelected.getCity();
        String billToCountry = customerAddressSelected.getCountryCode();
        String billToPhoneNumber = customerAddressSelected.getPhone();
        String billToPostalCode = customerAddressSelected.getPostalCode();
        String billToState = customerAddressSelected.getStateCode();
        String billToStreet1 = String.format("%s %s", customerAddressSelected.getCalle(), customerAddressSelected.getNumExt());
        String billToStreet2 = customerAddressSelected.getColonia();
        String billToExteriorNumber = customerAddressSelected.getNumExt();
        // Spaces from the display format are removed so the account number, type, bin and suffix
        // are all taken from the digits only.
        String cardNumber = editNumeroTarjeta.getText().toString().replace(" ", "");

        AddCardRequest addCardRequest = new AddCardRequest();

        addCardRequest.setCustomerId(customerNo);
        addCardRequest.setBillToEmail(email);
        addCardRequest.setBillToFirstName(firstName);
        addCardRequest.setBillToLastName(lastName);
        addCardRequest.setBillToCity(billToCity);
        addCardRequest.setBillToCountry(billToCountry);
        addCardRequest.setBillToPhoneNumber(billToPhoneNumber);
        addCardRequest.setBillToPostalCode(billToPostalCode);
        addCardRequest.setBillToState(billToState);
        addCardRequest.setBillToStreet1(billToStreet1);
        addCardRequest.setBillToStreet2(billToStreet2);
        addCardRequest.setBillToExteriorNumber(billToExteriorNumber);
        addCardRequest.setCardSaveCard(true);
        addCardRequest.setCardAccountNumber(cardNumber);
        addCardRequest.setCardType(CreditCardUtils.getCardTypeString(cardNumber));
        // The bin is the first 8 digits and the suffix the last 4; for "1234567890123456" they are
        // "12345678" and "3456".
        addCardRequest.setBinCard(cardNumber.substring(0, 8));
        addCardRequest.setSuffix(cardNumber.substring(cardNumber.length()-4 ));
        addCardRequest.setSetAsdefault(checkBoxSaveAsDefault.isChecked());
        // The customer's email doubles as the merchant reference code, besides being sent as
        // billToEmail.
        addCardRequest.setMerchantReferenceCode(customer.getEmail());
        return addCardRequest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a card request still in flight when the fragment is destroyed; the null check
        // covers destruction before onActivityCreated ran.
        if(apiPaymentCardService != null) apiPaymentCardService.cancelRequest();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears items added by the host activity, so this screen shows no options menu entries of
        // its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

}
