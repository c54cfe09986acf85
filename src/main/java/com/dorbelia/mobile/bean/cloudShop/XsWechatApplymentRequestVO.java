/*
 * Wraps an applyment request together with a bank address code and a create flag. The request
 * getter creates a request on demand, so it never returns null. The address code has both a plain
 * getter and a creating WithInit variant.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class XsWechatApplymentRequestVO implements Serializable {
    private BankAddressCodeVO bankAddressCode;
    private WechatApplymentRequestVO wechatApplymentRequestVO;
    /**
     * Because this field is transient, Java serialization skips it. A deserialized instance holds
     * false rather than true, because field initializers do not run for a Serializable class's own
     * fields during deserialization.
     */
    private transient boolean create = true;

    public BankAddressCodeVO getBankAddressCode() {
        return bankAddressCode;
    }

    public BankAddressCodeVO getBankAddressCodeWithInit() {
        if (this.bankAddressCode == null) {
            this.bankAddressCode = new BankAddressCodeVO();
        }
        return this.bankAddressCode;
    }

    public WechatApplymentRequestVO getWechatApplymentRequestVO() {
        if (wechatApplymentRequestVO == null) {
            wechatApplymentRequestVO = new WechatApplymentRequestVO();
        }
        return wechatApplymentRequestVO;
    }

    public boolean isCreate() {
        return create;
    }

    public void setBankAddressCode(BankAddressCodeVO bankAddressCode) {
        this.bankAddressCode = bankAddressCode;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public void setWechatApplymentRequestVO(WechatApplymentRequestVO wechatApplymentRequestVO) {
        this.wechatApplymentRequestVO = wechatApplymentRequestVO;
    }
}
