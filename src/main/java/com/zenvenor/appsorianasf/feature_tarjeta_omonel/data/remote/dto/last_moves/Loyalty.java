package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves;

import java.util.List;

/**
 * The moves of one loyalty account.
 */
public class Loyalty {
    private List<LoyaltyMove> loyaltyMoves;

    public List<LoyaltyMove> getLoyaltyMoves() {
        return loyaltyMoves;
    }
}
