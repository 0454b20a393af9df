/*
 * Shared constants: order states, unit codes, HTTP status codes, default store and postal values,
 * survey status strings, screen and event labels, and storage keys. Three methods also build share
 * text. placeholderWhatsApp and placeholderCompartir fill fixed Spanish templates with a branch
 * name, or with an article's name, formatted price and slug link.
 */
package com.zenvenor.appsorianasf.core.utils;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.text.NumberFormat;

public class Constants {

    /**
     * Order status codes. readyToPickUp, receivedInStore and collecting all equal 6, so a switch
     * can hold only one case for the three of them.
     */
    public static final int NewOrder = 1;
    public static final int Route = 2;
    public static final int Delivered = 3;
    public static final int Canceled = 4;
    public static final int InDelivery = 5;
    public static final int readyToPickUp = 6;
    public static final int receivedInStore = 6;
    public static final int collecting = 6;

    public static final String UNIDAD_KGM_STRING = "kg";
    public static final String UNIDAD_PCE_STRING = "pza";
    /**
     * The _CARRITO unit codes are different numbers from UNIDAD_KG and UNIDAD_PZ (1 and 2), so the
     * two sets cannot be compared with each other.
     */
    public static final int UNIDAD_KG_CARRITO = 18;
    public static final int UNIDAD_PZ_CARRITO = 32;
    public static final int UNIDAD_MANOJO_CARRITO = 25;
    public static final int UNIDAD_KG = 1;
    public static final int UNIDAD_PZ = 2;

    /**
     * HTTP status codes for comparing responses. NO_CONTENT_ERROR holds the same 409 as CONFLICT.
     */
    public static final int SUCCESSFUL = 200;
    public static final int ACCEPTED = 202;
    public static final int NO_CONTENT = 204;

    public final static String versionName = "30.0.5";

    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int CONFLICT = 409;
    public static final int NO_CONTENT_ERROR = 409;

    public static final String CompanyName = "Tienda Ejemplo App Android";
    public static final String SalesChannel = "App_Android";
    public static final String SalesChanneliOS = "App_iOS";
    /**
     * The string and int default store ids hold different numbers, so neither is a conversion of
     * the other.
     */
    public final static String ID_TIENDA_DEFAULT = "692";
    public final static int ID_TIENDA_DEFAULT_INT = 14;
    public final static String ID_NUM_APLICACION = "23";
    public final static String BaseUnitPiezas = "Piezas";
    public final static String POSTAL_CODE_DEFAULT = "06890";

    public static final int FROM_POSTALCODE = 0;
    public static final int FROM_SUCURSALES = 1;
    public static final int FROM_CHECKOUT = 2;
    public static final String DEFAULT_SHIPPING_COST = "10.00";

    public static final int ENTREGA_TIENDA = 3;

    /**
     * ExampleSurveyEventReceiver sends Omitida for a dismissed survey and Contestada for a
     * completed one.
     */
    public static final String QualarooStatusPendiente = "Pendiente";
    public static final String QualarooStatusContestada = "Contestada";
    public static final String QualarooStatusOmitida = "Omitida";

    public static final String RESET_CHECKOUT_MESSAGE = "reset_checkout_sf";
    /**
     * These two fields are not final, so unlike their neighbours they can be reassigned at
     * runtime.
     */
    public static String CREATE_ORDER_GUEST_ERROR = "create_order_guest_error_01";

    public static String regexEmail = "[a-z0-9A-Z]+(?:[\\.\\-\\_][A-Za-z0-9]+)*(?:[\\.|\\-|\\_])?@[A-Za-z0-9]+(\\.[a-z]{2,3})(\\.[a-z]{2})?";

    public static final String LOYALTY_CARD_ERROR = "10";

    public static final String UXCAMListaProductos = "Lista de productos";

    public static final String UXCamVistaProducto = "Vista de producto";

    public static final String UXCamAñadirACarrito = "Añadir a carrito";

    public static final String UXCamCheckout = "Checkout";

    public static final String UXCamInicioSesion = "Inicio de sesion";

    public static final String UXCamInicio = "Inicio";

    public static final String UXCamTransacciones = "Transaccion";

    public static final String UXCamFragmentSearch = "FragmentSearch";

    public static final String UXCamAppLaunch = "App launch";

    public static final String HISTORIAL_KEY = "historial_escaner_lista";

    public static final String CodeVerifier = "codeVerifier";

    public static final String RegisterHint = "registerHint";

    public static final String HintLinkedin = "Linkedin";
    public static final String HintGoogle = "Google";
    public static final String HintFacebook = "Facebook";

    /**
     * Short.MAX_VALUE is 32767.
     */
    public static final int ID_LISTA_FAVORITOS = Short.MAX_VALUE;

    private static String NERD = "\uD83E\uDD13";

    /**
     * Inserts the branch name into the message and appends the NERD string at the end.
     */
    public static String placeholderWhatsApp(String nombreSucursal){
        return String.format("Hola, estoy en %s.. ¿Qué se te ofrece de la tienda? Te comparto el sitio Súper en tu Casa de Tienda Ejemplo https://www.tienda.example/ para ver el catálogo de productos y los folletos digitales en https://folletos.tienda.example/ con las promociones vigentes. %s", nombreSucursal, NERD);
    }

    public static String placeholderWhatsApp(){
        return String.format("Hola, te invito a usar la aplicación de Tienda Ejemplo: %s", "https://www.tienda.example/");
    }

    /**
     * Formats the price with Utils.getCurrencyInstance, then appends a newline and the slug URL.
     * String.concat throws if the slug is null.
     */
    public static String placeholderCompartir(Articulo articulo){
        NumberFormat formatMoneda = Utils.getCurrencyInstance();
        double precioViernes = articulo.getPrecioArticulo();
        return String.format("Hola, te comparto el precio de %s a solo %s", articulo.getName(), formatMoneda.format(precioViernes)).concat("\n").concat(articulo.getSlugUrl());
    }

}
