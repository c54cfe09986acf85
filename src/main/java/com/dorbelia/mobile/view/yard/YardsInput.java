/*
 * Holds one labelled input of a singly linked chain: a label, a stored value, the EditText bound
 * to it and a link to the following input. Before a view is bound, getValue returns the value
 * given at construction or through setValue; after that, it reads the view.
 */
package com.dorbelia.mobile.view.yard;

import android.widget.EditText;

import com.zalvania.base.view.ThousandEditText;

public class YardsInput implements IYardsInput {
    private EditText inputView;
    private String label;
    private String value;
    private IYardsInput next;

    public YardsInput() {
    }

    public YardsInput(String label) {
        this(label, "");
    }

    public YardsInput(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public EditText getInputView() {
        return inputView;
    }

    public String getLabel() {
        return label;
    }

    protected IYardsInput getNext() {
        return next;
    }

    /**
     * When a view is bound, each call replaces the stored value with the trimmed text of the view,
     * so a value set through setValue is lost at the next read. ThousandEditText views are read
     * through getOrigialText instead of getText.
     */
    public String getValue() {
        if (inputView != null) {
            if (inputView instanceof ThousandEditText) {
                value = ((ThousandEditText) inputView).getOrigialText().toString().trim();
            } else {
                value = inputView.getText().toString().trim();
            }
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    protected void setNext(IYardsInput next) {
        this.next = next;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
