package com.zenvenor.appsorianasf.feature_register.presentation;

import android.widget.TextView;

/**
 * One password rule from the configuration: the pattern a password must match and the text that
 * describes it. The row that shows the rule on screen is kept with it, outside Gson.
 */
public class CustomRegex {
    private String regex;
    private String message;
    private transient TextView view;

    public String getMessage() {
        return message;
    }

    public TextView getView() {
        return view;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public boolean matches(String password) {
        return password != null && regex != null && password.matches(regex);
    }
}
