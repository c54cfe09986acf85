// Stand-in for ObjectBox 2.x (io.objectbox), not the library (whose native store has no Arm build here): the base of the generated FooCursor classes. Their put(entity)
// hands the values over in collect calls; the call that completes a put (flag 2) answers the entity's id: the given
// one, or the next free one for a new entity.
package io.objectbox;

public abstract class Cursor<T> {
    private static final int PUT_COMPLETE = 2;
    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private long complete(long keyIfComplete, int flags) {
        if ((flags & PUT_COMPLETE) == 0) return 0;
        return keyIfComplete != 0 ? keyIfComplete : boxStoreForEntities.nextId(entityInfo.getEntityClass());
    }

    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                                 int idBA1, byte[] valueBA1,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return complete(keyIfComplete, flags);
    }

    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return complete(keyIfComplete, flags);
    }

    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return complete(keyIfComplete, flags);
    }
}
