package com.zenvenor.appsorianasf.feature_tickets;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/** My tickets: the list, a ticket's printed lines, and the ticket saved as PDF. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TicketsTest {

    @Test
    public void aTicketOpensWithItsLinesAndIsSavedAsPdf() {
        AppDriver app = Ana.open(Ana.signIn(), "Tickets");
        assertTrue(app.screenText().toString(), Ana.shows(app, "City Club Iztapalapa"));
        assertTrue(Ana.shows(app, "$292.00 MXN"));

        app.clickText("City Club Iztapalapa").settle(1000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "TOTAL  $292.00"));
        app.click("btnShare").settle(2000);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Tickets Zenvenor");
        File[] pdfs = folder.listFiles((dir, name) -> name.endsWith(".pdf"));
        assertTrue(pdfs != null && pdfs.length == 1 && pdfs[0].length() > 0);
    }
}
