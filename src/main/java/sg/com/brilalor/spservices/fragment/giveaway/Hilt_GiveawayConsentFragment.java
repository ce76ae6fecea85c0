package sg.com.brilalor.spservices.fragment.giveaway;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

import androidx.viewbinding.ViewBinding;

/**
 * Base for GiveawayConsentFragment. The binding type VB passes straight to
 * BaseViewBindingFragment. It keeps one component manager and injects on first attach.
 */
public abstract class Hilt_GiveawayConsentFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {

  /** The ContextWrapper for the component. */
  private ContextWrapper componentContext;

  /** A boolean to track whether inject() has been called, so it's not performed multiple times. */
  private boolean injected = false;
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /** Returns the component manager of this fragment. */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager for this fragment. {@link #getComponentManager()} creates it
   * once and caches it.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Provides the component held by the component manager. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the superclass has no context and the flag is false, even if a wrapper
    // was built earlier.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Builds the wrapper and reads the flag only once, so later attaches keep the first values.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Read by getContext() before any wrapper exists, when it is still false.
   */
  private boolean disableGetContextFix;

  @Override
  public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Gets the component manager, creating it under a lock on first use. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Injects this fragment once through its generated injector. */
  public void inject() {
    // The cast below only succeeds if this instance is a GiveawayConsentFragment.
    if (!injected) {
      // Set before the injector call, so a repeat call never injects twice, even if this one
      // throws.
      injected = true;
      ((GiveawayConsentFragment_GeneratedInjector) generatedComponent())
          .injectGiveawayConsentFragment((GiveawayConsentFragment) this
              );
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before inject() runs, so getContext() already returns it during
    // injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh clone of the inflater. The shared componentContext is not used here.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);

      // Calling this method multiple times, with multiple different contexts,
      // will not work as expected. In other words, a Hilt fragment should not
      // be reused.
      ContextWrapper wrapper = componentContext;
      // A null wrapper means this is the first attach. Otherwise the Activity found from the
      // wrapper must be this same instance.
      boolean isFirstTimeAttachingActivity = wrapper == null;
      if (!isFirstTimeAttachingActivity) {
        isFirstTimeAttachingActivity = FragmentComponentManager.findActivity(wrapper) == activity;
      }
      Preconditions.checkState(
          isFirstTimeAttachingActivity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      initializeComponentContext();
      inject();
  }
}
