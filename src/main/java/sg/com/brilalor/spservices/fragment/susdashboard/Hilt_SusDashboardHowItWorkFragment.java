/*
 * Gives SusDashboardHowItWorkFragment, a data-binding fragment, its Hilt fragment component and
 * one-time field injection. Attaching builds a context wrapper around the host once and then
 * injects. generatedComponent reads the manager, which is created on first use under a lock. The
 * default view model factory is wrapped so that Hilt view models come from this component.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

public abstract class Hilt_SusDashboardHowItWorkFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB>
    implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Built once from the host context and never cleared; getContext returns it rather than the raw
   * host context.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile so a manager published by one thread is fully visible to threads that read it without
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * A private lock object, so code outside this class cannot take it and block manager creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * If the framework calls both onAttach overloads, the second call finds the wrapper and the
   * injected flag already set and adds nothing new.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh inflater clone; the base inflater is left unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SusDashboardHowItWorkFragment_GeneratedInjector) generatedComponent())
          .injectSusDashboardHowItWorkFragment((SusDashboardHowItWorkFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The returned component is what inject casts to
    // SusDashboardHowItWorkFragment_GeneratedInjector.
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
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
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
