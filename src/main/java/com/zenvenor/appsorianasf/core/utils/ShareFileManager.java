package com.zenvenor.appsorianasf.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Opens the system share sheet for a product (text plus its picture) or for a saved PDF. Files
 * are handed out through the app's FileProvider.
 */
public class ShareFileManager {

    public static final String FILE_PROVIDER_AUTHORITY = "com.zenvenor.appsoriana.fileProvider";

    private final Context context;

    public interface OnShareListener {
        void onShare(boolean isShared);
    }

    public ShareFileManager(Context context) {
        this.context = context;
    }

    /**
     * Shares the text with the image the view shows; a view without a picture shares the text
     * alone. The picture is written to the cache folder "shared" as a PNG.
     */
    public void shareTextAndImage(String text, ImageView imageView) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        Uri image = imageView != null ? saveImage(imageView.getDrawable()) : null;
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setType("image/png");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startChooser(intent);
    }

    /**
     * Shares a PDF file; the listener hears false when no app can take it.
     */
    public void shareViewPDF(File pdf, OnShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, pdf));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        listener.onShare(startChooser(intent));
    }

    private boolean startChooser(Intent intent) {
        Intent chooser = Intent.createChooser(intent, "Compartir");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private Uri saveImage(Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        File folder = new File(context.getCacheDir(), "shared");
        File file = new File(folder, "producto.png");
        try {
            folder.mkdirs();
            try (FileOutputStream output = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        } catch (Exception e) {
            return null;
        }
    }
}
