package rx.subscriptions;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /** RxJava 1's scheduler reaches the tree's Subscriptions (same class name) for its unsubscribed marker. */
    @Test
    public void rxJavaSchedulerRunsOnTheTreesSubscriptions() {
        Scheduler.Worker worker = Schedulers.computation().createWorker();
        worker.unsubscribe();
        assertTrue(worker.schedule(() -> { }).isUnsubscribed());
        assertTrue(Subscriptions.empty().isUnsubscribed());
    }
}
