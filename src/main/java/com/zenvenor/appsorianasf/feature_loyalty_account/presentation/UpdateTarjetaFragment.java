/*
 * Runs a two-step screen where the user types a card number, then a ticket number that is either
 * typed or filled in from a scanner result, and submits both to link a physical card. Text
 * watchers format each field and enable btnNext only when the formatted text reaches its full
 * length. btnNext either moves to the ticket step or saves, depending on whether its own label
 * reads "Guardar". Saving shows a loading dialog, strips dashes and calls linkPhysicalZenvenorYa.
 * On success a sheet is shown, deferred to onResume if the fragment manager's state is saved, and
 * closing it writes flags to Local and navigates away.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_profile.presentation.EscanerQRTicketActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.HelpCardCardBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation.ZenvenorYaSuccessBottomSheetFragment;

import java.util.ArrayList;

/**
 * Two-step form for linking a physical card: the user enters the card number, then the ticket
 * number (typed or scanned). "Guardar" sends both through linkPhysicalZenvenorYa.
 */
public class UpdateTarjetaFragment extends BaseFragment {

    /**
     * Visible only on the ticket step, as set by toggleViewElements.
     */
    private View viewProgress2;
    private TextView txtTicket;
    private EditText editNumTicket;
    private EditText editNumTarjeta;
    private ImageView imgCard;
    private LinearLayout linearEscanear;
    private Button btnNext;
    private Button btnPrevious;
    private Button btnInfo;
    private Dialog dialogHelp;
    private ScrollView scrollMain;
    private Dialog dialogLoading;
    private BottomNavigationActivity bottomNavigationActivity;
    private Customer customer;
    private ActivityResultLauncher<Intent> resultLauncherBarcode;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiZenvenorYaService apiZenvenorYaService;
    /**
     * Read once from Local in onCreateView. It picks the card image and decides whether cards are
     * fetched for the help sheet.
     */
    private boolean comesFromZenvenorYa;
    /**
     * Shared by both text watchers. Each beforeTextChanged overwrites it, so the afterTextChanged
     * that follows compares against the text from just before the same edit.
     */
    private String oldText;
    private TextInputLayout textInputEditTarjeta;
    private TextInputLayout textInputEditTicket;
    /**
     * Stays null until a fetch returns at least one card, and an error sets it back to null.
     */
    private ArrayList<ZenvenorYaCard> zenvenorYaCards;
    private boolean comesFromFacturacion;
    /**
     * Holds the success sheet until it can be shown. It is cleared after showing, so the sheet
     * appears once.
     */
    private ZenvenorYaSuccessBottomSheetFragment pendingSuccessSheet;

    public UpdateTarjetaFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX requires activity result launchers to be
        // registered before the fragment is started.
        resultLauncherBarcode = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The scanner returns the ticket under "barcode". setText fires the ticket
                        // watcher, so scanned text gets the same formatting and btnNext check as
                        // typed text.
                        String ticket = data.getStringExtra("barcode");
                        editNumTicket.setText(ticket);
                    }
                });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_tarjeta, container, false);
        findViews(view);

        Bundle extras = getArguments();
        // Defaults to false when there are no arguments, so navigation after a successful save
        // goes to the ZenvenorYa destination.
        comesFromFacturacion = false;
        if (extras != null) {
            comesFromFacturacion = extras.getBoolean("facturacionZenvenorYa");
        }

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.getWindow()
                    .setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            bottomNavigationActivity.setCenterTitle("Agregar tarjeta");
            bottomNavigationActivity.setOnBackPressedListener(null);
        }

        comesFromZenvenorYa = Local.getBool("comesFromZenvenorYa");
        // Removed right after it is read, so the flag only affects this opening of the screen.
        Local.remove("comesFromZenvenorYa");
        dialogHelp = new Dialog(getContext());
        dialogLoading = new Dialog(getContext());
        // Loaded once per view creation; its fields fill the link request built in
        // vincularTarjetaLealtad.
        customer = Customer.load();
        // Both casts assume the host activity is BottomNavigationActivity and its application is
        // ZenvenorApplication.
        apiZenvenorYaService = ((ZenvenorApplication) bottomNavigationActivity.getApplication())
                .getApiZenvenorYaService();
        apiProductsCatalog = ((ZenvenorApplication) bottomNavigationActivity.getApplication())
                .getApiProductsCatalog();

        // Cards are fetched only in the ZenvenorYa flow. They are passed to the help sheet if they
        // arrive before the user opens it.
        if (comesFromZenvenorYa) getZenvenorYaCards();

        // The first findViews call runs before comesFromZenvenorYa is read, so the ZenvenorYa card
        // image is only applied on this second call.
        findViews(view);
        setOnClickListeners();

        return view;
    }

    /**
     * An empty or null successful response leaves zenvenorYaCards unchanged. An error clears it,
     * and the help sheet then opens without cards.
     */
    private void getZenvenorYaCards(){
        apiProductsCatalog.getZenvenorYaCards(new OnGetResponseListener<ArrayList<ZenvenorYaCard>>() {
            @Override
            public void onSuccess(ArrayList<ZenvenorYaCard> response) {
                if (response != null && response.size() > 0) {
                    zenvenorYaCards = response;
                }
            }

            @Override
            public void onError(String msg) {
                zenvenorYaCards = null;
            }
        });
    }

    /**
     * Each call looks up the same views again. The card image is the only thing that can differ
     * between the two calls in onCreateView.
     */
    private void findViews(View view){

        viewProgress2 = view.findViewById(R.id.viewProgress2);
        txtTicket = view.findViewById(R.id.txtTicket);
        scrollMain = view.findViewById(R.id.scrollMain);
        editNumTarjeta = view.findViewById(R.id.editNumTarjeta);
        // Forces a numeric keyboard whatever the layout declares; the ticket field gets the same
        // treatment below.
        editNumTarjeta.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputEditTarjeta = view.findViewById(R.id.textInputEditTarjeta);
        btnNext = view.findViewById(R.id.btnNext);
        btnPrevious = view.findViewById(R.id.btnPrevious);
        btnInfo = view.findViewById(R.id.btnInfo);
        linearEscanear = view.findViewById(R.id.linearEscanear);
        imgCard = view.findViewById(R.id.imgCard);
        if (comesFromZenvenorYa) { imgCard.setImageResource(R.drawable.card_sorianaya_back); }
        editNumTicket = view.findViewById(R.id.editNumTicket);
        editNumTicket.setInputType(InputType.TYPE_CLASS_NUMBER);
        registerForContextMenu(editNumTarjeta);
        registerForContextMenu(editNumTicket);
        textInputEditTicket = view.findViewById(R.id.textInputEditTicket);
    }

    private void setOnClickListeners(){

        // Saves the updateTarjetaBSDF flag before starting the scanner. The scanned ticket comes
        // back through the launcher registered in onCreate.
        linearEscanear.setOnClickListener(v -> {
            Intent intentEscaner = new Intent(bottomNavigationActivity,
                    EscanerQRTicketActivity.class);
            Local.save("updateTarjetaBSDF", true);
            resultLauncherBarcode.launch(intentEscaner);
        });

        // Scrolls to the field's bottom edge so the field stays in view after
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window for the keyboard.
        editNumTarjeta.setOnClickListener(v ->
                scrollMain.scrollTo(0,editNumTarjeta.getBottom()) );

        editNumTarjeta.addTextChangedListener(new TextWatcher() {
            //Este método se le llama antes de que sigan reemplazándose
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                textInputEditTarjeta.setError(null);
            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // An empty field disables btnNext and skips the validation and separator steps
                // entirely.
                if (text.isEmpty()) {
                    toggleButton(btnNext, false);
                    return;
                }

                CommonFieldsValidations
                        .validarSoloNumerosTarjetaRecompensa(editNumTarjeta, s);

                // When the length is unchanged, for example one digit replaced by another, no
                // separator work is done and btnNext keeps its current state.
                if (oldText.length() == s.length()) return;

                // Growing text gets separators through lineSeparator, and shrinking text loses
                // them through removeSeparator.
                if (oldText.length() < s.length()) {
                    CommonFieldsValidations.lineSeparator(editNumTarjeta);

                } else {
                    CommonFieldsValidations.removeSeparator(editNumTarjeta);
                }
                // The length is checked on the field text after the separator helpers have run,
                // while the request later strips '-'. An 18-character text keeps btnNext disabled.
                if(editNumTarjeta.getText().toString().length() == 19){
                    toggleButton(btnNext, true);
                } else {
                    toggleButton(btnNext, false);
                }

            }});

        editNumTicket.addTextChangedListener(new TextWatcher() {
            //Este método se le llama antes de que sigan reemplazándose
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                textInputEditTicket.setError(null);
            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // Both watchers drive the same btnNext. Only the field of the current step is
                // visible, so its watcher is the one that sets the button state.
                if (text.isEmpty()) {
                    toggleButton(btnNext, false);
                    return;
                }

                CommonFieldsValidations
                        .validarSoloNumerosTarjetaRecompensa(editNumTicket, s);

                if (oldText.length() == s.length()) return;

                if (oldText.length() < s.length()) {
                    CommonFieldsValidations.lineSeparator(editNumTicket);

                } else {
                    CommonFieldsValidations.removeSeparator(editNumTicket);
                }
                // Same rule as the card field, but with 24 characters on the formatted ticket
                // text. A 23-character ticket leaves btnNext disabled.
                if(editNumTicket.getText().toString().length() == 24){
                    toggleButton(btnNext, true);
                } else {
                    toggleButton(btnNext, false);
                }

            }});

        btnInfo.setOnClickListener(v-> showHelpClick());

        btnNext.setOnClickListener(v -> {
            // The mode depends on the exact label text. It is set to "Guardar" on the ticket step
            // and "Siguiente" by btnPrevious, so renaming either label changes what the button
            // does.
            if (btnNext.getText().equals("Guardar")) {
                agregarTarjetaOnClick(v);
            } else {
                txtTicket.setVisibility(View.VISIBLE);
                btnInfo.setVisibility(View.GONE);
                editNumTicket.requestFocus();
                btnNext.setText("Guardar");
                toggleViewElements(true);
                toggleButton(btnPrevious,true);
                // Re-checks an already entered ticket. For example, going back and then forward
                // with a 24-character ticket enables btnNext at once.
                if (editNumTicket.getText().toString().length() == 24){
                    toggleButton(btnNext, true);
                } else {
                    toggleButton(btnNext, false);
                }
            }
        });

        btnPrevious.setOnClickListener(v -> {
            txtTicket.setVisibility(View.GONE);
            btnInfo.setVisibility(View.VISIBLE);
            editNumTarjeta.requestFocus();
            toggleViewElements(false);
            btnNext.setText("Siguiente");
            toggleButton(btnPrevious,false);
            // Enabled without a length check. The ticket step is only reachable with a
            // 19-character card, and the card field stays hidden while on that step.
            toggleButton(btnNext, true);
        });
    }

    /**
     * Sets the text colour and the enabled state together, so a disabled button always shows the
     * gray colour.
     */
    private void toggleButton(Button btn, boolean state){
        if (state){
            btn.setTextColor(getResources().getColor(R.color.buttonBlueLetters));
            btn.setEnabled(true);
        } else {
            btn.setTextColor(getResources().getColor(R.color.gray_background2));
            btn.setEnabled(false);
        }
    }

    /**
     * true shows the ticket step (ticket image, progress view, ticket field and scan row); false
     * restores the card step.
     */
    private void toggleViewElements(boolean state){
        if (state) {
            imgCard.setImageResource(R.drawable.ticket_v3);
            viewProgress2.setVisibility(View.VISIBLE);
            textInputEditTarjeta.setVisibility(View.GONE);
            textInputEditTicket.setVisibility(View.VISIBLE);
            linearEscanear.setVisibility(View.VISIBLE);
        } else {
            // The card image depends on the flow, matching the image chosen in findViews.
            imgCard.setImageResource(comesFromZenvenorYa ?
                    R.drawable.card_sorianaya_back : R.drawable.recompensas_v3);
            viewProgress2.setVisibility(View.GONE);
            textInputEditTarjeta.setVisibility(View.VISIBLE);
            textInputEditTicket.setVisibility(View.GONE);
            linearEscanear.setVisibility(View.GONE);
        }
    }

    /**
     * Cards are attached only in the ZenvenorYa flow and only if the fetch has already returned
     * some. Otherwise the sheet opens without them.
     */
    public void showHelpClick(){
        HelpCardCardBottomSheetDialogFragment helpCardBSDF  = HelpCardCardBottomSheetDialogFragment.newInstance(getContext());
        helpCardBSDF.setCancelable(true);
        if(comesFromZenvenorYa) {
            if (zenvenorYaCards != null) helpCardBSDF.setZenvenorYaCards(zenvenorYaCards);
        }
        helpCardBSDF.show(bottomNavigationActivity.getSupportFragmentManager(), "layout_help_card_bottom_sheet_dialog");
    }

    /**
     * The loading dialog stays up until onSuccess or onError in vincularTarjetaLealtad dismisses
     * it.
     */
    private void agregarTarjetaOnClick(View v){
        Popups.loading(dialogLoading,
                "Guardando...");

        vincularTarjetaLealtad(Local.getBool("vincular_tarjeta_lealtad"));
    }

    /**
     * Packs the customer's id, number, loyalty card token, names and email, together with the
     * ticket and card, into a LoyaltyAccountRequest. Note that the builder takes the ticket before
     * the card.
     */
    private LoyaltyAccountRequest buildRequest(String tarjeta, String ticket){
        LoyaltyAccountRequest loyaltyAccountRequest = new LoyaltyAccountRequest();
        loyaltyAccountRequest.buildVincularReponerTarjeta(customer.getCustomerId(),
               customer.getCustomerNo(),customer.getLoyaltyCardToken(),ticket,tarjeta,
                customer.getFirstName(), customer.getFatherName(), customer.getMotherName(),
                customer.getEmail());

        return loyaltyAccountRequest;
    }

    private void vincularTarjetaLealtad(boolean vinculacion){
        LinkZenvenorYaRequest linkRequest = new LinkZenvenorYaRequest();
        // Removes every '-', so formatted text such as "1234-5678" is sent as "12345678". The
        // ticket is stripped the same way.
        final String tarjeta = editNumTarjeta.getText().toString().replaceAll("-","");
        final String ticket  = editNumTicket.getText().toString().replaceAll("-","");
        linkRequest .buildPhysicalRequest(customer.getCustomerNo(), tarjeta, ticket,
                "", customer.getFirstName(), customer.getFatherName(),
                "", customer.getEmail(), "",
                customer.getPhoneHome(), "", true);

        apiZenvenorYaService.linkPhysicalZenvenorYa(linkRequest, "", "RegistroAFisica",
                new OnGetResponseListener<LinkZenvenorYaResponse>() {
                    @Override
                    public void onSuccess(LinkZenvenorYaResponse response) {
                        dialogLoading.dismiss();
                        // Closes a GuardadoExitoso sheet if one is open, before the ZenvenorYa
                        // success sheet is created.
                        if (GuardadoExitosoBottomSheetDialogFragment.getInstance() != null)
                            GuardadoExitosoBottomSheetDialogFragment.getInstance().dismiss();

                        ZenvenorYaSuccessBottomSheetFragment successBSDF = ZenvenorYaSuccessBottomSheetFragment.newInstance(
                                bottomNavigationActivity, "updateTicket", new ZenvenorYaSuccessBottomSheetFragment.OnCloseDialogListener() {
                            @Override
                            public void onCloseDialogListener() {
                                // These flags are saved only when the success sheet closes. The
                                // next opening of this fragment consumes comesFromZenvenorYa again.
                                Local.save("comesFromZenvenorYa",true);
                                Local.save("ResgisterZenvenorYa",true);
                                bottomNavigationActivity.qrEnable();
                                // The destination depends on the "facturacionZenvenorYa" argument
                                // read in onCreateView.
                                int destino =  comesFromFacturacion ?
                                        R.id.updateTarjetaFragment_to_zenvenorYAFacturacion :
                                        R.id.updateTarjetaFragment_to_zenvenorYAFragment;
                                Utils.navigateTo(destino, false,
                                        null,
                                        bottomNavigationActivity,
                                        null);
                            }
                        });
                        successBSDF.setCancelable(true);
                        // Shown now, or on the next resume when the state is already saved.
                        pendingSuccessSheet = successBSDF;
                        showPendingSuccessSheet();

                        // Saved at once, without waiting for the sheet to show or close.
                        Local.save("reemplazarTarjeta",true);
                    }
                    @Override
                    public void onError(String msg) {
                        dialogLoading.dismiss();
                        // If the message contains "10", the dash-free card number is stored under
                        // tarjeta_cliente_temp and no toast appears. Any other message is shown as
                        // a long toast.
                        if(msg.contains("10"))
                        Local.save("tarjeta_cliente_temp",tarjeta);
                        else
                            Toast.makeText(bottomNavigationActivity, msg, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu first removes items added by earlier screens, so this screen shows no
        // option items of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is hidden again on every resume, not only when the view is first created.
        if (bottomNavigationActivity != null) bottomNavigationActivity.hideNavBarCartCount();
        // Shows a success sheet that arrived while the state was saved, for example while the app
        // was in the background.
        showPendingSuccessSheet();
    }

    /** Left for the next resume while the fragment is detached or its state is saved. */
    private void showPendingSuccessSheet() {
        // Skips showing while there is no sheet, no activity, or the manager's state is saved,
        // because showing then would commit a transaction after the state was saved.
        if (pendingSuccessSheet == null || getActivity() == null
                || getActivity().getSupportFragmentManager().isStateSaved()) return;
        // Shown on the activity's fragment manager under the tag "guardada", not on this
        // fragment's child manager.
        pendingSuccessSheet.show(getActivity().getSupportFragmentManager(), "guardada");
        // Cleared so that later resumes do not show the same sheet again.
        pendingSuccessSheet = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
