/*
 * Connects this fragment to its dependency-injection component and runs field injection once, on
 * attach. onAttach builds a wrapped context, then inject pulls the component from a lazily made
 * manager. getContext, the layout inflater and the default view-model factory all hand out objects
 * tied to that same component.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import sg.com.brilalor.spservices.fragment.webview.WebViewFragment;

public abstract class Hilt_OpenElectricityMarketWebviewFragment extends WebViewFragment
    implements GeneratedComponentManager {
  /**
   * Null until the first attach; once built it is kept, so later getContext calls return this same
   * wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so repeated attaches or both onAttach overloads inject only once.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The flag is still false before the first attach, so a fragment with no host returns null
    // here rather than building a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
    ContextWrapper wrappedContext = componentContext;
    // Fails when a kept wrapper belongs to another activity, so a fragment reused across
    // activities stops here instead of keeping the old context.
    Preconditions.checkState(
        wrappedContext == null
            ||  FragmentComponentManager.findActivity(wrappedContext) == activity,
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

  public void inject() {
    if (!injected) {
      // The cast below holds only when this object is an OpenElectricityMarketWebviewFragment; any
      // other subclass fails with a ClassCastException.
      injected = true;
      ((OpenElectricityMarketWebviewFragment_GeneratedInjector) generatedComponent())
          .injectOpenElectricityMarketWebviewFragment((OpenElectricityMarketWebviewFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the inflater's context, so views inflated for this
    // fragment can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models known to the component come from it, with the base
    // factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
