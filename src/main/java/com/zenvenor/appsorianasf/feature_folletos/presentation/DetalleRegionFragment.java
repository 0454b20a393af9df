/*
 * Fragment that only inflates fragment_detalle_region and returns it; it holds no state and loads
 * no data.
 */
package com.zenvenor.appsorianasf.feature_folletos.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvenor.appsorianasf.R;

/**
 * A region's brochure screen. DetalleFolletoFragment creates one but never shows it.
 */
public class DetalleRegionFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the view, because the fragment manager
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_detalle_region, container, false);
    }
}
