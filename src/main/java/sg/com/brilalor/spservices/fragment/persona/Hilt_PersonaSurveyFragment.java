package sg.com.brilalor.spservices.fragment.persona;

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
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base class that injects {@link PersonaSurveyFragment} when it is attached.
 */
public abstract class Hilt_PersonaSurveyFragment<VB extends ViewBinding>
    extends BaseViewBindingFragment<VB>
    implements GeneratedComponentManager {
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
    // Null while detached, unless the flag captured when the wrapper was built says to keep
    // returning the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The wrapper is created once and outlives later attaches; the flag is sampled from the same
   * context at that moment.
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

  /**
   * The manager is created on first use, which may happen before attach.
   */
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
   * Double-checked locking. The volatile field publishes a fully built manager to threads that
   * skip the lock, and createComponentManager runs at most once.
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
    // Has to run before initializeComponentContext, which keeps the earlier wrapper. The same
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
    // Either overload may run first; the injected flag keeps injection to a single run.
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a copy of the inflater whose context is wrapped for the component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context tied to this fragment; the inflater from the
    // superclass is not modified.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * The flag is set before the injector call, so a reentrant call or a throw during injection
   * causes no retry. The cast needs the instance to be a PersonaSurveyFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PersonaSurveyFragment_GeneratedInjector) generatedComponent())
          .injectPersonaSurveyFragment((PersonaSurveyFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Asks the helper for a new factory each time, passing along the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
