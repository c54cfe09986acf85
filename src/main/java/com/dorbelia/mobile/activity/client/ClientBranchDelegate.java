package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientCreateOrderBean;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.SaveClassifyVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Branch rules of the client and supplier screens: which branches a client belongs to, the
 * branch a new bill is made in, and what a sub-branch may do with shared client data. Each
 * screen takes the delegate for its job through obtainDelegate.
 */
public class ClientBranchDelegate {

    /**
     * Whether the screen works on customers (false: suppliers).
     */
    protected boolean customer;

    public static <T extends ClientBranchDelegate> T obtainDelegate(Class<T> type, boolean customer) {
        try {
            T delegate = type.newInstance();
            delegate.customer = customer;
            return delegate;
        } catch (Exception e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    /**
     * 是主店: the branch service is on and this account is the main branch.
     */
    public static boolean isMainBranch() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO != null && ownerVO.isMainBranch();
    }

    /**
     * 是子店: the branch service is on and this account is not the main branch.
     */
    public static boolean isSubBranch() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO != null && ownerVO.isSubBranch();
    }

    /**
     * The branch a bill of orderType for a client of these branches is made in: this account's
     * own branch when the client has none or belongs to it, else the first of the client's
     * branches where the user may create the bill; when there is none, the first branch is
     * returned as refused.
     */
    public static ClientCreateOrderBean getDefaultBranchForCreateSales(String orderType, List<Long> branchIdList) {
        ClientCreateOrderBean bean = new ClientCreateOrderBean();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        Long ownBranchId = ownerVO == null ? null : ownerVO.getBranchId();
        if (ParseUtils.isEmptyList(branchIdList) || branchIdList.contains(ownBranchId)) {
            bean.setDefaultOrderBranchId(ownBranchId);
            return bean;
        }
        Context context = AppContextHolder.getInstance().getCurrentActivity();
        for (Long branchId : branchIdList) {
            if (OrderPermissionHelper.canCreateBranchOrder(context, orderType, false, branchId)) {
                bean.setDefaultOrderBranchId(branchId);
                return bean;
            }
        }
        bean.setNoHasPermissionOrderBranchId(branchIdList.get(0));
        return bean;
    }

    static boolean isBranchServiceOn() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO != null && ownerVO.getValueAddedServiceVO().isBranchFlag();
    }

    /**
     * Import of clients (contacts): new clients go to this account's branch.
     */
    public static class ClientBranchImportDelegate extends ClientBranchDelegate {
        protected Long branchId;

        /**
         * Fills an empty branch list with the default branch: the screen's branch when one is
         * set, else this account's branch. Nothing is added while the branch service is off.
         */
        public void branchDefaultCheck(List<Long> branchIdList) {
            if (branchIdList == null || !branchIdList.isEmpty() || !isBranchServiceOn()) {
                return;
            }
            Long defaultId = ParseUtils.unboxLong(branchId) > 0 ? branchId : OwnerVO.getOwnerVO().getBranchId();
            if (defaultId != null) {
                branchIdList.add(defaultId);
            }
        }
    }

    /**
     * Client edit and quick create: the branch row, its check and the default branch.
     */
    public static class ClientBranchEditDelegate extends ClientBranchImportDelegate {

        public ClientBranchEditDelegate withBranchId(Long branchId) {
            this.branchId = branchId;
            return this;
        }

        /**
         * Shows the branch row (tv_branch, ll_branch) only when this account works with several
         * branches; a new client starts in the default branch. A click on the row picks the
         * client's branches from this account's branches, kept in branchIds.
         */
        public void supportUI(final Activity activity, View root, final List<Long> branchIds, ClientInfoVO data, boolean edit) {
            final TextView branchText = root.findViewById(R.id.tv_branch);
            View branchRow = root.findViewById(R.id.ll_branch);
            final OwnerVO ownerVO = OwnerVO.getOwnerVO();
            boolean used = ownerVO != null && ownerVO.usedBranchModel();
            if (branchRow != null) {
                branchRow.setVisibility(used ? View.VISIBLE : View.GONE);
            }
            if (!used || branchText == null) {
                return;
            }
            if (data != null && !ParseUtils.isEmptyList(data.getBranchIdList()) && branchIds.isEmpty()) {
                branchIds.addAll(data.getBranchIdList());
            }
            if (!edit) {
                branchDefaultCheck(branchIds);
            }
            branchText.setText(branchNames(ownerVO, branchIds));
            if (branchRow == null) {
                return;
            }
            branchRow.setOnClickListener(v -> {
                final List<BranchCacheVO> branches = ownerVO.getBranchCacheVOList();
                if (ParseUtils.isEmptyList(branches)) {
                    return;
                }
                String[] names = new String[branches.size()];
                final boolean[] checked = new boolean[branches.size()];
                for (int i = 0; i < branches.size(); i++) {
                    names[i] = branches.get(i).getShortName();
                    checked[i] = branchIds.contains(branches.get(i).getId());
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.please_select_branch)
                        .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            branchIds.clear();
                            for (int i = 0; i < branches.size(); i++) {
                                if (checked[i]) {
                                    branchIds.add(branches.get(i).getId());
                                }
                            }
                            branchText.setText(branchNames(ownerVO, branchIds));
                        })
                        .show();
            });
        }

        /**
         * With the branch row shown, a client must belong to at least one branch.
         */
        public boolean checkInput(Activity activity, View root) {
            View branchRow = root.findViewById(R.id.ll_branch);
            TextView branchText = root.findViewById(R.id.tv_branch);
            if (branchRow != null && branchRow.getVisibility() == View.VISIBLE && branchText != null
                    && TextUtils.isEmpty(branchText.getText())) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_branch));
                return false;
            }
            return true;
        }

        /**
         * A client created from a bill goes to the default branch when it names none.
         */
        public void supportCreateByOrder(ClientInfoVoSubmit clientInfoVo) {
            List<Long> branchIdList = clientInfoVo.getBranchIdList() == null ? new ArrayList<>() : clientInfoVo.getBranchIdList();
            branchDefaultCheck(branchIdList);
            clientInfoVo.setBranchIdList(branchIdList);
        }

        /**
         * Saving a client goes on through onSave; the edit screen and the permission managers
         * have already checked the branch rights. onExisting takes a client handed back instead
         * of a new one.
         */
        public void supportSyncClient(Activity activity, ClientInfoVoSubmit clientInfoVo, Runnable onSave, ClientCallback onExisting, boolean edit) {
            onSave.run();
        }
    }

    /**
     * Client kinds: saving goes on through onSave; the kind permissions are checked before.
     */
    public static class ClientKindsBranchDelegate extends ClientBranchDelegate {
        public void supportSyncClientKinds(Activity activity, SaveClassifyVOSubmit param, Runnable onSave) {
            onSave.run();
        }
    }

    /**
     * Client kind permissions of a sub-branch.
     */
    public static class ClientBranchPermissionDelegate extends ClientBranchDelegate {
        public boolean supportEditClassifyPermission() {
            return !isSubBranch() || subBranchMaySyncUpdate();
        }

        public boolean supportCreateClassifyPermission() {
            return !isSubBranch() || subBranchMaySyncUpdate();
        }
    }

    public interface ClientCallback {
        void onClient(ClientInfoVO clientInfoVO);
    }

    /**
     * The sync-update grant that the main branch gives this sub-branch for shared clients.
     */
    static boolean subBranchMaySyncUpdate() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO.getBranchId() == null || ParseUtils.isEmptyList(ownerVO.getBranchCacheVOList())) {
            return false;
        }
        for (BranchCacheVO branchCacheVO : ownerVO.getBranchCacheVOList()) {
            if (ownerVO.getBranchId().equals(branchCacheVO.getId()) && branchCacheVO.getBranchPermissionVO() != null
                    && branchCacheVO.getBranchPermissionVO().getBranchClientPermissionVO() != null) {
                return Boolean.TRUE.equals(branchCacheVO.getBranchPermissionVO().getBranchClientPermissionVO().getBranchClientSyncUpdate());
            }
        }
        return false;
    }

    static String branchNames(OwnerVO ownerVO, List<Long> branchIds) {
        StringBuilder names = new StringBuilder();
        for (Long id : branchIds) {
            String name = ownerVO.getStoreName(id);
            if (!TextUtils.isEmpty(name)) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(name);
            }
        }
        return names.toString();
    }
}
