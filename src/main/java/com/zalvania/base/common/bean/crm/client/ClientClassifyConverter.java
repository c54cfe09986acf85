package com.zalvania.base.common.bean.crm.client;

import com.zalvania.base.common.bean.ClientClassifyVO;

/**
 * Turns a client class as listed into the form the save call sends.
 */
public class ClientClassifyConverter {

    public static ClientClassifyVOSubmit toSubmit(ClientClassifyVO vo) {
        ClientClassifyVOSubmit submit = new ClientClassifyVOSubmit();
        submit.setId(vo.getId());
        submit.setClientClassify(vo.getClientClassify());
        submit.setClientType(vo.getClientType());
        return submit;
    }

    public static ClientClassifyVOSubmit convert(ClientClassifyVO vo) {
        return toSubmit(vo);
    }
}
