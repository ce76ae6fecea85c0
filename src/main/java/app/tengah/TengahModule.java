package app.tengah;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import fcu.status.NetworkMonitor;
import sg.com.brilalor.spservices.repository.UserProvider;
import sg.com.brilalor.spservices.repository.UtilitiesProvider;

/**
 * MyTengah (indoor cooling units): the access rules that its view models check. FcuRepository,
 * the cooling service's GraphQL client, is provided by app.di3.SessionModule.
 */
@Module
public final class TengahModule {

  @Provides
  @Singleton
  static NetworkMonitor networkMonitor(UserProvider userProvider, UtilitiesProvider utilitiesProvider) {
    return new NetworkMonitor(userProvider, utilitiesProvider);
  }
}
