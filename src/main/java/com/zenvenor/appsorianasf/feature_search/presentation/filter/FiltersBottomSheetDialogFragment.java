/*
 * Shows a bottom sheet of sort options for a held search request and hands each changed request to
 * a listener. onCreateView inflates the layout, wires the close and reset buttons, and builds the
 * sort list only when a request is already held. A tap on a sort row, or a filter reported through
 * AdapterSearchFilter, changes that request, passes it to the listener, vibrates, dismisses, and
 * then notifies the host if it is a BottomNavigationActivity. onCreateDialog opens the sheet fully
 * expanded. The listener must be set before any tap, since it is called without a null check.
 */
package com.zenvenor.appsorianasf.feature_search.presentation.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties;

import java.util.ArrayList;

public class FiltersBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements AdapterSearchFilter.OnFilterSelectedListener,
        AdapterFiltro.OnSortSelectedListener {

    public interface OnSearchFilterSelectedListener {
        void onSearchFilterSelected(QueryRequest queryRequest);
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    /**
     * Filled by newInstance; the public no-argument constructor leaves it null.
     */
    public OnCloseDialogListener onCloseDialogListener;
    /**
     * Read in onCreateView to decide whether the sort list is built; the tap handlers change this
     * same object or replace it, and the listener receives that object.
     */
    private QueryRequest queryRequest;

    private OnSearchFilterSelectedListener onSearchFilterSelectedListener;

    public void setOnSearchFilterSelectedListener(OnSearchFilterSelectedListener onSearchFilterSelectedListener) {
        this.onSearchFilterSelectedListener = onSearchFilterSelectedListener;
    }

    /**
     * The framework re-creates fragments through this constructor, so a listener given to
     * newInstance is not kept after re-creation.
     */
    public FiltersBottomSheetDialogFragment(){
    }

    private FiltersBottomSheetDialogFragment(OnCloseDialogListener listener){
        onCloseDialogListener = listener;
    }

    public static FiltersBottomSheetDialogFragment newInstance(OnCloseDialogListener listener){
        return new FiltersBottomSheetDialogFragment(listener);
    }
    private RecyclerView rvOrdenamiento;
    private LinearLayout areaOrdenarPor, areaFiltrarPor;
    private View viewClose;
    private AdapterFiltro adapterOrdenamiento;
    private ArrayList<ItemProperties> sortTypes;
    private ImageView btRefreshFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewSheet = inflater.inflate(R.layout.search_filters_layout, container, false);
        findViews(viewSheet);
        setupOnClickListeners();

        // Without a request there is nothing to mark as selected, so the sort list stays empty.
        if(queryRequest != null){
            setupSortRecycler();
        }

        return viewSheet;
    }

    private void findViews(View viewSheet) {
        rvOrdenamiento = viewSheet.findViewById(R.id.rvOrdenamiento);
        areaOrdenarPor = viewSheet.findViewById(R.id.areaOrdenarPor);
        areaFiltrarPor  = viewSheet.findViewById(R.id.areaFiltrarPor);
        viewClose = viewSheet.findViewById(R.id.viewClose);
        btRefreshFilter = viewSheet.findViewById(R.id.btRefreshFilter);
    }

    /**
     * Selection flags are set on the list before the adapter gets it, so the first bind already
     * shows the active sort; scrolling waits until the layout manager is attached.
     */
    private void setupSortRecycler(){
        setupSortCollection();
        int positionToScroll = findSortSelected();
        adapterOrdenamiento = new AdapterFiltro(sortTypes, null, AdapterFiltro.SORT, getContext());
        adapterOrdenamiento.setOnSortSelectedListener(this);
        rvOrdenamiento.setAdapter(adapterOrdenamiento);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvOrdenamiento.setLayoutManager(layoutManager);

        if(positionToScroll != -1) {
            // Brings the active row into view, 50 pixels from the top; nothing scrolls when no row
            // matched.
            layoutManager.scrollToPositionWithOffset(positionToScroll, 50);
        }

    }

    /**
     * Marks the row whose sort key equals the request's sort and clears the rest. Example: sort
     * PRICE_HIGH_LOW selects index 2 and returns 2; an unknown sort leaves lastPosition at -1.
     */
    private int findSortSelected() {
        int lastPosition = -1;
        for (int pos = 0; pos < sortTypes.size(); pos++) {
            ItemProperties sortType = sortTypes.get(pos);
            if(sortType.getSortType().equals(queryRequest.getSort()) && !sortType.isSelected()){
                sortType.setSelected(true);
                lastPosition = pos;
            }else{
                sortType.setSelected(false);
            }
        }
        // With no match, the first row (relevance) shows as selected, but -1 is still returned, so
        // no scroll happens.
        if(lastPosition == -1){
            sortTypes.get(0).setSelected(true);
        }
        return lastPosition;
    }


    private void setupOnClickListeners() {
        viewClose.setOnClickListener(v -> dismiss());
        // The sheet vibrates and closes even when no request is held; the listener then gets a
        // fresh request carrying only the query text, so filters and the chosen sort are dropped.
        btRefreshFilter.setOnClickListener(v -> {
            dismisssView();
            if(queryRequest == null) return;
            onSearchFilterSelectedListener.onSearchFilterSelected(new QueryRequest(queryRequest.getQuery()));
        });
    }

    private void dismisssView(){
        Utils.vibrateView(getContext());
        dismiss();
    }

    /**
     * The row order here is the position order that onSortSelected receives from the adapter.
     */
    private void setupSortCollection() {
        sortTypes = new ArrayList<>();
        sortTypes.add(new ItemProperties(QueryRequest.ACOMODO_ALFABETICO, "Relevancia", 1, false));
        sortTypes.add(new ItemProperties(QueryRequest.PRICE_LOW_HIGH, "Precio: Ascendente", 1, false));
        sortTypes.add(new ItemProperties(QueryRequest.PRICE_HIGH_LOW, "Precio: Descendente", 1, false));
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstance){
        // The sheet view exists only once the dialog is shown, so its behavior is adjusted in the
        // show listener; if the view is not found, the default behavior stays.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(savedInstance);
        bottomSheetDialog.setOnShowListener((DialogInterface dialog) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.zenvenor.appsorianasf.R.id.design_bottom_sheet);
            if (bottomSheet == null) return;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // A peek height equal to the full screen height, together with the expanded state,
            // makes the sheet open at full height instead of half open.
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return bottomSheetDialog;
    }

    /**
     * A tap on the value held by the first filter turns that filter off: the request is replaced
     * by a new QueryRequest with the same query text and sort instead of gaining a duplicate. Only the first filter is compared,
     * and any other tap appends a filter.
     */
    @Override
    public void onFilterSelected(SearchFilter filter) {
        if(queryRequest.getFilters().size() > 0 && queryRequest.getFilters().get(0).getFilterValue().equals(filter.getFilterValue())){
            QueryRequest cleared = new QueryRequest(queryRequest.getQuery());
            cleared.setSort(queryRequest.getSort());
            queryRequest = cleared;
        }else{
            queryRequest.addFilter(filter);
        }

        // The start is reset on every change, before the listener sees the request.
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();

        // The host is told about the chosen filter only when this fragment is attached to a
        // BottomNavigationActivity; any other host gets only the listener call.
        if(!(getContext() instanceof BottomNavigationActivity)) return;
        ((BottomNavigationActivity)getContext()).selectedFilter(filter, queryRequest.getQuery());
    }

    /**
     * Choosing the sort that is already active turns it off and goes back to ACOMODO_ALFABETICO.
     * Example: with sort PRICE_LOW_HIGH, tapping position 1 restores ACOMODO_ALFABETICO, while
     * tapping position 2 sets PRICE_HIGH_LOW.
     */
    @Override
    public void onSortSelected(int pos) {
        String sort = sortTypes.get(pos).getSortType();
        if(queryRequest.getSort().equals(sort)){
            queryRequest.setSort(QueryRequest.ACOMODO_ALFABETICO);
        }else {
            queryRequest.setSort(sort);
        }
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();

        if(!(getContext() instanceof BottomNavigationActivity)) return;
        ((BottomNavigationActivity)getContext()).selectedOrderFilter(sortTypes.get(pos), queryRequest.getQuery());
    }
}
