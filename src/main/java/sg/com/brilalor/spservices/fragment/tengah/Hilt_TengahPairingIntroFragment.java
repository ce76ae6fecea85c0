/*
 * Routes a plain base fragment's context, layout inflater and default ViewModel factory through a
 * dependency component, and injects its members on attach. Either onAttach overload wraps the host
 * context first, then inject() takes the component from a FragmentComponentManager built on first
 * demand and casts it to the TengahPairingIntroFragment injector. The wrapper, manager and
 * injected flag are each set once per instance and reused.
 */
package sg.com.brilalor.spservices.fragment.tengah;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import sg.com.brilalor.spservices.fragment.BaseFragment;

public abstract class Hilt_TengahPairingIntroFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /** The fragment's context, wrapped for the Hilt component. */
    private ContextWrapper componentContext;

    /** The component manager for this fragment. */
    private volatile FragmentComponentManager componentManager;

    /* Whether getContext() still returns the wrapped context when super.getContext() is null. */
    private boolean disableGetContextFix;

    /** A lock used to guard the componentManager. */
    private final Object componentManagerLock = new Object();

    /** Whether this fragment has been internally injected. */
    private boolean injected = false;

    /**
     * Creates the wrapper and reads the flag only while componentContext is null, so the first
     * host context is kept from then on.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If detached, the result is null with the flag false and the stored wrapper with the flag
        // true.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * injected is set first, so repeated attaches skip injection; the cast needs this instance to
     * be a TengahPairingIntroFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((TengahPairingIntroFragment_GeneratedInjector) generatedComponent())
                    .injectTengahPairingIntroFragment ((TengahPairingIntroFragment) this);
        }
    }

    /**
     * Only the first call takes the lock and creates the manager; later calls read the volatile
     * field and return that instance.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run before the host context is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        // A wrapper already bound to a different activity makes Preconditions.checkState throw
        // with the message below.
        super.onAttach(activity);

        // If a component context is already set, the activity it wraps must be this one.
        Preconditions.checkState(
                componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a copy of the inflater whose context is a wrapper bound to this fragment,
        // leaving the original inflater unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
