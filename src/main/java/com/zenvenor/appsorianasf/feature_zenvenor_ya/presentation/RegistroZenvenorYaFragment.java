/*
 * Shows the Zenvenor Ya sign-up screen and fills it from one remote call. On activity creation it
 * reads whether the screen was entered from billing, shows a Dialog, sets flags in Local and
 * configures the host BottomNavigationActivity. It then binds the views, wires the two buttons and
 * requests the banner data. The response callback routes each entry by id to the description text,
 * the card image or the outside-banner carousel, then dismisses the dialog. onDestroy cancels the
 * request in flight.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaResponse;

import java.util.ArrayList;

/**
 * Registration screen for Zenvenor Ya. It loads its description, card image and outside banners,
 * and offers linking a card or subscribing.
 */
public class RegistroZenvenorYaFragment extends Fragment {

    private TextView txtTitulo, txtZenvenorYaDescription;
    private Button btnVincular, btnSuscribir;
    private ImageView imgTarjetaZenvenorYa;
    private BottomNavigationActivity bottomNavigationActivity;
    private RecyclerView recyclerBanners;
    private AdapterMiniBanners adapterMiniBanners;
    private Banners miniBannerZenvenorYa;
    /**
     * Created in onActivityCreated and set to null in onDestroy after its pending request is
     * cancelled.
     */
    private ApiProductsCatalog apiProductsCatalog;
    private Dialog dialog;
    /**
     * True when the arguments carry facturacionZenvenorYa. It picks the destination after a card
     * is linked and is forwarded to the card screen when subscribing.
     */
    private boolean comesFromFacturacion;

    public static RegistroZenvenorYaFragment newInstance() {
        return new RegistroZenvenorYaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registro_zenvenor_ya, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated ever created the API
        // object.
        if (apiProductsCatalog != null) apiProductsCatalog.cancelRequest();
        apiProductsCatalog = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // Missing arguments and a missing key both give false.
        comesFromFacturacion = args != null ? args.getBoolean("facturacionZenvenorYa") : false;

        // Shown before the request starts and dismissed in both onSuccess and onError.
        dialog = new Dialog(getContext());
        dialog.show();
        Local.save("zenvenorYaRegister", true);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if(bottomNavigationActivity != null ) {
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            // On back, the cart count hidden above is shown again before the listener returns
            // true.
            bottomNavigationActivity.setOnBackPressedListener( () -> {
                bottomNavigationActivity.showNavBarCartCount();
                return true;
            } );
            bottomNavigationActivity.setCenterTitle("Zenvenor Ya");
        }


        apiProductsCatalog = new ApiProductsCatalog();

        // A one-shot flag: when set, it is consumed here and turned into btnAtrasFacturacion. A
        // later entry without a new flag leaves btnAtrasFacturacion as it was.
        if (Local.getBool("facturacionZenvenorYaRegistro")) {
            Local.save("btnAtrasFacturacion", true);
            Local.remove("facturacionZenvenorYaRegistro");
        }

        // Order matters: the listeners and the response callback both use the fields that
        // findViews fills.
        findViews();
        setOnClickListeners();
        getZenvenorYaBanners();
    }

    private void setOnClickListeners() {
        btnVincular.setOnClickListener( view -> {
            CrearZenvenorYaBottomSheetDialogFragment bottomSheetDialog =
                    CrearZenvenorYaBottomSheetDialogFragment.newInstance(
                            bottomNavigationActivity,
                            "ResgisterZenvenorYa",
                            "",
                            "RegistroADigital");
            bottomSheetDialog
                    .setOnCloseListener(() -> {
                        // For example, entered with facturacionZenvenorYa true, closing the sheet
                        // goes to the billing destination; with false it goes to the main Zenvenor
                        // Ya fragment.
                        Utils.navigateTo(comesFromFacturacion ? R.id.registroZenvenorYa_to_zenvenorYaFacturacion : R.id.registroZenvenorYa_to_zenvenorYaFragment, false,null,bottomNavigationActivity, null);
                    });
            // Shown through the child fragment manager, so the sheet is tied to this fragment.
            bottomSheetDialog.show(getChildFragmentManager(), "layout_dialog_crear_sorianaya");
        } );

        btnSuscribir.setOnClickListener( view -> {
            // Marks the origin and passes on whether this screen was entered from billing.
            Local.save("comesFromZenvenorYa", true);
            Bundle args = new Bundle();
            args.putBoolean("facturacionZenvenorYa",comesFromFacturacion);
            Utils.navigateTo(R.id.registroZenvenorYa_to_updateTarjetaFragment,false,null,bottomNavigationActivity, args);
        } );
    }

    private void findViews() {
        // getView() is usable here because this runs after onCreateView returned the inflated
        // layout.
        btnSuscribir = getView().findViewById(R.id.btnSuscribir);
        btnVincular = getView().findViewById(R.id.btnVincular);
        imgTarjetaZenvenorYa = getView().findViewById(R.id.imgTarjetaZenvenorYa);
        txtZenvenorYaDescription = getView().findViewById(R.id.txtZenvenorYaDescription);
        txtTitulo = getView().findViewById(R.id.txtTitulo);
        recyclerBanners = getView().findViewById(R.id.recyclerBanners);
    }

    private void getZenvenorYaBanners() {
        apiProductsCatalog.getZenvenorYaBanners(new OnGetResponseListener<ArrayList<ZenvenorYaResponse>>() {
            @Override
            public void onSuccess(ArrayList<ZenvenorYaResponse> response) {
                // Ids other than the three cases below are ignored.
                for (ZenvenorYaResponse bannerZenvenorYaResponse : response) {
                    // Read for every entry but used only by the SYBanner case.
                    ArrayList<Banners> content = bannerZenvenorYaResponse.getContent().getBannerZenvenorYa();
                    switch (bannerZenvenorYaResponse.getId()) {
                        case "SYTexto":
                            // API 24 and up take the compact mode flag; older versions use the
                            // single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                txtZenvenorYaDescription.setText(Html.fromHtml(bannerZenvenorYaResponse.getContent().getTextZenvenorYa().getTexto(), Html.FROM_HTML_MODE_COMPACT));
                            }  else {
                                txtZenvenorYaDescription.setText(Html.fromHtml(bannerZenvenorYaResponse.getContent().getTextZenvenorYa().getTexto()));
                            }
                            break;
                        case "SYBanner": {
                            // This return leaves the whole callback, not just the switch, so later
                            // entries are not processed when no activity is attached.
                            if (getActivity() == null) return;
                            // Only the first banner is used, so this case needs a non-empty list.
                            miniBannerZenvenorYa = content.get(0);
                            Glide.with(getActivity())
                                    .load(content.get(0).getPathImagen())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .into(imgTarjetaZenvenorYa);
                        }
                        break;
                        case "SYOutsideBanners":
                            setupRecyclerViewBanners(bannerZenvenorYaResponse.getContent().getOutsideBanners());
                            break;
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
            }
        });
    }

    private void setupRecyclerViewBanners(ArrayList<Banners> miniBanners) {
        recyclerBanners.setNestedScrollingEnabled(false);
        recyclerBanners.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views ready without rebinding them.
        recyclerBanners.setItemViewCacheSize(100);
        recyclerBanners.setDrawingCacheEnabled(true);
        recyclerBanners.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // One span with horizontal orientation lays the banners out as a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerBanners.setLayoutManager(gridLayoutManager);
        adapterMiniBanners = new AdapterMiniBanners(miniBanners, bottomNavigationActivity);
        adapterMiniBanners.setZenvenorYaActionsBanner(false);
        recyclerBanners.setAdapter(adapterMiniBanners);
        recyclerBanners.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the host settings on every resume, since onActivityCreated runs only when the
        // view is created.
        bottomNavigationActivity.setCenterTitle("Zenvenor Ya");
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideNavBarCartCount();
    }
}
