package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves;

import java.util.List;

/**
 * Last moves of a customer's loyalty accounts.
 */
public class UltimosMovimientosResponse {
    private List<Loyalty> loyalties;

    public List<Loyalty> getLoyalties() {
        return loyalties;
    }
}
