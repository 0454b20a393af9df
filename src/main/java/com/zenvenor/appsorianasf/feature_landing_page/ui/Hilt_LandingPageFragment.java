/*
 * Wires LandingPageFragment into Hilt in a fixed order: onAttach first lets the base class attach,
 * then builds a component-aware wrapper around the host context, then injects. getContext and
 * onGetLayoutInflater both hand out that wrapper, so views inflated here can reach the fragment
 * component, and the component manager is created lazily on first use.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.zenvenor.appsorianasf.core.presentation.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base class for {@link LandingPageFragment}, as Hilt's processor would write it: the
 * fragment component (FragmentC) injects the fragment when it attaches, and its view models come
 * from Hilt's factory.
 */
public abstract class Hilt_LandingPageFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * volatile together with componentManagerLock gives double-checked locking, so only one
     * manager is created even if two threads ask at once.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * onAttach can run again when the fragment is re-attached; this flag keeps the members from
     * being injected a second time.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built only on the first attach and reused afterwards; the context-fix
        // flag is read from the same host context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null and this returns null, as a plain fragment
        // would, unless the fix is disabled, in which case the wrapper from the earlier attach is
        // still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((LandingPageFragment_GeneratedInjector) generatedComponent())
                    .injectLandingPageFragment(UnsafeCasts.<LandingPageFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves @HiltViewModel classes such as LandingPageViewModel and hands any
        // other view model class to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
