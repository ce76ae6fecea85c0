/*
 * Lets the generated component inject the fields of a GiftsFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface GiftsFragmentV2_GeneratedInjector {
  void injectGiftsFragmentV2(GiftsFragmentV2 giftsFragmentV2);
}
