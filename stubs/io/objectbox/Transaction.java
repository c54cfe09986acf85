// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): a write transaction of the in-memory store.
package io.objectbox;

public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }
}
