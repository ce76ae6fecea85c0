/*
 * Declares one method that receives a PlantFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PlantFragment_GeneratedInjector {
  void injectPlantFragment(PlantFragment plantFragment);
}
