/*
 * Adds Hilt injection to UtilityApplicationFragmentV2 above BaseComposeFragment. On attach,
 * initializeComponentContext wraps the host context around this fragment, and inject then casts
 * the component of the lazily built FragmentComponentManager to
 * UtilityApplicationFragmentV2_GeneratedInjector to fill the subclass's fields. The same wrapper
 * backs getContext, a wrapped clone backs the layout inflater, and the ViewModel factory is
 * wrapped for Hilt.
 */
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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UtilityApplicationFragmentV2 extends BaseComposeFragment implements GeneratedComponentManager<Object> {

  /**
   * Sets injected before calling the component, so repeated attach calls inject only once; the
   * cast of this fails for any object that is not a UtilityApplicationFragmentV2.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((UtilityApplicationFragmentV2_GeneratedInjector) generatedComponent())
          .injectUtilityApplicationFragmentV2((UtilityApplicationFragmentV2) this);
    }
  }

  /**
   * Made on demand by lazyComponentManager and then kept for the life of the instance.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null while detached unless the get-context fix is disabled, in which case the
    // wrapper from the earlier attach comes back instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that any previously created context is the same as the new one.
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException when the kept wrapper points at a different activity, because
    // the wrapper is never rebuilt.
    dagger.hilt.internal.Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call does work; the fix flag is read from the same host context the wrapper
    // is made from.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The wrapper is built around the parent inflater, and the returned clone leaves that parent
    // unchanged.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The unlocked read skips locking once the manager exists, and the second check inside the
    // lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<?> componentManager() {
    return lazyComponentManager();
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
