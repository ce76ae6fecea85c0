/*
 * Declares the one method that injects an ArticleWebFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ArticleWebFragment_GeneratedInjector {
  void injectArticleWebFragment(ArticleWebFragment articleWebFragment);
}
