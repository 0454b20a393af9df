/*
 * Holds one shopper's account, profile, store and postal-code choices, loyalty and card tokens,
 * saved addresses and checkout flags, as read from and written to JSON. Persistence goes through
 * Gson and the Local key-value store under four keys, one each for the signed-in, temporary, guest
 * and guest-basket copies; each save writes the whole object and each load parses a fresh
 * instance. Static helpers such as isLoggedIn and the Context overload of getIdTienda reload the
 * signed-in copy on every call rather than keeping one in memory. Getters with fallbacks turn
 * empty or missing store ids and postal codes into fixed defaults. searchSelectedAdddress reorders
 * the address list in place and saves the signed-in copy as a side effect.
 */
package com.zenvenor.appsorianasf.feature_login.domain.model;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.ResponseError;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.UpdateShowBinesRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.GoldenRecordRequest;

import java.util.ArrayList;

public class Customer {
    /**
     * Storage keys for the four independent copies; save, load and remove touch only the key named
     * in their own body, so clearing one copy leaves the others in place.
     */
    private static final String CUSTOMER_SAVED_KEY = "customerSaved";
    private static final String CUSTOMER_TEMPORAL_SAVED_KEY = "customerTemporal";
    private static final String CUSTOMER_BASKET_SAVED_KEY = "customerSavedBasket";
    private static final String CUSTOMER_GUEST_SAVED_KEY = "customerTemporalGuest";
    /**
     * Gson maps JSON keys to these field names as written, so renaming a field changes the key it
     * reads and writes, and copies saved before the rename no longer fill it.
     */
    private String login;
    private String authType;
    private String creationDate;
    private String customerId;
    private String customerNo;
    private boolean enabled, isPickUp;
    private String password;
    private String defaultStoreId, defaultPostalCode;


    private String lastName;
    private String lastModified;

    /**
     * Stored as an int and only read through isVerified, which treats 1 as true and any other
     * value, including the default 0, as false.
     */
    private int verified;
    private String bearerToken;
    private ArrayList<CustomerAddress> addresses;

    private boolean c_smsVerified;
    private boolean c_hasZenvenorYa;
    private String c_birthdate;
    private String c_mLastName;
    private String c_pLastName;

    /**
     * The temp store id and postal code back the preferred-store getters and
     * setIdTienda/setPostalCode; the c_preferred fields below are only set by the 18-argument
     * constructor and have no getter here.
     */
    private String c_tempStoreId;
    private String c_tempPostalCode;
    private String companyName;
    private String phoneMobile;

    private String loginExternalProvider;
    private String client_idExternalProvider;
    private String refresh_token;

    private boolean c_isVerified;
    @Expose
    @SerializedName("errorMessage")
    private ResponseError errorMessage;
    private String c_codeErrorMessage;
    private boolean c_showErrorMessage;

    private String tipoUsuario;

    private String c_loyaltyCardToken;
    private String c_loyaltyMaskedCard;

    private String c_omonelCardToken;
    private String c_omonelMaskedCard;

    private String c_preferredStoreId;
    private String c_preferredPostalCode;

    private String c_loyaltyCard;
    private String c_defaultDeliveryHome;
    private boolean c_defaultDeliveryStore;

    private String phoneHome;
    private String email;

    private boolean c_showInfographicCheckoutAddCard;
    private boolean c_showInfographicCheckoutCvv;
    private boolean c_showInfographicPaymentMethods;

    /**
     * Boxed Booleans, unlike the three primitive flags above, so they stay null when the JSON
     * omits them and reach updateShowBinesRequest as null.
     */
    private Boolean c_showInfographicCheckoutBancomer;
    private Boolean c_showInfographicCheckoutSantander;
    private Boolean c_showInfographicPaymentMethodsBancomer;
    private Boolean c_showInfographicPaymentMethodsSantander;

    private String firstName;
    private String c_fatherName;
    private String c_motherName;

    private String cIdInterTienda;
    private String c_tempStoreIdNoEsp;
    private String c_tempPostalCodeNoEsp;
    private boolean c_dateForActivation;
    private boolean c_emailConfirmed;

    public String getC_syCp() {
        return c_syCp;
    }

    public void setC_syCp(String c_syCp) {
        this.c_syCp = c_syCp;
    }

    private String c_syCp;
    private String c_syEmail;

    public String getC_syEmail() {
        return c_syEmail;
    }

    public void setC_syEmail(String c_syEmail) {
        this.c_syEmail = c_syEmail;
    }

    public String getC_syName() {
        return c_syName;
    }

    public void setC_syName(String c_syName) {
        this.c_syName = c_syName;
    }

    public String getC_syPhone() {
        return c_syPhone;
    }

    public void setC_syPhone(String c_syPhone) {
        this.c_syPhone = c_syPhone;
    }

    private String c_syName;
    private String c_syPhone;

    public String getStoreSelectedName() {
        return storeSelectedName;
    }

    public void setStoreSelectedName(String storeSelectedName) {
        this.storeSelectedName = storeSelectedName;
    }

    private String storeSelectedName;

    private int idTipoEntrega;
    private String nomTipoEntrega;
    /**
     * Public and mutable with no accessor; it defaults to false on construction, but a JSON value
     * for it from load overrides that.
     */
    public boolean tipoEntregaSeleccionado = false;

    public String getC_pLastName() {
        return c_pLastName;
    }

    public void setC_pLastName(String c_pLastName) {
        this.c_pLastName = c_pLastName;
    }

    public String getC_mLastName() {
        return c_mLastName;
    }

    public void setC_mLastName(String c_mLastName) {
        this.c_mLastName = c_mLastName;
    }

    public String getC_birthdate() {
        return c_birthdate;
    }

    public void setC_birthdate(String c_birthdate) {
        this.c_birthdate = c_birthdate;
    }

    public boolean isC_hasZenvenorYa() {
        return c_hasZenvenorYa;
    }

    public void setC_hasZenvenorYa(boolean c_hasZenvenorYa) {
        this.c_hasZenvenorYa = c_hasZenvenorYa;
    }

    public boolean isC_smsVerified() {
        return c_smsVerified;
    }

    /**
     * Writes c_smsVerified despite the parameter's name.
     */
    public void setC_smsVerified(boolean c_validated_phone) {
        this.c_smsVerified = c_validated_phone;
    }

    public String getTipoUsuario() {
        return tipoUsuario;
    }

    public void setTipoUsuario(String tipoUsuario) {
        this.tipoUsuario = tipoUsuario;
    }

    public boolean isC_isVerified() {
        return c_isVerified;
    }

    public void setC_isVerified(boolean c_isVerified) {
        this.c_isVerified = c_isVerified;
    }

    public boolean isC_showErrorMessage() {
        return c_showErrorMessage;
    }

    public void setC_showErrorMessage(boolean c_showErrorMessage) {
        this.c_showErrorMessage = c_showErrorMessage;
    }

    public String getC_codeErrorMessage() {
        return c_codeErrorMessage;
    }

    /**
     * Sets c_emailConfirmed, which turns checkIfCustomerVerifiesEmail false for this instance.
     */
    public void setEmailVerified(boolean emailVerified) {
        c_emailConfirmed = emailVerified;
    }

    public Customer() {
    }

    public Customer(String login) {
        this.login = login;
    }

    /**
     * The store id and postal code parameters land in the temp fields, and lastName is copied from
     * c_fatherName so getLastName and getFatherName agree.
     */
    public Customer(String email, String firstName, String c_fatherName, String c_motherName, String phoneHome, String login, String c_preferredStoreId, String c_preferredPostalCode, String companyName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = c_fatherName;
        this.c_fatherName = c_fatherName;
        this.c_motherName = c_motherName;
        this.phoneHome = phoneHome;
        this.login = login;
        this.c_tempStoreId = c_preferredStoreId;
        this.c_tempPostalCode = c_preferredPostalCode;
        this.companyName = companyName;
    }

    /**
     * The lastName parameter is never read; lastName is taken from c_fatherName instead, while
     * both temp and preferred store/postal values are kept separately.
     */
    public Customer(String email, String firstName, String lastName, String login, String phoneHome, String companyName,
                    String phoneMobile, String c_motherName, String c_fatherName, String c_loyaltyCardToken, String c_loyaltyMaskedCard,
                    String c_tempPostalCode, String c_tempStoreId, String c_preferredStoreId, String c_preferredPostalCode,
                    Boolean c_showInfographicCheckoutAddCard, Boolean c_showInfographicCheckouCvv, Boolean c_showInfographicPaymentMethods) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = c_fatherName;
        this.login = login;
        this.phoneHome = phoneHome;
        this.companyName = companyName;
        this.phoneMobile = phoneMobile;
        this.c_motherName = c_motherName;
        this.c_fatherName = c_fatherName;
        this.c_loyaltyCardToken = c_loyaltyCardToken;
        this.c_loyaltyMaskedCard = c_loyaltyMaskedCard;
        this.c_tempPostalCode = c_tempPostalCode;
        this.c_tempStoreId = c_tempStoreId;
        this.c_preferredStoreId = c_preferredStoreId;
        this.c_preferredPostalCode = c_preferredPostalCode;
        this.c_showInfographicCheckoutAddCard = c_showInfographicCheckoutAddCard;
        this.c_showInfographicCheckoutCvv = c_showInfographicCheckouCvv;
        this.c_showInfographicPaymentMethods = c_showInfographicPaymentMethods;
    }

    /**
     * Unlike the constructor above, this one assigns lastName from its own parameter, so it can
     * differ from c_fatherName.
     */
    public Customer(String email, String firstName, String lastname, String login, String phoneHome, String phoneMobile,
                    String c_motherName, String c_fatherName, boolean c_showInfographicCheckoutAddCard, boolean c_showInfographicCheckoutCvv, boolean c_showInfographicPaymentMethods) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastname;
        this.login = login;
        this.phoneHome = phoneHome;
        this.phoneMobile = phoneMobile;
        this.c_motherName = c_motherName;
        this.c_fatherName = c_fatherName;
        this.c_showInfographicCheckoutAddCard = c_showInfographicCheckoutAddCard;
        this.c_showInfographicCheckoutCvv = c_showInfographicCheckoutCvv;
        this.c_showInfographicPaymentMethods = c_showInfographicPaymentMethods;
    }

    /**
     * Same fields as the 11-argument constructor plus the loyalty token and masked card, but with
     * the parameters in a different order; callers must match positions carefully since most are
     * Strings or booleans.
     */
    public Customer(String c_fatherName, String c_loyaltyCardToken, String c_loyaltyMaskedCard, String c_motherName, boolean c_showInfographicCheckoutCvv, boolean c_showInfographicCheckoutAddCard, boolean c_showInfographicPaymentMethods, String email, String firstName, String lastName, String login, String phoneHome, String phoneMobile) {
        this.c_fatherName = c_fatherName;
        this.c_loyaltyCardToken = c_loyaltyCardToken;
        this.c_loyaltyMaskedCard = c_loyaltyMaskedCard;
        this.c_motherName = c_motherName;
        this.c_showInfographicCheckoutCvv = c_showInfographicCheckoutCvv;
        this.c_showInfographicCheckoutAddCard = c_showInfographicCheckoutAddCard;
        this.c_showInfographicPaymentMethods = c_showInfographicPaymentMethods;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.login = login;
        this.phoneHome = phoneHome;
        this.phoneMobile = phoneMobile;
    }

    public boolean isPickUp() {
        return isPickUp;
    }

    public void setPickUp(boolean pickUp) {
        isPickUp = pickUp;
    }

    /**
     * Passes the four boxed flags through unchanged, so any that were never set travel as null.
     */
    public UpdateShowBinesRequest updateShowBinesRequest() {
        return new UpdateShowBinesRequest(c_showInfographicCheckoutBancomer,
                c_showInfographicCheckoutSantander, c_showInfographicPaymentMethodsBancomer,
                c_showInfographicPaymentMethodsSantander);
    }

    public String getcIdInterTienda() {
        return cIdInterTienda;
    }

    /**
     * Same test as hasTempStoreIdNoEsp: true only for a non-null, non-empty c_tempStoreIdNoEsp.
     */
    public boolean hasIntertienda() {
        return (c_tempStoreIdNoEsp != null && !c_tempStoreIdNoEsp.isEmpty());
    }

    public Boolean getC_showInfographicCheckoutBancomer() {
        return c_showInfographicCheckoutBancomer;
    }

    public void setC_showInfographicCheckoutBancomer(Boolean c_showInfographicCheckoutBancomer) {
        this.c_showInfographicCheckoutBancomer = c_showInfographicCheckoutBancomer;
    }

    public Boolean getC_showInfographicCheckoutSantander() {
        return c_showInfographicCheckoutSantander;
    }

    public void setC_showInfographicCheckoutSantander(Boolean c_showInfographicCheckoutSantander) {
        this.c_showInfographicCheckoutSantander = c_showInfographicCheckoutSantander;
    }

    public Boolean getC_showInfographicPaymentMethodBancomer() {
        return c_showInfographicPaymentMethodsBancomer;
    }

    public void setC_showInfographicPaymentMethodBancomer(Boolean c_showInfographicPaymentMethodBancomer) {
        this.c_showInfographicPaymentMethodsBancomer = c_showInfographicPaymentMethodBancomer;
    }

    public Boolean getC_showInfographicPaymentMethodSantander() {
        return c_showInfographicPaymentMethodsSantander;
    }

    public void setC_showInfographicPaymentMethodSantander(Boolean c_showInfographicPaymentMethodSantander) {
        this.c_showInfographicPaymentMethodsSantander = c_showInfographicPaymentMethodSantander;
    }

    public void setcIdInterTienda(String cIdInterTienda) {
        this.cIdInterTienda = cIdInterTienda;
    }

    /**
     * True only while c_dateForActivation is set and the email is not yet confirmed.
     */
    public boolean checkIfCustomerVerifiesEmail() {
        return c_dateForActivation && !c_emailConfirmed;
    }

    public ResponseError getErrorMessage() {
        return errorMessage;
    }

    /**
     * A non-null ResponseError marks a response that carried an error, regardless of its contents.
     */
    public boolean hasErrorMessage() {
        return errorMessage != null;
    }

    public String getTempStoreFormat() {
        return c_tempStoreFormat;
    }

    public void setTempStoreFormat(String c_tempStoreFormat) {
        this.c_tempStoreFormat = c_tempStoreFormat;
    }

    private String c_tempStoreFormat;

    public String getC_defaultDeliveryHome() {
        return c_defaultDeliveryHome;
    }

    public void setC_defaultDeliveryHome(String c_defaultDeliveryHome) {
        this.c_defaultDeliveryHome = c_defaultDeliveryHome;
    }

    /**
     * Decided by the client id alone; loginExternalProvider is not consulted.
     */
    public boolean isExternalProvider() {
        return client_idExternalProvider != null && !client_idExternalProvider.isEmpty();
    }

    public String getClient_idExternalProvider() {
        return client_idExternalProvider;
    }

    public void setClient_idExternalProvider(String client_idExternalProvider) {
        this.client_idExternalProvider = client_idExternalProvider;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setCustomerId(String customerNo) {
        this.customerId = customerNo;
    }

    public void setCustomerNo(String customerNO) {
        this.customerNo = customerNO;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the raw c_fatherName, not getFatherName, so there is no lastName fallback; with
     * firstName "Ana" and both surnames null the result is "Ana null " because only the mother's
     * name is turned into "".
     */
    public String getFullName() {
        return firstName + " " + c_fatherName + " " + getMotherName();
    }

    public String getLastName() {
        return lastName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    /**
     * Never returns null, which lets isLoggedIn and isGuest call equalsIgnoreCase without a null
     * check.
     */
    public String getAuthType() {
        return authType == null ? "" : authType;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public boolean hasCustomerNo() {
        return customerNo != null && !customerNo.isEmpty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Keeps lastName in step with the father's name, so getLastName reflects the latest call.
     */
    public void setFatherName(String c_fatherName) {
        this.c_fatherName = c_fatherName;
        lastName = c_fatherName;
    }

    public String getFatherName() {
        // Falls back to lastName when the father's name is null or empty, which covers data that
        // only carried lastName.
        return c_fatherName != null && !c_fatherName.isEmpty() ? this.c_fatherName : getLastName();
    }

    public void setMotherName(String c_motherName) {
        this.c_motherName = c_motherName;
    }

    public String getMotherName() {
        return c_motherName == null ? "" : c_motherName;
    }

    public String getLoyaltyCardToken() {
        return c_loyaltyCardToken == null ? "" : c_loyaltyCardToken;
    }

    public boolean haveLoyaltyAccount() {
        return c_loyaltyCardToken != null && !c_loyaltyCardToken.isEmpty();
    }

    public boolean haveOmonelAccount() {
        return c_omonelCardToken != null && !c_omonelCardToken.isEmpty();
    }

    public String getLoyaltyMaskedCard() {
        // A stored "0" counts as no card, the same as null; any other value, including "", is
        // returned as is.
        return c_loyaltyMaskedCard == null || c_loyaltyMaskedCard.equals("0") ? null : c_loyaltyMaskedCard;
    }

    public void setLoyaltyCardToken(String c_loyaltyCardToken) {
        this.c_loyaltyCardToken = c_loyaltyCardToken;
    }

    public void setLoyaltyMaskedCard(String c_loyaltyMaskedCard) {
        this.c_loyaltyMaskedCard = c_loyaltyMaskedCard;
    }

    public String getOmonelCardToken() {
        return c_omonelCardToken;
    }

    public void setOmonelCardToken(String c_omonelCardToken) {
        this.c_omonelCardToken = c_omonelCardToken;
    }

    public String getOmonelMaskedCard() {
        return c_omonelMaskedCard;
    }

    public void setOmonelMaskedCard(String c_omonelMaskedCard) {
        this.c_omonelMaskedCard = c_omonelMaskedCard;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setVerified(boolean verified) {
        this.verified = verified ? 1 : 0;
    }

    public boolean isVerified() {
        return verified == 1;
    }

    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    public String getPhoneHome() {
        return phoneHome;
    }

    public boolean hasValidPhoneHome() {
        // The length check alone decides it: only exactly 10 characters pass, with no check that
        // they are digits.
        return phoneHome != null && !phoneHome.isEmpty() && phoneHome.length() == 10;
    }

    public void setIdTienda(String idTienda) {
        this.c_tempStoreId = idTienda;
    }

    public String getIdTienda() {
        // Uses the temp store id unless it is null, empty or parses to zero ("0" or "000"), then
        // falls back to getDefaultStoreId; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        return c_tempStoreId != null && !c_tempStoreId.isEmpty() && Integer.parseInt(c_tempStoreId) != 0 ? c_tempStoreId : getDefaultStoreId();
    }

    /**
     * Reads the saved signed-in copy; with none it returns the same fixed id that
     * getDefaultStoreId uses, and the context argument plays no part.
     */
    public static String getIdTienda(Context context) {
        Customer customer = load();
        return customer != null ? customer.getIdTienda() : "692";
    }

    public String getPreferredStoreId() {
        // Reads the temp store id, not c_preferredStoreId, and turns null into "" so callers can
        // call string methods on it.
        return c_tempStoreId == null ? "" : c_tempStoreId;
    }

    public String getPreferredPostalCode() {
        // Returns the raw temp postal code, which may be null, unlike getPostalCode below.
        return c_tempPostalCode;
    }

    public void setPostalCode(String c_postalCode) {
        this.c_tempPostalCode = c_postalCode;
    }

    public String getPostalCode() {
        // Null or empty temp postal code falls back to defaultPostalCode and then to a fixed code.
        return c_tempPostalCode != null && !c_tempPostalCode.isEmpty() ? c_tempPostalCode : getDefaultPostalCode();
    }

    public boolean hasAddresses() {
        return addresses != null && !addresses.isEmpty();
    }

    public void setFirstAddress(CustomerAddress customerAddress) {
        // Creates the list on first use and appends, so despite the name the address goes to the
        // end of any existing list.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        addresses.add(customerAddress);
    }

    /**
     * Returns the first preferred address; if none is preferred, the first in list order; null
     * when the list is null or empty.
     */
    public CustomerAddress getDefaultAddress() {
        if (!hasAddresses()) return null;

        for (CustomerAddress address : addresses) {
            if (address.isPreferred()) return address;
        }

        return addresses.get(0);
    }

    public void setAddresses(ArrayList<CustomerAddress> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<CustomerAddress> getAddresses() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost;
        // use setAddresses or setFirstAddress to keep them.
        return addresses == null ? new ArrayList<>() : addresses;
    }

    /**
     * Parses the stored signed-in copy on every call; false when nothing parses, and otherwise
     * compared case-insensitively with AuthType.REGISTERED.
     */
    public static boolean isLoggedIn() {
        Customer customer = load();
        return customer != null && customer.getAuthType().equalsIgnoreCase(AuthType.REGISTERED);
    }

    public boolean isGuest() {
        return getAuthType().equalsIgnoreCase(AuthType.GUEST);
    }

    public boolean isDefaultDeliveryStore() {
        return c_defaultDeliveryStore;
    }

    public void setDefaultDeliveryStore(boolean c_defaultDeliveryStore) {
        this.c_defaultDeliveryStore = c_defaultDeliveryStore;
    }

    public String getLoyaltyCard() {
        return c_loyaltyCard;
    }

    public void setLoyaltyCard(String c_loyaltyCard) {
        this.c_loyaltyCard = c_loyaltyCard;
    }

    public void save() {
        // Serializes every field of this instance, the address list included, and overwrites
        // whatever was stored under the signed-in key.
        Local.save(CUSTOMER_SAVED_KEY, new GsonBuilder().create().toJson(this));
    }

    public static Customer load() {
        // Builds a new instance from the stored JSON; Gson returns null for null or empty input,
        // so a blanked entry loads as null.
        return new GsonBuilder().create().fromJson(Local.get(CUSTOMER_SAVED_KEY), Customer.class);
    }

    public void saveGuestBasket() {
        Local.save(CUSTOMER_BASKET_SAVED_KEY, new GsonBuilder().create().toJson(this));
    }

    public static Customer loadGuestBasket() {
        return new GsonBuilder().create().fromJson(Local.get(CUSTOMER_BASKET_SAVED_KEY), Customer.class);
    }

    public static void removeGuestBasket() {
        // Blanks the value before removing the key, so a read in between sees an empty string,
        // which Gson loads as null.
        Local.save(CUSTOMER_BASKET_SAVED_KEY, "");
        Local.remove(CUSTOMER_BASKET_SAVED_KEY);
    }

    public static void remove() {
        // Same blank-then-remove order for the signed-in copy; the temporary, guest and basket
        // copies are untouched.
        Local.save(CUSTOMER_SAVED_KEY, "");
        Local.remove(CUSTOMER_SAVED_KEY);
    }

    public static void saveTemporal(Customer customer) {
        // Static counterpart of save that writes the given customer under the temporary key; the
        // signed-in copy is not changed.
        Local.save(CUSTOMER_TEMPORAL_SAVED_KEY, new GsonBuilder().create().toJson(customer));
    }

    public static Customer loadTemporal() {
        return new GsonBuilder().create().fromJson(Local.get(CUSTOMER_TEMPORAL_SAVED_KEY), Customer.class);
    }

    public static void removeTemporal() {
        Local.save(CUSTOMER_TEMPORAL_SAVED_KEY, "");
        Local.remove(CUSTOMER_TEMPORAL_SAVED_KEY);
    }

    public static void saveGuest(Customer customer) {
        // Writes under the guest key, separate from both the signed-in copy and the guest basket.
        Local.save(CUSTOMER_GUEST_SAVED_KEY, new GsonBuilder().create().toJson(customer));
    }

    public static Customer loadGuest() {
        return new GsonBuilder().create().fromJson(Local.get(CUSTOMER_GUEST_SAVED_KEY), Customer.class);
    }

    public static void removeGuest() {
        Local.save(CUSTOMER_GUEST_SAVED_KEY, "");
        Local.remove(CUSTOMER_GUEST_SAVED_KEY);
    }

    public boolean getShowInfographicCheckoutAddCard() {
        return c_showInfographicCheckoutAddCard;
    }

    public void setShowInfographicCheckoutAddCard(boolean c_showInfographicCheckoutAddCard) {
        this.c_showInfographicCheckoutAddCard = c_showInfographicCheckoutAddCard;
    }

    public boolean getShowInfographicCheckoutCvv() {
        return c_showInfographicCheckoutCvv;
    }

    public void setShowInfographicCheckoutCvv(boolean c_showInfographicCheckoutCvv) {
        this.c_showInfographicCheckoutCvv = c_showInfographicCheckoutCvv;
    }

    public boolean getShowInfographicPaymentMethods() {
        return c_showInfographicPaymentMethods;
    }

    public void setShowInfographicPaymentMethods(boolean c_showInfographicPaymentMethods) {
        this.c_showInfographicPaymentMethods = c_showInfographicPaymentMethods;
    }

    public CustomerAddress searchSelectedAdddress() {
        // When no default delivery address id is stored, the first preferred address is chosen and
        // its id becomes the new default.
        String c_defaultDeliverySelected = getC_defaultDeliveryHome();
        CustomerAddress addressDefault = null;
        if (c_defaultDeliverySelected == null || c_defaultDeliverySelected.isEmpty()) {
            for (CustomerAddress address : getAddresses()) {
                if (address.isPreferred()) {
                    addressDefault = address;
                    // Removing and then returning straight away means the loop never advances
                    // after the list changes.
                    getAddresses().remove(addressDefault);
                    addressDefault.setSelected(true);
                    // The index is 1 ^ 1 = 0 here, because the address was just found to be
                    // preferred, so it moves to the front of the list.
                    getAddresses().add(1 ^ (addressDefault.isPreferred() ? 1 : 0), addressDefault);
                    setC_defaultDeliveryHome(addressDefault.getAddressId());
                    // Persists the new default id and reordered list under the signed-in key;
                    // setTemporalStoreId runs after this, so its effect is not in the saved JSON.
                    save();

                    addressDefault.setTemporalStoreId(c_tempStoreId);

                    return addressDefault;
                }
            }
        }
        // Reached when a default id is stored or no address is preferred; every address is
        // unselected first, whereas the branch above leaves the other addresses' flags as they
        // were.
        unselectAllAddresses();
        for (CustomerAddress address : getAddresses()) {
            // With a null default id no address matches and the method returns null; an empty id
            // matches only an address whose id is "".
            if (address.getAddressId().equals(c_defaultDeliverySelected)) {
                addressDefault = address;
                getAddresses().remove(addressDefault);
                addressDefault.setSelected(true);
                if (getAddresses().size() > 0){
                    // A preferred match goes to index 0 and any other match to index 1; for
                    // [A(preferred), B] with B as default, B is removed and reinserted at 1,
                    // giving [A, B] again.
                    getAddresses().add(1 ^ (addressDefault.isPreferred() ? 1 : 0), addressDefault);
                } else {
                    // When the matched address was the only one, the list is empty after removal,
                    // so it goes back at 0.
                    getAddresses().add(0, addressDefault);
                }
                // Saves the reordered list, but unlike the first branch it does not change the
                // stored default id.
                save();

                addressDefault.setTemporalStoreId(c_tempStoreId);

                return addressDefault;
            }
        }

        return null;
    }

    private void unselectAllAddresses() {
        for (CustomerAddress address : getAddresses()) {
            address.setSelected(false);
        }
    }

    public String getTempStoreIdNoEsp() {
        return c_tempStoreIdNoEsp;
    }

    public boolean hasTempStoreIdNoEsp() {
        return (c_tempStoreIdNoEsp != null && !c_tempStoreIdNoEsp.isEmpty());
    }

    public String getTempStoreIdNoEspOrStoreId() {
        // Prefers the non-empty NoEsp store id, otherwise the temp store id or "", then strips
        // leading zeros: "0692" becomes "692", and "000" becomes "".
        String storeId = c_tempStoreIdNoEsp != null && !c_tempStoreIdNoEsp.isEmpty() ? c_tempStoreIdNoEsp : getPreferredStoreId();
        return storeId.replaceAll("^0+", "");
    }

    public String getTempPostalCodeNoEspOrPostalCode() {
        // Unlike the store id variant, this returns null when both the NoEsp and temp postal codes
        // are missing, and leading zeros are kept.
        return c_tempPostalCodeNoEsp != null && !c_tempPostalCodeNoEsp.isEmpty() ? c_tempPostalCodeNoEsp : getPreferredPostalCode();
    }

    public void setTempStoreIdNoEsp(String c_tempStoreIdNoEsp) {
        this.c_tempStoreIdNoEsp = c_tempStoreIdNoEsp;
    }

    public String getTempPostalCodeNoEsp() {
        return c_tempPostalCodeNoEsp;
    }

    public boolean hasTempPostalCodeNoEsp() {
        return (c_tempPostalCodeNoEsp != null && !c_tempPostalCodeNoEsp.isEmpty());
    }

    public void setTempPostalCodeNoEsp(String c_tempPostalCodeNoEsp) {
        this.c_tempPostalCodeNoEsp = c_tempPostalCodeNoEsp;
    }

    public String getDefaultStoreId() {
        // Null or empty defaultStoreId falls back to a fixed id, so this never returns null or "".
        return (defaultStoreId != null && !defaultStoreId.isEmpty()) ? defaultStoreId : "692";
    }

    public String getDefaultPostalCode() {
        // Same pattern for the postal code, with a fixed five-character fallback.
        return (defaultPostalCode != null && !defaultPostalCode.isEmpty()) ? defaultPostalCode : "06890";
    }

    public String getC_tokenCOOmonel() {
        return c_tokenCOOmonel;
    }

    private String c_tokenCOOmonel;

    public GoldenRecordRequest getGoldenRecordRequest() {

        // phoneMobile is passed in two argument positions and c_fatherName stands in for the
        // surname; the home phone is not sent.
        return new GoldenRecordRequest(email, customerNo, firstName, c_fatherName, phoneMobile, phoneMobile, creationDate);
    }

}
