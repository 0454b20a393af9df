package com.zenvenor.appsorianasf.feature_home.domain.model;

import java.util.ArrayList;

/**
 * The "new features" announcement: its id (a new id shows the button again) and its banners.
 */
public class NuevasFuncionalidades {

    private String idNewFuncionality;

    private ArrayList<Banners> bannersResponse;

    public String getIdNewFuncionality() {
        return idNewFuncionality;
    }

    public ArrayList<Banners> getBannersResponse() {
        return bannersResponse;
    }
}
