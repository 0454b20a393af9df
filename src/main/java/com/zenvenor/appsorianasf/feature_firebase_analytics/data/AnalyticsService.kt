/*
 * Turns app actions into Firebase Analytics events of two kinds: standard ecommerce events
 * (view_item, add_to_cart, add_to_wishlist, begin_checkout, add_shipping_info, add_payment_info,
 * purchase, view_promotion and select_promotion) and custom click events whose params carry a
 * category, action and label triple. Ecommerce events attach an items array built by three private
 * toBundleNeo overloads, one for each item model: catalog article, ordered product and basket
 * product. Each method that logs builds its params and sends them straight through the single
 * FirebaseAnalytics instance the class holds. The class keeps no state of its own, so its methods
 * can be called in any order once the service is built with that instance. Every event that sends
 * a VALUE also sets the currency to MXN.
 */
package com.zenvenor.appsorianasf.feature_firebase_analytics.data

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners
import com.zenvenor.appsorianasf.feature_home.domain.model.Stories
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer
import com.zenvenor.appsorianasf.feature_menu.domain.model.ItemMenuPerfil
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_product_detail.presentation.GradoMaduracionView
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties

/**
 * The FirebaseAnalytics instance is a public var that is read on every call, so assigning a new
 * instance sends all later events to it. The user properties set by dimensiones live on that
 * instance and go with the events it logs afterwards.
 */
class AnalyticsService(var mFirebaseAnalytics: FirebaseAnalytics) {
    /**
     * Builds a single item bundle from a catalog article. It is used by view_item, the add_to_cart
     * variants and add_to_wishlist. Standard item params sit beside the custom keys Keyword,
     * pag_buscador and Disponibilidad in the same bundle. INDEX is the article's own position
     * field, taken as it stands.
     */
    private fun toBundleNeo(articulo: Articulo):Bundle{
        var disponibilidad = "Disponible"
        // Availability starts as "Disponible" and changes to "Agotado en linea" only when
        // isOrderable is false. The article is never left without a Disponibilidad value.
        if (! articulo.isOrderable)
            disponibilidad = "Agotado en linea"
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, articulo.sku)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, articulo.descripArticuloShort)
        bundle.putInt(FirebaseAnalytics.Param.INDEX, articulo.position)
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, articulo.brandName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, articulo.categoryName)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, articulo.precioMediaMonks)
        // DISCOUNT is computed here as list price minus sales price. A list price of 50.0 and a
        // sales price of 40.0 give 10.0, and equal prices give 0.0.
        bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, articulo.listPrice - articulo.salesPrice)
        bundle.putDouble(FirebaseAnalytics.Param.QUANTITY, (articulo.cantidad).toDouble())
        // Keyword and pag_buscador copy the article's busqueda and pagina fields. The two product
        // overloads below write the fixed text "not available" for both keys instead.
        bundle.putString("Keyword", articulo.busqueda)
        bundle.putString("pag_buscador", articulo.pagina)
        bundle.putString("Disponibilidad", disponibilidad)
        return  bundle

    }

    //Compra realizada
    private fun toBundleNeo(productItem: ProductItem):Bundle{
        // Builds an item bundle for a product in a placed order; orderDetail uses it for the
        // purchase event. This bundle carries no brand and no discount. Its category param
        // receives cCategoryId, whereas the other overloads send a category name.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productItem.productId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productItem.descripArticuloShort)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productItem.cCategoryId)
        bundle.putInt(FirebaseAnalytics.Param.INDEX, productItem.position)
        // PRICE is turned into a per-unit figure by dividing the line's discounted amount by its
        // quantity. For example, 90.0 over 3.0 gives 30.0.
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, (productItem.precioDescuentoAna/productItem.quantity))
        bundle.putDouble(FirebaseAnalytics.Param.QUANTITY, productItem.quantity)
        bundle.putString("Keyword", "not available")
        bundle.putString("pag_buscador", "not available")
        return  bundle
    }
    //Checkout
    private fun toBundleNeo(productItem: com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem):Bundle{
        // Builds an item bundle for a basket product. beginCheckout, the four shippingInfo methods
        // and paymentInfo use it, each building one bundle per product.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productItem.productId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productItem.descripArticuloShort)
        bundle.putInt(FirebaseAnalytics.Param.INDEX, productItem.position)
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, productItem.brandName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productItem.categoryName)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, productItem.basePrice)
        // DISCOUNT takes pricePromotion exactly as stored, while the article overload computes
        // list price minus sales price.
        bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, productItem.pricePromotion)
        bundle.putDouble(FirebaseAnalytics.Param.QUANTITY, productItem.quantity)
        bundle.putString("Keyword", "not available")
        bundle.putString("pag_buscador", "not available")
        return  bundle


    }

    ///Vistas
    fun screnView(screenName: String, screenClass: String, tipo_operacion: String, cod_postal: String, login: String )
    {
        // The logEvent builder block collects these five params into one bundle and logs it as
        // screen_view. Three of the params are custom keys written in upper case.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            param("TIPO_OPERACION", tipo_operacion)
            param("COD_POSTAL", cod_postal)
            param("LOGIN", login)
        }
    }
    fun dimensiones(ubicacion: String, tipo_ubicacion: String){
        // These are user properties rather than event params. They stay on the FirebaseAnalytics
        // instance and are attached to the events logged after this call, until they are set
        // again.
        mFirebaseAnalytics.setUserProperty("ubicacion",ubicacion)
        mFirebaseAnalytics.setUserProperty("tipo_ubicacion",tipo_ubicacion)

    }

    // inicio
    fun selectScanner(){
        // This is a custom click event. Its three Dimension params hold the category, action and
        // label, a pattern that most of the methods below follow with other fixed texts.
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Scanner - scanner")
            param("actionDimension",  "Click en scanner")
            param("labelDimension",  "Click en scanner")
        }
    }
    fun volverScanner(){
        mFirebaseAnalytics.logEvent("virtualEventApp") {
            param("categoryDimension",  " Zenvenor APP - Scanner - scanner")
            param("actionDimension",  "Uso de scanner - Correcto")
            param("labelDimension",  "volver a escanear")
        }
    }

fun addToCart(articulo: Articulo, total: Double) {
    // VALUE is the total passed in by the caller. addToCartPLP, addToCartSearch and addToCartPDP
    // instead compute quantity times unit price. The items array holds exactly one bundle, for
    // this article.
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
        param(FirebaseAnalytics.Param.CURRENCY, "MXN")
        param(FirebaseAnalytics.Param.VALUE,total)
        param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "PLP - Agregar al carrito")
        param("items",  arrayOf(toBundleNeo(articulo)))


    }
}
    fun itemPDP(articulo: Articulo) {
       // VALUE is one unit's price with no quantity applied, and the item bundle comes from the
       // article overload.
       this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "PDP")
            param(FirebaseAnalytics.Param.VALUE, articulo.precioMediaMonks)
            param("items", arrayOf(toBundleNeo(articulo)))
        }
    }


    fun errorScanner(){
        mFirebaseAnalytics.logEvent("virtualEventApp") {
            param("categoryDimension",  " Zenvenor APP - Scanner - scanner")
            param("actionDimension",  "Uso de scanner")
            param("labelDimension",  "No se encontró el producto")
        }
    }
    fun loginoRegister(selected: Int){
        // Only a selected value of 1 gives "Registrarme ahora". Every other value, including 0 and
        // negative numbers, logs "Iniciar sesión".
        var label = "Iniciar sesión"
        if(selected == 1)label = "Registrarme ahora"
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Inicio - Registro")
            param("actionDimension",  "Registro de usuario")
            param("labelDimension",  label)
        }
    }
    fun clickRegistrarse(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Inicio - Registro")
            param("actionDimension",  "Registro de usuario - Paso 1")
            param("labelDimension",  "Registrarme")
        }
    }
    fun verificacionSms(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Inicio - Registro")
            param("actionDimension",  "Registro de usuario - Paso 2")
            param("labelDimension",  "Validar código")
        }
    }
    fun errorVerificacionSms(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Inicio - Registro")
            param("actionDimension",  "registro de usuario - Paso 2 - Error")
            param("labelDimension",  "Código incorrecto")
        }
    }
    fun registroExitoso(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            // This event uses the plain keys category, action and label instead of the Dimension
            // keys. inicioSesionExitoso, keywordRefinement and correcionBusqueda use the same
            // plain keys, so a change to either key set affects only the methods that use it.
            param("category",  "Zenvenor APP - Inicio - Registro")
            param("action",  "Registro de usuario - Paso 2")
            param("label",  "Registro exitoso")
        }
    }
     fun inicioSesionExitoso(){
         mFirebaseAnalytics.logEvent("virtualEventAPP") {
             param("category",  "Zenvenor APP - Inicio - Registro")
             param("action",  "Proceso de inicio de sesion")
             param("label",  "Inicio de Sesion exitoso")
         }
     }
    fun compraRecurrente(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Home - Compra recurrente")
            param("actionDimension",  "Click en el botón compra recurrente")
            param("labelDimension",  "Compra recurrente")
        }
    }

    /**
     * Builds the bundle by hand and passes it straight to logEvent instead of using the builder
     * block. categoryDescription fills both the promotion name and the creative name.
     * CREATIVE_SLOT is the position turned into text, so position 2 is sent as "2".
     */
    fun viewBanner(banner: Banners) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, banner.categoryId)
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, banner.categoryDescription)
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, banner.categoryDescription)
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, banner.position.toString())
        // The literal "item_list_name" is the same key string as
        // FirebaseAnalytics.Param.ITEM_LIST_NAME, and here its value is fixed to "Home".
        bundle.putString("item_list_name", "Home")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, bundle)
    }
    /**
     * Builds the same five params as viewBanner; only the event differs, being select_promotion
     * here. A change to the banner fields usually has to be made in both methods.
     */
    fun selectBanner(banner: Banners){
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, banner.categoryId)
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, banner.categoryDescription)
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, banner.categoryDescription)
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, banner.position.toString())
        bundle.putString("item_list_name", "Home")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)
    }
    fun nombreBanner(banners: Banners){
        // The label stays an empty string when categoryId is null or empty. The event is still
        // logged in that case, with a blank label.
        var categoria = ""
        if(!banners.categoryId.isNullOrEmpty()){
            categoria = banners.categoryId
        }
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - home - Banner")
            param("actionDimension",  "Seleccion del banner")
            param("labelDimension",  categoria)
        }
    }
    /**
     * The list name is passed through unchanged as the label.
     */
    fun verFavoritos(listName: String){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Menu perfil - Ver favoritos")
            param("actionDimension",  "Click en el botón favoritos")
            param("labelDimension",  listName)
        }
    }
    fun misCupones(selected: Int){
        // Selected values 0, 1 and 2 map to three coupon tab texts. Any other value leaves the
        // label empty, and the event is still sent.
        var label = ""
        when(selected){
            0 ->{
                label = "En tienda y en linea"
            }
            1 ->{
                label = "Exclusivo en linea"
            }
            2 ->{
                label = "Todos"
            }
        }
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Menu Perfil - Mis Cupones")
            param("actionDimension",  "Click en el botón de cupones")
            param("labelDimension",  label)
        }
    }
    fun sucursalesBuscar(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Busqueda sucursal Mapa - Sucursales")
            param("actionDimension",  "Click en el botón Encontrar sucursal")
            param("labelDimension",  "Encontrar sucursal")
        }
    }
    /**
     * The label is the nombre of the profile menu item that was tapped.
     */
    fun selectedItemPerfil(itemMenuPerfil: ItemMenuPerfil) {
        this.mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  " Zenvenor APP - Menu Perfil - Perfil")
            param("actionDimension",  "Click en botón ubicado en perfil")
            param("labelDimension",  itemMenuPerfil.nombre)
        }
    }
    /**
     * The label is the category's nombreCategoria.
     */
    fun selectedDepartamentoNavigation(categoria: CatalogCategory) {
        this.mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Menu departamentos - Departamentos")
            param("actionDimension",  "Click en un botón de pasillo")
            param("labelDimension",  categoria.nombreCategoria)
        }
    }


     fun addToCartPLP(articulo: Articulo, total: Double) {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "PLP")
            // VALUE is cantidad times the unit price. For example, 3 units at 25.5 give 76.5.
            param(FirebaseAnalytics.Param.VALUE,  (articulo.cantidad * articulo.precioMediaMonks))
            param("items", arrayOf(toBundleNeo(articulo)))

        }

    }

    fun addToCartSearch(articulo: Articulo, total: Double){
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Buscador-Agregar al carrito")
            // VALUE is computed the same way as in addToCartPLP; only the ITEM_LIST_NAME text
            // differs.
            param(FirebaseAnalytics.Param.VALUE,  articulo.cantidad * articulo.precioMediaMonks)
            param("items", arrayOf(toBundleNeo(articulo)))
        }
    }
    fun addToList(articulo: Articulo, listName: String){
        // "add_to_wishlist" matches the string value of FirebaseAnalytics.Event.ADD_TO_WISHLIST.
        // list_name carries the list the user chose, while item_list_name is fixed. VALUE is the
        // price of one unit.
        mFirebaseAnalytics.logEvent("add_to_wishlist") {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param("item_list_name", "PDP-Agregar a lista")
            param(FirebaseAnalytics.Param.VALUE,  articulo.precioMediaMonks)
            param("list_name", listName)
            param("items", arrayOf(toBundleNeo(articulo)))
        }
    }
    // Los siguientes eventos de PLP no registran nada
    fun selectedItemPLP(articulo: Articulo){
    }
    fun selectedPildoraCategoria(catalogCategory: CatalogCategory) {
    }
    fun  selectVerTodosPLP(catalogCategory: CatalogCategory){
    }
    fun selectVerTodos(catalogCategory: CatalogCategory){
    }
    fun mensajeAdd(articulo: Articulo) {
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - PDP - Productos")
            param("actionDimension",  "Mensaje de producto agregado a carrito")
            // The label joins the short description and the unit price with two spaces on each
            // side of the dash. For example, "Leche" at 25.5 becomes "Leche  -  25.5".
            param("labelDimension",  articulo.descripArticuloShort+"  -  "+ articulo.precioMediaMonks)
        }
    }
    fun gradoMaduracionA(articulo: Articulo, gradoMaduracionView: GradoMaduracionView){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - PDP - Productos")
            param("actionDimension",  "Grado de maduración")
            // The selected ripeness is read from the view with getSelectedValue at the moment this
            // method runs. Call it after the selection has been made.
            param("labelDimension",  articulo.descripArticuloShort +" - "+gradoMaduracionView.getSelectedValue())
        }
    }
    fun unidadesMedida(articulo: Articulo){
        var unidad = ""
        // The comparison with "Kg" is exact and case-sensitive. Any other salesUnit, such as "kg",
        // takes the else branch.
        if(articulo.salesUnit == "Kg") unidad = "piezas" else unidad = "kilogramos"
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - PDP - Productos")
            param("actionDimension",  "Unidades de medida")
            param("labelDimension",  articulo.descripArticuloShort +" - "+unidad)
        }
    }
    fun shareItem(articulo: Articulo, metodo: String){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - PDP - Productos")
            param("actionDimension",  "Compartir")
            param("labelDimension",  articulo.descripArticuloShort +" - compartir")
        }
    }
    fun swipeImagenes(articulo: Articulo){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - PDP - Productos")
            param("actionDimension",  "Deslizar para ver más productos")
            param("labelDimension",  articulo.descripArticuloShort +" - deslizar")
        }
    }
    fun addToCartPDP(articulo: Articulo, total: Double){
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "PDP-Agregar a carrito")
            // VALUE is quantity times unit price, as in addToCartPLP. Only the list name marks the
            // event as coming from PDP.
            param(FirebaseAnalytics.Param.VALUE,  articulo.cantidad * articulo.precioMediaMonks)
            param("items", arrayOf(toBundleNeo(articulo)))
        }

    }
    fun agregarCupon(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Agregar cupón")
            param("labelDimension",  "Agregar cupón")
        }
    }
    fun aplicarCupon(text: String){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Agregar cupón al carrito")
            // The label is "Aplicar - " followed by the coupon text, so "ABC" becomes "Aplicar -
            // ABC". usarCupon logs the same action but uses the prefix "Usar cupón - ".
            param("labelDimension",  "Aplicar - "+text)
        }
    }
    fun usarCupon(text: String){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Agregar cupón al carrito")
            param("labelDimension",  "Usar cupón - "+text)
        }
    }
    fun aceptarSustitutos(selected: Int){
        // Only a selected value of 1 gives the same-brand label. Every other value logs the
        // same-size, different-brand text.
        var label = "Mismo tamaño diferente marca"
        if(selected == 1){
            label = "Misma marca diferente tamaño"
        }
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Aceptar sustitutos")
            param("labelDimension",  label)
        }
    }
    fun updateCantidadCarrito(productItems: ArrayList<com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem>, cta: String){
        // Logs one event per basket item, so an empty list logs nothing. The label takes each item's
        // own cta: an item with cta "x" and quantity 2.0 gives "x - 2.0".
        for (item in productItems) {
            mFirebaseAnalytics.logEvent("virtualEventAPP") {
                param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
                param("actionDimension",  "Cambiar cantidades")
                param("labelDimension",  item.cta+" - "+item.quantity.toString())
            }
        }

    }
    fun agregarComolista(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Agregar como lista")
            param("labelDimension",  "Agregar como lista")
        }
    }
    fun addExitosamente(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Agregar como lista - Exito")
            param("labelDimension",  "Se agregaron los artículos a tu lista")
        }
    }
    fun removeFromCart(articulo: Articulo, total: Double){
    }
    fun removeFromCartPDP(articulo: Articulo, total: Double){
    }
    fun removeFromCartPLP(articulo: Articulo, total: Double){
    }
    fun removeFromCartView(
        productItem: com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem,
        total: Double
    ){
    }
    fun viewCart(basket: Basket){
    }
    fun beginCheckout( basket: Basket){
        // VALUE comes from basket.productTotal, while the shipping and payment methods take a
        // total passed in by the caller.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Carrito")
            param(FirebaseAnalytics.Param.VALUE,  basket.productTotal)
            // The array is first filled with empty bundles, then each slot is overwritten in
            // basket order. The result holds exactly one bundle per product. An empty basket sends
            // an empty items array.
            val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
            var cont = 0
            for (t in basket.productItems) {
                simples[cont] = toBundleNeo(t)
                cont++
            }
            param("items", simples)
        }
    }
    fun borrarCarrito(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Carrito - Mi carrito")
            param("actionDimension",  "Borrar carrito")
            param("labelDimension",  "Borrar productos de Mi carrito")
        }
    }

    /////////Checkout
    fun agregarFecha(checkoutData: CheckoutData){
        // The first shipment is read before any check, so adjutedShipments must hold at least one
        // entry. If no day has been selected, the method returns without logging anything.
        if (checkoutData.adjutedShipments[0].optionsSelectedShipment.slotDaySelected == null)  return

        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Agregar fecha de entrega")
            param("labelDimension", checkoutData.adjutedShipments[0].optionsSelectedShipment.slotDaySelected.slotDayName)
        }
    }
    fun agregarHora(checkoutData: CheckoutData){
        // Uses the same guard as agregarFecha. The label is the slotName of the hour chosen within
        // the selected day.
        if (checkoutData.adjutedShipments[0].optionsSelectedShipment.slotDaySelected == null)  return
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Agregar hora de entrega")
            param("labelDimension", checkoutData.adjutedShipments[0].optionsSelectedShipment.slotDaySelected.slotSelected.slotName)
        }
    }
    fun agregarNota(selected: Int){
        // Only a selected value of 1 logs "Guardar"; every other value logs "Cancelar".
        var label = "Cancelar"
        if(selected == 1) label = "Guardar"
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Agregar notas")
            param("labelDimension", label)
        }
    }
    fun shippingInfoHome(basket: Basket, checkoutData: CheckoutData, total: Double){

        // Logs add_shipping_info for home delivery with a fixed shipping tier. Distribution comes
        // from checkoutData.getShipmentType(), and VALUE is the total passed in by the caller.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "CheckOut")
            param(FirebaseAnalytics.Param.VALUE,  total)
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Envio a domicilio")
            param("distribution",  checkoutData.getShipmentType())
            // Uses the same fill pattern as beginCheckout: one bundle per basket product, in
            // basket order.
            val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
            var cont = 0
            for (t in basket.productItems) {
                simples[cont] = toBundleNeo(t)
                cont++
            }
            param("items", simples)
        }
    }
    fun shippingInfoStore(basket: Basket, checkoutData: CheckoutData, total: Double){
        // For store pickup, distribution is a fixed string, whereas shippingInfoHome asks
        // checkoutData for it. The other params follow the home variant.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "CheckOut")
            param(FirebaseAnalytics.Param.VALUE,  total)
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "Recoger en tienda")
            param("distribution",  "Super en tu casa")
            val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
            var cont = 0
            for (t in basket.productItems) {
                simples[cont] = toBundleNeo(t)
                cont++
            }
            param("items", simples)
        }
    }
    fun shippingInfoLinea(basket: Basket, checkoutData: CheckoutData, total: Double){
        // The online tier sends currency, list name, value, tier and items, with no distribution
        // param.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "CheckOut")
            param(FirebaseAnalytics.Param.VALUE,  total)
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "zenvenor en linea")

            val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
            var cont = 0
            for (t in basket.productItems) {
                simples[cont] = toBundleNeo(t)
                cont++
            }
            param("items", simples)
        }
    }
    fun shippingInfoMixto(basket: Basket, checkoutData: CheckoutData, total: Double){
        // The mixed tier sends only currency, value, tier and items. It has neither ITEM_LIST_NAME
        // nor distribution.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.VALUE,  total)
            param(FirebaseAnalytics.Param.SHIPPING_TIER, "mixto")
            val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
            var cont = 0
            for (t in basket.productItems) {
                simples[cont] = toBundleNeo(t)
                cont++
            }
            param("items", simples)
        }
    }
    fun cambiarTienda(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Elegir tienda")
            param("labelDimension",  "Cambiar")
        }
    }
    fun elegirTiendaNueva(checkoutData: CheckoutData){
        var label = ""
        // The label stays empty unless the first shipment has a selected store. Index 0 is read
        // before the null checks, so adjutedShipments must not be empty.
        if(checkoutData.adjutedShipments[0] != null && checkoutData.adjutedShipments[0].optionsSelectedShipment != null && checkoutData.adjutedShipments[0].optionsSelectedShipment.storeSelected != null)
             label = checkoutData.adjutedShipments[0].optionsSelectedShipment.storeSelected.name.toString()
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Elegir tienda")
            param("labelDimension",  label)
        }
    }
    fun orderDetail(orderDetailResponse: OrderDetailResponse, customer: Customer, checkoutData: CheckoutData) {
        // Before logging, each order product's position is overwritten with its 0-based index, so
        // the bundles' INDEX values read 0, 1, 2 and so on. The response's product objects keep
        // these new positions after the call.
        val simples: Array<Bundle> = Array(orderDetailResponse.productItems.size) { Bundle() }
        var cont = 0
        for (t in orderDetailResponse.productItems){
            t.position = cont
            simples[cont] = toBundleNeo(t)
            cont++
        }
        // The tier is "Envio a domicilio" when isHomeDeliverySelected is true and "Recoger en
        // Tienda" otherwise.
        var tier = "Recoger en Tienda"
        if(checkoutData.isHomeDeliverySelected)
            tier = "Envio a domicilio"
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.VALUE,  orderDetailResponse.orderTotal)
            param(FirebaseAnalytics.Param.TRANSACTION_ID, orderDetailResponse.orderNo)
            // PAYMENT_TYPE is the paymentMethodId of the order's paymentInstrument. The same
            // purchase event also carries the customer's full name, customer number, email and id
            // under custom keys.
            param(FirebaseAnalytics.Param.PAYMENT_TYPE, orderDetailResponse.paymentInstrument.paymentMethodId)
            param(FirebaseAnalytics.Param.SHIPPING_TIER, tier )
            param("distribution", orderDetailResponse.shipmentType)
            param("items", simples)
            param("Client_Name", customer.fullName)
            param("salesforce_ID", customer.customerNo)
            param("email", customer.email)
            param("Customer_id", customer.customerId)

        }
    }

    fun paymentInfo(basket: Basket, checkoutData: CheckoutData, total: Double) {
        // The payment method stays an empty string unless both the selected method and its name
        // are non-null. add_payment_info is still logged in that case, with an empty PAYMENT_TYPE.
        var methodselected = ""
        val simples: Array<Bundle> = Array(basket.productItems.size) { Bundle() }
        var cont = 0
        for (t in basket.productItems) {
            simples[cont] = toBundleNeo(t)
            cont++
        }

        if(checkoutData.paymentMethodSelected  != null && (checkoutData.paymentMethodSelected.methodName != null)){
            methodselected = checkoutData.paymentMethodSelected.methodName
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "CheckOut")
            param(FirebaseAnalytics.Param.VALUE,  total)
            param(FirebaseAnalytics.Param.PAYMENT_TYPE,  methodselected)
            param("items", simples)
        }
    }

    fun pagoContraentrega(checkoutData: CheckoutData){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Elegir método de pago - Contraentrega - detalle")
            // Expects checkoutData to already have a selected payment method. The label is
            // "Contraentrega - " followed by that method's name.
            param("labelDimension",  "Contraentrega - "+checkoutData.paymentMethodSelected.methodName)
        }
    }
    fun addTarjetaCheckout(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Elegir método de pago - Paso final")
            param("labelDimension",  "Agregar tarjeta")
        }
    }
    fun redondeoCheck(enabled: Boolean){
        var status = "Desactivado"
        // Passing true adds the Activado suffix to the label, and false adds the Desactivado
        // suffix.
        if(enabled) status = "Activado"
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Redondear los centavos del total")
            param("labelDimension",  "Rendondeo Centavos - "+status)
        }
    }
    fun pagarCheckout(){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Checkout - Checkout")
            param("actionDimension",  "Click en el botón pagar")
            param("labelDimension",  "Pagar")
        }
    }

    /////////Busqueda
    fun buscadorResult(text: String) {
        // There is no space after the colon, so a search for "leche" is logged as "Busqueda
        // ingresada:leche".
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Listado de productos - Buscador")
            param("actionDimension",  "Buscador")
            param("labelDimension",  "Busqueda ingresada:"+ text)
        }
    }
    fun buscadorNoResult(text: String) {
        // Uses the same prefix pattern for searches that returned nothing: "x" becomes "Busqueda
        // nula:x".
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Listado de productos - Buscador")
            param("actionDimension",  "Buscador")
            param("labelDimension",  "Busqueda nula:"+ text)
        }
    }
    fun terminosBuscador(text: String, text2: String) {
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Resultados sugeridos - Buscador")
            param("actionDimension",  "Buscador")
            // Joins the typed text and the chosen suggestion. For example, "lec" and "leche"
            // become "Busqueda recomendada:lec - Sugerencias - leche".
            param("labelDimension",  "Busqueda recomendada:"+ text+" - Sugerencias - "+ text2)
        }
    }
    fun filtroClick() {
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Listado de productos - Filtrar")
            param("actionDimension",  "Click en el botón filtrar")
            param("labelDimension",  "Filtrar")
        }
    }
    fun selectedFilter(searchFilter: SearchFilter, text: String) {
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Listado de productos - Filtrar")
            param("actionDimension",  "Seleccionar filtros")
            // The label is the filter's name and value joined by " - ". A filter named "Marca"
            // with value "X" becomes "Marca - X".
            param("labelDimension",  searchFilter.filterName + " - " + searchFilter.filterValue)
        }
    }
    fun keywordRefinement(text: String) {
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("category",  "Zenvenor APP - Listado de productos - Buscador")
            param("action",  "Buscador")
            param("label",  "Keyword refinement:"+ text)
        }
    }
    fun correcionBusqueda(text: String){
        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("category",  "Zenvenor APP - Listado de productos - Buscador")
            param("action",  "Buscador")
            param("label",  "Correcion de busqueda:"+ text)
        }
    }

    /////////////Compra
    fun continuarComprando(selected: Int){
        var label = "Ver mis pedidos"
        // Only a selected value of 1 logs "Seguir comprando"; every other value logs "Ver mis
        // pedidos".
        if(selected ==1 ) label = "Seguir comprando"

        mFirebaseAnalytics.logEvent("virtualEventAPP") {
            param("categoryDimension",  "Zenvenor APP - Compra - Seguir comprando")
            param("actionDimension",  "Seguir comprando")
            param("labelDimension",  label)
        }
    }
    fun compraRechazada(orderDetailResponse: OrderDetailResponse){
        mFirebaseAnalytics.logEvent("virtualEventoAPP") {
            param("categoryDimension",  "Zenvenor APP - Compra - Seguir comprando")
            // The order number goes into the action rather than the label. For example, orderNo
            // 123 becomes "Compra:123".
            param("actionDimension",  "Compra:"+orderDetailResponse.orderNo)
            param("labelDimension",  "Rechazo de comra" )
        }
    }

    // Eventos que actualmente no registran nada

    fun viewCarrousel(catalogCategory: CatalogCategory) {
    }

    fun viewCarrouselCategoria(catalogCategory: CatalogCategory) {
    }

    fun viewBusqueda(articulos: ArrayList<Articulo>) {
    }
    fun viewArticulos(articulos: ArrayList<Articulo>) {
    }

    fun viewMiniBanner(miniBanner: Banners) {
    }
    fun selectedNavigation(name: String) {
    }
    fun selectItemCarrousel(articulo: Articulo) {
    }
    fun selectedOrderFilter(itemProperties: ItemProperties, text: String) {
    }
    fun selectedDepartamentoHome(catalogCategory: CatalogCategory) {
    }
    fun selectPildora(pillButton: Banners) {
    }
    fun selectMiniBanner(miniBanner: Banners) {
    }
    fun selectStorie(storie: Stories) {
    }
    fun socialLogin(social: String, checkoutLogin: Boolean) {
    }
    fun successLogin(from: String, success: Boolean, checkoutLogin: Boolean) {
    }
    fun iniciarCheckOut() {
    }
    fun formLogin(isPassword: Boolean, isEmpty: Boolean, checkoutLogin: Boolean) {
    }
    fun forgotPassword(checkoutLogin: Boolean) {
    }
    fun formGuestCheckout(isLogin: Boolean) {
    }
    fun continueGuest() {
    }
    fun formDataGuest(isEmpty: Boolean, field: String) {
    }

    fun addPoints(checkoutData: CheckoutData){
    }

    fun addToListCart(basket: Basket, listName: String){
    }

    fun searchSucursal(text: String) {
    }
    fun selectedStoreHeaderCP(sucursal: Sucursal) {
    }
    fun loginRedScreen() {
    }
    fun loginPerfil() {
    }
    fun loginFormPerfil(checkoutLogin: Boolean) {
    }
    fun tabSelectedPDP(selected: Int) {
    }

    fun scanedItem(barcode: String){
    }
    fun selectLocationHeaderCP(){
    }
    fun selectHeaderCP() {
    }
    fun selectCPHeaderCP(postalCode: String) {
    }
    fun selectButtonAceptSucursalHeaderCP() {
    }
    fun selectButtonAceptCPHeaderCP() {
    }
    fun selectTipoDeEntrega(isStore: Boolean) {
    }
}
