/*
 * Gives typed, named access to the views of the activity_add_address_data_checkout_v3 layout, so
 * callers use fields instead of repeated ID lookups. A binding is created through either inflate
 * overload, which builds the view tree and passes its root to bind, or through bind directly on a
 * tree that already exists. bind finds each required child by ID in a fixed order and hands all of
 * them to the private constructor, which stores them in final fields. If any ID is absent, bind
 * throws instead of returning, so every binding that exists has all its fields set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * Implements ViewBinding with a RelativeLayout root, so the layout's top-level element must be a
 * RelativeLayout for bind to succeed; the fields are public and final and are read directly rather
 * than through getters.
 */
public final class ActivityAddAddressDataCheckoutV3Binding implements ViewBinding {
    /**
     * The root passed to bind, kept privately and exposed only through getRoot; it is the view
     * that the other fields were found under.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnBackNewDataAddress;

    @NonNull
    public final Button btnSaveAddress;

    @NonNull
    public final CheckBox checkBoxPreferedAddress;

    /**
     * Found under the resource ID datos_contacto; the snake_case resource name becomes this
     * camelCase field name, so renaming the ID in the layout means updating bind as well.
     */
    @NonNull
    public final LinearLayout datosContacto;

    /**
     * Likewise found under datos_direccion rather than an ID spelled like the field.
     */
    @NonNull
    public final LinearLayout datosDireccion;

    @NonNull
    public final EditText editApellidoRecibe;

    @NonNull
    public final EditText editCalle;

    @NonNull
    public final EditText editCiudad;

    @NonNull
    public final EditText editCodigoPostal;

    @NonNull
    public final EditText editEstado;

    @NonNull
    public final EditText editNombreDireccion;

    @NonNull
    public final EditText editNombreRecibe;

    @NonNull
    public final EditText editNumeroExterior;

    @NonNull
    public final EditText editNumeroInterior;

    @NonNull
    public final EditText editReferencia;

    @NonNull
    public final EditText editTelefonoContacto;

    @NonNull
    public final TextView lblColonia;

    @NonNull
    public final LinearLayout linearProgress;

    @NonNull
    public final NestedScrollView scrollNewAddressData;

    @NonNull
    public final Spinner spinnerColonias;

    /**
     * The text* TextInputLayout fields and the edit* EditText fields are looked up under separate
     * IDs, so each pair needs two distinct IDs in the layout.
     */
    @NonNull
    public final TextInputLayout textApellidoRecibe;

    @NonNull
    public final TextInputLayout textCalle;

    @NonNull
    public final TextInputLayout textCiudad;

    @NonNull
    public final TextInputLayout textCodigoPostal;

    @NonNull
    public final TextInputLayout textEstado;

    @NonNull
    public final TextInputLayout textNombreDireccion;

    @NonNull
    public final TextInputLayout textNombreRecibe;

    @NonNull
    public final TextInputLayout textNumeroExterior;

    @NonNull
    public final TextInputLayout textNumeroInterior;

    @NonNull
    public final TextInputLayout textReferencia;

    @NonNull
    public final TextInputLayout textTelefonoContacto;

    @NonNull
    public final TextView titleTool;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtDatosContacto;

    @NonNull
    public final TextView txtErrorColonia;

    /**
     * Declared as a plain View, so any widget class carrying this ID satisfies the lookup without
     * a cast failure.
     */
    @NonNull
    public final View viewProgress2;

    /**
     * Only bind calls this constructor, with arguments in the same order as these parameters. Many
     * parameters share a type, such as the ten EditText and ten TextInputLayout ones, so swapping
     * two arguments would still compile but wire the wrong widget to a field.
     */
    private ActivityAddAddressDataCheckoutV3Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btnBackNewDataAddress, @NonNull Button btnSaveAddress,
            @NonNull CheckBox checkBoxPreferedAddress, @NonNull LinearLayout datosContacto,
            @NonNull LinearLayout datosDireccion, @NonNull EditText editApellidoRecibe,
            @NonNull EditText editCalle, @NonNull EditText editCiudad,
            @NonNull EditText editCodigoPostal, @NonNull EditText editEstado,
            @NonNull EditText editNombreDireccion, @NonNull EditText editNombreRecibe,
            @NonNull EditText editNumeroExterior, @NonNull EditText editNumeroInterior,
            @NonNull EditText editReferencia, @NonNull EditText editTelefonoContacto,
            @NonNull TextView lblColonia, @NonNull LinearLayout linearProgress,
            @NonNull NestedScrollView scrollNewAddressData, @NonNull Spinner spinnerColonias,
            @NonNull TextInputLayout textApellidoRecibe, @NonNull TextInputLayout textCalle,
            @NonNull TextInputLayout textCiudad, @NonNull TextInputLayout textCodigoPostal,
            @NonNull TextInputLayout textEstado, @NonNull TextInputLayout textNombreDireccion,
            @NonNull TextInputLayout textNombreRecibe, @NonNull TextInputLayout textNumeroExterior,
            @NonNull TextInputLayout textNumeroInterior, @NonNull TextInputLayout textReferencia,
            @NonNull TextInputLayout textTelefonoContacto, @NonNull TextView titleTool,
            @NonNull Toolbar toolbar, @NonNull TextView txtDatosContacto,
            @NonNull TextView txtErrorColonia, @NonNull View viewProgress2) {
        // No null checks happen here; the non-null guarantee comes entirely from bind having
        // rejected every missing view before calling.
        this.rootView = rootView;
        this.btnBackNewDataAddress = btnBackNewDataAddress;
        this.btnSaveAddress = btnSaveAddress;
        this.checkBoxPreferedAddress = checkBoxPreferedAddress;
        this.datosContacto = datosContacto;
        this.datosDireccion = datosDireccion;
        this.editApellidoRecibe = editApellidoRecibe;
        this.editCalle = editCalle;
        this.editCiudad = editCiudad;
        this.editCodigoPostal = editCodigoPostal;
        this.editEstado = editEstado;
        this.editNombreDireccion = editNombreDireccion;
        this.editNombreRecibe = editNombreRecibe;
        this.editNumeroExterior = editNumeroExterior;
        this.editNumeroInterior = editNumeroInterior;
        this.editReferencia = editReferencia;
        this.editTelefonoContacto = editTelefonoContacto;
        this.lblColonia = lblColonia;
        this.linearProgress = linearProgress;
        this.scrollNewAddressData = scrollNewAddressData;
        this.spinnerColonias = spinnerColonias;
        this.textApellidoRecibe = textApellidoRecibe;
        this.textCalle = textCalle;
        this.textCiudad = textCiudad;
        this.textCodigoPostal = textCodigoPostal;
        this.textEstado = textEstado;
        this.textNombreDireccion = textNombreDireccion;
        this.textNombreRecibe = textNombreRecibe;
        this.textNumeroExterior = textNumeroExterior;
        this.textNumeroInterior = textNumeroInterior;
        this.textReferencia = textReferencia;
        this.textTelefonoContacto = textTelefonoContacto;
        this.titleTool = titleTool;
        this.toolbar = toolbar;
        this.txtDatosContacto = txtDatosContacto;
        this.txtErrorColonia = txtErrorColonia;
        this.viewProgress2 = viewProgress2;
    }

    /**
     * Returns the same RelativeLayout instance that bind received, typed narrowly so callers need
     * no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root's own layout_ attributes are not
     * resolved against any parent container.
     */
    @NonNull
    public static ActivityAddAddressDataCheckoutV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because parent.addView is then
     * called on it; with false, parent may be null and is only used for the inflater's layout
     * parameters.
     */
    @NonNull
    public static ActivityAddAddressDataCheckoutV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater returns the parent
        // rather than the new layout root when it attaches; passing parent still lets the inflater
        // create layout params suited to that parent.
        View root = inflater.inflate(R.layout.activity_add_address_data_checkout_v3, parent, false);
        if (attachToParent) {
            // Attaching happens before binding, but bind searches downward from root, so being
            // added to parent does not change which views it finds.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddAddressDataCheckoutV3Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID that
        // failed, which the error message then names.
        int id;
        // Each lookup that returns null leaves the block at once, skipping the rest; the checks
        // run in a fixed order, so if both datos_contacto and editCalle are absent, the reported
        // ID is datos_contacto, the earlier one.
        missingId: {
            id = R.id.btnBackNewDataAddress;
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // carries the ID; its result is generic and takes the type of the variable, so a view
            // with this ID but a different class throws ClassCastException on assignment rather
            // than breaking out.
            ImageButton btnBackNewDataAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnBackNewDataAddress == null) {
                break missingId;
            }

            id = R.id.btnSaveAddress;
            Button btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAddress == null) {
                break missingId;
            }

            id = R.id.checkBoxPreferedAddress;
            CheckBox checkBoxPreferedAddress = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxPreferedAddress == null) {
                break missingId;
            }

            // The R.id constant uses the layout's underscore name, while the local variable and
            // field use camelCase.
            id = R.id.datos_contacto;
            LinearLayout datosContacto = ViewBindings.findChildViewById(rootView, id);
            if (datosContacto == null) {
                break missingId;
            }

            id = R.id.datos_direccion;
            LinearLayout datosDireccion = ViewBindings.findChildViewById(rootView, id);
            if (datosDireccion == null) {
                break missingId;
            }

            id = R.id.editApellidoRecibe;
            EditText editApellidoRecibe = ViewBindings.findChildViewById(rootView, id);
            if (editApellidoRecibe == null) {
                break missingId;
            }

            id = R.id.editCalle;
            EditText editCalle = ViewBindings.findChildViewById(rootView, id);
            if (editCalle == null) {
                break missingId;
            }

            id = R.id.editCiudad;
            EditText editCiudad = ViewBindings.findChildViewById(rootView, id);
            if (editCiudad == null) {
                break missingId;
            }

            id = R.id.editCodigoPostal;
            EditText editCodigoPostal = ViewBindings.findChildViewById(rootView, id);
            if (editCodigoPostal == null) {
                break missingId;
            }

            id = R.id.editEstado;
            EditText editEstado = ViewBindings.findChildViewById(rootView, id);
            if (editEstado == null) {
                break missingId;
            }

            id = R.id.editNombreDireccion;
            EditText editNombreDireccion = ViewBindings.findChildViewById(rootView, id);
            if (editNombreDireccion == null) {
                break missingId;
            }

            id = R.id.editNombreRecibe;
            EditText editNombreRecibe = ViewBindings.findChildViewById(rootView, id);
            if (editNombreRecibe == null) {
                break missingId;
            }

            id = R.id.editNumeroExterior;
            EditText editNumeroExterior = ViewBindings.findChildViewById(rootView, id);
            if (editNumeroExterior == null) {
                break missingId;
            }

            id = R.id.editNumeroInterior;
            EditText editNumeroInterior = ViewBindings.findChildViewById(rootView, id);
            if (editNumeroInterior == null) {
                break missingId;
            }

            id = R.id.editReferencia;
            EditText editReferencia = ViewBindings.findChildViewById(rootView, id);
            if (editReferencia == null) {
                break missingId;
            }

            id = R.id.editTelefonoContacto;
            EditText editTelefonoContacto = ViewBindings.findChildViewById(rootView, id);
            if (editTelefonoContacto == null) {
                break missingId;
            }

            id = R.id.lblColonia;
            TextView lblColonia = ViewBindings.findChildViewById(rootView, id);
            if (lblColonia == null) {
                break missingId;
            }

            id = R.id.linearProgress;
            LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
            if (linearProgress == null) {
                break missingId;
            }

            // The scroll container is looked up like any other descendant, so views inside it are
            // still found directly from rootView without first going through it.
            id = R.id.scrollNewAddressData;
            NestedScrollView scrollNewAddressData = ViewBindings.findChildViewById(rootView, id);
            if (scrollNewAddressData == null) {
                break missingId;
            }

            id = R.id.spinnerColonias;
            Spinner spinnerColonias = ViewBindings.findChildViewById(rootView, id);
            if (spinnerColonias == null) {
                break missingId;
            }

            id = R.id.textApellidoRecibe;
            TextInputLayout textApellidoRecibe = ViewBindings.findChildViewById(rootView, id);
            if (textApellidoRecibe == null) {
                break missingId;
            }

            id = R.id.textCalle;
            TextInputLayout textCalle = ViewBindings.findChildViewById(rootView, id);
            if (textCalle == null) {
                break missingId;
            }

            id = R.id.textCiudad;
            TextInputLayout textCiudad = ViewBindings.findChildViewById(rootView, id);
            if (textCiudad == null) {
                break missingId;
            }

            id = R.id.textCodigoPostal;
            TextInputLayout textCodigoPostal = ViewBindings.findChildViewById(rootView, id);
            if (textCodigoPostal == null) {
                break missingId;
            }

            id = R.id.textEstado;
            TextInputLayout textEstado = ViewBindings.findChildViewById(rootView, id);
            if (textEstado == null) {
                break missingId;
            }

            id = R.id.textNombreDireccion;
            TextInputLayout textNombreDireccion = ViewBindings.findChildViewById(rootView, id);
            if (textNombreDireccion == null) {
                break missingId;
            }

            id = R.id.textNombreRecibe;
            TextInputLayout textNombreRecibe = ViewBindings.findChildViewById(rootView, id);
            if (textNombreRecibe == null) {
                break missingId;
            }

            id = R.id.textNumeroExterior;
            TextInputLayout textNumeroExterior = ViewBindings.findChildViewById(rootView, id);
            if (textNumeroExterior == null) {
                break missingId;
            }

            id = R.id.textNumeroInterior;
            TextInputLayout textNumeroInterior = ViewBindings.findChildViewById(rootView, id);
            if (textNumeroInterior == null) {
                break missingId;
            }

            id = R.id.textReferencia;
            TextInputLayout textReferencia = ViewBindings.findChildViewById(rootView, id);
            if (textReferencia == null) {
                break missingId;
            }

            id = R.id.textTelefonoContacto;
            TextInputLayout textTelefonoContacto = ViewBindings.findChildViewById(rootView, id);
            if (textTelefonoContacto == null) {
                break missingId;
            }

            id = R.id.titleTool;
            TextView titleTool = ViewBindings.findChildViewById(rootView, id);
            if (titleTool == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtDatosContacto;
            TextView txtDatosContacto = ViewBindings.findChildViewById(rootView, id);
            if (txtDatosContacto == null) {
                break missingId;
            }

            id = R.id.txtErrorColonia;
            TextView txtErrorColonia = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorColonia == null) {
                break missingId;
            }

            // The last required ID; because View is the declared type, only absence, not widget
            // class, can make this lookup fail.
            id = R.id.viewProgress2;
            View viewProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress2 == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup has succeeded, so a root of
            // another class fails here with ClassCastException rather than with the missing-ID
            // exception below.
            return new ActivityAddAddressDataCheckoutV3Binding((RelativeLayout) rootView,
                    btnBackNewDataAddress, btnSaveAddress, checkBoxPreferedAddress, datosContacto,
                    datosDireccion, editApellidoRecibe, editCalle, editCiudad, editCodigoPostal,
                    editEstado, editNombreDireccion, editNombreRecibe, editNumeroExterior,
                    editNumeroInterior, editReferencia, editTelefonoContacto, lblColonia,
                    linearProgress, scrollNewAddressData, spinnerColonias, textApellidoRecibe,
                    textCalle, textCiudad, textCodigoPostal, textEstado, textNombreDireccion,
                    textNombreRecibe, textNumeroExterior, textNumeroInterior, textReferencia,
                    textTelefonoContacto, titleTool, toolbar, txtDatosContacto, txtErrorColonia,
                    viewProgress2);
        }
        // Reached only through a break, with id still set to the failed lookup; getResourceName
        // turns the integer into its full name, for example ending in id/btnSaveAddress when that
        // button is absent, which points to the layout entry to fix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null or a partly filled binding, keeps the @NonNull
        // promise on every field and on bind's own return value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
