/*
 * ObjectBox entity that stores a client as its full Gson JSON, with a few fields kept as separate
 * columns. transform builds it from a ClientInfoVO: it copies the id, type and availability and
 * joins the name, its pinyin forms and the phone numbers into one text, with a Ψ marker after each
 * piece. ClientInfoDBVOCursor stores every field through these getters and writes the assigned id
 * back with setId.
 */
package com.zalvania.base.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvania.base.common.bean.ClientInfoVO;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class ClientInfoDBVO implements Serializable{

    public void setClientInfoJson(String clientInfoJson) {
        this.clientInfoJson = clientInfoJson;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientInfoTxt(String clientInfoTxt) {
        this.clientInfoTxt = clientInfoTxt;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setId(long id) {
        this.id = id;
    }
    /** 转JSON字符串 */
    private String clientInfoJson;

    public String getClientInfoJson() {
        return clientInfoJson;
    }

    /**
     * Null or empty text gives "", so a missing piece adds nothing; otherwise the marker is
     * appended, e.g. "Li" becomes "LiΨ".
     */
    public static String getTxt(String txt){
        if(TextUtils.isEmpty(txt))return "";
        return  txt+"Ψ";
    }

    /**
     * When the client has no user info, every name and phone piece is "" and the joined text is
     * empty. With name "Li", telephone "123" and the other pieces empty, the text is "LiΨ123Ψ".
     * The source id is copied onto the entity before it is stored.
     */
    public static ClientInfoDBVO transform(Gson gson, ClientInfoVO clientInfoVO){
        ClientInfoDBVO clientInfoDBVO = new ClientInfoDBVO();
        clientInfoDBVO.setClientInfoJson(gson.toJson(clientInfoVO));
        String name = clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getName();
        String namePinYin = clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getNamePinYin();
        String namePY = clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getNamePY();
        String telephone = clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getTelephone();
        String backupTelephone = clientInfoVO.getUserInfoVO() == null ? "" : clientInfoVO.getUserInfoVO().getBackupTelephone();
        clientInfoDBVO.setId(clientInfoVO.getId());
        clientInfoDBVO.setClientType(clientInfoVO.getClientType());
        clientInfoDBVO.setClientInfoTxt(getTxt(name) + getTxt(namePinYin)
                + getTxt(namePY) + getTxt(telephone) + getTxt(backupTelephone));
        clientInfoDBVO.setAvailable(clientInfoVO.isAvaliable());
        return clientInfoDBVO;
    }
    /**
     * Primary key read and written by the cursor; put replaces it with the id the store returns.
     */
    @Id
    private long id;
    /** 客户类型 */
    private String clientType;

    public long getId() {
        return id;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientInfoTxt() {
        return clientInfoTxt;
    }
    /** 客户姓名、拼音和电话拼接的文本 */
    private String clientInfoTxt;

    public boolean isAvailable() {
        return available;
    }

    private boolean available;

}
