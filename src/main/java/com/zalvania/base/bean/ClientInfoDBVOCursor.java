/*
 * ObjectBox cursor that writes ClientInfoDBVO rows. Its Factory creates one cursor for each
 * transaction and handle. Property ids are read once from the ClientInfoDBVO_ model. put passes
 * each field with its id to collect313311 and then stores the returned id on the entity.
 */
package com.zalvania.base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ClientInfoDBVOCursor extends Cursor<ClientInfoDBVO> {
    static final class Factory implements CursorFactory<ClientInfoDBVO> {
        @Override
        public Cursor<ClientInfoDBVO> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ClientInfoDBVOCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Held statically, so put and getId do not look the model up again.
     */
    private static final ClientInfoDBVO_.ClientInfoDBVOIdGetter idGetter = ClientInfoDBVO_.__ID_GETTER;

    private final static int __ID_clientType = ClientInfoDBVO_.clientType.id;
    private final static int __ID_clientInfoTxt = ClientInfoDBVO_.clientInfoTxt.id;
    private final static int __ID_available = ClientInfoDBVO_.available.id;
    private final static int __ID_clientInfoJson = ClientInfoDBVO_.clientInfoJson.id;

    public ClientInfoDBVOCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ClientInfoDBVO_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ClientInfoDBVO entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ClientInfoDBVO entity) {
        String clientType = entity.getClientType();
        // A null string is sent with property id 0 instead of its real id; the other two strings
        // are handled the same way.
        int clientTypeId = clientType != null ? __ID_clientType : 0;
        String clientInfoTxt = entity.getClientInfoTxt();
        int clientInfoTxtId = clientInfoTxt != null ? __ID_clientInfoTxt : 0;
        String clientInfoJson = entity.getClientInfoJson();
        int clientInfoJsonId = clientInfoJson != null ? __ID_clientInfoJson : 0;
        long __assignedId;
        // The boolean is passed as 1 or 0 under its own id; the trailing zeros and the null slot
        // pair no property id with a value.
        __assignedId = collect313311(this.cursor, entity.getId(), 3,
                clientTypeId, clientType, clientInfoTxtId, clientInfoTxt,
                clientInfoJsonId, clientInfoJson, 0, null,
                __ID_available, entity.isAvailable() ? 1 : 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // The id returned by the store is written back, so the caller's object holds it after put.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
