/*
 * Input filters and checks for text fields. The methods that take an EditText and an Editable are
 * meant for text-change callbacks. They strip disallowed characters and write the result back only
 * when something was removed, so the rewrite's own change callback finds nothing to strip and
 * stops; then they move the cursor to the end. The other methods test strings against patterns or
 * insert a separator after every four characters for card-style numbers.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonFieldsValidations {

    public static void validarSoloNumeros(EditText et, Editable edit) {
        // \D removes every non-digit; for example, "12a-3" becomes "123".
        String numeros = edit.toString().replaceAll("\\D", "");
        if (!edit.toString().equals(numeros)) {
            et.setText(numeros);
            et.setSelection(numeros.length());
        }
    }

    public static void validarRFC(EditText et, Editable edit) {
        // Keeps only ASCII letters, digits and spaces, so ñ and accented letters are dropped.
        String caracteres = edit.toString().replaceAll("[^a-zA-Z0-9 ]", "");
        if (!edit.toString().equals(caracteres)) {
            et.setText(caracteres);
            et.setSelection(caracteres.length());
        }
    }

    public static boolean validarCadenaRFC(String cadena) {
        // Matches three or four letters (ñ allowed), then six digits, then three letters or
        // digits. For example, "ABCD123456XY1" (13 characters) matches. The pattern is compiled on
        // every call.
        String regex = "^[A-Za-zñÑ]{3,4}\\d{6}[A-Za-z0-9ñÑ]{3}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(cadena);
        return matcher.matches();
    }

    /**
     * Accepts only ASCII letters and digits, at least one of them, so empty strings and strings
     * with spaces fail.
     */
    public static boolean validarCadenaSinEspacio(String cadena) {
        String regex = "^[a-zA-Z0-9]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(cadena);
        return matcher.matches();
    }

    public static void validarSoloNumeros2(EditText et, Editable edit) {
        String numeros = edit.toString().replaceAll("\\D", "");
        // The selection is set before the text is replaced, so the index refers to the old text,
        // which is always at least as long as the filtered result.
        if (!edit.toString().equals(numeros)) {
            et.setSelection(numeros.length());
            et.setText(numeros);
        }
    }

    public static String validarSoloNumeros(String cadena) {
        return cadena.replaceAll("\\D", "");
    }

    /**
     * Deletes the last character when the text length is 5, 10, 15 or 21. With lineSeparator's
     * output, lengths 5, 10 and 15 are where a trailing dash follows 4, 8 or 12 digits.
     */
    public static void removeSeparator(EditText editCardExp) {
        int monthReal = editCardExp.getText().toString().length();
        if (monthReal == 5 || monthReal == 10 || monthReal == 15 || monthReal == 21) {
            StringBuffer monthB = new StringBuffer(editCardExp.getText().toString());
            monthB.deleteCharAt(monthB.length() - 1);
            editCardExp.setText(monthB);
            editCardExp.setSelection(monthB.length());
        }
    }

    public static void lineSeparator(EditText editText){
        StringBuilder mFormatted = new StringBuilder();
        String mValue = validarSoloNumeros(editText.getText().toString());
        int monthReal = mValue.length();
        if (monthReal > 0) {
            // One dash per full group of four digits, including a dash after the last group when
            // the digit count is a multiple of four.
            int firstIndex = monthReal / 4;
            // With fewer than four digits the field is left untouched, so a non-digit typed there
            // stays.
            if (firstIndex > 0) {
                mFormatted.append(mValue);
                for (int i = 1; i <= firstIndex; i++) {
                    if (i == 1) {
                        // Each later insert shifts by the dashes already added, giving positions
                        // 4, 9, 14 and so on. For example, "12345678" becomes "1234-5678-".
                        mFormatted.insert(i * 4, "-");
                    } else {
                        mFormatted.insert(i * 4 + (i - 1), "-");
                    }
                }
                editText.setText(mFormatted);
                editText.setSelection(editText.getText().length());
            }
        }
    }

    /**
     * Groups like lineSeparator but with spaces and no digit filtering. Input shorter than four
     * characters returns an empty builder, not the input.
     */
    public static StringBuilder spaceSeparator(String creditCard) {
        StringBuilder mFormatted = new StringBuilder();
        String mValue = creditCard;
        int monthReal = mValue.length();
        if (monthReal > 0) {
            int firstIndex = monthReal / 4;
            if (firstIndex > 0) {
                mFormatted.append(mValue);
                for (int i = 1; i <= firstIndex; i++) {
                    if (i == 1) {
                        mFormatted.insert(i * 4, " ");
                    } else {
                        mFormatted.insert(i * 4 + (i - 1), " ");
                    }
                }
            }
        }
        return mFormatted;
    }

    public static void validarSoloNumerosTarjetaRecompensa(EditText et, Editable edit) {
        // Keeps only digits and hyphens.
        String numeros = edit.toString().replaceAll("[^\\d-]+", "");
        if (!edit.toString().equals(numeros)) {
            et.setText(numeros);
            et.setSelection(numeros.length());
        }
    }

    public static void validarSoloNumerosCantidad(EditText et, Editable edit) {
            try {

                // Removes only ASCII letters; dots, punctuation and accented letters stay. If
                // anything here throws, the field resets to "1".
                String numeros = edit.toString().replaceAll("[a-z]|[A-Z]", "" );
                if (!edit.toString().equals(numeros)) {
                    et.setText(numeros);
                    et.setSelection(numeros.length());
                }
            }
            catch(Exception e)
            {
                et.setText("1");
                et.setSelection(1);
            }
    }

    /**
     * Accepts an integer, or a decimal with a dot and at least one digit after it, once trimmed.
     * For example, "2" and "0.5" pass, while "", ".5" and "2." fail.
     */
    public static boolean validarCantidad(TextView et) {
        String cantidad = et.getText().toString().trim();
        String regex = "^[0-9]+([.][0-9]+)?$";
        if (!cantidad.matches(regex)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * ASCII letters, accented Spanish vowels, ü, ñ and spaces pass. At the first other character,
     * the error is set on the layout and false is returned. The error is not cleared here when the
     * text is valid.
     */
    public static boolean caracteresValidos(EditText edit, TextInputLayout textInput){
        String palabra = edit.getText().toString();
        for(int x=0;x < palabra.length();x++){
            char valor = palabra.charAt(x);
            if (!((valor >= 'a' && valor <= 'z')||(valor >= 'A' && valor <= 'Z')
                    || valor == 'á' || valor == 'é' || valor == 'í' || valor == 'ó' || valor == 'ú' || valor == 'Á'
                    || valor == 'É' || valor == 'Í' || valor == 'Ó' || valor == 'Ú' || valor == 'ñ' || valor == 'Ñ'
                    || valor == ' ' || valor == 'ü' || valor == 'Ü')) {
                textInput.setError("Uno o más caracteres no son válidos");
                return false;
            }
        }
        return true;
    }
}
