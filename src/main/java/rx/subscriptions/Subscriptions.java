package rx.subscriptions;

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
