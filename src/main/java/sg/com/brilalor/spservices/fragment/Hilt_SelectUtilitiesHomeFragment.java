package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base class that injects {@link SelectUtilitiesHomeFragment} when it is attached.
 */
public abstract class Hilt_SelectUtilitiesHomeFragment<VB extends ViewBinding> extends SharedUtilitiesHomeFragment<VB> implements GeneratedComponentManager {
  // Fragment context wrapped for the component
  private ContextWrapper componentContext;

  /* The cached component manager for this fragment */
  private volatile FragmentComponentManager componentManager;

  /* Lock guarding the lazy creation of the component manager */
  private final Object componentManagerLock = new Object();

  /* Whether or not the fragment is injected. See {@link #inject()}. */
  private boolean injected = false;

  // When set, getContext() keeps returning the wrapped context while the fragment has none
  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Null while detached, unless the flag captured when the wrapper was built keeps returning the
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The wrapper is built once and reused across attaches; the flag comes from the same context at
   * that moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return ensureComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking. The volatile field lets a thread skipping the lock see a fully built
   * manager, and createComponentManager runs at most once.
   */
  public final FragmentComponentManager ensureComponentManager() {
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
    super.onAttach(activity);

    // A fragment must not be attached again to a different activity.
    ContextWrapper wrappedContext = componentContext;
    // Has to precede initializeComponentContext, which keeps the earlier wrapper. The same
    // activity passes and a different one fails.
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
    // No activity check here; the injected flag makes the later of the two overloads a no-op.
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a copy of the inflater whose context is wrapped for the component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context tied to this fragment; the original inflater
    // is not modified.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * The flag is set before injecting, so reentry or a failed injection never leads to a second
   * attempt. The cast needs the instance to be a SelectUtilitiesHomeFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((SelectUtilitiesHomeFragment_GeneratedInjector) generatedComponent())
          .injectSelectUtilitiesHomeFragment((SelectUtilitiesHomeFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Asks the helper for a new factory each call, passing the superclass default along.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
