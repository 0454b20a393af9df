/*
 * Shows the signed-in customer's loyalty account: balances, card number, banner rows and four
 * action buttons, with a QR tutorial carousel that can take the place of the main content.
 * onActivityCreated sends guests back, sets up the host's bars and title, finds the views and
 * wires the listeners, then calls reloadData. reloadData starts three independent requests:
 * banners, cards and balances. The balances reply fills the text views and closes the loading
 * dialog, and may open an update sheet whose closing reloads everything. The stored "btnOmitir"
 * flag decides whether the QR button opens the scanner straight away or shows the tutorial first.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.presentation.UpdateTarjetaBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_profile.presentation.EscanerQRTicketActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.ApiTarjetaOmonelService;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/**
 * Zenvenor Ya account screen. It shows the loyalty balances, the banners and the action buttons. It
 * also hosts a QR tutorial carousel that replaces the main content until the user has seen it
 * once.
 */
public class ZenvenorYaFragment extends Fragment {

    /**
     * recyclerBanners shows the "SYInsideBanners" content and recyclerAcciones shows the
     * "SYImageCarousel" content, both filled by setupRecyclerViewBanners.
     */
    private RecyclerView recyclerBanners,recyclerAcciones;
    /**
     * Only one of these two containers is visible at a time, as set by toggleQrVisibility.
     */
    private View constraintMain,layoutTutorialTarjeta;
    private TextView txtTituloR;
    private TextView txtPuntos,txtNombreCliente,txtNumeroTarjeta,txtDineroElectronico,txtSaludo,txtEfectivoDisponible,txtOmitir;
    private ApiProductsCatalog apiProductsCatalog;
    private AdapterMiniBanners adapterBanners, adapterAcciones;
    private BottomNavigationActivity bottomNavigationActivity;
    private ImageCarousel carouselTrjRecompemsas;
    private CircleIndicator2 circleEscaner;
    /**
     * This list is reused as the carousel's page list and is cleared before each fill.
     */
    private ArrayList<CarouselItem> imgs =new ArrayList<>();
    /**
     * Stays null until the cards request returns a non-empty list, and goes back to null on an
     * error. The two update sheets receive whatever value it holds at the moment they open.
     */
    private ArrayList<ZenvenorYaCard> zenvenorYaCards;
    private Button btnCambiarTarjeta;
    private LinearLayout btnHome, btnQrZenvenorYa, btnZenvenorYaMoves, btnZenvenorYaFAQS;
    private ImageView imgZenvenorYalogo;
    /**
     * Filled only when the banners reply has an "SYFAQ" entry. A tap on FAQ stores whatever has
     * arrived so far, so an early tap stores the initial empty value.
     */
    private String faqText = "";
    private ApiZenvenorYaService apiZenvenorYaService;
    Customer customer;
    /**
     * This single loading dialog is shared by reloadData, the balances callbacks, the change-card
     * handler and onDestroy.
     */
    Dialog dialog;
    private ApiTarjetaOmonelService apiTarjetaOmonelService;

    public static ZenvenorYaFragment newInstance(final String param1, final String param2) {
        return new ZenvenorYaFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_zenvenor_ya, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);

        // The cast means this fragment only works inside a BottomNavigationActivity; any other
        // host throws ClassCastException here.
        this.bottomNavigationActivity = (BottomNavigationActivity) this.getActivity();
        if (this.bottomNavigationActivity != null) {
            // A guest is sent back and setup stops here, so no views are looked up and no requests
            // start.
            if (Customer.load().isGuest()) {
                this.bottomNavigationActivity.onBackPressed();
                return;
            }
            this.bottomNavigationActivity.unselectZenvenorYa();
            this.bottomNavigationActivity.hideNavBarCartCount();
            // onResume repeats these host-bar calls, so the bars are restored when the user comes
            // back from a screen opened here.
            this.bottomNavigationActivity.showStatusBar();
            this.bottomNavigationActivity.hideBotonFlotante();
            this.bottomNavigationActivity.setCenterTitle("Zenvenor Ya");
            this.bottomNavigationActivity.cancelDepartmentsRequest();
        }
        Local.remove("isPublitas");
        apiZenvenorYaService = ((ZenvenorApplication) this.bottomNavigationActivity.getApplication()).getApiZenvenorYaService();
        // The dialog must exist before reloadData and the request callbacks, which show and
        // dismiss it.
        dialog= new Dialog(getContext());
        Popups.loading(dialog, "Cerrando sesi\u00f3n...");
        // findViews must run before setListeners and setupImageCarrusel, because both use the view
        // fields it sets.
        this.findViews();
        this.setListeners();

        this.apiTarjetaOmonelService = new ApiTarjetaOmonelService(getContext());
        this.apiProductsCatalog = new ApiProductsCatalog();
        customer = Customer.load();

        // The carousel is only filled while the tutorial has not been seen. Once "btnOmitir" is
        // set, checkQRNavigation opens the scanner and never shows the tutorial.
        if(!Local.getBool("btnOmitir"))
            setupImageCarrusel();

        this.reloadData();
    }
    /**
     * The greeting and name come from the locally loaded customer and appear at once. On success
     * the server's client name replaces the name. The request carries an action code, the customer
     * number and the card token.
     */
    private void getZenvenorYaTotals() {
        txtSaludo.setText(String.format("\u00a1Hola, %s!", this.customer.getFirstName()));
        txtNombreCliente.setText(String.format(this.customer.getFullName()));

        ZenvenorYaRequest zenvenorYaRequest = new ZenvenorYaRequest();
        zenvenorYaRequest.setAction("4");
        zenvenorYaRequest.setClientId(this.customer.getCustomerNo());
        zenvenorYaRequest.setTokenCard(this.customer.getLoyaltyCardToken());

        this.apiZenvenorYaService.getBalancesZenvenorYa(zenvenorYaRequest, new OnGetResponseListener<LoyaltyAccountResponse>() {
            @Override
            public void onSuccess(LoyaltyAccountResponse loyaltyAccountResponse) {
                // Only the balances callbacks close the loading dialog; the banners and cards
                // callbacks never touch it.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                // Zenvenor Ya clients get one card image and all other accounts get the older one.
                imgZenvenorYalogo.setImageResource(loyaltyAccountResponse.isZenvenorYaClient() ? R.drawable.sorianayacard : R.drawable.sorianaloyaltyold);
                txtNombreCliente.setText(loyaltyAccountResponse.getClientName());
                txtNumeroTarjeta.setText(loyaltyAccountResponse.getCard());
                txtDineroElectronico.setText(loyaltyAccountResponse.getElectronicMoneyFormatted());
                txtPuntos.setText(loyaltyAccountResponse.getPoints());
                txtEfectivoDisponible.setText(loyaltyAccountResponse.getCashDoubleFormatted());

                // For an inactive account this shows the "Expired" sheet and returns, so the
                // non-Zenvenor-Ya check below is skipped. zenvenorYaCards holds whatever the cards
                // request has delivered so far, which may still be null. Closing the sheet reloads
                // everything.
                if (!loyaltyAccountResponse.isActive()) {
                    UpdateZenvenorYaBottomSheetFragment updateZenvenorYaBottomSheetFragment = UpdateZenvenorYaBottomSheetFragment.newInstance("Expired" ,loyaltyAccountResponse.getCard(), bottomNavigationActivity);
                    updateZenvenorYaBottomSheetFragment.setOnCloseListener(() -> {
                        reloadData();
                    });
                    updateZenvenorYaBottomSheetFragment.setZenvenorYaCards(zenvenorYaCards);
                    updateZenvenorYaBottomSheetFragment.show(getChildFragmentManager(), null);
                    return;
                }

                // An active account that is not a Zenvenor Ya client is offered an update. For
                // example, card type "24" opens the sheet in "Digital" mode, and any other type,
                // such as "10", opens it in "Physical" mode.
                if (!loyaltyAccountResponse.isZenvenorYaClient()) {
                    UpdateZenvenorYaBottomSheetFragment updateZenvenorYaBottomSheetFragment;
                    if(loyaltyAccountResponse.getCardType().equals("24")){
                        updateZenvenorYaBottomSheetFragment = UpdateZenvenorYaBottomSheetFragment.newInstance("Digital" ,loyaltyAccountResponse.getCard(), bottomNavigationActivity);
                    }
                    else{
                        updateZenvenorYaBottomSheetFragment = UpdateZenvenorYaBottomSheetFragment.newInstance("Physical" ,loyaltyAccountResponse.getCard(), bottomNavigationActivity);
                    }
                    updateZenvenorYaBottomSheetFragment.setOnCloseListener(() -> {
                        reloadData();
                    });

                    // Showing the sheet needs the child fragment manager, which is only usable
                    // while the fragment is attached, so a reply that arrives after detaching
                    // shows nothing.
                    if (!isAdded()) {
                        return;
                    }
                    updateZenvenorYaBottomSheetFragment.show(getChildFragmentManager(), null);
                }
                if (!isAdded()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String s) {
                // A null context means the fragment has already left its host, so the error is
                // dropped without a toast or navigation.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                // If the balances fail, the screen is left, because it has nothing to show.
                bottomNavigationActivity.onBackPressed();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Each navigation handler first disables all four action buttons through enableButtons(false),
     * so a second tap cannot start a second navigation. onResume turns them back on.
     */
    private void setListeners() {
        this.btnHome.setOnClickListener(view -> {
            this.enableButtons(false);
            // "isZenvenorYa" is set just before leaving and cleared in onResume, so it is true
            // only while a screen opened from here is in front.
            Local.save("isZenvenorYa", true);
            ConfigZenvenor.openMainActivity(getContext());
        });

        this.btnZenvenorYaMoves.setOnClickListener(view -> {
            this.enableButtons(false);
            this.btnZenvenorYaMoves.setEnabled(false);
            Local.save("isZenvenorYa", true);
            Utils.navigateTo(R.id.zenvenorYa_to_UltimosMovimientos, false, null, bottomNavigationActivity, null);
        });

        this.btnQrZenvenorYa.setOnClickListener(view -> {
            this.enableButtons(false);
            Local.save("isZenvenorYa", true);
            // If the tutorial is still unseen, checkQRNavigation shows it and re-enables the
            // buttons that were just disabled.
            this.checkQRNavigation();
        });

        this.txtOmitir.setOnClickListener(view ->{
            // Skipping marks the tutorial as seen, so the checkQRNavigation call that follows goes
            // straight to the scanner.
            Local.save("btnOmitir", true);
            checkQRNavigation();
        });

        this.btnZenvenorYaFAQS.setOnClickListener(view -> {
            this.enableButtons(false);
            // The FAQ text reaches the next screen through local storage, not as a navigation
            // argument.
            Local.save("ZenvenorYaFAQ", this.faqText);
            Utils.navigateTo(R.id.zenvenorYa_to_zenvenorYaFAQ, false, null, bottomNavigationActivity, null);
        });

        // Change-card flow: after a successful update, a success sheet opens, and closing that
        // sheet reloads the account.
        this.btnCambiarTarjeta.setOnClickListener(view -> {
            UpdateTarjetaBottomSheetDialogFragment updateTarjetaBottomSheetDialogFragment = UpdateTarjetaBottomSheetDialogFragment.newInstance(new UpdateTarjetaBottomSheetDialogFragment.OnUpdateTarjetaListener() {
                @Override
                public void OnUpdateTarjeta() {
                    ZenvenorYaSuccessBottomSheetFragment.newInstance(bottomNavigationActivity, "updateTicket", () -> {
                        reloadData();
                    }).show(getChildFragmentManager(), "layout_succes_zenvenorYa");
                }
            });

            LoyaltyAccountResponse loyaltyAccount = LoyaltyAccountResponse.load(getContext());
            // The update mode is taken from the stored account record: type "24" gives "Digital",
            // and anything else gives "Physical".
            String caseForUpdate = loyaltyAccount.getCardType().equals("24") ? "Digital" : "Physical";

            updateTarjetaBottomSheetDialogFragment.setCaseForUpdate(caseForUpdate);
            updateTarjetaBottomSheetDialogFragment.setZenvenorYaCards(zenvenorYaCards != null ? zenvenorYaCards : null);
            updateTarjetaBottomSheetDialogFragment.setPreviousView("updateTicket");

            // If the fragment has detached, only the loading dialog is dismissed and no sheet is
            // shown.
            if (!isAdded()) {
                dialog.dismiss();
                return;
            }
            updateTarjetaBottomSheetDialogFragment.show(getChildFragmentManager(), "layout_generate_sorianaya");
        });
    }
    /**
     * The customer is reloaded so that a card change saved locally is used by the new requests.
     * The three requests run independently, so they can finish in any order.
     */
    private void reloadData() {
        Popups.loading(dialog,"");
        this.customer = Customer.load();
        getZenvenorYaBanners();
        getZenvenorYaCards();
        getZenvenorYaTotals();
    }

    private void getZenvenorYaCards(){
        this.apiProductsCatalog.getZenvenorYaCards(new OnGetResponseListener<ArrayList<ZenvenorYaCard>>() {
            @Override
            public void onSuccess(ArrayList<ZenvenorYaCard> zenvenorYaCards) {
                // A null or empty reply keeps the previous list, so a reload does not lose cards
                // that are already known.
                if (zenvenorYaCards != null && zenvenorYaCards.size() > 0) {
                    ZenvenorYaFragment.this.zenvenorYaCards = zenvenorYaCards;
                }
            }
            @Override
            public void onError(String s) {
                ZenvenorYaFragment.this.zenvenorYaCards = null;
            }
        });
    }

    /**
     * Builds four tutorial pages, each pairing a drawable with an HTML caption. String.valueOf
     * turns each Spanned into plain text for the carousel item, while txtTituloR gets the styled
     * version as the user scrolls.
     */
    private void setupImageCarrusel() {

        Spanned styledText = Html.fromHtml("<font color='#BCC032' ><big><big><big><b>Al pagar en cajas</b></big></big></big> </font> <br/><br/> <font color='#DD1F26'><big><big>Menciona que cuentas con tu <br/> Tarjeta Recompensas Digital</big></big></font> ");
        Spanned styledText2 = Html.fromHtml("<font color='#BCC032' ><big><big><big><b>Da clic</b></big></big></big> </font> <br/><br/> <font color='#DD1F26'><big><big>en el bot\u00f3n escanear c\u00f3digo<br/><br/></big></big></font> ");
        Spanned styledText3 = Html.fromHtml("<font color='#BCC032' ><big><big><big><b>Escanea el QR</b></big></big></big> </font> <br/><br/> <font color='#DD1F26'><big><big>que te mostrar\u00e1n en caja<br/><br/></big></big></font> ");
        Spanned styledText4 = Html.fromHtml("<font color='#BCC032' ><big><big><big><b>\u00a1Listo!</b></big></big></big> </font> <br/><br/> <font color='#DD1F26'><big><big>Tu compra estar\u00e1 vinculada<br/>a tu tarjeta Recompensas</big></big></font> ");
        // Clearing keeps the list at exactly four pages if this runs again on the same instance.
        imgs.clear();

        CarouselItem item = new CarouselItem(
                R.drawable.pasar_caja, String.valueOf(styledText)
        );
        imgs.add(item);

        item = new CarouselItem(
                R.drawable.da_click, String.valueOf(styledText2)
        );
        imgs.add(item);

        item = new CarouselItem(
                R.drawable.escanea, String.valueOf(styledText3)
        );
        imgs.add(item);

        item = new CarouselItem(
                R.drawable.listo, String.valueOf(styledText4)
        );
        imgs.add(item);
        // addData adds the four pages to the carousel.
        carouselTrjRecompemsas.addData(imgs);
        carouselTrjRecompemsas.setOnScrollListener(new CarouselOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy, int firstVisiblePosition, CarouselItem carouselItem) {
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int position, CarouselItem carouselItem) {
                // Position 0 to 3 picks the matching styled caption. A null item or any other
                // position leaves the title unchanged.
                if(carouselItem== null)
                    return;
                if(position==0 ){
                    txtTituloR.setText(styledText);
                }else
                if(position==1) {
                    txtTituloR.setText(styledText2);
                }else if (position==2) {
                    txtTituloR.setText(styledText3);
                }else if (position== 3) {
                    // reaching the last tutorial page counts as having seen it
                    Local.save("btnOmitir", true);
                    txtTituloR.setText(styledText4);
                }
            }
        });

    }
    /**
     * Once the tutorial is seen, this opens the scanner activity, resets "updateTarjetaBSDF" and
     * restores the main content so it is visible on return. Otherwise it shows the tutorial and
     * re-enables the action buttons.
     */
    private void checkQRNavigation() {
        if (Local.getBool("btnOmitir")) {
            this.bottomNavigationActivity.hideNavBarCartCount();
            Intent intent = new Intent(this.bottomNavigationActivity, EscanerQRTicketActivity.class);
            Local.save("updateTarjetaBSDF", false);
            this.startActivity(intent);
            this.toggleQrVisibility(false);
            return;
        }

        this.toggleQrVisibility(true);
        this.enableButtons(true);
    }

    private void toggleQrVisibility(boolean isQR) {
        // Passing true shows the tutorial and hides the main content; passing false does the
        // opposite.
        this.layoutTutorialTarjeta.setVisibility(isQR ? View.VISIBLE : View.GONE);
        this.constraintMain.setVisibility(isQR ? View.GONE : View.VISIBLE);
    }
    /**
     * Runs after onCreateView has returned the layout, so getView() is the inflated
     * fragment_zenvenor_ya. The indicator is attached to the carousel but kept hidden.
     */
    private void findViews() {
        this.txtTituloR = (TextView) this.getView().findViewById(R.id.txtTituloR);
        this.carouselTrjRecompemsas = (ImageCarousel) this.getView().findViewById(R.id.carouselTrjRecompemsas);
        this.circleEscaner = (CircleIndicator2) this.getView().findViewById(R.id.circleEscaner);
        this.carouselTrjRecompemsas.setIndicator(this.circleEscaner);
        this.carouselTrjRecompemsas.setShowIndicator(false);
        this.layoutTutorialTarjeta = this.getView().findViewById(R.id.layoutTutorialTarjeta);
        this.constraintMain = this.getView().findViewById(R.id.constraintMain);
        this.txtOmitir = (TextView) this.getView().findViewById(R.id.txtOmitir);
        this.imgZenvenorYalogo = (ImageView) this.getView().findViewById(R.id.imgZenvenorYalogo);
        this.btnCambiarTarjeta = (Button) this.getView().findViewById(R.id.btnCambiarTarjeta);
        this.txtPuntos = (TextView) this.getView().findViewById(R.id.txtPuntos);
        this.txtDineroElectronico = (TextView) this.getView().findViewById(R.id.txtDineroElectronico);
        this.txtEfectivoDisponible = (TextView) this.getView().findViewById(R.id.txtEfectivoDisponible);
        this.txtSaludo = (TextView) this.getView().findViewById(R.id.txtSaludo);
        this.txtNombreCliente = (TextView) this.getView().findViewById(R.id.txtNombreCliente);
        this.txtNumeroTarjeta = (TextView) this.getView().findViewById(R.id.txtNumeroTarjeta);
        this.recyclerBanners = (RecyclerView) this.getView().findViewById(R.id.recyclerBanners);
        this.recyclerAcciones = (RecyclerView) this.getView().findViewById(R.id.recyclerAcciones);
        this.btnHome = (LinearLayout) this.getView().findViewById(R.id.btnHome);
        this.btnQrZenvenorYa = (LinearLayout) this.getView().findViewById(R.id.btnQrZenvenorYa);
        this.btnZenvenorYaMoves = (LinearLayout) this.getView().findViewById(R.id.btnZenvenorYaMoves);
        this.btnZenvenorYaFAQS = (LinearLayout) this.getView().findViewById(R.id.btnZenvenorYaFAQS);
    }

    /**
     * Each entry in the reply is routed by its id, so the order of entries does not matter.
     * Unknown ids are ignored, and an error leaves the rows and the FAQ text as they were.
     */
    private void getZenvenorYaBanners() {
        this.apiProductsCatalog.getZenvenorYaBanners(new OnGetResponseListener<ArrayList<ZenvenorYaResponse>>() {
            @Override
            public void onSuccess(ArrayList<ZenvenorYaResponse> response) {
                for(ZenvenorYaResponse content: response) {
                    switch(content.getId()) {
                        case "SYInsideBanners":
                            // Inside banners are plain banners, so the actions flag is false; the
                            // "SYImageCarousel" entry below sets it to true.
                            setupRecyclerViewBanners(content.getContent().getInsideBanners(), recyclerBanners, adapterBanners, false);
                            break;
                        case "SYFAQ":
                            faqText = content.getContent().getTextZenvenorYa().getTexto();
                            break;
                        case "SYImageCarousel":
                            setupRecyclerViewBanners(content.getContent().getImagesCarousel(), recyclerAcciones, adapterAcciones, true);
                            break;
                    }
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * Lays the given list out as a single-row horizontal grid (span count 1). A new
     * AdapterMiniBanners is made on every call and set on the list, so a reload replaces what is
     * shown. The list is hidden or empty until its entry first arrives.
     */
    private void setupRecyclerViewBanners(ArrayList<Banners> banners, RecyclerView recyclerAcciones, AdapterMiniBanners adapterAcciones, boolean isBannerAcciones) {
        recyclerAcciones.setNestedScrollingEnabled(false);
        recyclerAcciones.setHasFixedSize(true);
        // A cache of 100 keeps items that have scrolled off screen bound, so scrolling back does
        // not rebind them.
        recyclerAcciones.setItemViewCacheSize(100);
        recyclerAcciones.setDrawingCacheEnabled(true);
        recyclerAcciones.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerAcciones.setLayoutManager(new GridLayoutManager(this.bottomNavigationActivity,1  , RecyclerView.HORIZONTAL, false));
        adapterAcciones = new AdapterMiniBanners(banners, this.bottomNavigationActivity);
        adapterAcciones.setZenvenorYaActionsBanner(isBannerAcciones);
        recyclerAcciones.setAdapter(adapterAcciones);
        recyclerAcciones.setVisibility(View.VISIBLE);
    }

    private void backToHome() {
        Intent intent = new Intent(getContext(), BottomNavigationActivity.class);
        intent.putExtra("goHome", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {

        // Cancels the pending Zenvenor Ya service request so its callbacks do not touch this
        // fragment's views after destruction.
        if (this.apiZenvenorYaService != null){
            this.apiZenvenorYaService.cancelRequest();
        }
        // The loading dialog is dismissed before super.onDestroy so it does not stay open after
        // the fragment is gone.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.bottomNavigationActivity != null) {
            // The back listener is cleared while another screen is in front, so the host does not
            // call into this fragment. onResume installs it again.
            this.bottomNavigationActivity.setOnBackPressedListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag that was set before navigating away, now that this screen is in front
        // again.
        Local.remove("isZenvenorYa");
        // Re-enables the buttons that the navigation handlers disabled before leaving.
        this.enableButtons(true);
        if (this.bottomNavigationActivity != null) {
            // If the tutorial is visible, back returns to the main content and reports false.
            // Otherwise the result is the inverse of the "zenvenorYaRegister" flag.
            this.bottomNavigationActivity.setOnBackPressedListener(() -> {
                if (this.layoutTutorialTarjeta.getVisibility() == View.VISIBLE) {
                    this.toggleQrVisibility(false);
                    return false;
                }
                return !Local.getBool("zenvenorYaRegister");
            });
            this.bottomNavigationActivity.showStatusBar();
            this.bottomNavigationActivity.hideBotonFlotante();
            this.bottomNavigationActivity.setCenterTitle("Zenvenor Ya");
            this.bottomNavigationActivity.hideNavBarCartCount();
        }
    }

    private void enableButtons(boolean value) {
        // The buttons are null until findViews has run, for example after the guest early return
        // in onActivityCreated, so this does nothing then.
        if (this.btnZenvenorYaFAQS == null) {
            return;
        }
        this.btnZenvenorYaFAQS.setEnabled(value);
        this.btnHome.setEnabled(value);
        this.btnQrZenvenorYa.setEnabled(value);
        this.btnZenvenorYaMoves.setEnabled(value);
    }
}
