/*
 * Screen that links a loyalty card to the signed-in customer by checking the card number and NIP
 * with the remote service. onActivityCreated sets up the host activity's bar and creates the
 * service and a loading dialog. It then looks up the views and attaches the watchers and click
 * handlers, in that order, because the handlers read the fields that findViews fills. A tap on the
 * link button checks both inputs with esCorrecto, shows the loading dialog and sends a
 * VerifyNIPRequest; success opens a non-cancelable confirmation sheet, while an error shows the
 * message as a toast. Pending requests are cancelled when the fragment is destroyed or detached.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.credit_card_utils.CreditCardUtils;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.ApiTarjetaOmonelService;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPResponse;

public class VincularTarjetaOmonelFragment extends BaseFragment {

    private View view;
    private Button btnVincularTarjeta;
    /**
     * Host activity, cast in onActivityCreated; its fragment manager shows both bottom sheets, and
     * it is passed to the success sheet.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    private EditText editNumeroTarjetaOmonel;
    private TextInputLayout textInputNumeroTarjetaOmonel;
    private EditText editNumeroNIP;
    private TextInputLayout textInputNIP;
    private ImageView btnUbicarNumeroTarjetaOmonel;
    /**
     * Created in onActivityCreated with the fragment's context; onDestroy and onDetach call its
     * cancelRequest.
     */
    private ApiTarjetaOmonelService apiTarjetaOmonelService;
    /**
     * One loading dialog reused for every link attempt; Popups.loading shows it, and both
     * callbacks and onDestroy dismiss it.
     */
    private Dialog dialog;

    public VincularTarjetaOmonelFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field because findViews looks up children from it rather
        // than from getView().
        view = inflater.inflate(R.layout.fragment_vincular_tarjeta_omonel_v3, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called on this fragment.
        setHasOptionsMenu(true);

        // Each guard returns before any setup and leaves the fields null; the null checks in
        // onDestroy and onDetach allow for that.
        if(getActivity() == null) return;
        if(getView() == null) return;
        if (getContext() == null) return;

        bottomNavigationActivity = ((BottomNavigationActivity)getActivity());

        if(bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Vincular tarjeta");
        }

        apiTarjetaOmonelService = new ApiTarjetaOmonelService(getContext());
        dialog = new Dialog(getContext());

        // findViews must run first, since the watcher and click setup below dereference the
        // widgets it assigns.
        findViews();
        initialStateViews();
        setOnTextChangeListeners();
        setOnclickListeners();
    }

    private void findViews() {
        btnVincularTarjeta = view.findViewById(R.id.btnCambiarTarjeta);
        editNumeroTarjetaOmonel = view.findViewById(R.id.editNumeroTarjetaOmonel);
        textInputNumeroTarjetaOmonel = view.findViewById(R.id.textInputNumeroTarjetaOmonel);
        editNumeroNIP = view.findViewById(R.id.editNumeroNIP);
        textInputNIP = view.findViewById(R.id.textInputNIP);
        btnUbicarNumeroTarjetaOmonel = view.findViewById(R.id.btnUbicarNumeroTarjetaOmonel);
    }

    private void initialStateViews() {
    }

    private void setOnclickListeners() {
        btnVincularTarjeta.setOnClickListener(view -> {
            // The customer is loaded at tap time, so the request carries the customer number
            // stored when the button is pressed.
            Customer customer = Customer.load();
            // The checks run left to right and stop at the first failure, so an empty card number
            // shows its error and the NIP field is not checked yet.
            if (esCorrecto(editNumeroTarjetaOmonel, textInputNumeroTarjetaOmonel)
                    && esCorrecto(editNumeroNIP, textInputNIP)) {
                Popups.loading(dialog, "");
                // The card number and NIP are sent as typed, without the trim that esCorrecto
                // applies before checking.
                VerifyNIPRequest request = new VerifyNIPRequest(
                        LoyaltyAccountRequest.VERIFY_NIP,
                        customer.getCustomerNo(),
                        editNumeroTarjetaOmonel.getText().toString(),
                        editNumeroNIP.getText().toString()
                );
                // The listener runs one of two callbacks, and each dismisses the loading dialog
                // before doing anything else.
                apiTarjetaOmonelService.vincularTarjetaOmonel(request, "", new OnGetResponseListener<VerifyNIPResponse>() {
                    @Override
                    public void onSuccess(VerifyNIPResponse response) {
                        dialog.dismiss();
                        TarjetaVinculadaBottomSheetDialogFragment tarjetaVinculadaBottomSheetDialogFragment = TarjetaVinculadaBottomSheetDialogFragment.newInstance(bottomNavigationActivity);
                        tarjetaVinculadaBottomSheetDialogFragment.setCancelable(false);
                        FragmentTransaction transaction = bottomNavigationActivity.getSupportFragmentManager().beginTransaction();
                        // commitAllowingStateLoss lets the commit go through even if the response
                        // arrives after the activity has saved its state.
                        transaction.add(tarjetaVinculadaBottomSheetDialogFragment, "popup_tarjeta_vinculada_success");
                        transaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        // The callback can arrive after the fragment has detached, when
                        // getContext() is null; in that case, or with a null message, nothing is
                        // shown.
                        if (getContext() == null || message == null) return;
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // A failed check hides the locate-number button; typing into the card field shows
                // it again.
                btnUbicarNumeroTarjetaOmonel.setVisibility(View.GONE);
                return;
            }
        });

        btnUbicarNumeroTarjetaOmonel.setOnClickListener(view -> {
            UbicarNumeroTarjetaOmonelBottomSheetDialogFragment ubicarNumeroTarjetaOmonelBottomSheetDialogFragment = UbicarNumeroTarjetaOmonelBottomSheetDialogFragment.newInstance();
            ubicarNumeroTarjetaOmonelBottomSheetDialogFragment.setCancelable(true);
            // This sheet is cancelable, unlike the success sheet, so the user can close the help
            // and return to the form.
            ubicarNumeroTarjetaOmonelBottomSheetDialogFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "popup_ubicar_numero_tarjeta");
        });
    }

    private void setOnTextChangeListeners() {

        editNumeroTarjetaOmonel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error as soon as the text changes, so an empty-field message from
                // esCorrecto goes away on the first keystroke.
                textInputNumeroTarjetaOmonel.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field neither runs the digit check nor
                // restores the button.
                if (editable.toString().isEmpty()) return;
                CommonFieldsValidations.validarSoloNumeros(editNumeroTarjetaOmonel, editable);
                // Restores the button that a failed link attempt hid.
                if (btnUbicarNumeroTarjetaOmonel.getVisibility() == View.GONE)
                    btnUbicarNumeroTarjetaOmonel.setVisibility(View.VISIBLE);
            }
        });


        // Same handling as the card field, except that it does not restore the locate button.
        editNumeroNIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputNIP.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) return;
                CommonFieldsValidations.validarSoloNumeros(editNumeroNIP, editable);
            }
        });
    }

    /**
     * Returns false for an empty value after trim, setting the error on the input layout. It also
     * returns false, with a toast, for a value longer than 4 characters whose
     * CreditCardUtils.getCardType is not 5. A value of 1 to 4 characters passes on length alone:
     * "1234" is accepted, while a 16-digit number passes only if getCardType returns 5.
     */
    private boolean esCorrecto(EditText edit, TextInputLayout inputLayout) {
        String number = edit.getText().toString().trim();
        if (number.length() == 0) {
            inputLayout.setError("No puedes dejar el campo vacío");
            return false;
        } else if (number.length() > 4 && CreditCardUtils.getCardType(number) != 5) {
            Toast.makeText(getContext(), "Formato de tarjeta Omonel incorrecto", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels any link request still in flight and dismisses the loading dialog so that it
        // does not outlive the screen.
        if(apiTarjetaOmonelService != null) apiTarjetaOmonelService.cancelRequest();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels again on detach, for the case where the fragment leaves its activity.
        if(apiTarjetaOmonelService != null) apiTarjetaOmonelService.cancelRequest();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();//para evitar que cargue menu opciones
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a card-save request from the stored customer and the typed card number with its
     * spaces removed. The number needs at least 8 digits: "1234567890123456" gives bin "12345678"
     * and suffix "3456", and a shorter number makes substring throw.
     */
    private AddCardRequest buildRequest() {
        Customer customer = Customer.load();
        AddCardRequest addCardRequest = new AddCardRequest();
        addCardRequest.setCustomerId(customer.getCustomerNo());
        addCardRequest.setBillToEmail(customer.getEmail());
        addCardRequest.setBillToFirstName(customer.getFirstName());
        //Para concatenar el apellido paterno y materno usar un espacio en blanco
        addCardRequest.setBillToLastName(String.format("%s %s", customer.getFatherName(), customer.getMotherName()));
        // Numero de tarjeta sin espacios en blanco
        String cardNumber = editNumeroTarjetaOmonel.getText().toString().replace(" ", "");
        addCardRequest.setCardSaveCard(true);
        addCardRequest.setCardAccountNumber(cardNumber);
        addCardRequest.setCardType(CreditCardUtils.getCardTypeString(cardNumber));
        addCardRequest.setBinCard(cardNumber.substring(0, 8));
        addCardRequest.setSuffix(cardNumber.substring(cardNumber.length() - 4));
        // The saved card is not made the default, and the customer's email also serves as the
        // merchant reference code.
        addCardRequest.setSetAsdefault(false);
        addCardRequest.setMerchantReferenceCode(customer.getEmail());
        return addCardRequest;
    }
}
