/*
 * Base for EmaProvidePayNowFragment that hooks Hilt injection into the fragment lifecycle. On
 * attach it wraps the host context in a component-aware ContextWrapper. It then lazily builds a
 * FragmentComponentManager under a lock and has that component inject the concrete fragment once
 * per instance. getContext and the layout inflater both hand out the wrapped context, and the
 * default ViewModel factory is routed through Hilt.
 */
package sg.com.brilalor.spservices.fragment.ema;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import sg.com.brilalor.spservices.fragment.BaseEnterMobileFragment;
import sg.com.brilalor.spservices.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EmaProvidePayNowFragment extends BaseEnterMobileFragment implements GeneratedComponentManager {
  /**
   * When false, getContext reports null for a fragment with no host context instead of returning
   * the cached wrapper.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Keeps inject from running again when onAttach is called more than once.
   */
  private boolean injected;

  private final Object componentManagerLock = new Object();

  /**
   * Marked volatile so the double-checked creation in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  @Override
  public Context getContext() {
    // With no host context, null is returned unless the host flag disabled this check during an
    // earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  private void initializeComponentContext() {
    // The wrapper is built only once. Later attaches reuse it, which is why onAttach(Activity)
    // checks that it still belongs to the same activity.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment attached to a new activity would keep a wrapper tied to the old one, so
    // this throws IllegalStateException instead.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models created from the fragment's default provider are
    // built through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before injecting, so a re-entrant call does nothing. The cast relies on the
   * component implementing the injector interface.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      EmaProvidePayNowFragment_GeneratedInjector _injector =
          ((EmaProvidePayNowFragment_GeneratedInjector) generatedComponent());
      _injector.injectEmaProvidePayNowFragment((EmaProvidePayNowFragment) this);
    }
  }

  @Override
  public BaseViewModel getViewModel() {
    return super.getViewModel();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }
}
