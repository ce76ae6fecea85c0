/*
 * Contract for running a Runnable now or after a delay in milliseconds, and for cancelling it by
 * reference.
 */
package sg.com.brilalor.spservices.arch.executor;

public abstract class DelayedTaskExecutor {

  public abstract void execute(Runnable runnable);

  public abstract void executeDelayed(Runnable runnable, long timeDelayMillis);

  public abstract void cancel(Runnable runnable);

}
