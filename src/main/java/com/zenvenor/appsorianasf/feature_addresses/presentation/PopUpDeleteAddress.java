package com.zenvenor.appsorianasf.feature_addresses.presentation;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_payment_cards.presentation.PopUpDeleteCard;

/**
 * Confirmation before removing an address: the same accept/cancel dialog as for removing a card.
 */
public class PopUpDeleteAddress extends PopUpDeleteCard {

    public PopUpDeleteAddress(Context context, OnGetResponseListener onGetResponseListener) {
        super(context, onGetResponseListener);
    }
}
