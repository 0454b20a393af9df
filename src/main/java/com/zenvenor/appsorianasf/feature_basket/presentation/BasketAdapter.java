/*
 * Binds each ProductItem in the basket list to an item_carrito_v3 row that shows stamps, prices, a
 * quantity field, a kg/pza toggle, substitute options, a note entry and a points spinner. Typed
 * quantities are cleaned by a per-row TextWatcher. On the keyboard Done action the row builds a
 * new ProductItem and posts OnUpdateItemListener.onUpdateItem on the row's Handler after a 400 ms
 * delay, and any pending post is first cancelled with onCancelRequest. Deletes go through a
 * confirmation dialog that calls onDeleteItem, while plus, minus, unit changes, notes and detail
 * views are handed to listeners given through setters. Row views keep their bind-time position as
 * a tag, and click handlers read it back to index productItems.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.adapters.Promos.PromosAdapterOnPdp;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.Adjustment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.ExchangePointArrayItem;
import com.zenvenor.appsorianasf.feature_checkout.presentation.listeners.OnValidateCustomerPointsListener;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.ProductItemPromosAdapter;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the list reference given to the constructor, so it reads the caller's ArrayList
 * directly and sees whatever that list holds at bind or click time.
 */
public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.VHolder> {
    
    /**
     * Called from the options dialog's add-to-list button with the item of that row; it is invoked
     * without a null check.
     */
    public interface OnAddToListListener{
        void onAddToList(ProductItem productItem);
    }
    
    /**
     * Receives an item after comentarArticulo has written a new comment onto it; it is also handed
     * to the note and substitute bottom sheets.
     */
    public interface OnAddNoteToItemListener{
        void onAddNoteToItem(ProductItem productItem);
    }
    
    /**
     * Assigned only in onCreateViewHolder from the parent view, then used for Glide, colors,
     * dialogs, toasts and layout managers, so those paths need at least one holder to have been
     * created first.
     */
    private Context context;
    /**
     * Held by this adapter instance. Each onCreateViewHolder overwrites it
     * with an inflater for the parent's context.
     */
    private LayoutInflater inflater;
    /**
     * Indexed by the position tags that onBindViewHolder stores on row views; a tag is only
     * refreshed when its row is bound again.
     */
    private ArrayList<ProductItem> productItems;
    /**
     * Reassigned on every bind, and setupAdjustment reads it later in the same bind to format the
     * price after points.
     */
    private NumberFormat currencyFormatter;
    private BasketActivity.OnItemClick onItemClick;
    /**
     * Delay in milliseconds before a rebuilt item is sent to onUpdateItem; because
     * startAddViewTimer removes the stored runnable before posting, repeated posts within this
     * window leave only the last one pending.
     */
    private long TIME_MILISECONDS = 400;
    private BasketActivity basketActivity;
    /**
     * Holds the item most recently rebuilt by sumProductItemQuantityE or the delete Cancel path,
     * or the item whose unit was just toggled; onBindViewHolder declares a local of the same name
     * that shadows it.
     */
    private ProductItem productItem;
    /**
     * Receives the delayed update list, cancel requests for pending updates and confirmed deletes;
     * it is called without null checks on those paths.
     */
    private BasketActivity.OnUpdateItemListener onUpdateItemListener;
    private OnAddToListListener onAddToListListener;
    private OnAddNoteToItemListener onAddNoteToItemListener;
    /**
     * Asked before a new points adjustment is stored; when it is null that check is skipped.
     */
    private OnValidateProductTotalAfterExchangePoints onValidateProductTotalAfterExchangePoints;
    /**
     * Asked whether the customer has enough points for a chosen spinner entry; when it is null the
     * selection goes ahead without this check.
     */
    private OnValidateCustomerPointsListener onValidateCustomerPointsListener;
    /**
     * Told to recalculate savings after a row's selected adjustment is set or cleared; every call
     * site checks it for null.
     */
    private ProductItemPromosAdapter.OnCalculateSavingsListener onCalculateSavingsListener;
    /**
     * When this listener is null, taps on name, unit price or image do nothing, because
     * verInfoArticulo returns early.
     */
    private OnShowProductDetailViewListener onShowProductDetailViewListener;

    public void setOnValidateCustomerPointsListener(OnValidateCustomerPointsListener onValidateCustomerPointsListener) {
        this.onValidateCustomerPointsListener = onValidateCustomerPointsListener;
    }

    public void setOnCalculateSavingsListener(ProductItemPromosAdapter.OnCalculateSavingsListener onCalculateSavingsListener) {
        this.onCalculateSavingsListener = onCalculateSavingsListener;
    }

    public void setOnValidateProductTotalAfterExchangePoints(OnValidateProductTotalAfterExchangePoints onValidateProductTotalAfterExchangePoints) {
        this.onValidateProductTotalAfterExchangePoints = onValidateProductTotalAfterExchangePoints;
    }

    /**
     * The stored OnItemClick is called without a null check by the plus, minus and unit-toggle
     * handlers, so it must be set before those rows are tapped.
     */
    public void setOnItemClickListener(BasketActivity.OnItemClick onItemClickListener){
        this.onItemClick = onItemClickListener;
    }
    
    public void setOnAddToListListener(OnAddToListListener onAddToListListener){
        this.onAddToListListener = onAddToListListener;
    }
    
    public void setOnAddNoteToItemListener(OnAddNoteToItemListener onAddNoteToItemListener){
        this.onAddNoteToItemListener = onAddNoteToItemListener;
    }

    public void setOnShowProductDetailViewListener(OnShowProductDetailViewListener onShowProductDetailViewListener) {
        this.onShowProductDetailViewListener = onShowProductDetailViewListener;
    }

    /**
     * Caches the view lookups of one row together with that row's Handler, pending runnable and
     * current quantity watcher, which carry the delayed update for the row.
     */
    public class VHolder extends RecyclerView.ViewHolder{
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the holder, so
         * delayed updates run on that same thread.
         */
        private Handler mHandlerAddRemoveArt = new Handler();
        /**
         * Replaced by initRunnable; removeCallbacks only drops posts of the runnable stored here
         * at that moment, so stopAddViewTimer must run before initRunnable swaps in a new one,
         * which is the order sumProductItemQuantityE follows.
         */
        private Runnable mRunnable;
        /**
         * Kept so the next bind can detach it before calling setText; otherwise setting the new
         * value would run the previous item's watcher and watchers would pile up on the recycled
         * field.
         */
        private TextWatcher quantityWatcher;
        private TextView txtNombre,txtSalesUnit,txtSinStock,txtPrecioUnidad,txtPrecio,txtPrecioConCanje,txtPuntosCanjeados;
        private LinearLayout areaSellos;
        private ImageView imgProducto;
        public EditText editCantidad;
        private LinearLayout linearCantidad;
        private CardView areaCambioKg;
        private LinearLayout imgOptions;
        public ImageView btnMenos,btnMas;
        private View btnPZA,btnKG;
        private TextView txtPza,txtKg;
        private RecyclerView recyclerPromos;
        private ProgressBar progressPrecio;
        private ImageView imgComment;
        private TextView txtNota;
        private LinearLayout commentArea;
        private ImageView btnEliminar;
        private View root;
        private TextView txtPrecioSinDescuento;
        private Spinner spinnerPuntos;
        private TextView txtTusPuntos;
        private TextView textPrecioContado;
        private RadioButton checkboxSustituto;
        private LinearLayout substitutePreferences;
        private RadioButton rbMismaMarcaDiferenteTamaño, rbMismoTamañoDiferenteMarca;
        private RadioGroup rbGroupSustitutos;
        private View tvCanjeaPuntosInfo;
        private TextView txtTitle;
        private LinearLayout layoutSpecialPromo;
        private ImageView selloExclusivo,selloLinea,selloNuevo;
        private LinearLayout lyCuponAplicado;
        private TextView txtPromoTxtUnit;

        /**
         * Looks up every row view once, stores the holder as the item view's tag so code with only
         * the view can reach it, and starts with substitutePreferences hidden.
         */
        public VHolder(View view) {
            super(view);
            itemView.setTag(this);
            this.txtNombre = view.findViewById(R.id.txtNombreProducto);
            this.txtSalesUnit = view.findViewById(R.id.txtSalesUnit);
            this.txtSinStock =  view.findViewById(R.id.txtSinStock);
            this.txtPrecioUnidad = view.findViewById(R.id.txtPrecioUnidad);
            this.txtPrecio = view.findViewById(R.id.txtPrecio);
            this.txtPrecioConCanje = view.findViewById(R.id.txtPromoDesc);
            this.txtPuntosCanjeados = view.findViewById(R.id.txtPuntosCanjeados);
            this.areaSellos = view.findViewById(R.id.areaSellos);
            this.imgProducto = view.findViewById(R.id.imgProducto);
            this.editCantidad = view.findViewById(R.id.editCantidad);
            this.linearCantidad = view.findViewById(R.id.linearCantidad);
            // Long press and text selection are turned off on the quantity field, so no selection
            // handles or long-press menu appear there.
            editCantidad.setLongClickable(false);
            editCantidad.setTextIsSelectable(false);
            editCantidad.setFocusable(true);
            this.areaCambioKg = view.findViewById(R.id.areaCambioKg);
            this.imgOptions = view.findViewById(R.id.imgOptions);
            this.btnMenos = view.findViewById(R.id.btnMenos);
            this.btnMas = view.findViewById(R.id.btnMas);
            this.btnPZA = view.findViewById(R.id.btnPZA);
            this.btnKG = view.findViewById(R.id.btnKG);
            this.txtPza = view.findViewById(R.id.txtPza);
            this.txtKg = view.findViewById(R.id.txtKg);
            this.recyclerPromos = view.findViewById(R.id.recyclerPromos);
            this.progressPrecio = view.findViewById(R.id.progressPrecio);
            this.imgComment = view.findViewById(R.id.imgComment);
            this.txtNota = view.findViewById(R.id.txtNota);
            this.commentArea = view.findViewById(R.id.commentArea);
            this.btnEliminar = view.findViewById(R.id.btnEliminar);
            this.root = view;
            this.txtPrecioSinDescuento = view.findViewById(R.id.txtPrecioSinDescuento);
            spinnerPuntos = itemView.findViewById(R.id.spinnerPuntos);
            txtTusPuntos = itemView.findViewById(R.id.txtTusPuntos);
            this.textPrecioContado = itemView.findViewById(R.id.textPrecioContado);

            this.checkboxSustituto = view.findViewById(R.id.checkboxSustituto);
            this.substitutePreferences = view.findViewById(R.id.substitutePreferences);
            this.rbMismaMarcaDiferenteTamaño = view.findViewById(R.id.rbMismaMarcaDiferenteTamano);
            this.rbMismoTamañoDiferenteMarca = view.findViewById(R.id.rbMismoTamanoDiferenteMarca);
            this.rbGroupSustitutos = view.findViewById(R.id.rbGroupSustitutos);
            this.substitutePreferences.setVisibility(View.GONE);
            this.tvCanjeaPuntosInfo = itemView.findViewById(R.id.tvCanjeaPuntosInfo);

            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            layoutSpecialPromo = (LinearLayout) itemView.findViewById(R.id.layoutSpecialPromo);

            selloExclusivo = (ImageView) itemView.findViewById(R.id.selloExclusivo);
            selloLinea = (ImageView) itemView.findViewById(R.id.selloLinea);
            selloNuevo = (ImageView) itemView.findViewById(R.id.selloNuevo);
            lyCuponAplicado = view.findViewById(R.id.lyCuponAplicado);
            txtPromoTxtUnit = view.findViewById(R.id.txtPromoTxtUnit);
        }
    }

    private CheckoutConfigPreferences checkoutConfigPreferences;

    /**
     * Replaces the preferences read by setupSubstitutePreferences and passed to the substitute
     * sheet; the new value only shows on rows bound afterwards.
     */
    public void setCheckoutConfigPreferences(CheckoutConfigPreferences checkoutConfigPreferences) {
        this.checkoutConfigPreferences = checkoutConfigPreferences;
    }

    /**
     * The context argument is not assigned here; the context field is filled in
     * onCreateViewHolder. The list reference is stored as given.
     */
    public BasketAdapter(BasketActivity basketActivity, CheckoutConfigPreferences checkoutConfigPreferences, ArrayList<ProductItem> articulos, Context context, BasketActivity.OnUpdateItemListener onUpdateItemListener) {
        this.productItems = articulos;
        this.basketActivity = basketActivity;
        this.onUpdateItemListener = onUpdateItemListener;
        this.checkoutConfigPreferences = checkoutConfigPreferences;
    }

    @Override
    public void onViewRecycled(@NonNull VHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        this.inflater = LayoutInflater.from(this.context);
        View view = this.inflater.inflate(R.layout.item_carrito_v3, parent, false);
        VHolder vHolder = new VHolder(view);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder itemViewHolder, final int position) {
        // productItem here is the element at the bind position; the click lambdas below capture
        // it, while several of them also fetch an item again through the view tag.
        final ProductItem productItem = this.productItems.get(position);
        Customer customer = Customer.load();
        // Writes the current adapter position into the item itself on every bind.
        productItem.setPosition(position);
        // The first-name title and the special-promo layout are only updated for a loaded customer
        // who is not a guest; the layout shows only when the item's adjustment reports
        // isDescLoyaltyProm.
        if (customer != null && !customer.isGuest()) {
            itemViewHolder.txtTitle.setText("Promoción exclusiva para ti " + customer.getFirstName());
            if (productItem.getAdjustment() != null && productItem.getAdjustment().isDescLoyaltyProm()) {
                itemViewHolder.layoutSpecialPromo.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.layoutSpecialPromo.setVisibility(View.GONE);
            }
        }
        // The coupon layout shows only when the item has at least one marketec adjustment.
        if(productItem.getMarketecAdjustments() != null &&
                !productItem.getMarketecAdjustments().isEmpty()){
            itemViewHolder.lyCuponAplicado.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.lyCuponAplicado.setVisibility(View.GONE);
        }

        // Ingresar nota
        if(!productItem.getComentarioWithoutSustitutoNotaAndGrosorCorte().isEmpty() ) {
            itemViewHolder.txtNota.setText("Editar nota");
        }
        else{
            itemViewHolder.txtNota.setText("Agregar nota");
        }
        // Precio contado
        if(productItem.getPcPromoText() != null && !productItem.getPcPromoText().isEmpty()){
            itemViewHolder.textPrecioContado.setText(productItem.getPcPromoText());
            itemViewHolder.textPrecioContado.setVisibility(View.VISIBLE);
        }
        else
        {
            itemViewHolder.textPrecioContado.setVisibility(View.GONE);
        }

        // Se muestra/oculta el sello exclusivo
        itemViewHolder.selloExclusivo.setVisibility(productItem.isExclusiveStampVisible() ? View.VISIBLE : View.GONE);
        itemViewHolder.txtSalesUnit.setText(productItem.getSelectedUnit());

        // Se muestra/oculta los sellos linea y nuevo
        itemViewHolder.selloLinea.setVisibility(productItem.isOnlineStampVisible() ? View.VISIBLE : View.GONE);
        itemViewHolder.selloNuevo.setVisibility(productItem.isNewStampVisible() ? View.VISIBLE : View.GONE);

        // Digital items hide the substitute checkbox, but its checked state is still set from
        // isSustituto either way.
        if(productItem.isDigital()) {
            itemViewHolder.checkboxSustituto.setVisibility(View.GONE);
        } else {
            itemViewHolder.checkboxSustituto.setVisibility(View.VISIBLE);
        }
        itemViewHolder.checkboxSustituto.setChecked(productItem.isSustituto());

        // Undoes what startAddViewTimer did on this holder: the progress bar is hidden and delete
        // is enabled again, so a rebind after an update ends the busy state.
        itemViewHolder.progressPrecio.setVisibility(View.GONE);
        itemViewHolder.btnMas.setEnabled(true);
        itemViewHolder.btnEliminar.setEnabled(true);

        itemViewHolder.txtSinStock.setVisibility(productItem.isOutOfStock() ? View.VISIBLE : View.GONE);

        // Glide loads the image URL into imgProducto, showing the placeholder drawable until it
        // arrives.
        Glide.with(context).load(productItem.getUrlImage()).placeholder(R.drawable.placeholder_corazon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(itemViewHolder.imgProducto);

        itemViewHolder.imgComment.setColorFilter(ContextCompat.getColor(context,productItem.getComentarioWithoutSustitutoNotaAndGrosorCorte().isEmpty() ? R.color.grayButton : R.color.colorAccent));

        currencyFormatter = Utils.getCurrencyInstance();
        //Llenar vista
        itemViewHolder.txtNombre.setText(productItem.getProductName());
        // The old watcher is detached before setText so formatting the new value does not run the
        // previous bind's cleanup logic against this item.
        if (itemViewHolder.quantityWatcher != null) {
            itemViewHolder.editCantidad.removeTextChangedListener(itemViewHolder.quantityWatcher);
        }
        // The text written here is parsed with Double.parseDouble a few lines below, so
        // formatearCantidad must return a plain number or binding throws NumberFormatException.
        itemViewHolder.editCantidad.setText(productItem.formatearCantidad());

        // Establecer data de PRECIOS --- Propios de la oferta

        // Si cumple Promocion Marketec!
        if(productItem.isPromotionFromAdjustment()) {

            itemViewHolder.txtPrecioSinDescuento.setVisibility(productItem.getTxtPrecioSinDescuentoVisibilityAdjustment());
            itemViewHolder.txtPrecioUnidad.setTextColor(productItem.getTxtPrecioUnidadColorAdjustment(context));
            itemViewHolder.txtPrecioUnidad.setText(productItem.getPrecioParaMostrarAdjustment());

            if (productItem.isPromotionFromAdjustment()) {
                itemViewHolder.txtPrecioSinDescuento.setText("" + productItem.getBasePriceBeforeDiscountAdjustment());
                // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags so any other flags
                // on the view stay set.
                itemViewHolder.txtPrecioSinDescuento.setPaintFlags(itemViewHolder.txtPrecioSinDescuento.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }
        else {

            itemViewHolder.txtPrecioSinDescuento.setVisibility(productItem.getTxtPrecioSinDescuentoVisibility());
            itemViewHolder.txtPrecioUnidad.setTextColor(productItem.getTxtPrecioUnidadColor(context));
            itemViewHolder.txtPrecioUnidad.setText(productItem.getPrecioParaMostrar());

            if (productItem.isPromotion()) {
                itemViewHolder.txtPrecioSinDescuento.setText("" + productItem.getBasePriceBeforeDiscount());
                itemViewHolder.txtPrecioSinDescuento.setPaintFlags(itemViewHolder.txtPrecioSinDescuento.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }

        // Shows the formatted item price; setupAdjustment may overwrite this text later in the
        // same bind when points are applied.
        itemViewHolder.txtPrecio.setText(currencyFormatter.format(productItem.getPrice()));

        //Mostrar las promociones si existe alguna
        if(productItem.hasPromotions()){
            initTimer(itemViewHolder, productItem);
        }
        itemViewHolder.recyclerPromos.setVisibility(productItem.hasPromotions() ? View.VISIBLE : View.GONE);

        //Botón para cambiar kg/pza
        cambioPzaKg(itemViewHolder,position);

        //Cambio de icono del btnMenos
        final double cantActual = Double.parseDouble(itemViewHolder.editCantidad.getText().toString());
        if(cantActual <= productItem.getStepQuantity()){
            itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
        }else{
            itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
        }
        // The unit promo text is wrapped in parentheses and rendered bold and black through
        // Html.fromHtml; the view is hidden when getPromoTextMXN is null.
        if(!(productItem.getPromoTextMXN() == null)){
            itemViewHolder.txtPromoTxtUnit.setVisibility(View.VISIBLE);
            String rawHtml = "<font color=#000000><strong>("+productItem.getPromoTextMXN().getPromoTextUnit()+")</strong></font>";
            itemViewHolder.txtPromoTxtUnit.setText(Html.fromHtml(rawHtml));
        }else{
            itemViewHolder.txtPromoTxtUnit.setVisibility(View.GONE);
        }
        // A new watcher is made on each bind so it captures this bind's holder and item; its
        // reference is stored on the holder for removal on the next bind.
        itemViewHolder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                itemViewHolder.editCantidad.setCursorVisible(true);
                String precioFinalString = itemViewHolder.editCantidad.getText().toString();

                String textnuevo = removeDoubleDots(precioFinalString, i);
                if (!precioFinalString.equals(textnuevo)) {
                    itemViewHolder.editCantidad.setText(textnuevo);
                    itemViewHolder.editCantidad.setSelection(i);
                }else{
                    textnuevo = removecharacters(precioFinalString, i);
                    if (!precioFinalString.equals(textnuevo)) {
                        itemViewHolder.editCantidad.setText(textnuevo);
                        itemViewHolder.editCantidad.setSelection(i);
                    }else{
                        // Once the text is clean, the filters for the next input are set. For pza
                        // the length is capped at 4, and any typed source that is empty, a space,
                        // a dot or the two-character space-and-dot is replaced with nothing. Other
                        // units get a length cap of 5 and no character filter.
                        if(productItem.getSalesUnit().equals("pza")){
                            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                                if (source != null && " .".contains("" + source)) {
                                    return "";
                                }
                                return null;
                            };
                            InputFilter[] filters = new InputFilter[2];
                            filters[0] = new InputFilter.LengthFilter(4);
                            filters[1] = filter;
                            itemViewHolder.editCantidad.setFilters(filters);
                        }else{
                            itemViewHolder.editCantidad.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After the shared numeric validation, kg quantities are cut to two digits before
                // and two after the point. For example 1.234 becomes 1.23 and the cursor moves to
                // the end; the setText runs the watcher again, and that second pass leaves the
                // text unchanged.
                CommonFieldsValidations.validarSoloNumerosCantidad(itemViewHolder.editCantidad,editable);

                String precioFinalString = itemViewHolder.editCantidad.getText().toString();
                if(productItem.getSalesUnit().equals("kg") && !precioFinalString.isEmpty()){
                    String textnuevo = numerosDecimalesPerfectos(precioFinalString, 2, 2);

                    if(!textnuevo.equals(precioFinalString)){
                        itemViewHolder.editCantidad.setText(textnuevo);
                        itemViewHolder.editCantidad.setSelection(textnuevo.length());
                    }
                }
            }
        };
        itemViewHolder.editCantidad.addTextChangedListener(itemViewHolder.quantityWatcher);


        itemViewHolder.editCantidad.setCursorVisible(true);
        itemViewHolder.editCantidad.hasWindowFocus();
        itemViewHolder.editCantidad.findFocus();
        // Focus is dropped at bind time, so a rebound row does not keep keyboard focus; tapping
        // the field or its container shows the cursor again.
        itemViewHolder.editCantidad.clearFocus();
        itemViewHolder.editCantidad.setOnClickListener(v -> {
            itemViewHolder.editCantidad.setCursorVisible(true);
            itemViewHolder.editCantidad.setFocusable(true);
        });
        itemViewHolder.linearCantidad.setOnClickListener(v -> {
            itemViewHolder.editCantidad.setCursorVisible(true);
            itemViewHolder.editCantidad.setFocusable(true);
        });

        // The editor action reads this tag instead of the captured position, so it uses the
        // position from the latest bind of this holder.
        itemViewHolder.editCantidad.setTag(position);
        itemViewHolder.editCantidad.setOnEditorActionListener((textView, i, keyEvent) -> {
            // On Done, sumProductItemQuantityE cancels any pending update and either schedules the
            // rebuilt item or opens the delete dialog. The minus icon is then recomputed from the
            // final text, the keyboard is hidden and the action is consumed; any other action
            // returns false.
            if (i == EditorInfo.IME_ACTION_DONE) {
                final int pos = (int)textView.getTag();
                final ProductItem item = productItems.get(pos);
                sumProductItemQuantityE(item,itemViewHolder, true);

                //Cambio de icono del btnMenos
                String cantTexto = itemViewHolder.editCantidad.getText().toString().trim();
                // Empty or dots-only text counts as 0, so it always gets the delete icon. For
                // example, with a step of 1, "2.5" gets the minus icon.
                double cantNueva = (cantTexto.isEmpty() || cantTexto.matches("[.]+")) ? 0 : Double.parseDouble(cantTexto);
                if(cantNueva <= item.getStepQuantity()){
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                }else{
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }

                Utils.hideKeyboard(basketActivity);
                itemViewHolder.editCantidad.setCursorVisible(false);
                itemViewHolder.editCantidad.clearFocus();
                return true;
            }
            return false;
        });

        //Listener para el aumentar cantidad
        itemViewHolder.btnMas.setTag(position);
        itemViewHolder.btnMas.setOnClickListener(view -> {
            final int pos = (int)view.getTag();
            onItemClick.onSuma(pos,itemViewHolder.editCantidad,itemViewHolder.btnMenos);
        });

        //Listener para el disminuir cantidad
        itemViewHolder.btnMenos.setTag(position);
        itemViewHolder.btnMenos.setOnClickListener(view -> {
            final int pos = (int)view.getTag();
            onItemClick.onResta(pos,itemViewHolder.editCantidad,itemViewHolder.btnMenos);
        });

        //Listener para el botón eliminar
        itemViewHolder.btnEliminar.setTag(position);
        // Delete from the row passes desdeBoton as true, so no pending update is cancelled and
        // Cancel only closes the dialog.
        itemViewHolder.btnEliminar.setOnClickListener(new OnSingleClickListener(view -> {
            final int pos = (int)view.getTag();
            final ProductItem item = productItems.get(pos);
            deleteArticulo(item,itemViewHolder,true);
        }));

        //Listener img opciones
        itemViewHolder.imgOptions.setTag(position);
        itemViewHolder.imgOptions.setOnClickListener(new OnSingleClickListener(view -> {
            final int pos = (int)view.getTag();
            final ProductItem item = productItems.get(pos);
            showOptionsDialogProduct(item);
        }));

        //Listener para comentar articulo
        itemViewHolder.commentArea.setTag(position);
        // The note bottom sheet gets the tagged item, the note listener and the activity, and is
        // shown under the same fragment tag the substitute sheet uses.
        itemViewHolder.commentArea.setOnClickListener(new OnSingleClickListener(view -> {
            final int pos = (int)view.getTag();
            final ProductItem item = productItems.get(pos);
            NotasArticuloBottomSheetDialogFragment dialogFragment = NotasArticuloBottomSheetDialogFragment.newInstance(item,onAddNoteToItemListener,basketActivity);
            dialogFragment.setCancelable(true);
            dialogFragment.show(basketActivity.getSupportFragmentManager(), "layout_dialog_sustituto");
        }));

        itemViewHolder.txtNombre.setTag(position);
        // Name, unit price and image all open the product detail through verInfoArticulo, using
        // their own position tags.
        itemViewHolder.txtNombre.setOnClickListener(this::verInfoArticulo);

        itemViewHolder.txtPrecioUnidad.setTag(position);
        itemViewHolder.txtPrecioUnidad.setOnClickListener(this::verInfoArticulo);

        itemViewHolder.imgProducto.setTag(position);
        itemViewHolder.imgProducto.setOnClickListener(this::verInfoArticulo);

        // With simulateClick false this only syncs radio visibility and checked state with the
        // item, and clears the saved substitute note for non-substitute items.
        setupSubstitutePreferences(itemViewHolder, productItem, false);

        itemViewHolder.checkboxSustituto.setTag(position);
        // When the item is already a substitute, the click writes the comment without the
        // substitute note, taken from the bind-time item. Otherwise the substitute sheet opens
        // with the checkbox, the preferences, the tagged item and the bind-time item.
        itemViewHolder.checkboxSustituto.setOnClickListener(v -> {
            final int pos = (int) v.getTag();
            final ProductItem item = productItems.get(pos);
            if (item.isSustituto()) {
                comentarArticulo(item, productItem.getComentarioWithoutSustitutoNota());
            } else {
                SustitutosBottomSheetDialogFragment dialogFragment = SustitutosBottomSheetDialogFragment.newInstance(itemViewHolder.checkboxSustituto, checkoutConfigPreferences, item, productItem, onAddNoteToItemListener);
                dialogFragment.setCancelable(true);
                dialogFragment.show(basketActivity.getSupportFragmentManager(), "layout_dialog_sustituto");
            }

        });

        itemViewHolder.rbMismaMarcaDiferenteTamaño.setTag(position);
        // Each radio button builds the full comment from the tagged item's saved substitute note
        // and the button's own label, then stores it on the bind-time item and notifies the note
        // listener.
        itemViewHolder.rbMismaMarcaDiferenteTamaño.setOnClickListener(v -> {
            final int pos = (int)v.getTag();
            final ProductItem item = productItems.get(pos);
            String comentario = productItem.getComentarioCompleto(item.getRbSustitutoNota(),itemViewHolder.rbMismaMarcaDiferenteTamaño.getText().toString());
            comentarArticulo(productItem,comentario);
        });

        itemViewHolder.rbMismoTamañoDiferenteMarca.setTag(position);
        itemViewHolder.rbMismoTamañoDiferenteMarca.setOnClickListener(v -> {
            final int pos = (int)v.getTag();
            final ProductItem item = productItems.get(pos);
            String comentario = productItem.getComentarioCompleto(item.getRbSustitutoNota(),itemViewHolder.rbMismoTamañoDiferenteMarca.getText().toString());
            comentarArticulo(productItem,comentario);
        });

        // Paint flags on the total are reset to 0 and the points views hidden, so a recycled row
        // drops any strike-through or points text before the adjustment state is applied again.
        itemViewHolder.txtPrecio.setPaintFlags(0);
        itemViewHolder.txtPrecioConCanje.setVisibility(View.GONE);
        itemViewHolder.txtPuntosCanjeados.setVisibility(View.GONE);
        // The points spinner and its info view show only when the item has an adjustment and a
        // customer is logged in.
        boolean hasAdjustment = productItem.hasAdjustment() && Customer.isLoggedIn();
        itemViewHolder.spinnerPuntos.setVisibility(hasAdjustment ? View.VISIBLE : View.GONE);
        itemViewHolder.tvCanjeaPuntosInfo.setVisibility(hasAdjustment ? View.VISIBLE : View.GONE);
        if (hasAdjustment) setupSpinnerPuntos(itemViewHolder, position);
        // The points price is applied whenever an adjustment is selected, even if the spinner
        // itself is hidden by the check above.
        if(productItem.hasSelectedAdjustment()){
            setupAdjustment(itemViewHolder, position);
        }
        // The stamp area is hidden only when all three stamps are hidden.
        if (itemViewHolder.selloExclusivo.getVisibility() == View.GONE &&
                itemViewHolder.selloLinea.getVisibility() == View.GONE &&
                itemViewHolder.selloNuevo.getVisibility() == View.GONE)
            itemViewHolder.areaSellos.setVisibility(View.GONE);
        else
            itemViewHolder.areaSellos.setVisibility(View.VISIBLE);

    }

    /**
     * With simulateClick true and no saved substitute note, a click on a configured option is
     * simulated (same brand first, then same size), which runs that radio's listener to write the
     * comment. Otherwise the preferences layout is hidden, radio visibility follows the config
     * flags, and the button whose label matches the saved note is checked. For example, a note
     * equal to rb1's text checks rb1 and unchecks rb2.
     */
    private void setupSubstitutePreferences(VHolder itemViewHolder, ProductItem productItemChecked, boolean simulateClick) {
        // checkoutConfigPreferences is read here on every bind, so it must be non-null before the
        // first row is bound.
        boolean isSameBrandDifferentSize = checkoutConfigPreferences.isSameBrandDifferentSize();
        boolean isDifferentBrandSameSize = checkoutConfigPreferences.isDifferentBrandSameSize();
        if (simulateClick && !productItemChecked.hasRbSustitutoNota() && isSameBrandDifferentSize) {
            itemViewHolder.rbMismaMarcaDiferenteTamaño.performClick();
        } else if (simulateClick && !productItemChecked.hasRbSustitutoNota() && isDifferentBrandSameSize) {
            itemViewHolder.rbMismoTamañoDiferenteMarca.performClick();
        } else {
            boolean showSustitutePreferences = productItemChecked.isSustituto() && !checkoutConfigPreferences.isNoSubstitute();
            itemViewHolder.substitutePreferences.setVisibility(View.GONE);

            itemViewHolder.rbMismaMarcaDiferenteTamaño.setVisibility(isSameBrandDifferentSize ? View.VISIBLE : View.GONE);
            itemViewHolder.rbMismoTamañoDiferenteMarca.setVisibility(isDifferentBrandSameSize ? View.VISIBLE : View.GONE);

            String rb1 = itemViewHolder.rbMismaMarcaDiferenteTamaño.getText().toString();
            String rb2 = itemViewHolder.rbMismoTamañoDiferenteMarca.getText().toString();
            if (productItemChecked.hasRbSustitutoNota()) {
                itemViewHolder.rbMismaMarcaDiferenteTamaño.setChecked(productItemChecked.getRbSustitutoNota().contentEquals(rb1));
                itemViewHolder.rbMismoTamañoDiferenteMarca.setChecked(productItemChecked.getRbSustitutoNota().contentEquals(rb2));
            }

            if (!productItemChecked.isSustituto()) {
                productItemChecked.setRbSustitutoNota(null);
            }
        }
    }

    /**
     * Gives recyclerPromos a new horizontal LinearLayoutManager and a PromosAdapterOnPdp over the
     * item's promotions; any exception during setup is caught and ignored, leaving the list as it
     * was.
     */
    public void initTimer(VHolder itemViewHolder, ProductItem productItem) {
        try {
            if (itemViewHolder.recyclerPromos != null) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context) {
                };
                PromosAdapterOnPdp adaptadorPromociones = new PromosAdapterOnPdp(productItem.getPromotions(), context);
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
                itemViewHolder.recyclerPromos.setLayoutManager(layoutManager);
                itemViewHolder.recyclerPromos.setAdapter(adaptadorPromociones);
            }
        }
        catch (Exception ex){

        }
    }

    @Override
    public int getItemCount() {
        return productItems.size();
    }

    /**
     * Both unit buttons are reset first and then one is highlighted. When the item has no
     * conversion the buttons are hidden and areaCambioKg keeps its enabled state. The click
     * listener captures the bind position directly, not through a tag.
     */
    private  void cambioPzaKg(VHolder itemViewHolder, int position){
        final ProductItem item = productItems.get(position);
        DeseleccionarTodos(itemViewHolder);

        if(item.hasConversion()) {
            itemViewHolder.btnKG.setVisibility(View.VISIBLE);
            itemViewHolder.btnPZA.setVisibility(View.VISIBLE);
            itemViewHolder.areaCambioKg.setEnabled(true);
            if(item.salesUnitIsKG()){
                btnKgSelected(itemViewHolder);
            }else{
                btnPzaSelected(itemViewHolder);
            }
        }else{
            itemViewHolder.btnKG.setVisibility(View.GONE);
            itemViewHolder.btnPZA.setVisibility(View.GONE);
        }

        // Taps do nothing unless isChangeOfUnit is true. Otherwise the item is converted in place,
        // the toggle restyled, OnItemClick told of the unit change and the row rebound, which
        // reapplies input type and text.
        itemViewHolder.areaCambioKg.setOnClickListener(v -> {
            if(!item.isChangeOfUnit()){
                return;
            }

            if(item.salesUnitIsKG()){//es KG, se convertirá a PZA
                btnPzaSelected(itemViewHolder);
                item.convertKGtoPZA();
            }else{
                btnKgSelected(itemViewHolder);
                item.convertPZAtoKG();
            }

            productItem = item;
            onItemClick.onUnitChange(position);

            notifyItemChanged(position);
        });

        itemViewHolder.editCantidad.setCursorVisible(false);
        itemViewHolder.editCantidad.clearFocus();
        Utils.hideKeyboard(basketActivity);
    }

    /**
     * Both buttons get the unselected background; text colors are the same red2 in selected and
     * unselected states, so only the background marks the choice.
     */
    private void DeseleccionarTodos(final VHolder itemViewHolder){
        itemViewHolder.btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtKg.setTextColor(context.getResources().getColor(R.color.red2));
        itemViewHolder.btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtPza.setTextColor(context.getResources().getColor(R.color.red2));
    }

    /**
     * Looks up the item from the tapped view's tag, hands it to the detail listener, and then
     * saves the openPDP flag as true in Local.
     */
    private void verInfoArticulo(View v){
        if(onShowProductDetailViewListener == null){
            return;
        }
        final int pos = (int)v.getTag();
        final ProductItem item = productItems.get(pos);
        onShowProductDetailViewListener.onShowProductDetailView(item);
        Local.save("openPDP",true);
    }

    /**
     * pza allows only whole numbers in the field, while btnKgSelected also adds the decimal flag.
     */
    private void btnPzaSelected(final VHolder itemViewHolder){
        itemViewHolder.btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        itemViewHolder.txtPza.setTextColor(context.getResources().getColor(R.color.red2));
        itemViewHolder.editCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        itemViewHolder.btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtKg.setTextColor(context.getResources().getColor(R.color.red2));
    }

    private void btnKgSelected(final VHolder itemViewHolder){
        itemViewHolder.btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        itemViewHolder.txtKg.setTextColor(context.getResources().getColor(R.color.red2));
        itemViewHolder.editCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        itemViewHolder.btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtPza.setTextColor(context.getResources().getColor(R.color.red2));
    }

    /*
        * Metodo que elimina uno de los puntos que se agregó a la cantidad
        * */
    public static String removeDoubleDots(String countStr, int posNewChar){
        StringBuilder Str = new StringBuilder(countStr);
        int count = 0;
        for (char ch: countStr.toCharArray()) {
            if (ch == '.')
                count++;
            if(count ==2)
                break;
        }
        if(count == 2) {
            if(countStr.charAt(posNewChar)=='.') {
                Str.deleteCharAt(posNewChar);
            }
        }
        countStr = Str.toString();
        return  countStr;
    }

    /*
     * Funcion que elimina los caracteres o expresiones que se escriban en el EditText de cantidad
     * */
    public static String removecharacters(String countStr, int posNewChar){
        StringBuilder Str = new StringBuilder(countStr);
        int count = 0;
        for (char ch: countStr.toCharArray()) {
            if (ch == ' ')
                count++;
            if(count >=1)
                break;
        }
        if(count >= 1) {
            if(countStr.charAt(posNewChar)==' ') {
                Str.deleteCharAt(posNewChar);
            }
        }
        for (char ch: countStr.toCharArray()) {
            if (ch == ',')
                count++;
            if(count >=1)
                break;
        }
        if(count >= 1) {
            if(countStr.charAt(posNewChar)==',') {
                Str.deleteCharAt(posNewChar);
            }
        }
        for (char ch: countStr.toCharArray()) {
            if (ch == '-')
                count++;
            if(count >=1)
                break;
        }
        if(count >= 1) {
            if(countStr.charAt(posNewChar)=='-') {
                Str.deleteCharAt(posNewChar);
            }
        }
        for (char ch: countStr.toCharArray()) {
            if (ch == '+')
                count++;
            if(count >=1)
                break;
        }
        if(count >= 1) {
            if(countStr.charAt(posNewChar)=='+') {
                Str.deleteCharAt(posNewChar);
            }
        }
        countStr = Str.toString();

        return  countStr;
    }

    /**
     * Copies characters until the integer part would exceed MAX_BEFORE_POINT digits or the
     * decimals would exceed MAX_DECIMAL, and returns what it has so far. With 2 and 2: ".5" gives
     * "0.5", "1.234" gives "1.23", and "123.4" stops at the third digit and gives "12". n must be
     * non-empty because of charAt(0).
     */
    private String numerosDecimalesPerfectos(String n, int MAX_BEFORE_POINT, int MAX_DECIMAL){
        if(n.charAt(0) == '.'){
            n = "0" + n;
        }
        int len = n.length();
        String str = "";
        int count1 = 0, count2 = 0;
        boolean point = false;
        for (int i = 0; i < len; i++) {
            char ch = n.charAt(i);
            if (ch != '.' && !point) {
                if (++count1 > MAX_BEFORE_POINT) return str;
            } else if (ch == '.') {
                point = true;
            } else if (++count2 > MAX_DECIMAL) return str;

            str += ch;
        }

        return str;
    }

    /**
     * Entry point for a typed quantity. mHandlerAddRemoveArt is set when the holder is built, so
     * any pending update is always cancelled first. Empty or dots-only text opens the delete
     * dialog without building an item.
     */
    private void sumProductItemQuantityE(ProductItem originalProductItem, VHolder itemViewHolder, boolean dimension){

        if(itemViewHolder.mHandlerAddRemoveArt != null) {
            stopAddViewTimer(originalProductItem,itemViewHolder);
        }

        String cantidadValue = itemViewHolder.editCantidad.getText().toString().trim();
        if(cantidadValue.isEmpty() || cantidadValue.matches("[.]+")){
            deleteArticulo(originalProductItem,itemViewHolder,false);
            return;
        }

        // A new item is built from selected fields of the original, so the list element itself is
        // not changed here; the update listener receives this copy.
        ProductItem productItem = new ProductItem();

        // Se redondea la cantidad a 2 decimales
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double cant = Double.parseDouble(itemViewHolder.editCantidad.getText().toString());
        Double newDouble = Double.valueOf(df.format(cant));

        //setear el salesUnit
        productItem.setSalesUnit(originalProductItem.getSalesUnit());
        productItem.setBarcode(originalProductItem.getBarcode());
        productItem.setSelectedUnit(originalProductItem.getSelectedUnit());
        productItem.setSellLimit(originalProductItem.getSellLimitBasket());
        productItem.setFraccionKG(originalProductItem.getFraccionKG());

        productItem.setConversionRule(originalProductItem.getConversionRule());
        productItem.setItemId(originalProductItem.getItemId());
        productItem.setInventoryId(originalProductItem.getInventoryId());
        productItem.setcConversionFactor(originalProductItem.getConversionFactorOG());
        productItem.setFromStoreId(originalProductItem.getFromStoreId());

        productItem.setDescComentarioArticulo(originalProductItem.getDescComentarioArticulo());
        productItem.setProductId(originalProductItem.getProductId());
        productItem.setSellLimitBasket(originalProductItem.getSellLimitBasket());
        productItem.setMarketecAdjustments(originalProductItem.getMarketecAdjustments());
        // The rounded value goes through float and is formatted again, so for example 1.24 becomes
        // 1.24f and then 1.24 before it is stored as the quantity.
        float cantidadFloat = Float.parseFloat(""+newDouble);
        DecimalFormat decim = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

        //Cambio de icono del btnMenos
        itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);

        double cantCom = Double.valueOf(decim.format(cantidadFloat));
        productItem.setQuantity(cantCom);
        if (productItem.quantityCanAddToCart(context)) {
            productItem.setQuantity(cantCom);
        }

        this.productItem = productItem;
        // Writing the formatted quantity back runs the quantity watcher on this new text.
        itemViewHolder.editCantidad.setText(productItem.formatearCantidad());

        // On the Done path, text made of zeros and dots such as "0" or "0.0" opens the delete
        // dialog when the parsed value minus one step is not above zero. For example, 0 with a
        // step of 1 gives -1.
        if(dimension) {
            if (cantidadValue.isEmpty() || cantidadValue.matches("[0.]+")) {
                if ((cant - originalProductItem.getStepQuantity()) <= 0) {
                    deleteArticulo(originalProductItem, itemViewHolder, false);
                    return;
                }
            }
        }

        // Only quantities that reach here are scheduled: the rebuilt item is wrapped in a runnable
        // and posted after TIME_MILISECONDS.
        initRunnable(itemViewHolder, productItem);
        startAddViewTimer(itemViewHolder);

    }

    /**
     * itemViewHolder may be null only when desdeBoton is true. Every use of the holder is behind
     * !desdeBoton. With desdeBoton true, Cancel just closes the dialog.
     */
    private void deleteArticulo(ProductItem productItem, VHolder itemViewHolder, boolean desdeBoton){

        // Pending updates are cancelled before the dialog opens, so the old quantity is not sent
        // while the user decides.
        if(!desdeBoton){
            if(itemViewHolder.mHandlerAddRemoveArt != null) {
                stopAddViewTimer(productItem,itemViewHolder);
            }
        }

        //Configuramos la utileria para mostrar alerta de dialogo al usuario
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle("Eliminar artículo");
        customAlertDialog.setMessage("¿Estás seguro de eliminar este artículo del carrito?");
        customAlertDialog.setTextOkButton("Aceptar");
        customAlertDialog.setTextCancelButton("Cancelar");
        customAlertDialog.setCancelable(true);

        //Diseñamos el listener
        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {

            //cuando se presiona el botón de OK
            @Override
            public void onOk() {
                // Confirm always sends the item passed to this method, which for row and option
                // deletes is the list element itself.
                onUpdateItemListener.onDeleteItem(productItem);
            }

            //cuando se presiona el botón de CANCEL
            @Override
            public void onCancel() {
                // On Cancel the field is shown again and a new delayed update is posted with
                // the item rebuilt below.
                if(!desdeBoton) {
                    // The rebuilt item carries getStepQuantity() as its quantity; the field shows
                    // the original item's own formatted quantity, and the update is posted with
                    // the rebuilt item after the usual delay.
                    ProductItem item = new ProductItem();
                    item.setItemId(productItem.getItemId());
                    item.setBarcode(productItem.getBarcode());
                    item.setQuantity(productItem.getStepQuantity());
                    item.setSalesUnit(productItem.getSalesUnit());
                    item.setSelectedUnit(productItem.getSelectedUnit());
                    item.setCantKg(productItem.getCantKg());
                    item.setCantidad(productItem.getCantidad());

                    itemViewHolder.editCantidad.setText(productItem.formatearCantidad());
                    BasketAdapter.this.productItem = item;
                    initRunnable(itemViewHolder, item);
                    startAddViewTimer(itemViewHolder);

                    Utils.hideKeyboard(basketActivity);
                }
            }
        });

        customAlertDialog.show();
    }

    /**
     * Builds a dialog from popup_opciones_producto_v2 with add-to-cart and comment hidden, so only
     * add-to-list, delete and cancel act. A touch down on layoutinfo dismisses it and consumes the
     * event.
     */
    private void showOptionsDialogProduct(final ProductItem itemProduct){

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_opciones_producto_v2);
        Utils.slideInUpAnimation(dialog);

        final View btnAddCart = dialog.findViewById(R.id.btnAddCart);
        final View btnComentar = dialog.findViewById(R.id.btnComentar);
        final View btnAddList = dialog.findViewById(R.id.btnAddList);
        final View btnDelete = dialog.findViewById(R.id.btnDelete);
        final View btnCancelar = dialog.findViewById(R.id.btnCancelar);
        final View layoutinfo = dialog.findViewById(R.id.layoutinfo);

        layoutinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    dialog.dismiss();
                    return true;
                }else{
                    return false;
                }
            }
        });

        btnCancelar.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnAddCart.setVisibility(View.GONE);
        btnComentar.setVisibility(View.GONE);

        btnAddList.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog closes before the add-to-list listener runs; that listener has no null
            // check.
            onAddToListListener.onAddToList(itemProduct);
        });

        btnDelete.setOnClickListener(v -> {
            dialog.dismiss();
            // A null holder is allowed here because desdeBoton is true.
            deleteArticulo(itemProduct, null,true);
        });

        dialog.setCancelable(true);

        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();
    }

    /**
     * The comment is written onto the item object even when no note listener is set; the listener
     * is only notified when present.
     */
    private void comentarArticulo(ProductItem productItem, String comentario){
        productItem.setDescComentarioArticulo(comentario);
        if(onAddNoteToItemListener != null) {
            onAddNoteToItemListener.onAddNoteToItem(productItem);
        }
    }

    /**
     * Wraps the item in a new one-element list captured by the runnable, which stays stored on the
     * holder until the next initRunnable.
     */
    private void initRunnable(VHolder itemViewHolder, ProductItem productItem){

        final ArrayList<ProductItem> productItemList = new ArrayList<>();
        productItemList.add(productItem);

        itemViewHolder.mRunnable = () -> {
            onUpdateItemListener.onUpdateItem(productItemList);
        };
    }

    /**
     * Shows the row's progress bar and disables delete until the row is rebound, then replaces any
     * post of the stored runnable with a new one delayed by TIME_MILISECONDS.
     */
    private void startAddViewTimer(VHolder itemViewHolder){

        itemViewHolder.progressPrecio.setVisibility(View.VISIBLE);
        itemViewHolder.btnEliminar.setEnabled(false);

        itemViewHolder.mHandlerAddRemoveArt.removeCallbacks(itemViewHolder.mRunnable);
        itemViewHolder.mHandlerAddRemoveArt.postDelayed(itemViewHolder.mRunnable, TIME_MILISECONDS);
    }

    /**
     * Tells the update listener to cancel requests for the item before removing the stored
     * runnable from the handler.
     */
    public void stopAddViewTimer(ProductItem productItem,VHolder itemViewHolder) {

        onUpdateItemListener.onCancelRequest(productItem);
        itemViewHolder.mHandlerAddRemoveArt.removeCallbacks(itemViewHolder.mRunnable);

    }

    /**
     * Returning false for a barcode and candidate adjustment blocks it, and the spinner goes back
     * to its previous position.
     */
    public interface OnValidateProductTotalAfterExchangePoints {
        boolean canExchangePoints(String barcode, Adjustment adjustment);
    }

    /**
     * Entries come from getExchangePointsArraySpinner, while the label checks index
     * puntosParaCanje from generatePointsArray at the same position, so both lists must line up.
     * Entry 0 means no adjustment, and an entry k of 1 or more maps to
     * getExchangePointsArrayAux().get(k - 1).
     */
    private void setupSpinnerPuntos(VHolder holder, int position) {
        ProductItem product = productItems.get(position);
        //Aquí va la lista de puntos
        List puntosParaCanje = product.generatePointsArray();

        SpinnerPuntos puntosSpinnerAdapter = new SpinnerPuntos(context, R.layout.spinner_puntos_adapter, product.getAdjustment().getExchangePointsArraySpinner());
        holder.spinnerPuntos.setAdapter(puntosSpinnerAdapter);
        holder.spinnerPuntos.setTag(position);
        holder.spinnerPuntos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The position parameter here is the spinner entry and shadows the row position; the
            // row comes from the spinner's tag. Each setSelection to a different entry makes the
            // Spinner call this handler again.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    //Usamos el tag para saber a qué producto item afectó
                    final int pos = (int) parent.getTag();
                    ProductItem productItem = productItems.get(pos);

                    //Usamos esta validación para saber si se debe borrar y ver el precio anterior (porque 0pts no tiene objeto adjustment)
                    if (((String) puntosParaCanje.get(position)).equalsIgnoreCase("0 pts ") && !productItem.hasSelectedAdjustment()) {
                        holder.spinnerPuntos.setSelection(0);
                    } else {
                        // Entries labelled "Gratis", "Descuento" or empty cannot be chosen. With
                        // an adjustment selected, it is cleared, savings are recalculated and the
                        // spinner moves back to its stored lastPosition, whose selection event
                        // rebuilds that entry. Without one the spinner returns to entry 0.
                        if(((String) puntosParaCanje.get(position)).equalsIgnoreCase("Gratis") || ((String) puntosParaCanje.get(position)).equalsIgnoreCase("Descuento") || ((String) puntosParaCanje.get(position)).equalsIgnoreCase(""))  {
                            if (productItem.hasSelectedAdjustment()) {
                                holder.txtTusPuntos.setVisibility(View.GONE);

                                int lastPosition = productItem.getSelectedAdjustment().getLastPosition();
                                productItem.setSelectedAdjustment(null);
                                if (onCalculateSavingsListener != null) onCalculateSavingsListener.calculateSavings();
                                holder.spinnerPuntos.setSelection(lastPosition);

                            } else {

                                holder.txtTusPuntos.setVisibility(View.VISIBLE);

                                holder.spinnerPuntos.setSelection(0);
                            }

                            return;
                        }


                        if (productItem.hasSelectedAdjustment()) {
                            holder.txtTusPuntos.setVisibility(View.GONE);
                        }

                        //Cuando regresan a 0pts pts
                        if (((String) puntosParaCanje.get(position)).equalsIgnoreCase("0 pts ") && product.hasSelectedAdjustment()) {
                            productItem.setSelectedAdjustment(null);
                            notifyItemChanged(pos);
                            if(onCalculateSavingsListener != null) onCalculateSavingsListener.calculateSavings();
                            holder.txtTusPuntos.setVisibility(View.VISIBLE);

                            holder.spinnerPuntos.setSelection(0);
                        } else {
                            //Seleccionaron a partir de 1

                            if (((String) puntosParaCanje.get(position)).equalsIgnoreCase("0 pts ")) {
                                productItem.setSelectedAdjustment(null);
                                holder.txtTusPuntos.setVisibility(View.VISIBLE);
                                holder.spinnerPuntos.setSelection(0);

                                return;
                            }
                            // For example, spinner entry 3 uses getExchangePointsArrayAux().get(2)
                            // for its fixed price, price after points and points.
                            ExchangePointArrayItem exchangePointsElement = productItem.getAdjustment().getExchangePointsArrayAux().get(position - 1);

                            Adjustment nuevoAdjustment = new Adjustment(productItem.getAdjustment().getPromoText(),
                                    productItem.getAdjustment().getPrice(),
                                    exchangePointsElement.getFixedPrice(),
                                    exchangePointsElement.getPriceAfterPointsDouble(),
                                    exchangePointsElement.getPointsInt()
                            );
                            // The spinner entry is stored on the adjustment so later rejections
                            // and header taps can return to it.
                            nuevoAdjustment.setLastPosition(position);

                            // Choosing the same point count as the current adjustment changes
                            // nothing.
                            if (productItem.hasSelectedAdjustment() && (nuevoAdjustment.getExchangePoints() == productItem.getSelectedAdjustment().getExchangePoints())) {
                                return;
                            }

                            // lastPosition stays 0 unless an adjustment was selected and a savings
                            // listener is set; in that case the old adjustment is cleared and
                            // savings are recalculated before the checks below run.
                            int lastPosition = 0;
                            if (productItem.hasSelectedAdjustment()) {
                                if(onCalculateSavingsListener != null) {
                                    lastPosition = productItem.getSelectedAdjustment().getLastPosition();
                                    productItem.setSelectedAdjustment(null);
                                    onCalculateSavingsListener.calculateSavings();
                                    holder.txtTusPuntos.setVisibility(View.GONE);
                                }
                            }

                            //Si ya no tengo los puntos suficientes, regreso a la posición anterior
                            if ( onValidateCustomerPointsListener != null && !onValidateCustomerPointsListener.hasEnoughPoints(nuevoAdjustment.getExchangePoints())) {
                                Toast.makeText(context, "Verifica que los productos seleccionados no sobrepasen el total de los puntos disponibles", Toast.LENGTH_LONG).show();
                                holder.spinnerPuntos.setSelection(lastPosition);
                                return;
                            }

                            // When the stored loyalty response code equals "05", a toast is shown
                            // and the spinner goes to entry 0; a null load result throws and is
                            // caught below.
                            if (LoyaltyAccountResponse.load(context).getResponseCode().equals("05")) {
                                Toast.makeText(context, "Tu tarjeta está expirada, no puedes canjear puntos.", Toast.LENGTH_SHORT).show();

                                holder.spinnerPuntos.setSelection(0);
                                return;
                            }

                            if(onValidateProductTotalAfterExchangePoints != null) {
                                //Antes de setearle el adjustment con los puntos, verificar que se puedan canjear más puntos en ese art
                                if (!onValidateProductTotalAfterExchangePoints.canExchangePoints(productItem.getBarcode(), nuevoAdjustment)) {
                                    Toast.makeText(context, "No puedes aplicar más puntos", Toast.LENGTH_SHORT).show();

                                    holder.spinnerPuntos.setSelection(lastPosition);
                                    return;
                                }
                            }

                            // Stores the accepted adjustment and rebinds the row, which runs
                            // setupSpinnerPuntos and setupAdjustment again, and then recalculates
                            // savings.
                            productItem.setSelectedAdjustment(nuevoAdjustment);
                            notifyItemChanged(pos);
                            if (onCalculateSavingsListener != null) onCalculateSavingsListener.calculateSavings();
                            holder.txtTusPuntos.setVisibility(View.GONE);

                        }

                    }
                }catch(Exception ex){
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the spinner to the entry whose first word equals the selected points. For
        // example "150 pts" becomes "150" and matches 150. The resulting selection event has the
        // same points, so it returns early.
        if (!product.hasSelectedAdjustment()) return;

        int valorPuntos = product.getSelectedAdjustment().getExchangePoints();
        for (int i = 0; i < puntosParaCanje.size(); i++) {
            if (((String) puntosParaCanje.get(i)).replaceAll("\\s.*", "").equals(valorPuntos + "")) {
                holder.spinnerPuntos.setSelection(i);
                break;
            }
        }



    }

    /**
     * Needs a selected adjustment, which the caller checks, and currencyFormatter, which was set
     * earlier in the same bind. The total shows "GRATIS" for free adjustments and otherwise the
     * formatted price after points. txtPrecioConCanje gets the same value but stays hidden, and
     * txtPuntosCanjeados shows the points used, for example "Usando 200 puntos".
     */
    private void setupAdjustment(VHolder holder, int position) {
        ProductItem productItem = productItems.get(position);
        Adjustment selectedAdjustment = productItem.getSelectedAdjustment(); //PARA PUNTOS
        holder.txtPrecioConCanje.setVisibility(View.GONE);
        holder.txtPuntosCanjeados.setVisibility(View.VISIBLE);
        holder.txtPrecio.setText(selectedAdjustment.isFree() ? "GRATIS": currencyFormatter.format(selectedAdjustment.getPriceAfterPoints()));
        holder.txtPrecioConCanje.setText( (!selectedAdjustment.isFree()) ? currencyFormatter.format(selectedAdjustment.getPriceAfterPoints()): "GRATIS");
        holder.txtPuntosCanjeados.setText(String.format("Usando %d puntos",selectedAdjustment.getExchangePoints()));
    }

    /**
     * Receives the item whose name, unit price or image was tapped; verInfoArticulo saves the
     * openPDP flag right after this call.
     */
    public interface OnShowProductDetailViewListener{
        void onShowProductDetailView(ProductItem productItem);
    }
}
