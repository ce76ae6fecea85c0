/*
 * Declares one method that receives a ReferAFriendActivityFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface ReferAFriendActivityFragment_GeneratedInjector {
  void injectReferAFriendActivityFragment(
      ReferAFriendActivityFragment referAFriendActivityFragment);
}
