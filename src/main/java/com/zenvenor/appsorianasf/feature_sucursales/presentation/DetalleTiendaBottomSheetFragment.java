/*
 * Shows one branch's name, address and hours in a bottom sheet, with one button that opens a
 * second sheet for that branch and one that closes this sheet. onCreateView binds the views and
 * fills them at once from the Sucursal given to newInstance. After a 1.5 second delay, initView
 * reads the cached branch list from local storage and asks for location permission. The cached
 * list is used only to decide whether a short toast reports that branches could not be loaded.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DetalleTiendaBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Filled by initView from the cached JSON; it becomes null if the cache entry exists but its
     * value parses to null.
     */
    private ArrayList<Sucursal> sucursales;
    private BaseActivity baseActivity;
    private ImageView btnRegresar;
    private Sucursal sucursal;
    /**
     * Request code passed to requestPermissions; because the request goes through getActivity(),
     * the result is delivered to the host activity.
     */
    private static final int Request_User_Location_Code = 99;
    private TextView tvSucursal, tvInfo, tvInfoHorario;
    private LinearLayout btnRuta;
    private Gson gson;

    /**
     * Public no-arg constructor the system uses to recreate the fragment; callers use newInstance.
     */
    public DetalleTiendaBottomSheetFragment() {
    }

    /**
     * verInfoSucursal reads this branch; when it is null, as after the no-arg constructor, the
     * text views stay unfilled and the buttons get no listeners.
     */
    private DetalleTiendaBottomSheetFragment(Sucursal sucursal) {
        this.sucursal = sucursal;
    }

    public static DetalleTiendaBottomSheetFragment newInstance(Sucursal sucursal) {
        return new DetalleTiendaBottomSheetFragment(sucursal);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detalletienda_bottom_sheet_dialog_fragment, container, false);
        // The cast requires the host to be a BaseActivity; this reference is later used as the
        // toast context.
        baseActivity = (BaseActivity) getContext();
        btnRegresar = view.findViewById(R.id.btnRegresar);
        tvSucursal = view.findViewById(R.id.tvSucursal);
        tvInfo = view.findViewById(R.id.tvInfo);
        tvInfoHorario = view.findViewById(R.id.tvInfoHorario);
        btnRuta = view.findViewById(R.id.btnRuta);
        // The Handler is created on the main thread, so initView runs there 1.5 s later, while
        // verInfoSucursal runs now and the details appear before the cache is read.
        new Handler().postDelayed(this::initView,1500);
        verInfoSucursal();
        return view;
    }


    private void initView() {
        // The delayed call can fire after the fragment is detached, and a null context then skips
        // the cache read, the permission check and the toast.
        if(getContext() == null) return;
        sucursales = new ArrayList<>();
        gson = new GsonBuilder().create();
        Type TypeJsonStoresDetail = new TypeToken<ArrayList<Sucursal>>() {
        }.getType();
        // The cache entry is an ExpiracionModel wrapper whose value holds the branch list as a
        // JSON string, so it is parsed twice: first into the wrapper, then with the TypeToken into
        // the list.
        ExpiracionModel ExpiracionModelStores = gson.fromJson(Local.get("stores_saved_sf_03"), ExpiracionModel.class);
        if (ExpiracionModelStores != null) {
            String jsonStores = ExpiracionModelStores.getValue();
            sucursales = gson.fromJson(jsonStores, TypeJsonStoresDetail);
        }
        // Check Permission
        if (Build.VERSION.SDK_INT >= 23){
            // Runtime permission requests only exist from API 23 on; on older versions the
            // manifest grants them at install.
            checkUserLocationPermission();
        }
        // Covers both a missing cache entry, which leaves the empty list, and a stored value that
        // parses to null.
        if(sucursales==null || sucursales.size()==0)
        {
            Toast.makeText(baseActivity,"No se pudieron cargar las sucursales", Toast.LENGTH_SHORT).show();
        }
    }


    private void checkUserLocationPermission(){
        if(getContext() == null) return;
        if(getActivity()==null) return;
        // A request is made only when neither fine nor coarse location is granted; either one
        // alone skips it.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Request_User_Location_Code);
        }
    }

    private void verInfoSucursal(){
        if(sucursal==null) return;
        String sName = Utils.capitalize(sucursal.getName());
        tvSucursal.setText(sName);
        tvInfo.setText(sucursal.getDireccion());
        tvInfoHorario.setText(String.format(sucursal.getHorarioSuc()));
        // Opens VerInfoSucursalesBottomSheetFragment for this branch as a child of this sheet,
        // under the tag buscar_sucursales.
        btnRuta.setOnClickListener(view -> {
            VerInfoSucursalesBottomSheetFragment verInfoSucursalesBottomSheetFragment = VerInfoSucursalesBottomSheetFragment.newInstance(sucursal);
            verInfoSucursalesBottomSheetFragment.setCancelable(true);
            verInfoSucursalesBottomSheetFragment.show(getChildFragmentManager(), "buscar_sucursales");
        });
        btnRegresar.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }


}
