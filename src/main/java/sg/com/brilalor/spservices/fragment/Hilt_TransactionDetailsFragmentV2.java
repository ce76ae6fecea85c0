package sg.com.brilalor.spservices.fragment;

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

/**
 * Only TransactionDetailsFragmentV2 may extend this class, because inject() casts this to TransactionDetailsFragmentV2 and any
 * other subclass fails at that cast.
 */
@SuppressWarnings("unchecked")
public abstract class Hilt_TransactionDetailsFragmentV2<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
  /**
   * The cached base context for this fragment, saved here to ensure the same context is retrieved.
   */
  private ContextWrapper componentContext;

  /**
   * When set, getContext() keeps returning the wrapped context even while the base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Whether the fragment has been injected by Hilt.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the first wrapper, so later changes to the base context do not
      // update it.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to the same activity passes and a different activity fails, and only this
    // overload performs the check.
    Preconditions.checkState(
        componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should "
        + "not be retained.");

    initializeComponentContext();;
    // When both onAttach overloads run for one attach, the injected flag turns the second call
    // into a no-op.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. After detach, it returns the cached wrapper only if
    // the flag was set at the first attach.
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
   * Volatile so a thread reading outside the lock never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();;

  /**
   * Gets the component manager for the fragment.
   */
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Gets or creates the component manager for the fragment, using double-checked locking.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager() {
    // The outer check skips the lock once the manager is set, and the inner check stops two
    // threads from both creating one.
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
   * Creates the component manager.
   */
  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that knows this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call or a failed injection is never retried.
      injected = true;
      ((TransactionDetailsFragmentV2_GeneratedInjector) this.generatedComponent()).injectTransactionDetailsFragmentV2((TransactionDetailsFragmentV2) this);
    }
  }
}
