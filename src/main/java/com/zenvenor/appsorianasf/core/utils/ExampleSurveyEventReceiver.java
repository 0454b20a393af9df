/*
 * Broadcast receiver for survey events that reports a dismissed or completed survey to the order
 * service. onReceive keeps the context and passes the intent to the parent receiver, which calls
 * onSurveyEvent. Dismissed and completed events send the matching status for the order number
 * stored locally under "numeroOrdenEncuesta", unless the "dontUpdate" flag is set.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualaroo.QualarooSurveyEventReceiver;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;

/**
 * Listens to Qualaroo survey events and reports the survey status of the order.
 */
public class ExampleSurveyEventReceiver extends QualarooSurveyEventReceiver {
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        super.onReceive(context, intent);
    }

    @Override
    public void onSurveyEvent(String surveyAlias, int eventType) {
        // A new service instance is created for every event.
        ApiOrderService orderService = new ApiOrderService();
        // 1: shown, 2: dismissed, 3: completed
        switch (eventType) {
            case 1:
                Log.d("SurveyEventReceiver", surveyAlias+" has been show");
                break;
            case 2:
                updateStatus(orderService, Constants.QualarooStatusOmitida);
                break;
            case 3:
                updateStatus(orderService, Constants.QualarooStatusContestada);
                break;
            default:
                Log.d("SurveyEventReceiver", surveyAlias+" ERROR");
                break;
        }
    }

    private void updateStatus(ApiOrderService orderService, String status){
        // One-shot skip: when the flag is set, this event sends nothing and the flag is cleared,
        // so the next dismissal or completion is reported.
        if(Local.getBool("dontUpdate")){
            Local.save("dontUpdate", false);
            return;
        }
        Local.save("dontUpdate", false);

        // Both callbacks only log, so neither the result nor a failure changes local state, and a
        // failed update is not retried.
        orderService.updateOrderQualaroo(Local.get("numeroOrdenEncuesta"), status, new OnGetResponseListener<OrderDetailResponse>() {
            @Override
            public void onSuccess(OrderDetailResponse data) {
                Log.d("SurveyEventReceiver", " ERROR");
            }

            @Override
            public void onError(String message) {
                Log.d("SurveyEventReceiver", " ERROR");
            }
        });
    }

}
