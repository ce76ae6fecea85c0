/*
 * Injector contract that Hilt's component implements; Hilt_MapDetailsFragmentV2 casts its
 * component to it.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface MapDetailsFragmentV2_GeneratedInjector {
    void injectMapDetailsFragmentV2(MapDetailsFragmentV2 fragment);
}
