// Stand-in for the base.android.utils helper library: runs tasks off the main thread.
package base.android.utils.executor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskExecutor");
        t.setDaemon(true);
        return t;
    });
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TaskExecutor-timer");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, ExecutorService> SERIAL = new HashMap<>();

    /** Runs the task on a background thread after its delay; tasks sharing a non-empty serial run one at a time, in order. */
    public static void execute(final Task task) {
        final ExecutorService target;
        if (task.serial == null || task.serial.isEmpty()) {
            target = POOL;
        } else {
            synchronized (SERIAL) {
                ExecutorService e = SERIAL.get(task.serial);
                if (e == null) {
                    e = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "TaskExecutor-" + task.serial);
                        t.setDaemon(true);
                        return t;
                    });
                    SERIAL.put(task.serial, e);
                }
                target = e;
            }
        }
        if (task.delayMillis > 0) TIMER.schedule(() -> target.execute(task), task.delayMillis, TimeUnit.MILLISECONDS);
        else target.execute(task);
    }

    public abstract static class Task implements Runnable {
        final String id;
        final long delayMillis;
        final String serial;

        /** id: a name; delayMillis: wait before running; serial: queue name for ordered tasks ("" = none). */
        public Task(String id, long delayMillis, String serial) {
            this.id = id;
            this.delayMillis = delayMillis;
            this.serial = serial;
        }
    }
}
