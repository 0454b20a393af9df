/*
 * Shows a bottom-sheet form, prefills it from the stored customer, and sends a card link request
 * when submitted. Every text watcher and the privacy checkbox call checkAllFields and then
 * toggleButton after each change, so the submit button is enabled only while the whole form
 * passes. On submit, if SMS loyalty is on and the typed phone differs from the stored one, a
 * verification activity opens instead, and onResume submits later when a stored flag is set.
 * linkZenvenorYaCard sends a physical or digital request depending on whether previousView
 * contains "Expired". On success it shows a child success sheet whose close callback calls
 * onCloseListener and dismisses this sheet.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_register.presentation.VerificarCuentaActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;

import java.util.Calendar;

/**
 * Bottom sheet form that collects personal data and links a Zenvenor Ya card. It sends a physical
 * or a digital link request depending on the calling view.
 */
public class CrearZenvenorYaBottomSheetDialogFragment extends BottomSheetDialogFragment {

    // Vars
    private String selectedBirthdate = "";
    /**
     * The date picker's last selection, with month zero-based as Calendar and DatePicker use it,
     * so January is 0; selectBirthdate resets all three to today before opening the picker.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Passed as the account argument to both service calls and also placed in the digital request.
     */
    private String loyaltyAccount;
    /**
     * linkZenvenorYaCard calls contains("Expired") on this to choose the physical path, so it must
     * be non-null by the time the form is submitted; it is also handed to the success sheet.
     */
    private String previousView;
    /**
     * Flow name used only by the digital link call; the physical call always sends
     * "ExpiradoADigital".
     */
    private String flujo;

    // References
    private TextInputLayout textInputEditConfirmarMail, textInputEditMail, textInputBirthdate;
    private EditText editNombre, editBirthdate, editApellidoPaterno, editApellidoMaterno, editTelefono, editCP, editMail, editConfirmarMail;
    private Button btnGenerarZenvenorYa;
    private CheckBox checkBoxPrivacidad;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Optional; a null listener is skipped when the success sheet closes.
     */
    private OnCloseListener onCloseListener;
    /**
     * Loaded in onCreateView; the phone comparison, setupFields and the physical request all read
     * from it.
     */
    Customer customer;
    private ApiZenvenorYaService apiZenvenorYaService;

    /**
     * Can be set before or after the sheet is shown, because the listener is read only when a
     * success sheet closes.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * The framework rebuilds fragments through this constructor, which leaves every field null;
     * such an instance arrives with saved state, and onCreateView dismisses it before any field is
     * read.
     */
    public CrearZenvenorYaBottomSheetDialogFragment() {
        // Constructor vacío
    }

    /**
     * This stores the values that onCreateView and linkZenvenorYaCard read: the host activity, the
     * calling view, the loyalty account and the flow name.
     */
    public CrearZenvenorYaBottomSheetDialogFragment(BottomNavigationActivity bottomNavigationActivity, String previousView, String loyaltyAccount, String flujo) {
        // Constructor con parametros sobrecargado, solo si se requiere hacer el llamado al Dialog fragment con parametros
        this.previousView = previousView;
        this.loyaltyAccount = loyaltyAccount;
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.flujo = flujo;
    }

    // Método que retorna una instancia del BottomSheetDialogFragment
    public static CrearZenvenorYaBottomSheetDialogFragment newInstance(BottomNavigationActivity bottomNavigationActivity, String previusView, String loyaltyAccount, String flujo){
        // Arguments are held in fields rather than an arguments Bundle, so they survive only as
        // long as this instance does.
        return new CrearZenvenorYaBottomSheetDialogFragment(bottomNavigationActivity, previusView, loyaltyAccount, flujo);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_crear_zenvenor_ya_bottom_sheet_dialog, container, false);

        // The service comes from the application object reached through the activity passed to the
        // constructor, so that activity must be set before the view is created.
        apiZenvenorYaService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiZenvenorYaService();

        // Order matters: views must be bound before listeners attach, and the watchers must exist
        // before setupFields.
        findVIews(v);
        setupListeners();
        customer = Customer.load();
        // Each setText here fires the watchers registered above, but with no birthdate chosen and
        // the checkbox unchecked, checkAllFields returns false and the button starts disabled.
        setupFields();

        return v;
    }

    /**
     * Prefills only name, father's surname, phone and email; mother's surname, postal code, email
     * confirmation and birthdate are left for the user.
     */
    private void setupFields() {
        editNombre.setText(customer.getFirstName());
        editApellidoPaterno.setText(customer.getFatherName());
        editTelefono.setText(customer.getPhoneHome());
        editMail.setText(customer.getEmail());
    }

    private void setupListeners() {
        setTextListeners();

        // The birthdate is chosen only through the picker; the field has no text watcher, so the
        // picker callback re-evaluates the button itself.
        editBirthdate.setOnClickListener(view -> selectBirthdate());

        btnGenerarZenvenorYa.setOnClickListener(view -> {

            if (isSmsLoyalty()) {
                String phone = editTelefono.getText().toString();
                // When the typed phone equals the stored one, no verification is needed and the
                // request goes out at once.
                if (!customer.getPhoneHome().equals(phone)) {

                    // Starts phone verification with the typed number and returns without sending
                    // anything now; onResume completes the submission when the verification flag
                    // is stored.
                    Intent intent = new Intent(getContext(), VerificarCuentaActivity.class);
                    intent.putExtra("previousView", "zenvenorYa");
                    intent.putExtra("phoneNumberZenvenorYa", phone);
                    intent.putExtra("ComesFromCart", false);
                    startActivity(intent);
                    return;
                }
            }
            linkZenvenorYaCard();
        });

        // The checkbox is not a text field, so it triggers the same validation that the text
        // watchers run.
        checkBoxPrivacidad.setOnCheckedChangeListener((compoundButton, b) -> {
            if(checkAllFields()){
                toggleButton(true);
            }else{
                toggleButton(false);
            }
        });

    }

    private void selectBirthdate() {
        final Calendar calendar = Calendar.getInstance();

        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                CrearZenvenorYaBottomSheetDialogFragment.this.year = year;
                CrearZenvenorYaBottomSheetDialogFragment.this.month = month;
                CrearZenvenorYaBottomSheetDialogFragment.this.day = dayOfMonth;


                // Stored as M/D/YYYY without zero padding, and this string is what both requests
                // send; for example, a picker month of 2, day 5 and year 1990 gives "3/5/1990"
                // because the picker month is zero-based.
                selectedBirthdate = (month + 1) + "/" + dayOfMonth + "/" + year;
                setTextViewDate(year, (month + 1), dayOfMonth);

                // Picking a date is the only way selectedBirthdate changes, so the button is
                // recomputed here.
                toggleButton(checkAllFields());
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Takes a one-based month and writes a Spanish display date, for example (1990, 3, 5) becomes
     * "5 de Marzo de 1990"; a month outside 1–12 leaves the month name empty.
     */
    private void setTextViewDate(int year, int month, int day) {
        String newMonth = "";

        switch (month) {
            case 1:
                newMonth = "Enero";
                break;
            case 2:
                newMonth = "Febrero";
                break;
            case 3:
                newMonth = "Marzo";
                break;
            case 4:
                newMonth = "Abril";
                break;
            case 5:
                newMonth = "Mayo";
                break;
            case 6:
                newMonth = "Junio";
                break;
            case 7:
                newMonth = "Julio";
                break;
            case 8:
                newMonth = "Agosto";
                break;
            case 9:
                newMonth = "Septiembre";
                break;
            case 10:
                newMonth = "Octubre";
                break;
            case 11:
                newMonth = "Noviembre";
                break;
            case 12:
                newMonth = "Diciembre";
                break;
        }

        String fecha = day + " de " + newMonth + " de " + year;
        editBirthdate.setText(fecha);
    }

    private boolean isSmsLoyalty() {
        // Read from the stored basket on every call, so a configuration change takes effect on the
        // next submit.
        return Basket.load().getConfigPreferencesUser().iscLoyaltySMS();
    }

    private void linkZenvenorYaCard() {
        // A loading dialog is shown for the request; every success and error callback dismisses
        // it.
        Dialog dialog = new Dialog(getContext());
        Popups.loading(dialog, "Cerrando sesión...");

        LinkZenvenorYaRequest linkZenvenorYaRequest = new LinkZenvenorYaRequest();
        if(previousView.contains("Expired")){


            // Names and email come from the stored customer rather than the edited fields, while
            // mother's surname, postal code, phone and birthdate come from the form; the two nulls
            // and the final true are passed as the builder expects.
            linkZenvenorYaRequest.buildPhysicalRequest(
                    this.customer.getCustomerNo(), null, null, this.customer.getLoyaltyCardToken(),
                    this.customer.getFirstName(), this.customer.getFatherName(), this.editApellidoMaterno.getText().toString(),
                    this.customer.getEmail(), this.editCP.getText().toString(), this.editTelefono.getText().toString(),
                    this.selectedBirthdate, true
            );

            apiZenvenorYaService.linkPhysicalZenvenorYa(linkZenvenorYaRequest, this.loyaltyAccount, "ExpiradoADigital", new OnGetResponseListener<LinkZenvenorYaResponse>() {

                @Override
                public void onSuccess(LinkZenvenorYaResponse body) {
                    // The success sheet is shown through the child fragment manager, so it stays
                    // attached to this fragment, and the form remains open underneath until that
                    // sheet's close callback dismisses it.
                    ZenvenorYaSuccessBottomSheetFragment zenvenorYaSuccessBottomSheetFragment =  ZenvenorYaSuccessBottomSheetFragment.newInstance(bottomNavigationActivity, previousView, new ZenvenorYaSuccessBottomSheetFragment.OnCloseDialogListener() {
                        @Override
                        public void onCloseDialogListener() {
                            if(onCloseListener != null){
                                onCloseListener.onCloseListen();
                            }

                            CrearZenvenorYaBottomSheetDialogFragment.this.dismiss();
                        }
                    });
                    zenvenorYaSuccessBottomSheetFragment.show(getChildFragmentManager(), "layout_succes_zenvenorYa");


                    // The loading dialog is closed only after the success sheet has been shown.
                    dialog.dismiss();
                }

                @Override
                public void onError(String message) {
                    // On failure the message is shown as a toast, and both the loading dialog and
                    // the form close, so retrying means opening the sheet again.
                    Toast.makeText(CrearZenvenorYaBottomSheetDialogFragment.this.getContext(), message, Toast.LENGTH_SHORT).show();

                    dialog.dismiss();
                    CrearZenvenorYaBottomSheetDialogFragment.this.dismiss();
                }
            });


        }else{


            // Unlike the physical path, every personal value is taken from the form fields, so the
            // user's edits to name, surname and email are sent.
            linkZenvenorYaRequest.buildDigitalRequest(
                    this.customer.getCustomerNo(), this.loyaltyAccount, this.editNombre.getText().toString(),
                    this.editApellidoPaterno.getText().toString(), this.editApellidoMaterno.getText().toString(),
                    this.editMail.getText().toString(), this.editCP.getText().toString(), this.editTelefono.getText().toString(),
                    this.selectedBirthdate
            );

            apiZenvenorYaService.linkZenvenorYaCard(linkZenvenorYaRequest, this.loyaltyAccount, this.flujo, new OnGetResponseListener<LinkZenvenorYaResponse>() {

                @Override
                public void onSuccess(LinkZenvenorYaResponse body) {
                    // Same success handling as the physical path: notify the listener only when
                    // the success sheet closes, then dismiss this sheet.
                    ZenvenorYaSuccessBottomSheetFragment zenvenorYaSuccessBottomSheetFragment =  ZenvenorYaSuccessBottomSheetFragment.newInstance(bottomNavigationActivity, previousView, new ZenvenorYaSuccessBottomSheetFragment.OnCloseDialogListener() {
                        @Override
                        public void onCloseDialogListener() {
                            if(onCloseListener != null){
                                onCloseListener.onCloseListen();
                            }

                            CrearZenvenorYaBottomSheetDialogFragment.this.dismiss();
                        }
                    });

                    zenvenorYaSuccessBottomSheetFragment.show(getChildFragmentManager(), "layout_succes_zenvenorYa");


                    dialog.dismiss();
                }

                @Override
                public void onError(String message) {
                    // Same failure handling as the physical path.
                    Toast.makeText(CrearZenvenorYaBottomSheetDialogFragment.this.getContext(), message, Toast.LENGTH_SHORT).show();

                    dialog.dismiss();
                    CrearZenvenorYaBottomSheetDialogFragment.this.dismiss();
                }
            });


        }


    }


    // Encotrar vistas
    private void findVIews(View v) {
        // Every later method dereferences these views, so this must run first in onCreateView.
        textInputEditConfirmarMail = v.findViewById(R.id.textInputEditConfirmarMail);
        textInputEditMail = v.findViewById(R.id.textInputEditMail);
        textInputBirthdate = v.findViewById(R.id.textInputBirthdate);
        editNombre = v.findViewById(R.id.editNombre);
        editBirthdate = v.findViewById(R.id.editBirthdate);
        editApellidoPaterno = v.findViewById(R.id.editApellidoPaterno);
        editApellidoMaterno = v.findViewById(R.id.editApellidoMaterno);
        editTelefono = v.findViewById(R.id.editTelefono);
        editCP = v.findViewById(R.id.editCP);
        editMail = v.findViewById(R.id.editMail);
        editConfirmarMail = v.findViewById(R.id.editConfirmarMail);
        checkBoxPrivacidad = v.findViewById(R.id.checkBoxPrivacidad);
        btnGenerarZenvenorYa = v.findViewById(R.id.btnGenerarZenvenorYa);
    }

    /**
     * Mother's surname gets no watcher and is not checked in checkAllFields, so it is optional;
     * the two email fields use watchers that also set error messages.
     */
    private void setTextListeners() {
        editNombre.addTextChangedListener(watcher);
        editApellidoPaterno.addTextChangedListener(watcher);
        editTelefono.addTextChangedListener(watcher);
        editCP.addTextChangedListener(watcher);
        editMail.addTextChangedListener(watcherMail);
        editConfirmarMail.addTextChangedListener(watcherConfirmMail);
    }

    /**
     * Enabled state and background are always changed together so the button's look matches
     * whether it can be pressed.
     */
    private void toggleButton(boolean enable) {
        btnGenerarZenvenorYa.setEnabled(enable);
        btnGenerarZenvenorYa.setBackgroundResource(enable ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
    }

    /**
     * Shared by name, father's surname, phone and postal code; only onTextChanged does any work.
     */
    TextWatcher watcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // TODO document why this method is empty
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (checkAllFields()) {
                toggleButton(true);
            } else {
                toggleButton(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // TODO document why this method is empty
        }
    };

    TextWatcher watcherMail = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // TODO document why this method is empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Format errors go on the email field itself; a mismatch is reported only when the
            // confirmation is non-empty, so typing the email first shows no mismatch error.
            if (Utils.isEmail(editMail.getText().toString())) {

                textInputEditMail.setError(null);

                if (!editConfirmarMail.getText().toString().isEmpty()){

                    if (!editMail.getText().toString().equals(editConfirmarMail.getText().toString())) {
                        textInputEditMail.setError("El correo no coincide");
                    }
                    else {
                        // A match clears both fields, removing any mismatch error left on the
                        // confirmation field by the other watcher.
                        textInputEditMail.setError(null);
                        textInputEditConfirmarMail.setError(null);
                    }
                }

            } else {
                textInputEditMail.setError("El correo insertado no es válido");
            }

            if (checkAllFields()) {
                toggleButton(true);
            } else {
                toggleButton(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher watcherConfirmMail = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Mirrors watcherMail, with the mismatch error placed on the confirmation field and no
            // emptiness check, since this field is the one being typed in.
            if (Utils.isEmail(editConfirmarMail.getText().toString())) {
                textInputEditConfirmarMail.setError(null);
                if (!editConfirmarMail.getText().toString().equals(editMail.getText().toString()))
                    textInputEditConfirmarMail.setError("El correo no coincide");
                else {
                    textInputEditMail.setError(null);
                    textInputEditConfirmarMail.setError(null);
                }

            } else {
                textInputEditConfirmarMail.setError("El correo insertado no es válido");
            }

            if (checkAllFields()) {
                toggleButton(true);
            } else {
                toggleButton(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private boolean checkAllFields() {

        return  (!editNombre.getText().toString().isEmpty())
                && (!editApellidoPaterno.getText().toString().isEmpty())
                && (!editConfirmarMail.getText().toString().isEmpty())
                && (!editMail.getText().toString().isEmpty())
                && Utils.isEmail(editMail.getText().toString())
                && Utils.isEmail(editConfirmarMail.getText().toString())
                && (editMail.getText().toString().equals(editConfirmarMail.getText().toString()))
                && (!editCP.getText().toString().isEmpty())
                && editCP.getText().toString().length() == 5
                && (!editTelefono.getText().toString().isEmpty())
                && editTelefono.getText().toString().length() == 10
                && (!selectedBirthdate.isEmpty())
                && checkBoxPrivacidad.isChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the sheet is first shown, so submission happens only when the
        // flag is set, and the flag is removed before submitting so that a later resume does not
        // send the request again.
        if(Local.getBool("ZenvenorYaPhoneVerification")){
            Local.remove("ZenvenorYaPhoneVerification");
            linkZenvenorYaCard();
        }

    }

    /**
     * Called only when a success sheet closes; an error path dismisses the form without calling
     * it.
     */
    public interface OnCloseListener {
        void onCloseListen();
    }
}
