/*
 * Declares one injection method taking the Co2QuizActivityFragment to fill.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface Co2QuizActivityFragment_GeneratedInjector {
    public void injectCo2QuizActivityFragment(Co2QuizActivityFragment fragment);
}
