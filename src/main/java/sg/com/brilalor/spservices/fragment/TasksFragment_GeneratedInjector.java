/*
 * Declares a single injection method that takes a TasksFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface TasksFragment_GeneratedInjector {
  void injectTasksFragment(TasksFragment tasksFragment);
}
