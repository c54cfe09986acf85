package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.List;

/**
 * Mini program scene of SalesInfo: the ids of the uploaded screenshots.
 */
public class MiniProgramInfo implements Serializable {
    private List<String> mini_program_pics;

    public List<String> getMini_program_pics() {
        return mini_program_pics;
    }

    public void setMini_program_pics(List<String> mini_program_pics) {
        this.mini_program_pics = mini_program_pics;
    }
}
