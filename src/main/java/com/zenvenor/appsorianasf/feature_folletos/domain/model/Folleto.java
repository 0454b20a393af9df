/*
 * Gson model of one brochure, filled from JSON through the @SerializedName keys; when the Gson
 * instance is built to honour @Expose, only these annotated fields are read. Two sets of keys
 * share the class: the snake_case Publitas keys and the camelCase regional keys. Any field whose
 * key is absent from a given JSON object stays null. The class has getters only, so its values
 * come solely from deserialisation.
 */
package com.zenvenor.appsorianasf.feature_folletos.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A brochure. Publitas brochures carry the snake_case keys (cover, web viewer, PDF and schedule
 * dates); regional brochures carry the file name, store format, page images and their dates.
 */
public class Folleto {
    /**
     * Every field is kept as the String that was sent; no date is parsed here, so callers read the
     * schedule and validity dates as raw text.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cover_url")
    @Expose
    private String cover_url;
    @SerializedName("public_url")
    @Expose
    private String public_url;
    @SerializedName("pdf_download_url")
    @Expose
    private String pdf_download_url;
    @SerializedName("schedule_online_at")
    @Expose
    private String schedule_online_at;
    @SerializedName("schedule_offline_at")
    @Expose
    private String schedule_offline_at;
    /**
     * The Java name drops the snake_case of its key: online_at maps here to onlineDate, and
     * offline_at below maps to offlineDate.
     */
    @SerializedName("online_at")
    @Expose
    private String onlineDate;
    @SerializedName("offline_at")
    @Expose
    private String offlineDate;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("storeFormat")
    @Expose
    private String storeFormat;
    @SerializedName("mainPage")
    @Expose
    private String mainPage;
    @SerializedName("footer")
    @Expose
    private String footer;
    @SerializedName("fechaInicio")
    @Expose
    private String fechaInicio;
    @SerializedName("fechaFin")
    @Expose
    private String fechaFin;
    /**
     * Empty rather than null when the JSON has no pages.
     */
    @SerializedName("paginasFolleto")
    @Expose
    private ArrayList<PaginaFolleto> paginasFolleto = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getPublic_url() {
        return public_url;
    }

    public String getPdf_download_url() {
        return pdf_download_url;
    }

    public String getSchedule_online_at() {
        return schedule_online_at;
    }

    public String getSchedule_offline_at() {
        return schedule_offline_at;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public String getOfflineDate() {
        return offlineDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public String getMainPage() {
        return mainPage;
    }

    public String getFooter() {
        return footer;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes this
     * brochure's pages.
     */
    public ArrayList<PaginaFolleto> getPaginasFolleto() {
        return paginasFolleto;
    }
}
