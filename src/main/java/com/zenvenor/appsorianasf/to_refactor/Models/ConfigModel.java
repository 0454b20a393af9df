package com.zenvenor.appsorianasf.to_refactor.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The app configuration: versions, the mode that picks an environment, the service switches and
 * the environments with their service paths. The app sends one with only platform and version to
 * ask for the current one.
 */
public class ConfigModel {

    @SerializedName("Platform")
    private String platform;

    @SerializedName("Version")
    private String version;

    @SerializedName("Vermin")
    private String vermin;

    @SerializedName("Vermax")
    private String vermax;

    @SerializedName("Modo")
    private String modo;

    /** The backend host of each mode, when the config names one. */
    @SerializedName("Baselive")
    private String baseLive;

    @SerializedName("Baseqa")
    private String baseQa;

    @SerializedName("Basesandbox")
    private String baseSandbox;

    @SerializedName("Pasarela")
    private boolean pasarela;

    @SerializedName("Expired")
    private boolean expired;

    @SerializedName("Mantenimiento")
    private boolean mantenimiento;

    @SerializedName("Ambientes")
    private List<Ambiente> ambientes = new ArrayList<>();

    public ConfigModel(String platform, String version) {
        this.platform = platform;
        this.version = version;
    }

    public String getModo() {
        return modo == null ? "" : modo;
    }

    /**
     * The host the config names for a mode ("live", "qa", "sandbox"), or null.
     */
    public String getBase(String mode) {
        switch (mode == null ? "" : mode.toLowerCase()) {
            case "live":
                return baseLive;
            case "qa":
                return baseQa;
            case "sandbox":
                return baseSandbox;
            default:
                return null;
        }
    }

    public boolean isPasarela() {
        return pasarela;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isMantenimiento() {
        return mantenimiento;
    }

    public List<Ambiente> getAmbientes() {
        return ambientes == null ? new ArrayList<>() : ambientes;
    }
}
