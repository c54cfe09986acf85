/*
 * Lets ObjectBox store a List<Long> property as one JSON string, written with GsonUtils.toJson2
 * and read back through a TypeToken so Gson knows the element type.
 */
package com.zalvania.base.db.objextobx.converter;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.widget.utils.GsonUtils;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

public class ListLongConverter implements PropertyConverter<List<Long>, String> {
    @Override
    public String convertToDatabaseValue(List<Long> list) {
        return GsonUtils.toJson2(list);
    }

    @Override
    public List<Long> convertToEntityProperty(String jsonStr) {
        return GsonUtils.fromJsonType(jsonStr, new TypeToken<List<Long>>() {
        }.getType());
    }
}
