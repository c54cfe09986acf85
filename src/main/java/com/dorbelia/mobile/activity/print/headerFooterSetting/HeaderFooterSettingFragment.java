/*
 * Edits one print header/footer template, held in a PrintHeaderFooterVO taken from the fragment
 * arguments, and writes every user change straight back into that object. The host activity reads
 * the result through getHeaderFooter. The arguments are read on attach, before onCreateView finds
 * the views and calls bindView; bindView fills the widgets from the model and then attaches
 * listeners. Logo and code image taps go through an ImagePickerController, and currentImageType
 * records which of the two slots the picker's result belongs to. Renaming with a duplicate check,
 * deleting the page and toggling the favorite all depend on the host being a
 * HeaderFooterSettingActivity.
 */
package com.dorbelia.mobile.activity.print.headerFooterSetting;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.view.SpecDialogFactory;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterSettingFragment extends BaseUserFragment {

    ImageView favoriteIcon;
    SlideSwitch headerSwitch;
    SlideSwitch footerSwitch;
    SlideSwitch photoCodeUpSwitch;
    ImageView logoImage;
    EditText headerNameEdit;
    TextView  topTextView;

    EditText headerContentEnEdit;
    EditText headerContentEdit;

    TextView bottomTextView;
    EditText headerTypeEnEdit;
    ImageView codeImage;
    EditText footerEdit;
    TextView titleText;

    TextView deleteButton;

    /**
     * The live model that every listener below mutates. readArguments replaces this default
     * instance when a bundle is present.
     */
    private PrintHeaderFooterVO headerFooter = new PrintHeaderFooterVO();
    /**
     * Created lazily in initPicker and released in onDestroy; onActivityResult and the image click
     * handler assume it already exists.
     */
    private ImagePickerController imagePicker;
    /**
     * Selects the image slot that picker callbacks update: "printlogo" means the logo, and any
     * other value, including the initial empty string, means the code image.
     */
    private String currentImageType = "";
    /**
     * Position of this template among the host's pages; used for the default name and to give each
     * page's picker its own local path.
     */
    private int currentNum;
    /**
     * Compared against the two statement types in bindView to hide the English fields.
     */
    private String printType;
    /**
     * Page count from the arguments; the delete button is offered only when it exceeds 1, so the
     * last template cannot be removed here.
     */
    private int totalNum;  //模板总个数

    /**
     * Rename popup, built once on first use and reused for every later rename.
     */
    NumberKeyboardPopup inputDialog;

    /**
     * Filters repeated taps per view id before clickListener acts on them.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();

    public HeaderFooterSettingFragment() {
    }

    /**
     * Both attach overloads read the arguments; readArguments only reassigns fields from the
     * bundle, so running it twice gives the same state.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
    }

    /**
     * Receives picker results. Success and reset update both the image view and the model id,
     * while failure only changes the picture.
     */
    private ImagePickerController.ImagePickerView pickerCallback = new ImagePickerController.ImagePickerView() {
        @Override
        public void onSuccess(List<FileInfoVO> resultList, String requestUrl) {
            // Only the first uploaded file is used, because the picker dialog is opened for a
            // single image.
            if (resultList != null && resultList.size() > 0) {
                FileInfoVO item = resultList.get(0);
                if (item != null) {
                    String logoCode = String.valueOf(resultList.get(0).getId());
                    showPickedImage(logoCode);
                }
            }
        }

        @Override
        public void onImagesSelected(ArrayList<ImageItem> imageItems) {
        }

        @Override
        public void onFailed(String message) {
            // The model id is left unchanged here, so a failed upload keeps whatever image id the
            // template already had.
            showCameraPlaceholder();
        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onReset() {
            resetImage();
        }

        @Override
        public void onImagesUpdated(ArrayList<ImageItem> imageItems) {
        }
    };

    /**
     * Stores the uploaded file id in the slot chosen by currentImageType and then loads that
     * image, with the slot's default mipmap as the fallback. An empty id leaves the model
     * untouched but still refreshes the view.
     */
    private void showPickedImage(String id) {
        if ("printlogo".equals(currentImageType)) {
            if (!TextUtils.isEmpty(id)) {
                headerFooter.setPhotoLogoId(Long.valueOf(id));
            }
            ImageLoader.showImageOptional(logoImage, id, R.mipmap.print_model_logo, false, false);
        } else {
            if (!TextUtils.isEmpty(id)) {
                headerFooter.setPhotoCodeId(Long.valueOf(id));
            }
            ImageLoader.showImageOptional(codeImage, id, R.mipmap.print_model_ercode, false, false);
        }

    }

    private void resetImage() {
        if ("printlogo".equals(currentImageType)) {
            logoImage.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.noimage));
            // Id 0 means "no image": the click handler and bindView both test for 0 to decide the
            // picker mode and whether to load anything.
            headerFooter.setPhotoLogoId(0L);
        } else {
            codeImage.setImageDrawable(ResourceUtils.getAppDrawable(R.mipmap.noimage));
            headerFooter.setPhotoCodeId(0L);
        }
    }

    private void showCameraPlaceholder() {
        if ("printlogo".equals(currentImageType)) {
            logoImage.setImageResource(R.mipmap.camor);
        } else {
            codeImage.setImageResource(R.mipmap.camor);
        }
    }

    /**
     * A missing bundle keeps the defaults: an empty model, zero counts and a null printType.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            headerFooter = (PrintHeaderFooterVO) bundle.getSerializable("PrintHeaderFooterVO");
            currentNum = bundle.getInt("currentNum");
            printType = bundle.getString("printType");
            totalNum = bundle.getInt("totalNum");
        }
    }

    /**
     * Shared handler for the logo, code image, delete and favorite views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the guard flags this view id, the tap is dropped so a quick double tap cannot
            // open two dialogs.
            if (clickFilter.check(v.getId())) {
                return;
            }

            // Each image tap records its slot before opening the picker, so the asynchronous
            // callback knows where the result goes. The favorite and delete branches cast the host
            // to HeaderFooterSettingActivity, so they require that activity.
            if (v.getId() == R.id.iv_print_logo) {
                currentImageType = "printlogo";
                // The mode depends only on whether the slot already has an image (id not 0).
                imagePicker.setMode(headerFooter.getPhotoLogoId() == 0 ? 0 : 2);
                imagePicker.showPickerDialog(1);
            } else if (v.getId() == R.id.iv_image_code) {
                currentImageType = "imagecode";
                imagePicker.setMode(headerFooter.getPhotoCodeId() == 0 ? 0 : 2);
                imagePicker.showPickerDialog(1);

            } else if (v.getId() == R.id.tv_delete) {
                // Deletion happens only after confirmation and is carried out by the host
                // activity, which owns the list of pages.
                SpecDialogFactory confirmDialog = new SpecDialogFactory(getContext());
                confirmDialog.showConfirmDialog(getContext().getResources().getString(R.string.confirm_delete), new CustomTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isOk, String remark) {
                        if (isOk) {
                            ((HeaderFooterSettingActivity) getActivity()).deleteCurrentPage();
                        }

                        // The dialog is dismissed whether the user confirmed or cancelled.
                        dialog.dismiss();

                    }
                });


            } else if (v.getId() == R.id.ig_fave) {
                ((HeaderFooterSettingActivity) getActivity()).updateCommonFlag();
            }
        }
    };

    public void releasePicker() {
        if (null != imagePicker) {
            imagePicker.release();
        }
    }


    /**
     * Reuses an existing controller and only re-initialises it with the new context, path and
     * callback.
     */
    public void initPicker(Context context, String localPath, ImagePickerController.ImagePickerView callback) {
        if (imagePicker == null) {
            imagePicker = new ImagePickerController();
        }
        imagePicker.init(context, localPath, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // All view lookups must finish before bindView, which reads and wires every field assigned
        // here.
        View view = View.inflate(getActivity(), R.layout.activity_header_footer, null);
        favoriteIcon = (ImageView) view.findViewById(R.id.ig_fave);
        headerSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_header);
        footerSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_foot);
        photoCodeUpSwitch = (SlideSwitch) view.findViewById(R.id.checkheader_photo_code_up);
        logoImage = (ImageView) view.findViewById(R.id.iv_print_logo);
        headerNameEdit = view.findViewById(R.id.header_name);
        topTextView = view.findViewById(R.id.shutop);


        headerContentEnEdit = (EditText) view.findViewById(R.id.ed_headerContentEn);
        headerContentEdit = (EditText) view.findViewById(R.id.header_content);
        bottomTextView =  view.findViewById(R.id.shubottow);

        headerTypeEnEdit = (EditText) view.findViewById(R.id.ed_headerContentTypeEn);
        codeImage = (ImageView) view.findViewById(R.id.iv_image_code);

        footerEdit = (EditText) view.findViewById(R.id.foot_content);
        titleText = view.findViewById(R.id.tv_title);
        deleteButton = view.findViewById(R.id.tv_delete);

        bindView(view);
        return view;
    }


    /**
     * The picker is released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        releasePicker();
        super.onDestroy();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is forwarded to the picker; any other result is ignored.
        switch (requestCode) {
            case 100: // 图片最终返回结果
                imagePicker.onActivityResult2(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the same object the listeners edit, so the caller sees every change made so far.
     */
    public PrintHeaderFooterVO getHeaderFooter() {
        return headerFooter;
    }

    /**
     * Checks run in order: empty input, then special characters, then a duplicate name via the
     * host. Each failure shows a toast and keeps the popup open; only valid input is saved to the
     * model and title, and then the popup closes.
     */
    private void showNameDialog(String content) {
        if (null == inputDialog) {
            inputDialog = new NumberKeyboardPopup(getActivity(), new InputCallback() {
                @Override
                public void onInput(String inputString, String originString, int model) {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShortToast(getContext(), getActivity().getResources().getString(R.string.info_no_null));
                    } else if (StringUtils.hasSpecialCharTrimmed(inputString)) {
                        ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.edit_fine_words));
                    } else {
                        if (getActivity() instanceof HeaderFooterSettingActivity) {
                            // The duplicate check is skipped when the host is some other activity.
                            if (((HeaderFooterSettingActivity) getActivity()).hasDuplicateName(inputString)) {  //名字重复提示
                                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.sorry_repeat_name));
                                return;
                            }
                        }
                        headerFooter.setHeaderFooterName(inputString);
                        titleText.setText(inputString);

                        inputDialog.dismiss();
                    }
                }

                @Override
                public void cancel() {

                }
            }, 1);
        }
        // a template name is text: the plain keyboard (setKeyboardType's 4 would allow digits only)
        inputDialog.setKeyboardType(0);
        // The popup opens prefilled with the current title text.
        inputDialog.show("", 0, content, "", 0);
    }


    /**
     * Sets the flag first and then draws the icon from the model, so the icon always shows the
     * stored value.
     */
    public void setFavorite(boolean favorite) {

        headerFooter.setCommonFlag(favorite);
        favoriteIcon.setImageDrawable(ResourceUtils.getAppDrawable(headerFooter.isCommonFlag() ? R.mipmap.icon_fav_selected : R.mipmap.icon_fav));
    }

    public void bindView(View view) {

        // The local path is the activity class name plus currentNum, e.g.
        // "...HeaderFooterSettingActivity" + 2, so each page gets a separate path.
        initPicker(getActivity(), getActivity().getClass().getName() + currentNum, pickerCallback);

        // GONE here removes the button from the layout entirely; the layout listener below later
        // switches it between VISIBLE and INVISIBLE.
        deleteButton.setVisibility(totalNum > 1 ? View.VISIBLE : View.GONE);

        String headerName = "";
        // An unnamed template gets a default name: with currentNum 3 it is the Template string
        // plus "3"; if the host already has that name, "-1" is appended once and not checked
        // again.
        if (TextUtils.isEmpty(headerFooter.getHeaderFooterName())) {
            headerName = ResourceUtils.getAppString(R.string.Template) + currentNum;
            if (getActivity() instanceof HeaderFooterSettingActivity) {
                if (((HeaderFooterSettingActivity) getActivity()).hasDuplicateName(headerName)) {  //名字重复加-1
                    headerName =headerName +"-1";
                }
            }

        } else {
            headerName = headerFooter.getHeaderFooterName();
        }

        // The resolved name is written back so the model is never left with an empty name.
        headerFooter.setHeaderFooterName(headerName);
        titleText.setText(headerName);

        // Tapping the title opens the rename popup with its current text.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameDialog(titleText.getText().toString());
            }
        });

        favoriteIcon.setImageDrawable(ResourceUtils.getAppDrawable(headerFooter.isCommonFlag() ? R.mipmap.icon_fav_selected : R.mipmap.icon_fav));
        // Each switch is set from the model before its listener is attached; opening the header or
        // footer switch also shows an explanatory toast.
        headerSwitch.setState(headerFooter.isPagingHeaderFlag());
        headerSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                headerFooter.setPagingHeaderFlag(true);
                ToastUtils.showShortToast(getActivity(), ResourceUtils.getAppString(R.string.pageheader_info));
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                headerFooter.setPagingHeaderFlag(false);
            }
        });
        footerSwitch.setState(headerFooter.isPagingFooterFlag());
        footerSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                headerFooter.setPagingFooterFlag(true);
                ToastUtils.showShortToast(getActivity(), ResourceUtils.getAppString(R.string.pagefoot_info));
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                headerFooter.setPagingFooterFlag(false);
            }
        });
        photoCodeUpSwitch.setState(headerFooter.isPhotoCodeUpFlag());
        photoCodeUpSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                headerFooter.setPhotoCodeUpFlag(true);
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                headerFooter.setPhotoCodeUpFlag(false);
            }
        });

        // Images are loaded only for non-zero ids; otherwise the layout's default drawables stay
        // in place.
        if (headerFooter.getPhotoLogoId() != 0) {
            ImageLoader.showImageOptional(logoImage, String.valueOf(headerFooter.getPhotoLogoId()), R.mipmap.print_model_logo, false, false);
        }
        if (headerFooter.getPhotoCodeId() != 0) {
            ImageLoader.showImageOptional(codeImage, String.valueOf(headerFooter.getPhotoCodeId()), R.mipmap.print_model_ercode, false, false);
        }
        // All text fields are filled before their TextWatchers are attached below, so this initial
        // fill does not write back into the model.
        footerEdit.setText(headerFooter.getFooterContent()); //设置底部内容
        // The cursor is placed after the existing footer text.
        Editable pinage = footerEdit.getText();
        Selection.setSelection(pinage, pinage.length());  //默认光标再最后一位


        // The field names do not match what they hold: headerNameEdit holds the header content and
        // headerContentEdit holds the header type.
        headerNameEdit.setText(headerFooter.getHeaderContent());  //设置头部信息
        headerContentEdit.setText(headerFooter.getHeaderType());
        headerContentEnEdit.setText(headerFooter.getHeaderContentEn());
        headerTypeEnEdit.setText(headerFooter.getHeaderTypeEn());

        // For these two statement types the English inputs and their labels are hidden, but the
        // model keeps any English values it already had.
        if ("clientStatement".equals(printType)
                || "vendorStatement".equals(printType)) {  //客户对账单和供应商对账单隐藏英文输入项
            headerTypeEnEdit.setVisibility(View.GONE);
            headerContentEnEdit.setVisibility(View.GONE);
            bottomTextView.setVisibility(View.GONE);
            topTextView.setVisibility(View.GONE);
        }

        // Each watcher copies the whole field text into the matching model property after every
        // edit, so the model is always current without a save step.
        footerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Footer text maps to footerContent; the watchers that follow map header content,
                // header type, English header type and English header content the same way.
                headerFooter.setFooterContent(s.toString());
            }
        });

        headerNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                headerFooter.setHeaderContent(s.toString());
            }
        });

        headerContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                headerFooter.setHeaderType(s.toString());
            }
        });

        headerTypeEnEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                headerFooter.setHeaderTypeEn(s.toString());
            }
        });

        headerContentEnEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                headerFooter.setHeaderContentEn(s.toString());
            }
        });

        logoImage.setOnClickListener(clickListener);
        favoriteIcon.setOnClickListener(clickListener);
        codeImage.setOnClickListener(clickListener);

        deleteButton.setOnClickListener(clickListener);

        // The button is re-evaluated on every layout pass to hide it while the soft keyboard has
        // pushed the content up.
        deleteButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //取得可见区域的坐标
                Rect rect = new Rect();
                // The button's visible rectangle is read in screen coordinates, so its bottom edge
                // can be compared with the screen height.
                deleteButton.getGlobalVisibleRect(rect);
                //获取屏幕高度
                int screenHeight = getResources().getDisplayMetrics().heightPixels;

                // Example: screen height 1920 gives a threshold of 640. A bottom edge at 1800
                // leaves 120, so the button is shown (if totalNum > 1). A bottom edge at 1000
                // leaves 920, so it is hidden.
                int deleteY = rect.bottom;
                //若距离底部的距离，小于屏幕的1/3，则认为键盘没有弹出
                if (screenHeight - deleteY < screenHeight / 3 && totalNum >1) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so hiding it does not
                    // shift the layout and trigger another change.
                    deleteButton.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    /**
     * Lets the caller set the button's visibility directly, though the next layout pass re-applies
     * the rule above.
     */
    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
    }
}
