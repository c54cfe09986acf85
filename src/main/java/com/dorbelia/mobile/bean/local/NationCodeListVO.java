package com.dorbelia.mobile.bean.local;

import com.zalvania.base.bean.NationalCodeVO;

import java.io.Serializable;
import java.util.List;

/**
 * One letter group of the calling codes list (assets/raw JSON): the letter and its codes.
 */
public class NationCodeListVO implements Serializable {
    private String letter;
    private List<NationalCodeVO> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<NationalCodeVO> getList() {
        return list;
    }

    public void setList(List<NationalCodeVO> list) {
        this.list = list;
    }
}
