/*
 * Static helpers for the main screen's navigation, the local session, stores, text and date
 * formats, files, the keyboard and status bar, sound and vibration, and small popups. Navigation
 * funnels into navigateTo(int, ...), which checks the customer and then drives the nav controller
 * of the host fragment R.id.fragment. navigateTo(Banners, ...) first writes the values a
 * destination reads into Local, then calls that method, and the popups' banner pages reach it the
 * same way. The coupon, ticket, stamp and order date helpers all parse through parseToDate. The
 * info popups are built by showInfo, which returns the shown Dialog so callers can wire their own
 * close buttons.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.qualaroo.Qualaroo;
import com.uxcam.UXCam;
import com.uxcam.datamodel.UXConfig;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.databinding.CvvFaqBinding;
import com.zenvenor.appsorianasf.databinding.InfoEnvioGratisBinding;
import com.zenvenor.appsorianasf.databinding.OmonelFaqBinding;
import com.zenvenor.appsorianasf.databinding.PopupNuevasFuncionalidadesBinding;
import com.zenvenor.appsorianasf.databinding.PopupRecompraBinding;
import com.zenvenor.appsorianasf.databinding.RecompensasFaqBinding;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.Stories;
import com.zenvenor.appsorianasf.feature_home.presentation.NuevoInicioFragment;
import com.zenvenor.appsorianasf.feature_kevel.KevelService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_stories.StoriesActivity;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by every screen: navigation inside BottomNavigationActivity (by nav id or by a
 * banner's action), formats, keyboard and status bar, sounds and vibration, the session reset and
 * the small information popups.
 */
public class Utils {

    /**
     * Spanish for Mexico; it sets the currency format's symbols and grouping and is the case rules
     * for every lower-casing and capitalizing here, so results do not depend on the device's
     * language.
     */
    private static final Locale MEXICO = new Locale("es", "MX");

    // ---------------------------------------------------------------- navigation

    /**
     * Navigates the main screen to a destination or action of the nav graph. A destination that
     * needs a signed-in customer sends a guest (the given customer, or the stored one) to the
     * login instead.
     */
    public static void navigateTo(int id, boolean validarCliente, Customer customer,
                                  BottomNavigationActivity activity, Bundle args) {
        // without the main screen there is nowhere to navigate: the caller's fallback takes over
        Objects.requireNonNull(activity, "navigateTo needs BottomNavigationActivity");
        // A null customer falls back to the one Customer.load returns, so callers that have no
        // customer at hand can pass null.
        Customer cliente = customer != null ? customer : Customer.load();
        // Only checked when validarCliente is true. A missing customer counts the same as a guest,
        // and both go to the login with nothing navigated.
        if (validarCliente && (cliente == null || cliente.isGuest())) {
            activity.navigateToLoginActivity();
            return;
        }
        // Two failures are caught here: the graph cannot reach the id from the current destination
        // (IllegalArgumentException), or the controller is not ready (IllegalStateException).
        // Neither crashes the app, and both leave only a log warning.
        try {
            // the host's own controller: the view's is set only once the host's view exists (not in onCreate)
            NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.fragment)).navigate(id, args);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // a destination the graph does not know from here: the screen stays where it is
            android.util.Log.w("Utils", "navigateTo " + id + ": " + e.getMessage());
        }
    }

    /**
     * Opens what a banner (or a pill, story or landing section) points to: its URL, a landing
     * page, the products of its barcodes or of its category, a department's screen (categoryType
     * "departamento"), or an in-app screen named by its action. A Kevel banner also reports the
     * click to its tracking URL.
     */
    public static void navigateTo(Banners banner, int position, BottomNavigationActivity activity, Context context,
                                  Customer customer, boolean validarCliente, Bundle extras) {
        // A null banner or a missing main screen opens nothing and records nothing, not even the
        // click report below.
        if (banner == null || activity == null) {
            return;
        }
        // The click is reported before the target is chosen, so it is sent whichever branch below
        // runs, including one that ends up opening nothing.
        if (banner.isKevel() && !TextUtils.isEmpty(banner.getClickUrl())) {
            new KevelService(banner.getClickUrl()).execute();
        }
        // Records where the navigation came from; for the banner at position 2 the stored value is
        // "banners_2".
        Local.save("source_navigation", "banners_" + position);
        // The caller's own Bundle is reused when given, so the landing page keys below are added
        // to that same object.
        Bundle args = extras == null ? new Bundle() : extras;
        // The order of these branches is the priority when a banner carries several targets. A URL
        // banner opens the web before anything else, and a banner with both barcodes and a
        // category id shows the barcodes' products.
        if (banner.isOpenURL()) {
            // An empty urlDestino falls back to the action text, which this kind of banner may
            // hold as its URL.
            String url = !TextUtils.isEmpty(banner.getUrlDestino()) ? banner.getUrlDestino() : banner.getAccion();
            openWebView(url, context != null ? context : activity);
        } else if (banner.getLandingPageId() > 0) {
            args.putInt("landingPageId", banner.getLandingPageId());
            args.putString("landingPageTitle", banner.getCategoryDescription());
            navigateTo(R.id.landingPageFragment, false, null, activity, args);
        } else if (!TextUtils.isEmpty(banner.getBarCodes())) {
            // The barcode and plain-category branches both open barcodesProductsFragment. Each one
            // empties the other's key, so only one of codigos_barra_banner and url_search_cgid is
            // set when that screen opens.
            Local.save("codigos_barra_banner", banner.getBarCodes());
            Local.save("url_search_cgid", "");
            // A missing description is stored as "" rather than null, here and in the branches
            // below.
            Local.save("category_name_banner", banner.getCategoryDescription() == null ? "" : banner.getCategoryDescription());
            navigateTo(R.id.barcodesProductsFragment, false, null, activity, args);
        } else if (!TextUtils.isEmpty(banner.getBrandId()) && !TextUtils.isEmpty(banner.getCategoryId())) {
            // a brand's banner: the brand's products in that subcategory
            Local.save("category_id_hijo", banner.getCategoryId());
            // Needs both a brand and a category id; a brand without a category falls through to
            // the later checks.
            Local.save("category_description_hijo", banner.getCategoryDescription() == null ? "" : banner.getCategoryDescription());
            Local.save("id_marca_banner", banner.getBrandId());
            navigateTo(R.id.bannetSubCategoriasFragment, false, null, activity, args);
        } else if ("departamento".equals(banner.getCategoryType()) && !TextUtils.isEmpty(banner.getCategoryId())) {
            // a department: its screen, the stories' one when a story is on display
            CatalogCategory departamento = new CatalogCategory();
            // Only the id and name are set on the CatalogCategory built here; its other fields
            // keep their defaults in the JSON stored below.
            departamento.setIdCategoria(banner.getCategoryId());
            departamento.setNombreCategoria(banner.getCategoryDescription());
            // The story flow applies only when the StoriesActivity instance is attached to this
            // very activity; otherwise the banner flow is used.
            boolean historia = StoriesActivity.getInstance() != null && StoriesActivity.getInstance().getActivity() == activity;
            // The department is stored as Gson JSON under a key that depends on the flow, and the
            // matching fragment is opened with it.
            Local.save(historia ? "_categoriaPadreHistoria" : "_categoriaPadreBanner", new GsonBuilder().create().toJson(departamento));
            navigateTo(historia ? R.id.categoriasPadreHistoriasFragment : R.id.categoriasPadreBannersFragment, false, null, activity, args);
        } else if (!TextUtils.isEmpty(banner.getCategoryId())) {
            Local.save("codigos_barra_banner", "");
            Local.save("url_search_cgid", banner.getCategoryId());
            Local.save("category_name_banner", banner.getCategoryDescription() == null ? "" : banner.getCategoryDescription());
            navigateTo(R.id.barcodesProductsFragment, false, null, activity, args);
        } else if (banner.isNavInApp() && !TextUtils.isEmpty(banner.getAccion())) {
            // The action text is looked up as the name of an id resource in the app's package. It
            // gives 0 when no such id exists, and then nothing opens.
            int id = activity.getResources().getIdentifier(banner.getAccion(), "id", activity.getPackageName());
            if (id != 0) {
                navigateTo(id, validarCliente, null, activity, args);
            }
        }
    }

    /**
     * A story that does not open in the app offers its link.
     */
    public static void showStorienOptions(Stories story, BottomNavigationActivity activity) {
        // Stories with no action have nothing to offer, so no dialog is shown.
        if (story == null || activity == null || TextUtils.isEmpty(story.getAccion())) {
            return;
        }
        // The action is shown as it stands in the question and opened by openWebView when the user
        // accepts.
        new AlertDialog.Builder(activity)
                .setTitle(story.getCategoryDescription())
                .setMessage(String.format("¿Deseas abrir %s?", story.getAccion()))
                .setPositiveButton("Aceptar", (d, w) -> openWebView(story.getAccion(), activity))
                .setNegativeButton("Cancelar", (d, w) -> d.dismiss())
                .show();
    }

    /**
     * Opens a web page in a custom tab (or any browser).
     */
    public static void openWebView(String url, Context context) {
        // Empty URLs and a null context are ignored without feedback.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        try {
            // The tab's toolbar takes the brand's primary colour.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .build();
            // A context that is not an Activity, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure to launch, such as no app able to handle the URI, is caught below and
            // only logged.
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            android.util.Log.w("Utils", "no app opens " + url);
        }
    }

    /**
     * Shares a text through WhatsApp, or through any app when WhatsApp is missing.
     */
    public static void sendWhatsApp(Context context, String text) {
        // A plain-text share intent carrying the given text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Restricting the intent to one package makes startActivity fail when that app is not
        // installed, and that failure selects the fallback.
        intent.setPackage("com.whatsapp");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Clearing the package lets any app that takes plain text match, offered through a
            // chooser titled "Compartir".
            intent.setPackage(null);
            context.startActivity(Intent.createChooser(intent, "Compartir"));
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * Ends the local session: the customer (registered, guest and temporal), the basket, the
     * checkout in progress and the loyalty cards are forgotten; app settings such as the guide
     * already seen stay.
     */
    public static void removeLocalVariables(Context context) {
        // The stored customer models and the basket go first, then the checkout and both loyalty
        // responses.
        Customer.remove();
        Customer.removeTemporal();
        Customer.removeGuest();
        Customer.removeGuestBasket();
        Basket.delete();
        Basket.deleteSustitutos();
        CheckoutData.deleteCheckout();
        LoyaltyAccountResponse.remove(context);
        LoyaltyAccountResponse.removeOmonel(context);
        // After those, four Local keys are removed by name; any other Local key keeps its value.
        Local.remove("token_hora_expiracion");
        Local.remove("token_hora_expiracion_limite");
        Local.remove("local_dynamic_home");
        Local.remove("transfer_basket_sf");
    }

    /**
     * Starts the session-recording library with the app key read from the string resource
     * uxcam_app_key.
     */
    public static void startUXCam(Context context) {
        UXCam.startWithConfiguration(new UXConfig.Builder(context.getString(R.string.uxcam_app_key)).build());
    }

    /**
     * Shows the Qualaroo survey with this name.
     */
    public static void getEncuesta(Context context, String nombreEncuesta) {
        // When the library has no instance or the name is empty, nothing is shown.
        Qualaroo qualaroo = Qualaroo.getInstance();
        if (qualaroo != null && !TextUtils.isEmpty(nombreEncuesta)) {
            qualaroo.showSurvey(nombreEncuesta);
        }
    }

    // ---------------------------------------------------------------- stores

    /**
     * The store with this id, from the given list or else from the stores the app keeps.
     */
    public static Sucursal getStore(String idTienda, Context context, List<Sucursal> sucursales) {
        // The given list wins. The application's list is read only when that one is null or empty
        // and the application is a ZenvenorApplication.
        List<Sucursal> lista = sucursales;
        if ((lista == null || lista.isEmpty()) && context != null
                && context.getApplicationContext() instanceof ZenvenorApplication) {
            lista = ((ZenvenorApplication) context.getApplicationContext()).getSucursales();
        }
        // A null id, or no list from either source, finds no store.
        if (lista == null || idTienda == null) {
            return null;
        }
        // The first store whose id equals the text exactly; null when none does.
        for (Sucursal sucursal : lista) {
            if (idTienda.equals(sucursal.getId())) {
                return sucursal;
            }
        }
        return null;
    }

    /**
     * The int is turned into its decimal text, so 15 looks for the store whose id is exactly "15",
     * and only the application's list is searched.
     */
    public static Sucursal getTiendaSeleccionada(int idTienda, Context context) {
        return getStore(String.valueOf(idTienda), context, null);
    }

    /**
     * The first geocoder match for the text, or null for empty input, no match, or a geocoder
     * error.
     */
    public static LatLng getLocationFromAddress(String address, Context context) {
        if (TextUtils.isEmpty(address) || context == null) {
            return null;
        }
        try {
            // Asks for at most one result.
            List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- text and dates

    public static NumberFormat getCurrencyInstance() {
        // A new format per call, so no NumberFormat instance is shared between callers; in es-MX
        // with MXN, 1234.5 formats as "$1,234.50".
        NumberFormat format = NumberFormat.getCurrencyInstance(MEXICO);
        format.setCurrency(java.util.Currency.getInstance("MXN"));
        return format;
    }

    /**
     * The text is trimmed before matching, so surrounding spaces do not fail an otherwise valid
     * address; null or empty is false.
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True, with "Campo requerido" on the field's layout, when the field is empty; false, with the
     * error cleared, otherwise.
     */
    public static boolean noValido(EditText editText, TextInputLayout textInputLayout) {
        // Text made only of spaces counts as empty.
        boolean vacio = editText.getText() == null || editText.getText().toString().trim().isEmpty();
        textInputLayout.setError(vacio ? "Campo requerido" : null);
        return vacio;
    }

    /** "SUPER CENTRO" becomes "Super centro". */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Only the first letter of the whole text is raised, and everything else stays lower case;
        // "  SUPER  " gives "Super".
        String lower = text.trim().toLowerCase(MEXICO);
        return lower.isEmpty() ? "" : Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    /** "SUPER CENTRO" becomes "Super Centro". */
    public static String capitalizeWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Splitting on runs of whitespace turns "SUPER   CENTRO" into two words joined by a single
        // space: "Super Centro".
        for (String word : text.trim().toLowerCase(MEXICO).split("\\s+")) {
            if (word.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /**
     * The text with every occurrence of the query in bold, as HTML for Html.fromHtml.
     */
    public static String getHighlightQuery(String query, String text) {
        // With no query the text is only HTML-escaped, and a null text gives "".
        if (TextUtils.isEmpty(query) || text == null) {
            return TextUtils.htmlEncode(text == null ? "" : text);
        }
        // The query is matched case-insensitively and without surrounding spaces.
        String lowerQuery = query.toLowerCase(MEXICO).trim();
        StringBuilder html = new StringBuilder();
        int from = 0;
        int index;
        // The isEmpty guard matters for a query of only spaces: it trims to "", and indexOf("")
        // would match at from on every pass without moving forward. Example: query "pan" and text
        // "Pan Blanco" give "<b>Pan</b> Blanco".
        while (!lowerQuery.isEmpty() && (index = text.toLowerCase(MEXICO).indexOf(lowerQuery, from)) >= 0) {
            html.append(TextUtils.htmlEncode(text.substring(from, index)))
                    .append("<b>").append(TextUtils.htmlEncode(text.substring(index, index + lowerQuery.length()))).append("</b>");
            // The search resumes after the match, so matches never overlap.
            from = index + lowerQuery.length();
        }
        // Whatever follows the last match, or the whole text when nothing matched, is escaped and
        // appended.
        html.append(TextUtils.htmlEncode(text.substring(from)));
        return html.toString();
    }

    /**
     * The earlier searches that start with the typed word, most recent first; all of them for an
     * empty word.
     */
    public static List<String> filterSearchHistory(List<String> historial, String palabra) {
        // A null history gives an empty, modifiable list.
        List<String> filtrado = new ArrayList<>();
        if (historial == null) {
            return filtrado;
        }
        // A null word becomes "", and every entry starts with "", so all entries pass.
        String prefijo = palabra == null ? "" : palabra.toLowerCase(MEXICO).trim();
        for (String busqueda : historial) {
            // Matching ignores case, null entries are skipped, and exact duplicates keep only
            // their first occurrence.
            if (busqueda != null && busqueda.toLowerCase(MEXICO).startsWith(prefijo) && !filtrado.contains(busqueda)) {
                filtrado.add(busqueda);
            }
        }
        // The list order is reversed, so the last matches in the history come first. Example:
        // ["arroz", "pan", "arroz integral"] with "ar" gives ["arroz integral", "arroz"].
        Collections.reverse(filtrado);
        return filtrado;
    }

    /**
     * A date of the backend (ISO 8601, UTC, with or without milliseconds, or a plain yyyy-MM-dd),
     * or null when it does not parse.
     */
    public static Date parseToDate(String fecha) {
        if (TextUtils.isEmpty(fecha)) {
            return null;
        }
        // SimpleDateFormat.parse reads from the start of the text and need not consume all of it,
        // so the first pattern that fits wins. The longer forms are tried first so the time part
        // is not cut off by the bare-date form.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Every pattern is read in UTC, so a stamp with no offset counts as UTC too.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A strict format rejects out-of-range fields such as month 13 instead of rolling them
            // over into the next year.
            format.setLenient(false);
            try {
                return format.parse(fecha);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** "2024-05-01T..." becomes "01/05/2024": the backend's day, read in UTC as it was parsed. */
    public static String parseDateCoupons(String fecha) {
        // The parsed instant is printed in UTC, so the shown day stays the backend's day. In a
        // zone behind UTC, a stamp at 02:00 would otherwise fall on the previous evening.
        Date date = parseToDate(fecha);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", MEXICO);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Text that does not parse is shown as it came, and null shows as "".
        return date == null ? (fecha == null ? "" : fecha) : format.format(date);
    }

    /** "2024-05-01T..." becomes "1 de mayo de 2024". */
    public static String parseDateTickets(String fecha) {
        Date date = parseToDate(fecha);
        // The month is written out in Spanish for Mexico; as with coupons, text that does not
        // parse comes back unchanged and null gives "".
        return date == null ? (fecha == null ? "" : fecha) : new SimpleDateFormat("d 'de' MMMM 'de' yyyy", MEXICO).format(date);
    }

    /**
     * Whether a stamp's date is still current: true until the end of that day, false after it or
     * when the date does not parse.
     */
    public static boolean compareDates(String fecha) {
        Date date = parseToDate(fecha);
        if (date == null) {
            return false;
        }
        // Current up to exactly 24 hours after the parsed instant. Only a midnight stamp therefore
        // ends at the close of its own day, and a stamp at 15:00 stays current until 15:00 the
        // next day.
        return new Date().getTime() <= date.getTime() + TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Whole days from the order's creation date to now (0 when the date does not parse).
     */
    public static long daysDifferenceOrder(String fechaCreacion) {
        Date date = parseToDate(fechaCreacion);
        if (date == null) {
            return 0;
        }
        // toDays drops the fraction: 47 hours gives 1. A future date gives a negative count cut
        // toward zero, so 36 hours ahead gives -1.
        return TimeUnit.MILLISECONDS.toDays(new Date().getTime() - date.getTime());
    }

    // ---------------------------------------------------------------- files and json

    /**
     * The text of a file in the app's files folder, or "" when it cannot be read.
     */
    public static String loadJson(String fileName, Context context) {
        // Reads from the app's private files directory; a missing file ends in the IOException
        // branch and gives "".
        File file = new File(context.getFilesDir(), fileName);
        try (InputStream input = new java.io.FileInputStream(file)) {
            return readAll(input);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The text of a file in the app's assets, or "" when it cannot be read.
     */
    public static String loadJsonFromAssets(String fileName, Context context) {
        try (InputStream input = context.getAssets().open(fileName)) {
            return readAll(input);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Reads in 8 KB chunks and decodes only once at the end, so a multi-byte UTF-8 character split
     * across two chunks is still decoded whole.
     */
    private static String readAll(InputStream input) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        // The whole content is decoded as UTF-8 in a single step.
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Any existing file is overwritten. The output is closed even when a read fails, but the input
     * stays open and belongs to the caller; IOException reaches the caller.
     */
    public static void copyInputStreamToFile(InputStream input, File file) throws IOException {
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
    }

    /**
     * The device's IPv4 address on its network, or "" when it has none.
     */
    public static String getLocalIpAddress() {
        try {
            // The first non-loopback IPv4 address in the order the interfaces are listed. A null
            // interface list or any other error is caught and gives "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, and so is the loopback address.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no network interfaces readable
        }
        return "";
    }

    /**
     * Looks only at the active network and whether it reports being connected; a null context or
     * no connectivity service counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network means null here, and that gives false.
        android.net.NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // ---------------------------------------------------------------- views

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // A window token is needed even when nothing has focus, so the decor view stands in for
        // the focused view.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        hideKeyboardFrom(activity, view);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Dark status bar icons, for screens with a light header. */
    public static void setLightStatusBar(View view, Activity activity) {
        // OR adds the light-bar flag and keeps the view's other system UI flags; the bar itself
        // turns white.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.white));
    }

    /** Light status bar icons on the brand colour. */
    public static void clearLightStatusBar(View view, Activity activity) {
        // AND NOT clears only the light-bar flag, and the bar takes colorPrimaryDark.
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * The title in the activity's action bar, with the back arrow.
     */
    public static void setTitle(String titulo, AppCompatActivity activity) {
        activity.setTitle(titulo);
        // Without a support action bar only the activity's own title is set, and no back arrow
        // appears.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(titulo);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Like setTitle, for screens that also offer their options menu in the bar.
     */
    public static void setTitleWhitOptions(String titulo, AppCompatActivity activity) {
        setTitle(titulo, activity);
        // Makes the activity rebuild its options menu for the new screen.
        activity.invalidateOptionsMenu();
    }

    /**
     * A list view inside a scroll view takes the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter the height is left as it is.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is measured at most as wide as the list and with unlimited height, so it
        // reports its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A fresh view is built for each row just to be measured.
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie only between rows. Example: 3 rows of 100 px with a 2 px divider give 300 +
        // 2 × 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        // Asks for a new layout pass so the new height takes effect.
        listView.requestLayout();
    }

    public static void slideInUpAnimation(Dialog dialog) {
        animate(dialog, R.style.DialogSlideUpAnimation);
    }

    public static void slideInRightAnimation(Dialog dialog) {
        animate(dialog, R.style.DialogSlideRightAnimation);
    }

    /**
     * Sets the window's animation style before it shows; a null dialog, or one without a window,
     * is left alone.
     */
    private static void animate(Dialog dialog, int style) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = style;
        }
    }

    /** A short vibration that confirms an action. */
    public static void vibrateView(Context context) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // API 26 and later use a one-shot VibrationEffect; older devices get the plain 40 ms call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(40);
        }
    }

    public static void playSound(int rawSound, Context context) {
        try {
            // MediaPlayer.create gives null when the resource cannot be prepared, and then nothing
            // plays.
            MediaPlayer player = MediaPlayer.create(context, rawSound);
            if (player != null) {
                // No reference to the player is kept anywhere else, so releasing it on completion
                // is what frees it.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Exception ignored) {
            // a device that cannot play the sound stays silent
        }
    }

    // ---------------------------------------------------------------- information popups

    public static void showFaqCVV(View view, CheckoutConfigPreferences configPreferences) {
        // The CVV help layout is shown as it is inflated, with nothing set on it.
        CvvFaqBinding binding = CvvFaqBinding.inflate(LayoutInflater.from(view.getContext()));
        showInfo(view.getContext(), binding.getRoot());
    }

    public static void showFaqOmonel(View view) {
        showInfo(view.getContext(), OmonelFaqBinding.inflate(LayoutInflater.from(view.getContext())).getRoot());
    }

    public static void showFaqRecompensas(View view) {
        showInfo(view.getContext(), RecompensasFaqBinding.inflate(LayoutInflater.from(view.getContext())).getRoot());
    }

    public static void showInfoEnvioGratis(View view, CheckoutConfigPreferences configPreferences) {
        InfoEnvioGratisBinding binding = InfoEnvioGratisBinding.inflate(LayoutInflater.from(view.getContext()));
        // The configured free-shipping text replaces the layout's text only when it is present and
        // non-empty.
        if (configPreferences != null && !TextUtils.isEmpty(configPreferences.getC_FreeShippingInfo())) {
            binding.txtInfoEnvioGratis.setText(configPreferences.getC_FreeShippingInfo());
        }
        showInfo(view.getContext(), binding.getRoot());
    }

    public static void showRecompraHelp(View view, Context context) {
        PopupRecompraBinding binding = PopupRecompraBinding.inflate(LayoutInflater.from(context));
        // The returned dialog lets the layout's own close icon dismiss it.
        Dialog dialog = showInfo(context, binding.getRoot());
        binding.icCircleCloseRecompra.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The brochures entry of the search bar: a hint that opens the brochures screen.
     */
    public static void showFolletos(View view) {
        Context context = view.getContext();
        new AlertDialog.Builder(context)
                .setTitle("Folletos")
                .setMessage("Consulta las ofertas de los folletos de tu tienda.")
                .setPositiveButton("Ver folletos", (d, w) -> {
                    // The button navigates only when the dialog was built on the main screen;
                    // elsewhere tapping it just closes the dialog.
                    if (context instanceof BottomNavigationActivity) {
                        navigateTo(R.id.folletosFragmentPublitas, false, null, (BottomNavigationActivity) context, null);
                    }
                })
                .setNegativeButton("Cerrar", (d, w) -> d.dismiss())
                .show();
    }

    /**
     * The new-features carousel: one page per image, until "No volver a mostrar" is tapped.
     */
    public static void showNuevasFuncionalidades(View view, Fragment fragment, ArrayList<String> imgs,
                                                 ArrayList<Banners> banners, Context context) {
        // Nothing is shown once "no_volver_a_mostrar" has been saved, or when there are no images
        // or no context.
        if (context == null || imgs == null || imgs.isEmpty() || Local.getBool("no_volver_a_mostrar")) {
            return;
        }
        PopupNuevasFuncionalidadesBinding binding = PopupNuevasFuncionalidadesBinding.inflate(LayoutInflater.from(context));
        // The dialog is shown before its pages are set, and the click handlers below close over
        // it.
        Dialog dialog = showInfo(context, binding.getRoot());
        // One page per image URL; the banner at the same position, if any, becomes that page's
        // target.
        binding.carouselNvaFun.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // instantiateItem returns the page view itself as its key, so a page and its
                // object are the same instance.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                android.widget.ImageView image = new android.widget.ImageView(context);
                Glide.with(context).load(imgs.get(position)).into(image);
                // A page gets a click only when a banner exists at its index and the context is
                // the main screen. Images past the end of the banner list just show.
                if (banners != null && position < banners.size() && context instanceof BottomNavigationActivity) {
                    Banners banner = banners.get(position);
                    image.setOnClickListener(v -> {
                        dialog.dismiss();
                        // The dialog is dismissed before navigating, and the banner flow gets the
                        // stored customer with no client check.
                        navigateTo(banner, position, (BottomNavigationActivity) context, context, Customer.load(), false, null);
                    });
                }
                // The pager expects the page to be added to the container here and removed again
                // in destroyItem.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The page indicator follows the carousel only after the adapter is set.
        binding.indicator.attachToPager(binding.carouselNvaFun);
        binding.btnCerrarNvaFun.setOnClickListener(v -> dialog.dismiss());
        binding.nvaFuncNoVolverAMostrar.setOnClickListener(v -> {
            // The flag is saved before dismissing, so the early return above keeps the carousel
            // from showing again. A NuevoInicioFragment is also told to hide its entry for it.
            Local.save("no_volver_a_mostrar", true);
            if (fragment instanceof NuevoInicioFragment) {
                ((NuevoInicioFragment) fragment).visibilidadNuevasFuncionalidades(false);
            }
            dialog.dismiss();
        });
    }

    /**
     * A dialog with no title bar; FEATURE_NO_TITLE must be requested before the content is set. It
     * can be cancelled by back or an outside tap, and it is returned already showing.
     */
    private static Dialog showInfo(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
