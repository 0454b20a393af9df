/*
 * Static helpers that apply or remove basket coupons and Marketec customer coupons, reporting each
 * outcome through OnGetResponseListener callbacks. The apply methods first reload the basket with
 * Basket.load() and stop without a request in three cases: the code is already in the basket's
 * coupon list, the code is empty, or the coupon is not Marketec and the product total is 0. Basket
 * coupons go through ApiBasketsService and return a Basket. Marketec coupons go through a new
 * ApiCustomersService and return a CouponsResponse.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.content.Context;
import android.widget.Toast;

import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_marketech.presentation.MarketechCouponsAdapter;

public class CouponExtension {

    /**
     * CustomerCouponsAdapter reports taps through onSelected: isDeshabilitar is false for apply,
     * and true for deactivate or delete.
     */
    public interface OnSelectedCouponListener {
        void onSelected(int position, boolean isDeshabilitar);
        void onSelectedMarketech(int position, boolean isDeshabilitar, boolean isMarkeCoupon, MarketechCouponsAdapter.OnApplyListener onApplyListener);
    }

    /**
     * Every local rejection goes to onUpdateCouponListener, even when isMarketecCoupon is true.
     * onUpdateMarketecCouponListener hears only the server result of the Marketec request.
     */
    public static void applyCoupon(boolean isMarketecCoupon, Context context, String code, ApiBasketsService apiBasketsService, OnGetResponseListener<Basket> onUpdateCouponListener, OnGetResponseListener<CouponsResponse> onUpdateMarketecCouponListener) {
        Basket basket = Basket.load();
        ApiCustomersService apiCustomersService = new ApiCustomersService();

        // Runs before the empty check and before vibrating. A null code matches nothing here,
        // since equals(null) is false, and is caught by the next check.
        for (Coupon coupon : basket.getCouponItems()) {
            if (coupon.getCode().equals(code)) {
                onUpdateCouponListener.onError("Cupón duplicado");
                return;
            }
        }

        Utils.vibrateView(context);
        if (code == null || code.isEmpty()) {
            onUpdateCouponListener.onError("");
            return;
        }

        // Example: a basket coupon against a basket whose productTotal is 0 shows a toast and
        // fails with an empty message. A Marketec coupon skips this check.
        if (!isMarketecCoupon && basket.getProductTotal() == 0) {
            Toast.makeText(context, "No se pudo aplicar el cupón", Toast.LENGTH_LONG).show();
            onUpdateCouponListener.onError("");
            return;
        }
        if (isMarketecCoupon) {
            // The code is wrapped in a Coupon only to be read back. On either outcome the listener
            // is told first, then the server message is shown as a long toast.
            apiCustomersService.habilitarCoupon(new Coupon(code).getCode(), new OnGetResponseListener<CouponsResponse>() {
                @Override
                public void onSuccess(CouponsResponse body) {
                    onUpdateMarketecCouponListener.onSuccess(body);
                    Toast.makeText(context, body.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(String error) {
                    onUpdateMarketecCouponListener.onError(error);
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }
            });
        } else
            apiBasketsService.validateCoupon(new Coupon(code), new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket body) {
                    onUpdateCouponListener.onSuccess(body);
                }

                @Override
                public void onError(String error) {
                    onUpdateCouponListener.onError(error);
                }
            });
    }

    /**
     * Runs the same local checks as applyCoupon, but every result, local or from the server, goes
     * to the single onUpdateCouponListener. No toast is shown for server results, and a request is
     * sent only when isMarketecCoupon is true.
     */
    public static void applyCouponMarketec(MarketechCouponsAdapter.OnApplyListener onApplyListener, boolean isMarketecCoupon, Context context, String code, ApiBasketsService apiBasketsService, OnGetResponseListener<CouponsResponse> onUpdateCouponListener) {
        Basket basket = Basket.load();
        ApiCustomersService apiCustomersService = new ApiCustomersService();

        for (Coupon coupon : basket.getCouponItems()) {
            if (coupon.getCode().equals(code)) {
                onUpdateCouponListener.onError("Cupón duplicado");
                return;
            }
        }

        Utils.vibrateView(context);
        if (code == null || code.isEmpty()) {
            onUpdateCouponListener.onError("");
            return;
        }

        if (!isMarketecCoupon && basket.getProductTotal() == 0) {
            Toast.makeText(context, "No se pudo aplicar el cupón", Toast.LENGTH_LONG).show();
            onUpdateCouponListener.onError("");
            return;
        }
        if (isMarketecCoupon) {
            apiCustomersService.habilitarCoupon(new Coupon(code).getCode(), new OnGetResponseListener<CouponsResponse>() {
                @Override
                public void onSuccess(CouponsResponse body) {
                    onUpdateCouponListener.onSuccess(body);
                }

                @Override
                public void onError(String error) {
                    // On a server error the error is forwarded to onUpdateCouponListener, like
                    // the local checks above; the caller shows it.
                    onUpdateCouponListener.onError(error);
                }
            });
        }
    }

    /**
     * Passes the result of ApiBasketsService.deleteCoupon straight to the caller's listener.
     */
    public static void deleteCoupon(Coupon coupon, ApiBasketsService apiBasketsService, OnGetResponseListener<Basket> onUpdateCouponListener) {
        apiBasketsService.deleteCoupon(coupon, new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket body) {
                        onUpdateCouponListener.onSuccess(body);
                    }

                    @Override
                    public void onError(String error) {
                        onUpdateCouponListener.onError(error);
                    }
                }
        );
    }

    /**
     * Disables the Marketec coupon by its code. On error the message is toasted before it is
     * forwarded; on success the response is forwarded with no toast.
     */
    public static void deleteCouponMarketec(Context context, MarketechCouponsAdapter.OnApplyListener onApplyListener, Coupon coupon, ApiBasketsService apiBasketsService, OnGetResponseListener<CouponsResponse> onUpdateCouponListener) {
        ApiCustomersService apiCustomersService = new ApiCustomersService();
        apiCustomersService.deshabilitarCoupon(coupon.getCode(), new OnGetResponseListener<CouponsResponse>() {
                    @Override
                    public void onSuccess(CouponsResponse body) {
                        onUpdateCouponListener.onSuccess(body);
                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        onUpdateCouponListener.onError(error);
                    }
                }
        );
    }
}
