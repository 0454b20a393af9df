/*
 * Shows and edits the signed-in customer's profile. It fills the name, email, phone and
 * loyalty-card fields from Customer.load(), checks the user's edits, and sends them through
 * ApiCustomersService.updateCustomerRestricted while a loading dialog is shown. onActivityCreated
 * does all setup in a fixed order, and the customer it loads is reused by onResume, saveChanges
 * and the card button. The card button's label decides where toCardInfo navigates. onResume can
 * also redirect to search through a stored one-shot flag.
 */
package com.zenvenor.appsorianasf.feature_profile.presentation;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

public class MiPerfilFragment extends BaseFragment {

    private Button btnChangePassword;
    private EditText txtNombre;
    private EditText txtCorreo;
    private EditText txtTelefono;
    private EditText txtTarjeta;
    private EditText txtApellido;
    private TextView btnGuardarCambios;
    private TextView btnEliminarCustomer;
    private TextView btnVincular;
    private Customer customer;
    private TextInputLayout textInputEditTel;
    private TextInputLayout textInputEditAP;
    private TextInputLayout textInputEditNombre;
    /**
     * Built once per activity creation. On a successful delete it restarts the home screen; on
     * failure it shows the error text.
     */
    private PopupEliminarCuenta popupEliminarCuenta;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiCustomersService apiCustomersService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mi_perfil, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast result can be null if the fragment has no activity, so every use below is
        // guarded.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        popupEliminarCuenta = new PopupEliminarCuenta(getContext(),
                new PopupEliminarCuenta.OnDeleteCustomerListener() {
                    @Override
                    public void onDelete(String msg) {
                        // navigateToHome clears the whole task, so this fragment's screen does not
                        // survive a deleted account.
                        navigateToHome();
                        popupEliminarCuenta.dismiss();
                    }
                    @Override
                    public void onError(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        popupEliminarCuenta.dismiss();
                    }
                });

        if(bottomNavigationActivity != null){
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Mis datos");
        }

        apiCustomersService = new ApiCustomersService();

        // Without this flag onCreateOptionsMenu is never called, and the activity's menu items
        // would stay visible.
        setHasOptionsMenu(true);

        // findViews must run before the other two calls, because they dereference the view fields
        // it assigns. If getView() is null, findViews leaves the fields null and the next calls
        // would fail.
        findViews();
        setOnClickListeners();
        loadProfileData();
    }

    private void navigateToSearch(int action) {
        Utils.navigateTo(action, false, null, bottomNavigationActivity, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showNavBarCartCount();
        }

        // The flag is reset before navigating so the redirect happens only once, and the return
        // skips the card refresh for this resume.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }

        // Runs only when a loyalty account is stored locally. Here the label depends on whether
        // the card token is empty, not on card length as in loadProfileData. It relies on customer
        // being set by loadProfileData, which runs earlier in onActivityCreated.
        if (LoyaltyAccountResponse.load(getContext()) != null) {
            txtTarjeta.setText(customer.getLoyaltyMaskedCard());
            btnVincular.setText(customer.getLoyaltyCardToken() == null || customer.getLoyaltyCardToken().isEmpty() ? "Vincular tarjeta" : "Actualizar tarjeta");
        }
    }

    private void findViews() {
        if (getView() == null) return;

        txtTelefono = getView().findViewById(R.id.txtTelefono);
        txtNombre   = getView().findViewById(R.id.txtNombre);
        txtTarjeta  = getView().findViewById(R.id.txtTarjeta);
        txtCorreo   = getView().findViewById(R.id.txtCorreo);
        btnVincular = getView().findViewById(R.id.btnVincular);
        btnEliminarCustomer = getView().findViewById(R.id.btnEliminarCustomer);
        txtApellido = getView().findViewById(R.id.txtApellido);
        btnChangePassword = getView().findViewById(R.id.btnChangePassword);
        btnGuardarCambios = getView().findViewById(R.id.btnGuardarCambios);
        // The phone field's layout uses the id txtEditInputCodigo.
        textInputEditTel = getView().findViewById(R.id.txtEditInputCodigo);
        textInputEditAP = getView().findViewById(R.id.textInputEditAP);
        textInputEditNombre = getView().findViewById(R.id.textInputEditNombre);
    }

    private void setOnClickListeners() {
        btnEliminarCustomer.setOnClickListener(view -> popupEliminarCuenta.show());
        btnChangePassword.setOnClickListener(view -> openChangePassword());
        btnVincular.setOnClickListener(view -> toCardInfo());
        btnGuardarCambios.setOnClickListener(view -> saveChanges());

        // Each watcher clears its layout's error as soon as the user types, so an error left from
        // a failed save disappears while the field is being edited.
        txtNombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditNombre.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        txtApellido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditAP.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        txtTelefono.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTel.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit to the phone text is passed to
                // CommonFieldsValidations.validarSoloNumeros.
                CommonFieldsValidations.validarSoloNumeros(txtTelefono, editable);
            }
        });

        txtNombre.setOnFocusChangeListener(listenerFocus(txtNombre));
        txtApellido.setOnFocusChangeListener(listenerFocus(txtApellido));
        txtTelefono.setOnFocusChangeListener(listenerFocus(txtTelefono));
    }

    /**
     * When the field gains focus, the cursor moves to the end of its text. For "Ana" the selection
     * becomes index 3.
     */
    private View.OnFocusChangeListener listenerFocus(EditText edt) {
        return (view, hasFocus) -> {
            if (hasFocus) {
                edt.setSelection(edt.getText().length());
            }
        };
    }

    private void openChangePassword() {
        ChangePasswordBottomSheetDialogFragment changePasswordBottomSheetDialogFragment = ChangePasswordBottomSheetDialogFragment.newInstance(getContext());
        // The bottom sheet reuses this fragment's service instance instead of creating its own.
        changePasswordBottomSheetDialogFragment.setApiCustomersService(apiCustomersService);
        changePasswordBottomSheetDialogFragment.setCancelable(true);
        changePasswordBottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(), "layout_change_password_bottom_sheet_dialog");
    }

    private void navigateToHome() {
        Intent intent = new Intent(bottomNavigationActivity, BottomNavigationActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The result is a fresh
        // BottomNavigationActivity as the only activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void loadProfileData() {
        // The loaded customer is used without a null check, and later methods keep reading and
        // changing this same object.
        customer = Customer.load();

        txtNombre.setText(customer.getFirstName());
        txtApellido.setText(customer.getLastName());
        txtCorreo.setText(customer.getEmail());
        txtTelefono.setText(customer.getPhoneHome());
        // A missing phone is flagged as soon as the profile loads, before any save attempt.
        if (customer.getPhoneHome() == null){
            textInputEditTel.setError("Teléfono inválido");
        }

        txtTarjeta.setText("Sin cuenta");
        if (customer.getLoyaltyMaskedCard() != null && !customer.getLoyaltyMaskedCard().isEmpty()) {
            txtTarjeta.setText(customer.getLoyaltyMaskedCard());
            // The dashes are removed before the length is counted. For "1234-5678-9012-3" that
            // leaves 13 characters, so the label reads "Vincular tarjeta"; any other length reads
            // "Actualizar tarjeta".
            btnVincular.setText(customer.getLoyaltyMaskedCard().replace("-", "").length() == 13 ? "Vincular tarjeta" : "Actualizar tarjeta");
        } else {
            btnVincular.setText("Vincular tarjeta");
            txtTarjeta.setText("Sin cuenta");
        }
    }

    private void toCardInfo() {
        // Routing compares the visible label text, so the label strings set in loadProfileData and
        // onResume must match "Vincular tarjeta" exactly.
        if (btnVincular.getText().toString().equals("Vincular tarjeta")) {
            Utils.navigateTo(R.id.miPerfilFragment_to_registroZenvenorYaFragment, false, null, bottomNavigationActivity, null);
        } else {
            Utils.navigateTo(R.id.miPerfilFragment_to_miTarjetaFragment, false, null, bottomNavigationActivity, null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before calling super, so this screen shows no options items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void saveChanges() {
        // The dialog is created up front but shown only after every check passes.
        Dialog loadingDialog = new Dialog(getContext());
        if (!Utils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "No tienes conexión a internet", Toast.LENGTH_LONG).show();
            return;
        }
        // The name must be non-blank and pass caracteresValidos. The && stops at the first failing
        // check, so only that check sets the layout's error before the early return.
        if (!(esCorrecto(txtNombre, textInputEditNombre) && CommonFieldsValidations.caracteresValidos(txtNombre, textInputEditNombre))) {
            return;
        }
        if (!(esCorrecto(txtApellido, textInputEditAP) && CommonFieldsValidations.caracteresValidos(txtApellido, textInputEditAP))) {
            return;
        }
        // The phone must have at least 10 characters. "55123" is rejected and "5512345678" is
        // accepted; longer values are not rejected here.
        if (txtTelefono.getText().toString().isEmpty() || (!txtTelefono.getText().toString().isEmpty() && txtTelefono.getText().toString().length() < 10)) {
            textInputEditTel.setError("Teléfono inválido");
            return;
        }
        // Runs of spaces inside the name are collapsed before it is stored.
        String nombre = eliminarEspaciosEnNombreYApellidos(txtNombre);
        String fatherName = eliminarEspaciosEnNombreYApellidos(txtApellido);
        customer.setFirstName(nombre);
        // The surname field's value is stored as the father name.
        customer.setFatherName(fatherName);
        customer.setPhoneHome(txtTelefono.getText().toString().trim());
        customer.setC_smsVerified(customer.isC_smsVerified());
        Popups.loading(loadingDialog, "Actualizando información...");
        // The customer object has already been changed in memory before the call. The callback
        // dismisses the loading dialog whether or not the update succeeds.
        apiCustomersService.updateCustomerRestricted(customer, (success, msg) -> {
            loadingDialog.dismiss();
            if (success) {
                Toast.makeText(getContext(), "Información actualizada con éxito", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The input is trimmed, then every non-space character is kept, and a space is kept only when
     * the next character is not a space. For example, "Ana   María" becomes "Ana María".
     */
    private String eliminarEspaciosEnNombreYApellidos(EditText edtNombre) {
        String nombre = edtNombre.getText().toString().trim();
        char[] nuevoNombre = new char[nombre.length()];
        int index = 0;

        for (int i = 0; i < nombre.length(); i++) {
            char caracter = nombre.charAt(i);
            char siguiente = ' ';
            if (i != nombre.length() - 1) {
                siguiente = nombre.charAt(i + 1);
            }

            if (caracter != ' ') {
                nuevoNombre[index++] = caracter;
            } else if (siguiente != ' ') {
                nuevoNombre[index++] = caracter;
            }
        }
        return new String(nuevoNombre).trim();
    }

    /**
     * Only checks that the text is non-blank; character rules are checked separately by the
     * caller.
     */
    private boolean esCorrecto(EditText editText, TextInputLayout tilLayout) {
        if (editText.getText().toString().trim().length() == 0) {
            tilLayout.setError("No puedes dejar el campo vacío");
            return false;
        } else {
            return true;
        }
    }
}
