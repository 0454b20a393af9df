/*
 * Shows one folleto, read back from JSON stored under "folleto_temp", as a ViewPager carousel of
 * its pages above a large zoomable image of the selected page. Selecting a page fades the image,
 * reloads it with Glide and refreshes the PhotoViewAttacher once the drawable is ready; the left
 * and right panels step the pager. The back and download buttons are wired in onCreateOptionsMenu.
 * Downloading needs a storage permission: when it is held or granted, the static guardarFolleto
 * flag of FolletosPublitasFragment is set and its download task is started with the file name and
 * title.
 */
package com.zenvenor.appsorianasf.feature_folletos.presentation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CarouselEffectTransformer;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.Folleto;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DetalleFolletoFragment extends BaseFragment {

    private BottomNavigationActivity bottomNavigationActivity;
    private DetalleRegionFragment detalleRegionFragment;
    private CatalogoAdapter adapter;
    private ViewPager viewPager;
    private ImageView imageView;
    private ImageView btnDescargarFolleto;
    private PhotoViewAttacher pAttacher;
    private LinearLayout right;
    private LinearLayout left;
    private Folleto folleto;
    private TextView title_folletos;
    private ImageView btnatras;
    /**
     * Shared by every page load; once Glide delivers a drawable it posts update() so the attacher
     * recalculates for the new image, and returning false lets Glide still put the drawable into
     * the target.
     */
    private final RequestListener<Drawable> zoomUpdater = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageView.post(() -> pAttacher.update());
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detalle_folleto, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        if (getActivity() == null)
            return;

        if(getContext() == null)
            return;

        if(getView() == null)
            return;
        detalleRegionFragment = new DetalleRegionFragment();


        title_folletos = getView().findViewById(R.id.title_folletos);
        btnatras = getView().findViewById(R.id.activity_main_content_button_back);
        btnDescargarFolleto = getView().findViewById(R.id.btnDescargarFolleto);

        // The folleto must already be stored as JSON under this key before the fragment is shown,
        // since every later step reads it.
        folleto = new GsonBuilder()
                .create()
                .fromJson(Local.get("folleto_temp"), Folleto.class);

        // The screen is registered under the store format and title joined by a dash.
        doRegisterScreen(folleto.getStoreFormat()+ "-" +folleto.getTitle());

        // getAppContext returns this field, so the pager, Glide calls and dialogs all use this
        // activity, and it must be set before initViewPager runs.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            title_folletos.setText(folleto.getTitle());

        }

        imageView = getView().findViewById(R.id.imageView);
        right = getView().findViewById(R.id.right);
        left = getView().findViewById(R.id.left);

        // Advances while the current index is below the page count; on the last page the index
        // equals size minus one, and ViewPager limits a request past its last item to that item.
        right.setOnClickListener(view -> {
            viewPager.setCurrentItem(viewPager.getCurrentItem() < folleto.getPaginasFolleto().size()? viewPager.getCurrentItem() + 1: viewPager.getCurrentItem());
        });

        left.setOnClickListener(view -> {
            viewPager.setCurrentItem(viewPager.getCurrentItem() > 0? viewPager.getCurrentItem() - 1: viewPager.getCurrentItem());
        });

        // The attacher is created before initViewPager because the page listener it installs calls
        // pAttacher.update() on each selection.
        pAttacher = new PhotoViewAttacher(imageView);
        initViewPager();
        pAttacher.update();

        // The first page is loaded here because no page-selected event is reported for the initial
        // item 0; getPaginasFolleto() must therefore hold at least one page.
        Glide.with(getAppContext())
                .load(folleto.getPaginasFolleto().get(0).getImagePath())
                .listener(zoomUpdater)
                .skipMemoryCache(true)
                .into(imageView);
    }

    private void initViewPager() {
        adapter = new CatalogoAdapter(folleto.getPaginasFolleto(), getAppContext());

        viewPager = (ViewPager) getView().findViewById(R.id.viewPager);
        // Unclipped children plus the page margin let neighbouring pages show beside the current
        // one for CarouselEffectTransformer, and up to three pages on each side stay created.
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new CarouselEffectTransformer(getAppContext()));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                fade();
                pAttacher.update();
                Glide.with(getAppContext())
                        .load(folleto.getPaginasFolleto().get(position).getImagePath())
                        .listener(zoomUpdater)
                        .skipMemoryCache(true)
                        .into(imageView);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    void fade() {
        Animation animation1 = AnimationUtils.loadAnimation(getAppContext(), R.anim.fade_in);
        AnimationSet a = new AnimationSet(false);
        a.addAnimation(animation1);
        imageView.startAnimation(a);
    }

    /**
     * Returns the activity cast in onActivityCreated, so it is null before that method has run.
     */
    private Context getAppContext() {
        return bottomNavigationActivity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // These listeners are set here, not in onActivityCreated, so the buttons respond only once
        // the options menu has been created, which setHasOptionsMenu(true) requests.
        btnatras.setOnClickListener(view -> {
            bottomNavigationActivity.onBackPressed();
        });

        btnDescargarFolleto.setOnClickListener(view -> {
            if (Permisos.hasWriteStoragePermission(bottomNavigationActivity)) {
                // The static flag on FolletosPublitasFragment is set before the task starts;
                // spaces in the file name become %20 so it can be passed as a URL.
                FolletosPublitasFragment.guardarFolleto = true;
                new FolletosPublitasFragment.DownloadFileFromURLPublitas().execute(folleto.getFileName().replace(" ", "%20"), folleto.getTitle());
            } else {
                // On Android 13 and later READ_MEDIA_IMAGES is requested, earlier
                // WRITE_EXTERNAL_STORAGE; request code 1000 is matched in
                // onRequestPermissionsResult.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            1000);
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1000);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {// Check if the only required permission has been granted
            // An interrupted request yields an empty results array, which falls to the denial
            // dialog; on a grant, the permission for the running API level is checked again before
            // the same download as in the button handler starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        FolletosPublitasFragment.guardarFolleto = true;
                        new FolletosPublitasFragment.DownloadFileFromURLPublitas().execute(folleto.getFileName().replace(" ", "%20"), folleto.getTitle());
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        FolletosPublitasFragment.guardarFolleto = true;
                        new FolletosPublitasFragment.DownloadFileFromURLPublitas().execute(folleto.getFileName().replace(" ", "%20"), folleto.getTitle());
                    }
                }
            } else {
                displayNoAcceptPermissions();
            }
        }
    }

    public void displayNoAcceptPermissions() {
        CustomAlertDialog customAlertDialogPermissions = new CustomAlertDialog(getAppContext());
        customAlertDialogPermissions.setTitle("¡Atención!");
        customAlertDialogPermissions.setMessage("Se necesitan habilitar los permisos para poder guardar el folleto en tu dispositivo.");
        customAlertDialogPermissions.setTextOkButton("Aceptar");
        customAlertDialogPermissions.setTextCancelButton("");
        // The dialog cannot be dismissed by back or outside touch, shows an empty cancel label,
        // and both callbacks do nothing beyond closing it.
        customAlertDialogPermissions.setCancelable(false);
        customAlertDialogPermissions.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
            }

            @Override
            public void onCancel() {
            }
        });
        customAlertDialogPermissions.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, clearing the cache through CacheHelper when the fragment is
        // destroyed.
        CacheHelper.deleteCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on bottomNavigationActivity, which onActivityCreated sets before onResume in the
        // fragment lifecycle.
        bottomNavigationActivity.hideNavBarCartCount();
    }
}
