/*
 * Bridges ShareInviteeLandingFragment to Hilt on top of ButterKnifeHandleBaseFragment rather than
 * the view-binding base. onAttach wraps the host context and then runs inject, which casts the
 * component to the subclass's generated injector. getContext hands out that wrapper, the layout
 * inflater is cloned around this fragment, and the default view-model factory wraps the ordinary
 * one.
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
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of ShareInviteeLandingFragment: its dependency component is built lazily, and its fields are filled once, on the
 * first attach.
 */
public abstract class Hilt_ShareInviteeLandingFragment extends ButterKnifeHandleBaseFragment implements GeneratedComponentManager<Object> {

  public void inject() {
    // Repeat calls, from a second onAttach overload or a later attach, return at once because the
    // flag is already set.
    if (!injected) {
      injected = true;
      ((ShareInviteeLandingFragment_GeneratedInjector) generatedComponent())
          .injectShareInviteeLandingFragment(UnsafeCasts.<ShareInviteeLandingFragment>unsafeCast(this));
    }
  }

  private volatile FragmentComponentManager componentManager;

  /**
   * One wrapper per fragment instance, kept after detach and checked against the activity on the
   * next attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the first host context; when true, getContext stops returning null when there
   * is no host.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public Context getContext() {
    // Example: when detached with the flag false, super has no context and this returns null. With
    // the flag true, the wrapper from the first attach is returned.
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
    // Fails when a wrapper already exists and its activity is not the one now attaching.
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating with the clone gives views a context that also references this fragment.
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
    // The first test skips the lock once a manager exists. The second test, inside the lock, lets
    // only the first thread to arrive build the manager.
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
    // Hilt's fragment factory keeps the ordinary default factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
