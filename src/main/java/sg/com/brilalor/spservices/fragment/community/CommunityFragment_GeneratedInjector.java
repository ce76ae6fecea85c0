/*
 * Declares the one method through which a CommunityFragment gets injected.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface CommunityFragment_GeneratedInjector {
    public void injectCommunityFragment(CommunityFragment fragment);
}
