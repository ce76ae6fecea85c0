/*
 * Hilt base class for a fragment injected as RecurringPaymentAddPendingFragment. It creates a
 * component context wrapper over the host context, returns it from getContext and from the cloned
 * layout inflater, and performs member injection through the generated injector. Both onAttach
 * overloads create the wrapper before injecting, and the injected flag stops a second injection on
 * the same instance.
 */
package sg.com.brilalor.spservices.fragment.recurring;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_RecurringPaymentAddPendingFragment extends RecurringPaymentAddSuccessFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A null host context yields null unless the flag read at wrapper creation turns this
        // check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void inject() {
        // The flag is set before the call, so injection is never retried on this instance, even if
        // the injector throws.
        if (!this.injected) {
            this.injected = true;
            ((RecurringPaymentAddPendingFragment_GeneratedInjector) generatedComponent()).injectRecurringPaymentAddPendingFragment((RecurringPaymentAddPendingFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The clone is a new inflater, so the superclass inflater is left as it was while views
        // inflated here see the fragment-bound context.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper built for one activity must not be reused with another; checkState throws when
        // the activity found from the existing wrapper differs.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
