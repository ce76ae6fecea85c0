package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_ShareAddMemberSelectPremiseFragment<DB extends ViewDataBinding> extends
        BaseDataBindingFragment<DB> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Read without a lock in componentManager, so it is volatile to make the created manager
     * visible to every thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Captured once alongside the wrapper and left unchanged after that.
     */
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls return without doing anything.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A repeat attach must come from the activity that the existing wrapper belongs to, or
        // IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Initialising the context before inject keeps getContext and the component in step.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater, so views created here see this fragment's component instead of only
        // the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the generated component manager.
     */
    public final FragmentComponentManager componentManager() {
        // Lazy and thread-safe: at most one manager is ever stored for this fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the generated component manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ShareAddMemberSelectPremiseFragment_GeneratedInjector) generatedComponent()).injectShareAddMemberSelectPremiseFragment(
                    ((ShareAddMemberSelectPremiseFragment) this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models come first, and the parent factory covers all others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
}
