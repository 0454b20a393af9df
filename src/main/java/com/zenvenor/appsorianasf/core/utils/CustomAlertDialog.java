/*
 * Wraps an AlertDialog.Builder to show a dialog with a custom title and message layout and red
 * buttons. Callers set the texts, the cancelable flag and an optional listener, then call create
 * or show. Setters affect only dialogs built after them. The builder and the two text views are
 * fields reused across builds, and centerMessage works only after a build because it reads those
 * views.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvenor.appsorianasf.R;

public class CustomAlertDialog {
    private Context context;
    private AlertDialog.Builder builder;
    private String title;
    private String message;
    private String textOkButton;
    private String textCancelButton;
    private IAlertDialog listener;
    private boolean cancelable;
    private TextView txtTitle;
    private TextView txtMessage;

    /**
     * Sets Spanish title and button labels and an empty message; cancelable stays false until set.
     */
    public CustomAlertDialog(Context context){
        this.context = context;
        builder = new AlertDialog.Builder(context);
        title = "Atención";
        message = "";
        textOkButton = "Aceptar";
        textCancelButton = "Cancelar";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTextOkButton(String textOkButton) {
        this.textOkButton = textOkButton;
    }

    public void setTextCancelButton(String textCancelButton) {
        this.textCancelButton = textCancelButton;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setListener(IAlertDialog listener) {
        this.listener = listener;
    }

    public AlertDialog create(){
        return createAlert(true);
    }

    public AlertDialog create(boolean showCancel){
        return createAlert(showCancel);
    }

    private AlertDialog createAlert(boolean showCancel){
        View view = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog, null);
        txtTitle = view.findViewById(R.id.title);
        txtMessage = view.findViewById(R.id.message);
        txtTitle.setText(title);
        txtMessage.setText(message);

        // The OK handler only calls the listener; AlertDialog closes itself after a button click.
        builder.setPositiveButton(textOkButton, (di, i) -> {
            if(listener != null){
                listener.onOk();
            }
        });
        // The builder is reused, so once a cancel button has been set, a later build with
        // showCancel false on the same instance still shows it.
        if(showCancel) {
             builder.setNegativeButton(textCancelButton, (di, i) -> {
                di.dismiss();
                if(listener != null){
                    listener.onCancel();
                }
            });
        }
        builder.setCancelable(cancelable);
        builder.setView(view);
        return builder.create();
    }

    /**
     * create() passes true, so show also builds a dialog with a cancel button.
     */
    public void show(){
        showAlert(create());
    }

    public void showCancel(){
        // Builds with showCancel true, so the dialog carries a cancel button.
        showAlert(create(true));
    }

    private void showAlert(AlertDialog alertDialog){
        alertDialog.setOnShowListener( di -> {
            // Dialog buttons are available only once the dialog is shown, which is why their
            // colours are set in the show listener.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.red));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.red));
        });
        // Taps outside never close the dialog; the back key closes it only when cancelable is
        // true.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Must follow create, show or showCancel, because before any build the text views are null. It
     * changes the views of the most recent build.
     */
    public void centerMessage(){
        txtMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * onCancel is reached only through the cancel button, not when the back key cancels the
     * dialog.
     */
    public interface IAlertDialog{
        void onOk();
        void onCancel();
    }
}
