package com.zenvenor.appsorianasf.feature_home.data.remote;

import com.zenvenor.appsorianasf.feature_home.domain.model.NuevasFuncionalidades;

/**
 * Receives the "new features" announcement, or null when it could not be had.
 */
public interface OnGetNuevasFuncionalidadesListener {
    void OnGetNuevasFuncionalidadesListener(NuevasFuncionalidades nuevasFuncionalidades);
}
