package com.zenvenor.appsorianasf.feature_home.domain.model;

/**
 * One section of the dynamic home: its content, its type (idContenido: SquareBanners, MiniBanners,
 * PillButtons, Departamentos, OfertCarousel, Stories, Carousel3in1, Productos) and its position.
 * nextCount and total are paging counters the home keeps on its first section; hasTdcCdn marks the
 * top-seller (TS/CDN) carousel inserted by the app.
 */
public class DynamicHomeModelItem {

    private Contenido contenido;

    private String idContenido;

    private int orden;

    private int nextCount;

    private int total;

    private boolean hasTdcCdn;

    public DynamicHomeModelItem(Contenido contenido, String idContenido, int orden, int nextCount, int total, boolean hasTdcCdn) {
        this.contenido = contenido;
        this.idContenido = idContenido;
        this.orden = orden;
        this.nextCount = nextCount;
        this.total = total;
        this.hasTdcCdn = hasTdcCdn;
    }

    public Contenido getContenido() {
        return contenido;
    }

    public String getIdContenido() {
        return idContenido;
    }

    public int getOrden() {
        return orden;
    }

    public int getNextCount() {
        return nextCount;
    }

    public void setNextCount(int nextCount) {
        this.nextCount = nextCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean hasNextPage() {
        return nextCount < total;
    }

    public boolean getHasTdcCdn() {
        return hasTdcCdn;
    }
}
