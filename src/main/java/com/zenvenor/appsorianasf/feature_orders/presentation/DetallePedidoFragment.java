/*
 * Shows one order's number, barcode, status, payment method, totals, coupons and shipments, and
 * lets the user pick products from it to add to the cart again. onActivityCreated loads a saved
 * order, or builds a stub from an order number stored under "orderFromChat", and looks up the
 * views. onResume then fetches the full order from ApiOrderService, retrying once on error, and
 * loadView fills every section from the response. The optionsVisible flag marks selection mode and
 * is shared by the back handling, the repeat button and the adapter's long-press and tap
 * listeners. Adding to the cart skips products already in the basket and asks for confirmation. On
 * a "409" error it offers to empty the basket and retry, and it ends by opening BasketActivity.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentCard;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentInstrument;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ShipmentInOrder;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;

/**
 * The host activity must be a BottomNavigationActivity, because onActivityCreated casts
 * getActivity() to it and every screen setup call goes through that reference.
 */
public class DetallePedidoFragment extends BaseFragment {
    private View buttonBack;
    private ImageView imgOrderCodigoBarras;
    private ImageView icon_status;
    private ImageView imgMetodoPago;
    private ImageView imageColapsar;
    private CardView btnRepetirCard;
    private Button btnRepetir;
    private View btnCancelarDetalles;
    private TextView txtCancelar;
    private TextView tvOrderNo;
    private TextView tvStatus;
    private TextView tvProductCount;
    private TextView tvOrderCodigoBarras;
    private TextView tvCantidadArticulos;
    private TextView tvOrderDate;
    private TextView txtError;
    private TextView tvMetodoPago;
    private TextView tvTipoCard;
    private TextView tvPuntosGenerados;
    private TextView tvDineroGenerado;
    private TextView tvSubtotal;
    private TextView tvEnvio;
    private TextView tvTotalAPagar;
    private TextView tvLabelAhorro;
    private TextView tvAhorro;
    private View viewInfo;
    private RecyclerView recyclerShipments;
    private RecyclerView recyclerCupones;
    private ShipmentOrderDetailAdapter shipmentOrderDetailAdapter;
    private View areaPuntosGenerados;
    private View areaDineroGenerado;
    private RelativeLayout relativeContent;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Progress dialog used while the order is fetched; it is created in onActivityCreated and
     * dismissed by getOrder on every outcome.
     */
    private Dialog loading;
    private Toolbar toolbar;
    private LinearLayout LayoutDetalle;
    /**
     * The order on screen. It starts as the saved order or as a stub holding only the order
     * number, and getOrder replaces it with the server's version. Its ProductItem isSelectedToCart
     * flags hold the current product selection.
     */
    private OrderDetailResponse orderDetailResponse;
    private ApiOrderService apiOrderService;
    private ApiBasketsService apiBasketsService;
    /**
     * True while selection mode is on. Back presses, the repeat button and the adapter listeners
     * all branch on it; only showOpciones and hideOpciones change it, apart from the reset at
     * startup.
     */
    private boolean optionsVisible;
    /**
     * Lets getOrder retry a failed fetch once before it shows the error.
     */
    private boolean secondAttempt;
    private Button btnEncuesta;
    /**
     * Order number passed in through Local under "orderFromChat". When it is empty, the order
     * comes from OrderDetailResponse.load instead.
     */
    public String ordenActiva = "";
    private Button btnFacturar;
    /**
     * Checkout settings derived from the saved basket and customer; null when there is no basket,
     * which makes facturacionEnabled return false.
     */
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private Basket basket;
    private Customer customer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detalle_pedido, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setHasOptionsMenu(false) keeps this fragment from adding options menu items, so the menu
        // overrides near the end only defer to the base class.
        setHasOptionsMenu(false);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity == null) return;
        ordenActiva = Local.get("orderFromChat");
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.setCenterTitle("Detalle del pedido");
        // In selection mode a back press tries to leave that mode, and the listener returns false;
        // outside it the listener returns true.
        bottomNavigationActivity.setOnBackPressedListener(() -> {
            if (optionsVisible) {
                resetLista();
                return false;
            }
            return true;
        });
        // A context and an inflated view are both required from here on: the dialog needs the
        // context and findViews dereferences getView().
        if (getContext() == null) return;
        if (getView() == null) return;
        loading = new Dialog(getContext());

        orderDetailResponse = OrderDetailResponse.load(bottomNavigationActivity);
        customer = Customer.load();
        basket = Basket.load();
        // getUserConfig needs the customer as well as the basket; with no saved basket there is no
        // config and billing stays off.
        checkoutConfigPreferences = basket != null ? basket.getUserConfig(customer) : null;


        // With neither a saved order nor an order number there is nothing to fetch, so the
        // fragment closes itself straight away.
        if (orderDetailResponse == null && ordenActiva.isEmpty()) {
            optionsVisible = false;
            bottomNavigationActivity.onBackPressed();
            return;
        }
        apiOrderService = new ApiOrderService();
        apiBasketsService = ((ZenvenorApplication)bottomNavigationActivity.getApplication()).getApiBasketsService();
        findViews();
        bottomNavigationActivity.setSupportActionBar(toolbar);
        // The detail layout and the content stay hidden until fadeIn runs after a fetch or after
        // an error.
        LayoutDetalle.setVisibility(View.GONE);
        relativeContent.setVisibility(View.GONE);
        // An order number from chat overrides any saved order. A stub holding only that number is
        // built, and onResume, which runs after this method, fetches the full order with it.
        if (!ordenActiva.isEmpty()){
            orderDetailResponse = new OrderDetailResponse();
            orderDetailResponse.setOrderNo(ordenActiva);
        }
    }

    /**
     * The survey button shows only when all of these hold: survey settings exist, the survey is
     * not answered, the order's age in days is within the configured window, the CSAT survey is
     * enabled, the order is COMPLETED, and the sales channel names the Android or iOS app.
     * Example: with a 7-day window, a 10-day-old order hides the button.
     */
    private void setUpEncuesta() {
        boolean hasEncuesta;
        // The null check on getConfigPreferencesRegister comes first, so the && short-circuit
        // stops the later calls on it from running when it is null.
        if (orderDetailResponse.getConfigPreferencesRegister() != null &&
                !orderDetailResponse.getQualarooSurveyStatus().contains("Contestada") &&
                Utils.daysDifferenceOrder(orderDetailResponse.getCreationDate()) <= orderDetailResponse.getConfigPreferencesRegister().getcQualarooAvailableTimeOrders() &&
                orderDetailResponse.getConfigPreferencesRegister().iscQualarooStatusCsat() &&
                orderDetailResponse.getOrderStatus().equals(OrderDetailResponse.OrderStatus.COMPLETED) &&
                (orderDetailResponse.getcSalesChannel().contains("App_Android") || orderDetailResponse.getcSalesChannel().contains("App_iOS"))) {
            hasEncuesta = true;
        } else
            hasEncuesta = false;
        btnEncuesta.setVisibility(hasEncuesta ? View.VISIBLE : View.GONE);

        // The listener is attached even when the button is hidden. It stores the order number and
        // store id in Local before it opens the survey whose id comes from the order's settings.
        btnEncuesta.setOnClickListener(v -> {
            Local.save("numeroOrdenEncuesta", orderDetailResponse.getOrderNo());
            Local.save("idTiendaEncuesta", orderDetailResponse.getcStoreId());
            Utils.getEncuesta(bottomNavigationActivity, orderDetailResponse.getConfigPreferencesRegister().getcQualarooIdSurveyCsatApp());
        });
    }

    /**
     * Must run only after the view exists, because every lookup dereferences getView(). It also
     * attaches the back, repeat, cancel and billing listeners, which read fields that loadView
     * fills later.
     */
    private void findViews() {
        btnRepetirCard = getView().findViewById(R.id.btnRepetirCard);
        btnRepetir = getView().findViewById(R.id.btnRepetir);
        btnCancelarDetalles = getView().findViewById(R.id.btnCancelarDetalles);
        txtCancelar = getView().findViewById(R.id.txtCancelar);
        buttonBack = getView().findViewById(R.id.activity_main_content_button_back);
        toolbar = getView().findViewById(R.id.toolbar);
        relativeContent = getView().findViewById(R.id.relativeContent);
        LayoutDetalle = getView().findViewById(R.id.LayoutDetalle);
        tvOrderNo = getView().findViewById(R.id.tvOrderNo);
        tvOrderCodigoBarras = getView().findViewById(R.id.tvOrderCodigoBarras);
        tvStatus = getView().findViewById(R.id.tvStatus);
        txtError = getView().findViewById(R.id.txtError);
        icon_status = getView().findViewById(R.id.icon_status);
        tvProductCount = getView().findViewById(R.id.tvProductCount);
        tvOrderDate = getView().findViewById(R.id.tvOrderDate);
        imgMetodoPago = getView().findViewById(R.id.imgMetodoPago);
        imgOrderCodigoBarras = getView().findViewById(R.id.imgOrderCodigoBarras);
        tvMetodoPago = getView().findViewById(R.id.tvMetodoPago);
        tvTipoCard = getView().findViewById(R.id.tvTipoCard);
        recyclerShipments = getView().findViewById(R.id.recyclerShipments);

        //Resumen compra
        areaPuntosGenerados = getView().findViewById(R.id.areaPuntosGenerados);
        areaDineroGenerado = getView().findViewById(R.id.areaDineroGenerado);
        tvPuntosGenerados = getView().findViewById(R.id.tvPuntosGenerados);
        tvDineroGenerado = getView().findViewById(R.id.tvDineroGenerado);
        tvEnvio = getView().findViewById(R.id.tvEnvio);
        tvSubtotal = getView().findViewById(R.id.tvSubtotal);
        tvTotalAPagar = getView().findViewById(R.id.tvTotalAPagar);
        tvLabelAhorro = getView().findViewById(R.id.tvLabelAhorro);
        tvAhorro = getView().findViewById(R.id.tvAhorro);
        viewInfo = getView().findViewById(R.id.viewInfo);
        imageColapsar = getView().findViewById(R.id.imageColapsar);
        recyclerCupones = getView().findViewById(R.id.recyclerCupones);
        btnFacturar = getView().findViewById(R.id.btnFacturar);

        // OnSingleClickListener wraps the handler. The back button mirrors the activity's back
        // listener: in selection mode it tries resetLista, otherwise it leaves the screen.
        buttonBack.setOnClickListener(new OnSingleClickListener(v -> {
            if (optionsVisible) {
                resetLista();
            } else {
                bottomNavigationActivity.onBackPressed();
            }
        }));

        // The repeat button works in two steps. The first press marks every product and enters
        // selection mode; the next press sends the selected products to agregarSeleccionados.
        btnRepetir.setOnClickListener(view -> {
            if (optionsVisible) {
                agregarSeleccionados();
            } else {
                seleccionarTodo();
                btnRepetir.setText("Agregar al carrito");
                btnCancelarDetalles.setVisibility(View.VISIBLE);
            }
        });
        // Cancel leaves selection mode unconditionally, unlike resetLista, which leaves only when
        // nothing is selected. The products' selection flags keep their values.
        txtCancelar.setOnClickListener(view -> {
            hideOpciones();
            shipmentOrderDetailAdapter.setMostrarRadioButtons(false);
            shipmentOrderDetailAdapter.notifyDataSetChanged();
        });

        // The order's ticket goes to the billing screen under the key "numTicketOrden"; loadView
        // decides whether this button is visible.
        btnFacturar.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("numTicketOrden", orderDetailResponse.getTicket());
            Navigation.findNavController(bottomNavigationActivity, R.id.fragment).navigate(R.id.facturacionFragment, bundle);
        });

        tvCantidadArticulos = getView().findViewById(R.id.tvCantidadArticulos);
        btnEncuesta = getView().findViewById(R.id.btnEncuesta);
    }

    /**
     * Collects the selected products that are not yet in the saved basket, matching them by
     * barcode through BasketExtension. Example: three selected with one already in the cart gives
     * two requests and a confirmation; all three in the cart gives the "already in your cart"
     * alert; none selected gives the "select at least one" alert.
     */
    private void agregarSeleccionados() {
        ArrayList<AddItemToCartRequest> articulosSeleccionados = new ArrayList<>();
        boolean articulosRepetidos = false;
        // The basket is read from storage once and reused for every product check in the loops.
        Basket customerBasket = Basket.load();
        for (ShipmentInOrder shipmentInOrder : orderDetailResponse.getShipments()) {
            for (ProductItem productItem : shipmentInOrder.getProductItems()) {
                if (!productItem.isSelectedToCart()) continue;
                Articulo articuloCarrito = BasketExtension.checkIfItemIsInBasket(new Articulo(productItem.getcBarcode()), bottomNavigationActivity, customerBasket);
                //Revisar si el producto ya está en el carrito
                if (articuloCarrito == null) {
                    articulosSeleccionados.add(productItem.toAddItemToCart(getContext()));
                } else {
                    articulosRepetidos = true;
                }
            }
        }
        //Si la lista no está vacía se pide confirmación para agregarla al carrito
        if (!articulosSeleccionados.isEmpty()) {
            agregarArticulosACarrito(articulosSeleccionados, "¿Estás seguro de mandar los artículos seleccionados al carrito?");
        } else if (articulosRepetidos) {
            Popups.alert(getContext(), "Hey", "Los artículos seleccionados ya se encuentran en tu carrito.");
        } else {
            Popups.alert(getContext(), "Hey", "Selecciona al menos un artículo de tu lista para agregarlo al carrito.");
        }
    }

    /**
     * The loading dialog is prepared before the user confirms and is passed down the whole add
     * chain, where getBasket or an error path dismisses it.
     */
    private void agregarArticulosACarrito(final ArrayList<AddItemToCartRequest> itemsToAdd, String mensaje) {
        final Dialog loadingDialog = new Dialog(getContext());
        Popups.loading(loadingDialog, "Cargando...");
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitle("Agregar a carrito");
        dialog.setMessage(mensaje);
        dialog.setTextOkButton("Aceptar");
        dialog.setTextCancelButton("Cancelar");
        dialog.setCancelable(false);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                loading.dismiss();
                // resetLista runs as soon as the request is sent, not when it completes.
                addItemToBasketFromList(itemsToAdd, loadingDialog);
                resetLista();
            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
                resetLista();
            }
        });
        dialog.show();
    }

    /**
     * Builds the callback for addItemToBasket. It is used both for the first attempt and for the
     * resend after the basket is deleted.
     */
    private OnGetResponseListener<Basket> onGetBasketListener(final ArrayList<AddItemToCartRequest> arrItems, final Dialog loadingDialog) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                Utils.playSound(R.raw.add_cart, bottomNavigationActivity);
                // The wording depends on the number of items: one item gives "Artículo agregado a
                // tu carrito", two or more give the plural form.
                Popups.createTopToast(String.format("%s a tu carrito", arrItems.size() == 1 ? "Artículo agregado" : "Artículos agregados"), bottomNavigationActivity).show();
                getBasket(loadingDialog);
            }

            @Override
            public void onError(String message) {
                // An error message equal to "409" means the items clash with the type of the
                // current basket, so the user is asked whether to empty it. Any other error shows
                // its message and still opens the basket.
                if (message.equals("409")) {
                    requestDeleteBasketAndAddProduct(arrItems, loadingDialog);
                } else {
                    Popups.createInfoBottomToast(message, bottomNavigationActivity).show();
                    getBasket(loadingDialog);
                }
            }
        };
    }

    /**
     * Every successful or ordinary failed add ends here: the loading dialog is dismissed and
     * BasketActivity opens. A fetched basket goes along as JSON under "customerBasketPrecargado";
     * if the fetch fails, the activity opens with no extra.
     */
    private void getBasket(final Dialog loadingDialog) {
        apiBasketsService.getBasket(new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), BasketActivity.class);
                intent.putExtra("customerBasketPrecargado", new Gson().toJson(response));
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), BasketActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks whether to replace the current basket, with the message chosen by whether the saved
     * basket is digital. On confirm it deletes the basket and resends the same items with a new
     * listener, so a second "409" would ask again.
     */
    private void requestDeleteBasketAndAddProduct(ArrayList<AddItemToCartRequest> arrItems, final Dialog loadingDialog) {
        CustomAlertDialog dialog = new CustomAlertDialog(bottomNavigationActivity);
        dialog.setTitle("Artículos en el carrito de diferente tipo");
        Basket savedBasket = Basket.load();
        dialog.setMessage(savedBasket != null && savedBasket.isDigital() ? bottomNavigationActivity.getString(R.string.textDigital) : bottomNavigationActivity.getString(R.string.textTienda));
        dialog.setTextOkButton("Si, agregar artículo");
        dialog.setTextCancelButton("Cancelar");
        dialog.setCancelable(true);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                // With no saved basket there is nothing to delete, so the flow stops and only the
                // loading dialog is closed.
                if (Basket.load() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
                    @Override
                    public void onDeleteCustomerBasket() {
                        apiBasketsService.addItemToBasket(arrItems, onGetBasketListener(arrItems, loadingDialog));
                    }

                    @Override
                    public void onError(String message) {
                        loadingDialog.dismiss();
                        Popups.createInfoBottomToast(message, bottomNavigationActivity).show();
                    }
                });
            }

            @Override
            public void onCancel() {
                loadingDialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addItemToBasketFromList(final ArrayList<AddItemToCartRequest> arrItems, final Dialog loadingDialog) {
        apiBasketsService.addItemToBasket(arrItems, onGetBasketListener(arrItems, loadingDialog));
    }

    /**
     * When offline it shows an alert and the error text over the faded-in content and sends no
     * request; otherwise it shows the shared loading dialog and fetches.
     */
    private void getOrderDetails(String orderNo) {
        if (!Utils.isNetworkConnected(getContext())) {
            showAlert("Sin conexión", "No tienes conexión a internet");
            fadeIn();
            txtError.setVisibility(View.VISIBLE);
            return;
        }
        Popups.loading(loading, "Obteniendo pedido...");
        getOrder(orderNo);
    }

    private void getOrder(String orderNo) {
        // A stored "navigateToSearch" flag sends the user to the search screen instead of fetching
        // the order.
        if (Local.getBool("navigateToSearch")) {
            navigateToSearch(R.id.searchFragment);
            loading.dismiss();
            return;
        }
        apiOrderService.getOrder(orderNo, new OnGetResponseListener<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse orderDetail) {
                loading.dismiss();
                // The server's order replaces the stub or saved order before loadView reads it.
                orderDetailResponse = orderDetail;
                loadView();
            }

            @Override
            public void onError(String message) {
                //Se reintenta una vez antes de mostrar el error
                if (!secondAttempt) {
                    secondAttempt = true;
                    getOrder(orderNo);
                    return;
                }
                showAlert("Ups", message);
                loading.dismiss();
                fadeIn();
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(message);
                bottomNavigationActivity.onBackPressed();
            }
        });
    }

    private void navigateToSearch(int idAction) {
        Utils.navigateTo(idAction, false, null, bottomNavigationActivity, null);
    }

    /**
     * Billing needs a saved basket and a checkout config with billing enabled; if either is null
     * the result is false.
     */
    private boolean facturacionEnabled() {
        if (basket == null)
            return false;
        if (checkoutConfigPreferences == null)
            return false;
        return checkoutConfigPreferences.isBillingEnabled();
    }

    /**
     * Fills every section from orderDetailResponse, which must already hold the full server order.
     * Sections are filled in order, and the billing button is decided last.
     */
    private void loadView() {
        fadeIn();
        LayoutDetalle.setVisibility(View.VISIBLE);
        tvOrderNo.setText(String.format("Pedido #%s", orderDetailResponse.getOrderNo()));
        // The barcode arrives as a Base64 string. The decoded bytes go to Glide to be loaded as a
        // bitmap. When the barcode is missing or empty, the image keeps its layout visibility.
        if (orderDetailResponse.getC_pisOrderBarcode() != null && !orderDetailResponse.getC_pisOrderBarcode().isEmpty()) {
            imgOrderCodigoBarras.setVisibility(View.VISIBLE);
            byte[] decodedString = Base64.decode(orderDetailResponse.getC_pisOrderBarcode(), Base64.DEFAULT);
            Glide.with(this).asBitmap().load(decodedString).into(imgOrderCodigoBarras);
        }
        tvStatus.setText(orderDetailResponse.getStatusMostrable());
        // Only counts above one take the plural: 1 gives "1 producto", 3 gives "3 productos", and
        // 0 gives "0 producto".
        String cantidadArticulos = orderDetailResponse.getCantidadArticulos() > 1 ?
                orderDetailResponse.getCantidadArticulos() + " productos" :
                orderDetailResponse.getCantidadArticulos() + " producto";
        tvProductCount.setText(cantidadArticulos);
        tvCantidadArticulos.setText("" + orderDetailResponse.getCantidadArticulos());
        tvOrderDate.setText(orderDetailResponse.getCreationDateString());
        setColorEstado(orderDetailResponse.getOrderStatus());
        setupMetodoPagoSeleccionado();
        setupResumenCompra();
        setupRecyclerView();
        setUpEncuesta();
        // The billing button appears only when billing is enabled, the order has a ticket and the
        // order is not recurring; otherwise it keeps its layout visibility.
        if (facturacionEnabled() && orderDetailResponse.hasTicket()) {
            if (!orderDetailResponse.isRecurring())
                btnFacturar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the payment method to an icon and a label. Store payment and cash on delivery tint the
     * icon red. For card-based methods the masked card number is written into tvMetodoPago, so for
     * OMONEL it replaces the "Omonel" text set just before; only CREDIT_CARD also shows the card
     * type. PAYPAL returns instead of breaking, which has the same effect because nothing follows
     * the switch.
     */
    private void setupMetodoPagoSeleccionado() {
        PaymentInstrument paymentInstrument = orderDetailResponse.getPaymentInstrument();
        switch (paymentInstrument.getPaymentMethod()) {
            case PIS:
                imgMetodoPago.setImageResource(R.drawable.ic_tienda_v2);
                tvMetodoPago.setText("Pago en tienda");
                setRedTintColorToImage();
                break;
            case POD:
                imgMetodoPago.setImageResource(R.drawable.ic_envio_domicilio_v2);
                tvMetodoPago.setText("Pago contra entrega");
                setRedTintColorToImage();
                break;
            case PAYPAL:
                imgMetodoPago.setImageResource(R.drawable.ic_paypal_blue);
                tvMetodoPago.setText("Paypal");
                return;
            case CREDIT_CARD:
                tvTipoCard.setVisibility(View.VISIBLE);
                imgMetodoPago.setImageResource(R.drawable.ic_tarjeta_v2);
                setCardName(paymentInstrument.getPaymentCard());
                setCardSelectedView(paymentInstrument.getPaymentCard());
                break;
            case FALABELLA:
                imgMetodoPago.setImageResource(R.drawable.icon_falabella);
                setCardSelectedView(paymentInstrument.getPaymentCard());
                break;
            case OMONEL:
                imgMetodoPago.setImageResource(R.drawable.omonel_ok);
                tvMetodoPago.setText("Omonel");
                setCardSelectedView(paymentInstrument.getPaymentCard());
                break;
        }
    }

    private void setCardSelectedView(PaymentCard paymentCard) {
        tvMetodoPago.setText(paymentCard.getMaskedNumberCard());
    }

    private void setRedTintColorToImage() {
        // SRC_IN paints the colour through the image's alpha, so the whole icon shape comes out
        // solid red.
        imgMetodoPago.setColorFilter(ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
    }

    private void setCardName(PaymentCard paymentCard) {
        tvTipoCard.setText(paymentCard.getCardType());
    }

    /**
     * Writes points, earned money, subtotal, shipping and total, formatting money with the shared
     * currency formatter.
     */
    private void setupResumenCompra() {
        tvPuntosGenerados.setText(orderDetailResponse.getcAdditionalPoints() + " pts");
        tvDineroGenerado.setText(Utils.getCurrencyInstance().format(orderDetailResponse.getcEarnedMoney()));
        tvSubtotal.setText(Utils.getCurrencyInstance().format(orderDetailResponse.getProductSubTotal()));
        tvCantidadArticulos.setText("" + orderDetailResponse.getCantidadArticulos());
        tvEnvio.setText(Utils.getCurrencyInstance().format(orderDetailResponse.getShippingTotal()));
        tvTotalAPagar.setText(Utils.getCurrencyInstance().format(orderDetailResponse.getOrderTotal()));

        // A savings of zero hides both the label and the value. Any other amount shows the
        // formatted value with a leading minus, for example 25.5 becomes "-" followed by the
        // formatted 25.5.
        double ahorro = orderDetailResponse.getSavings();
        tvLabelAhorro.setVisibility(ahorro != 0 ? View.VISIBLE : View.GONE);
        tvAhorro.setVisibility(ahorro != 0 ? View.VISIBLE : View.GONE);
        tvAhorro.setText(String.format("-%s", Utils.getCurrencyInstance().format(ahorro)));

        // The points and money areas each need the order to report earnings and the customer to be
        // logged in.
        boolean login = Customer.isLoggedIn();

        areaPuntosGenerados.setVisibility(orderDetailResponse.hasEarnedPoints() && login ? View.VISIBLE : View.GONE);
        areaDineroGenerado.setVisibility(orderDetailResponse.hasEarnedMoney() && login ? View.VISIBLE : View.GONE);

        recyclerCupones.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCupones.setAdapter(new RecyclerCuponAdapter(orderDetailResponse.getAppliedCoupons()));
    }

    /**
     * The adapter receives onCancelOrder as its cancel callback, along with the order's shipments,
     * guest settings and order type.
     */
    private void setupRecyclerView() {
        shipmentOrderDetailAdapter = new ShipmentOrderDetailAdapter(getContext(), orderDetailResponse.getOrderNo(), orderDetailResponse.getShipments(), orderDetailResponse.getConfigPreferencesGuest(), this::onCancelOrder,orderDetailResponse.getTypeOrder());

        // Only the first product decides this: if it is in the "tiempo-aire" category or is
        // digital, the repeat card is made INVISIBLE (it keeps its space) and a long press never
        // enters selection mode. The order must have at least one product, or get(0) throws.
        boolean isRecurrente = orderDetailResponse.getProductItems().get(0).getcCategoryId().equals("tiempo-aire")|| orderDetailResponse.getProductItems().get(0).iscIsDigital();
        btnRepetirCard.setVisibility(isRecurrente ? View.INVISIBLE : View.VISIBLE);

        shipmentOrderDetailAdapter.setOrderStatus(orderDetailResponse.getOrderStatus());
        shipmentOrderDetailAdapter.setCanceledReason(orderDetailResponse.getMotivo());
        shipmentOrderDetailAdapter.isCanceled(orderDetailResponse.isCanceled());

        // A long press vibrates and then either tries to leave selection mode through resetLista,
        // or marks the pressed product and enters selection mode.
        shipmentOrderDetailAdapter.setOnShipmentProductLongClickListener((shipmentIndex, productItemIndex) -> {
            Utils.vibrateView(getContext());
            if (optionsVisible || isRecurrente) {
                resetLista();
                return;
            }

            orderDetailResponse.getShipments().get(shipmentIndex).getProductItems().get(productItemIndex).setSelectedToCart(true);
            showCheckbox();
        });

        // Taps outside selection mode are ignored. After a toggle, canReset looks only at this
        // shipment's products, and the row is refreshed by shipment index because each adapter row
        // is a shipment.
        shipmentOrderDetailAdapter.setOnSelectedProductToCartListener((shipmentIndex, productItemIndex) -> {
            if (!optionsVisible) return;
            //Se selecciona y se marca
            ProductItem item = orderDetailResponse.getShipments().get(shipmentIndex).getProductItems().get(productItemIndex);
            //Mark as selected
            item.setSelectedToCart(!item.isSelectedToCart());
            canReset(orderDetailResponse.getShipments().get(shipmentIndex).getProductItems());
            shipmentOrderDetailAdapter.notifyItemChanged(shipmentIndex);
        });

        // With nested scrolling off, the list hands scroll gestures to its parent instead of
        // scrolling on its own.
        recyclerShipments.setNestedScrollingEnabled(false);
        recyclerShipments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerShipments.setAdapter(shipmentOrderDetailAdapter);
    }

    /**
     * Calls resetLista only when none of the given products is selected; the first selected
     * product found ends the scan.
     */
    private void canReset(ArrayList<ProductItem> productItems) {
        for (ProductItem productItem : productItems) {
            if (productItem.isSelectedToCart())
                return;
        }
        resetLista();
    }

    /**
     * Called back by the adapter. It first tries to leave selection mode, then shows the cancel
     * bottom sheet for this order number.
     */
    private void onCancelOrder() {
        resetLista();
        CancelOrderAskBottomSheetDialogFragment bottomSheetDialogFragment =
                CancelOrderAskBottomSheetDialogFragment.newInstance(getContext(), orderDetailResponse.getOrderNo());
        bottomSheetDialogFragment.setCancelable(true);
        bottomSheetDialogFragment.show(getActivity().getSupportFragmentManager(),
                "layout_cancel_order_ask_bottom_sheet_dialog_");
    }

    /**
     * Colours the status text and icon and sets the icon. Any status other than OPEN, COMPLETED or
     * CANCELLED keeps the layout defaults.
     */
    private void setColorEstado(OrderDetailResponse.OrderStatus statusOrden) {
        if (getContext() == null) return;
        switch (statusOrden) {
            case OPEN:
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.estatus_yellow));
                icon_status.setColorFilter(ContextCompat.getColor(getContext(), R.color.estatus_yellow), PorterDuff.Mode.SRC_IN);
                icon_status.setImageResource(R.drawable.ic_envio_domicilio_v2);
                break;
            case COMPLETED:
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.estatus_green));
                icon_status.setColorFilter(ContextCompat.getColor(getContext(), R.color.estatus_green), PorterDuff.Mode.SRC_IN);
                icon_status.setImageResource(R.drawable.ic_hecho_v2);
                break;
            case CANCELLED:
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.estatus_red));
                icon_status.setColorFilter(ContextCompat.getColor(getContext(), R.color.estatus_red), PorterDuff.Mode.SRC_IN);
                icon_status.setImageResource(R.drawable.ic_cerrar_v2);
                break;
        }
    }

    private void showAlert(String title, String msg) {
        Popups.alert(getContext(), title, msg);
    }

    /**
     * Shows the content container and plays the fade_in animation on it, wrapped in an
     * AnimationSet.
     */
    private void fadeIn() {
        relativeContent.setVisibility(View.VISIBLE);
        Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        AnimationSet animationFadeOut = new AnimationSet(false);
        animationFadeOut.addAnimation(animationFadeIn);
        relativeContent.startAnimation(animationFadeOut);
    }

    /**
     * The repeat button calls this only outside selection mode, so in practice it marks every
     * product in every shipment and enters selection mode.
     */
    private void seleccionarTodo() {
        if (optionsVisible) {
            resetLista();
        } else {
            for (ShipmentInOrder shipmentInOrder : orderDetailResponse.getShipments()) {
                for (ProductItem productItem : shipmentInOrder.getProductItems()) {
                    productItem.setSelectedToCart(true);
                }
            }
            showCheckbox();
        }
    }

    /**
     * Leaves selection mode only when no product is selected. It counts the unselected products
     * across all shipments and returns early if that count differs from the total. Example: 5
     * products with 2 selected gives 3, which is not 5, so the mode stays; with 0 selected the
     * count is 5, the checkboxes are hidden and the buttons restored. It needs the adapter that
     * setupRecyclerView creates.
     */
    private void resetLista() {
        ArrayList<ProductItem> listAllProducts = new ArrayList<>();
        int cantidadArticulosNoSeleccionados = 0;
        for (ShipmentInOrder shipmentInOrder : orderDetailResponse.getShipments()) {
            for (ProductItem productItem : shipmentInOrder.getProductItems()) {
                if (!productItem.isSelectedToCart()) {
                    productItem.setSelectedToCart(false);
                    cantidadArticulosNoSeleccionados++;
                }
                listAllProducts.add(productItem);
            }
        }

        if (cantidadArticulosNoSeleccionados != listAllProducts.size()) {
            return;
        }

        shipmentOrderDetailAdapter.setMostrarRadioButtons(false);
        shipmentOrderDetailAdapter.notifyDataSetChanged();
        hideOpciones();
    }

    /**
     * Turns on the adapter's selection controls, redraws every row and sets the buttons for
     * selection mode; the caller sets the product flags beforehand.
     */
    private void showCheckbox() {
        shipmentOrderDetailAdapter.setMostrarRadioButtons(true);
        shipmentOrderDetailAdapter.notifyDataSetChanged();
        showOpciones();
        btnCancelarDetalles.setVisibility(View.VISIBLE);
        btnRepetir.setText("Agregar al carrito");
    }

    private void showOpciones() {
        optionsVisible = true;
    }

    /**
     * Restores the repeat button text and hides cancel with INVISIBLE, so the layout keeps its
     * space.
     */
    private void hideOpciones() {
        optionsVisible = false;
        btnRepetir.setText("Repetir pedido");
        btnCancelarDetalles.setVisibility(View.INVISIBLE);
    }

    /**
     * With the options menu turned off in onActivityCreated, both overrides only defer to the base
     * class.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any requests still running on both services, brings back the nav bar cart count that
     * onResume hid, and removes "orderFromChat" so a later opening falls back to the saved order.
     */
    @Override
    public void onDestroy() {
        if (apiOrderService != null) {
            apiOrderService.cancelRequest();
        }
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
        bottomNavigationActivity.showNavBarCartCount();
        Local.remove("orderFromChat");
        super.onDestroy();
    }

    /**
     * Each time the fragment resumes it reapplies the host's screen settings, leaves selection
     * mode and fetches the order again, which reruns loadView. Without an order there is nothing
     * to fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.hideNavBarCartCount();

        if (orderDetailResponse != null) {
            hideOpciones();
            getOrderDetails(orderDetailResponse.getOrderNo());
        }
    }
}
