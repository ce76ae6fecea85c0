/*
 * Adds Hilt injection to WaterChartFragmentV2 above UtilityChartFragmentV2. Either onAttach
 * overload builds the fragment-bound context wrapper once and then calls inject, which obtains the
 * component through lazyComponentManager and injects the WaterChartFragmentV2 fields. getContext
 * returns that wrapper, the layout inflater is a clone around a fresh wrapper, and the default
 * ViewModel factory is wrapped by Hilt.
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

public abstract class Hilt_WaterChartFragmentV2 extends UtilityChartFragmentV2 implements GeneratedComponentManager<Object> {

  /**
   * injected turns true before the component is asked, so a later call from either onAttach
   * overload is skipped; the cast needs this to be a WaterChartFragmentV2.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((WaterChartFragmentV2_GeneratedInjector) generatedComponent())
          .injectWaterChartFragmentV2((WaterChartFragmentV2) this);
    }
  }

  /**
   * Written once under componentManagerLock; volatile lets reads outside the lock see the finished
   * object.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Gives null while the fragment has no host context, except when the get-context fix is
    // disabled, which returns the earlier wrapper instead.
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
    // checkState throws IllegalStateException if the stored wrapper belongs to an activity other
    // than the one now attaching.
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

  /**
   * Called from both attach paths and from getContext; only the first call with no wrapper builds
   * it and reads the fix flag.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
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

  /**
   * Double-checked locking: once the field is set, callers return without taking the lock.
   */
  public final FragmentComponentManager lazyComponentManager() {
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
    // Hilt builds the ViewModels it knows and delegates the rest to the factory from the
    // superclass.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
