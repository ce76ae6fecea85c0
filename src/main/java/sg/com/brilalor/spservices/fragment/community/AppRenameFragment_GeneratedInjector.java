/*
 * Declares the one method that injects an AppRenameFragment's members.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface AppRenameFragment_GeneratedInjector {
    public void injectAppRenameFragment(AppRenameFragment fragment);
}
