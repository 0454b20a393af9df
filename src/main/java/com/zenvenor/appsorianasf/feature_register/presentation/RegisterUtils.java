package com.zenvenor.appsorianasf.feature_register.presentation;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

/**
 * Password rules of the sign-up and change-password forms. The rules come from the stored
 * basket's configuration; each one is listed as a row under the password field, and the rows
 * turn green as the typed password meets them.
 */
public class RegisterUtils {

    /**
     * Reads the configured rules and adds one row per rule to the layout. No stored configuration
     * gives no rules.
     */
    public static ArrayList<CustomRegex> getCustomRegexes(Context context, LinearLayout layoutPasswordValidation) {
        ArrayList<CustomRegex> regexes = new ArrayList<>();
        Basket basket = Basket.load();
        CheckoutConfigPreferences config = basket != null ? basket.getUserConfig(Customer.load()) : null;
        if (config == null || config.getPasswordRules() == null) return regexes;

        for (CustomRegex customRegex : config.getPasswordRules()) {
            if (layoutPasswordValidation != null) {
                TextView row = new TextView(context);
                row.setText(customRegex.getMessage());
                row.setTextColor(ContextCompat.getColor(context, R.color.red));
                layoutPasswordValidation.addView(row);
                customRegex.setView(row);
            }
            regexes.add(customRegex);
        }
        return regexes;
    }

    public static boolean checkPassword(EditText editText, TextInputLayout textInputLayout, ArrayList<CustomRegex> regexes) {
        return checkPassword(editText, textInputLayout, regexes, true);
    }

    /**
     * True when the text meets every rule. Otherwise the field shows the first unmet rule. With
     * updateRows the rule rows are recoloured for this text.
     */
    public static boolean checkPassword(EditText editText, TextInputLayout textInputLayout, ArrayList<CustomRegex> regexes, boolean updateRows) {
        String password = editText.getText().toString();
        String firstError = null;
        for (CustomRegex customRegex : regexes) {
            boolean matches = customRegex.matches(password);
            if (!matches && firstError == null) firstError = customRegex.getMessage();
            if (updateRows && customRegex.getView() != null) {
                customRegex.getView().setTextColor(ContextCompat.getColor(editText.getContext(), matches ? R.color.estatus_green : R.color.red));
            }
        }
        if (firstError != null) {
            textInputLayout.setError(firstError);
            return false;
        }
        textInputLayout.setError(null);
        return true;
    }
}
