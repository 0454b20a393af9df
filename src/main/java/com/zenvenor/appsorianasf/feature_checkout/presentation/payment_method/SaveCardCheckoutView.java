/*
 * Runs an add-card form: it formats and checks the card number, expiry, holder name and CVV as the
 * user types, mirrors them on a card preview, and turns the host's save button on through
 * OnSaveCardListener only when every field and a billing address are valid. Billing addresses fill
 * a spinner, taken from the stored customer for guests or fetched from ApiCustomerAddressService
 * otherwise. Saving starts at onAddPaymentCard, which may first show a tutorial. It then makes
 * sure a customer number exists and removes paymentCardToDelete if one was given. Next it fetches
 * a capture context, gets a transient token through FlexFragment and sends an AddCardRequest. On
 * success the card goes to CheckoutData, when one was set, and to the listener.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.credit_card_utils.CreditCardUtils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.NewAddressCheckoutBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_cybersource.data.Flex.FlexFragment;
import com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption.CybersourceCard;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.CaptureContextResponse;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.RemoveCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;
import com.zenvenor.appsorianasf.feature_payment_cards.presentation.TutorialFalabellaBottomSheetDialogFragment;

import java.util.ArrayList;

public class SaveCardCheckoutView {

    private Context context;
    /**
     * Validity flags are recomputed by validationFields; isDelete and isDeleteMMAA record whether
     * the latest edit removed characters, so the formatters know whether to add or strip a
     * separator.
     */
    private boolean isNameComplete, isNumberComplete, isMMAAComplete, isCVVComplete, isDelete, isDeleteMMAA;
    private EditText editNumeroTarjeta, editNombreTarjeta, editMMAA, editCVV;
    private TextInputLayout textInputNumTarjeta, textInputNombreTarjeta, textInputMMAA, textInputCVV;
    private View viewRoot;
    private ApiPaymentCardService apiPaymentCardService;
    private Dialog loadingDialog;
    private ImageView imgCard, imgFaq;
    /**
     * Stored by onAddPaymentCard and passed unchanged to CheckoutData.selectPagoConTarjeta once
     * the card is saved.
     */
    private boolean tarjetaFalabellaSeleccionada;
    private TextView txtDateCard, txtNameCard, txtCardNumber;
    private View btnMostrarTutorialFalabella, btnIncompleteInformation, viewTarjetaOmonelError;
    private CheckoutData checkoutData;
    /**
     * Set when the spinner reports a selection and required, with the four field flags, before the
     * save button is enabled.
     */
    private boolean isAddressSelected;
    private TextView btnAgregarNuevaDireccion;
    private Spinner spinnerDireccion;
    private LinearLayout areaBillingAddress, areaInformacionTarjetaFields;
    private CheckBox checkBoxSaveCard;
    private CheckBox checkBoxSaveCardCVV;
    private TutorialFalabellaBottomSheetDialogFragment tutorialFalabellaBottomSheetDialogFragment;
    /**
     * Billing address copied into AddCardRequest and CheckoutData; buildRequest dereferences it,
     * so it must be non-null when a save starts.
     */
    private CustomerAddress customerAddressSelected;
    private ApiCustomerAddressService apiCustomerAddressService;

    private OnSaveCardListener onSaveCardListener;
    private boolean isFalabellaCard;
    private Customer customer;
    /**
     * When non-null the form replaces this card: it is removed before the new card is added and
     * cleared once removal succeeds.
     */
    private PaymentCard paymentCardToDelete;
    /**
     * Picks which infographic flag of the customer decides whether a BIN dialog is shown: the
     * payment-method flags when true, the checkout flags otherwise.
     */
    private boolean isFromCardListFragment;
    private ApiCustomersService apiCustomersService;
    private Basket basket;

    /**
     * Without checkout data the save still reaches the listener, but the checkout selection and
     * billing address are not updated.
     */
    public void setCheckoutData(CheckoutData checkoutData) {
        this.checkoutData = checkoutData;
    }

    /**
     * Reloading rebuilds the spinner, so the given address is appended if missing and selected.
     */
    public void setCustomerAddress(CustomerAddress customerAddress){
        this.customerAddressSelected = customerAddress;
        getCustomerAddresses();
    }

    public SaveCardCheckoutView(Context context, View viewRoot, ApiPaymentCardService apiPaymentCardService, OnSaveCardListener onSaveCardListener, boolean isFalabellaCard, PaymentCard paymentCardToDelete, boolean isFromCardListFragment) {
        this.context = context;
        this.viewRoot = viewRoot;
        this.onSaveCardListener = onSaveCardListener;
        this.isFalabellaCard = isFalabellaCard;
        // Loaded once here for the infographic check in onAddPaymentCard and the CVV help;
        // validationFieldsBins reloads it.
        this.customer = Customer.load();
        this.paymentCardToDelete = paymentCardToDelete;
        this.isFromCardListFragment = isFromCardListFragment;
        this.apiCustomerAddressService = new ApiCustomerAddressService();
        this.apiCustomersService = new ApiCustomersService();


        this.apiPaymentCardService = apiPaymentCardService;
        this.basket = Basket.load();

        // A single dialog instance is reused for every save attempt; each failure path dismisses
        // it so the form stays usable.
        loadingDialog = new Dialog(context);
        // Views must be bound before the following steps, since each of them touches these fields;
        // the address load comes last because its callback fills the spinner.
        findViews();
        setupOnClickListeners();
        setIncompleteInformation();
        setFalabella();
        setupEditTextListeners();
        getCustomerAddresses();
        checkBoxSaveCard.setText("Elegir como predeterminada");
    }

    private void setupOnClickListeners(){
        // OnSingleClickListener wraps the handler so the address sheet is opened by a single tap
        // handler.
        btnAgregarNuevaDireccion.setOnClickListener(new OnSingleClickListener(view -> {
            openNewAddressDialog();
        }));

        btnMostrarTutorialFalabella.setOnClickListener(view -> showTutorialFalabella(
                TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_NEW_CARD, false));

        imgFaq.setOnClickListener(view -> {
            Utils.showFaqCVV(view, basket.getUserConfig(customer));
        });
    }

    /**
     * With isAdded true, closing the tutorial continues the save through addPaymentCard, so
     * onAddPaymentCard can postpone saving until the user has seen it.
     */
    private void showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From proviene, boolean isAdded){
        tutorialFalabellaBottomSheetDialogFragment = null;
        tutorialFalabellaBottomSheetDialogFragment = TutorialFalabellaBottomSheetDialogFragment.newInstance(proviene);
        if (tutorialFalabellaBottomSheetDialogFragment.isAdded()) return;
        if(isAdded)
            tutorialFalabellaBottomSheetDialogFragment.setOnCloseDialogListener(() -> addPaymentCard());
        tutorialFalabellaBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "Tutorial Falabella");
    }

    private void getCustomerAddresses(){
        // Reloads the stored customer so a change of login state since construction is respected.
        Customer customer = Customer.load();
        // Guests have no remote address book; their locally kept addresses fill the spinner at
        // once.
        if (customer.isGuest()) {
            ArrayList<CustomerAddress> customerAddresses = customer.getAddresses();
            setupSpinnerDirecciones(customerAddresses);
            return;
        }
        // The spinner stays disabled while the request is in flight so no stale entry can be
        // picked.
        spinnerDireccion.setEnabled(false);
        apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
            @Override
            public void onSuccess(ArrayList<CustomerAddress> customerAddress) {
                // Iterates a copy and removes from the original, so taking out addresses with
                // incomplete information never changes the list being walked.
                ArrayList<CustomerAddress> addresses = new ArrayList<>();
                for (CustomerAddress address : customerAddress) {
                    addresses.add(address);
                }
                for (CustomerAddress address : addresses) {
                    if(address.hasIncompleteInformation()){
                        customerAddress.remove(address);
                    }
                }
                setupSpinnerDirecciones(customerAddress);
                spinnerDireccion.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                spinnerDireccion.setEnabled(false);
                // Failures after logout or without a context end silently; the spinner stays
                // disabled either way.
                if(context == null || !Customer.isLoggedIn()) {
                    return;
                }
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupSpinnerDirecciones(ArrayList<CustomerAddress> customerAddressArrayList) {
        if(context == null) {
            return;
        }
        // The preselected address is appended to the caller's list when no entry has its id, so
        // it can be chosen even when the fetched list lacks it. The loop below selects the first
        // entry with a matching id.
        if(customerAddressSelected != null && !containsAddress(customerAddressArrayList, customerAddressSelected))
            customerAddressArrayList.add(customerAddressSelected);

        ArrayAdapter<CustomerAddress> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(customerAddressArrayList);
        spinnerDireccion.setAdapter(adapter);

        spinnerDireccion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the list captured when the adapter was built, so positions match the
                // adapter entries, including an appended preselected address.
                customerAddressSelected = customerAddressArrayList.get(i);
                isAddressSelected = true;
                // Picking an address can complete the form, so the save button state is
                // recomputed.
                validationFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                isAddressSelected = false;
            }
        });

        // With nothing preselected the spinner keeps its default position.
        if (customerAddressSelected == null) {
            return;
        }

        for (int i = 0; i < customerAddressArrayList.size(); i++) {
            if (customerAddressSelected.getAddressId().equals(customerAddressArrayList.get(i).getAddressId())) {
                spinnerDireccion.setSelection(i);
                isAddressSelected = true;
                break;
            }
        }
    }

    /**
     * Matches by address id only, so a preselected address equal in id to a fetched one is not
     * added twice.
     */
    private boolean containsAddress(ArrayList<CustomerAddress> list, CustomerAddress address) {
        for (CustomerAddress item : list) {
            if (address.getAddressId().equals(item.getAddressId())) return true;
        }
        return false;
    }

    /**
     * When isFalabellaCard is set and the customer's checkout-add-card infographic flag is false,
     * the tutorial is shown and saving resumes only after it closes; otherwise saving starts at
     * once.
     */
    public void onAddPaymentCard(boolean tarjetaFalabellaSeleccionada){
        this.tarjetaFalabellaSeleccionada = tarjetaFalabellaSeleccionada;
        if(isFalabellaCard && !customer.getShowInfographicCheckoutAddCard()){
            showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_NEW_CARD, true);
            return;
        }
        addPaymentCard();
    }

    private void addPaymentCard(){
        // The loading dialog stays up through every later asynchronous step; each success or error
        // end dismisses it.
        Popups.loading(loadingDialog, "Guardando tarjeta...");
        Customer customer = Customer.load();
        // Registered customers already have a customer number, which buildRequest and
        // RemoveCardRequest read.
        if (!customer.isGuest()) {
            doSuccess();
            return;
        }
        if (customer.hasCustomerNo()) {
            doSuccess();
            return;
        }
        // A guest without a customer number gets one from the server first; on failure the save
        // stops with the server message.
        apiCustomersService.getGuestCustomerNo((success, message) -> {
            if (!success) {
                loadingDialog.dismiss();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            doSuccess();
        });
    }

    private void doSuccess(){
        // Replacing a card deletes the old one first; deletePaymentCard then continues with
        // doPaymentCard on success.
        if(paymentCardToDelete != null)
            deletePaymentCard(new RemoveCardRequest(Customer.load().getCustomerNo(), paymentCardToDelete.getPaymentCardToken()));
        else
            doPaymentCard();
    }

    /**
     * Sequence: build the request, ask for a capture context, turn the card data into a transient
     * token with FlexFragment, then send the request with that token through
     * addPaymentCard(AddCardRequest).
     */
    private void doPaymentCard(){
        AddCardRequest addCardRequest = buildRequest();
        // When validationFields has hidden the expiry field, fixed month and year strings are
        // passed instead of parsing the empty expiry text.
        CybersourceCard cybersourceCard = new CybersourceCard(addCardRequest,
                textInputMMAA.getVisibility() == View.GONE ? "10" : CreditCardUtils.getMonth(editMMAA.getText().toString()),
                textInputMMAA.getVisibility() == View.GONE ? "2050" : CreditCardUtils.getYear(editMMAA.getText().toString()),
                editCVV.getText().toString());

        apiPaymentCardService.getCaptureContext(new OnGetResponseListener<CaptureContextResponse>() {
            @Override
            public void onSuccess(CaptureContextResponse captureContextResponse) {
                // A missing or empty token ends the save with a generic message instead of
                // starting FlexFragment.
                if (captureContextResponse != null && captureContextResponse.getToken() != null && !captureContextResponse.getToken().isEmpty()) {
                    new FlexFragment(addCardRequest.getCardAccountNumber(), cybersourceCard.getCvv(), cybersourceCard.getMonth(), cybersourceCard.getYear(), new OnGetResponseListener<String>() {
                        @Override
                        public void onSuccess(String TransientToken) {
                            // The token is attached to the request built above, which still
                            // carries the account number, then the request is sent.
                            addCardRequest.setTransientTokenJwt(TransientToken);
                            addPaymentCard(addCardRequest);
                        }

                        @Override
                        public void onError(String message) {
                            ((Activity) context).runOnUiThread(() -> {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            });
                        }
                    }).requestCaptureContext(captureContextResponse.getToken());
                } else {
                    ((Activity) context).runOnUiThread(() -> {
                        Toast.makeText(context, "Ocurrió un error, inténtalo más tarde.", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    });
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }
        });
    }

    private void addPaymentCard(AddCardRequest addCardRequest) {
        apiPaymentCardService.addPaymentCard(addCardRequest, new OnGetResponseListener<PaymentCard>() {
            @Override
            public void onSuccess(PaymentCard addCardResponse) {
                // The dialog is dismissed before the checkout is updated and the listener is
                // called.
                loadingDialog.dismiss();
                if (checkoutData != null) {
                    checkoutData.selectPagoConTarjeta(addCardResponse, tarjetaFalabellaSeleccionada);
                    checkoutData.setBillingAddress(customerAddressSelected);
                    checkoutData.saveCheckout();
                }
                // The listener is notified whether or not checkout data was set.
                onSaveCardListener.onSaveCard(addCardResponse);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    private void deletePaymentCard(RemoveCardRequest removeCardRequest){
        apiPaymentCardService.removeCard(removeCardRequest, new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 response) {
                // The add runs inside this success path, so a failed removal never leads to adding
                // the replacement.
                doPaymentCard();
                // Clearing the field means a later save adds a card without trying to remove the
                // old one again.
                paymentCardToDelete = null;
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Combines the stored customer, the selected billing address and the form fields into one
     * request; it needs customerAddressSelected non-null and at least eight digits in the card
     * number.
     */
    private AddCardRequest buildRequest(){
        Customer customer = Customer.load();
        AddCardRequest addCardRequest = new AddCardRequest();
        addCardRequest.setCustomerId(customer.getCustomerNo());
        addCardRequest.setBillToEmail(customer.getEmail());
        addCardRequest.setBillToFirstName(customer.getFirstName());
        // Last name is the two surnames joined by one space, e.g. "Pérez" and "López" become
        // "Pérez López".
        addCardRequest.setBillToLastName(String.format("%s %s", customer.getFatherName(), customer.getMotherName()));
        addCardRequest.setBillToCity(customerAddressSelected.getCity());
        addCardRequest.setBillToCountry(customerAddressSelected.getCountryCode());
        addCardRequest.setBillToPhoneNumber(customerAddressSelected.getPhone());
        addCardRequest.setBillToPostalCode(customerAddressSelected.getPostalCode());
        addCardRequest.setBillToState(customerAddressSelected.getStateCode());
        addCardRequest.setBillToStreet1(String.format("%s %s", customerAddressSelected.getCalle(), customerAddressSelected.getNumExt()));
        addCardRequest.setBillToStreet2(customerAddressSelected.getColonia());
        addCardRequest.setBillToExteriorNumber(customerAddressSelected.getNumExt());

        // Spaces inserted by the number formatter are removed, e.g. "1234 5678 9012 3456" becomes
        // "1234567890123456", giving BIN "12345678" and suffix "3456".
        String cardAccountNum = editNumeroTarjeta.getText().toString().replace(" ", "");
        addCardRequest.setCardSaveCard(true);
        addCardRequest.setCardAccountNumber(cardAccountNum);
        addCardRequest.setCardType(CreditCardUtils.getCardTypeString(cardAccountNum));
        addCardRequest.setBinCard(cardAccountNum.substring(0, 8));
        addCardRequest.setSuffix(cardAccountNum.substring(cardAccountNum.length() - 4));

        // The default-card checkbox is labelled by the constructor, and its state decides whether
        // the new card becomes the default.
        addCardRequest.setSetAsdefault(checkBoxSaveCard.isChecked());
        addCardRequest.setSaveCvvRequired(checkBoxSaveCardCVV.isChecked());
        addCardRequest.setMerchantReferenceCode(customer.getEmail());
        // The expiry fields are parsed from the expiry text here, unlike the hidden-field fallback
        // used for CybersourceCard.
        addCardRequest.setExpirationMonth(CreditCardUtils.getMonth(editMMAA.getText().toString()));
        addCardRequest.setExpirationYear(CreditCardUtils.getYear(editMMAA.getText().toString()));
        return addCardRequest;
    }

    private void findViews() {
        areaInformacionTarjetaFields = viewRoot.findViewById(R.id.areaInformacionTarjetaFields);

        textInputNumTarjeta = viewRoot.findViewById(R.id.textInputNumTarjeta);
        editNumeroTarjeta = viewRoot.findViewById(R.id.editNumeroTarjeta);
        textInputNombreTarjeta = viewRoot.findViewById(R.id.textInputNombreTarjeta);
        editNombreTarjeta = viewRoot.findViewById(R.id.editNombreTarjeta);
        textInputMMAA = viewRoot.findViewById(R.id.textInputMMAA);
        editMMAA = viewRoot.findViewById(R.id.editMMAA);
        // Number-only input is set in code for expiry and card number, so the "/" and spaces come
        // only from the text watchers.
        editMMAA.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputCVV = viewRoot.findViewById(R.id.textInputCVV);
        editCVV = viewRoot.findViewById(R.id.editCVV);
        checkBoxSaveCard = viewRoot.findViewById(R.id.checkBoxSaveCard);
        areaBillingAddress = viewRoot.findViewById(R.id.areaBillingAddress);
        spinnerDireccion = viewRoot.findViewById(R.id.spinnerDireccion);
        btnAgregarNuevaDireccion = viewRoot.findViewById(R.id.btnAgregarNuevaDireccion);
        editNumeroTarjeta.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtCardNumber = viewRoot.findViewById(R.id.txtCardNumber);
        txtNameCard = viewRoot.findViewById(R.id.txtNameCard);
        txtDateCard = viewRoot.findViewById(R.id.txtDateCard);
        imgCard = viewRoot.findViewById(R.id.imgCard);
        btnMostrarTutorialFalabella = viewRoot.findViewById(R.id.btnMostrarTutorialFalabella);
        btnIncompleteInformation = viewRoot.findViewById(R.id.btnIncompleteInformation);
        viewTarjetaOmonelError = viewRoot.findViewById(R.id.viewTarjetaOmonelError);
        checkBoxSaveCardCVV = viewRoot.findViewById(R.id.checkBoxSaveCardCVV);
        imgFaq = viewRoot.findViewById(R.id.imgFaq);
    }

    /**
     * isFalabellaCard switches the preview's text colour and image and shows the tutorial button
     * only in that mode.
     */
    private void setFalabella(){
        txtCardNumber.setTextColor(isFalabellaCard ? context.getResources().getColor(R.color.textColorCheckout) : context.getResources().getColor(R.color.white));
        txtNameCard.setTextColor(isFalabellaCard ? context.getResources().getColor(R.color.textColorCheckout) : context.getResources().getColor(R.color.white));
        txtDateCard.setTextColor(isFalabellaCard ? context.getResources().getColor(R.color.textColorCheckout) : context.getResources().getColor(R.color.white));
        imgCard.setImageResource(isFalabellaCard ? R.drawable.ic_add_card_checkout_falabella : R.drawable.ic_add_card_checkout_v3);
        btnMostrarTutorialFalabella.setVisibility(isFalabellaCard ? View.VISIBLE : View.GONE);
    }

    /**
     * The incomplete-information notice is shown only when the form replaces an existing card.
     */
    private void setIncompleteInformation(){
        btnIncompleteInformation.setVisibility(paymentCardToDelete != null ? View.VISIBLE : View.GONE);
    }

    private void openNewAddressDialog() {
        // The newer address sheet opens only with fine location permission and an enabled GPS or
        // network provider; every other case falls back to AddAddressCheckoutBottomSheetFragment
        // with empty arguments.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                NewAddressCheckoutBottomSheetDialogFragment bottomSheetDialogNewAddress = NewAddressCheckoutBottomSheetDialogFragment.newInstance(context, true);
                bottomSheetDialogNewAddress.setCancelable(true);
                bottomSheetDialogNewAddress.show(((BaseActivity) context).getSupportFragmentManager(), "layout_new_view_address_bottom_sheet_dialog_fragment");
            } else {
                AddAddressCheckoutBottomSheetFragment bottomSheetDialogAddressOld = AddAddressCheckoutBottomSheetFragment.newInstance("", true, "");
                bottomSheetDialogAddressOld.setCancelable(true);
                bottomSheetDialogAddressOld.show(((BaseActivity) context).getSupportFragmentManager(), "addAddress");
            }
        } else {
            AddAddressCheckoutBottomSheetFragment bottomSheetDialogAddressOld = AddAddressCheckoutBottomSheetFragment.newInstance("", true, "");
            bottomSheetDialogAddressOld.setCancelable(true);
            bottomSheetDialogAddressOld.show(((BaseActivity) context).getSupportFragmentManager(), "addAddress");
        }
    }

    private void setupEditTextListeners() {
        editNumeroTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the number clears its error and empties expiry and CVV, so those
                // must be entered again after the number changes; this also runs for the
                // formatter's own setText.
                textInputNumTarjeta.setError(null);
                editMMAA.setText("");
                editCVV.setText("");
                // A non-zero before count means characters were removed, which tells
                // afterTextChanged to strip a separator instead of adding one.
                isDelete = before != 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewTarjetaOmonelError.setVisibility(View.GONE);
                String str = s.toString();
                int len = str.length();
                StringBuilder builder = new StringBuilder();
                builder.append(str);
                // Groups the card number in blocks of four separated by a space
                if (len > 0 && len % 5 == 0) {
                    if (isDelete) {
                        builder.deleteCharAt(len - 1);
                    } else {
                        builder.insert(len - 1, " ");
                    }
                    // setText runs this watcher again on the reformatted text; the new length is
                    // no longer a multiple of five, so it does not loop.
                    editNumeroTarjeta.setText(builder);
                    editNumeroTarjeta.setSelection(editNumeroTarjeta.getText().length());
                }
                // Seven characters are six digits plus one space, the prefix checked against the
                // BIN lists.
                if (len == 7) {
                    validationFieldsBins(editNumeroTarjeta.getText().toString());
                } else if (len > 14) {
                    validationFields();
                }
            }
        });

        editNumeroTarjeta.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Leaving the field refreshes the validation and shows an error when the flag
                // passed in is false.
                validationOnFocus(isNumberComplete, textInputNumTarjeta, "Número de tarjeta no válido");
            }
        });

        editMMAA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same delete detection as the card number, used to add or strip the "/"
                // separator.
                textInputMMAA.setError(null);
                if (before == 0) {
                    isDeleteMMAA = false;
                } else {
                    isDeleteMMAA = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int len = str.length();
                StringBuilder builder = new StringBuilder();
                builder.append(str);
                // Typing "122" inserts "/" at index 2 to give "12/2"; deleting back to "12/"
                // removes the slash to leave "12".
                if (len > 0 && len == 3) {
                    if (isDeleteMMAA) {
                        builder.deleteCharAt(len - 1);
                    } else {
                        builder.insert(len - 1, "/");
                    }
                    editMMAA.setText(builder);
                    editMMAA.setSelection(editMMAA.getText().length());
                }
                // Five characters such as "12/26" complete month and year, so the form is
                // validated.
                if (len == 5) {
                    validationFields();
                }
            }
        });

        editMMAA.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validationOnFocus(isMMAAComplete, textInputMMAA, "Fecha no válida");
            }
        });

        editNombreTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputNombreTarjeta.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name has no formatting; each change revalidates so the preview shows the
                // typed name.
                validationFields();
            }
        });

        editNombreTarjeta.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validationOnFocus(isNameComplete, textInputNombreTarjeta, "Completa este campo");
            }
        });

        editCVV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputCVV.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-digit is stripped; the setText triggers this watcher again with the
                // cleaned text, which then passes unchanged.
                String digitsOnly = s.toString().replaceAll("\\D", "");

                if (!s.toString().equals(digitsOnly)) {
                    editCVV.setText(digitsOnly);
                    editCVV.setSelection(digitsOnly.length());
                }
                // Fewer than three characters can never form a valid code, so the save button is
                // turned off without full validation.
                if (s.toString().length()>2){
                    validationFields();
                }else{
                    onSaveCardListener.setupSavePaymentCardButton(false);
                }
            }
        });

        editCVV.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validationOnFocus(isCVVComplete, textInputCVV, "CVV/NIP no válido");
            }
        });
    }

    /**
     * Runs validationFields first, so the preview and save button reflect the current text before
     * the error is applied.
     */
    private void validationOnFocus(boolean field, TextInputLayout inputLayout, String message) {
        validationFields();
        if(!field){
            inputLayout.setError(message);
        }
    }

    /**
     * Takes the six-digit prefix from the formatted text and, for registered customers only, may
     * show a DialogBinesBBVAExtension; its boolean argument is true for a match in the Santander
     * list and false for the Bancomer list.
     */
    private void validationFieldsBins(String numeroTarjeta) {
        String cardNumber = numeroTarjeta.replace(" ", "");
        // Reloaded so infographic flags changed after construction are honoured.
        customer = Customer.load();
        if(!customer.isGuest()){
            CheckoutConfigPreferences preferences = basket.getConfigPreferencesUser();
            if (preferences.getSantanderBins().contains(cardNumber)) {
                // Each dialog is shown only while the matching infographic flag for this entry
                // point is false.
                if(isFromCardListFragment){
                    if(!customer.getC_showInfographicPaymentMethodSantander())
                        new DialogBinesBBVAExtension(context, apiCustomersService, true, isFromCardListFragment);
                }else{
                    if (!customer.getC_showInfographicCheckoutSantander()) {
                        new DialogBinesBBVAExtension(context, apiCustomersService, true, isFromCardListFragment);
                    }
                }
            }
            if (preferences.getBancomerBins().contains(cardNumber)) {
                if(isFromCardListFragment){
                    if(!customer.getC_showInfographicPaymentMethodBancomer())
                        new DialogBinesBBVAExtension(context, apiCustomersService, false, isFromCardListFragment);
                }else {
                    if (!customer.getC_showInfographicCheckoutBancomer())
                        new DialogBinesBBVAExtension(context, apiCustomersService, false, isFromCardListFragment);
                }
            }
        }
    }

    private void validationFields() {
        // Recomputes every field flag from the current text, updates the preview and the save
        // button, and sets the CVV length limit; it runs after most edits, so it must stay free of
        // side effects beyond the view state.
        boolean isEmpty = editNumeroTarjeta.getText().toString().isEmpty();
        String cardNumber = editNumeroTarjeta.getText().toString().replace(" ", "");
        boolean omonel = false;
        boolean amex = false;
        // Card type 5 is an Omonel card, type 4 takes a four-digit code
        if (cardNumber.length()>2){
            omonel = !isEmpty && CreditCardUtils.getCardType(cardNumber) == 5;
            amex = !isEmpty && CreditCardUtils.getCardType(cardNumber) == 4;
        }

        // The validity check runs on the digits with spaces removed.
        isNumberComplete = CreditCardUtils.isValid(editNumeroTarjeta.getText().toString().replace(" ", ""));
        isMMAAComplete = CreditCardUtils.isValidDate(editMMAA.getText().toString());
        isCVVComplete = CreditCardUtils.isValidCVV(editCVV.getText().toString());
        isNameComplete = editNombreTarjeta.getText().toString().trim().length() != 0;

        // For Omonel-type numbers the expiry field is hidden and the code field is labelled NIP.
        textInputMMAA.setVisibility(omonel ? View.GONE : View.VISIBLE);
        textInputCVV.setHint(omonel ? "NIP" : "CVV");
        editCVV.setHint(null);
        editCVV.setHint("");
        // When isFalabellaCard is set, a number whose getCardType is not 6 counts as incomplete,
        // even if CreditCardUtils.isValid accepted it.
        if (isNumberComplete && isFalabellaCard && CreditCardUtils.getCardType(cardNumber) != 6) {
            isNumberComplete = false;
        }
        txtNameCard.setText(editNombreTarjeta.getText().toString());
        // Until the number is complete the preview shows a zero placeholder instead of partial
        // digits.
        txtCardNumber.setText(isNumberComplete ? editNumeroTarjeta.getText().toString() : "0000 0000 0000 0000");
        txtDateCard.setText(isMMAAComplete ? editMMAA.getText().toString() : "MM/YYYY");

        // An Omonel-type number shows its notice and always keeps the save button off; otherwise
        // all five conditions must hold.
        if (omonel) {
            viewTarjetaOmonelError.setVisibility(View.VISIBLE);
            onSaveCardListener.setupSavePaymentCardButton(false);
        } else {
            viewTarjetaOmonelError.setVisibility(View.GONE);
            onSaveCardListener.setupSavePaymentCardButton(isNameComplete && isNumberComplete && isCVVComplete && isMMAAComplete && isAddressSelected);
        }

        // Code length is capped at four digits for types 4 and 5 and at three otherwise.
        if (omonel || amex) {
            editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            editCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }
    }

    /**
     * True when any input field has text or an address is chosen, so a host can tell whether
     * leaving would discard input.
     */
    public boolean hasFilledFields(){
        return !editNumeroTarjeta.getText().toString().isEmpty() || !editMMAA.getText().toString().isEmpty() || !editCVV.getText().toString().isEmpty() || !editNombreTarjeta.getText().toString().isEmpty() || customerAddressSelected != null;
    }

    /**
     * Callbacks to the host: onSaveCard receives the saved card, and setupSavePaymentCardButton is
     * driven by validation and the CVV watcher.
     */
    public interface OnSaveCardListener {
        void onSaveCard(PaymentCard card);

        boolean hasSelectedCard();

        void setupSavePaymentCardButton(boolean isEnabled);
    }
}
