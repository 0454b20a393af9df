/*
 * Backs a plain ListView of saved-list names for a modal, with one text row per ProductList. Taps
 * are reported by position to an optional listener.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Listas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;

import java.util.ArrayList;

public class ListasGuardadasModalAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductList> productLists;
    private TextView txtNombreLista;
    private OnRecyclerItemClick listener;

    public void setListener(OnRecyclerItemClick listener) {
        this.listener = listener;
    }

    public ListasGuardadasModalAdapter(ArrayList<ProductList> listasGuardadas, Context context) {
        this.context = context;
        this.productLists = listasGuardadas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Only the name is rebound, so there is no
        // other per-row state to reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_listas_guardadas_v_3, parent, false);
        }

        ProductList currentList = productLists.get(position);
        txtNombreLista = (TextView) convertView.findViewById(R.id.txtNombreLista);
        txtNombreLista.setText(currentList.getName());

        // The position is stored on the whole row and read back at click time; if no listener is
        // set, taps are ignored.
        convertView.setTag(position);
        convertView.setOnClickListener(view -> {
            if (this.listener != null) {
                int pos = (Integer) view.getTag();
                listener.onClick(pos);
            }
        });

        return convertView;
    }

    public interface OnRecyclerItemClick {
        void onClick(int position);
    }

    @Override
    public int getCount() {
        // Reads the constructor's list directly, so it must not be null, and outside changes show
        // after notifyDataSetChanged.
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
