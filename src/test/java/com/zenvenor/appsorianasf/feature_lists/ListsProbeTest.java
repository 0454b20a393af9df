package com.zenvenor.appsorianasf.feature_lists;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class ListsProbeTest {
    static String newAccount() throws Exception {
        String email = "listas" + System.nanoTime() + "@correo.example";
        HttpURLConnection guest = open("POST", "Customers/Guest", null);
        String token = guest.getHeaderField("Authorization");
        HttpURLConnection register = open("POST", "Customers", token);
        try (OutputStream out = register.getOutputStream()) {
            out.write(("{\"customer\":{\"email\":\"" + email + "\",\"firstName\":\"Luz\",\"lastName\":\"Mora\",\"phoneHome\":\"5566778899\"},"
                    + "\"password\":\"Clave2024!\"}").getBytes(StandardCharsets.UTF_8));
        }
        register.getResponseCode();
        return email;
    }

    static HttpURLConnection open(String method, String path, String authorization) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().baseUrl() + "appsorcustomer/" + path).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    @Test
    public void probe() throws Exception {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        String email = newAccount();
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnIniciaSesion");
        app.type("editEmail", email).type("editPass", "Clave2024!").click("btn_login").settle(1500);
        app.clickText("Leche Lala entera 1 L").settle(3000);
        app.click("btnAddToFavoritos").settle(2000);
        app.click("nav_mi_cuenta").clickText("Mis Listas y Favoritos").settle(2000);
        System.out.println("PROBE1 " + app.screenText());
        app.clickText("Mi Súper").settle(2000);
        System.out.println("PROBE2 " + app.screenText());
        app.click("btnMas").settle(500);
        app.click("btnMas").settle(500);
        System.out.println("PROBE3 " + app.screenText());
        app.click("btAddToShoppingCart").settle(3000);
        System.out.println("PROBE4 " + app.current() + app.screenText());
        System.out.println("PROBE5 " + AppDriver.backend().store().requests());
    }
}
