package com.dorbelia.mobile.bean.print;

import java.io.Serializable;
import java.util.List;

/**
 * The print specs and colours of one product as the server lists them for a bill print: the
 * product's own spec and colour items, those of its template, and its label ids. Read by field.
 */
public class ProdSpecColorEntity implements Serializable {
    public Long prodId;
    public List<Long> prodLabelIdList;
    public List<ProdSpecColorItemBean> prodSpecVOList;
    public List<ProdSpecColorItemBean> prodSpecTmplVOList;
    public List<ProdSpecColorItemBean> prodColorVOList;
    public List<ProdSpecColorItemBean> prodColorTmplVOList;
}
