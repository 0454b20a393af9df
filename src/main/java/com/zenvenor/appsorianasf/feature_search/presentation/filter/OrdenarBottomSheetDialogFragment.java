/*
 * Shows a bottom sheet that lets the user change how a product query is ordered and which facet
 * filters it uses, then hands the changed QueryRequest back to the caller. The caller sets the
 * request, the responses and the listener through setters before the view is created, because
 * onCreateView reads them only once. Sort entries come from the buy-again response, the offers
 * structure, the query response, or a built-in list, and findSortSelected marks the one matching
 * the request. A sort or filter tap changes the shared QueryRequest, resets its start, passes it
 * to the listener, and dismisses with a vibration.
 */
package com.zenvenor.appsorianasf.feature_search.presentation.filter;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_buy_again.model.BuyAgainResponse;
import com.zenvenor.appsorianasf.feature_buy_again.model.SortingOption;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.SortingOptionsModel;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.EstructuraComercialOfertasResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.RefinementValue;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Both adapters call back into this fragment, so it implements both adapter listener interfaces.
 */
public class OrdenarBottomSheetDialogFragment extends BottomSheetDialogFragment implements
        AdapterSearchFilter.OnFilterSelectedListener,
        AdapterFiltro.OnSortSelectedListener {

    /**
     * Builds the sheet with its close listener; the no-arg constructor is for framework restore.
     */
    public static OrdenarBottomSheetDialogFragment newInstance(OnCloseDialogListener onCloseDialogListener) {
        return new OrdenarBottomSheetDialogFragment(onCloseDialogListener);
    }

    public RecyclerView rvOrdenamiento, rvFilters;
    /**
     * Only one of sortTypes and sortTypesOptions drives the sort list; findSortSelected and
     * onSortSelected check sortTypes first and use sortTypesOptions only when sortTypes is null.
     */
    private ArrayList<ItemProperties> sortTypes;
    private ArrayList<SortingOptionsModel> sortTypesOptions;
    private QueryResponse queryResponse;
    private BuyAgainResponse buyAgainResponse;
    private QueryRequest queryRequest;
    private EstructuraComercialOfertasResponse estructuraComercialOfertasResponse;
    private View viewClose;
    private LinearLayout areaOrdenarPor;
    public TextView textFiltro;
    private ImageView btRefreshFilter;
    private AdapterFiltro adapterOrdenamiento;
    private AdapterSearchFilter adapterSearchFilter;
    private OnSearchFilterSelectedListener onSearchFilterSelectedListener;
    private RelativeLayout showFilter;

    public void setQueryResponse(QueryResponse queryResponse) {
        this.queryResponse = queryResponse;
    }
    public  void setBuyAgainResponse(BuyAgainResponse buyAgainResponse) {
        this.buyAgainResponse = buyAgainResponse;
    }

    public void setQueryRequest(QueryRequest queryRequest) {
        this.queryRequest = queryRequest;
    }

    public void setEstructuraComercialOfertasResponse(EstructuraComercialOfertasResponse estructuraComercialOfertasResponse) {
        this.estructuraComercialOfertasResponse = estructuraComercialOfertasResponse;
    }

    public void setOnSearchFilterSelectedListener(OnSearchFilterSelectedListener onSearchFilterSelectedListener) {
        this.onSearchFilterSelectedListener = onSearchFilterSelectedListener;
    }

    /**
     * Stays null when the framework recreates the fragment through the no-arg constructor.
     */
    public OnCloseDialogListener onCloseDialogListener;

    public OrdenarBottomSheetDialogFragment() {
    }

    private OrdenarBottomSheetDialogFragment(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.search_filters_layout, container, false);
        // findViews must run first, because the listener and recycler setup read the view fields
        // it assigns.
        findViews(view);
        setupOnClickListeners();
        // Both lists are skipped without a request, since the selection matching in
        // findSortSelected and findFacetsSelected reads queryRequest without null checks.
        if (queryRequest != null){
            setupSortRecycler();
            setupFiltersRecycler();
        }
        // The filter adapter may still be built, but its list and container are hidden, so the
        // sheet shows only sorting.
        textFiltro.setText("Ordenar");
        rvFilters.setVisibility(View.GONE);
        showFilter.setVisibility(View.GONE);

        return view;
    }

    private void findViews(View viewRoot) {
        textFiltro = viewRoot.findViewById(R.id.textFiltro);
        rvFilters = viewRoot.findViewById(R.id.rvFilters);
        rvOrdenamiento = viewRoot.findViewById(R.id.rvOrdenamiento);
        areaOrdenarPor = viewRoot.findViewById(R.id.areaOrdenarPor);
        viewClose = viewRoot.findViewById(R.id.viewClose);
        btRefreshFilter = viewRoot.findViewById(R.id.btRefreshFilter);
        showFilter = viewRoot.findViewById(R.id.showFilter);

    }

    private void setupSortRecycler() {

        // In buy-again mode the sort entries come from that response and are matched by id rather
        // than by sort type.
        if(buyAgainResponse == null){
            setupSortCollection();
        }else{
            setupSortCollectionBuyAgain();
        }

        // Selection flags are set before the adapter is created, so the adapter shows the current
        // choice from the start.
        int pos = findSortSelected();

        adapterOrdenamiento = new AdapterFiltro(sortTypes, sortTypesOptions, AdapterFiltro.SORT, getContext());
        adapterOrdenamiento.setOnSortSelectedListener(this);
        rvOrdenamiento.setAdapter(adapterOrdenamiento);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvOrdenamiento.setLayoutManager(layoutManager);

        // The offset of 50 pixels keeps the selected entry in view and clear of the top edge.
        if (pos != -1)
            layoutManager.scrollToPositionWithOffset(pos, 50);
    }

    /**
     * Returns the index of the entry matching the request's current sort, flags it selected and
     * clears the others. Buy-again entries match on idSorting, other entries on sortType, and
     * sortTypesOptions entries on id against getSortingOption. With no match, -1 is returned.
     */
    private int findSortSelected() {
        int pos = -1;
        if (sortTypes != null) {
            for (int i = 0; i < sortTypes.size(); i++) {
                ItemProperties sortType = sortTypes.get(i);
                if(buyAgainResponse != null) {
                    // The alphabetical constant is rewritten to "0" in the request itself, so it
                    // can match the buy-again entry whose id is "0". Later requests then carry
                    // "0".
                    if(queryRequest.getSort().equals(QueryRequest.ACOMODO_ALFABETICO)){
                        queryRequest.setSort("0");
                    }

                    if (sortType.getIdSorting().equals(queryRequest.getSort())){
                        sortType.setSelected(true);
                        pos = i;
                    } else sortType.setSelected(false);

                } else {
                    if (sortType.getSortType().equals(queryRequest.getSort()) && !sortType.isSelected()) {
                        sortType.setSelected(true);
                        pos = i;
                    } else sortType.setSelected(false);

                }

            }
        } else {
            if (sortTypesOptions != null) {
                for (int i = 0; i < sortTypesOptions.size(); i++) {
                    SortingOptionsModel option = sortTypesOptions.get(i);
                    if (option.getId().equals(queryRequest.getSortingOption()) && !option.isSelected()) {
                        option.setSelected(true);
                        pos = i;
                    } else
                        option.setSelected(false);
                }
            }
        }

            // Nothing matched: mark the first option as selected
            if (pos == -1 && sortTypes != null){
                // Every builder either leaves a list null or fills it with at least one entry, so
                // index 0 exists here.
                sortTypes.get(0).setSelected(true);
                // Returning -1 skips the scroll even though the first entry now shows as selected.
                return pos;
            }
            if (pos == -1 && sortTypesOptions != null){
                sortTypesOptions.get(0).setSelected(true);
            }
        return pos;
    }

    /**
     * Does nothing when there is no response or it has no refinements. Otherwise it marks the
     * active facets, then builds the filter adapter with this fragment as its listener.
     */
    private void setupFiltersRecycler() {
        if (queryResponse == null) return;
        if (queryResponse.getRefinements() == null) return;
        if (queryResponse.getRefinements() != null || !queryResponse.getRefinements().isEmpty()){
            findFacetsSelected();
            adapterSearchFilter = new AdapterSearchFilter(queryResponse.getRefinements(), getContext(), this);
            rvFilters.setAdapter(adapterSearchFilter);
            rvFilters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Only refinements whose attribute id names a filter in the request are touched. All other
     * refinements keep whatever flags they already had.
     */
    private void findFacetsSelected() {
        if (!queryRequest.hasFilters()) return;
        if (queryResponse == null) return;
        for (Refinement refinement : queryResponse.getRefinements()) {
            SearchFilter filter = getSearchFilter(refinement.getAttributeId());
            if (filter == null)
                continue;
            selectRefinement(refinement, filter);
        }
    }

    /**
     * Linear search that returns the first filter whose name equals the attribute id, or null when
     * none does. A second filter with the same name is never seen.
     */
    private SearchFilter getSearchFilter(String refinementAttributeId) {
        for (SearchFilter searchFilter : queryRequest.getFilters()) {
            if (searchFilter.getFilterName().equals(refinementAttributeId))
                return searchFilter;
        }
        return null;
    }

    /**
     * Flags the value equal to the filter's value and clears all others. The refinement itself is
     * flagged when a value matches but is never cleared here.
     */
    private void selectRefinement(Refinement refinement, SearchFilter filter) {
        for (RefinementValue refinementValue : refinement.getValues()) {
            if (refinementValue.getValue().equals(filter.getFilterValue())) {
                refinementValue.setSelected(true);
                refinement.setSelected(true);
            } else
                refinementValue.setSelected(false);
        }
    }

    private void setupOnClickListeners() {
        // Closing this way sends nothing and does not vibrate.
        viewClose.setOnClickListener(v -> dismiss());
        btRefreshFilter.setOnClickListener(v -> {
            // The sheet closes before the null check, so it closes even when no request is sent.
            // The new request carries only the query text, dropping sort, filters and paging.
            dismisssView();
            if (queryRequest == null) return;
            String querySearch = queryRequest.getQuery();
            onSearchFilterSelectedListener.onSearchFilterSelected(new QueryRequest(querySearch));
        });
    }

    /**
     * Shared exit for the refresh, filter and sort paths: vibrate, then dismiss.
     */
    private void dismisssView(){
        Utils.vibrateView(getContext());
        this.dismiss();
    }

    /**
     * Options from the query response overwrite those from the offers structure because they are
     * built second. Each copy is flagged selected only when its id is "0". The built-in
     * three-entry list is used only when neither source has a non-null options list. A source with
     * a non-null but empty list leaves both lists null.
     */
    private void setupSortCollection(){
        if (estructuraComercialOfertasResponse != null &&
                estructuraComercialOfertasResponse.getSortingOptions() != null &&
                !estructuraComercialOfertasResponse.getSortingOptions().isEmpty()) {
            sortTypesOptions = new ArrayList<>();
            for (SortingOptionsModel so: estructuraComercialOfertasResponse.getSortingOptions()) {
                // New objects keep the selection flags set later off the response's own items.
                sortTypesOptions.add(new SortingOptionsModel(so.get_type(), so.getId(), so.getLabel(), Objects.equals(so.getId(), "0")));
            }
        }

        if (queryResponse != null &&
                queryResponse.getSortingOptions() != null &&
                !queryResponse.getSortingOptions().isEmpty()) {
            sortTypesOptions = new ArrayList<>();
            for (SortingOptionsModel so: queryResponse.getSortingOptions()) {
                sortTypesOptions.add(new SortingOptionsModel(so.get_type(), so.getId(), so.getLabel(), Objects.equals(so.getId(), "0")));
            }
        }

        if (estructuraComercialOfertasResponse == null || estructuraComercialOfertasResponse.getSortingOptions() == null) {
            if (queryResponse == null || queryResponse.getSortingOptions() == null){
                sortTypes = new ArrayList<>();
                sortTypes.add(new ItemProperties(QueryRequest.ACOMODO_ALFABETICO, "Relevancia", 1, false));
                sortTypes.add(new ItemProperties(QueryRequest.PRICE_LOW_HIGH, "Precio: Ascendente", 1, false));
                sortTypes.add(new ItemProperties(QueryRequest.PRICE_HIGH_LOW, "Precio: Descendente", 1, false));
            }
        }
    }

    private void setupSortCollectionBuyAgain(){
        // An existing non-empty list is kept, so its selection flags carry over when the view is
        // recreated.
        if (sortTypes != null && !sortTypes.isEmpty())
            return;
        if(buyAgainResponse.getSortingOptions() != null  && !buyAgainResponse.getSortingOptions().isEmpty()){
            sortTypes = new ArrayList<>();
            for(SortingOption sortingOption: buyAgainResponse.getSortingOptions()){
                sortTypes.add(new ItemProperties(sortingOption.getType(), sortingOption.getLabel(), 1, Objects.equals(sortingOption.getId(), "0"), sortingOption.getId()));
            }
        } else {
            sortTypes = new ArrayList<>();
            // All three built-in entries share one sort type and differ only by id "0", "1" and
            // "2", which is why buy-again matching compares idSorting.
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION, "Fecha de compra",1,true,"0"));
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION, "Orden alfabético",1,false,"1"));
            sortTypes.add(new ItemProperties(QueryRequest.PRODUCT_SEARCH_SORTING_OPTION, "Mayor compra",1,false,"2"));
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The behavior is adjusted once the sheet is shown, because its container view exists only
        // then.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.zenvenor.appsorianasf.R.id.design_bottom_sheet);

            if (bottomSheet == null) return;

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // A peek height equal to the full screen height, plus the expanded state, makes the
            // sheet open at full size instead of part way.
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public void onFilterSelected(SearchFilter searchFilter) {
        // Only the first existing filter is compared. With filters [X], choosing X replaces the
        // whole request with an empty one, clearing the query text, sort and filters. Choosing Y
        // gives [X, Y].
        if (queryRequest.getFilters().size() > 0) {
            if (queryRequest.getFilters().get(0).getFilterValue().equals(searchFilter.getFilterValue())) {
                queryRequest = new QueryRequest();
            } else {
                queryRequest.addFilter(searchFilter);
            }
        } else {
            queryRequest.addFilter(searchFilter);
        }

        // Paging restarts because the result set changed. The listener is called without a null
        // check, so it must be set beforehand.
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();
        // The activity is notified only when the context is the BottomNavigationActivity.
        if (!(getContext() instanceof BottomNavigationActivity)) return;

        ((BottomNavigationActivity)getContext()).selectedFilter(searchFilter, queryRequest.getQuery());
    }

    @Override
    public void onSortSelected(int pos) {
        if (sortTypes != null) {
            String sortType = sortTypes.get(pos).getSortType();
            // Tapping the active entry again resets the sort to the alphabetical constant.
            if (queryRequest.getSort().equals(sortType)) {
                queryRequest.setSort(QueryRequest.ACOMODO_ALFABETICO);
            } else {
                // In buy-again mode, with sort "0", tapping id "2" sets "2". Tapping it again
                // falls to the first entry's id, "0".
                if (buyAgainResponse != null){
                    if(queryRequest.getSort().equals(this.sortTypes.get(pos).getIdSorting()))
                        queryRequest.setSort(this.sortTypes.get(0).getIdSorting());
                    else
                        queryRequest.setSort(this.sortTypes.get(pos).getIdSorting());

                } else queryRequest.setSort(sortType);
            }
        } else {
            if (sortTypesOptions != null){
                String idSorting = sortTypesOptions.get(pos).getId();
                // The options list toggles through getSortingOption in the same way. In
                // non-buy-again mode, the tapped entry's flag is set only when its id is not null.
                if (queryRequest.getSortingOption().equals(idSorting)){
                    queryRequest.setSortingOption(QueryRequest.ACOMODO_ALFABETICO);
                } else {
                    if (buyAgainResponse != null){
                        if (queryRequest.getSortingOption().equals(this.sortTypesOptions.get(pos).getId()))
                            queryRequest.setSortingOption(this.sortTypesOptions.get(0).getId());
                        else
                            queryRequest.setSortingOption(this.sortTypesOptions.get(pos).getId());
                    } else if (idSorting != null){
                        queryRequest.setSortingOption(idSorting);
                        sortTypesOptions.get(pos).setSelected(true);
                    }
                }
            }
        }

        // Paging is reset before the request is sent, and the sheet closes after the listener has
        // it.
        queryRequest.resetStart();
        onSearchFilterSelectedListener.onSearchFilterSelected(queryRequest);
        dismisssView();
    }


    /**
     * Sort and filter taps pass the same changed request instance. Refresh passes a new one.
     */
    public interface OnSearchFilterSelectedListener {
        void onSearchFilterSelected(QueryRequest queryRequest);
    }
    public interface OnCloseDialogListener {
        void onCloseDialogListener(); }
}
