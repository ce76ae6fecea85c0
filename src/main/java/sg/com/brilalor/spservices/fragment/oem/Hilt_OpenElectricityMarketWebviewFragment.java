package sg.com.brilalor.spservices.fragment.oem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentManager;

import checks.Preconditions;

import contextfix.ContextUtils;

import viewmodelfactories.HiltViewModelFactoryHelper;

import sg.com.brilalor.spservices.fragment.webview.WebViewFragment;

/**
 * Base for the web view fragment that injects it on attach and supplies a fragment-bound wrapper
 * context.
 */
public abstract class Hilt_OpenElectricityMarketWebviewFragment extends WebViewFragment
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Runs once per instance; the wrapper and the fix flag both come from the first host context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.needsGetContextFix(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fix flag was set on an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The unsynchronized read avoids locking once the volatile field is set; the inner check stops
    // a second creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Re-attaching to a different activity would leave the wrapper bound to the old one, so this
    // throws.
    Preconditions.checkState(
        wrappedContext == null
            ||  FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // Set before injecting, so calls from both onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((OpenElectricityMarketWebviewFragment_GeneratedInjector) generatedComponent())
          .injectOpenElectricityMarketWebviewFragment((OpenElectricityMarketWebviewFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactoryHelper.createViewModelFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
