/*
 * Adds Hilt injection to a view-binding fragment. On attach it wraps the host context and injects
 * the concrete GreenUpHowItWorksFragment once, using a per-fragment component that is built
 * lazily. getContext returns that wrapper, and the layout inflater is cloned into it. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

public abstract class Hilt_GreenUpHowItWorksFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Built on the first attach and never cleared, so a later attach is checked against the first
     * host.
     */
    private ContextWrapper componentContext;

    /**
     * Read only when the wrapper is first built. While it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag stops the injector running a second time.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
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
    // When the fix is on (flag false), a detached fragment gets null instead of the wrapper kept
    // from an earlier attach.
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
    // Hilt creates its own ViewModels and passes every other request to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    public void inject() {
        if (!injected) {
            injected = true;
            ((GreenUpHowItWorksFragment_GeneratedInjector)generatedComponent()).injectGreenUpHowItWorksFragment(((GreenUpHowItWorksFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // If there is a host activity, the AndroidX super call dispatches to onAttach(Activity)
        // below, which already wraps and injects. The next two calls then find their guards set.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here receive the component wrapper as their context, so injected views
        // can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking takes the lock only while no manager exists. The inner check
        // stops two threads from each creating one.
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
        final ContextWrapper wrappedContext = componentContext;
        // The wrapper is read before initializeComponentContext runs. It is null on the first
        // attach, so the check passes. A later attach to a different activity throws.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
