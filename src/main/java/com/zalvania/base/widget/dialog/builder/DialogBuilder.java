/*
 * Holds the options for one dialog as plain fields and hands them back through getters; nothing is
 * checked or computed here. Every setter and each of the two add methods returns the same
 * instance, so a caller can chain calls from newDialogBuilder() and pass the finished object on.
 * Calls can come in any order, and a later call to the same setter overwrites the earlier value.
 * Lists, arrays, listeners and other objects are kept by reference, so the builder and its caller
 * share them after a set or get.
 */
package com.zalvania.base.widget.dialog.builder;

import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.callback.ToolbarItemClickListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DialogBuilder implements Serializable {

    /**
     * Starts at -1, while the other int options below start at Java's default 0.
     */
    private int gravity = -1;
    /**
     * 点击空白处是否取消dialog,默认true可以
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * 是否可以获取焦点和点击事件,默认true可以
     */
    private boolean focusable = true;
    /**
     * Set to false explicitly, which is the same as Java's default, so leaving the line out would
     * change nothing.
     */
    private boolean darker = false;
    private boolean multi = false;
    private boolean icon;
    private int index;
    /**
     * Null until setIndexes is called. Index and indexes are separate fields, and setting one
     * never resets the other.
     */
    private boolean[] indexes;
    private int resTitle;
    private String title;
    private String subTitle;
    /**
     * Both lists start empty rather than null, so getToolbarMenus() and getLinks() return a usable
     * list even if nothing was ever added.
     */
    private List<ToolbarMenu> toolbarMenus = new ArrayList<>(0);
    private List<ToolbarMenu> links = new ArrayList<>(0);
    private int resHint;
    private String hint;
    private String toast;
    private int resToast;
    private int inputType;
    private int maxLines;
    private int maxWidth;
    private int maxHeight;
    private int maxEms;

    /**
     * The positive button text can be given as an int resource id or as a String. Both are stored,
     * and setting one does not clear the other, so both can be set at once.
     */
    private int positiveButtonResText;
    private String positiveButtonText;
    /**
     * Color and size stay 0 and 0.0f unless set.
     */
    private int positiveButtonTextColor;
    private float positiveButtonTextSize;

    /**
     * The negative button follows the same pattern as the positive one: an int id and a String,
     * both kept independently.
     */
    private int negativeButtonResText;
    private String negativeButtonText;
    private int negativeButtonTextColor;
    private float negativeButtonTextSize;
    private boolean html = false;
    /**
     * Starts at -1 like gravity, but the two are separate fields: setGravity never changes
     * messageGravity.
     */
    private int messageGravity = -1;
    private boolean buttonSingle = false;


    /**
     * Stays 0 unless setDelayed is called.
     */
    private int delayed;

    /**
     * Kept as a CharSequence, and the setter stores the reference as given, so a Spanned value
     * keeps its spans. The html flag below is a separate boolean that setMessage does not touch.
     */
    private CharSequence message;
    /**
     * Field name carries the "is" prefix. It is written by setShowTab(boolean) and read by
     * isShowTab().
     */
    private boolean isShowTab;
    private boolean password;
    private boolean searchBar = false;

    /**
     * The pattern, digits and needThousands input options are stored independently. None of them
     * is checked against the others or against inputType here.
     */
    private Pattern pattern;
    private String digits;
    private boolean needThousands;
    private boolean autoKeyboard = false;
    /**
     * Defaults to true, unlike autoKeyboard and searchBar, which default to false.
     */
    private boolean dialogManager = true;

    /**
     * Listeners stay null until their setter is called. Each setter stores the reference it is
     * given, and passing null clears a listener set earlier.
     */
    private View.OnClickListener onClickPositiveListener;
    private View.OnClickListener onClickNegativeListener;
    private ItemClickListener onItemClickListener;
    private ToolbarItemClickListener onDialogToolbarItemClickListener;

    private int dialogWidth;
    private boolean repeat = false;
    private int animation;
    private RecyclerView.ItemDecoration itemDecoration;
    private TextWatcher textWatcher;

    /**
     * Leaves every field at its declared default: for example gravity -1, canceledOnTouchOutside
     * true and empty link and menu lists.
     */
    public DialogBuilder() {

    }

    /**
     * Same result as calling the constructor, but it reads well as the head of a chain, for
     * example newDialogBuilder().setTitle("A").setMessage("B").
     */
    public static DialogBuilder newDialogBuilder() {
        return new DialogBuilder();
    }

    /**
     * Appends to whichever list links currently points to. After setLinks(list), it adds to the
     * caller's own list. If setLinks(null) was called, this throws NullPointerException. If the
     * list given to setLinks cannot grow, add throws UnsupportedOperationException. Duplicates are
     * not filtered, and calling it twice with the same item stores it twice.
     */
    public DialogBuilder addLinks(ToolbarMenu link) {
        this.links.add(link);
        return this;
    }

    /**
     * Appends to the current toolbarMenus list, with the same null and shared-list behaviour as
     * addLinks and no filtering of duplicates.
     */
    public DialogBuilder addToolbarMenus(ToolbarMenu toolbarItem) {
        this.toolbarMenus.add(toolbarItem);
        return this;
    }

    public int getAnimation() {
        return animation;
    }

    public int getDelayed() {
        return delayed;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public String getDigits() {
        return digits;
    }

    public int getGravity() {
        return gravity;
    }

    public String getHint() {
        return hint;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what this builder
     * holds.
     */
    public boolean[] getIndexes() {
        return indexes;
    }

    public int getInputType() {
        return inputType;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    /**
     * Returns the live list. Adding to the result has the same effect as calling addLinks.
     */
    public List<ToolbarMenu> getLinks() {
        return links;
    }

    public int getMaxEms() {
        return maxEms;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getMessageGravity() {
        return messageGravity;
    }

    public int getNegativeButtonResText() {
        return negativeButtonResText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public int getNegativeButtonTextColor() {
        return negativeButtonTextColor;
    }

    public float getNegativeButtonTextSize() {
        return negativeButtonTextSize;
    }

    public View.OnClickListener getOnClickNegativeListener() {
        return onClickNegativeListener;
    }

    public View.OnClickListener getOnClickPositiveListener() {
        return onClickPositiveListener;
    }

    public ToolbarItemClickListener getOnDialogToolbarItemClickListener() {
        return onDialogToolbarItemClickListener;
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public int getPositiveButtonResText() {
        return positiveButtonResText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public int getPositiveButtonTextColor() {
        return positiveButtonTextColor;
    }

    public float getPositiveButtonTextSize() {
        return positiveButtonTextSize;
    }

    public int getResHint() {
        return resHint;
    }

    public int getResTitle() {
        return resTitle;
    }

    public int getResToast() {
        return resToast;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Returns the live list, so changes made through it show in later calls and in any list passed
     * to setToolbarMenus.
     */
    public List<ToolbarMenu> getToolbarMenus() {
        return toolbarMenus;
    }

    /**
     * 是否自动弹出键盘
     */
    public boolean isAutoKeyboard() {
        return autoKeyboard;
    }

    /**
     * 按钮样式是否单个按钮
     */
    public boolean isButtonSingle() {
        return buttonSingle;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isDarker() {
        return darker;
    }


    /**
     * 是否交给dialogManager管理
     */
    public boolean isDialogManager() {
        return dialogManager;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isHtml() {
        return html;
    }

    public boolean isIcon() {
        return icon;
    }

    public boolean isMulti() {
        return multi;
    }

    /**
     * 是否加上数字的千位符
     */
    public boolean isNeedThousands() {
        return needThousands;
    }

    /**
     * 是否是密码输入框
     */
    public boolean isPassword() {
        return password;
    }

    public boolean isRepeat() {
        return repeat;
    }

    /**
     * 输入框是否需要搜索样式
     */
    public boolean isSearchBar() {
        return searchBar;
    }

    /**
     * 是否显示tab
     */
    public boolean isShowTab() {
        return isShowTab;
    }

    /**
     * The setters from here down all follow one shape: store the argument and return this. Calling
     * one twice keeps only the second value.
     */
    public DialogBuilder setAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    /**
     * 是否自动弹出键盘
     */
    public DialogBuilder setAutoKeyboard(boolean autoKeyboard) {
        this.autoKeyboard = autoKeyboard;
        return this;
    }

    /**
     * 按钮样式是否单个按钮
     */
    public DialogBuilder setButtonSingle(boolean buttonSingle) {
        this.buttonSingle = buttonSingle;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder setDarker(boolean darker) {
        this.darker = darker;
        return this;
    }

    public DialogBuilder setDelayed(int delayed) {
        this.delayed = delayed;
        return this;
    }

    /**
     * 是否交给dialogManager管理
     */
    public DialogBuilder setDialogManager(boolean dialogManager) {
        this.dialogManager = dialogManager;
        return this;
    }

    public DialogBuilder setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public DialogBuilder setDigits(String digits) {
        this.digits = digits;
        return this;
    }

    public DialogBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public DialogBuilder setHtml(boolean html) {
        this.html = html;
        return this;
    }

    public DialogBuilder setIcon(boolean icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Only writes index. Any array set through setIndexes is left as it is, and the reverse holds
     * too.
     */
    public DialogBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Stores the caller's array by reference. Later writes to that array by the caller show
     * through getIndexes().
     */
    public DialogBuilder setIndexes(boolean[] indexes) {
        this.indexes = indexes;
        return this;
    }

    public DialogBuilder setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public DialogBuilder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        return this;
    }

    /**
     * Replaces the list reference outright. Links added before this call are dropped with the old
     * list, and later addLinks calls go into the list passed here.
     */
    public DialogBuilder setLinks(List<ToolbarMenu> links) {
        this.links = links;
        return this;
    }

    public DialogBuilder setMaxEms(int maxEms) {
        this.maxEms = maxEms;
        return this;
    }

    public DialogBuilder setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public DialogBuilder setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public DialogBuilder setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /**
     * Overwrites any earlier message. The html flag is not changed here and must be set on its own
     * with setHtml.
     */
    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public DialogBuilder setMulti(boolean multi) {
        this.multi = multi;
        return this;
    }

    /**
     * 是否加上数字的千位符
     */
    public DialogBuilder setNeedThousands(boolean needThousands) {
        this.needThousands = needThousands;
        return this;
    }

    public DialogBuilder setNegativeButtonResText(int negativeButtonResText) {
        this.negativeButtonResText = negativeButtonResText;
        return this;
    }

    public DialogBuilder setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return this;
    }

    public DialogBuilder setNegativeButtonTextColor(int negativeButtonTextColor) {
        this.negativeButtonTextColor = negativeButtonTextColor;
        return this;
    }

    public DialogBuilder setNegativeButtonTextSize(float negativeButtonTextSize) {
        this.negativeButtonTextSize = negativeButtonTextSize;
        return this;
    }

    public DialogBuilder setOnClickNegativeListener(View.OnClickListener onClickNegativeListener) {
        this.onClickNegativeListener = onClickNegativeListener;
        return this;
    }

    public DialogBuilder setOnClickPositiveListener(View.OnClickListener onClickPositiveListener) {
        this.onClickPositiveListener = onClickPositiveListener;
        return this;
    }

    public DialogBuilder setOnDialogToolbarItemClickListener(ToolbarItemClickListener onDialogToolbarItemClickListener) {
        this.onDialogToolbarItemClickListener = onDialogToolbarItemClickListener;
        return this;
    }

    public DialogBuilder setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 是否是密码输入框
     */
    public DialogBuilder setPassword(boolean password) {
        this.password = password;
        return this;
    }

    /**
     * 自定义输入框内容的正则表达式
     */
    public DialogBuilder setPattern(Pattern pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Writes only the resource id. A String set through setPositiveButtonText stays stored beside
     * it.
     */
    public DialogBuilder setPositiveButtonResText(int positiveButtonResText) {
        this.positiveButtonResText = positiveButtonResText;
        return this;
    }

    /**
     * Writes only the String. A resource id set earlier is kept, so both values are then available
     * from the getters.
     */
    public DialogBuilder setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public DialogBuilder setPositiveButtonTextColor(int positiveButtonTextColor) {
        this.positiveButtonTextColor = positiveButtonTextColor;
        return this;
    }

    public DialogBuilder setPositiveButtonTextSize(float positiveButtonTextSize) {
        this.positiveButtonTextSize = positiveButtonTextSize;
        return this;
    }

    public DialogBuilder setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public DialogBuilder setResHint(int resHint) {
        this.resHint = resHint;
        return this;
    }

    public DialogBuilder setResTitle(int resTitle) {
        this.resTitle = resTitle;
        return this;
    }

    public DialogBuilder setResToast(int resToast) {
        this.resToast = resToast;
        return this;
    }

    /**
     * 输入框是否需要搜索样式
     */
    public DialogBuilder setSearchBar(boolean searchBar) {
        this.searchBar = searchBar;
        return this;
    }

    /**
     * 是否显示tab
     */
    public DialogBuilder setShowTab(boolean showTab) {
        // Written without "this." because the parameter is named showTab and does not hide the
        // field isShowTab.
        isShowTab = showTab;
        return this;
    }

    public DialogBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public DialogBuilder setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setToast(String toast) {
        this.toast = toast;
        return this;
    }

    /**
     * Replaces the list reference like setLinks. Passing null makes a later addToolbarMenus throw
     * NullPointerException, and getToolbarMenus() then returns null.
     */
    public DialogBuilder setToolbarMenus(List<ToolbarMenu> toolbarMenus) {
        this.toolbarMenus = toolbarMenus;
        return this;
    }
}
