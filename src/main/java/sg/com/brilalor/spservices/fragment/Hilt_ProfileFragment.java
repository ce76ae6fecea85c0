package sg.com.brilalor.spservices.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base class that injects {@link ProfileFragment} when it is attached.
 */
public abstract class Hilt_ProfileFragment extends UpdateProfileFragment {

  // Fragment context wrapped for the component
  private ContextWrapper componentContext;

  /* Whether or not the fragment is injected. See {@link #inject()}. */
  private boolean injected = false;

  // When set, getContext() keeps returning the wrapped context while the fragment has none
  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Gives null once the host context is gone, unless the flag captured at first wrap keeps the
    // cached wrapper in use.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * One wrapper per instance; the flag is read together with it and never refreshed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment must not be attached again to a different activity.
    ContextWrapper wrappedContext = componentContext;
    // Checked before initializeComponentContext so the comparison sees the wrapper from the
    // earlier attach; only a different activity fails.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check here; the injected flag keeps a double call from injecting twice.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns a copy of the inflater whose context is wrapped for the component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see this fragment's wrapper; the original inflater is left untouched.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Relies on generatedComponent from the superclass returning an object that implements
   * ProfileFragment_GeneratedInjector. The flag is set first, so injection is never attempted
   * twice.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFragment_GeneratedInjector) generatedComponent())
          .injectProfileFragment((ProfileFragment) this);
    }
  }
}
