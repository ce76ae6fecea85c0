/*
 * Declares the single injection method for a CommunityLeafRevampFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface CommunityLeafRevampFragmentV2_GeneratedInjector {
    public void injectCommunityLeafRevampFragmentV2(CommunityLeafRevampFragmentV2 fragment);
}
