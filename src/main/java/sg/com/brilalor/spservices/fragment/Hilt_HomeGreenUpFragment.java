/*
 * Base class that connects a view-binding fragment to its Hilt component. It wraps the host
 * context once and builds the fragment component manager on first use. On attach it casts the
 * generated component to HomeGreenUpFragment_GeneratedInjector, which fills the subclass's fields.
 * getContext and onGetLayoutInflater hand out the wrapped context, so code and inflated views
 * resolve through it. Both onAttach overloads set up the context before injecting, and the
 * injected flag limits injection to one run per instance.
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

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeGreenUpFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Read from the host context at the same moment the wrapper is created. Until then it is false,
   * so getContext returns null before the first attach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null,
    // but with it true the wrapper cached at the earlier attach is still returned.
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
    boolean bool = true;
    if (this.componentContext != null)
      if (FragmentComponentManager.findActivity(this.componentContext) != paramActivity)
        bool = false;  
    // On a first attach componentContext is null and the check passes. A later attach to an
    // activity other than the one found in the wrapped context fails here.
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // The clone carries the wrapped context, so views inflated through it see this fragment rather
    // than the bare host context.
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
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public void inject() {
    // The flag stops a second injection when both onAttach overloads run or inject is called
    // again. The cast of this to HomeGreenUpFragment fails for any other subclass.
    if (!this.injected) {
      this.injected = true;
      ((HomeGreenUpFragment_GeneratedInjector)generatedComponent()).injectHomeGreenUpFragment((HomeGreenUpFragment)this);
    } 
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from the base fragment, so view models created through it can get
    // Hilt-provided dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
