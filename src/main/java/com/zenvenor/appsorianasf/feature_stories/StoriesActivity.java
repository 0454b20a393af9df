/*
 * Shows story banner images in a fragment. A StoriesProgressView drives the sequence, and its
 * onNext and onPrev callbacks move counter and reload the image with Glide. onCreateView takes the
 * stories from one of three sources: JSON cached under "lpStories", JSON cached under
 * "storiesResponse" when opened from home, or a network fetch by album id. Local keys carry much
 * of the coordination: "posicion" mirrors counter for the action button, "noVieneDeHome" and
 * "fromDestroyHistory" steer what onComplete does, and "historiaVista" records which home story
 * was seen. While it is shown, it hides the host BottomNavigationActivity's status bar, floating
 * button, toolbar and cart count, and it restores them in onDestroyView.
 */
package com.zenvenor.appsorianasf.feature_stories;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;
import com.zenvenor.appsorianasf.feature_stories.remote.ApiStoriesService;

import java.util.ArrayList;
import java.util.Objects;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoriesActivity extends BaseFragment implements StoriesProgressView.StoriesListener {
    private View viewRoot;
    /**
     * Time of the last ACTION_DOWN on the reverse or skip areas. A release more than limit (1000
     * ms) later counts as a hold, so the touch listener consumes it and no click fires.
     */
    long pressTime = 0L;
    long limit = 1000L;
    private StoriesProgressView storiesProgressView;
    private LinearLayout btnCerrar;
    private LinearLayout btnAccion;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Banner URLs, index-aligned with storiesResponse. The buttons check whether it is empty to
     * tell if any stories loaded.
     */
    private ArrayList<String> imageStories;
    private StoriesResponse storiesResponse;
    /**
     * Index of the story on screen. onNext and onPrev copy it to Local "posicion".
     */
    private int counter = 0;
    /**
     * Index of the opened home story, read from "posicionHistoriaHome". fromHome uses it to mark
     * that story as seen.
     */
    private int posicion = 0;
    private ImageView image;
    private View reverse;
    private View skip;
    /**
     * Read once when the fragment is constructed. onCreateView clears the flag in Local so the
     * next opening does not reuse the cached list.
     */
    private boolean lpStories = Local.getBool("vieneLP");
    private final boolean provieneDeHome = Local.getBool("vieneDeHome");
    private boolean isZenvenorYa;
    private boolean toNavigate;
    private StoriesModelItem storiesModelItem, storiesModelItemLocal;
    private ApiStoriesService apiStoriesService;
    /**
     * Makes onComplete run its close path at most once, although the progress view, the close
     * button and onDestroyView can all call it.
     */
    private boolean alreadyClose;
    /**
     * Set when the network load fails or building the list throws. It lets the close button
     * re-enable itself and go back.
     */
    private boolean isError;
    /**
     * Set in onCreateView and cleared at the end of onDestroyView, so getInstance returns null
     * outside that window.
     */
    private static StoriesActivity storiesActivity;

    public static StoriesActivity getInstance(){
        return storiesActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.activity_story_banners, container, false);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        storiesActivity = this;
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.canShowNotify = false;
        }

        Local.save("isFromStories", true);

        findView(viewRoot);

        setOnClickListener();

        imageStories = new ArrayList<>();

        // The first true flag wins: landing-page stories, then home stories, then a network fetch.
        // Each flag is reset in Local so it applies to this opening only.
        if (lpStories) {
            Local.save("vieneLP", false);
            storiesResponse = new GsonBuilder().create().fromJson(Local.get("lpStories"), StoriesResponse.class);
            Local.save("noVieneDeHome", true);
            getStoriesHome();
        } else if (provieneDeHome) {
            Local.save("vieneDeHome", false);
            storiesResponse = new GsonBuilder().create().fromJson(Local.get("storiesResponse"), StoriesResponse.class);
            posicion = Local.getInt("posicionHistoriaHome");
            Local.save("fromDestroyHistory", false);
            // An empty response lets getStoriesHome loop zero times instead of failing on null.
            // The bar is then never set up.
            if (storiesResponse == null)
                storiesResponse = new StoriesResponse();
            getStoriesHome();
        } else {
            apiStoriesService = new ApiStoriesService(bottomNavigationActivity);
            storiesResponse = new StoriesResponse();
            getNewStories();
            Local.save("noVieneDeHome", true);
        }

        // Saves the starting index 0, so the action button reads a valid position before any
        // onNext.
        Local.save("posicion", counter);
        return viewRoot;
    }

    private void findView(View root) {
        image = root.findViewById(R.id.image);
        btnCerrar = root.findViewById(R.id.btnCerrarHistorias);
        btnAccion = root.findViewById(R.id.btnAccion);
        reverse = root.findViewById(R.id.reverse);
        skip = root.findViewById(R.id.skip);
        btnCerrar.setEnabled(true);
    }

    private void setOnClickListener() {
        btnCerrar.setOnClickListener(new OnSingleClickListener(v -> {
            // Disabled at once to block repeated taps. Only the isError branches turn it back on,
            // since the other branches leave the screen.
            btnCerrar.setEnabled(false);


            if (provieneDeHome) {
                if (isError)
                    btnCerrar.setEnabled(true);
                // From home with nothing loaded, this simply goes back. On the last story it
                // closes through onComplete, so the story is marked seen.
                if (imageStories.isEmpty()) {
                    bottomNavigationActivity.onBackPressed();
                    return;
                } else if (counter == imageStories.size() - 1) {
                    onComplete();
                    return;
                }
            }

            // Leaving with a loaded list clears "noVieneDeHome", so a later onComplete from
            // teardown does not press back a second time.
            if (!imageStories.isEmpty()) {
                bottomNavigationActivity.onBackPressed();
                Local.remove("noVieneDeHome");
            }

            if (isError) {
                btnCerrar.setEnabled(true);
                bottomNavigationActivity.onBackPressed();
            }

            if (!provieneDeHome && imageStories.isEmpty()) {
                bottomNavigationActivity.onBackPressed();
            }
        }));

        btnAccion.setOnClickListener(v -> {
            if (!imageStories.isEmpty()) {
                // Reads the position that onNext and onPrev mirror from counter. This index
                // selects the banner whose action runs.
                int posicion = Local.getInt("posicion");
                toNavigate = true;
                navigateTo(storiesResponse.get(posicion));
            }
        });

        reverse.setOnClickListener(v -> {
            if (!imageStories.isEmpty())
                storiesProgressView.reverse();
        });
        // The touch listener runs before the click listener. Pressing pauses the bar, and a hold
        // longer than limit swallows the click so nothing skips or reverses.
        reverse.setOnTouchListener(onTouchListener);

        skip.setOnClickListener(v -> {
            if (!imageStories.isEmpty())
                storiesProgressView.skip();
        });
        skip.setOnTouchListener(onTouchListener);
    }

    private void getStoriesHome() {
        // All URLs are collected first, because setStoriesProgressView reads imageStories.size()
        // for the segment count.
        for (int i = 0; i < storiesResponse.size(); i++)
            imageStories.add(i, storiesResponse.get(i).getUrlBannerAndroid());

        // Each pass reconfigures the same view with story i's duration and restarts it at counter,
        // so the settings from the final pass are the ones left in place.
        for (int i = 0; i < storiesResponse.size(); i++) {
            setStoriesProgressView(storiesResponse.get(i).getDuration());
        }
    }

    private void getStories() {
        // The album id comes from Local "stories_album". Failures in the callback and in building
        // the list are ignored here.
        int idAlbum = Local.getInt("stories_album");

        apiStoriesService.getStories(idAlbum, new OnGetResponseListener<StoriesResponse>() {
            @Override
            public void onSuccess(StoriesResponse response) {
                storiesResponse = response;
                try {
                    for (int i = 0; i < storiesResponse.size(); i++) {
                        imageStories.add(i, storiesResponse.get(i).getUrlBannerAndroid());
                    }

                    for (int i = 0; i < storiesResponse.size(); i++)
                        setStoriesProgressView(storiesResponse.get(Local.getInt("posicion")).getDuration());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void getNewStories() {
        int idAlbum = Local.getInt("stories_album");

        // Same flow as getStories, through the service's getNewStories call.
        apiStoriesService.getNewStories(idAlbum, new OnGetResponseListener<StoriesResponse>() {
            @Override
            public void onSuccess(StoriesResponse response) {
                storiesResponse = response;
                try {
                    for (int i = 0; i < storiesResponse.size(); i++) {
                        imageStories.add(i, storiesResponse.get(i).getUrlBannerAndroid());
                    }

                    for (int i = 0; i < storiesResponse.size(); i++) {
                        // Each pass uses the duration of the story at Local "posicion", which is 0
                        // on first load, so every pass applies the first story's duration.
                        setStoriesProgressView(storiesResponse.get(Local.getInt("posicion")).getDuration());
                    }
                } catch (Exception ignored) {
                    // Any exception, for example from a null response, marks the load as failed,
                    // so the close button can still go back.
                    isError = true;
                }
            }

            @Override
            public void onError(String message) {
                isError = true;
            }
        });
    }

    private void navigateTo(Banners storiesResponseItem) {
        // "URL" actions pause the bar and ask before opening; the story stays, so leaving it later
        // tears it down as a close does. Other types go to Utils.navigateTo.
        if (Objects.equals(storiesResponseItem.getTipoAccion(), "URL")) {
            toNavigate = false;
            storiesProgressView.pause();
            showBannerOptions(storiesResponseItem, bottomNavigationActivity, storiesProgressView);
            return;
        }
        // Any action type other than "URL" goes here with index 0 and the customer loaded from
        // storage.
        Utils.navigateTo(storiesResponseItem, 0, bottomNavigationActivity, getContext(), Customer.load(), false, null);
    }

    /**
     * Static, so it takes the context and progress view as arguments. A banner with a null or
     * empty action falls back to a fixed store address.
     */
    public static void showBannerOptions(Banners storiesResponseItem, Context context, StoriesProgressView storiesProgressView) {
        String accion = "https://www.store.example";
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        if (storiesResponseItem.getAccion() != null && !storiesResponseItem.getAccion().isEmpty()) {
            accion = storiesResponseItem.getAccion();
        }
        customAlertDialog.setTitle(accion);
        String finalAccion = accion;
        customAlertDialog.setMessage(String.format("¿Deseas abrir %s?", accion));
        customAlertDialog.setTextOkButton("Aceptar");
        customAlertDialog.setTextCancelButton("Cancelar");
        customAlertDialog.setCancelable(true);
        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                // Opening the link leaves the bar paused. Only onCancel resumes it, and onResume
                // resumes it later when the screen returns.
                customTabsIntent.launchUrl(context, Uri.parse(finalAccion));
            }

            @Override
            public void onCancel() {
                storiesProgressView.resume();
            }
        });
        customAlertDialog.show();
    }

    private void setStoriesProgressView(long duration) {
        // Loads the image at counter, then configures the bar. The duration is in seconds and is
        // converted to ms, e.g. 5 becomes 5000, and playback starts from counter.
        glideImage(imageStories.get(counter));


        storiesProgressView = viewRoot.findViewById(R.id.stories);
        storiesProgressView.setStoriesCount(imageStories.size()); // item size - different pictures
        storiesProgressView.setStoryDuration(duration * 1000L); // story duration in milliseconds
        storiesProgressView.setStoriesListener(this);
        storiesProgressView.startStories(counter);
    }

    @Override
    public void onNext() {
        try {
            storiesProgressView.pause();
            // The pre-increment moves to the next index before loading. An index past the end
            // throws and is ignored before resume.
            glideImage(imageStories.get(++counter));
            Local.save("posicion", counter);

            storiesProgressView.resume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPrev() {
        // Stops at the first story, where counter 0 would become -1.
        if ((counter - 1) < 0)
            return;

        try {
            storiesProgressView.pause();
            glideImage(imageStories.get(--counter));
            Local.save("posicion", counter);
            storiesProgressView.resume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onComplete() {
        if (alreadyClose)
            return;
        alreadyClose = true;

        // From home, this picks which StoriesModelItem to update: the saved "historiaVista" if it
        // parses, otherwise the item that home stored under "storiesModelItem".
        if (provieneDeHome) {
            storiesModelItemLocal = new GsonBuilder().create().fromJson(Local.get("historiaVista"), StoriesModelItem.class);
            storiesModelItem = new GsonBuilder().create().fromJson(Local.get("storiesModelItem"), StoriesModelItem.class);
            if (storiesModelItemLocal == null) {
                storiesModelItemLocal = storiesModelItem;
            }
            fromHome();
            // When onDestroyView triggered this, the fragment is already leaving, so it returns
            // before pressing back.
            if (Local.getBool("fromDestroyHistory")) {
                Local.remove("fromDestroy");
                return;
            }
            bottomNavigationActivity.onBackPressed();
        }

        // Screens not opened from home press back once and clear the flag, so a later call does
        // not press back again.
        if (Local.getBool("noVieneDeHome")) {
            bottomNavigationActivity.onBackPressed();
            Local.remove("noVieneDeHome");
        }
    }

    private void fromHome() {
        if (provieneDeHome && storiesModelItemLocal != null) {
            // Only a story whose visto is null or false gets updated, so reopening a seen story
            // writes nothing.
            if (storiesModelItemLocal.getStories().get(posicion).getVisto() == null || storiesModelItemLocal.getStories().get(posicion).getVisto().equals(false)) {
                Local.remove("vieneDeHome");
                if (storiesModelItemLocal != null) {
                    // Keeps the item from "storiesModelItem" when the saved one has an empty story
                    // list.
                    storiesModelItem = storiesModelItemLocal.getStories().isEmpty() ? storiesModelItem : storiesModelItemLocal;
                }

                storiesModelItem.getStories().get(posicion).setVisto(true);
                if (bottomNavigationActivity.onUpdateStorieListener != null) {
                    // Notifies the home list when a listener is set, then saves the item as
                    // "historiaVista" so it reads as seen next time.
                    bottomNavigationActivity.onUpdateStorieListener.updateStorie(storiesModelItem, posicion);
                }
                Local.save("historiaVista", new GsonBuilder().create().toJson(storiesModelItem));
            }
        }
    }

    /**
     * on touch listener for blocking and unblocking the views
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on DOWN lets the view keep processing the touch, so a quick
                    // tap still reaches the click listener.
                    pressTime = System.currentTimeMillis();
                    if (storiesProgressView != null) {
                        storiesProgressView.pause();
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    if (storiesProgressView != null) {
                        storiesProgressView.resume();
                    }
                    // Returns true only for a hold longer than limit. For example, 1500 ms > 1000
                    // ms consumes the release, while a 300 ms tap returns false and clicks.
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    private void glideImage(String url) {
        // Skips the load when the fragment is detached, because Glide.with(this) needs an attached
        // fragment.
        if (getContext() == null)
            return;
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the ImageView itself.
                        return false;
                    }
                })
                .into(image);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideTooLbar();
            bottomNavigationActivity.hideNavBarCartCount();


        }

        // Resumes a bar that was left paused, for example after the link dialog opened a custom
        // tab.
        if (storiesProgressView != null)
            storiesProgressView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bottomNavigationActivity.canShowNotify = true;
        // Leaving through the action button restores the chrome and returns early. In that case
        // the story is not completed or marked seen, the bar is not destroyed and the static
        // instance stays set.
        if (toNavigate) {
            toNavigate = false;
            Local.remove("posicion");
            // The cart count and status bar are not shown again when isZenvenorYa is true.
            if (!isZenvenorYa) {
                bottomNavigationActivity.showNavBarCartCount();
                bottomNavigationActivity.showStatusBar();
            }
            bottomNavigationActivity.showBotonFlotante();
            return;
        }

        // Tells onComplete it is running from teardown, so it skips its own back press.
        Local.save("fromDestroyHistory", true);

        // Closing on the last home story still goes through onComplete, so the story is marked
        // seen.
        if (provieneDeHome && (counter == imageStories.size() - 1))
            onComplete();

        if (storiesProgressView != null)
            storiesProgressView.destroy();
        Local.remove("posicion");

        bottomNavigationActivity.showNavBarCartCount();
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.showBotonFlotante();

        storiesActivity = null;

    }
}
