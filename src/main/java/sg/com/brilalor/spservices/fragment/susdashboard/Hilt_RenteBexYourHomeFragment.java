/*
 * Connects RenteBexYourHomeFragment, a data-binding fragment, to a Hilt fragment component. Each
 * onAttach runs the base attach, then builds the context wrapper from the host context, then calls
 * inject. inject casts the component to the generated injector and injects the fragment. Inflated
 * views and default view models are resolved through the same component.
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

/**
 * Base of RenteBexYourHomeFragment: builds its component lazily and injects the fragment once,
 * on the first attach.
 */
public abstract class Hilt_RenteBexYourHomeFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB>
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so a fragment that is detached and attached again keeps the fields injected the
   * first time.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // createContextWrapper ties the host context to this fragment; getContext then returns this
      // wrapper rather than the host itself.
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
    // findActivity unwraps the stored wrapper to its activity; the check passes when no wrapper
    // exists yet or when it wraps this same activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Both casts below throw ClassCastException unless the component implements
    // RenteBexYourHomeFragment_GeneratedInjector and this object is a RenteBexYourHomeFragment.
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant call during injection does
      // nothing.
      injected = true;
      ((RenteBexYourHomeFragment_GeneratedInjector) generatedComponent())
          .injectRenteBexYourHomeFragment((RenteBexYourHomeFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // The volatile read lets the common case skip the lock; the repeated check inside makes
    // creation happen once.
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
