/*
 * Shows the Zenvenor Ya FAQ from HTML stored locally under ZenvenorYaFAQ. On activity creation it
 * sets the host activity's title and bars. It then binds the text view and renders the stored
 * HTML; nothing is fetched remotely.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;

/**
 * Shows the Zenvenor Ya FAQ as HTML read from local storage under "ZenvenorYaFAQ".
 */
public class ZenvenorYaFaqFragment extends Fragment {

    private TextView txtFaq;

    /**
     * Both parameters are ignored and no arguments are attached.
     */
    public static ZenvenorYaFaqFragment newInstance(String param1, String param2) {
        return new ZenvenorYaFaqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zenvenor_ya_faq, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        BottomNavigationActivity context = (BottomNavigationActivity) getActivity();
        if (context != null) {
            // The back listener only returns true; unlike the registration screen, it does not
            // show the cart count again.
            context.setOnBackPressedListener(() -> true);
            context.hideNavBarCartCount();
            context.showStatusBar();
            context.hideBotonFlotante();
            context.setCenterTitle("Preguntas frecuentes");
        }

        findViews();
    }

    private void findViews() {
        txtFaq = getView().findViewById(R.id.txtFAQ);
        String faqContent = Local.get("ZenvenorYaFAQ");

        // An empty stored value leaves the layout's own text in place.
        if (!faqContent.isEmpty()) {
            // API 24 and up take the compact mode flag; older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtFaq.setText(Html.fromHtml(faqContent, Html.FROM_HTML_MODE_COMPACT));
            }  else {
                txtFaq.setText(Html.fromHtml(faqContent));
            }
        }
    }
}
