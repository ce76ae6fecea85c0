/*
 * Adds Hilt injection to MeterReadingSelectOptionFragment on top of BaseFragment. The first attach
 * wraps the host context and injects the fragment through a component manager that is created on
 * first use behind a lock; an injected flag keeps injection to once. getContext and the layout
 * inflater return context wrappers that carry this fragment, and the default view-model factory is
 * handed to Hilt together with the inherited one.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.viewmodel.CreationExtras;

import sg.com.brilalor.spservices.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MeterReadingSelectOptionFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is built, so getContext returns null before the first attach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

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

  /**
   * Same manager as getOrCreateComponentManager, exposed as the GeneratedComponentManager
   * interface.
   */
  public GeneratedComponentManager<Object> componentManager() {
    return getOrCreateComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Public and non-final, so a subclass may override it; either onAttach overload triggers it, and
   * only the first call injects.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((MeterReadingSelectOptionFragment_GeneratedInjector) generatedComponent()).injectMeterReadingSelectOptionFragment((MeterReadingSelectOptionFragment) this);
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
   * The unlocked check is cheap after creation; the locked recheck stops two threads each creating
   * a manager.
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
    // Must precede the wrapper, which is built from super.getContext().
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // With a wrapper already made, the activity it wraps must be this one or IllegalStateException
    // is thrown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
