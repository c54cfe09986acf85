/*
 * Builds the ObjectBox schema for two cached entities, ProdCacheDBVO and ClientInfoDBVO, by hand
 * instead of from annotations. buildModelBytes sets the model-wide last entity, index and relation
 * ids, has the two define methods add each entity with its properties, and serializes the result.
 * buildModel wraps those bytes in a BoxStoreBuilder and registers the matching entity info
 * instances. Each id call pairs a local id with a uid, and the last-id pairs must stay in step
 * with the highest ids declared below, so adding a property or entity means raising them too.
 */
package com.zalvania.base.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class CacheEntityModel {
    /**
     * Property ids here are 1, 2, 4, 5 and 6, declared out of numeric order, so lastPropertyId
     * names 6, the id and uid of clientInfoTxt, not the last property written.
     */
    private static void defineClientInfoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ClientInfoDBVO");
        entityBuilder.id(8, 4079865512577474697L).lastPropertyId(6, 7698624537417942938L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4824061485041726966L).flags(129);
        entityBuilder.property("clientType", 9).id(2, 5269605348442268169L);
        entityBuilder.property("clientInfoTxt", 9).id(6, 7698624537417942938L);
        entityBuilder.property("available", 1).id(4, 7016745933372369543L).flags(4);
        entityBuilder.property("clientInfoJson", 9).id(5, 989936421094836688L);
        entityBuilder.entityDone();
    }

    /**
     * The lastPropertyId pair equals the id and uid of photo, 27, the highest id, which is
     * declared between batchNo and photoStr; id 25 is not used, so ids need not be consecutive.
     */
    private static void defineProdCacheEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProdCacheDBVO");
        entityBuilder.id(7, 2429633967825274602L).lastPropertyId(27, 764577353914942500L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2658905356058081957L).flags(129);
        entityBuilder.property("name", 9).id(2, 3205146950149498108L);
        entityBuilder.property("nameV", 9).id(3, 2491554080686581319L);
        entityBuilder.property("namePinYin", 9).id(4, 9117782145917817904L);
        entityBuilder.property("namePY", 9).id(5, 4384770541618949515L);
        entityBuilder.property("sku", 9).id(6, 1921134102749501107L);
        entityBuilder.property("spec", 9).id(7, 4399885179644757807L);
        entityBuilder.property("color", 9).id(8, 4126694151950496082L);
        entityBuilder.property("barcode", 9).id(9, 1102397796749570878L);
        entityBuilder.property("inventoryFormula", 9).id(10, 2266983459121850411L);
        entityBuilder.property("amountFormula", 9).id(11, 4929474192489566985L);
        entityBuilder.property("available", 1).id(12, 9137877983146070236L).flags(4);
        entityBuilder.property("multiUnitFlag", 1).id(13, 6454018937067589699L).flags(4);
        entityBuilder.property("batchNo", 9).id(14, 7236496060381822541L);
        entityBuilder.property("photo", 9).id(27, 764577353914942500L);
        entityBuilder.property("photoStr", 9).id(15, 6636232594274672929L);
        entityBuilder.property("unitId", 6).id(16, 6465069146069292404L).flags(2);
        entityBuilder.property("warehouseId", 6).id(17, 263133869355153376L).flags(2);
        entityBuilder.property("whIdList", 9).id(18, 7365921304960670158L);
        entityBuilder.property("canSale", 1).id(19, 5215400265376265870L).flags(4);
        entityBuilder.property("canPurchase", 1).id(20, 6209598471951288610L).flags(4);
        entityBuilder.property("prodTypeName", 9).id(21, 7644101681010977062L);
        entityBuilder.property("isBom", 1).id(22, 6777643755049721142L).flags(4);
        entityBuilder.property("subProdFlag", 1).id(23, 5219745198958000856L).flags(4);
        entityBuilder.property("sequence", 5).id(24, 2702723114914097067L).flags(2);
        entityBuilder.property("searchTxt", 9).id(26, 8781003007904081054L);
        entityBuilder.entityDone();
    }

    /**
     * The entity info instances registered here must describe the same two entities named in the
     * model bytes, or the store will not match its schema.
     */
    public static BoxStoreBuilder buildModel() {
        BoxStoreBuilder model = new BoxStoreBuilder(buildModelBytes());
        model.entity(ProdCacheDBVO_.__INSTANCE);
        model.entity(ClientInfoDBVO_.__INSTANCE);
        return model;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 8, the id given to ClientInfoDBVO, the higher of the two entity
        // ids.
        modelBuilder.lastEntityId(8, 4079865512577474697L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(6, 2545907447958971431L);
        // The define methods only append to the shared ModelBuilder, so they must run after the
        // last-id calls and before build, which serializes whatever has been added.
        defineProdCacheEntity(modelBuilder);
        defineClientInfoEntity(modelBuilder);
        return modelBuilder.build();
    }
}
