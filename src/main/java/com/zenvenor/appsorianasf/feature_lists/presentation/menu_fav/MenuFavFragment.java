/*
 * Bottom sheet for a saved product list that shows the list's name and lets the user rename it
 * through DialogEditNombreListaExtension. newInstance puts the name both in the fragment arguments
 * and in Local storage, and onCreateView reads the title from Local, so the most recent
 * newInstance call decides the title. The list itself is rebuilt with Gson from the JSON kept in
 * Local under lista_guardada. A rename error shows as an alert only while the fragment is still
 * attached.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation.menu_fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogEditNombreListaExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

public class MenuFavFragment extends BottomSheetDialogFragment {
    // Constante para el bundle.
    private static final String LIST_NAME = "listName";

    private View viewClose;
    private TextView textEditNameFav, textTitleFav;
    private Gson gson;
    private ProductList productList;

    public static MenuFavFragment newInstance(String listName) {
        MenuFavFragment fragment = new MenuFavFragment();
        Bundle args = new Bundle();
        args.putString(LIST_NAME, listName);

        // Also saved under the same key in Local, which onCreateView reads instead of the
        // arguments.
        Local.save("listName", listName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_menu_fav, container, false);

        textTitleFav = viewRoot.findViewById(R.id.textTitleFav);
        // The rename trigger is the layout's TextRenameListFav view.
        textEditNameFav = viewRoot.findViewById(R.id.TextRenameListFav);

        textTitleFav.setText(Local.get("listName"));

        findViews(viewRoot);
        setOnclickListeners();

        gson = new GsonBuilder().create();
        // Deserialized each time the view is created, so the rename dialog gets the list as last
        // saved in Local.
        productList = gson.fromJson(Local.get("lista_guardada"), ProductList.class);

        // A new rename dialog is built on each click, and OnSingleClickListener wraps the handler.
        textEditNameFav.setOnClickListener(new OnSingleClickListener(v -> {
            new DialogEditNombreListaExtension(getContext(), productList, null, new DialogEditNombreListaExtension.OnUpdateListResponseListener<ProductResult>() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String errorMessage) {
                    // getContext() is null once the fragment is detached, so an error that arrives
                    // late shows no alert.
                    if (getContext() == null)
                        return;
                    Popups.alert(getContext(), "Atención", errorMessage);
                }
            }).showDialog();

        }));

        return viewRoot;
    }

    private void findViews(View viewRoot) {
        // The top line view serves as the close handle.
        viewClose = viewRoot.findViewById(R.id.topLine);

    }

    private void setOnclickListeners() {
        // dismissAllowingStateLoss closes the sheet even after its state was saved, where dismiss
        // would throw.
        viewClose.setOnClickListener(view -> dismissAllowingStateLoss());

    }
}
