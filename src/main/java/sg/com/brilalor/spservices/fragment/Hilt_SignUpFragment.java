/*
 * Gives SignUpFragment its Hilt wiring on top of the form fragment base. When the fragment
 * attaches, it builds one wrapped context from the host context and then runs injection once.
 * Injection reads the fragment's injector from a component manager that is created lazily under a
 * lock. getContext, the layout inflater and the view-model factory then hand out this Hilt-aware
 * context or factory, so they rely on the attach step having run first.
 */
package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import sg.com.brilalor.spservices.viewmodel.BaseViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

/**
 * Base for SignUpFragment over the form fragment. inject casts this to SignUpFragment, so that must
 * be the concrete type.
 */
public abstract class Hilt_SignUpFragment<VB extends ViewBinding>
    extends BaseFormFragmentV2<VB>
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * This runs only once per instance. The first call after attach caches the wrapper and the fix
   * flag, and later calls, including those on a re-attach, keep that first wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach and after detach, the base context is null. With the flag false this
    // returns null like a plain fragment. With it true, the wrapper cached at the earlier attach
    // is returned instead.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs. A second call, such as the one onAttach(Context)
      // makes after the androidx base has already routed into onAttach(Activity), therefore does
      // nothing.
      injected = true;
      SignUpFragment_GeneratedInjector injector = ((SignUpFragment_GeneratedInjector) generatedComponent());
      injector.injectSignUpFragment((SignUpFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater get a context that leads back to this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // This is double-checked locking. The volatile field lets the unlocked read see a fully built
    // manager, and the check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a re-attach the cached wrapper must resolve to this same activity. A fragment moved to
    // another activity fails here rather than keeping a context bound to the old one.
    Preconditions.checkState(wrappedContext == null  || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
