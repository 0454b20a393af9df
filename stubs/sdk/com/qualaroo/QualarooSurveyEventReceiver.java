// Stand-in for the Qualaroo Android SDK (not served here): turns a survey event broadcast into a
// call of onSurveyEvent with the survey's alias and the event type.
package com.qualaroo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class QualarooSurveyEventReceiver extends BroadcastReceiver {
    private static final String EXTRA_SURVEY_ALIAS = "com.qualaroo.survey_alias";
    private static final String EXTRA_EVENT_TYPE = "com.qualaroo.event_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_EVENT_TYPE)) {
            return;
        }
        onSurveyEvent(intent.getStringExtra(EXTRA_SURVEY_ALIAS), intent.getIntExtra(EXTRA_EVENT_TYPE, 0));
    }

    public abstract void onSurveyEvent(String surveyAlias, int eventType);
}
