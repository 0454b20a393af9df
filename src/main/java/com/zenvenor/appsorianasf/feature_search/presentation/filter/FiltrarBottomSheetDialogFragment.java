/*
 * Shows a filter bottom sheet for either a search result or a buy-again result and reports each
 * changed QueryRequest to a listener. The caller sets the request and one of the two responses
 * before the view is created; onCreateView then builds a hidden sort list and a visible list of
 * refinements, first marking the values that match filters already in the request. Filter taps,
 * sort taps, the clear button and the reset button each replace or change the held request and
 * pass it to the listener before dismissing. When a BuyAgainResponse is set, sorting works by
 * option id instead of by sort key, and the sort area is hidden. onCreateDialog opens the sheet
 * fully expanded.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_buy_again.model.BuyAgainResponse;
import com.zenvenor.appsorianasf.feature_buy_again.model.SortingOption;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.RefinementValue;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties;

import java.util.ArrayList;
import java.util.Objects;

public class FiltrarBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements AdapterSearchFilter.OnFilterSelectedListener,
        AdapterFiltro.OnSortSelectedListener {

    public interface OnSearchFilterSelectedListener {
        void onSearchFilterSelected(QueryRequest queryRequest);
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    public OnCloseDialogListener onCloseDialogListener;
    /**
     * Read by every handler; taps change it in place, while the clear, reset and filter-toggle
     * paths swap in a new instance.
     */
    private QueryRequest queryRequest;

    private OnSearchFilterSelectedListener onSearchFilterSelectedListener;
    public MaterialButton btnLimpiarFiltro;
    public CardView  btnAplicarFiltro;
    public TextView textFiltro;

    /**
     * Must be called before onCreateView; it takes priority over the buy-again response when the
     * filter list is built.
     */
    public void setQueryResponse(QueryResponse response){
        this.queryResponse = response;
    }
    /**
     * Setting this switches sorting to option ids and turns on the buy-again refinement source; it
     * must also be set before the view is created.
     */
    public void setBuyAgainResponse(BuyAgainResponse buyAgainResponse){

        this.buyAgainResponse = buyAgainResponse;
    }

    public void setQueryRequest(QueryRequest request){
        this.queryRequest = request;
    }


    private QueryResponse queryResponse;
    private BuyAgainResponse buyAgainResponse;

    public void setOnSearchFilterSelectedListener(OnSearchFilterSelectedListener onSearchFilterSelectedListener) {
        this.onSearchFilterSelectedListener = onSearchFilterSelectedListener;
    }


    /**
     * The framework re-creates fragments through this constructor, so values passed to the setters
     * or to newInstance are gone after re-creation.
     */
    public FiltrarBottomSheetDialogFragment(){
    }

    private FiltrarBottomSheetDialogFragment(OnCloseDialogListener listener){
        onCloseDialogListener = listener;
    }

    public static FiltrarBottomSheetDialogFragment newInstance(OnCloseDialogListener listener){
        return new FiltrarBottomSheetDialogFragment(listener);
    }
    /**
     * The sort list is always hidden in onCreateView; it is still filled so that sortTypes exists
     * if a sort tap arrives.
     */
    public RecyclerView rvOrdenamiento, rvFilters;
    private LinearLayout areaOrdenarPor, linearNoContent;
    private View viewClose;
    private AdapterFiltro adapterOrdenamiento;
    private ArrayList<ItemProperties> sortTypes;
    private ImageView btRefreshFilter;
    private AdapterSearchFilter adapterSearchFilter;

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
        rvOrdenamiento.setVisibility(View.GONE);
        // Without a request, neither list is built and both stay empty.
        if(queryRequest != null){
            setupSortRecycler();
            setupFiltersRecycler();
        }

        textFiltro.setText("Filtros");

        // Replaces the request with one holding only the query text and the sort
        // "AcomodoAlfabetico", so every filter is dropped. It closes without the vibration used by
        // dismisssView.
        btnLimpiarFiltro.setOnClickListener(view -> {
            if(queryRequest == null) return;
            if(buyAgainResponse != null){
                queryRequest = new QueryRequest(queryRequest.getQuery());
                queryRequest.setSort("0");
            }
            queryRequest = new QueryRequest(queryRequest.getQuery());
            queryRequest.setSort("AcomodoAlfabetico");
            onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
            dismiss();
        });

        return viewSheet;
    }

    private void findViews(View viewSheet) {
        textFiltro = viewSheet.findViewById(R.id.textFiltro);
        btnAplicarFiltro = viewSheet.findViewById(R.id.btnAplicarFiltro);
        btnLimpiarFiltro = viewSheet.findViewById(R.id.btnLimpiarFiltro);
        rvFilters = viewSheet.findViewById(R.id.rvFilters);
        rvOrdenamiento = viewSheet.findViewById(R.id.rvOrdenamiento);
        areaOrdenarPor = viewSheet.findViewById(R.id.areaOrdenarPor);
        linearNoContent = viewSheet.findViewById(R.id.linearNoContent);

        viewClose = viewSheet.findViewById(R.id.viewClose);
        btRefreshFilter = viewSheet.findViewById(R.id.btRefreshFilter);
    }

    private void setupSortRecycler(){
        // Opción de ordenamiento
        if(buyAgainResponse == null){
            setupSortCollection();
        }else {
            setupSortCollectionBuyAgain();
        }

        // Runs after the collection is chosen because it indexes sortTypes and may rewrite the
        // request's sort.
        int positionToScroll = findSortSelected();
        adapterOrdenamiento = new AdapterFiltro(sortTypes, null, AdapterFiltro.SORT, getContext());
        adapterOrdenamiento.setOnSortSelectedListener(this);
        rvOrdenamiento.setAdapter(adapterOrdenamiento);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvOrdenamiento.setLayoutManager(layoutManager);

        if(positionToScroll != -1) {
            layoutManager.scrollToPositionWithOffset(positionToScroll, 50);
        }
    }

    /**
     * In buy-again mode, a row matches on its option id; otherwise it matches on its sort key. A
     * row that was created already selected fails the !isSelected() test and is cleared here. When
     * no row matches, index 0 is marked and -1 is returned, so nothing scrolls.
     */
    private int findSortSelected() {
        int lastPosition = -1;
        for (int pos = 0; pos < sortTypes.size(); pos++) {
            ItemProperties sortType = sortTypes.get(pos);

            if(buyAgainResponse !=  null){
                if (queryRequest.getSort().equals(QueryRequest.ACOMODO_ALFABETICO)) {
                    // Changes the held request itself, so the buy-again default sort "0" stands in
                    // for the search default from here on, including in onSortSelected.
                    queryRequest.setSort("0");
                }
                if(sortType.getIdSorting().equals(queryRequest.getSort()) && !sortType.isSelected()){
                    sortType.setSelected(true);
                    lastPosition = pos;
                }else{
                    sortType.setSelected(false);
                }
            }else {
                if(sortType.getSortType().equals(queryRequest.getSort()) && !sortType.isSelected()){
                    sortType.setSelected(true);
                    lastPosition = pos;
                }else{
                    sortType.setSelected(false);
                }
            }


        }
        if(lastPosition == -1){
            sortTypes.get(0).setSelected(true);
        }
        return lastPosition;
    }

    /**
     * The search response is checked first: null refinements show the empty view and stop, and a
     * non-empty list is shown and stops. A null search response, or one with an empty refinement
     * list, falls through to the buy-again response, which hides the empty view again if it has
     * refinements.
     */
    private void setupFiltersRecycler() {
        if(queryResponse != null){
            if(queryResponse.getRefinements() == null){
                linearNoContent.setVisibility(View.VISIBLE);
                return;
            }else if (queryResponse.getRefinements() != null && !queryResponse.getRefinements().isEmpty()){
                findFacetsSelected();
                adapterSearchFilter = new AdapterSearchFilter(queryResponse.getRefinements(), getContext(), this);
                rvFilters.setAdapter(adapterSearchFilter);
                rvFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                return;
            }
        }else{
            linearNoContent.setVisibility(View.VISIBLE);
        }

        if(buyAgainResponse != null) {
            if(buyAgainResponse.getRefinements() == null || buyAgainResponse.getRefinements().isEmpty()){
                linearNoContent.setVisibility(View.VISIBLE);
            }else {
                findFacetsSelected();
                adapterSearchFilter = new AdapterSearchFilter(buyAgainResponse.getRefinements(), getContext(), this);
                rvFilters.setAdapter(adapterSearchFilter);
                rvFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // For buy-again results only refinements are shown, so the sort area is hidden
                // along with the empty message.
                areaOrdenarPor.setVisibility(View.GONE);
                rvOrdenamiento.setVisibility(View.GONE);
                linearNoContent.setVisibility(View.GONE);
            }
        }else {
            linearNoContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the refinement values that match filters already in the request, before the adapter is
     * built, so the current choices show as selected. It does nothing when the request has no
     * filters.
     */
    private void findFacetsSelected(){
        if(queryRequest.hasFilters() != true) return;
        if(queryResponse != null) {
            for (Refinement refinement : queryResponse.getRefinements()) {
                SearchFilter filter = getSearchFilter(refinement.getAttributeId());
                if (filter != null) {
                    selectRefinement(refinement, filter);
                }
            }

        }
        if(buyAgainResponse != null){
            for (Refinement refinement : buyAgainResponse.getRefinements()){
                SearchFilter filter = getSearchFilter(refinement.getAttributeId());
                if(filter != null){
                    selectRefinement(refinement, filter);
                }
            }
        }
    }

    /**
     * Returns the first filter whose name equals the refinement's attribute id, or null; a second
     * filter on the same attribute is never looked at.
     */
    private SearchFilter getSearchFilter(String attributeId) {
        for (SearchFilter filter : queryRequest.getFilters()) {
            if(filter.getFilterName().equals(attributeId))
                return filter;
        }
        return null;
    }

    /**
     * Every value is set or cleared, but the refinement-level flag is only ever set here. Example:
     * a filter value "X" among values "X" and "Y" selects "X", clears "Y" and marks the
     * refinement.
     */
    private void selectRefinement(Refinement refinement, SearchFilter filter) {
        for (RefinementValue value : refinement.getValues()) {
            if(value.getValue().equals(filter.getFilterValue())){
                value.setSelected(true);
                refinement.setSelected(true);
            }else {
                value.setSelected(false);
            }
        }
    }

    private void setupOnClickListeners() {
        viewClose.setOnClickListener(v -> dismiss());
        // Vibrates and closes even without a request; the listener then gets a fresh request with
        // only the query text, dropping filters and any sort set here.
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

    private void setupSortCollection() {
        sortTypes = new ArrayList<>();
        sortTypes.add(new ItemProperties(QueryRequest.ACOMODO_ALFABETICO, "Relevancia", 1, false));
        sortTypes.add(new ItemProperties(QueryRequest.PRICE_LOW_HIGH, "Precio: Ascendente", 1, false));
        sortTypes.add(new ItemProperties(QueryRequest.PRICE_HIGH_LOW, "Precio: Descendente", 1, false));
    }

    /**
     * A list that was already built is kept, so a re-created view reuses its rows and selection
     * flags.
     */
    private void setupSortCollectionBuyAgain() {
        if(sortTypes != null && !sortTypes.isEmpty()){
            return;
        }

        // When the response offers no sorting options, three fixed rows with ids "0", "1" and "2"
        // are used, and "0" starts selected.
        if(buyAgainResponse.getSortingOptions() == null || buyAgainResponse.getSortingOptions().isEmpty()){
            sortTypes = new ArrayList<>();
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION,"Fecha de compra", 1, true, "0"));
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION, "Orden alfabético", 1, false, "1"));
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION,"Mayor compra", 1, false, "2"));
        }else {
            sortTypes = new ArrayList<>();

            for(SortingOption option : buyAgainResponse.getSortingOptions()){
                // Each option row keeps its type as the sort key and its id as the sort id, and
                // the option with id "0" starts selected.
                sortTypes.add(new ItemProperties(option.getType(), option.getLabel(), 1, Objects.equals(option.getId(), "0"), option.getId()));
            }

        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstance){
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)super.onCreateDialog(savedInstance);
        // The sheet view exists only once the dialog is shown; peek height equal to the screen
        // height plus the expanded state open it at full height.
        bottomSheetDialog.setOnShowListener((DialogInterface dialog) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.zenvenor.appsorianasf.R.id.design_bottom_sheet);
            if (bottomSheet == null) return;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return bottomSheetDialog;
    }

    @Override
    public void onFilterSelected(SearchFilter filter) {

        // Tapping the value of the first filter clears all filters. Buy-again mode keeps the
        // current sort id, while search mode takes whatever sort a new QueryRequest starts with.
        // Any other tap adds the filter.
        if(queryRequest.getFilters().size() > 0 && queryRequest.getFilters().get(0).getFilterValue().equals(filter.getFilterValue())){
            if(buyAgainResponse != null){
                String ordenar = queryRequest.getSort();
                queryRequest = new QueryRequest(queryRequest.getQuery());
                queryRequest.setSort(ordenar);
            }else{
                queryRequest = new QueryRequest(queryRequest.getQuery());
            }
        }else{
            queryRequest.addFilter(filter);
        }
        // The start is reset before the listener receives the changed request.
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();

        // Only a BottomNavigationActivity host is told which filter was picked.
        if(!(getContext() instanceof BottomNavigationActivity)) return;
        ((BottomNavigationActivity)getContext()).selectedFilter(filter, queryRequest.getQuery());
    }

    /**
     * If the request's sort equals the row's sort key, it goes back to ACOMODO_ALFABETICO.
     * Otherwise, buy-again mode sets the row's id and search mode sets its key. Example: in
     * buy-again mode with sort "1", tapping the row with id "2" sets "2".
     */
    @Override
    public void onSortSelected(int pos) {
        String sort = sortTypes.get(pos).getSortType();


        if(queryRequest.getSort().equals(sort)){
            queryRequest.setSort(QueryRequest.ACOMODO_ALFABETICO);
        }else {
            if(buyAgainResponse != null){
                // Tapping the buy-again option that is already active returns early: no listener
                // call, no vibration and no dismissal.
                if(queryRequest.getSort().equals(sortTypes.get(pos).getIdSorting())){
                    return;
                }
                queryRequest.setSort(sortTypes.get(pos).getIdSorting());
            }else {
                queryRequest.setSort(sort);
            }
        }
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();

        // Only a BottomNavigationActivity host is told which sort row was picked, together with
        // the query text.
        if(!(getContext() instanceof BottomNavigationActivity)) return;
        ((BottomNavigationActivity)getContext()).selectedOrderFilter(sortTypes.get(pos), queryRequest.getQuery());
    }
}
