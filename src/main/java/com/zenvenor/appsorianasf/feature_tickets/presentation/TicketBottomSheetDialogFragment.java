/*
 * Builds a bottom sheet that shows a store ticket and saves or shares it as a PDF. setTicket must
 * be called before the sheet is shown: onCreateView reads the ticket to fill the store name and to
 * draw a logo and one text row per ticket line into linearImage. The save and share buttons both
 * go through saveTicket, which checks the storage permission and may ask for it. guardarTicket
 * draws linearImage onto a one-page PdfDocument, and PdfGenerationTask writes it to a file off the
 * main thread. The sharePDF and tempImageTicket fields carry the chosen action across the
 * permission request and the background write.
 */
package com.zenvenor.appsorianasf.feature_tickets.presentation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.ShareFileManager;
import com.zenvenor.appsorianasf.feature_tickets.domain.model.TicketLines;
import com.zenvenor.appsorianasf.feature_tickets.domain.model.Tickets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TicketBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /*views*/
    private View viewClose;
    private Button btnShare, btnSave;

    /*informacion para el ticket*/
    Context context;
    private Tickets ticket;
    private TextView txtStoreName;

    /*generar ticket de su tipo*/
    private LinearLayout linearImage;
    private ImageView imagelogoSor;
    private PdfDocument document;
    /**
     * Set on every button press and read later in onPostExecute, so the last button pressed
     * decides whether the finished file is shared.
     */
    private boolean sharePDF;
    /**
     * Holds the ticket layout only while a permission request is pending;
     * onRequestPermissionsResult saves it and clears it.
     */
    private LinearLayout tempImageTicket;

    /**
     * With this constructor, context and ticket stay null, so the view code that reads them cannot
     * run; onCreateView dismisses a sheet re-created this way.
     */
    public TicketBottomSheetDialogFragment(){
    }

    public TicketBottomSheetDialogFragment(Context context){
        this.context = context;
    }

    public static TicketBottomSheetDialogFragment newInstance(Context context) {
        return new TicketBottomSheetDialogFragment(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTicket(Tickets ticket){
        this.ticket = ticket;
    }


    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view =  inflater.inflate(R.layout.layout_ticket_bottom_sheet_dialog_fragment,
                container, false);

        findViews(view);
        setOnclickListeners();
        generarTicket();

        return view;
    }

    private void findViews(View view){
        viewClose = view.findViewById(R.id.viewClose);
        btnShare = view.findViewById(R.id.btnShare);
        btnSave = view.findViewById(R.id.btnSave);

        txtStoreName = view.findViewById(R.id.txtStoreName);

        imagelogoSor = view.findViewById(R.id.imagelogoSor);
        linearImage = view.findViewById(R.id.linearImage);

        txtStoreName.setText(ticket.getStoreName());
    }

    private void setOnclickListeners(){
        viewClose.setOnClickListener(v -> dismiss());
        btnSave.setOnClickListener(v -> saveTicket(linearImage, false));
        btnShare.setOnClickListener(v -> saveTicket(linearImage, true));
    }

    private void generarTicket(){
        // Store types "1", "2" and "3" each pick a logo drawable; any other value leaves the image
        // set by the layout.
        switch (ticket.getTipoTienda()){
            case "1": imagelogoSor.setImageDrawable(context.getResources().getDrawable(R.drawable.zenvenor)); break;
            case "2":imagelogoSor.setImageDrawable(context.getResources().getDrawable(R.drawable.mega)); break;
            case "3":imagelogoSor.setImageDrawable(context.getResources().getDrawable(R.drawable.cityclub)); break;
        }
        // Clearing first and then adding the logo puts it at the top, followed by one TextView per
        // ticket line in list order.
        linearImage.removeAllViews();
        linearImage.addView(imagelogoSor);

        for(TicketLines lineTicket: ticket.getTicketLines()){
            TextView txt = new TextView(context);

            txt.setText(lineTicket.getText());
            // getDimension returns the value already scaled to pixels. With density 1.5, the font
            // is 8sp whatever the dimension is. With density 3.0 and a dimension of 2.0, neither
            // test passes and the font stays at 11sp.
            float textSizeDp = context.getResources().getDimension(R.dimen.text_size_adapter);
            float density = context.getResources().getDisplayMetrics().density;

            int fontSizeSp = 11;
            if (textSizeDp > 2.55f || density < 2.0f) {
                fontSizeSp = 8;
            }
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp);
            txt.setTextColor(context.getResources().getColor(android.R.color.black));


            // An alignment of 1 gives left alignment; every other value is centered.
            if(lineTicket.getTextAlignment() == 1){
                txt.setGravity(Gravity.LEFT);
            }else{
                txt.setGravity(Gravity.CENTER);
            }

            txt.setTypeface(Typeface.MONOSPACE);
            if(lineTicket.isTextBold()){
                // Passing the current typeface keeps the monospace family and only adds bold.
                txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
            }

            linearImage.addView(txt);
        }

    }

    private void saveTicket(LinearLayout view, boolean share){
        sharePDF = share;

        // Sharing skips the confirmation dialog; saving asks for it first. Both ask for the storage
        // permission when it is missing.
        boolean permitido = Permisos.hasWriteStoragePermission(getActivity());
        // Three outcomes: share with permission writes at once; save with permission asks for
        // confirmation first; no permission stores the view and requests it. In the last case, the
        // flag set above still decides what happens after the grant.
        if(share && permitido){
            guardarTicket(view);
        }else{
            if (permitido) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                alertDialog.setTitle("Guardar Ticket");
                alertDialog.setMessage("¿Quieres guardar el ticket en tu dispositivo?");
                alertDialog.setTextOkButton("Guardar");
                alertDialog.setTextCancelButton("Cancelar");
                alertDialog.setCancelable(false);
                alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
                    @Override
                    public void onOk() {
                        guardarTicket(view);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                alertDialog.show();
            }else {
                tempImageTicket = view;
                // On Android 13 and later, READ_MEDIA_IMAGES is requested instead of
                // WRITE_EXTERNAL_STORAGE. Request code 1000 must match the check in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                }
            }
        }

    }

    private void guardarTicket(LinearLayout view){
        PdfDocument pdfDocument = new PdfDocument();
        // The page is exactly the view's current size in pixels, so the PDF holds what is laid out
        // on screen, drawn onto the page canvas before finishPage.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        view.draw(page.getCanvas());
        pdfDocument.finishPage(page);

        // The finished document is handed to the task, which writes and closes it off the main
        // thread.
        new PdfGenerationTask(pdfDocument).execute();

    }

    private class PdfGenerationTask extends AsyncTask<Void, Void, File> {
        private final PdfDocument pdfDocument;

        PdfGenerationTask(PdfDocument pdfDocument) {
            this.pdfDocument = pdfDocument;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(Void... voids) {
            // The document is passed through the shared field under the fragment's lock, so
            // generatePdf, which reads it and then nulls it, runs for one task at a time.
            synchronized (TicketBottomSheetDialogFragment.this) {
                document = pdfDocument;
                return generatePdf();
            }
        }

        @Override
        protected void onPostExecute(File imageFile) {
            // When the fragment is no longer attached, no message is shown, though the file may
            // already be written.
            if(getActivity() != null){
                getActivity().runOnUiThread(() -> {
                    if (imageFile != null) {
                        if(sharePDF){
                            ShareFileManager shareFileManager = new ShareFileManager(getActivity());
                            shareFileManager.shareViewPDF(imageFile,
                                    isShared -> {
                                        if(!isShared){
                                            Toast.makeText(getActivity(), "No se compartió el ticket.", Toast.LENGTH_LONG).show();
                                        }
                                    });
                        }

                        // This message appears after sharing as well, since the file stays in the
                        // Documents folder either way.
                        Popups.createNormalTopToast("Tu ticket se guardó correctamente", getActivity()).show();

                    } else {
                        // A null file means the document was missing or the write threw.
                        Toast.makeText(getActivity(), "No se pudo guardar tu ticket", Toast.LENGTH_LONG).show();
                        // Manejar el error si la generación de PDF falla
                    }
                });
            }

        }
    }

    private File generatePdf() {
        // The HH pattern is the 24-hour clock, so names differ by day, month, year, hour, minute
        // and second.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());
        String fileName = "ticket_" + timeStamp + ".pdf";

        // This is the public Documents folder, in a "Tickets Zenvenor" subfolder that is created
        // when missing.
        File pdfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Tickets Zenvenor");
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }

        File file = new File(pdfDir, fileName);

        // The file is returned only after writeTo completes. The inner finally closes the stream,
        // and the outer finally always closes the document and clears the field, even after a
        // failure.
        if(document != null){
            try {
                OutputStream outputStream = new FileOutputStream(file);
                try{
                    document.writeTo(outputStream);

                    return file;
                } catch (RuntimeException e) {
                } finally {
                    outputStream.close();
                }

            } catch (IOException e) {
            } finally {
                document.close();
                document = null;
            }
        }
        return null;
    }

    /**
     * The dialog has no cancel text and its handlers do nothing. It only informs the user, who
     * must press save or share again to retry.
     */
    private void displayNoAcceptPermissions(){
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle("¡Atención!");
        alertDialog.setMessage("Se necesitan habilitar los permisos para poder guardar el ticket en tu dispositivo.");
        alertDialog.setTextOkButton("Aceptar");
        alertDialog.setTextCancelButton("");
        alertDialog.setCancelable(false);
        alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {}
            @Override
            public void onCancel() {
            }
        });
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Only the first result is checked. An empty array, as after a cancelled request, also
            // shows the notice dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Read media images permission for android 13+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and later, both checks below can pass. Clearing
                    // tempImageTicket after the first save keeps the second check from writing a
                    // second PDF.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        if(tempImageTicket != null){
                            guardarTicket(tempImageTicket);
                            tempImageTicket = null;
                        }
                    }
                }

                // write external storage permission
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if(tempImageTicket != null){
                        guardarTicket(tempImageTicket);
                        tempImageTicket = null;
                    }
                }
            } else {
                displayNoAcceptPermissions();
            }
        }
    }

}
