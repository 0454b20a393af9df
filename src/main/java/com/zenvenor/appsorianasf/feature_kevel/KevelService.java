/*
 * Sends one HTTP GET, in the background, to the URL given to the constructor and logs the text
 * that comes back. Calling execute() runs doInBackground off the main thread, which hands the
 * stored url to makeServiceCall; that method opens the connection, reads the whole body through
 * convertStreamToString and returns it. onPostExecute then receives that string on the main thread
 * and writes it to the debug log. Any exception is printed and turns the result into null, so the
 * log then shows "null".
 */
package com.zenvenor.appsorianasf.feature_kevel;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class KevelService extends AsyncTask<Void, Void, String> {

    String url;


    public KevelService(String url){
        this.url = url;
    }


    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            /**
             * Abrimos la conexión pasandole la url, y le indicamos que hará una consulta GET
             */
            URL url = new URL(reqUrl);
            // The connection is wrapped for Firebase Performance monitoring before use.
            // getInputStream below sends the request and throws for connection failures and for
            // HTTP error codes, which the catch turns into a null result.
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");
            // read the response
            InputStream in = conn.getInputStream();
            response = convertStreamToString(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Método para convertir InputStream a la cadena Response
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips each line ending, so every line gets a single '\n' back. The
                // result always ends in '\n', even when the body did not, and "\r\n" endings
                // become '\n'.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, so it is closed even when a read fails; in that
                // case the text read so far is still returned.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    @Override
    protected String doInBackground(Void... voids) {
        // Runs on the background thread; the url field set in the constructor is its only input.
        return makeServiceCall(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("KevelService","Response from url: "+ s);
    }
}
