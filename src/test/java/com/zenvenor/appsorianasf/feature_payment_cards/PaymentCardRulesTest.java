/*
 * Deserializes saved-card JSON, in the shape the card service sends, into PaymentCard with Gson
 * and checks what the getters report. Flags arrive as text in any letter case, and the billing
 * address is either fully present or read as null.
 */
package com.zenvenor.appsorianasf.feature_payment_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenvenor.appsorianasf.AppTestRunner;

/** How a saved card, as the card service sends it, is read: text flags, special cards, the billing address. */
@RunWith(AppTestRunner.class)
public class PaymentCardRulesTest {

    /**
     * A plain Gson with default field mapping, so the test covers the model's own field names and
     * getters.
     */
    private static PaymentCard card(String json) {
        return new Gson().fromJson(json, PaymentCard.class);
    }

    @Test
    public void readsFlagsFromTextAndKeepsTheBillingAddressWholeOrNotAtAll() {
        // "True" and "TRUE" are expected to read as true; although cvvRequired is sent as "true",
        // this card with BIN 52237500 is expected to report no CVV required and to count as the
        // special card.
        PaymentCard falabella = card("{\"isDefault\":\"True\",\"nipRequired\":\"TRUE\",\"cvvRequired\":\"true\",\"saveCvvRequired\":true,"
                + "\"paymentCardBin\":\"52237500\",\"addressTC\":{\"billToCountry\":\"MX\",\"billToFirstName\":\"Ana\",\"billToLastName\":\"López\","
                + "\"billToStreet1\":\"Calle Durango 210\",\"billToCity\":\"Cuauhtémoc\",\"billToPostalCode\":\"06700\",\"billToState\":\"CDMX\",\"billToPhoneNumber\":\"5512345678\"}}");
        assertTrue(falabella.isDefault());
        assertTrue(falabella.isNipRequired());
        assertFalse(falabella.isCvvRequired());
        assertTrue(falabella.isFalabellaCard());
        // getAdressTC is the model's own spelling.
        assertEquals("06700", falabella.getAdressTC().getPostalCode());

        // The address holds only country, first name and postal code, and getAdressTC is expected
        // to be null: a partial address is dropped, not kept in part.
        PaymentCard visa = card("{\"isDefault\":\"false\",\"cvvRequired\":\"false\",\"paymentCardBin\":\"41111111\","
                + "\"addressTC\":{\"billToCountry\":\"MX\",\"billToFirstName\":\"Ana\",\"billToPostalCode\":\"06700\"}}");
        assertFalse(visa.isDefault());
        assertFalse(visa.isCvvRequired());
        assertFalse(visa.isFalabellaCard());
        assertNull(visa.getAdressTC());
    }
}
