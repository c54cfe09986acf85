package rx.subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    /**
     * A single instance is shared by every caller. It always reports unsubscribed and its
     * unsubscribe does nothing, so sharing it carries no state.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    public static Subscription create(Action0 unsubscribe) {
        return ActionSubscription.create(unsubscribe);
    }

    public static Subscription empty() {
        return EMPTY;
    }

    // RxJava 1's own classes call the members below on this class: it has the same binary name as
    // RxJava's rx.subscriptions.Subscriptions and comes first on the class path.

    public static Subscription unsubscribed() {
        return EMPTY;
    }

    /** Unsubscribing cancels the future. */
    public static Subscription from(final Future<?> future) {
        return create(new Action0() {
            @Override
            public void call() {
                future.cancel(true);
            }
        });
    }

    public static CompositeSubscription from(Subscription... subscriptions) {
        return new CompositeSubscription(subscriptions);
    }

    static final class EmptySubscription implements Subscription {
        EmptySubscription() {
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }
}
