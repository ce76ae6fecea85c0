/*
 * Declares the injection entry point for an EmaDrChallengeDetailsFragment, one method.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface EmaDrChallengeDetailsFragment_GeneratedInjector {
    public void injectEmaDrChallengeDetailsFragment(EmaDrChallengeDetailsFragment fragment);
}
