/*
 * Describes ProdCacheDBVO to ObjectBox: the entity id and names, one Property per persisted field,
 * the cursor factory and the id getter, all reached through the EntityInfo methods of the single
 * __INSTANCE. Each Property pairs an ordinal, which is its position in __ALL_PROPERTIES, with a
 * property id, which ProdCacheDBVOCursor uses when writing values. The fields are static and
 * initialise in the order written, so their order matters.
 */
package com.zalvania.base.bean;

import com.zalvania.base.db.objextobx.converter.ListLongConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class ProdCacheDBVO_ implements EntityInfo<ProdCacheDBVO> {
    public static final String __DB_NAME = "ProdCacheDBVO";

    /**
     * Entity id 7 identifies this type in the store model, separately from the names around it.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "ProdCacheDBVO";

    public static final Class<ProdCacheDBVO> __ENTITY_CLASS = ProdCacheDBVO.class;

    /**
     * Created once here, so getCursorFactory always returns the same factory.
     */
    public static final CursorFactory<ProdCacheDBVO> __CURSOR_FACTORY = new ProdCacheDBVOCursor.Factory();

    static final ProdCacheDBVOIdGetter __ID_GETTER = new ProdCacheDBVOIdGetter();

    /**
     * Must stay above the Property fields, because each one passes __INSTANCE to its constructor.
     * Static fields initialise in textual order, so moving this line lower would hand them null.
     */
    public final static ProdCacheDBVO_ __INSTANCE = new ProdCacheDBVO_();

    /**
     * Ordinal 0 and property id 1; the true argument marks it as the id property, which is also
     * exposed as __ID_PROPERTY.
     */
    public final static Property<ProdCacheDBVO> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ProdCacheDBVO> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<ProdCacheDBVO> nameV = new Property<>(__INSTANCE, 2, 3, String.class, "nameV");

    public final static Property<ProdCacheDBVO> namePinYin = new Property<>(__INSTANCE, 3, 4, String.class, "namePinYin");

    public final static Property<ProdCacheDBVO> namePY = new Property<>(__INSTANCE, 4, 5, String.class, "namePY");

    public final static Property<ProdCacheDBVO> sku = new Property<>(__INSTANCE, 5, 6, String.class, "sku");

    public final static Property<ProdCacheDBVO> spec = new Property<>(__INSTANCE, 6, 7, String.class, "spec");

    public final static Property<ProdCacheDBVO> color = new Property<>(__INSTANCE, 7, 8, String.class, "color");

    public final static Property<ProdCacheDBVO> barcode = new Property<>(__INSTANCE, 8, 9, String.class, "barcode");

    public final static Property<ProdCacheDBVO> inventoryFormula = new Property<>(__INSTANCE, 9, 10, String.class, "inventoryFormula");

    public final static Property<ProdCacheDBVO> amountFormula = new Property<>(__INSTANCE, 10, 11, String.class, "amountFormula");

    /**
     * Boolean properties such as this one are written by the cursor as 1 or 0.
     */
    public final static Property<ProdCacheDBVO> available = new Property<>(__INSTANCE, 11, 12, boolean.class, "available");

    public final static Property<ProdCacheDBVO> multiUnitFlag = new Property<>(__INSTANCE, 12, 13, boolean.class, "multiUnitFlag");

    public final static Property<ProdCacheDBVO> batchNo = new Property<>(__INSTANCE, 13, 14, String.class, "batchNo");

    /**
     * Stored as String through ListLongConverter while the entity field is a List. Its property id
     * 27 is out of step with ordinal 14, so ids cannot be derived from position.
     */
    public final static Property<ProdCacheDBVO> photo = new Property<>(__INSTANCE, 14, 27, String.class, "photo", false, "photo", ListLongConverter.class, List.class);

    public final static Property<ProdCacheDBVO> photoStr = new Property<>(__INSTANCE, 15, 15, String.class, "photoStr");

    /**
     * Boxed Long and Integer types match the nullable entity fields; the cursor writes them only
     * when non-null.
     */
    public final static Property<ProdCacheDBVO> unitId = new Property<>(__INSTANCE, 16, 16, Long.class, "unitId");

    public final static Property<ProdCacheDBVO> warehouseId = new Property<>(__INSTANCE, 17, 17, Long.class, "warehouseId");

    public final static Property<ProdCacheDBVO> whIdList = new Property<>(__INSTANCE, 18, 18, String.class, "whIdList");

    public final static Property<ProdCacheDBVO> canSale = new Property<>(__INSTANCE, 19, 19, boolean.class, "canSale");

    public final static Property<ProdCacheDBVO> canPurchase = new Property<>(__INSTANCE, 20, 20, boolean.class, "canPurchase");

    public final static Property<ProdCacheDBVO> prodTypeName = new Property<>(__INSTANCE, 21, 21, String.class, "prodTypeName");

    public final static Property<ProdCacheDBVO> isBom = new Property<>(__INSTANCE, 22, 22, boolean.class, "isBom");

    public final static Property<ProdCacheDBVO> subProdFlag = new Property<>(__INSTANCE, 23, 23, boolean.class, "subProdFlag");

    public final static Property<ProdCacheDBVO> sequence = new Property<>(__INSTANCE, 24, 24, Integer.class, "sequence");

    /**
     * Ordinal 25 but id 26, another case of ids and ordinals differing.
     */
    public final static Property<ProdCacheDBVO> searchTxt = new Property<>(__INSTANCE, 25, 26, String.class, "searchTxt");

    /**
     * Holds all 26 properties in ordinal order, from 0 for id through 25 for searchTxt;
     * getAllProperties hands out this same array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ProdCacheDBVO>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            nameV,
            namePinYin,
            namePY,
            sku,
            spec,
            color,
            barcode,
            inventoryFormula,
            amountFormula,
            available,
            multiUnitFlag,
            batchNo,
            photo,
            photoStr,
            unitId,
            warehouseId,
            whIdList,
            canSale,
            canPurchase,
            prodTypeName,
            isBom,
            subProdFlag,
            sequence,
            searchTxt
    };

    public final static Property<ProdCacheDBVO> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<ProdCacheDBVO>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProdCacheDBVO> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ProdCacheDBVO> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ProdCacheDBVO> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProdCacheDBVO> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the key from the entity's getId; the cursor shares one instance through __ID_GETTER.
     */
    static final class ProdCacheDBVOIdGetter implements IdGetter<ProdCacheDBVO> {
        @Override
        public long getId(ProdCacheDBVO entity) {
            return entity.getId();
        }
    }
}
