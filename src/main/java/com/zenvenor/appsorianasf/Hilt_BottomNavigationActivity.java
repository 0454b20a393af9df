/*
 * Base of the bottom-navigation activity that gets its fields injected by Hilt's activity
 * component. The constructor registers a context-available listener that calls inject, and the
 * flag keeps injection to one pass. The component manager is created lazily under a lock the first
 * time it is needed. onCreate takes the saved-state holder from that manager, onDestroy clears it,
 * and the view-model factory is wrapped by Hilt's so fragments' view models come from the
 * component.
 */
package com.zenvenor.appsorianasf;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.zenvenor.appsorianasf.core.presentation.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base class for {@link BottomNavigationActivity}, as Hilt's processor would write it: the
 * activity component (ActivityC) injects the activity once its context is available, and view
 * models of its fragments come from Hilt's factory.
 */
public abstract class Hilt_BottomNavigationActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile, so the double-checked lock in componentManager never hands out a manager that
     * another thread has only half built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_BottomNavigationActivity() {
        super();
        // The listener fires during the activity's onCreate, before the subclass code that follows
        // its super call, so injected fields are already set when that code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the activity's default creation extras, from which Hilt can
        // supply the saved state of view models.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is still null if onCreate never reached the line that sets it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag keeps injection to one pass even if the listener fires again.
        if (!injected) {
            injected = true;
            ((BottomNavigationActivity_GeneratedInjector) generatedComponent())
                    .injectBottomNavigationActivity(UnsafeCasts.<BottomNavigationActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles the view models the component knows and falls back to the super
        // factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
