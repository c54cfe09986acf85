/*
 * Serializable pairing of one scanned tag with its product rows, its serial-number entries, a
 * serial-number prompt text and the barcode type used for the scan. Every accessor reads or writes
 * its field directly, and the lists are stored and returned by reference, not copied.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：箱垛标签与商品列表vo
 */
public class ProdTagWithProductVO implements Serializable, Cloneable {

    /**
     * Primitive long, so an unset id reads as 0, while the nested ProdTagVO keeps its own id as a
     * nullable Long.
     */
    private long id;
    /**
     * 标签
     */
    private ProdTagVO prodTagVO;
    /**
     * 商品明细列表
     */
    private List<ProdVO> prodVOs;
    /**
     * sn序列号
     */
    private List<ScanCodeSnVO> scanCodeSnVOs;

    // sn 可领用数量(序列号码数量≤可领用数量) 提示msg
    private String snMessage;

    /**
     * 扫码的条码类型
     */
    private String barcodeSource;

    public String getBarcodeSource() {
        return barcodeSource;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Returns the nested tag itself, so changes made to it alter this wrapper's content.
     */
    public ProdTagVO getProdTagVO() {
        return this.prodTagVO;
    }

    public List<ProdVO> getProdVOs() {
        return this.prodVOs;
    }

    public List<ScanCodeSnVO> getScanCodeSnVOs() {
        return this.scanCodeSnVOs;
    }

    public String getSnMessage() {
        return this.snMessage;
    }

    public void setBarcodeSource(String barcodeSource) {
        this.barcodeSource = barcodeSource;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProdTagVO(ProdTagVO prodTagVO) {
        this.prodTagVO = prodTagVO;
    }

    public void setProdVOs(List<ProdVO> prodVOs) {
        this.prodVOs = prodVOs;
    }

    public void setScanCodeSnVOs(List<ScanCodeSnVO> scanCodeSnVOs) {
        this.scanCodeSnVOs = scanCodeSnVOs;
    }

    public void setSnMessage(String snMessage) {
        this.snMessage = snMessage;
    }
}
