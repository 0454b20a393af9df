/*
 * Inflates the fragment_vincular_tarjeta_omonel layout, or takes a root already inflated from it,
 * and exposes its two buttons, image, two text fields and their two TextInputLayout wrappers as
 * public final fields. The inflate overloads end in bind. bind looks up each view by id and calls
 * the private constructor only when all seven were found; otherwise it throws, naming the first
 * missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentVincularTarjetaOmonelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCambiarTarjeta;

    @NonNull
    public final Button btnCancelar;

    @NonNull
    public final ImageView btnUbicarNumeroTarjetaOmonel;

    @NonNull
    public final EditText editNumeroNIP;

    @NonNull
    public final EditText editNumeroTarjetaOmonel;

    @NonNull
    public final TextInputLayout textInputNIP;

    @NonNull
    public final TextInputLayout textInputNumeroTarjetaOmonel;

    /**
     * Private, so every instance comes from bind with views already checked for null.
     */
    private FragmentVincularTarjetaOmonelBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCambiarTarjeta, @NonNull Button btnCancelar,
            @NonNull ImageView btnUbicarNumeroTarjetaOmonel, @NonNull EditText editNumeroNIP,
            @NonNull EditText editNumeroTarjetaOmonel, @NonNull TextInputLayout textInputNIP,
            @NonNull TextInputLayout textInputNumeroTarjetaOmonel) {
        this.rootView = rootView;
        this.btnCambiarTarjeta = btnCambiarTarjeta;
        this.btnCancelar = btnCancelar;
        this.btnUbicarNumeroTarjetaOmonel = btnUbicarNumeroTarjetaOmonel;
        this.editNumeroNIP = editNumeroNIP;
        this.editNumeroTarjetaOmonel = editNumeroTarjetaOmonel;
        this.textInputNIP = textInputNIP;
        this.textInputNumeroTarjetaOmonel = textInputNumeroTarjetaOmonel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root is returned detached.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, which is dereferenced to add the view.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The view is added by hand before bind,
        // so a throwing bind leaves it attached.
        View root = inflater.inflate(R.layout.fragment_vincular_tarjeta_omonel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. The cast comes only in the final return, so another root
     * type throws ClassCastException after all seven lookups pass.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Example: if only textInputNIP is absent, the first five lookups pass, id is
        // R.id.textInputNIP at the break, and the message names that id.
        missingId: {
            id = R.id.btnCambiarTarjeta;
            // The lookup's return type is inferred from the variable. A view with this id but
            // another class therefore throws ClassCastException on assignment instead of taking
            // the break.
            Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (btnCambiarTarjeta == null) {
                break missingId;
            }

            id = R.id.btnCancelar;
            Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelar == null) {
                break missingId;
            }

            id = R.id.btnUbicarNumeroTarjetaOmonel;
            ImageView btnUbicarNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
            if (btnUbicarNumeroTarjetaOmonel == null) {
                break missingId;
            }

            id = R.id.editNumeroNIP;
            EditText editNumeroNIP = ViewBindings.findChildViewById(rootView, id);
            if (editNumeroNIP == null) {
                break missingId;
            }

            id = R.id.editNumeroTarjetaOmonel;
            EditText editNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
            if (editNumeroTarjetaOmonel == null) {
                break missingId;
            }

            id = R.id.textInputNIP;
            TextInputLayout textInputNIP = ViewBindings.findChildViewById(rootView, id);
            if (textInputNIP == null) {
                break missingId;
            }

            id = R.id.textInputNumeroTarjetaOmonel;
            TextInputLayout textInputNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
            if (textInputNumeroTarjetaOmonel == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new FragmentVincularTarjetaOmonelBinding((LinearLayout) rootView,
                    btnCambiarTarjeta, btnCancelar, btnUbicarNumeroTarjetaOmonel, editNumeroNIP,
                    editNumeroTarjetaOmonel, textInputNIP, textInputNumeroTarjetaOmonel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the full resource name of the id that was
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
