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
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base class that injects {@link PrivacySecurityFragmentV2} when it is attached.
 */
public abstract class Hilt_PrivacySecurityFragmentV2 extends BaseComposeFragment implements GeneratedComponentManager {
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

  /**
   * Returns null when the fragment has no host context, unless the flag read at first wrap says to
   * keep returning the cached wrapper after detach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Builds the wrapper only once. Later attaches reuse it, and the flag is read from whatever
   * context is present at that first call.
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
   * Double-checked locking. The volatile field lets a thread that skips the lock see a fully built
   * manager, and createComponentManager runs at most once per instance.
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
    // Has to run before initializeComponentContext, which keeps any existing wrapper. Reattaching
    // to the same activity passes; a different activity fails the check.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The injected flag makes whichever onAttach overload runs second a no-op.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check on this path, yet the first context seen still fixes the wrapper.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a copy of the inflater whose context is wrapped for the component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context tied to this fragment, while the superclass
    // inflater stays unchanged.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * The flag is set before injecting, so neither a reentrant call nor a throw during injection
   * leads to a second attempt. The cast only holds when the instance is a
   * PrivacySecurityFragmentV2.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PrivacySecurityFragmentV2_GeneratedInjector) generatedComponent())
          .injectPrivacySecurityFragmentV2((PrivacySecurityFragmentV2) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Asks the helper for a new factory on each call, handing it the superclass default factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
