package app.notification;

import androidx.lifecycle.ViewModel;
import javax.inject.Singleton;
import app.analytics.StringResolver;
import app.datastore.AppStorage;
import app.community.GreenUpRepository;
import app.domain.AppStateProvider;
import app.domain.FeatureToggleStore;
import app.domain.PushTokenRegistrar;
import app.domain.PushTokenRegistrarImpl;
import app.domain.PendingTasksUseCaseImpl;
import app.domain.SegmentationRepository;
import app.greenup3.GreenUpTaskMapper;
import app.repository.FlexigoSignTokenRepository;
import app.repository.MeterReadingRepository;
import app.repository.NotificationRepository;
import app.repository.NotificationSettingsRepository;
import app.repository.PaymentRepository;
import app.viewmodel.coroutines.ViewModelDependencies;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import ev.FlexigoRedirectUseCase;
import ev.FlexigoRedirectUseCaseImpl;
import services.DeeplinkProviderImpl;
import sg.com.brilalor.spservices.api.NotificationApi;
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext;
import sg.com.brilalor.spservices.core.FeatureToggleManager;
import sg.com.brilalor.spservices.core.trace.TraceConfigManager;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;
import sg.com.brilalor.spservices.viewmodel.DeeplinkTrampolineViewModel;
import sg.com.brilalor.spservices.viewmodel.NotificationSettingsViewModel;
import sg.com.brilalor.spservices.viewmodel.TasksViewModel;

/**
 * The notification tab's tasks page: the pending-tasks source (GreenUP quests, payables and meter
 * readings made into task cards) and its view model; the notification settings and their view model;
 * the push token's registration.
 */
@Module
public final class NotificationModule {

  private NotificationModule() {
  }

  @Provides
  @Singleton
  static GreenUpTaskMapper greenUpTaskMapper(StringResolver resources) {
    return new GreenUpTaskMapper(resources);
  }

  @Provides
  @Singleton
  static SegmentationRepository pendingTasks(GreenUpRepository greenUpRepository, PaymentRepository paymentRepository,
      UtilitiesProvider utilitiesProvider, MeterReadingRepository meterReadingRepository, UserProvider userProvider,
      GreenUpTaskMapper taskMapper, FeatureToggleManager featureToggles) {
    return new PendingTasksUseCaseImpl(greenUpRepository, paymentRepository, utilitiesProvider, meterReadingRepository,
        userProvider, taskMapper, featureToggles);
  }

  @Provides
  @Singleton
  static NotificationSettingsRepository notificationSettingsRepository(NotificationApi notificationApi,
      CoroutineContext coroutineContext) {
    return new NotificationSettingsRepository(notificationApi, coroutineContext);
  }

  /** Registers the device's push token with the server (the push service's new tokens). */
  @Provides
  @Singleton
  static PushTokenRegistrar pushTokenRegistrar(NotificationSettingsRepository repository, AppStorage appStorage,
      TraceConfigManager traceConfigManager, CoroutineContext coroutineContext) {
    return new PushTokenRegistrarImpl(repository, appStorage, traceConfigManager, coroutineContext);
  }

  @Provides
  @Singleton
  static CommunicationPreferenceUseCase communicationPreferences(NotificationSettingsRepository repository,
      FeatureToggleStore preferenceStore, UserProvider userProvider) {
    return new CommunicationPreferenceUseCaseImpl(repository, preferenceStore, userProvider);
  }

  @Provides
  @Singleton
  static FlexigoRedirectUseCase flexigoRedirectUseCase(UtilitiesProvider utilitiesProvider, UserProvider userProvider,
      FlexigoSignTokenRepository repository, AppStateProvider appConfigManager) {
    return new FlexigoRedirectUseCaseImpl(utilitiesProvider, userProvider, repository, appConfigManager);
  }

  /** The view models; installed in the view model component. */
  @Module
  public static final class ViewModels {

    private ViewModels() {
    }

    @Provides
    @IntoMap
    @ClassKey(TasksViewModel.class)
    @HiltViewModelMap
    static ViewModel tasksViewModel(ViewModelDependencies dependencies, SegmentationRepository pendingTasks,
        UtilitiesProvider utilitiesProvider, UserProvider userProvider) {
      return new TasksViewModel(dependencies, pendingTasks, utilitiesProvider, userProvider);
    }

    @Provides
    @IntoMap
    @ClassKey(NotificationSettingsViewModel.class)
    @HiltViewModelMap
    static ViewModel notificationSettingsViewModel(ViewModelDependencies dependencies,
        CommunicationPreferenceUseCase settingsRepository) {
      return new NotificationSettingsViewModel(dependencies, settingsRepository);
    }

    /** The notification tap's trampoline, with the resolvers of campaign and Flexigo links. */
    @Provides
    @IntoMap
    @ClassKey(DeeplinkTrampolineViewModel.class)
    @HiltViewModelMap
    static ViewModel deeplinkTrampolineViewModel(ViewModelDependencies dependencies,
        NotificationRepository notificationRepository, FlexigoRedirectUseCase flexigoRedirect) {
      return new DeeplinkTrampolineViewModel(dependencies, new DeeplinkProviderImpl(), notificationRepository,
          flexigoRedirect);
    }
  }

  /** The classes of {@link ViewModels} for the Hilt factory; installed in the retained activity component. */
  @Module
  public static final class Keys {

    private Keys() {
    }

    @Provides
    @IntoMap
    @ClassKey(TasksViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean tasksViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(NotificationSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean notificationSettingsViewModelKey() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(DeeplinkTrampolineViewModel.class)
    @HiltViewModelMap.KeySet
    static Boolean deeplinkTrampolineViewModelKey() {
      return true;
    }
  }
}
