/*
 * Edits one print header/footer template, a PrintHeaderFooterVO taken from the fragment arguments
 * under "dataVO", or a new default object when that entry is absent. onCreateView finds the views,
 * then loadArguments and setupContent fill the title, switches, images and text fields and attach
 * listeners. Text watchers, switches and image-picker callbacks all write straight into the shared
 * headerFooterData object. currentImageKey tells the picker callbacks whether the logo or the code
 * image is being changed. Delete, favorite and duplicate-name checks go to a HeaderFooterCallback,
 * which must be set before the view is created for the default-name check in refreshName to use
 * it.
 */
package com.dorbelia.mobile.activity.print.headerFooterSetting;

import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.frame.business.util.FileViewNavigator;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页眉页脚设置
 */
public class HeaderFooterSettingFragment2 extends BaseUserFragment {

    private TextView titleText;
    private TextView deleteButton;
    private ImageView logoImage;
    private EditText headerEdit;
    private EditText headerTypeEdit;
    private EditText headerEnEdit;
    private EditText headerTypeEnEdit;
    private ImageView codeImage;
    private EditText footerEdit;
    private SlideSwitch headerSwitch;
    private SlideSwitch footSwitch;
    private SlideSwitch photoCodeUpSwitch;
    private ImageView favIcon;
    private View scrollRoot;
    /**
     * Host activity, captured only in loadArguments; it stays null when there were no arguments,
     * and showRenameDialog then does nothing.
     */
    private Activity activity3;
    /**
     * May be null; every use checks it first, so delete, favorite and the name checks are skipped
     * when no callback was set.
     */
    private HeaderFooterCallback callback;
    private TextView topLabel;
    private TextView bottomLabel;

    /**
     * Template being edited, changed in place by the watchers, switches and picker callbacks
     * rather than rebuilt on save.
     */
    private PrintHeaderFooterVO headerFooterData;

    /**
     * Created once in initPicker and set back to null in releasePicker, so each new view gets a
     * fresh controller.
     */
    private ImagePickerController imagePicker;
    /**
     * Set to "printlogo" or "imagecode" by the image clicks; any other value, including the
     * initial empty string, makes the picker helpers act on the code image.
     */
    private String currentImageKey = "";    // 记住当前是哪个图片

    private CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * 公用点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click the guard reports as a fast repeat for the same view id is dropped, so a
            // double tap does not open two pickers or dialogs.
            if (clickGuard.isFastClick(v.getId())) {
                return;
            }

            if (v.getId() == R.id.iv_print_logo) { // 点击Logo
                currentImageKey = "printlogo";
                // Stored id 0 means no logo yet, which selects mode 0; any other id selects mode
                // 2.
                imagePicker.setMode(headerFooterData.getPhotoLogoId() == 0L ? 0 : 2);
                imagePicker.showPickerDialog(1);
            } else if (v.getId() == R.id.iv_image_code) { // 点击二维码
                currentImageKey = "imagecode";
                imagePicker.setMode(headerFooterData.getPhotoCodeId() == 0L ? 0 : 2);
                imagePicker.showPickerDialog(1);
            } else if (v.getId() == R.id.tv_delete) { /// 删除模板

                // The dialog closes whether or not the user confirms; only a positive answer
                // passes the same data object to callback.delete.
                new SpecDialogFactory(getContext()).showConfirmDialog(activity3.getString(R.string.confirm_delete), new CustomTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isPositive, String value) {
                        if (isPositive) {
                            // 删除
                            if (null != callback) {
                                callback.delete(headerFooterData);
                            }
                        }
                        dialog.dismiss();
                    }
                });

            } else if (v.getId() == R.id.ig_fave) { // 点击收藏
                // Permission is checked per printType; without it a toast is shown and the
                // callback is not called.
                if (PermissionManager.getFactory(UserPermissionManager.class).hasFavPermission(headerFooterData.printType)) {
                    if (null != callback) {
                        callback.favorite(headerFooterData);
                    }
                } else {
                    ToastUtils.showShortToast(activity3, getString(R.string.permission_cant_fav_header_and_footer));
                }
            }
        }
    };

    /**
     * 图片选择器回调
     */
    private ImagePickerController.ImagePickerView pickerCallback = new ImagePickerController.ImagePickerView() {

        @Override
        public void onReset() {
            clearImage();
        }

        @Override
        public void onRefresh() {
            previewImage();
        }

        @Override
        public void onFailed(String error) {
            setImagePlaceholder();
        }

        @Override
        public void onImagesSelected(ArrayList<ImageItem> images) {
        }

        @Override
        public void onImagesUpdated(ArrayList<ImageItem> images) {

        }

        // Only the first returned file is used; a null list, an empty list or a null first entry
        // leaves the image and stored id unchanged.
        @Override
        public void onSuccess(List<FileInfoVO> list, String keys) {
            if (null != list) {
                if (list.size() > 0) {
                    if (null != list.get(0)) {
                        String id = String.valueOf(list.get(0).getId());
                        setPickedImage(id);
                    }
                }
            }
        }
    };

    /**
     * Setup runs only when arguments exist and the fragment is attached; it is called from
     * onCreateView after all views are found, because setupContent reads them.
     */
    public void loadArguments() {
        Bundle arg = getArguments();
        if (null != arg) {
            if (getActivity() != null) {
                activity3 = getActivity();
                headerFooterData = readHeaderFooterData(arg);
                setupContent();
            }
        }
    }

    /**
     * Order matters: refreshName fixes the name before anything else reads it, and fillFormFields
     * runs before bindTextWatchers, so the initial setText calls do not reach the watchers.
     */
    private void setupContent() {
        refreshName();
        // The picker key joins the activity class name with pageIndex, e.g. "...Activity" + 2
        // gives "...Activity2", so each page gets its own key.
        initPicker(activity3, activity3.getClass().getName() + headerFooterData.pageIndex, pickerCallback);
        // 控制删除按钮显示
        updateDeleteVisibility();
        // 收藏按钮图标
        updateFavIcon();
        // 页眉页脚折叠状态监听事件
        bindSwitches();
        // 加载图片
        loadImages();
        // 填充模板数据
        fillFormFields();
        // 绑定动态输入框的监听
        bindTextWatchers();
        // 绑定点击事件
        bindClickListeners();
    }

    /**
     * 绑定所有 EditText 的 TextWatcher，更新 headerFooterData
     */
    private void bindTextWatchers() {
        addTextWatcher(footerEdit);
        addTextWatcher(headerEdit);
        addTextWatcher(headerTypeEdit);
        addTextWatcher(headerTypeEnEdit);
        addTextWatcher(headerEnEdit);
    }

    /**
     * 为 EditText 添加 TextWatcher 的帮助方法
     * @param editText 要绑定的 EditText
     */
    private void addTextWatcher(final EditText editText) {
        if (null == editText) {
            return;
        }
        // One watcher per field; afterTextChanged compares the captured editText with each field
        // by reference and writes the whole current text into the matching property, once per
        // change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 根据输入的内容更新数据
                if (editText == footerEdit) {
                    headerFooterData.setFooterContent(editable.toString());
                }
                if (editText == headerEdit) {
                    headerFooterData.setHeaderContent(editable.toString());
                }
                if (editText == headerTypeEdit) {
                    headerFooterData.setHeaderType(editable.toString());
                }
                if (editText == headerTypeEnEdit) {
                    headerFooterData.setHeaderTypeEn(editable.toString());
                }
                if (editText == headerEnEdit) {
                    headerFooterData.setHeaderContentEn(editable.toString());
                }
            }
        });
    }

    /**
     *  清除图片（Logo或二维码）
     */
    private void clearImage() {
        // Resets the view to the no-image drawable and the id to 0L, the value loadImages and the
        // click listener treat as no image.
        if ("printlogo".equals(currentImageKey)) {
            // 清除 Logo 图片
            logoImage.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.noimage));
            headerFooterData.setPhotoLogoId(0L);
        } else {
            // 清除二维码图片
            codeImage.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.noimage));
            headerFooterData.setPhotoCodeId(0L);
        }
    }

    /**
     * 从Bundle读取模板数据对象（若不存在则创建默认模板）
     *
     * @param arg 包含模板数据的 Bundle
     * @return 解析到的模板数据或新建的默认数据对象
     */
    private PrintHeaderFooterVO readHeaderFooterData(Bundle arg) {
        // A missing "dataVO" entry gives null here, so a fresh default object is used and the form
        // shows its defaults.
        PrintHeaderFooterVO data = (PrintHeaderFooterVO) arg.getSerializable("dataVO");
        if (null != data) {
            return data;
        }

        return new PrintHeaderFooterVO();
    }

    /**
     * 设置图片占位图标
     */
    private void setImagePlaceholder() {
        // Used when the picker reports a failure; only the view changes, and the stored id is
        // kept.
        if ("printlogo".equals(currentImageKey)) {
            logoImage.setImageResource(R.mipmap.camor);
        } else {
            codeImage.setImageResource(R.mipmap.camor);
        }
    }

    /**
     * 预览当前选择的图片
     */
    private void previewImage() {
        // 获取当前图片的ID
        long fileId;
        // The id of the current slot is passed as a string, so a slot with no image passes "0".
        if ("printlogo".equals(currentImageKey)) {
            fileId = headerFooterData.getPhotoLogoId();
        } else {
            fileId = headerFooterData.getPhotoCodeId();
        }

        FileViewNavigator.openImage(getActivity(), String.valueOf(fileId));
    }

    private void updateFavIcon() {
        if (null != favIcon) {
            // Selected icon when commonFlag is true, plain icon otherwise; it is set only here
            // during setup.
            favIcon.setImageDrawable(ResourceUtils.getAppDrawable(headerFooterData.isCommonFlag() ? R.mipmap.icon_fav_selected : R.mipmap.icon_fav));
        }
    }

    /**
     * 填充输入框模板数据
     */
    private void fillFormFields() {
        footerEdit.setText(headerFooterData.getFooterContent());
        // 光标位于最后
        Editable etext = footerEdit.getText();
        // Only the footer field gets its cursor moved to the end of the loaded text.
        Selection.setSelection(etext, etext.length());
        headerEdit.setText(headerFooterData.getHeaderContent());
        headerTypeEdit.setText(headerFooterData.getHeaderType());
        headerEnEdit.setText(headerFooterData.getHeaderContentEn());
        headerTypeEnEdit.setText(headerFooterData.getHeaderTypeEn());
        // 对账单不显示英文
        if ("clientStatement".equals(headerFooterData.printType) || "vendorStatement".equals(headerFooterData.printType)) {
            // For the two statement print types the English inputs and their labels are hidden
            // with GONE, so they take no space; their values in headerFooterData are left
            // untouched.
            headerTypeEnEdit.setVisibility(View.GONE);
            headerEnEdit.setVisibility(View.GONE);
            bottomLabel.setVisibility(View.GONE);
            topLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定控件的点击事件监听（统一由 clickListener 处理）
     */
    private void bindClickListeners() {
        // Each listener is attached only to a view that was found, so a layout without one of
        // these ids does not fail here.
        if (null != logoImage) {
            logoImage.setOnClickListener(clickListener);
        }

        if (null != favIcon) {
            favIcon.setOnClickListener(clickListener);
        }

        if (null != codeImage) {
            codeImage.setOnClickListener(clickListener);
        }

        if (null != deleteButton) {
            deleteButton.setOnClickListener(clickListener);
        }

        if (null != deleteButton) {
            // Runs on every layout pass, so visibility follows scrolling; it sets INVISIBLE, which
            // keeps the space, unlike the GONE used by updateDeleteVisibility.
            deleteButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // 获取 deleteButton 底部到屏幕底部的距离，根据距离来设置 deleteButton 的显示与隐藏
                    if (getActivity() != null) {
                        // 获取view的可视区域
                        Rect localRect = new Rect();
                        deleteButton.getGlobalVisibleRect(localRect);
                        int bottomY = localRect.bottom;
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int screenY = dm.heightPixels;
                        boolean showFlag = false;
                        // The button shows only when its visible bottom is within a third of the
                        // screen height from the bottom. Example: height 1920 gives a limit of
                        // 640; bottom 1500 leaves 420, shown; bottom 1000 leaves 920, hidden.
                        if ((screenY - bottomY) < (screenY / 3)) {
                            showFlag = true;
                        }

                        boolean hasCreatePermission = PermissionManager.getFactory(UserPermissionManager.class).hasCreatePermission(headerFooterData.printType);

                        // Beyond the position test it also needs more than one page and create
                        // permission, the same rule updateDeleteVisibility applies.
                        deleteButton.setVisibility(showFlag && headerFooterData.pageCount > 1 && hasCreatePermission ? View.VISIBLE : View.INVISIBLE);
                    }

                }
            });
        }
    }

    /**
     * 加载已有的Logo和二维码图片到视图
     */
    private void loadImages() {
        // Logo
        if (headerFooterData.getPhotoLogoId() != 0L) {
            // An id of 0 means nothing is stored, so the view keeps its layout image; otherwise
            // the file is loaded by id with the logo placeholder resource.
            ImageLoader.showImageOptional(logoImage, String.valueOf(headerFooterData.getPhotoLogoId()), R.mipmap.print_model_logo, false, false);
        }
        // 二维码
        if (headerFooterData.getPhotoCodeId() != 0L) {
            ImageLoader.showImageOptional(codeImage, String.valueOf(headerFooterData.getPhotoCodeId()), R.mipmap.print_model_ercode, false, false);
        }
    }

    /**
     * 初始化开关控件状态和监听
     */
    private void bindSwitches() {
        // 控制 页眉展开
        headerSwitch.setState(headerFooterData.isPagingHeaderFlag());
        // Opening sets pagingHeaderFlag and shows an info toast; closing only clears the flag.
        headerSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch flipBottom) {
                //打开
                headerFooterData.setPagingHeaderFlag(true);
                ToastUtils.showShortToast(getActivity(), ResourceUtils.getAppString(R.string.pageheader_info));
            }

            @Override
            public void onClose(SlideSwitch flipRight) {
                //关闭
                headerFooterData.setPagingHeaderFlag(false);
            }
        });

        // 控制 页脚展开
        footSwitch.setState(headerFooterData.isPagingFooterFlag());
        // Same pattern as the header switch for pagingFooterFlag, with its own toast on open.
        footSwitch.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void onClose(SlideSwitch flipRight) {
                //关闭
                headerFooterData.setPagingFooterFlag(false);
            }

            @Override
            public void onOpen(SlideSwitch flipBottom) {
                //打开
                headerFooterData.setPagingFooterFlag(true);
                ToastUtils.showShortToast(getActivity(), ResourceUtils.getAppString(R.string.pagefoot_info));
            }
        });

        // 控制 二维码放在LOGO上方
        photoCodeUpSwitch.setState(headerFooterData.isPhotoCodeUpFlag());
        // Only toggles photoCodeUpFlag; no toast in either direction.
        photoCodeUpSwitch.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void onClose(SlideSwitch flipRight) {
                //关闭
                headerFooterData.setPhotoCodeUpFlag(false);
            }

            @Override
            public void onOpen(SlideSwitch flipBottom) {
                //打开
                headerFooterData.setPhotoCodeUpFlag(true);
            }
        });
    }

    /**
     * An empty name becomes the template string plus pageIndex + 1, e.g. pageIndex 0 gives
     * "<Template>1". If the callback reports it as used, "-1" is appended once and not checked
     * again. The result is written back, so a default name is stored as well.
     */
    private void refreshName() {
        // 标题
        String name;
        if (TextUtils.isEmpty(headerFooterData.getHeaderFooterName())) {
            name = ResourceUtils.getAppString(R.string.Template) + (headerFooterData.pageIndex + 1);
            if (null != callback) {
                if (callback.isNameUsed(name)) {
                    name += "-1";
                }
            }
        } else {
            name = headerFooterData.getHeaderFooterName();
        }
        headerFooterData.setHeaderFooterName(name);
        titleText.setText(name);
        // Attached again on every call, replacing the earlier listener, so tapping the title
        // always opens the rename dialog.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示输入框
                showRenameDialog();
            }
        });
    }

    /**
     * 更新重命名
     */
    private void showRenameDialog() {
        if (activity3 == null) {
            return;
        }
        InputDialog inputDialog = new InputDialog<>(getActivity());
        // Names are limited to 20 characters by the dialog.
        inputDialog.setPositiveText(activity3.getResources().getString(R.string.ok))
                .setNegativeText(activity3.getResources().getString(R.string.cancel)).setMaxLength(20)
                .setCallback(new InputDialog.InputCallback() {
                    @Override
                    public void onInputConfirmed(Dialog dialog, boolean isPositive, String name, String info, String
                    reason) {
                        // Checks run in order: empty, special characters, unchanged, already used.
                        // Each rejection shows a toast and returns without dismissing, so the user
                        // can correct the text; an unchanged name just closes the dialog.
                        if (isPositive) {
                            // 提交命名
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.showShortToast(activity3, activity3.getString(R.string.info_no_null));
                                return;
                            }
                            if (StringUtils.hasSpecialCharTrimmed(name)) {
                                ToastUtils.showShortToast(activity3, activity3.getString(R.string.edit_fine_words));
                                return;
                            }
                            if (name.equals(headerFooterData.getHeaderFooterName())) {
                                dialog.dismiss();
                                return;
                            }
                            if (null != callback) {
                                if (callback.isNameUsed(name)) {
                                    ToastUtils.showShortToast(activity3, activity3.getString(R.string.sorry_repeat_name));
                                    return;
                                }
                            }
                            headerFooterData.setHeaderFooterName(name);
                            if (null != titleText) {
                                titleText.setText(name);
                            }
                            // The name is now non-empty, so refreshName only sets the title text
                            // and click listener again.
                            refreshName();
                            dialog.dismiss();

                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        // Not cancelable, so only the positive and negative buttons close the dialog.
        inputDialog.setCancelable(false);
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setPlainInputType();
            inputDialog.setInfoHint(getString(R.string.footer_header_tip));
            inputDialog.setDialogTitle(getString(R.string.update_name));
            // The input starts with the current title text, or an empty string when the title is
            // blank.
            inputDialog.setInfoText(TextUtils.isEmpty(titleText.getText().toString()) ? "" : titleText.getText().toString());
            inputDialog.hideRemarkInput();
        }
    }

    /**
     * 根据页数和新建权限控制删除按钮显示，并调整滚动区域底部边距
     */
    private void updateDeleteVisibility() {
        // Visible only with more than one page and create permission; e.g. pageCount 1 gives GONE.
        boolean hasCreatePermission = PermissionManager.getFactory(UserPermissionManager.class).hasCreatePermission(headerFooterData.printType);
        if (null != deleteButton) {
            deleteButton.setVisibility(headerFooterData.pageCount > 1 && hasCreatePermission ? View.VISIBLE : View.GONE);
        }
        if (null != scrollRoot && null != deleteButton) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollRoot.getLayoutParams();
            // A visible button reserves 65dp at the bottom of the scroll area so content is not
            // hidden behind it; otherwise the margin is 0. The cast requires scrollRoot to sit in
            // a RelativeLayout.
            layoutParams.bottomMargin = deleteButton.getVisibility() == View.VISIBLE ? DensityUtils.dp2px(activity3, 65.0F) : 0;
            scrollRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置上传成功的图片（Logo或二维码）
     *
     * @param id 图片文件ID
     */
    private void setPickedImage(String id) {
        if ("printlogo".equals(currentImageKey)) {
            if (!TextUtils.isEmpty(id)) {
                // A non-empty id is parsed to a long and stored for the current slot; an empty id
                // leaves the stored id as it was but is still passed to the image loader.
                headerFooterData.setPhotoLogoId(Long.valueOf(id));
            }
            ImageLoader.showImageOptional(logoImage, id, R.mipmap.print_model_logo, false, false);
        } else {
            if (!TextUtils.isEmpty(id)) {
                headerFooterData.setPhotoCodeId(Long.valueOf(id));
            }
            ImageLoader.showImageOptional(codeImage, id, R.mipmap.print_model_ercode, false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is forwarded to the picker; other results are ignored here.
        if (100 == requestCode) {
            if (imagePicker != null) {
                imagePicker.onActivityResult2(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from the root tag are not applied against
        // the container.
        View view = View.inflate(getActivity(), R.layout.activity_header_footer, null);

        this.scrollRoot = view.findViewById(R.id.scroll_root);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.deleteButton = (TextView) view.findViewById(R.id.tv_delete);
        this.favIcon = (ImageView) view.findViewById(R.id.ig_fave);

        this.headerSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_header);
        this.footSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_foot);
        this.photoCodeUpSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_photo_code_up);
        this.logoImage = (ImageView) view.findViewById(R.id.iv_print_logo);
        this.headerEdit = (EditText) view.findViewById(R.id.header_name);

        this.topLabel = (TextView) view.findViewById(R.id.shutop);
        this.headerEnEdit = (EditText) view.findViewById(R.id.ed_headerContentEn);
        this.headerTypeEdit = (EditText) view.findViewById(R.id.header_content);
        this.bottomLabel = (TextView) view.findViewById(R.id.shubottow);
        this.headerTypeEnEdit = (EditText) view.findViewById(R.id.ed_headerContentTypeEn);

        this.codeImage = (ImageView) view.findViewById(R.id.iv_image_code);
        this.footerEdit = (EditText) view.findViewById(R.id.foot_content);

        // Called last so that setupContent finds every view already assigned.
        loadArguments();

        return view;
    }

    public void initPicker(Context context, String key, ImagePickerController.ImagePickerView callback) {
        // Built only when none exists, so later calls with another key or callback are ignored
        // until releasePicker runs.
        if (imagePicker == null) {
            imagePicker = new ImagePickerController();
            imagePicker.init(context, key, callback);
        }
    }

    public void setCallback(HeaderFooterCallback callback) {
        this.callback = callback;
    }

    /**
     * Clearing the reference lets initPicker build a new controller when the view is created
     * again.
     */
    public void releasePicker() {
        if (imagePicker != null) {
            imagePicker.release();
            imagePicker = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the picker together with the view, so a recreated view does not reuse a
        // controller bound to the old one.
        releasePicker();
    }
}
