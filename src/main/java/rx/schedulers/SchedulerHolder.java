/*
 * Keeps one process-wide set of computation, IO and new-thread schedulers, created lazily the
 * first time any of them is needed. The constructor takes each scheduler from the registered
 * schedulers hook, or falls back to the hook class's factory when the hook returns null.
 * computation() reads the shared holder and passes its scheduler through RxJavaHooks, so a
 * registered hook can substitute it. getInstance publishes the holder with a compare-and-set, so
 * all callers end up sharing a single holder.
 */
package rx.schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.internal.schedulers.ExecutorScheduler;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

public final class SchedulerHolder {

    /**
     * Null until the first getInstance call. Once set, nothing shown here clears it.
     */
    private static final AtomicReference<SchedulerHolder> instance = new AtomicReference<SchedulerHolder>();

    private final Scheduler computationScheduler;

    private final Scheduler ioScheduler;

    private final Scheduler newThreadScheduler;

    private SchedulerHolder() {
        // 加载配置的
        RxJavaSchedulersHook hook = RxJavaPlugins.getInstance().getSchedulersHook();

        // 实例化 全局的调度器对象
        Scheduler computation = hook.getComputationScheduler();
        // A null from the hook means no override, so the default factory scheduler is used.
        if (computation != null) {
            computationScheduler = computation;
        } else {
            computationScheduler = RxJavaSchedulersHook.createComputationScheduler();
        }
        Scheduler io = hook.getIOScheduler();
        if (io != null) {
            ioScheduler = io;
        } else {
            ioScheduler = RxJavaSchedulersHook.createIoScheduler();
        }
        Scheduler newThread = hook.getNewThreadScheduler();
        if (newThread != null) {
            newThreadScheduler = newThread;
        } else {
            newThreadScheduler = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    public static Scheduler computation() {
        // getInstance builds all three schedulers on first use, even though only the computation
        // one is returned here.
        return RxJavaHooks.onComputationScheduler(getInstance().computationScheduler);
    }

    public static Scheduler executor(Executor executor) {
        // A new ExecutorScheduler is made on every call. It is not held by the holder, so shutdown
        // never reaches it.
        return new ExecutorScheduler(executor);
    }

    private static SchedulerHolder getInstance() {
        // Loops until a published holder is returned: either one already set, or one this thread
        // set itself.
        for (;;) {
            // 先从全局static 里面拿 SchedulerHolder
            SchedulerHolder sh = instance.get();
            // 如果拿到了 就直接返回
            if (sh != null) {
                return sh;
            }
            // 如果没有拿到 就重新创建 SchedulerHolder
            sh = new SchedulerHolder();
            // 把新创建的 SchedulerHolder 广播到static
            if (instance.compareAndSet(null, sh)) {
                return sh;
            }
            // Another thread published first. Shutting down the losing holder releases the
            // schedulers it created, and the next pass returns the winner.
            sh.shutdown();
        }
    }
    /**
     * Only schedulers that implement SchedulerLifecycle are shut down; any other scheduler is left
     * as it is.
     */
    synchronized void shutdown() {
        if (computationScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) computationScheduler).shutdown();
        }
        if (ioScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) ioScheduler).shutdown();
        }
        if (newThreadScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle) newThreadScheduler).shutdown();
        }
    }
}
