/*
 * Drives the checkout address form through the app and checks what it shows. In the first test, an
 * undeliverable postal code puts an error on its field, an unconfirmed exterior number is reported
 * after the coordinates are confirmed, and choosing to make a change returns to the form. In the
 * second, editing a saved address fills the street and number from it. Each test launches the app,
 * starts the form with two intent extras, and calls settle before reading any view so the form's
 * lookups have answered.
 */
package com.zenvenor.appsorianasf.feature_addresses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressDataCheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The address form's checks against the stand-in: home delivery by postal code, and the validation verdict. */
@RunWith(AppTestRunner.class)
public class AddressRulesTest {

    @Test
    public void refusesAPostalCodeWithoutDeliveryAndWarnsOfAnUnconfirmedNumber() {
        AppDriver app = new AppDriver().launch();
        // The form is started directly on top of the launched app's current activity, with both
        // extras it reads present.
        app.current().startActivity(new Intent(app.current(), AddAddressDataCheckoutActivity.class)
                .putExtra("addressFromLocation", "").putExtra("customerAddressToEdit", ""));
        // The 800 ms settle gives the postal-code check time to answer before the field's error is
        // read.
        app.settle(1000).type("editCodigoPostal", "22000").settle(800);
        assertEquals("El código postal no cuenta con Servicio a Domicilio.", ((EditText) app.find("editCodigoPostal")).getError().toString());

        // A second code replaces the refused one, and the rest of the test goes on with it.
        app.type("editCodigoPostal", "06700").settle(800);
        app.type("editCalle", "Calle Durango").type("editNumeroExterior", "S/N").click("btnSaveAddress");
        // The number check is only reported after the coordinates are confirmed, so this click
        // comes before the error text is read.
        app.click("btnConfirmarCoordenadas");
        // The expected text is the message and the typed number joined by a newline.
        assertEquals("Número exterior no encontrado\nS/N", ((TextView) app.find("txtTipoError")).getText().toString());
        app.click("btnHacerCambio");
        // The save button's label shows which step of the form is on screen.
        assertEquals("Siguiente", ((TextView) app.find("btnSaveAddress")).getText().toString());
    }

    @Test
    public void editingAnAddressWithoutAMapPlaceShowsTheAddressOwnStreet() {
        AppDriver app = new AppDriver().launch();
        // No map place is passed, only the address JSON, so the assertions expect address1 and
        // c_streetNumber to reach the street and number fields.
        app.current().startActivity(new Intent(app.current(), AddAddressDataCheckoutActivity.class).putExtra("addressFromLocation", "")
                .putExtra("customerAddressToEdit", "{\"addressId\":\"Casa\",\"address1\":\"Durango\",\"c_streetNumber\":\"10\",\"city\":\"Cuauhtemoc\",\"postalCode\":\"06700\"}"));
        app.settle(1000);
        assertEquals("Durango", ((EditText) app.find("editCalle")).getText().toString());
        assertEquals("10", ((EditText) app.find("editNumeroExterior")).getText().toString());
    }
}
