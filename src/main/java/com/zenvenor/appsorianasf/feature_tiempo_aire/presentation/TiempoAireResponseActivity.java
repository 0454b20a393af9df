/*
 * Shows how a phone top-up ended, using two sources. The result line, receipt, transaction id and
 * folio come from the extras of the intent that started this screen. The number, product, service,
 * amount and carrier logo are read from the static instances in RecargasInterface, so the earlier
 * steps must fill those before this screen opens. Both buttons reopen the main screen and close
 * this one.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

/**
 * Result of a phone top-up purchase: whether the carrier applied it (the "cancelation" extra says
 * it did not), its message, receipt, transaction and folio, with the carrier, number, service and
 * amount chosen in the top-up flow. From here the customer goes home or to their orders.
 */
public class TiempoAireResponseActivity extends AppCompatActivity implements RecargasInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiempo_aire_response);
        boolean cancelada = getIntent().getBooleanExtra("cancelation", false);
        String responseMsg = getIntent().getStringExtra("responseMsg");
        // A missing "cancelation" extra counts as success. The response message goes under the
        // status on a new line only when it is non-null and non-empty; otherwise the status shows
        // alone.
        String status = cancelada ? "Recarga no realizada" : "Recarga exitosa";
        ((TextView) findViewById(R.id.txtStatusTransaccion)).setText(responseMsg != null && !responseMsg.isEmpty() ? status + "\n" + responseMsg : status);
        ((TextView) findViewById(R.id.txtReceipt)).setText(getIntent().getStringExtra("termCond"));
        ((TextView) findViewById(R.id.txtNumTransaccion)).setText(getIntent().getStringExtra("transaccionId"));
        ((TextView) findViewById(R.id.txtNumFolio)).setText(getIntent().getStringExtra("folio"));
        ((TextView) findViewById(R.id.txtNumTelefono)).setText(telefoniaInfo.getTelefono());
        ((TextView) findViewById(R.id.txtProductoSeleccionado)).setText(productoSeleccionado.getNombre());
        ((TextView) findViewById(R.id.txtTipoRecarga)).setText(servicioSeleccionado.getTipoServicio());
        // Subtotal and total show the same figure: the amount string after a dollar sign, so "50"
        // shows as "$50", with no number formatting.
        String monto = String.format("$%s", productoSeleccionado.getMonto());
        ((TextView) findViewById(R.id.txtSubTotalTiempoAire)).setText(monto);
        ((TextView) findViewById(R.id.txtTotalTiempoAire)).setText(monto);
        // The logo is taken from the shared telefonias instance, not from telefoniaInfo, and the
        // placeholder shows while it loads.
        Glide.with(this).load(telefonias.getImg()).placeholder(R.drawable.placeholder_corazon)
                .into((ImageView) findViewById(R.id.imgProveedorSeleccionado));

        findViewById(R.id.btnInicio).setOnClickListener(v -> {
            // finish() removes this result screen, so going back from the main screen does not
            // return to it.
            ConfigZenvenor.openMainActivity(getApplicationContext());
            finish();
        });
        findViewById(R.id.btnVerMisPedidos).setOnClickListener(v -> {
            // Storing this flag before the main screen opens is the only thing that sets this
            // button apart from Inicio.
            Local.save("show_detalle_pedido_sf_ta", true);
            ConfigZenvenor.openMainActivity(getApplicationContext());
            finish();
        });
    }
}
