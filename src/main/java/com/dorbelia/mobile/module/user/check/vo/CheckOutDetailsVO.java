/*
 * Serializable record for one check-out detail row: a title plus three flags, with setters that
 * return this so calls can be chained.
 */
package com.dorbelia.mobile.module.user.check.vo;

import java.io.Serializable;

public class CheckOutDetailsVO implements Serializable {

    private String title;

    private Boolean enabled;

    private Boolean help;

    private Boolean open;

    /**
     * The Boolean getters map an unset (null) flag to false, so callers can unbox the result
     * without a null check. For example, a row built only with setTitle reports enabled, help and
     * open as false, while its title passes through unchanged.
     */
    public Boolean getEnabled() {
        return enabled != null ? enabled : false;
    }

    public Boolean getHelp() {
        return help != null ? help : false;
    }

    public Boolean getOpen() {
        return open != null ? open : false;
    }

    public String getTitle() {
        return title;
    }

    public CheckOutDetailsVO setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public CheckOutDetailsVO setHelp(Boolean help) {
        this.help = help;
        return this;
    }

    public CheckOutDetailsVO setOpen(Boolean open) {
        this.open = open;
        return this;
    }

    public CheckOutDetailsVO setTitle(String title) {
        this.title = title;
        return this;
    }
}
