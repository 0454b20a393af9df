/*
 * Shows the carriers returned by ApiRecargas in a two-column grid. When one is tapped, it loads
 * that carrier's data into the shared telefonias, servicios, servicioSeleccionado and productos
 * objects, then moves to RecargaMontoFragment. The cart count in the bottom navigation is hidden
 * while this screen is shown, and onDestroy shows it again.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_tiempo_aire.data.remote.ApiRecargas;
import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;
import com.zenvenor.appsorianasf.feature_tiempo_aire.presentation.adapters.AdapterProveedores;

import java.util.ArrayList;

public class ProveedoresFragment  extends BaseFragment implements RecargasInterface {
   private AdapterProveedores adapterProveedores;
   private View viewRoot;
   private RecyclerView recyclerProveedores;
   private BottomNavigationActivity bottomNavigationActivity;

   @Override
   public void onCreate (Bundle savedInstanceState) {
      super.onCreate (savedInstanceState);

   }

   @Override
   public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      viewRoot = inflater.inflate (R.layout.fragment_proveedores, container, false);
      bottomNavigationActivity = (BottomNavigationActivity) getActivity ();
      if (bottomNavigationActivity != null) {
         bottomNavigationActivity.showStatusBar ();
         bottomNavigationActivity.hideBotonFlotante ();
         bottomNavigationActivity.setCenterTitle ("Tiempo aire");
      }
      bottomNavigationActivity.hideNavBarCartCount();
      findViews (viewRoot);
      loadProveedores ();
return viewRoot;
   }
   private void findViews (View rootView) {
      recyclerProveedores = rootView.findViewById (R.id.recyclerProveedores);
   }

   private void loadProveedores () {
      // The adapter, click handler and grid are all set up inside this callback, so the recycler
      // has no adapter until the carrier list arrives.
      ApiRecargas apiRecargas = new ApiRecargas (getContext (), bottomNavigationActivity, response -> {
         // Copied so that the click handler indexes a list owned by this callback.
         ArrayList<Telefonia> telefoniaList = new ArrayList<> (response);
         adapterProveedores = new AdapterProveedores (bottomNavigationActivity, telefoniaList);
         // Replaces servicios and productos with the tapped carrier's data and preselects its
         // first service. A carrier with no services is ignored.
         adapterProveedores.setOnItemClickListener (position -> {
            if (telefoniaList.get (position).getServicios ().isEmpty ()) {
               return;
            }
            telefonias.copiaObjeto (telefoniaList.get (position));
            servicios.clear ();
            servicios.addAll (telefoniaList.get (position).getServicios ());
            // Example: with services "TIEMPO AIRE" and "PAQUETES", the first becomes the selected
            // type and its products fill productos.
            servicioSeleccionado.setTipoServicio (servicios.get (0).getTipoServicio ());
            productos.clear ();
            productos.addAll (servicios.get (0).getProductos ());
            Utils.navigateTo (R.id.proveedorFragment_to_recargaMontoFragment, false, null, bottomNavigationActivity, null);
         });
         recyclerProveedores.setAdapter (adapterProveedores);
         recyclerProveedores.setLayoutManager (new GridLayoutManager (bottomNavigationActivity, 2));
      });
      apiRecargas.getTelefonias ();
   }

   @Override
   public void onDestroy () {
      super.onDestroy ();
      // Shows the cart count again after onCreateView and onResume hid it.
      bottomNavigationActivity.showNavBarCartCount();

   }

   @Override
   public void onResume() {
      if (this.bottomNavigationActivity != null) {
         this.bottomNavigationActivity.showStatusBar();
         this.bottomNavigationActivity.hideBotonFlotante();
         this.bottomNavigationActivity.hideNavBarCartCount();
         this.bottomNavigationActivity.setCenterTitle("Recargas");
         // Also cancels any departments request the host activity has running.
         this.bottomNavigationActivity.cancelDepartmentsRequest();
      }
      this.bottomNavigationActivity.hideNavBarCartCount();
      super.onResume();
   }
}
