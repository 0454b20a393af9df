/*
 * Opens each of several bottom sheets, recreates the activity the way a configuration change does,
 * and checks that the new activity comes up with the sheet closed. showing searches the current
 * activity's support fragment manager for an instance of the sheet class. turnAndCheckClosed
 * asserts that the sheet is open, recreates the activity, waits, dismisses any surveys and asserts
 * that the sheet is gone. Some sheets are reached through the invoicing screens, and others are
 * shown directly over the launched home screen.
 */
package com.zenvenor.appsorianasf.feature_facturacion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_addresses.presentation.OptionAddressBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_einstein_analytics.presentation.InfoArticuloBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.FacturacionRecurrenteBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.ToolltipNumTicketBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.VistaPreviaFacturaBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The screen turns while a sheet is open: the screen comes back without a crash, and the sheet,
 * whose data went with the old screen, has closed (the user opens it again).
 */
@RunWith(AppTestRunner.class)
public class FacturacionSheetsRestoreTest {

    private static boolean showing(AppDriver app, Class<? extends Fragment> sheet) {
        // isInstance also matches subclasses; only fragments in this activity's top-level manager
        // are searched, not child managers.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().stream().anyMatch(sheet::isInstance);
    }

    /** The sheet is open; the screen turns, comes back, and the sheet has closed. */
    private static void turnAndCheckClosed(AppDriver app, Class<? extends Fragment> sheet) {
        // Asserting that the sheet is open first keeps a sheet that never opened from passing the
        // closed check.
        assertTrue(showing(app, sheet));
        // recreate destroys and rebuilds the activity, as a rotation does, including restoring its
        // saved fragments.
        app.current().recreate();
        // The wait lets the new activity finish its lifecycle before it is inspected.
        app.settle(1500);
        while (app.current() instanceof EncuestasActivity) app.click("btnCancelar").settle(1000); // the survey, again on a new screen
        assertFalse(showing(app, sheet));
    }

    @Test
    public void theTicketTooltipClosesOnTurning() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false)).click("btnInfoTicket").settle(1000);
        turnAndCheckClosed(app, ToolltipNumTicketBottomSheetDialog.class);
    }

    @Test
    public void theInvoicePreviewClosesOnTurning() {
        AppDriver app = Invoicing.open(Invoicing.signIn(false));
        app.type("editNumTicketFacturacion", "30010000000000000303").settle(2000);
        app.click("checkBoxTerminosCondiciones").click("btnVistaPrevia").settle(2000);
        turnAndCheckClosed(app, VistaPreviaFacturaBottomSheetDialog.class);
    }

    @Test
    public void theRecurrentInvoicingSheetClosesOnTurning() {
        AppDriver app = Invoicing.open(Invoicing.signIn(true)).clickText("Mis datos fiscales").settle(2000);
        // Row 0's recurrent box opens the recurrent invoicing sheet.
        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 0, "checkBoxActivarFacRecurrente").performClick();
        app.settle(1500);
        turnAndCheckClosed(app, FacturacionRecurrenteBottomSheetDialog.class);
        Invoicing.open(app).clickText("Mis datos fiscales").settle(2000); // the new screen starts at home

        // Opening the sheet again after the turn still works.
        Invoicing.row(app, "recyclerDatosGuardadosFiscales", 0, "checkBoxActivarFacRecurrente").performClick();
        app.settle(1500);
        assertTrue(showing(app, FacturacionRecurrenteBottomSheetDialog.class));
    }

    /** The address list itself fails a turn (MisDireccionesFragment.onDestroy), so the sheet is shown over the home screen. */
    @Test
    public void theAddressOptionsCloseOnTurning() {
        AppDriver app = Invoicing.launch();
        // Shown directly over the home screen through its support fragment manager, with the tag
        // it is looked up by.
        OptionAddressBottomSheetDialogFragment.newInstance(app.current()).show(((FragmentActivity) app.current()).getSupportFragmentManager(), "layout_option_address_bottom_sheet_dialog_fragment");
        app.settle(1000);
        turnAndCheckClosed(app, OptionAddressBottomSheetDialogFragment.class);
    }

    @Test
    public void theProductInfoSheetClosesOnTurning() {
        AppDriver app = Invoicing.launch();
        // A minimal product built with Gson from JSON, holding only id, name and list price.
        Articulo leche = new Gson().fromJson("{\"id\":\"1\",\"name\":\"Leche\",\"listPrice\":25.0}", Articulo.class);
        // The other arguments are null and false, so the sheet gets only the product.
        InfoArticuloBottomSheetDialogFragment.newInstance(null, null, leche, false, null)
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "infoArticulo");
        app.settle(1000);
        turnAndCheckClosed(app, InfoArticuloBottomSheetDialogFragment.class);
    }
}
