/*
 * Declares the Hilt component method that fills a ManageMembersAccessFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface ManageMembersAccessFragment_GeneratedInjector {
  void injectManageMembersAccessFragment(ManageMembersAccessFragment manageMembersAccessFragment);
}
