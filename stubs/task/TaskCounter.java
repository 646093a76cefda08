// Stand-in for a task library's pending-task counter (members DispatchRunnable touches).
package task;

public abstract class TaskCounter {
    public final Object lock = new Object();
    public boolean closed;
    public long pending;

    public abstract void beforeRun();

    public abstract void onError(Exception error);
}
