/*
 * Feedback screen hosted in BottomNavigationActivity. The user picks a mood from three icons and a
 * comment type from radio buttons whose tags carry the text sent, then types a message and phone
 * and taps send. On setup, a logged-in customer's store id and phone are prefilled, and an order
 * list is requested in the background to build an order summary string. Sending validates the
 * inputs, shows a loading dialog, builds a FeedBack from the customer, summary and form, and
 * passes it to ApiFeedBackService. Success opens the confirmation bottom sheet, failure shows a
 * toast, and both services' requests are cancelled in onDestroy.
 */
package com.zenvenor.appsorianasf.feature_feedback.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_feedback.data.remote.ApiFeedBackService;
import com.zenvenor.appsorianasf.feature_feedback.domain.model.FeedBack;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;

import java.util.ArrayList;

public class DanosTuOpinionFragment extends BaseFragment {

    private ImageView moodHappy;
    private ImageView moodNeutral;
    private ImageView moodSad;

    private EditText editMensaje;
    private EditText editTel;

    private Button btnEnviarFeedback;

    /**
     * Loaded once in onActivityCreated. When null, the FeedBack is sent without customer, store or
     * order fields.
     */
    private Customer customer;

    private RadioGroup radioGroup;
    private RadioButton rbError;
    private RadioButton rbQueja;
    private RadioButton rbSugerencia;
    private RadioButton rbOtro;
    private RadioButton rbDudas;

    /**
     * One of "BUENA", "NORMAL" or "MALA". It starts as "BUENA" and is changed only by the mood
     * icons.
     */
    private String experiencia;
    /**
     * Set only for a logged-in customer. If still null at send time, the FeedBack uses a fixed
     * fallback id.
     */
    private String idTienda;

    /**
     * Also returned by getApplicationContext, so it serves as the context for toasts, colors, the
     * loading dialog and vibration.
     */
    private BottomNavigationActivity bottomNavigationActivity;

    private TextInputLayout textInputEditTel;
    private TextInputLayout textInputEditMensaje;

    private ApiFeedBackService apiFeedBackService;
    private ApiOrderService apiOrderService;

    private TextView moodHappyTxt;
    private TextView moodNeutralTxt;
    private TextView moodSadTxt;

    /**
     * Summary text built by savePedidosInString. It stays "" until the order request returns, so a
     * send before then carries an empty order summary.
     */
    private String pedidosCliente;
    /**
     * Order number of the first order returned. While null, "" is sent as the last order.
     */
    private String ultimoPedidoID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_danos_tu_opinion, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu is called, where the menu is cleared for this screen.
        setHasOptionsMenu(true);
        // A missing host returns here and leaves every field null. These guards must stay before
        // findViews, which dereferences getView() directly.
        if (getActivity() == null) return;
        if (getView() == null) return;
        if (getContext() == null) return;

        // Actividad padre corriendo el fragment actual.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Danos tu opinión");
        }

        apiFeedBackService = new ApiFeedBackService(getContext());
        // Assumes the context is a BaseActivity whose application is ZenvenorApplication; otherwise
        // these casts throw.
        apiOrderService = ((ZenvenorApplication) ((BaseActivity) getContext()).getApplication()).getApiOrderService();

        customer = Customer.load();
        // Matches the default mood, but setMood is not called here, so the icons' first look comes
        // from the layout.
        experiencia = "BUENA";
        pedidosCliente = "";

        findViews();
        setupOnClickListeners();

        // Only a logged-in customer gets the store id, the prefilled phone and the order lookup.
        // Otherwise idTienda and ultimoPedidoID remain null.
        if (Customer.isLoggedIn()) {
            idTienda = customer.getIdTienda();

            editTel.setText(customer.getPhoneHome());

            getPedidosCliente();
        }

    }

    private void findViews() {

        moodHappy = getView().findViewById(R.id.moodHappy);
        moodNeutral = getView().findViewById(R.id.moodNeutral);
        moodSad = getView().findViewById(R.id.moodSad);

        editMensaje = getView().findViewById(R.id.editMensaje);
        editMensaje.setHint(getString(R.string.txtHintOpinion));

        radioGroup = getView().findViewById(R.id.radioGroup);
        rbError = getView().findViewById(R.id.rbError);
        // Each tag is the exact Tipo text sent. enviarFeedback reads the tag of the checked button
        // and casts it to String.
        rbError.setTag("Error de la Aplicación");
        rbQueja = getView().findViewById(R.id.rbQueja);
        rbQueja.setTag("Quejas de mi pedido");
        rbSugerencia = getView().findViewById(R.id.rbSugerencia);
        rbSugerencia.setTag("Sugerencias");
        rbOtro = getView().findViewById(R.id.rbOtro);
        rbOtro.setTag("Otras");
        rbDudas = getView().findViewById(R.id.rbDudas);
        rbDudas.setTag("Dudas o seguimiento de mi pedido");

        btnEnviarFeedback = getView().findViewById(R.id.btnEnviarFeedback);
        editTel = getView().findViewById(R.id.editTel);
        textInputEditTel = getView().findViewById(R.id.txtEditInputCodigo);
        textInputEditMensaje = getView().findViewById(R.id.textInputEditMensaje);

        // Clearing the layout error on each keystroke removes "Teléfono inválido" as soon as the
        // user edits the number.
        editTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTel.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped for empty text, so clearing the field does not run the numeric check.
                if (!s.toString().isEmpty()) {
                    CommonFieldsValidations.validarSoloNumeros(editTel,s);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        editMensaje.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditMensaje.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        moodHappyTxt = getView().findViewById(R.id.moodHappyTxt);
        moodNeutralTxt = getView().findViewById(R.id.moodNeutralTxt);
        moodSadTxt = getView().findViewById(R.id.moodSadTxt);
    }

    /**
     * Highlights exactly one mood: the matching icon is tinted red2 and its label shown, while the
     * other two are tinted grayButton and their labels made INVISIBLE, which keeps their layout
     * space. For example, "NORMAL" highlights only moodNeutral.
     */
    private void setMood() {
        moodHappy.setColorFilter(experiencia.equals("BUENA") ? ContextCompat.getColor(getApplicationContext(), R.color.red2) : ContextCompat.getColor(getApplicationContext(), R.color.grayButton), android.graphics.PorterDuff.Mode.SRC_IN);
        moodHappyTxt.setVisibility(experiencia.equals("BUENA") ? View.VISIBLE : View.INVISIBLE);
        moodNeutral.setColorFilter(experiencia.equals("NORMAL") ? ContextCompat.getColor(getApplicationContext(), R.color.red2) : ContextCompat.getColor(getApplicationContext(), R.color.grayButton), android.graphics.PorterDuff.Mode.SRC_IN);
        moodNeutralTxt.setVisibility(experiencia.equals("NORMAL") ? View.VISIBLE : View.INVISIBLE);
        moodSad.setColorFilter(experiencia.equals("MALA") ? ContextCompat.getColor(getApplicationContext(), R.color.red2) : ContextCompat.getColor(getApplicationContext(), R.color.grayButton), android.graphics.PorterDuff.Mode.SRC_IN);
        moodSadTxt.setVisibility(experiencia.equals("MALA") ? View.VISIBLE : View.INVISIBLE);
        // Runs on every tap, even when the same mood is chosen again.
        Utils.vibrateView(bottomNavigationActivity);
    }

    private void setupOnClickListeners() {

        moodHappy.setOnClickListener(view -> {
            experiencia = "BUENA";
            setMood();
        });

        moodNeutral.setOnClickListener(view -> {
            experiencia = "NORMAL";
            setMood();
        });

        moodSad.setOnClickListener(view -> {
            experiencia = "MALA";
            setMood();
        });

        // The checks run in order and stop at the first failure: network, comment type, message,
        // then phone. Only when all pass is enviarFeedback called.
        btnEnviarFeedback.setOnClickListener(view -> {
            // Verificar que haya conexión a internet.
            if (!Utils.isNetworkConnected(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No tienes conexión a internet", Toast.LENGTH_LONG).show();
                return;
            }

            // RadioGroup returns -1 when no button is checked.
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(getApplicationContext(), "Por favor escoge un tipo de comentario", Toast.LENGTH_LONG).show();
            } else if (editMensaje.getText().toString().isEmpty()){
                editMensaje.setError("No puedes dejar el campo vacío");
                Toast.makeText(getApplicationContext(), "No puedes dejar el campo vacío", Toast.LENGTH_LONG).show();

            } else if (editTel.getText().toString().isEmpty()){
                editTel.setError("No puedes dejar el campo vacío");
                Toast.makeText(getApplicationContext(), "No puedes dejar el campo vacío", Toast.LENGTH_LONG).show();

            } else {
                enviarFeedback();
            }
        });
    }

    private void enviarFeedbackVisual() {
        DialogMensajeBottomSheetDialogFragment dialog = DialogMensajeBottomSheetDialogFragment.newInstance();
        dialog.setCancelable(true);

        dialog.show(getActivity().getSupportFragmentManager(), "feedback");

    }

    private void enviarFeedback() {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // The click handler has already ensured a button is checked, so this id resolves to one of
        // the tagged RadioButtons.
        RadioButton radioButton = radioGroup.findViewById(selectedId);
        String tipo = (String) radioButton.getTag();

        // Built on the activity returned by getApplicationContext. Every exit path below must
        // dismiss it, either directly or from a listener callback.
        Dialog loadingDialog = new Dialog(getApplicationContext());
        Popups.loading(loadingDialog, "Enviando...");

        FeedBack feedBack = new FeedBack();
        // Without a customer, the name, id, email, store and order summary stay unset on the
        // FeedBack.
        if (this.customer != null) {
            feedBack.setCliente(this.customer.getFullName());
            feedBack.setIdCliente(this.customer.getCustomerId());
            feedBack.setEmail(this.customer.getEmail());
            // Falls back to the fixed id "14" when the logged-in lookup never ran.
            feedBack.setIdTienda(idTienda != null ? idTienda : "14");
            feedBack.setTienda("");
            feedBack.setPedidos(pedidosCliente != null ? pedidosCliente : "");
        }

        // Unlike the click handler's isEmpty check, this trims the text, so a message of only
        // spaces reaches here and is rejected with an error on the layout.
        if (editMensaje.getText().toString().trim().length() == 0) {
            textInputEditMensaje.setError("Escribe algún mensaje");
            loadingDialog.dismiss();
            return;
        }

        // The click handler already rejects an empty phone, so this enforces at least 10
        // characters. For example, "55512345" (8 characters) is rejected, while "5551234567"
        // passes.
        if (!editTel.getText().toString().isEmpty()) {
            if (editTel.getText().toString().length() < 10) {
                textInputEditTel.setError("Teléfono inválido");
                loadingDialog.dismiss();
                return;
            }
        }

        feedBack.setTelefono(editTel.getText().toString());
        feedBack.setDispositivo("Android 30.0.5");
        feedBack.setExperiencia(experiencia);
        feedBack.setDescripcion(editMensaje.getText().toString());
        feedBack.setTipo(tipo);
        // An empty string is sent instead of null when orders have not loaded.
        feedBack.setUltimoPedido(ultimoPedidoID != null ? ultimoPedidoID :"");

        this.apiFeedBackService.sendFeedBack(feedBack, new ApiFeedBackService.OnFeedBackSimpleResponseListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                // The server's Boolean is ignored: any successful response shows the confirmation
                // sheet.
                loadingDialog.dismiss();
                enviarFeedbackVisual();
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), "No se pudo enviar el comentario, vuelve a intentarlo", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getPedidosCliente() {
        // On error nothing is stored, so pedidosCliente and ultimoPedidoID keep their earlier
        // values.
        apiOrderService.getOrders("", 0, 100, new OnGetResponseListener<GetOrdersResponse>() {
            @Override
            public void onSuccess(GetOrdersResponse response) {
                savePedidosInString(response.getOrders());
            }

            @Override
            public void onError(String error) {
            }});
    }

    /**
     * Builds one line from the order numbers. The first is labelled as the last order, and the
     * rest follow after a tab and "Pedidos Anteriores:", separated by commas. For example, orders
     * A, B, C give "Último Pedido: A\tPedidos Anteriores: B, C", and A alone gives "Último Pedido:
     * A".
     */
    private void savePedidosInString(ArrayList<OrderDetailResponse> ordenes){
        pedidosCliente="";
        // A null or empty list leaves the summary as "" and does not touch ultimoPedidoID.
        if (ordenes==null || ordenes.size() == 0)
            return;

        for(int i = 0 ; i < ordenes.size() ; i++){
            if(i == 0){
                //Si la orden es la primera siempre sera la última orden
                ultimoPedidoID = ordenes.get(i).getOrderNo();
                pedidosCliente+="Último Pedido: "+ultimoPedidoID;
            }
            else if (i == 1)
                pedidosCliente+="\tPedidos Anteriores: "+ ordenes.get(i).getOrderNo() + (i < ordenes.size() - 1 ? ", " : "");
            else if(i < ordenes.size() -1)
                pedidosCliente+=ordenes.get(i).getOrderNo() + ", ";
            else
                pedidosCliente+=ordenes.get(i).getOrderNo();
        }

    }

    /**
     * Returns the host activity rather than the application object. It is null until
     * onActivityCreated assigns it.
     */
    public Context getApplicationContext() {
        return bottomNavigationActivity;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Removes all items, so this screen shows none of the host's menu actions.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelRequest targets the call stored in the base service. A cancelled call's failure
        // callback reports nothing, so no toast appears after the screen is gone.
        if (apiFeedBackService != null) {
            apiFeedBackService.cancelRequest();
        }

        if (apiOrderService != null) {
            apiOrderService.cancelRequest();
        }
        // Reverses hideNavBarCartCount from onResume. This requires that onActivityCreated set
        // bottomNavigationActivity.
        bottomNavigationActivity.showNavBarCartCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on each resume and shown again only in onDestroy.
        bottomNavigationActivity.hideNavBarCartCount();
    }

}
