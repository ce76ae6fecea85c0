/*
 * Gives SmartMeterInfoFragment dependency injection while extending the AndroidX Fragment
 * directly. On attach, the host context is wrapped once into componentContext. inject then fills
 * the subclass from the component of the lazily built manager and is guarded so it runs only once.
 * The same wrapper answers getContext and clones the layout inflater, and the component is behind
 * the default view-model factory.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SmartMeterInfoFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SmartMeterInfoFragment() {
    }

    /**
     * Lets the subclass give a layout resource that the base Fragment inflates as its view.
     */
    public Hilt_SmartMeterInfoFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values come from the host context seen at the first attach; neither is
            // refreshed later.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null after detach while the fix is on. With the fix off, the wrapper from the first
        // attach is returned again.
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
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, supplied as the delegate, so view models are created through
        // the fragment's component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is raised before injecting, so the two onAttach overloads never inject
            // twice.
            injected = true;
            ((SmartMeterInfoFragment_GeneratedInjector) generatedComponent()).injectSmartMeterInfoFragment((SmartMeterInfoFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // super first, because the wrapper is built from super.getContext(), which the base attach
        // provides.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapper, not the raw host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    public final FragmentComponentManager lazyComponentManager() {
        // Lock-free check first and locked recheck second, so at most one manager is made even
        // when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Attaching to a second, different activity fails this check; a null wrapper or the same
        // activity passes.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
