/*
 * Runs the registration step where a customer either links an existing physical rewards card,
 * using its card and ticket numbers, or can ask for a virtual card, using a birthdate, a postal
 * code and editApellidoMaterno. Listeners on the radio group, the checkbox and the fields keep the
 * finish button's enabled state in step with what the chosen path needs, through validarDatos,
 * validateZenvenorYaFields and toggleButton. continuarClick picks the path from which area is
 * visible, builds a LinkZenvenorYaRequest and hands it to signUp, which saves the customer and
 * calls the matching link endpoint. successSignup then opens the success screen or the initial
 * guide, or first transfers the guest basket and opens the basket. One shared loading dialog and
 * the fromGuide flag tie these steps together, and checkInitialGuide clears that flag so the guide
 * opens at most once.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.TransferBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;
import com.zenvenor.appsorianasf.feature_loyalty_account.presentation.HelpLoyaltyCardBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.Calendar;

public class RegistroTarjetaActivity extends BaseActivity{

    /**
     * customerTemporal is the customer being registered; when fromGuide is set, both request
     * builders replace it with Customer.load(). guestCustomer is sent with the basket transfer in
     * successSignup.
     */
    private Customer customerTemporal, guestCustomer;

    /**
     * Shared loading dialog, shown before each request and dismissed on the success and error
     * paths; getZenvenorYaCards replaces the instance created in findViews.
     */
    private Dialog dialog;
    private ImageView imgTarjetaRecompensasRegistro;
    private EditText editApellidoMaterno, editCP, editBirthdate;
    private EditText editNumTarjeta, editNumTicket;
    private RadioGroup radioGroup;
    /**
     * Set only by the card and ticket watchers. Both start false, so on the card path the button
     * stays disabled until both fields have been edited and pass their length checks.
     */
    private boolean validarTarjeta;
    private boolean validarTicket;
    /**
     * Last picked date; month is 0-based, as Calendar and DatePicker give it.
     */
    private int day, month, year;
    /**
     * Birthdate sent with the virtual card request, as month/day/year with a 1-based month and no
     * zero padding; empty means no date has been picked yet.
     */
    private String selectedBirthdate = "";
    private ApiLoyaltyAccount apiLoyaltyAccount;
    private ApiBasketsService apiBasketsService;
    private ApiZenvenorYaService apiZenvenorYaService;
    private ApiProductsCatalog apiProductsCatalog;
    /**
     * Cards passed to the card help sheet. Stays null until a non-empty list arrives, and is reset
     * to null on a load error.
     */
    private ArrayList<ZenvenorYaCard> zenvenorYaCards;
    private TextInputLayout textInputEditTarjeta, textInputEditTicket, textInputBirthdate;
    private RadioButton rb_si_tiene_tarjeta;
    /**
     * Text before the latest edit, shared by both number watchers; each beforeTextChanged
     * overwrites it so that afterTextChanged can tell growth from shrinkage.
     */
    private String oldText;
    private Button btnFinalizarRegistro;
    private NestedScrollView scrollview;
    private View viewTarjetaVirtual;
    private CheckBox checkBoxRegistrarTarjetaVirtual;
    private LinearLayout linearZenvenorYaFields;
    /**
     * Read from the launching intent; cleared by checkInitialGuide.
     */
    private boolean fromGuide;


    /**
     * Sets up in this order: views and listeners, the initial button state, the stored temporary
     * and guest customers, the services, and then the asynchronous load of the card list for the
     * help sheet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UXCam.tagScreenName("RegistroTarjeta");
        setContentView(R.layout.activity_registro_tarjeta);
        fromGuide= getIntent().getBooleanExtra("fromGuide", false);
        Utils.setTitle("Regístrate",this);
        findViews();
        // Needs the views from findViews, so it must run after it. The Zenvenor Ya fields are still
        // empty at this point.
        validarDatos();
        customerTemporal = Customer.loadTemporal();
        guestCustomer = Customer.loadGuestBasket();
        apiZenvenorYaService = ((ZenvenorApplication) getApplication()).getApiZenvenorYaService();
        apiLoyaltyAccount = new ApiLoyaltyAccount(this);
        apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();
        apiProductsCatalog = ((ZenvenorApplication) getApplication()).getApiProductsCatalog();
        getZenvenorYaCards();
    }

    /**
     * Shows the loading dialog and fetches the card list asynchronously. A null or empty result
     * leaves zenvenorYaCards unchanged, an error sets it to null, and both paths dismiss the
     * dialog.
     */
    private void getZenvenorYaCards(){
        dialog = new Dialog(this);
        Popups.loading(dialog,"");
        apiProductsCatalog.getZenvenorYaCards(new OnGetResponseListener<ArrayList<ZenvenorYaCard>>() {
            @Override
            public void onSuccess(ArrayList<ZenvenorYaCard> arrayList) {
                if(arrayList != null && arrayList.size() > 0){
                    zenvenorYaCards = arrayList;
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String s) {
                dialog.dismiss();
                zenvenorYaCards = null;
            }
        });
    }

    private void findViews() {
        editApellidoMaterno = findViewById(R.id.editApellidoMaterno);
        editCP = findViewById(R.id.editCP);
        linearZenvenorYaFields = findViewById(R.id.linearZenvenorYaFields);
        editBirthdate = findViewById(R.id.editBirthdate);
        editNumTarjeta = findViewById(R.id.editNumTarjeta);
        // Numeric keyboard for both number fields; the watchers below add and remove separators as
        // the user types.
        editNumTarjeta.setInputType(InputType.TYPE_CLASS_NUMBER);
        editNumTicket = findViewById(R.id.editNumTicket);
        editNumTicket.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputEditTarjeta = findViewById(R.id.textInputEditTarjeta);
        textInputEditTicket = findViewById(R.id.textInputEditTicket);
        textInputEditTicket = findViewById(R.id.textInputEditTicket);
        textInputBirthdate = findViewById(R.id.textInputBirthdate);
        btnFinalizarRegistro = findViewById(R.id.btnFinalizarRegistro);
        rb_si_tiene_tarjeta = findViewById(R.id.rb_si_tiene_tarjeta);
        scrollview = findViewById(R.id.scrollview);
        radioGroup = findViewById(R.id.radioGroup);
        viewTarjetaVirtual = findViewById(R.id.viewTarjetaVirtual);
        checkBoxRegistrarTarjetaVirtual = findViewById(R.id.checkBoxRegistrarTarjetaVirtual);
        imgTarjetaRecompensasRegistro = findViewById(R.id.imgTarjetaRecompensasRegistro);

        // Reloads the layout's own drawable through Glide, sized to 800 by 800 and decoded as
        // RGB_565, and keeps the original drawable as the placeholder while it loads.
        Drawable drawable = imgTarjetaRecompensasRegistro.getDrawable();
        Glide.with(getBaseContext()).load(drawable).placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(800, 800)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imgTarjetaRecompensasRegistro);
        dialog = new Dialog(this);
        dialogHelp = new Dialog(this);
        // The card field's end icon opens the card help sheet with zenvenorYaCards; the ticket
        // field's icon uses the other showHelpClick overload.
        textInputEditTarjeta.setEndIconOnClickListener(view -> showHelpClick());
        editBirthdate.setOnClickListener(view -> selectBirthdate());
        // On "yes" the card entry area shows and the virtual card view hides; any other choice
        // reverses both.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
            findViewById(R.id.area_ingresa_tarjeta).setVisibility(checkedId == R.id.rb_si_tiene_tarjeta ? View.VISIBLE : View.GONE);
            viewTarjetaVirtual.setVisibility(checkedId == R.id.rb_si_tiene_tarjeta ? View.GONE : View.VISIBLE);
            // The Zenvenor Ya fields are hidden first and shown again only for "no card" with the
            // virtual card option ticked.
            linearZenvenorYaFields.setVisibility(View.GONE);
            // With "no" and the virtual card ticked, the button follows the Zenvenor Ya fields.
            // Otherwise the button state comes from validarDatos, which the listener on
            // rb_si_tiene_tarjeta runs whenever that button's checked state changes.
            if (checkedId == R.id.rb_no_tiene) {
                if (checkBoxRegistrarTarjetaVirtual.isChecked()) {
                    toggleButton(validateZenvenorYaFields());
                    linearZenvenorYaFields.setVisibility(View.VISIBLE);
                } else {
                    linearZenvenorYaFields.setVisibility(View.GONE);
                }
            }
            // Scrolls once the card area appears, so that its fields come into view.
            if (findViewById(R.id.area_ingresa_tarjeta).getVisibility() == View.VISIBLE) {
                scrollToBottom();
            }
        });

        // Acts only while "yes" is not selected. Unticking enables the button at once, because the
        // plain no-card path needs no more input; ticking makes the button depend on
        // validateZenvenorYaFields.
        checkBoxRegistrarTarjetaVirtual.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!rb_si_tiene_tarjeta.isChecked()) {
                linearZenvenorYaFields.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    toggleButton(true);
                } else {
                    if (validateZenvenorYaFields()) {
                        toggleButton(true);
                    } else {
                        toggleButton(false);
                    }
                }
            }
        });


        editNumTarjeta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Captured before the edit, for the length comparison in afterTextChanged.
                oldText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTarjeta.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns here and leaves validarTarjeta and the button as they
                // were; createFisicalAccountRequest checks for empty input again at submit time.
                if (s.toString().isEmpty()) return;
                CommonFieldsValidations.validarSoloNumerosTarjetaRecompensa(editNumTarjeta, s);
                // An edit of the same length, for example one digit replaced by another, skips
                // separator handling and validation.
                if (oldText.length() == s.length()) return;
                // Growth adds separators and shrinkage removes them.
                if (oldText.length() < s.length()) {
                    CommonFieldsValidations.lineSeparator(editNumTarjeta);
                } else {
                    CommonFieldsValidations.removeSeparator(editNumTarjeta);
                }
                // The length check below also fails on empty text, so its message replaces this
                // one and its result alone decides validarTarjeta.
                if (editNumTarjeta.getText().toString().isEmpty()) {
                    textInputEditTarjeta.setError("No puedes dejar el campo vacío");
                    validarTarjeta = false;
                } else {
                    validarTarjeta = true;
                }
                // Counts characters with dashes removed. "1234-5678-9012-345" has 15, so it is
                // invalid; 16 or more is valid.
                if (editNumTarjeta.getText().toString().replaceAll("-", "").length() < 16) {
                    textInputEditTarjeta.setError("El número de la tarjeta no es válido");
                    validarTarjeta = false;
                } else {
                    validarTarjeta = true;
                }
                // Recomputes the button state from both flags.
                validarDatos();
            }
        });

        editNumTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTicket.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the same flow as the card watcher and shares oldText with it.
                if (s.toString().isEmpty()) return;
                CommonFieldsValidations.validarSoloNumerosTarjetaRecompensa(editNumTicket, s);
                if (oldText.length() == s.length()) return;
                if (oldText.length() < s.length()) {
                    CommonFieldsValidations.lineSeparator(editNumTicket);
                } else {
                    CommonFieldsValidations.removeSeparator(editNumTicket);
                }
                if (editNumTicket.getText().toString().isEmpty()) {
                    textInputEditTicket.setError("No puedes dejar el campo vacío");
                    validarTicket = false;
                } else {
                    validarTicket = true;
                }

                // A ticket needs at least 20 characters once dashes are removed, against 16 for a
                // card.
                if (editNumTicket.getText().toString().replaceAll("-", "").length() < 20) {
                    textInputEditTicket.setError("El número del ticket no es válido");
                    validarTicket = false;
                } else {
                    validarTicket = true;
                }
                validarDatos();
            }
        });
        editCP.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on every postal code change, whatever radio option is selected;
                // the new text is already in editCP when onTextChanged runs.
                if (validateZenvenorYaFields()) {
                    toggleButton(true);
                } else {
                    toggleButton(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fires both when "yes" is checked and when it is unchecked, so switching options always
        // runs validarDatos again.
        rb_si_tiene_tarjeta.setOnCheckedChangeListener((compoundButton, b) -> validarDatos());
        // Opens the loyalty card help sheet.
        textInputEditTicket.setEndIconOnClickListener(view -> showHelpClick(view));
    }

    /**
     * Opens a date picker preset to today each time, not to an earlier pick. On a pick it stores
     * the date, fills the field and checks the button again. Example: 5 March 1990 arrives as
     * month1 = 2, which gives selectedBirthdate "3/5/1990" and the field text "5 de Marzo de
     * 1990".
     */
    private void selectBirthdate() {
        final Calendar today = Calendar.getInstance();
        day = today.get(Calendar.DAY_OF_MONTH);
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);

        // This local dialog shadows the loading dialog field.
        DatePickerDialog dialog = new DatePickerDialog(this,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year1, int month1, int day1) {
                year = year1;
                month = month1;
                day = day1;
                selectedBirthdate = ((month+1) + "/" + day1 + "/" + year1);
                setTextViewDate(year, month+1, day);
                toggleButton(validateZenvenorYaFields());
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * Takes a 1-based month; a value outside 1 to 12 leaves the month name empty.
     */
    private void setTextViewDate(int year, int month, int day) {
        String monthString = "";
        switch (month) {
            case 1:
                monthString = "Enero";
                break;
            case 2:
                monthString = "Febrero";
                break;
            case 3:
                monthString = "Marzo";
                break;
            case 4:
                monthString = "Abril";
                break;
            case 5:
                monthString = "Mayo";
                break;
            case 6:
                monthString = "Junio";
                break;
            case 7:
                monthString = "Julio";
                break;
            case 8:
                monthString = "Agosto";
                break;
            case 9:
                monthString = "Septiembre";
                break;
            case 10:
                monthString = "Octubre";
                break;
            case 11:
                monthString = "Noviembre";
                break;
            case 12:
                monthString = "Diciembre";
                break;
        }
        editBirthdate.setText(day + " de " + monthString + " de " + year);
    }

    /**
     * True when a birthdate has been picked and the postal code is exactly 5 characters long.
     * Digits are not checked here, and editApellidoMaterno is not part of the check.
     */
    private boolean validateZenvenorYaFields() {
        return (!selectedBirthdate.isEmpty() && !editCP.getText().toString().isEmpty() && (editCP.getText().toString().length() == 5));
    }

    /**
     * Sets the background drawable and the enabled state together, so the button's look matches
     * its state.
     */
    private void toggleButton(boolean isEnabled) {
        btnFinalizarRegistro.setBackgroundResource(isEnabled ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
        btnFinalizarRegistro.setEnabled(isEnabled);
    }

    /**
     * Dismisses any instance still held by HelpLoyaltyCardBottomSheetDialogFragment.getInstance()
     * before showing a new one, so two sheets do not stack; the sheet is built with the
     * application context.
     */
    public void showHelpClick(View sender) {
        if (HelpLoyaltyCardBottomSheetDialogFragment.getInstance() != null)
            HelpLoyaltyCardBottomSheetDialogFragment.getInstance().dismiss();

        HelpLoyaltyCardBottomSheetDialogFragment help = HelpLoyaltyCardBottomSheetDialogFragment.newInstance(getApplicationContext());
        help.setCancelable(true);
        help.show(getSupportFragmentManager(), "layout_help_loyalty_card_bottom_sheet_dialog");
    }

    /**
     * Sets the button for the current path and returns whether it was enabled, though the calls in
     * this class ignore the return value. Without "yes", the button is enabled unless the virtual
     * card is ticked, in which case validateZenvenorYaFields decides. With "yes", it is enabled
     * only when validarTarjeta and validarTicket are both true.
     */
    private boolean validarDatos() {
        if (!rb_si_tiene_tarjeta.isChecked() ) {
            if (checkBoxRegistrarTarjetaVirtual.isChecked()) {
                toggleButton(validateZenvenorYaFields());
            } else toggleButton(true);
            return true;
        }
        if (rb_si_tiene_tarjeta.isChecked()) {
            if (validarTarjeta && validarTicket) {
                toggleButton(true);
                return true;
            } else {
                toggleButton(false);
                return  false;
            }
        }
        toggleButton(false);
        return  false;
    }

    /**
     * Posted so the scroll runs after the next layout pass, once the newly visible area has its
     * height.
     */
    private void scrollToBottom() {
        scrollview.post(() -> scrollview.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * Chooses the path from what is on screen. A visible card area means the physical card
     * request; otherwise the virtual card request runs when it is ticked. With neither, the
     * temporary customer is saved and successSignup runs directly, or the screen just closes when
     * there is no temporary customer.
     */
    public void continuarClick(View view) {
        if (findViewById(R.id.area_ingresa_tarjeta).getVisibility() == View.VISIBLE) {
            createFisicalAccountRequest();
        } else {
            if (checkBoxRegistrarTarjetaVirtual.isChecked()) {
                createVirtualAccountRequest();
            }
            else {
                if(customerTemporal==null) {
                    finish();
                } else{
                    customerTemporal.save();
                    successSignup();
                }
            }
        }
    }

    /**
     * Builds a digital link request from the customer's data plus editApellidoMaterno, the postal
     * code and selectedBirthdate, then calls signUp with fisica false. With no customer, the
     * screen closes before any dialog is shown.
     */
    private void createVirtualAccountRequest() {
        if(fromGuide){
            customerTemporal= Customer.load();
        }
        if (customerTemporal==null){
            finish();
            return;
        }
        Popups.loading(dialog, "Cargando...");
        LinkZenvenorYaRequest linkZenvenorYaRequest = new LinkZenvenorYaRequest();
        linkZenvenorYaRequest.buildDigitalRequest(customerTemporal.getCustomerNo(), "",
                customerTemporal.getFirstName(), customerTemporal.getFatherName(), editApellidoMaterno.getText().toString(),
                customerTemporal.getEmail(), editCP.getText().toString(), customerTemporal.getPhoneHome(),
                selectedBirthdate);
        signUp(linkZenvenorYaRequest, false);
    }

    /**
     * Checks both numbers again at submit time, because the watchers skip empty text and keep
     * flags from earlier edits. The loading dialog is shown first, so each failing check dismisses
     * it and marks only the first bad field.
     */
    private void createFisicalAccountRequest() {
        Popups.loading(dialog, "Cargando...");
        LinkZenvenorYaRequest linkZenvenorYaRequest = new LinkZenvenorYaRequest();
        textInputEditTarjeta.setError(null);
        if (editNumTarjeta.getText().toString().isEmpty()) {
            dialog.dismiss();
            textInputEditTarjeta.setError("No puedes dejar el campo vacío");
            return;
        }

        if (editNumTarjeta.getText().toString().replaceAll("-", "").length() < 16) {
            dialog.dismiss();
            textInputEditTarjeta.setError("El número de la tarjeta no es válido");
            return;
        }
        if (editNumTicket.getText().toString().isEmpty()) {
            dialog.dismiss();
            textInputEditTicket.setError("No puedes dejar el campo vacío");
            return;
        }

        if (editNumTicket.getText().toString().replaceAll("-", "").length() < 20) {
            dialog.dismiss();
            textInputEditTicket.setError("El número del ticket no es válido");
            return;
        }
        // As for the virtual card: coming from the guide, the stored customer is used.
        if(fromGuide){
            customerTemporal= Customer.load();
        }
        if (customerTemporal == null) {
            dialog.dismiss();
            finish();
        } else {
            // Whitespace and dashes are stripped, so "1234-5678-9012-3456" becomes
            // "1234567890123456".
            String tarjetaFull = editNumTarjeta.getText().toString();
            String ticketFull = editNumTicket.getText().toString();
            tarjetaFull = removeDashes(tarjetaFull);
            ticketFull = removeDashes(ticketFull);

            // Sends the stripped card and ticket numbers with the customer's data; the other
            // positions are sent as empty strings.
            linkZenvenorYaRequest.buildPhysicalRequest(customerTemporal.getCustomerNo(), tarjetaFull,
                    ticketFull, "", customerTemporal.getFirstName(),
                    customerTemporal.getFatherName(), "", customerTemporal.getEmail(), "", customerTemporal.getPhoneHome(), "", true);
            signUp(linkZenvenorYaRequest, true);
        }
    }

    private String removeDashes(String s) {
        return s.replaceAll("[\\s\\-]", "");
    }

    /**
     * Saves customerTemporal before the network call, so it stays saved even if linking fails.
     * fisica chooses the physical or the digital endpoint and its tag. On success the loading
     * dialog stays up until successSignup dismisses it; on error it is dismissed and the message
     * is shown as a toast, which leaves the user on this screen to try again.
     */
    private void signUp(LinkZenvenorYaRequest linkZenvenorYaRequest, boolean fisica) {
        customerTemporal.save();
        //VINCULAR ZENVENOR YA
        if (!fisica) {
            apiZenvenorYaService.linkZenvenorYaCard(linkZenvenorYaRequest, "", "RegistroADigital", new OnGetResponseListener<LinkZenvenorYaResponse>() {
                @Override
                public void onSuccess(LinkZenvenorYaResponse success) {
                    successSignup();
                }

                @Override
                public void onError(String error) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            apiZenvenorYaService.linkPhysicalZenvenorYa(linkZenvenorYaRequest, "", "RegistroAFisica", new OnGetResponseListener<LinkZenvenorYaResponse>() {
                @Override
                public void onSuccess(LinkZenvenorYaResponse success) {
                    successSignup();
                }

                @Override
                public void onError(String error) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Clears the temporary customer, then branches on the stored transfer_basket_sf flag. Without
     * the flag, the checkout data is deleted and the user goes to the guide when fromGuide is set,
     * or to the success screen otherwise, and this method does not finish the activity. With the
     * flag, the guest basket is transferred first.
     */
    private void successSignup() {
        dialog.dismiss();
        Customer.removeTemporal();
        if (!Local.getBool("transfer_basket_sf")) {
            CheckoutData.deleteCheckout();
            dialog.dismiss();
            if(fromGuide){
                checkInitialGuide();
            }
            else {
                Intent intent = new Intent(this, SuccessRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            return;
        }
        //transferir y eliminar la canasta para dejarla vacía
        dialog.show();
        // An empty basket id is sent when no basket is stored.
        Basket basket = Basket.load();
        apiBasketsService.deleteBasketAndTransferBasket(new TransferBasketRequest(guestCustomer, basket != null ? basket.getBasketId() : ""), false, new OnGetResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Local.remove("transfer_basket_sf");
                Customer.removeGuest();
                Intent intent = new Intent(getApplicationContext(), BasketActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String error) {
                Local.remove("transfer_basket_sf");
                Customer.removeGuest();
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), BasketActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * zenvenorYaCards can still be null here if the load has not finished or has failed.
     */
    public void showHelpClick() {
        HelpCardCardBottomSheetDialogFragment help = HelpCardCardBottomSheetDialogFragment.newInstance(this);
        help.setCancelable(true);
        help.setZenvenorYaCards(zenvenorYaCards);
        help.show(getSupportFragmentManager(), "layout_help_card_bottom_sheet_dialog");
    }

    Dialog dialogHelp;

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the guide starts while the activity is still valid. It
        // does nothing if already done, because fromGuide is false by then, or when the screen is
        // only re-created (a turn), not closed.
        if (isFinishing()) checkInitialGuide();
        super.onDestroy();
        // Cancels pending requests of these two services once the activity is destroyed.
        if (apiLoyaltyAccount != null)
            apiLoyaltyAccount.cancelRequest();
        if (apiBasketsService != null)
            apiBasketsService.cancelRequest();
    }

    /**
     * Launches the guide first, then the default back handling finishes this screen, and the later
     * onDestroy call finds fromGuide already false.
     */
    @Override
    public void onBackPressed() {
        checkInitialGuide();
        super.onBackPressed();
    }

    /**
     * Starts the guide at its postal code step with flags that clear the current task, so this
     * screen does not stay underneath. Every call clears fromGuide, which keeps the guide from
     * opening twice across back, up, success and onDestroy.
     */
    private void checkInitialGuide(){
        if(fromGuide) {
            Intent intent = new Intent(this, InitialGuideActivity.class);
            intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.POSTALCODE);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        fromGuide=false;
    }
    /**
     * Handles the toolbar up arrow the same way as back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        checkInitialGuide();
        return super.onSupportNavigateUp();
    }

    /**
     * Holds one message string, exposed read-only through getMessage.
     */
    public static class Error {
        private String Message;

        public String getMessage() {
            return Message;
        }
    }
}
