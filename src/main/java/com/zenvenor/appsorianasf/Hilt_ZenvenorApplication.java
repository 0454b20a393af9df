/*
 * Base of the application that builds the app-wide Hilt component and injects the application with
 * it. The component manager gets a supplier that builds the singleton component with the
 * application as its context. It calls that supplier when generatedComponent is first asked for
 * and keeps the result. onCreate injects once, through the flag, before the platform's onCreate
 * runs.
 */
package com.zenvenor.appsorianasf;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base class for {@link ZenvenorApplication}, as Hilt's processor would write it: it builds
 * the singleton component declared in {@link ZenvenorApplication_HiltComponents} (Dagger generates
 * DaggerZenvenorApplication_HiltComponents_SingletonC from it) and injects the application before
 * its onCreate runs.
 */
public abstract class Hilt_ZenvenorApplication extends Application implements GeneratedComponentManagerHolder {

    private boolean injected = false;

    /**
     * The supplier runs only when the component is first requested, not while the application is
     * being constructed.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerZenvenorApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_ZenvenorApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the subclass's fields are set by the time its own
        // onCreate code continues after its super call.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag makes a second call to hiltInternalInject do nothing, so fields are injected
        // only once.
        if (!injected) {
            injected = true;
            ((ZenvenorApplication_GeneratedInjector) generatedComponent())
                    .injectZenvenorApplication(UnsafeCasts.<ZenvenorApplication>unsafeCast(this));
        }
    }
}
