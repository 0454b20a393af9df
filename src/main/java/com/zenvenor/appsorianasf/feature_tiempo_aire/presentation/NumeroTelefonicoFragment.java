/*
 * Collects a ten-digit phone number, typed twice or taken from a contact, for the top-up product
 * chosen on the previous screen. It then adds that product to the basket and opens checkout. The
 * continue button is enabled only while both fields hold exactly 10 characters. toCheckOut adds
 * the item and, on success, stores carrier and number in telefoniaInfo and calls splitShipment,
 * whose response goes as JSON to CheckoutViewActivity. A "409" answer from the basket lets the
 * user empty it through deleteCarrito, which then calls toCheckOut again. The static
 * RecargaMontoFragment.flagDeleteCarrito, set after the basket changes here, makes onResume empty
 * the basket again.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;

import java.util.ArrayList;

/**
 * Reads productoSeleccionado, servicioSeleccionado and telefonias, which the earlier screens fill
 * before navigating here, and writes telefoniaInfo.
 */
public class NumeroTelefonicoFragment extends BaseFragment implements RecargasInterface {
   private View viewRoot;
   private EditText edtPhoneNumber,edtPhoneNumberConfirm;
   private TextView btnSigNumTelefonico, txtServicioSeleccionado;
   private BottomNavigationActivity bottomNavigationActivity;
   private ApiLoyaltyAccount apiLoyaltyAccount;
   private ApiBasketsService apiBasketsService;
   private ImageView btnContactos, proveedorImageHeader;
   /**
    * Starts both the contact picker and CheckoutViewActivity, so any RESULT_OK coming back from
    * either one is handed to contactPicked.
    */
   private ActivityResultLauncher<Intent> resultLauncher;
   /**
    * Set when the user accepts the 409 dialog, so that deleteCarrito calls toCheckOut again once
    * the basket is empty; cleared on every onResume.
    */
   private boolean addItemToBasketTiempoAire = false;
   /**
    * Both text watchers share this limit and reapply it as an InputFilter after each edit. It is
    * 10 right after a field overflowed and 100 otherwise.
    */
   private int maxLength;
   /**
    * Last text of edtPhoneNumber that had 10 or fewer characters; put back when an edit pushes
    * that field past 10.
    */
   private String stringAux;
   private ApiCheckoutService apiCheckoutService;

   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      viewRoot = inflater.inflate (R.layout.fragment_numero_telefonico, container, false);
      bottomNavigationActivity = (BottomNavigationActivity) getActivity ();
      // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
      resultLauncher = registerForActivityResult (new ActivityResultContracts.StartActivityForResult (), result -> {
         if (result.getResultCode () == Activity.RESULT_OK) {
            contactPicked (result.getData ());
         }
      });
      if (bottomNavigationActivity != null) {
         bottomNavigationActivity.showStatusBar ();
         bottomNavigationActivity.hideBotonFlotante ();
         bottomNavigationActivity.setCenterTitle ("Número de contacto");
      }
      // Must exist before getCustomerBalances runs on the next line, because that method uses it.
      apiLoyaltyAccount = new ApiLoyaltyAccount (bottomNavigationActivity);
      apiCheckoutService = new ApiCheckoutService ();
      getCustomerBalances ();
      // Must run before setListeners, setOnclickButtons and the lines below, because they all use
      // the views it finds.
      findViews (viewRoot);
      setListeners ();
      setOnclickButtons ();
      txtServicioSeleccionado.setVisibility (View.VISIBLE);
      txtServicioSeleccionado.setText (productoSeleccionado.getNombre ());
      String version, versionCapital;
      version = servicioSeleccionado.getTipoServicio ().toLowerCase ();
      TextView textView = viewRoot.findViewById (R.id.txtTipoServicio);
      // Capitalizes only the first letter of the service type: "TIEMPO AIRE" becomes "tiempo aire"
      // and then "Tiempo aire". An empty type makes charAt(0) throw.
      versionCapital = Character.toUpperCase (version.charAt (0)) + version.substring (1);
      textView.setText (versionCapital);
      // Loads the carrier logo from telefonias into the header and shows the placeholder until the
      // image arrives.
      Glide.with (getContext ())
            .load (telefonias.getImg ())
            .placeholder (R.drawable.placeholder_corazon)
            .into (proveedorImageHeader);
      return viewRoot;
   }
   @Override
   public void onResume() {
      super.onResume();
      // Drops any retry left pending from the 409 dialog, so the deleteCarrito started below does
      // not call toCheckOut.
      this.addItemToBasketTiempoAire = false;
      // The flag is set here after an item was added or the basket was emptied, and
      // RecargaMontoFragment clears it when it resumes. So when this screen resumes, for example
      // on return from checkout, the basket is emptied again.
      if (RecargaMontoFragment.flagDeleteCarrito) {
         this.deleteCarrito();
      }
   }
   /**
    * Runs only when haveOmonelAccount is true for the loaded customer. It requests the balances
    * with the customer id, number and card token, and saves a non-null response through
    * saveOmonel. Errors are ignored, and nothing on this screen waits for the result.
    */
   private void getCustomerBalances() {
      Customer customer = Customer.load();
      if (customer.haveOmonelAccount()) {
         LoyaltyAccountRequest obtenerSaldosRequest = new LoyaltyAccountRequest();
         obtenerSaldosRequest.buildObtenerSaldosRequest(customer.getCustomerId(), customer.getCustomerNo(), customer.getOmonelCardToken());
         apiLoyaltyAccount.getSaldosLoyaltyAccount(obtenerSaldosRequest, new OnGetResponseListener<LoyaltyAccountResponse>() {
            @Override
            public void onSuccess(LoyaltyAccountResponse response) {
               if(response != null) {
                  response.saveOmonel(bottomNavigationActivity);
               }
            }

            @Override
            public void onError(String mensaje) {
            }
         });
      }
   }

   /**
    * Empties the basket behind a loading dialog. Either outcome re-enables the continue button when
    * both fields hold 10 characters; on success it also calls toCheckOut again when the 409 dialog
    * asked for a retry.
    */
   private void deleteCarrito() {
      final Dialog loadingDialog = new Dialog(getContext());
      Popups.loading(loadingDialog, "Vaciando carrito...");
      ZenvenorApplication myApplication = (ZenvenorApplication) ((BottomNavigationActivity) this.bottomNavigationActivity).getApplication();
      this.apiBasketsService = myApplication.getApiBasketsService();
      this.apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
         @Override
         public void onDeleteCustomerBasket() {
            loadingDialog.dismiss();
            boolean condiciones = edtPhoneNumber.getText ().length () == 10
                  && edtPhoneNumberConfirm.getText ().length () == 10;
            NumeroTelefonicoFragment.this.btnSigNumTelefonico.setEnabled(condiciones);
            NumeroTelefonicoFragment.this.btnSigNumTelefonico.setBackgroundResource(condiciones ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
            // Marks the basket as changed, so the next onResume of this screen empties it again.
            RecargaMontoFragment.flagDeleteCarrito = true;
            if (NumeroTelefonicoFragment.this.addItemToBasketTiempoAire) {
               toCheckOut();
            }
         }
         @Override
         public void onError(String mensaje) {
            loadingDialog.dismiss();
            // On failure the message is shown as a toast and flagDeleteCarrito is left unchanged.
            Popups.createInfoBottomToast(mensaje, NumeroTelefonicoFragment.this.getContext()).show();
            boolean condiciones = edtPhoneNumber.getText ().length () == 10
                  && edtPhoneNumberConfirm.getText ().length () == 10;
            NumeroTelefonicoFragment.this.btnSigNumTelefonico.setEnabled(condiciones);
            NumeroTelefonicoFragment.this.btnSigNumTelefonico.setBackgroundResource(condiciones ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
         }
      });
   }

   private void findViews (View rootView) {
      btnContactos = rootView.findViewById (R.id.btnContactos);
      edtPhoneNumber = rootView.findViewById (R.id.edtPhoneNumber);
      edtPhoneNumberConfirm = rootView.findViewById (R.id.edtPhoneNumberConfirm);
      btnSigNumTelefonico = rootView.findViewById (R.id.btnSigNumTelefonico);
      txtServicioSeleccionado = rootView.findViewById (R.id.txtServicioSeleccionado);
      proveedorImageHeader = rootView.findViewById (R.id.proveedorImageHeader);
   }

   private void setListeners () {
      edtPhoneNumber.addTextChangedListener (new TextWatcher() {
         @Override
         public void afterTextChanged (Editable s) {
            CommonFieldsValidations.validarSoloNumeros2(edtPhoneNumber, s);
            // Example: pasting 12 digits restores stringAux, or the first 10 characters when
            // nothing was saved, and moves the cursor to the end. setText re-enters this watcher,
            // which sets maxLength to 100. The outer call then sets it to 10, and that is the
            // value the filter below receives.
            if (s.length () > 10) {
               edtPhoneNumber.setText (stringAux == null || stringAux.isEmpty() ? edtPhoneNumber.getText ().toString ().substring (0, 10) : stringAux);
               maxLength = 10;
               edtPhoneNumber.setSelection (edtPhoneNumber.length ());
            } else {
               stringAux = s.toString ();
               maxLength = 100;
            }
            // Only the lengths are checked here; whether the two numbers are equal is checked
            // later in toCheckOut.
            boolean condiciones = edtPhoneNumber.getText ().toString ().length () == 10
                  && edtPhoneNumberConfirm.getText ().toString ().length () == 10;
            btnSigNumTelefonico.setEnabled (condiciones);
            // A new filter replaces the old one on each edit, so input is capped at 10 just after
            // an overflow and at 100 otherwise.
            edtPhoneNumber.setFilters (new InputFilter[]{
                  new InputFilter.LengthFilter (maxLength)
            });
            btnSigNumTelefonico.setBackgroundResource (condiciones ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
         }
         @Override
         public void beforeTextChanged (CharSequence s, int i, int i1, int i2) {
         }
         @Override
         public void onTextChanged (CharSequence s, int i, int i1, int i2) {
         }
      });
      edtPhoneNumberConfirm.addTextChangedListener (new TextWatcher () {
         @Override
         public void beforeTextChanged (CharSequence s, int i, int i1, int i2) {
         }


         @Override
         public void onTextChanged (CharSequence s, int i, int i1, int i2) {
         }
         @Override
         public void afterTextChanged (Editable s) {
            CommonFieldsValidations.validarSoloNumeros2(edtPhoneNumberConfirm, s);
            if (s.length () > 10) {
               // Unlike the first field, this one always keeps the first 10 characters:
               // "551234567890" becomes "5512345678".
               edtPhoneNumberConfirm.setText (edtPhoneNumberConfirm.getText ().toString ().substring (0, 10));
               maxLength = 10;
               edtPhoneNumberConfirm.setSelection (edtPhoneNumberConfirm.length ());
            } else {
               maxLength = 100;
            }
            boolean condiciones = edtPhoneNumberConfirm.getText ().length () == 10
                  && edtPhoneNumber.getText ().toString ().length () == 10;
            btnSigNumTelefonico.setEnabled (condiciones);
            edtPhoneNumberConfirm.setFilters (new InputFilter[]{
                  new InputFilter.LengthFilter (maxLength)
            });
            btnSigNumTelefonico.setBackgroundResource (condiciones ? R.drawable.button_primary_red_v3 : R.drawable.button_disabled_v3);
         }
      });
   }

   private void setOnclickButtons () {
      btnContactos.setOnClickListener (view -> obtenerContactos ());
      // The button stays disabled until both fields have 10 characters, so toCheckOut only runs
      // from here with two 10-character entries.
      btnSigNumTelefonico.setOnClickListener (view -> toCheckOut ());
   }

   private void obtenerContactos () {
      // Asks the system to pick one entry from the contacts provider's phone list; the chosen
      // row's URI comes back through resultLauncher.
      Intent intent = new Intent (Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
      resultLauncher.launch (intent);
   }

   private void contactPicked (Intent data) {
      Cursor cursor = null;
      try {
         String phoneNo = null;
         Uri uri = data.getData ();
         // All columns of the picked phone row are queried; only the NUMBER column of the first
         // row is read.
         cursor = bottomNavigationActivity.getContentResolver ().query (uri, null, null, null,
               null);
         cursor.moveToFirst ();
         int phoneIndex = cursor.getColumnIndex (ContactsContract.CommonDataKinds.Phone.NUMBER);
         // Removes parentheses and hyphens; spaces are dealt with below.
         phoneNo = cursor.getString (phoneIndex).replace ("(", "").replace (")", "").replace ("-", "");
         // Length is tested without spaces, and only the last 10 characters are kept. Example: "+52
         // (81) 1234-5678" becomes "+52 81 12345678", which is 13 characters without spaces.
         // Keeping the last 10 gives "8112345678".
         String sinEspacios = phoneNo.replace (" ", "");
         phoneNo = sinEspacios.length () > 10 ? sinEspacios.substring (sinEspacios.length () - 10) : phoneNo;
         // A number with 10 or fewer characters without spaces is kept whole. For example "81 1234
         // 567" becomes "811234567", which leaves the button disabled.
         edtPhoneNumber.setText (phoneNo.replace (" ", ""));
         // The confirmation field is cleared, so the picked number has to be typed again, and the
         // button is disabled until that is done.
         edtPhoneNumberConfirm.setText ("");
      } catch (Exception e) {
         e.printStackTrace ();
      } finally {
         // The cursor is closed on every path, including when reading it failed.
         if (cursor != null) {
            cursor.close ();
         }
      }

   }

   private void toCheckOut () {
      // Exact string comparison; with the button enabled, both fields have 10 characters, so they
      // must hold the same digits.
      if (!edtPhoneNumber.getText ().toString ().equals (edtPhoneNumberConfirm.getText ().toString ())) {
         Toast.makeText (this.getContext (), "Los campos tienen que ser iguales", Toast.LENGTH_LONG).show ();
         return;
      }
      Customer customer = Customer.load();
      final Dialog loadingDialog = new Dialog(getContext());
      Popups.loading(loadingDialog, "Cargando...");
      // A single-entry list asking for one unit of the selected SKU at the customer's preferred
      // store.
      ArrayList<AddItemToCartRequest> productList = new ArrayList<AddItemToCartRequest>();
      productList.add (new AddItemToCartRequest (false,
            productoSeleccionado.getSku (),
            1, "pza",
            "pza", "zenvenor-global-inventory",
            0, customer.getPreferredStoreId (), "", "", productoSeleccionado.getSku (),
            true, 24));
      ZenvenorApplication myApplication = (ZenvenorApplication) ((BottomNavigationActivity) this.bottomNavigationActivity).getApplication();
      myApplication.getApiBasketsService().addItemToBasketTelefonia (productList, new OnGetResponseListener<Basket> () {
         @Override
         public void onSuccess(Basket basket) {
            // The number is taken from the confirmation field, which the check above made equal to
            // the first field.
            telefoniaInfo.setTelefonia (productoSeleccionado.getTelefonia());
            telefoniaInfo.setTelefono (edtPhoneNumberConfirm.getText().toString());
            // The basket now holds this item, so when this screen resumes later the basket is
            // emptied again.
            RecargaMontoFragment.flagDeleteCarrito = true;
            // The loading dialog stays open; splitShipment dismisses it when its own request
            // finishes.
            splitShipment(loadingDialog);
         }

         @Override
         public void onError(String s) {
            loadingDialog.dismiss();
            // For "409" the user is asked whether to empty the basket; any other error text is
            // shown as a short toast.
            if(s.equals("409")) {
               CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
               customAlertDialog.setTitle("Artículos en el carrito de diferente tipo");
               customAlertDialog.setMessage("Por el momento, solo podemos añadir productos de mercancia general o Super En Tu Casa a tu carrito. En caso de requerir productos digitales, generar un segundo pedido");
               customAlertDialog.setTextOkButton("Sí, agregar articulo");
               customAlertDialog.setTextCancelButton("Cancelar");
               customAlertDialog.setCancelable(true);
               customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog () {
                  @Override
                  public void onOk() {
                     deleteCarrito ();
                     // deleteCarrito's success callback reads this flag and then calls toCheckOut
                     // again.
                     NumeroTelefonicoFragment.this.addItemToBasketTiempoAire = true;
                  }

                  @Override
                  public void onCancel() {

                  }
               });
               customAlertDialog.show();
            } else
               Toast.makeText(bottomNavigationActivity, s, Toast.LENGTH_SHORT).show();

         }
      });
   }

   /**
    * Builds the split request from the customer's store id, postal code and delivery-store setting
    * and the saved basket's product items. It sends the request for the current customer and
    * dismisses the loading dialog from toCheckOut on either outcome.
    */
   private void splitShipment(final Dialog loadingDialog) {
      Customer customer = Customer.load();
      Basket basket = Basket.load();
      boolean isDefaultDeliveryStore = customer.isDefaultDeliveryStore();
      SplitShipmentRequest request = new SplitShipmentRequest(customer.getIdTienda(), customer.getPostalCode(), isDefaultDeliveryStore, basket.getProductItems());
      apiCheckoutService.splitShipment(request, customer.getCustomerId(), new OnGetResponseListener<SplitShipmentResponse>() {
         @Override
         public void onSuccess(SplitShipmentResponse response) {
            loadingDialog.dismiss();

            Intent intent = new Intent(getContext(), CheckoutViewActivity.class);
            Gson gson = new Gson();
            // The whole response is serialized with Gson and passed under
            // "splitshipmentPrecargado" to CheckoutViewActivity.
            String jsonInString = gson.toJson(response);
            intent.putExtra("splitshipmentPrecargado", jsonInString);
            // Launched through resultLauncher, so an OK result from checkout is also handed to
            // contactPicked.
            resultLauncher.launch(intent);


         }
         @Override
         public void onError(String mensaje) {
            loadingDialog.dismiss();
            Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show();
         }
      });
   }
   @Override
   public void onDestroy() {
      // Cancels any pending request that getCustomerBalances started.
      if (apiLoyaltyAccount != null)
         apiLoyaltyAccount.cancelRequest();
      super.onDestroy();


   }
}
