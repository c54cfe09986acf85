/*
 * Turns a TextView's edits into an RxJava Observable of strings. Each subscription, which must
 * happen on the main thread, attaches its own TextWatcher that emits the full text after every
 * change. Unsubscribing removes that watcher on the main thread. Nothing is emitted at subscribe
 * time, only on later edits.
 */
package com.zalvania.base.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class TextChangeObservables {

    public static Observable<String> textChanges(TextView view) {
        return Observable.create(new TextChangeOnSubscribe(view));
    }

    private static class TextChangeOnSubscribe implements Observable.OnSubscribe<String> {

        private TextView view;

        public TextChangeOnSubscribe(TextView view) {
            this.view = view;
        }

        @Override
        public void call(final Subscriber<? super String> subscriber) {
            // Throws if subscribing off the main thread, since the watcher is attached to the view
            // right here.
            MainThreadSubscription.verifyMainThread();

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Guards the window between unsubscribing and the watcher's removal so no item
                    // reaches a finished subscriber.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(editable.toString());
                    }
                }
            };

            // MainThreadSubscription runs onUnsubscribe on the main thread, posting it there if
            // unsubscribe is called from another thread.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.removeTextChangedListener(watcher);
                }
            });

            view.addTextChangedListener(watcher);

        }
    }
}
