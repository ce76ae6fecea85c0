/*
 * Sets up Hilt for PromocodeChallengeDetailFragment on top of StampChallengeDetailFragment. Each
 * attach wraps the host context, only on the first call, and then runs member injection once
 * through the component returned by the inherited generatedComponent(). getContext() serves that
 * wrapper, and the layout inflater is cloned onto a wrapper that also carries this fragment. Both
 * onAttach overloads create the wrapper before calling inject().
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
 * Only PromocodeChallengeDetailFragment may extend this, because inject() casts this to it. There is
 * no own component manager; generatedComponent() is inherited.
 */
public abstract class Hilt_PromocodeChallengeDetailFragment extends StampChallengeDetailFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Only the first call creates the wrapper and reads the flag. Later calls leave both
     * untouched.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, this returns null, since the flag is still false and the host
        // context is null. After a detach with the fix disabled, the earlier wrapper is returned
        // instead.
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
        // The flag is set before injecting, so the other onAttach overload or a re-entrant call
        // does nothing. This private flag guards only this override.
        if (!injected) {
            injected = true;
            ((PromocodeChallengeDetailFragment_GeneratedInjector) generatedComponent()).injectPromocodeChallengeDetailFragment((PromocodeChallengeDetailFragment) this);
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
        // The clone's context wraps the superclass inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    @TargetApi(23)
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails if a wrapper already exists for a different activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
