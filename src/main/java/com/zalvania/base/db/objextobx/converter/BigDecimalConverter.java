/*
 * Lets ObjectBox store BigDecimal properties as text: toString on write, and the BigDecimal string
 * constructor on read, which accepts that form back with its scale.
 */
package com.zalvania.base.db.objextobx.converter;

import io.objectbox.converter.PropertyConverter;

import java.math.BigDecimal;

public class BigDecimalConverter implements PropertyConverter<BigDecimal, String> {
    @Override
    public BigDecimal convertToEntityProperty(String value) {
        return new BigDecimal(value);
    }

    @Override
    public String convertToDatabaseValue(BigDecimal entityProperty) {
        return entityProperty.toString();
    }
}
