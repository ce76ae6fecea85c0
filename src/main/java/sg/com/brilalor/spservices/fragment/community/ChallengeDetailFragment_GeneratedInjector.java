/*
 * Declares the injection entry point for a ChallengeDetailFragment, one method.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface ChallengeDetailFragment_GeneratedInjector {
    public void injectChallengeDetailFragment(ChallengeDetailFragment fragment);
}
