/*
 * Builds a general tip dialog with a title, two content lines and either a two-button row or a
 * single button, reporting clicks to one OnTipClickListener. Labels, title and content set before
 * the dialog is created are only stored, and they are applied when onCreate binds the views. Most
 * other setters touch the views directly and so need the dialog created first. Preset methods fill
 * the content from string resources, expiry dates and a discount preference. An optional
 * ten-second countdown keeps the confirm button disabled until it runs out.
 */
package com.zalvania.base.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.layout.MaxHeightScrollView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * 多功能提示弹框
 */
public class MultiTipDialog extends Dialog implements View.OnClickListener {

    private String negativeText;
    private String positiveText;
    /**
     * The only click callback; setListener, setOnTipClickListener and setTipClickListener all
     * store it here.
     */
    private OnTipClickListener listener;
    /**
     * Passed back unchanged with every button click.
     */
    private String extra;
    private TextView contentView2;
    private TextView contentView,titleView;
    private Button positiveButton,negativeButton,singleButton;
    private MaxHeightScrollView scrollLayout;
    private LinearLayout buttonLayout, singleButtonLayout;
    private View closeButton;
    /**
     * flagOne and flagTwo are only stored and handed back to the listener on each button click.
     */
    private boolean flagOne;
    private String titleText;
    private String contentText;
    /**
     * When true, setContentFormatted maps keyword content to resource text and setRiskColors
     * leaves the button colors alone.
     */
    private boolean countdownEnabled = false;
    private boolean htmlEnabled = false;
    /**
     * Non-null only while a countdown exists; cancelCountDown nulls it so startCountDown builds a
     * fresh one.
     */
    private CountDownTimer countDownTimer;
    private boolean flagTwo ;

    public interface OnTipClickListener{
        /**
         * @param optionResult 点击的是否为确认按钮
         * @param extra 回调信息
         */
        void onButtonClick(Dialog dialog, boolean optionResult, String extra, boolean flagOne ,boolean flagTwo);
    }

    public MultiTipDialog(Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * Does nothing when no timer exists, so repeated calls and calls before any countdown have no
     * effect.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            // 取消
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public MultiTipDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 绑定view
     */
    private void bindViews(){
        // Runs from onCreate; every view field stays null until then, and the stored labels, title
        // and content are applied after the lookups.
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        contentView2 = (TextView) findViewById(R.id.tv_dialog_content_2);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        scrollLayout = (MaxHeightScrollView) findViewById(R.id.scroll_layout_custom_dialog);
        singleButton = (Button) findViewById(R.id.single_button);
        singleButtonLayout = (LinearLayout) findViewById(R.id.dialog_single_button_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.dialog_button_layout);
        closeButton = findViewById(R.id.iv_close);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Empty or null labels leave the layout's own button text in place.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else if (titleText != null) {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // Line spacing is 1.2 times the font height with no extra pixels, and text starts
        // left-aligned until setContentCentered.
        contentView.setLineSpacing(1.0f,1.2f);
        contentView.setGravity(Gravity.LEFT);
    }

    /**
     * An empty title hides the title view instead of showing a blank row. Before the dialog is
     * created the title is only kept, and applied when the views are bound.
     */
    public MultiTipDialog setTitle(String text) {
        this.titleText = text;
        if (titleView == null) {
            return this;
        }
        if(TextUtils.isEmpty(text)){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
        return this;
    }

    /**
     * Needs the views bound, as it colors both buttons; true starts or restarts the countdown,
     * false cancels it and restores the clickable confirm label in color_00A6F5.
     */
    public void setConfirmCountdown(boolean flag) {
        this.countdownEnabled = flag;
        if (flag) {
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.color_666666 ));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.red ));

            startCountDown();
        } else {
            cancelCountDown();
            positiveButton.setClickable(true);
            positiveButton.setText(getContext().getString(R.string.tip_confirm));
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5 ));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5 ));
        }
    }

    /**
     * Needs the views bound; swaps the two-button row for the single-button row.
     */
    public void showSingleButton() {
        singleButtonLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
    }

    public void startCountDown() {
        // Created once and reused; the cancel and start below restart it from the full ten seconds
        // on every call.
        if (countDownTimer == null) {

            countDownTimer = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                        // Whole seconds by truncation, so 7500 ms left shows the confirm label
                        // followed by (7S).
                        Integer time = (int)(millisUntilFinished/1000);
                        final String num = String.valueOf(time);
                        positiveButton.setText(getContext().getString(R.string.tip_confirm) + "(" + num + "S" + ")");

                }

                @Override
                public void onFinish() {
                    positiveButton.setText(getContext().getString(R.string.tip_confirm));
                    positiveButton.setClickable(true);
                    positiveButton.setTextColor(getContext().getResources().getColor(R.color.red ));
                }

            };
        }
        if(countDownTimer != null) {
            // The confirm button stays unclickable until onFinish re-enables it.
            positiveButton.setClickable(false);
            countDownTimer.cancel();
            countDownTimer.start();
        }

    }

    /**
     * Same replacement as applyDiscount, but the flag is read from the discountFlag preference
     * instead of a parameter.
     */
    String applyDiscountFlag(String oldText) {
        boolean currentDiscountFlag = PrefUtils.getBoolean2(getContext(), "discountFlag");
        // 优惠省钱计划 不加价
        return !currentDiscountFlag ? oldText.replace("600", "699") : oldText;
    }

    /**
     * When the flag is false every occurrence of 600 in the text becomes 699, including inside
     * longer numbers, so 1600 becomes 1699; when true the text is returned as is.
     */
    String applyDiscount(String oldText,  boolean currentDiscountFlag) {
        // 优惠省钱计划 不加价
        return !currentDiscountFlag ? oldText.replace("600", "699") : oldText;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Cancelled after the dismissal so no further tick rewrites the confirm button of a closed
        // dialog.
        cancelCountDown();
    }

    /**
     * serviceFlag picks a fixed first line or one formatted with remainDays; the second line
     * always shows the approval expiry date read from OwnerVO.getOwnerVO() and is made visible.
     */
    public void setApproveServiceTip(boolean serviceFlag, String remainDays) {
        contentView.setTextColor(Color.parseColor("#000000"));
        if (serviceFlag) {
            contentView.setText(getContext().getResources().getString(R.string.str_approve_service_tip_title_2));
        } else {
            contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_approve_service_tip_title_1, "" + remainDays)));
        }
        contentView2.setVisibility(View.VISIBLE);
        contentView2.setText(Html.fromHtml(getContext().getString(R.string.str_approve_service_renew_tip, DateUtils2.toDateString(OwnerVO.getOwnerVO().getApprovalExpireDate()))));
    }

    /**
     * Unlike the other presets, the discount choice comes from the caller's flag, and the dialog
     * switches to the single-button row.
     */
    public void setOverTip(String branchName, String date, boolean currentDiscountFlag) {
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView2.setVisibility(View.VISIBLE);
        String text = getContext().getString(R.string.str_over_tip, DateUtils2.toDateString(date));
        final String text2 = applyDiscount(text, currentDiscountFlag);
        contentView2.setText(Html.fromHtml(text2));

        singleButtonLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        String str_branch_renew_tip_title = getContext().getResources().getString(R.string.str_branch_renew_tip_title_2, branchName);
        contentView.setText(str_branch_renew_tip_title);
    }

    /**
     * serviceFlag chooses the first line as in the other presets; isExpired chooses between the
     * branch-store and main-store renewal strings for the second line, both formatted with the
     * given date.
     */
    public void setBranchModelTip(boolean isExpired, boolean serviceFlag, String days, String date) {
        contentView.setTextColor(Color.parseColor("#000000"));
        String str_branch_model_tip_title;
        if (serviceFlag) {
            str_branch_model_tip_title = getContext().getResources().getString(R.string.str_branch_model_tip_title_2);
        } else {
            str_branch_model_tip_title = getContext().getResources().getString(R.string.str_branch_model_tip_title_1, "" + days);
        }
        contentView.setText(Html.fromHtml(str_branch_model_tip_title));
        contentView2.setVisibility(View.VISIBLE);
        String text;
        if (isExpired) {
            text = getContext().getString(R.string.str_branch_store_model_renew_tip, DateUtils2.toDateString(date));
        } else {
            text = getContext().getString(R.string.str_main_store_model_renew_tip, DateUtils2.toDateString(date));
        }
        contentView2.setText(Html.fromHtml(text));

    }

    @SuppressLint("StringFormatMatches")
    public void setBranchRenewTip(String branchName, String days, String date) {
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_branch_renew_tip_title_1, branchName, "" + days)));
        contentView2.setVisibility(View.VISIBLE);
        String text = getContext().getString(R.string.str_renew_tip, DateUtils2.toDateString(date));
        final String text2 = applyDiscountFlag(text);
        contentView2.setText(Html.fromHtml(text2));

    }


    /**
     * Overrides the left alignment that bindViews sets, so call it after creation.
     */
    public void setContentCentered() {
        this.contentView.setGravity(Gravity.CENTER);
    }

    /**
     * Labels the single button from str_i_know and shows it in place of the two-button row;
     * returns this for chaining.
     */
    public MultiTipDialog showKnowButton() {
        singleButton.setText(getContext().getResources().getString(R.string.str_i_know));
        singleButtonLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        return this;
    }

    public void setFlagTwo(boolean flag) {
        this.flagTwo = flag;
    }

    public void setFlagOne(boolean vipLevelChange) {
        this.flagOne = vipLevelChange;
    }

    /**
     * Empty or null input is ignored so the default label stays; the value is only applied by
     * bindViews, so setting it after creation has no visible effect.
     */
    public MultiTipDialog setNegativeText(String negativeText){
        if(TextUtils.isEmpty(negativeText)){
            return this;
        }
        this.negativeText = negativeText;
        return this;
    }

    public MultiTipDialog setListener(OnTipClickListener optionResultDialogListener) {
        this.listener = optionResultDialogListener;
        return this;
    }

    public MultiTipDialog setOnTipClickListener(OnTipClickListener listener) {
        return setListener(listener);
    }

    public MultiTipDialog setTipClickListener(OnTipClickListener listener) {
        return setListener(listener);
    }

    public void setTipTitle(String text) {
        setTitle(text);
    }

    @Override
    public void onClick(View v) {
        // The negative and single buttons both report false and the positive button reports true.
        // None of them dismiss the dialog, which is left to the listener, while the close icon
        // dismisses without notifying it.
        if(v.getId() == R.id.negativeButton){
            if(listener!=null){
                listener.onButtonClick(this,false, extra, flagOne, flagTwo);
            }
        } else   if(v.getId() == R.id.positiveButton){
            if(listener!=null){
                listener.onButtonClick(this,true, extra, flagOne, flagTwo);
            }
        }else if(v.getId() == R.id.single_button){
            if(listener!=null){
                listener.onButtonClick(this,false, extra, flagOne, flagTwo);
            }
        }else if(v.getId() == R.id.iv_close){
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from here on, so any setter that touches them must run after this,
        // for example after calling create() or show().
        setContentView(R.layout.dialog_custom_multi_tip_layout);
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    /**
     * Same layout as setApproveServiceTip, with the online-service strings and the cloud expiry
     * date.
     */
    public void setOnlineServiceTip(boolean serviceFlag, String remainDays) {
        contentView.setTextColor(Color.parseColor("#000000"));
        if (serviceFlag) {
            contentView.setText(getContext().getResources().getString(R.string.str_online_service_tip_title_2));
        } else {
            contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_online_service_tip_title_1, "" + remainDays)));
        }
        contentView2.setVisibility(View.VISIBLE);
        contentView2.setText(Html.fromHtml(getContext().getString(R.string.str_online_service_renew_tip,  DateUtils2.toDateString(OwnerVO.getOwnerVO().getCloudExpireDate()))));
    }

    /**
     * oldAccount shows the two-button row, otherwise the single button; the close icon is made
     * visible and its listener replaced with one that only dismisses.
     */
    public void showRenewTip(boolean oldAccount) {

        contentView.setText(getContext().getResources().getString(R.string.str_renew_tip_title_2));
        if(oldAccount) {
            buttonLayout.setVisibility(View.VISIBLE);
            singleButtonLayout.setVisibility(View.GONE);
        } else {
            showSingleButton();
        }

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Same first line as setRenewTipTitle, but the second line uses the str_over_tip text with the
     * owner expiry date and the discount preference.
     */
    public void setOverTipAlt(String remainDays) {
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_renew_tip_title_1, "" + remainDays)));
        contentView2.setVisibility(View.VISIBLE);
        String text = getContext().getString(R.string.str_over_tip, DateUtils2.toDateString(OwnerVO.getOwnerVO().getExpireDate()));
        final String text2 = applyDiscountFlag(text);
        contentView2.setText(Html.fromHtml(text2));
    }

    /**
     * Read by setContentFormatted only when no countdown is enabled; it makes the content be
     * parsed as HTML.
     */
    public void setHtmlEnabled(boolean flag) {
        this.htmlEnabled = flag;
    }

    public void setExtra(String extra){
        this.extra = extra;
    }

    /**
     * Same rules as setNegativeText.
     */
    public MultiTipDialog setPositiveText(String positiveText){
        if(TextUtils.isEmpty(positiveText)){
            return this;
        }
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Both lines come from resources: the day count fills the first, and the owner expiry date
     * with the discount preference applied fills the second.
     */
    public void setRenewTipTitle(String remainDays) {
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_renew_tip_title_1, "" + remainDays)));
        contentView2.setVisibility(View.VISIBLE);
        String text = getContext().getString(R.string.str_renew_tip, DateUtils2.toDateString(OwnerVO.getOwnerVO().getExpireDate()));
        final String text2 = applyDiscountFlag(text);
        contentView2.setText(Html.fromHtml(text2));
    }

    public void setRiskColors(boolean isRisk) {
        // While a countdown is enabled its own colors win, so this returns without touching the
        // buttons.
        if (countdownEnabled) {
            return;
        }
        if (isRisk) {
            setTitle(getContext().getString(R.string.risk_tip));
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.red ));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.red ));
        } else {
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5 ));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5 ));
        }
    }

    /**
     * Unlike setRiskColors this ignores the countdown and changes nothing when isRisk is false; it
     * also bolds the negative button.
     */
    public void setRiskStyle(boolean isRisk) {
        if (isRisk) {
            setTitle(getContext().getString(R.string.risk_tip));
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.red ));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.red ));
            negativeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 设置dialog CONTent
     */
    public void setContent(String content) {
        // Plain text unless HTML is enabled or a countdown remaps the content.
        setContentFormatted(content, false);
    }

    public void setContentFormatted(String content, boolean riskViolation) {
        contentText = content;
        // Resets the scroll position so new content starts at the top; needs the views bound.
        this.scrollLayout.scrollTo(0,0);
        if (countdownEnabled) {
            String text;
            // With a countdown, content acts as a keyword: open_yards, close_yards and
            // yards_to_count pick their own resource text and anything else picks the generic one,
            // so the given text itself is not shown.
            if ("open_yards".equals(contentText)) {
                text = getContext().getResources().getString(R.string.dialog_open_yards_tips);
            } else if ("close_yards".equals(contentText)) {
                text = getContext().getResources().getString(R.string.dialog_close_yards_tips);
            } else if ("yards_to_count".equals(contentText)) {
                text = getContext().getResources().getString(R.string.dialog_yards_to_count_tips);
            } else {
                text = getContext().getResources().getString(R.string.dialog_yards_other_tips);
            }

            contentView.setText(Html.fromHtml(text));
            if ("open_yards".equals(contentText)) {
                // The span indices come from the rendered text after HTML parsing, so the fixed
                // phrase must appear there verbatim.
                String yardsText = contentView.getText().toString();
                SpannableString spannableString = new SpannableString(yardsText);
                String redText = "开启后不能关闭，关闭只能清空账号";
                int redStartIndex = yardsText.indexOf( redText );
                int redEndIndex = redStartIndex + redText.length() ;
                // The phrase is drawn at 1.2 times the size and in red; SPAN_INCLUSIVE_EXCLUSIVE
                // extends the span to text inserted at its start but not at its end.
                RelativeSizeSpan  redSizeSpan= new RelativeSizeSpan(1.2f);
                spannableString.setSpan(redSizeSpan, redStartIndex, redEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                spannableString.setSpan(foregroundColorSpan, redStartIndex, redEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.setText(spannableString);
            }
        } else {
            // HTML parsing happens when htmlEnabled is set or riskViolation is passed; only with
            // both false is the content shown literally.
            if(htmlEnabled) {
                contentView.setText(Html.fromHtml(content));
            } else {
                if (!riskViolation) {
                    contentView.setText(content);
                } else {
                    contentView.setText(Html.fromHtml(content));
                }
            }
        }

    }
}
