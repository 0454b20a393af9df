/*
 * Collects a shopper's question about one product, with an alias and an email, and submits it
 * through the Bazaarvoice Conversations client. onCreateView binds the views, attaches text
 * watchers and wires the two clickable views, in that order, because the later steps read the view
 * fields set by findViews. A publish click clears old errors, then getValues validates the fields
 * in a fixed order and stops at the first failure. Only if every check passes does setupPregunta
 * build a QuestionSubmissionRequest keyed by the product's SKU and send it asynchronously. Either
 * outcome of that call shows a toast and closes the sheet.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bazaarvoice.bvandroidsdk.Action;
import com.bazaarvoice.bvandroidsdk.AuthenticationProvider;
import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionCallback;
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException;
import com.bazaarvoice.bvandroidsdk.ErrorCode;
import com.bazaarvoice.bvandroidsdk.FieldError;
import com.bazaarvoice.bvandroidsdk.QuestionSubmissionRequest;
import com.bazaarvoice.bvandroidsdk.QuestionSubmissionResponse;
import com.bazaarvoice.bvandroidsdk.SiteAuthenticationProvider;
import com.bazaarvoice.bvandroidsdk.SubmissionErrorCode;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_help.presentation.TermsAndConditionsBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

public class RatesAndReviewsBottomSheetDialog extends BottomSheetDialogFragment {

    private TextInputLayout textInputEditOpiniones;
    private TextInputLayout textInputEditAlias;
    private TextInputLayout textInputEditCorreo;
    private TextView txtTerminos;
    private CheckBox checkBoxTerminos;
    private MaterialButton btnPublicarPregunta;
    private EditText eTxtOpiniones;
    private EditText eTxtAlias;
    private EditText eTxtCorreo;
    /**
     * Product the question is about; only its SKU is read, in setupPregunta. It is set only
     * through newInstance and is not written to any Bundle, so it does not survive re-creation.
     */
    private Articulo articulo;
    /**
     * Assigned on every submission, just before the request is built, so it always matches the
     * current production or staging mode.
     */
    AuthenticationProvider authProvider;

    /**
     * The no-argument constructor is the one used when the fragment is re-created from saved
     * state, leaving articulo unset; onCreateView closes the sheet in that case.
     */
    public RatesAndReviewsBottomSheetDialog() {
    }

    private RatesAndReviewsBottomSheetDialog(Articulo articulo) {
        this.articulo = articulo;
    }

    /**
     * The way callers supply the product; the sheet is then shown by the caller.
     */
    public static RatesAndReviewsBottomSheetDialog newInstance(Articulo articulo) {
        return new RatesAndReviewsBottomSheetDialog(articulo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.rates_y_reviews_bottom, container, false);
        findViews(v);
        setOnTextChangeListeners();
        setupOnClickListeners();
        return v;
    }

    private void findViews(View viewRoot) {
        eTxtOpiniones = viewRoot.findViewById(R.id.eTxtOpiniones);
        // Overrides whatever hint the layout defines with the question hint resource.
        eTxtOpiniones.setHint(getString(R.string.txtHintPregunta));
        eTxtAlias = viewRoot.findViewById(R.id.eTxtAlias);
        eTxtCorreo = viewRoot.findViewById(R.id.eTxtCorreo);
        checkBoxTerminos = viewRoot.findViewById(R.id.checkBoxTerminos);
        txtTerminos = viewRoot.findViewById(R.id.txtTerminos);
        btnPublicarPregunta = viewRoot.findViewById(R.id.btnPublicarPregunta);
        textInputEditAlias = viewRoot.findViewById(R.id.textInputEditAlias);
        textInputEditCorreo = viewRoot.findViewById(R.id.textInputEditCorreo);
        textInputEditOpiniones = viewRoot.findViewById(R.id.textInputEditOpiniones);
    }

    /**
     * Opens the terms sheet as a separate fragment through the host's fragment manager. The cast
     * requires the sheet to be hosted by a BaseActivity, otherwise it throws ClassCastException.
     */
    private void showPopupTerminosCondiciones() {
        TermsAndConditionsBottomSheetDialogFragment termsAndConditionsBottomSheetDialogFragment
                = TermsAndConditionsBottomSheetDialogFragment.newInstance(getContext());
        termsAndConditionsBottomSheetDialogFragment.setCancelable(true);

        termsAndConditionsBottomSheetDialogFragment
                .show(((BaseActivity)getContext()).getSupportFragmentManager(),
                        "layout_terms_and_contitions_bottom_sheet_dialog");
    }

    private void handleCommonError() { }

    private void handleDisplayError() { }

    private void handleSubmissionError() { }

    private void handle() { }

    private void handleEachSeparate() { }

    /**
     * Runs only after getValues has returned true, so the question, alias and email read below are
     * non-blank and the email has passed Utils.isEmail.
     */
    private void setupPregunta() {
        BVConversationsClient client = new BVConversationsClient.Builder(BVSDK.getInstance()).build();
        // The production flag picks which site authentication key the request carries.
        if(ConfigZenvenor.inProductionMode(getActivity())){
            authProvider = new SiteAuthenticationProvider("PRODUCTION_SITE_AUTH_KEY_PLACEHOLDER");
        }
        else{
            authProvider = new SiteAuthenticationProvider("STAGING_SITE_AUTH_KEY_PLACEHOLDER");
        }

        // The terms flag is sent as true without re-reading the checkbox; getValues has already
        // refused to continue while it was unchecked. The user is sent as non-anonymous and asks
        // for an email alert when the question is answered.
        QuestionSubmissionRequest question =
                new QuestionSubmissionRequest.Builder(Action.Submit, articulo.getSku())
                        .authenticationProvider(authProvider)
                        .questionSummary(eTxtOpiniones.getText().toString())
                        .isUserAnonymous(false)
                        .sendEmailAlertWhenAnswered(true)
                        .agreedToTermsAndConditions(true)
                        .userNickname(eTxtAlias.getText().toString())
                        .userEmail(eTxtCorreo.getText().toString())
                        .build();
        // The callback runs after the network call, possibly once the screen is stopped or the
        // fragment detached: getContext is checked before the toast, and only a sheet still added
        // is dismissed, allowing state loss.
        client.prepareCall(question)
                .loadAsync(new ConversationsSubmissionCallback<QuestionSubmissionResponse>() {
                    @Override
                    public void onSuccess(QuestionSubmissionResponse response) {
                        if(getContext() != null) {
                            Toast.makeText(getContext(), "Pregunta enviada exitosamente", Toast.LENGTH_LONG).show();
                        }
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(ConversationsSubmissionException exception) {
                        // Each general error is sorted by its ErrorCode into one of three handler
                        // groups, with handle() for any code not listed.
                        for (com.bazaarvoice.bvandroidsdk.Error error : exception.getErrors()) {
                            ErrorCode errorCode = error.getErrorCode();
                            String errorMessage = error.getMessage();

                            switch (errorCode) {
                                case ERROR_PARAM_INVALID_CALLBACK:
                                case ERROR_PARAM_INVALID_FILTER_ATTRIBUTE:
                                case ERROR_PARAM_INVALID_INCLUDED:
                                case ERROR_PARAM_INVALID_LIMIT:
                                case ERROR_PARAM_INVALID_OFFSET:
                                case ERROR_PARAM_INVALID_SEARCH_ATTRIBUTE:
                                case ERROR_PARAM_INVALID_SORT_ATTRIBUTE:
                                    handleDisplayError();
                                    break;

                                case ERROR_BAD_REQUEST:
                                case ERROR_ACCESS_DENIED:
                                case ERROR_PARAM_INVALID_API_KEY:
                                case ERROR_PARAM_INVALID_LOCALE:
                                case ERROR_REQUEST_LIMIT_REACHED:
                                case ERROR_UNSUPPORTED:
                                    handleCommonError();
                                    break;

                                case ERROR_DUPLICATE_SUBMISSION:
                                case ERROR_PARAM_INVALID_PARAMETERS:
                                case ERROR_PARAM_MISSING_USER_ID:
                                    handleSubmissionError();
                                    break;

                                default:
                                    handle();
                                    break;
                            }
                        }

                        // Field errors are sorted the same way by SubmissionErrorCode. Every
                        // listed form code goes to one handler and anything else to handle().
                        for (FieldError fieldError : exception.getFieldErrors()) {
                            SubmissionErrorCode errorCode = fieldError.getErrorCode();
                            String errorMessage = fieldError.getMessage();
                            String formField = fieldError.getFormField();
                            switch (errorCode) {
                                case ERROR_FORM_DUPLICATE:
                                case ERROR_FORM_DUPLICATE_NICKNAME:
                                case ERROR_FORM_INVALID_EMAILADDRESS:
                                case ERROR_FORM_INVALID_IPADDRESS:
                                case ERROR_FORM_INVALID_OPTION:
                                case ERROR_FORM_PATTERN_MISMATCH:
                                case ERROR_FORM_PROFANITY:
                                case ERROR_FORM_REJECTED:
                                case ERROR_FORM_REQUIRED:
                                case ERROR_FORM_REQUIRED_EITHER:
                                case ERROR_FORM_REQUIRED_NICKNAME:
                                case ERROR_FORM_REQUIRES_TRUE:
                                case ERROR_FORM_RESTRICTED:
                                case ERROR_FORM_STORAGE_PROVIDER_FAILED:
                                case ERROR_FORM_SUBMITTED_NICKNAME:
                                case ERROR_FORM_TOO_FEW:
                                case ERROR_FORM_TOO_HIGH:
                                case ERROR_FORM_TOO_LONG:
                                case ERROR_FORM_TOO_LOW:
                                case ERROR_FORM_TOO_SHORT:
                                case ERROR_FORM_UPLOAD_IO:
                                case ERROR_PARAM_DUPLICATE_SUBMISSION:
                                case ERROR_PARAM_INVALID_SUBJECT_ID:
                                case ERROR_PARAM_MISSING_SUBJECT_ID:
                                    handleEachSeparate();
                                    break;

                                default:
                                    handle();
                                    break;
                            }
                        }

                        // Whatever the codes were, a failure always ends with the same generic
                        // toast and the sheet closing, guarded like the success path.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Ocurrió un error, inténtelo más tarde", Toast.LENGTH_LONG).show();
                        }
                        if (isAdded()) dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Single-callback listener type for reporting that the dialog closed.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    /**
     * Validates in this order: question, alias present, alias characters, alias length, alias
     * characters again, email present, email format, terms checkbox. Returns false at the first
     * failure, after marking that field and focusing it, so later fields are not checked in that
     * attempt. Example: question "¿Talla?", alias "ana " and any email: the alias trims to 3
     * characters, so aliasNoValido sets its error and the email is never examined.
     */
    private boolean getValues() {
        // The email text is read once, before the checks. It is still current when Utils.isEmail
        // runs, because nothing in between edits the field.
        String correo = eTxtCorreo.getText().toString();
        if (noValido(eTxtOpiniones, textInputEditOpiniones)) return false;
        if (noValido(eTxtAlias, textInputEditAlias)) return false;
        if (!CommonFieldsValidations.caracteresValidos(eTxtAlias, textInputEditAlias)) return false;
        if (aliasNoValido(eTxtAlias, textInputEditAlias)) return false;
        if (!CommonFieldsValidations.caracteresValidos(eTxtAlias, textInputEditAlias)) return false;
        if (noValido(eTxtCorreo, textInputEditCorreo)) return false;
        if (!Utils.isEmail(correo)) {
            textInputEditCorreo.setError("Correo inválido");
            eTxtCorreo.requestFocus();
            return false;
        }
        // Unlike the text fields, the checkbox has no error slot, so a toast reports this failure.
        if (!checkBoxTerminos.isChecked()) {
            Toast.makeText(getContext(), "Debes aceptar los Términos y Condiciones", Toast.LENGTH_LONG).show();
            checkBoxTerminos.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs before each validation so that only the field failing this attempt shows an error.
     */
    private void resetErrors() {
        textInputEditAlias.setError(null);
        textInputEditCorreo.setError(null);
        textInputEditOpiniones.setError(null);
    }

    /**
     * Returns true when the field is invalid. Text made only of spaces trims to length 0 and
     * counts as empty.
     */
    private boolean noValido(EditText view, TextInputLayout textInputLayout) {
        if (view.getText().toString().trim().length() == 0) {
            textInputLayout.setError("No puedes dejar el campo vacío");
            view.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs at least four characters after trimming: "abc" or " abc " fails, "abcd" passes. Also
     * returns true when invalid.
     */
    private boolean aliasNoValido(EditText view, TextInputLayout textInputLayout) {
        if (view.getText().toString().trim().length() <= 3) {
            textInputLayout.setError("El campo es menor a cuatro caracteres");
            view.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    private void setOnTextChangeListeners() {
        eTxtOpiniones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Any edit to the alias clears its error at once, without waiting for the next publish
        // attempt.
        eTxtAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputEditAlias.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        eTxtCorreo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    eTxtCorreo.setText(s.toString().replaceAll(" ", ""));
                    eTxtCorreo.setSelection(eTxtCorreo.getText().length());
                }
                textInputEditCorreo.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    private void setupOnClickListeners() {
        txtTerminos.setOnClickListener(new OnSingleClickListener(view -> {
            showPopupTerminosCondiciones();
        }));

        // Order matters: clear errors, validate, and only then submit. A failed validation leaves
        // its error showing and sends nothing.
        btnPublicarPregunta.setOnClickListener(new OnSingleClickListener(v -> {
            resetErrors();
            if (!getValues()) return;
            setupPregunta();
        }));
    }
}
