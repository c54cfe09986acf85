/*
 * Writes ProdCacheDBVO objects into ObjectBox. put reads each field, pairs it with its property id
 * from ProdCacheDBVO_, and passes the values to the store in a fixed series of collect calls; the
 * first call opens the object and the last completes it and returns its id. A null reference field
 * is sent with property id 0, which leaves it unwritten, while booleans are always sent as 1 or 0.
 * Factory builds one cursor for a given transaction and native cursor handle.
 */
package com.zalvania.base.bean;

import com.zalvania.base.db.objextobx.converter.ListLongConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class ProdCacheDBVOCursor extends Cursor<ProdCacheDBVO> {
    /**
     * Shared by every cursor; reads the key straight from entity.getId().
     */
    private static final ProdCacheDBVO_.ProdCacheDBVOIdGetter idGetter = ProdCacheDBVO_.__ID_GETTER;

    /**
     * One converter per cursor instance, used only for the photo list.
     */
    private final ListLongConverter photoConverter = new ListLongConverter();

    /**
     * The collect calls expect property ids, not ordinals; for example __ID_photo is 27 although
     * photo is ordinal 14 in ProdCacheDBVO_.
     */
    private static final int __ID_name = ProdCacheDBVO_.name.id;
    private static final int __ID_nameV = ProdCacheDBVO_.nameV.id;
    private static final int __ID_namePinYin = ProdCacheDBVO_.namePinYin.id;
    private static final int __ID_namePY = ProdCacheDBVO_.namePY.id;
    private static final int __ID_sku = ProdCacheDBVO_.sku.id;
    private static final int __ID_spec = ProdCacheDBVO_.spec.id;
    private static final int __ID_color = ProdCacheDBVO_.color.id;
    private static final int __ID_barcode = ProdCacheDBVO_.barcode.id;
    private static final int __ID_inventoryFormula = ProdCacheDBVO_.inventoryFormula.id;
    private static final int __ID_amountFormula = ProdCacheDBVO_.amountFormula.id;
    private static final int __ID_available = ProdCacheDBVO_.available.id;
    private static final int __ID_multiUnitFlag = ProdCacheDBVO_.multiUnitFlag.id;
    private static final int __ID_batchNo = ProdCacheDBVO_.batchNo.id;
    private static final int __ID_photo = ProdCacheDBVO_.photo.id;
    private static final int __ID_photoStr = ProdCacheDBVO_.photoStr.id;
    private static final int __ID_unitId = ProdCacheDBVO_.unitId.id;
    private static final int __ID_warehouseId = ProdCacheDBVO_.warehouseId.id;
    private static final int __ID_whIdList = ProdCacheDBVO_.whIdList.id;
    private static final int __ID_canSale = ProdCacheDBVO_.canSale.id;
    private static final int __ID_canPurchase = ProdCacheDBVO_.canPurchase.id;
    private static final int __ID_prodTypeName = ProdCacheDBVO_.prodTypeName.id;
    private static final int __ID_isBom = ProdCacheDBVO_.isBom.id;
    private static final int __ID_subProdFlag = ProdCacheDBVO_.subProdFlag.id;
    private static final int __ID_sequence = ProdCacheDBVO_.sequence.id;
    private static final int __ID_searchTxt = ProdCacheDBVO_.searchTxt.id;

    /**
     * Binds the native cursor handle to this entity's metadata in ProdCacheDBVO_.__INSTANCE.
     */
    public ProdCacheDBVOCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProdCacheDBVO_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProdCacheDBVO entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(ProdCacheDBVO entity) {
        // flags
        int __assignedIds = 0;
        // The four id variables are reused for each batch of strings, so each batch must be sent
        // before the next batch reassigns them; for example, __id1 first holds the name id and
        // then the sku id.
        java.lang.String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        java.lang.String nameV = entity.getNameV();
        int __id3 = nameV != null ? __ID_nameV : 0;
        java.lang.String namePinYin = entity.getNamePinYin();
        int __id4 = namePinYin != null ? __ID_namePinYin : 0;
        java.lang.String namePY = entity.getNamePY();
        int __id2_1 = namePY != null ? __ID_namePY : 0;

        // Flag 1 marks the first call for this object; the key is 0 because the object is not
        // complete yet.
        collect400000(this.cursor, 0, 1, __id1, name, __id3, nameV, __id4, namePinYin, __id2_1, namePY);

        java.lang.String sku = entity.getSku();
        __id1 = sku != null ? __ID_sku : 0;
        java.lang.String spec = entity.getSpec();
        __id3 = spec != null ? __ID_spec : 0;
        java.lang.String color = entity.getColor();
        __id4 = color != null ? __ID_color : 0;
        java.lang.String barcode = entity.getBarcode();
        __id2_1 = barcode != null ? __ID_barcode : 0;

        // __assignedIds stays 0, so the middle calls carry no flags.
        collect400000(this.cursor, 0, __assignedIds, __id1, sku, __id3, spec, __id4, color, __id2_1, barcode);

        java.lang.String inventoryFormula = entity.getInventoryFormula();
        __id1 = inventoryFormula != null ? __ID_inventoryFormula : 0;
        java.lang.String amountFormula = entity.getAmountFormula();
        __id3 = amountFormula != null ? __ID_amountFormula : 0;
        java.lang.String batchNo = entity.getBatchNo();
        __id4 = batchNo != null ? __ID_batchNo : 0;
        List<java.lang.Long> photo = entity.getPhoto();
        int __id18 = photo != null ? __ID_photo : 0;

        // The converter runs only for a non-null list, so it never receives null here.
        collect400000(this.cursor, 0, __assignedIds, __id1, inventoryFormula, __id3, amountFormula, __id4, batchNo, __id18,
                __id18 != 0 ? photoConverter.convertToDatabaseValue(photo) : null);

        java.lang.String photoStr = entity.getPhotoStr();
        __id1 = photoStr != null ? __ID_photoStr : 0;
        java.lang.String whIdList = entity.getWhIdList();
        __id3 = whIdList != null ? __ID_whIdList : 0;
        java.lang.String prodTypeName = entity.getProdTypeName();
        __id4 = prodTypeName != null ? __ID_prodTypeName : 0;
        java.lang.String searchTxt = entity.getSearchTxt();
        __id2_1 = searchTxt != null ? __ID_searchTxt : 0;

        collect400000(this.cursor, 0, __assignedIds, __id1, photoStr, __id3, whIdList, __id4, prodTypeName, __id2_1,
                searchTxt);

        java.lang.Long unitId = entity.getUnitId();
        int __id19 = unitId != null ? __ID_unitId : 0;
        java.lang.Long warehouseId = entity.getWarehouseId();
        int __id20 = warehouseId != null ? __ID_warehouseId : 0;
        java.lang.Integer sequence = entity.getSequence();
        int __id21 = sequence != null ? __ID_sequence : 0;

        // Unused string and byte-array slots get property id 0. The ternaries guard the unboxing:
        // with a null unitId the slot becomes id 0 and value 0 instead of throwing a
        // NullPointerException.
        collect313311(this.cursor, 0, __assignedIds,
                0, null, 0, null,
                0, null, 0, null,
                __id19, __id19 != 0 ? unitId : 0, __id20, __id20 != 0 ? warehouseId : 0, __id21,
                __id21 != 0 ? sequence : 0, __ID_available, entity.isAvailable() ? 1 : 0,
                 __ID_multiUnitFlag, entity.isMultiUnitFlag() ? 1 : 0,
                __ID_canSale, entity.isCanSale() ? 1 : 0,
                0, 0.0f,
                0, 0);

        // The last call passes the entity's current id as key with flag 2 to complete the object,
        // and returns the stored id; with id 0 the store assigns a new one.
        long __insertedId = collect004000(this.cursor, entity.getId(), 2,
                __ID_canPurchase, entity.isCanPurchase() ? 1 : 0,
                __ID_isBom, entity.isBom() ? 1 : 0,
                 __ID_subProdFlag, entity.isSubProdFlag() ? 1 : 0,
                0, 0);

        // Written back so the caller's object carries the key, and putting it again updates the
        // row rather than inserting a new one.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Handed to the store through ProdCacheDBVO_.__CURSOR_FACTORY to build a cursor for a
     * transaction.
     */
    static final class Factory implements CursorFactory<ProdCacheDBVO> {
        @Override
        public Cursor<ProdCacheDBVO> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProdCacheDBVOCursor(tx, cursor, boxStore);
        }
    }
}
