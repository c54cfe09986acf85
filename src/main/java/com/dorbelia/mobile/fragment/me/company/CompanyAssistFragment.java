/*
 * Shows a list of company-assistant entries and opens the matching screen when one is tapped.
 * refreshIndustries rebuilds the entry list from the owner and the user's permissions. It copies
 * the result into visibleIndustries, the list the adapter was built on, and asks the adapter to
 * redraw. onViewCreated sets up the list view and adapter before the first refresh, and each owner
 * update from CompanyInfoActivity triggers another refresh. Taps are dispatched by the entry's
 * name string, so the names added in refreshIndustries must match those tested in the click
 * handler.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbelia.biz.product.activity.ProductClassifyActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.MultiPriceSettingActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.activity.me.infoSetting.InfoSettingActivity;
import com.dorbelia.mobile.activity.me.intellij_record.IntellijRecordSettingActivity2;
import com.dorbelia.mobile.activity.me.prefersetting.PreferenceSettingActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;
import com.dorbelia.mobile.adapter.me.PrintSettingAdapter2;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bill.ProcedureFlowsActivity;
import com.dorbelia.mobile.module.user.setting.assist.approval.ApprovalProcessActivity;
import com.dorbelia.mobile.product.ui.activity.ProductProcessStepActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.CallOnceGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyAssistFragment extends BaseUserFragment implements CompanyInfoActivity.OwnerVoConsumer {

    protected ListView printSettingList;

    private PrintSettingAdapter2 adapter;

    /**
     * Latest owner received through onOwnerInfoUpdated; while it is null refreshIndustries returns
     * at once, so the list stays as it was (empty before the first owner arrives).
     */
    private OwnerVO owner;
    /**
     * List handed to the adapter in initListView; the click handler indexes it by row position, so
     * it must hold the rows in the order they are shown.
     */
    private List<CompanyIndustryBean> visibleIndustries = new ArrayList<>();
    /**
     * Working list that refreshIndustries clears, fills and sorts before its contents are copied
     * into visibleIndustries.
     */
    private List<CompanyIndustryBean> industries = new ArrayList<>();

    /**
     * Checked with the tapped view's id at the start of each click; a true result drops that
     * click.
     */
    protected CallOnceGuard fastClickHelper = new CallOnceGuard();

    //刷新公司助手功能列表
    private void refreshIndustries() {
        if (owner == null) {
            return;
        }
        // Starts from empty on every refresh, so an entry whose permission no longer passes
        // disappears on the next refresh.
        industries.clear();
        // Each entry is added only when its permission check passes; the last constructor argument
        // is the seq used for sorting, 0 to 9 in the order the checks appear.
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistWarehouseModule()) {
            industries.add(new CompanyIndustryBean("repertory", true, true, 0));    // 仓库
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistAccountModule()) {
            industries.add(new CompanyIndustryBean("payAccount", true, true, 1));   // 结算账户
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistClassifyModule()) {
            industries.add(new CompanyIndustryBean("productClassify", true, true, 2));
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistIntelligentModule()) {
            industries.add(new CompanyIndustryBean("intelligentRecord", true, true, 3));
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistMorePriceModule()) {
            industries.add(new CompanyIndustryBean("morePriceFlag", true, true, 4));
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistPreferenceSettingModule()) {
            industries.add(new CompanyIndustryBean("preferenceSetting", true, true, 5));
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistProcessStepModule()) {
            industries.add(new CompanyIndustryBean("processStep", true, true, 6)); //工序
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistProcessFlowModule()) {
            industries.add(new CompanyIndustryBean("processFlow", true, true, 7)); //工艺流程
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewApprovalModule()) {
            CompanyIndustryBean companyIndustryBean = new CompanyIndustryBean("approval_process", true, true, 8);
            // Only the approval entry gets a display name from resources, and only when a context
            // is available; without one it is still added but with no custName set.
            if (getContext() != null) {
                companyIndustryBean.setCustName(getContext().getString(R.string.approval_process)); //审批流程
            }
            industries.add(companyIndustryBean);
        }
        if (PermissionManager.getFactory(UserPermissionManager.class).viewAssistInfoSettingModule()) {
            industries.add(new CompanyIndustryBean("infoSetting", true, true, 9)); //信息设置
        }

        // Orders entries by ascending seq, e.g. seq 3 before seq 7; because entries are added in
        // seq order, the result matches the insertion order.
        Collections.sort(industries, new Comparator<CompanyIndustryBean>() {
            @Override
            public int compare(CompanyIndustryBean companyIndustryBean1, CompanyIndustryBean companyIndustryBean2) {
                if (companyIndustryBean1.getSeq() > companyIndustryBean2.getSeq()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });


        // When the fragment has no activity or is not added, industries is still rebuilt but
        // visibleIndustries and the adapter keep their previous contents.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        visibleIndustries.clear();

        if (!industries.isEmpty()) {
            visibleIndustries.addAll(industries);
        }
        // Relies on adapter having been created by initListView; onViewCreated calls that before
        // its own refresh.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onOwnerInfoUpdated(OwnerVO owner) {
        // Stores the new owner and rebuilds the entries right away from the current permissions.
        this.owner = owner;
        refreshIndustries();
    }


    /**
     * 打印设置列表处理
     *
     * @param view
     */
    public void initListView(View view) {

        printSettingList = (ListView) view.findViewById(R.id.lv_all_print_setting);
        adapter = new PrintSettingAdapter2(getActivity(), visibleIndustries);
        // No listener is set on the adapter; row taps are handled by the list's item click
        // listener set below.
        adapter.setListener(null);
        printSettingList.setAdapter(adapter);

        printSettingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                if (fastClickHelper.check(view.getId())) {
                    return;
                }

                // The repertory entry also requires isHide() to be true; if it is false, no later
                // branch matches that name, so the tap does nothing.
                if (visibleIndustries.get(position).isHide() && "repertory".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    Intent intent = new Intent(getActivity(), WarehouseListActivity.class);
                    startActivity(intent);

                } else if ("payAccount".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    Intent intent = new Intent(getActivity(), PayWayListActivity.class);
                    // These extras mark the launch as coming from the company assistant and pass
                    // hideAmt as false.
                    intent.putExtra("isAppCompat", true);
                    intent.putExtra("CompanyAssistant", "CompanyAssistant");
                    intent.putExtra("hideAmt", false);
                    startActivity(intent);

                } else if ("productClassify".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    Intent intent = new Intent(getActivity(), ProductClassifyActivity.class);
                    intent.putExtra("From", 11);
                    startActivity(intent);
                } else if ("intelligentRecord".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    startActivity(new Intent(getActivity(), IntellijRecordSettingActivity2.class));
                } else if ("morePriceFlag".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    MultiPriceSettingActivity.start( getActivity());
                } else if ("preferenceSetting".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    // The preference screen opens only with an attached activity and a non-null
                    // preferences object on the current owner; otherwise the tap is ignored.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (loadCurrentOwner().getPreferencesVO() == null) {
                        return;
                    }
                    activity.startActivity(new Intent(activity, PreferenceSettingActivity.class));
                } else if ("processStep".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    startActivity(new Intent(getActivity(), ProductProcessStepActivity.class));
                } else if ("processFlow".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    startActivity(new Intent(getActivity(), ProcedureFlowsActivity.class));
                } else if ("infoSetting".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    startActivity(new Intent(getActivity(), InfoSettingActivity.class));
                } else if ("approval_process".equals(visibleIndustries.get(position).getCompanyIndustryName())) {
                    startActivity(new Intent(getActivity(), ApprovalProcessActivity.class));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_print_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view and adapter must exist before refreshIndustries runs, because it ends by
        // notifying the adapter.
        initListView(view);
        refreshIndustries();
    }
}
