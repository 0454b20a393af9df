/*
 * Binds a list of Folleto entries to RecyclerView rows, each showing a cover image, a title and a
 * Spanish date range. Taps on the row, the share button and the download button go to three
 * listener interfaces. Each item takes one of two paths: with a cover URL it shows the badge,
 * loads that cover and reads one of two schedule date pairs; otherwise it hides the badge, loads
 * the main page image and reads the start and end dates. Both paths format their pair through
 * formatDate.
 */
package com.zenvenor.appsorianasf.feature_folletos.presentation;

import android.annotation.SuppressLint;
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
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.Folleto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterFolletosPublitas extends RecyclerView.Adapter<AdapterFolletosPublitas.VHolder> {

    /**
     * These listeners are called without a null check from the click lambdas in onBindViewHolder,
     * so each setter must be called before a user can tap the row, share or download.
     */
    private OnClickFolletoPublitasListener onClickFolletoPublitasListener;
    private OnDownloadFolletoListener onDownloadFolletoListener;
    private OnShareFolletoListener onShareFolletoListener;
    private LayoutInflater inflater;
    private ArrayList<Folleto> folletos;
    private Context context;


    public void setOnClickFolletoPublitasListener(OnClickFolletoPublitasListener onClickFolletoPublitasListener) {
        this.onClickFolletoPublitasListener = onClickFolletoPublitasListener;
    }

    public void setOnDownloadFolletoListener(OnDownloadFolletoListener onDownloadFolletoListener) {
        this.onDownloadFolletoListener = onDownloadFolletoListener;
    }

    public void setOnShareFolletoListener(OnShareFolletoListener onShareFolletoListener) {
        this.onShareFolletoListener = onShareFolletoListener;
    }


    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_folletos_publitas, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder vHolder, @SuppressLint("RecyclerView") int position) {
        Folleto folleto;
        folleto = folletos.get(position);

        // A null entry returns before any view is updated, so a recycled holder keeps the cover,
        // title and dates of the item it showed before.
        if (folleto == null)
            return;


        String fechas = "";

        if (folleto.getCover_url() != null && !folleto.getCover_url().isEmpty()){
            vHolder.imgIsPublitas.setVisibility(View.VISIBLE);

            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this request, so
            // each bind fetches the image again from disk cache or network, with the placeholder
            // shown meanwhile.
            Glide.with(context)
                    .load(folleto.getCover_url())
                    .placeholder(R.drawable.placeholder_corazon)
                    .skipMemoryCache(true)
                    .into(vHolder.imgPortadaFolleto);

            // The schedule pair is used only when both of its dates are non-null; otherwise the
            // online/offline pair is used, and formatDate gives an empty string if that pair also
            // holds a null.
            if (folleto.getSchedule_online_at() != null && folleto.getSchedule_offline_at() != null){
                fechas = formatDate(folleto.getSchedule_online_at(), folleto.getSchedule_offline_at(), true);
            } else fechas = formatDate(folleto.getOnlineDate(), folleto.getOfflineDate(), true);

        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so both kinds of row keep the
            // same arrangement.
            vHolder.imgIsPublitas.setVisibility(View.INVISIBLE);
              Glide.with(context)
                    .load(folleto.getMainPage())
                    .placeholder(R.drawable.placeholder_corazon)
                    .skipMemoryCache(true)
                    .into(vHolder.imgPortadaFolleto);

            fechas = formatDate(folleto.getFechaInicio(), folleto.getFechaFin(), false);
        }

        vHolder.txtCaducicad.setText(fechas);

        vHolder.txtTitle.setText(folleto.getTitle());



        // root is the itemView, so this tag replaces the holder stored as its tag in the VHolder
        // constructor; the click lambdas capture folleto directly and never read the tags.
        vHolder.root.setTag(folleto);
        vHolder.root.setOnClickListener(view -> onClickFolletoPublitasListener.onClickFolletoPublitasListener(folleto));
        vHolder.btnCompartir.setTag(folleto);
        vHolder.btnCompartir.setOnClickListener(view -> onShareFolletoListener.onShareFolletoListener(folleto));
        vHolder.btnDescargar.setTag(folleto);
        vHolder.btnDescargar.setOnClickListener(view -> onDownloadFolletoListener.onDownloadFolletoListener(folleto));
    }

    /**
     * Returns an empty string unless both dates are non-null; otherwise both go through
     * Utils.parseToDate and are formatted with es-ES month names.
     */
    private String formatDate(String fechaInicio, String fechaFin, boolean isPublitas){

        SimpleDateFormat formatFechaFin;
        SimpleDateFormat formatFechaInicio;
        SimpleDateFormat formatMismoMes;
        Date fInicio;
        Date fFin;

        String fechas = "";
        if(fechaFin != null && fechaInicio != null){
            formatFechaFin = new SimpleDateFormat(" d 'de' MMMM yyyy", new Locale("es", "ES"));
            formatFechaInicio = new SimpleDateFormat(" d 'de' MMMM ", new Locale("es", "ES"));
            formatMismoMes = new SimpleDateFormat("' de' MMMM yyyy ", new Locale("es", "ES"));

            fInicio = Utils.parseToDate(fechaInicio);
            fFin = Utils.parseToDate(fechaFin);

            // Example: day 5 to day 20 of the same month gives "5 al 20 de marzo", the start year
            // and a trailing space; day 28 of febrero to day 3 of marzo gives " 28 de febrero  al
            // 3 de marzo" and the end year.
            if(fInicio.getMonth() == fFin.getMonth()) {
                fechas = fInicio.getDate() + " al " + fFin.getDate() + formatMismoMes.format(fInicio);
            } else {
                fechas = formatFechaInicio.format(fInicio) + " al " + formatFechaFin.format(fFin);
            }
        }

        return fechas;
    }

    /**
     * The list is kept by reference, so getItemCount and binding follow later changes made to it.
     */
    public AdapterFolletosPublitas(ArrayList<Folleto> lista, Context context) {
        this.context = context;
        this.folletos = lista;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return folletos.size();
    }


    public class VHolder extends RecyclerView.ViewHolder{
        ImageView imgPortadaFolleto;
        ImageView imgIsPublitas;
        TextView txtTitle;
        TextView txtCaducicad;
        View btnDescargar;
        View btnCompartir;

        View root;

        public VHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setTag(this);
            imgPortadaFolleto = itemView.findViewById(R.id.imgPortadaFolleto);
            imgIsPublitas = itemView.findViewById(R.id.imgIsPublitas);
            txtTitle = itemView.findViewById(R.id.txtNombreFolleto);
            txtCaducicad = itemView.findViewById(R.id.txtDuracion);
            btnDescargar = itemView.findViewById(R.id.btnDescargar);
            btnCompartir = itemView.findViewById(R.id.btnCompartir);

            root = itemView;
        }
    }


    public interface OnClickFolletoPublitasListener {
        void onClickFolletoPublitasListener(Folleto folleto);
    }

    public interface OnShareFolletoListener {
        void onShareFolletoListener(Folleto folleto);
    }

    public interface OnDownloadFolletoListener {
        void onDownloadFolletoListener(Folleto folleto);
    }

}
