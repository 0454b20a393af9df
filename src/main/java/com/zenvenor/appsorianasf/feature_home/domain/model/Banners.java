/*
 * Holds one banner entry; the rewards-link request in ApiDynamicHomeService returns one of these.
 * Its fields describe the banner's image URLs, the action it triggers, a catalog target (category,
 * brand, barcodes, landing page), tracking URLs and a start and end kept as strings. isNavInApp
 * and isOpenURL classify the action by exact match on tipoAccion. getSeccion and getPathImagen
 * substitute an empty string for null so callers can use them without null checks. Most fields are
 * private behind getters and setters, while ResourceId and albumId are also public and can be
 * written directly.
 */
package com.zenvenor.appsorianasf.feature_home.domain.model;

import java.util.ArrayList;

public class Banners {
    private int position;
    /**
     * Public and capitalised, unlike the other fields; setResourceId writes it through the
     * unqualified name.
     */
    public int ResourceId;
    public int albumId;


    private int landingPageId;
    private String tipoAccion;

    private String accion;
    private String barCodes;
    private String categoryType;
    private String categoryDescription;

    private String categoryId;
    private String brandId;

    private String urlBannerAndroid;
    /**
     * getCustomerGroup returns this list itself, so changes a caller makes to it show up in this
     * object.
     */
    private ArrayList<String> customerGroup;
    private String urlDestino;
    private String seccion;

    /**
     * Only stored and returned; no method in this class reads it to change its own behaviour.
     */
    private boolean isKevel;
    private String clickUrl;
    private String impressionUrl;
    private String ctRawClickUrl;
    private String descripcion;

    /**
     * Start and end are kept as raw strings; nothing here parses or compares them, so any format
     * checking falls to callers.
     */
    private String fechaInicio;
    private String fechaFin;
    private int duration;

    private int orden;
    private String pathImagen;
    private String urlBannerIOs;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getResourceId() {
        return ResourceId;
    }

    /**
     * Exact, case-sensitive match that also handles null: "NAV" gives true, while "nav" or a null
     * tipoAccion gives false.
     */
    public boolean isNavInApp(){
        return tipoAccion != null && tipoAccion.equals("NAV");
    }

    /**
     * Same rule as isNavInApp but for "URL"; a banner can satisfy at most one of the two checks,
     * and a banner with any other value satisfies neither.
     */
    public boolean isOpenURL(){
        return tipoAccion != null && tipoAccion.equals("URL");
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        this.barCodes = barCodes;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getUrlBannerAndroid() {
        return urlBannerAndroid;
    }

    public ArrayList<String> getCustomerGroup() {
        return customerGroup;
    }

    public void setCustomerGroup(ArrayList<String> customerGroup) {
        this.customerGroup = customerGroup;
    }

    public int getLandingPageId() {
        return landingPageId;
    }

    public boolean isKevel() {
        return isKevel;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getCtRawClickUrl() {
        return ctRawClickUrl;
    }

    public void setResourceId(int resourceId) {
        ResourceId = resourceId;
    }

    public void setLandingPageId(int landingPageId) {
        this.landingPageId = landingPageId;
    }

    public String getTipoAccion() {
        return tipoAccion;
    }

    public void setTipoAccion(String tipoAccion) {
        this.tipoAccion = tipoAccion;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setUrlBannerAndroid(String urlBannerAndroid) {
        this.urlBannerAndroid = urlBannerAndroid;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setKevel(boolean kevel) {
        isKevel = kevel;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setCtRawClickUrl(String ctRawClickUrl) {
        this.ctRawClickUrl = ctRawClickUrl;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getUrlBannerIOs() {
        return urlBannerIOs;
    }

    public void setUrlBannerIOs(String urlBannerIOs) {
        this.urlBannerIOs = urlBannerIOs;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getSeccion() {
        // Null is mapped to "", so a banner without a section reads as an empty section instead of
        // failing on later string use.
        return seccion == null ? "" : seccion;
    }

    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

    public String getPathImagen() {
        // Same null-to-empty mapping as getSeccion, so an unset image path comes back as "" rather
        // than null.
        return pathImagen == null ? "" : pathImagen;
    }

    public void setPathImagen(String pathImagen) {
        this.pathImagen = pathImagen;
    }

    public String getUrlDestino() {
        return urlDestino;
    }

    public void setUrlDestino(String urlDestino) {
        this.urlDestino = urlDestino;
    }

    /**
     * Sets eleven fields; position, ResourceId, customerGroup, both image URLs, the tracking
     * fields, descripcion, the start and end strings, duration, orden and pathImagen stay at their
     * defaults of 0, false or null.
     */
    public Banners(String accion, String tipoAccion, int albumId, String barCodes, String brandId, String categoryDescription, String categoryId, String categoryType, String urlDestino, int landingPageId, String seccion) {
        this.landingPageId = landingPageId;
        this.tipoAccion = tipoAccion;
        this.accion = accion;
        this.barCodes = barCodes;
        this.categoryType = categoryType;
        this.categoryDescription = categoryDescription;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.albumId = albumId;
        this.urlDestino = urlDestino;
        this.seccion = seccion;
    }

    /**
     * Leaves every field at its Java default; getSeccion and getPathImagen still return "" for
     * their unset strings.
     */
    public Banners() {
        super();
    }

    public String getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    /**
     * A plain int with no unit stated in this class; it is 0 when never set.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
