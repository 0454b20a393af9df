/*
 * Shows one landing page and routes its taps. onViewCreated sets the host activity's title and
 * bars, binds an initially empty LandingPageAdapter to a vertical list, and feeds it from
 * LandingPageViewModel's LiveData, with a shimmer while loading and a toast on error. The adapter
 * calls back into the three click handlers, which either navigate through Utils.navigateTo or, for
 * stories, place the stories viewer inside this fragment's own frame; values the next screens need
 * are first written to Local.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentLandingPageBinding;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_stories.StoriesActivity;
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A landing page, opened from a banner whose landingPageId names it ("landingPageId" argument,
 * with its title in "landingPageTitle"): its sections in order, each drawn by LandingPageAdapter.
 * A product opens its detail, a banner its target, a section with stories the stories viewer, and
 * a carousel's "ver más" the products of its barcodes.
 */
@AndroidEntryPoint
public class LandingPageFragment extends Hilt_LandingPageFragment implements LandingPageAdapter.OnClickListenerLandingPageAdapter {

    private FragmentLandingPageBinding binding;
    private LandingPageAdapter adapter;
    private BottomNavigationActivity bottomNavigationActivity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLandingPageBinding.inflate(inflater, container, false);
        // The cast requires a BottomNavigationActivity host; any other activity throws
        // ClassCastException here.
        bottomNavigationActivity = (BottomNavigationActivity) requireActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle, so the title becomes empty and getInt gives 0
        // as the page id.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        bottomNavigationActivity.setCenterTitle(args.getString("landingPageTitle", ""));
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.showNavBarCartCount();
        doRegisterScreen("LandingPage");

        adapter = new LandingPageAdapter(new ArrayList<>(), this, bottomNavigationActivity);
        binding.recyclerLandingPage.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerLandingPage.setAdapter(adapter);

        // The view model is scoped to this fragment, so it and its loaded sections outlive view
        // recreation such as rotation; the later loadLandingPage call with the same id then reuses
        // them.
        LandingPageViewModel viewModel = new ViewModelProvider(this).get(LandingPageViewModel.class);
        // Observers use the view's lifecycle, so they stop with the view and never touch binding
        // after onDestroyView nulls it.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            binding.shimmerViewHome.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (loading) binding.shimmerViewHome.startShimmer();
            else binding.shimmerViewHome.stopShimmer();
        });
        viewModel.getSections().observe(getViewLifecycleOwner(), sections -> adapter.updateList(sections));
        viewModel.getError().observe(getViewLifecycleOwner(), message -> {
            // A null message is skipped; because LiveData hands its last value to a new observer,
            // a recreated view shows the last error toast again.
            if (message != null) Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
        });
        viewModel.loadLandingPage(args.getInt("landingPageId"));
    }

    @Override
    public void onAdapterArticuloClickListener(@NonNull Articulo articulo, int position) {
        Bundle bundle = new Bundle();
        // The whole Articulo travels as JSON in the "articulo" argument of the detail screen.
        bundle.putString("articulo", new Gson().toJson(articulo));
        Utils.navigateTo(R.id.infoArticuloEinstein, false, null, bottomNavigationActivity, bundle);
    }

    @Override
    public void onAdapterClickListener(@NonNull Banners item, @Nullable StoriesResponse newHistories) {
        // Stories take precedence: when the tapped banner carries a non-empty list, item is
        // ignored and no other navigation happens.
        if (newHistories != null && !newHistories.isEmpty()) {
            Local.save("lpStories", new Gson().toJson(newHistories));
            Local.save("vieneLP", true);
            // The viewer goes into frameLandingPage through the child fragment manager and onto
            // the back stack, so back removes it and the page shows again.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLandingPage, new StoriesActivity(), "storie")
                    .addToBackStack(null)
                    .commit();
            return;
        }
        Utils.navigateTo(item, 0, bottomNavigationActivity, requireActivity(), Customer.load(), true, null);
    }

    @Override
    public void onAdapterClickListener() {
        // the carousel saved its barcodes and title before calling
        Local.save("url_search_cgid", "");
        Utils.navigateTo(R.id.barcodesProductsFragment, false, null, bottomNavigationActivity, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released here along with the view
        // it inflated.
        binding = null;
    }
}
