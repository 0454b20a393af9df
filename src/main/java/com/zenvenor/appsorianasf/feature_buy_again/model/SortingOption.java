package com.zenvenor.appsorianasf.feature_buy_again.model;

import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.SortingOptionsModel;

/**
 * A sort order of the buy-again list: the same sorting option as other product lists, whose type
 * the filter sheets read as getType.
 */
public class SortingOption extends SortingOptionsModel {

    public SortingOption() {
        super(null, null, null, false);
    }

    public String getType() {
        return get_type();
    }
}
