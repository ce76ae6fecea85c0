/*
 * Sets up Hilt for OpenWebviewDetailFragment on top of ChallengeDetailFragment. On attach it wraps
 * the host context once, then runs member injection once through the component from
 * generatedComponent(). getContext() hands out that wrapper rather than the raw context, and the
 * layout inflater is cloned onto a wrapper that also carries this fragment. The wrapper has to
 * exist before inject() runs, so both onAttach overloads call initializeComponentContext() first.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Only OpenWebviewDetailFragment may extend this, because inject() casts this to it. It has no
 * component manager and calls the inherited generatedComponent().
 */
public abstract class Hilt_OpenWebviewDetailFragment extends ChallengeDetailFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call. Later attaches keep it, and it is the wrapper
     * that onAttach(Activity) checks the new activity against.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is still false, so this
        // returns null. After a detach, a disabled fix makes it return the old wrapper instead of
        // null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so a second call from the other onAttach overload, or
        // a re-entrant call, does nothing. A failed injection is not retried.
        if (!injected) {
            injected = true;
            ((OpenWebviewDetailFragment_GeneratedInjector) generatedComponent()).injectOpenWebviewDetailFragment((OpenWebviewDetailFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the superclass inflater together with this fragment, so views inflated
        // with it get a context tied to the fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    @TargetApi(23)
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching again to an activity other than the one inside the existing wrapper fails this
        // check.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
