/*
 * Describes one payment account, together with static lookups that resolve a pay way id, or the
 * default pay way, against the list held by ICacheDataMgrService. Both lookups scan that list and
 * return a new PayWayVO with id 0 instead of null when nothing matches. Instance getters separate
 * online pay ways, marked by a payWayChannel of "online", from the others. When no branch ids were
 * set, they derive them from the attached PayWayBranchVO list.
 */
package com.zalvania.base.common.bean.sys;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式
 */

public class PayWayVO extends BaseVO {
    private Long ownerId;

    /**
     * 账户名字
     */
    private String account;

    /**
     * 是否可用
     */
    private boolean available;
    /**
     * 余额
     */
    private BigDecimal accountBalance;
    /**
     * 合计金额
     */
    private BigDecimal accountSumBalance;
    /**
     * 期初金额
     */
    private BigDecimal initBalance;
    /**
     * 是否是默认
     */
    private boolean defaultFlag;

    /**
     * 备注
     */
    private String remark;
    /**
     * 共享标识
     */
    private Boolean shareFlag;
    /**
     * 默认：0
     */
    private BigDecimal branchBalance;
    /**
     * 分支机构资金
     */
    private BigDecimal branchBalanceSum;
    /**
     * 模块
     */
    private String module;
    /**
     * 是否已使用
     */
    private boolean orUsed;
    //********************* VO *********************//
    private String category;
    private String branchFullName;
    /**
     * Branch links as received; getBranchIds derives branchIds from this list when branchIds is
     * empty.
     */
    private List<PayWayBranchVO> payWayBranchVOS;
    private List<Long> branchIds;
    private String branchName;
    /**
     * 选择模式时使用
     */
    private transient boolean checked;

    /**
     * 支付渠道
     */
    private String payWayChannel;

    /**
     * 支付方式
     */
    private String payWayCategory;

    /**
     * 线上支付方式的显示名称
     */
    private String displayPayWayCategory;
    /**
     * xs类微信、支付宝开通状态
     */
    private String xsApplymentState;

    /**
     * 普通
     */
    public static final String ORDINARY = "ordinary";

    /**
     * 通联
     */
    public static final String TL_BANK = "TLBank";

    /**
     * Returns the cached pay way with this id only if it is available. An unavailable or unknown
     * id gives the id 0 placeholder.
     */
    public static PayWayVO checkPayWay(long payWayId) {
        List<PayWayVO> payWayVOS = getPayWayList();
        PayWayVO resultVO = null;
        if (payWayVOS != null && !payWayVOS.isEmpty()) {
            for (int i = 0; i < payWayVOS.size(); i++) {
                // The loop does not stop at a match, so with duplicate ids the last available one
                // wins: entries [id 5 available, id 5 available] return the second.
                if (payWayId == payWayVOS.get(i).getId() && payWayVOS.get(i).available) {
                    resultVO = payWayVOS.get(i);
                }
            }
        }
        if (resultVO == null) {
            resultVO = new PayWayVO();
            resultVO.setId(0L);
        }
        return resultVO;
    }

    /**
     * The TypeToken keeps the element type List<PayWayVO> for the cache service call. Both lookups
     * test the result for null and empty before scanning.
     */
    public static List<PayWayVO> getPayWayList() {
        Type type = new TypeToken<List<PayWayVO>>() {
        }.getType();
        ICacheDataMgrService cacheDataMgrService = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
        return cacheDataMgrService.getPayWays(type);
    }

    /**
     * With isDefault true, remarkId is ignored and a default pay way is picked. Otherwise remarkId
     * is looked up without checking availability. Either way a miss yields the id 0 placeholder.
     */
    public static PayWayVO getPayWayRemark(long remarkId, boolean isDefault) {
        PayWayVO payWayVO = null;
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        //是否开通线上支付
        boolean flag = ownerVO != null && ownerVO.getOwnerBizVO().isOnlinePaymentFlag();
        List<PayWayVO> payWayVOS = PayWayVO.getPayWayList();
        if (payWayVOS != null && !payWayVOS.isEmpty()) {
            if (isDefault) {
                for (int i = 0; i < payWayVOS.size(); i++) {
                    // The first pass takes the first pay way that is available, marked default and
                    // not excluded. Example with online payment on and both entries available:
                    // [online default, cash default] returns cash.
                    if (payWayVOS.get(i).available && payWayVOS.get(i).defaultFlag &&
                            (!flag || !payWayVOS.get(i).isOnlinePayWay())) {
                        payWayVO = payWayVOS.get(i);
                        return payWayVO;
                    }
                }
                // The fallback pass drops the default requirement. With online payment on, [online
                // default, cash not default] returns cash, the first available entry that is not
                // online.
                for (int j = 0; j < payWayVOS.size(); j++) {
                    if (payWayVOS.get(j).available &&
                            (!flag || !payWayVOS.get(j).isOnlinePayWay())) {
                        payWayVO = payWayVOS.get(j);
                        return payWayVO;
                    }
                }
            } else {
                // There is no break and no availability check, so the last entry with a matching
                // id is returned even when it is unavailable.
                for (int k = 0; k < payWayVOS.size(); k++) {
                    if (remarkId == payWayVOS.get(k).getId()) {
                        payWayVO = payWayVOS.get(k);
                    }
                }
            }
        }
        if (payWayVO == null) {
            payWayVO = new PayWayVO();
            payWayVO.setId(0L);
        }
        return payWayVO;
    }

    public String getAccount() {
        return account;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public BigDecimal getAccountSumBalance() {
        return accountSumBalance;
    }

    /**
     * Both branch balance getters pass the field through BigDecimalUtils.zeroIfNull, while the
     * account and initial balance getters return their fields as stored.
     */
    public BigDecimal getBranchBalance() {
        return BigDecimalUtils.zeroIfNull(branchBalance);
    }

    public BigDecimal getBranchBalanceSum() {
        return BigDecimalUtils.zeroIfNull(branchBalanceSum);
    }

    public String getBranchFullName() {
        return branchFullName;
    }

    public List<Long> getBranchIds() {
        // Builds the list from payWayBranchVOS and stores it in branchIds, so later calls return
        // that same list. If branchIds was set to an empty list, the ids are appended into that
        // list itself. Example: links with branch ids 3 and 7 give [3, 7].
        if (ParseUtils.isEmptyList(branchIds) && !ParseUtils.isEmptyList(payWayBranchVOS)) {
            if (branchIds == null) {
                branchIds = new ArrayList<>();
            }
            for (PayWayBranchVO branchVO : payWayBranchVOS) {
                branchIds.add(ParseUtils.unboxLong(branchVO.getBranchId()));
            }
        }
        // With no ids and no links, a new empty list is returned but not stored, so adding to it
        // changes nothing here.
        return branchIds == null ? new ArrayList<>() : branchIds;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public BigDecimal getInitBalance() {
        return initBalance;
    }

    @Override
    public String getItemSubTitle() {
        // Pay ways that are not online have no subtitle; online ones show displayPayWayCategory,
        // which may itself be null.
        if (isOnlinePayWay()) {
            return displayPayWayCategory;
        } else {
            return null;
        }
    }

    @Override
    public String getItemTitle() {
        return getAccount();
    }

    public List<PayWayBranchVO> getPayWayBranchVOS() {
        // The fallback list is new on each call and is not stored, so adding to it does not attach
        // links to this pay way.
        return payWayBranchVOS == null ? new ArrayList<>() : payWayBranchVOS;
    }

    public String getPayWayCategory() {
        // Gives the display name, not the raw category. It is empty for pay ways that are not
        // online, and also for online ones with no display name. getRealPayWayCategory returns the
        // raw payWayCategory instead.
        return "online".equals(payWayChannel) && !TextUtils.isEmpty(displayPayWayCategory) ? displayPayWayCategory : "";
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public String getRealPayWayCategory() {
        return isOnlinePayWay() ? payWayCategory : "";
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getShareFlag() {
        return ParseUtils.unboxBoolean(shareFlag);
    }

    /**
     * xs类微信、支付宝开通状态
     */
    public String getXsApplymentState() {
        return xsApplymentState;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    @Override
    public boolean isItemChecked() {
        // checked is transient, so Java serialization does not carry the selection state, and a
        // new instance starts unchecked.
        return checked;
    }

    public boolean isOnlinePayWay() {
        return "online".equals(payWayChannel);
    }

    public boolean isOrUsed() {
        return orUsed;
    }

    /**
     * 是否为线上支付宝
     */
    public boolean showAliPay() {
        // Both checks require the online channel first, so a pay way that is not online reports
        // false even with category ALIPAY or TLBank.
        return isOnlinePayWay() && "ALIPAY".equals(payWayCategory);
    }

    public boolean showTLong() {
        return isOnlinePayWay() && TL_BANK.equals(payWayCategory);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountSumBalance(BigDecimal accountSumBalance) {
        this.accountSumBalance = accountSumBalance;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBranchBalance(BigDecimal branchBalance) {
        this.branchBalance = branchBalance;
    }

    public void setBranchBalanceSum(BigDecimal branchBalanceSum) {
        this.branchBalanceSum = branchBalanceSum;
    }

    public void setBranchFullName(String branchFullName) {
        this.branchFullName = branchFullName;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }

    public void setInitBalance(BigDecimal initBalance) {
        this.initBalance = initBalance;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOrUsed(boolean orUsed) {
        this.orUsed = orUsed;
    }

    public void setPayWayCategory(String payWayCategory) {
        this.payWayCategory = payWayCategory;
    }

    public void setPayWayChannel(String payWayChannel) {
        this.payWayChannel = payWayChannel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareFlag(Boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    /**
     * xs类微信、支付宝开通状态
     */
    public void setXsApplymentState(String xsApplymentState) {
        this.xsApplymentState = xsApplymentState;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
