package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import contextfix.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.ComponentProvider;

import viewmodels.HiltViewModelFactoryHelper;

public abstract class Hilt_ConfirmChargeInfoBottomSheetFragment extends BottomSheetDialogFragment implements ComponentProvider {
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Fixed at first wrapper creation and not recomputed on later attaches.
            this.disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public ComponentProvider componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, report no context unless the context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        // A detached call only gets past the check when the flag is true, and the flag is only set
        // alongside a wrapper, so the existing wrapper is returned.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public e5.a_2 getDefaultViewModelCreationExtras() {
        return e5.a_2.a_3.b;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected)
            return;
        // Set before injecting, so a second onAttach or a nested call never injects members twice.
        this.injected = true;
        ((ConfirmChargeInfoBottomSheetFragment_GeneratedInjector) generatedComponent()).injectConfirmChargeInfoBottomSheetFragment((ConfirmChargeInfoBottomSheetFragment)this);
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
        // The cloned inflater carries a wrapper bound to this fragment instead of the plain host
        // context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: without volatile the unlocked read could see a partly built manager;
     * without the inner check two threads could each build one.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing component context must belong to the same activity
        li.p_2.d(
                (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Shared with the other onAttach; the null check and injected flag keep the second call
        // from redoing work.
        initializeComponentContext();
        inject();
    }
}
