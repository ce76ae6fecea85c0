/*
 * Adds Hilt injection on top of a challenge-detail fragment. On attach it wraps the host context,
 * then injects the concrete MiniGameDetailFragment once through the component that the inherited
 * generatedComponent returns. The wrapper is returned from getContext and used for inflation.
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

public abstract class Hilt_MiniGameDetailFragment extends ChallengeDetailFragment {
    /**
     * Created on the first attach and retained, so onAttach(Activity) can compare hosts.
     */
    private ContextWrapper componentContext;

    /**
     * False until the wrapper exists, which makes getContext return null while detached.
     */
    private boolean disableGetContextFix;

    /**
     * This class's own flag, separate from any state in the superclass.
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
    // With the fix enabled, having no host gives null instead of the retained wrapper.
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
            ((MiniGameDetailFragment_GeneratedInjector)generatedComponent()).injectMiniGameDetailFragment(((MiniGameDetailFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // This super call reaches onAttach(Activity) when an activity hosts the fragment, so
        // injection usually happens there first.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views are given the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrappedContext = componentContext;
        // The first attach passes because the wrapper is still null. A later attach to another
        // activity throws.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
