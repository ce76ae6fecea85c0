/*
 * Adds Hilt injection to GenericMapFragment on top of the Google Maps SupportMapFragment. When
 * either onAttach overload runs, the host context is wrapped once. inject then fills fields from
 * the component of a lazily built FragmentComponentManager, on the first call only. getContext and
 * the cloned layout inflater return that wrapper, and the default ViewModel factory is handed to
 * Hilt's fragment factory.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.google.android.gms.maps.SupportMapFragment;

public abstract class Hilt_GenericMapFragment extends SupportMapFragment implements dagger.hilt.internal.GeneratedComponentManager {
  // Lazily created, only access this directly from lazyComponentManager().
  private volatile FragmentComponentManager componentManager;

  /**
   * Null until attach, or a getContext call with a host, builds it; it is never replaced
   * afterwards.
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
      // Read once from the host context, at the same time the wrapper is built.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the flag is false, a detached fragment reports null instead of a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a wrapper around the inflater's context, tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
    ContextWrapper wrappedActivity = componentContext;
    // Rejects reuse of one instance across activities: an existing wrapper must resolve to the
    // activity now attaching.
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
      // Later calls become no-ops. The cast below succeeds only when this is a GenericMapFragment.
      injected = true;
      ((GenericMapFragment_GeneratedInjector) generatedComponent()).injectGenericMapFragment((GenericMapFragment) this);
    }
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The inner null check under the lock keeps concurrent first callers from creating two
        // managers.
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
    // Hilt's fragment factory keeps the superclass factory as the fallback for view models outside
    // Hilt.
    return (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
