/*
 * Binds the Wi-Fi configuration form fragment, generic over its view binding, to a
 * dependency-injection component. The host context is wrapped at attach, a
 * FragmentComponentManager is built lazily under a lock, and inject hands this instance as
 * TengahWifiConfigFragment to the injector method one time. getContext, the layout inflater and
 * the default ViewModel factory use the wrapper or the component. The form validation callbacks
 * remain abstract for the concrete fragment.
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

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.fragment.BaseFormFragmentV2;
import sg.com.brilalor.spservices.viewmodel.BaseViewModel;

public abstract class Hilt_TengahWifiConfigFragment<VB extends ViewBinding> extends BaseFormFragmentV2<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so a thread that sees it non-null without locking also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Turned true before the injector call and never reset, so each instance is injected at most
   * once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null while detached, matching a plain fragment, except when the fix is disabled and the
    // wrapper is returned instead.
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
    // ViewModels the component can create come from it; others fall through to the superclass
    // factory passed here.
    return  DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component generated for this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return retrieveComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager that manages this.
   */
  public GeneratedComponentManager componentManager() {
    return retrieveComponentManager();
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Shared by generatedComponent and componentManager, so both see one manager; this path calls
   * createComponentManager at most once.
   */
  public final FragmentComponentManager retrieveComponentManager() {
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
   * Injects this fragment once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TengahWifiConfigFragment_GeneratedInjector) generatedComponent()).injectTengahWifiConfigFragment(
          (TengahWifiConfigFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException when a kept wrapper belongs to a different activity than the
    // one now attaching.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Same one-time setup as the Activity overload, without its activity check.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater with a context wrapped for this fragment.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public abstract void onFieldValidated(int fieldId, boolean isValid);

  @Override
  public abstract void onFormValidated(boolean isValid);
}
