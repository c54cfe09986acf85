package com.dorbelia.pad.module.bill.helper;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * The bill table's picture cell (the row's photo id: its colour's photo, else its product's first photo; the
 * image loader makes the address) and which columns are prices edited as text.
 */
public class PictureUrlHelper {

    public static String getPictureUrl(OrderDetailVO detail) {
        ProdDimAttrVO attr = detail.getProdDimUnitVO().getProdDimAttrVO();
        long photo = attr.getColorPhotoId() > 0 ? attr.getColorPhotoId() : attr.getProdPhoto();
        return String.valueOf(photo);
    }

    /**
     * No photo id above 0 in the list (the product's photo slots hold 0 where empty).
     */
    public static boolean isEmpty(List<Long> photos) {
        if (photos != null) {
            for (Long id : photos) {
                if (id != null && id > 0) return false;
            }
        }
        return true;
    }

    /**
     * Writes an uploaded photo into the row: a colour photo id, or the product's photo ids ("12,0,0").
     */
    public static void updatePhoto(boolean colorPhoto, OrderDetailVO detail, String photoId) {
        if (TextUtils.isEmpty(photoId)) return;
        ProdDimAttrVO attr = detail.getProdDimUnitVO().getProdDimAttrVO();
        try {
            if (colorPhoto) {
                attr.setColorPhotoId(Long.parseLong(photoId.trim()));
            } else {
                List<Long> ids = new ArrayList<>();
                for (String id : photoId.split(",")) ids.add(Long.parseLong(id.trim()));
                attr.setProdPhotoIdList(ids);
            }
        } catch (NumberFormatException ignored) {
            // not a photo id: the row keeps its photos
        }
    }

    /**
     * The unit, purchase (in) and average price columns.
     */
    public static boolean isPriceField(String key, OrderProductFlags flags) {
        return "TABLE_UNIT_PRICE".equals(key) || "TABLE_IN_PRICE".equals(key) || "TABLE_EACH_PRICE".equals(key);
    }

    /**
     * A price column edited in the cell editor, which offers the product's several prices (more-price flag).
     */
    public static boolean isTextInputColumn(String key, OrderProductFlags flags) {
        return isPriceField(key, flags) && flags != null && flags.isMorePriceFlag();
    }
}
