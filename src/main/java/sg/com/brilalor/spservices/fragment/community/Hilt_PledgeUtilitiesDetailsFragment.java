/*
 * Ties PledgeUtilitiesDetailsFragment into Hilt over a view binding base fixed to
 * FragmentPledgeUtilitiesDetailsBinding. Both attach callbacks first create the context wrapper,
 * then call inject(). inject() reaches the component through generatedComponent() and
 * componentManager(). getContext() serves the wrapper, onGetLayoutInflater() clones the inflater
 * onto a fragment-aware wrapper, and the ViewModel factory wraps the superclass default.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import databinding.FragmentPledgeUtilitiesDetailsBinding;
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

/**
 * The Hilt base of PledgeUtilitiesDetailsFragment: a wrapped context, a lazily built component
 * manager and one-time member injection (PledgeUtilitiesDetailsFragment_GeneratedInjector).
 */
public abstract class Hilt_PledgeUtilitiesDetailsFragment
    extends BaseViewBindingFragment<FragmentPledgeUtilitiesDetailsBinding> implements GeneratedComponentManager<Object> {

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile so that componentManager() can skip the lock once another thread has published the
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false and the host context is null, so null comes
    // back. After a detach with the fix disabled, the wrapper from the first attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the field directly. A first attach passes because the wrapper is still null, and a
    // later attach passes only for the same activity the wrapper holds.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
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

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Creates the wrapper and reads the flag only on the first call. Both come from the context
      // current at that moment.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call clones the superclass inflater onto a new wrapper of that inflater and this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The locked second check ensures createComponentManager() runs once
    // even if two threads arrive together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag goes up before the injector call, so a repeat from the other onAttach overload does
    // nothing, and neither does a retry after a failure.
    if (!injected) {
      injected = true;
      ((PledgeUtilitiesDetailsFragment_GeneratedInjector) generatedComponent())
          .injectPledgeUtilitiesDetailsFragment(UnsafeCasts.<PledgeUtilitiesDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is wrapped as the delegate for ViewModels not handled by the
    // returned factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
