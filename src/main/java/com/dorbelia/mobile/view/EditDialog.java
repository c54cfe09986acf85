package com.dorbelia.mobile.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A titled dialog with one text field (used to add or rename a category): set the title, the
 * text and the two buttons, then create() and show it; the buttons' listeners read the text.
 */
public class EditDialog {
    private final AlertDialog.Builder builder;
    private final EditText editText;

    public EditDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setInputText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setContent(String text) {
        setInputText(text);
    }

    public String getContent() {
        return getInputText();
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    /**
     * The dialog can be created again after it was closed; the text field moves to the new one.
     */
    public AlertDialog create() {
        if (editText.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) editText.getParent()).removeView(editText);
        }
        builder.setView(editText);
        return builder.create();
    }
}
