/*
 * Lets the signed-in customer link a card by entering its number and NIP, then sends both to the
 * card service. Setup happens in onActivityCreated. It takes the host activity, creates the two
 * API services and the loading dialog, then looks up views and attaches listeners in that order,
 * because the listeners use the fields the lookup fills. Pressing the link button checks both
 * fields with esCorrecto; if they pass, a loading dialog opens and addPaymentCard sends a
 * VerifyNIPRequest. Its callbacks close the dialog and show either a success sheet or a toast.
 * onDestroy cancels any pending request and closes the dialog.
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
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.ApiTarjetaOmonelService;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPResponse;

public class CambiarTarjetaOmonelFragment extends BaseFragment {

	/**
	 * Host activity, cast in onActivityCreated; it sets the title and status bar and supplies the
	 * fragment manager for both bottom sheets.
	 */
	private BottomNavigationActivity bottomNavigationActivity;
	private Button btnCancelar, btnCambiarTarjeta;
	private EditText editNumeroNIP, editNumeroTarjetaOmonel;
	private TextInputLayout textInputNIP, textInputNumeroTarjetaOmonel;
	/**
	 * Root view inflated in onCreateView; findViews reads from it, so it must be set before
	 * onActivityCreated runs.
	 */
	private View view;
	private ApiTarjetaOmonelService apiTarjetaOmonelService;
	private ApiPaymentCardService apiPaymentCardService;
	/**
	 * Loading dialog shown while the link request runs; both response callbacks and onDestroy
	 * dismiss it.
	 */
	private Dialog dialog;
	private ImageView btnUbicarNumeroTarjetaOmonel;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_vincular_tarjeta_omonel_v3, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needed so that onCreateOptionsMenu below is called and can clear the menu.
		setHasOptionsMenu(true);
		// Each guard returns before the services, dialog and listeners are set up, which leaves
		// the screen with no click handling.
		if(getActivity()==null)
			return;
		if(getView()==null)
			return;
		if (getContext() == null)
			return;
		bottomNavigationActivity = (BottomNavigationActivity) getActivity();
		if (bottomNavigationActivity != null) {
			bottomNavigationActivity.showStatusBar();
			bottomNavigationActivity.hideBotonFlotante();
			bottomNavigationActivity.setCenterTitle("Vincular tarjeta");
		}
		// The services and the dialog are built from the context checked above.
		this.apiTarjetaOmonelService = new ApiTarjetaOmonelService(getContext());
		this.apiPaymentCardService = new ApiPaymentCardService(getContext());
		this.dialog = new Dialog(getContext());
		// Views must be found before the listeners that reference them are attached.
		findViews();
		setOnTextChangeListeners();
		setOnclickListeners();
	}

	private void findViews() {
		btnCambiarTarjeta               = view.findViewById(R.id.btnCambiarTarjeta);
		btnCancelar                     = view.findViewById(R.id.btnCancelar);
		editNumeroTarjetaOmonel         = view.findViewById(R.id.editNumeroTarjetaOmonel);
		textInputNumeroTarjetaOmonel    = view.findViewById(R.id.textInputNumeroTarjetaOmonel);
		textInputNIP                    = view.findViewById(R.id.textInputNIP);
		editNumeroNIP                   = view.findViewById(R.id.editNumeroNIP);
		btnUbicarNumeroTarjetaOmonel    = view.findViewById(R.id.btnUbicarNumeroTarjetaOmonel);
	}

	private void setOnclickListeners() {
		btnCambiarTarjeta.setOnClickListener(v -> {
			// Loaded before validation; its customer number fills the request.
			Customer customer = Customer.load();
			// The || short-circuits, so when the card field fails the NIP field is not checked and
			// shows no error of its own. A failure hides the locate button; typing a non-empty
			// card number shows it again.
			if (!esCorrecto(editNumeroTarjetaOmonel, textInputNumeroTarjetaOmonel) || !esCorrecto(editNumeroNIP, textInputNIP)) {
				btnUbicarNumeroTarjetaOmonel.setVisibility(View.GONE);
			} else {
				// The loading dialog stays open until one of addPaymentCard's callbacks dismisses
				// it.
				Popups.loading(dialog,"");
				addPaymentCard(new VerifyNIPRequest(LoyaltyAccountRequest.VERIFY_NIP,
												customer.getCustomerNo(),
												editNumeroTarjetaOmonel.getText().toString(),
												editNumeroNIP.getText().toString()), "");
			}
		});

		// Opens the sheet showing where the card number is found; setCancelable(true) lets the
		// user dismiss it.
		btnUbicarNumeroTarjetaOmonel.setOnClickListener(v -> {
			UbicarNumeroTarjetaOmonelBottomSheetDialogFragment ubicarNumeroTarjetaOmonelFragment = UbicarNumeroTarjetaOmonelBottomSheetDialogFragment.newInstance();
			ubicarNumeroTarjetaOmonelFragment.setCancelable(true);
			ubicarNumeroTarjetaOmonelFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "popup_ubicar_numero_tarjeta_cambiar_fragment");
		});
	}

	/**
	 * Both callbacks dismiss the loading dialog first. On success a non-cancelable sheet opens, so
	 * the user must act inside it to leave; on error the message from the service is shown as a
	 * long toast.
	 */
	private void addPaymentCard(final VerifyNIPRequest verifyNIPRequest, final String paymentCardId){
		this.apiTarjetaOmonelService.vincularTarjetaOmonel(verifyNIPRequest, paymentCardId, new OnGetResponseListener<VerifyNIPResponse>() {
			@Override
			public void onSuccess(VerifyNIPResponse result) {
				dialog.dismiss();
				final TarjetaVinculadaBottomSheetDialogFragment tarjetaVinculadaBottomSheetDialogFragment = TarjetaVinculadaBottomSheetDialogFragment.newInstance(bottomNavigationActivity);
				tarjetaVinculadaBottomSheetDialogFragment.setCancelable(false);
				tarjetaVinculadaBottomSheetDialogFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "popup_tarjeta_vinculada_success");
			}

			@Override
			public void onError(String message) {
				dialog.dismiss();
				Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Both watchers clear the field's inline error on every edit and, for non-empty text, pass the
	 * editable to validarSoloNumeros.
	 */
	private void setOnTextChangeListeners(){
		editNumeroTarjetaOmonel.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				textInputNumeroTarjetaOmonel.setError(null);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text returns early, so clearing the field does not bring back the locate
				// button.
				if(s.toString().isEmpty()) {
					return;
				}
				CommonFieldsValidations.validarSoloNumeros(editNumeroTarjetaOmonel, s);
				if (btnUbicarNumeroTarjetaOmonel.getVisibility() == View.GONE)
					btnUbicarNumeroTarjetaOmonel.setVisibility(View.VISIBLE);
			}
		});

		editNumeroNIP.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				textInputNIP.setError(null);
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().isEmpty()) {
					return;
				}
				CommonFieldsValidations.validarSoloNumeros(editNumeroNIP, s);

			}
		});
	}

	/**
	 * Returns false and sets an inline error when the trimmed text is blank. Text longer than 4
	 * characters must also give card type 5 from CreditCardUtils; otherwise a toast appears and
	 * false is returned. Text of 1 to 4 characters passes on length alone. Both fields use these
	 * rules, so a 4-digit NIP passes, while a 16-digit card number depends on getCardType.
	 */
	private boolean esCorrecto(EditText editText, TextInputLayout textInputLayout){
		boolean acepta = true;
		String texto = editText.getText().toString().trim();
		if(texto.length() == 0){
			textInputLayout.setError("No puedes dejar el campo vacío");
			acepta = false;
		}else if(texto.length() > 4){
			if(CreditCardUtils.getCardType(texto) != 5){
				Toast.makeText(getContext(), "Formato de tarjeta Omonel incorrecto", Toast.LENGTH_LONG).show();
				acepta = false;
			}
		}
		return acepta;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the cart badge stays hidden.
		bottomNavigationActivity.hideNavBarCartCount();
	}

	@Override
	public void onDestroy() {
		// Cancels the pending request and dismisses a showing loading dialog before the fragment
		// is torn down.
		if (apiTarjetaOmonelService!=null)
			this.apiTarjetaOmonelService.cancelRequest();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu removes the host activity's items while this screen is shown.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Builds a card request from the stored customer and the typed card number.
	 */
	private AddCardRequest buildRequest() {
		final Customer customer = Customer.load();
		AddCardRequest addCardRequest = new AddCardRequest();
		addCardRequest.setCustomerId(customer.getCustomerNo());
		addCardRequest.setBillToEmail(customer.getEmail());
		addCardRequest.setBillToFirstName(customer.getFirstName());
		// The last name joins father and mother names with one space, e.g. "X" and "Y" give "X Y".
		addCardRequest.setBillToLastName(String.format("%s %s", customer.getFatherName(), customer.getMotherName()));

		String number = editNumeroTarjetaOmonel.getText().toString().replace(" ","");
		addCardRequest.setCardSaveCard(true);
		addCardRequest.setCardAccountNumber(number);
		addCardRequest.setCardType(CreditCardUtils.getCardTypeString(number));

		// Spaces are removed first; the BIN is the first 8 characters and the suffix the last 4.
		// For example, "1234 5678 1234 5678" gives BIN 12345678 and suffix 5678. Fewer than 8
		// characters makes substring throw.
		addCardRequest.setBinCard(number.substring(0, 8));
		addCardRequest.setSuffix(number.substring(number.length()-4));
		addCardRequest.setSetAsdefault(false);

		addCardRequest.setMerchantReferenceCode(customer.getEmail());

		return addCardRequest;
	}
}
