/*
 * Connects UtilitiesFormFragment, a form fragment built on BaseFormFragmentV2, to Hilt, and leaves
 * the form's view model and validation callbacks abstract for the fragment. On attach it wraps the
 * host context once, checks that a reused instance stays with its activity, and injects once
 * through the component of a lazily built FragmentComponentManager. getContext, the inflater and
 * the view model factory are all routed through that wrapper or component.
 */
package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import sg.com.brilalor.spservices.viewmodel.BaseViewModel;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UtilitiesFormFragment<VB extends ViewBinding> extends BaseFormFragmentV2<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // Runs its body only once. Later calls keep the first wrapper and flag even if the host
    // context changes.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // The flag starts false, so before the first attach this returns null. With the fix disabled,
    // a detached fragment keeps returning its earlier wrapper.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public void onAttach(Context paramContext) {
    super.onAttach(paramContext);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // Starts true so that a first attach, with no wrapper yet, passes. It turns false only when
    // the kept wrapper leads to an activity other than the one now attaching.
    boolean bool = true;
    if (this.componentContext != null)
      if (FragmentComponentManager.findActivity(this.componentContext) != paramActivity)
        bool = false;  
    // A false check throws an IllegalStateException with this message.
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // onAttach(Context) injects too; the injected flag turns every call after the first into a
    // no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager using double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          // The second null check under the lock stops racing threads from each building a
          // manager. The volatile field makes the finished manager visible to the unlocked read
          // above.
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public void inject() {
    if (!this.injected) {
      // Set before the injector runs, so an injection that throws is not tried again on a later
      // attach.
      this.injected = true;
      ((UtilitiesFormFragment_GeneratedInjector)generatedComponent()).injectUtilitiesFormFragment((UtilitiesFormFragment)this);
    } 
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models that Hilt knows come from this fragment's component; the rest go to the default
    // factory passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Left to the fragment (its form's view model).
   */
  @Override
  public abstract app.viewmodel.coroutines.FormValidationViewModel getViewModel();

  /**
   * Redeclared abstract, so each concrete form fragment must handle a single field's validation
   * result itself.
   */
  @Override
  public abstract void onFieldValidated(int field, boolean isValid);

  /**
   * Likewise left abstract for the whole form's result.
   */
  @Override
  public abstract void onFormValidated(boolean isValid);
}
