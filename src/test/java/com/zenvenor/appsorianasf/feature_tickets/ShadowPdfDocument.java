// Stand-in for the device's PDF renderer: android.graphics.pdf.PdfDocument draws through native
// Skia code that Robolectric lacks ("document is closed!" from its first call). Each page is drawn
// on a plain Canvas of the page's size; writeTo writes a small valid PDF, one page per finished
// page and of its size, holding the text that was drawn on it, line by line.
package com.zenvenor.appsorianasf.feature_tickets;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The shadow holds the whole document in these fields, so writeTo reads only what startPage and
 * finishPage stored, and every started page must be finished before writing.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * pages and texts go in step, so entry p of texts holds the strings drawn on page p.
     */
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<List<String>> texts = new ArrayList<>();
    /**
     * canvas is set only while a page is open, and startPage refuses a second page until
     * finishPage clears it.
     */
    private Canvas canvas;
    private boolean closed;

    /**
     * The constructor does nothing, so the fields here are the whole state of each document.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        if (closed || canvas != null) throw new IllegalStateException("document is closed or a page is open");
        // Bitmap.createBitmap rejects a side of zero, so each side is at least 1. For example, a 0
        // by 842 page gets a 1 by 842 bitmap.
        canvas = new Canvas(Bitmap.createBitmap(Math.max(1, pageInfo.getPageWidth()), Math.max(1, pageInfo.getPageHeight()), Bitmap.Config.ARGB_8888));
        pages.add(pageInfo);
        // Page's constructor is reached by reflection and is handed the open canvas and its info.
        Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        page.setAccessible(true);
        return page.newInstance(canvas, pageInfo);
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // ShadowCanvas records each drawText call, and each recorded text becomes one line in
        // drawing order. The page argument is not read, only the open canvas.
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) lines.add(drawn.getDrawnTextEvent(i).text);
        texts.add(lines);
        canvas = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) throw new IllegalStateException("document is closed!");
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Objects are numbered from 1 by list position: 1 is the catalog, 2 the page tree, 3 the
        // font, then a page object and its content stream for each page. Slot 2 stays null until
        // the page numbers are known.
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages.size(); p++) {
            int height = pages.get(p).getPageHeight();
            // Text starts 16 points below the top with 12-point leading. For example, a height of
            // 842 gives "10 826 Td", and each ' operator moves down one line before showing its
            // string.
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 10 " + (height - 16) + " Td\n");
            for (String line : texts.get(p)) {
                // Backslashes are escaped first, so the backslashes added before parentheses are
                // not doubled.
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
            }
            content.append("ET");
            // For the first page there are 3 objects so far, so the page object is number 4 and
            // its content stream, counted before the page is added, is 3 + 2 = 5.
            kids.append(objects.size() + 1).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pages.get(p).getPageWidth() + " " + height
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (objects.size() + 2) + " 0 R >>");
            // Length counts ISO-8859-1 bytes, the same encoding the file is written in.
            objects.add("<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.size());
            pdf.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = pdf.size();
        // Entry 0 is the free-list head, so the table has one entry more than there are objects.
        // %010d pads each offset to ten digits.
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        // startxref gives the byte offset where "xref" begins, taken before the table was written.
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(pdf.toByteArray());
    }

    @Implementation
    protected void close() {
        // Closing only sets the flag, after which writeTo and startPage throw
        // IllegalStateException.
        closed = true;
    }
}
