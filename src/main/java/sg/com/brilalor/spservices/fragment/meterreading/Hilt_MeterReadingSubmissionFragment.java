/*
 * Adds Hilt injection to MeterReadingSubmissionFragment over BaseMeterSubmissionFragment, leaving
 * the view-binding type VB to the subclass. Attaching wraps the host context once and then injects
 * through a fragment component manager built lazily under a lock; getContext and the layout
 * inflater reuse such wrappers, and view models are made through Hilt's fragment factory. Both
 * validation callbacks remain abstract.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MeterReadingSubmissionFragment<VB extends ViewBinding> extends BaseMeterSubmissionFragment<VB> implements GeneratedComponentManager<Object> {
  /**
   * Built once from the first host context and never reset here.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so the fragment is injected once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getOrCreateComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns null before the first attach since the flag is false until then; after detach with the
   * fix disabled, the first wrapper is returned.
   */
  @Override
  public Context getContext() {
    // Once detached, report no context unless the get-context fix is disabled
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
    // Combines Hilt's view-model support with the inherited factory for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MeterReadingSubmissionFragment_GeneratedInjector) generatedComponent()).injectMeterReadingSubmissionFragment((MeterReadingSubmissionFragment) this);
    }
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking; the field is volatile so a manager set under the lock is fully visible
   * to the unlocked read.
   */
  public final FragmentComponentManager getOrCreateComponentManager() {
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
    // The parent attach has to finish first, because the wrapper is made from super.getContext().
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Reattaching to another activity throws IllegalStateException because the wrapper from the
    // first attach is kept.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Left abstract for the concrete subclass; the parent type declares them.
   */
  @Override
  public abstract void onFieldValidated(int fieldId, boolean isValid);

  @Override
  public abstract void onFormValidated(boolean isValid);
}
