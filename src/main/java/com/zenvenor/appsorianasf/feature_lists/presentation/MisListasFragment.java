/*
 * Shows the signed-in customer's saved product lists, or a sign-in and register screen with social
 * login buttons for guests, above a horizontal strip of promotional banners filtered by the
 * customer's groups. onCreateView inflates the layout and sets up the host activity's chrome.
 * onActivityCreated looks up the views, wires their listeners and starts the banner load. Each
 * onResume rebuilds the search bar and posts reloadData 500 ms later, which picks the signed-out,
 * offline, loading, empty or populated state and fetches the lists. Tapping a list stores it as
 * JSON in local storage and navigates to its detail screen, while its options button toggles a
 * menu fragment.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListasGuardadasAdapter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.presentation.AdapterMiniBanners;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductLists;
import com.zenvenor.appsorianasf.feature_lists.presentation.menu_fav.MenuFavFragment;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.LoginOrRegisterActivityJ;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginExtension;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class MisListasFragment extends BaseFragment {

  private RecyclerView recyclerBannersMisListas;
  /**
   * Set to true on every resume and cleared when the add-list menu action opens the dialog, so
   * repeated menu taps before the next resume open at most one dialog.
   */
  public boolean btnEnabled;
  private ListView listView;
  private Customer cliente;
  private NestedScrollView layoutNoSesion;
  private Button btnIniciarSesion, btnRegistrate;
  private TextView placeholder_title, placeholder_content;
  private ListasGuardadasAdapter adapter;
  /**
   * Replaced by the server's list on each successful fetch and handed to the adapter; click
   * callbacks index into it by position, so it has to match what the adapter shows.
   */
  private ArrayList<ProductList> productListas;
  private ShimmerFrameLayout mShimmerViewContainer, shimmerBanners;
  private Gson gson;
  private View noInfoToLoad, toolbar_mis_listas, noInternet, login_buttonF;
  private ImageView btnVolver, agregarLista;
  private RelativeLayout layoutPrincipal;

  private BottomNavigationActivity activity;
  /**
   * Set on the first failed fetch, so this fragment instance issues at most one automatic retry.
   */
  private boolean secondAttempt;
  private ApiProductListsService apiProductListsService;
  private ApiCustomersService apiCustomersService;
  private AdapterMiniBanners adapterMiniBanners;
  private View loginButtonGoogle, loginButtonLinkedIn;
  private CallbackManager callbackManager;
  /**
   * Kept on the fragment instance, so a recreated view reuses banners that are already loaded
   * instead of fetching them again.
   */
  private ArrayList<Banners> banners;
  private ApiProductsCatalog apiProductsCatalog;
  private SearchViewExtension searchViewExtension;

  public MisListasFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_mis_listas, container, false);
    activity = (BottomNavigationActivity) getActivity();

    // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
    setHasOptionsMenu(true);
    activity.hideTooLbar();

    if (activity != null) {
      activity.hideTooLbar();
      activity.setCenterTitleMisListas("");
      activity.hideBackButton();
      activity.hideBotonFlotante();
      activity.showStatusBar();
    }

    return v;
  }

  /**
   * Builds a new search bar helper on each resume. Gaining focus jumps to the search screen, the
   * scan action opens the scanner, and a delivery-type selection reruns onResume.
   */
  private void setupSearchViewExtension(View v) {
    searchViewExtension = new SearchViewExtension(v, activity, activity.findViewById(android.R.id.content).getRootView());
    searchViewExtension.setOnFocusChangeListener((view, b) -> {
      if (b) {
        navigateToSearchFragment();
        activity.hideNavBarCartCount();
      }
    });

    searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
      @Override
      public void onSearchSF(SubCategory resultadoBusqueda, String query) {

      }

      @Override
      public void onScanClick() {
        activity.navigateToEscaner();
      }
    });
    // Rerunning onResume after a delivery type is chosen rebuilds the search bar and schedules
    // another reloadData.
    searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::onResume);
  }

  private void navigateToSearchFragment() {
    if (getActivity() == null) return;
    Bundle bundle = new Bundle();
    // Passes this class's simple name to the search destination under the key FragmentSearch.
    bundle.putString("FragmentSearch", this.getClass().getSimpleName());
    Utils.navigateTo(R.id.categoriasFragment_to_searchFragment, false, null, activity, bundle);

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getContext() == null) return;
    if (getView() == null) return;

    gson = new GsonBuilder().create();
    // Must run before the login wiring below, because those methods use button fields that
    // findViews assigns.
    findViews();

    cliente = Customer.load();
    apiProductListsService = new ApiProductListsService(getContext());
    apiCustomersService = new ApiCustomersService();

    // Opens the login-or-register flow only when the placeholder title currently shows the sign-in
    // prompt text.
    noInfoToLoad.setOnClickListener(v -> {
      if (placeholder_title.getText().equals("¡Inicia sesión!")) {
        iniciarSesion();
      }
    });

    facebookLogin();
    googleLogin();
    linkedinLogin();

    if (apiProductsCatalog == null) {
      apiProductsCatalog = new ApiProductsCatalog();
    }
    // The banner adapter is created here, so this has to precede getBanners, whose success path
    // updates that adapter.
    setupBannersFolletos();
    if(banners == null || banners.isEmpty()){
      getBanners();
    }
  }

  private void linkedinLogin() {
    loginButtonLinkedIn.setOnClickListener(new OnSingleClickListener(view -> {
      LoginExtension.externalAuth("Linkedin", getActivity());
    }));
  }

  private void googleLogin() {
    loginButtonGoogle.setOnClickListener(v -> {
      LoginExtension.externalAuth("Google", getActivity());
    });
  }

  private void facebookLogin() {
    login_buttonF.setOnClickListener(new OnSingleClickListener(view ->
      LoginExtension.externalAuth("Facebook", getActivity())));
  }

  private void findViews() {
    if (getView() == null) return;

    listView = getView().findViewById(R.id.miLista);
    noInfoToLoad = getView().findViewById(R.id.no_info_to_load);
    toolbar_mis_listas = getView().findViewById(R.id.toolbarMisListas);
    noInternet = getView().findViewById(R.id.no_internet);
    mShimmerViewContainer = getView().findViewById(R.id.shimmerViewCompras);
    placeholder_title = getView().findViewById(R.id.placeholder_title);
    placeholder_content = getView().findViewById(R.id.placeholder_content);
    layoutPrincipal = noInfoToLoad.findViewById(R.id.layoutPrincipal);
    layoutNoSesion = noInfoToLoad.findViewById(R.id.layoutNoSesionListas);
    btnIniciarSesion = noInfoToLoad.findViewById(R.id.btnIniciaSesion);
    btnRegistrate = noInfoToLoad.findViewById(R.id.btnRegistrate);
    btnRegistrate = noInfoToLoad.findViewById(R.id.btnRegistrate);
    btnVolver = toolbar_mis_listas.findViewById(R.id.btnVolver);
    agregarLista = toolbar_mis_listas.findViewById(R.id.agregarLista);
    recyclerBannersMisListas = getView().findViewById(R.id.recyclerBannersMisListas);
    shimmerBanners = getView().findViewById(R.id.shimmerBanners);
    // Register and login buttons on the signed-out layout start their activities directly, without
    // going through LoginOrRegisterActivityJ.
    btnRegistrate.setOnClickListener(v -> startActivity(new Intent(getActivity(), RegistrateActivity.class)));
    btnVolver.setOnClickListener(v -> activity.onBackPressed());
    agregarLista.setOnClickListener(v -> showPopupGuardarLista());
    btnIniciarSesion.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), LoginActivity.class)));
    login_buttonF = getView().findViewById(R.id.login_buttonf);
    loginButtonGoogle = getView().findViewById(R.id.login_buttonG);
    loginButtonLinkedIn = getView().findViewById(R.id.login_buttonL);
  }

  private void iniciarSesion() {
    Intent intent = new Intent(activity, LoginOrRegisterActivityJ.class);
    startActivity(intent);
  }

  /**
   * Called 500 ms after each resume and chooses the screen state. Both inner layouts are reset
   * first, so a session that ended since the last visit switches back to the signed-out layout.
   */
  public void reloadData() {
    if (getContext() == null) return;
    layoutPrincipal.setVisibility(View.VISIBLE);
    layoutNoSesion.setVisibility(View.GONE);
    cliente = Customer.load();

    if (!Customer.isLoggedIn()) {
      listView.setVisibility(View.GONE);
      noInfoToLoad.setVisibility(View.VISIBLE);
      mShimmerViewContainer.stopShimmer();
      mShimmerViewContainer.setVisibility(View.GONE);
      placeholderTextNoSesion();
    } else {
      listView.setVisibility(View.GONE);
      mShimmerViewContainer.setVisibility(View.VISIBLE);
      mShimmerViewContainer.startShimmer();
      // A fresh empty adapter is attached on every reload, and the network result fills it later
      // through updateListasGuardadasSF.
      productListas = new ArrayList<>();
      adapter = new ListasGuardadasAdapter(productListas, activity);
      // When the adapter reports a data change, the lists are fetched again from the server.
      adapter.setOnDataUpdatedListener(this::getListasGuardadas);
      adapter.setListenerSF(position -> toListDetailSF(productListas.get(position)));
      // All rows share the single isVisible flag, so the options menu open and close state belongs
      // to the screen and not to each row.
      adapter.setListenerOptions(position -> openCloseMenu(isVisible, position));
      listView.setAdapter(adapter);
      listView.setVisibility(View.VISIBLE);
      noInfoToLoad.setVisibility(View.GONE);
      noInternet.setVisibility(View.GONE);

      // When offline, the fetch is skipped and only the no-internet view stays visible.
      if (Utils.isNetworkConnected(getContext())) {
        getListasGuardadas();
      } else {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        noInternet.setVisibility(View.VISIBLE);
      }
    }
  }

  /* Keeps track of whether the list options menu is visible. */
  AtomicReference<Boolean> isVisible = new AtomicReference<>(true);

  /**
   * On the first tap it replaces the contents of the R.id.fragment container with a
   * MenuFavFragment for the tapped list and sets the flag to false. The next tap, on any row,
   * removes whatever fragment that container holds and sets the flag back to true.
   */
  private void openCloseMenu(AtomicReference<Boolean> isVisible, int position) {
    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    if (isVisible.get()) {
      Toast.makeText(requireContext(),productListas.get(position).getName(), Toast.LENGTH_SHORT).show();
      ft.replace(R.id.fragment, MenuFavFragment.newInstance(productListas.get(position).getName()));
      ft.commit();
      isVisible.set(false);
    } else {
      Toast.makeText(requireContext(), "FALSE", Toast.LENGTH_SHORT).show();
      // Objects.requireNonNull throws if the R.id.fragment container holds no fragment at this
      // point.
      activity.getSupportFragmentManager().beginTransaction().remove(Objects.requireNonNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment))).commit();
      isVisible.set(true);
    }
  }

  /**
   * A null list and an empty list both lead to the greeting placeholder. A non-empty list replaces
   * productListas and refreshes the adapter. The shimmer is stopped after every success branch.
   */
  private void getListasGuardadas() {
    apiProductListsService.getProductLists(new OnGetResponseListener<ProductLists>() {
      @Override
      public void onSuccess(ProductLists response) {
        if (response.getLists() != null) {
          if (response.getLists().size() > 0) {
            productListas = response.getLists();
            listView.setVisibility(View.VISIBLE);
            noInfoToLoad.setVisibility(View.GONE);
            adapter.updateListasGuardadasSF(productListas);
            // Runs after the adapter update so the ListView height is computed from the new rows.
            Utils.setListViewHeightBasedOnChildren(listView);
          } else {
            listView.setVisibility(View.GONE);
            noInfoToLoad.setVisibility(View.VISIBLE);
            placeholderTextNoInfo();
          }
        } else {
          listView.setVisibility(View.GONE);
          noInfoToLoad.setVisibility(View.VISIBLE);
          placeholderTextNoInfo();
        }
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);

      }

      @Override
      public void onError(String message) {
        // On the first failure a second request is started. The alert and the error placeholder
        // are still shown for this failure, and a later success replaces them with the list.
        if (!secondAttempt) {
          secondAttempt = true;
          getListasGuardadas();
        }
        Popups.alert(activity, "Atención", message);
        listView.setVisibility(View.GONE);
        noInfoToLoad.setVisibility(View.VISIBLE);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        placeholderTextError();
      }
    });
  }

  private void placeholderTextError() {
    placeholder_title.setText("¡Lo sentimos!");
    placeholder_content.setText("No hay información para mostrar");
  }

  private void placeholderTextNoInfo() {
    // Uses the customer loaded in reloadData, for example "¡Hola, Ana!" for a first name of Ana.
    placeholder_title.setText(String.format("¡Hola, %s!", cliente.getFirstName()));
    placeholder_content.setText("Aún no tienes listas agregadas");
  }

  private void placeholderTextNoSesion() {
    layoutPrincipal.setVisibility(View.GONE);
    layoutNoSesion.setVisibility(View.VISIBLE);
  }

  private void toListDetailSF(ProductList list) {
    // The selected list is serialized with Gson and saved under the key lista_guardada before the
    // navigation to the detail destination.
    Local.save("lista_guardada", gson.toJson(list));
    Navigation.findNavController(getActivity(), R.id.fragment).navigate(R.id.misListasFragment_to_detalleListaFragment);
  }

  private void showPopupGuardarLista() {
    // The dialog gets a reference back to this fragment, both through its constructor and through
    // its misListasFragment field.
    DialogCrearListaExtension dialogCrearListaExtension = new DialogCrearListaExtension(this);
    dialogCrearListaExtension.misListasFragment = this;
    dialogCrearListaExtension.showDialog();
  }

  // Cargar Banners
  private void getBanners() {
    // The banner shimmer stays visible until one of the callbacks below calls loadedView.
    loadingView();
    apiProductsCatalog.getBannersMisListas(new OnGetResponseListener<ArrayList<Banners>>() {
      @Override
      public void onSuccess(ArrayList<Banners> response) {
        if (response != null && !response.isEmpty()) {
          // Banners are filtered by customer group before they reach the adapter, so excluded
          // banners are never shown.
          validateCustomerGroup(response);
          adapterMiniBanners.updateList(response);
          loadedView();
          // The strip is made visible and faded in only when at least one banner arrived. An empty
          // response just hides the shimmer.
          showBannerWithAnimation();
        } else{
          loadedView();
        }
      }

      @Override
      public void onError(String message) {
        recyclerBannersMisListas.setVisibility(View.GONE);
        loadedView();
      }
    });
  }

  private void loadedView() {
    shimmerBanners.startShimmer();
    shimmerBanners.setVisibility(View.GONE);
  }

  private void loadingView() {
    shimmerBanners.startShimmer();
    shimmerBanners.setVisibility(View.VISIBLE);
  }

  private void showBannerWithAnimation() {
    recyclerBannersMisListas.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
    recyclerBannersMisListas.startAnimation(animation);
  }

  private void setupBannersFolletos() {
    // An existing non-empty list is kept, and otherwise a new empty list is created, so the
    // adapter always gets a non-null list.
    banners = (banners == null || banners.isEmpty()) ? new ArrayList<>() : banners;
    validateCustomerGroup(banners);
    recyclerBannersMisListas.setNestedScrollingEnabled(true);
    recyclerBannersMisListas.setHasFixedSize(true);
    recyclerBannersMisListas.setItemViewCacheSize(100);
    recyclerBannersMisListas.setDrawingCacheEnabled(true);
    recyclerBannersMisListas.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // A GridLayoutManager with span 1 and horizontal orientation lays the banners out in a single
    // horizontal row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
    recyclerBannersMisListas.setLayoutManager(gridLayoutManager);
    adapterMiniBanners = new AdapterMiniBanners(banners, activity);
    recyclerBannersMisListas.setAdapter(adapterMiniBanners);
  }

  /**
   * Valida las categorías de un cliente y actualiza una lista de categorías.
   *
   * @param categorias La lista de categorías a validar y actualizar.
   */
  private void validateCustomerGroup(List<Banners> categorias) {
    Basket basket = Basket. load();
    if (basket == null) return;
    String customerGroups = basket.getcCustomerGroups();
    if (customerGroups == null || customerGroups.isEmpty()) {
      return;
    }

    // Uses the iterator so banners can be removed from the caller's list in place while looping.
    // Banners with a null group list are always kept.
    Iterator<Banners> iterator = categorias.iterator();
    while (iterator.hasNext()) {
      Banners categoria = iterator.next();

      ArrayList <String> categoriaGrupos = categoria.getCustomerGroup();
      if (categoriaGrupos == null) {
        continue;
      }
      for (String grupo : categoriaGrupos) {
        // The check is a substring test on the basket's group string. With groups "A,B", a banner
        // tagged ["A","C"] is removed because "C" is not found, while one tagged ["B"] stays. Null
        // or empty tags are ignored.
        if (grupo != null && !grupo.isEmpty() && !customerGroups.contains(grupo)) {
          iterator.remove();
          break;
        }
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // Clearing first drops items already in the menu, so only the guardar_lista items remain after
    // inflation.
    menu.clear();
    inflater.inflate(R.menu.guardar_lista, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Signed-in users get the create-list dialog, gated by btnEnabled. Guests are sent to the
    // login-or-register activity instead.
    if (item.getItemId() == R.id.action_agregar_lista) {
      if (Customer.isLoggedIn()) {
        if (item.getItemId() == R.id.action_agregar_lista) {
          if (btnEnabled) {
            btnEnabled = false;
            showPopupGuardarLista();
          }
        }
      } else {
        startActivity(new Intent(getContext(), LoginOrRegisterActivityJ.class));
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private void navigateToSearch(int actionFragment) {
    Navigation.findNavController(getActivity(), R.id.fragment).navigate(actionFragment);
  }

  @Override
  public void onResume() {
    super.onResume();

    // A pending search request stored in local storage is consumed once. The flag is cleared and
    // the screen navigates away, skipping the reload below.
    if (Local.getBool("navigateToSearch")) {
      Local.save("navigateToSearch", false);
      navigateToSearch(R.id.searchFragment);
      return;
    } else {

      if (activity != null) {
        activity.hideTooLbar();
        activity.setCenterTitleMisListas("");
        activity.hideBackButton();
        activity.showStatusBar();
      }

      // Rebuilt on every resume, and the delivery-type selector is pointed at the new helper
      // afterwards.
      setupSearchViewExtension(getView());
      activity.fillDataTipoEntrega(getView());

      if (searchViewExtension != null) {
        searchViewExtension.resetSearchView();
        activity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
      }
    }
    // This local variable shadows the field. It only decides whether the list shimmer is shown
    // while the delayed reload is pending.
    Customer cliente = Customer.load();
    CacheHelper.deleteCache();
    activity.setCenterTitleMisListas("");
    activity.hideBackButton();
    listView.setVisibility(View.GONE);
    // Guests see no list shimmer, since reloadData will show the sign-in layout for them.
    mShimmerViewContainer.setVisibility(cliente.isGuest() ? View.GONE : View.VISIBLE);
    mShimmerViewContainer.startShimmer();
    // The reload runs 500 ms after resume on a Handler created on the calling thread's looper.
    new Handler().postDelayed(this::reloadData, 500);
    activity.onResumeConArticulos();
    // Re-enables the add-list menu action that onOptionsItemSelected disables while opening the
    // dialog.
    btnEnabled = true;
    activity.showNavBarCartCount();
    activity.hideTooLbar();
  }

  @Override
  public void onPause() {
    // The shimmer animation is stopped while the fragment is not in the foreground. The next
    // onResume starts it again.
    mShimmerViewContainer.stopShimmer();
    super.onPause();
    activity.showNavBarCartCount();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending list and customer requests are cancelled in both onDestroy and onDetach, whichever
    // comes first, so that their callbacks do not run against this fragment.
    if (apiProductListsService != null) {
      apiProductListsService.cancelRequest();
    }
    if (apiCustomersService != null) {
      apiCustomersService.cancelRequest();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (apiProductListsService != null) {
      apiProductListsService.cancelRequest();
    }
    if (apiCustomersService != null) {
      apiCustomersService.cancelRequest();
    }
  }
}
