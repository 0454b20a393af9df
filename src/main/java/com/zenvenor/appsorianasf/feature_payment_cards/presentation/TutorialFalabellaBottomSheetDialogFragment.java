/*
 * Shows a bottom sheet with a three-step carousel tutorial. Each settled scroll updates the
 * caption, the step number and the side lines. On the last step it may show a "completed"
 * checkbox, chosen by the screen the sheet was opened from. Toggling the checkbox writes that
 * screen's infographic flag into a freshly loaded Customer and sends the three flags through
 * updateCustomerFalabella. A loading dialog stays up until the reply comes back, then the sheet
 * closes. Every dismissal of the sheet calls the close listener when one is set.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.presentation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class TutorialFalabellaBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Picks which of the customer's three infographic flags the checkbox shows against and writes
     * to.
     */
    public enum From {
        PAYMENT_METHODS,
        CHECKOUT_NEW_CARD,
        CHECKOUT_CVV
    }

    /**
     * onDismiss calls this on every dismissal, including the one after the checkbox's save reply.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    private OnCloseDialogListener onCloseDialogListener;

    private ImageCarousel imgCarouselTutorialFalabella;
    private TextView tvPasosTutorial;
    private TextView tvNumberStep;
    private View leftLines;
    private View rightLines;
    private View contentTutorial;
    private CheckBox cbTutorialCompletado;
    private TextView txtTutorialCompletado;

    private View viewClose;

    private ArrayList<CarouselItem> listTutorialFalabella;
    /**
     * This is the last settled carousel position. onScrolled compares it with the new position to
     * choose the slide direction.
     */
    private int currentPos;

    private From proviene;

    private ApiCustomersService apiCustomersService;

    /**
     * proviene and the close listener are kept only in fields, not in an arguments Bundle.
     * Instances are built through newInstance, or by the system when it re-creates the sheet.
     */
    public TutorialFalabellaBottomSheetDialogFragment() {
    }

    /**
     * Each private constructor sets only one of proviene and the close listener. A sheet made from
     * a From value can still get a listener through setOnCloseDialogListener.
     */
    private TutorialFalabellaBottomSheetDialogFragment(From proviene) {
        this.proviene = proviene;
    }

    private TutorialFalabellaBottomSheetDialogFragment(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    /**
     * It must be set before the sheet is dismissed, or that dismissal calls nothing.
     */
    public void setOnCloseDialogListener(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    /**
     * This overload and the no-argument one leave proviene null: the checkbox and scroll handlers
     * then change no screen's flag and leave the checkbox as it is.
     */
    public static TutorialFalabellaBottomSheetDialogFragment newInstance(OnCloseDialogListener onCloseDialogListener) {
        return new TutorialFalabellaBottomSheetDialogFragment(onCloseDialogListener);
    }

    /**
     * This overload sets no close listener.
     */
    public static TutorialFalabellaBottomSheetDialogFragment newInstance(From proviene) {
        return new TutorialFalabellaBottomSheetDialogFragment(proviene);
    }

    public static TutorialFalabellaBottomSheetDialogFragment newInstance() {
        return new TutorialFalabellaBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // A new service is made each time the view is created.
        apiCustomersService = new ApiCustomersService();

        View view = inflater.inflate(R.layout.dialog_layout_tutorial_falabella, container, false);

        // findViews must run first, because the carousel setup and the click handlers use the
        // fields it fills.
        findViews(view);
        addTutorialFalabellaSteps();
        setupOnClickListeners();

        return view;
    }

    private void findViews(View viewRoot) {
        imgCarouselTutorialFalabella = viewRoot.findViewById(R.id.imgCarouselTutorialFalabella);
        tvPasosTutorial = viewRoot.findViewById(R.id.tvPasosTutorial);
        tvNumberStep = viewRoot.findViewById(R.id.tvNumberStep);
        leftLines = viewRoot.findViewById(R.id.leftLines);
        rightLines = viewRoot.findViewById(R.id.rightLines);
        contentTutorial = viewRoot.findViewById(R.id.contentTutorial);
        cbTutorialCompletado = viewRoot.findViewById(R.id.cbTutorialCompletado);
        txtTutorialCompletado = viewRoot.findViewById(R.id.txtTutorialCompletado);
        viewClose = viewRoot.findViewById(R.id.viewClose);

        // btnClose and viewClose both simply dismiss the sheet.
        viewRoot.findViewById(R.id.btnClose).setOnClickListener((v) -> dismiss());
    }

    private void setupOnClickListeners() {
        viewClose.setOnClickListener(v -> dismiss());
        cbTutorialCompletado.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The loading dialog is created for each toggle and dismissed in the update callback,
            // whatever the result.
            Dialog dialog = new Dialog(getContext());
            Popups.loading(dialog, "");
            Customer customerLoaded = Customer.load();

            // When proviene is null, no flag is changed, but the update is still sent with the
            // loaded values.
            if (proviene != null) switch (proviene) {
                case PAYMENT_METHODS:
                    customerLoaded.setShowInfographicPaymentMethods(isChecked);
                    break;
                case CHECKOUT_NEW_CARD:
                    customerLoaded.setShowInfographicCheckoutAddCard(isChecked);
                    break;
                case CHECKOUT_CVV:
                    customerLoaded.setShowInfographicCheckoutCvv(isChecked);
                    break;
            }

            // The request object carries only the three infographic flags. Every other field keeps
            // whatever new Customer() sets.
            Customer cr = new Customer();
            cr.setShowInfographicPaymentMethods(customerLoaded.getShowInfographicPaymentMethods());
            cr.setShowInfographicCheckoutAddCard(customerLoaded.getShowInfographicCheckoutAddCard());
            cr.setShowInfographicCheckoutCvv(customerLoaded.getShowInfographicCheckoutCvv());
            apiCustomersService.updateCustomerFalabella(cr, (success, model) -> {
                dialog.dismiss();
                // On failure, model is shown as the toast text. Any exception from showing the
                // toast is ignored, so the sheet still dismisses.
                if (!success) {
                    try {
                        Toast.makeText(getContext(), model, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }

                // The sheet closes after every reply, success or failure.
                dismiss();
            });
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener may be null, since two of the factories never set it.
        if (onCloseDialogListener != null) {
            onCloseDialogListener.onCloseDialogListener();
        }
        super.onDismiss(dialog);
    }

    private void addTutorialFalabellaSteps() {
        // The customer is loaded once, here. The scroll handler reads this snapshot, so a flag
        // saved through the checkbox is not seen by it while this sheet is open.
        Customer customerLoaded = Customer.load();
        listTutorialFalabella = new ArrayList<>();
        listTutorialFalabella.add(new CarouselItem(R.drawable.step_1_tutorial_falabella, "Entra a tu app\nFalabella"));
        listTutorialFalabella.add(new CarouselItem(R.drawable.step_2_tutorial_falabella, "Accede con tu clave de\ninternet de 6 d\u00edgitos"));
        listTutorialFalabella.add(new CarouselItem(R.drawable.step_3_tutorial_falabella, "Usa tu c\u00f3digo de\nseguridad para\ncomprar en la app"));
        imgCarouselTutorialFalabella.addData(listTutorialFalabella);
        imgCarouselTutorialFalabella.setOnScrollListener(new CarouselOnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i, int position, @Nullable CarouselItem carouselItem) {
                // currentPos is updated before the null check, so onScrolled has the latest
                // position even when no item is reported.
                currentPos = position;

                if (carouselItem == null) return;

                tvPasosTutorial.setText(carouselItem.getCaption());
                // Positions start at 0, but the label starts at 1. Position 2 shows "3".
                tvNumberStep.setText(String.valueOf(position + 1));
                // With three items, position 0 hides the left lines and position 2 (size - 1)
                // hides the right lines. Position 1 shows both.
                if (position == 0) {
                    leftLines.setVisibility(View.GONE);
                } else if (position == listTutorialFalabella.size() - 1) {
                    rightLines.setVisibility(View.GONE);
                } else {
                    leftLines.setVisibility(View.VISIBLE);
                    rightLines.setVisibility(View.VISIBLE);
                }

                if (proviene != null) switch (proviene) {
                    case PAYMENT_METHODS:
                        // With three steps, currentPos == 2 is the last one. The checkbox and its
                        // text appear only there, and only while this screen's flag is false. For
                        // example, position 2 with the flag false gives VISIBLE.
                        cbTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicPaymentMethods() ? View.VISIBLE : View.GONE);
                        txtTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicPaymentMethods() ? View.VISIBLE : View.GONE);
                        break;
                    case CHECKOUT_NEW_CARD:
                        // Guests never see the checkbox on either checkout screen, whatever the
                        // step.
                        if (customerLoaded.isGuest()) {
                            cbTutorialCompletado.setVisibility(View.GONE);
                            txtTutorialCompletado.setVisibility(View.GONE);
                        } else {
                            cbTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicCheckoutAddCard() ? View.VISIBLE : View.GONE);
                            txtTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicCheckoutAddCard() ? View.VISIBLE : View.GONE);
                        }
                        break;
                    case CHECKOUT_CVV:
                        if (customerLoaded.isGuest()) {
                            cbTutorialCompletado.setVisibility(View.GONE);
                            txtTutorialCompletado.setVisibility(View.GONE);
                        } else {
                            cbTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicCheckoutCvv() ? View.VISIBLE : View.GONE);
                            txtTutorialCompletado.setVisibility(currentPos == 2 && !customerLoaded.getShowInfographicCheckoutCvv() ? View.VISIBLE : View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1, int position, @Nullable CarouselItem carouselItem) {
                // The new position is compared with the last settled one. Going from 0 to 1 plays
                // slide_in_right, and any other case plays slide_out_left.
                slideInRight(currentPos < position);
            }
        });
    }

    private void slideInRight(boolean isRight) {
        // Passing false lets each added animation keep its own interpolator, not share one set on
        // the group.
        AnimationSet animS = new AnimationSet(false);
        Animation animationRight = AnimationUtils.loadAnimation(getContext(), isRight ? R.anim.slide_in_right : R.anim.slide_out_left);
        animS.addAnimation(animationRight);
        contentTutorial.startAnimation(animS);
    }
}
