/*
 * Brings Hilt injection to a data-binding fragment. Attaching wraps the host context, creates the
 * fragment component on first use, and injects the concrete MoreGreenChallengeFragment once.
 * getContext and the layout inflater both expose the wrapper. The default ViewModel factory is
 * wrapped by Hilt's fragment factory.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

public abstract class Hilt_MoreGreenChallengeFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements GeneratedComponentManager {
    /**
     * Holds the first host and survives detach, which enables the re-attach check.
     */
    private ContextWrapper componentContext;

    /**
     * Set with the wrapper. While false, getContext is null when no host is attached.
     */
    private boolean disableGetContextFix;

    /**
     * Created by getComponentManager at most once. Volatile for the lock-free read.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Needed because onAttach(Context) and onAttach(Activity) both end in inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
    // A wrapper that already exists is kept, even if the host has changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

    public GeneratedComponentManager componentManager() {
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
    // A detached fragment yields null while the fix applies.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

    @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

    @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt ViewModels fall back to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    public void inject() {
        // Setting the flag before injecting makes a nested call harmless.
        if (!injected) {
            injected = true;
            ((MoreGreenChallengeFragment_GeneratedInjector)generatedComponent()).injectMoreGreenChallengeFragment(((MoreGreenChallengeFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, the super call runs onAttach(Activity) first, so these calls
        // repeat nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater passes the wrapper to every inflated view.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking ensures a single manager without locking on every call.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initialization, so it is non-null only if the fragment was attached
        // before.
        final ContextWrapper wrappedContext = componentContext;
        // Throws on a re-attach to a different activity. The same activity or a first attach
        // passes.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
