/*
 * Renders a home screen as a vertical list of sections, each described by a DynamicHomeModelItem
 * whose content-id string picks a layout holding a nested RecyclerView or a set of controls.
 * getItemViewType and onBindViewHolder switch on the same strings, so onCreateViewHolder builds
 * the matching holder and a bind method casts it and hands that section's content to the holder's
 * setup method. The outer RecyclerView and its Context are captured in onCreateViewHolder and
 * later read by onViewRecycled, updateList, addItemByPagination and chip inflation. Sections
 * arrive in pages of up to three through addItemByPagination, and story rows are fetched remotely
 * and merged with a persisted seen-state before display. Navigation goes through navigateTo, which
 * the Local "showProductImgs" flag can suppress.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterTresEnUno;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterTresEnUnoImages;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiStoriesHomeService;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModelItem;
import com.zenvenor.appsorianasf.feature_home.domain.model.Stories;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_home.presentation.extensions.DepartamentosExtension;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.OffersAisleItem;
import com.zenvenor.appsorianasf.feature_ofertas.presentation.adapters.AdapterCategoriaOfertasFolletosRecycler;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewHomeFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is held by reference, so updateList and
     * addItemByPagination change the caller's list object in place.
     */
    public List<DynamicHomeModelItem> dynamicHomeModelItems = new DynamicHomeModel();
    /**
     * Each holds the content of the section bound most recently; every bind of that kind
     * overwrites it.
     */
    private List<Banners> banners, miniBannersList, pillButtonList;
    private BottomNavigationActivity activity;
    private NuevoInicioFragment.OnNavigateTo onNavigateTo;
    /**
     * Set only by the merge branch in bindStoriesButtons, and reused by the empty-fetch branch
     * there, so it can carry a merged list from an earlier response.
     */
    private ArrayList<Stories> stories;
    /**
     * The fetched stories, replaced by the stored seen-state when that is non-empty; this is what
     * the stories row finally shows.
     */
    private StoriesModelItem storiesList;
    private ArrayList<CatalogCategory> listaSubcategorias;
    private ArrayList<OffersAisleItem> offersAisleItems = new ArrayList<>();
    /**
     * The nested adapters created most recently; adapterStories is the one the two reordering
     * methods refresh, and it stays null until a stories row has been set up.
     */
    private AdapterBanners adapter;
    private AdapterMiniBanners adapterMiniBanners;
    private AdapterStories adapterStories;
    private AdapterPillbutton adapterPillbutton;
    private AdapterCategoriaRecycler adapterCategoriaRecycler;
    private AdapterCategoriaOfertasFolletosRecycler adapterOfertasRecycler;

    private DepartamentosExtension departamentosExtension;
    View view;
    /**
     * Set to true by addItemByPagination and never reset, so once a flag mismatch is seen the
     * end-of-list test there compares against the local size minus one for the rest of the
     * adapter's life.
     */
    private boolean hasCDNorTSProducts = false;
    private Context context;
    private NuevoInicioFragment.OnStillPagingListener onStillPagingListener;
    /**
     * Captured in onCreateViewHolder; null until the first holder is created, which is why
     * updateList and addItemByPagination test it before notifying.
     */
    private RecyclerView parent;
    private ApiStoriesHomeService storiesHomeService;
    private Gson gson;
    /**
     * Seen-state read from the "historiaVista" key; storiesListLocalHome below is the just-fetched
     * list read back from the "storiesModelItem" key.
     */
    private StoriesModelItem storiesListLocal;
    private StoriesModelItem storiesListLocalHome;

    /**
     * The activity's Application must be a ZenvenorApplication, since the stories service is taken
     * from it by cast; the item list is kept by reference, not copied.
     */
    public NewHomeFragmentAdapter(List<DynamicHomeModelItem> dynamicHomeModelItems,
                                  BottomNavigationActivity activity,
                                  NuevoInicioFragment.OnNavigateTo onNavigateTo,
                                  NuevoInicioFragment.OnStillPagingListener onStillPagingListener) {
        this.onStillPagingListener = onStillPagingListener;
        this.onNavigateTo = onNavigateTo;
        this.activity = activity;
        this.dynamicHomeModelItems = dynamicHomeModelItems;
        storiesHomeService = ((ZenvenorApplication) activity.getApplication()).getStoriesHomeService();
        gson = new GsonBuilder().create();
    }

    /**
     * Maps the item's content-id to 0..7, with any unknown id falling to 7, the category layout; a
     * null id throws through requireNonNull. These numbers must match the cases of
     * onCreateViewHolder, and the strings must match onBindViewHolder: "Stories" gives 5, which
     * inflates VHolderStoriesButtons, the class bindStoriesButtons casts to.
     */
    @Override
    public int getItemViewType(int position) {
        switch (Objects.requireNonNull(dynamicHomeModelItems.get(position).getIdContenido())) {
            case "SquareBanners":
                return 0;
            case "MiniBanners":
                return 1;
            case "PillButtons":
                return 2;
            case "Departamentos":
                return 3;
            case "OfertCarousel":
                return 4;
            case "Stories":
                return 5;
            case "Carousel3in1":
                return 6;
            default:
                return 7;
        }
    }

    /**
     * Empties the outer list's shared recycled-view pool each time any holder is recycled,
     * discarding holders pooled earlier, so later positions mostly inflate fresh holders instead
     * of reusing one set up for another section.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        parent.getRecycledViewPool().clear();
        super.onViewRecycled(holder);
    }

    /**
     * Besides returning a holder, this stores the Context and the parent as fields; the cast to
     * RecyclerView holds because a RecyclerView.Adapter is only asked for holders by a
     * RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.parent = (RecyclerView) parent;

        // The shared view field is overwritten on every call; only the returned holder keeps a
        // reference to its own row.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.list_dynamic_banner, parent, false);
                return new VHolderBanners(view);
            case 1:
                view = inflater.inflate(R.layout.list_mini_banner, parent, false);
                return new VHolderMiniBanners(view);
            case 2:
                view = inflater.inflate(R.layout.list_pill_buttons, parent, false);
                return new VHolderPillButtons(view);
            case 3:
                view = inflater.inflate(R.layout.list_categorias_home, parent, false);
                return new VHolderDepartamentos(view);
            case 4:
                view = inflater.inflate(R.layout.list_categorias_ofertas, parent, false);
                return new VHolderOfertas
                        (view);
            case 5:
                view = inflater.inflate(R.layout.list_stories_buttons, parent, false);
                return new VHolderStoriesButtons(view);
            case 6:
                view = inflater.inflate(R.layout.item_tres_en_uno, parent, false);
                return new VHolderTresEnUno(view);
            default:
                view = inflater.inflate(R.layout.list_subcategoria, parent, false);
                return new VHolderCategories(view);
        }
    }

    /**
     * Dispatches on the content-id string again rather than the view type, so the strings here
     * must stay identical to getItemViewType or the cast inside a bind method fails with
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (Objects.requireNonNull(dynamicHomeModelItems.get(position).getIdContenido())) {
            case "SquareBanners":
                bindBanners(holder, position);
                break;
            case "MiniBanners":
                bindMiniBanners(holder, position);
                break;
            case "PillButtons":
                bindPillButtons(holder, position);
                break;
            case "Departamentos":
                bindDepartamentos(holder, position);
                break;
            case "OfertCarousel":
                bindOfertas(holder, position);
                break;
            case "Stories":
                bindStoriesButtons(holder, position);
                break;
            case "Carousel3in1":
                bingTresEnUno(holder, position);
                break;
            default:
                bindCategories(holder, position);
                break;
        }
    }

    /**
     * The item's content must be non-null, but the banner list inside it may be null; the holder
     * turns a null list into an empty one.
     */
    private void bindBanners(RecyclerView.ViewHolder holder, int position) {
        banners = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getSquareBanners();
        VHolderBanners vh = (VHolderBanners) holder;
        vh.setupRecyclerViewBanners(banners);
    }

    /**
     * The mini-banner list goes to the holder as is, null included.
     */
    private void bindMiniBanners(RecyclerView.ViewHolder holder, int position) {
        miniBannersList = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getMiniBanners();
        VHolderMiniBanners vh = (VHolderMiniBanners) holder;
        vh.setupRecyclerViewMiniBanners(miniBannersList);
    }

    private void bindPillButtons(RecyclerView.ViewHolder holder, int position) {
        pillButtonList = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getPillButtons();
        VHolderPillButtons vh = (VHolderPillButtons) holder;
        vh.setupRecyclerViewPillButtons(pillButtonList);
    }

    /**
     * Only when the section item carries no content is the stories request made; the row is then
     * filled asynchronously in onSuccess, and with content present nothing is set up on this
     * holder. The service is looked up again here from the application, the same lookup the
     * constructor does.
     */
    private void bindStoriesButtons(RecyclerView.ViewHolder holder, int position) {
        storiesHomeService = ((ZenvenorApplication) activity.getApplication()).getStoriesHomeService();
        VHolderStoriesButtons vh = (VHolderStoriesButtons) holder;

        if (dynamicHomeModelItems.get(position).getContenido() == null) {
            storiesHomeService.getStoriesHome(new OnGetResponseListener<DynamicHomeModel>() {
                @Override
                public void onSuccess(DynamicHomeModel response) {
                    // Takes the stories of the first item of the response; an empty response or a
                    // null content throws inside onSuccess.
                    storiesList = Objects.requireNonNull(response.get(0).getContenido()).getStories();
                    Gson gsonB = new GsonBuilder().create();

                    // Saving and reading back gives storiesListLocalHome deserialized copies, so
                    // the setVisto calls below change those copies and not the objects inside
                    // storiesList.
                    Local.save("storiesModelItem", gsonB.toJson(storiesList));
                    // The previously persisted seen-state; the null checks below cover the case
                    // where this deserializes to null.
                    storiesListLocal = new GsonBuilder().create().fromJson(Local.get("historiaVista"), StoriesModelItem.class);
                    storiesListLocalHome = new GsonBuilder().create().fromJson(Local.get("storiesModelItem"), StoriesModelItem.class);

                    // The fetched stories list must be non-null; an empty one takes the else
                    // branch, which rebuilds storiesList around the stories field.
                    if (Objects.requireNonNull(storiesListLocalHome.getStories()).size() > 0) {
                        if (storiesListLocal != null) {
                            // The merge runs only when the stored component id differs from the
                            // fetched one; with equal ids the stored order and flags are kept
                            // untouched and later shown if non-empty.
                            if (!Objects.equals(storiesListLocalHome.getIdComponent(), storiesListLocal.getIdComponent())) {
                                List<Stories> remoteStories = storiesListLocalHome.getStories();
                                List<Stories> localStories = storiesListLocal.getStories();

                                List<Stories> newStoriesNoVisto = new ArrayList<>();
                                List<Stories> newStoriesYaVisto = new ArrayList<>();

                                // Each fetched story is matched to a stored one by uniqueId; below
                                // API N the lookup always yields null, so every story keeps the
                                // seen flag the server sent.
                                for (Stories remote : remoteStories) {
                                    Stories local = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? localStories.stream()
                                            .filter(s -> s.getUniqueId().equals(remote.getUniqueId()))
                                            .findFirst()
                                            .orElse(null) : null;

                                    if (local != null) {
                                        // A story stays seen only when its stored hashId equals
                                        // the fetched one and the stored flag is TRUE; stored {A,
                                        // hash 1, seen} against fetched {A, hash 2} comes out
                                        // unseen and moves to the front.
                                        if (Objects.equals(local.getHashId(), remote.getHashId()) && Boolean.TRUE.equals(local.getVisto())) {
                                            remote.setVisto(true);
                                        } else {
                                            remote.setVisto(false);
                                        }
                                    }

                                    // A null seen flag counts as unseen, so such stories go to the
                                    // front group.
                                    if (Boolean.TRUE.equals(remote.getVisto())) {
                                        newStoriesYaVisto.add(remote);
                                    } else {
                                        newStoriesNoVisto.add(remote);
                                    }
                                }

                                // Unseen stories first, seen ones at the end
                                ArrayList<Stories> orderedStories = new ArrayList<>(newStoriesNoVisto);
                                orderedStories.addAll(newStoriesYaVisto);
                                // Both groups keep their fetched order: fetched A unseen, B seen,
                                // C unseen becomes A, C, B under the fetched component id, which
                                // makes the next response with the same id skip the merge.
                                StoriesModelItem updatedLocalStories = new StoriesModelItem(storiesListLocalHome.getIdComponent(), orderedStories);
                                storiesListLocal = updatedLocalStories;

                                stories = storiesListLocal.getStories();
                                // Persisted and then read back, so storiesListLocal ends as a
                                // fresh copy of what is stored, while the stories field keeps the
                                // list built here.
                                Local.save("historiaVista", gsonB.toJson(storiesListLocal));
                                storiesListLocal = new GsonBuilder().create().fromJson(Local.get("historiaVista"), StoriesModelItem.class);
                            }
                        }
                    } else {
                        // Reached only when the fetched list is empty; the stories field then
                        // holds the merged list from an earlier response or null.
                        storiesList = new StoriesModelItem(storiesList.getIdComponent(), stories);
                    }

                    if (storiesListLocal != null) {
                        // The stored seen-state wins whenever its list is non-empty, so even an
                        // unmerged stored list with an equal component id replaces the fetched
                        // one.
                        storiesList = Objects.requireNonNull(storiesListLocal.getStories()).isEmpty() ? storiesList : storiesListLocal;
                    }

                    vh.setupRecyclerViewStoriesButtons(storiesList);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Moves a story to reflect its seen flag. When flagged seen, the current last element is
     * removed, whichever story it is, and the story is appended: [A, B, C] with seen X gives [A,
     * B, X]. Otherwise the first element equal to the story is removed and the story is put first:
     * [A, B, C] with unseen C gives [C, A, B]. An empty list makes the seen branch throw
     * IndexOutOfBoundsException.
     */
    public void desplazarDerechaStorie(StoriesModelItem currentStories, Stories nuevaStorie) {
        if (Boolean.TRUE.equals(nuevaStorie.getVisto())) {
            currentStories.getStories().remove(currentStories.getStories().size() - 1);
            currentStories.getStories().add(currentStories.getStories().size(), nuevaStorie);
        } else {
            currentStories.getStories().remove(nuevaStorie);
            currentStories.getStories().add(0, nuevaStorie);
        }

        // adapterStories is null until a stories row has been set up, in which case only the list
        // changes.
        if (adapterStories != null) adapterStories.notifyDataSetChanged();
    }

    /**
     * Moves the story at the given index to the end: [A, B, C] with position 0 gives [B, C, A]; an
     * index outside the list throws.
     */
    public void desplazarDerecha(StoriesModelItem currentStories, int position) {
        Stories originalStorie = currentStories.getStories().get(position);

        currentStories.getStories().remove(position);
        currentStories.getStories().add(currentStories.getStories().size(), originalStorie);

        if (adapterStories != null) adapterStories.notifyDataSetChanged();
    }

    /**
     * Position is not read; every bind builds a new DepartamentosExtension from the holder's
     * views.
     */
    private void bindDepartamentos(RecyclerView.ViewHolder holder, int position) {
        VHolderDepartamentos vh = (VHolderDepartamentos) holder;
        vh.setupUi();
    }

    /**
     * Used for every content-id without its own case; the outer position goes to the holder so an
     * article tap can report which section it came from.
     */
    private void bindCategories(RecyclerView.ViewHolder holder, int position) {
        listaSubcategorias = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getProductos();
        VHolderCategories vh = (VHolderCategories) holder;
        vh.setupRecyclerViewCategorias(listaSubcategorias, position);
    }

    /**
     * Reads the same product list as bindCategories but hands it to the three-in-one holder.
     */
    private void bingTresEnUno(RecyclerView.ViewHolder holder, int position) {
        listaSubcategorias = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getProductos();
        VHolderTresEnUno vh = (VHolderTresEnUno) holder;
        vh.setupRecyclerViewTresEnUno(listaSubcategorias, position);
    }

    /**
     * Only the offers aisle items of the first product are shown; an empty product list throws
     * IndexOutOfBoundsException.
     */
    private void bindOfertas(RecyclerView.ViewHolder holder, int position) {
        offersAisleItems = Objects.requireNonNull(dynamicHomeModelItems.get(position).getContenido()).getProductos().get(0).getOffersAisleItems();
        VHolderOfertas vh = (VHolderOfertas) holder;
        vh.setupRecyclerOfertas(offersAisleItems);
    }

    /**
     * Skips the change notification while no holder has been created yet (parent is null) or while
     * a layout pass is running, because notifying during layout is rejected by RecyclerView.
     */
    public void updateList(List<DynamicHomeModelItem> dynamicHomeModel) {
        // Clear runs before addAll, so passing the adapter's own list object would leave it empty.
        dynamicHomeModelItems.clear();
        dynamicHomeModelItems.addAll(dynamicHomeModel);
        if (parent != null) {
            if (!parent.isComputingLayout()) {
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends up to three sections from the full server list, starting at the server index equal
     * to the current local size. Example without a flag mismatch: local 5, server 12 appends
     * server 5, 6 and 7, giving 8; the next call gives 11; the next adds server 11 and stops at
     * 12; only the call after that finds the read index at the end, stores "stillPagging" false
     * and tells the listener to stop.
     */
    public void addItemByPagination(DynamicHomeModel dynamicHomeModelItemsAux) {
        int startIdx = dynamicHomeModelItems.size();
        int maxIndexOFList = dynamicHomeModelItems.size();
        int itemAdded = 1;
        if (hasCDNorTSProducts(dynamicHomeModelItemsAux)) {
            hasCDNorTSProducts = true;
            // On a mismatch the read index backs up one, so server item n-1 is appended although
            // the local list already has n items: local 5, server 12 appends server 4, 5 and 6,
            // giving 8.
            maxIndexOFList -= 1;
        }
        while (itemAdded < 4) {
            if (maxIndexOFList == dynamicHomeModelItemsAux.size()) {
                Local.save("stillPagging", false);
                if (onStillPagingListener != null) onStillPagingListener.stopPaging();
                break;
            }
            dynamicHomeModelItems.add(dynamicHomeModelItemsAux.get(maxIndexOFList));
            if (hasCDNorTSProducts) {
                // With the sticky flag set, the local list runs one longer than the server index
                // consumed, so the end test subtracts one.
                if ((dynamicHomeModelItems.size() - 1) == dynamicHomeModelItemsAux.size()) break;
            } else {
                if ((dynamicHomeModelItems.size()) == dynamicHomeModelItemsAux.size()) break;
            }
            maxIndexOFList++;
            itemAdded++;
        }
        // Notifies only while "stillPagging" is true and the parent exists and is not in a layout
        // pass; when skipped, the added sections stay in the list without a notification.
        if (Local.getBool("stillPagging")) {
            if (parent != null) {
                if (!parent.isComputingLayout()) {
                    this.notifyItemRangeInserted(startIdx, dynamicHomeModelItems.size() - startIdx);
                }
            }
        }
    }


    /**
     * Finds any local section whose TDC/CDN flag is set and compares it with the server section at
     * the same index; true means the two lists disagree there. Below API N, or when no local
     * section has the flag, the answer is false. An exception from the search is caught and leaves
     * the item null, so it also gives false; a server list shorter than that index throws on get.
     */
    private boolean hasCDNorTSProducts(DynamicHomeModel dynamicHomeModelItemsAux) {
        DynamicHomeModelItem itemWithTDCorCDN = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                itemWithTDCorCDN = dynamicHomeModelItems.stream()
                        .filter(DynamicHomeModelItem::getHasTdcCdn)
                        .findAny()
                        .orElse(null);
            } catch (Exception exception) {
                exception.getSuppressed();
            }
        }
        if (Objects.nonNull(itemWithTDCorCDN)) {
            // indexOf returns the first local element equal to the found one, and that index is
            // used for both lists.
            int indexTSorCDN = dynamicHomeModelItems.indexOf(itemWithTDCorCDN);
            boolean serverListTSorCDN = dynamicHomeModelItemsAux.get(indexTSorCDN).getHasTdcCdn();
            boolean localListTSorCDN = dynamicHomeModelItems.get(indexTSorCDN).getHasTdcCdn();
            if (serverListTSorCDN != localListTSorCDN) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return dynamicHomeModelItems.size();
    }

    /**
     * Holder for the square-banner row, a one-row horizontal grid whose banner views are reported
     * to the activity as they come into view.
     */
    public class VHolderBanners extends RecyclerView.ViewHolder {
        RecyclerView recyclerSquareBanner;
        View root;

        public VHolderBanners(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerSquareBanner = itemView.findViewById(R.id.recyclerSquareBanner);
            root = rowView;
        }

        private void setupRecyclerViewBanners(List<Banners> banners) {
            this.recyclerSquareBanner.setNestedScrollingEnabled(true);
            this.recyclerSquareBanner.setHasFixedSize(true);
            this.recyclerSquareBanner.setItemViewCacheSize(100);
            this.recyclerSquareBanner.setDrawingCacheEnabled(true);
            this.recyclerSquareBanner.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // A one-row horizontal GridLayoutManager is still a LinearLayoutManager, which is what
            // the idle-scroll cast below relies on.
            GridLayoutManager grid = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerSquareBanner.setLayoutManager(grid);
            // A null or empty list is swapped for a new empty list, and the view reporting and
            // paging below are then skipped.
            adapter = new AdapterBanners(banners == null || banners.isEmpty() ? new ArrayList<>() : banners, activity);
            recyclerSquareBanner.setAdapter(adapter);

            if (banners != null && !banners.isEmpty()) {
                // The first banner is reported as viewed at setup; later reports follow scrolling.
                activity.viewBanner(banners.get(0));
                recyclerSquareBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerSquareBanner.getLayoutManager();
                            // Yields -1 when no banner is fully visible, which the check below
                            // skips, so partial views are not reported.
                            int listPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            if (listPosition >= 0)
                                activity.viewBanner(banners.get(listPosition));
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Reached the right end: load the next page of banners
                        if (!recyclerSquareBanner.canScrollHorizontally(1)) {
                            recyclerSquareBanner.post(() -> ((AdapterBanners) Objects.requireNonNull(recyclerSquareBanner.getAdapter())).addPaggingItems());
                            // Removing itself makes the page load fire once per setup; posting
                            // defers the adapter change until after the current scroll callback.
                            recyclerSquareBanner.removeOnScrollListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for the mini-banner row: a one-row horizontal grid that reports the first fully
     * visible mini-banner each time scrolling stops, with no paging.
     */
    public class VHolderMiniBanners extends RecyclerView.ViewHolder {
        RecyclerView recyclerMiniBanner;
        View root;

        public VHolderMiniBanners(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerMiniBanner = itemView.findViewById(R.id.recyclerMiniBanner);
            root = rowView;
        }

        private void setupRecyclerViewMiniBanners(List<Banners> banners) {
            this.recyclerMiniBanner.setNestedScrollingEnabled(true);
            this.recyclerMiniBanner.setHasFixedSize(true);
            this.recyclerMiniBanner.setItemViewCacheSize(100);
            this.recyclerMiniBanner.setDrawingCacheEnabled(true);
            this.recyclerMiniBanner.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager grid = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerMiniBanner.setLayoutManager(grid);
            // The list goes to the adapter even when null; the viewed-reporting below is set up
            // only for a non-empty list.
            adapterMiniBanners = new AdapterMiniBanners(banners, activity);
            recyclerMiniBanner.setAdapter(adapterMiniBanners);

            if (banners != null && !banners.isEmpty()) {
                activity.viewMiniBanner(banners.get(0));

                recyclerMiniBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerMiniBanner.getLayoutManager();
                            int listPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                            if (listPosition >= 0)
                                activity.viewMiniBanner(banners.get(listPosition));
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for the pill-button row, which pages more buttons in when the row reaches its right
     * end.
     */
    public class VHolderPillButtons extends RecyclerView.ViewHolder {
        RecyclerView recyclerPillButtons;
        View root;

        public VHolderPillButtons(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerPillButtons = itemView.findViewById(R.id.recyclerPillButtons);
            root = rowView;
        }

        private void setupRecyclerViewPillButtons(List<Banners> banners) {
            this.recyclerPillButtons.setNestedScrollingEnabled(true);
            this.recyclerPillButtons.setHasFixedSize(true);
            this.recyclerPillButtons.setItemViewCacheSize(100);
            this.recyclerPillButtons.setDrawingCacheEnabled(true);
            this.recyclerPillButtons.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager grid = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerPillButtons.setLayoutManager(grid);
            adapterPillbutton = new AdapterPillbutton(banners, activity);
            recyclerPillButtons.setAdapter(adapterPillbutton);
            // Added whatever the list size, so as with the square banners a row that cannot scroll
            // right triggers addPaggingItems once after its first layout.
            recyclerPillButtons.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reached the right end: load the next page of pill buttons
                    if (!recyclerPillButtons.canScrollHorizontally(1)) {
                        recyclerPillButtons.post(() -> Objects.requireNonNull((AdapterPillbutton) recyclerPillButtons.getAdapter()).addPaggingItems());
                        recyclerPillButtons.removeOnScrollListener(this);
                    }
                }
            });
        }
    }

    /**
     * Holder for the stories row; each setup creates a new AdapterStories and stores it in the
     * adapter field that the two reordering methods refresh.
     */
    public class VHolderStoriesButtons extends RecyclerView.ViewHolder {
        RecyclerView recyclerStoriesButtons;
        View root;

        public VHolderStoriesButtons(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerStoriesButtons = itemView.findViewById(R.id.recyclerStoriesButtons);
            root = rowView;
        }

        private void setupRecyclerViewStoriesButtons(StoriesModelItem stories) {
            this.recyclerStoriesButtons.setNestedScrollingEnabled(true);
            this.recyclerStoriesButtons.setHasFixedSize(true);
            this.recyclerStoriesButtons.setItemViewCacheSize(100);
            this.recyclerStoriesButtons.setDrawingCacheEnabled(true);
            this.recyclerStoriesButtons.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager grid = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerStoriesButtons.setLayoutManager(grid);
            // onNavigateTo is handed to the stories adapter, so taps on a story navigate through
            // the fragment's callback.
            adapterStories = new AdapterStories(stories, activity, onNavigateTo);
            recyclerStoriesButtons.setAdapter(adapterStories);
            adapterStories.notifyDataSetChanged();
        }
    }

    /**
     * Holder for the departments section; its views are handed to a DepartamentosExtension, which
     * fills the two lists and reports taps back here.
     */
    public class VHolderDepartamentos extends RecyclerView.ViewHolder {
        RecyclerView recyclerDepartamentos;

        RecyclerView recyclerCategoriasBottom;

        TextView btnVerMas;
        View root;

        public VHolderDepartamentos(View rowView) {
            super(rowView);
            itemView.setTag(this);
            btnVerMas = itemView.findViewById(R.id.btnVerMas);
            recyclerDepartamentos = itemView.findViewById(R.id.recyclerDepartamentos);
            recyclerCategoriasBottom = itemView.findViewById(R.id.recyclerCategoriasBottom);
            root = rowView;
        }

        private void setupUi() {
            // A new extension replaces the field on every bind, so only the departments row bound
            // last is reachable through it.
            departamentosExtension = new DepartamentosExtension(root, activity, null, recyclerDepartamentos, recyclerCategoriasBottom, btnVerMas);
            departamentosExtension.setOnCategoriaClickListener(category -> {
                // The category is saved and navigation attempted before the activity is told of
                // the selection, so the activity call runs even when navigation is suppressed.
                toGrandParentCategoriesFragment(category);
                activity.selectedDepartamentoHome(category);
            });

            departamentosExtension.setOnVerMasClickListener(() -> {
                navigateTo(R.id.nuevoInicioFragment_to_productosFragment, false);
                // Needs the activity layout to contain bottomNavigationViewUI with at least two
                // menu items; the first two icons are swapped to mark the second tab as the
                // selected one.
                Menu nav = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationViewUI)).getMenu();
                nav.getItem(0).setIcon(R.drawable.ic_home_v3);
                nav.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);
            });
        }
    }

    /**
     * Holder for a vertical product-category section; tapping "see more" or an article stores the
     * selection in Local before navigating.
     */
    public class VHolderCategories extends RecyclerView.ViewHolder {
        RecyclerView recyclerSubcategoria;
        View root;

        public VHolderCategories(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerSubcategoria = itemView.findViewById(R.id.recyclerSubcategoria);
            root = rowView;
        }

        private void setupRecyclerViewCategorias(ArrayList<CatalogCategory> listaSubcategorias, int positionList) {
            recyclerSubcategoria.setHasFixedSize(true);
            recyclerSubcategoria.setItemViewCacheSize(100);
            recyclerSubcategoria.setDrawingCacheEnabled(true);
            recyclerSubcategoria.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            adapterCategoriaRecycler = new AdapterCategoriaRecycler(activity, listaSubcategorias, activity);
            adapterCategoriaRecycler.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
                @Override
                public void onVerMas(CatalogCategory catalogCategory) {
                    // Returns before storing anything while "showProductImgs" is set, the same
                    // flag that blocks navigateTo.
                    if (Local.getBool("showProductImgs")) return;
                    // The SKUs and category name are stored under these keys for the destination
                    // reached by navigateTo, and the activity is told which category was opened.
                    Local.save("codigos_barra_banner", catalogCategory.getAllSkus());
                    Local.save("category_name_banner", catalogCategory.getNombreCategoria());
                    navigateTo(R.id.barcodesProductsFragment, false);
                    activity.selectVerTodos(catalogCategory);
                }

                @Override
                public void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCate) {
                    if (Local.getBool("showProductImgs")) return;
                    Local.save("articulo_home", gson.toJson(articulo));
                    Local.save("_categoria_home", gson.toJson(catalogCate));
                    // positionList is the outer section position, captured when this listener was
                    // made at bind time.
                    onNavigateTo.navigateToInfoArticulo(articulo, positionList);
                }
            });
            recyclerSubcategoria.setLayoutManager(new LinearLayoutManager(activity));
            recyclerSubcategoria.setAdapter(adapterCategoriaRecycler);

            // The activity is told about the first category only, and only for a non-empty list.
            if (listaSubcategorias != null && listaSubcategorias.size() != 0)
                activity.viewCarrousel(listaSubcategorias.get(0));
        }
    }

    /**
     * Holder for the offers section: a one-row horizontal list of offer aisles and a "see more"
     * button, both leading to the same offers destination.
     */
    public class VHolderOfertas extends RecyclerView.ViewHolder {
        RecyclerView recyclerOfertas;
        TextView btnVerMas;
        View root;

        public VHolderOfertas(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerOfertas = itemView.findViewById(R.id.recyclerOfertas);
            btnVerMas = itemView.findViewById(R.id.btnVerMas);
            root = rowView;
        }

        private void setupRecyclerOfertas(ArrayList<OffersAisleItem> listaSubcategorias) {
            recyclerOfertas.setNestedScrollingEnabled(false);
            recyclerOfertas.setItemViewCacheSize(100);
            recyclerOfertas.setDrawingCacheEnabled(true);
            recyclerOfertas.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager grid = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerOfertas.setLayoutManager(grid);
            adapterOfertasRecycler = new AdapterCategoriaOfertasFolletosRecycler(activity, listaSubcategorias, activity);
            adapterOfertasRecycler.setOnCategriaHomeClick(category -> {
                // fromHome true with the tapped category id preselects that category; the "see
                // more" button below stores false and an empty id instead.
                Local.save("fromHome", true);
                Local.save("categorySelected", category.getId());
                navigateTo(R.id.nuevoInicioFragment_to_estructuraComercialOfertasFragment, false);

            });
            recyclerOfertas.setAdapter(adapterOfertasRecycler);

            // Wrapped in OnSingleClickListener, the button's clicks are filtered by that helper
            // before navigating.
            btnVerMas.setOnClickListener(new OnSingleClickListener(view -> {
                Local.save("fromHome", false);
                Local.save("categorySelected", "");
                navigateTo(R.id.nuevoInicioFragment_to_estructuraComercialOfertasFragment, false);
            }));
        }
    }

    /**
     * Holder for the three-in-one section: a list of one category's products plus either text
     * chips or image tiles that switch which category is shown.
     */
    public class VHolderTresEnUno extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ChipGroup filtrosTresEnUno;
        RecyclerView recycletFitlrosTresEnUnoImages;
        AdapterTresEnUno adapterTresEnUno;
        View root;
        /**
         * Never changed, so each bind starts on the first category.
         */
        int positionList = 0;

        public VHolderTresEnUno(View rowView) {
            super(rowView);
            itemView.setTag(this);
            recyclerView = itemView.findViewById(R.id.recyclerArticulos);
            filtrosTresEnUno = itemView.findViewById(R.id.filtrosTresEnUno);
            recycletFitlrosTresEnUnoImages = itemView.findViewById(R.id.recycletFitlrosTresEnUnoImages);
            root = rowView;
        }

        private void setupRecyclerViewTresEnUno(ArrayList<CatalogCategory> listaSubcategorias, int position) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(100);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setNestedScrollingEnabled(false);

            setupAdapter(listaSubcategorias, position, positionList);

            filtrosTresEnUno.removeAllViews(); // the chips of an earlier bind go first
            // The filter style is chosen by the first category alone: an image URL there selects
            // image tiles for all categories; otherwise one chip per category is built.
            if (listaSubcategorias.get(0).getUrlImgTresEnUno() == null || listaSubcategorias.get(0).getUrlImgTresEnUno().isEmpty())
                setupFilters(listaSubcategorias, position);
            else setupImageFilters(listaSubcategorias, position);

            if (listaSubcategorias != null && listaSubcategorias.size() != 0)
                activity.viewCarrousel(listaSubcategorias.get(0));
        }

        /**
         * Every chip or tile tap creates a new AdapterTresEnUno for the chosen index and replaces
         * the list's adapter; the outer position is what article taps report.
         */
        private void setupAdapter(ArrayList<CatalogCategory> listaSubcategorias, int position, int positionList) {
            adapterTresEnUno = new AdapterTresEnUno(positionList, activity, listaSubcategorias, activity);
            adapterTresEnUno.setOnCatalogCategoryListener(new AdapterTresEnUno.OnCatalogCategoryItemClickListener() {
                @Override
                public void onVerMas(CatalogCategory catalogCategory) {
                    if (Local.getBool("showProductImgs")) return;
                    Local.save("codigos_barra_banner", catalogCategory.getAllSkus());
                    Local.save("category_name_banner", catalogCategory.getNombreCategoria());
                    navigateTo(R.id.barcodesProductsFragment, false);
                    activity.selectVerTodos(catalogCategory);
                }

                @Override
                public void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCate) {
                    if (Local.getBool("showProductImgs")) return;
                    Local.save("articulo_home", gson.toJson(articulo));
                    Local.save("_categoria_home", gson.toJson(catalogCate));
                    onNavigateTo.navigateToInfoArticulo(articulo, position);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapterTresEnUno);
        }

        private void setupFilters(ArrayList<CatalogCategory> listaSubcategorias, int position) {
            for (CatalogCategory subcategoria : listaSubcategorias) {
                // Inflated with the Context captured in onCreateViewHolder; the chip's layout must
                // have a Chip as its root, or the cast fails.
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.chip_layout_tres_en_uno, filtrosTresEnUno, false);
                chip.setText(subcategoria.getNombreCategoria());
                chip.setChecked(listaSubcategorias.indexOf(subcategoria) == 0);
                chip.setOnClickListener(v -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The tapped chip's category is found by case-insensitive name: with
                        // categories X, Y and x, tapping the chip labelled x matches X first and
                        // shows index 0. Below API N a tap changes nothing.
                        setupAdapter(listaSubcategorias, position, listaSubcategorias.stream()
                                .filter(subcatego -> subcatego.getNombreCategoria().equalsIgnoreCase(chip.getText().toString()))
                                .map(listaSubcategorias::indexOf)
                                .findFirst().get());
                    }
                });
                filtrosTresEnUno.addView(chip);
            }
        }

        private void setupImageFilters(ArrayList<CatalogCategory> listaSubcategorias, int position) {
            // Image tiles report the tapped index directly, so no name matching is needed; a new
            // tile adapter and layout manager are made on each bind.
            AdapterTresEnUnoImages adapterTresEnUnoImages = new AdapterTresEnUnoImages(listaSubcategorias, new AdapterTresEnUnoImages.OnClickListener() {
                @Override
                public void onClickListener(int positionList) {
                    setupAdapter(listaSubcategorias, position, positionList);
                }
            });

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
            recycletFitlrosTresEnUnoImages.setLayoutManager(gridLayoutManager);
            recycletFitlrosTresEnUnoImages.setAdapter(adapterTresEnUnoImages);
        }
    }

    /**
     * Returns without navigating while "showProductImgs" is set; otherwise Utils.navigateTo runs
     * the action with blocking false and null for the other arguments.
     */
    private void navigateTo(int actionFragment, boolean validarCliente) {
        if (Local.getBool("showProductImgs")) return;
        boolean bloquearNavegación = false;
        Utils.navigateTo(actionFragment, bloquearNavegación, null, activity, null);
    }

    /**
     * The category is stored under "_categoriaPadre" before navigating, so it is saved even when
     * navigation is suppressed; a name equal to "Ofertas" in any case leads to the offers
     * structure, any other to the categories screen, and a null name throws.
     */
    public void toGrandParentCategoriesFragment(CatalogCategory categoriaSelected) {
        Local.save("_categoriaPadre", gson.toJson(categoriaSelected));
        if (categoriaSelected.getNombreCategoria().equalsIgnoreCase("Ofertas")) {
            NewHomeFragmentAdapter.this.navigateTo(R.id.nuevoInicioFragment_to_estructuraComercialOfertasFragment, false);
        } else
            NewHomeFragmentAdapter.this.navigateTo(R.id.nuevoInicioFragment_to_categoriasFragment, false);
    }

    private boolean customerWithSesion() {
        return Customer.isLoggedIn();
    }
}
