/*
 * Base class that wires a recurring-payment fragment into Hilt. It wraps the host context in a
 * component context wrapper, hands that wrapper out from getContext and to the layout inflater,
 * and injects the fragment as RecurringPaymentAddFailedFragment through its generated injector.
 * Either onAttach overload builds the wrapper and then injects, and the injected flag limits
 * injection to one run per instance.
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

public abstract class Hilt_RecurringPaymentAddFailedFragment extends RecurringPaymentAddSuccessFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Builds the wrapper once and reads the get-context flag at the same moment; later calls keep
     * the first wrapper even after the host context changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the flag off, a detached fragment reports null like a plain fragment. With it on,
        // the method goes on and returns the wrapper, which may be one cached from an earlier
        // attach.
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
        if (!this.injected) {
            this.injected = true;
            ((RecurringPaymentAddFailedFragment_GeneratedInjector) generatedComponent()).injectRecurringPaymentAddFailedFragment((RecurringPaymentAddFailedFragment) this);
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a wrapper gives views inflated through it a context tied to
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment attached again keeps its old wrapper. checkState fails unless there is no
        // wrapper yet or FragmentComponentManager.findActivity of it is this same activity.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
