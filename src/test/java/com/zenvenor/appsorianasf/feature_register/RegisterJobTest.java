package com.zenvenor.appsorianasf.feature_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_register.presentation.ConfirmarTelefonoActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistroTarjetaActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.SuccessRegisterActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.VerficacionExitosaActivity;
import com.zenvenor.backend.CustomerRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Sign up, confirm the phone by SMS code, link a digital loyalty card. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {

    @Test
    public void signUpConfirmsThePhoneAndLinksADigitalCard() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnRegistrate");
        String email = "eva" + System.nanoTime() + "@correo.example";
        String phone = String.valueOf(5500000000L + System.nanoTime() % 99999999L);
        app.type("editNombre", "Eva").type("editAP", "Mora").type("editMail", email).type("editTel", phone)
                .type("editPass", "Clave2024!").type("editConfirm", "Clave2024!").type("editPostalCode", "06700");
        ((CheckBox) app.find("checkBoxTerminos")).setChecked(true);
        app.click("btnValidarCodigo").settle(1500);
        assertTrue(app.current() instanceof ConfirmarTelefonoActivity);

        CustomerRoutes.State service = CustomerRoutes.state(AppDriver.backend().store());
        String code = service.phoneCodes.get(phone);
        app.type("editsecurityCodeone", code.substring(0, 1)).type("editsecurityCodeTwo", code.substring(1, 2))
                .type("editsecurityCodeThree", code.substring(2, 3)).type("editsecurityCodeFour", code.substring(3))
                .click("btnValidarCodigo").settle(1500);
        assertTrue(app.current() instanceof VerficacionExitosaActivity);
        JsonObject customer = CustomerRoutes.byLogin(AppDriver.backend().store(), email);
        assertTrue(customer.get("c_smsVerified").getAsBoolean());

        app.click("btnContinuarRegistro").settle(1000);
        assertTrue(app.current() instanceof RegistroTarjetaActivity);
        app.click("rb_no_tiene");
        ((CheckBox) app.find("checkBoxRegistrarTarjetaVirtual")).setChecked(true);
        app.click("editBirthdate").click("button1"); // the date picker's OK: the digital card needs a birthdate
        app.type("editCP", "06700").click("btnFinalizarRegistro").settle(2000);
        assertTrue(app.current() instanceof SuccessRegisterActivity);
        assertEquals(true, customer.get("c_hasZenvenorYa").getAsBoolean());
    }
}
