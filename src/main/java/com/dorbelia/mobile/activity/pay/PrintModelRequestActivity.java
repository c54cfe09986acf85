/*
 * Shows a bottom panel where the user enters the contact details for a custom print template: QQ
 * number, name, phone, a free-text demand and up to five images. onCreate binds the views, and
 * initViews pre-fills them from the cached owner record and then sends a GET for the saved
 * contact. isEventCodeAllowed records the URL of each incoming HTTP event and passes only the get
 * and save endpoints. onResult then branches on that recorded URL: a get result fills the form,
 * and a save result is returned to the caller. The uploaded file ids live in uploadedNames,
 * selectedItems and imageAdapter from the base picker class.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerActivity2;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.CustomPrintTmplLinkmanVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PrintModelRequestActivity extends BaseImagePickerActivity2 implements View.OnClickListener {

    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_request)
    CursorLocationEdit et_request;

    /**
     * Comma-separated file id list taken from the loaded record; it is only replaced when the
     * record carries a non-empty list.
     */
    private String fileIds;
    private String currentRequestUrl;
    /**
     * Allows one optional leading "+" followed by digits only, e.g. "+12345" matches while "12a45"
     * does not.
     */
    private final String qqPattern = "^[+]{0,1}(\\d+)$";
    /**
     * Server id of the loaded record; it stays null until a get result carries an id and is sent
     * back on save.
     */
    private Long linkmanId;
    /**
     * Last record returned by either the get or the save call; once non-null, back and close
     * return it to the caller instead of cancelling.
     */
    private CustomPrintTmplLinkmanVO linkmanInfo;
    // 最大图片数量
    private int maxImageCount = 5;

    /**
     * Used by addFileItems to skip ids that are already in uploadedNames, so an id repeated in the
     * server list is added once.
     */
    private boolean isFileSelected(String fileId) {
        if (uploadedNames.isEmpty()) {
            return false;
        }
        if (uploadedNames.contains(fileId)) {
            return true;
        }
        return false;
    }


    /**
     * 查询定制打印模板关联联系人
     */
    private void requestLinkmanInfo() {
        Type type = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
        }.getType();
        // The activity name is passed as the tag; onResult tells the response apart by URL, not by
        // tag.
        httpClient.get("/crm/owner/custom/print/linkman/get", type, name);
    }


    private void initViews() {
        super.initRecycler(maxImageCount);
        // Full width, content height and bottom gravity make the window sit as a panel along the
        // bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // Pre-fill from the owner's enterprise info; a later get result replaces these values
        // through fillForm, blanking any field the record leaves empty.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            et_name.setText(ownerVO.getEnterpriseInfoVO().getLegalPerson());
            et_phone.setText(ownerVO.getEnterpriseInfoVO().getContactNo());
            et_qq.setText(ownerVO.getEnterpriseInfoVO().getQqNumber());
        }

        et_request.setSizeSum(1000);

        // Runs after the pre-fill so that the server record, when present, wins.
        requestLinkmanInfo();
    }

    // 保存关联联系人信息
    private String fileIdsText = "";

    /**
     * Validates QQ, then name, then phone; the first failure shows a toast and returns before any
     * request is built. Only the QQ value is trimmed before checking.
     */
    private void saveLinkmanInfo() {

        CustomPrintTmplLinkmanVO updateRequestLinkmanVO = new CustomPrintTmplLinkmanVO();
        // 判断QQ 不能为空
        String qqString = et_qq.getText().toString().trim();
        if (TextUtils.isEmpty(qqString)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.print_model_pay_qq_tip2));
            return;
        }
        // The length check runs before the regex, e.g. "1234" fails on length alone, while "12345"
        // and "+1234" pass both checks.
        if (qqString.length() < 5 || !Pattern.matches(qqPattern, qqString)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.print_model_pay_qq_tip3));
            return;
        }

        updateRequestLinkmanVO.setQQNumber(qqString);

        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.name_not_null));
            return;
        }
        updateRequestLinkmanVO.setName(et_name.getText().toString());

        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.phone_not_null));
            return;
        }
        updateRequestLinkmanVO.setTelephone(et_phone.getText().toString());

        // Joins ids with commas and drops the trailing one, e.g. ["a","b"] gives "a,b," and then
        // "a,b"; no ids gives an empty string.
        if (uploadedNames.size() > 0) {
            fileIdsText = "";
            for (int i = 0; i < uploadedNames.size(); i++) {
                fileIdsText += uploadedNames.get(i) + ",";
            }
            fileIdsText = fileIdsText.substring(0, fileIdsText.length() - 1);
        } else {
            fileIdsText = "";

        }
        updateRequestLinkmanVO.setFileIds(fileIdsText);
        updateRequestLinkmanVO.setDemand(et_request.getText().toString());
        // A null id is sent when no record with an id has been loaded.
        if (linkmanId != null) {
            updateRequestLinkmanVO.setId(linkmanId);
        } else {
            updateRequestLinkmanVO.setId(null);
        }


        Type type = new TypeToken<HttpResult<CustomPrintTmplLinkmanVO>>() {
        }.getType();
        String json = GsonUtils.toJson2(updateRequestLinkmanVO);
        // The response arrives in onResult's save branch, which finishes the activity only when
        // the returned data is non-null.
        httpClient.postJson("/crm/owner/custom/print/linkman/save", json, type, name);
    }


    /**
     * Copies each text field from the record, writing an empty string where the record value is
     * empty.
     */
    private void fillForm(CustomPrintTmplLinkmanVO vo) {
        if (!TextUtils.isEmpty(vo.getQQNumber())) {
            et_qq.setText(vo.getQQNumber());
        } else {
            et_qq.setText("");
        }
        if (!TextUtils.isEmpty(vo.getName())) {
            et_name.setText(vo.getName());
        } else {
            et_name.setText("");
        }
        if (!TextUtils.isEmpty(vo.getTelephone())) {
            et_phone.setText(vo.getTelephone());
        } else {
            et_phone.setText("");
        }
        if (!TextUtils.isEmpty(vo.getDemand())) {
            et_request.setText(vo.getDemand());
        } else {
            et_request.setText("");
        }

        // A null id keeps the previously stored linkmanId rather than clearing it.
        if (vo.getId() != null) {
            linkmanId = vo.getId();
        }

        // Images are only rebuilt when the record lists file ids, so an empty list leaves the
        // current picker contents untouched.
        if (!TextUtils.isEmpty(vo.getFileIds())) {
            fileIds = vo.getFileIds();
            if (fileIds != null) {
                addFileItems(fileIds);
            }
        }
    }

    /**
     * Clears uploadedNames and re-adds every distinct id from the comma-separated list, appending
     * an ImageItem for each to selectedItems before refreshing the adapter.
     */
    private void addFileItems(final String fileIds) {
        uploadedNames.clear();
        if (!TextUtils.isEmpty(fileIds)) {
            List<String> fileIdList = Arrays.asList(fileIds.split(","));
            for (String s : fileIdList) {
                if (isFileSelected(s))
                    continue;

                ImageItem imageItem = new ImageItem();
                // The preview path is the default thumbnail base URL, the id, "/get" and an
                // access_token query built from the string stored under "SP_USER_TOKEN".
                imageItem.path = ServerUrls.getDefaultThumbnailUrl() + s + "/get?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                imageItem.name = s;
                uploadedNames.add(s);
                selectedItems.add(imageItem);
            }
            // 刷新适配器，显示已选图片
            imageAdapter.setImages(selectedItems);
        }
    }

    /**
     * Returns linkmanInfo under the "customPrintVO" key with RESULT_OK and closes the panel.
     */
    private void returnResultAndFinish() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("customPrintVO", linkmanInfo);

        intent.putExtras(mBundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResult(HttpResult result) {
        // currentRequestUrl is the value isEventCodeAllowed stored for this event.
        if (currentRequestUrl.contains("/crm/owner/custom/print/linkman/get")) {
            // 查询关联联系人返回信息
            linkmanInfo = (CustomPrintTmplLinkmanVO) result.getData();
            if (linkmanInfo != null) {
                fillForm(linkmanInfo);
            }
        } else if (currentRequestUrl.contains("/crm/owner/custom/print/linkman/save")) {
            // 保存关联联系人信息
            linkmanInfo = (CustomPrintTmplLinkmanVO) result.getData();
            // With null data the panel stays open, so the user can retry the save.
            if (linkmanInfo != null) {
                returnResultAndFinish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Because a successful get also sets linkmanInfo, backing out after only loading the
        // record still reports RESULT_OK.
        if (linkmanInfo != null) {
            returnResultAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.rl_close, R.id.tv_save})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The close button goes through onBackPressed, so it returns the same result as the system
        // back key.
        if (i == R.id.rl_close) {
            onBackPressed();

        } else if (i == R.id.tv_save) {
            saveLinkmanInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place for the base class's own
        // onCreate.
        this.name = PrintModelRequestActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_model_request);
        ButterKnife.bind(this);
        activity = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Stores the code on every call, including ones it rejects, so onResult always reads the
        // most recent event's URL.
        currentRequestUrl = eventCode;
        return eventCode.contains("/crm/owner/custom/print/linkman/get") || eventCode.contains("/crm/owner/custom/print/linkman/save");
    }
}
