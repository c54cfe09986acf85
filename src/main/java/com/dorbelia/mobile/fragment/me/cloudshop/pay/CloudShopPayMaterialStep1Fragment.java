/*
 * Collects the first page of a shop payment application: contact, merchant name and type,
 * industry, sales images, qualification images and service phone, all written into a request
 * object owned by the host activity. onCreateView reads that request, builds eleven input beans
 * and pairs them by index with eleven bound views. It then fetches the settlement lists that fill
 * the industry picker. Each field's check callback validates its text and only then copies it into
 * the request. The subject type chosen in a dialog decides which settlement list the industry
 * picker shows, so the two fields are kept in step.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.BusinessInfo;
import com.dorbelia.mobile.bean.cloudShop.ContactInfo;
import com.dorbelia.mobile.bean.cloudShop.SettlementInfo;
import com.dorbelia.mobile.bean.cloudShop.SettlementListVo;
import com.dorbelia.mobile.bean.cloudShop.SubjectInfo;
import com.dorbelia.mobile.bean.cloudShop.XsWechatApplymentRequestVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.BaseCloudInputBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputEdit2Bean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputEditBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputHelper;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputImageBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.s.IdListInputCallback;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.s.StringInputCallback;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.widget.dialog.AppChooseDialog;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云上店铺：资料录入 Tab1
 */
public class CloudShopPayMaterialStep1Fragment extends BaseHttpFragment {

  /**
   * Bound in the same order as inputItems is filled; buildInputItems pairs views.get(i) with item
   * i, so both lists must stay eleven long and in matching order.
   */
  @BindViews({R.id.cloud_edit_1, R.id.cloud_edit_2, R.id.cloud_edit_3, R.id.cloud_edit_4, R.id.cloud_edit_5, R.id.cloud_edit_6
    , R.id.cloud_edit_7, R.id.cloud_edit_8, R.id.cloud_edit_9, R.id.cloud_edit_10, R.id.cloud_edit_11})
  public List<View> views;
  /**
   * Built by buildInputItems; validation, change detection and binding all go through this list
   * via CloudInputHelper.
   */
  private List<BaseCloudInputBean> inputItems;
  /**
   * Index 0 holds the enterprise label and index 1 the individual label; subjectTypeLabel and the
   * subject type dialog both rely on that order.
   */
  private List<String> subjectTypeNames = new ArrayList<>();
  /**
   * Shared with the host activity and other steps; every validator and picker writes its accepted
   * value into this object rather than keeping a copy here.
   */
  private XsWechatApplymentRequestVO applymentRequest;
  /**
   * Read once in onCreateView from a permission check and applied to every input bean except the
   * fixed sale type row.
   */
  private boolean editable;

  /**
   * Kept separately because the settlement response, the picker and the subject type dialog all
   * update it after it has been built.
   */
  private CloudInputEditBean industryBean;
  private CloudInputImageBean miniProgramPicsBean;
  /**
   * Holds whichever image bean last reported itself through its build callback, so image activity
   * results reach that bean.
   */
  private CloudInputImageBean imageBean;
  /**
   * Created lazily and reused; its columns are refilled each time the industry picker opens.
   */
  private OptionsPickerView<SettlementListVo.SettlementItemVo> pickerView;
  /**
   * Start empty so the picker and lookups work before the settlement response arrives; the
   * response replaces both lists.
   */
  private List<SettlementListVo.SettlementItemVo> selfEmployedList = new ArrayList<>();
  private List<SettlementListVo.SettlementItemVo> enterpriseList = new ArrayList<>();

  @OnClick(R.id.btn_next)
  public void onClick(View v) {
    // Every input item must pass its check, which also writes accepted values into the request,
    // before the click is handed to the host activity.
    if (!CloudInputHelper.validateAll(inputItems)) return;
    if (getActivity() instanceof CloudShopPayMaterialActivity) {
      ((CloudShopPayMaterialActivity) getActivity()).onClick(v);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated with a null parent, so root layout params come from the layout alone.
    View rootView = inflater.inflate(R.layout.fragment_cloud_shop_pay_mate_step_1, null, false);
    ButterKnife.bind(this, rootView);
    subjectTypeNames.clear();
    // Labels must be added before buildInputItems, because subjectTypeLabel reads them by index
    // while the subject type row is built.
    subjectTypeNames.add(getString(R.string.cloud_pay_enterprise));
    subjectTypeNames.add(getString(R.string.cloud_pay_individual));
    // Assumes the host is CloudShopPayMaterialActivity; the cast fails for any other activity.
    applymentRequest = ((CloudShopPayMaterialActivity) getActivity()).getApplymentRequest();
    editable = PermissionManager.hasPermission("crm:owner:pay:update");
    // Must come after editable and applymentRequest are set, since the beans take their initial
    // values and edit state from them.
    buildInputItems(rootView);
    // Runs after buildInputItems because the response handler writes into industryBean.
    loadSettlementList();
    return rootView;
  }

  @Override
  protected boolean isMyEvent(String strEventType) {
    return false;
  }

  @Override
  protected void onResultSuccess(HttpResult result) {

  }

  /**
   * Despite the name, this returns whether any input item has changed, not whether the inputs pass
   * validation.
   */
  public boolean isInputValid() {
    return CloudInputHelper.hasAnyChanged(inputItems);
  }

  /**
   * Forwards an activity result to the image bean last registered through setMiniProgramImageBean
   * or setQualificationImageBean; nothing happens if no image bean has registered yet.
   */
  public void onImageActivityResult(int requestCode, int resultCode, Intent data) {
    if (imageBean != null) {
      imageBean.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Requests the self-employed and enterprise settlement lists and, when the request is a new
   * application, shows the industry that matches the stored settlement id.
   */
  private void loadSettlementList() {
    HttpTask task = new HttpTask<>().withUrl("/bss/account/order/pay/settlement/list")
      .withResponseType(new TypeToken<HttpResult<SettlementListVo>>() {
      }.getType())
      .withForm(false)
      .withTag("/bss/account/order/pay/settlement/list");
    HttpContainerFactory.getFragmentContainer(this, false).addTask(task).execute(new HttpContainerCallback() {
      @Override
      public boolean onResult(HttpResult result, RequestInfo requestInfo) {
        // The tag check keeps the handler scoped to this request even though it is the only task
        // added to the container.
        if (requestInfo.tag.equals("/bss/account/order/pay/settlement/list")) {
          if (null != result.getData()) {
            selfEmployedList = ((SettlementListVo) result.getData()).getSelfEmployedList();
            enterpriseList = ((SettlementListVo) result.getData()).getEnterpriseList();
            SubjectInfo subjectInfo = applymentRequest.getWechatApplymentRequestVO().getSubject_info();
            SettlementInfo settlementInfo = applymentRequest.getWechatApplymentRequestVO().getSettlement_info();
            // Prefilling happens only when isCreate() is true; otherwise the industry keeps the
            // qualification type read from the request in buildInputItems.
            if (applymentRequest.isCreate()) {
              String subjectType = "";
              if (subjectInfo != null) {
                subjectType = subjectInfo.getSubject_type();
              }
              // The subject type picks the list to search. For example, with type
              // SUBJECT_TYPE_ENTERPRISE and settlement id "X", the enterprise item whose id is "X"
              // gives its qualification type; with no match the field is set to an empty string.
              if ("SUBJECT_TYPE_ENTERPRISE".equals(subjectType)) {
                //企业
                String settlementId = "";
                if (settlementInfo != null) {
                  settlementId = settlementInfo.getSettlement_id();
                }
                industryBean.setValue(findQualificationType(enterpriseList, settlementId), true);
                CloudInputHelper.bindEdit(industryBean);
              } else if ("SUBJECT_TYPE_INDIVIDUAL".equals(subjectType)) {
                //个人
                String settlementId = "";
                if (settlementInfo != null) {
                  settlementId = settlementInfo.getSettlement_id();
                }
                industryBean.setValue(findQualificationType(selfEmployedList, settlementId), true);
                CloudInputHelper.bindEdit(industryBean);
              }
            }
          }
        }
        return true;
      }

      @Override
      public void onFailure(RequestInfo info) {
      }
    });
  }

  /**
   * Builds the options picker once and caches it. The confirm handler reads the subject type at
   * confirm time, not at build time, so it uses the list that matches the current subject type.
   */
  private OptionsPickerView<SettlementListVo.SettlementItemVo> getPickerView(CloudInputEditBean industryBean) {
    if (pickerView == null) {
      OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
        List<SettlementListVo.SettlementItemVo> settlementList = null;
        if ("SUBJECT_TYPE_INDIVIDUAL".equals(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getSubject_type())) {
          settlementList = selfEmployedList;
        } else if ("SUBJECT_TYPE_ENTERPRISE".equals(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getSubject_type())) {
          settlementList = enterpriseList;
        }
        // Any subject type other than the two known codes leaves no list, and the selection is
        // ignored.
        if (settlementList == null) {
          return;
        }
        // the settlement items are shown in the second column
        if (option2 < settlementList.size() && option2 >= 0) {
          // The qualification type is shown in the field, while both the settlement id and the
          // qualification type are written into the request's settlement info.
          industryBean.setValue(settlementList.get(option2).getQualification_type());
          CloudInputHelper.bindEdit(industryBean);
          applymentRequest.getWechatApplymentRequestVO().getSettlement_infoWithInit().setSettlement_id(settlementList.get(option2).getSettlement_id());
          applymentRequest.getWechatApplymentRequestVO().getSettlement_infoWithInit().setQualification_type(settlementList.get(option2).getQualification_type());
        } else {
          ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_merchant_industry_hint2));
        }
      }).setTitleBgColor(getResources().getColor(R.color.color_00A6F5)).setTitleColor(getResources().getColor(R.color.white)).setTitleText("").setCancelColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.white)).setSubmitText(getString(R.string.ok)).setOutSideCancelable(true).isDialog(true);

      pickerView = pickerBuilder.build();
      // Reshapes the picker dialog only once, right after it is built.
      adjustPickerWindow(pickerView, pickerView.getDialog());
    }
    return pickerView;
  }

  /**
   * Opens the industry picker with the list for the current subject type, or shows an error toast
   * if no subject type has been chosen.
   */
  private void showIndustryPicker(CloudInputEditBean industryBean) {
    OptionsPickerView<SettlementListVo.SettlementItemVo> pickerView = getPickerView(industryBean);
    if ("SUBJECT_TYPE_INDIVIDUAL".equals(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getSubject_type())) {
      // Only the middle column has data; the empty first and third lists keep the chosen index in
      // option2, which the confirm handler reads.
      pickerView.setNPicker(new ArrayList<>(), selfEmployedList, new ArrayList<>());
      int index = findQualificationIndex(selfEmployedList, industryBean.getValue());
      // A value not found in the list gives -1, which Math.max turns into 0, so the first item is
      // preselected. A match at index 3 preselects the fourth item.
      pickerView.setSelectOptions(0, Math.max(0, index), 0);
      pickerView.show();
    } else if ("SUBJECT_TYPE_ENTERPRISE".equals(applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getSubject_type())) {
      pickerView.setNPicker(new ArrayList<>(), enterpriseList, new ArrayList<>());
      int index = findQualificationIndex(enterpriseList, industryBean.getValue());
      pickerView.setSelectOptions(0, Math.max(0, index), 0);
      pickerView.show();
    } else {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_merchant_type_error));
    }

  }

  /**
   * Returns the qualification type of the first item whose settlement id equals settlementId, or
   * an empty string for an empty list, a null id or no match.
   */
  private String findQualificationType(List<SettlementListVo.SettlementItemVo> list, String settlementId) {
    if (ParseUtils.isEmptyList(list)) {
      return "";
    }
    for (SettlementListVo.SettlementItemVo settlementItemVo : list) {
      if (settlementId != null && settlementId.equals(settlementItemVo.getSettlement_id())) {
        return settlementItemVo.getQualification_type();
      }
    }
    return "";
  }

  /**
   * Returns the position of the first item whose qualification type equals qualificationType, or
   * -1 for an empty list, an empty type or no match.
   */
  private int findQualificationIndex(List<SettlementListVo.SettlementItemVo> list, String qualificationType) {
    if (ParseUtils.isEmptyList(list)) {
      return -1;
    }
    for (int i = 0; i < list.size(); i++) {
      if (!TextUtils.isEmpty(qualificationType) && qualificationType.equals(list.get(i).getQualification_type())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Accepts names of two or more characters and stores them as the merchant short name; for
   * example "AB" passes and "A" is rejected with a toast.
   */
  private boolean validateMerchantShortName(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_merchant_short_name_not_empty));
      return false;
    } else {
      if (s.length() < 2) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_merchant_short_name_limit));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getBusiness_infoWithInit().setMerchant_shortname(s);
    return true;
  }

  /**
   * Rejects a value that StringUtils.isValidCode does not accept, then stores it as the contact
   * email.
   */
  private boolean validateContactEmail(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_email_not_empty));
      return false;
    } else {
      if (!StringUtils.isValidCode(s)) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_email_error));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getContact_infoWithInit().setContact_email(s);
    return true;
  }

  /**
   * Requires exactly 11 characters, then the StringUtils.isValidName check; "1380013800", at 10
   * characters, fails the length check.
   */
  private boolean validateMobilePhone(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_phone_not_empty));
      return false;
    } else {
      if (s.length() != 11) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_phone_error));
        return false;
      }
      if (!StringUtils.isValidName(s)) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_phone_error));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getContact_infoWithInit().setMobile_phone(s);
    return true;
  }

  /**
   * The only format rule is that the value contains no space, so "400 123" is rejected and
   * "400123" is stored.
   */
  private boolean validateServicePhone(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_service_phone_not_empty));
      return false;
    } else {
      if (s.contains(" ")) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_service_phone_error));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getBusiness_infoWithInit().setService_phone(s);
    return true;
  }

  /**
   * Checks only the length, which must be exactly 18 characters; content is not inspected here.
   */
  private boolean validateIdCard(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_id_card_not_empty));
      return false;
    } else {
      if (s.length() != 18) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_id_card_limit));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getContact_infoWithInit().setContact_id_number(s);
    return true;
  }

  /**
   * Like the short name check, at least two characters are required before the name is stored in
   * the contact info.
   */
  private boolean validateContactName(boolean isRequired, String s) {
    if (TextUtils.isEmpty(s) && isRequired) {
      ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_name_not_empty));
      return false;
    } else {
      if (s.length() < 2) {
        ToastUtils.showShortToast(getContext(), getString(R.string.cloud_pay_super_adm_name_limit));
        return false;
      }
    }
    applymentRequest.getWechatApplymentRequestVO().getContact_infoWithInit().setContact_name(s);
    return true;
  }

  /**
   * Callback given to the qualifications image bean; it makes that bean the target of forwarded
   * activity results.
   */
  private void setQualificationImageBean(CloudInputImageBean bean) {
    imageBean = bean;
  }

  /**
   * Receives the checked id list from the qualifications IdListInputCallback and stores it on the
   * settlement info.
   */
  private void setQualifications2(List s) {
    applymentRequest.getWechatApplymentRequestVO().getSettlement_infoWithInit().setQualifications(s);
  }

  /**
   * Maps a stored subject type code to its display label; unknown or empty codes give an empty
   * string, leaving the field unselected.
   */
  private String subjectTypeLabel(String subject_type) {
    if ("SUBJECT_TYPE_ENTERPRISE".equals(subject_type)) {
      return subjectTypeNames.get(0);
    }
    if ("SUBJECT_TYPE_INDIVIDUAL".equals(subject_type)) {
      return subjectTypeNames.get(1);
    }
    return "";
  }

  private void onIndustryClick(View view, CloudInputEditBean bean) {
    showIndustryPicker(bean);
  }

  private void onSubjectTypeClick(View view, CloudInputEditBean bean) {
    showSubjectTypeDialog(bean);
  }

  /**
   * Shows a choice dialog with the two subject labels and the current value preselected, then maps
   * the picked label back to a code.
   */
  private void showSubjectTypeDialog(CloudInputEditBean bean) {
    DialogFactory.showChooseDialog(getContext(), new AppChooseDialog.ChooseListener() {
      @Override
      public void onItemSelected(String content) {
        bean.setValue(content);
        String bankAccountType = null;
        String subject_type;
        // Any label other than the enterprise label is treated as individual.
        if (content.equals(getContext().getString(R.string.cloud_pay_enterprise))) {
          subject_type = "SUBJECT_TYPE_ENTERPRISE";
        } else {
          subject_type = "SUBJECT_TYPE_INDIVIDUAL";
        }
        // Compares against the stored type before it is overwritten below; if the type changed,
        // the industry is cleared because it belongs to the other settlement list.
        if (applymentRequest.getWechatApplymentRequestVO().getSubject_info() != null && applymentRequest.getWechatApplymentRequestVO().getSubject_info().getSubject_type() != null) {
          if (!subject_type.equals(applymentRequest.getWechatApplymentRequestVO().getSubject_info().getSubject_type())) {
            industryBean.setValue("");
            CloudInputHelper.bindEdit(industryBean);
          }
        }
        // Choosing individual sets the bank account type to null when bank account info exists, so
        // the account type follows the new subject type.
        if (subject_type.equals("SUBJECT_TYPE_INDIVIDUAL")) { //个人类型 云上店铺-账户类型 跟随主体类型 都会跟着变化
          if (applymentRequest.getWechatApplymentRequestVO().getBank_account_info() != null) {
            applymentRequest.getWechatApplymentRequestVO().getBank_account_info().setBank_account_type(bankAccountType);
          }
        }
        CloudInputHelper.bindEdit(bean);
        // Written last so the comparison above still sees the old type.
        applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().setSubject_type(subject_type);
      }
    }, subjectTypeNames, bean.getValue()).show();
  }

  /**
   * Stretches the picker and its dialog window to full width, anchors it at the bottom and applies
   * a slide animation; it does nothing if the dialog or its window is null.
   */
  private void adjustPickerWindow(OptionsPickerView<?> pickerView, Dialog dialog) {
    if (dialog == null || dialog.getWindow() == null) return;
    View pickerRoot = pickerView.getDialogContainerLayout();
    FrameLayout.LayoutParams pickerParams = (FrameLayout.LayoutParams) pickerRoot.getLayoutParams();
    pickerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    pickerRoot.setLayoutParams(pickerParams);
    WindowManager.LayoutParams dialogLp = dialog.getWindow().getAttributes();
    dialogLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    dialog.getWindow().setAttributes(dialogLp);
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
  }

  /**
   * Parses each image id string as a decimal long; a null or empty list gives an empty list.
   */
  private List<Long> toLongList(List<String> images) {
    List<Long> list = new ArrayList<>();
    if (ParseUtils.isEmptyList(images)) {
      return list;
    }
    for (String image : images) {
      list.add(Long.parseLong(image));
    }
    return list;
  }

  /**
   * Receives the checked id list from the mini program images IdListInputCallback and stores it
   * deep in the sales info, creating missing levels through the WithInit getters.
   */
  private void setMiniProgramPics(List s) {
    applymentRequest.getWechatApplymentRequestVO().getBusiness_infoWithInit().getSales_infoWithInit().getMini_program_infoWithInit().setMini_program_pics(s);
  }

  private void setMiniProgramImageBean(CloudInputImageBean bean) {
    imageBean = bean;
  }

  /**
   * Creates the eleven input beans from the current request, each with its initial value, edit
   * state and check callback, then binds each to its view.
   */
  public void buildInputItems(View rootView) {
    inputItems = new ArrayList<>();

    // Contact info may be null for a new request; each contact field then starts empty.
    ContactInfo contact_info = applymentRequest.getWechatApplymentRequestVO().getContact_info();
    inputItems.add(CloudInputEditBean.buildNoSelect(
      getString(R.string.cloud_pay_super_adm_name),
      true,
      contact_info == null ? "" : contact_info.getContact_name(),
      getString(R.string.cloud_pay_super_adm_name_hint))
      .editable(editable)
      .checkInput((isRequired, s) -> validateContactName(isRequired, s)));
    inputItems.add(CloudInputEditBean.buildNoSelect(
      getString(R.string.cloud_pay_super_adm_id_card),
      true,
      contact_info == null ? "" : contact_info.getContact_id_number(),
      getString(R.string.cloud_pay_super_adm_id_card_hint))
      .editable(editable)
      .checkInput((isRequired, s) -> validateIdCard(isRequired, s)));

    inputItems.add(CloudInputEditBean.buildNoSelect(
      getString(R.string.cloud_pay_super_adm_phone),
      true,
      contact_info == null ? "" : contact_info.getMobile_phone(),
      getString(R.string.cloud_pay_super_adm_phone_hint))
      .editable(editable)
      .inputType(InputType.TYPE_CLASS_PHONE)
      .checkInput((isRequired, s) -> validateMobilePhone(isRequired, s)));

    inputItems.add(CloudInputEditBean.buildNoSelect(
      getString(R.string.cloud_pay_super_adm_email),
      true,
      contact_info == null ? "" : contact_info.getContact_email(),
      getString(R.string.cloud_pay_super_adm_email_hint))
      .editable(editable)
      .inputType(48)
      .checkInput((isRequired, s) -> validateContactEmail(isRequired, s)));

    BusinessInfo businessInfo = applymentRequest.getWechatApplymentRequestVO().getBusiness_info();
    SubjectInfo subjectInfo = applymentRequest.getWechatApplymentRequestVO().getSubject_info();
    SettlementInfo settlementInfo = applymentRequest.getWechatApplymentRequestVO().getSettlement_info();
    // Both image lists stay null when any level of the chain is missing, and toLongList turns null
    // into an empty list.
    List<String> miniProgramPics = null;
    if (businessInfo != null) {
      if (businessInfo.getSales_info() != null && businessInfo.getSales_info().getMini_program_info() != null) {
        miniProgramPics = businessInfo.getSales_info().getMini_program_info().getMini_program_pics();
      }
    }
    List<String> qualifications = null;
    if (settlementInfo != null) {
      qualifications = settlementInfo.getQualifications();
    }


    inputItems.add(CloudInputEditBean.buildNoSelect(
      getString(R.string.cloud_pay_merchant_short_name),
      true,
      businessInfo == null ? "" : businessInfo.getMerchant_shortname(),
      getString(R.string.cloud_pay_merchant_short_name_hint)).editable(editable).checkInput((isRequired, s) -> validateMerchantShortName(isRequired, s)));
    inputItems.add(CloudInputEditBean.buildNoTips(
      getString(R.string.cloud_pay_merchant_type), true, subjectTypeLabel(subjectInfo == null ? "" : subjectInfo.getSubject_type()), getString(R.string.please), true, (view, bean) -> onSubjectTypeClick(view, bean))
      .editable(editable).checkInput(new StringInputCallback(getContext(), getString(R.string.cloud_pay_merchant_type_hint), null)));

    // Uses getSettlement_infoWithInit so the starting qualification type is read even when
    // settlement info was null.
    industryBean = (CloudInputEditBean) CloudInputEditBean.buildNoTips(
      getString(R.string.cloud_pay_merchant_industry), true, applymentRequest.getWechatApplymentRequestVO().getSettlement_infoWithInit().getQualification_type(), getString(R.string.please), true, (view, bean) -> onIndustryClick(view, bean))
      .editable(editable).checkInput(new StringInputCallback(getContext(), getString(R.string.cloud_pay_merchant_industry_hint), null));

    inputItems.add(industryBean);
    // Fixed, read-only row showing the mini program sale type; its click handler does nothing.
    inputItems.add(CloudInputEditBean.buildNoTips(
      getString(R.string.cloud_pay_sale_type), true, getString(R.string.cloud_pay_sale_type_mini_program), "", false, (view, bean) -> {
      }).editable(false));
    // Image beans accept at most five images; the IdListInputCallback stores the list through
    // setMiniProgramPics once the check passes.
    miniProgramPicsBean = (CloudInputImageBean) CloudInputImageBean.build(getActivity(), getString(R.string.cloud_pay_sale_type_mini_program_pics), true, toLongList(miniProgramPics), getString(R.string.cloud_pay_sale_type_mini_program_pics_hint), bean -> setMiniProgramImageBean(bean))
      .limit(5)
      .editable(editable)
      .checkInput(new IdListInputCallback(getContext(), getString(R.string.cloud_pay_sale_type_mini_program_pics_not_empty), list -> setMiniProgramPics(list)));
    inputItems.add(miniProgramPicsBean);
    inputItems.add(CloudInputImageBean.build(getActivity(), getString(R.string.cloud_pay_qualifications), true, toLongList(qualifications), getString(R.string.cloud_pay_qualifications_limit), bean -> setQualificationImageBean(bean))
      .limit(5)
      .editable(editable)
      .checkInput(new IdListInputCallback(getContext(), getString(R.string.cloud_pay_qualifications_hint), list -> setQualifications2(list))));
    inputItems.add(CloudInputEdit2Bean.buildNoSelect(
      getString(R.string.cloud_pay_service_phone),
      true,
      businessInfo == null ? "" : businessInfo.getService_phone(),
      getString(R.string.cloud_pay_service_phone_tips), getString(R.string.cloud_pay_service_phone_hint)).editable(editable).checkInput((isRequired, s) -> validateServicePhone(isRequired, s)));

    // Pairs item i with view i; the item count and the bound view ids must both stay at eleven and
    // in the same order.
    for (int i = 0; i < inputItems.size(); i++) {
      inputItems.get(i).with(views.get(i));
    }

    // Binding runs only after every item has its view.
    CloudInputHelper.bindAll(inputItems);
  }

}
