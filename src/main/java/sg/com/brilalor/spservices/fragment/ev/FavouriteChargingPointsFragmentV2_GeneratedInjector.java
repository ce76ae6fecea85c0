/*
 * Declares the call that injects dependencies into a FavouriteChargingPointsFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface FavouriteChargingPointsFragmentV2_GeneratedInjector {
  void injectFavouriteChargingPointsFragmentV2(
      FavouriteChargingPointsFragmentV2 FavouriteChargingPointsFragmentV2);
}
