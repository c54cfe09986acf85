// Stand-in for MobSDK (com.mob), not the library: the answer of an SDK call.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
