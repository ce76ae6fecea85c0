/*
 * Base for IntroductionFragment that connects a view-binding fragment to Hilt. On attach it wraps
 * the host context, builds a fragment component once, and injects the subclass's fields.
 * getContext and the layout inflater share the same wrapped context, so views inflated here
 * resolve dependencies from this fragment's component. The component manager is created lazily
 * under a lock. The injected flag limits injection to one pass, even though both attach callbacks
 * call inject.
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

import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_IntroductionFragment<VB extends ViewBinding>
    extends BaseViewBindingFragment<VB>
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper is built once per instance. Later calls keep the first wrapper and the flag read
    // with it, even after the fragment detaches.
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
    // When the fragment is unattached and the fix is not disabled, this returns null instead of
    // the old wrapper. The flag starts false, so a fragment that has never attached always gets
    // null here.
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
    // Hilt view models are built by Hilt's factory, and other view models fall back to the
    // fragment's own default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second attach callback, or a retry after a failed
      // injection, does not inject again.
      injected = true;
      IntroductionFragment_GeneratedInjector injector = ((IntroductionFragment_GeneratedInjector) generatedComponent());
      // The cast only holds because the concrete subclass is IntroductionFragment.
      injector.injectIntroductionFragment((IntroductionFragment) this);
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
    // The inflater is cloned over the component wrapper, so views inflated through it see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field lets readers skip the lock once it is set. The
      // recheck inside the lock stops two threads from each creating a manager.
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
    // On reattach, the existing wrapper must sit over this same activity. A kept instance attached
    // to a different activity fails here instead of reusing a wrapper over the old one.
    Preconditions.checkState(wrappedContext == null  || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
