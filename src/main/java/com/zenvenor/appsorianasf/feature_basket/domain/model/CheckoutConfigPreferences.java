/*
 * Carries checkout settings: substitution choices; channel flags for pick-up, home delivery, POD,
 * PIS, credit card, Falabella and PayPal; amount limits; SMS and verification settings;
 * free-shipping and carrier texts; survey, CVV and blacklist data. Most members are plain getters,
 * and a few replace null with an empty string or fixed default text. Three range checks test an
 * order total against stored inclusive bounds: isPagoContraEntregaActive, isPagoEnTiendaActive and
 * isPagoContraEntregaActiveHomeDelivery. Only the first and third of them depend on an enable
 * flag. Only the substitution flags, WhatsApp preference, search terms, auto-cancel time and
 * two-factor flag have setters.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_register.presentation.CustomRegex;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.MostSearchedTerm;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckoutConfigPreferences implements Serializable {

    public static final String MISMO_TAMANO_DIFERENTE_MARCA = "Mismo tamaño, diferente marca";
    public static final String MISMA_MARCA_DIFERENTE_TAMANO = "Misma marca, diferente tamaño";

    /**
     * The three substitution flags have independent setters, and none of them clears the other
     * two, so more than one can be true at once.
     */
    private boolean sameBrandDifferentSize; //Same Brand / Same Line but Different Size
    private boolean differentBrandSameSize; //Different brand/ same size
    private boolean noSubstitute; //no products replacement
    /**
     * These final fields are assigned only in the constructor and have no setters, so no method
     * here changes the channel flags, order time, round-up or POD cap after construction.
     */
    private final boolean cPickUp; //Pick-up
    private final boolean cHomeDelivery; //home delivery
    private final boolean cPod; //POD
    private final boolean cPis; //PIS
    private final boolean cCreditCard; //Credit Card
    private final boolean cFalabella; //falabella
    private final boolean cPayPal; //paypal
    private final int cTimeOrder; //reloj
    private final boolean cRoundUp; //redondeo hacia arriba
    private final double cPodMaxAmount; //máxima cantidad POD
    private boolean cIsSMSFeatureEnabled;
    private int cAttemptsNumber;
    private int cWaitTime;
    private boolean isTwilioEnabled = false;
    private boolean tiempoAireEnabled;
    private boolean tiempoAireEnabledSandbox;
    private double cTimeExpiredCode;
    public boolean iscAccountValidationByMail() {
        return cAccountValidationByMail;
    }

    public boolean iscLoyaltySMS() {
        return cLoyaltySms;
    }

    public boolean iscEnableCartSMS() {
        return cEnableCartSMS;
    }

    public boolean iscIsSMSFeatureEnabled() {
        return cIsSMSFeatureEnabled;
    }

    public double getcTimeExpiredCode() {
        return cTimeExpiredCode;
    }

    private boolean cAccountValidationByMail;
    private boolean cLoyaltySms;
    private boolean cEnableCartSMS;
    /**
     * These are the inclusive bounds read by isPagoContraEntregaActive. Both default to 0.0, so
     * with the limit switch on and no values loaded, only a total of exactly 0 passes.
     */
    private double amountMinPickup; //pickup min
    private double amountMaxPickup; //pickup max
    /**
     * When this is false, isPagoContraEntregaActive returns false for every total, whatever the
     * bounds hold.
     */
    private boolean enablePodPickupLimit; //enable switch for min and max shipping
    private String podPickupMessa; //mensaje
    private String c_PODPickupMessange;
    private int c_targetFreeShipping;
    private boolean c_enableProgressBarFreeShipping;
    private String c_messagePhoneApp;
    private String c_carrierPhoneContact;
    private String c_carrierWhatsappContact;
    private String c_WithOutFreeShipping;
    private String c_WithFreeShipping;
    private String c_FreeShippingInfo;
    private String c_FreeShippingLink;
    private String ShippingUrl;
    private String shippingMessage;
    private boolean cIsOmonelPaymentEnabled;
    private boolean cHideLoyaltyFields;
    private boolean accesoFolletosIsEnabled;
    private WhatsAppPreference whatsAppPreference;
    private boolean whatsAppIsEnabled;
    private boolean isSyndigoEnabled;

    public boolean isBillingEnabled() {
        return isBillingEnabled;
    }

    private boolean isBillingEnabled;

    private String c_isOmoneTokenizationAlert;
    private String cBancomerBins;
    private String cSantanderBins;
    private String cBannedBins;
    private boolean cEnableBuyAgainEffect;
    private boolean cEnableBuyAgainMsg;
    private String cPodDeliveryMessange;
    /**
     * The limits are stored as long but compared with a double total in
     * isPagoContraEntregaActiveHomeDelivery, where they are widened to double. A fractional limit
     * cannot be held here.
     */
    private long cAmountMaxHomedelivery;
    private long cAmountMinHomedelivery;
    /**
     * This gates the home-delivery range check: when it is false,
     * isPagoContraEntregaActiveHomeDelivery returns false for any total.
     */
    private boolean cEnablePodHomedeliveryLimit;
    private String cBuyAgainMessage;

    private int cQualarooAvailableTimeLast;
    private int cQualarooAvailableTimeOrders;
    private boolean cQualarooCsatFlow;
    private String cQualarooDescriptionModalCsat;
    private String cQualarooDescriptionModalNps;
    private String cQualarooIdSurveyCsatApp;
    private String cQualarooIdSurveyNpsApp;
    private boolean cQualarooNpsFlow;
    private boolean cQualarooStatusCsat;
    private boolean cQualarooStatusNps;
    private String cQualarooTitleModalCsat;
    private String cQualarooTitleModalNps;
    private boolean cbGuestSession;

    private String c_msgCVVCheckbox;
    private String c_msgCVVTooltip;
    private boolean c_enableCVVRequired;
    private double delayEncuesta;

    private boolean cPodEnableBlacklistHd;
    private boolean cPodEnableBlacklistPickup;
    private String cPodMessageBlacklistHd;
    private String cPodMessageBlacklistPickup;
    private String cPodBlacklistCustomerGroupName;

    /**
     * payInStoreConfig supplies minAmount and maxAmount for isPagoEnTiendaActive. It has no
     * default object, so it must be populated before that check runs.
     */
    private ArrayList<PayInStoreModel> payInStoreAsset;
    private PayInStoreConfig payInStoreConfig;

    @Expose
    @SerializedName("c_sor_payInStoreAutoCancelTime")
    private int c_sor_payInStoreAutoCancelTime;
    private BlackListPIS blackListPIS;
    private boolean c_enableTwoFactorAuthentication;
    private ArrayList<MostSearchedTerm> mostSearchedTerms;
    private ArrayList<CustomRegex> passwordRules;

    public ArrayList<MostSearchedTerm> getMostSearchedTerms() {
        return mostSearchedTerms;
    }

    public void setMostSearchedTerms(ArrayList<MostSearchedTerm> mostSearchedTerms) {
        this.mostSearchedTerms = mostSearchedTerms;
    }

    public int getC_sor_payInStoreAutoCancelTime() {
        return c_sor_payInStoreAutoCancelTime;
    }

    public void setC_sor_payInStoreAutoCancelTime(int c_sor_payInStoreAutoCancelTime) {
        this.c_sor_payInStoreAutoCancelTime = c_sor_payInStoreAutoCancelTime;
    }

    public ArrayList<PayInStoreModel> getPayInStoreAsset() {
        return payInStoreAsset;
    }

    public PayInStoreConfig getPayInStoreConfig() {
        return payInStoreConfig;
    }

    public BlackListPIS getBlackListPIS() {
        return blackListPIS;
    }

    public boolean isSyndigoEnabled() {
        return isSyndigoEnabled;
    }
    public boolean isWhatsAppIsEnabled() {
        return whatsAppIsEnabled;
    }
    public WhatsAppPreference getWhatsAppPreference() {
        return whatsAppPreference;
    }

    public void setWhatsAppPreference(WhatsAppPreference whatsAppPreference) {
        this.whatsAppPreference = whatsAppPreference;
    }

    public boolean isAccesoFolletosIsEnabled() {
        return accesoFolletosIsEnabled;
    }
    public String getShippingMessage() {
        return shippingMessage;
    }
    public String getShippingUrl() {
        return ShippingUrl;
    }

    public String getC_FreeShippingLink() {
        return c_FreeShippingLink;
    }

    public String getC_FreeShippingInfo() {
        return c_FreeShippingInfo;
    }

    public String getC_WithFreeShipping() {
        return c_WithFreeShipping;
    }

    public String getC_WithOutFreeShipping() {
        return c_WithOutFreeShipping;
    }

    /**
     * The carrier contact and phone-app texts come back as an empty string when unset. The
     * free-shipping texts above are returned raw and may be null.
     */
    public String getC_carrierPhoneContact() {
        return c_carrierPhoneContact == null ? "" : c_carrierPhoneContact;
    }

    public String getC_carrierWhatsappContact() {
        return c_carrierWhatsappContact == null ? "" : c_carrierWhatsappContact;
    }

    public String getC_messagePhoneApp() {
        return c_messagePhoneApp == null ? "" : c_messagePhoneApp;
    }


    public boolean isC_enableProgressBarFreeShipping() {
        return c_enableProgressBarFreeShipping;
    }

    public int getC_targetFreeShipping() {
        return c_targetFreeShipping;
    }

    public boolean iscPodEnableBlacklistHd() {
        return cPodEnableBlacklistHd;
    }

    public boolean iscPodEnableBlacklistPickup() {
        return cPodEnableBlacklistPickup;
    }

    public String getcPodMessageBlacklistHd() {
        return cPodMessageBlacklistHd;
    }

    public String getcPodMessageBlacklistPickup() {
        return cPodMessageBlacklistPickup;
    }

    /**
     * Only the POD blacklist group name is null-guarded; the two POD blacklist messages above can
     * still return null.
     */
    public String getcPodBlacklistCustomerGroupName() {
        return cPodBlacklistCustomerGroupName == null ? "" : cPodBlacklistCustomerGroupName;
    }

    public boolean isCbGuestSession() {
        return cbGuestSession;
    }

    public String getC_isOmoneTokenizationAlert() {
        return c_isOmoneTokenizationAlert;
    }

    /**
     * This is true only when the alert value exactly equals "redirect", which is case-sensitive.
     * Null or any other value gives false, so "Redirect" also gives false.
     */
    public boolean isOmonelTokenizationRedirect() {
        return getC_isOmoneTokenizationAlert() != null ? getC_isOmoneTokenizationAlert().equals("redirect") : false;
    }

    /**
     * The BIN lists are returned as stored strings, with null turned into an empty string.
     */
    public String getBancomerBins() {
        return cBancomerBins == null ? "" : cBancomerBins;
    }

    public String getSantanderBins() {
        return cSantanderBins == null ? "" : cSantanderBins;
    }

    public boolean iscEnableBuyAgainEffect() {
        return cEnableBuyAgainEffect;
    }

    public boolean iscEnableBuyAgainMsg() {
        return cEnableBuyAgainMsg;
    }

    public String getcPodDeliveryMessange() {
        return cPodDeliveryMessange;
    }

    public long getcAmountMaxHomedelivery() {
        return cAmountMaxHomedelivery;
    }

    public long getcAmountMinHomedelivery() {
        return cAmountMinHomedelivery;
    }

    public String getcBuyAgainMessage() {
        return cBuyAgainMessage;
    }
    //Constructor
    public CheckoutConfigPreferences() {
        // Defaults: every fulfilment and payment channel on, 20 for the order timer, round-up off
        // and a pay-on-delivery cap of 3000.0.
        cPickUp = true;
        cHomeDelivery = true;
        cPod = true;
        cPis = true;
        cCreditCard = true;
        cFalabella = true;
        cPayPal = true;
        // Both defaults are compile-time static constants, so reading them here is valid even
        // though they are declared at the end of the class.
        cTimeOrder = DEFAULT_TIME_TO_COMPLETE_ORDER;
        cRoundUp = false;
        cPodMaxAmount = DEFAULT_POD_MAX_AMOUNT;
    }

    public boolean isEnableTwoFactorAuthentication() {
        return c_enableTwoFactorAuthentication;
    }

    public void setEnableTwoFactorAuthentication(boolean c_enableTwoFactorAuthentication) {
        this.c_enableTwoFactorAuthentication = c_enableTwoFactorAuthentication;
    }

    public boolean isTwilioEnabled() {
        return isTwilioEnabled;
    }

    public boolean isTiempoAireEnabled() {
        return tiempoAireEnabled;
    }

    public boolean isTiempoAireEnabledSandbox() {
        return tiempoAireEnabledSandbox;
    }

    public boolean isRoundUpEnabled() {
        return cRoundUp;
    }

    public boolean isPickupEnabled() {
        return cPickUp;
    }

    public boolean isHomeDeliveryEnabled() {
        return cHomeDelivery;
    }

    public boolean isPayOnDeliveryEnabled() {
        return cPod;
    }

    public boolean isCreditCardEnabled() {
        return cCreditCard;
    }

    public boolean isFalabellaEnabled() {
        return cFalabella;
    }

    public boolean isPaypalEnabled() {
        return cPayPal;
    }

    public int getTimeToCompleteOrder() {
        return cTimeOrder;
    }

    public boolean isSameBrandDifferentSize() {
        return sameBrandDifferentSize;
    }

    public boolean isDifferentBrandSameSize() {
        return differentBrandSameSize;
    }

    public boolean isNoSubstitute() {
        return noSubstitute;
    }

    public void setSameBrandDifferentSize(boolean same_brand_different_size) {
        this.sameBrandDifferentSize = same_brand_different_size;
    }

    public void setDifferentBrandSameSize(boolean different_brand_same_size) {
        this.differentBrandSameSize = different_brand_same_size;
    }

    public void setNoSubstitute(boolean no_substitute) {
        this.noSubstitute = no_substitute;
    }

    public double getAmountMinPickup() {
        return amountMinPickup;
    }

    public double getAmountMaxPickup() {
        return amountMaxPickup;
    }

    public String getPodPickupMessa() {
        return podPickupMessa;
    }

    /**
     * Both ends are inclusive. With amountMinPickup 100 and amountMaxPickup 3000, totals of 100
     * and 3000 give true, while 99.99 and 3000.01 give false. When enablePodPickupLimit is false,
     * every total gives false.
     */
    public boolean isPagoContraEntregaActive(double total) {
        if (!enablePodPickupLimit)
            return false;
        return total >= getAmountMinPickup() && total <= getAmountMaxPickup();
    }

    /**
     * No enable flag is consulted here, unlike the two other range checks; the result depends only
     * on payInStoreConfig's minAmount and maxAmount, inclusive. A null payInStoreConfig makes this
     * throw NullPointerException, so that config must be loaded first.
     */
    public boolean isPagoEnTiendaActive(double total) {
        return total >= getPayInStoreConfig().minAmount && total <= getPayInStoreConfig().maxAmount;
    }

    /**
     * The same inclusive rule applies, with the long home-delivery limits widened to double. With
     * a minimum of 200 and a maximum of 5000, a total of 5000 passes and 5000.5 fails.
     */
    public boolean isPagoContraEntregaActiveHomeDelivery(double total) {
        if (!cEnablePodHomedeliveryLimit)
            return false;
        return total >= getcAmountMinHomedelivery() && total <= getcAmountMaxHomedelivery();
    }

    public int getcQualarooAvailableTimeLast() {
        return cQualarooAvailableTimeLast;
    }

    public int getcQualarooAvailableTimeOrders() {
        return cQualarooAvailableTimeOrders;
    }

    public boolean iscQualarooCsatFlow() {
        return cQualarooCsatFlow;
    }

    public String getcQualarooDescriptionModalCsat() {
        return cQualarooDescriptionModalCsat;
    }

    public String getcQualarooDescriptionModalNps() {
        return cQualarooDescriptionModalNps;
    }

    public String getcQualarooIdSurveyCsatApp() {
        return cQualarooIdSurveyCsatApp;
    }

    public String getcQualarooIdSurveyNpsApp() {
        return cQualarooIdSurveyNpsApp;
    }

    public boolean iscQualarooNpsFlow() {
        return cQualarooNpsFlow;
    }

    public boolean iscQualarooStatusCsat() {
        return cQualarooStatusCsat;
    }

    public boolean iscQualarooStatusNps() {
        return cQualarooStatusNps;
    }

    public String getcQualarooTitleModalCsat() {
        return cQualarooTitleModalCsat;
    }

    public String getcQualarooTitleModalNps() {
        return cQualarooTitleModalNps;
    }

    public int getcAttemptsNumber() {
        return cAttemptsNumber;
    }

    public int getcWaitTime() {
        return cWaitTime;
    }

    public boolean isC_isOmonelPaymentEnabled() {
        return cIsOmonelPaymentEnabled;
    }

    public boolean isCHideLoyaltyFields() {
        return cHideLoyaltyFields;
    }

    public double getDelayEncuesta() {
        return delayEncuesta;
    }

    public boolean isC_enableCVVRequired() {
        return c_enableCVVRequired;
    }

    /**
     * Both CVV texts fall back to fixed Spanish wording only when the field is null. An empty
     * string is returned as is, not replaced.
     */
    public String getMsgCVVTooltip() {
        return c_msgCVVTooltip == null ? "Paga con un solo clic en tus siguientes compras" : c_msgCVVTooltip;
    }

    public String getMsgCVVCheckbox() {
        return c_msgCVVCheckbox == null ? "Guardar mis datos" : c_msgCVVCheckbox;
    }

    public ArrayList<CustomRegex> getPasswordRules() {
        return passwordRules;
    }

    /**
     * This is kept as an int; assigning it to the double cPodMaxAmount in the constructor widens
     * it to 3000.0.
     */
    private static final int DEFAULT_POD_MAX_AMOUNT = 3000;
    private static final int DEFAULT_TIME_TO_COMPLETE_ORDER = 20;
}
