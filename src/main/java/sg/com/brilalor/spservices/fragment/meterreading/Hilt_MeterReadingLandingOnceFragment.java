/*
 * Adds Hilt injection for MeterReadingLandingOnceFragment on top of
 * MeterReadingSelectOptionFragment, taking the component from the inherited generatedComponent()
 * rather than keeping a manager of its own. On attach it wraps the host context once and then
 * injects; getContext and the layout inflater return wrappers that carry this fragment.
 */
package sg.com.brilalor.spservices.fragment.meterreading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class Hilt_MeterReadingLandingOnceFragment extends MeterReadingSelectOptionFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Private to this class, so it is tracked apart from any flag the parent keeps.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns null until the first attach, since the flag is only read when the wrapper is built.
   */
  @Override
  public Context getContext() {
    // Once detached, report no context unless the get-context fix is disabled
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

  /**
   * Overrides the parent's inject, so a parent call to inject also lands here; the flag keeps the
   * injection to a single run.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((MeterReadingLandingOnceFragment_GeneratedInjector) generatedComponent()).injectMeterReadingLandingOnceFragment((MeterReadingLandingOnceFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if an existing wrapper belongs to a different activity than the
    // one now attaching.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
