/*
 * Declares one method that receives a QuizDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface QuizDetailFragment_GeneratedInjector {
  void injectQuizDetailFragment(QuizDetailFragment quizDetailFragment);
}
