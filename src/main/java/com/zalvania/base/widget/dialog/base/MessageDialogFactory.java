/*
 * Static helpers that build a DialogBuilder and wrap it in a MessageDialog, or in a TipDialog for
 * the tip variants. Most helpers share the same base settings, a darkened background and centred
 * dialog gravity. They differ only in the title source (string resource or literal text), buttons
 * and their labels, message alignment, width, HTML or manager flags. Callers receive the built
 * dialog.
 */
package com.zalvania.base.widget.dialog.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.MessageDialog;
import com.zalvania.base.widget.dialog.TipDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

public class MessageDialogFactory {

    /**
     * resTitle and positiveText are string resources for the title and the positive label;
     * buttonSingle goes straight to the builder.
     */
    public static MessageDialog newResTitleMessageDialog(Context context, View.OnClickListener listener, int resTitle, CharSequence msg, boolean buttonSingle, int positiveText) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(resTitle)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setPositiveButtonResText(positiveText)
                .setButtonSingle(buttonSingle)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * Uses the shared alert title resource and sets no button labels; the listener is attached to
     * the positive button only.
     */
    public static MessageDialog newAlertDialog(Context context, View.OnClickListener listener, CharSequence msg) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * A confirmation: the listener runs when the positive button is pressed.
     */
    public static MessageDialog createConfirmDialog(Context context, View.OnClickListener listener, CharSequence msg) {
        // Identical to newAlertDialog, including its alert title.
        return newAlertDialog(context, listener, msg);
    }

    /**
     * Same as newAlertDialog plus an explicit dialog width passed to the builder.
     */
    public static MessageDialog newAlertWidthDialog(Context context, View.OnClickListener listener, CharSequence msg, int width) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setDialogWidth(width)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * One listener serves both buttons, so it must tell them apart by the clicked View; negative
     * and positive are string resources for their labels.
     */
    public static MessageDialog newAlertNegativeDialog(Context context, View.OnClickListener listener, CharSequence msg, int negative, int positive) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setNegativeButtonResText(negative)
                .setPositiveButtonResText(positive)
                .setOnClickNegativeListener(listener)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }
    /**
     * resPositive labels the positive button; takes the same settings as
     * newAlertResButtonSingleDialog in a different parameter order.
     */
    public static MessageDialog newAlertSingleButtonResDialog(Context context, View.OnClickListener listener, CharSequence msg, int resPositive, boolean buttonSingle) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setButtonSingle(buttonSingle)
                .setPositiveButtonResText(resPositive)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * Sets the single-button flag without setting a positive label.
     */
    public static MessageDialog newAlertSingleButtonDialog(Context context, View.OnClickListener listener, CharSequence msg, boolean buttonSingle) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setButtonSingle(buttonSingle)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    public static MessageDialog newAlertResButtonSingleDialog(Context context, View.OnClickListener listener, CharSequence msg, boolean buttonSingle, int resPositive) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setPositiveButtonResText(resPositive)
                .setButtonSingle(buttonSingle)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * title is literal text rather than a string resource.
     */
    public static MessageDialog newTitledDialog(Context context, View.OnClickListener listener, String title, CharSequence msg) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * gravity sets only the message text's alignment; the dialog itself is always centred.
     */
    public static MessageDialog newTitledGravityDialog(Context context, View.OnClickListener listener, String title, CharSequence msg, int gravity) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setMessageGravity(gravity)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * Literal title with labelled negative and positive buttons, both wired to one listener that
     * must check the clicked View.
     */
    public static MessageDialog newTitledNegativeDialog(Context context, View.OnClickListener listener, String title, CharSequence msg,
                                                        int negative, int positive) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setNegativeButtonResText(negative)
                .setPositiveButtonResText(positive)
                .setOnClickNegativeListener(listener)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * The two labelled buttons of newTitledNegativeDialog plus message alignment from gravity.
     */
    public static MessageDialog newTitledGravityNegativeDialog(Context context, View.OnClickListener listener, String title, CharSequence msg,
                                                               int negative, int positive, int gravity) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setMessageGravity(gravity)
                .setNegativeButtonResText(negative)
                .setPositiveButtonResText(positive)
                .setOnClickNegativeListener(listener)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * isHtml is passed to the builder's setHtml; otherwise the same as newTitledNegativeDialog.
     */
    public static MessageDialog newTitledHtmlNegativeDialog(Context context, View.OnClickListener listener, String title, CharSequence msg,
                                                            int negative, int positive, boolean isHtml) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setHtml(isHtml)
                .setNegativeButtonResText(negative)
                .setPositiveButtonResText(positive)
                .setOnClickNegativeListener(listener)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * isSingle is passed to setButtonSingle; the listener is attached to the positive button only.
     */
    public static MessageDialog newTitledSingleButtonDialog(Context context, View.OnClickListener listener, String title, CharSequence msg,
                                                            boolean isSingle) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setTitle(title)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setButtonSingle(isSingle)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    /**
     * isManager is passed to setDialogManager; otherwise identical to newAlertDialog.
     */
    public static MessageDialog newAlertManagedDialog(Context context, View.OnClickListener listener, boolean isManager, CharSequence msg) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setOnClickPositiveListener(listener)
                .setDialogManager(isManager);
        return new MessageDialog(context, builder);
    }

    /**
     * For callers that configured a builder themselves; none of the shared defaults are applied.
     */
    public static MessageDialog newDialog(Context context, DialogBuilder builder) {
        return new MessageDialog(context, builder);
    }

    /**
     * The negative button carries the ok string and the positive button the cancel string, both
     * wired to one listener, so the listener has to check which View was clicked rather than
     * assume positive means ok.
     */
    public static MessageDialog newOkCancelDialog(Context context, View.OnClickListener listener, CharSequence msg) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setResTitle(R.string.title_alert)
                .setMessage(msg)
                .setDarker(true)
                .setGravity(Gravity.CENTER)
                .setNegativeButtonResText(R.string.ok)
                .setPositiveButtonResText(R.string.cancel)
                .setOnClickNegativeListener(listener)
                .setOnClickPositiveListener(listener);
        return new MessageDialog(context, builder);
    }

    public static TipDialog newTipDialog(Context context, View.OnClickListener listener, CharSequence msg) {
        // Passes width 0 through to newTipDialogWidth.
        return newTipDialogWidth(context, listener, msg, 0);
    }

    /**
     * Unlike the MessageDialog helpers it sets no title, darkening or gravity, only width, message
     * and positive listener, and returns a TipDialog.
     */
    public static TipDialog newTipDialogWidth(Context context, View.OnClickListener listener, CharSequence msg, int width) {
        DialogBuilder builder = DialogBuilder.newDialogBuilder()
                .setDialogWidth(width)
                .setMessage(msg)
                .setOnClickPositiveListener(listener);
        return new TipDialog(context, builder);
    }
}
