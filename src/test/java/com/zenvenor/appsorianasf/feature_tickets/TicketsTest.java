/*
 * Drives the tickets screen as the signed-in customer: the list shows a store with its total, the
 * opened ticket shows its lines, and saving writes one PDF under the public Documents folder.
 * ShadowPdfDocument takes PdfDocument's place, so the saved file holds each drawn line as a PDF
 * string in parentheses, which the last assertion looks for. A second test builds a ticket from
 * JSON, shows it in a sheet, and checks no sheet tagged "ticket" remains after the host is
 * re-created.
 */
package com.zenvenor.appsorianasf.feature_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;
import com.zenvenor.appsorianasf.feature_tickets.domain.model.Tickets;
import com.zenvenor.appsorianasf.feature_tickets.presentation.TicketBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** My tickets: the list, a ticket's printed lines, and the ticket saved as PDF. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ShadowPdfDocument.class)
public class TicketsTest {

    @Test
    public void aTicketOpensWithItsLinesAndIsSavedAsPdf() throws Exception {
        AppDriver app = Ana.open(Ana.signIn(), "Tickets");
        // The screen text is the failure message, so a miss reports what was shown.
        assertTrue(app.screenText().toString(), Ana.shows(app, "City Club Iztapalapa"));
        assertTrue(Ana.shows(app, "$292.00 MXN"));

        app.clickText("City Club Iztapalapa").settle(1000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "TOTAL  $292.00"));
        app.click("btnSave").clickText("Guardar").settle(2000);
        // Exactly one file is expected in the "Tickets Zenvenor" folder after the save.
        File[] pdfs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Tickets Zenvenor").listFiles();
        assertEquals(1, pdfs.length);
        String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
        // The file is read as ISO-8859-1, the encoding the shadow writes, and the two spaces in
        // the total are part of the drawn line.
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(TOTAL  $292.00)"));
    }

    /** The screen is re-created (rotation, process restore) with a ticket shown: the ticket closes instead of crashing. */
    @Test
    public void ticketClosesWhenTheScreenIsRecreated() {
        // A ticket with no lines is enough to show the sheet.
        Tickets ticket = new Gson().fromJson("{\"storeName\":\"City Club Iztapalapa\",\"tipoTienda\":\"3\",\"ticketLines\":[]}", Tickets.class);
        // A null from findFragmentByTag means no fragment tagged "ticket" is left after
        // re-creation.
        assertNull(AppDriver.recreatedHost(activity -> {
            TicketBottomSheetDialogFragment sheet = TicketBottomSheetDialogFragment.newInstance(activity);
            sheet.setTicket(ticket);
            sheet.show(activity.getSupportFragmentManager(), "ticket");
        }).findFragmentByTag("ticket"));
    }
}
