/*
 * Gives out one shared executor, built on the first getInstance call, and passes every execute,
 * delayed execute and cancel call on to a DefaultTaskExecutor that its constructor creates. The
 * constructor is public, so getInstance alone keeps the instance shared.
 */
package app.executor;

import sg.com.brilalor.spservices.arch.executor.DelayedTaskExecutor;

/**
 * Lazily created shared executor that forwards all work to a {@link DefaultTaskExecutor}.
 */
public class SharedTaskExecutor extends DelayedTaskExecutor {

    public static volatile SharedTaskExecutor instance;

    public DelayedTaskExecutor delegate;

    public static SharedTaskExecutor getInstance() {
        // use local variable to avoid multiple volatile reads
        SharedTaskExecutor local = instance;
        if (local != null) {
            return local;
        }
        // The second null check runs under the class lock, so two threads that both saw null on
        // the fast path still build only one instance. Because the field is volatile, other
        // threads see a fully built object.
        synchronized (SharedTaskExecutor.class) {
            if (instance == null) {
                instance = new SharedTaskExecutor();
            }
            return instance;
        }
    }

    public SharedTaskExecutor() {
        delegate = new DefaultTaskExecutor();
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public void executeDelayed(Runnable runnable, long delay) {
        delegate.executeDelayed(runnable, delay);
    }

    @Override
    public void cancel(Runnable runnable) {
        delegate.cancel(runnable);
    }

}
