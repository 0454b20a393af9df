/*
 * Binds the view tree inflated from R.layout.activity_registro_tarjeta and exposes its
 * RelativeLayout root and 18 descendant views as final fields. Among them are a radio group with
 * two radio buttons, a checkbox and several text inputs. Both inflate overloads end in bind, which
 * looks up every id in a fixed order. It either builds the object with all views found or throws
 * on the first absent one, so no instance can hold a null field. The private constructor is
 * reachable only through bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityRegistroTarjetaBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is the same object given to bind, narrowed to RelativeLayout
     * there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed CardView, so bind fails with ClassCastException if the view under this id has another
     * class.
     */
    @NonNull
    public final CardView areaIngresaTarjeta;

    @NonNull
    public final Button btnFinalizarRegistro;

    @NonNull
    public final CheckBox checkBoxRegistrarTarjetaVirtual;

    @NonNull
    public final EditText editApellidoMaterno;

    @NonNull
    public final EditText editBirthdate;

    @NonNull
    public final EditText editCP;

    @NonNull
    public final EditText editNumTarjeta;

    @NonNull
    public final EditText editNumTicket;

    @NonNull
    public final ImageView imgTarjetaRecompensasRegistro;

    @NonNull
    public final LinearLayout linearZenvenorYaFields;

    /**
     * rbNoTiene and rbSiTieneTarjeta are looked up from rootView by their own ids, not through
     * this group, so the binding does not require them to sit inside it.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Bound from the underscore id rb_no_tiene; the field name is its camel-case form, and both
     * refer to the same view.
     */
    @NonNull
    public final RadioButton rbNoTiene;

    @NonNull
    public final RadioButton rbSiTieneTarjeta;

    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final TextInputLayout textInputBirthdate;

    @NonNull
    public final TextInputLayout textInputEditTarjeta;

    @NonNull
    public final TextInputLayout textInputEditTicket;

    @NonNull
    public final LinearLayout viewTarjetaVirtual;

    /**
     * Called only from bind with arguments already null-checked. The parameter order must match
     * the argument list in bind, since several parameters share a type, such as the five
     * EditTexts.
     */
    private ActivityRegistroTarjetaBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView areaIngresaTarjeta, @NonNull Button btnFinalizarRegistro,
            @NonNull CheckBox checkBoxRegistrarTarjetaVirtual, @NonNull EditText editApellidoMaterno,
            @NonNull EditText editBirthdate, @NonNull EditText editCP, @NonNull EditText editNumTarjeta,
            @NonNull EditText editNumTicket, @NonNull ImageView imgTarjetaRecompensasRegistro,
            @NonNull LinearLayout linearZenvenorYaFields, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbNoTiene, @NonNull RadioButton rbSiTieneTarjeta,
            @NonNull NestedScrollView scrollview, @NonNull TextInputLayout textInputBirthdate,
            @NonNull TextInputLayout textInputEditTarjeta, @NonNull TextInputLayout textInputEditTicket,
            @NonNull LinearLayout viewTarjetaVirtual) {
        this.rootView = rootView;
        this.areaIngresaTarjeta = areaIngresaTarjeta;
        this.btnFinalizarRegistro = btnFinalizarRegistro;
        this.checkBoxRegistrarTarjetaVirtual = checkBoxRegistrarTarjetaVirtual;
        this.editApellidoMaterno = editApellidoMaterno;
        this.editBirthdate = editBirthdate;
        this.editCP = editCP;
        this.editNumTarjeta = editNumTarjeta;
        this.editNumTicket = editNumTicket;
        this.imgTarjetaRecompensasRegistro = imgTarjetaRecompensasRegistro;
        this.linearZenvenorYaFields = linearZenvenorYaFields;
        this.radioGroup = radioGroup;
        this.rbNoTiene = rbNoTiene;
        this.rbSiTieneTarjeta = rbSiTieneTarjeta;
        this.scrollview = scrollview;
        this.textInputBirthdate = textInputBirthdate;
        this.textInputEditTarjeta = textInputEditTarjeta;
        this.textInputEditTicket = textInputEditTicket;
        this.viewTarjetaVirtual = viewTarjetaVirtual;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root; repeated calls give the same object.
        return rootView;
    }

    /**
     * Delegates with parent null and attachToParent false, so the root gets no container layout
     * params and is not attached.
     */
    @NonNull
    public static ActivityRegistroTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistroTarjetaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's root view
        // itself, which bind then casts; attaching is done separately below.
        View rootView = inflater.inflate(R.layout.activity_registro_tarjeta, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Works on any tree whose root is a RelativeLayout and that contains all 18 ids.
     */
    @NonNull
    public static ActivityRegistroTarjetaBinding bind(@NonNull View rootView) {
        // Written before each lookup, so after a break it holds the id that failed and feeds the
        // exception message.
        int id;
        // Every failed lookup breaks out of this block to the throw; the return at its end is the
        // only normal way out.
        missingId: {
            // The lookup order decides what is reported when several views are missing. If both
            // editCP and radioGroup are absent, the break happens at editCP first, so id is
            // R.id.editCP and only that name appears in the exception.
            id = R.id.area_ingresa_tarjeta;
            CardView areaIngresaTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (areaIngresaTarjeta == null) {
                break missingId;
            }

            id = R.id.btnFinalizarRegistro;
            Button btnFinalizarRegistro = ViewBindings.findChildViewById(rootView, id);
            if (btnFinalizarRegistro == null) {
                break missingId;
            }

            id = R.id.checkBoxRegistrarTarjetaVirtual;
            CheckBox checkBoxRegistrarTarjetaVirtual = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxRegistrarTarjetaVirtual == null) {
                break missingId;
            }

            id = R.id.editApellidoMaterno;
            EditText editApellidoMaterno = ViewBindings.findChildViewById(rootView, id);
            if (editApellidoMaterno == null) {
                break missingId;
            }

            id = R.id.editBirthdate;
            EditText editBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (editBirthdate == null) {
                break missingId;
            }

            id = R.id.editCP;
            EditText editCP = ViewBindings.findChildViewById(rootView, id);
            if (editCP == null) {
                break missingId;
            }

            id = R.id.editNumTarjeta;
            EditText editNumTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (editNumTarjeta == null) {
                break missingId;
            }

            id = R.id.editNumTicket;
            EditText editNumTicket = ViewBindings.findChildViewById(rootView, id);
            if (editNumTicket == null) {
                break missingId;
            }

            id = R.id.imgTarjetaRecompensasRegistro;
            ImageView imgTarjetaRecompensasRegistro = ViewBindings.findChildViewById(rootView, id);
            if (imgTarjetaRecompensasRegistro == null) {
                break missingId;
            }

            id = R.id.linearZenvenorYaFields;
            LinearLayout linearZenvenorYaFields = ViewBindings.findChildViewById(rootView, id);
            if (linearZenvenorYaFields == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_no_tiene;
            RadioButton rbNoTiene = ViewBindings.findChildViewById(rootView, id);
            if (rbNoTiene == null) {
                break missingId;
            }

            id = R.id.rb_si_tiene_tarjeta;
            RadioButton rbSiTieneTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (rbSiTieneTarjeta == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.textInputBirthdate;
            TextInputLayout textInputBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (textInputBirthdate == null) {
                break missingId;
            }

            id = R.id.textInputEditTarjeta;
            TextInputLayout textInputEditTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTarjeta == null) {
                break missingId;
            }

            id = R.id.textInputEditTicket;
            TextInputLayout textInputEditTicket = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditTicket == null) {
                break missingId;
            }

            id = R.id.viewTarjetaVirtual;
            LinearLayout viewTarjetaVirtual = ViewBindings.findChildViewById(rootView, id);
            if (viewTarjetaVirtual == null) {
                break missingId;
            }

            // Runs only after all 18 views were found; the RelativeLayout cast throws
            // ClassCastException if the tree's root is a different layout class.
            return new ActivityRegistroTarjetaBinding((RelativeLayout) rootView, areaIngresaTarjeta,
                    btnFinalizarRegistro, checkBoxRegistrarTarjetaVirtual, editApellidoMaterno, editBirthdate,
                    editCP, editNumTarjeta, editNumTicket, imgTarjetaRecompensasRegistro,
                    linearZenvenorYaFields, radioGroup, rbNoTiene, rbSiTieneTarjeta, scrollview,
                    textInputBirthdate, textInputEditTarjeta, textInputEditTicket, viewTarjetaVirtual);
        }
        // Resource names read like com.zenvenor.appsorianasf:id/editCP. The id is always one
        // defined in R, so the name lookup resolves.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException carrying the resource name, raised at
        // bind time rather than as a null field read later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
