/*
 * Makes DistrictListSelectionFragment, a bottom-sheet dialog fragment, injectable by Hilt.
 * Attaching builds a single context wrapper from the host context and then injects the subclass
 * through the fragment component, which is created on first use and kept. getContext returns that
 * wrapper, cloned layout inflaters use it, and the default view-model factory is passed through
 * Hilt.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A fragment that is injected by Hilt when attached. */
public abstract class Hilt_DistrictListSelectionFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in componentManagerInternal never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Once true it stays true, so a later attach skips injection.
   */
  private boolean injected = false;

  /**
   * Null until the first attach and never cleared; getContext hands it out instead of the host
   * context.
   */
  private ContextWrapper componentContext;

  /** Gets the component manager to use. */
  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /** Creates the component manager to use. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Locking happens only while the field is null. Once set, every caller returns the same manager
   * without synchronizing.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns an inflater whose context is wrapped for this fragment. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views this fragment's wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Wrapper and flag come from the same host context in one step. Both are skipped once
   * componentContext exists.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Example: never attached, the host context is null and the flag is false, so null is returned.
   * After attach, the stored wrapper is returned even if the host has changed.
   */
  @Override
  public Context getContext() {
    // While detached, return null unless the fix is disabled.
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
    // Routes view-model creation through Hilt's fragment factory, with the superclass factory
    // passed along to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails when attached again to a different activity.
    ContextWrapper wrapper = componentContext;
    // On a second attach the stored wrapper's activity must be the same object as the new
    // activity, or this throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity comparison is made here. The guarded helpers below do nothing on repeat calls.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DistrictListSelectionFragment_GeneratedInjector) generatedComponent()).injectDistrictListSelectionFragment((DistrictListSelectionFragment) this);
    }
  }
}
