/*
 * Holds one page of address results as a list of AddressResultVO rows, read through getList.
 */
package com.zalvania.logistics.bean.address;

import java.io.Serializable;
import java.util.List;

public class AddressDataVO implements Serializable {
    private List<AddressResultVO> list;

    public List<AddressResultVO> getList() {
        return list;
    }
}
