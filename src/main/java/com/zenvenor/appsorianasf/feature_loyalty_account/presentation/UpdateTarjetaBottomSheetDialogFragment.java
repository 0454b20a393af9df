/*
 * Lets the user enter a card number and a ticket number, typed or scanned, and link that card to
 * the stored customer. Text watchers keep the link button enabled only while both fields have the
 * required lengths; a tap builds a LinkZenvenorYaRequest from the customer loaded in onCreateView,
 * chooses a flow string from caseForUpdate, and calls the service. Callers set caseForUpdate and
 * the card list through setters before showing the sheet, and the host activity must be a
 * BottomNavigationActivity. On success it sets flags in Local, closes the sheet and notifies the
 * listener.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_profile.presentation.EscanerQRTicketActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.HelpCardCardBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;

import java.util.ArrayList;

public class UpdateTarjetaBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private EditText editNumTarjeta, editNumTicket;
    private TextInputLayout textInputEditTarjeta;
    private TextInputLayout textInputEditTicket;
    /**
     * Shared by both watchers: beforeTextChanged stores the text before an edit so that
     * afterTextChanged of the same field can compare lengths.
     */
    private String oldText;
    /**
     * Set only by the listener constructor. getInstance returns this static reference.
     */
    private static UpdateTarjetaBottomSheetDialogFragment updateTarjetaBottomSheetDialogFragment;
    private BottomNavigationActivity bottomNavigationActivity;
    private OnUpdateTarjetaListener onUpdateTarjetaListener;
    private Button btnVincular;
    private Customer customer;
    private ApiZenvenorYaService apiZenvenorYaService;
    /**
     * Defaults to "", which maps to the "FisicaAFisica" flow; it must stay non-null because
     * vincularTarjetaLealtad calls equals and switch on it.
     */
    private String caseForUpdate = "";

    private LinearLayout linearEscanear;
    private String previousView;

    private ArrayList<ZenvenorYaCard> zenvenorYaCards;

    private ActivityResultLauncher<Intent> resultLauncherBarcode;
    /**
     * Loading popup created anew for each link attempt and closed in both service callbacks.
     */
    Dialog dialog;

    public static UpdateTarjetaBottomSheetDialogFragment getInstance() {
        return updateTarjetaBottomSheetDialogFragment;
    }

    /**
     * The system recreates fragments through this constructor, so a recreated sheet has no
     * listener.
     */
    public UpdateTarjetaBottomSheetDialogFragment() {
    }

    public UpdateTarjetaBottomSheetDialogFragment(UpdateTarjetaBottomSheetDialogFragment.OnUpdateTarjetaListener onUpdateTarjetaListener) {
        this.updateTarjetaBottomSheetDialogFragment = this;
        this.onUpdateTarjetaListener = onUpdateTarjetaListener;
    }

    public static UpdateTarjetaBottomSheetDialogFragment newInstance(OnUpdateTarjetaListener onUpdateTarjetaListener) {
        return new UpdateTarjetaBottomSheetDialogFragment(onUpdateTarjetaListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. A returned barcode is written into the ticket field, which fires its watcher and
        // re-runs validation.
        resultLauncherBarcode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String barcode = result.getData().getStringExtra("barcode");
                editNumTicket.setText(barcode);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_reemplazar_tarjeta_recompensas_bottom_sheet_dialog_fragment, container, false);
        findViews(v);
        setOnclickListeners();
        // The cast throws ClassCastException if the sheet is shown from any other activity.
        bottomNavigationActivity = ((BottomNavigationActivity) UpdateTarjetaBottomSheetDialogFragment.this.getActivity());
        // The setting applies to the host activity's window, not to the sheet's own dialog.
        bottomNavigationActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Loaded once here; the link request later reads names, number, token and contact fields
        // from this object.
        customer = Customer.load();
        apiZenvenorYaService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiZenvenorYaService();

        Local.save("cerrarUpdateTarjetaBottom", false);

        return v;
    }


    public String getCaseForUpdate() {
        return this.caseForUpdate;
    }
    public void setCaseForUpdate(String caseForUpdate) {
        this.caseForUpdate = caseForUpdate;
    }
    public void setZenvenorYaCards(ArrayList<ZenvenorYaCard> zenvenorYaCards) {
        this.zenvenorYaCards = zenvenorYaCards;
    }
    public void setPreviousView(String previousView) {
        this.previousView = previousView;
    }

    /**
     * Called after a successful link, once dismiss has been called on the sheet.
     */
    public interface OnUpdateTarjetaListener {
        void OnUpdateTarjeta();
    }

    private void findViews(View v) {
        editNumTarjeta = v.findViewById(R.id.editNumTarjeta);
        // Numeric keyboard; the watchers below still filter the content through
        // CommonFieldsValidations.
        editNumTarjeta.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputEditTarjeta = v.findViewById(R.id.textInputEditTarjeta);
        editNumTicket = v.findViewById(R.id.editNumTicket);
        editNumTicket.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnVincular = v.findViewById(R.id.btnVincular);
        linearEscanear = v.findViewById(R.id.linearEscanear);
        registerForContextMenu(editNumTarjeta);
        registerForContextMenu(editNumTicket);
        textInputEditTicket = v.findViewById(R.id.textInputEditTicket);
    }

    private void setOnclickListeners() {
        editNumTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTarjeta.setError(null);
                validateBottomVincular();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After filtering, an unchanged length only re-validates, a longer text gets a
                // separator inserted, and a shorter one has it removed.
                CommonFieldsValidations.validarSoloNumerosTarjetaRecompensa(editNumTarjeta, s);
                if (oldText.length() == s.length()) {
                    validateBottomVincular();
                } else {
                    if (oldText.length() < s.length()) {
                        CommonFieldsValidations.lineSeparator(editNumTarjeta);
                    } else {
                        CommonFieldsValidations.removeSeparator(editNumTarjeta);
                    }
                }
            }
        });
        editNumTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTicket.setError(null);
                validateBottomVincular();
            }

            @Override
            public void afterTextChanged(Editable s) {
                CommonFieldsValidations.validarSoloNumerosTarjetaRecompensa(editNumTicket, s);
                // The ticket field gets no separators; a shrink skips the extra check here because
                // onTextChanged has already validated.
                if (oldText.length() == s.length()) {
                    validateBottomVincular();
                } else {
                    if (oldText.length() < s.length()) {
                        validateBottomVincular();
                    }
                }
            }
        });

        textInputEditTicket.setEndIconOnClickListener(this::showHelpClick);
        textInputEditTarjeta.setEndIconOnClickListener(this::showHelpCards);

        // Launches the scanner for a result, and the barcode arrives through
        // resultLauncherBarcode; a flag is stored in Local first.
        linearEscanear.setOnClickListener(view -> {
            Intent intent = new Intent(bottomNavigationActivity, EscanerQRTicketActivity.class);
            Local.save("updateTarjetaBSDF", true);

            resultLauncherBarcode.launch(intent);
        });
        // Sets the initial button state; with both fields empty it starts disabled.
        validateBottomVincular();
    }

    private void validateBottomVincular() {
        // Lengths include any '-' separators, which are stripped only when sending: a ticket of
        // exactly 20 characters and a card of exactly 19 enable the button, while 18 or 20 card
        // characters keep it gray.
        if (!editNumTicket.getText().toString().isEmpty() && editNumTicket.getText().toString().length() == 20 &&
                !editNumTarjeta.getText().toString().isEmpty() && editNumTarjeta.getText().toString().length() == 19) {
            btnVincular.setEnabled(true);
            btnVincular.setBackgroundResource(R.drawable.circle_button_red);
            btnVincular.setTextColor(getResources().getColor(R.color.white));
            // A new single-click listener is set on each passing check; the Local flag is read
            // when the button is tapped, not when the listener is set.
            btnVincular.setOnClickListener(new OnSingleClickListener(
                    view -> vincularTarjetaLealtad(Local.getBool("vincular_tarjeta_lealtad"))
            ));
        } else {
            // The old listener stays attached, but a disabled button does not deliver clicks.
            btnVincular.setEnabled(false);
            btnVincular.setBackgroundResource(R.drawable.circle_button_gray);
            btnVincular.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void vincularTarjetaLealtad(boolean vincular) {
        dialog = new Dialog(getContext());
        Popups.loading(dialog, "Cerrando sesión...");
        // Removes every '-', so "1234-5678" is sent as "12345678"; the ticket is cleaned the same
        // way.
        String card = editNumTarjeta.getText().toString().replaceAll("-", "");
        String ticket = editNumTicket.getText().toString().replaceAll("-", "");
        LinkZenvenorYaRequest request = new LinkZenvenorYaRequest();

        // The last argument is true only when caseForUpdate is exactly "Expired"; the null fills
        // the slot between getMotherName and getC_syCp.
        request.buildPhysicalRequest(
                this.customer.getCustomerNo(),
                card,
                ticket,
                this.customer.getLoyaltyCardToken(),
                this.customer.getFirstName(),
                this.customer.getFatherName(),
                this.customer.getMotherName(),
                null,
                this.customer.getC_syCp(),
                this.customer.getC_syPhone(),
                this.customer.getC_birthdate(),
                this.caseForUpdate.equals("Expired")
        );
        // For example "Digital" gives "DigitalAFisica", "Expired" gives "ExpiradoAFisica", and ""
        // or any other value gives "FisicaAFisica".
        String updateFlow = getUpdateFlow(this.caseForUpdate);

        // The cleaned card goes both inside the request and as its own argument, together with the
        // flow string.
        apiZenvenorYaService.linkPhysicalZenvenorYa(request, card,updateFlow, new OnGetResponseListener<LinkZenvenorYaResponse>() {
            @Override
            public void onSuccess(LinkZenvenorYaResponse response) {
                // Both Local flags are saved before the listener fires, so the listener can
                // already read "reload" and "reemplazarTarjeta" as true.
                dialog.dismiss();
                Local.save("reload", true);
                bottomNavigationActivity.qrEnable();
                dismiss();
                Local.save("reemplazarTarjeta", true);
                // Calls the listener of this instance, if one was given.
                if (onUpdateTarjetaListener != null) {
                    onUpdateTarjetaListener.OnUpdateTarjeta();
                }
            }

            @Override
            public void onError(String message) {
                dismiss();
                dialog.dismiss();
                // Any message containing "10" counts, for example "(10) ..." or "110"; the cleaned
                // card is then kept under "tarjeta_cliente_temp" and no toast appears. The sheet
                // and the loading popup close in either branch.
                if (message.contains("10")) {
                    Local.save("tarjeta_cliente_temp", card);
                } else {
                    Toast.makeText(bottomNavigationActivity, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private String getUpdateFlow(String caseForUpdate) {
        switch (caseForUpdate) {
            case "Digital":
                return "DigitalAFisica";
            case "Expired":
                return "ExpiradoAFisica";
            default:
                return "FisicaAFisica";
        }

    }

    /**
     * Builds a LoyaltyAccountRequest from the stored customer's id, number, token, names and email
     * plus the given ticket and card; the ticket comes before the card in the argument order.
     */
    private LoyaltyAccountRequest buildRequest(String card, String ticket) {
        LoyaltyAccountRequest request = new LoyaltyAccountRequest();
        request.buildVincularReponerTarjeta(
                this.customer.getCustomerId(),
                this.customer.getCustomerNo(),
                this.customer.getLoyaltyCardToken(),
                ticket,
                card,
                this.customer.getFirstName(),
                this.customer.getFatherName(),
                this.customer.getMotherName(),
                this.customer.getEmail());
        return request;
    }

    public void showHelpClick(View view) {
        // Closes the sheet returned by HelpLoyaltyCardBottomSheetDialogFragment.getInstance, if
        // any, before showing a new one.
        if (HelpLoyaltyCardBottomSheetDialogFragment.getInstance() != null) {
            HelpLoyaltyCardBottomSheetDialogFragment.getInstance().dismiss();
        }
        HelpLoyaltyCardBottomSheetDialogFragment helpLoyaltyCardBottomSheetDialogFragment = HelpLoyaltyCardBottomSheetDialogFragment.newInstance(getContext());
        helpLoyaltyCardBottomSheetDialogFragment.setCancelable(true);
        helpLoyaltyCardBottomSheetDialogFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "layout_help_loyalty_card_bottom_sheet_dialog");
    }

    public void showHelpCards(View view) {

        // Unlike showHelpClick, this does not close an earlier help sheet first.
        HelpCardCardBottomSheetDialogFragment helpCardCardBottomSheetDialogFragment = HelpCardCardBottomSheetDialogFragment.newInstance(getContext());
        helpCardCardBottomSheetDialogFragment.setCancelable(true);
        // Passes the list given to setZenvenorYaCards, which is null if that setter was never
        // called.
        helpCardCardBottomSheetDialogFragment.setZenvenorYaCards(zenvenorYaCards);

        helpCardCardBottomSheetDialogFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "layout_help_card_bottom_sheet_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
