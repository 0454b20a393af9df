package com.zenvenor.appsorianasf.feature_menu.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the account menu: its label, the navigation action it opens (0 for entries handled
 * by name), its icon and whether it needs a logged-in customer.
 */
public class ItemMenuPerfil {

    private final String nombre;

    private final int fragment;

    private final Drawable icon;

    private final boolean validarCliente;

    public ItemMenuPerfil(String nombre, int fragment, Drawable icon, boolean validarCliente) {
        this.nombre = nombre;
        this.fragment = fragment;
        this.icon = icon;
        this.validarCliente = validarCliente;
    }

    public String getNombre() {
        return nombre;
    }

    public int getFragment() {
        return fragment;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isValidarCliente() {
        return validarCliente;
    }
}
