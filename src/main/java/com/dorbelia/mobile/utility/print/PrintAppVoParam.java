package com.dorbelia.mobile.utility.print;

import java.io.Serializable;

/**
 * Body of /print/owner/width/appvo/get: the order to lay out for the page printer.
 */
public class PrintAppVoParam implements Serializable {
    public String id;
    public String orderType;
}
