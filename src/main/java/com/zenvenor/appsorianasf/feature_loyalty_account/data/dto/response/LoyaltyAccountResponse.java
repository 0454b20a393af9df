/*
 * Holds a loyalty account reply and derives display values from it. Balance lookups scan the
 * balances list for the first entry whose account type exactly equals a given tag and return its
 * balance string, or "0"; the numeric getters parse that string, and the formatted ones pass the
 * number to the currency formatter from Utils. The object can be written to Local as Gson JSON and
 * read back, under one key for the regular account and a separate key for the Omonel copy, with a
 * remove helper for each.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.Balance;

import java.util.ArrayList;

public class LoyaltyAccountResponse {

    private String tokenCard;
    private String maskCard;
    private String birthday;
    private ArrayList<Balance> balances;

    private String clientName;
    private String cardName;
    private String card;

    private String PharmacyProm;
    private Double PharmacyBal;


    private String cardType;


    private boolean isActive;
    private boolean zenvenorYaClient;


    private String responseCode;
    private String errorMessage;

    //omonel
    private boolean scanQRCodes;
    /**
     * Starts at 0.0 and changes only through setRestanteOmonel; it is included in the JSON written
     * by save and saveOmonel.
     */
    private double restanteOmonel;
    private String Cve_RespCode;
    private String Desc_MensajeError;

    public Double getPharmacyBal() {
        return PharmacyBal;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPharmacyProm() {
        return PharmacyProm;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isZenvenorYaClient() {
        return zenvenorYaClient;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isScanQRCodes() {
        return scanQRCodes;
    }

    public double getRestanteOmonel() {
        return restanteOmonel;
    }

    public void setMaskCard(String maskCard) {
        this.maskCard = maskCard;
    }

    /**
     * Returns "" instead of null, so callers can compare or display it without a null check;
     * isSuccessful reads the raw field instead.
     */
    public String getCve_RespCode() {
        if (Cve_RespCode == null)
            return "";
        return Cve_RespCode;
    }

    /**
     * Only the exact codes "0" and "00" count as success; null, "000" or " 0" all give false.
     */
    public boolean isSuccessful() {
        return Cve_RespCode != null && (Cve_RespCode.equals("0") || Cve_RespCode.equals("00"));
    }

    /**
     * A missing message is replaced by a fixed default text, so this never returns null.
     */
    public String getDesc_MensajeError() {
        if (Desc_MensajeError == null)
            return "(04) TICKET DE COMPRA NO ES VALIDO";
        return Desc_MensajeError;
    }

    public String getTokenCard() {
        return tokenCard;
    }

    public String getMaskCard() {
        if (maskCard == null)
            return "";
        return maskCard;
    }

    /**
     * Checks the raw field, while getCard maps null to ""; a card of "" still counts as present
     * here.
     */
    public boolean hasCard() {
        return card != null;
    }

    public String getCard() {
        if (card == null)
            return "";
        return card;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCardName() {
        return cardName;
    }

    public ArrayList<Balance> getBalances() {
        return balances;
    }

    public boolean hasBalances() {
        return balances != null && !balances.isEmpty();
    }

    /**
     * Uses the same "points" match as getPoints, so it is true exactly when getPoints would return
     * a found entry's balance rather than the "0" fallback.
     */
    public boolean hasPoints() {
        if (hasBalances()) {
            for (Balance balance : balances) {
                if (balance != null && balance.getAccountType() != null && balance.getAccountType().equals("points")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the string from getPoints; a balance such as "12.5" works here but makes getPointsInt
     * throw NumberFormatException.
     */
    public double getPointsDouble() {
        return Double.parseDouble(getPoints());
    }

    public int getPointsInt() {
        return Integer.parseInt(getPoints());
    }

    public String getPointsFormatted() {
        return getPoints() + " pts";
    }

    /**
     * Returns the balance of the first entry typed "points" and ignores later matches. The else
     * branch covers a null or empty list, the final return covers a list without a match, and both
     * give "0".
     */
    public String getPoints() {
        if (hasBalances()) {
            for (Balance balance : balances) {
                if (balance != null && balance.getAccountType() != null && balance.getAccountType().equals("points")) {
                    return balance.getBalance();
                }
            }
        } else {
            return "0";
        }
        return "0";
    }

    public double getCashDouble() {
        return Double.parseDouble(getCash());
    }

    public String getCashDoubleFormatted() {
        return Utils.getCurrencyInstance().format(getCashDouble());
    }

    public String getCash() {
        if (hasBalances()) {
            for (Balance balance : balances) {
                if (balance != null && balance.getAccountType() != null && balance.getAccountType().equals("cash")) {
                    return balance.getBalance();
                }
            }
        } else {
            return "0";
        }
        return "0";
    }

    /**
     * Same scan, matching "BalanceComp"; case matters, so an entry typed "balancecomp" would fall
     * through to "0".
     */
    public String getBalanceComp() {
        if (hasBalances()) {
            for (Balance balance : balances) {
                if (balance != null && balance.getAccountType() != null && balance.getAccountType().equals("BalanceComp")) {
                    return balance.getBalance();
                }
            }
        } else {
            return "0";
        }
        return "0";
    }

    public double getBalanceCompDouble() {
        return Double.parseDouble(getBalanceComp());
    }

    public String getBalanceCompDoubleFormatted() {
        return Utils.getCurrencyInstance().format(getBalanceCompDouble());
    }

    public double getElectronicMoneyDouble() {
        return Double.parseDouble(getElectronicMoney());
    }

    public String getElectronicMoneyFormatted() {
        return Utils.getCurrencyInstance().format(getElectronicMoneyDouble());
    }

    /**
     * Same scan, matching "electronicmoney" in lower case.
     */
    public String getElectronicMoney() {
        if (hasBalances()) {
            for (Balance balance : balances) {
                if (balance != null && balance.getAccountType() != null && balance.getAccountType().equals("electronicmoney")) {
                    return balance.getBalance();
                }
            }
        } else {
            return "0";
        }
        return "0";
    }

    public void save(Context context) {
        // Serializes every field, including the balances list, so load can rebuild the full object
        // from this key.
        Local.save("CustomerLoyaltAccount", new GsonBuilder().create().toJson(this));
    }

    public static LoyaltyAccountResponse load(Context context) {
        return new GsonBuilder().create().fromJson(Local.get("CustomerLoyaltAccount"), LoyaltyAccountResponse.class);
    }

    public static void remove(Context context) {
        Local.save("CustomerLoyaltAccount", "");
        Local.remove("CustomerLoyaltAccount");
    }


    public void saveOmonel(Context context) {
        Local.save("CustomerLoyaltAccountOmonel", new GsonBuilder().create().toJson(this));
    }

    /**
     * Reads only the Omonel key, so it is independent of what save and load keep under the regular
     * key.
     */
    public static LoyaltyAccountResponse loadOmonel(Context context) {
        return new GsonBuilder().create().fromJson(Local.get("CustomerLoyaltAccountOmonel"), LoyaltyAccountResponse.class);
    }

    public static void removeOmonel(Context context) {
        Local.save("CustomerLoyaltAccountOmonel", "");
        Local.remove("CustomerLoyaltAccountOmonel");
    }

    public boolean isOmonel(){
        // Needs a non-null cardName; the match is case-sensitive and may sit anywhere in the name.
        return this.cardName.contains("OMONEL");
    }

    public boolean hasErrorMessage() {
        // Because getDesc_MensajeError substitutes a non-empty default, this is true also when the
        // field is null; it is false only for an empty message.
        return getDesc_MensajeError() != null && !getDesc_MensajeError().isEmpty();
    }

    public void setRestanteOmonel(double restanteOmonel){
        this.restanteOmonel = restanteOmonel;
    }

    /**
     * Checks errorMessage, a field separate from Desc_MensajeError, with no default substitution.
     */
    public boolean hasZenvenorYaErrorMessage() {
        return errorMessage != null && !errorMessage.isEmpty();
    }
}
