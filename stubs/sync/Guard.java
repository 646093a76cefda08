// Stand-in for a transport library's guarded-work runner.
package sync;

public interface Guard {
    /** Work run under the guard. */
    interface GuardedWork {
        Object call();
    }
}
