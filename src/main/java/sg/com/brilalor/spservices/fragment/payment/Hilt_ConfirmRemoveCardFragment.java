/*
 * Gives ConfirmRemoveCardFragment its Hilt fragment component while keeping
 * BaseViewBindingFragment as its base, with VB passed straight through. onAttach runs the base
 * attach and wraps the new context once. It then has the lazily created component fill the
 * subclass's injected fields once. The wrapper is what getContext and cloned layout inflaters
 * return, so lookups from code or from inflated views end at this fragment's component.
 */
package sg.com.brilalor.spservices.fragment.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

/**
 * Base for ConfirmRemoveCardFragment, which inject casts this to (written as the other Hilt_ fragment bases are).
 */
public abstract class Hilt_ConfirmRemoveCardFragment<VB extends ViewBinding>
    extends BaseViewBindingFragment<VB>
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Copied from the host's FragmentGetContextFix flag when the wrapper is made; it decides whether
   * getContext may return the wrapper once the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * Created on first use by getComponentManager; volatile makes the unlocked first read there see
   * a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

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
    // With a null base context, as when detached, null is returned unless the flag is set, in
    // which case the old wrapper comes back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Covers view models this fragment scopes to itself. ConfirmRemoveCardFragment's
    // activityViewModels uses the activity's factory instead.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The fragment component must implement this interface, or the cast throws
      // ClassCastException.
      ConfirmRemoveCardFragment_GeneratedInjector injector = ((ConfirmRemoveCardFragment_GeneratedInjector) generatedComponent());
      injector.injectConfirmRemoveCardFragment((ConfirmRemoveCardFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach comes first so the base context exists when the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapper, so views it inflates can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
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
    // If a wrapper already exists, it must wrap this activity. A fragment reattached to another
    // activity fails here instead of reusing a component bound to the first one.
    Preconditions.checkState(wrappedContext == null  || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
