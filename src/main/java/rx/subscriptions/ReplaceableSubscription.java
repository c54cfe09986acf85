/*
 * Exposes a SequentialSubscription as a plain Subscription that lets callers swap the current
 * inner subscription, and rejects null.
 */
package rx.subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class ReplaceableSubscription implements Subscription {
    final SequentialSubscription subscription;
    public ReplaceableSubscription() {
        subscription = new SequentialSubscription();
    }

    public void replace(Subscription next) {
        if (next == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Null was rejected above, so the sequential subscription never receives null.
        subscription.replace(next);
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
