package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Answer of /prod/price/update: the message to show about the batch price task.
 */
public class ProdPriceTaskVO implements Serializable {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
