/*
 * Lists an article's variants in a RecyclerView, one row per VariantArticulo. Each row reads
 * "name: price" and has a separator line below it, except the last row. Holders cache the text and
 * separator views, and binding reads the list by index.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Carrito;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.to_refactor.Models.VariantArticulo;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
public class AdapterVariantArticulo extends RecyclerView.Adapter<AdapterVariantArticulo.VHolder> {

    private Context context;
    private LayoutInflater inflater=null;
    private ArrayList<VariantArticulo> variants;

    public AdapterVariantArticulo(ArrayList<VariantArticulo> variants, Context context) {
        this.variants = variants;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_variant_articulo, parent,false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(final VHolder vHolder, int position) {
        VariantArticulo current = variants.get(position);
        // Plain string concatenation, hence the SetTextI18n suppression on the class; for example,
        // a name "Chico" with a price of 25.5 reads "Chico: 25.5".
        vHolder.textView.setText(current.getName() + ": " + current.getPrice());
        // The separator is hidden from the last index on. With three variants, rows 0 and 1 show
        // it and row 2 does not. Visibility is set on every bind, so a recycled holder never keeps
        // the state from its previous position.
        vHolder.line_separator.setVisibility(position >= variants.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return this.variants.size()>0 ? this.variants.size(): 0;
    }

    public class VHolder  extends RecyclerView.ViewHolder {

        TextView textView;
        View line_separator;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            textView = itemView.findViewById(R.id.txtVariant);
            line_separator = itemView.findViewById(R.id.line_separator);
        }
    }
}
