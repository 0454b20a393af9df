/*
 * Walks the invoicing screens as a user would: invoicing an order's ticket from its detail through
 * preview, save and PDF download; searching invoices by tax id and dates with paging; cancelling;
 * managing saved fiscal data; help and FAQ before and after signing in; and the errors for bad
 * tickets and tax ids. The Invoicing helper signs in, opens the section and exposes the fake
 * billing backend. Assertions check both the screen text and that backend's invoice and
 * fiscal-data lists. Toast text is read through Robolectric's ShadowToast.
 */
package com.zenvenor.appsorianasf.feature_facturacion;

import static com.zenvenor.appsorianasf.feature_facturacion.Invoicing.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.PreguntasFrecuentesActivity;
import com.zenvenor.backend.BillingRoutes;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The invoicing jobs, from the start: invoice a ticket, my invoices, cancelling, fiscal data, help, errors. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FacturacionJobsTest {

    /**
     * Returns the backend's own list, so invoices saved during a test show up in later calls.
     */
    private static List<JsonObject> facturas() {
        return BillingRoutes.state(Invoicing.store()).facturas;
    }

    @Test
    public void anOrdersTicketIsInvoicedFromItsDetailAndDownloaded() throws Exception {
        AppDriver app = Invoicing.signIn(false).click("nav_mi_cuenta").clickText("Mis pedidos").settle(2500);
        app.clickText("#00012340").settle(2000).click("btnFacturar").settle(3000);
        // The ticket number is taken from the backend's order, so the expected screen text follows
        // the fixture.
        String ticket = OrderRoutes.order(Invoicing.store(), "00012340").get("ticketNumber").getAsString();
        // The form arrives filled with the order's ticket, the saved tax id and the default use.
        assertTrue(app.screenText().toString(), shows(app, ticket) && shows(app, "LORA850312QX5") && shows(app, "Gastos en general"));

        // The terms box is ticked first because the preview needs it.
        app.click("checkBoxTerminosCondiciones").click("btnVistaPrevia").settle(2000);
        assertTrue(shows(app, "Vista previa de tu factura") && shows(app, "$201.00"));
        app.click("btnGuardarFactura").settle(2000);
        assertTrue(shows(app, "¡Listo! Enviamos tu factura"));
        // The invoice just saved is the last entry in the backend's list.
        JsonObject factura = facturas().get(facturas().size() - 1);
        assertEquals(ticket, factura.get("numeroTicket").getAsString());
        // Saving also marks the ticket invoiced in the order backend.
        assertTrue(OrderRoutes.ticket(Invoicing.store(), ticket).get("ticketInvoiced").getAsBoolean());

        app.click("btnDescargarFactura").settle(1000);
        assertEquals("Factura guardada en Descargas", ShadowToast.getTextOfLatestToast());
        StringBuilder files = new StringBuilder();
        // Reads every file in Downloads; ISO-8859-1 turns each byte into one char, so the binary
        // PDF bytes survive and ASCII markers can be searched.
        for (File f : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()) {
            files.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1));
        }
        // Some downloaded file must carry the PDF header and the tax id as an attribute.
        assertTrue(files.toString(), files.indexOf("%PDF-") >= 0 && files.indexOf("Rfc=\"LORA850312QX5\"") >= 0);
    }

    /** "Consulta tus facturas" with this RFC over every date. */
    private static AppDriver myInvoices(String rfc) {
        AppDriver app = Invoicing.open(Invoicing.signIn(false)).clickText("Consulta tus facturas");
        // Months are passed zero-based here: 0 and 11 with days 1 and 31 span the start of 2020 to
        // the end of 2099.
        Invoicing.pickDate(app, "editFechaDesde", 2020, 0, 1);
        Invoicing.pickDate(app, "editFechaHasta", 2099, 11, 31);
        return app.type("editRFC", rfc).click("btnConsultar").settle(2000);
    }

    @Test
    public void myInvoicesAreFoundByRfcAndDatesPagedAndDownloaded() {
        AppDriver app = myInvoices("LORA850312QX5");
        // The first page holds the cancelled invoice, while the other one sits on the second page.
        assertTrue(shows(app, "30010000000000000411") && shows(app, "Cancelada") && !shows(app, "30010000000000000416"));

        app.click("linearNext").settle(2000);
        // Paging replaces the rows rather than adding to them.
        assertTrue(shows(app, "30010000000000000416") && !shows(app, "30010000000000000411"));
        app.clickText("Descargar").settle(2000);
        assertEquals("Factura guardada en Descargas", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvoiceIsCancelled() {
        AppDriver app = myInvoices("CRO120315PK9");
        // Cancelling asks for a confirmation, which the second click gives.
        app.clickText("Cancelar").click("btnSiCancelar").settle(2000);
        assertTrue(shows(app, "Cancelación en proceso") && !shows(app, "Descargar"));
        // The backend records the cancellation as status 2 on that tax id's invoice.
        assertTrue(facturas().stream().anyMatch(f -> f.get("rfc").getAsString().equals("CRO120315PK9") && f.get("estatusId").getAsInt() == 2));
    }

    @Test
    public void fiscalDataIsSavedMadeDefaultInvoicedRecurrentlyAndDeleted() {
        AppDriver app = Invoicing.open(Invoicing.signIn(true)).clickText("Mis datos fiscales").settle(2000);
        app.click("btnNuevoDatoFiscal").type("guardarEditRFC", "CRO120315PK9").settle(1000);
        Invoicing.choose(app, "guardarSpinnerRegimen_Fiscal", "601 - General de Ley Personas Morales");
        app.type("guardarEditNomSocial", "Comercial Roma").type("guardarEditCodigoPostal", "06700")
                .type("guardarEditCorreoElectronico", "compras@roma.example").click("btnGuardarDatoFiscal").settle(2000);
        // The business name is shown in upper case although it was typed in mixed case.
        assertTrue(shows(app, "COMERCIAL ROMA"));
        // Index 1 is the new entry after the existing one; later assertions read this same object,
        // so they rely on the backend updating it in place.
        JsonObject roma = Invoicing.datos().get(1);

        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 1, "checkBoxGuardarMisDatos").performClick();
        app.settle(2000);
        // Making the new entry the default clears the flag on the first entry.
        assertTrue(roma.get("predeterminado").getAsBoolean() && !Invoicing.datos().get(0).get("predeterminado").getAsBoolean());

        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 1, "checkBoxActivarFacRecurrente").performClick();
        app.settle(1500).click("btnActivarRecurrente").settle(3000);
        // Turning recurrent invoicing on shows the sheet's card and sets the use to G01 on the
        // entry.
        assertTrue(shows(app, "Facturación recurrente activa") && shows(app, "5000123412341234"));
        assertEquals("G01", roma.get("usoCfdi").getAsString());
        // Clicking the same box again turns recurrence off.
        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 1, "checkBoxActivarFacRecurrente").performClick();
        app.settle(2000);
        assertFalse(roma.get("recurrente").getAsBoolean());

        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 1, "btnEliminarDatosFiscales").performClick();
        app.settle(2000);
        assertFalse(shows(app, "COMERCIAL ROMA"));
        // Deleting leaves only the entry that was there before.
        assertEquals(1, Invoicing.datos().size());
    }

    @Test
    public void helpFaqAndTooltipsShowBeforeAndAfterSigningIn() {
        AppDriver app = Invoicing.open(Invoicing.launch());
        // Signed out, the screen shows the sign-in prompt along with the help and contact text.
        assertTrue(app.screenText().toString(), shows(app, "Inicia sesión para facturar tus compras, consultar tus facturas y guardar tus datos fiscales.")
                && shows(app, "¿Necesitas ayuda con tu factura?") && shows(app, "facturacion@tienda.example"));
        app.click("linear_preguntasFrecuentes").settle(1000);
        assertTrue(app.current() instanceof PreguntasFrecuentesActivity);
        app.clickText("¿Puedo cancelar una factura?");
        assertTrue(shows(app, "Sí, desde Consulta tus facturas; la cancelación queda en proceso hasta que el SAT la confirma."));
        app.back();

        // Signs in from inside invoicing; the tooltip is then checked on the signed-in form.
        app.click("btnIniciarReg").type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000);
        app.click("btnInfoTicket").settle(1000);
        assertTrue(app.screenText().toString(), shows(app, "Son los 20 dígitos impresos al pie de tu ticket, debajo del código de barras."));
    }

    @Test
    public void afterSigningInFromInvoicingATicketIsLookedUpOnce() {
        AppDriver app = Invoicing.open(Invoicing.launch());
        app.click("btnIniciarReg").type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000);
        // Toasts are counted from here, so only those from this lookup count; exactly one means
        // the ticket was looked up once after sign-in.
        int before = ShadowToast.shownToastCount();
        app.type("editNumTicketFacturacion", "99990000000000000001").settle(1000);
        assertEquals(1, ShadowToast.shownToastCount() - before);
    }

    @Test
    public void anUnknownTicketAndAnRfcOfTheWrongFormShowTheirErrors() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false));
        app.type("editNumTicketFacturacion", "99990000000000000001").settle(1000);
        assertEquals("No encontramos el ticket, verifica el número e intenta de nuevo", ShadowToast.getTextOfLatestToast());

        // A valid ticket, then a malformed tax id, which the input layout marks with a field
        // error.
        app.type("editNumTicketFacturacion", "30010000000000000202").settle(2000).type("edit_RFC", "LORA8503QX512");
        assertEquals("Ingrese un RFC válido", String.valueOf(((com.google.android.material.textfield.TextInputLayout) app.find("textInputEdit_RFC")).getError()));
        // A tax id of the right shape that is still rejected gets a toast instead, and the preview
        // stays disabled.
        app.type("edit_RFC", "LORA851312QX5").settle(1000);
        assertEquals("El RFC no es válido", ShadowToast.getTextOfLatestToast());
        assertFalse(app.find("btnVistaPrevia").isEnabled());
    }
}
