/*
 * Bottom sheet that inflates its layout and loads a fixed web page of conditions into a WebView
 * each time its view is created. It takes no arguments.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

public class CombosCondicionesBottomSheetDialog extends BottomSheetDialogFragment {

    private WebView webViewCondiciones;
    private NestedScrollView scrollView;


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it is empty.
     */
    public CombosCondicionesBottomSheetDialog() {

    }

    public static CombosCondicionesBottomSheetDialog newInstance() {

        return new CombosCondicionesBottomSheetDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.combos_condiciones_bottom, container, false);
        findViews(view);

        // The page is loaded again on each view creation, including after a configuration change,
        // because no WebView state is saved here.
        webViewCondiciones.loadUrl("https://www.tienda.example/condiciones-de-las-promociones.html");

        return view;
    }



    private void findViews(View viewRoot) {
        webViewCondiciones = viewRoot.findViewById(R.id.webViewCondiciones);
        scrollView = viewRoot.findViewById(R.id.scrollView);
    }



    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }
}
