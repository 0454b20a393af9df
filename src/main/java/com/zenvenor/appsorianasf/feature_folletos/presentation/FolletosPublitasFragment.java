/*
 * Shows store flyers in three format grids switched by logo buttons, with a strip of banners above
 * them filtered by the basket's customer groups. Loading starts in onActivityCreated: the
 * publication-groups request fills the format lists first, then the regions request appends to
 * them. setupNormalFormats ends that chain by building adapters, restoring the chosen format and
 * dismissing the loading dialog. Tapping a flyer opens its public URL in the embedded WebView, or
 * without one stores it as JSON and navigates to a detail screen. Download and share both run a
 * background task that writes a PDF and then shows a toast or opens a share chooser. The activity,
 * dialog and save-or-share flag are static so the nested task can reach them.
 */
package com.zenvenor.appsorianasf.feature_folletos.presentation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.intent_url_handler.IntentUrlHandler;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_folletos.data.remote.ApiFolletosService;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.Folleto;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.FolletoGroup;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.PublitasResponse;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.to_refactor.Models.Formato;
import com.zenvenor.appsorianasf.to_refactor.Models.RegionModel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment fields such as isWebViewEnabled, lastUrl, lastSelectedFormat, lastSelectedFolleto and
 * banners live on the instance, not the view, so they survive view recreation and let the screen
 * reopen in the same state.
 */
public class FolletosPublitasFragment extends BaseFragment {
    public static FolletosPublitasFragment newInstance() {
        return new FolletosPublitasFragment();
    }
    /**
     * Set in onActivityCreated and read by the static DownloadFileFromURLPublitas task, which has
     * no fragment reference of its own.
     */
    private static BottomNavigationActivity bottomNavigationActivity;
    /**
     * Created and shown in onActivityCreated, relabelled by the download task's onPreExecute and
     * dismissed by setupNormalFormats, the task's onPostExecute or onDestroy.
     */
    private static Dialog dialogLoading;
    private ApiFolletosService apiFolletosService;
    private ApiProductsCatalog apiProductsCatalog;

    /**
     * Rebuilt empty on each onActivityCreated; setupFormatsPublitas may replace them with group
     * lists and setupNormalFormats then appends region flyers to whatever they hold.
     */
    private ArrayList<Folleto> folletosHiper, folletosSuper, folletosMercado;
    private ImageView btnHiper, btnSuper, btnMercado;
    private WebView webViewPublitas;
    /**
     * True while a flyer page is shown; setupWebView sets it and the back handler clears it, and
     * onResume and onActivityCreated reload lastUrl when it is set.
     */
    boolean isWebViewEnabled = false;
    private String lastUrl = "";
    /**
     * Holds "Hiper", "Super", "Mercado" or "" before any tap; setSelectedFormat treats "" like
     * "Hiper".
     */
    private String lastSelectedFormat = "";
    private Button btnDemo;
    private Folleto lastSelectedFolleto;
    /**
     * Static flag read by the download task: true saves the PDF to the public Documents folder and
     * shows a toast, false writes to app files and opens a share chooser. It must be set before
     * manageDownloadOrShare starts the task.
     */
    public static boolean guardarFolleto;
    /**
     * Null until the first successful regions request; a failed request passes the last value,
     * null included, to setupNormalFormats.
     */
    private ArrayList<RegionModel> regiones;
    private TextView txtInfoFolletos;
    private AdapterFolletosPublitas adapterFolletosHiper, adapterFolletosSuper, adapterFolletosMercado;
    private ArrayList<Banners> banners;
    private AdapterMiniBanners adapterMiniBanners;
    private RecyclerView recyclerBannersFolletos;
    private RecyclerView
            recyclerFolletosHiper,
            recyclerFolletosMercado,
            recyclerFolletosSuper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folletos_publitas, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Saving false and then removing the key resets the "isPublitas" value that
        // WebAppInterface.showProduct stores as true before navigating away.
        Local.save("isPublitas", false);
        Local.remove("isPublitas");
        // Stays on screen until setupNormalFormats, or the no-flyers branch in
        // getFolletosPublitas, dismisses it.
        dialogLoading = new Dialog(getContext());
        Popups.loading(dialogLoading, "Cargando folletos");
        dialogLoading.show();
        // Fresh lists on every view creation keep setupNormalFormats' addAll from appending a
        // second copy of flyers loaded for an earlier view.
        folletosHiper = new ArrayList<>();
        folletosSuper = new ArrayList<>();
        folletosMercado = new ArrayList<>();
        // The cast throws ClassCastException if the host is any other activity; a null activity
        // skips the setup below.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            setupOnBackPressedListener();
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Folletos");
            bottomNavigationActivity.cancelDepartmentsRequest();
        }
        // Views must be bound before click listeners are set and before any request callback
        // touches the recyclers.
        findViews(getView());
        setOnClickListeners();

        apiFolletosService = new ApiFolletosService(getContext());
        apiProductsCatalog = new ApiProductsCatalog();
        getFolletosPublitas();

        // The fragment instance outlives its view, so fields like isWebViewEnabled survive. When
        // it is set, the last flyer is reopened from lastUrl.
        if (isWebViewEnabled) {
             setupWebView(lastUrl);
        }
        // The banner adapter has to exist before getBanners returns, because its success callback
        // calls adapterMiniBanners.updateList.
        setupBannersFolletos(); 
        // Banners kept on the instance from an earlier view are reused, so the request runs only
        // when none are held.
        if (banners == null || banners.isEmpty()) {
            getBanners();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogLoading != null) dialogLoading.dismiss();
        // Cancelling the flyer request keeps its callbacks from using views of a destroyed
        // fragment.
        if (apiFolletosService != null) apiFolletosService.cancelRequest();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (bottomNavigationActivity != null) {
            // onPause clears the back listener, so it is registered again each time the fragment
            // resumes.
            setupOnBackPressedListener();
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Folletos");
            if (isWebViewEnabled) {
                setupWebView(lastUrl);
            }
        }
        Local.save("isPublitas", false);
        Local.remove("isPublitas");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bottomNavigationActivity != null) {
            // Removing the listener keeps back presses on other screens from running this
            // fragment's WebView logic.
            bottomNavigationActivity.setOnBackPressedListener(null);

        }
    }

    /**
     * Reuses the banners held by the instance or starts from an empty list, filters them in place
     * by customer group, and shows them in a one-row horizontal grid.
     */
    private void setupBannersFolletos() {
        banners = (banners == null || banners.isEmpty() ? new ArrayList<>() : banners);
        validateCustomerGroup(banners);
        recyclerBannersFolletos.setNestedScrollingEnabled(true);
        recyclerBannersFolletos.setHasFixedSize(true);
        recyclerBannersFolletos.setItemViewCacheSize(100);
        recyclerBannersFolletos.setDrawingCacheEnabled(true);
        recyclerBannersFolletos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerBannersFolletos.setLayoutManager(new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false));
        adapterMiniBanners = new AdapterMiniBanners(banners, bottomNavigationActivity);
        recyclerBannersFolletos.setAdapter(adapterMiniBanners);
    }

    /**
     * Removes, in place, every banner that lists a non-empty group not found in the basket's
     * customer-group string. The check is a substring match: with "A1,B2" a banner with groups
     * ["B2","C3"] is removed because "C3" is absent, while a group "A" is kept because "A1"
     * contains it. A missing basket, an empty group string or a banner without a group list
     * removes nothing.
     */
    private void validateCustomerGroup(List<Banners> banners) {
        Basket basket = Basket.load();
        if (basket == null) return;
        String customerGroups = basket.getcCustomerGroups();
        if (customerGroups != null && !customerGroups.isEmpty()) {
            Iterator<Banners> iterator = banners.iterator();
            while (iterator.hasNext()) {
                Banners banner = iterator.next();
                ArrayList<String> customerGroup = banner.getCustomerGroup();
                if (customerGroup == null) continue;
                for (String group : customerGroup) {
                    if (group != null && !group.isEmpty() && !customerGroups.contains(group)) {
                        // One unmatched group is enough; the break matters because a second
                        // iterator.remove on the same element would throw IllegalStateException.
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    private void getBanners() {
        apiProductsCatalog.getBannersFolletos(new OnGetResponseListener<ArrayList<Banners>>() {
            @Override
            public void onSuccess(ArrayList<Banners> data) {
                // An empty or failed response hides the strip instead of leaving an empty row.
                if (data == null || data.isEmpty()) {
                    recyclerBannersFolletos.setVisibility(View.GONE);
                    return;
                }
                // Filtering before storing means a later view reusing banners gets an already
                // filtered list; filtering it again in setupBannersFolletos removes nothing more.
                validateCustomerGroup(data);
                banners = data;
                adapterMiniBanners.updateList(data);
                showBannerWithAnimation();
            }

            @Override
            public void onError(String error) {
                recyclerBannersFolletos.setVisibility(View.GONE);
            }
        });
    }

    private void showBannerWithAnimation() {
        // Fades the strip in once real banners replace the initially empty list.
        @SuppressLint("ResourceType") Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        recyclerBannersFolletos.startAnimation(animation);
    }

    /**
     * The selected flyer's title, or "Folletos" without one, becomes the screen title. The user
     * agent gains a suffix, e.g. "<default> Publitas Web View Integration Android/30.0.5".
     */
    private void setupWebView(String url) {
        WebSettings webSettings = webViewPublitas.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String userAgentSuffix = "Publitas Web View Integration Android";
        String publishSdkVersion = "30.0.5";
        String userAgent = String.format("%s %s/%s", webViewPublitas.getSettings().getUserAgentString(), userAgentSuffix, publishSdkVersion);
        webSettings.setUserAgentString(userAgent);
        // Remembering the URL lets onResume and onActivityCreated reopen the same page after the
        // view is rebuilt.
        isWebViewEnabled = true;
        lastUrl = url;
        // lastSelectedFolleto must be set before this call, which the tap listener does, or the
        // generic title is used.
        String title = lastSelectedFolleto != null ? lastSelectedFolleto.getTitle() : "Folletos";
        bottomNavigationActivity.setCenterTitle(title);
        Local.save("PublitasWebView", true);
        doRegisterScreen(title);
        webViewPublitas.getSettings().setSupportZoom(true);
        webViewPublitas.getSettings().setDomStorageEnabled(true);
        webViewPublitas.getSettings().setBuiltInZoomControls(true);
        webViewPublitas.loadUrl(url);
        // Exposes showProduct to page scripts under the name "AndroidInterface".
        webViewPublitas.addJavascriptInterface(new WebAppInterface(), "AndroidInterface");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to an external browser.
        webViewPublitas.setWebViewClient(new WebViewClient());
        webViewPublitas.setVisibility(View.VISIBLE);
    }

    /**
     * The handler returns false after closing an open WebView and true otherwise; the activity
     * decides what each result means.
     */
    private void setupOnBackPressedListener() {
        bottomNavigationActivity.setOnBackPressedListener(() -> {
            if (webViewPublitas.getVisibility() == View.VISIBLE) {
                // Clearing the remembered URL, flag and flyer stops onResume from reopening the
                // page after the user closes it.
                lastUrl = "";
                isWebViewEnabled = false;
                lastSelectedFolleto = null;
                webViewPublitas.setVisibility(View.GONE);
                bottomNavigationActivity.setCenterTitle("Folletos");
                return false;
            }
            if (bottomNavigationActivity != null) bottomNavigationActivity.showNavBarCartCount();
            // After the first back press with no WebView open, the handler replaces itself with
            // one that always returns true, so later presses skip this logic.
            bottomNavigationActivity.setOnBackPressedListener(() -> true);
            return true;
        });
    }

    private void findViews(View view) {
        btnHiper = view.findViewById(R.id.btnZenvenorHiper);
        btnSuper = view.findViewById(R.id.btnZenvenorSuper);
        btnMercado = view.findViewById(R.id.btnZenvenorMercado);
        webViewPublitas = view.findViewById(R.id.webViewPublitas);
        recyclerFolletosHiper = view.findViewById(R.id.recyclerFolletosHiper);
        recyclerFolletosMercado = view.findViewById(R.id.recyclerFolletosMercado);
        recyclerFolletosSuper = view.findViewById(R.id.recyclerFolletosSuper);
        recyclerBannersFolletos = view.findViewById(R.id.recyclerBannersFolletos);

        setLayoutManagerToRecyclers(recyclerFolletosHiper);
        setLayoutManagerToRecyclers(recyclerFolletosMercado);
        setLayoutManagerToRecyclers(recyclerFolletosSuper);

        // Highlights the first logo at start; setSelectedFormat sets the real choice once loading
        // ends.
        setLogosColor(btnHiper, btnMercado, btnSuper);
        btnDemo = view.findViewById(R.id.btnDemo);
        txtInfoFolletos = view.findViewById(R.id.txtInfoFolletos);
    }

    private void setLayoutManagerToRecyclers(RecyclerView recyclerView) {
        // Each flyer grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private void setOnClickListeners() {
        // Each logo shows its own grid, greys the other two logos and records the format so
        // setSelectedFormat can restore it after the next load.
        btnMercado.setOnClickListener(v -> {
            setLogosColor(btnMercado, btnHiper, btnSuper);
            setRecycler(recyclerFolletosMercado, recyclerFolletosHiper, recyclerFolletosSuper);
            lastSelectedFormat = "Mercado";
        });

        btnSuper.setOnClickListener(v -> {
            setLogosColor(btnSuper, btnHiper, btnMercado);
            setRecycler(recyclerFolletosSuper, recyclerFolletosHiper, recyclerFolletosMercado);
            lastSelectedFormat = "Super";
        });

        btnHiper.setOnClickListener(v -> {
            setLogosColor(btnHiper, btnMercado, btnSuper);
            setRecycler(recyclerFolletosHiper, recyclerFolletosMercado, recyclerFolletosSuper);
            lastSelectedFormat = "Hiper";
        });

        btnDemo.setOnClickListener(v -> setupWebView("https://view.publitas.example/tienda-demo/folletohiper280223nacional/page/1"));
    }

    /**
     * A null filter shows the chosen logo in its own colours; SRC_IN paints the other two fully
     * gray while keeping their transparency.
     */
    private void setLogosColor(ImageView selectedImageView, ImageView unselectedImageView1, ImageView unselectedImageView2) {
        selectedImageView.setColorFilter(null);
        unselectedImageView1.setColorFilter(ContextCompat.getColor(getContext(), R.color.grayButton), PorterDuff.Mode.SRC_IN);
        unselectedImageView2.setColorFilter(ContextCompat.getColor(getContext(), R.color.grayButton), PorterDuff.Mode.SRC_IN);
    }

    private void setRecycler(RecyclerView selectedRecycler, RecyclerView unselectedRecycler1, RecyclerView unselectedRecycler2) {
        selectedRecycler.setVisibility(View.VISIBLE);
        unselectedRecycler1.setVisibility(View.GONE);
        unselectedRecycler2.setVisibility(View.GONE);
    }

    /**
     * The flyer is recorded before setupWebView because that method reads its title; clearView
     * blanks the previous page first.
     */
    private AdapterFolletosPublitas.OnClickFolletoPublitasListener onClickFolletoPublitasListener = folleto -> {
        webViewPublitas.clearView();
        lastSelectedFolleto = folleto;
        // A flyer with no public URL is shown from its page list on the detail screen instead of
        // in the WebView.
        if (folleto.getPublic_url() == null || folleto.getPublic_url().isEmpty()) {
            navigateToDetail(folleto);
        } else {
            setupWebView(folleto.getPublic_url());
        }
    };

    private AdapterFolletosPublitas.OnDownloadFolletoListener onDownloadFolletoListener = new AdapterFolletosPublitas.OnDownloadFolletoListener() {
        @Override
        public void onDownloadFolletoListener(Folleto folleto) {
            // The static flag is set before the task starts because doInBackground and
            // onPreExecute read it instead of taking it as a parameter.
            guardarFolleto = true;
            manageDownloadOrShare(folleto);
        }
    };

    private AdapterFolletosPublitas.OnShareFolletoListener onShareFolletoListener = new AdapterFolletosPublitas.OnShareFolletoListener() {
        @Override
        public void onShareFolletoListener(Folleto folleto) {
            guardarFolleto = false;
            manageDownloadOrShare(folleto);
        }
    };

    /**
     * All three grids share the same tap, download and share listeners, so behaviour does not
     * depend on the format.
     */
    private void setupAdapter(ArrayList<Folleto> folletos, RecyclerView recyclerView, AdapterFolletosPublitas adapterFolletosPublitas) {
        adapterFolletosPublitas = new AdapterFolletosPublitas(folletos, getContext());
        adapterFolletosPublitas.setOnClickFolletoPublitasListener(onClickFolletoPublitasListener);
        adapterFolletosPublitas.setOnDownloadFolletoListener(onDownloadFolletoListener);
        adapterFolletosPublitas.setOnShareFolletoListener(onShareFolletoListener);
        recyclerView.setAdapter(adapterFolletosPublitas);
    }

    /**
     * Maps the group codes "HIPE", "SUPE" and "MERC" onto the three lists and ignores any other
     * code. Each match replaces the list rather than merging, so a later group with the same code
     * wins. Groups without a format are skipped, since a switch on a null string throws
     * NullPointerException.
     */
    private void setupFormatsPublitas(PublitasResponse data) {
        for (FolletoGroup group : data.getGroups()) {
            if (group.getFormat() == null || group.getFormat().isEmpty()) continue;

            switch (group.getFormat()) {
                case "HIPE":
                    folletosHiper = group.getPublications();
                    break;
                case "SUPE":
                    folletosSuper = group.getPublications();
                    break;
                case "MERC":
                    folletosMercado = group.getPublications();
                    break;
            }
        }
    }


    /**
     * Keeps only regions with a non-empty format list whose first format has a non-null flyer
     * list; other formats are not checked. For example, a region whose first format has null
     * flyers is dropped even if its second format has some.
     */
    private ArrayList<RegionModel> filtrarRegiones(ArrayList<RegionModel> regiones) {
        ArrayList<RegionModel> regionesFiltradas = new ArrayList<>();

        for (RegionModel region : regiones) {
            if (region.getFormatos() == null || region.getFormatos().size() <= 0 || region.getFormatos().get(0).getFolletos() == null) {
                continue;
            }

            regionesFiltradas.add(region);
        }
        return regionesFiltradas;
    }
    private void setupNormalFormats(ArrayList<RegionModel> data) {
        // Input from filtrarRegiones always has a non-empty format list, so the inner loop needs
        // no null check on it.
        if (data != null && data.size() > 0) {
            for (RegionModel region : data) {
                List<Formato> formatos = region.getFormatos();
                for (Formato formato : formatos) {
                    // Region format codes are matched as written, and any other code is ignored.
                    switch (formato.getCodigoFormato()) {
                        case "Hiper":
                            folletosHiper.addAll(formato.getFolletos());
                            break;
                        case "Super":
                            folletosSuper.addAll(formato.getFolletos());
                            break;
                        case "Mercado":
                            folletosMercado.addAll(formato.getFolletos());
                    }
                }
            }
        }

        // Adapters are built only for formats that have flyers; an empty format leaves its
        // recycler without an adapter.
        if (folletosHiper.size() > 0) setupAdapter(folletosHiper, recyclerFolletosHiper, adapterFolletosHiper);
        if (folletosSuper.size() > 0) setupAdapter(folletosSuper, recyclerFolletosSuper, adapterFolletosSuper);
        if (folletosMercado.size() > 0) setupAdapter(folletosMercado, recyclerFolletosMercado, adapterFolletosMercado);
        txtInfoFolletos.setVisibility(View.VISIBLE);


        // Restoring the chosen format and dismissing the dialog finish every loading path except
        // the no-flyers early return.
        setSelectedFormat();
        dialogLoading.dismiss();
    }

    private void setSelectedFormat() {
        // "Hiper" falls through to the "" case; any other value leaves the logos and grids as they
        // are.
        switch (lastSelectedFormat) {
            case "Hiper":

            case "":
                setLogosColor(btnHiper, btnMercado, btnSuper);
                setRecycler(recyclerFolletosHiper, recyclerFolletosMercado, recyclerFolletosSuper);
                break;
            case "Super":
                setLogosColor(btnSuper, btnHiper, btnMercado);
                setRecycler(recyclerFolletosSuper, recyclerFolletosHiper, recyclerFolletosMercado);
                break;
            case "Mercado":
                setLogosColor(btnMercado, btnHiper, btnSuper);
                setRecycler(recyclerFolletosMercado, recyclerFolletosHiper, recyclerFolletosSuper);
                break;
        }
    }

    /// REQUEST
    private void getFolletosPublitas() {
        // Three outcomes: no groups loads only the regions; groups with no flyers dismisses the
        // dialog and stops without a regions request; otherwise the groups fill the lists and the
        // regions are appended. A failed request also falls back to the regions.
        apiFolletosService.getAllFolletos(new OnGetResponseListener<PublitasResponse>() {
            @Override
            public void onSuccess(PublitasResponse data) {
                if (data.getGroups().size() == 0) {
                    getFolletosNormales();
                    return;
                }
                if (!data.hasFolletos()) {
                    dialogLoading.dismiss();
                    return;
                }
                setupFormatsPublitas(data);
                getFolletosNormales();
            }

            @Override
            public void onError(String error) {
                getFolletosNormales();
            }
        });
    }

    private void getFolletosNormales() {
        // On failure the last filtered regions, or null, are passed on so the screen still
        // finishes loading with what the lists already hold.
        apiFolletosService.getFolletos(new OnGetResponseListener<ArrayList<RegionModel>>() {
            @Override
            public void onSuccess(ArrayList<RegionModel> data) {
                regiones = filtrarRegiones(data);
                setupNormalFormats(regiones);
            }

            @Override
            public void onError(String error) {
                setupNormalFormats(regiones);
            }
        });
    }

    private void manageDownloadOrShare(Folleto folleto) {
        // A flyer with a public URL downloads from its PDF URL; one without uses its file name as
        // the URL.
        String finalURL = folleto.getPublic_url() == null || folleto.getPublic_url().isEmpty() ?
                folleto.getFileName() :
                folleto.getPdf_download_url();

        if (Permisos.hasWriteStoragePermission(bottomNavigationActivity)) {
            // Only spaces are encoded, e.g. "folleto marzo.pdf" becomes "folleto%20marzo.pdf";
            // params[0] is the URL and params[1] the title used in the file name.
            new FolletosPublitasFragment.DownloadFileFromURLPublitas().execute(finalURL.replace(" ", "%20"), folleto.getTitle());
        } else {
            // Without permission this call only asks for it with request code 1000 and starts no
            // download; API 33 and above ask for READ_MEDIA_IMAGES, older versions for
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }

    /**
     * Static, so it holds no fragment reference and reaches the activity, dialog and save flag
     * through the static fields.
     */
    static class DownloadFileFromURLPublitas extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Popups.loading(dialogLoading, guardarFolleto ? "Descargando folleto..." : "Cargando el folleto para compartir...");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                File appFolder;
                // Saving writes to a subfolder of the public Documents directory; sharing writes
                // to the app's own external Documents directory.
                if (guardarFolleto){
                    appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Folletos Mercadito");
                } else {
                    appFolder = new File(bottomNavigationActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Folletos Mercadito");
                }
                // If the folder can't be created the task toasts and returns null, and
                // onPostExecute still dismisses the dialog.
                if (!appFolder.exists() && !appFolder.mkdirs()) {
                    bottomNavigationActivity.runOnUiThread(() -> Toast.makeText(bottomNavigationActivity.getApplicationContext(), guardarFolleto ? "No se pudo guardar el folleto" : "No se pudo compartir el folleto", Toast.LENGTH_LONG).show());
                    return null;
                }
                URL url = new URL(params[0]);
                String title = params[1];
                // The timestamp keeps names unique, e.g. title "Ofertas" at 12345 ms gives
                // ".../Ofertas_12345.pdf".
                String filename = appFolder.getPath() + File.separator + title + "_" + System.currentTimeMillis() + ".pdf";
                File file = new File(filename);
                // A title containing path parts such as "../x" resolves outside the folder after
                // canonicalisation and is refused with the failure toast.
                if (!file.getCanonicalPath().startsWith(appFolder.getCanonicalPath() + File.separator)) {
                    bottomNavigationActivity.runOnUiThread(() -> Toast.makeText(bottomNavigationActivity.getApplicationContext(), guardarFolleto ? "No se pudo guardar el folleto" : "No se pudo compartir el folleto", Toast.LENGTH_LONG).show());
                    return null;
                }
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // The stream is opened through Firebase Performance's instrumented helper so the
                // download is measured.
                try (InputStream input = FirebasePerfUrlConnection.openStream(url)) {
                    Utils.copyInputStreamToFile(input, file);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 24 the file goes out as a FileProvider content URI with read
                    // permission; older versions pass a file URI. setFlags here replaces the
                    // NEW_TASK flag set just above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = FileProvider.getUriForFile(bottomNavigationActivity, "com.zenvenor.appsoriana.fileProvider", file);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }


                    // Toasts and startActivity run on the UI thread. Starting from the application
                    // context requires NEW_TASK, so it is added to both the share intent and the
                    // chooser.
                    bottomNavigationActivity.runOnUiThread(() -> {
                                if (guardarFolleto) {
                                    Toast.makeText(bottomNavigationActivity.getApplicationContext(), "¡Folleto guardado con éxito!", Toast.LENGTH_LONG).show();
                                } else {
                                    share.setType("application/pdf");
                                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    bottomNavigationActivity.getApplicationContext().startActivity(Intent.createChooser(share, "Comparte este folleto con tus amigos.").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            }
                    );

                } catch (Exception ignored) {
                    // Any failure while copying or sharing shows the failure toast. Errors before
                    // this point, such as a malformed URL, fall to the outer catch with the same toast.
                    bottomNavigationActivity.runOnUiThread(() -> Toast.makeText(bottomNavigationActivity.getApplicationContext(), guardarFolleto ? "No se pudo guardar el folleto" : "No se pudo compartir el folleto", Toast.LENGTH_LONG).show());
                }
            } catch (Exception ignored) {
                // Errors before the stream is opened, such as a malformed URL, end up here and
                // show the same failure toast.
                bottomNavigationActivity.runOnUiThread(() -> Toast.makeText(bottomNavigationActivity.getApplicationContext(), guardarFolleto ? "No se pudo guardar el folleto" : "No se pudo compartir el folleto", Toast.LENGTH_LONG).show());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            // doInBackground always returns null, so this runs after every outcome and closes the
            // dialog shown for the task.
            dialogLoading.dismiss();
        }

    }

    ;

    /**
     * Bridge object registered as "AndroidInterface" in setupWebView; pages call it to open a
     * product in the app.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void showProduct(String message) {
            // Bridge methods run on a WebView background thread, so view and navigation work is
            // posted to the UI thread.
            getActivity().runOnUiThread(() -> {
                try {
                    // Expects a JSON object with a "webshopUrl" string; any parse or navigation
                    // error is swallowed and nothing happens.
                    JSONObject jsonObject = new JSONObject(message);
                    String webshopUrl = jsonObject.getString("webshopUrl");
                    Local.save("isPublitas", true);
                    // A URL containing "q=", such as a search for milk, also sets
                    // "isPublitasSearch".
                    if (webshopUrl.contains("q=")) {
                        Local.save("isPublitasSearch", true);
                    }
                    IntentUrlHandler intentUrlHandler = new IntentUrlHandler(getContext(), Navigation.findNavController(getActivity(), R.id.fragment), Uri.parse(webshopUrl));
                    // The back listener is removed before navigating so this fragment's handler
                    // does not act on the next screen.
                    bottomNavigationActivity.setOnBackPressedListener(null);
                    intentUrlHandler.navigateInApp();
                } catch (Exception ignored) {
                }
            });
        }
    }

    private void navigateToDetail(Folleto folleto) {
        // A flyer with no pages shows a toast and stays on this screen.
        if (folleto.getPaginasFolleto().size() == 0) {
            Toast.makeText(getContext(), "No hay páginas en este folleto", Toast.LENGTH_LONG).show();
            return;
        }
        // The flyer is stored as Gson JSON under "folleto_temp" before the navigation action runs.
        Local.save("folleto_temp", new GsonBuilder().create().toJson(folleto));
        Utils.navigateTo(R.id.folletosFragmentPublitas_to_detalleFolletoFragment, false, null, bottomNavigationActivity, null);
    }
}
