/*
 * Collects guest contact data in a dialog, validates it and writes it into the stored Customer
 * before notifying OnSaveGuestCustomerListener. The constructor sets the layout, finds the views,
 * and then attaches click, focus and text listeners, in that order because each step needs the
 * views of the one before. Text watchers clear a field's error as soon as it is edited, and strip
 * spaces from the email and non-digits from the phone. When the context is a BaseActivity, it is
 * told about each required field through formDataGuest, once at start and again whenever a field
 * loses focus.
 */
package com.zenvenor.appsorianasf.core.presentation.customer_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.lang.ref.WeakReference;

public class PopupUsuarioInvitado {

    public interface OnSaveGuestCustomerListener {
        void onSaveGuestCustomer();
    }
    
    private OnSaveGuestCustomerListener onSaveGuestCustomerListener;
    private Dialog dialog;

    private ImageView imgClose;
    private Button btnGuardar;

    private TextInputLayout textInputEditNombre;
    private EditText editNombre;

    private TextInputLayout textInputEditAP;
    private EditText editAP;

    private TextInputLayout textInputEditAM;
    private EditText editAM;

    private TextInputLayout textInputEditMail;
    private EditText editMail;

    private TextInputLayout textInputEditTel;
    private EditText editTel;

    /**
     * Held weakly; it is dereferenced only once, in the constructor, to build the dialog.
     */
    private WeakReference<Context> context;

    private BaseActivity baseActivity;

    public PopupUsuarioInvitado(Context context, OnSaveGuestCustomerListener onSaveGuestCustomerListener) {

        this.context = new WeakReference<>(context);
        this.onSaveGuestCustomerListener = onSaveGuestCustomerListener;
        dialog = new Dialog(this.context.get());
        setupDialog();
        findViews();
        setupOnClickListeners();
        setOnTextChangeListeners();

        // Without a BaseActivity the field stays null, and the focus listeners check for that.
        if (!(context instanceof BaseActivity)) return;

        baseActivity = (BaseActivity) context;

        // The first argument matches the isEmpty value the focus listeners send later, so all four
        // fields start reported as empty; editAM is never reported.
        baseActivity.formDataGuest(true, "nombre");
        baseActivity.formDataGuest(true, "apellido paterno");
        baseActivity.formDataGuest(true, "correo electronico");
        baseActivity.formDataGuest(true, "telefono de casa");
    }

    private void setupDialog() {
        dialog.setContentView(R.layout.popup_datos_usuario_invitado);

        Utils.slideInUpAnimation(dialog);

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void setupOnClickListeners() {
        imgClose.setOnClickListener(v -> dialog.dismiss());

        // Errors are cleared first so only the first failing field of this attempt shows one; the
        // listener runs only after getValues has saved the customer.
        btnGuardar.setOnClickListener(v -> {

            resetErrors();

            if ( !getValues() ) {
                return;
            }

            onSaveGuestCustomerListener.onSaveGuestCustomer();
            dialog.dismiss();             
        });

        // baseActivity can be null if context is not BaseActivity
        editNombre.setOnFocusChangeListener((v, hasFocus) -> {
            // Emptiness is reported only when focus leaves the field, not on each keystroke.
            if (!hasFocus && this.baseActivity != null)
                this.baseActivity.formDataGuest(editNombre.getText().toString().isEmpty(), "nombre");
        });

        editAP.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && this.baseActivity != null)
                this.baseActivity.formDataGuest(editAP.getText().toString().isEmpty(), "apellido paterno");
        });

        editMail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && this.baseActivity != null)
                this.baseActivity.formDataGuest(editMail.getText().toString().isEmpty(), "correo electronico");

        });

        editTel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && this.baseActivity != null)
                this.baseActivity.formDataGuest(editTel.getText().toString().isEmpty(), "telefono de casa");
        });
    }

    public void show() {
        dialog.show();
    }

    private void findViews() {
        imgClose = dialog.findViewById(R.id.imgClose);

        textInputEditNombre = dialog.findViewById(R.id.textInputEditNombre);
        editNombre = dialog.findViewById(R.id.editNombre);

        textInputEditAP = dialog.findViewById(R.id.textInputEditAP);
        editAP = dialog.findViewById(R.id.editAP);

        textInputEditAM = dialog.findViewById(R.id.textInputEditAM);
        editAM = dialog.findViewById(R.id.editAM);

        textInputEditMail = dialog.findViewById(R.id.textInputEditMail);
        editMail = dialog.findViewById(R.id.editMail);

        textInputEditTel = dialog.findViewById(R.id.txtEditInputCodigo);
        editTel = dialog.findViewById(R.id.editTel);

        btnGuardar = dialog.findViewById(R.id.btnSeleccionar);
    }

    private void fillTestData() {
        editNombre.setText("Test");
        editAP.setText("Test");
        editAM.setText("Test");
        editMail.setText("test@correo.com");
        editTel.setText("1234567890");
    }

    private void resetErrors() {
        textInputEditNombre.setError(null);
        textInputEditAP.setError(null);
        textInputEditAM.setError(null);
        textInputEditMail.setError(null);
        textInputEditTel.setError(null);
    }

    /**
     * Checks in a fixed order and stops at the first failure, which gets an error and focus: name
     * empty, name characters, editAP empty, editAP characters, email empty, phone empty, email
     * format, phone length. Only when all pass does it save name, editAP, email and phone to the
     * Customer; editAM is neither checked nor saved.
     */
    private boolean getValues() {

        String nombre = eliminarEspaciosEnNombreYApellidos(editNombre);
        String apellidoPaterno = eliminarEspaciosEnNombreYApellidos(editAP);
        String email = editMail.getText().toString();
        String telefono = editTel.getText().toString();

        if ( noValido( editNombre, textInputEditNombre )) return false;
        if (!CommonFieldsValidations.caracteresValidos(editNombre, textInputEditNombre)) return false;
        if ( noValido( editAP, textInputEditAP )) return false;
        if (!CommonFieldsValidations.caracteresValidos(editAP, textInputEditAP)) return false;
        if ( noValido( editMail, textInputEditMail )) return false;
        if ( noValido( editTel, textInputEditTel )) return false;

        if ( !Utils.isEmail(email) ) {
            textInputEditMail.setError("Correo inválido");
            editMail.requestFocus();
            return false;
        }

        if ( editTel.getText().toString().isEmpty() ) {}
        else if ( editTel.getText().toString().length() != 10 ) {
            textInputEditTel.setError("Teléfono inválido");
            editTel.requestFocus();
            return false;
        }

        // Name and editAP are stored capitalized, after their runs of spaces were collapsed; email
        // and phone are stored as typed, after the watchers' stripping.
        Customer userSession = Customer.load();
        userSession.setFirstName( Utils.capitalize(nombre) );
        userSession.setFatherName( Utils.capitalize(apellidoPaterno) );
        userSession.setEmail( email );
        userSession.setPhoneHome( telefono );
        userSession.save();

        return true;
    }

    private String eliminarEspaciosEnNombreYApellidos(EditText edit) {

        String text = edit.getText().toString().trim();

        char[] result = new char[text.length()];

        int resultLength = 0;
        char nCharacter = ' ';
        for (int i = 0; i < text.length(); i++) {

            char actual = text.charAt(i);

            // At the last index nCharacter keeps its previous value, but the trimmed text never
            // ends in a space, so that index always takes the first branch.
            if (i != (text.length() - 1)) {
                nCharacter = text.charAt(i + 1);
            }

            if (actual != ' ') {
                result[resultLength++] = actual;

            } else if (nCharacter != ' ') {
                result[resultLength++] = actual;
            }
        }

        text = new String(result).trim();
        return text;
    }

    /**
     * Trimming makes a field holding only spaces count as empty.
     */
    private boolean noValido(EditText editText, TextInputLayout textInputLayout) {
        if (editText.getText().toString().trim().length() == 0) {
            textInputLayout.setError("No puedes dejar el campo vacío");
            editText.requestFocus();
            return true;

        }
        return false;
    }

    private void setOnTextChangeListeners() {
        editNombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditNombre.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editAP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditAP.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editAM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditAM.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText re-enters this watcher; the second pass finds no space, so the recursion
                // stops after one level, and the cursor is moved to the end so typing continues
                // there.
                if (s.toString().contains(" ")) {
                    editMail.setText(s.toString().replaceAll(" ", ""));
                    editMail.setSelection(editMail.getText().length());
                }
                textInputEditMail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTel.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every non-digit; setText re-enters the watcher, which then finds the
                // text unchanged and stops.
                String original = s.toString().replaceAll("\\D", "");

                if (!s.toString().equals(original)) {
                    editTel.setText(original);
                    editTel.setSelection(original.length());
                }
            }
        });
    }
}
