/*
 * Header for the matrix page table that cycles through a queue of inventory axis names. Setting
 * the queue shows its head. Each onInventoryChange moves the head to the tail and shows the new
 * head, so the queue [A, B, C] displays A, then B, then C, then A again. All state comes in
 * through the setters.
 */
package com.dorbelia.pad.matrix.bean;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.io.Serializable;
import java.util.Queue;

// 矩阵页表格头
public class MatrixTitleBean implements Serializable {
    private String displayInventoryName; //显示轴信息
    private Queue<String> inventoryNameQueue = null;
    private ProdSpecVOSubmit prodSpec;

    public MatrixTitleBean(String title, OrderProductFlags mFlags) {
    }

    /**
     * Rotation only gives a different name when there are at least two; with one,
     * onInventoryChange shows the same name again.
     */
    public boolean enableChange() {
        return inventoryNameQueue != null && inventoryNameQueue.size() > 1;
    }

    public String getDisplayInventoryName() {
        return displayInventoryName;
    }

    public Queue<String> getInventoryNameQueue() {
        return inventoryNameQueue;
    }

    public ProdSpecVOSubmit getProdSpec() {
        return prodSpec;
    }

    public void onInventoryChange() {
        if (inventoryNameQueue != null && !inventoryNameQueue.isEmpty()) {
            String str = inventoryNameQueue.poll();//出队删除并返回的是队头元素
            if (str != null) {
                // Putting the polled head back at the tail keeps every name in the queue, so
                // rotating never loses entries.
                inventoryNameQueue.offer(str);
            }
            displayInventoryName = inventoryNameQueue.peek();
        }
    }

    public void setDisplayInventoryName(String displayInventoryName) {
        this.displayInventoryName = displayInventoryName;
    }

    public void setInventoryNameQueue(Queue<String> inventoryNameQueue) {
        this.inventoryNameQueue = inventoryNameQueue;
        if (inventoryNameQueue == null || inventoryNameQueue.isEmpty()) {
            // A null or empty queue sets an empty string rather than null, so the display name is
            // defined after this call.
            displayInventoryName = "";
        } else {
            displayInventoryName = inventoryNameQueue.peek();
        }
    }

    public void setProdSpec(ProdSpecVOSubmit prodSpec) {
        this.prodSpec = prodSpec;
    }
}
