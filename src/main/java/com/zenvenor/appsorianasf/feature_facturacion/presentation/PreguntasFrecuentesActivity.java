/*
 * Shows the invoicing FAQ as a list of expandable questions. onCreate reads the entries from the
 * Intent and shows either the placeholder or the list. The nested adapter keeps one shared index
 * of the open answer, and each tap rebinds the rows it affects.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsHelp;

import java.util.ArrayList;

/**
 * Invoicing FAQ. FacturacionFragment hands over the entries as the extra "preguntasRespuestas"
 * (title is the question, subtitle the answer). Each answer opens and closes with a tap on its
 * question; without entries the no-information placeholder shows.
 */
public class PreguntasFrecuentesActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preguntas_frecuentes);

        // The cast is unchecked; it holds only if the sender put an ArrayList of
        // BillingToolTipsHelp under this key. A missing extra gives null.
        ArrayList<BillingToolTipsHelp> preguntas = (ArrayList<BillingToolTipsHelp>) getIntent().getSerializableExtra("preguntasRespuestas");
        RecyclerView recyclerPreguntasFrecuentes = findViewById(R.id.recyclerPreguntasFrecuentes);
        View noInfoPreguntas = findViewById(R.id.noInfoPreguntas);

        // The back button only finishes this screen, returning to whatever started it.
        findViewById(R.id.btn_atrasFacturacion).setOnClickListener(view -> finish());

        // Null and an empty list take the same path. The method returns early, so no adapter is
        // set.
        if (preguntas == null || preguntas.isEmpty()) {
            recyclerPreguntasFrecuentes.setVisibility(View.GONE);
            noInfoPreguntas.setVisibility(View.VISIBLE);
            ((TextView) noInfoPreguntas.findViewById(R.id.placeholder_title)).setText("¡Lo sentimos!");
            ((TextView) noInfoPreguntas.findViewById(R.id.placeholder_content)).setText("No hay información para mostrar");
            return;
        }
        // Both visibilities are set explicitly, so the result does not depend on the layout's
        // defaults.
        noInfoPreguntas.setVisibility(View.GONE);
        recyclerPreguntasFrecuentes.setVisibility(View.VISIBLE);
        recyclerPreguntasFrecuentes.setLayoutManager(new LinearLayoutManager(this));
        recyclerPreguntasFrecuentes.setAdapter(new AdapterPreguntasFrecuentes(preguntas));
    }

    static class AdapterPreguntasFrecuentes extends RecyclerView.Adapter<AdapterPreguntasFrecuentes.VHolder> {

        /**
         * The list from the Intent, used as is; getItemCount relies on onCreate having ruled out
         * null.
         */
        private final ArrayList<BillingToolTipsHelp> preguntas;
        /**
         * Position of the answer shown, or -1 when all are closed; opening one closes the other.
         */
        private int abierta = -1;

        AdapterPreguntasFrecuentes(ArrayList<BillingToolTipsHelp> preguntas) {
            this.preguntas = preguntas;
        }

        @Override
        public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preguntas_frecuentes, parent, false));
        }

        @Override
        public void onBindViewHolder(VHolder holder, int position) {
            BillingToolTipsHelp pregunta = preguntas.get(position);
            // Captured at bind time; every open or close calls notifyItemChanged on the affected
            // rows, which rebinds them and refreshes this value and the listener.
            boolean abiertaAqui = position == abierta;
            holder.txtPrimeraPregunta.setText(pregunta.getTitle());
            holder.txtPrimeraPreguntaRespuesta.setText(pregunta.getSubtitle());
            // The answer and the up arrow show only for the open row; the down arrow shows for
            // every other row.
            holder.txtPrimeraPreguntaRespuesta.setVisibility(abiertaAqui ? View.VISIBLE : View.GONE);
            holder.flechaArribaPP.setVisibility(abiertaAqui ? View.VISIBLE : View.GONE);
            holder.flechaAbajoPP.setVisibility(abiertaAqui ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(view -> {
                int anterior = abierta;
                // A tap on the open row closes it (-1); a tap on any other row opens it.
                // getAdapterPosition gives the row's current position even if it moved since
                // binding. For example, with row 2 open, tapping row 5 sets abierta to 5 and
                // rebinds rows 2 and 5. Tapping row 5 again sets it to -1 and rebinds only row 5.
                abierta = abiertaAqui ? -1 : holder.getAdapterPosition();
                // Rebinding the previously open row closes it on screen.
                if (anterior != -1) notifyItemChanged(anterior);
                if (abierta != -1) notifyItemChanged(abierta);
            });
        }

        @Override
        public int getItemCount() {
            return preguntas.size();
        }

        /**
         * Looks up the question, answer and both arrows once per holder.
         */
        static class VHolder extends RecyclerView.ViewHolder {

            TextView txtPrimeraPregunta, txtPrimeraPreguntaRespuesta;
            ImageView flechaAbajoPP, flechaArribaPP;

            VHolder(View itemView) {
                super(itemView);
                txtPrimeraPregunta = itemView.findViewById(R.id.txtPrimeraPregunta);
                txtPrimeraPreguntaRespuesta = itemView.findViewById(R.id.txtPrimeraPreguntaRespuesta);
                flechaAbajoPP = itemView.findViewById(R.id.flecha_AbajoPP);
                flechaArribaPP = itemView.findViewById(R.id.flecha_ArribaPP);
            }
        }
    }
}
