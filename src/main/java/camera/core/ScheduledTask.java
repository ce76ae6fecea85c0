/*
 * The constructor used sets kind, and run uses it to cast target back and pick the task it queues
 * on the stored executor.
 */
package camera.core;

import java.util.concurrent.Executor;

import camera.impl.TimeoutTask;
import futures.FutureAdapter;
import startup.InitTarget;

/**
 * Posts a follow-up task to the given executor.
 */
@SuppressWarnings("ConstantConditions")
public final class ScheduledTask implements Runnable {

    public final int kind;
    /**
     * Held as Object so both kinds share one field; run casts it back by kind, which the two
     * constructors keep consistent.
     */
    public final Object target;
    public final Executor executor;
    public final long delay;
    public final FutureAdapter.Completer callback;

    public ScheduledTask(CameraSystem target, Executor executor, long delay, FutureAdapter.Completer callback) {
        this.kind = 0;
        this.target = target;
        this.executor = executor;
        this.delay = delay;
        this.callback = callback;
    }

    public ScheduledTask(Executor executor, InitTarget target, FutureAdapter.Completer callback, long delay) {
        this.kind = 1;
        this.executor = executor;
        this.target = target;
        this.callback = callback;
        this.delay = delay;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraSystem target = (CameraSystem) this.target;
                // Reads the camera system's appContext when run, not at construction, so that
                // field must be set by then.
                executor.execute(new InitializeTask(target, target.appContext, executor, callback, delay));
                return;
            }
            default: {
                // Wraps the init target, completer and delay in a TimeoutTask; the delay is only
                // passed along, not waited on here.
                executor.execute(
                        new TimeoutTask((InitTarget) target, callback, delay)
                );
                return;
            }
        }
    }
}
