/*
 * Holds the application's role names and colon-separated permission strings as compile-time
 * constants, grouped in nested interfaces by area: roles, general and company-settings
 * permissions, group-wide (branch) data scopes, permission type keys, and permissions for bills,
 * suppliers, customers, products, stock, payments, receipts, expenses and reports. There are no
 * methods, and every field is implicitly public static final, so the Java compiler copies each
 * value into every class that reads it; a changed value reaches those classes only after they are
 * recompiled too. Most strings name a resource in segments followed by an action such as view,
 * update, create or delete. Many come in pairs where an :own suffix covers only the user's own
 * records and the bare string covers all records, as the comments beside them describe.
 */
package com.zalvania.base.permission.conts;

import java.io.Serializable;

/**
 * The outer interface declares no fields of its own, only nested interfaces, which are implicitly
 * static. Callers must qualify each value through the nested name, for example
 * PermissionConts.Permission.BASE_USER_VIEW. Because a field of an interface is static, extending
 * Serializable adds no serialized state to a class that implements it; it only marks such a class
 * as serializable.
 */
public interface PermissionConts extends Serializable {

	/**
	 * 权限角色
	 *
	 */
	interface Role extends Serializable {
		// 系统管理员
		String ADMINISTRATOR = "administrator";
		// 集团管理员
		String BRANCH_ADMIN = "branchAdmin";
		// 采购人员
		String PROCUREMENT_STAFF = "procurementStaff";
		// 财务人员
		String FINANCIAL_STAFF = "financialStaff";
		// 仓库管理员
		String STOREKEEPER = "storekeeper";
		// 投资人员
		String INVESTMENT_STAFF = "investmentStaff";
		// 采购专员(普通采购专员)
		String PURCHASE_STAFF = "purchaseStaff";
		// 采购专员(超级采购员,包括单据审核)
		String SUPER_PURCHASE_STAFF = "superPurchaseStaff";
	}

	/**
	 * 权限
	 *
	 */
	interface Permission extends Serializable {
		/** 用户设置 */
		// 查看用户
		String BASE_USER_VIEW = "base:user:view";
		// 修改用户
		String BASE_USER_UPDATE = "base:user:update";
		// 创建用户
		String BASE_USER_CREATE = "base:user:create";
		// 删除用户
		String BASE_USER_DELETE = "base:user:delete";

		/** 角色设置 */
		// 查看角色
		String BASE_ROLE_VIEW = "base:role:view";
		// 修改角色
		String BASE_ROLE_UPDATE = "base:role:update";
		// 创建角色
		String BASE_ROLE_CREATE = "base:role:create";

		/***** 查看公司设置相关的权限列表 start ********/
		//币别设置
		String BASE_COMPANY_BUSINESS_VIEW = "base:company:business:view";
		/**
		 * This is the update counterpart of the view string above. The two share the
		 * base:company:business prefix and differ only in the last segment, so splitting on ':'
		 * gives base, company, business and update.
		 */
		String BASE_COMPANY_BUSINESS_UPDATE = "base:company:business:update";
		//仓库设置
		String BASE_COMPANY_WAREHOUSE_VIEW = "base:company:warehouse:view";
		/**
		 * This is the update action for the warehouse settings entry. Its value must stay distinct
		 * from the store strings in PermissionStock, which use base:company:update:store with the
		 * action placed before the resource.
		 */
		String BASE_COMPANY_WAREHOUSE_UPDATE = "base:company:warehouse:update";
		/**
		 * This is the create action for the same warehouse settings prefix. It is one of the few
		 * settings entries in this block that has a create string next to view and update.
		 */
		String BASE_COMPANY_WAREHOUSE_CREATE = "base:company:warehouse:create";
		//辅助类设置
		String BASE_COMPANY_AUXILIARY_ACCOUNT_VIEW = "base:company:auxiliary:account:view";
		/**
		 * This is the update action for the account helper settings. It has four segments after
		 * base, because auxiliary and account are separate segments.
		 */
		String BASE_COMPANY_AUXILIARY_ACCOUNT_UPDATE = "base:company:auxiliary:account:update";

		/**
		 * This is the view action for product helper settings. It keeps the same
		 * base:company:auxiliary prefix as the account pair above, with product as the next
		 * segment.
		 */
		String BASE_COMPANY_AUXILIARY_PRODUCT_VIEW = "base:company:auxiliary:product:view";
		/**
		 * This is the update counterpart of the product helper view string directly above.
		 */
		String BASE_COMPANY_AUXILIARY_PRODUCT_UPDATE = "base:company:auxiliary:product:update";

		/**
		 * This is the view action for the intelligent helper settings, the third pair under
		 * base:company:auxiliary.
		 */
		String BASE_COMPANY_AUXILIARY_INTELLIGENT_VIEW = "base:company:auxiliary:intelligent:view";
		/**
		 * This is the update counterpart of the intelligent helper view string, with the same
		 * five-segment shape as the other helper entries.
		 */
		String BASE_COMPANY_AUXILIARY_INTELLIGENT_UPDATE = "base:company:auxiliary:intelligent:update";

		//审批设置
		String BASE_COMPANY_APPROVAL_VIEW = "base:company:approval:view";
		/**
		 * This is the update action for approval settings, which pairs with the view string above
		 * it.
		 */
		String BASE_COMPANY_APPROVAL_UPDATE = "base:company:approval:update";
		/**
		 * This is the create action for approval settings, so approval has three actions here:
		 * view, update and create.
		 */
		String BASE_COMPANY_APPROVAL_CREATE= "base:company:approval:create";

		//打印设置
		//客户报表
		String BASE_COMPANY_CUSTOMERPRINT_VIEW = "base:company:customerprint:view";
		/**
		 * This is the update action for the customer report print template, pairing with the
		 * customerprint view string above.
		 */
		String BASE_COMPANY_CUSTOMERPRINT_UPDATE = "base:company:customerprint:update";
		//供应商报表
		String BASE_COMPANY_VENDORPRINT_VIEW = "base:company:vendorprint:view";
		/**
		 * This is the update action for the vendor print template. The resource segment is the
		 * single lowercase word vendorprint.
		 */
		String BASE_COMPANY_VENDORPRINT_UPDATE = "base:company:vendorprint:update";
		//销售订单
		String BASE_COMPANY_SALESPRINT_VIEW = "base:company:salesprint:view";
		/**
		 * This is the update counterpart of the sales print view string above it.
		 */
		String BASE_COMPANY_SALESPRINT_UPDATE = "base:company:salesprint:update";
		//销售退货
		String BASE_COMPANY_SALESRETURNPRINT_VIEW = "base:company:salesreturnprint:view";
		/**
		 * This is the update counterpart of the sales return print view string, with
		 * salesreturnprint as one segment.
		 */
		String BASE_COMPANY_SALESRETURNPRINT_UPDATE = "base:company:salesreturnprint:update";
		//采购订单
		String BASE_COMPANY_PURCHASEPRINT_VIEW = "base:company:purchaseprint:view";
		/**
		 * This is the update counterpart of the purchase print view string above it.
		 */
		String BASE_COMPANY_PURCHASEPRINT_UPDATE = "base:company:purchaseprint:update";
		//采购退货
		String BASE_COMPANY_PURCHASERETURNPRINT_VIEW = "base:company:purchasereturnprint:view";
		/**
		 * This is the update counterpart of the purchase return print view string above it.
		 */
		String BASE_COMPANY_PURCHASERETURNPRINT_UPDATE = "base:company:purchasereturnprint:update";
		//采购申请
		String BASE_COMPANY_PURCHASEAPPLYPRINT_UPDATE = "base:company:purchaseApplyprint:update";
		//仓库出库单
		String BASE_COMPANY_DELIVERYPRINT_VIEW = "base:company:deliveryprint:view";
		/**
		 * This is the update counterpart of the delivery print view. In contrast, the
		 * purchase-apply print entry above has only an update string and no view string.
		 */
		String BASE_COMPANY_DELIVERYPRINT_UPDATE = "base:company:deliveryprint:update";
		//仓库入库单
		String BASE_COMPANY_RECEIVEPRINT_VIEW = "base:company:receiveprint:view";
		/**
		 * This is the update counterpart of the receive print view string above it.
		 */
		String BASE_COMPANY_RECEIVEPRINT_UPDATE = "base:company:receiveprint:update";
		//加工单
		String BASE_COMPANY_PROCESSPRINT_VIEW = "base:company:processprint:view";
		/**
		 * This is the update counterpart of the process print view string. Its prefix
		 * base:company:processprint differs from base:company:process, which the later entries in
		 * this block use.
		 */
		String BASE_COMPANY_PROCESSPRINT_UPDATE = "base:company:processprint:update";
		//调拨单
		String BASE_COMPANY_ALLOCATIONPRINT_VIEW = "base:company:allocationprint:view";
		/**
		 * This is the update counterpart of the allocation print view string above it.
		 */
		String BASE_COMPANY_ALLOCATIONPRINT_UPDATE = "base:company:allocationprint:update";
		//信息设置
		String BASE_COMPANY_INFORMATION_VIEW = "base:company:information:view";
		/**
		 * This is the update action for company information settings, pairing with the view string
		 * above.
		 */
		String BASE_COMPANY_INFORMATION_UPDATE = "base:company:information:update";
		//设备管理
		String BASE_COMPANY_DEVICE_VIEW = "base:company:device:view";
		/**
		 * This is the update action for device settings, pairing with the device view string
		 * above.
		 */
		String BASE_COMPANY_DEVICE_UPDATE= "base:company:device:update";
		//偏好设置
		String BASE_COMPANY_PREFERENCESET_VIEW = "base:company:preferenceset:view";
		/**
		 * This is the update action for preference settings, pairing with the preferenceset view
		 * string above.
		 */
		String BASE_COMPANY_PREFERENCESET_UPDATE = "base:company:preferenceset:update";
		//多价格配置
		String BASE_COMPANY_MOREPRICE_VIEW = "base:company:moreprice:view";
		/**
		 * This is the update action for the multi-price settings, pairing with the view string
		 * above.
		 */
		String BASE_COMPANY_MOREPRICE_UPDATE = "base:company:moreprice:update";
		/**
		 * This string ends in delforbid instead of view or update. It is the third action on the
		 * moreprice resource, and the warehouse and account entries below reuse the same segment.
		 */
		String BASE_COMPANY_MOREPRICE_DELFORBID = "base:company:moreprice:delforbid";
		//银行信息设置
		String BASE_COMPANY_ACCOUNT_DELFORBI = "base:company:account:delforbid";
		// 仓库常用
		String BASE_COMPANY_WAREHOUSE_OFTEN = "base:company:warehouse:often";
		// 魔法功能,当没有启用审批流模块时无法使用,控制页面隐藏
		String BASE_COMPANY_PROCESS_VIEW = "base:company:process:view";
		// 仓库删除/禁用
		String BASE_COMPANY_WAREHOUSE_DELFORBID = "base:company:warehouse:delforbid";
		// 新增银行账号
		String BASE_COMPANY_ACCOUNT_CREATE = "base:company:account:create";
		// 自定义流程
		String BASE_COMPANY_PROCESS_UPDATE = "base:company:process:update";
		// 删除自定义流程
		String BASE_COMPANY_PROCESS_DELETE = "base:company:process:delete";
		// 商品页面新增删除商品分类
		String BASE_COMPANY_PRODUCTCLASSIFY_DELETE = "base:company:productclassify:delete";
		// 商品页面新增增加商品分类
		String BASE_COMPANY_PRODUCTCLASSIFY_CREATE = "base:company:productclassify:create";
		// 集团绑定管理员
		String BRANCH_INFO_UPDATE = "branch:info:update";

		/***** 查看公司设置相关的权限列表 end ********/

		// 邮箱设置
		String SETUP_MSG_VIEW = "setup:msg:view";
		/**
		 * This is the update action for the setup:msg resource. It pairs with the view string
		 * above it and sits outside the base:company prefix used by the settings block.
		 */
		String SETUP_MSG_UPDATE = "setup:msg:update";
		//集团配置 (只能查看,修改功能迁至商家注册)
		String BRANCH_INFO_VIEW = "branch:info:view";

		//线上订单的隐藏都放在此权限控制 -- 现阶段的权限仅控制新增及删除
		String SALES_AFTER_SERVICE = "sales:after:service";

		/** 指尖物流 */
		// 指尖物流开单权限
		String LOGISTICS_PERMISSION_UPDATE = "logistics:permission:update";
		// 开通指尖物流权限
		String LOGISTICS_PERMISSION_OPEN = "logistics:permission:open";
		// 指尖物流二次开发 start
		// 开单/修改自己的指尖物流订单
		String BIZ_LOGISTIC_EDIT_OWN = "biz:logistic:edit:own";
		//开单/修改所有的指尖物流订单
		String BIZ_LOGISTIC_EDIT = "biz:logistic:edit";
		// 指尖物流二次开发 end

		// 商品新增经销
		String CREATE_PROCESS_PROCEDURE = "create:process:procedure";
		// 商品删除经销
		String DELETE_PROCESS_PROCEDURE = "delete:process:procedure";
		// 商品修改经销
		String UPDATE_PROCESS_PROCEDURE = "update:process:procedure";
		// 商品查看经销
		String VIEW_PROCESS_PROCEDURE = "view:process:procedure";

		// 条形码新增
		String PRINT_BARCODE_UPDATE = "print:barcode:update";
		// 条形码页面
		String PRINT_BARCODE_VIEW = "print:barcode:view";

		//下推生产入库单
		String PROD_WMS_INORDER_CREATE = "prod:wms:inOrder:create";
		//下推生产出库单
		String PROD_WMS_OUTORDER_CREATE = "prod:wms:outOrder:create";

		// 新版待审核使用,现报错的审核权限是所有单据共用的..
		String APPROVAL_MANAGE_VIEW = "approval:manage:view";

		/***** CRM系统相关权限 start ********/
		//CRM-自定义参数界面view,update.
		String CRM_SERVICE_VIEW= "crm:service:view";
		/**
		 * This is the view action on the crm:wms resource. It is separate from crm:service, which
		 * has only a view string here.
		 */
		String CRM_WMS_VIEW= "crm:wms:view";
		/**
		 * This is the update counterpart of crm:wms:view, so crm:wms has both actions that the
		 * comment above the block names.
		 */
		String CRM_WMS_UPDATE= "crm:wms:update";
		/***** CRM系统相关权限 end ********/

		/***** 数据补录相关权限 start ********/
		/** 产品库存 */
		//查看/修改进销存信息
		String INVENTORY_ALL_VIEW = "inventory:all:view";
		/***** 数据补录相关权限 end ********/

		/** 仓库库存 BIZ_INVENTORY_* **/
		//查看自己的所有库存
		String BIZ_INVENTORY_VIEW_OWN = "biz:inventory:view:own";
		//查看全部库存(优先级高，同时有库存view:own和view权限)
		String BIZ_INVENTORY_VIEW = "biz:inventory:view";
		// 修改全部库存
		String BIZ_INVENTORY_UPDATE = "biz:inventory:update";
		//新增库存
		String BIZ_INVENTORY_CREATE = "biz:inventory:create";

		/** 集团调拨单 */
		String ALLOCATION_SINGLE_VIEW_BRANCH = "allocation:single:view:branch";
		/**
		 * These group allocation strings add a trailing branch segment to the
		 * allocation:single:create form. They are therefore different values from the
		 * PermissionBill allocation entries, which end at the action or at own.
		 */
		String ALLOCATION_SINGLE_CREATE_BRANCH = "allocation:single:create:branch";
		/**
		 * This is the update action on the group allocation prefix. It follows the same resource,
		 * action, branch order as the create entry above.
		 */
		String ALLOCATION_SINGLE_UPDATE_BRANCH = "allocation:single:update:branch";
		/**
		 * This is the delete action on the group allocation prefix. With it, view, create, update
		 * and delete all carry the branch suffix.
		 */
		String ALLOCATION_SINGLE_DELETE_BRANCH = "allocation:single:delete:branch";

		/** 增值服务 */
		String ADDED_SERVICES_VIEW = "added:services:view";
		/**
		 * This is the update counterpart of the added:services view string, and it is the last
		 * field of the Permission interface.
		 */
		String ADDED_SERVICES_UPDATE = "added:services:update";

	}

	/**
	 * 权限分支 单据类(采购/销售/调拨/收付款单....)
	 *
	 */
	interface PermissionBranch extends Serializable {

		/**
		 * 注释：单据可操作集团内数据分支权限 描述：只允许操作集团内该角色可操作的单据
		 * 例如：该用户只允许查看/修改/删除A仓库下的所有单据这里控制A仓库分支权限
		 */
		// 查看集团内数据
		String BRANCH_DATA_VIEW = "branch:data:view";
		// 单据可操作集团内仓库
		String BRANCH_WAREHOUSE_VIEW = "branch:warehouse:view";
		// 单据可操作集团内结算账户
		String BRANCH_PAYACCOUNT_VIEW = "branch:payaccount:view";
		// 订单可操作集团付款方式
		String BRANCH_ORDER_PAY_CREATE = "branch:order:pay:create";
		// 订单中费用操作权限
		String BRANCH_EXPENSEPAY_CREATE = "branch:expensepay:create";
		//加工分支
		String PROD_VIEW_BRANCH = "prod:view:branch";
		/**
		 * This is the update action in the processing branch group. The action segment sits
		 * between prod and the trailing branch, as in prod:view:branch above.
		 */
		String PROD_UPDATE_BRANCH = "prod:update:branch";
		/**
		 * This is the delete action in the same processing branch group, with the same shape:
		 * prod, action, branch.
		 */
		String PROD_DELETE_BRANCH = "prod:delete:branch";
		//客户分支
		String CRM_CUSTOMER_VIEW_BRANCH = "crm:customer:view:branch";
		/**
		 * This is the update counterpart of the customer branch view string. It differs from
		 * PermissionCustomer.CRM_CUSTOMER_UPDATE only by the trailing branch segment.
		 */
		String CRM_CUSTOMER_UPDATE_BRANCH = "crm:customer:update:branch";
		/**
		 * This is the delete counterpart in the customer branch group. It extends
		 * crm:customer:delete with a branch segment.
		 */
		String CRM_CUSTOMER_DELETE_BRANCH = "crm:customer:delete:branch";
		//客订单分支
		String BIZ_ORDER_CREATE_BRANCH = "biz:order:create:branch";
		/**
		 * This is the view action in the order branch group, placed after create, which is listed
		 * first here.
		 */
		String BIZ_ORDER_VIEW_BRANCH = "biz:order:view:branch";
		/**
		 * This is the update action in the order branch group, which keeps the biz:order prefix.
		 */
		String BIZ_ORDER_UPDATE_BRANCH = "biz:order:update:branch";
		/**
		 * This is the delete action in the order branch group. It completes the create, view,
		 * update and delete set for biz:order with branch.
		 */
		String BIZ_ORDER_DELETE_BRANCH = "biz:order:delete:branch";

		/**
		 * This is the stop action on sales orders with a branch scope. No bare form
		 * biz:salesorder:stop is declared among these constants.
		 */
		String BIZ_SALESORDER_STOP_BRANCH = "biz:salesorder:stop:branch";
		/**
		 * This string extends PermissionBill.BIZ_SALES_CANCEL, which is biz:sales:cancel, with one
		 * more segment, branch. Java String equality is exact, so the two values never compare
		 * equal.
		 */
		String BIZ_SALES_CANCEL_BRANCH = "biz:sales:cancel:branch";

		/**
		 *
		 * 注释：单据分支权限
		 *	描述：只允许查看、修改、删除自己创建的单据
		 */
		// 订单开核算时调整成本权限
		String PURCHASE_APPLY_VIEW = "purchase:apply:view";
		/**
		 * This is the update counterpart of purchase:apply:view. It has no own or branch suffix,
		 * even though the heading above it describes own-record scoping.
		 */
		String PURCHASE_APPLY_UPDATE = "purchase:apply:update";

		//单据分支
		String REPORT_DELIVERY_BRANCH_VIEW = "report:delivery:branch:view";
		/**
		 * In this entry the branch segment comes before view, while the processing and customer
		 * entries above end with branch. Code that builds these strings must follow each
		 * constant's own segment order.
		 */
		String REPORT_RECEIVE_BRANCH_VIEW = "report:receive:branch:view";
		/**
		 * This entry has the same branch-then-view order as the report entries above it, but uses
		 * the fms:report:flow prefix.
		 */
		String FMS_REPORT_FLOW_BRANCH_VIEW = "fms:report:flow:branch:view";
	}

	/**
	 * 权限类型
	 *
	 */
	interface PermissionType extends Serializable {

		// 表单检查权限
		// 客户基础数据
		String CUSTOMER = "customer";
		// 供应商基础数据
		String SUPPLIER = "supplier";
		// 产品基础数据
		String PROD = "prod";
		// 库存
		String INVENTORY = "inventory";
		// 销售订单
		String SALES = "sales";
		// 集团
		String BRANCH = "branch";
		// 报表
		String REPORT = "report";
		//费用项单据
		String EXPENSEPAY = "expensepay";
		//收款单
		String SALESPAY = "salespay";
		//付款单
		String PURCHASEPAY = "purchasepay";
		//收付款
		String RECEIVER_PAYMENT = "receiver_payment";
		//投资单
		String INVESTMENT= "investment";
	}


	/**
	 * 单据类权限
	 *
	 */
	interface PermissionBill extends Serializable {

		// 查看零售订单数量
		String BIZ_SINGLE_VIEW_DISCOUNT = "biz:single:view:discount";

		//销售出货单 强制结单 --周期结单与强制结单控制在一起
		String BIZ_SALESDELIVERY_REJECT = "biz:salesdelivery:reject";
		//销售出货单 退货签收
		String BIZ_SALESDELIVERY_MONEY = "biz:salesdelivery:money";
		//销售出货单 修改
		String BIZ_SALESDELIVERY_UPDATE = "biz:salesdelivery:update";
		//销售出货单 删除
		String BIZ_SALESDELIVERY_DELETE = "biz:salesdelivery:delete";
		//销售出货单 导出
		String BIZ_SALESDELIVERY_EXPORT_BATCH = "biz:salesdelivery:export:batch";

		/** 销售订单 BIZ_SALES_* **/
		//新增商家订单
		String BIZ_SALES_CREATE = "biz:sales:create";
		//导出销售订单
		String BIZ_SALES_EXPORT_BATCH = "biz:sales:export:batch";
		// 查看自己的销售订单
		String BIZ_SALES_VIEW_OWN = "biz:sales:view:own";
		// 查看所有的销售订单(要同时有销售订单view:own权限)
		String BIZ_SALES_VIEW = "biz:sales:view";
		// 修改自己的销售订单
		String BIZ_SALES_UPDATE_OWN = "biz:sales:update:own";
		// 修改所有的销售订单编辑(要同时有销售订单update:own权限)
		String BIZ_SALES_UPDATE = "biz:sales:update";
		// 删除自己的销售订单
		String BIZ_SALES_DELETE_OWN = "biz:sales:delete:own";
		// 删除所有的销售订单(要同时有销售订单delete:own权限)
		String BIZ_SALES_DELETE = "biz:sales:delete";
		// 销售订单转入草稿权限
		String BIZ_SALES_DRAFT_UPDATE_OWN = "biz:sales:draft:update:own";
		// 销售订单转入草稿权限(要同时有销售订单drift:own权限)
		String BIZ_SALES_DRAFT_UPDATE = "biz:sales:draft:update";
		// 强制结单自己的销售订单
		String BIZ_SALES_REJECT_OWN = "biz:sales:reject:own";
		// 强制结单所有的销售订单(要同时有销售订单forceRefuse:own权限)
		String BIZ_SALES_REJECT = "biz:sales:reject";
		// 作废自己的销售订单
		String BIZ_SALES_CANCEL_OWN = "biz:sales:cancel:own";
		// 作废所有的销售订单(要同时有销售订单invalidation:own权限)
		String BIZ_SALES_CANCEL = "biz:sales:cancel";

		/** 销售退货订单 BIZ_SALESRETURN_* **/
		// 新增销售退货订单
		String BIZ_SALESRETURN_CREATE = "biz:salesreturn:create";
		// 查看自己的销售退货
		String BIZ_SALESRETURN_VIEW_OWN = "biz:salesreturn:view:own";
		// 查看所有的销售退货view(要同时有销售退货view:own权限)
		String BIZ_SALESRETURN_VIEW = "biz:salesreturn:view";
		// 修改自己的销售退货订单
		String BIZ_SALESRETURN_UPDATE_OWN = "biz:salesreturn:update:own";
		// 修改所有的销售退货订单(要同时有销售退货update:own权限)
		String BIZ_SALESRETURN_UPDATE = "biz:salesreturn:update";
		// 删除自己的销售退货订单
		String BIZ_SALESRETURN_DELETE_OWN = "biz:salesreturn:delete:own";
		// 删除所有的销售退货订单(要同时有销售退货delete:own权限)
		String BIZ_SALESRETURN_DELETE = "biz:salesreturn:delete";
		// 反审核销售退货订单
		String BIZ_SALESRETURN_REVERSE = "biz:salesreturn:reverse";
		// 查看销售退货订单金额
		String BIZ_SALESRETURN_VIEW_AMT = "biz:salesreturn:view:amt";

		/** 调拨订单 ALLOCATION_SINGLE_* **/
		//新增调拨订单
		String ALLOCATION_SINGLE_CREATE = "allocation:single:create";
		// 查看自己的所有调拨view
		String ALLOCATION_SINGLE_VIEW_OWN = "allocation:single:view:own";
		// 查看所有的所有调拨view(要同时有所有调拨view:own权限)
		String ALLOCATION_SINGLE_VIEW = "allocation:single:view";
		// 修改自己的所有调拨订单
		String ALLOCATION_SINGLE_UPDATE_OWN = "allocation:single:update:own";
		// 修改所有的所有调拨订单(要同时有所有调拨update:own权限)
		String ALLOCATION_SINGLE_UPDATE = "allocation:single:update";
		// 删除自己的所有调拨订单
		String ALLOCATION_SINGLE_DELETE_OWN = "allocation:single:delete:own";
		// 删除所有的所有调拨订单(要同时有所有调拨delete:own权限)
		String ALLOCATION_SINGLE_DELETE = "allocation:single:delete";

		/** 采购订单 BIZ_PURCHASE_* **/
		// 新增采购订单
		String BIZ_PURCHASE_CREATE = "biz:purchase:create";
		//  查看自己的采购订单view
		String BIZ_PURCHASE_VIEW_OWN = "biz:purchase:view:own";
		// 查看所有的采购订单view(要同时有采购订单view:own权限)
		String BIZ_PURCHASE_VIEW = "biz:purchase:view";
		// 修改自己的采购订单
		String BIZ_PURCHASE_UPDATE_OWN = "biz:purchase:update:own";
		// 修改所有的采购订单(要同时有采购订单update:own权限)
		String BIZ_PURCHASE_UPDATE = "biz:purchase:update";
		// 删除自己的采购订单
		String BIZ_PURCHASE_DELETE_OWN = "biz:purchase:delete:own";
		// 删除所有的采购订单(要同时有采购订单delete:own权限)
		String BIZ_PURCHASE_DELETE = "biz:purchase:delete";
		// 导出采购订单
		String BIZ_PURCHASE_EXPORT_BATCH = "biz:purchase:export:batch";
		/** 采购退货订单 BIZ_PURCHASERETURN_* **/
		// 新增采购退货订单
		String BIZ_PURCHASERETURN_CREATE = "biz:purchasereturn:create";
		//  查看自己的采购退货订单view
		String BIZ_PURCHASERETURN_VIEW_OWN = "biz:purchasereturn:view:own";
		// 查看所有的采购退货订单view(要同时有采购退货订单view:own权限)
		String BIZ_PURCHASERETURN_VIEW = "biz:purchasereturn:view";
		// 修改自己的采购退货订单
		String BIZ_PURCHASERETURN_UPDATE_OWN = "biz:purchasereturn:update:own";
		// 修改所有的采购退货订单(要同时有采购退货订单update:own权限)
		String BIZ_PURCHASERETURN_UPDATE = "biz:purchasereturn:update";
		// 删除自己的采购退货订单
		String BIZ_PURCHASERETURN_DELETE_OWN = "biz:purchasereturn:delete:own";
		// 删除所有的采购退货订单(要同时有采购退货订单delete:own权限)
		String BIZ_PURCHASERETURN_DELETE = "biz:purchasereturn:delete";
		// 反审核采购退货订单
		String BIZ_PURCHASERETURN_REVERSE = "biz:purchasereturn:reverse";

		/** 加工订单 SINGLE_MACHINING_* **/
		//新增加工订单
		String SINGLE_MACHINING_CREATE = "single:machining:create";
		//  查看自己的加工订单view:own
		String SINGLE_MACHINING_VIEW_OWN = "single:machining:view:own";
		// 查看所有的加工订单view(要同时有加工订单view:own权限)
		String SINGLE_MACHINING_VIEW = "single:machining:view";
		// 修改自己的加工订单
		String SINGLE_MACHINING_UPDATE_OWN = "single:machining:update:own";
		// 修改所有的加工订单(要同时有加工订单update:own权限)
		String SINGLE_MACHINING_UPDATE = "single:machining:update";
		// 删除自己的加工订单
		String SINGLE_MACHINING_DELETE_OWN = "single:machining:delete:own";
		// 删除所有的加工订单(要同时有加工订单delete:own权限)
		String SINGLE_MACHINING_DELETE = "single:machining:delete";
		//查看加工商品中金额相关的信息展示
		String VIEWAMT_SINGLE_MACHINING = "viewAmt:single:machining";

		/**  全附件  ALL_ORDER_* **/
		// 查看全附件
		String ALL_ORDER_VIEW = "all:order:view";
		// 修改全附件 (前提是有全附件view权限)
		String ALL_ORDER_UPDATE = "all:order:update";
		// 删除全附件(前提是有全附件view权限)
		String ALL_ORDER_DELETE = "all:order:delete";
		// 打印单据
		String ALL_ORDER_PRINTEIMPORT = "all:order:printeimport";
		//查看优惠金额
		String VIEW_PREFERENTIAL_AMOUNT = "view:preferential:amount";

		//创建多价格或修改時零售價變成0
		String SETUP_SEND_PRODUCT = "setup:send:product";

		// 销售毛利润显示
		String GROSS_PROFIT_VIEW = "gross:profit:view";
		// 产品更新入库查看成本价
		String PURCHASE_COST_VIEW = "purchase:cost:view";
		/** 采购申请单 **/
		// 可查看申请单金额
		String BIZ_ORDER_PURCHASE_APPLY_VIEW = "biz:order:purchase:apply:view";
		// 可查看自己的申请单
		String BIZ_ORDER_PURCHASE_APPLY_OWN_VIEW = "biz:order:purchase:apply:own:view";
		// 可修改自己的申请单
		String BIZ_ORDER_PURCHASE_APPLY_OWN_UPDATE = "biz:order:purchase:apply:own:update";
		// 可修改申请单
		String BIZ_ORDER_PURCHASE_APPLY_UPDATE = "biz:order:purchase:apply:update";
		// 可删除申请单
		String BIZ_ORDER_PURCHASE_APPLY_DELETE = "biz:order:purchase:apply:delete";
		// 可新增申请单
		String BIZ_ORDER_PURCHASE_APPLY_CREATE = "biz:order:purchase:apply:create";
		// 可删除自己的申请单
		String BIZ_ORDER_PURCHASE_APPLY_OWN_DELETE = "biz:order:purchase:apply:own:delete";
	}

	/**
	 * 供应商类权限
	 *
	 */
	interface PermissionSupplier extends Serializable {
		/** 供应商基础数据 VENDOR_SUPPLIER_* **/
		// 查看自己供应商view
		String VENDOR_SUPPLIER_VIEW_OWN = "vendor:supplier:view:own";
		// 查看全部供应商view(优先级高，同时有供应商view:own和供应商view权限)
		String VENDOR_SUPPLIER_VIEW = "vendor:supplier:view";
		// 修改自己的供应商
		String VVENDOR_SUPPLIER_UPDATE_OWN = "vendor:supplier:update:own";
		// 修改全部供应商(优先级高，同时有供应商update:own和供应商update权限)
		String VENDOR_SUPPLIER_UPDATE = "vendor:supplier:update";
		// 删除自己的供应商
		String VENDOR_SUPPLIER_DELETE_OWN = "vendor:supplier:delete:own";
		// 删除全部供应商(同时有供应商delete和delete:own权限)
		String VENDOR_SUPPLIER_DELETE = "vendor:supplier:delete";
		// 新增供应商
		String VENDOR_SUPPLIER_CREATE = "vendor:supplier:create";
		// 导出供应商基础数据
		String VENDOR_SUPPLIER_EXPORT_BATCH = "vendor:supplier:export:batch";
		//查看供应商详情中的单据数量信息
		String VIEW_VENDOR_INFO_COUNT = "view:vendor:info:count";
	}

	/**
	 * 客户类权限
	 *
	 */
	interface PermissionCustomer extends Serializable {
		/** 客户基础数据 CRM_CUSTOMER_* **/
		//客户查看自己
		String CRM_CUSTOMER_VIEW_OWN = "crm:customer:view:own";
		// 查看全部客户(优先级高，同时有客户view:own和客户view权限)
		String CRM_CUSTOMER_VIEW = "crm:customer:view";
		// 修改自己的所有客户
		String CRM_CUSTOMER_UPDATE_OWN ="crm:customer:update:own";
		// 修改全部客户(优先级高，同时有客户update:own和update权限)
		String CRM_CUSTOMER_UPDATE = "crm:customer:update";
		// 删除自己的所有客户
		String CRM_CUSTOMER_DELETE_OWN = "crm:customer:delete:own";
		// 删除全部客户(同时有客户delete和delete:own权限)
		String CRM_CUSTOMER_DELETE = "crm:customer:delete";
		//新增客户
		String CRM_CUSTOMER_CREATE = "crm:customer:create";
		//导出xls这里用于控制客户导出
		String CRM_CUSTOMER_EXPORT_BATCH = "crm:customer:export:batch";
		//查看客户详情中的单据数量信息
		String CRM_CUSTOMER_INFO_COUNT = "view:customer:info:count";
	}

	/**
	 * 产品类权限
	 *
	 */
	interface PermissionProduct extends Serializable {
		/** 产品基础数据 BIZ_PROD_* **/
		//查看自己的所有产品
		String BIZ_PROD_VIEW_OWN = "biz:prod:view:own";
		//查看全部产品(优先级高，同时有产品view:own和view权限)
		String BIZ_PROD_VIEW = "biz:prod:view";
		// 修改自己的所有产品
		String BIZ_PROD_UPDATE_OWN ="biz:prod:update:own";
		// 修改全部产品(优先级高，同时有update:own和update权限)
		String BIZ_PROD_UPDATE = "biz:prod:update";
		// 删除自己的所有产品
		String BIZ_PROD_DELETE_OWN = "biz:prod:delete:own";
		// 删除全部产品(同时有delete和delete:own权限)
		String BIZ_PROD_DELETE = "biz:prod:delete";
		//新增产品
		String BIZ_PROD_CREATE = "biz:prod:create";
		//导出xls这里用于控制产品导出
		String BIZ_PROD_EXPORT_BATCH = "biz:prod:export:batch";

		
		/*******产品字段控制 start *******/
		//批发优惠价格
		String BIZ_PROD_VIEW_DISCOUNT = "biz:prod:view:discount";
		/**
		 * This is the update action for the wholesale discount field, pairing with
		 * biz:prod:view:discount, so viewing and editing the field are separate grants.
		 */
		String BIZ_PROD_UPDATE_DISCOUNT = "biz:prod:update:discount";
		//进价字段
		String BIZ_PROD_VIEW_PURCHASEPRICE = "biz:prod:view:purchasePrice";
		/**
		 * This is the update action for the purchase price field. The segment purchasePrice keeps
		 * its capital P, and Java String comparison is case-sensitive, so purchaseprice would be a
		 * different value.
		 */
		String BIZ_PROD_UPDATE_PURCHASEPRICE = "biz:prod:update:purchasePrice";
		//售价
		String BIZ_PROD_VIEW_SALESPRICE = "biz:prod:view:salesPrice";
		/**
		 * This is the update action for the sales price field, again with the camel-cased segment
		 * salesPrice.
		 */
		String BIZ_PROD_UPDATE_SALESPRICE = "biz:prod:update:salesPrice";
		//期初库存
		String BIZ_PROD_UPDATE_INITINVENTORY = "biz:prod:update:initInventory";
		
		//配件关系(子件)
		String SON_PRODUCT_UPDATE = "son:product:update";
		/**
		 * This is the view counterpart of son:product:update; here the update string is declared
		 * first.
		 */
		String SON_PRODUCT_VIEW = "son:product:view";
		/*******产品字段控制 end *******/

		/*******产品字段控制二开 start*******/
		// 查看产品优惠金额
		String VIEW_PRODUCT_PURCHASE_DISCOUNT = "view:product:purchase:discount";
		// 修改产品优惠价格
		String UPDATE_PRODUCT_PURCHASE_DISCOUNT = "update:product:purchase:discount";
		/*******产品字段控制二开 end*******/
	}

	/**
	 * 库存类权限
	 *
	 */
	interface PermissionStock extends Serializable {
		/** 仓库库存 **/
		//批量导出库存
		String BIZ_INVENTORY_EXPORT_BATCH = "biz:inventory:export:batch";

		/** 仓库 **/
		//查看自己的仓库
		String BASE_COMPANY_VIEW_STORE_OWN = "base:company:view:store:own";
		//查看全部仓库
		String BASE_COMPANY_VIEW_STORE = "base:company:view:store";
		//修改自己的仓库
		String BASE_COMPANY_UPDATE_STORE_OWN = "base:company:update:store:own";
		//修改全部仓库
		String BASE_COMPANY_UPDATE_STORE = "base:company:update:store";
		//删除自己的仓库
		String BASE_COMPANY_DELETE_STORE_OWN = "base:company:delete:store:own";
		//删除全部仓库
		String BASE_COMPANY_DELETE_STORE = "base:company:delete:store";
		//新增仓库
		String BASE_COMPANY_CREATE_STORE = "base:company:create:store";

		
		/*****库存可见营销字段 start *******/
		//查看在途数量
		String VIEW_INVENTORY_INTRANSITCOUNT = "view:inventory:intransitCount";
		//查看可销售数量即实际库存-在途数量
		String VIEW_INVENTORY_ACTUALCOUNT = "view:inventory:actualCount";
		//查看总成本 
		String BIZ_INVENTORY_VIEW_TOTALAMT = "biz:inventory:view:totalAmt";
		//修改总成本 
		String BIZ_INVENTORY_UPDATE_AMT= "biz:inventory:update:amt";
		//查看加权平均单价
		String BIZ_INVENTORY_VIEW_AVEPRICE = "biz:inventory:view:avePrice";
		//修改加权平均单价(加权平均单价=成本总金额/库存数量) 
		String BIZ_INVENTORY_UPDATE_AVEPRICE= "biz:inventory:update:avePrice";
		//查看进存成本信息总计行 (总成本,加权平均单价,合计进价,合计售价) 不包括数量
		String BIZ_INVENTORY_VIEW_TOTALPRICE = "biz:inventory:view:totalPrice";
		//备注修改
		String INVENTORY_REMARK_UPADTE = "inventory:remark:upadte";

		/*****库存可见营销字段 end *******/

		// 仓库逻辑删除接口
		String DELETE_DEFAULT_WAREHOUSE = "delete:default:warehouse";
		
	}


	/**
	 * 财务类权限
	 *
	 */
	interface PermissionPayment extends Serializable {
		
		/*****付款单类 PURCHASEPAY start *******/
		/*****付款单付款单 start *******/

		/** 编辑,查看自己的付款单 **/
		String BIZ_PURCHASEPAY_VIEW_OWN = "biz:purchasepay:view:own";
		// 可查看所有的付款单(要同时有BIZ_PURCHASEPAY_VIEW_OWN权限),不具备限制的权限
		String BIZ_PURCHASEPAY_VIEW = "biz:purchasepay:view";
		// 编辑自己的付款单
		String BIZ_PURCHASEPAY_UPDATE_OWN = "biz:purchasepay:update:own";
		// 编辑所有的付款单,不具备限制的权限
		String BIZ_PURCHASEPAY_UPDATE = "biz:purchasepay:update";
		// 删除自己的付款单
		String BIZ_PURCHASEPAY_DELETE_OWN = "biz:purchasepay:delete:own";
		// 删除(作废)所有的付款单,不具备限制的权限
		String BIZ_PURCHASEPAY_DELETE = "biz:purchasepay:delete";
		// 新增付款单
		String BIZ_PURCHASEPAY_CREATE = "biz:purchasepay:create";
		
		/*****付款单付款单 end *******/
		/*****付款单类 PURCHASEPAY end *******/
	}

	/**
	 * 收款类权限
	 *
	 */
	interface PermissionReceiver extends Serializable {
		
		/*****收款单类 SALESPAY start *******/
		/** 编辑,查看自己的收款单 **/
		String BIZ_SALESPAY_VIEW_OWN = "biz:salespay:view:own";
		// 可查看所有的收款单(要同时有BIZ_SALESPAY_VIEW_OWN权限),不具备限制的权限
		String BIZ_SALESPAY_VIEW = "biz:salespay:view";
		// 编辑自己的收款单
		String BIZ_SALESPAY_UPDATE_OWN = "biz:salespay:update:own";
		// 编辑所有的收款单,不具备限制的权限
		String BIZ_SALESPAY_UPDATE = "biz:salespay:update";
		// 删除自己的收款单
		String BIZ_SALESPAY_DELETE_OWN = "biz:salespay:delete:own";
		// 删除(作废)所有的收款单,不具备限制的权限
		String BIZ_SALESPAY_DELETE = "biz:salespay:delete";
		// 新增收款单
		String BIZ_SALESPAY_CREATE = "biz:salespay:create";
		
		/*****收款单类 SALESPAY end *******/
	}

	/**
	 * 收付款类权限
	 *
	 */
	interface PermissionReceiverPayment extends Serializable {
		/*****收款单类 SALESPAY start *******/
		/** 编辑,查看自己的收款单 **/
		String BIZ_SALESPAY_VIEW_OWN = "biz:salespay:view:own";
		// 可查看所有的收款单(要同时有BIZ_SALESPAY_VIEW_OWN权限),不具备限制的权限
		String BIZ_SALESPAY_VIEW = "biz:salespay:view";
		// 编辑自己的收款单
		String BIZ_SALESPAY_UPDATE_OWN = "biz:salespay:update:own";
		// 编辑所有的收款单,不具备限制的权限
		String BIZ_SALESPAY_UPDATE = "biz:salespay:update";
		// 删除(作废)自己的收款单
		String BIZ_SALESPAY_DELETE_OWN = "biz:salespay:delete:own";
		// 删除(作废)所有的收款单,不具备限制的权限
		String BIZ_SALESPAY_DELETE = "biz:salespay:delete";
		// 新增收款单
		String BIZ_SALESPAY_CREATE = "biz:salespay:create";
		
		/*****收款单类 SALESPAY end *******/
		
	}


	/**
	 * 费用项类权限
	 *
	 */
	interface PermissionReceive extends Serializable {
		
		/*****费用项类 EXPENSEPAY start *******/
		
		/** 编辑,查看自己的费用项单据 **/
		String FMS_EXPENSEPAY_VIEW_OWN = "fms:expensepay:view:own";
		// 可查看所有的费用项(要同时有FMS_EXPENSEPAY_VIEW_OWN权限),不具备限制的权限
		String FMS_EXPENSEPAY_VIEW = "fms:expensepay:view";
		// 编辑自己的费用项
		String FMS_EXPENSEPAY_UPDATE_OWN = "fms:expensepay:update:own";
		// 编辑所有的费用项,不具备限制的权限
		String FMS_EXPENSEPAY_UPDATE = "fms:expensepay:update";
		// 删除自己的费用项
		String FMS_EXPENSEPAY_DELETE_OWN = "fms:expensepay:delete:own";
		// 删除(作废)所有的费用项,不具备限制的权限
		String FMS_EXPENSEPAY_DELETE = "fms:expensepay:delete";
		// 新增费用项
		String FMS_EXPENSEPAY_CREATE = "fms:expensepay:create";
		
		/*****费用项类 EXPENSEPAY end *******/
	}

	/**
	 * 报表类权限
	 *
	 */
	interface PermissionReport extends Serializable {
		/** 报表数据 FMS_* **/
		// 查看自己报表view
		String FMS_REPORT_SALESFLOW = "fms:report:SalesFlow";
		/**
		 * Like the SalesFlow entry above, this resource segment starts with a capital letter,
		 * PurchaseFlow, and it must be written exactly that way to match.
		 */
		String FMS_REPORT_PURCHASEFLOW = "fms:report:PurchaseFlow";
		/**
		 * This report segment is all lowercase, receiving, unlike the capitalized flow entries
		 * directly above.
		 */
		String FMS_REPORT_RECEIVING= "fms:report:receiving";
		/**
		 * This is the delivery report string, which is also all lowercase.
		 */
		String FMS_REPORT_DELIVERY = "fms:report:delivery";
		/**
		 * This is the capital-flow report string, written as the single lowercase segment
		 * capitalflow.
		 */
		String FMS_REPORT_CAPITALFLOW = "fms:report:capitalflow";
		/**
		 * This is the yearly in/out report string, which uses the camel-cased segment inOutYear.
		 */
		String FMS_REPORT_INOUTYEAR = "fms:report:inOutYear";
		/**
		 * This is the product sales summary report string, which uses the camel-cased segment
		 * productSalesSum.
		 */
		String FMS_REPORT_PRODUCTSALESSUM = "fms:report:productSalesSum";
		/**
		 * This is the cash income report string, which uses the camel-cased segment cashIncome.
		 */
		String FMS_REPORT_CASHINCOME = "fms:report:cashIncome";
		/**
		 * This is the cash expense report string. It starts with a capital C, CashExpend, while
		 * cashIncome above starts lowercase.
		 */
		String FMS_REPORT_CASHEXPEND = "fms:report:CashExpend";
		/**
		 * Unlike the other report entries, this one runs to six segments and ends in a view
		 * action.
		 */
		String FMS_REPORT_PURCHASE_APPLY_FLOW_VIEW = "fms:report:purchase:apply:flow:view";
		/**
		 * This is the client bill report string, which uses the camel-cased segment clientBill.
		 */
		String FMS_REPORT_CLIENTBILL= "fms:report:clientBill";
		/**
		 * This is the supplier bill report string, which uses the camel-cased segment
		 * supplierBill.
		 */
		String FMS_REPORT_SUPPLIERBILL= "fms:report:supplierBill";
		/**
		 * This is the sales return report string, which uses the lowercase segment salesreturn.
		 */
		String FMS_REPORT_SALESRETURN = "fms:report:salesreturn";
		/**
		 * This is the purchase return report string, which uses the lowercase segment
		 * purchasereturn.
		 */
		String FMS_REPORT_PURCHASERETURN = "fms:report:purchasereturn";
		/**
		 * This is the base product analysis report string. The two entries that follow extend it
		 * with one extra segment each.
		 */
		String FMS_REPORT_CLOUDPRODANALYZE = "fms:report:CloudProdAnalyze";
		/**
		 * This adds the purchase segment to fms:report:CloudProdAnalyze. It is still a separate
		 * value from the base string above.
		 */
		String FMS_REPORT_CLOUDPRODANALYZE_PURCHASE = "fms:report:CloudProdAnalyze:purchase";
		/**
		 * This adds the store segment to the same analysis prefix, giving three related report
		 * strings in all.
		 */
		String FMS_REPORT_CLOUDPRODANALYZE_STORE = "fms:report:CloudProdAnalyze:store";

		//采购汇总,采购明细,销售汇总,销售明细报表
		String FMS_REPORT_PURCHASEPAYSUM = "fms:report:PurchasePaySum";
		/**
		 * This is the sales performance report string, one of the summary and detail reports named
		 * in the comment above.
		 */
		String FMS_REPORT_SALESPERFORMANCE = "fms:report:SalesPerformance";
		/**
		 * This is the client sales detail report string, which uses the segment ClientSalesDetail
		 * with its capital letters.
		 */
		String FMS_REPORT_CLIENTSALESDETAIL = "fms:report:ClientSalesDetail";

		//PSI信息
		String FMS_REPORT_PSIREPORT = "fms:report:PsiReport";
		//多价格报表
		String FMS_REPORT_VENDORPURCHASEDETAILSLIST = "fms:report:VendorPurchaseDetailsList";
		/**
		 * This is the net profit report string, which uses the camel-cased segment netProfits.
		 */
		String FMS_REPORT_NETPROFITS = "fms:report:netProfits";
		/**
		 * This is the customer sales sum report string, which uses the segment CustSaleSum.
		 */
		String FMS_REPORT_CUSTSALESUM = "fms:report:CustSaleSum";
		/**
		 * This is the delivery detail report string. It is distinct from fms:report:delivery
		 * because of the longer segment deliveryDetail.
		 */
		String FMS_REPORT_DELIVERYDETAIL = "fms:report:deliveryDetail";
		/**
		 * This is the receiving detail report string. It is distinct from fms:report:receiving in
		 * the same way, through the longer segment receivingDetail.
		 */
		String FMS_REPORT_RECEIVINGDETAIL = "fms:report:receivingDetail";

		//新版二开的云智制造
		String STREAM_MACHINING_REPORT= "stream:machining:report";

	}

}
