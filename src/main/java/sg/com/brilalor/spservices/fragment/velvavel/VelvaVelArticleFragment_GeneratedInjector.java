package sg.com.brilalor.spservices.fragment.velvavel;

/**
 * Entry point that populates the injected members of a VelvaVelArticleFragment.
 */
public interface VelvaVelArticleFragment_GeneratedInjector {
  void injectVelvaVelArticleFragment(VelvaVelArticleFragment velvaVelArticleFragment);
}
