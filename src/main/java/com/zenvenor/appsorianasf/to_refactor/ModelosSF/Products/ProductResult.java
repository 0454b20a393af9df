package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a list. productos is what the list services fill; productosEditList is the
 * products of a list being edited. A 202 body may carry only errorMessage.
 */
public class ProductResult {
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("limite")
    private int limite;
    @Expose
    @SerializedName("productos")
    private ArrayList<Product> productos;
    @Expose
    @SerializedName("productosEditList")
    private ArrayList<Product> productosEditList;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    public ArrayList<Product> getProductos() {
        return productos;
    }

    public void setProductos(List<Product> productos) {
        this.productos = productos == null ? null : new ArrayList<>(productos);
    }

    public ArrayList<Product> getProductosEditList() {
        return productosEditList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimite(int limite) {
        this.limite = limite;
    }

    public boolean hasErrorMessage() {
        return errorMessage != null && !errorMessage.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Keeps the favourites' products under "mis_articulos_favoritos", the key DetalleListaFragment
     * empties when the favourites list is emptied.
     */
    public void saveFavorites(Context context) {
        Local.save("mis_articulos_favoritos", new Gson().toJson(productos == null ? new ArrayList<Product>() : productos));
    }
}
