/*
 * A bottom sheet for changing the customer's password: it checks three fields as the user types,
 * then sends the change and logs in again with the new password. Each field's watcher clears its
 * error and runs the shared rule check once the text exceeds four characters. It then records
 * whether the field is non-empty and re-evaluates the save button through validarDatos.
 * updatePassword repeats every check before calling the service, and refreshToken runs only after
 * the update succeeds. The context must come through the one-argument constructor and the service
 * through setApiCustomersService before saving; onDestroy asks the service to cancel its request.
 */
package com.zenvenor.appsorianasf.feature_profile.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_register.presentation.CustomRegex;
import com.zenvenor.appsorianasf.feature_register.presentation.RegisterUtils;

import java.util.ArrayList;

public class ChangePasswordBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private View viewClose;
    private Button btnSavePassword;
    private TextInputLayout etConfirmPasswordLayout, etNewPasswordLayout, etPasswordLayout;
    private EditText editNewPass, editOldPass, editConfirmPass;
    private LinearLayout layoutPasswordValidation;

    /**
     * Rules built by RegisterUtils for layoutPasswordValidation and passed to every checkPassword
     * call.
     */
    private ArrayList<CustomRegex> availableRegex;
    /**
     * Each flag is true only while its field is non-empty; validarDatos needs all three to enable
     * saving.
     */
    private boolean validarOldPass, validarNewPass, validarConfirmPass;
    Dialog dialogLoading;
    Context context;

    private ApiCustomersService apiCustomersService;

    public ChangePasswordBottomSheetDialogFragment() {
    }

    public ChangePasswordBottomSheetDialogFragment(Context context) {
        this.context = context;
    }

    public static ChangePasswordBottomSheetDialogFragment newInstance(Context context) {
        return new ChangePasswordBottomSheetDialogFragment(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setApiCustomersService(ApiCustomersService apiCustomersService) {
        this.apiCustomersService = apiCustomersService;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the context and service handed in are gone, so the sheet
            // closes.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.layout_change_password_bottom_sheet_dialog_fragment, container, false);

        findViews(v);
        // One loading dialog per view, shown by Popups.loading and dismissed in whichever service
        // callback ends the flow.
        dialogLoading = new Dialog(context);
        availableRegex = RegisterUtils.getCustomRegexes(context, layoutPasswordValidation);
        setOnclickListeners();
        // All three flags start false, so the button begins disabled.
        validarDatos();
        return v;
    }

    private void findViews(View v) {
        viewClose = v.findViewById(R.id.viewClose);
        btnSavePassword = v.findViewById(R.id.btnSavePassword);
        etConfirmPasswordLayout = v.findViewById(R.id.etConfirmPasswordLayout);
        etNewPasswordLayout = v.findViewById(R.id.etNewPasswordLayout);
        etPasswordLayout = v.findViewById(R.id.etPasswordLayout);
        editConfirmPass = v.findViewById(R.id.editConfirmPass);
        editNewPass = v.findViewById(R.id.editNewPass);
        editOldPass = v.findViewById(R.id.editOldPass);
        layoutPasswordValidation = v.findViewById(R.id.layoutPasswordValidation);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> {
            dismiss();
        });

        btnSavePassword.setOnClickListener(view -> updatePassword());

        editOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here, before afterTextChanged runs, lets the checks there set a fresh
                // error for the new text.
                etPasswordLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of four characters or fewer skips the rule check; for example "abcd" only
                // gets the emptiness check, while "abcde" gets both.
                if (s.length() > 4) {
                    RegisterUtils.checkPassword(editOldPass, etPasswordLayout, availableRegex, false);
                }

                validarOldPass = esCorrecta(editOldPass, etPasswordLayout);
                validarDatos();

            }
        });
        editNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etNewPasswordLayout.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 4) {
                    RegisterUtils.checkPassword(editNewPass, etNewPasswordLayout, availableRegex);
                }

                validarNewPass = esCorrecta(editNewPass, etNewPasswordLayout);
                validarDatos();

                // Editing the new password re-checks an already typed confirmation, because the
                // confirmation field's own watcher does not run when only this field changes.
                String confirmPass = editConfirmPass.getText().toString();
                if (!confirmPass.isEmpty()) {
                    String pass = editNewPass.getText().toString();
                    if (!pass.equals(confirmPass)) {
                        etConfirmPasswordLayout.setError("Las contraseñas no coinciden");
                    } else {
                        etConfirmPasswordLayout.setError(null);
                    }
                }
            }
        });
        editConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etConfirmPasswordLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 4) {
                    // The mismatch error is only set when checkPassword returns true for the
                    // confirmation.
                    if (RegisterUtils.checkPassword(editConfirmPass, etConfirmPasswordLayout, availableRegex, false)) {
                        String pass = editNewPass.getText().toString();
                        String confirmPass = editConfirmPass.getText().toString();
                        if (!pass.equals(confirmPass)) {
                            etConfirmPasswordLayout.setError("Las contraseñas no coinciden");
                        }
                    }
                }

                validarConfirmPass = esCorrecta(editConfirmPass, etConfirmPasswordLayout);
                validarDatos();

            }
        });


    }

    private boolean validarDatos() {
        boolean all = false;
        // Because the flags track emptiness only, a field showing a rule or mismatch error still
        // counts here; updatePassword checks those again before sending.
        if (validarNewPass && validarOldPass && validarConfirmPass) {
            all = true;
            btnSavePassword.setEnabled(true);
            btnSavePassword.setBackground(getResources().getDrawable(R.drawable.button_primary_red_v3));
        } else {
            btnSavePassword.setEnabled(false);
            btnSavePassword.setBackground(getResources().getDrawable(R.drawable.button_disabled_v3));
        }

        return all;
    }

    public void updatePassword() {
        // If any field is empty, the method stops here with the error set by esCorrecta and
        // nothing is sent.
        if (esCorrecta(editOldPass, etPasswordLayout) && esCorrecta(editNewPass, etNewPasswordLayout) && esCorrecta(editConfirmPass, etConfirmPasswordLayout)) {
            String oldPass = editOldPass.getText().toString();
            String newPass = editNewPass.getText().toString();
            String confirmPass = editConfirmPass.getText().toString();
            // Each check returns on the first failure and leaves that field's error shown: rules
            // in field order first, then the match, then that the new password differs from the
            // old.
            if (!RegisterUtils.checkPassword(editOldPass, etPasswordLayout, availableRegex, false)) {
                return;
            }
            if (!RegisterUtils.checkPassword(editNewPass, etNewPasswordLayout, availableRegex, false)) {
                return;
            }
            if (!RegisterUtils.checkPassword(editConfirmPass, etConfirmPasswordLayout, availableRegex, false)) {
                return;
            }
            if (!newPass.equals(confirmPass)) {
                etConfirmPasswordLayout.setError("Las contraseñas no coinciden");
                return;
            }
            // The same text in all three fields passes the match check above but stops here.
            if (newPass.equals(oldPass)) {
                etNewPasswordLayout.setError("Ingresa una contraseña diferente a la actual");
                return;
            }

            Popups.loading(dialogLoading, "Cambiando contraseña...");
            // The loading dialog stays up across both calls: on failure it is closed here, and on
            // success refreshToken closes it.
            apiCustomersService.updateCustomerPassword(oldPass, newPass, (success, error) -> {
                if (success) {
                    refreshToken(newPass);
                } else {
                    dialogLoading.dismiss();
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void refreshToken(String password) {
        // Logs in again with the stored customer's email and the new password; the sheet closes
        // and clears its fields only if this also succeeds, otherwise it stays open showing the
        // error.
        apiCustomersService.login(Customer.load().getEmail(), password, false, new ApiCustomersService.OnRefreshTokenListener() {
            @Override
            public void onRefreshToken(boolean success, String error) {
                dialogLoading.dismiss();
                if (success) {
                    dismiss();
                    editOldPass.setText("");
                    editNewPass.setText("");
                    editConfirmPass.setText("");
                    Toast.makeText(getContext(), "Contraseña actualizada correctamente", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Checks emptiness only, so whitespace counts as text; when the field is empty it also sets
     * the field's error.
     */
    private boolean esCorrecta(EditText pass, TextInputLayout inputLayout) {
        if (pass.getText().toString().isEmpty()) {
            inputLayout.setError("No puedes dejar el campo vacío");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service may never have been set, so it is checked before cancelling.
        if (apiCustomersService != null)
            apiCustomersService.cancelRequest();
    }
}
