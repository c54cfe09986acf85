/*
 * Binds each form input bean's data to the widgets under its bindView, reads the widgets back into
 * the bean's value while running its dataInputCheck, and reports whether anything differs from
 * what was last stored. The list methods bindAll, validateAll and hasAnyChanged route each bean by
 * comparing its TAG with the simple name of one of five bean classes, and they skip beans whose
 * bindView is null. Validation and change detection share task.value: validating overwrites it
 * with the widget contents, and the text-based change checks compare against it. So after a
 * validation, those checks report a change only for edits made after it. The image bean instead
 * uses an isChanged flag, set by the upload callback here and by
 * CloudInputImageBean.onActivityResult.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

import android.content.Intent;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;
import com.zalvania.base.imagepicker.ImageGridAdapter;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务辅助类
 */
public class CloudInputHelper {

    /**
     * 相同属性绑定
     */
    private static void bindCommon(BaseCloudInputBean task) {
        // Every bean layout must contain the tv_input_title and necessary views, because both are
        // used without a null check; the required marker is shown only when isNecessary is set.
        TextView titleView = task.bindView.findViewById(R.id.tv_input_title);//标题控件
        TextView necessary = task.bindView.findViewById(R.id.necessary);//必填标识
        necessary.setVisibility(task.isNecessary ? View.VISIBLE : View.GONE);
        titleView.setText(task.title);//文本赋值
    }

    /**
     * 输入任务类型检查
     */
    public static boolean validateCheckBox(CloudInputCheckBoxBean task){
        GridLayout gridLayout = task.bindView.findViewById(R.id.lg_check_box);
        // One boolean per grid child, in child order, so every child must be a CheckBox and index
        // i of the stored array matches child i.
        boolean[] result = new boolean[gridLayout.getChildCount()];
        for(int i = 0; i < gridLayout.getChildCount(); i++){
            CheckBox box = (CheckBox) gridLayout.getChildAt(i);
            result[i] = box.isChecked();
        }
        task.value = result;
        // This parses as (checker present && visible) ? check : true, so a bean with no
        // dataInputCheck, or a hidden one, always passes, even when it is marked necessary.
        return task.dataInputCheck != null && task.isVisibility ? task.dataInputCheck.check(task.isNecessary, result) : true;
    }

    /**
     * 检查是否修改
     */
    public static boolean hasCheckBoxChanged(CloudInputCheckBoxBean task){
        // Each box is compared with the array that validateCheckBox stored; when no array is
        // stored yet, any checked box counts as a change.
        GridLayout gridLayout = task.bindView.findViewById(R.id.lg_check_box);
        boolean hasChanged = false;
        for(int i = 0; i < gridLayout.getChildCount(); i++){
            CheckBox checkBox = (CheckBox) gridLayout.getChildAt(i);
            if(task.value == null){//之前是空则只要有一个选中就认为修改了
                if(checkBox.isChecked())
                    return true;
                continue;
            }
            boolean[] checks = (boolean[]) task.value;
            // Boxes past the stored array's length are ignored: with {true, false} stored and
            // three boxes, checking only the third reports no change.
            if(i < checks.length && checks[i] != checkBox.isChecked()){
                hasChanged = true;
                break;
            }
        }
        return hasChanged;
    }

    public static boolean validateEditBound(CloudInputEditBoundBean task){
        EditText edit = (EditText) task.bindView.findViewById(R.id.et_input_value);
        String result = edit.getText().toString();
        // The raw text, including an empty string, is stored before the checker runs, so value is
        // updated even when validation fails.
        task.value = result;
        //数据有效性验证
        return task.dataInputCheck != null && task.isVisibility ? task.dataInputCheck.check(task.isNecessary, result) : true;
    }

    /**
     * 检查是否修改
     */
    public static boolean isEditBoundChanged(CloudInputEditBoundBean task){
        EditText edit = (EditText) task.bindView.findViewById(R.id.et_input_value);
        String current = edit.getText().toString();
        // A null value counts as empty text, so an empty field bound from a null value reads as
        // unchanged.
        return !current.equals(task.value == null ? "" : task.value);
    }

    /**
     * 输入图片任务检查
     */
    public static boolean validateImage(CloudInputImageBean task){
        // No widget is read here; value already holds the uploaded file ids that the bindImage
        // callbacks gathered.
        return task.dataInputCheck != null && task.isVisibility ? task.dataInputCheck.check(task.isNecessary, task.value) : true;
    }

    /**
     * 检查是否修改
     */
    public static boolean isImageChanged(CloudInputImageBean task){
        // The flag is set when an upload succeeds and when the preview screen returns with images
        // removed.
        return task.isChanged;
    }

    /**
     * 输入任务检查
     */
    public static boolean validateEdit(CloudInputEditBean task){
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        String result;
        // In select mode the text comes from the popup TextView and the EditText is ignored, which
        // matches the widget that bindEdit made visible.
        if (task.isShowSelect) {
            result = tvSelect.getText().toString();
        } else {
            result = etInputValue.getText().toString();
        }
        task.value = result;
        //数据有效性验证
        return task.dataInputCheck != null && task.isVisibility ? task.dataInputCheck.check(task.isNecessary, result) : true;
    }

    /**
     * 输入任务检查
     */
    public static boolean validateEdit2(CloudInputEdit2Bean task){
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        String result;
        if (task.isShowSelect) {
            result = tvSelect.getText().toString();
        } else {
            result = etInputValue.getText().toString();
        }
        // The same read-and-store as validateEdit, so value also changes here before the checker
        // decides.
        task.value = result;
        //数据有效性验证
        return task.dataInputCheck != null && task.isVisibility ? task.dataInputCheck.check(task.isNecessary, result) : true;
    }

    /**
     * 检查是否修改
     */
    public static boolean isEdit2Changed(CloudInputEdit2Bean task){
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        boolean result;
        if (task.isShowSelect) {
            // In select mode the change comes from the bean's isChanged flag, not from comparing
            // the popup text with value.
            result = task.isChanged;
        } else {
            String current = etInputValue.getText().toString();
            result = !current.equals(task.value == null ? "" : task.value);
        }
        return result;
    }

    /**
     * 检查是否修改
     */
    public static boolean isEditChanged(CloudInputEditBean task) {
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        boolean result;
        if (task.isShowSelect) {
            result = task.isChanged;
        } else {
            String current = etInputValue.getText().toString();
            result = !current.equals(task.value == null ? "" : task.value);
        }
        return result;
    }

    /**
     * 是否有任何的修改 true:有修改
     */
    public static boolean hasAnyChanged(List<BaseCloudInputBean> list){
        if(!ParseUtils.isEmptyList(list)){
            // The loop returns at the first bean that reports a change, so later beans are not
            // inspected; a bean whose TAG matches none of the five names is passed over.
            for (BaseCloudInputBean task : list) {
                if (task.bindView == null) continue;
                if (task.TAG.equals(CloudInputEditBean.class.getSimpleName())) {
                    boolean result = isEditChanged((CloudInputEditBean) task);
                    if(result) return true;
                }
                if (task.TAG.equals(CloudInputEdit2Bean.class.getSimpleName())) {
                    boolean result = isEdit2Changed((CloudInputEdit2Bean) task);
                    if(result) return true;
                }
                if (task.TAG.equals(CloudInputCheckBoxBean.class.getSimpleName())) {
                    boolean result = hasCheckBoxChanged((CloudInputCheckBoxBean) task);
                    if(result) return true;
                }
                if (task.TAG.equals(CloudInputEditBoundBean.class.getSimpleName())) {
                    boolean result = isEditBoundChanged((CloudInputEditBoundBean) task);
                    if(result) return true;
                }
                if (task.TAG.equals(CloudInputImageBean.class.getSimpleName())) {
                    boolean result = isImageChanged((CloudInputImageBean) task);
                    if(result) return true;
                }
            }
        }
        return false;
    }

    /**
     * 验证所有的任务性并读取数据
     */
    public static boolean validateAll(List<BaseCloudInputBean> list){
        // Validation stops at the first failing bean, so the beans after it keep their previous
        // value. When ParseUtils reports the list empty, the result is false, so a form with no
        // beans never validates.
        if(!ParseUtils.isEmptyList(list)){
            for (BaseCloudInputBean task : list) {
                if (task.bindView == null) continue;
                if (task.TAG.equals(CloudInputEditBean.class.getSimpleName()) && !validateEdit((CloudInputEditBean) task))
                    return false;
                if (task.TAG.equals(CloudInputEdit2Bean.class.getSimpleName()) && !validateEdit2((CloudInputEdit2Bean) task))
                    return false;
                if (task.TAG.equals(CloudInputCheckBoxBean.class.getSimpleName()) && !validateCheckBox((CloudInputCheckBoxBean) task))
                    return false;
                if (task.TAG.equals(CloudInputEditBoundBean.class.getSimpleName()) && !validateEditBound((CloudInputEditBoundBean) task))
                    return false;
                if (task.TAG.equals(CloudInputImageBean.class.getSimpleName()) && !validateImage((CloudInputImageBean) task))
                    return false;
            }
            return true;
        }
        return false;
    }

    public static void refresh(CloudInputEditBean task) {
        // Rebinds a single edit bean, for example after its value was set from a popup choice.
        bindEdit(task);
    }

    public static void refreshAll(List<BaseCloudInputBean> list) {
        bindAll(list);
    }

    public static boolean hasChanged(List<BaseCloudInputBean> list) {
        return hasAnyChanged(list);
    }

    /**
     * checkAll and verifyAll both delegate to validateAll, so they also write the widget contents
     * into each bean's value.
     */
    public static boolean checkAll(List<BaseCloudInputBean> list) {
        return validateAll(list);
    }

    public static boolean verifyAll(List<BaseCloudInputBean> list) {
        return validateAll(list);
    }

    /**
     * 图片路径改换 result: true 原图路径换成缩略图路径，false 缩略图路径换成原图路径
     */
    private static List<ImageItem> switchImagePaths(boolean result, List<ImageItem> images) {
        // Paths are rewritten in place through replacePathPrefix and the same list is returned.
        // True turns original-image paths into thumbnail paths and false does the reverse; a null
        // or empty list comes back untouched.
        if (images != null && !images.isEmpty())
            if (result)
                return replacePathPrefix(images, "ile/original/", "ile/thumbnail/");
            else
                return replacePathPrefix(images, "ile/thumbnail/", "ile/original/");
        else return images;
    }

    /**
     * 绑定checkbox数据
     */
    public static void bindCheckBox(CloudInputCheckBoxBean task){
        //绑定相同属性
        bindCommon(task);
        //设置标签属性
        TextView hintView = task.bindView.findViewById(R.id.tv_input_hint);//提示信息控件
        // Only listeners are attached here; the boxes' checked state is never set from value.
        GridLayout checkBoxGridLayout = task.bindView.findViewById(R.id.lg_check_box);//checkbox容器控件
        //填入提示内容
        hintView.setText(task.tips);
        //设置监听事件
        if(task.checkedChangeListener != null){
            for(int i = 0; i < checkBoxGridLayout.getChildCount(); i++)
                ((CheckBox)checkBoxGridLayout.getChildAt(i)).setOnCheckedChangeListener(task.checkedChangeListener);
        }
    }

    public static void bindEditBound(CloudInputEditBoundBean task){
        //绑定相同属性
        bindCommon(task);
        //设置标签属性
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView hintView = task.bindView.findViewById(R.id.tv_input_hint);//提示信息控件
        // The length limit is appended to the view's existing filters instead of replacing them,
        // so filters declared on the view stay in force.
        if (task.inputLimit > 0) {
            InputFilter[] contentFilters = etInputValue.getFilters();
            InputFilter[] filters;
            if (contentFilters == null) {
                filters = new InputFilter[]{new InputFilter.LengthFilter(task.inputLimit)};
            } else {
                filters = new InputFilter[contentFilters.length + 1];
                System.arraycopy(contentFilters, 0, filters, 0, contentFilters.length);
                filters[filters.length - 1] = new InputFilter.LengthFilter(task.inputLimit);
            }
            etInputValue.setFilters(filters);
        }
        //输入格式
        if (task.inputType > 0) {
            etInputValue.setInputType(task.inputType);
        }
        //是否可编辑
        if (!task.editable) {
            // TYPE_NULL is applied after any custom inputType, so a read-only bean stays
            // uneditable even when it also sets an input type.
            etInputValue.setInputType(InputType.TYPE_NULL);
        }
        etInputValue.setText(task.value == null ? "" : (CharSequence) task.value);//填入当前信息
        etInputValue.setHint(task.hint);//提示信息
        hintView.setText(task.tips);//错误提示
    }

    public static void bindImage(final CloudInputImageBean task){
        //绑定相同属性
        bindCommon(task);
        //绑定控件
        TextView hintView = task.bindView.findViewById(R.id.tv_input_hint);//提示信息控件
        RecyclerView recyclerView = task.bindView.findViewById(R.id.rv_photo);
        // Five columns per row; the decoration below divides by the same 5, so the two must change
        // together.
        recyclerView.setLayoutManager(new GridLayoutManager(task.context, 5, RecyclerView.VERTICAL, false));
        // A rebind reuses the RecyclerView, so the spacing decoration is added only once and
        // offsets do not stack.
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // count is the row index: position 7 falls in row 1 and gets the gap, while
                // position 3 falls in row 0 and does not.
                int count = parent.getChildAdapterPosition(view) / 5;
                // Only when the position divided by 5 is at least 1 does the item get a 10dp top gap; the
                // rest get none.
                outRect.set(0, count > 0 ? DensityUtils.dpToPx(task.context, 10.0F) : 0, 0, 0);
            }
        });
        recyclerView.setHasFixedSize(true);
        if (!TextUtils.isEmpty(task.tips)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(task.tips);
        } else {
            hintView.setVisibility(View.GONE);
        }
        //初始化绑定数据
        final List<ImageItem> imageItems = new ArrayList<>();
        if (!ParseUtils.isEmptyList(task.value)) {
            for (Long item : task.value) {
                ImageItem imageItem = new ImageItem();
                // Each stored file id becomes a thumbnail URL built from the server's default
                // thumbnail base, the id and the user token kept in preferences.
                imageItem.setPath(ServerUrls.getDefaultThumbnailUrl() + item + "/get?access_token=" + PrefUtils.getStoredString(task.context, "SP_USER_TOKEN"));//缩略图
                // localName joins the id with the current time;
                // CloudInputImageBean.onActivityResult matches preview results to adapter items by
                // this name.
                imageItem.setLocalName(item + "_" + System.currentTimeMillis());
                imageItems.add(imageItem);
            }
        }
        // The adapter is created once per bean and reused on later binds, so the items built above
        // only seed a new adapter; the picker callbacks rebuild their list from the adapter's own
        // items.
        if (task.adapter == null) {
            task.adapter = new ImageGridAdapter(task.context, imageItems, task.limit);
            task.adapter.setItemLayoutId(R.layout.list_item_no_margin_image);//设置item布局无间距
            task.adapter.setCameraEnabled(task.editable);
            task.adapter.setItems(imageItems);
        }
        task.imagePickerComponent.init(task.context, task.TAG + task.title, new ImagePickerController.ImagePickerView() {
            private List<ImageItem> addedImages = new ArrayList<>();

            @Override
            public void onImagesSelected(ArrayList<ImageItem> images) {
                List<ImageItem> tmpImages = new ArrayList<>();
                for (ImageItem image : images) {
                    // New picks also get a time-stamped localName, so they can be matched when the
                    // preview screen returns.
                    image.localName = image.name + "_" + System.currentTimeMillis();
                    tmpImages.add(image);
                }
                imageItems.clear();
                // Starting from the adapter's current items keeps the images already shown, and
                // the new ones are appended after them.
                imageItems.addAll(task.adapter.getSelectedItems());

                // addedImages remembers the picks waiting for upload, so onFailed can take exactly
                // those out again; onSuccess clears it once the upload returns.
                addedImages.addAll(tmpImages);

                imageItems.addAll(tmpImages);
                task.adapter.setItems(imageItems);
            }

            @Override
            public void onFailed(String file) {
                //上传失败则移除本次新增的图片
                imageItems.removeAll(addedImages);
                addedImages.clear();
                task.adapter.setItems(imageItems);
            }

            @Override
            public void onSuccess(List<FileInfoVO> infoList, String from) {
                addedImages.clear();
                for (YCBaseFileInfoVO item : infoList) {
                    // Ids are appended in the order received. Because onActivityResult removes ids
                    // by adapter position, value must line up index for index with the adapter
                    // items.
                    task.value.add(item.getId());
                    task.isChanged = true;
                }
            }

            @Override
            public void onReset() {}
            @Override
            public void onRefresh() {}
            @Override
            public void onImagesUpdated(ArrayList<ImageItem> images) {}
        });
        task.adapter.setClickListener((view, position) -> {
            // imageClickListener is notified before the limit check, so it fires even when the
            // click is then refused.
            if(task.imageClickListener != null)
                task.imageClickListener.onImageClick(task);
            int max = task.value.size();
            // A stored count above limit shows a toast and stops; a count equal to limit goes on
            // with no free slots.
            if (max > task.limit) {
                Toast.makeText(task.context, task.context.getString(R.string.upload_img_out_infomation) + task.limit + task.context.getString(R.string.pice), Toast.LENGTH_SHORT).show();
                return;
            }
            // Free slots: with limit 5 and 2 ids stored, max becomes 3; with 5 stored it becomes
            // 0.
            max = Math.min(task.limit - max, task.limit);
            if (position != -1) {
                Intent intent = new Intent(task.context, ImagePreviewDelActivity.class);
                // The preview receives original-size paths. The new ArrayList copies only the
                // list, so the rewrite also changes the ImageItem objects it holds.
                intent.putExtra("extra_image_items", (Serializable) switchImagePaths(false, new ArrayList<>(task.adapter.getSelectedItems())));
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_can_delete", task.editable);
                // Request code 1003 is the one CloudInputImageBean.onActivityResult checks before
                // it applies deletions made in the preview.
                task.context.startActivityForResult(intent, 1003);
            } else {
                // Position -1 opens the picker, limited to the free slots computed above.
                task.imagePickerComponent.showPickerDialog(max);
            }
        });
        recyclerView.setAdapter(task.adapter);
    }

    /**
     * 绑定edit数据
     */
    public static void bindEdit(CloudInputEditBean task){
        //绑定相同属性
        bindCommon(task);
        //设置标签属性
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        TextView hintView = task.bindView.findViewById(R.id.tv_input_hint);//提示信息控件
        //错误提示
        if (!TextUtils.isEmpty(task.tips)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(task.tips);
        } else
            hintView.setVisibility(View.GONE);
        //括展属性
        if (task.isShowSelect) {
            // In select mode the EditText is hidden and the popup shows value. Its click listener
            // is attached only for editable beans, and the keyboard is hidden before
            // onClickListener runs.
            etInputValue.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setText(task.value != null ? (CharSequence) task.value : "");
            tvSelect.setHint(task.hint);
            if(task.editable)
                tvSelect.setOnClickListener(v -> {
                    if(task.onClickListener != null){
                        KeyboardUtils.hideKeyboard(v);
                        task.onClickListener.onClick(v, task);
                    }
                });
        } else {
            tvSelect.setVisibility(View.GONE);
            etInputValue.setVisibility(View.VISIBLE);
            //过滤设置
            if (task.inputLimit > 0) {
                InputFilter[] contentFilters = etInputValue.getFilters();
                InputFilter[] filters;
                if (contentFilters == null) {
                    filters = new InputFilter[]{new InputFilter.LengthFilter(task.inputLimit)};
                } else {
                    filters = new InputFilter[contentFilters.length + 1];
                    System.arraycopy(contentFilters, 0, filters, 0, contentFilters.length);
                    filters[filters.length - 1] = new InputFilter.LengthFilter(task.inputLimit);
                }
                etInputValue.setFilters(filters);
            }
            //输入格式
            if (task.inputType > 0) {
                etInputValue.setInputType(task.inputType);
            }
            //是否可编辑
            if (!task.editable) {
                etInputValue.setInputType(InputType.TYPE_NULL);
            }
            //注册输入监听
            if (task.textWatcher != null) {
                // Removing the watcher before adding it keeps repeated binds from registering it
                // twice.
                etInputValue.removeTextChangedListener(task.textWatcher);
                etInputValue.addTextChangedListener(task.textWatcher);
            }
            // The text is set after the watcher is attached, so the watcher also sees the bound
            // value.
            etInputValue.setText(task.value != null ? (CharSequence) task.value : "");//填入当前信息
            etInputValue.setHint(task.hint);//提示信息
        }
        //字符布局
        if (!TextUtils.isEmpty(task.digits))
            etInputValue.setKeyListener(DigitsKeyListener.getInstance(task.digits));//设置输入的数字内容的格式
    }

    /**
     * 绑定edit数据
     */
    public static void bindEdit2(CloudInputEdit2Bean task){
        //绑定相同属性
        bindCommon(task);
        //设置标签属性
        EditText etInputValue = task.bindView.findViewById(R.id.et_input_value);//输入控件
        TextView tvSelect = task.bindView.findViewById(R.id.tv_select);//弹出控件
        // Unlike bindEdit, this method never hides the hint row and applies no text watcher or
        // digit restriction.
        TextView hintView = task.bindView.findViewById(R.id.tv_input_hint);//提示信息控件
        //错误提示
        hintView.setText(task.tips);
        //括展属性
        if (task.isShowSelect) {
            etInputValue.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setText(task.value != null ? (CharSequence) task.value : "");
            tvSelect.setHint(task.hint);
            if(task.editable)
                tvSelect.setOnClickListener(v -> {
                    if(task.onClickListener != null) {
                        KeyboardUtils.hideKeyboard(v);
                        task.onClickListener.onClick(v, task);
                    }
                });
        } else {
            tvSelect.setVisibility(View.GONE);
            etInputValue.setVisibility(View.VISIBLE);
            //过滤设置
            if (task.inputLimit > 0) {
                InputFilter[] contentFilters = etInputValue.getFilters();
                InputFilter[] filters;
                if (contentFilters == null) {
                    filters = new InputFilter[]{new InputFilter.LengthFilter(task.inputLimit)};
                } else {
                    filters = new InputFilter[contentFilters.length + 1];
                    System.arraycopy(contentFilters, 0, filters, 0, contentFilters.length);
                    filters[filters.length - 1] = new InputFilter.LengthFilter(task.inputLimit);
                }
                etInputValue.setFilters(filters);
            }
            //输入格式
            if (task.inputType > 0) {
                etInputValue.setInputType(task.inputType);
            }
            //是否可编辑
            if (!task.editable) {
                etInputValue.setInputType(InputType.TYPE_NULL);
            }
            etInputValue.setText(task.value != null ? (CharSequence) task.value : "");//填入当前信息
            etInputValue.setHint(task.hint);//提示信息
        }
    }

    /**
     * 批量绑定数据
     */
    public static void bindAll(List<BaseCloudInputBean> list){
        if(!ParseUtils.isEmptyList(list)){
            for (BaseCloudInputBean task : list) {
                // A bean without a bindView is skipped, so it keeps its old display until a view
                // is attached and the list is bound again.
                if (task.bindView == null) continue;
                if (task.TAG.equals(CloudInputEditBean.class.getSimpleName()))
                    bindEdit((CloudInputEditBean) task);
                if (task.TAG.equals(CloudInputEdit2Bean.class.getSimpleName()))
                    bindEdit2((CloudInputEdit2Bean) task);
                if (task.TAG.equals(CloudInputCheckBoxBean.class.getSimpleName()))
                    bindCheckBox((CloudInputCheckBoxBean) task);
                if (task.TAG.equals(CloudInputEditBoundBean.class.getSimpleName()))
                    bindEditBound((CloudInputEditBoundBean) task);
                if (task.TAG.equals(CloudInputImageBean.class.getSimpleName()))
                    bindImage((CloudInputImageBean) task);
            }
        }
    }

    /**
     * 替换图片路径中的指定片段
     */
    private static List<ImageItem> replacePathPrefix(List<ImageItem> images, String from, String to) {
        for (ImageItem image : images) {
            String path = image.path;
            if (!TextUtils.isEmpty(path) && path.contains(from)) {
                // replaceAll treats from as a regular expression and replaces every occurrence;
                // the fixed segments passed in contain no special regex characters.
                path = path.replaceAll(from, to);
                image.path = path;
            }
        }
        return images;
    }
}
