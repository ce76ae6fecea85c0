/*
 * Makes a form fragment injectable by Hilt. On attach it wraps the host context and injects the
 * concrete GreenUpOnboardingLinkAccountFragment once, using the component that generatedComponent
 * returns from the superclass. getContext hands out the wrapper, and the layout inflater is cloned
 * into it.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import sg.com.brilalor.spservices.fragment.UtilitiesFormFragment;

public abstract class Hilt_GreenUpOnboardingLinkAccountFragment extends UtilitiesFormFragment {
    /**
     * Created on the first attach and never reset. The activity check in onAttach(Activity) relies
     * on it.
     */
    private ContextWrapper componentContext;

    /**
     * Left false until the wrapper is built, so a detached fragment's getContext returns null.
     */
    private boolean disableGetContextFix;

    /**
     * This flag is private to this class and guards only this override of inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

    @Override
  public Context getContext() {
    // A detached fragment returns null instead of its retained wrapper while the fix is enabled.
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
    public void inject() {
        if (!injected) {
            injected = true;
            ((GreenUpOnboardingLinkAccountFragment_GeneratedInjector)generatedComponent()).injectGreenUpOnboardingLinkAccountFragment(((GreenUpOnboardingLinkAccountFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // If there is a host activity, the super call runs onAttach(Activity) first. That leaves
        // these two calls with nothing to do.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrappedContext = componentContext;
        // Null on the first attach, so it passes. A re-attach to another activity throws.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
