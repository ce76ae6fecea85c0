package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

public abstract class Hilt_EvSubscriptionPlanTncFragment<VB extends w5.a_2> extends BaseViewBindingFragment<VB> implements qo.b_2 {
  // Lazily created, only access this directly from lazyComponentManager().
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  // Local member to check if fix should be disabled without initializing the component context.
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public qo.b_2 componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // Taken from the unwrapped host context together with the wrapper, so the flag stays false
      // until the first initialization.
      disableGetContextFix = mo.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null, as a plain fragment would; once detached it keeps
    // returning the cached wrapper only if the flag was set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initialization: null on first attach, otherwise it must resolve to the activity
    // now attaching.
    ContextWrapper wrappedActivity = componentContext;
    li.p_2.d(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call does nothing and a failed injection is not
      // retried.
      injected = true;
      ((EvSubscriptionPlanTncFragment_GeneratedInjector) generatedComponent()).injectEvSubscriptionPlanTncFragment((EvSubscriptionPlanTncFragment) this);
    }
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking on a volatile field; the manager is created at most once per
    // fragment.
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
  public e5.a_2 getDefaultViewModelCreationExtras() {
    return (e5.a_2.a_3.b);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return (oo.a_2.b(this, super.getDefaultViewModelProviderFactory()));
  }
}
