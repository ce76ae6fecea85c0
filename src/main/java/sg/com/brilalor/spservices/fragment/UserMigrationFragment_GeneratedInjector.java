/*
 * Declares a single injection method that takes a UserMigrationFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UserMigrationFragment_GeneratedInjector {
  void injectUserMigrationFragment(UserMigrationFragment userMigrationFragment);
}
