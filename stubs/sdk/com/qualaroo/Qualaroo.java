// Stand-in for the Qualaroo Android SDK (not served here): a survey service, not rebuilt. It keeps
// the configuration it is started with; asked for a survey it tells the app's survey receivers
// that the survey was shown (the answers would come from the survey's own screen, which it lacks).
package com.qualaroo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Qualaroo {
    private static volatile Qualaroo instance;

    /** The broadcast action of survey events, delivered to the app's QualarooSurveyEventReceiver. */
    public static final String ACTION_SURVEY_EVENT = "com.qualaroo.event.ACTION_SURVEY_EVENT";
    public static final int EVENT_SHOWN = 1;

    private final Context context;
    private final String apiKey;
    private final boolean debugMode;

    private Qualaroo(Context context, String apiKey, boolean debugMode) {
        this.context = context;
        this.apiKey = apiKey;
        this.debugMode = debugMode;
    }

    public static Builder initializeWith(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** Null until init() has run with an API key. */
    public static Qualaroo getInstance() {
        return instance;
    }

    /** Shows the survey with this alias: its receivers hear that it was shown. */
    public void showSurvey(String alias) {
        Intent event = new Intent(ACTION_SURVEY_EVENT)
                .setPackage(context.getPackageName())
                .putExtra("com.qualaroo.survey_alias", alias)
                .putExtra("com.qualaroo.event_type", EVENT_SHOWN);
        context.sendBroadcast(event);
    }

    public static class Builder {
        private final Context context;
        private String apiKey;
        private boolean debugMode;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /** Without an API key the SDK stays uninitialized, as with a key that the service rejects. */
        public void init() {
            if (apiKey == null || apiKey.trim().isEmpty()) {
                Log.w("Qualaroo", "No API key: surveys stay off");
                return;
            }
            instance = new Qualaroo(context, apiKey, debugMode);
        }
    }
}
