/*
 * Collects the sign-up form's values through setters. nombre, apellidoPaterno, email, telefono and
 * password can be read back, while confirmPassword and postalCode are only set.
 */
package com.zenvenor.appsorianasf.to_refactor.Models;

/**
 * The values of the sign-up form.
 */
public class RegistroSimpleRequest {
    private String nombre;
    private String apellidoPaterno;
    private String email;
    private String telefono;
    private String password;
    private String confirmPassword;
    private String postalCode;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    public void setApellidoPaterno(String apellidoPaterno) {
        this.apellidoPaterno = apellidoPaterno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Kept separate from password; nothing in this class compares the two values.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    /**
     * Set-only, like confirmPassword; no getter exposes it.
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
