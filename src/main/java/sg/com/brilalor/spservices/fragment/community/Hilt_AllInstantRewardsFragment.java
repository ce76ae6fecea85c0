/*
 * Base class that connects a view-binding fragment in the community package to its Hilt component.
 * It wraps the host context once and creates the fragment component manager on first use. On
 * attach it casts the generated component to AllInstantRewardsFragment_GeneratedInjector, which
 * fills the subclass's fields. getContext and onGetLayoutInflater return the wrapped context, so
 * lookups from code and inflated views go through it. Both onAttach overloads initialize the
 * context before injecting, and the injected flag keeps injection to a single run.
 */
package sg.com.brilalor.spservices.fragment.community;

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

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllInstantRewardsFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so that the unsynchronized null check in fragmentComponentManager sees a manager only
   * after it is fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set once, together with the wrapper. A later attach does not refresh either of them.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before any attach both super.getContext() and the flag give null and false, so null
    // is returned. After detach, the flag stored at attach decides between null and the cached
    // wrapper.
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
    // The first attach always passes, because no wrapper exists yet. Re-attaching to a different
    // activity than the wrapped one makes this check fail.
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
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

  /**
   * Called at most once per instance, from inside the lock in fragmentComponentManager. It is
   * public and not final, so a subclass can supply another manager.
   */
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
    // Casting this to AllInstantRewardsFragment fails for any other subclass. The flag makes
    // repeated calls, such as from both onAttach overloads, inject only once.
    if (!this.injected) {
      this.injected = true;
      ((AllInstantRewardsFragment_GeneratedInjector)generatedComponent()).injectAllInstantRewardsFragment((AllInstantRewardsFragment)this);
    } 
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
