package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves Base64 content (an invoice's PDF or XML) as a file in the public Downloads folder and
 * tells downloadListener how it went.
 */
public class DownloadFiles {

    public OnDownloadListener downloadListener;

    /**
     * id is the file's name as saved, e.g. "01022024103000.pdf".
     */
    public interface OnDownloadListener {
        void onDownload(String id, boolean isSuccess);
    }

    /**
     * Writes the decoded content to Downloads/name.extension, replacing a file of that name, and
     * has the media scanner index it so it shows in the Downloads app.
     */
    public void generateFileFromBase64(String base64, String name, Context context, String extension) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + "." + extension);
        boolean isSuccess;
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(Base64.decode(base64, Base64.DEFAULT));
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)}, null);
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        if (downloadListener != null) downloadListener.onDownload(file.getName(), isSuccess);
    }
}
