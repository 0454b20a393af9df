/*
 * Opens the brochures screen from the account menu and checks which brochures each store-format
 * button lists. One listed brochure opens in a web viewer, and regional brochures open a page
 * pager that the "right" button advances. The test then saves a brochure's PDF into the public
 * Documents folder and shares another from the app's own external Documents folder. Each written
 * file is read back as text to check its "%PDF" header and a caption or title inside it.
 */
package com.zenvenor.appsorianasf.feature_folletos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The brochures by store format, a brochure's pages, its PDF saved and shared. */
@RunWith(AppTestRunner.class)
public class BrochuresJobTest {

    private static String screen(AppDriver app) {
        return String.join("\n", app.screenText());
    }

    /** The one PDF the app wrote in this folder, as text. */
    private static String pdfIn(File folder) throws Exception {
        // Exactly one file must be present, so the text returned is the single PDF written into
        // that folder.
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // ISO-8859-1 turns each byte into one character, so binary PDF content decodes without
        // loss and its literal strings can be searched.
        return new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
    }

    @Test
    public void brochuresByFormatOpenTheirPagesAndTheirPdfIsSavedAndShared() throws Exception {
        // Storing both flags before launch starts the app with the guide already seen, the same
        // way the home helper does.
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").clickText("Folletos").settle(2500);
        String shown = screen(app);
        assertTrue(shown, shown.contains("Hiper Quincena") && shown.contains("Despensa Centro"));
        // Under the default format, brochures of the other format must be absent.
        assertFalse(shown.contains("Hiper Temporada pasada") || shown.contains("Martes y miércoles de frescura"));
        app.click("btnZenvenorSuper");
        shown = screen(app);
        assertTrue(shown.contains("Martes y miércoles de frescura") && shown.contains("Limpieza Centro") && !shown.contains("Hiper Quincena"));

        // the brochure service's one opens in its viewer; a regional one shows its pages
        app.clickText("Martes y miércoles de frescura");
        assertTrue(app.find("webViewPublitas").isShown());
        app.back();
        app.clickText("Limpieza Centro").settle(1500);
        // The regional brochure "Limpieza Centro" has a single page, while "Despensa Centro" below
        // has two.
        assertEquals(1, ((ViewPager) app.find("viewPager")).getAdapter().getCount());
        app.back().click("btnZenvenorHiper").clickText("Despensa Centro").settle(1500);
        assertEquals(2, ((ViewPager) app.find("viewPager")).getAdapter().getCount());
        // From item 0 of the two-page pager, "right" must move to item 1.
        app.click("right");
        assertEquals(1, ((ViewPager) app.find("viewPager")).getCurrentItem());

        // its own "Descargar" saves its PDF in Documents; back on the list, a brochure is shared
        app.click("btnDescargarFolleto").settle(3000);
        assertEquals("¡Folleto guardado con éxito!", ShadowToast.getTextOfLatestToast());
        String saved = pdfIn(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Folletos Mercadito"));
        assertTrue(saved.startsWith("%PDF") && saved.contains("(Despensa Centro - P\u00e1gina 2 de 2)"));

        app.click("activity_main_content_button_back").click("btnCompartir").settle(3000);
        // Sharing writes into the app-specific external Documents folder rather than the public
        // one, so a different folder is checked.
        String shared = pdfIn(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Folletos Mercadito"));
        assertTrue(shared.startsWith("%PDF") && shared.contains("Hiper Quincena"));
    }
}
