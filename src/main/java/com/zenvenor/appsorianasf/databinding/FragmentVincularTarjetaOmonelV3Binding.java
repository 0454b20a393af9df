/*
 * Inflates the fragment_vincular_tarjeta_omonel_v3 layout, or takes a root already inflated from
 * it, and exposes its button, image, two text fields and their two TextInputLayout wrappers as
 * public final fields. Both inflate overloads end in bind. bind looks up six views by id in a
 * fixed order and calls the private constructor only when all were found; otherwise it throws with
 * the first missing id. The root must be a RelativeLayout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentVincularTarjetaOmonelV3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCambiarTarjeta;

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
     * Private. bind is its only caller and passes views already checked for null.
     */
    private FragmentVincularTarjetaOmonelV3Binding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCambiarTarjeta,
            @NonNull ImageView btnUbicarNumeroTarjetaOmonel, @NonNull EditText editNumeroNIP,
            @NonNull EditText editNumeroTarjetaOmonel, @NonNull TextInputLayout textInputNIP,
            @NonNull TextInputLayout textInputNumeroTarjetaOmonel) {
        this.rootView = rootView;
        this.btnCambiarTarjeta = btnCambiarTarjeta;
        this.btnUbicarNumeroTarjetaOmonel = btnUbicarNumeroTarjetaOmonel;
        this.editNumeroNIP = editNumeroNIP;
        this.editNumeroTarjetaOmonel = editNumeroTarjetaOmonel;
        this.textInputNIP = textInputNIP;
        this.textInputNumeroTarjetaOmonel = textInputNumeroTarjetaOmonel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelV3Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since it is dereferenced to add the view.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The view is added by hand before bind,
        // so if bind throws, the tree stays in the parent.
        View root = inflater.inflate(R.layout.fragment_vincular_tarjeta_omonel_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to RelativeLayout comes only in the final return, so a root of another type throws
     * ClassCastException after all six lookups have passed.
     */
    @NonNull
    public static FragmentVincularTarjetaOmonelV3Binding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Example: if btnCambiarTarjeta is found but btnUbicarNumeroTarjetaOmonel is not, id is
        // R.id.btnUbicarNumeroTarjetaOmonel at the break and the remaining four lookups never run.
        missingId: {
            id = R.id.btnCambiarTarjeta;
            // A view with this id but of another class throws ClassCastException on assignment
            // rather than taking the break.
            Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (btnCambiarTarjeta == null) {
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

            return new FragmentVincularTarjetaOmonelV3Binding((RelativeLayout) rootView,
                    btnCambiarTarjeta, btnUbicarNumeroTarjetaOmonel, editNumeroNIP,
                    editNumeroTarjetaOmonel, textInputNIP, textInputNumeroTarjetaOmonel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The absence surfaces as NullPointerException whose message ends with the full resource
        // name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
