/*
 * Connects AnomalyAlertFragment, a form fragment, to its Hilt fragment component. On attach it
 * wraps the host context, builds one FragmentComponentManager on first use, and injects the
 * concrete subclass once through AnomalyAlertFragment_GeneratedInjector. getContext and the layout
 * inflater both hand out that wrapper, so lookups and inflated views resolve against the fragment
 * component. The default ViewModel factory is also routed through Hilt.
 */
package sg.com.brilalor.spservices.fragment.tengah;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.fragment.BaseFormFragmentV2;

public abstract class Hilt_AnomalyAlertFragment<VB extends ViewBinding> extends BaseFormFragmentV2<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Does work only on the first call. The wrapper and the fix flag are both taken from that call
   * and kept for the life of the instance, because componentContext is never cleared.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Returns null while there is no host, unless the flag read at first attach disables that check.
   * In that case the wrapper cached at first attach is returned, even after detach.
   */
  @Override
  public Context getContext() {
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

  /**
   * Wraps the superclass factory, so ViewModels can come from the component's factory while the
   * plain default stays as the fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag makes this run once, so overlapping onAttach overloads or a re-attach never
   * inject twice. Both casts require the component to implement the injector and this object to be
   * an AnomalyAlertFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AnomalyAlertFragment_GeneratedInjector) generatedComponent()).injectAnomalyAlertFragment((AnomalyAlertFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Clones the superclass inflater around a component wrapper, so views inflated by this fragment
   * see the component context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /**
   * Uses double-checked locking. The volatile field lets the unlocked read see a fully built
   * manager, and the lock keeps createComponentManager to one call.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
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
   * The check fails if a wrapper from an earlier attach belongs to a different activity, which
   * binds each instance to its first host.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Both form callbacks are redeclared abstract, so the concrete subclass must implement them.
   */
  @Override
  public abstract void onFieldValidated(int field, boolean valid);

  @Override
  public abstract void onFormValidated(boolean valid);
}
