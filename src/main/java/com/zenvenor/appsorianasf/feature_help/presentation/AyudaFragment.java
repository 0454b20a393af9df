/*
 * Builds the help screen with view binding and wires each button once the view is created. The
 * phone and WhatsApp numbers arrive asynchronously from the customer service and are kept in two
 * fields; until that answer comes, or if it fails, the call and WhatsApp buttons do nothing. The
 * FAQ button fetches the help texts only when tapped and opens the FAQ activity whether or not the
 * fetch succeeds. Both API services are created for each view, and their requests are cancelled in
 * onDestroyView before the binding is released.
 */
package com.zenvenor.appsorianasf.feature_help.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentAyudaBinding;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingConfig;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.PreguntasFrecuentesActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;

import java.util.ArrayList;

/**
 * Help screen of the account menu (nav destination ayudaFragment): call or write through WhatsApp
 * to customer service, send a suggestion, read the terms and conditions and the frequently asked
 * questions, and invite a friend. The contacts are the customer service's help entries (entry 0
 * the phone, entry 1 the WhatsApp number).
 */
public class AyudaFragment extends BaseFragment {

    private FragmentAyudaBinding binding;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiCustomersService apiCustomersService;
    private ApiFacturacionService apiFacturacionService;
    /**
     * Both stay null until getBillingHelp answers; whatsapp also stays null when only one help
     * entry comes back.
     */
    private String telefono, whatsapp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAyudaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check covers a fragment that is no longer attached to an activity.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Ayuda");
        }
        apiCustomersService = new ApiCustomersService();
        apiFacturacionService = new ApiFacturacionService(getContext());
        apiCustomersService.getBillingHelp(new OnGetResponseListener<BillingConfig>() {
            @Override
            public void onSuccess(BillingConfig response) {
                telefono = response.getBillingHelp().get(0).getValue();
                // With a single entry, for example only the phone, size() is 1 and whatsapp is
                // left null, so its button does nothing.
                whatsapp = response.getBillingHelp().size() > 1 ? response.getBillingHelp().get(1).getValue() : null;
            }

            // Errors are ignored: both numbers stay null and their buttons do nothing when tapped.
            @Override
            public void onError(String message) {
            }
        });

        binding.BtnLlamanos.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            if (telefono != null) startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telefono)));
        });
        binding.BtnWhatsapp.setOnClickListener(v -> {
            // The number is appended as the phone query parameter of WhatsApp's click-to-chat
            // address and passed to Utils.openWebView.
            if (whatsapp != null) Utils.openWebView("https://api.whatsapp.com/send?phone=" + whatsapp, getContext());
        });
        binding.BtnSugerencias.setOnClickListener(v -> Utils.navigateTo(R.id.danosTuOpinionFragment, true, null, bottomNavigationActivity, null));
        binding.BtnTerminos.setOnClickListener(v -> {
            // A new sheet is made on each tap; setIsCoupons is not called, so isCoupons stays
            // false and the store's terms are shown.
            TermsAndConditionsBottomSheetDialogFragment terms = TermsAndConditionsBottomSheetDialogFragment.newInstance(getContext());
            terms.setCancelable(true);
            terms.show(getChildFragmentManager(), "layout_terms_and_contitions_bottom_sheet_dialog_fragment");
        });
        binding.BtnTiposServicios.setOnClickListener(v -> abrirPreguntasFrecuentes());
        binding.btnCompartir.setOnClickListener(v -> {
            WhatsappShareBottomSheetDialogFragment share = WhatsappShareBottomSheetDialogFragment.newInstance(getContext());
            share.setCancelable(true);
            share.show(getChildFragmentManager(), "layout_whatsapp_share_bottom_sheet_dialog");
        });
    }

    /**
     * The questions are the FAQ entry ("facturacion-preguntas-frecuentes") of the help texts; the
     * FAQ screen shows its placeholder when there are none or they can't be loaded.
     */
    private void abrirPreguntasFrecuentes() {
        // The intent is built before the request so that both callbacks can start it.
        Intent intent = new Intent(getContext(), PreguntasFrecuentesActivity.class);
        apiFacturacionService.getToolTips(new OnGetResponseListener<ArrayList<BillingToolTipsResponse>>() {
            @Override
            public void onSuccess(ArrayList<BillingToolTipsResponse> response) {
                for (BillingToolTipsResponse toolTip : response) {
                    // Matching entries are applied in order, so when several match the last one's
                    // questions win; when none match, the extra is absent.
                    if ("facturacion-preguntas-frecuentes".equals(toolTip.getId()) && toolTip.getData() != null) {
                        intent.putExtra("preguntasRespuestas", toolTip.getData().getFaq());
                    }
                }
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the binding is dropped so that no late answer arrives for
        // this view.
        apiCustomersService.cancelRequest();
        apiFacturacionService.cancelRequest();
        binding = null;
        super.onDestroyView();
    }
}
