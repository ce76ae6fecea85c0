/*
 * Connects EvSubscriptionReceiptFragment to Hilt on top of BaseDataBindingFragment. The fragment
 * component comes from a FragmentComponentManager created on first use. Both onAttach overloads
 * wrap the host context once and then call inject, which fills the fragment's fields on the first
 * call only. getContext and the cloned layout inflater expose that wrapped context, so dependency
 * lookups through them reach this fragment's component.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

public abstract class Hilt_EvSubscriptionReceiptFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements dagger.hilt.internal.GeneratedComponentManager {
  // Lazily created, only access this directly from lazyComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Null until the first attach, or the first getContext call with a host. Once set it is never
   * rebuilt, so later calls reuse the same wrapper.
   */
  private ContextWrapper componentContext;

  // Local member to check if fix should be disabled without initializing the component context.
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context at the moment the wrapper is built, so the flag keeps its
      // default of false until then.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection runs during attach so the fields are set before later lifecycle callbacks such as
    // onCreate read them.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag flips before the injector call. The downcast below succeeds only if this object
      // is an EvSubscriptionReceiptFragment.
      injected = true;
      ((EvSubscriptionReceiptFragment_GeneratedInjector) generatedComponent()).injectEvSubscriptionReceiptFragment((EvSubscriptionReceiptFragment) this);
    }
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double-checked under componentManagerLock: the inner null test keeps concurrent first
        // callers from building two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
    return (super.getDefaultViewModelCreationExtras());
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory and keeps it as the fallback for view
    // models that Hilt does not provide.
    return (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
