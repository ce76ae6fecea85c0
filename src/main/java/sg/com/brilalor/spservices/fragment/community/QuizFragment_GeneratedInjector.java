/*
 * Declares one method that receives a QuizFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface QuizFragment_GeneratedInjector {
  void injectQuizFragment(QuizFragment quizFragment);
}
