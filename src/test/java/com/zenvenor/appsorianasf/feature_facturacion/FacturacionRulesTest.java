/*
 * Checks the invoice form's field rules after a ticket number is typed: which extra fields each
 * fixture ticket brings up, when the preview button is enabled, and how the INE complement's
 * spinners enable, disable or clear its fields. Each test starts from a signed-in invoicing
 * screen. The two helpers wrap AppDriver.find, so a missing view reads as hidden.
 */
package com.zenvenor.appsorianasf.feature_facturacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** The invoice form's rules: the fields each kind of ticket asks for, and the INE complement's combinations. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FacturacionRulesTest {

    private static boolean shown(AppDriver app, String id) {
        // find throws IllegalArgumentException when there is no such view, and that is taken as
        // not shown.
        try {
            return app.find(id) != null;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }

    private static boolean previewEnabled(AppDriver app) {
        return app.find("btnVistaPrevia").isEnabled();
    }

    @Test
    public void aMotorcycleTicketNeedsItsSerialTwiceAlikeAndAParkingTicketItsBoletoAtItsStore() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false));
        app.type("editNumTicketFacturacion", "30010000000000000202").settle(2000);
        assertTrue(shown(app, "relativeNumeroSerie") && shown(app, "relativeConfirmacionNumeroSerie") && !shown(app, "relativeNumeroBoleto"));
        assertFalse(previewEnabled(app));

        // The two serials differ in their last character, so the confirmation gets an error and
        // the preview stays off.
        app.type("editNumeroSerie", "3HGCM82633A004352").type("editConfirmacionNumeroSerie", "3HGCM82633A004353").settle(500);
        assertEquals("Número de serie no coincide", String.valueOf(((TextInputLayout) app.find("textInputEditConfirmacionNumeroSerie")).getError()));
        assertFalse(previewEnabled(app));
        app.type("editConfirmacionNumeroSerie", "3HGCM82633A004352").settle(500);
        // Matching serials clear the error to null and enable the preview.
        assertNull(((TextInputLayout) app.find("textInputEditConfirmacionNumeroSerie")).getError());
        assertTrue(previewEnabled(app));

        // The field is emptied before the parking ticket is typed; the form then swaps the serial
        // fields for the ticket number and amount fields.
        app.type("editNumTicketFacturacion", "").type("editNumTicketFacturacion", "30010000000000000101").settle(2000);
        assertTrue(shown(app, "relativeNumeroBoleto") && shown(app, "relativeImporte") && !shown(app, "relativeNumeroSerie"));
        EditText tienda = (EditText) app.find("editTienda");
        // The store is filled in from the ticket and locked against editing.
        assertTrue(tienda.getText().length() > 0 && !tienda.isEnabled());
        assertFalse(previewEnabled(app));
    }

    @Test
    public void theIneComplementAsksForTheAccountingIdOrTheEntityAsProcessAndCommitteeNeed() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false));
        app.type("editNumTicketFacturacion", "30010000000000000303").settle(2000);
        // This ticket brings up no extra fields, so the preview is enabled at once.
        assertTrue(previewEnabled(app));

        app.click("checkBoxComplemento_INE").settle(1500);
        // With the complement on, the accounting id is editable and the entity spinner locked; the
        // preview waits for the id.
        assertTrue(shown(app, "linearDatosINE") && app.find("editIdContabilidad").isEnabled() && !app.find("spinnerClaveIdentidad").isEnabled());
        assertFalse(previewEnabled(app));
        app.type("editIdContabilidad", "12345").settle(500);
        assertTrue(previewEnabled(app));

        Invoicing.choose(app, "spinnerTipoComite", "Ejecutivo Estatal");
        app.settle(1000);
        // This committee swaps the fields: the accounting id is locked and cleared, the entity
        // spinner opens, and the preview no longer needs the id.
        assertTrue(!app.find("editIdContabilidad").isEnabled() && app.find("spinnerClaveIdentidad").isEnabled());
        assertEquals("", ((EditText) app.find("editIdContabilidad")).getText().toString());
        assertTrue(previewEnabled(app));

        Invoicing.choose(app, "spinnerTipoProceso", "Campaña");
        app.settle(1000);
        // A campaign process locks the committee and opens scope and entity; going back to
        // ordinary reopens the committee.
        assertTrue(!app.find("spinnerTipoComite").isEnabled() && app.find("spinnerAmbito").isEnabled() && app.find("spinnerClaveIdentidad").isEnabled());
        Invoicing.choose(app, "spinnerTipoProceso", "Ordinario");
        app.settle(1000);
        assertTrue(app.find("spinnerTipoComite").isEnabled());
    }

    @Test
    public void withTheAccountingIdDisabledByTheCommitteeAWrongEmailStillStopsThePreview() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false));
        app.type("editNumTicketFacturacion", "30010000000000000303").settle(2000);
        app.click("checkBoxComplemento_INE").settle(1500);
        Invoicing.choose(app, "spinnerTipoComite", "Ejecutivo Estatal");
        // An email without "@" still leaves the preview enabled; it is only checked when the
        // button is pressed.
        app.type("editCorreoElectronico", "ana.correo.example").settle(500);
        assertTrue(previewEnabled(app));

        app.click("btnVistaPrevia").settle(2000);
        assertEquals("Correo inválido", String.valueOf(((TextInputLayout) app.find("textInputEditCorreoElectronico")).getError()));
        // The failed check stops the preview sheet from opening.
        assertFalse(Invoicing.shows(app, "Vista previa de tu factura"));
    }
}
