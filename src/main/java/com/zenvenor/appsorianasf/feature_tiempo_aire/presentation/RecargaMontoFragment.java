/*
 * Shows the products of the selected service as amounts in a three-column grid, under the carrier
 * logo and the service type. It reads the shared productos, servicioSeleccionado and telefonias
 * that ProveedoresFragment filled. When a product is tapped, its fields are copied into
 * productoSeleccionado and the user moves on to NumeroTelefonicoFragment.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.adapters.AdapterRecargaMonto;

public class RecargaMontoFragment extends BaseFragment implements RecargasInterface {
   private AdapterRecargaMonto adapterRecargaMonto;
   private View viewRoot;
   private RecyclerView recyclerMonto;
   private ImageView proveedorImageHeader;
   private BottomNavigationActivity bottomNavigationActivity;
   /**
    * Shared with NumeroTelefonicoFragment, which sets it after the basket gains the top-up or is
    * emptied, and then empties the basket whenever it resumes. Clearing it each time this screen
    * resumes stops that once the user comes back here.
    */
   public static boolean flagDeleteCarrito = false;
   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      viewRoot = inflater.inflate (R.layout.fragment_recarga_monto, container, false);
      bottomNavigationActivity = (BottomNavigationActivity) getActivity ();
      if (bottomNavigationActivity != null) {
         bottomNavigationActivity.showStatusBar ();
         bottomNavigationActivity.hideBotonFlotante ();
         bottomNavigationActivity.setCenterTitle ("Monto de recarga");
      }
      findViews (viewRoot);
      loadMontos ();
      String version, versionCapital;
      version = servicioSeleccionado.getTipoServicio ().toLowerCase ();
      TextView textView = viewRoot.findViewById (R.id.txtTipoServicio);
      // Same capitalization as on the phone screen: "PAQUETES" becomes "Paquetes"; an empty
      // service type makes charAt(0) throw.
      versionCapital = Character.toUpperCase (version.charAt (0)) + version.substring (1);
      textView.setText(versionCapital);
      Glide.with (this.getContext ())
            .load(telefonias.getImg ())
            .placeholder(R.drawable.placeholder_corazon)
            .into(proveedorImageHeader);
      return viewRoot;
   }
   @Override
   public void onResume() {
      super.onResume();

      if (this.bottomNavigationActivity != null) {
         this.bottomNavigationActivity.hideNavBarCartCount();
      }
      // Cleared after returning here, so going forward again to NumeroTelefonicoFragment does not
      // empty the basket on its first resume.
      flagDeleteCarrito = false;
   }

   private void findViews (View rootView) {
      recyclerMonto = rootView.findViewById (R.id.recyclerMonto);
      proveedorImageHeader = rootView.findViewById (R.id.proveedorImageHeader);
   }

   private void loadMontos () {
      // The adapter gets the shared productos list that ProveedoresFragment filled for the chosen
      // service.
      adapterRecargaMonto = new AdapterRecargaMonto (bottomNavigationActivity, productos);
      adapterRecargaMonto.setOnItemClickListener (this::toNumeroTelefonicoFragment);
      recyclerMonto.setAdapter (adapterRecargaMonto);
      recyclerMonto.setLayoutManager (new GridLayoutManager (bottomNavigationActivity, 3));
   }

   /**
    * Copies the product's fields one by one into the shared productoSeleccionado instead of
    * replacing that object, so the next screen reads the new values. position must be a valid
    * index into productos.
    */
   public void toNumeroTelefonicoFragment (int position) {
      productoSeleccionado.setMonto(productos.get(position).getMonto());
      productoSeleccionado.setCodigoProducto(productos.get(position).getCodigoProducto());
      productoSeleccionado.setNombre(productos.get(position).getNombre());
      productoSeleccionado.setActivo(productos.get(position).getActivo());
      productoSeleccionado.setExpiracion(productos.get(position).getExpiracion());
      productoSeleccionado.setTelefonia(productos.get(position).getTelefonia());
      productoSeleccionado.setSku(productos.get(position).getSku());
      productoSeleccionado.setTipoServicio(productos.get(position).getTipoServicio());
      Utils.navigateTo (R.id.RecargaMontoFragment_to_NumeroTelefonicoFragment, false, null, bottomNavigationActivity, null);
   }
}
