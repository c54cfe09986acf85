/*
 * Serializable record of a currency's name, code and symbol, plus a checked flag for selection.
 * Every setter returns this so calls can be chained, and build creates an entry that starts
 * unchecked.
 */
package com.zalvania.base.entity;

import java.io.Serializable;

public class CurrencyEntity implements Serializable {

    String currency;
    String code;
    String symbol;
    /**
     * The initializer has no lasting effect, because the only constructor always assigns checked
     * from its argument.
     */
    boolean checked = false;

    public CurrencyEntity(String currency, String code, String symbol, boolean checked) {
        this.currency = currency;
        this.code = code;
        this.symbol = symbol;
        this.checked = checked;
    }

    public static CurrencyEntity build(String currency, String code, String symbol) {
        return new CurrencyEntity(currency, code, symbol, false);
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isChecked() {
        return checked;
    }

    public CurrencyEntity setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public CurrencyEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public CurrencyEntity setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public CurrencyEntity setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }
}
