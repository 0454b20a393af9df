/*
 * Shows a bottom sheet offering a loyalty card update, with its images, texts and buttons chosen
 * by a case string of "Digital", "Physical" or "Expired". The case, account and activity come
 * through the constructor or newInstance, and only the case is kept across saved state.
 * onCreateView finds the views, applies the layout for the case, then wires the buttons. The
 * update buttons open a child sheet that creates a card, with a flow name derived from the case.
 * The physical button opens a card update sheet and then a success sheet. The close listener is
 * told when the child creation sheet closes, or when this sheet is dismissed after a successful
 * physical update.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_loyalty_account.presentation.UpdateTarjetaBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;

import java.util.ArrayList;

public class UpdateZenvenorYaBottomSheetFragment extends BottomSheetDialogFragment {
    private Button btnStore, btnUpdateLoyalty, btnGenerateDigital, btnDoitLater, btnPhysical;
    private TextView txtContent, txtSubtitle;
    private LinearLayout linearCardPics,linearLoyaltyButtons,linearPhysicalButtons;
    private ImageView imgExpired;
    /**
     * Set only by the success sheet's callback; onDismiss notifies the close listener only when it
     * is true.
     */
    private boolean updateData = false;
    private String loyaltyAccount;
    /**
     * Expected values are "Digital", "Physical" or "Expired"; any other value leaves the layout as
     * inflated and maps to the expired flow.
     */
    private String caseForUpdate;
    private BottomNavigationActivity bottomNavigationActivity;
    private CrearZenvenorYaBottomSheetDialogFragment.OnCloseListener onCloseListener;
    /**
     * Passed unchanged to the card update sheet; it stays null if setZenvenorYaCards is never
     * called.
     */
    private ArrayList<ZenvenorYaCard> zenvenorYaCards;


    /**
     * Required so the framework can recreate the fragment after a configuration change or process
     * death.
     */
    public UpdateZenvenorYaBottomSheetFragment() {
    }

    /**
     * These values live only in fields, not in the arguments bundle, so an instance made through
     * the no-argument constructor has a null caseForUpdate unless it is restored from saved state.
     */
    public UpdateZenvenorYaBottomSheetFragment(String caseForUpdate, String loyaltyAccount, BottomNavigationActivity bottomNavigationActivity) {
        this.loyaltyAccount = loyaltyAccount;
        this.caseForUpdate = caseForUpdate;
        this.bottomNavigationActivity = bottomNavigationActivity;
    }

    public void setZenvenorYaCards(ArrayList<ZenvenorYaCard> zenvenorYaCards) {
        this.zenvenorYaCards = zenvenorYaCards;
    }

    public void setOnCloseListener(CrearZenvenorYaBottomSheetDialogFragment.OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Same as calling the constructor; nothing is put into the fragment's arguments.
     */
    public static UpdateZenvenorYaBottomSheetFragment newInstance(String caseForUpdate, String loyaltyAccount, BottomNavigationActivity bottomNavigationActivity) {
        return new UpdateZenvenorYaBottomSheetFragment(caseForUpdate, loyaltyAccount, bottomNavigationActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("caseForUpdate", caseForUpdate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value set by the constructor wins over the saved one; restoration only fills a null
        // case.
        if (savedInstanceState != null && caseForUpdate == null) {
            caseForUpdate = savedInstanceState.getString("caseForUpdate");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update_zenvenor_ya_bottom_sheet, container, false);
        findViews(v);
        // Must run after findViews, because toggleViews writes to the views that findViews looks
        // up.
        checkCase();
        setListeners();
        return v;

    }

    /**
     * Maps the case to the flow name given to the creation sheet; for example "Physical" gives
     * "FisicaADigital", and an unknown case falls back to the expired flow.
     */
    private String getUpdateFlow(String caseForUpdate) {
        String updateFlow;
        switch (caseForUpdate) {
            case "Expired":
                updateFlow = "ExpiradoADigital";
                break;
            case "Physical":
                updateFlow = "FisicaADigital";
                break;
            case "Digital":
                updateFlow = "DigitalADigital";
                break;
            default:
                updateFlow = "ExpiradoADigital";
        }

        return updateFlow;

    }

    private void setListeners() {

        // These buttons dismiss without setting updateData, so onDismiss does not notify the close
        // listener.
        btnDoitLater.setOnClickListener(view -> dismiss());

        btnStore.setOnClickListener(view -> dismiss());

        // This button and btnUpdateLoyalty open the same registration sheet.
        btnGenerateDigital.setOnClickListener(view -> showZenvenorYaRegister());
        btnPhysical.setOnClickListener(view -> {

            // When the card update sheet reports success, a success sheet opens. Its callback sets
            // updateData and dismisses this sheet, so onDismiss then notifies the close listener.
            var dialog = UpdateTarjetaBottomSheetDialogFragment.newInstance(new UpdateTarjetaBottomSheetDialogFragment.OnUpdateTarjetaListener() {
                @Override
                public void OnUpdateTarjeta() {
                    var succesDialog = ZenvenorYaSuccessBottomSheetFragment.newInstance(bottomNavigationActivity, "updateTicket", () -> {
                        updateData = true;
                        dismiss();
                    });
                    succesDialog.show(getChildFragmentManager(), "layout_succes_zenvenorYa");
                }
            });
            // Both values are handed over through setters after construction and before show.
            dialog.setCaseForUpdate(caseForUpdate);
            dialog.setZenvenorYaCards(zenvenorYaCards);
            dialog.show(getChildFragmentManager(), "layout_generate_sorianaya");

        });
        btnUpdateLoyalty.setOnClickListener(view -> showZenvenorYaRegister());
    }

    private void showZenvenorYaRegister() {
        // The creation sheet receives "Expired" only for the expired case and an empty string
        // otherwise, plus the flow name; for example "Digital" passes "" and "DigitalADigital".
        var dialog = CrearZenvenorYaBottomSheetDialogFragment.newInstance(bottomNavigationActivity,caseForUpdate.equals("Expired") ? "Expired" : "", loyaltyAccount, getUpdateFlow(caseForUpdate));
        // When the creation sheet closes, this sheet is dismissed and the close listener is called
        // directly. updateData stays false, so onDismiss does not call the listener a second time.
        dialog.setOnCloseListener(() -> {
            dismiss();
            if (onCloseListener != null) {
                onCloseListener.onCloseListen();
            }

        });
        dialog.show(getChildFragmentManager(), "layout_generate_sorianaya");
    }

    private void findViews(View v) {
        btnStore = v.findViewById(R.id.btnStore);
        btnUpdateLoyalty = v.findViewById(R.id.btnUpdateLoyalty);
        btnGenerateDigital = v.findViewById(R.id.btnGenerateDigital);
        btnDoitLater = v.findViewById(R.id.btnDoitLater);
        btnPhysical = v.findViewById(R.id.btnPhysical);
        txtContent = v.findViewById(R.id.txtContent);
        txtSubtitle = v.findViewById(R.id.txtSubtitle);
        imgExpired = v.findViewById(R.id.imgExpired);
        linearCardPics = v.findViewById(R.id.linearCardPics);
        linearLoyaltyButtons = v.findViewById(R.id.linearLoyaltyButtons);
        linearPhysicalButtons = v.findViewById(R.id.linearPhysicalButtons);
    }

    /**
     * Digital shows the card pictures with the loyalty buttons, Physical shows the pictures with
     * the physical buttons, and Expired shows the expired image with the physical buttons.
     */
    private void checkCase() {
        switch (caseForUpdate) {
            case "Digital":
                toggleViews(true, false, R.string.zenvenorYaLoyaltySubtitle, R.string.zenvenorYaLoyaltyContent);
                break;
            case "Physical":
                toggleViews(true, true, R.string.zenvenorYaPhysicalSubtitle, R.string.zenvenorYaPhysicalContent);
                break;
            case "Expired":
                toggleViews(false, true, R.string.zenvenorYaExpiredSubtitle, R.string.zenvenorYaExpiredContent);
                break;
            default:
                break;

        }
    }

    /**
     * isLinearImages switches between the picture row and the expired image, and isPhysicalbuttons
     * switches between the two button groups, so exactly one of each pair is visible. subtitle and
     * content are string resource ids.
     */
    private void toggleViews(boolean isLinearImages, boolean isPhysicalbuttons, int subtitle, int content) {

        linearCardPics.setVisibility(isLinearImages ? View.VISIBLE : View.GONE);
        imgExpired.setVisibility(isLinearImages ? View.GONE : View.VISIBLE);
        linearLoyaltyButtons.setVisibility(isPhysicalbuttons ? View.GONE : View.VISIBLE);
        linearPhysicalButtons.setVisibility(isPhysicalbuttons ? View.VISIBLE : View.GONE);

        txtSubtitle.setText(subtitle);
        txtContent.setText(content);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires only after a completed physical update. Plain dismissals leave updateData false,
        // and the creation-sheet path has already notified the listener itself.
        if (onCloseListener != null && updateData) {
            onCloseListener.onCloseListen();
        }
    }


}
