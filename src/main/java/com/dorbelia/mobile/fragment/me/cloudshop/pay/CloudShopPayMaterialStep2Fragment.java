/*
 * Builds and validates the second page of a payment-account application form, which covers the
 * business licence, the organization certificate and the legal person's ID card, and writes
 * accepted values into the applymentRequest object shared with the host
 * CloudShopPayMaterialActivity. onCreateView takes that request from the activity and reads the
 * edit permission. buildInputs then creates one input bean per field, pre-filled from the request,
 * and binds each bean to a view by position. The licence-number watcher and setUserVisibleHint
 * call updateSubjectVisibility, which shows or hides the three organization fields and clears
 * organization data when they are hidden. Validity periods come from a date-range picker built by
 * showPeriodPicker, and the Next button forwards to the activity only after every input's check
 * passes.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.bigkoo.pickerview.e.c_2;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.BusinessLicenseInfo;
import com.dorbelia.mobile.bean.cloudShop.IdCardInfo;
import com.dorbelia.mobile.bean.cloudShop.IdentityInfo;
import com.dorbelia.mobile.bean.cloudShop.OrganizationInfo;
import com.dorbelia.mobile.bean.cloudShop.SubjectInfo;
import com.dorbelia.mobile.bean.cloudShop.XsWechatApplymentRequestVO;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.BaseCloudInputBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputEdit2Bean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputEditBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputHelper;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.bean.CloudInputImageBean;
import com.dorbelia.mobile.fragment.me.cloudshop.pay.s.StringInputCallback;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 云商店支付开户资料步骤2 营业执照信息
 * @see CloudInputHelper
 */

public class CloudShopPayMaterialStep2Fragment extends BaseHttpFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fourteen view ids, matched by index to the fourteen beans that buildInputs adds, so
     * reordering either list changes which bean drives which view.
     */
    @BindViews({R.id.fl_license_copy, R.id.et_license_number, R.id.et_merchant_name, R.id.et_day_license,
            R.id.et_legal_person, R.id.et_document_holder_type, R.id.et_individual, R.id.et_identification_type,
            R.id.et_identification_front_copy, R.id.et_identification_back_copy, R.id.et_identification_number,
            R.id.et_identity_name, R.id.et_certificate_copy, R.id.et_certificate_number})
    public List<View> views;

    /**
     * Filled in buildInputs in the same order as views; hasInputData and the Next-step validation
     * work over this list.
     */
    private List<BaseCloudInputBean> inputs;
    /**
     * Taken from the host activity in onCreateView and changed in place by every accepted check
     * and picker callback, so the activity sees edits without any copy-back step.
     */
    private XsWechatApplymentRequestVO applymentRequest;

    /**
     * Replaced on every showPeriodPicker call; the long-term listeners read this field when they
     * run, so picker.dismiss() acts on the most recently built picker.
     */
    private c_2 picker = null;

    private CloudInputImageBean organizationCopyBean; // 证件
    private CloudInputEditBean certificateNumberBean; // 证件号
    /**
     * orgPeriodBean holds the organization period and cardPeriodBean the ID-card period; both
     * values take the form "begin~end" as built by joinPeriod or the picker callbacks.
     */
    private CloudInputEditBean orgPeriodBean; // 证书有效期
    private CloudInputEditBean cardPeriodBean; // 证书有效期

    /**
     * Points at whichever image bean last fired its image callback, so onImageActivityResult knows
     * which field should receive a returned picture.
     */
    private CloudInputImageBean activeImageBean; //活跃编辑图片bean,
    /**
     * Set from the permission check in onCreateView before buildInputs runs, because every
     * editable(editableFlag) call reads it while the beans are built.
     */
    private boolean editableFlag;//可编辑性

    /**
     * Passes an activity result to the image bean that started the pick; if no image callback has
     * fired yet, the result is dropped.
     */
    public void onImageActivityResult(int requestCode, int resultCode, Intent data) {
        if (activeImageBean != null) {
            activeImageBean.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The four image setters all assign the same field and differ only in which build call
     * registers them, so the last image field touched wins.
     */
    private void setLicenseImage(CloudInputImageBean licenseImageBean) {
        activeImageBean = licenseImageBean;
    }

    private void setOrganizationImage(CloudInputImageBean organizationImageBean) {
        activeImageBean = organizationImageBean;
    }

    private void setIdCardFrontImage(CloudInputImageBean idCardFrontImageBean) {
        activeImageBean = idCardFrontImageBean;
    }

    private void setIdCardBackImage(CloudInputImageBean idCardBackImageBean) {
        activeImageBean = idCardBackImageBean;
    }

    /**
     * 根据营业执照号更新主体可见性
     */
    private void updateSubjectVisibility(String licenseNumber) {
        if (applymentRequest != null) {
            // Reads the subject type through the WithInit getter chain without null checks. An
            // empty type leaves visibility as it is.
            String type = applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getSubject_type();
            if (!TextUtils.isEmpty(type)) {
                // For example, an enterprise with a 15-character licence number shows the
                // certificate photo, number and period, while an 18-character number, or any other
                // subject type, hides them. The watcher calls this on each keystroke, so the
                // fields show at 17 characters and hide again at 18.
                if (type.equals("SUBJECT_TYPE_ENTERPRISE") && licenseNumber.length() != 18) { // 企业并且营业执照号不是18位
                    organizationCopyBean.setVisibility(true);
                    certificateNumberBean.setVisibility(true);
                    orgPeriodBean.setVisibility(true);
                } else { // 其他
                    organizationCopyBean.setVisibility(false);
                    certificateNumberBean.setVisibility(false);
                    orgPeriodBean.setVisibility(false);
                    // Hiding also drops any organization data already stored, so values typed
                    // before the licence number reached 18 characters are not kept in the request.
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .setOrganization_info(null);
                }
            }
        }
    }

    /**
     * Returns "" unless both bounds are present. For example, begin "A" and end "B" give "A~B",
     * the format the period checks later split on "~".
     */
    private String joinPeriod(String periodBegin, String periodEnd) {
        if (TextUtils.isEmpty(periodBegin) || TextUtils.isEmpty(periodEnd)) {
            return "";
        }
        return periodBegin + "~" + periodEnd;
    }

    /**
     * Turns a single stored image id into a one-element list, so "42" gives [42] and an empty
     * value gives an empty list. A non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    private List<Long> toIdList(String copy) {
        List<Long> list = new ArrayList<>();
        if (TextUtils.isEmpty(copy)) {
            return list;
        }
        list.add(Long.parseLong(copy));
        return list;
    }

    /**
     * type 1 edits the organization period and type 2 the ID-card period; the two edit-click
     * listeners in buildInputs pass only these values.
     */
    private void showPeriodPicker(final int type) {
        SubjectInfo subject = applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit();
        // Each level is null-checked so that a request with no stored subject, identity or card
        // still opens the picker.
        IdentityInfo identity = subject == null ? null : subject.getIdentity_info();
        OrganizationInfo organization = subject == null ? null : subject.getOrganization_info();
        IdCardInfo idCard = identity == null ? null : identity.getId_card_info();
        String start = "";
        String end = "";
        if (type == 1) {
            start = organization == null ? "" : organization.getOrg_period_begin();
            end = organization == null ? "" : organization.getOrg_period_end();
        } else if (type == 2) {
            start = idCard == null ? "" : idCard.getCard_period_begin();
            end = idCard == null ? "" : idCard.getCard_period_end();
        }
        // If either stored bound is missing, both come from defaultPeriod, so a half-filled period
        // is never shown.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            start = defaultPeriod();
            String[] range = start.split("~");
            start = range[0];
            end = range[1];
        }
        // A final copy of the start, so the anonymous long-term listeners can capture it.
        final String shownStart = start;
        if (type == 1) {
            String[] dateRangeSelectors = getContext().getResources().getStringArray(R.array.date_pick_navigators_pay);
            picker = new DateRangeBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {

                @Override
                public void onDateRangeSelected(String startTime, String endTime) {
                    // Writes both bounds to the organization info and then mirrors them into
                    // orgPeriodBean as "start~end", so the stored data and the displayed value
                    // stay in step.
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getOrganization_infoWithInit().setOrg_period_begin(startTime);
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getOrganization_infoWithInit().setOrg_period_end(endTime);
                    orgPeriodBean.setValue(startTime + "~" + endTime);
                    CloudInputHelper.refresh(orgPeriodBean);
                }
            })
                    .setDialog()
                    .setNavigators(dateRangeSelectors)
                    .setDateSwitch(getResources().getString(R.string.certificate_validity_period), false)
                    .build();

            picker.setNavigatorListener(new c_2.d_2() {
                @Override
                public void onClick(View v) {
                    // 长期选择点击事件
                    if (v.getTag() != null) {
                        // Tag 1 is the long-term option. It keeps the stored begin, or the shown
                        // start when none is stored, and replaces only the end with the long-term
                        // text.
                        if ((int) v.getTag() == 1) {
                            String org_period_begin = applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getOrganization_infoWithInit().getOrg_period_begin();
                            if (TextUtils.isEmpty(org_period_begin)) {
                                org_period_begin = shownStart;
                                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getOrganization_infoWithInit().setOrg_period_begin(org_period_begin);
                            }
                            applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getOrganization_infoWithInit().setOrg_period_end(getContext().getString(R.string.value_long));
                            orgPeriodBean.setValue(org_period_begin + "~" + getContext().getString(R.string.value_long));
                            CloudInputHelper.refresh(orgPeriodBean);
                            picker.dismiss();
                        }
                    }
                }
            });


        } else if (type == 2) {
            String[] dateRangeSelectors = getContext().getResources().getStringArray(R.array.date_pick_navigators_pay);
            picker = new DateRangeBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnDateRangeSelectListener() {

                @Override
                public void onDateRangeSelected(String startTime, String endTime) {
                    // Same as the organization branch but writes to the ID card info under
                    // identity info, and mirrors the value into cardPeriodBean.
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getIdentity_infoWithInit().getId_card_infoWithInit().setCard_period_begin(startTime);
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getIdentity_infoWithInit().getId_card_infoWithInit().setCard_period_end(endTime);
                    cardPeriodBean.setValue(startTime + "~" + endTime);
                    CloudInputHelper.refresh(cardPeriodBean);
                }
            })
                    .setDialog()
                    .setNavigators(dateRangeSelectors)
                    .setDateSwitch(getResources().getString(R.string.certificate_validity_period), false)
                    .build();

            picker.setNavigatorListener(new c_2.d_2() {
                @Override
                public void onClick(View v) {
                    // 长期选择点击事件
                    if (v.getTag() != null) {
                        // Tag 1 is the long-term option here too, applied to the ID card's period.
                        if ((int) v.getTag() == 1) {
                            String card_period_begin = applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getIdentity_infoWithInit().getId_card_infoWithInit().getCard_period_begin();
                            if (TextUtils.isEmpty(card_period_begin)) {
                                card_period_begin = shownStart;
                                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getIdentity_infoWithInit().getId_card_infoWithInit().setCard_period_begin(card_period_begin);
                            }
                            // The end becomes the R.string.value_long text, which the
                            // cardPeriodBean check compares against to skip its 60-day expiry
                            // test.
                            applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getIdentity_infoWithInit().getId_card_infoWithInit().setCard_period_end(getContext().getString(R.string.value_long));
                            cardPeriodBean.setValue(card_period_begin + "~" + getContext().getString(R.string.value_long));
                            CloudInputHelper.refresh(cardPeriodBean);
                            picker.dismiss();
                        }
                    }
                }
            });
        }
        // Set after either branch, so both pickers display dates through DateUtils.formatDate.
        picker.setFormatter(new c_2.c_3() {
            @Override
            public String format(String timeStr) {
                return DateUtils.formatDate(getContext(), timeStr);
            }
        });
        SimpleDateFormat fmt = DateUtils2.DATE_FORMAT;
        // setDates is skipped when start yields no Date. A null endDate alone does not skip it,
        // because the ternary then tests startDate again, and that is already known to be
        // non-null.
        Date startDate = ReportUtil.parseDateSafe(fmt, start);
        Date endDate = ReportUtil.parseDateSafe(fmt, end);
        if (startDate == null || (endDate == null ? startDate : endDate) == null) {
        } else {
            picker.setDates(start, end);
        }
    }

    /**
     * Returns the range from January 1 of last year to today. With current year Y, it builds
     * "(Y-1)-01-01" plus "~" plus today in DATE_FORMAT. The split and rejoin give back the same
     * string.
     */
    public String defaultPeriod() {
        int y = DateUtils2.getCurrentYear();
        String defaultPeriod0 = String.format("%d-01-01".toLowerCase(), y - 1);
        String defaultPeriod = defaultPeriod0 + "~" + DateUtils2.DATE_FORMAT.format(new Date());
        String[] range = defaultPeriod.split("~");
        return range[0] + "~" + range[1];
    }

    /**
     * 构建输入
     */
    public void buildInputs(final View contentView) {
        // Reads here use the plain getters with null checks, so opening the page does not add
        // empty sections, while the checks below write through the WithInit getters.
        inputs = new ArrayList<>();
        SubjectInfo subject = applymentRequest.getWechatApplymentRequestVO().getSubject_info();
        BusinessLicenseInfo license = subject == null ? null : subject.getBusiness_license_info();
        OrganizationInfo organization = subject == null ? null : subject.getOrganization_info();
        IdentityInfo identity = subject == null ? null : subject.getIdentity_info();
        IdCardInfo idCard = identity == null ? null : identity.getId_card_info();

        // 营业执照
        inputs.add(CloudInputImageBean.build(getActivity(), getString(R.string.business_license_photo), true,
                toIdList(license == null ? "" : license.getLicense_copy()), getString(R.string.complete_annual_inspection_required_bmp_png_jpg),
                imgInput -> setLicenseImage(imgInput)).checkInput(new BaseCloudInputBean.DataInputCheck<List<Long>>() {
            @Override
            public boolean check(boolean save, List<Long> data) {
                // Only the first image id in the list is stored as the licence copy. An empty list
                // shows a toast and fails the check.
                if (ParseUtils.isEmptyList(data)) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_add_business_license_photo));
                    return false;
                }
                // 实体赋值
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getBusiness_license_infoWithInit().setLicense_copy(String.valueOf(data.get(0)));
                return true;
            }
        }).editable(editableFlag));

        // 营业执照注册号
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.business_license_registration_number), true, license == null ? "" : license.getLicense_number(),
                getString(R.string.please_enter_business_license_registration_number)).inputLimit(18)
                .textWatch(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every keystroke, so organization-field visibility follows the
                        // number while it is typed, not only on save.
                        updateSubjectVisibility(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                })
                .checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
                    @Override
                    public boolean check(boolean save, String data) {
                        // Only lengths 15 and 18 are stored. For example, a 17-character number
                        // shows the fill toast and returns false, and when save is false an empty
                        // value also reaches the length test and is rejected there.
                        if (TextUtils.isEmpty(data) && save) {
                            ToastUtils.showShortToast(getContext(), getString(R.string.business_license_registration_number_not_empty));
                            return false;
                        }
                        if (data.length() == 15 || data.length() == 18) {
                            applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit().getBusiness_license_infoWithInit().setLicense_number(data);
                            return true;
                        } else {
                            ToastUtils.showShortToast(getContext(), getString(R.string.please_fill_business_license_registration_number));
                            return false;
                        }
                    }
                }).editable(editableFlag));

        // 证件照片
        organizationCopyBean = (CloudInputImageBean) CloudInputImageBean.build(getActivity(), getString(R.string.certificate_photo), true,
                toIdList(organization == null ? "" : organization.getOrganization_copy()), getString(R.string.complete_annual_inspection_required_bmp_png_jpg),
                imgInput -> setOrganizationImage(imgInput)).checkInput(new BaseCloudInputBean.DataInputCheck<List<Long>>() {
            @Override
            public boolean check(boolean save, List<Long> data) {
                if (ParseUtils.isEmptyList(data)) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_add_certificate_photo));
                    return false;
                }
                // 实体赋值
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getOrganization_infoWithInit().setOrganization_copy(String.valueOf(data.get(0)));
                return true;
            }
        }).editable(editableFlag);
        inputs.add(organizationCopyBean);

        // 证件号
        certificateNumberBean = (CloudInputEditBean) CloudInputEditBean.buildNoSelect(getString(R.string.certificate_number), true, organization == null ? "" : organization.getOrganization_code(),
                getString(R.string.please_enter_certificate_number)).checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
            @Override
            public boolean check(boolean save, String data) {
                // An empty number with save set shows the not-empty toast. Otherwise the length
                // must be 9 or 10 characters; only the count is checked, not which characters are
                // used.
                if (TextUtils.isEmpty(data) && save) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.certificate_number_not_empty));
                    return false;
                }
                if (data.length() >= 9 && data.length() <= 10) {
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getOrganization_infoWithInit().setOrganization_code(data);
                    return true;
                } else {
                    ToastUtils.showShortToast(getContext(), "证书号9到10位数字|字母|连字符");
                    return false;
                }

            }
        }).editable(editableFlag);
        inputs.add(certificateNumberBean);

        // 证书有效期
        orgPeriodBean = (CloudInputEditBean) CloudInputEditBean.build(getString(R.string.certificate_validity_period), true, joinPeriod(organization == null ? "" : organization.getOrg_period_begin(),
                organization == null ? "" : organization.getOrg_period_end()), getString(R.string.certificate_validity_period_must_consistent),
                getString(R.string.please), true,
                new CloudInputEditBean.OnEditClickListener() {
                    @Override
                    public void onEditClick(View v, CloudInputEditBean input) {
                        // Opens the organization-period picker, which writes the chosen range into
                        // both the request and orgPeriodBean.
                        showPeriodPicker(1);
                    }
                }).checkInput(new StringInputCallback(getContext(), getString(R.string.please_choose_certificate_validity_period), null))
                .editable(editableFlag);
        inputs.add(orgPeriodBean);

        // 商户名称
        inputs.add(CloudInputEdit2Bean.buildNoSelect(getString(R.string.shop_name), true, license == null ? "" : license.getMerchant_name(),
                getString(R.string.business_name_must_consistent), getString(R.string.please_enter_business_name))
                .checkInput(new StringInputCallback(getContext(), getString(R.string.business_name_not_empty),
                        new StringInputCallback.TextResultListener() {
                            @Override
                            public void onResult(String text) {
                                // Stores the merchant name text handed to onResult on the licence
                                // info.
                                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                                        .getBusiness_license_infoWithInit().setMerchant_name(text);
                            }
                        }))
                .editable(editableFlag));

        // 法定代表人姓名
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.name_operator_legal_person), true, license == null ? "" : license.getLegal_person(),
                getString(R.string.str_please_input_full_name)).checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
            @Override
            public boolean check(boolean save, String data) {
                if (TextUtils.isEmpty(data) && save) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.name_operator_legal_person_not_empty));
                    return false;
                }
                // Names shorter than two characters are rejected before anything is written, so a
                // one-character name never reaches the request.
                if (data.length() < 2) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.name_operator_legal_person_not_less_2));
                    return false;
                }
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getBusiness_license_infoWithInit().setLegal_person(data);
                return true;
            }
        }).editable(editableFlag));

        // 证件持有人类型
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.document_holder_type), true, getString(R.string.operator_corporate),
                "").editable(false)
                .checkInput(new StringInputCallback(getContext(), getString(R.string.document_holder_type_not_empty), new StringInputCallback.TextResultListener() {
                    // The holder type is a fixed, non-editable value, and its listener writes
                    // nothing to the request.
                    @Override
                    public void onResult(String text) {
                    }
                })));

        // 证件类型
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.certificate_type), true, getString(R.string.ID_card_China), "")
                .editable(false)
                .checkInput(new StringInputCallback(getContext(), getString(R.string.certificate_type_not_empty), new StringInputCallback.TextResultListener() {
                    @Override
                    public void onResult(String text) {
                        // Whatever text is shown, the request always gets the fixed document type
                        // constant.
                        applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                                .getIdentity_infoWithInit().setId_doc_type("IDENTIFICATION_TYPE_IDCARD");
                    }
                })));

        // 身份证正面图片
        inputs.add(CloudInputImageBean.build(getActivity(), getString(R.string.ID_card_protrait_photo), true,
                toIdList(idCard == null ? "" : idCard.getId_card_copy()), getString(R.string.must_color_picture_bmp_png_jpg),
                imgInput -> setIdCardFrontImage(imgInput)).checkInput(new BaseCloudInputBean.DataInputCheck<List<Long>>() {
            @Override
            public boolean check(boolean save, List<Long> data) {
                // Front of the ID card: the first id is stored as the card copy, and an empty list
                // fails.
                if (ParseUtils.isEmptyList(data)) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_add_ID_card_protrait_photo));
                    return false;
                }
                // 实体赋值
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getIdentity_infoWithInit().getId_card_infoWithInit().setId_card_copy(String.valueOf(data.get(0)));
                return true;
            }
        }).editable(editableFlag));

        // 身份证反面图片
        inputs.add(CloudInputImageBean.build(getActivity(), getString(R.string.ID_card_reverse_photo), true,
                toIdList(idCard == null ? "" : idCard.getId_card_national()), getString(R.string.must_color_picture_bmp_png_jpg),
                imgInput -> setIdCardBackImage(imgInput)).checkInput(new BaseCloudInputBean.DataInputCheck<List<Long>>() {
            @Override
            public boolean check(boolean save, List<Long> data) {
                // Back of the ID card: the first id is stored as the national-emblem side, and an
                // empty list fails.
                if (ParseUtils.isEmptyList(data)) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_add_ID_card_reverse_photo));
                    return false;
                }
                // 实体赋值
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getIdentity_infoWithInit().getId_card_infoWithInit().setId_card_national(String.valueOf(data.get(0)));
                return true;
            }
        }).editable(editableFlag));

        // 证件号码
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.ID_number), true, idCard == null ? "" : idCard.getId_card_number(),
                getString(R.string.please_enter_ID_number)).checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
            @Override
            public boolean check(boolean save, String data) {
                if (TextUtils.isEmpty(data) && save) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.ID_number_not_empty));
                    return false;
                }
                // Empty input reaches this line only when save is false and is then stored and
                // accepted. Otherwise only an 18-character number passes.
                if (TextUtils.isEmpty(data) || data.length() == 18) {
                    applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                            .getIdentity_infoWithInit().getId_card_infoWithInit().setId_card_number(data);
                    return true;
                } else {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_fill_correct_ID_number));
                }
                return false;
            }
        }).editable(editableFlag));

        // 证件姓名
        inputs.add(CloudInputEditBean.buildNoSelect(getString(R.string.document_holder_name), true, idCard == null ? "" : idCard.getId_card_name(),
                getString(R.string.please_enter_document_holder_name)).checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
            @Override
            public boolean check(boolean save, String data) {
                if (TextUtils.isEmpty(data) && save) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.document_holder_name_not_empty));
                    return false;
                }
                // Like the legal person's name, the holder name needs at least two characters
                // before it is stored.
                if (data.length() < 2) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.document_holder_name_not_less_2));
                    return false;
                }
                applymentRequest.getWechatApplymentRequestVO().getSubject_infoWithInit()
                        .getIdentity_infoWithInit().getId_card_infoWithInit().setId_card_name(data);
                return true;
            }
        }).editable(editableFlag));

        // 证书有效期
        cardPeriodBean = (CloudInputEditBean) CloudInputEditBean.build(getString(R.string.certificate_validity_period), true, joinPeriod(idCard == null ? "" : idCard.getCard_period_begin(),
                idCard == null ? "" : idCard.getCard_period_end()), getString(R.string.certificate_validity_period_must_consistent),
                getString(R.string.please), true,
                new CloudInputEditBean.OnEditClickListener() {
                    @Override
                    public void onEditClick(View v, CloudInputEditBean input) {
                        // Opens the ID-card period picker, which fills cardPeriodBean and the card
                        // info.
                        showPeriodPicker(2);
                    }

                }).checkInput(new BaseCloudInputBean.DataInputCheck<String>() {
            @Override
            public boolean check(boolean save, String data) {
                if (TextUtils.isEmpty(data) && save) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.please_choose_certificate_validity_period));
                    return false;
                }
                // range[1] is the end date, as written by joinPeriod or a picker callback.
                String[] range = data.split("~");
                if (!range[1].equals(getString(R.string.value_long))) {
                    try {
                        Date now = new Date();
                        SimpleDateFormat fmt = DateUtils2.DATE_FORMAT;
                        Date end = fmt.parse(range[1]);
                        // Whole days left, truncated by integer division. For example, an end 60.9
                        // days away gives 60 and is rejected, 61.5 days gives 61 and passes, and a
                        // past date gives a negative count and is rejected.
                        long cha = (end.getTime() - now.getTime()) / 1000 / 60 / 60 / 24;
                        if (cha <= 60) {
                            ToastUtils.showShortToast(getContext(), getString(R.string.certificate_remaining_more_60_days));
                            return false;
                        }
                    } catch (ParseException e) {
                        // An end that DATE_FORMAT cannot parse is only logged and falls through to
                        // return true.
                        e.printStackTrace();
                    }

                }
                return true;
            }
        }).editable(editableFlag);
        inputs.add(cardPeriodBean);
        // Binding is positional: bean i drives views.get(i), so both lists must keep the same
        // length and order.
        for (int i = 0; i < inputs.size(); i++) {
            BaseCloudInputBean input = inputs.get(i);
            input.with(views.get(i));
        }
        // The organization fields start hidden and are shown only once updateSubjectVisibility
        // sees an enterprise subject with a licence number that is not 18 characters.
        organizationCopyBean.setVisibility(false);
        certificateNumberBean.setVisibility(false);
        orgPeriodBean.setVisibility(false);
        // Pushes every bean's initial value and visibility to its bound view after all bindings
        // are done.
        CloudInputHelper.refreshAll(inputs);
    }

    /**
     * Reports whether any input differs from what it was built with, as judged by
     * CloudInputHelper.hasChanged.
     */
    public boolean hasInputData() {
        return CloudInputHelper.hasChanged(inputs);
    }

    /**
     * 上一步/下一步点击，下一步前检测必填项
     */
    @OnClick({R.id.tv_step_last, R.id.tv_step_next})
    public void onClick(View v) {
        // Previous step forwards to the activity at once, without validation. Next step forwards
        // only when CloudInputHelper.checkAll(inputs) returns true, and the accepted checks have
        // then already written their values into applymentRequest.
        int id = v.getId();
        if (id == R.id.tv_step_last) {
            if (getActivity() instanceof CloudShopPayMaterialActivity) {
                CloudShopPayMaterialActivity activity = (CloudShopPayMaterialActivity) getActivity();
                activity.onClick(v);
            }
        } else if (id == R.id.tv_step_next) {
            if (CloudInputHelper.checkAll(inputs)) {
                if (getActivity() instanceof CloudShopPayMaterialActivity) {
                    CloudShopPayMaterialActivity activity = (CloudShopPayMaterialActivity) getActivity();
                    activity.onClick(v);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife fills views before buildInputs
        // indexes into it.
        View contentView = inflater.inflate(R.layout.fragment_cloud_shop_pay_mate_step_2, null, false);
        ButterKnife.bind(this, contentView);
        // The cast requires the host to be CloudShopPayMaterialActivity; any other host throws
        // ClassCastException here.
        applymentRequest = ((CloudShopPayMaterialActivity) getActivity()).getApplymentRequest();
        // Holders of the "crm:owner:pay:update" permission get editable fields; others get
        // read-only ones.
        this.editableFlag = PermissionManager.hasPermission("crm:owner:pay:update");
        buildInputs(contentView);
        return contentView;
    }

    @Override
    protected boolean isMyEvent(String type) {
        // Claims no event type.
        return false;
    }

    /**
     * Issues no requests of its own, so there is no success handling.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    /**
     * Registered as a checked-change listener but does nothing with the change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each level of the stored licence info is null-checked, and a missing number becomes
            // "". This check also guards against a call that arrives before onCreateView has set
            // applymentRequest.
            String licenseNumber = applymentRequest != null && applymentRequest.getWechatApplymentRequestVO().getSubject_info() != null && applymentRequest.getWechatApplymentRequestVO().getSubject_info().getBusiness_license_info() != null ? applymentRequest.getWechatApplymentRequestVO().getSubject_info().getBusiness_license_info().getLicense_number() : "";
            // An empty number has length 0, which is not 18, so for an enterprise subject the
            // organization fields are shown when the page becomes visible.
            updateSubjectVisibility(TextUtils.isEmpty(licenseNumber) ? "" : licenseNumber);
        }
    }

}
