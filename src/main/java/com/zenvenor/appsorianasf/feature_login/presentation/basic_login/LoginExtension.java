/*
 * Routes the user to the right screen after a login attempt, and handles the social-login and
 * alert side flows. checkIfCustomerIsVerified reads the stored Customer and the flags passed in,
 * then picks one destination: two-factor verification, email code confirmation, external-provider
 * registration, guest basket transfer, the initial guide, or the bottom navigation home.
 * transferBasket moves the guest's delivery choice, postal code and store onto the logged-in
 * customer. It then updates the delivery option, and for store delivery the preferred store,
 * before deleting and transferring the basket and opening the basket screen. externalAuth fetches
 * a provider login URL and opens it in a browser; showAlert shows a dialog that can lead to
 * password recovery. Every member is static, so values pass between calls only through the shared
 * intent field and keys persisted through Local.
 */
package com.zenvenor.appsorianasf.feature_login.presentation.basic_login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.TransferBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupons;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.CustomerRegisterExternalProviderRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.UrlResponse;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_register.presentation.ConfirmarCodigoActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.VerificarCuentaActivity;
import com.zenvenor.appsorianasf.feature_reset_password.presentation.RecuperarPassActivity;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;

/**
 * Holds static helpers only. Several paths cast the given Context to BaseActivity, so callers on
 * those paths must pass one.
 */
public class LoginExtension {

    /**
     * Provider identifiers; externalAuth forwards whatever idp string it receives to
     * getURLSocialLogin unchanged.
     */
    public static final String Google = "Google";
    public static final String Facebook = "Facebook";

    public static final String Linkedin = "Linkedin";

    /**
     * Shared by several callbacks; each branch assigns a fresh Intent before starting it, so
     * extras from an earlier navigation never carry over.
     */
    private static Intent intent;
    /**
     * Matched with contains in showAlert, so the server text must include this exact wording,
     * accents included, for the recovery redirect to fire.
     */
    private static final String mensaje = "T\u00fa contrase\u00f1a no cumple con los requisitos, es necesario cambiarla";


    /**
     * Checks run in a fixed order: two-factor (unless coming from the guide), then email
     * verification, then social login without a valid home phone, then guest basket transfer, then
     * guide or home. Only the first matching rule navigates. The dialog is dismissed without a
     * null check on several paths, so callers on those paths must pass a non-null one.
     */
    public static void checkIfCustomerIsVerified(ApiBasketsService apiBasketsService, Context context, Dialog dialog, boolean fromGuide, boolean isEmailVerificationRequiered, boolean enableTwoFactorAuthentication, boolean isSocialLogin, boolean comesFromCart) {

        // Reads the stored customer once up front; the email-verification branch moves this same
        // snapshot into temporary storage.
        Customer customer = Customer.load();

        //Antes de hacerlo valir del guide, validar lo de 2FA

        Local.save("regID_expiracion", "");
        // The regID_expiracion key is cleared before any branch runs. With two-factor enabled
        // outside the guide, a basket request is made, but both callbacks open
        // VerificarCuentaActivity with identical extras, so navigation does not depend on whether
        // the request succeeds.
        if (enableTwoFactorAuthentication && !fromGuide) {
            apiBasketsService.getBasketMild(new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(@NonNull Basket response) {
                    dialog.dismiss();
                    intent = new Intent(context, VerificarCuentaActivity.class);
                    intent.putExtra("previousView", "LoginActivity");
                    intent.putExtra("ComesFromCart", comesFromCart);
                    context.startActivity(intent);
                }

                @Override
                public void onError(@NonNull String message) {
                    dialog.dismiss();
                    intent = new Intent(context, VerificarCuentaActivity.class);
                    intent.putExtra("previousView", "LoginActivity");
                    intent.putExtra("ComesFromCart", comesFromCart);
                    context.startActivity(intent);
                }
            });
        } else {

            // The customer is removed from the regular stored slot and saved as temporary, and
            // solicitar_codigo is set to true, before ConfirmarCodigoActivity opens.
            if (isEmailVerificationRequiered && customer.checkIfCustomerVerifiesEmail()) {
                dialog.dismiss();
                Customer.remove();
                Customer.saveTemporal(customer);

                Local.save("solicitar_codigo", true);
                intent = new Intent(context, ConfirmarCodigoActivity.class);
                intent.putExtra("previousView", "login");
                intent.putExtra("ComesFromCart", comesFromCart);
                context.startActivity(intent);
            } else {

                // Social logins hand off to validateExternalCustomer, which opens registration
                // prefilled with the provider's name and email.
                if (isSocialLogin && !customer.hasValidPhoneHome()) {

                    validateExternalCustomer(customer, context);

                } else {
                    // When transfer_basket_sf is not set, cached checkout data is wiped before
                    // navigating. When it is set, transferBasket takes over and the checkout data
                    // is left in place.
                    if (!Local.getBool("transfer_basket_sf")) {
                        removeCheckoutData(context);
                        if (!fromGuide) {

                            if (!enableTwoFactorAuthentication) {
                                // Throws ClassCastException if the context is not a BaseActivity.
                                // The basket service comes from the application here rather than
                                // from the apiBasketsService parameter.
                                BaseActivity activity = (BaseActivity) context;
                                ((ZenvenorApplication) activity.getApplication()).getApiBasketsService().getBasketMild(new OnGetResponseListener<Basket>() {
                                    @Override
                                    public void onSuccess(@NonNull Basket response) {
                                        // When loginFacturacion is set, the login activity only
                                        // finishes, returning to whatever launched it instead of
                                        // resetting the task to home. A basket error always takes
                                        // the home redirect.
                                        if (Local.getBool("loginFacturacion")) {
                                            dialog.dismiss();
                                            activity.finish();
                                        } else {
                                            doBottomRedirect(context, dialog);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull String message) {
                                        doBottomRedirect(context, dialog);
                                    }
                                });
                            } else {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                intent = new Intent(context, VerificarCuentaActivity.class);
                                intent.putExtra("previousView", "LoginActivity");
                                intent.putExtra("ComesFromCart", comesFromCart);
                                context.startActivity(intent);
                            }
                        } else {
                            // From the guide without two-factor, the task restarts at
                            // InitialGuideActivity on the LOYALTY step; NEW_TASK with CLEAR_TASK
                            // drops the login screens from the back stack.
                            if (!enableTwoFactorAuthentication) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Intent intent = new Intent(context, InitialGuideActivity.class);
                                intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            } else {

                                // Here previousView is "InitialGuide", unlike "LoginActivity" on
                                // the other two-factor paths; success and error again navigate
                                // identically.
                                apiBasketsService.getBasketMild(new OnGetResponseListener<Basket>() {
                                    @Override
                                    public void onSuccess(@NonNull Basket response) {
                                        dialog.dismiss();
                                        intent = new Intent(context, VerificarCuentaActivity.class);
                                        intent.putExtra("previousView", "InitialGuide");
                                        intent.putExtra("ComesFromCart", comesFromCart);
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(@NonNull String message) {
                                        dialog.dismiss();
                                        intent = new Intent(context, VerificarCuentaActivity.class);
                                        intent.putExtra("previousView", "InitialGuide");
                                        intent.putExtra("ComesFromCart", comesFromCart);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        transferBasket(context, isSocialLogin);
                    }
                }
            }
        }
    }

    /**
     * Starts BottomNavigationActivity in a fresh task with the goHome and registerSFMC extras,
     * after resetting the fromGuide and vieneDePerfil flags. The dialog is dismissed without a
     * null check, so it must be non-null.
     */
    private static void doBottomRedirect(Context context, Dialog dialog) {
        Intent intent = new Intent(context, BottomNavigationActivity.class);
        intent.putExtra("goHome", true);
        intent.putExtra("registerSFMC", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Local.save("fromGuide", false);
        Local.save("vieneDePerfil", false);
        dialog.dismiss();
        context.startActivity(intent);
    }

    /**
     * Runs three chained network steps: delivery option, then the preferred store for store
     * delivery only, then basket delete-and-transfer. Navigation happens only inside the last
     * callback. isSocialLogin is boxed, so a null value throws when it is unboxed in the
     * callbacks.
     */
    public static void transferBasket(Context context, Boolean isSocialLogin) {
        // The guest snapshot saved before login; it feeds both the merged customer and the
        // transfer request.
        Customer customerBeforeLogin = Customer.loadGuestBasket();

        Customer customer = setLogCustomerData(customerBeforeLogin);


        ApiBasketsService apiBasketsService = ((ZenvenorApplication) ((BaseActivity) context).getApplication()).getApiBasketsService();

        // If no basket is stored, the transfer request carries an empty basket id instead of
        // failing.
        Basket basket = Basket.load();

        ApiCustomersService apiCustomersService = new ApiCustomersService();
        // The first argument is true when the guest did not choose store delivery: for example,
        // isDefaultDeliveryStore false sends true, and the guest's default home is passed
        // alongside it. The response and error of this call are ignored, and the flow continues
        // either way.
        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(!(customerBeforeLogin.isDefaultDeliveryStore()), customerBeforeLogin.getC_defaultDeliveryHome()), (response, error) -> {
            if (customerBeforeLogin.isDefaultDeliveryStore()) {

                // Store delivery: the preferred store is updated with the merged customer, and the
                // basket transfer starts whatever that update returns.
                apiCustomersService.updatePreferredStore(customer, (response1, error1) -> apiBasketsService.deleteBasketAndTransferBasket(new TransferBasketRequest(customerBeforeLogin, basket != null ? basket.getBasketId() : ""), true, new OnGetResponseListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String response) {

                        // headerSelectedAddress is reset only on this store-delivery success path;
                        // the home-delivery success path leaves it as is.
                        Local.save("headerSelectedAddress", false);
                        // A social login whose stored customer now has a valid home phone goes
                        // through redirectToBasket, which also clears vieneDePerfil. Everything
                        // else opens the basket with SINGLE_TOP so an existing basket screen is
                        // reused.
                        if (isSocialLogin) {
                            if (Customer.load().hasValidPhoneHome()) {
                                //redireccionar a detalle
                                redirectToBasket(context);
                                return;
                            }
                        }

                        Intent intent = new Intent(context, BasketActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // The guest snapshot is removed after launching, on success and on error
                        // alike.
                        Customer.removeGuestBasket();
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        // After a failed transfer, social logins land on bottom navigation with
                        // show_checkout_sf set, while other logins still open the basket.
                        if (isSocialLogin) {

                            Local.save("show_checkout_sf", true);

                            Intent intent = new Intent(context, BottomNavigationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Local.save("vieneDePerfil", false);
                            context.startActivity(intent);
                            Customer.removeGuestBasket();
                        } else {
                            Intent intent = new Intent(context, BasketActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                            Customer.removeGuestBasket();
                        }

                    }
                }));
            } else {
                // Home delivery skips the preferred-store update; the success and error handling
                // otherwise matches the store-delivery branch.
                apiBasketsService.deleteBasketAndTransferBasket(new TransferBasketRequest(customerBeforeLogin, basket != null ? basket.getBasketId() : ""), true, new OnGetResponseListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String response) {

                        if (isSocialLogin) {
                            if (Customer.load().hasValidPhoneHome()) {
                                //redireccionar a detalle
                                redirectToBasket(context);
                                return;
                            }
                        }
                        Intent intent = new Intent(context, BasketActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        Customer.removeGuestBasket();
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        if (isSocialLogin) {

                            Local.save("show_checkout_sf", true);

                            Intent intent = new Intent(context, BottomNavigationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            Local.save("vieneDePerfil", false);
                            context.startActivity(intent);
                            Customer.removeGuestBasket();
                        } else {
                            Intent intent = new Intent(context, BasketActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                            Customer.removeGuestBasket();
                        }

                    }
                });
            }
        });
    }

    /**
     * Copies the guest's delivery mode, postal code and store onto the stored customer. Temporary
     * values win over regular ones: a guest with temp store "T" and store "S" yields idTienda "T"
     * and cIdInterTienda "S". Without a temp store it yields idTienda "S" and cIdInterTienda null.
     * The postal code follows the same rule, taking the temp one when present.
     */
    private static Customer setLogCustomerData(Customer customerBeforeLogin) {

        Customer customer = Customer.load();

        customer.setPickUp(customerBeforeLogin.isDefaultDeliveryStore());

        customer.setDefaultDeliveryStore(customerBeforeLogin.isDefaultDeliveryStore());

        //validamos que postal code se va a utilizar
        boolean hasTempPostalCode = customerBeforeLogin.hasTempPostalCodeNoEsp();
        String postalCodeNoEsp = hasTempPostalCode ? customerBeforeLogin.getTempPostalCodeNoEsp() : customerBeforeLogin.getPostalCode();

        customer.setPostalCode(postalCodeNoEsp);

        //validamos que tienda se va a utilizar

        boolean hasTempStore = customerBeforeLogin.hasTempStoreIdNoEsp();
        String tempStoreIdNoEsp = hasTempStore ? customerBeforeLogin.getTempStoreIdNoEsp() : customerBeforeLogin.getIdTienda();

        customer.setIdTienda(tempStoreIdNoEsp);

        String storeIdNoEsp = hasTempStore ? customerBeforeLogin.getIdTienda() : null;

        customer.setcIdInterTienda(storeIdNoEsp);

        return customer;
    }

    /**
     * Acts only for a non-null, non-guest customer whose phone is null. It prefills email, first
     * name and last name into the request passed to RegistrateActivity. No NEW_TASK flag is added,
     * so the context must be an Activity.
     */
    private static void validateExternalCustomer(Customer customerLogged, Context context) {
        if ((customerLogged != null) && (!customerLogged.isGuest())) {
            if (customerLogged.getPhoneHome() == null) {
                CustomerRegisterExternalProviderRequest customerRegisterExternalRequest = new CustomerRegisterExternalProviderRequest();
                customerRegisterExternalRequest.setEmail(customerLogged.getEmail());
                customerRegisterExternalRequest.setFirst_name(customerLogged.getFirstName());
                customerRegisterExternalRequest.setLast_name(customerLogged.getLastName());

                Intent intent = new Intent(context, RegistrateActivity.class);
                intent.putExtra("customerRegisterexternal", customerRegisterExternalRequest);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the basket with CLEAR_TOP but without SINGLE_TOP, clears vieneDePerfil, and then drops
     * the guest snapshot.
     */
    private static void redirectToBasket(Context context) {
        Intent intent = new Intent(context, BasketActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Local.save("vieneDePerfil", false);

        context.startActivity(intent);
        Customer.removeGuestBasket();
    }

    /**
     * On success, the login is recorded with AppsFlyer before the context type is checked. Only a
     * BaseActivity then gets inicioSesionExitoso, has isPublitas removed, and opens the returned
     * URL with ACTION_VIEW. Errors show the server message in a long toast.
     */
    public static void externalAuth(String idp, Context context) {
        ApiCustomersService apiCustomersService = new ApiCustomersService();
        apiCustomersService.getURLSocialLogin(idp, new OnGetResponseListener<UrlResponse>() {
            @Override
            public void onSuccess(@NonNull UrlResponse response) {
                AppsFlyerService.registerLogin(context, true);
                if (!(context instanceof BaseActivity)) {
                    return;
                }
                ((BaseActivity) context).inicioSesionExitoso();
                Local.remove("isPublitas");
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(response.getUrl()));
                context.startActivity(intent);
            }

            @Override
            public void onError(@NonNull String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showAlert(String title, Context context, String texto, String correo) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals. A null texto throws on the contains check.
        final boolean[] redirect = {false};
        if (texto.contains(mensaje)) {
            redirect[0] = true;
        }
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(texto);
        alertDialog.setTextOkButton("Aceptar");
        alertDialog.setTextCancelButton("Cancelar");
        alertDialog.setCancelable(true);
        // OK opens RecuperarPassActivity with the email only when the message matched; otherwise
        // it just closes. Cancel does nothing.
        alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                if(redirect[0]){
                    Intent intent = new Intent(context, RecuperarPassActivity.class);
                    intent.putExtra("correo", correo);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // showCancel displays both the OK and Cancel buttons.
        alertDialog.showCancel();
    }

    /**
     * Called only from checkIfCustomerIsVerified, when no guest basket transfer is pending, so a
     * new session does not start with a previous checkout.
     */
    private static void removeCheckoutData(Context context){
        CheckoutData.deleteCheckout();//limpia los datos del checkout de memoria
        SplitShipmentResponse.remove(context);//limpia los datos del split shipments de memoria
        RateTicketResponse.remove(context);//limpia los datos del rate ticket de memoria
        Basket.delete();//limpia los datos del basket de memoria
        Coupons.remove(context);//limpia los datos de los coupones
        // Order notes and the initial postal code are overwritten with empty strings rather than
        // removed.
        Local.save("notas_orden","");
        Local.save("notas_orden","");
        Local.save("postalCodeInicio","");
    }
}
