package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * WhatsApp settings of the user preferences; only its presence is checked.
 */
public class WhatsAppPreference {
}
