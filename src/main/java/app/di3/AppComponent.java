package app.di3;

import android.content.Context;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import sg.com.brilalor.spservices.activity.LaunchActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.MainActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.PdfViewActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PdfViewFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.AppTnCFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment_GeneratedInjector;

/**
 * The app's dependency graph, in the levels Hilt uses: the app (singleton), the retained activity
 * (outlives configuration changes), the activity, the fragment and the view model. Each level
 * implements the entry points and injectors that the Hilt pieces in the sources ask it for through
 * generatedComponent(). Dagger's processor generates DaggerAppComponent from it.
 * To add a screen: its *_GeneratedInjector joins the interfaces of ActivityC (an activity) or
 * FragmentC (a fragment), and its view model goes into ViewModelModule (the provider and its key).
 */
@Singleton
@Component(modules = {
    ApplicationContextModule.class,
    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    CoreModule.class,
    NetworkModule.class,
    DataModule.class,
    app.greenup.GreenUpModule.class,
    app.rewards.TaltaniaModule.class,
    app.auth.SignInModule.class,
    app.ev.EvModule.class,
    app.meterreading.MeterModule.class,
    app.payment.PaymentModule.class,
    app.sharing.SharingModule.class,
    app.profile.ProfileModule.class,
    app.notification.NotificationModule.class,
    app.chart.ChartModule.class,
    app.tengah.TengahModule.class,
    app.solsavex.SolsaVexModule.class,
    app.rec.RecModule.class,
    app.oem.OemModule.class,
    app.pledge.PledgeModule.class,
    app.rentebex.GreenGoalsModule.class,
    AppComponent.RetainedModule.class
})
public interface AppComponent extends GeneratedComponent,
    di.SafetyNetsReceiver_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    di.BootBroadcastReceiver_GeneratedInjector,
    sg.com.brilalor.spservices.receiver.PushNotificationActionReceiver_GeneratedInjector,
    sg.com.brilalor.spservices.service.PushNotificationService_GeneratedInjector,
    safezone.LevelUpSafezoneDialog_GeneratedInjector {

  /**
   * The component of the application [context].
   */
  static AppComponent create(Context context) {
    return DaggerAppComponent.builder()
        .applicationContextModule(new ApplicationContextModule(context))
        .build();
  }

  @Module(subcomponents = RetainedC.class)
  abstract class RetainedModule {
    @Binds
    abstract ActivityRetainedComponentBuilder retainedComponentBuilder(RetainedC.Builder builder);
  }

  /**
   * Lives as long as an activity, across configuration changes; the view models hang from it.
   */
  @ActivityRetainedScoped
  @Subcomponent(modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      ViewModelModule.Keys.class,
      app.auth.SignInModule.Keys.class,
      app.ev.EvModule.Keys.class,
      app.payment.PaymentModule.Keys.class,
      app.meterreading.MeterModule.Keys.class,
      app.greenup.GreenUpModule.Keys.class,
      app.rewards.TaltaniaModule.Keys.class,
      app.sharing.SharingModule.Keys.class,
      app.profile.ProfileModule.Keys.class,
      app.notification.NotificationModule.Keys.class,
      app.chart.ChartModule.Keys.class,
      app.tengah.TengahModule.Keys.class,
      app.solsavex.SolsaVexModule.Keys.class,
      app.rec.RecModule.Keys.class,
      app.oem.OemModule.Keys.class,
      app.pledge.PledgeModule.Keys.class,
      app.rentebex.GreenGoalsModule.Keys.class,
      RetainedC.ChildModule.class
  })
  interface RetainedC extends ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }

    @Module(subcomponents = {ActivityC.class, ViewModelC.class})
    abstract class ChildModule {
      @Binds
      abstract ActivityComponentBuilder activityComponentBuilder(ActivityC.Builder builder);

      @Binds
      abstract ViewModelComponentBuilder viewModelComponentBuilder(ViewModelC.Builder builder);
    }
  }

  /**
   * One activity: it injects the activity and makes its view model factory.
   */
  @ActivityScoped
  @Subcomponent(modules = ActivityC.ChildModule.class)
  interface ActivityC extends ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      LaunchActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PdfViewActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.NetworkUnavailableActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.InternalDeepLinkActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.IntroductionActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.WebViewActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.MoreGreenChallengeActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.GiftsActivity_GeneratedInjector,
      app.rewards.TaltaniaModule.Activities,
      sg.com.brilalor.spservices.activity.PersonaResultActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.PersonaSurveyActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.GreenUpReportActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.ThemeDetailsActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.QuestHowItWorksActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.GreenUpLandingActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.LeafRevampRewardsActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.InviteFriendActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.LandingActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.CheckoutActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.TransactionDetailsActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.EGiroLandingActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.ManagePaymentActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.AddCardRecurringActivity_GeneratedInjector,
      sg.com.brilalor.spservices.activity.SetupRecurringPayActivity_GeneratedInjector,
      app.ev.EvActivityInjectors,
      app.auth.SignInActivityInjectors,
      app.meterreading.MeterActivityInjectors,
      app.sharing.SharingActivityInjectors,
      app.profile.ProfileActivityInjectors,
      sg.com.brilalor.spservices.activity.PledgeUtilitiesDetailsActivity_GeneratedInjector,
      app.pledge.PledgeActivityInjectors,
      app.rentebex.GreenGoalsModule.Activities,
      app.solsavex.SolsaVexActivityInjectors,
      app.rec.RecActivityInjectors,
      app.oem.OemInjectors.Activities,
      app.services.UtilitiesServicesInjectors.Activities,
      app.notification.NotificationSettingsInjectors.Activities,
      app.tengah.TengahInjectors.Activities,
      app.ppms.PpmsInjectors.Activities,
      app.dashboard.HomeActivityInjectors {

    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }

    @Module(subcomponents = FragmentC.class)
    abstract class ChildModule {
      @Binds
      abstract FragmentComponentBuilder fragmentComponentBuilder(FragmentC.Builder builder);
    }
  }

  /**
   * One fragment: it injects the fragment and makes its view model factory.
   */
  @FragmentScoped
  @Subcomponent
  interface FragmentC extends FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      AppTnCFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      PdfViewFragment_GeneratedInjector,
      app.payment.PaymentFragmentInjectors,
      app.ev.EvFragmentInjectors,
      app.auth.SignInFragmentInjectors,
      app.meterreading.MeterFragmentInjectors,
      app.greenup.GreenUpFragmentInjectors,
      app.dashboard.HomeFragmentInjectors,
      app.profile.ProfileFragmentInjectors,
      app.sharing.SharingFragmentInjectors,
      app.chart.ChartFragmentInjectors,
      app.pledge.PledgeFragmentInjectors,
      app.rentebex.GreenGoalsModule.Fragments,
      app.notification.NotificationSettingsInjectors.Fragments,
      app.solsavex.SolsaVexFragmentInjectors,
      app.rec.RecFragmentInjectors,
      app.oem.OemInjectors.Fragments,
      app.services.UtilitiesServicesInjectors.Fragments,
      app.ppms.PpmsInjectors.Fragments,
      app.tengah.TengahInjectors.Fragments,
      ShellFragmentInjectors {

    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * One view model: it makes the view models that the Hilt factory asks for.
   */
  @ViewModelScoped
  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      ViewModelModule.class,
      app.auth.SignInModule.ViewModels.class,
      app.ev.EvModule.ViewModels.class,
      app.payment.PaymentModule.ViewModels.class,
      app.meterreading.MeterModule.ViewModels.class,
      app.greenup.GreenUpModule.ViewModels.class,
      app.rewards.TaltaniaModule.ViewModels.class,
      app.sharing.SharingModule.ViewModels.class,
      app.profile.ProfileModule.ViewModels.class,
      app.notification.NotificationModule.ViewModels.class,
      app.chart.ChartModule.ViewModels.class,
      app.tengah.TengahModule.ViewModels.class,
      app.solsavex.SolsaVexModule.ViewModels.class,
      app.rec.RecModule.ViewModels.class,
      app.oem.OemModule.ViewModels.class,
      app.pledge.PledgeModule.ViewModels.class,
      app.rentebex.GreenGoalsModule.ViewModels.class
  })
  interface ViewModelC extends ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
