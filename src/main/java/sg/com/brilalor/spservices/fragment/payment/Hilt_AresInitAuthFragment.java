/*
 * Links AresInitAuthFragment to its Hilt fragment component. On attach, the host context is
 * wrapped once. The component, built lazily by a FragmentComponentManager, then fills the
 * subclass's injected fields a single time, so those fields hold values only after onAttach.
 * getContext and onGetLayoutInflater hand out the wrapper, so code and inflated views reach the
 * same component. The default view-model factory is wrapped by Hilt's.
 */
package sg.com.brilalor.spservices.fragment.payment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * Only AresInitAuthFragment may extend this. The cast in inject() throws ClassCastException for any
 * other subclass.
 */
public abstract class Hilt_AresInitAuthFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper from the earlier attach after the fragment
     * is detached.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile, so the double-checked creation in lazyComponentManager shows other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext(), not getContext(): the override below calls this method, so
            // going through it would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, and this returns null as a plain Fragment would,
        // unless the flag above is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the view models it knows about and falls back to the default
        // factory for the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the injector call, so a second attach does not inject again. The same
            // holds for the onAttach(Activity) call that the androidx Fragment makes from inside
            // onAttach(Context).
            injected = true;
            ((AresInitAuthFragment_GeneratedInjector) generatedComponent()).injectAresInitAuthFragment((AresInitAuthFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // The base attach goes first because initializeComponentContext reads super.getContext(),
        // which is null until then.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that wraps the inflater's own and leads
        // to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    public final FragmentComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity. Reattaching to
        // a different activity fails here instead of keeping a component tied to the old one.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
