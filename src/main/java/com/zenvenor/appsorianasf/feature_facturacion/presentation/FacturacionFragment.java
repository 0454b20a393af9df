/*
 * Runs the electronic invoicing screen hosted by the bottom-navigation activity. Guests see a
 * login prompt and help contacts; signed-in customers switch between three sections with pill
 * buttons: issuing an invoice for a ticket number, querying issued invoices page by page, and
 * managing saved fiscal data. Nearly every action starts an asynchronous ApiFacturacionService
 * call whose callback fills spinners, recycler views or bottom sheets, while text watchers re-run
 * validation to enable or disable buttons. State passes between methods through shared fields
 * (rfc, regimenFiscal, tipoTicket, pagina, pdfD/xmlD) and Local flags that one method sets and
 * another reads. findView must run before setOnClickListeners, and tooltip content must arrive
 * before the help buttons do anything.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.DownloadFiles;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.ApiFacturacionService;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.ActivarFacturacionRecurrenteRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.CancelarFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.DatosFiscalesRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.EliminarDatosFiscalesRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.EmitirFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.GuardarDatoFiscalRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.ObtenerFacturasRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.TipoUsoCFDIRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.AmbitoResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.ClaveEntidadResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.DatosFiscalesPredeterminadosResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.DatosFiscalesResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.FacturacionBaseResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.ObtenerFacturasResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.RegimenFiscalResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoComiteResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoProcesoResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoRFCResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoTicketResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoUsoCFDIResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Ambito;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ArchivosTicketFacturado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingConfig;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingHelp;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTips;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsData;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ClaveEntidad;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.ComplementoINE;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscal;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.DatoFiscalPredeterminado;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.Factura;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.FacturaEmitida;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.RegimenFiscal;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoComite;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoProceso;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoRFC;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoTicket;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.TipoUsoCFDI;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The layout holds every section at once. Methods choose what the user sees by switching section
 * visibility, so most handlers hide some sections and show others instead of navigating.
 */
public class FacturacionFragment extends BaseFragment {

    /**
     * These view fields are assigned in findView during onActivityCreated. They are null before
     * then, so no method that touches them may run earlier.
     */
    private TextView txtConsultarFacturas;
    private TextView txtAdFacturacionRecurrente;
    private TextView txt_facturar;
    private TextView txtBtnGuardarDatos;
    private Button btnIniciarReg;
    private Button btnCancelarGuardar;
    private LinearLayout linear_preguntas;
    private LinearLayout linear_preguntasFrecuentes;
    private LinearLayout sesion_invitadoFact;
    private LinearLayout relative_NecesitasA;
    private LinearLayout sesion_iniciada;
    private RecyclerView recyclerPildorasFact;
    private RecyclerView recyclerTutorialFact;
    private RecyclerView recyclerDatosGuardadosFiscales;
    private LinearLayout btnNuevoDatoFiscal;
    private RecyclerView recyclerConsultaFactura;
    private NestedScrollView nestedScrollConsultaFac;
    private NestedScrollView nestedScrollFact;
    private RecyclerView recyclerNumeracionConsultaFactura;
    /**
     * One progress dialog serves the whole screen. showLoading and stopLoading both act on it, so
     * any call that shows it must reach stopLoading, showError or showErrorMostrarBottom on every
     * outcome.
     */
    private Dialog loading;
    /**
     * Set in onCreate from getActivity(). getApplicationContext at the bottom of the class returns
     * this same object, so every "application context" used here is really this activity.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    private LinearLayout linearDatosFiscales;
    private LinearLayout linearDatosINE;
    private LinearLayout linearDatosFiscalesGuardados;
    private LinearLayout linearAdvertenciaLealtad;
    private LinearLayout linearOrdenar;
    private LinearLayout linearNext;
    private AdapterPildorasFacturacion adapterPildorasFacturacion;
    private AdapterTutorialFacturacion adapterTutorialFacturacion;
    private AdapterAdministraDatosFiscales adapterAdministraDatosFiscales;
    private AdapterConsultaFacturaOrdenar adapterConsultaFacturaOrdenar;
    private AdapterNumeracionConsultaFacturaOrdenar adapterNumeracionConsultaFacturaOrdenar;
    /**
     * Used for almost every network call on this screen; its pending requests are cancelled in
     * onDestroy.
     */
    private ApiFacturacionService apiFacturacionService;
    private ApiCustomersService apiCustomersService;
    private TextInputLayout textInputEditNumTicket;
    private TextInputLayout textInputEditNomSocial;
    private TextInputLayout textInputEditFolio_IEPS;
    private TextInputLayout textInputEditCodigoPostal;
    private TextInputLayout textInputEditNumeroSerie;
    private TextInputLayout textInputEditConfirmacionNumeroSerie;
    private TextInputLayout textInputEditTienda;
    private TextInputLayout textInputEditNumeroBoleto;
    private TextInputLayout textInputEditImporte;
    private TextInputLayout textInputEditCorreoElectronico;
    private TextInputLayout textInputEditIdContabilidad;
    private TextInputLayout textInputEditRFC;
    private TextInputLayout textInputEdit_RFC;
    private TextInputLayout textInputParkingDate;
    private TextInputLayout guardarTextInputEditRFC;
    private TextInputLayout guardartextInputEditNomSocial;
    private TextInputLayout gurdartextInputEditCodigoPostal;
    private TextInputLayout guardartextInputEditCorreoElectronico;
    private EditText editRFC;
    private EditText edit_RFC;
    private EditText editIdContabilidad;
    private EditText editFechaDesde;
    private EditText editFechaHasta;
    private EditText editTienda;
    private EditText editNumeroBoleto;
    private EditText editImporte;
    private EditText editNumeroSerie;
    private EditText editConfirmacionNumeroSerie;
    private EditText editFolio_IEPS;
    private EditText editNomSocial;
    private EditText editNumTicket;
    private EditText editCodigoPostal;
    private EditText editCorreoElectronico;
    private EditText editParkingDate;
    private EditText guardarEditRFC;
    private EditText guardarEditNomSocial;
    private EditText guardarEditCodigoPostal;
    private EditText guardarEditCorreoElectronico;
    private LinearLayout linear_camposFactura;
    private LinearLayout linear_MisDatos;
    private LinearLayout linear_consultaFacturas;
    private LinearLayout linearFacturaCorrectamente;
    private LinearLayout linearOcurrioErrorFactura;
    private LinearLayout linear_PreguntasUno;
    private LinearLayout linear_preguntasFrecuentesUno;
    private LinearLayout linearBack;
    private LinearLayout linear_hola;
    private LinearLayout linearAdRecurrente;
    private RelativeLayout relative_RFC;
    private RelativeLayout relative_TipoRFC;
    private RelativeLayout relativeRFC;
    private RelativeLayout relativeNomSocial;
    private RelativeLayout relative_Regimen_Fiscal;
    private RelativeLayout relative_CFDI;
    private RelativeLayout relativeFolio_IEPS;
    private RelativeLayout relativeCodigoPostal;
    private RelativeLayout relativeNumeroSerie;
    private RelativeLayout relativeConfirmacionNumeroSerie;
    private RelativeLayout relativeTienda;
    private RelativeLayout relativeNumeroBoleto;
    private RelativeLayout relativeFecha;
    private RelativeLayout relativeImporte;
    private RelativeLayout relativeCorreoElectronico;
    private RelativeLayout relativeIncluirDonativo;
    private RelativeLayout relativeComplemento_INE;
    private RelativeLayout relativeTerminosCondiciones;
    private RelativeLayout relative_AdministraDatosFiscales;
    private RelativeLayout relativeDatos;
    private Spinner spinnerCFDI;
    private Spinner spinnerTipoRFC;
    private Spinner spinnerRegimen_Fiscal;
    private Spinner spinnerAmbito;
    private Spinner spinnerClaveIdentidad;
    private Spinner spinnerTipoProceso;
    private Spinner spinnerTipoComite;
    private CheckBox checkBoxIncluirDonativo;
    private CheckBox checkBoxComplemento_INE;
    private CheckBox checkBoxTerminosCondiciones;
    private CheckBox checkBoxGuardarMisDatos;
    private Button btnInfoTicket;
    private Button btnInfoRFC;
    private Button btnInfoRFCDF;
    private Button btnInfoNomSocial;
    private Button btnInfoNomSocialDF;
    private Button btnInfoRegimen_Fiscal;
    private Button btnInfoRegimen_FiscalDF;
    private Button btnInfoCFDI;
    private Button btnInfoFolio_IEPS;
    private Button btnInfoCorreoElectronico;
    private Button btnInfoIncluirDonativo;
    private Button btnInfoComplemento_INE;
    private Button btnInfoNumeroSerie;
    private Button btnInfoTienda;
    private Button btnInfoNumeroBoleto;
    private Button btnInfoParkingDate;
    private Button btnInfoImporte;
    private Button btnVistaPrevia;
    private Button btnFacturarTicket;
    private Button btnDescargarFactura;
    private Button btnIntentadeNuevo;
    private Button btnConsultar;
    private Button btnGuardarDatoFiscal;
    private Spinner guardarSpinnerRegimen_Fiscal;
    private ImageView btn_atrasFacturacion;
    private ImageView img_whats;
    private ImageView img_whatsF;
    private Customer customer;
    /**
     * Shared strings. text holds the save-form RFC for validateReglasCamposGurdarRFC.
     * regimenFiscal is written by both regimen spinners. usoCFDI and usoCFDIDescription come from
     * the CFDI spinner. pdfD and xmlD hold the base64 file contents that descargarArchivos writes
     * to disk.
     */
    private String whats, text, regimenFiscal, selecteddateFacturacion, usoCFDI, usoCFDIDescription, pdfD, xmlD, correo, subcorreo;
    /**
     * Underlined help email. Its toString is the plain address, and the mail links build their
     * mailto Uri from it.
     */
    private SpannableString correoSubrayado;
    /**
     * The serial number as last typed. The confirmation watcher compares it with nCserie below.
     */
    private String nSerie;
    private String nCserie;
    /**
     * The INE complement selections are kept as strings and copied into ComplementoINE by
     * buildRequest only while the INE box is checked.
     */
    private String ambito;
    private String entidad;
    private String comite;
    private String proceso;
    /**
     * Last RFC written by the issue-form watcher (edit_RFC), the query-form watcher (editRFC) or
     * the RFC spinner. Whichever wrote last is what validateReglasCamposRFC, usoCFDI and
     * buildRequest read.
     */
    private String rfc;
    /**
     * Sent to getClaveEntidad. It is 1 when the chosen ambito string equals "Local" and 0
     * otherwise.
     */
    private int idAmbito;
    /**
     * Dates are stored as day/month/year with no zero padding and come from selectBirthdate. The
     * parking-date picker also writes fechaHasta, so that one field carries both the query end
     * date and the parking date that buildRequest sends.
     */
    private String fechaDesde;
    private String fechaHasta;
    /**
     * Returned by the ticket lookup. For parking tickets the store name fills a locked field and
     * the id is sent as sucursal.
     */
    private String storeId;
    private String nombreTienda;
    private String subcorreoF;
    /**
     * Ticket number passed in the "numTicketOrden" argument. It is cleared right after the first
     * lookup, so later lookups count as user-typed in getTipoTicket's loading logic.
     */
    private String ticketFromOrder;
    /**
     * Result list from the most recent issue-invoice sheet.
     */
    private ArrayList<FacturaEmitida> responseFac;
    private TextView txt_correo;
    private TextView txt_whats;
    private TextView txt_correoF;
    private TextView txt_whatsF;
    private TextView txt_necesitasTit;
    private TextView txt_necesitasSub;
    private TextView txt_necesitasLoginTit;
    private TextView txt_necesitasLoginSub;
    private TextView txtAdvertenciaLealtad;
    private TextView txt_TituloAdmDatos;
    private TextView txtAdmTarjetaDatos;
    private TextView txtEmailFacturado;
    /**
     * Result of the last successful query page. The Next, Back and page-number handlers read its
     * total page count, so they assume a query has already succeeded.
     */
    private ObtenerFacturasResponse responsePaginas;
    private BillingToolTipsData toolTipsData;
    private BillingToolTips billingTooltips;
    /**
     * Content blocks keyed by id string. It stays null until the tooltip call succeeds or the
     * cached JSON is restored, and getPositionTooltips returns immediately while it is null.
     */
    private ArrayList<BillingToolTipsResponse> toolTipsResponses;
    private VistaPreviaFacturaBottomSheetDialog vistaPreviaFacturaBottomSheetDialog;
    private ToolltipNumTicketBottomSheetDialog toolltipNumTicketBottomSheetDialog;
    /**
     * Index of the "facturacion-vista-previa" block, passed to the preview sheet.
     */
    private int positionTooltips;
    /**
     * Value returned by response.setSelected(true) and handed to the page-number adapter.
     */
    private boolean selectedNum;
    /**
     * Current query page, 1-based. btnConsultar resets it to 1 for each new query; Next, Back and
     * the number strip move it.
     */
    private int pagina = 1;
    /**
     * Page number before the last navigation. getFacturas.onError copies it back into pagina, so a
     * failed request does not leave the index on a page that never loaded.
     */
    private int paginaAux;
    /**
     * Sort flag sent with every query. linearOrdenar toggles it and reloads.
     */
    private boolean sorted;
    /**
     * Gate for the "saved" toast. The download listener shows a message only while this is null,
     * then sets it, so callers reset it to null before each download to get exactly one message
     * for a PDF and XML pair.
     */
    private Toast toast;
    private DownloadFiles downloadFiles;
    /**
     * Last picked date parts. selectBirthdate reseeds them with today each time it opens.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Saved fiscal record open in the save form. Null means the form creates a new record.
     * btnGuardarDatoFiscal copies its id into the request before clearing it.
     */
    private DatoFiscal datoFiscalToEdit;
    /**
     * Last save request built, either by the save button or by the recurrent-activation follow-up.
     */
    private GuardarDatoFiscalRequest datosFiscalesRequest;
    /**
     * Default fiscal record fetched when the RFC spinner is on its first row. While it is set, the
     * regimen and CFDI lists auto-select its values and populateRegimenFiscal adds no blank first
     * row.
     */
    private DatoFiscalPredeterminado datoFiscalPredeterminado;
    /**
     * RFC choices for spinnerTipoRFC. Every path that fills it (populateRFC and both fallbacks in
     * getTipoRFC) puts the "Agregar otro RFC" entry at index 0, which the spinner listener treats
     * as "type a new RFC".
     */
    private ArrayList<TipoRFC> listaTipoRFC;
    private ArrayList<RegimenFiscal> listaRegimenFiscal;
    private ArrayList<TipoUsoCFDI> listaTipoUsoCFDI;
    /**
     * Saved fiscal records of the customer, as returned by getRFC.
     */
    private ArrayList<DatoFiscal> listaRFC;
    private ArrayList<Ambito> listaAmbito;
    private ArrayList<ClaveEntidad> listaClaveEntidad;
    private ArrayList<TipoProceso> listaTipoProceso;
    private ArrayList<TipoComite> listaTipoComite;
    /**
     * Files of an already-invoiced ticket. The tooltip sheet shows them, and its download callback
     * writes them.
     */
    private ArrayList<ArchivosTicketFacturado> ticketFacturado;
    /**
     * Selected position in spinnerTipoRFC. populateRegimenFiscal and populateUsoCFDI read
     * listaTipoRFC at this index to decide whether to insert a blank first row.
     */
    private int pos;
    /**
     * Current process and committee positions. setComplementoINE always gets both, whichever
     * spinner changed.
     */
    private int procesoIndex;
    private int comiteIndex;
    /**
     * When true, setOnClickListeners returns right after switching between the guest and signed-in
     * layouts. onResume sets it around the call so the layout refreshes without attaching
     * listeners again.
     */
    private boolean soloVistaSesion;
    /**
     * Ticket type from getTipoTicket. It is null until a lookup succeeds, which keeps
     * setCamposFactura false and the preview button disabled.
     */
    private TipoTicket.Tipo tipoTicket;
    /**
     * Numeric ticket type. Value 2 shows the parking fields and value 3 the serial-number fields
     * in setVisibleFields, and both validators accept it alongside the enum.
     */
    private int tipoTicketInt;

    /**
     * Inflates only. Views are looked up later in onActivityCreated through getView(), once the
     * view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_facturacion_electronica, container, false);
    }

    /**
     * The order matters: dialog and services first, loading shown, views bound, then an optional
     * ticket lookup, the tooltip fetch, the listeners, and finally the initial button state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.bottomNavigationActivity != null) {
            this.bottomNavigationActivity.hideBotonFlotante();
            this.bottomNavigationActivity.hideTooLbar();
            this.bottomNavigationActivity.hideNavBarCartCount();
        }
        loading = new Dialog(bottomNavigationActivity);
        this.customer = Customer.load();
        apiFacturacionService = new ApiFacturacionService(getApplicationContext());
        apiCustomersService = new ApiCustomersService();
        // Opened without arguments the value is "" and the order branch below is skipped; an
        // argument bundle without the key returns null from getString.
        ticketFromOrder = getArguments() != null ? getArguments().getString("numTicketOrden") : "";
        showLoading();
        findView();

        // The ticket text is set before setOnClickListeners adds the ticket watcher, so the
        // watcher does not fire here and getTipoTicket is called directly. ticketFromOrder is
        // still non-empty during that call, so getTipoTicket does not show loading again (it is
        // already showing). It is cleared before the async reply arrives, so the success callback
        // sees it empty and dismisses the dialog.
        if (!ticketFromOrder.isEmpty()) {
            editNumTicket.setText(ticketFromOrder);
            getTipoTicket(ticketFromOrder);
            ticketFromOrder = "";
        }
        // Most of the screen's text depends on this content. Its callback reaches
        // getPositionTooltips, whose stopLoading closes the dialog shown above.
        getmostrarNewTooltips();
        setOnClickListeners();
        // With no ticket looked up yet, tipoTicket is null, setCamposFactura returns false, and
        // the preview button starts gray and disabled.
        setButtonEnabled(setCamposFactura(), btnVistaPrevia);
    }

    /**
     * The activity is read before super.onCreate because the back callback below needs its
     * dispatcher. addCallback(this, ...) ties the callback to this fragment's lifecycle, so it
     * stops when the fragment is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FacturacionFragment.this.onBackPressed();
            }
        };
        bottomNavigationActivity.getOnBackPressedDispatcher().addCallback(this, callback);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the view fields from the inflated layout. getView() is non-null only after
     * onCreateView, so this must not move into onCreate. btnInfoNumeroSerie is looked up twice
     * with the same id and ends with the same view.
     */
    private void findView() {
        txtEmailFacturado = getView().findViewById(R.id.txtEmailFacturado);
        txt_TituloAdmDatos = getView().findViewById(R.id.txt_TituloAdmDatos);
        txtAdmTarjetaDatos = getView().findViewById(R.id.txtAdmTarjetaDatos);
        btn_atrasFacturacion = getView().findViewById(R.id.btn_atrasFacturacion);
        txt_correo = getView().findViewById(R.id.txt_correo);
        txt_whats = getView().findViewById(R.id.txt_whats);
        txt_correoF = getView().findViewById(R.id.txt_correoF);
        txt_whatsF = getView().findViewById(R.id.txt_whatsF);
        txtConsultarFacturas = getView().findViewById(R.id.txtConsultarFacturas);
        txtAdFacturacionRecurrente = getView().findViewById(R.id.txtAdFacturacionRecurrente);
        txt_facturar = getView().findViewById(R.id.txt_facturar);
        txt_necesitasTit = getView().findViewById(R.id.txt_necesitasTit);
        txt_necesitasSub = getView().findViewById(R.id.txt_necesitasSub);
        txt_necesitasLoginTit = getView().findViewById(R.id.txt_necesitasLoginTit);
        txt_necesitasLoginSub = getView().findViewById(R.id.txt_necesitasLoginSub);
        txtAdvertenciaLealtad = getView().findViewById(R.id.txtAdvertenciaLealtad);
        btnIniciarReg = getView().findViewById(R.id.btnIniciarReg);
        btnCancelarGuardar = getView().findViewById(R.id.btnCancelarGuardar);
        linear_preguntas = getView().findViewById(R.id.linear_preguntas);
        linear_preguntasFrecuentes = getView().findViewById(R.id.linear_preguntasFrecuentes);
        sesion_invitadoFact = getView().findViewById(R.id.sesion_invitadoFact);
        relative_NecesitasA = getView().findViewById(R.id.relative_NecesitasA);
        sesion_iniciada = getView().findViewById(R.id.sesion_iniciada);
        recyclerPildorasFact = getView().findViewById(R.id.recyclerPildorasFact);
        recyclerTutorialFact = getView().findViewById(R.id.recyclerTutorialFact);
        recyclerDatosGuardadosFiscales = getView().findViewById(R.id.recyclerDatosGuardadosFiscales);
        recyclerConsultaFactura = getView().findViewById(R.id.recyclerConsultaFactura);
        recyclerNumeracionConsultaFactura = getView().findViewById(R.id.recyclerNumeracionConsultaFactura);
        relativeDatos = getView().findViewById(R.id.relativeDatos);
        linearDatosINE = getView().findViewById(R.id.linearDatosINE);
        linearFacturaCorrectamente = getView().findViewById(R.id.linearFacturaCorrectamente);
        linearOcurrioErrorFactura = getView().findViewById(R.id.linearOcurrioErrorFactura);
        linear_camposFactura = getView().findViewById(R.id.linear_camposFactura);
        linear_consultaFacturas = getView().findViewById(R.id.linear_consultaFacturas);
        linear_MisDatos = getView().findViewById(R.id.linear_MisDatos);
        linear_PreguntasUno = getView().findViewById(R.id.linear_PreguntasUno);
        linear_preguntasFrecuentesUno = getView().findViewById(R.id.linear_preguntasFrecuentesUno);
        linearDatosFiscales = getView().findViewById(R.id.linearDatosFiscales);
        linearDatosFiscalesGuardados = getView().findViewById(R.id.linearDatosFiscalesGuardados);
        linearAdvertenciaLealtad = getView().findViewById(R.id.linearAdvertenciaLealtad);
        linearOrdenar = getView().findViewById(R.id.linearOrdenar);
        linearBack = getView().findViewById(R.id.linearBack);
        linearNext = getView().findViewById(R.id.linearNext);
        linearAdRecurrente = getView().findViewById(R.id.linearAdRecurrente);
        linear_hola = getView().findViewById(R.id.linear_hola);
        btnInfoTicket = getView().findViewById(R.id.btnInfoTicket);
        btnInfoRFC = getView().findViewById(R.id.btnInfoRFC);
        btnInfoNomSocial = getView().findViewById(R.id.btnInfoNomSocial);
        btnInfoRegimen_Fiscal = getView().findViewById(R.id.btnInfoRegimen_Fiscal);
        btnInfoCFDI = getView().findViewById(R.id.btnInfoCFDI);
        btnInfoFolio_IEPS = getView().findViewById(R.id.btnInfoFolio_IEPS);
        btnInfoCorreoElectronico = getView().findViewById(R.id.btnInfoCorreoElectronico);
        btnInfoIncluirDonativo = getView().findViewById(R.id.btnInfoIncluirDonativo);
        btnInfoComplemento_INE = getView().findViewById(R.id.btnInfoComplemento_INE);
        btnInfoNumeroSerie = getView().findViewById(R.id.btnInfoNumeroSerie);
        btnInfoTienda = getView().findViewById(R.id.btnInfoTienda);
        btnInfoNumeroBoleto = getView().findViewById(R.id.btnInfoNumeroBoleto);
        btnInfoParkingDate = getView().findViewById(R.id.btnInfoParkingDate);
        btnVistaPrevia = getView().findViewById(R.id.btnVistaPrevia);
        btnFacturarTicket = getView().findViewById(R.id.btnFacturarTicket);
        btnInfoImporte = getView().findViewById(R.id.btnInfoImporte);
        btnDescargarFactura = getView().findViewById(R.id.btnDescargarFactura);
        btnIntentadeNuevo = getView().findViewById(R.id.btnIntentadeNuevo);
        btnConsultar = getView().findViewById(R.id.btnConsultar);
        btnNuevoDatoFiscal = getView().findViewById(R.id.btnNuevoDatoFiscal);
        txtBtnGuardarDatos = getView().findViewById(R.id.txtBtnGuardarDatos);
        btnGuardarDatoFiscal = getView().findViewById(R.id.btnGuardarDatoFiscal);
        btnInfoRFCDF = getView().findViewById(R.id.btnInfoRFCDF);
        btnInfoNomSocialDF = getView().findViewById(R.id.btnInfoNomSocialDF);
        btnInfoRegimen_FiscalDF = getView().findViewById(R.id.btnInfoRegimen_FiscalDF);
        btnInfoNumeroSerie = getView().findViewById(R.id.btnInfoNumeroSerie);
        textInputEditNumTicket = getView().findViewById(R.id.textInputEditNumTicket);
        textInputEditNomSocial = getView().findViewById(R.id.textInputEditNomSocial);
        textInputEditFolio_IEPS = getView().findViewById(R.id.textInputEditFolio_IEPS);
        textInputEditCodigoPostal = getView().findViewById(R.id.textInputEditCodigoPostal);
        textInputEditNumeroSerie = getView().findViewById(R.id.textInputEditNumeroSerie);
        textInputEditConfirmacionNumeroSerie = getView().findViewById(R.id.textInputEditConfirmacionNumeroSerie);
        textInputEditTienda = getView().findViewById(R.id.textInputEditTienda);
        textInputEditNumeroBoleto = getView().findViewById(R.id.textInputEditNumeroBoleto);
        textInputEditImporte = getView().findViewById(R.id.textInputEditImporte);
        textInputEditCorreoElectronico = getView().findViewById(R.id.textInputEditCorreoElectronico);
        textInputEditIdContabilidad = getView().findViewById(R.id.textInputEditIdContabilidad);
        textInputEdit_RFC = getView().findViewById(R.id.textInputEdit_RFC);
        textInputEditRFC = getView().findViewById(R.id.textInputEditRFC);
        guardarTextInputEditRFC = getView().findViewById(R.id.guardarTextInputEditRFC);
        guardartextInputEditNomSocial = getView().findViewById(R.id.guardartextInputEditNomSocial);
        gurdartextInputEditCodigoPostal = getView().findViewById(R.id.gurdartextInputEditCodigoPostal);
        guardartextInputEditCorreoElectronico = getView().findViewById(R.id.guardartextInputEditCorreoElectronico);
        textInputParkingDate = getView().findViewById(R.id.textInputParkingDate);
        editNumTicket = getView().findViewById(R.id.editNumTicketFacturacion);
        editNomSocial = getView().findViewById(R.id.editNomSocial);
        editFolio_IEPS = getView().findViewById(R.id.editFolio_IEPS);
        editCodigoPostal = getView().findViewById(R.id.editCodigoPostal);
        editNumeroSerie = getView().findViewById(R.id.editNumeroSerie);
        editConfirmacionNumeroSerie = getView().findViewById(R.id.editConfirmacionNumeroSerie);
        editTienda = getView().findViewById(R.id.editTienda);
        editNumeroBoleto = getView().findViewById(R.id.editNumeroBoleto);
        editImporte = getView().findViewById(R.id.editImporte);
        editCorreoElectronico = getView().findViewById(R.id.editCorreoElectronico);
        editRFC = getView().findViewById(R.id.editRFC);
        edit_RFC = getView().findViewById(R.id.edit_RFC);
        editIdContabilidad = getView().findViewById(R.id.editIdContabilidad);
        editParkingDate = getView().findViewById(R.id.editParkingDate);
        editFechaDesde = getView().findViewById(R.id.editFechaDesde);
        editFechaHasta = getView().findViewById(R.id.editFechaHasta);
        guardarEditNomSocial = getView().findViewById(R.id.guardarEditNomSocial);
        guardarEditCodigoPostal = getView().findViewById(R.id.guardarEditCodigoPostal);
        guardarEditCorreoElectronico = getView().findViewById(R.id.guardarEditCorreoElectronico);
        guardarEditRFC = getView().findViewById(R.id.guardarEditRFC);
        spinnerTipoRFC = getView().findViewById(R.id.spinnerTipoRFC);
        spinnerRegimen_Fiscal = getView().findViewById(R.id.spinnerRegimen_Fiscal);
        spinnerCFDI = getView().findViewById(R.id.spinnerCFDI);
        spinnerAmbito = getView().findViewById(R.id.spinnerAmbito);
        spinnerTipoComite = getView().findViewById(R.id.spinnerTipoComite);
        spinnerClaveIdentidad = getView().findViewById(R.id.spinnerClaveIdentidad);
        spinnerTipoProceso = getView().findViewById(R.id.spinnerTipoProceso);
        guardarSpinnerRegimen_Fiscal = getView().findViewById(R.id.guardarSpinnerRegimen_Fiscal);
        checkBoxIncluirDonativo = getView().findViewById(R.id.checkBoxIncluirDonativo);
        checkBoxComplemento_INE = getView().findViewById(R.id.checkBoxComplemento_INE);
        checkBoxTerminosCondiciones = getView().findViewById(R.id.checkBoxTerminosCondiciones);
        checkBoxGuardarMisDatos = getView().findViewById(R.id.checkBoxGuardarMisDatos);
        relative_RFC = getView().findViewById(R.id.relative_RFC);
        relative_TipoRFC = getView().findViewById(R.id.relative_TipoRFC);
        relativeRFC = getView().findViewById(R.id.relativeRFC);
        relativeNomSocial = getView().findViewById(R.id.relativeNomSocial);
        relative_Regimen_Fiscal = getView().findViewById(R.id.relative_Regimen_Fiscal);
        relative_CFDI = getView().findViewById(R.id.relative_CFDI);
        relativeFolio_IEPS = getView().findViewById(R.id.relativeFolio_IEPS);
        relativeCodigoPostal = getView().findViewById(R.id.relativeCodigoPostal);
        relativeNumeroSerie = getView().findViewById(R.id.relativeNumeroSerie);
        relativeConfirmacionNumeroSerie = getView().findViewById(R.id.relativeConfirmacionNumeroSerie);
        relativeTienda = getView().findViewById(R.id.relativeTienda);
        relativeNumeroBoleto = getView().findViewById(R.id.relativeNumeroBoleto);
        relativeFecha = getView().findViewById(R.id.relativeFecha);
        relativeImporte = getView().findViewById(R.id.relativeImporte);
        relativeCorreoElectronico = getView().findViewById(R.id.relativeCorreoElectronico);
        relativeIncluirDonativo = getView().findViewById(R.id.relativeIncluirDonativo);
        relativeComplemento_INE = getView().findViewById(R.id.relativeComplemento_INE);
        relativeTerminosCondiciones = getView().findViewById(R.id.relativeTerminosCondiciones);
        relative_AdministraDatosFiscales = getView().findViewById(R.id.relative_AdministraDatosFiscales);
        img_whatsF = getView().findViewById(R.id.img_whatsF);
        img_whats = getView().findViewById(R.id.img_whats);
        nestedScrollFact = getView().findViewById(R.id.nestedScrollFact);
        nestedScrollConsultaFac = getView().findViewById(R.id.nestedScrollConsultaFac);
    }

    /**
     * Back has two levels. From the issue-invoice section it leaves the screen by popping the
     * navigation stack. From the query or saved-data sections it returns to the issue section,
     * clearing the ticket, the fiscal fields and any edit or default record, the same way the
     * first pill does.
     */
    private void onBackPressed() {
        if (linear_camposFactura.getVisibility() == View.VISIBLE) {
            Navigation.findNavController(getActivity(), R.id.fragment).popBackStack();
            this.bottomNavigationActivity.hideBotonFlotante();
            this.bottomNavigationActivity.hideTooLbar();
            this.bottomNavigationActivity.hideNavBarCartCount();
        } else {
            // Clearing the ticket also fires its watcher (length 0 is not 20), which resets
            // fields. The explicit calls below do the reset regardless of the flag that watcher
            // checks.
            editNumTicket.setText("");
            resetFieldsDatosFiscalesEmitirFactura();
            resetView();
            datoFiscalToEdit = null;
            datoFiscalPredeterminado = null;
            Local.save("btnFacturaCompra", true);
            linear_camposFactura.setVisibility(View.VISIBLE);
            linear_hola.setVisibility(View.VISIBLE);
            recyclerTutorialFact.setVisibility(View.VISIBLE);
            linear_MisDatos.setVisibility(View.GONE);
            linear_consultaFacturas.setVisibility(View.GONE);
            // Rebuilds the pill adapter so the pills are redrawn after the Local
            // "btnFacturaCompra" flag above is saved.
            setupRecyclerPildorasView();
            getPositionTooltips("facturacion-top-grid-section");
            this.bottomNavigationActivity.hideBotonFlotante();
            this.bottomNavigationActivity.hideTooLbar();
            this.bottomNavigationActivity.hideNavBarCartCount();
        }
    }

    /**
     * Besides attaching listeners, this picks the guest or signed-in layout from the current
     * customer. onResume calls it again after login with soloVistaSesion set, and then only the
     * layout part runs.
     */
    private void setOnClickListeners() {
        btn_atrasFacturacion.setOnClickListener(v -> onBackPressed());
        // The WhatsApp and mail links do nothing until the help-section block has filled whats and
        // correoSubrayado in getPositionTooltips.
        txt_whats.setOnClickListener(view -> {
            if (whats == null) {
                return;
            }
            // Started from the host activity (see getApplicationContext), so the intent needs no
            // new-task flag.
            getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + whats)));
        });
        txt_correo.setOnClickListener(view -> {
            if (correoSubrayado == null) {
                return;
            }
            Uri uri = Uri.parse("mailto:" + correoSubrayado);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            getApplicationContext().startActivity(intent);
        });
        txt_whatsF.setOnClickListener(view -> {
            if (whats == null) {
                return;
            }

            getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + whats)));
        });
        txt_correoF.setOnClickListener(view -> {
            if (correoSubrayado == null) {
                return;
            }
            Uri uri = Uri.parse("mailto:" + correoSubrayado);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            getApplicationContext().startActivity(intent);
        });
        // Marks that login started from invoicing. onResume reads "loginFacturacion" when the user
        // comes back and refreshes the session layout with the newly loaded customer.
        btnIniciarReg.setOnClickListener(view -> {
            loginPerfil();
            Local.save("vieneDePerfil", true);
            Local.save("loginFacturacion", true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        });
        if (customerWithSesion()) {
            linear_preguntas.setVisibility(View.GONE);
            sesion_invitadoFact.setVisibility(View.GONE);
            btnIniciarReg.setVisibility(View.GONE);
            relative_NecesitasA.setVisibility(View.GONE);
            sesion_iniciada.setVisibility(View.VISIBLE);
            // When "btnAtrasFacturacion" is set, the saved fiscal data section opens directly
            // instead of the issue form. getPositionTooltips removes the flag when it handles the
            // top-grid block and then skips building the tutorial cards.
            if (Local.getBool("btnAtrasFacturacion")) {
                datoFiscalToEdit = null;
                datoFiscalPredeterminado = null;
                // Shows the empty add-form state first; the reply to getRFC switches to the list
                // (state 1) or keeps the form (state 3).
                showDatosFiscales(0);
                getRFC();
                Local.save("btnMisDatos", true);
                linear_MisDatos.setVisibility(View.VISIBLE);
                relative_RFC.setVisibility(View.VISIBLE);
                linear_consultaFacturas.setVisibility(View.GONE);
                linear_camposFactura.setVisibility(View.GONE);
                linear_hola.setVisibility(View.GONE);
                recyclerTutorialFact.setVisibility(View.GONE);
                // The loyalty warning appears only for customers with no loyalty card token.
                if (hasZenvenorYaCard()) {
                    linearAdvertenciaLealtad.setVisibility(View.GONE);
                } else {
                    linearAdvertenciaLealtad.setVisibility(View.VISIBLE);
                }
                setupRecyclerPildorasView();
            }else {
                setupRecyclerPildorasView();
            }
        } else {
            linear_preguntas.setVisibility(View.VISIBLE);
            sesion_invitadoFact.setVisibility(View.VISIBLE);
            relative_NecesitasA.setVisibility(View.VISIBLE);
            btnIniciarReg.setVisibility(View.VISIBLE);
            sesion_iniciada.setVisibility(View.GONE);
        }
        // Everything below attaches listeners. addTextChangedListener adds another watcher on each
        // call rather than replacing the previous one, so running this part again would double
        // every watcher; the early return avoids that on the login refresh.
        if (soloVistaSesion) {
            return;
        }

        linear_preguntasFrecuentes.setOnClickListener(view -> {
            getPositionTooltips("facturacion-preguntas-frecuentes");
        });
        linear_preguntasFrecuentesUno.setOnClickListener(view -> {
            getPositionTooltips("facturacion-preguntas-frecuentes");
        });
        // The loyalty warning link goes to the card screen when a token exists and to card
        // registration otherwise, passing a bundle flag and saving a Local flag first. Guest
        // customers get no navigation.
        txtAdvertenciaLealtad.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("facturacionZenvenorYa", true);
            Local.save("facturacionZenvenorYaRegistro", true);
            if (!customer.isGuest()) {
                if ((customer.getLoyaltyCardToken() != null && !customer.getLoyaltyCardToken().isEmpty()))
                    Utils.navigateTo(R.id.zenvenorYaFragment, false, customer, bottomNavigationActivity, bundle);
                else
                    Utils.navigateTo(R.id.registroZenvenorYaFragment, false, customer, bottomNavigationActivity, bundle);
            }
        });
        // Each info button asks getPositionTooltips for the block with the matching id. Ids
        // without a special case there open the generic tooltip sheet at that block's index.
        btnInfoTicket.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-ticket");
        });
        btnInfoRFC.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-rfc");
        });
        btnInfoRFCDF.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-rfc");
        });
        btnInfoNomSocial.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-razon-social");
        });
        btnInfoNomSocialDF.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-razon-social");
        });
        btnInfoRegimen_Fiscal.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-regimen-fiscal");
        });
        btnInfoRegimen_FiscalDF.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-regimen-fiscal");
        });
        btnInfoCFDI.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-cfdi");
        });
        btnInfoFolio_IEPS.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-ieps");
        });
        btnInfoIncluirDonativo.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-donativo");
        });
        btnInfoComplemento_INE.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-ine");
        });
        btnInfoNumeroSerie.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-numero-serie");
        });
        btnInfoTienda.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-tienda");
        });
        btnInfoNumeroBoleto.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-numero-boleto");
        });
        btnInfoParkingDate.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-fecha");
        });
        btnInfoImporte.setOnClickListener(view -> {
            getPositionTooltips("facturacion-tooltip-importe");
        });
        // Preview forces "btnGuardarDatos" to false so getValuesCampos checks the issue form and
        // not the save form. Both the full validation (which sets error messages) and the silent
        // setCamposFactura check must pass before the sheet opens.
        btnVistaPrevia.setOnClickListener(btnVistaPrevia -> {
            Local.save("btnGuardarDatos", false);
            if (getValuesCampos()) {
                if (setCamposFactura()) {
                    // Keeps a single preview sheet: any instance still open is dismissed before a
                    // new one is shown.
                    if (VistaPreviaFacturaBottomSheetDialog.getInstance() != null) {
                        VistaPreviaFacturaBottomSheetDialog.getInstance().dismiss();
                    }
                    // Without tooltip content, the sheet opens here with position 0 and a null
                    // list. With content, getPositionTooltips finds the "facturacion-vista-previa"
                    // index and opens the sheet itself with the same callbacks.
                    if (toolTipsResponses == null) {
                        vistaPreviaFacturaBottomSheetDialog = VistaPreviaFacturaBottomSheetDialog.newInstance(getApplicationContext(), 0, toolTipsResponses, tipoTicket, tipoTicketInt, nombreTienda, buildRequest(), apiFacturacionService,
                                new VistaPreviaFacturaBottomSheetDialog.OnVistaPreviaClickListener() {
                                    @Override
                                    public void onClickVistaPrevia(ArrayList<FacturaEmitida> response, String correo) {
                                        // Each successful result stores its base64 files for the
                                        // download button, switches to the success panel showing
                                        // the email, and toasts the server message; a failed
                                        // result only toasts. With several results, the files of
                                        // the last successful one are kept.
                                        responseFac = response;
                                        for (int i = 0; i < responseFac.size(); i++) {
                                            if (response.get(i).isSuccess()) {
                                                pdfD = response.get(i).getPdf64();
                                                xmlD = response.get(i).getXml64();
                                                showRespuestaVistaPrevia(1, correo);
                                                Toast.makeText(bottomNavigationActivity, response.get(i).getMessage(), Toast.LENGTH_LONG).show();
                                            } else {
                                                showError(response.get(i).getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onClickErrorVistaP() {
                                        showRespuestaVistaPrevia(2, "");
                                    }
                                });
                        vistaPreviaFacturaBottomSheetDialog.setCancelable(true);
                        vistaPreviaFacturaBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "layout_vista_previa_factura_bottom_sheet_dialog_fragment.xml");
                    } else {
                        getPositionTooltips("facturacion-vista-previa");
                    }
                }
            }
        });
        // A ticket number is looked up only at exactly 20 characters. Typing the 20th character
        // calls getTipoTicket; deleting one back to 19 clears the fiscal fields and hides the form
        // again.
        editNumTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.length() == 20) {
                    getTipoTicket(text);
                } else {
                    resetFieldsDatosFiscalesEmitirFactura();
                    // While the back-navigation flag is set, the form sections keep their current
                    // visibility and only the fields are cleared.
                    if (!Local.getBool("btnAtrasFacturacion")) {
                        resetView();
                    }
                }
            }

        });
        guardarEditRFC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                guardarTextInputEditRFC.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored in the shared text field so validateReglasCamposGurdarRFC checks this
                // same value.
                text = s.toString();
                setMayusculasCampoTexto(guardarEditRFC, 1);
                // The RFC is checked only from 12 characters on, and setMayusculasCampoTexto caps
                // it at 13. A valid RFC loads its regimen options into the save-form spinner,
                // which the save button needs.
                if (text.length() >= 12) {
                    boolean rfcValidado = CommonFieldsValidations.validarCadenaRFC(text);
                    if (rfcValidado) {
                        getRegimenFiscal(text, guardarSpinnerRegimen_Fiscal);
                        setButtonEnabled(setCamposGuardarDatosFactura(), btnGuardarDatoFiscal);
                    } else {
                        guardarTextInputEditRFC.setError("Ingrese un RFC válido");
                        setButtonEnabled(false, btnGuardarDatoFiscal);

                    }
                } else {
                    // Shorter input gets an empty adapter, so an old regimen cannot stay selected
                    // and the save button stays disabled.
                    ArrayAdapter<String> RegimenFiscalAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                    guardarSpinnerRegimen_Fiscal.setAdapter(RegimenFiscalAdapter);
                    setButtonEnabled(false, btnGuardarDatoFiscal);
                }
            }
        });
        // Position 0 is the "Agregar otro RFC" entry: the fields are unlocked for a new RFC and
        // the default fiscal record is fetched to prefill them. Any other position uses a stored
        // RFC. It is written to edit_RFC, whose watcher loads the regimen options, and the regimen
        // spinner, CFDI spinner and postal code are locked.
        spinnerTipoRFC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Clears the form first. Clearing edit_RFC empties the regimen and CFDI spinners
                // through its watcher before anything new is loaded.
                resetFieldsDatosFiscalesEmitirFactura();
                if (position != 0) {
                    pos = position;
                    rfc = listaTipoRFC.get(pos).getRfc();
                    edit_RFC.setText(rfc);
                    spinnerRegimen_Fiscal.setEnabled(false);
                    spinnerCFDI.setEnabled(false);
                    // The postal code is set to this fixed value and locked whenever a stored RFC
                    // is picked.
                    editCodigoPostal.setText("64619");
                    editCodigoPostal.setEnabled(false);
                    editNomSocial.setEnabled(true);
                    editCorreoElectronico.setEnabled(true);
                    // Parking tickets get the store name from the ticket lookup and lock it; other
                    // ticket types leave the store field empty and editable.
                    if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
                        editTienda.setText(nombreTienda);
                        editTienda.setEnabled(false);
                    } else {
                        editTienda.setText("");
                        editTienda.setEnabled(true);

                    }
                } else {
                    pos = position;
                    edit_RFC.setEnabled(true);
                    spinnerRegimen_Fiscal.setEnabled(true);
                    spinnerCFDI.setEnabled(true);
                    edit_RFC.setText("");
                    editCodigoPostal.setText("");
                    editCodigoPostal.setEnabled(true);
                    editNomSocial.setEnabled(true);
                    editCorreoElectronico.setEnabled(true);
                    // Asynchronous. If a default record comes back, setUpDatoFiscalPredeterminado
                    // overwrites the fields just cleared and locks name, postal code and email.
                    getDatosFiscalesPredeterminados();
                    if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
                        editTienda.setText(nombreTienda);
                        editTienda.setEnabled(false);
                    } else {
                        editTienda.setText("");
                        editTienda.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        edit_RFC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputEdit_RFC.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the shared rfc field, which is also used by the query form, the CFDI
                // request and buildRequest.
                rfc = s.toString();
                setMayusculasCampoTexto(edit_RFC, 1);
                if (rfc.length() >= 12) {
                    boolean rfcValidado = CommonFieldsValidations.validarCadenaRFC(rfc);
                    if (rfcValidado) {
                        // Options go to the issue-form regimen spinner. Choosing one then loads
                        // the CFDI uses for that RFC and regimen pair.
                        getRegimenFiscal(rfc, spinnerRegimen_Fiscal);
                        setButtonEnabled(setCamposFactura(), btnVistaPrevia);
                    } else {
                        textInputEdit_RFC.setError("Ingrese un RFC válido");
                        setButtonEnabled(false, btnVistaPrevia);

                    }
                } else {
                    // Below 12 characters both dependent spinners get empty adapters, so
                    // componetSpinner fails and preview stays disabled.
                    ArrayAdapter<String> RegimenFiscalAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                    ArrayAdapter<String> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                    spinnerCFDI.setAdapter(CFDIAdapter);
                    spinnerRegimen_Fiscal.setAdapter(RegimenFiscalAdapter);
                    setButtonEnabled(false, btnVistaPrevia);
                }
            }
        });
        // The query form's RFC watcher. It validates the same way as the issue form, but it gates
        // only the Consultar button and loads no catalogues.
        editRFC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputEditRFC.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                rfc = s.toString();
                setMayusculasCampoTexto(editRFC, 1);
                if (rfc.length() >= 12) {
                    boolean rfcValidado = CommonFieldsValidations.validarCadenaRFC(rfc);
                    if (rfcValidado) {
                        // The button also needs both dates. setButtonEnabledConsulta shows green
                        // while disabled and red when enabled.
                        setButtonEnabledConsulta(setCamposConsultarFactura(), btnConsultar);
                    } else {
                        textInputEditRFC.setError("Ingrese un RFC válido");
                        setButtonEnabledConsulta(false, btnConsultar);

                    }
                } else {
                    // Shortening the RFC hides any previous results and paging and puts back the
                    // button label that a query changed to "Nueva consulta".
                    setButtonEnabledConsulta(false, btnConsultar);
                    linearOrdenar.setVisibility(View.GONE);
                    recyclerConsultaFactura.setVisibility(View.GONE);
                    recyclerNumeracionConsultaFactura.setVisibility(View.GONE);
                    linearBack.setVisibility(View.GONE);
                    linearNext.setVisibility(View.GONE);
                    btnConsultar.setText("Consultar");
                }
            }
        });
        // These plain fields only clear their own error and re-check the preview button, through
        // the shared listener() watcher.
        editFolio_IEPS.addTextChangedListener(listener(textInputEditFolio_IEPS));
        editIdContabilidad.addTextChangedListener(listener(textInputEditIdContabilidad));
        editCodigoPostal.addTextChangedListener(listener(textInputEditCodigoPostal));
        editCorreoElectronico.addTextChangedListener(listener(textInputEditCorreoElectronico));
        editNumeroBoleto.addTextChangedListener(listener(textInputEditNumeroBoleto));
        editImporte.addTextChangedListener(listener(textInputEditImporte));
        editTienda.addTextChangedListener(listener(textInputEditTienda));
        editNomSocial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setMayusculasCampoTexto(editNomSocial, 0);
                setButtonEnabled(setCamposFactura(), btnVistaPrevia);
            }
        });
        // The serial and confirmation fields are checked against each other on every edit. When
        // the serial passes validarCadenaSinEspacio and a confirmation exists, equal values
        // re-check the button and clear the other field's error, while unequal values mark this
        // field. A serial that fails the rule is flagged only when both fields are non-empty.
        editNumeroSerie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditNumeroSerie.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                nSerie = s.toString();
                setMayusculasCampoTexto(editNumeroSerie, 2);
                boolean cumpleRegla = CommonFieldsValidations.validarCadenaSinEspacio(nSerie);
                if (cumpleRegla) {
                    if (!nCserie.isEmpty()) {
                        if (nSerie.equals(nCserie)) {
                            setButtonEnabled(setCamposFactura(), btnVistaPrevia);
                            textInputEditConfirmacionNumeroSerie.setError(null);
                        } else {
                            textInputEditNumeroSerie.setError("Número de serie no coincide");
                            setButtonEnabled(false, btnVistaPrevia);
                        }
                    }
                } else {
                    if (nCserie != null) {
                        if (!nCserie.isEmpty()) {
                            if (nSerie.isEmpty()) {
                            } else {
                                textInputEditNumeroSerie.setError("Número de serie no valido");
                                setButtonEnabled(false, btnVistaPrevia);
                            }
                        }
                    }
                }
            }
        });


        editConfirmacionNumeroSerie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditConfirmacionNumeroSerie.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the serial watcher with the roles swapped. The rule check applies to
                // nSerie in both watchers, so the confirmation text itself is only compared for
                // equality.
                nCserie = s.toString();
                setMayusculasCampoTexto(editConfirmacionNumeroSerie, 2);
                boolean cumpleRegla = CommonFieldsValidations.validarCadenaSinEspacio(nSerie);
                if (cumpleRegla) {
                    if (!nSerie.isEmpty()) {
                        if (nCserie.equals(nSerie)) {
                            setButtonEnabled(setCamposFactura(), btnVistaPrevia);
                            textInputEditNumeroSerie.setError(null);
                        } else {
                            textInputEditConfirmacionNumeroSerie.setError("Número de serie no coincide");
                            setButtonEnabled(false, btnVistaPrevia);
                        }
                    }
                } else {
                    if (!nSerie.isEmpty()) {
                        if (nCserie.isEmpty()) {
                        } else {
                            textInputEditConfirmacionNumeroSerie.setError("Número de serie no valido");
                            setButtonEnabled(false, btnVistaPrevia);
                        }
                    }
                }
            }
        });
        guardarEditCodigoPostal.addTextChangedListener(listenerGD(gurdartextInputEditCodigoPostal));
        guardarEditCorreoElectronico.addTextChangedListener(listenerGD(guardartextInputEditCorreoElectronico));
        guardarEditNomSocial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setMayusculasCampoTexto(guardarEditNomSocial, 0);
                setButtonEnabled(setCamposGuardarDatosFactura(), btnGuardarDatoFiscal);
            }
        });
        // The parking date is picked rather than typed. The false flag sends the picked date to
        // fechaHasta, which buildRequest sends for parking tickets.
        editParkingDate.setOnClickListener(v -> {
            selectBirthdate(editParkingDate, false);
            textInputParkingDate.setError(null);
            setButtonEnabled(true, btnVistaPrevia);
        });
        // The query range pickers write fechaDesde and fechaHasta, and getFacturas sends both.
        editFechaDesde.setOnClickListener(v -> selectBirthdate(editFechaDesde, true));
        editFechaHasta.setOnClickListener(v -> selectBirthdate(editFechaHasta, false));
        // Picking a regimen stores its key and loads the CFDI uses valid for the current rfc and
        // that key, which replaces the CFDI spinner's adapter.
        spinnerRegimen_Fiscal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                regimenFiscal = listaRegimenFiscal.get(position).getClave();
                usoCFDI(rfc, regimenFiscal);
                setButtonEnabled(setCamposFactura(), btnVistaPrevia);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The save-form spinner writes the same regimenFiscal field. btnGuardarDatoFiscal parses
        // that field as an int when building the request.
        guardarSpinnerRegimen_Fiscal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                regimenFiscal = listaRegimenFiscal.get(position).getClave();
                setButtonEnabled(setCamposGuardarDatosFactura(), btnGuardarDatoFiscal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The CFDI id goes into the request as the use and its description as the alternative
        // text.
        spinnerCFDI.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                TipoUsoCFDI cfdi = listaTipoUsoCFDI.get(position);
                usoCFDI = cfdi.getId_Cve_TipoUsoCfdi();
                usoCFDIDescription = cfdi.getDesc_TipoUsoCFDI();
                setButtonEnabled(setCamposFactura(), btnVistaPrevia);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checking the box shows the INE panel and unchecking it clears that panel's fields. In
        // both cases the process and committee lists are fetched again.
        checkBoxComplemento_INE.setOnClickListener(view -> {
            linearDatosINE.setVisibility(checkBoxComplemento_INE.isChecked() ? View.VISIBLE : View.GONE);
            if (!checkBoxComplemento_INE.isChecked()) {
                resetFieldsComplementoINE();
            }
            getComplementoINE();
        });
        spinnerAmbito.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The ambito becomes a string and is compared with "Local" to choose the idAmbito
                // sent for the entity keys; the key list is then reloaded.
                ambito = listaAmbito.get(position).getId() +"";
                if (ambito.equals("Local")) {
                    idAmbito = 1;
                } else {
                    idAmbito = 0;
                }
                getClaveEntidad();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Stores the chosen entity key id and re-checks the preview button.
        spinnerClaveIdentidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                entidad = listaClaveEntidad.get(position).getId();
                setButtonEnabled(setCamposFactura(), btnVistaPrevia);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both INE selectors keep their index and call setComplementoINE with the current pair, so
        // changing either one recomputes which INE fields apply.
        spinnerTipoComite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                comite = listaTipoComite.get(position).getDescripcion();
                comiteIndex = position;
                setComplementoINE(procesoIndex, comiteIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerTipoProceso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                proceso = listaTipoProceso.get(position).getDescripcion();
                procesoIndex = position;
                setComplementoINE(procesoIndex, comiteIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Loading is shown first and closed on every exit: here when validation fails, or in
        // getFacturas' callbacks. pagina goes back to 1, so a new query always starts from the
        // first page.
        btnConsultar.setOnClickListener(view -> {
            showLoading();
            if (!Utils.noValido(editRFC, textInputEditRFC)) {
                if (rfc.length() >= 12) {
                    pagina = 1 ;
                    getFacturas();
                } else {
                    textInputEditRFC.setError("RFC no válido");
                    stopLoading();
                }
                // The label changes whenever the field is non-empty, even when the RFC turned out
                // too short.
                btnConsultar.setText("Nueva consulta");
            } else {
                stopLoading();
            }
        });
        // Clearing datoFiscalToEdit first makes setUpDatoFiscalEdit leave the save form empty, so
        // the form adds a new record.
        btnNuevoDatoFiscal.setOnClickListener(view -> {
            datoFiscalToEdit = null;
            setUpDatoFiscalEdit();
            showDatosFiscales(2);
            setButtonEnabled(setCamposGuardarDatosFactura(), btnGuardarDatoFiscal);

        });
        // Saving sets the flag so getValuesCampos checks the save form; that method removes the
        // flag once the email passes. The request id 0 creates a record, and for an edit it is
        // replaced by the record's id. The card sent is the customer's loyalty card or, when that
        // is null, the one from the stored loyalty response (or "").
        btnGuardarDatoFiscal.setOnClickListener(view -> {
            Local.save("btnGuardarDatos", true);
            if (getValuesCampos()) {
                if (setCamposGuardarDatosFactura()) {
                    datosFiscalesRequest = new GuardarDatoFiscalRequest(0,
                            guardarEditNomSocial.getText().toString(),
                            guardarEditRFC.getText().toString(),
                            guardarEditCodigoPostal.getText().toString(),
                            Integer.parseInt(regimenFiscal),
                            guardarEditCorreoElectronico.getText().toString(),
                            "1",
                            customer.getEmail(),
                            customer.getLoyaltyCard() == null ? hasLoyaltyRespose() : customer.getLoyaltyCard(),
                            false);
                    // The id is copied into the request before datoFiscalToEdit is cleared;
                    // reversing these lines would save the edit as a new record.
                    if (datoFiscalToEdit != null) {
                        datosFiscalesRequest.setDatoFiscalId(datoFiscalToEdit.getDatoFiscalId());
                        setUpDatoFiscalEdit();
                        datoFiscalToEdit = null;
                    }
                    guardarDatoFiscal(datosFiscalesRequest);
                }
            }
        });
        // Leaves the result panel for the form (state 3) and clears the ticket and fiscal fields
        // so another ticket can be entered.
        btnFacturarTicket.setOnClickListener(btnFacturarTicket -> {
            showRespuestaVistaPrevia(3, "");
            editNumTicket.setText("");
            resetFieldsDatosFiscalesEmitirFactura();
            resetView();
        });
        // Resets the toast gate so this download shows exactly one confirmation.
        btnDescargarFactura.setOnClickListener(view -> {
            toast = null;
            descargarArchivos();
        });
        // Same switch to the query section as the query pill: the fields are emptied and the
        // button is re-checked (disabled).
        txtConsultarFacturas.setOnClickListener(view -> {
            datoFiscalToEdit = null;
            editRFC.setText("");
            editFechaDesde.setText("");
            editFechaHasta.setText("");
            setButtonEnabledConsulta(setCamposConsultarFactura(), btnConsultar);
            Local.save("btnConsultaFactura", true);
            linear_consultaFacturas.setVisibility(View.VISIBLE);
            linear_camposFactura.setVisibility(View.GONE);
            linear_MisDatos.setVisibility(View.GONE);
            linear_hola.setVisibility(View.GONE);
            recyclerTutorialFact.setVisibility(View.GONE);
            adapterPildorasFacturacion.notifyDataSetChanged();
        });
        // Returns from the error panel to the form without clearing what the user entered.
        btnIntentadeNuevo.setOnClickListener(btnIntentadeNuevo -> showRespuestaVistaPrevia(3, ""));
        // Saves the current page for rollback, moves forward while below the total, and hides Next
        // on the last page. Example with 3 pages while on page 2: pagina becomes 3, Next is
        // hidden, and the "mostarlinearNext" flag tells setupRecyclerNumeroPaginaView not to show
        // Next again when the reply arrives; that method then removes the flag.
        linearNext.setOnClickListener(view -> {
            showLoading();
            paginaAux = pagina;
            if (pagina < responsePaginas.getTotalPaginas()) {
                pagina++;
                linearBack.setVisibility(View.VISIBLE);
            }
            if (pagina == responsePaginas.getTotalPaginas()) {
                linearNext.setVisibility(View.GONE);
                Local.save("mostarlinearNext", true);
            }
            getFacturas();
            // Scrolls the sort row into view, but not while the result list is computing its
            // layout.
            if (!recyclerConsultaFactura.isComputingLayout()) {
                linearOrdenar.getParent().requestChildFocus(linearOrdenar, linearOrdenar);
            }
            linearBack.setVisibility(View.VISIBLE);
        });
        // Moves back while pagina is within 1..total and hides Back on reaching page 1; for
        // example, page 2 goes to page 1 and Back is hidden. The request uses the new page and
        // rolls back on failure.
        linearBack.setOnClickListener(view -> {
            showLoading();
            paginaAux = pagina;
            if (!(pagina > responsePaginas.getTotalPaginas() || pagina <= 0)) {
                pagina--;
            }
            if (pagina == 1) {
                linearBack.setVisibility(View.GONE);
            }
            getFacturas();
            if (!recyclerConsultaFactura.isComputingLayout()) {
                linearOrdenar.getParent().requestChildFocus(linearOrdenar, linearOrdenar);
            }
        });
        // Flips the sort flag and reloads the current page, so the page number stays the same
        // while its order changes.
        linearOrdenar.setOnClickListener(view -> {
            showLoading();
            if (!sorted) {
                sorted = true;
            } else {
                sorted = false;
            }
            getFacturas();
        });
        // Cancel goes back to the list when "tieneDatos" was set by showDatosFiscales(1), and
        // otherwise to the empty add state (3).
        btnCancelarGuardar.setOnClickListener(view -> {
            if (Local.getBool("tieneDatos")) {
                showDatosFiscales(1);
            }else{
                showDatosFiscales(3);
            }
        });

    }

    /**
     * True when the customer has a non-empty loyalty card token. It decides whether the loyalty
     * warning is shown.
     */
    private boolean hasZenvenorYaCard() {
        return customer.getLoyaltyCardToken() != null && !customer.getLoyaltyCardToken().isEmpty();
    }

    /**
     * Fallback card number taken from the stored loyalty account response. It returns "" when no
     * response is stored, so requests never get a null card from this path.
     */
    private String hasLoyaltyRespose() {
        if (LoyaltyAccountResponse.load(bottomNavigationActivity) == null) return "";
        return LoyaltyAccountResponse.load(bottomNavigationActivity).getCard();
    }

    /**
     * Called from afterTextChanged on every edit. It sets an upper-case keyboard and an AllCaps
     * filter. For tipo 1 (RFC), reaching 12 or 13 characters switches to a 13-character
     * LengthFilter; for tipo 2 (serial) the cap is 30 at length 30; tipo 0 only upper-cases.
     * setFilters replaces the whole array, so in the capped cases the length filter is the only
     * one installed until the next call.
     */
    private void setMayusculasCampoTexto(EditText campoTexto, int tipo) {
        campoTexto.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        campoTexto.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        switch (tipo) {
            case 1:
                if (campoTexto.getText().length() == 13 || campoTexto.getText().length() == 12) {
                    campoTexto.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                }
                break;
            case 2:
                if (campoTexto.getText().length() == 30) {
                    campoTexto.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                }
                break;
        }
    }

    /**
     * Chooses which INE fields apply for the process and committee pair and which setCamposINE
     * mode to check. "Ordinario" with "Ejecutivo Nacional" uses only the accounting id (mode 1).
     * "Ordinario" with either state committee needs an entity key (mode 2). "Precampaña" and
     * "Campaña" disable the committee and need ambito and key (mode 3). Any other pair changes
     * nothing.
     */
    private void setComplementoINE(int procesoIndex, int comiteIndex) {
        // Selection events that arrive before both lists have loaded are ignored.
        if (listaTipoProceso != null && listaTipoComite != null) {
            if (this.listaTipoProceso.get(procesoIndex).getDescripcion().equals("Ordinario") && this.listaTipoComite.get(comiteIndex).getDescripcion().equals("Ejecutivo Nacional")) {
                ArrayAdapter<ClaveEntidad> clave = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                ArrayAdapter<Ambito> ambito = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                spinnerClaveIdentidad.setEnabled(false);
                spinnerClaveIdentidad.setAdapter(clave);
                spinnerAmbito.setEnabled(false);
                spinnerAmbito.setAdapter(ambito);
                editIdContabilidad.setEnabled(true);
                entidad = "";
                this.ambito = "";
                // "activarComite" is set by the campaign branches after they empty the committee
                // spinner. The next "Ordinario" branch reloads the committee list once, re-enables
                // the spinner and clears the flag.
                if (Local.getBool("activarComite")) {
                    getTipoComite();
                    spinnerTipoComite.setEnabled(true);
                    Local.remove("activarComite");
                }
                setButtonEnabled(setCamposINE(1), btnVistaPrevia);
            } else if (this.listaTipoProceso.get(procesoIndex).getDescripcion().equals("Ordinario") && (this.listaTipoComite.get(comiteIndex).getDescripcion().equals("Ejecutivo Estatal") || this.listaTipoComite.get(comiteIndex).getDescripcion().equals("Directivo Estatal"))) {
                ArrayAdapter<Ambito> ambito = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                spinnerAmbito.setEnabled(false);
                spinnerAmbito.setAdapter(ambito);
                this.ambito = "";
                getClaveEntidad();
                editIdContabilidad.setEnabled(false);
                editIdContabilidad.setText("");
                spinnerClaveIdentidad.setEnabled(true);
                if (Local.getBool("activarComite")) {
                    getTipoComite();
                    spinnerTipoComite.setEnabled(true);
                    Local.remove("activarComite");
                }
                setButtonEnabled(setCamposINE(2), btnVistaPrevia);
            } else if (this.listaTipoProceso.get(procesoIndex).getDescripcion().equals("Precampaña")) {
                ArrayAdapter<ClaveEntidad> clave = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                spinnerTipoComite.setEnabled(false);
                spinnerTipoComite.setAdapter(clave);
                comite = "";
                getAmbito();
                spinnerAmbito.setEnabled(true);
                getClaveEntidad();
                spinnerClaveIdentidad.setEnabled(true);
                editIdContabilidad.setEnabled(false);
                editIdContabilidad.setText("");
                Local.save("activarComite", true);
                setButtonEnabled(setCamposINE(3), btnVistaPrevia);
            } else if (this.listaTipoProceso.get(procesoIndex).getDescripcion().equals("Campaña")) {
                ArrayAdapter<ClaveEntidad> clave = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                spinnerTipoComite.setEnabled(false);
                spinnerTipoComite.setAdapter(clave);
                comite = "";
                getAmbito();
                spinnerAmbito.setEnabled(true);
                getClaveEntidad();
                spinnerClaveIdentidad.setEnabled(true);
                editIdContabilidad.setEnabled(false);
                editIdContabilidad.setText("");
                Local.save("activarComite", true);
                setButtonEnabled(setCamposINE(3), btnVistaPrevia);
            }
        }
    }

    /**
     * Checks that the INE fields required by a mode are filled. Mode 1 needs committee, process
     * and a non-empty accounting id. Modes 2 and 3 need their spinners and also the accounting id
     * field disabled, as setComplementoINE leaves it in those branches. Any other mode returns
     * true.
     */
    private boolean setCamposINE(int int_complemento_ine) {
        boolean resultado = true;
        switch (int_complemento_ine) {
            case 1:
                if (!componetSpinner(spinnerTipoComite) ||
                        !componetSpinner(spinnerTipoProceso) ||
                        !(editIdContabilidad.getText().toString() != null && !editIdContabilidad.getText().toString().isEmpty())) {
                    resultado = false;
                }
                break;

            case 2:
                if (!componetSpinner(spinnerTipoComite) ||
                        !componetSpinner(spinnerTipoProceso) ||
                        !componetSpinner(spinnerClaveIdentidad) ||
                        editIdContabilidad.isEnabled()) {
                    resultado = false;
                }
                break;

            case 3:
                if (!componetSpinner(spinnerAmbito) ||
                        !componetSpinner(spinnerTipoProceso) ||
                        !componetSpinner(spinnerClaveIdentidad) ||
                        editIdContabilidad.isEnabled()) {
                    resultado = false;
                }
                break;
        }
        return resultado;
    }

    /**
     * Watcher for plain issue-form fields: typing clears the field's error and re-checks the
     * preview button after each change.
     */
    private TextWatcher listener(TextInputLayout textInputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonEnabled(setCamposFactura(), btnVistaPrevia);
            }
        };
    }

    /**
     * Same as listener() for the save form, gating btnGuardarDatoFiscal through
     * setCamposGuardarDatosFactura.
     */
    private TextWatcher listenerGD(TextInputLayout textInputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonEnabled(setCamposGuardarDatosFactura(), btnGuardarDatoFiscal);
            }
        };
    }

    /**
     * Opens a date picker set to today. On pick it stores the date in the day, month and year
     * fields and, depending on the flag, in fechaDesde or fechaHasta, then shows it in words.
     * DatePicker months start at 0, hence the +1: picking day 5 of month index 2 stores
     * "5/3/<year>" and shows "5 de Marzo de <year>".
     */
    private void selectBirthdate(EditText campoTexto, boolean fechaDesde) {
        final Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // The dialog gets the host activity, because getApplicationContext in this class returns
        // it.
        DatePickerDialog picker = new DatePickerDialog(getApplicationContext(), android.app.AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                FacturacionFragment.this.year = year;
                FacturacionFragment.this.month = month;
                FacturacionFragment.this.day = day;
                // This copy puts the month first, unlike the day-first strings below.
                selecteddateFacturacion = (month + 1) + "/" + day + "/" + year;
                if (fechaDesde) {
                    FacturacionFragment.this.fechaDesde = day + "/" + (month + 1) + "/" + year;
                } else {
                    fechaHasta = day + "/" + (month + 1) + "/" + year;
                }
                setTextViewDate(year, month + 1, day, campoTexto);
            }
        }, year, month, day);
        picker.show();
    }

    /**
     * Here month starts at 1; a value outside 1..12 gives an empty month name.
     */
    private void setTextViewDate(int year, int month, int day, EditText campoTexto) {
        String mMonth = "";
        switch (month) {
            case 1:
                mMonth = "Enero";
                break;
            case 2:
                mMonth = "Febrero";
                break;
            case 3:
                mMonth = "Marzo";
                break;
            case 4:
                mMonth = "Abril";
                break;
            case 5:
                mMonth = "Mayo";
                break;
            case 6:
                mMonth = "Junio";
                break;
            case 7:
                mMonth = "Julio";
                break;
            case 8:
                mMonth = "Agosto";
                break;
            case 9:
                mMonth = "Septiembre";
                break;
            case 10:
                mMonth = "Octubre";
                break;
            case 11:
                mMonth = "Noviembre";
                break;
            case 12:
                mMonth = "Diciembre";
                break;
        }
        campoTexto.setText(day + " de " + mMonth + " de " + year);
    }

    /**
     * Selects the regimen whose key equals the default record's regimen id as text. With no match
     * the spinner keeps its current selection.
     */
    private void searchRegimenFiscalPredeterminado() {
        Spinner spinnerRegime = spinnerRegimen_Fiscal;
        for (int i = 0; i < listaRegimenFiscal.size(); i++) {
            if (listaRegimenFiscal.get(i).getClave().equals(datoFiscalPredeterminado.getRegimenFiscalId() + "")) {
                spinnerRegime.setSelection(i);
                break;
            }
        }
    }

    /**
     * Same matching for the CFDI use of the default record.
     */
    private void searchCFDIPredeterminado() {
        for (int i = 0; i < listaTipoUsoCFDI.size(); i++) {
            if (listaTipoUsoCFDI.get(i).getId_Cve_TipoUsoCfdi().equals(datoFiscalPredeterminado.getUsoCfdi() + "")) {
                spinnerCFDI.setSelection(i);
                break;
            }
        }
    }

    /**
     * Full validation with error messages for one of two forms, chosen by the Local
     * "btnGuardarDatos" flag: false checks the issue form, true the save-data form. Checks run in
     * order and stop at the first failure. A field rejected by Utils.noValido returns false with
     * no extra message here.
     */
    private boolean getValuesCampos() {
        if (!Local.getBool("btnGuardarDatos")) {
            if (!Utils.noValido(edit_RFC, textInputEdit_RFC)) {
                if (!Utils.noValido(editNomSocial, textInputEditNomSocial)) {
                    // The postal code must have exactly 5 characters. A non-empty code of another
                    // length gets "Codigo postal no válido"; an empty one returns false through
                    // the other branch.
                    if (editCodigoPostal.getText().length() != 5) {
                        if (!Utils.noValido(editCodigoPostal, textInputEditCodigoPostal)) {
                            textInputEditCodigoPostal.setError("Codigo postal no válido");
                            return false;
                        } else {
                            return false;
                        }
                    } else {
                        // The accounting id is checked only while the INE box is checked and the
                        // field is enabled, which is the mode 1 case.
                        if (checkBoxComplemento_INE.isChecked()) {
                            if (editIdContabilidad.isEnabled()) {
                                if (Utils.noValido(editIdContabilidad, textInputEditIdContabilidad)) {
                                    return false;
                                }
                            }
                        }
                        if (!Utils.noValido(editCorreoElectronico, textInputEditCorreoElectronico)) {
                            if (Utils.isEmail(editCorreoElectronico.getText().toString())) {
                                // Parking tickets (enum or type 2) also need store, ticket number,
                                // amount and date. Serial-number tickets (enum or type 3) need
                                // both serial fields. Other ticket types pass once the email is
                                // valid.
                                if (tipoTicket.equals(TipoTicket.Tipo.ESTACIONAMIENTO) || tipoTicketInt == 2) {
                                    if (!Utils.noValido(editTienda, textInputEditTienda)) {
                                        if (!editNumeroBoleto.getText().toString().isEmpty()) {
                                            if (!editImporte.getText().toString().isEmpty()) {
                                                if (!editParkingDate.getText().toString().isEmpty()) {
                                                    textInputParkingDate.setError(null);
                                                    return true;
                                                } else {
                                                    textInputParkingDate.setError("No puedes dejar el campo vacío");
                                                    return false;
                                                }
                                            } else {
                                                textInputEditImporte.setError("No puedes dejar el campo vacío");
                                                return false;
                                            }
                                        } else {
                                            textInputEditNumeroBoleto.setError("No puedes dejar el campo vacío");
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                } else if (tipoTicket.equals(TipoTicket.Tipo.MOTOCICLETA) || tipoTicketInt == 3) {
                                    if (!Utils.noValido(editNumeroSerie, textInputEditNumeroSerie)) {
                                        // With both serial fields present this falls through to
                                        // the final true; equality is checked by setCamposFactura
                                        // instead.
                                        if (!Utils.noValido(editConfirmacionNumeroSerie, textInputEditConfirmacionNumeroSerie)) {
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                            } else {
                                textInputEditCorreoElectronico.setError("Correo inválido");
                                editCorreoElectronico.requestFocus();
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            if (!Utils.noValido(guardarEditRFC, guardarTextInputEditRFC)) {
                if (!Utils.noValido(guardarEditNomSocial, guardartextInputEditNomSocial)) {
                    if (guardarEditCodigoPostal.getText().length() != 5) {
                        if (!Utils.noValido(guardarEditCodigoPostal, gurdartextInputEditCodigoPostal)) {
                            gurdartextInputEditCodigoPostal.setError("Codigo postal no válido");
                            return false;
                        } else {
                            return false;
                        }
                    } else {
                        if (!Utils.noValido(guardarEditCorreoElectronico, guardartextInputEditCorreoElectronico)) {
                            if (Utils.isEmail(guardarEditCorreoElectronico.getText().toString())) {
                                // A valid save form removes the flag, so the next call checks the
                                // issue form unless something sets the flag again.
                                Local.remove("btnGuardarDatos");
                            } else {
                                guardartextInputEditCorreoElectronico.setError("Correo inválido");
                                guardarEditCorreoElectronico.requestFocus();
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        // Reached by the serial-number branch, by ticket types with no extra fields, and by a
        // valid save form.
        return true;
    }

    /**
     * Red means enabled and gray means disabled; the drawable is replaced on every call.
     */
    private void setButtonEnabled(boolean enabled, Button button) {
        if (!enabled) {
            button.setEnabled(false);
            button.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
        } else {
            button.setEnabled(true);
            button.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        }
    }

    /**
     * The query button's colors: green while disabled, red when enabled.
     */
    private void setButtonEnabledConsulta(boolean enabled, Button button) {
        if (!enabled) {
            button.setEnabled(false);
            button.setBackground(getResources().getDrawable(R.drawable.circle_button_green));
        } else {
            button.setEnabled(true);
            button.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
        }
    }

    /**
     * Opens the shared info sheet, replacing any one already open. valida chooses the content: ""
     * shows the block at index banner, "ticketFacturado" shows the files of an invoiced ticket,
     * and "falloEndpoint" reports a failure; only that last one cannot be cancelled. A non-empty
     * acceso stops the sheet's back action from calling the activity back, because
     * showErrorMostrarBottom has already popped the screen.
     */
    private void mostrarTooltips(String valida, int banner, String acceso) {
        if (ToolltipNumTicketBottomSheetDialog.getInstance() != null) {
            ToolltipNumTicketBottomSheetDialog.getInstance().dismiss();
        }
        toolltipNumTicketBottomSheetDialog = ToolltipNumTicketBottomSheetDialog.newInstance(getApplicationContext(), valida, banner, toolTipsResponses, ticketFacturado, buildRequestCancelar(),
                (cancelada, mensaje) -> {
                }, new DownLoadFactura() {
                    @Override
                    public void downloadFactura(int id, boolean isPDF) {
                        // Each file of the invoiced ticket is written in the requested format; the
                        // other base64 field is blanked so descargarArchivos writes one kind per
                        // file.
                        for (int i = 0; i < ticketFacturado.size(); i++) {
                            if (isPDF) {
                                xmlD = "";
                                pdfD = ticketFacturado.get(i).getPdf64();
                            } else {
                                pdfD = "";
                                xmlD = ticketFacturado.get(i).getXml64();
                            }
                            toast = null;
                            descargarArchivos();
                        }
                    }
                }, new OnBackPressFactura() {
                    @Override
                    public void onBackPressFactura() {
                        if (acceso.isEmpty()) {
                            bottomNavigationActivity.onBackPressed();
                        }
                    }
                });

        if (valida.isEmpty() || valida.equals("ticketFacturado")) {
            toolltipNumTicketBottomSheetDialog.setCancelable(true);
        } else {
            toolltipNumTicketBottomSheetDialog.setCancelable(false);
        }
        toolltipNumTicketBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "layout_tooltip_num_ticket_bottom_sheet_dialog_fragment");
    }

    /**
     * The sheet needs a cancel request object; this one has every field empty.
     */
    private CancelarFacturaRequest buildRequestCancelar() {
        return new CancelarFacturaRequest("", "", "", "", "", "");
    }

    /**
     * Writes pdfD and xmlD, skipping null or empty ones, to files named by a timestamp in
     * ddMMyyyyhhmmss (hh is the 12-hour clock), with extensions pdf and xml. Without permission it
     * requests one with code 1000, and onRequestPermissionsResult calls this method again once it
     * is granted.
     */
    private void descargarArchivos() {
        if (Permisos.hasWriteStoragePermission(this.bottomNavigationActivity)) {
            downloadFiles = new DownloadFiles();
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyhhmmss");
            // The listener shows the saved toast only while the toast field is null and then sets
            // it, so a PDF and XML pair produces a single message.
            downloadFiles.downloadListener = (id, isSuccess) -> {
                if (toast != null) return;
                toast = new Toast(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Factura guardada en Descargas", Toast.LENGTH_LONG).show();
            };
            if (pdfD != null && !pdfD.isEmpty())
                downloadFiles.generateFileFromBase64(pdfD, formatter.format(Calendar.getInstance().getTime()), getApplicationContext(), "pdf");
            if (xmlD != null && !xmlD.isEmpty())
                downloadFiles.generateFileFromBase64(xmlD, formatter.format(Calendar.getInstance().getTime()), getApplicationContext(), "xml");

        } else {
            // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; older versions ask for
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }

    /**
     * Donation tickets show the donation box checked and locked. Every other type unchecks and
     * hides the box and its info button.
     */
    private void setCheckBoxDonativo() {
        if (tipoTicket == TipoTicket.Tipo.DONATIVO) {
            checkBoxIncluirDonativo.setChecked(true);
            checkBoxIncluirDonativo.setEnabled(false);
            checkBoxIncluirDonativo.setVisibility(View.VISIBLE);
            btnInfoIncluirDonativo.setVisibility(View.VISIBLE);
        } else {
            checkBoxIncluirDonativo.setChecked(false);
            checkBoxIncluirDonativo.setVisibility(View.GONE);
            btnInfoIncluirDonativo.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the customer's default fiscal record. Only the first item is used; a null or empty
     * list leaves the fields as they were cleared.
     */
    public void getDatosFiscalesPredeterminados() {
        DatosFiscalesRequest rfcRequest = new DatosFiscalesRequest(customer.getEmail(), "1");
        apiFacturacionService.getDatosFiscalesPredeterminados(rfcRequest, new OnGetResponseListener<DatosFiscalesPredeterminadosResponse>() {
            @Override
            public void onSuccess(DatosFiscalesPredeterminadosResponse response) {
                if (response != null && response.getData() != null) {
                    if (!response.getData().isEmpty()) {
                        datoFiscalPredeterminado = (DatoFiscalPredeterminado) response.getData().get(0);
                        setUpDatoFiscalPredeterminado();
                    }
                }
            }

            @Override
            public void onError(String message) {
                showError(message);
            }
        });
    }

    /**
     * Setting edit_RFC fires its watcher, which loads the regimen options. populateRegimenFiscal
     * and populateUsoCFDI then select the default values because datoFiscalPredeterminado is set.
     * Name, postal code and email are locked.
     */
    private void setUpDatoFiscalPredeterminado() {
        edit_RFC.setText(datoFiscalPredeterminado.getRfc());
        editNomSocial.setText(datoFiscalPredeterminado.getRazonSocial());
        editCodigoPostal.setText(datoFiscalPredeterminado.getCodigoPostal());
        editCorreoElectronico.setText(datoFiscalPredeterminado.getCorreo());
        editNomSocial.setEnabled(false);
        editCodigoPostal.setEnabled(false);
        editCorreoElectronico.setEnabled(false);

    }

    /**
     * Silent check with no error messages that decides whether preview is enabled. It needs a
     * looked-up ticket, the general fiscal fields and spinners, a valid RFC, the INE accounting id
     * when required, and the extra fields for parking or serial-number tickets. Each group that
     * does not apply to the ticket passes automatically.
     */
    private boolean setCamposFactura() {
        if (tipoTicket == null) return false;
        boolean btnDatosGenerales = !edit_RFC.getText().toString().isEmpty() &&
                !editNomSocial.getText().toString().isEmpty() &&
                !editCodigoPostal.getText().toString().isEmpty() &&
                !editCorreoElectronico.getText().toString().isEmpty() &&
                componetSpinner(spinnerRegimen_Fiscal) &&
                componetSpinner(spinnerCFDI) &&
                validateReglasCamposRFC();
        // Passes when INE is off, when the accounting field is disabled (modes 2 and 3), or when
        // it is filled.
        boolean btnINE = !editIdContabilidad.isEnabled() || !checkBoxComplemento_INE.isChecked() || !editIdContabilidad.getText().toString().isEmpty();
        boolean btnEstacionamiento = !(tipoTicket.equals(TipoTicket.Tipo.ESTACIONAMIENTO) || tipoTicketInt == 2) ||
                (!editTienda.getText().toString().isEmpty() &&
                        !editNumeroBoleto.getText().toString().isEmpty() &&
                        !editImporte.getText().toString().isEmpty() &&
                        !editParkingDate.getText().toString().isEmpty());
        boolean numeroSerie = !(tipoTicket.equals(TipoTicket.Tipo.MOTOCICLETA) || tipoTicketInt == 3) ||
                (!editNumeroSerie.getText().toString().isEmpty() &&
                        !editConfirmacionNumeroSerie.getText().toString().isEmpty() &&
                        validateReglasCamposNumSerie() &&
                        validateReglasCamposConfirmacionNumSerie());
        return btnDatosGenerales && btnINE && btnEstacionamiento && numeroSerie;
    }

    /**
     * A spinner counts as chosen only when it has a selected item whose text is non-empty. A null
     * adapter, as left by the reset methods, fails this check.
     */
    private boolean componetSpinner(Spinner spinner) {
        if ((spinner.getSelectedItem() != null) && (!spinner.getSelectedItem().toString().isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the shared rfc. A 12- or 13-character value that passes validarCadenaRFC returns
     * true; an 11-character one returns false without calling the validator.
     */
    private boolean validateReglasCamposRFC() {
        if (rfc.length() >= 12) {
            boolean rfcValidado = CommonFieldsValidations.validarCadenaRFC(rfc);
            if (rfcValidado) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the serial passes validarCadenaSinEspacio and the confirmation is non-empty
     * and equal to it. Every other path returns false.
     */
    private boolean validateReglasCamposNumSerie() {
        boolean cumpleRegla = CommonFieldsValidations.validarCadenaSinEspacio(nSerie);
        if (cumpleRegla) {
            if (!nCserie.isEmpty()) {
                if (nSerie.equals(nCserie)) {
                    return true;
                }
            }
        } else {
            if (nCserie != null && !nCserie.isEmpty()) {
                if (nSerie.isEmpty()) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True only when the serial passes the rule, is non-empty and equals the confirmation. Every
     * other path returns false.
     */
    private boolean validateReglasCamposConfirmacionNumSerie() {
        boolean cumpleRegla = CommonFieldsValidations.validarCadenaSinEspacio(nSerie);
        if (cumpleRegla) {
            if (!nSerie.isEmpty()) {
                if (nCserie.equals(nSerie)) {
                    return true;
                }
            }
        } else {
            if (!nSerie.isEmpty()) {
                if (nCserie.isEmpty()) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Used by the save-form watchers and the save button. It saves "btnGuardarDatos" so the
     * trailing getValuesCampos checks the save form. Because && short-circuits, getValuesCampos
     * and its error messages run only once the quick checks pass, and a full pass removes the flag
     * inside it.
     */
    private boolean setCamposGuardarDatosFactura() {
        Local.save("btnGuardarDatos", true);
        return !guardarEditRFC.getText().toString().isEmpty() &&
                !guardarEditNomSocial.getText().toString().isEmpty() &&
                !guardarEditCodigoPostal.getText().toString().isEmpty() &&
                !guardarEditCorreoElectronico.getText().toString().isEmpty() &&
                componetSpinner(guardarSpinnerRegimen_Fiscal) &&
                validateReglasCamposGurdarRFC() &&
                getValuesCampos();
    }

    /**
     * Reads the text field set by the save-form RFC watcher, not the form view directly.
     */
    private boolean validateReglasCamposGurdarRFC() {
        if (text.length() >= 12) {
            boolean rfcValidado = CommonFieldsValidations.validarCadenaRFC(text);
            if (rfcValidado) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only checks that the fields are non-empty; the editRFC watcher has already validated the RFC
     * before calling this.
     */
    private boolean setCamposConsultarFactura() {
        return !editRFC.getText().toString().isEmpty() &&
                !editFechaDesde.getText().toString().isEmpty() &&
                !editFechaHasta.getText().toString().isEmpty();
    }

    /**
     * Each setText fires that field's watcher. The regimen and CFDI spinners lose their adapters,
     * so componetSpinner fails until they are loaded again. The last line re-checks the preview
     * button against the now-empty form.
     */
    private void resetFieldsDatosFiscalesEmitirFactura() {
        edit_RFC.setText("");
        editNomSocial.setText("");
        editCodigoPostal.setText("");
        editCorreoElectronico.setText("");
        spinnerCFDI.setAdapter(null);
        spinnerRegimen_Fiscal.setAdapter(null);
        editFolio_IEPS.setText("");
        editNumeroSerie.setText("");
        editConfirmacionNumeroSerie.setText("");
        editTienda.setText("");
        editParkingDate.setText("");
        editNumeroBoleto.setText("");
        editImporte.setText("");
        resetFieldsComplementoINE();
        setButtonEnabled(setCamposFactura(), btnVistaPrevia);
    }

    /**
     * Clears the INE fields and spinners but leaves the INE box as it is; resetView unchecks it.
     */
    private void resetFieldsComplementoINE() {
        editIdContabilidad.setText("");
        spinnerTipoComite.setAdapter(null);
        spinnerAmbito.setAdapter(null);
        spinnerClaveIdentidad.setAdapter(null);
        spinnerTipoProceso.setAdapter(null);
    }

    /**
     * Builds the issue request from form fields and shared state. Parking-only values (fechaHasta,
     * importe, sucursal, parkingDate) are filled only when the ticket's enum is ESTACIONAMIENTO;
     * otherwise they are sent as "", 0, null and "". The INE complement is built only while its
     * box is checked.
     */
    private EmitirFacturaRequest buildRequest() {
        String correo = customer.getEmail();
        String idCliente = customer.getLoyaltyCard() == null ? hasLoyaltyRespose() : customer.getLoyaltyCard();
        boolean terminosCondiciones = checkBoxTerminosCondiciones.isChecked();
        String email = editCorreoElectronico.getText().toString();
        String fechaHasta = "";
        if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
            fechaHasta = this.fechaHasta;
        }
        String folioIEPS = editFolio_IEPS.getText().toString();
        double importe = 0;
        if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
            // Parsed only for parking tickets, where getValuesCampos has already rejected an empty
            // amount before preview runs.
            importe = Double.parseDouble(editImporte.getText().toString());
        }
        boolean incluirDonativo = checkBoxIncluirDonativo.isChecked();
        String numeroBoleto = editNumeroBoleto.getText().toString();
        String numeroSerie = editNumeroSerie.getText().toString();
        String numTicket = editNumTicket.getText().toString();
        String razonSocial = editNomSocial.getText().toString();
        String regimenFiscal = this.regimenFiscal;
        String rfc = this.rfc;
        String sucursal = null;
        String parkingDate = "";

        if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
            sucursal = storeId;
        }
        int tipoTicketEntero = tipoTicketInt;
        String usoFacturacion = usoCFDI;
        String usoAlt = usoCFDIDescription;
        String codigoPostal = editCodigoPostal.getText().toString();
        boolean isComplementoINE = checkBoxComplemento_INE.isChecked();
        ComplementoINE complementoINE = null;
        if (checkBoxComplemento_INE.isChecked()) {
            String _ambitoINE = ambito;
            String claveEntidad = entidad;
            String numContabilidad = editIdContabilidad.getText().toString();
            String tipoComite = comite;
            String tipoProceso = proceso;
            String version = "v8";

            complementoINE = new ComplementoINE(_ambitoINE, claveEntidad, numContabilidad, tipoComite, tipoProceso, version);
        }
        if (tipoTicket == TipoTicket.Tipo.ESTACIONAMIENTO) {
            parkingDate = editParkingDate.getText().toString();
        }
        return new EmitirFacturaRequest(correo, "1", idCliente, terminosCondiciones, email, fechaHasta, folioIEPS, importe, incluirDonativo, numeroBoleto, numeroSerie, numTicket, razonSocial, regimenFiscal, rfc, sucursal, 1, tipoTicketEntero, usoFacturacion, usoAlt, codigoPostal, isComplementoINE, complementoINE, parkingDate);
    }


    /**
     * Rebuilds the three-pill section switcher. Each pill hides the keyboard, clears the edit and
     * default records, saves its Local flag and shows one section.
     */
    private void setupRecyclerPildorasView() {
        adapterPildorasFacturacion = new AdapterPildorasFacturacion(bottomNavigationActivity);
        adapterPildorasFacturacion.setonPildorasFactClickListener(new AdapterPildorasFacturacion.OnPildorasFactClickListener() {

            @Override
            public void onClickFacturaCompra(boolean btnFacturaCompra) {
                Utils.hideKeyboard(bottomNavigationActivity);
                editNumTicket.setText("");
                resetFieldsDatosFiscalesEmitirFactura();
                resetView();
                datoFiscalToEdit = null;
                datoFiscalPredeterminado = null;
                Local.save("btnFacturaCompra", true);
                linear_camposFactura.setVisibility(View.VISIBLE);
                linear_hola.setVisibility(View.VISIBLE);
                recyclerTutorialFact.setVisibility(View.VISIBLE);
                getPositionTooltips("facturacion-top-grid-section");
                linear_MisDatos.setVisibility(View.GONE);
                linear_consultaFacturas.setVisibility(View.GONE);
                // Redraws the pills after the section change.
                adapterPildorasFacturacion.notifyDataSetChanged();

            }

            @Override
            public void onClickConsultaFactura(boolean btnConsultaFactura) {
                Utils.hideKeyboard(bottomNavigationActivity);

                datoFiscalToEdit = null;
                datoFiscalPredeterminado = null;
                editRFC.setText("");
                editFechaDesde.setText("");
                editFechaHasta.setText("");
                setButtonEnabledConsulta(setCamposConsultarFactura(), btnConsultar);
                Local.save("btnConsultaFactura", true);
                linear_consultaFacturas.setVisibility(View.VISIBLE);
                linear_camposFactura.setVisibility(View.GONE);
                linear_MisDatos.setVisibility(View.GONE);
                linear_hola.setVisibility(View.GONE);
                recyclerTutorialFact.setVisibility(View.GONE);
                adapterPildorasFacturacion.notifyDataSetChanged();
            }

            @Override
            public void onClickMisDatos(boolean btnMisDatos) {
                Utils.hideKeyboard(bottomNavigationActivity);

                datoFiscalToEdit = null;
                datoFiscalPredeterminado = null;
                // Shows the add state until getRFC's reply replaces it with the list.
                showDatosFiscales(3);
                getRFC();
                Local.save("btnMisDatos", true);
                linear_MisDatos.setVisibility(View.VISIBLE);
                relative_RFC.setVisibility(View.VISIBLE);
                linear_consultaFacturas.setVisibility(View.GONE);
                linear_camposFactura.setVisibility(View.GONE);
                linear_hola.setVisibility(View.GONE);
                recyclerTutorialFact.setVisibility(View.GONE);
                if (hasZenvenorYaCard()) {
                    linearAdvertenciaLealtad.setVisibility(View.GONE);
                } else {
                    linearAdvertenciaLealtad.setVisibility(View.VISIBLE);
                }
                adapterPildorasFacturacion.notifyDataSetChanged();
            }
        });
        setUpRecyclerHorizontal(recyclerPildorasFact, adapterPildorasFacturacion);
    }

    /**
     * Builds the tutorial cards from the block at this position; it is called for
     * "facturacion-top-grid-section".
     */
    private void setupRecyclerTutorialView(int position) {
        toolTipsData = toolTipsResponses.get(position).getData();
        adapterTutorialFacturacion = new AdapterTutorialFacturacion(bottomNavigationActivity, toolTipsData);
        setUpRecyclerHorizontal(recyclerTutorialFact, adapterTutorialFacturacion);
    }

    /**
     * A non-empty list gets an adapter with the row callbacks and the list state (1); a null or
     * empty list shows the add state (3). The loading dialog is closed either way. When any record
     * is recurrent, a recurrent banner replaces the account-card text.
     */
    private void setupRecyclerDatosFiscalesView(ArrayList<DatoFiscal> listaRFC, boolean tieneDatosFiscalesRecurrente) {
        if (listaRFC != null && listaRFC.size() != 0) {
            adapterAdministraDatosFiscales = new AdapterAdministraDatosFiscales(listaRFC, getApplicationContext(), apiFacturacionService, tieneDatosFiscalesRecurrente,
                    new OnDatoFiscalSelected() {

                        @Override
                        public void datoFiscalPredetermindadoSelected(int datoFiscalId, boolean isActivated) {
                            setPredeterminada(datoFiscalId, true, isActivated);
                        }

                        @Override
                        public void datoFiscalRecurrenteSelected(DatoFiscal datoFiscal, boolean isChecked) {
                            // Turning recurrent billing on opens a sheet to choose the CFDI use,
                            // whose DoRecurrente callback then activates it. Turning it off calls
                            // the activation right away with an empty use and false.
                            if (isChecked) {
                                FacturacionRecurrenteBottomSheetDialog facturacionRecurrenteBottomSheetDialog = FacturacionRecurrenteBottomSheetDialog.newInstance(getApplicationContext(), apiFacturacionService, datoFiscal, getDoRecurrenteListener(datoFiscal), toolTipsResponses);
                                facturacionRecurrenteBottomSheetDialog.setCancelable(true);
                                // The cast works because getApplicationContext returns the host
                                // activity.
                                facturacionRecurrenteBottomSheetDialog.show(((BaseActivity) getApplicationContext()).getSupportFragmentManager(), "layout_vista_previa_factura_bottom_sheet_dialog_fragment.xml");
                            } else {
                                activarFacturacionRecurrente(datoFiscal, "", false);
                            }
                        }

                        @Override
                        public void datoFiscalDeleted(int datoFiscalId, String correo) {
                            eliminarDatosFiscales(datoFiscalId, correo);
                        }

                        @Override
                        public void datoFiscalEdit(DatoFiscal datoFiscal) {
                            datoFiscalToEdit = datoFiscal;
                            showDatosFiscales(2);
                        }
                    });
            setUpRecyclerVertical(recyclerDatosGuardadosFiscales, adapterAdministraDatosFiscales);
            if (tieneDatosFiscalesRecurrente) {
                linearAdRecurrente.setVisibility(View.VISIBLE);
                txtAdFacturacionRecurrente.setVisibility(View.VISIBLE);
                txtAdmTarjetaDatos.setVisibility(View.GONE);
                txt_TituloAdmDatos.setVisibility(View.GONE);
                stopLoading();
            } else {
                linearAdRecurrente.setVisibility(View.GONE);
                txtAdFacturacionRecurrente.setVisibility(View.GONE);
                txtAdmTarjetaDatos.setVisibility(View.VISIBLE);
                txt_TituloAdmDatos.setVisibility(View.GONE);
                stopLoading();
            }
            showDatosFiscales(1);
        } else {
            showDatosFiscales(3);
            stopLoading();
        }

    }

    /**
     * Captures datoFiscal so the sheet's callback activates that record with the use chosen there.
     */
    private DoRecurrente getDoRecurrenteListener(DatoFiscal datoFiscal) {
        return usoCFDI -> activarFacturacionRecurrente(datoFiscal, usoCFDI, true);
    }

    /**
     * Shows loading and reloads the list on success; getRFC's reply closes the dialog. On failure
     * showError closes it.
     */
    public void eliminarDatosFiscales(int datoFiscalId, String email) {
        showLoading();
        EliminarDatosFiscalesRequest request = new EliminarDatosFiscalesRequest(datoFiscalId, email);
        apiFacturacionService.eliminarDatosFiscales(request, new OnGetResponseListener<FacturacionBaseResponse>() {

            @Override
            public void onSuccess(FacturacionBaseResponse response) {
                getRFC();
            }

            @Override
            public void onError(String message) {
                showError(message);

            }
        });
    }

    /**
     * After success, a record already tied to a card number just reloads the list. Otherwise the
     * record is saved again with the customer's card through guardarDatoFiscal, which then
     * reloads. Errors toast and reload.
     */
    public void activarFacturacionRecurrente(DatoFiscal datoFiscal, String usoCfdi, boolean fromBottomSheetDialog) {
        showLoading();
        ActivarFacturacionRecurrenteRequest request = new ActivarFacturacionRecurrenteRequest(datoFiscal.getDatoFiscalId(), usoCfdi, customer.getEmail(), customer.getLoyaltyCard() == null ? hasLoyaltyRespose() : customer.getLoyaltyCard());
        apiFacturacionService.activarFacturacionRecurrente(request, new OnGetResponseListener<FacturacionBaseResponse>() {

            @Override
            public void onSuccess(FacturacionBaseResponse response) {
                if (datoFiscal.getNumeroTarjeta() != null && !datoFiscal.getNumeroTarjeta().isEmpty()) {
                    getRFC();
                } else {

                    // Keeps only the digits of the regimen text, so "abc 612" becomes 612. A
                    // regimen text with no digits is sent as 605.
                    String REGEX = "[^0-9]";
                    String regimenFiscal = datoFiscal.getRegimenFiscal().replaceAll(REGEX, "");
                    datosFiscalesRequest = new GuardarDatoFiscalRequest(datoFiscal.getDatoFiscalId(),
                            datoFiscal.getRazonSocial(),
                            datoFiscal.getRfc(),
                            datoFiscal.getCodigoPostal(),
                            regimenFiscal.isEmpty() ? 605 : Integer.parseInt(regimenFiscal),
                            datoFiscal.getEmail(),
                            "1",
                            customer.getEmail(),
                            customer.getLoyaltyCard() == null ? hasLoyaltyRespose() : customer.getLoyaltyCard(),
                            false);
                    guardarDatoFiscal(datosFiscalesRequest);
                }
            }

            @Override
            public void onError(String message) {
                showError(message);
                getRFC();
            }
        });
    }

    /**
     * Each row's download callback fetches that invoice and writes both files, whichever format
     * was tapped.
     */
    private void setupRecyclerConsultaFacturaView(ArrayList<Factura> listaFacturas) {
        adapterConsultaFacturaOrdenar = new AdapterConsultaFacturaOrdenar(getApplicationContext(), listaFacturas, new DownLoadFactura() {
            @Override
            public void downloadFactura(int FacturaId, boolean isPDFD) {
                obtenerFactura(FacturaId);
            }
        });
        setUpRecyclerVertical(recyclerConsultaFactura, adapterConsultaFacturaOrdenar);
        // Brings the results into view unless the list is computing its layout.
        if (!recyclerConsultaFactura.isComputingLayout()) {
            recyclerConsultaFactura.getParent().requestChildFocus(recyclerConsultaFactura, recyclerConsultaFactura);
        }
    }

    /**
     * Fetches one invoice's base64 files and writes them. Loading is closed by stopLoading on
     * success and by showError on failure.
     */
    public void obtenerFactura(int facturaId) {
        showLoading();

        apiFacturacionService.getFacturaEmita(facturaId, new OnGetResponseListener<FacturaEmitida>() {
            @Override
            public void onSuccess(FacturaEmitida response) {
                pdfD = response.getPdf64();
                xmlD = response.getXml64();
                toast = null;
                descargarArchivos();
                stopLoading();
            }

            @Override
            public void onError(String message) {
                showError(message);
            }
        });
    }

    /**
     * Shows Next for multi-page results unless the "mostarlinearNext" flag says the user has just
     * reached the last page; in that case the flag is consumed instead. Then the page-number strip
     * is rebuilt with the total, the current page and selectedNum.
     */
    private void setupRecyclerNumeroPaginaView(ObtenerFacturasResponse response) {
        int numeroPaginas = response.getTotalPaginas();
        if (!Local.getBool("mostarlinearNext")) {
            if (numeroPaginas > 1) {
                linearNext.setVisibility(View.VISIBLE);
                if (pagina == 1) {
                    linearBack.setVisibility(View.GONE);
                }
            }
        } else {
            Local.remove("mostarlinearNext");
        }
        // Tapping a page number jumps there with the same rollback and Next/Back rules as the
        // arrows.
        adapterNumeracionConsultaFacturaOrdenar = new AdapterNumeracionConsultaFacturaOrdenar(getApplicationContext(), numeroPaginas, selectedNum, pagina, new AdapterNumeracionConsultaFacturaOrdenar.OnPageChangedListener() {
            @Override
            public void onPageChange(int newPageNumber) {
                showLoading();
                paginaAux = pagina;
                pagina = newPageNumber;
                if (pagina == responsePaginas.getTotalPaginas()) {
                    linearNext.setVisibility(View.GONE);
                    Local.save("mostarlinearNext", true);
                }

                if (pagina == 1) {
                    linearBack.setVisibility(View.GONE);
                }else {
                    linearBack.setVisibility(View.VISIBLE);
                }

                getFacturas();
                if (!recyclerConsultaFactura.isComputingLayout()) {
                    linearOrdenar.getParent().requestChildFocus(linearOrdenar, linearOrdenar);
                }
            }
        });
        setUpRecyclerHorizontal(recyclerNumeracionConsultaFactura, adapterNumeracionConsultaFacturaOrdenar);
    }

    /**
     * Single-column vertical grid. Each call replaces the layout manager and adapter.
     */
    private void setUpRecyclerVertical(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single-row horizontal grid, used for the pills, the tutorial cards and the page numbers.
     */
    private void setUpRecyclerHorizontal(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(bottomNavigationActivity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private boolean customerWithSesion() {
        return (!customer.isGuest());
    }

    /**
     * Cancels pending service requests and shows the cart count again, which this screen hides
     * while it is open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (apiFacturacionService != null) {

            apiFacturacionService.cancelRequest();
        }
        this.bottomNavigationActivity.showNavBarCartCount();
    }

    /**
     * On success it updates the loyalty warning, saves "btnGuardarDatosFiscales", shows the list
     * state and reloads the list. On failure it toasts and leaves the form as it is.
     */
    private void guardarDatoFiscal(GuardarDatoFiscalRequest request) {
        apiFacturacionService.guardarDatosFiscales(request, new OnGetResponseListener<FacturacionBaseResponse>() {

            @Override
            public void onSuccess(FacturacionBaseResponse response) {
                if (hasZenvenorYaCard()) {
                    linearAdvertenciaLealtad.setVisibility(View.GONE);
                } else {
                    linearAdvertenciaLealtad.setVisibility(View.VISIBLE);
                }
                Local.save("btnGuardarDatosFiscales", true);
                getRFC();
                showDatosFiscales(1);
            }

            @Override
            public void onError(String message) {
                showError(message);
            }
        });
    }

    /**
     * Sends the date fields, the typed RFC, the customer email, pagina and sorted. An empty page
     * hides results and paging. A non-empty page shows the list and the numbers. On failure it
     * restores pagina from paginaAux when that is non-zero and closes the loading dialog.
     */
    private void getFacturas() {
        ObtenerFacturasRequest request = new ObtenerFacturasRequest(fechaDesde, fechaHasta, editRFC.getText().toString(), customer.getEmail(), "1", pagina, sorted);
        apiFacturacionService.getFacturas(request, new OnGetResponseListener<ObtenerFacturasResponse>() {
            @Override
            public void onSuccess(ObtenerFacturasResponse response) {
                responsePaginas = response;
                ArrayList<Factura> listaFacturas = response.getData();
                // showError both toasts the message and closes the loading dialog.
                if (listaFacturas.isEmpty()) {
                    showError("No cuentas con facturas dadas de alta actualmente");
                    linearNext.setVisibility(View.GONE);
                    linearBack.setVisibility(View.GONE);
                    linearOrdenar.setVisibility(View.GONE);
                    recyclerConsultaFactura.setVisibility(View.GONE);
                    recyclerNumeracionConsultaFactura.setVisibility(View.GONE);
                } else {
                        linearOrdenar.setVisibility(View.VISIBLE);
                        recyclerConsultaFactura.setVisibility(View.VISIBLE);
                        recyclerNumeracionConsultaFactura.setVisibility(View.VISIBLE);
                        selectedNum = response.setSelected(true);
                        setupRecyclerNumeroPaginaView(response);
                        setupRecyclerConsultaFacturaView(listaFacturas);
                        stopLoading();
                    }
            }


            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("consultaF");
                }
                if (paginaAux != 0) {
                    pagina = paginaAux;
                }
                stopLoading();
            }
        });
    }

    private void getmostrarTooltips() {

        apiFacturacionService.getBillingToolTips(new OnGetResponseListener<BillingToolTips>() {

            @Override
            public void onSuccess(BillingToolTips response) {
                billingTooltips = response;
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * On success the list is cached as JSON under "getToolTipsResponse". On failure the cache is
     * restored only if nothing has loaded yet, so the screen can still show content from the last
     * successful run. Both paths then fill the sections that depend on the session.
     */
    private void getmostrarNewTooltips() {

        apiFacturacionService.getToolTips(new OnGetResponseListener<ArrayList<BillingToolTipsResponse>>() {

            @Override
            public void onSuccess(ArrayList<BillingToolTipsResponse> response) {
                toolTipsResponses = response;
                Local.save("getToolTipsResponse", new Gson().toJson(toolTipsResponses));
                setTicketFromOrderTicket();
            }

            @Override
            public void onError(String message) {
                showError(message);
                if (toolTipsResponses == null) {
                    Type listType = new TypeToken<ArrayList<BillingToolTipsResponse>>() {
                    }.getType();
                    toolTipsResponses = new Gson().fromJson(Local.get("getToolTipsResponse"), listType);
                    setTicketFromOrderTicket();
                }

            }
        });
    }

    /**
     * Signed-in users get the tutorial grid and the help block; guests get the login message and
     * the help block.
     */
    private void setTicketFromOrderTicket() {
        if (customerWithSesion()) {
            getPositionTooltips("facturacion-top-grid-section");
            getPositionTooltips("facturacion-help-section");
        } else {
            getPositionTooltips("facturacion-login-message");
            getPositionTooltips("facturacion-help-section");
        }
    }

    /**
     * Finds the block whose id equals the requested one and acts on it; the first match wins
     * through break. Each "idFinal.equals(X) && idFinal.equals(id)" test means that id is X. The
     * special ids set up the tutorial (or consume the back flag), the preview sheet, the FAQ
     * activity, the login text and the help contacts. Any other matching id opens the generic
     * sheet, and an id that matches nothing only closes the loading dialog.
     */
    private void getPositionTooltips(String id) {

        if (toolTipsResponses == null) {
            return;
        }
        // Closes the loading dialog even when no block matches; this is where the dialog from the
        // first load is closed.
        stopLoading();
        for (int i = 0; i < toolTipsResponses.size(); i++) {
            String idFinal = toolTipsResponses.get(i).getId();
            if (idFinal.equals("facturacion-top-grid-section") && idFinal.equals(id)) {
                if(Local.getBool("btnAtrasFacturacion")){
                    Local.remove("btnAtrasFacturacion");
                    break;
                }else {
                    setupRecyclerTutorialView(i);
                    break;
                }
            }else if (idFinal.equals("facturacion-vista-previa") && idFinal.equals(id)) {
                positionTooltips = i;
                vistaPreviaFacturaBottomSheetDialog = VistaPreviaFacturaBottomSheetDialog.newInstance(getApplicationContext(), positionTooltips, toolTipsResponses, tipoTicket,
                        tipoTicketInt, nombreTienda, buildRequest(), apiFacturacionService,
                        new VistaPreviaFacturaBottomSheetDialog.OnVistaPreviaClickListener() {
                            @Override
                            public void onClickVistaPrevia(ArrayList<FacturaEmitida> response, String correo) {
                                responseFac = response;
                                for (int i = 0; i < responseFac.size(); i++) {
                                    if (response.get(i).isSuccess()) {
                                        pdfD = response.get(i).getPdf64();
                                        xmlD = response.get(i).getXml64();
                                        showRespuestaVistaPrevia(1, correo);
                                        Toast.makeText(bottomNavigationActivity, response.get(i).getMessage(), Toast.LENGTH_LONG).show();
                                    } else {
                                        showError(response.get(i).getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onClickErrorVistaP() {
                                showRespuestaVistaPrevia(2, "");
                            }
                        });

                vistaPreviaFacturaBottomSheetDialog.setCancelable(true);
                vistaPreviaFacturaBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "layout_vista_previa_factura_bottom_sheet_dialog_fragment.xml");
                break;
            }else if (idFinal.equals("facturacion-preguntas-frecuentes") && idFinal.equals(id)) {
                Intent intent = new Intent(bottomNavigationActivity, PreguntasFrecuentesActivity.class);
                intent.putExtra("preguntasRespuestas", toolTipsResponses.get(i).getData().getFaq());
                startActivity(intent);
                break;
            } else if (idFinal.equals("facturacion-login-message") && idFinal.equals(id)) {
                txt_facturar.setText(toolTipsResponses.get(i).getData().getText());
                break;
            } else if (idFinal.equals("facturacion-help-section") && idFinal.equals(id)) {
                txt_necesitasTit.setText(toolTipsResponses.get(i).getData().getHelpSection().getTitle());
                txt_necesitasSub.setText(toolTipsResponses.get(i).getData().getHelpSection().getSubtitle());
                txt_necesitasLoginTit.setText(toolTipsResponses.get(i).getData().getHelpSection().getTitle());
                txt_necesitasLoginSub.setText(toolTipsResponses.get(i).getData().getHelpSection().getSubtitle());
                whats = toolTipsResponses.get(i).getData().getHelpSection().getWhatsApp();
                txt_whats.setText(whats);
                txt_whatsF.setText(whats);
                correo = toolTipsResponses.get(i).getData().getHelpSection().getEmail();
                correoSubrayado =new SpannableString(correo);
                // Underlines the whole address, from index 0 to its length.
                correoSubrayado.setSpan(new UnderlineSpan(),0,correo.length(),0);
                txt_correo.setText(correoSubrayado);
                txt_correoF.setText(correoSubrayado);
                img_whatsF.setVisibility(View.VISIBLE);
                img_whats.setVisibility(View.VISIBLE);
                break;
            }else if (idFinal.equals(id)) {
                mostrarTooltips("", i, "");
                break;
            }
        }
    }

    /**
     * Shows loading only for typed tickets, since the order path has already shown it. A ticket
     * not yet invoiced sets the ticket type, shows its fields and sets the donation box. An
     * invoiced ticket opens the sheet with its files. On failure showError and
     * showErrorMostrarBottom both close the dialog.
     */
    private void getTipoTicket(String numeroTicket) {
        if (ticketFromOrder.isEmpty()) {
            showLoading();
        }

        apiFacturacionService.getTipoTicket(numeroTicket, new OnGetResponseListener<TipoTicketResponse>() {
            @Override
            public void onSuccess(TipoTicketResponse response) {

                nombreTienda = response.getNombreTienda();
                storeId = response.getStoreId();
                if (!response.isTicketFacturado()) {
                    tipoTicket = response.getData().getTipo();
                    tipoTicketInt = response.getData().getTipoTicketEntero();
                    setVisibleFields(tipoTicketInt);
                    setCheckBoxDonativo();
                } else {
                    ticketFacturado = response.getArchivos();
                    mostrarTooltips("ticketFacturado", 0, "");
                }
                if (ticketFromOrder.isEmpty()) {
                    stopLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    /**
     * Loads the saved records, and setupRecyclerDatosFiscalesView closes the loading dialog. A
     * failure routed to showErrorMostrarBottom with "misDatos" also leaves the screen.
     */
    private void getRFC() {
        DatosFiscalesRequest request = new DatosFiscalesRequest(customer.getEmail(), "1", customer.getCustomerNo());
        apiFacturacionService.getDatosFiscalesPorCliente(request, new OnGetResponseListener<DatosFiscalesResponse>() {

            @Override
            public void onSuccess(DatosFiscalesResponse response) {
                listaRFC = response.getData();
                setupRecyclerDatosFiscalesView(listaRFC, response.hasRecurrente());
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("misDatos");
                }
            }
        });
    }

    /**
     * If the data is null or the call fails, the list holds only the "Agregar otro RFC" entry, so
     * the user can still type an RFC.
     */
    public void getTipoRFC() {
        apiFacturacionService.getTipoRFC(new OnGetResponseListener<TipoRFCResponse>() {
            @Override
            public void onSuccess(TipoRFCResponse response) {
                if (response.getData() != null) {
                    populateRFC(response);
                } else {
                    listaTipoRFC = new ArrayList<>();
                    listaTipoRFC.add(0, new TipoRFC("0", "Agregar otro RFC", ""));

                    ArrayAdapter<TipoRFC> RFCAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                    defaultPopulateSpinner(RFCAdapter, spinnerTipoRFC, listaTipoRFC);
                }
            }

            @Override
            public void onError(String message) {
                listaTipoRFC = new ArrayList<>();
                listaTipoRFC.add(0, new TipoRFC("0", "Agregar otro RFC", ""));
                ArrayAdapter<TipoRFC> RFCAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
                defaultPopulateSpinner(RFCAdapter, spinnerTipoRFC, listaTipoRFC);
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    /**
     * The target spinner is a parameter, so the issue and save forms share one call.
     */
    private void getRegimenFiscal(String rfc, Spinner Spinner) {
        apiFacturacionService.getRegimenFiscal(rfc, new OnGetResponseListener<RegimenFiscalResponse>() {
            @Override
            public void onSuccess(RegimenFiscalResponse response) {
                populateRegimenFiscal(response, Spinner);
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    /**
     * The result replaces the CFDI spinner's adapter, and populateUsoCFDI then applies the default
     * record's use when one is loaded.
     */
    private void usoCFDI(String rfc, String regimenFiscal) {
        apiFacturacionService.getListaTipoUsoCFDI(new TipoUsoCFDIRequest(rfc, regimenFiscal), new OnGetResponseListener<TipoUsoCFDIResponse>() {
            @Override
            public void onSuccess(TipoUsoCFDIResponse response) {
                populateUsoCFDI(response);
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    /**
     * Two independent calls whose replies may arrive in either order; each one fills its own
     * spinner.
     */
    private void getComplementoINE() {
        getTipoProceso();
        getTipoComite();
    }

    private void getTipoComite() {
        apiFacturacionService.getTipoComite(new OnGetResponseListener<TipoComiteResponse>() {
            @Override
            public void onSuccess(TipoComiteResponse response) {
                populateTipoComite(response);
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    /**
     * Sends idAmbito as it is now, which is 0 until an ambito equal to "Local" is chosen.
     */
    private void getClaveEntidad() {
        apiFacturacionService.getClaveEntidad(idAmbito, new OnGetResponseListener<ClaveEntidadResponse>() {
            @Override
            public void onSuccess(ClaveEntidadResponse response) {
                populateClaveEntidad(response);
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    private void getTipoProceso() {
        apiFacturacionService.getTipoProceso(new OnGetResponseListener<TipoProcesoResponse>() {
            @Override
            public void onSuccess(TipoProcesoResponse response) {
                populateTipoProceso(response);
                // proceso starts as the first item's text; a later spinner selection replaces it
                // with that item's description.
                proceso = response.getData().get(0).toString();
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    private void getAmbito() {
        apiFacturacionService.getAmbito(new OnGetResponseListener<AmbitoResponse>() {
            @Override
            public void onSuccess(AmbitoResponse response) {
                populateAmbito(response);
            }

            @Override
            public void onError(String message) {
                if (message != "true") {
                    showError(message);
                } else {
                    showErrorMostrarBottom("");
                }
            }
        });
    }

    public void getHelp() {
        apiCustomersService.getBillingHelp(new OnGetResponseListener<BillingConfig>() {

            @Override
            public void onSuccess(BillingConfig response) {
                ArrayList<BillingHelp> billingHelp = response.getBillingHelp();
                whats = billingHelp.get(1).getValue();
                txt_whats.setText(whats);
                txt_whatsF.setText(whats);
                correo = billingHelp.get(2).getValue();
                subcorreo = "<u>" + correo + "</u>";
                txt_correo.setText(Html.fromHtml(subcorreo));
                subcorreoF = "<u>" + correo + "</u>";
                txt_correoF.setText(Html.fromHtml(subcorreoF));
                img_whatsF.setVisibility(View.VISIBLE);
                img_whats.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Shows the fields common to every ticket and starts loading the RFC list. Type 2 adds the
     * parking fields and type 3 the serial-number fields. resetView hides them again.
     */
    private void setVisibleFields(int tipoTicket) {
        relative_RFC.setVisibility(View.VISIBLE);
        relativeRFC.setVisibility(View.VISIBLE);
        relative_TipoRFC.setVisibility(View.VISIBLE);
        // Clears the flag that guardarDatoFiscal sets after a save.
        Local.save("btnGuardarDatosFiscales",false);
        getTipoRFC();
        relativeNomSocial.setVisibility(View.VISIBLE);
        relative_Regimen_Fiscal.setVisibility(View.VISIBLE);
        relative_CFDI.setVisibility(View.VISIBLE);
        relativeFolio_IEPS.setVisibility(View.VISIBLE);
        relativeCodigoPostal.setVisibility(View.VISIBLE);
        relativeCorreoElectronico.setVisibility(View.VISIBLE);
        relativeIncluirDonativo.setVisibility(View.VISIBLE);
        btnVistaPrevia.setVisibility(View.VISIBLE);
        relativeComplemento_INE.setVisibility(View.VISIBLE);
        relativeTerminosCondiciones.setVisibility(View.VISIBLE);
        switch (tipoTicket) {
            case 2:
                relativeTienda.setVisibility(View.VISIBLE);
                relativeNumeroBoleto.setVisibility(View.VISIBLE);
                relativeFecha.setVisibility(View.VISIBLE);
                relativeImporte.setVisibility(View.VISIBLE);
                break;
            case 3:
                relativeNumeroSerie.setVisibility(View.VISIBLE);
                relativeConfirmacionNumeroSerie.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides every ticket form section and the preview button, and unchecks INE and the terms box.
     * Field contents are cleared separately by resetFieldsDatosFiscalesEmitirFactura.
     */
    private void resetView() {
        relative_RFC.setVisibility(View.GONE);
        relativeRFC.setVisibility(View.GONE);
        relative_TipoRFC.setVisibility(View.GONE);
        relativeNomSocial.setVisibility(View.GONE);
        relative_Regimen_Fiscal.setVisibility(View.GONE);
        relative_CFDI.setVisibility(View.GONE);
        relativeFolio_IEPS.setVisibility(View.GONE);
        relativeCodigoPostal.setVisibility(View.GONE);
        relativeCorreoElectronico.setVisibility(View.GONE);
        relativeIncluirDonativo.setVisibility(View.GONE);
        relativeComplemento_INE.setVisibility(View.GONE);
        relativeTerminosCondiciones.setVisibility(View.GONE);
        relativeNumeroSerie.setVisibility(View.GONE);
        relativeConfirmacionNumeroSerie.setVisibility(View.GONE);
        relativeTienda.setVisibility(View.GONE);
        relativeNumeroBoleto.setVisibility(View.GONE);
        relativeFecha.setVisibility(View.GONE);
        relativeImporte.setVisibility(View.GONE);
        linearDatosINE.setVisibility(View.GONE);
        btnVistaPrevia.setVisibility(View.GONE);
        checkBoxComplemento_INE.setChecked(false);
        checkBoxTerminosCondiciones.setChecked(false);
    }

    /**
     * Uses a raw ArrayAdapter, so each item is displayed through its toString.
     */
    private void defaultPopulateSpinner(ArrayAdapter aArrayAdapter, Spinner s, ArrayList data) {
        aArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        aArrayAdapter.addAll(data);
        s.setAdapter(aArrayAdapter);
    }

    /**
     * Puts the "Agregar otro RFC" entry first, so spinner position 0 always means "type a new
     * RFC".
     */
    private void populateRFC(TipoRFCResponse response) {
        listaTipoRFC = response.getData();
        listaTipoRFC.add(0, new TipoRFC("0", "Agregar otro RFC", ""));
        ArrayAdapter<TipoRFC> RFCAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(RFCAdapter, spinnerTipoRFC, listaTipoRFC);
    }

    /**
     * A blank first row is added only when the RFC spinner is on "Agregar otro RFC" and no default
     * record is loaded, so a typed RFC starts with no regimen chosen. When datoFiscalToEdit is
     * set, the save-form spinner selects that record's regimen; otherwise a loaded default
     * record's regimen is selected.
     */
    private void populateRegimenFiscal(RegimenFiscalResponse response, Spinner Spinner) {
        listaRegimenFiscal = response.getData();
        if (listaTipoRFC != null) {
            // pos is the current RFC spinner position; it is 0 until the spinner's listener has
            // run.
            if (listaTipoRFC.get(pos).getDescripcion().equals("Agregar otro RFC")) {
                if (datoFiscalPredeterminado == null) {
                    listaRegimenFiscal.add(0, new RegimenFiscal("0", ""));
                }
            }

        }
        ArrayAdapter<RegimenFiscal> RegimenFiscalAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(RegimenFiscalAdapter, Spinner, listaRegimenFiscal);
        if (datoFiscalToEdit != null) {
            for (int i = 0; i < listaRegimenFiscal.size(); i++) {
                if (listaRegimenFiscal.get(i).getClave().equals(datoFiscalToEdit.getRegimenFiscalClave())) {
                    // The selection goes to the save-form spinner whatever target spinner was
                    // passed in.
                    guardarSpinnerRegimen_Fiscal.setSelection(i);
                    break;
                }
            }
        } else {
            if (datoFiscalPredeterminado != null) {
                searchRegimenFiscalPredeterminado();
            }
        }
    }

    /**
     * Adds the blank first row under the same RFC-spinner condition, without the default-record
     * exception, then selects the default record's use when one is loaded.
     */
    private void populateUsoCFDI(TipoUsoCFDIResponse response) {
        listaTipoUsoCFDI = response.getData();
        if (listaTipoRFC != null) {
            if (listaTipoRFC.get(pos).getDescripcion().equals("Agregar otro RFC")) {
                listaTipoUsoCFDI.add(0, new TipoUsoCFDI("0", ""));
            }
        }
        ArrayAdapter<TipoUsoCFDI> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(CFDIAdapter, spinnerCFDI, listaTipoUsoCFDI);
        if (datoFiscalPredeterminado != null) {
            searchCFDIPredeterminado();
        }
    }

    private void populateTipoComite(TipoComiteResponse response) {
        listaTipoComite = response.getData();
        ArrayAdapter<TipoComite> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(CFDIAdapter, spinnerTipoComite, listaTipoComite);
    }

    private void populateClaveEntidad(ClaveEntidadResponse response) {
        listaClaveEntidad = response.getData();
        ArrayAdapter<ClaveEntidad> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(CFDIAdapter, spinnerClaveIdentidad, listaClaveEntidad);
    }

    private void populateTipoProceso(TipoProcesoResponse response) {
        listaTipoProceso = response.getData();
        ArrayAdapter<TipoProceso> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(CFDIAdapter, spinnerTipoProceso, listaTipoProceso);
    }

    private void populateAmbito(AmbitoResponse response) {
        listaAmbito = response.getData();
        ArrayAdapter<Ambito> CFDIAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item);
        defaultPopulateSpinner(CFDIAdapter, spinnerAmbito, listaAmbito);
    }

    /**
     * Closes the dialog before toasting, so every error path that uses this also ends the loading.
     */
    private void showError(String message) {
        stopLoading();
        Toast.makeText(bottomNavigationActivity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a failure sheet that cannot be cancelled. For query and saved-data failures it also
     * pops the screen, and it passes acceso so the sheet's back action does not pop a second time.
     */
    private void showErrorMostrarBottom(String acceso) {
        stopLoading();
        if (acceso.equals("consultaF") || acceso.equals("misDatos")) {
            mostrarTooltips("falloEndpoint", 0, acceso);
            Navigation.findNavController(getActivity(), R.id.fragment).popBackStack();

        } else {
            mostrarTooltips("falloEndpoint", 0, "");
        }
    }

    private void showLoading() {
        Popups.loading(loading, "");
    }

    private void stopLoading() {
        loading.dismiss();
    }

    /**
     * 1 shows the success panel with the email, 2 the error panel, and 3 the form again.
     * Everything is hidden first, so any other value leaves all three hidden.
     */
    private void showRespuestaVistaPrevia(int response, String correo) {
        linearOcurrioErrorFactura.setVisibility(View.GONE);
        linearFacturaCorrectamente.setVisibility(View.GONE);
        relativeDatos.setVisibility(View.GONE);
        switch (response) {
            case 1:
                txtEmailFacturado.setText("En tu correo electrónico: \n" + correo);
                linearFacturaCorrectamente.setVisibility(View.VISIBLE);
                break;
            case 2:
                linearOcurrioErrorFactura.setVisibility(View.VISIBLE);
                break;
            case 3:
                relativeDatos.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 1 shows the saved list and add button and sets "tieneDatos" true. 2 shows the add/edit form,
     * scrolls to the top and fills it from datoFiscalToEdit. 3 shows the empty state with the add
     * button and sets "tieneDatos" false. Any other value hides everything.
     */
    private void showDatosFiscales(int response) {
        linearDatosFiscalesGuardados.setVisibility(View.GONE);
        btnNuevoDatoFiscal.setVisibility(View.GONE);
        relative_AdministraDatosFiscales.setVisibility(View.GONE);
        linearDatosFiscales.setVisibility(View.GONE);
        txt_TituloAdmDatos.setVisibility(View.GONE);
        switch (response) {
            case 1:
                linearDatosFiscalesGuardados.setVisibility(View.VISIBLE);
                btnNuevoDatoFiscal.setVisibility(View.VISIBLE);
                txtBtnGuardarDatos.setText("Agrega nuevos datos fiscales");
                Local.save("tieneDatos", true);
                break;
            case 2:
                relative_AdministraDatosFiscales.setVisibility(View.VISIBLE);
                linearDatosFiscales.setVisibility(View.GONE);
                linearDatosFiscalesGuardados.setVisibility(View.GONE);
                btnNuevoDatoFiscal.setVisibility(View.GONE);
                txt_TituloAdmDatos.setVisibility(View.VISIBLE);
                nestedScrollFact.scrollTo(0, 0);
                setUpDatoFiscalEdit();
                break;
            case 3:
                linearDatosFiscales.setVisibility(View.VISIBLE);
                btnNuevoDatoFiscal.setVisibility(View.VISIBLE);
                txtBtnGuardarDatos.setText("Agrega datos fiscales");
                txt_TituloAdmDatos.setVisibility(View.VISIBLE);
                txtAdmTarjetaDatos.setVisibility(View.GONE);
                Local.save("tieneDatos", false);
                break;
        }
    }

    /**
     * Clears the save form and fills it from the record being edited, if any. Setting the RFC
     * fires its watcher, which fetches regimens, and populateRegimenFiscal then selects the
     * record's regimen.
     */
    private void setUpDatoFiscalEdit() {
        guardarEditRFC.setText("");
        guardarEditNomSocial.setText("");
        guardarEditCorreoElectronico.setText("");
        guardarEditCodigoPostal.setText("");
        guardarSpinnerRegimen_Fiscal.setAdapter(null);
        if (datoFiscalToEdit != null) {
            guardarEditRFC.setText(datoFiscalToEdit.getRfc());
            guardarEditNomSocial.setText(datoFiscalToEdit.getRazonSocial());
            guardarEditCorreoElectronico.setText(datoFiscalToEdit.getEmail());
            guardarEditCodigoPostal.setText(datoFiscalToEdit.getCodigoPostal());
        }
    }

    /**
     * Marks the record as the default and reloads the list on both success and failure, so the
     * switches reflect the server's state.
     */
    private void setPredeterminada(int datoFiscalId, boolean predeterminado, boolean recurrente) {
        showLoading();
        DatosFiscalesRequest request = new DatosFiscalesRequest(customer.getEmail(), "1");
        apiFacturacionService.activarPredeterminado(datoFiscalId, request, new OnGetResponseListener<FacturacionBaseResponse>() {

            @Override
            public void onSuccess(FacturacionBaseResponse response) {
                getRFC();
            }

            @Override
            public void onError(String message) {
                getRFC();
                showError(message);
            }
        });
    }

    /**
     * Called by the tooltip sheet when it handles back; see mostrarTooltips.
     */
    public interface OnBackPressFactura {
        void onBackPressFactura();
    }
    /**
     * Row actions from the saved-records adapter, implemented in setupRecyclerDatosFiscalesView.
     */
    public interface OnDatoFiscalSelected {

        void datoFiscalPredetermindadoSelected(int datoFiscalId, boolean isActivated);

        void datoFiscalRecurrenteSelected(DatoFiscal datoFiscal, boolean isChecked);

        void datoFiscalDeleted(int datoFiscalId, String correo);

        void datoFiscalEdit(DatoFiscal datoFiscal);
    }

    /**
     * Returns the host activity, not the Android application context. Dialogs, adapters and the
     * BaseActivity cast in setupRecyclerDatosFiscalesView depend on that.
     */
    public Context getApplicationContext() {
        return bottomNavigationActivity;
    }

    /**
     * Download request from an invoice row or a sheet, with the invoice id and whether a PDF was
     * chosen.
     */
    public interface DownLoadFactura {
        void downloadFactura(int FacturaId, boolean isPDFD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by the login button. Re-running setOnClickListeners switches the layout to the
        // signed-in variant using the freshly loaded customer; soloVistaSesion makes it stop
        // before the listeners and watchers are attached again.
        if (Local.getBool("loginFacturacion")) {
            Local.save("loginFacturacion", false);
            customer = Customer.load();
            soloVistaSesion = true;
            setOnClickListeners();
            soloVistaSesion = false;
        }
        // Runs on every resume, not only the first, so the floating button, toolbar and cart count
        // stay hidden after returning from another screen.
        this.bottomNavigationActivity.hideBotonFlotante();
        this.bottomNavigationActivity.hideTooLbar();
        this.bottomNavigationActivity.hideNavBarCartCount();
    }

    /**
     * Returns the CFDI use chosen in the recurrent-billing sheet.
     */
    public interface DoRecurrente {
        void doRecurrente(String usoCFDI);
    }

    /**
     * Handles only request code 1000 from descargarArchivos. When the permission is granted it
     * retries the download with pdfD and xmlD still set; when it is denied it shows a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Either permission is accepted, because descargarArchivos asks for one or the
                // other depending on the Android version.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    toast = null;
                    descargarArchivos();
                }
            } else {
                showError("Se necesitan habilitar los permisos para poder guardar la factura en tu dispositivo.");
            }
        }
    }
}
