/*
 * Gives CommunityFragment its Hilt component on top of BaseFragment. Attaching wraps the host
 * context with this fragment, builds the FragmentComponentManager on first need and injects
 * through CommunityFragment_GeneratedInjector. getContext returns the same wrapped context, the
 * layout inflater is cloned with it, and view models come from a Hilt-aware factory. Injected
 * members are usable only after onAttach.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import sg.com.brilalor.spservices.fragment.BaseFragment;

/**
 * Abstract base for CommunityFragment. inject() casts this to that type, so extending it with
 * any other class makes injection throw ClassCastException.
 */
public abstract class Hilt_CommunityFragment extends BaseFragment
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * This is set before the injector call. As a result, the nested onAttach(Activity) that androidx
   * Fragment makes from onAttach(Context), and any later re-attach, skip injection.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Null is returned while there is no host context, unless the fix flag read at first
    // initialization is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // This runs only on the first call; later attaches reuse the same wrapper and flag.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are created by Hilt's factory; any other view model falls back to the
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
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

    // Verify that we either don't have a component context (i.e. that onAttach(Context) was not
    // called) or that the activity being attached is the same as the already attached component
    // context.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped with this fragment, so views inflated through
    // it can reach the fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public void inject() {
    // Runs the injector at most once per instance; re-attaching the same fragment does not inject
    // again.
    if (!injected) {
      injected = true;
      ((CommunityFragment_GeneratedInjector) generatedComponent())
          .injectCommunityFragment((CommunityFragment) this);
    }
  }

  public final FragmentComponentManager getComponentManager
() {
    // The null check outside the lock keeps later calls cheap, and the one inside it stops two
    // concurrent first callers from building two managers. The volatile field makes the finished
    // manager visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
