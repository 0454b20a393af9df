package com.zenvenor.appsorianasf.feature_register.presentation;

/**
 * The email code screen as the login opens it, for an account whose email is still to be
 * confirmed: the same screen as CorreoVerificadoActivity.
 */
public class ConfirmarCodigoActivity extends CorreoVerificadoActivity {
}
