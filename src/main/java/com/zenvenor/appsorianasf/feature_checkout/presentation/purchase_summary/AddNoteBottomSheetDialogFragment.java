/*
 * Shows a bottom sheet where the user edits the order note, prefilled from the locally stored
 * "notas_orden" value. The host supplies a Context and an OnSaveNoteListener through newInstance.
 * On accept, the typed text goes to the listener. Accept and cancel then report 1 or 0 through
 * agregarNotas when the Context is a BaseActivity. The close view only dismisses.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;

public class AddNoteBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private View viewClose;
    private BaseActivity baseActivity;
    private Context context;
    private EditText editNotas;
    private Button btnCancelar, btnAceptar;
    private OnSaveNoteListener onSaveNoteListener;

    public AddNoteBottomSheetDialogFragment() {
    }

    /**
     * Keeps the caller's Context and listener in fields only; the no-argument constructor leaves
     * both null, so newInstance is the path that gives the sheet a listener to call.
     */
    public AddNoteBottomSheetDialogFragment(Context context, OnSaveNoteListener onSaveNoteListener) {
        this.context = context;
        this.onSaveNoteListener = onSaveNoteListener;
    }

    public static AddNoteBottomSheetDialogFragment newInstance(Context context, OnSaveNoteListener onSaveNoteListener) {
        return new AddNoteBottomSheetDialogFragment(context, onSaveNoteListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(R.layout.layout_add_note_bottom_sheet_dialog, container, false);
        findViews(view);
        setOnclickListeners();
        setUpNotes();
        baseActivity = new BaseActivity();
        return view;
    }

    private void findViews(View viewRoot) {
        editNotas = viewRoot.findViewById(R.id.editNotas);
        editNotas.setHint(R.string.txtHintNotes);
        viewClose = viewRoot.findViewById(R.id.viewClose);
        btnAceptar = viewRoot.findViewById(R.id.btnAceptar);
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> dismiss());

        // Cancel reports 0 to the host without calling the listener or touching the stored note;
        // if the Context is not a BaseActivity the click returns early and the sheet stays open.
        btnCancelar.setOnClickListener(view -> {
            if (!(context instanceof BaseActivity))
                return;

            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.agregarNotas(0);

            dismiss();
        });

        btnAceptar.setOnClickListener(view -> {
            // The listener runs before the Context check, so the note is handed on even when the
            // host is not a BaseActivity; in that case the sheet is not dismissed, otherwise the
            // host gets 1 and the sheet closes.
            onSaveNoteListener.onSaveNoteCheckout(editNotas.getText().toString());

            if (!(context instanceof BaseActivity))
                return;

            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.agregarNotas(1);

            dismiss();
        });
    }

    private void setUpNotes() {
        // Prefills with the saved note; a missing or empty value leaves the field blank so the
        // hint set in findViews shows.
        String notas = Local.get("notas_orden");
        if (notas != null && !notas.isEmpty()) {
            editNotas.setText(notas);
        }
    }

    public interface OnSaveNoteListener {
        void onSaveNoteCheckout(String nota);
    }
}
