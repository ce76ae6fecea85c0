/*
 * Declares one method that injects dependencies into an EbillActivityFragment.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface EbillActivityFragment_GeneratedInjector {
    public void injectEbillActivityFragment(EbillActivityFragment fragment);
}
