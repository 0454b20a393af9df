package com.zenvenor.appsorianasf.core.utils.credit_card_utils;

import java.util.Calendar;

/**
 * Card number, expiry and CVV checks for the card forms, and the card type codes they use:
 * 1 Visa, 2 Mastercard, 4 American Express, 5 Omonel (BIN 200010), 6 Falabella, 0 unknown.
 * The type is worked out from the leading digits, so it can be asked while the number is typed.
 */
public class CreditCardUtils {

    public static final int UNKNOWN = 0;
    public static final int VISA = 1;
    public static final int MASTERCARD = 2;
    public static final int AMEX = 4;
    public static final int OMONEL = 5;
    public static final int FALABELLA = 6;

    private static final String OMONEL_BIN = "200010";
    private static final String[] FALABELLA_BINS = {"512795", "522375", "530756", "627180", "854881", "854899", "881006", "881052"};

    public static int getCardType(String number) {
        if (number == null) return UNKNOWN;
        String digits = number.replace(" ", "");
        if (digits.length() >= 2 && (digits.startsWith(OMONEL_BIN) || OMONEL_BIN.startsWith(digits))) return OMONEL;
        for (String bin : FALABELLA_BINS) {
            if (digits.startsWith(bin)) return FALABELLA;
        }
        if (digits.startsWith("34") || digits.startsWith("37")) return AMEX;
        if (digits.startsWith("4")) return VISA;
        if (digits.length() >= 2) {
            int two = Integer.parseInt(digits.substring(0, 2));
            if (two >= 51 && two <= 55) return MASTERCARD;
        }
        if (digits.length() >= 4) {
            int four = Integer.parseInt(digits.substring(0, 4));
            if (four >= 2221 && four <= 2720) return MASTERCARD;
        }
        return UNKNOWN;
    }

    /**
     * The card type code sent when saving a card: 001 Visa, 002 Mastercard (Falabella cards on
     * the Mastercard network too), 003 American Express, OMONEL, FALABELLA for the store-only
     * Falabella card, and "" when unknown.
     */
    public static String getCardTypeString(String number) {
        switch (getCardType(number)) {
            case VISA:
                return "001";
            case MASTERCARD:
                return "002";
            case AMEX:
                return "003";
            case OMONEL:
                return "OMONEL";
            case FALABELLA:
                return number.replace(" ", "").startsWith("5") ? "002" : "FALABELLA";
            default:
                return "";
        }
    }

    /**
     * American Express numbers have 15 digits, the rest 16. Visa, Mastercard and American Express
     * numbers must also pass the Luhn check.
     */
    public static boolean isValid(String number) {
        if (number == null || !number.matches("\\d+")) return false;
        int type = getCardType(number);
        int length = type == AMEX ? 15 : 16;
        if (number.length() != length) return false;
        if (type == VISA || type == MASTERCARD || type == AMEX) return luhn(number);
        return true;
    }

    public static boolean isValidCVV(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }

    /**
     * "MM/YY" with a real month, not before the current month.
     */
    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{2}/\\d{2}")) return false;
        int month = Integer.parseInt(getMonth(date));
        int year = Integer.parseInt(getYear(date));
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && month >= currentMonth);
    }

    /**
     * "MM" from "MM/YY".
     */
    public static String getMonth(String date) {
        return date.substring(0, 2);
    }

    /**
     * The four-digit year from "MM/YY": "08/27" gives "2027".
     */
    public static String getYear(String date) {
        return "20" + date.substring(3, 5);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubleDigit = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }
}
