/*
 * Shows Folleto entries as item_folleto cards with a cover image, title and footer, and turns taps
 * into callbacks. Three listener interfaces cover a tap on the card, the download button and the
 * share button; each is set separately. Binding attaches the Folleto to the root and both buttons
 * as their tag. Every click handler reads the item back from the tapped view, so a reused holder
 * reports the entry it currently shows.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Regiones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.Folleto;

import java.util.ArrayList;

public class AdapterFolleto extends RecyclerView.Adapter<AdapterFolleto.VHolder> {
    private Context context;
    private ArrayList<Folleto> lista;

    /**
     * Held per adapter instance. Both the constructor and onCreateViewHolder overwrite it
     * with this adapter's context.
     */
    private LayoutInflater inflater = null;

    /**
     * All three are called without a null check when tapped, so each one must be set before its
     * card or button can be clicked.
     */
    private OnClickFolletoListener onClickFolletoListener;
    private OnDownloadFolletoListener onDownloadFolletoListener;
    private OnShareFolletoListener onShareFolletoListener;

    public interface OnClickFolletoListener {
        void onClickFolletoListener(Folleto folleto);
    }

    public interface OnDownloadFolletoListener {
        void onDownloadFolletoListener(Folleto folleto);
    }

    public interface OnShareFolletoListener {
        void onShareFolletoListener(Folleto folleto);
    }

    public void setOnClickFolletoListener(OnClickFolletoListener onClickFolletoListener) {
        this.onClickFolletoListener = onClickFolletoListener;
    }

    public void setOnDownloadFolletoListener(OnDownloadFolletoListener onDownloadFolletoListener) {
        this.onDownloadFolletoListener = onDownloadFolletoListener;
    }

    public void setOnShareFolletoListener(OnShareFolletoListener onShareFolletoListener) {
        this.onShareFolletoListener = onShareFolletoListener;
    }

    public AdapterFolleto(ArrayList<Folleto> lista, Context context) {
        this.context = context;
        this.lista = lista;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_folleto, parent, false);

        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {
        // A null entry returns before any view is touched, so a reused holder keeps the image,
        // text and handlers it showed before.
        final Folleto folleto = this.lista.get(position);
        if (folleto == null)
            return;

        // Glide loads the cover from getMainPage and shows the placeholder meanwhile. Skipping the
        // memory cache means each bind loads it again instead of reusing a bitmap held in memory.
        Glide
                .with(context)
                .load(folleto.getMainPage())
                .placeholder(R.drawable.placeholder_corazon)
                .skipMemoryCache(true)
                .into(vHolder.imgFolleto);

        vHolder.txtTitle.setText(folleto.getTitle());
        vHolder.txtFooter.setText(folleto.getFooter());

        // Taps read the item from the tag at click time. For example, a card rebound from entry 2
        // to entry 5 reports entry 5.
        vHolder.root.setTag(folleto);
        vHolder.root.setOnClickListener(v -> onClickFolletoListener.onClickFolletoListener((Folleto) v.getTag()));

        vHolder.btnCompartir.setTag(folleto);
        vHolder.btnCompartir.setOnClickListener(v -> onShareFolletoListener.onShareFolletoListener((Folleto) v.getTag()));

        vHolder.btnDescargar.setTag(folleto);
        vHolder.btnDescargar.setOnClickListener(v -> onDownloadFolletoListener.onDownloadFolletoListener((Folleto) v.getTag()));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    /**
     * Looks up the card's views once per inflated row. The download and share targets are typed as
     * plain View, so any view with those ids works.
     */
    public class VHolder extends RecyclerView.ViewHolder {
        ImageView imgFolleto;
        TextView txtTitle, txtFooter;
        View btnDescargar;
        View btnCompartir;
        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            // Overwritten on each bind: root is this same itemView, and onBindViewHolder tags it
            // with the Folleto.
            itemView.setTag(this);
            imgFolleto = itemView.findViewById(R.id.imgFolleto);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtFooter = itemView.findViewById(R.id.txtFooter);
            btnDescargar = itemView.findViewById(R.id.btnDescargar);
            btnCompartir = itemView.findViewById(R.id.btnCompartir);
            this.root = itemView;
        }
    }
}
