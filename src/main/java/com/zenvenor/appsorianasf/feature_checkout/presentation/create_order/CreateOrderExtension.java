/*
 * Runs the last checkout step: it checks the delivery slot and payment amounts, asks for a CVV or
 * NIP when needed, sends the order, and then polls the server for the payment result.
 * startPaymentProcess is the entry point. It leads through createOrder to completeCheckoutRequest,
 * which fills the shared CheckoutData and the stored Basket, gathers device fingerprints for card
 * or PayPal payment, and passes the basket to doCreateOrder. Card and PayPal orders continue in
 * CompraActivity; onGetPaymentInfo, when its stored flag is set, starts getPaymentInfo, which
 * repeats the payment-info request through handlerPaymentInfo until the payment is settled or the
 * attempts run out. paymentInfoResponse then routes to the matching result screen, and every
 * outcome reaches the host through the listener interfaces.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.create_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.ProblemasConectividadBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.AddCvvBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentInfoRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.RedirectUrlObject;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.ZenvenorPaymentDetails;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.TelephoneSale;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CompraActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.PaymentInfoPending;
import com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting.DeviceFingerprint;
import com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting.OnGetDeviceFingerprint;
import com.zenvenor.appsorianasf.feature_digital_products.domain.model.Info;
import com.zenvenor.appsorianasf.feature_digital_products.presentation.BlackHawkViewActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_magnes_sdk.data.PaypalClientMetadataId;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.BillingAddress;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentInstrument;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.SingularService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.RecargasInterface;
import com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.TiempoAireResponseActivity;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All state lives in instance fields that the asynchronous callbacks read and write, so an order
 * started while another is still in flight shares the same security code, poll counter and result
 * guard.
 */
public class CreateOrderExtension implements RecargasInterface {

    /**
     * Held weakly so this object does not keep the Activity alive, which means get() can return
     * null once it is gone; getPaymentInfo checks for that. Other methods cast it to Activity or
     * BaseActivity, so the context given to the constructor must be an Activity, and a
     * BaseActivity wherever bottom sheets or the rejected-purchase handler are used.
     */
    private WeakReference<Context> context;
    private OnCreateOrderListener onCreateOrderListener;
    private OnNavigateToStepCheckoutListener onNavigateToStepCheckoutListener;
    private OnResetCheckoutListener onResetCheckoutListener;
    private OnCreateOrderErrorListener onCreateOrderErrorListener;
    /**
     * Called when the user accepts the restricted-products dialog, while the other error listener
     * handles an expired guest session.
     */
    private OnCreateOrderErrorListener onCreateOrderRestrictedErrorListener;

    /**
     * Set to the last start-payment response and cleared wherever the stored response is removed.
     */
    private StartPaymentResponse startPaymentResponseLocal;

    private CheckoutData checkoutData;
    private RateTicketResponse rateTicketResponse;
    private Customer customer;
    /**
     * Reloaded from storage on every startPaymentProcess call, so clearing the Omonel part there
     * changes only this in-memory copy.
     */
    private PagosAlternativos pagosAlternativos;

    private Basket basketConfig;

    /**
     * One loading dialog reused for every order attempt: shown in createOrder and dismissed on
     * each success, error or early-exit path.
     */
    private Dialog creandoOrdenDialog;

    // Payment Info vars
    private Handler handlerPaymentInfo;
    /**
     * Attempt number sent with each payment-info request; it starts at 1 and goes back to 1 in
     * createOrder, so each new order polls from the first attempt.
     */
    private int intentsPaymentInfo;

    /**
     * Set by the first paymentInfoResponse call so any later call returns at once; createOrder
     * clears it for the next order.
     */
    private boolean paymentInfoAlreadyDone;

    private ArrayList<Sucursal> sucursales;

    private ApiOrderService apiOrderService;

    /**
     * CVV or NIP typed in the secret-code dialog. Null means it still has to be asked for, which
     * is why the error paths set it back to null.
     */
    private String securityCode;
    /**
     * NIP for the Omonel part of the payment, copied onto that payment just before the order
     * request is sent.
     */
    private String omonelNip;
    private boolean isCVVRequired;


    /**
     * The customer is loaded once here, so later changes to the stored customer are not seen by
     * this instance. new Handler() binds to the Looper of the calling thread, so this must be
     * built on a thread with a Looper, and payment-info retries run on that thread.
     */
    public CreateOrderExtension(Context context, CheckoutData checkoutData, RateTicketResponse rateTicketResponse, Basket basketConfig, ArrayList<Sucursal> sucursales) {
        this.context = new WeakReference<>(context);
        this.checkoutData = checkoutData;
        this.rateTicketResponse = rateTicketResponse;
        this.apiOrderService = new ApiOrderService();
        this.customer = Customer.load();
        this.creandoOrdenDialog = new Dialog(context);
        this.handlerPaymentInfo = new Handler();
        this.basketConfig = basketConfig;
        this.intentsPaymentInfo = 1;
        this.sucursales = sucursales;
    }

    /**
     * Replaces the rate ticket read by the next startPaymentProcess; a null value makes
     * completeCheckoutRequest reset the checkout instead of ordering.
     */
    public void setRateTicketResponse(RateTicketResponse rateTicketResponse) {
        this.rateTicketResponse = rateTicketResponse;
    }

    public void setCheckoutData(CheckoutData checkoutData) {
        this.checkoutData = checkoutData;
    }

    public void setOnCreateOrderListener(OnCreateOrderListener onCreateOrderListener) {
        this.onCreateOrderListener = onCreateOrderListener;
    }

    public void setOnNavigateToStepCheckoutListener(OnNavigateToStepCheckoutListener onNavigateToStepCheckoutListener) {
        this.onNavigateToStepCheckoutListener = onNavigateToStepCheckoutListener;
    }

    public void setOnResetCheckoutListener(OnResetCheckoutListener onResetCheckoutListener) {
        this.onResetCheckoutListener = onResetCheckoutListener;
    }

    public void setOnCreateOrderErrorListener(OnCreateOrderErrorListener onCreateOrderErrorListener) {
        this.onCreateOrderErrorListener = onCreateOrderErrorListener;
    }

    public void setOnCreateOrderRestrictedErrorListener(OnCreateOrderErrorListener onCreateOrderRestrictedErrorListener) {
        this.onCreateOrderRestrictedErrorListener = onCreateOrderRestrictedErrorListener;
    }

    /**
     * Checks run in this order: expired delivery time, an exact Omonel amount match, alternative
     * payments not above the total, and a secret code being present. createOrder is called only
     * when all of them pass. The method is entered again from the secret-code dialog once a code
     * is typed, so the earlier checks run a second time.
     */
    public void startPaymentProcess() {
        this.pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());
        // The total is formatted here and parsed back to a double for both amount comparisons
        // below.
        String totalApagarStr = UtilsArticulo.formatearCantidad(rateTicketResponse.getTotalAPagar());

        // An expired time slot stops the process before any amount check and offers a new
        // schedule.
        if (checkoutData.isTimeExpired()) {
            showPopupHoraInvalida();
            return;
        }

        if (checkoutData.getPaymentMethodSelected().getPaymentCardSelected() != null &&
                checkoutData.getPaymentMethodSelected().getPaymentCardSelected().getPaymentCardMask().equals(
                        "OMONEL")) {
            // Cuando es OMONEL y su importe es igual al total
            PagosAlternativos pagosAlternativosGuardados = PagosAlternativos.loadPagosAlternativos(context.get());
            // Omonel must cover the whole total exactly. With a total of 500.00 and an Omonel
            // amount of 480.0, the toast is shown and the user is sent back to choose a payment
            // method with their data kept.
            if (Double.parseDouble(totalApagarStr) != pagosAlternativosGuardados.getOmonelPayment().getAmountDouble()) {
                ((Activity) context.get()).runOnUiThread(() -> {
                    Toast.makeText(context.get(), "El total de tu orden no coincide con el monto ingresado.", Toast.LENGTH_LONG).show();
                });
                cambiarMetodoDePago(false);
                return;
            }
            // Cleared on the field copy, not on pagosAlternativosGuardados, so the check below and
            // the basket fields set later read the copy after this change.
            pagosAlternativos.setOmonelPayment(null);
        }

        // The alternative amounts summed by totalAlternativo may not exceed the total: 300 applied
        // against a 250 total fails here. Otherwise, if a CVV or NIP is required and none is held
        // yet, the dialog is shown and its callback re-enters this method.
        if (pagosAlternativos.totalAlternativo() > Double.parseDouble(totalApagarStr)) {
            ((Activity) context.get()).runOnUiThread(() -> {
                Toast.makeText(context.get(), "El total de tu orden no coincide con el monto ingresado.", Toast.LENGTH_LONG).show();
            });
            cambiarMetodoDePago(false);

        } else if ((checkoutData.isCvvRequired() || checkoutData.isNipRequired()) && securityCode == null) {
            showAddSecretCodeDialog();
        } else {
            createOrder();
        }
    }

    /**
     * Shows the loading dialog, resets the poll counter and builds and sends the order.
     */
    private void createOrder() {
        Popups.loadingCreateOrder(creandoOrdenDialog);
        this.intentsPaymentInfo = 1;
        completeCheckoutRequest();
        // onLoading(true) is sent and the result guard is cleared even when
        // completeCheckoutRequest returned early after a reset.
        onCreateOrderListener.onLoading(true);
        paymentInfoAlreadyDone = false;
    }

    /**
     * Sends the prepared basket. On success the order detail is saved and analytics are sent;
     * orders paid with neither card nor PayPal finish here, while card and PayPal orders open
     * CompraActivity to complete the payment.
     */
    private void doCreateOrder(Basket basket) {
        // The basket holds this same Omonel part; its cvv, the NIP, is set only now, after the
        // basket is stored, so the NIP is sent but never saved.
        if (pagosAlternativos.hasOmonelPayment()) pagosAlternativos.getOmonelPayment().setCvv(omonelNip);
        apiOrderService.createOrder(basket, new OnGetResponseListener<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse orderDetailResponse) {
                // Saved so later steps, such as getPaymentInfo and the rejection analytics, can
                // load the order detail back from storage.
                orderDetailResponse.save(context.get());
                SingularService.compraCreada(orderDetailResponse, context.get());
                AppsFlyerService.registerBoton_pagar(context.get(), orderDetailResponse);

                // With no card and no PayPal there is nothing left to pay online, so the order
                // counts as created and the code is cleared.
                if (!checkoutData.isCardSelected() && !checkoutData.isPaypal()) {
                    creandoOrdenDialog.dismiss();
                    securityCode = null;
                    onCreateOrderListener.onOrderCreated();

                } else {
                    orderDetailResponse.save(context.get());
                    completeOrderWebView();
                    creandoOrdenDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                ((Activity) context.get()).runOnUiThread(() -> {
                    creandoOrdenDialog.dismiss();
                    onCreateOrderListener.onLoading(false);
                    SingularService.rejectedPurchase(OrderDetailResponse.load(context.get()), context.get());

                    // Analytics event for the failed purchase. It reads the first payment
                    // instrument and the first shipment, so the basket must hold at least one of
                    // each.
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("valor total", basket.getOrderTotal());
                    properties.put("método de pago", basket.getPaymentInstruments().get(0).getPaymentMethod());
                    properties.put("método de envío", basket.getShipments().get(0).getcShipmentType());
                    properties.put("motivo error", message);
                    UXCam.logEvent("Compra no completada", properties);

                    // Branch order matters. A message holding "409" resets the checkout with that
                    // message even if it also holds "202". "202" opens the restricted-products
                    // dialog with the message's first three characters dropped. The guest error
                    // ends the session, and "reset_checkout_sf" resets with no message. Anything
                    // else is shown as a toast and the code is cleared, so it is asked for again
                    // on the next attempt.
                    if ((message != null && message.contains("409"))) {
                        onResetCheckoutListener.onResetCheckoutListener(message);

                    } else if (message != null && message.contains("202")) {
                        openRestrictedDialog(message.substring(3));

                    } else if (message != null && message.equals(Constants.CREATE_ORDER_GUEST_ERROR)) {
                        Toast.makeText(context.get(), "Tu sesión ha expirado", Toast.LENGTH_SHORT).show();
                        onCreateOrderErrorListener.onCreateOrderError();

                    } else if (message != null && message.equals("reset_checkout_sf")) {
                        onResetCheckoutListener.onResetCheckoutListener("");

                    } else {
                        Toast.makeText(context.get(), message, Toast.LENGTH_SHORT).show();
                        securityCode = null;
                    }
                });
            }
        });
    }


    /**
     * Lists the restricted products and makes the user choose. Cancel returns to payment method
     * selection with payment data kept; Accept hands off to the restricted error listener.
     */
    private void openRestrictedDialog(String message) {
        Dialog processDialog = new Dialog(context.get());
        processDialog.setContentView(R.layout.popup_advertencia_producto_restringido);
        Utils.slideInUpAnimation(processDialog);
        processDialog.findViewById(R.id.btnCancelar).setOnClickListener(view -> {
            processDialog.dismiss();
            cambiarMetodoDePago(false);
        });

        processDialog.findViewById(R.id.btnAceptar).setOnClickListener(view -> {
            processDialog.dismiss();
            onCreateOrderRestrictedErrorListener.onCreateOrderError();
        });

        TextView restrictedProducts = processDialog.findViewById(R.id.restrictedProducts);
        restrictedProducts.setText(message);
        // Not cancelable, so back presses and outside taps cannot skip the choice.
        processDialog.setCancelable(false);

        if (processDialog.getWindow() != null) {
            processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Copies the window's current attributes first so that only the width changes, to match
        // the parent.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(processDialog.getWindow().getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        processDialog.getWindow().setAttributes(layoutParams);
        processDialog.show();
    }


    /**
     * Opens the payment screen for card and PayPal orders.
     */
    private void completeOrderWebView() {
        Intent intent = new Intent(context.get(), CompraActivity.class);
        context.get().startActivity(intent);
    }

    /**
     * Fills checkoutData from the customer, stored values and the rate ticket, then builds the
     * request basket from the stored basket and sends it. For card or PayPal, it first collects
     * the payment data.
     */
    private void completeCheckoutRequest() {
        Basket basketSustitutos = Basket.loadSustitutos();
        checkoutData.setStoreId(customer.getIdTienda());
        checkoutData.setCustomerInfo(customer, getStateCode());
        checkoutData.setOrderNote(Local.get("notas_orden"));

        RateTicketResponse rateTicket = rateTicketResponse;

        // Without a rate ticket there is no total to charge, so the checkout is reset and the
        // loading dialog closed.
        if (rateTicket == null) {
            creandoOrdenDialog.dismiss();
            onResetCheckoutListener.onResetCheckoutListener("");
            return;

        } else {
            checkoutData.setAdditionalPoints(rateTicketResponse.getEarnedPoints());
            checkoutData.setEarnedMoney(rateTicketResponse.getEarnedMoney());

            checkoutData.setDiscountPlanID(rateTicketResponse.getDiscountPlanID());

            // Instalment options come from the rate ticket's groups; when the groups are null,
            // both lists stay null.
            checkoutData.setInstalmentsOptionGroceryList(rateTicketResponse.getMainGroupes() != null ? rateTicketResponse.getMainGroupes().getGrocery() : null);
            checkoutData.setInstalmentOptionNonGroceryList(rateTicketResponse.getMainGroupes() != null ? rateTicketResponse.getMainGroupes().getNonGrocery() : null);

            checkoutData.setPostalCodeInicio(Local.get("postalCodeInicio"));
            checkoutData.setPostalCodeFin(customer.getPostalCode());
        }

        // Substitutes and loyalty promotions are read from storage on each order, not kept from
        // earlier calls.
        checkoutData.setSustitutos(basketSustitutos);
        checkoutData.setLoyaltyPromotions(LoyaltyAccountResponse.load(context.get()));
        checkoutData.resetTipoEntregaSelected();

        // The stored basket is the base, and the checkout choices are copied onto it.
        final Basket basketRequest = Basket.load();
        basketRequest.setcOrderNote(checkoutData.getOrderNote());
        basketRequest.setC_zenvenorDonation(checkoutData.isC_zenvenorDonation());
        basketRequest.setBillingAddress(checkoutData.getBillingAddressBasket());
        ArrayList<PaymentInstrument> paymentInstrumentsList = new ArrayList<>();
        // A single payment instrument is built for the rate ticket's total to pay.
        paymentInstrumentsList.add(checkoutData.getPaymentInstrumentBasket(rateTicketResponse.getTotalAPagar()));
        basketRequest.setPaymentInstruments(paymentInstrumentsList);
        basketRequest.setPhoneRecharge(telefoniaInfo.getTelefono());
        basketRequest.setAdjustedShipments(checkoutData.getAdjutedShipments(), customer);
        basketRequest.setAdjustedProductItems(checkoutData.getAdjutedShipments());
        basketRequest.setGroceryInstallmentsRequest(checkoutData.getInstalmentsOptionGroceryList());
        basketRequest.setNonGroceryInstallmentsRequest(checkoutData.getInstalmentOptionNonGroceryList());
        basketRequest.setLoyaltyPromotions(checkoutData.getC_loyaltyPromotions());
        basketRequest.setCustomerInfo(checkoutData.getCustomerInfo());
        basketRequest.setProductItems(basketRequest.getProductItems());

        // A missing or empty email means the session data is gone, so the checkout resets and no
        // order is sent.
        if (basketRequest.getCustomerInfo().getEmail() == null || basketRequest.getCustomerInfo().getEmail().isEmpty()) {
            Toast.makeText(context.get(), "Tu sesión ha expirado", Toast.LENGTH_SHORT).show();
            onResetCheckoutListener.onResetCheckoutListener("");
            return;
        }

        basketRequest.setcSalesChannel("App_Android");
        basketRequest.setOmonelPayment(pagosAlternativos.getOmonelPayment());
        // 1 when an Omonel part is present, else 0, set alongside the Omonel payment itself.
        basketRequest.setComplementOmonel(pagosAlternativos.hasOmonelPayment() ? 1 : 0);
        basketRequest.setC_eMoneyAmount(pagosAlternativos.getElectronico());
        basketRequest.setC_cashAmount(pagosAlternativos.getEfectivo());
        basketRequest.setBeginVentaResponse(basketRequest.getBeginVentaResponse());

        // Card and PayPal need a start-payment request first. Their onError bodies are empty
        // because the start methods already show the error, stop loading, dismiss the dialog and
        // clear the code before calling them.
        if (checkoutData.isCardSelected()) {
            startPaymentWithCard(new OnGetResponseListener<StartPaymentRequest>() {
                @Override
                public void onSuccess(StartPaymentRequest startPaymentRequest) {
                    // Stored before the start-payment request joins it, so its code is sent but
                    // never saved.
                    basketRequest.save();
                    basketRequest.setStartPayment(startPaymentRequest);
                    doCreateOrder(basketRequest);
                }

                @Override
                public void onError(String message) {
                }
            });
        } else if (checkoutData.isPaypal()) {
            startPaymentWithPaypal(new OnGetResponseListener<StartPaymentRequest>() {
                @Override
                public void onSuccess(StartPaymentRequest startPaymentRequest) {
                    basketRequest.save();
                    basketRequest.setStartPayment(startPaymentRequest);
                    doCreateOrder(basketRequest);
                }

                @Override
                public void onError(String message) {
                }
            });
        }

        else {
            // Other payment methods store the basket and send it right away, with no start-payment
            // request.
            basketRequest.save();
            doCreateOrder(basketRequest);
        }
    }

    /**
     * State code of the customer's store, looked up in the branch list; "MX" is returned when no
     * store matches.
     */
    private String getStateCode() {
        Sucursal tienda = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), context.get(), sucursales);
        if (tienda != null) {
            return tienda.getStateCode();
        } else {
            return "MX";
        }
    }

    /**
     * Runs two asynchronous steps: the device fingerprint ids, then the PayPal client metadata id.
     * Only after both arrive does it build the request and call the listener. On fingerprint
     * failure the error is shown and the attempt is ended.
     */
    private void startPaymentWithPaypal(OnGetResponseListener<StartPaymentRequest> listener) {
        new DeviceFingerprint(context.get(), new OnGetDeviceFingerprint() {
            @Override
            public void onSuccess(String cybersourceId, String signifydId) {

                // The request is built inside this callback so it carries the fingerprint ids from
                // the outer one.
                new PaypalClientMetadataId(context.get(), c_paypalClientMetadataId -> {
                    StartPaymentRequest r = buildRequest();
                    r.setCustomerDeviceFingerPrintId(cybersourceId);
                    r.setSignifyPrintId(signifydId);
                    r.setPaypalClientMetaDataId(c_paypalClientMetadataId);
                    listener.onSuccess(r);
                });

            }

            @Override
            public void onError(String message) {
                ((Activity) context.get()).runOnUiThread(() -> {
                    Toast.makeText(context.get(), message, Toast.LENGTH_SHORT).show();
                    onCreateOrderListener.onLoading(false);
                    creandoOrdenDialog.dismiss();
                    securityCode = null;
                    listener.onError("");
                });
            }
        });
    }

    /**
     * Builds the start-payment request once the fingerprint ids arrive; its error path matches the
     * PayPal one.
     */
    private void startPaymentWithCard(OnGetResponseListener<StartPaymentRequest> listener) {
        new DeviceFingerprint(context.get(), new OnGetDeviceFingerprint() {
            @Override
            public void onSuccess(String cybersourceId, String signifydId) {
                StartPaymentRequest r = buildRequest();
                r.setCVVRequired(!isCVVRequired);
                r.setCustomerDeviceFingerPrintId(cybersourceId);
                r.setSignifyPrintId(signifydId);
                listener.onSuccess(r);
            }

            @Override
            public void onError(String message) {
                ((Activity) context.get()).runOnUiThread(() -> {
                    Toast.makeText(context.get(), message, Toast.LENGTH_SHORT).show();
                    onCreateOrderListener.onLoading(false);
                    creandoOrdenDialog.dismiss();
                    securityCode = null;
                    listener.onError("");
                });
            }
        });
    }

    /**
     * Sends a start-payment request for an order. On failure the user goes back to payment method
     * selection.
     */
    private void startPayment(StartPaymentRequest startPaymentRequest, String orderNo) {
        apiOrderService.startPayment(startPaymentRequest, new OnGetResponseListener<StartPaymentResponse>() {
            @Override
            public void onSuccess(StartPaymentResponse startPaymentResponse) {
                creandoOrdenDialog.dismiss();
                // The order number is attached before saving, so the stored response is tied to
                // its order.
                startPaymentResponse.setOrderNo(orderNo);
                startPaymentResponse.save(context.get());
                startPaymentResponseLocal = startPaymentResponse;

                Intent intent = new Intent(context.get(), CompraActivity.class);
                context.get().startActivity(intent);
            }

            @Override
            public void onError(String message) {
                ((Activity) context.get()).runOnUiThread(() -> {
                    onCreateOrderListener.onLoading(false);
                    creandoOrdenDialog.dismiss();
                    cambiarMetodoDePago(false);
                });
            }
        });
    }

    /**
     * Bottom sheet about connectivity trouble; it needs a BaseActivity for its fragment manager.
     */
    private void showConectionDialog() {
        ProblemasConectividadBottomSheetDialogFragment problemasConectividadBottomSheet = ProblemasConectividadBottomSheetDialogFragment.newInstance(context.get());
        problemasConectividadBottomSheet.setCancelable(true);
        problemasConectividadBottomSheet.show(((BaseActivity) context.get()).getSupportFragmentManager(), "layout_problemas_conectividad_bottom_sheet_dialog_fragment.xml");
    }

    /**
     * Common way back to payment method selection. On the UI thread it clears the code, flags the
     * payment alert, removes the stored order detail and stops loading. clearPaymentData is passed
     * to the host unchanged.
     */
    private void cambiarMetodoDePago(boolean clearPaymentData) {
        ((Activity) context.get()).runOnUiThread(() -> {
            securityCode = null;
            Local.save("show_payment_method_alert", true);
            OrderDetailResponse.remove(context.get());
            onCreateOrderListener.onLoading(false);
            onNavigateToStepCheckoutListener.navigateToSeleccionMetodoPago(clearPaymentData);
        });
    }

    /**
     * Same as buildRequest() with no argument, but it also attaches the given order response.
     */
    private StartPaymentRequest buildRequest(OrderDetailResponse orderResponse) {
        StartPaymentRequest r = new StartPaymentRequest();
        r.setOrderResponse(orderResponse);
        r.setCustomer(this.customer);
        r.setLoyaltyAccount(LoyaltyAccountResponse.load(context.get()));

        if (!checkoutData.isPaypal()) {
            r.setBillingAddress(checkoutData.getBillingAddress());
        }

        r.setStoreSelected(customer.getIdTienda(), Utils.getTiendaSeleccionada(Integer.parseInt(customer.getIdTienda()), context.get()));
        r.setPaymentToken(checkoutData.getPaymentCardToken());
        r.setPaymentCardCVV(checkoutData.isCvvRequired() ? securityCode : "");
        r.setPaymentCardNIP(checkoutData.isNipRequired() ? securityCode : "");

        r.setCustomerIPAddress(Utils.getLocalIpAddress());

        Basket basket = Basket.load();
        if (basket != null) {
            r.setShippingErnedPoints(basket.getEarnedPoints());
            r.setShippingErnedElectronicMoney(basket.getEarnedMoney());
        }
        return r;
    }

    /**
     * Builds a start-payment request from the customer, loyalty account, checkout data and stored
     * basket. A billing address is set for every method except PayPal.
     */
    private StartPaymentRequest buildRequest() {
        StartPaymentRequest r = new StartPaymentRequest();
        r.setCustomer(this.customer);
        r.setLoyaltyAccount(LoyaltyAccountResponse.load(context.get()));

        if (!checkoutData.isPaypal()) {
            r.setBillingAddress(checkoutData.getBillingAddress());
        }

        // The store id is parsed with Integer.parseInt, so it must be numeric.
        r.setStoreSelected(customer.getIdTienda(), Utils.getTiendaSeleccionada(Integer.parseInt(customer.getIdTienda()), context.get()));
        r.setPaymentToken(checkoutData.getPaymentCardToken());
        // CVV and NIP both take securityCode. A card needing only a CVV gets the code as CVV and
        // an empty NIP; when both flags are set, the same code fills both.
        r.setPaymentCardCVV(checkoutData.isCvvRequired() ? securityCode : "");
        r.setPaymentCardNIP(checkoutData.isNipRequired() ? securityCode : "");
        r.setCustomerIPAddress(Utils.getLocalIpAddress());

        // Earned points and money come from the stored basket when one exists; otherwise they are
        // left unset.
        Basket basket = Basket.load();
        if (basket != null) {
            r.setShippingErnedPoints(basket.getEarnedPoints());
            r.setShippingErnedElectronicMoney(basket.getEarnedMoney());
        }
        return r;
    }

    /**
     * Tells the user the chosen delivery slot has expired, and OK leads to schedule selection.
     */
    private void showPopupHoraInvalida() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(context.get());
        alertDialog.setTitle("¡Atención!");
        alertDialog.setMessage("El horario de entrega seleccionado ya no está disponible, por favor selecciona otro.");
        alertDialog.setTextOkButton("Aceptar");
        // An empty cancel text and no cancel on back leave OK as the only way out.
        alertDialog.setTextCancelButton("");
        alertDialog.setCancelable(false);

        alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                onNavigateToStepCheckoutListener.navigateToSeleccionHorario();
            }

            @Override
            public void onCancel() {
            }
        });
        alertDialog.show();
    }

    /**
     * Asks for the CVV or NIP. The callback stores the code, the Omonel NIP and the flag, then
     * restarts startPaymentProcess, which now passes the code check. If the dialog returns a null
     * code, the same check shows the dialog again.
     */
    private void showAddSecretCodeDialog() {
        AddCvvBottomSheetDialogFragment addSecretCodeBottomSheetDialogFragment = AddCvvBottomSheetDialogFragment.newInstance(checkoutData, context.get(), customer, (code, isCVVRequired, nip) -> {
            securityCode = code;
            omonelNip = nip;
            this.isCVVRequired = isCVVRequired;
            startPaymentProcess();
        });
        addSecretCodeBottomSheetDialogFragment.setCancelable(true);
        addSecretCodeBottomSheetDialogFragment.show(((BaseActivity) context.get()).getSupportFragmentManager(), "ADD_CVV");
    }

    // Payment Info

    public boolean onGetPaymentInfo() {
        // Polls only when the stored flag continuarADetalleOrden is set, then clears it so the
        // next call returns false without polling. The return value tells whether polling started.
        if (!Local.getBool("continuarADetalleOrden")) {
            return false;
        }
        getPaymentInfo();
        Local.save("continuarADetalleOrden", false);
        return true;
    }

    /**
     * Builds the payment-info request from the saved order, both baskets and the checkout data,
     * then starts polling.
     */
    private void getPaymentInfo() {
        if (context.get() == null) {
            return;
        }

        Basket basketSustitutos = Basket.loadSustitutos();
        final Basket basket = Basket.load();

        // The verifying dialog is dismissed on the first response, or at once when data is
        // missing.
        Dialog dialogVerifyingPayment = new Dialog(context.get());
        Popups.loading(dialogVerifyingPayment, "Verificando pago...");

        OrderDetailResponse o = OrderDetailResponse.load(context.get());
        // Needs both a saved order and a stored basket; without either, nothing is polled.
        if (o == null || Basket.load() == null) {
            dialogVerifyingPayment.dismiss();
            return;
        }

        PaymentInfoRequest paymentInfoRequest = new PaymentInfoRequest();
        RedirectUrlObject redirectUrlObject = new RedirectUrlObject();
        redirectUrlObject.setPurchaserInfo(getPurchaseInfoBasket());
        redirectUrlObject.setRequestPaymentId(o.getRquestPaymentId());

        ZenvenorPaymentDetails zenvenorPaymentDetails = new ZenvenorPaymentDetails();
        zenvenorPaymentDetails.setStoreId(o.getcStoreId());
        zenvenorPaymentDetails.setCustomerLoyaltyRedeemElectronicMoney(this.checkoutData.getDineroElectronicoAplicado());
        zenvenorPaymentDetails.setCustomerLoyaltyRedeemMoney(this.checkoutData.getEfectivoAplicado());
        // Points applied come from the substitutes basket, or 0 when none is stored.
        zenvenorPaymentDetails.setCustomerLoyaltyRedeemPoints(basketSustitutos != null ? basketSustitutos.getTotalPuntosAplicados() : 0);

        paymentInfoRequest.setPaymentInfoRequest(redirectUrlObject);
        paymentInfoRequest.setZenvenorPaymentDetails(zenvenorPaymentDetails);
        paymentInfoRequest.setMarketecResponse(basket != null ? basket.getBeginVentaResponse() : null);
        paymentInfoRequest.setTelefoniaInfo(!telefoniaInfo.getTelefonia().isEmpty() ? telefoniaInfo : null);

        // Defaults of 30 seconds and 4 attempts apply when the user has no checkout config. The
        // wait becomes milliseconds for the handler: 30 * 1000 = 30000.
        int waitTime = 30;
        int attempts = 4;
        CheckoutConfigPreferences checkoutConfigPreferences = basketConfig.getUserConfig(customer);
        if (checkoutConfigPreferences != null) {
            attempts = checkoutConfigPreferences.getcAttemptsNumber();
            waitTime = checkoutConfigPreferences.getcWaitTime();
        }

        apiPaymentInfo(paymentInfoRequest, o, dialogVerifyingPayment, waitTime*1000, attempts);
    }

    /**
     * Sends one payment-info request and schedules the next while the payment is pending and no
     * processor connection error is reported.
     */
    private void apiPaymentInfo(PaymentInfoRequest paymentInfoRequest, OrderDetailResponse o, Dialog dialogVerifyingPayment, int waitTime, int attempts) {
        apiOrderService.getPaymentInfo(paymentInfoRequest, o.getOrderNo(), intentsPaymentInfo, new OnGetResponseListener<StartPaymentResponse>() {
            @Override
            public void onSuccess(StartPaymentResponse startPaymentResponse) {
                dialogVerifyingPayment.dismiss();

                // A retry needs the counter below attempts. With 4 attempts, replies to calls 1, 2
                // and 3 may retry, but the reply to call 4 goes to paymentInfoResponse even if it
                // is still pending, and there a pending payment counts as an error. An attempts
                // value of 1 or less makes the first reply final.
                if (startPaymentResponse.isPaymentPending() && (intentsPaymentInfo < attempts) && !startPaymentResponse.ispaymentProcessorConnectionError()) {
                    // The pending screen opens only on the first pending reply, not on every
                    // retry.
                    if (intentsPaymentInfo == 1) {
                        Intent intent = new Intent(context.get(), PaymentInfoPending.class);
                        context.get().startActivity(intent);
                    }
                    intentsPaymentInfo++;
                    // Posted on handlerPaymentInfo so onDestroy can cancel a waiting retry;
                    // waitTime is already in milliseconds here.
                    handlerPaymentInfo.postDelayed(() ->
                            apiPaymentInfo(paymentInfoRequest, o, dialogVerifyingPayment, waitTime, attempts), waitTime);
                } else {
                    paymentInfoResponse(startPaymentResponse, o);
                }
            }

            @Override
            public void onError(String message) {
                // A failed request ends polling. "reset_checkout_sf" resets the checkout; other
                // errors send the user back to payment method selection.
                dialogVerifyingPayment.dismiss();

                if (message != null && message.equals("reset_checkout_sf")) {
                    onResetCheckoutListener.onResetCheckoutListener("");
                } else {
                    handlerPaymentError(false);
                }
            }
        });
    }

    /**
     * Handles the final payment result after a one-second delay, closing the pending screen first.
     */
    public void paymentInfoResponse(StartPaymentResponse startPaymentResponse, OrderDetailResponse orderDetailResponse) {

        //prevent multiple calls
        if (paymentInfoAlreadyDone) return;

        // Exceptions while finishing the pending screen are ignored so the result is still
        // handled.
        if (PaymentInfoPending.getInstance() != null) {
            try {
                PaymentInfoPending.getInstance().finish();
            } catch (Exception ignored) {
            }
        }

        // Set before the delayed work is posted, so a second call within that second also returns
        // early.
        paymentInfoAlreadyDone = true;
        new Handler().postDelayed(() -> {

            // A processor connection error shows the connectivity sheet and returns to payment
            // selection with payment data cleared.
            if (startPaymentResponse.ispaymentProcessorConnectionError()) {
                showConectionDialog();
                handlerPaymentError(true);
                return;
            }

            // Neither rejected nor pending means paid. A phone recharge opens the recharge result,
            // a digital basket opens the digital product view with the response saved, and
            // anything else clears the stored response and reports the order created.
            if (!startPaymentResponse.isPaymentRejected() && !startPaymentResponse.isPaymentPending()) {

                Basket basket = Basket.load();

                if (startPaymentResponse.getTelephoneSale() != null && basket.isItsTelefonia()) {
                    Intent intent = new Intent(context.get(), TiempoAireResponseActivity.class);
                    // A cancellation exists only when its object is present and its error code is
                    // neither "0" nor "99": code "5" gives true, code "0" gives false.
                    boolean tieneCancelacion = !(startPaymentResponse.getTelephoneSale().getCancelacion() == null ||
                            startPaymentResponse.getTelephoneSale().getCancelacion().getErrorCode().equals("0") ||
                            startPaymentResponse.getTelephoneSale().getCancelacion().getErrorCode().equals("99"));

                    intent.putExtra("cancelation", tieneCancelacion);
                    intent.putExtra("responseMsg", startPaymentResponse.getTelephoneSale().getResponseMessage());
                    intent.putExtra("termCond", tieneCancelacion ?
                            startPaymentResponse.getTelephoneSale().getReceipt() :
                            startPaymentResponse.getTelephoneSale().getCancelacion().getResponseCapture());
                    intent.putExtra("transaccionId", tieneCancelacion ?
                            startPaymentResponse.getTelephoneSale().getTransactionId() :
                            startPaymentResponse.getTelephoneSale().getCancelacion().getOrderReferenceNumber());
                    intent.putExtra("folio", tieneCancelacion ?
                            startPaymentResponse.getTelephoneSale().getProviderTransactionId() :
                            startPaymentResponse.getTelephoneSale().getCancelacion().getOrderReferenceNumber());
                    context.get().startActivity(intent);

                } else if (basket.isDigital()) {
                    startPaymentResponse.setOrderNo(orderDetailResponse.getOrderNo());
                    startPaymentResponse.save(context.get());
                    Intent intent = new Intent(context.get(), BlackHawkViewActivity.class);
                    // With NEW_TASK and CLEAR_TOP, an instance already running in the task is
                    // brought forward and the activities above it are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.get().startActivity(intent);

                } else {
                    StartPaymentResponse.remove(context.get());
                    startPaymentResponseLocal = null;
                    onCreateOrderListener.onOrderCreated();
                }

            } else {
                // A rejected or still-pending payment returns to payment selection, sends the
                // rejection analytics and runs the host BaseActivity's rejected-purchase handling.
                handlerPaymentError(false);
                SingularService.rejectedPurchase(orderDetailResponse, context.get());
                AppsFlyerService.registerRechazo_pago(context.get(), orderDetailResponse);
                ((BaseActivity) this.context.get()).compraRechazada(orderDetailResponse);
            }
        }, 1000);
    }

    /**
     * Removes the stored start-payment response and the field copy, then returns to payment method
     * selection.
     */
    private void handlerPaymentError(boolean clearPaymentData) {
        StartPaymentResponse.remove(context.get());
        startPaymentResponseLocal = null;
        cambiarMetodoDePago(clearPaymentData);
    }

    /**
     * Purchaser data for the payment-info request, taken from the stored basket's billing address;
     * returns null when the basket has none.
     */
    private Info getPurchaseInfoBasket() {
        final Basket basket = Basket.load();
        BillingAddress basketBillingAddress = basket.getBillingAddress();
        if (basketBillingAddress == null) {
            return null;
        }

        Info purchaserInfo = new Info();
        purchaserInfo.setFirstName(basketBillingAddress.getFirstName());
        purchaserInfo.setLastName(customer.getEmail());
        purchaserInfo.setAddressLine1(basketBillingAddress.getLineAddress());
        purchaserInfo.setAddressLine2(basketBillingAddress.getLineAddress());
        purchaserInfo.setCity(basketBillingAddress.getCity());
        purchaserInfo.setState(basketBillingAddress.getStateCode());
        // A null or empty postal code becomes 0; any other value is parsed with Long.parseLong.
        purchaserInfo.setPostalCode(basketBillingAddress.getPostalCode() != null && !basketBillingAddress.getPostalCode().isEmpty() ? Long.parseLong(basketBillingAddress.getPostalCode()) : 0);
        purchaserInfo.setCountryCode(basketBillingAddress.getCountryCode());
        purchaserInfo.setPhoneNumber(basketBillingAddress.getPhone());
        purchaserInfo.setEmailAddress(customer.getEmail());

        return purchaserInfo;
    }

    /**
     * Cancels whatever request apiOrderService has in flight.
     */
    public void cancelRequest() {
        if (apiOrderService != null) {
            apiOrderService.cancelRequest();
        }
    }

    /**
     * For when the host is destroyed: it closes the order dialog if it is showing and stops
     * pending polling.
     */
    public void onDestroy() {
        if (creandoOrdenDialog != null && creandoOrdenDialog.isShowing()) {
            creandoOrdenDialog.dismiss();
        }
        if (handlerPaymentInfo != null) {
            // Passing null removes every pending callback and message, including a waiting
            // payment-info retry.
            handlerPaymentInfo.removeCallbacksAndMessages(null);
        }
    }

    // Interfaces

    public interface OnCreateOrderListener {
        /**
         * Called when the order is complete: either no online payment was needed, or the payment
         * result came back paid.
         */
        void onOrderCreated();

        /**
         * true when an order attempt starts, false on the error paths.
         */
        void onLoading(boolean isLoading);
    }

    public interface OnNavigateToStepCheckoutListener {
        /**
         * Requested when the delivery slot has expired and the user accepts the alert.
         */
        void navigateToSeleccionHorario();

        /**
         * clearPaymentData is true only after a processor connection error.
         */
        void navigateToSeleccionMetodoPago(boolean clearPaymentData);
    }

    public interface OnResetCheckoutListener {
        /**
         * Receives the server message for a 409 error; other resets pass an empty string.
         */
        void onResetCheckoutListener(String restartCheckoutMsg);
    }

    public interface OnCreateOrderErrorListener {
        /**
         * Used through two separate listeners: one for the expired guest session, one for the
         * accepted restricted-products dialog.
         */
        void onCreateOrderError();
    }
}
