/*
 * Backs the ListView of saved product lists. Each row shows the list's icon, name, item count, age
 * since creation and an options button. A row tap opens the list in the hosting
 * BottomNavigationActivity and then reports the position to the listener. The options button opens
 * AgregarListaBottomSheetDialogFragment, whose completion callback is forwarded to
 * OnDataUpdatedListener. updateListasGuardadasSF refills the shared list and redraws.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Listas;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.TimeAgo;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.presentation.AgregarListaBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Date;

public class ListasGuardadasAdapter extends BaseAdapter {

    /**
     * Held as the concrete activity because rows call verFavoritos on it and use its support
     * FragmentManager to show the bottom sheet.
     */
    private BottomNavigationActivity context;
    private ArrayList<ProductList> productLists;
    private TextView txtNombreLista;
    private TextView txtTimeAgo;
    private ImageView imgIconoLista;
    private OnRecyclerItemClick listener;
    private OnRecyclerItemClick listenerOptions;
    private OnDataUpdatedListener onDataUpdatedListener;

    /**
     * Shares the field with setListenerSF, so whichever setter is called last decides what row
     * taps notify.
     */
    public void setListener(OnRecyclerItemClick listener) {
        this.listener = listener;
    }

    public void setOnDataUpdatedListener(OnDataUpdatedListener onDataUpdatedListener) {
        this.onDataUpdatedListener = onDataUpdatedListener;
    }

    public void setListenerSF(OnRecyclerItemClick listener) {
        this.listener = listener;
    }

    public void setListenerOptions(OnRecyclerItemClick listener) { this.listenerOptions = listener; }

    public ListasGuardadasAdapter(ArrayList<ProductList> listasGuardadas, BottomNavigationActivity context) {
        this.context = context;
        this.productLists = listasGuardadas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_listas_guardadas, parent, false);
            ImageView iconoInicial = (ImageView) convertView.findViewById(R.id.imgListasIcon);
            // Keeps the layout's original drawable on the view. A row recycled from position 0,
            // which gets the heart, can then be switched back to it.
            iconoInicial.setTag(iconoInicial.getDrawable());
        }

        ProductList currentList = productLists.get(position);
        // Measures from the current time to the list's creation date at bind time, so the text is
        // only as fresh as the last redraw.
        TimeAgo timeAgo = new TimeAgo(new Date(), currentList.getCreationDate());
        TextView txtProductos = (TextView) convertView.findViewById(R.id.txtItems);
        txtNombreLista = (TextView) convertView.findViewById(R.id.txtNombreLista);
        txtTimeAgo = (TextView) convertView.findViewById(R.id.txtTimeAgo);
        ImageView imgMore = (ImageView) convertView.findViewById(R.id.image_menu_fav);
        CardView cardContainer = (CardView) convertView.findViewById(R.id.cardContainer);
        imgIconoLista = (ImageView) convertView.findViewById(R.id.imgListasIcon);

        // Only the first row gets the black heart; every other row restores the saved layout icon.
        // Without the restore, a view recycled from row 0 would keep the heart.
        if (position == 0) {
            imgIconoLista.setImageResource(R.drawable.ic_black_heart);
        } else {
            imgIconoLista.setImageDrawable((Drawable) imgIconoLista.getTag());
        }

        txtProductos.setText(productLists.size() + "" );
        // A null item collection counts as zero, so an empty new list reads "0 artículos".
        txtProductos.setText((currentList.getCustomerProductListItems() == null ? 0 : currentList.getCustomerProductListItems().size()) + " artículos");
        txtNombreLista.setText(currentList.getName());
        txtTimeAgo.setText(timeAgo.getDifferenceString());

        cardContainer.setTag(position);
        cardContainer.setOnClickListener(view -> {
            // Both the navigation and the listener call depend on the activity being a
            // BaseActivity; otherwise the tap does nothing.
            if ((this.context instanceof BaseActivity)) {
                this.context.verFavoritos(currentList.getName());
                if (this.listener != null) {
                    // The position comes from the tag set when this row was bound.
                    int pos = (Integer) view.getTag();
                    listener.onClick(pos);
                }
            }
        });

        imgMore.setTag(position);
        imgMore.setOnClickListener(view -> {
                    // The update callback calls onDataUpdatedListener without a null check, so
                    // setOnDataUpdatedListener must have been called before the sheet reports a
                    // change.
                    AgregarListaBottomSheetDialogFragment agregarListaModal = AgregarListaBottomSheetDialogFragment.newInstance(listenerOptions, currentList, () -> {
                        onDataUpdatedListener.onDataUpdatedListener();
                    });
                    agregarListaModal.setCancelable(true);
                    agregarListaModal.show(context.getSupportFragmentManager(), "layout_dialog_agregar_lista");
                }
        );

        // The favorites list gets no options button and the other lists show it. Because this is
        // reset on every bind, recycled rows show the right state.
        imgMore.setVisibility(currentList.isFavoriteList() ? View.GONE : View.VISIBLE);

        return convertView;
    }

    public void updateListasGuardadasSF(ArrayList<ProductList> newlist) {
        // Clears and refills the list passed to the constructor, so callers holding that list see
        // the change too. Passing that same list as newlist would empty it.
        this.productLists.clear();
        this.productLists.addAll(newlist);
        this.notifyDataSetChanged();
    }

    public interface OnRecyclerItemClick {
        void onClick(int position);
    }

    public interface OnDataUpdatedListener {
        void onDataUpdatedListener();
    }

    @Override
    public int getCount() {
        // No null check here, so the constructor must receive a non-null list.
        return this.productLists.size();
    }


    @Override
    public Object getItem(int position) {
        return this.productLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
