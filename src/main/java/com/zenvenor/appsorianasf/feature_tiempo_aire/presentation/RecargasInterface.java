package com.zenvenor.appsorianasf.feature_tiempo_aire.presentation;

import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

import java.util.ArrayList;

/**
 * State shared by the steps of the top-up flow and by checkout: the chosen carrier, its services,
 * the chosen service's products, the chosen product, and the carrier and number to top up.
 * Each step fills these instances in place.
 */
public interface RecargasInterface {
    Telefonia telefonias = new Telefonia();
    ArrayList<Telefonia.Servicio> servicios = new ArrayList<>();
    Telefonia.Servicio servicioSeleccionado = new Telefonia.Servicio();
    ArrayList<Telefonia.Producto> productos = new ArrayList<>();
    Telefonia.Producto productoSeleccionado = new Telefonia.Producto();
    Telefonia telefoniaInfo = new Telefonia();
}
