/*
 * Adds Hilt injection to WaterChartFragment on top of UtilityChartFragment. Attaching runs
 * initializeComponentContext and then inject, which casts the component from the lazily built
 * FragmentComponentManager to WaterChartFragment_GeneratedInjector and lets it set the subclass's
 * fields. The wrapped context from the first attach is what getContext returns, the layout
 * inflater is cloned around a fragment-bound wrapper, and ViewModels go through Hilt's factory.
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

public abstract class Hilt_WaterChartFragment extends UtilityChartFragment implements GeneratedComponentManager<Object> {

  /**
   * Guarded by injected, which is set first, so only the first attach injects; the cast of this
   * assumes the instance is a WaterChartFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((WaterChartFragment_GeneratedInjector) generatedComponent())
          .injectWaterChartFragment((WaterChartFragment) this);
    }
  }

  private volatile FragmentComponentManager componentManager;

  /**
   * Null until initializeComponentContext first runs; no shown code clears or replaces it
   * afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // When the host context is gone and the fix is not disabled, null is returned; otherwise the
    // kept or newly built wrapper is returned.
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
    // A second attach to a different activity fails here with IllegalStateException, as the old
    // wrapper would otherwise stay in use.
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
    if (componentContext == null) {
      // Guarded by the null check, so the wrapper and the fix flag are computed once, both from
      // the current host context.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is returned so the parent inflater is left unchanged while views inflated here see
    // the fragment-bound wrapper.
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
    // Wraps the default factory; ViewModels Hilt does not know are still built by that default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
