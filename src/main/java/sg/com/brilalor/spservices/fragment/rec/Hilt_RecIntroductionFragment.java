/*
 * Gives RecIntroductionFragment Hilt field injection on top of BaseViewBindingFragment, leaving
 * the view binding type open as VB. On attach it wraps the host context once, rejects a re-attach
 * to another activity, and injects through the component from a FragmentComponentManager that is
 * created lazily and only once. getContext and inflated views receive fragment-bound wrappers, and
 * default view models come from Hilt's fragment factory. The wrapper, the flags and the manager
 * are kept on the instance once set.
 */
package sg.com.brilalor.spservices.fragment.rec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_RecIntroductionFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
  /**
   * The wrapper built from the first host context. It is returned by getContext in place of the
   * raw context.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the first wrapped context. When true, getContext may return the wrapper while no
   * host is attached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked read in fragmentComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set just before injecting, so a failed injection is not retried on a later attach.
   */
  private boolean injected = false;

  /**
   * Returns the same instance as fragmentComponentManager, typed as the raw interface.
   */
  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Returns the generated component used for field injection in this fragment. */
  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
}

  @Override
  public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
      return super.getDefaultViewModelCreationExtras();
  }

  /**
   * Double-checked locking on componentManagerLock creates the manager at most once. Later calls
   * return it without locking.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
}

  /**
   * Replaces nothing once a wrapper exists. A new context on a later attach leaves the first
   * wrapper in place.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses a plain cast, which throws ClassCastException if this instance is not a
   * RecIntroductionFragment.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((RecIntroductionFragment_GeneratedInjector) generatedComponent()).injectRecIntroductionFragment((RecIntroductionFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The local copy of the field is what gets tested, and it is null on the first attach, so the
    // check then always passes.
    ContextWrapper componentContext = this.componentContext;
    // Re-attaching to a different activity means the fragment was retained.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Injects after wrapping, so the wrapper exists before the component is first used.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The clone carries a wrapper bound to this fragment, so views inflated through it can reach the
   * fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Example: once attached, super.getContext() is non-null, so the wrapper is created if needed
   * and returned.
   */
  @Override
  public Context getContext() {
    // Before attach, report no context unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
