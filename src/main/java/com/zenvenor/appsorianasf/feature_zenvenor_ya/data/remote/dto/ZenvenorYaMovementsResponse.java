/*
 * Wraps the movements list of a card query so that getMovements never returns null: a body with no
 * list yields a new empty one.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaLoyaltyMove;

import java.util.ArrayList;

/**
 * Last movements of a Zenvenor YA card.
 */
public class ZenvenorYaMovementsResponse {
    private ArrayList<ZenvenorYaLoyaltyMove> movements;

    public ArrayList<ZenvenorYaLoyaltyMove> getMovements() {
        return movements == null ? new ArrayList<>() : movements;
    }
}
