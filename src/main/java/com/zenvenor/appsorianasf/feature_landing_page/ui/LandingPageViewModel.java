/*
 * Turns one landing page fetch into three LiveData values for the fragment: loading is set to true
 * when a fetch starts and back to false before either the sorted sections or the error message is
 * published. The id of the last requested page decides whether a request can be skipped.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_landing_page.data.remote.ApiLandingPageService;
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * The sections of one landing page, in their position order, with its loading and error state.
 * The page survives rotation; asking again for the page already shown does not fetch it twice.
 */
@HiltViewModel
public class LandingPageViewModel extends ViewModel {

    private final ApiLandingPageService apiLandingPageService;

    private final MutableLiveData<List<LandingPageModelItem>> sections = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<String> error = new MutableLiveData<>();

    /**
     * -1 means no page has been requested yet, so the first call always fetches, even for id 0.
     */
    private int landingPageId = -1;

    @Inject
    public LandingPageViewModel(ApiLandingPageService apiLandingPageService) {
        this.apiLandingPageService = apiLandingPageService;
    }

    public LiveData<List<LandingPageModelItem>> getSections() {
        return sections;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getError() {
        return error;
    }

    public void loadLandingPage(int id) {
        // A call is skipped only when the same id already has sections. After an error, sections
        // stays null, so the same id is fetched again. A new id overwrites landingPageId before
        // its response arrives.
        if (id == landingPageId && sections.getValue() != null) {
            return;
        }
        landingPageId = id;
        loading.setValue(true);
        apiLandingPageService.getLandingPage(id, new OnGetResponseListener<ArrayList<LandingPageModelItem>>() {
            @Override
            public void onSuccess(ArrayList<LandingPageModelItem> response) {
                // The list is copied before sorting so the service's list is left as received;
                // List.sort is stable, so positions 3, 1, 1 come out as 1, 1, 3 with the two 1s in
                // arrival order.
                List<LandingPageModelItem> ordered = new ArrayList<>(response);
                ordered.sort(Comparator.comparingInt(LandingPageModelItem::getPosition));
                loading.setValue(false);
                sections.setValue(ordered);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                // On error, sections keeps whatever an earlier load put there, and a later success
                // does not clear error.
                error.setValue(message);
            }
        });
    }

    @Override
    protected void onCleared() {
        apiLandingPageService.cancelRequest();
    }
}
