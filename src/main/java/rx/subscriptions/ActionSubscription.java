/*
 * Wraps an Action0 so that unsubscribing runs it at most once, with the shared EMPTY_ACTION
 * marking the unsubscribed state.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class ActionSubscription implements Subscription {
    final AtomicReference<Action0> action;

    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };

    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }

    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }
    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        Action0 a = action.get();
        // 尚未取消订阅时，原子地换成空动作，只执行一次原动作
        if (a != EMPTY_ACTION) {
            // Because getAndSet is atomic, only one concurrent caller gets the original action;
            // the others get EMPTY_ACTION and skip the call. A null action is swapped out without
            // being called.
            a = action.getAndSet(EMPTY_ACTION);
            if (a != null && a != EMPTY_ACTION) {
                a.call();
            }
        }
    }
}
