/*
 * Attaches a RealTimeInfoSettingFragment's view fields to the views of its inflated layout, and
 * later detaches them. The constructor looks up each resource id under the source view with
 * Utils.findRequiredViewAsType and stores the result on the target. That lookup throws if the view
 * is missing or has another type. unbind sets the same fields back to null. The constructor must
 * run first, and unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.activity.me.infoSetting.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RealTimeInfoSettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value here is what marks the
   * bindings as cleared.
   */
  private RealTimeInfoSettingFragment target;

  /**
   * source is the root of the inflated layout, and every id is searched beneath it. The quoted
   * string names the field in the exception message when a lookup fails. If a lookup throws
   * partway through, the fields bound before it stay set and the rest stay unassigned.
   */
  public RealTimeInfoSettingFragment_ViewBinding(RealTimeInfoSettingFragment target, View source) {
    this.target = target;

    // Each field name assigned here must match a field declared on the fragment exactly, so
    // renaming a field or an id means changing both places.
    target.titleStockNotice = Utils.findRequiredViewAsType(source, R.id.title_stock_notice, "field 'titleStockNotice'", TextView.class);
    target.stockCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.stock_check_box_system, "field 'stockCheckBoxSystem'", CheckBox.class);
    target.stockCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.stock_check_box_phone, "field 'stockCheckBoxPhone'", CheckBox.class);
    target.stockLayout = Utils.findRequiredViewAsType(source, R.id.stock_layout, "field 'stockLayout'", LinearLayout.class);
    target.stockContentLayout = Utils.findRequiredViewAsType(source, R.id.stock_content_layout, "field 'stockContentLayout'", LinearLayout.class);
    target.comboCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.combo_check_box_system, "field 'comboCheckBoxSystem'", CheckBox.class);
    target.comboCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.combo_check_box_phone, "field 'comboCheckBoxPhone'", CheckBox.class);
    target.comboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'comboLayout'", LinearLayout.class);
    // The ids and fields for this group are spelled with "orc" for the check boxes and "ocr" for
    // the layout; each must exist in the layout exactly as written.
    target.orcCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.orc_check_box_system, "field 'orcCheckBoxSystem'", CheckBox.class);
    target.orcCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.orc_check_box_phone, "field 'orcCheckBoxPhone'", CheckBox.class);
    target.ocrLayout = Utils.findRequiredViewAsType(source, R.id.ocr_layout, "field 'ocrLayout'", LinearLayout.class);
    target.cloudCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.cloud_check_box_system, "field 'cloudCheckBoxSystem'", CheckBox.class);
    target.cloudCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.cloud_check_box_phone, "field 'cloudCheckBoxPhone'", CheckBox.class);
    target.cloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'cloudLayout'", LinearLayout.class);
    target.storeCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.store_check_box_system, "field 'storeCheckBoxSystem'", CheckBox.class);
    target.storeCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.store_check_box_phone, "field 'storeCheckBoxPhone'", CheckBox.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'titleInfo'", TextView.class);
    target.printCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.print_check_box_system, "field 'printCheckBoxSystem'", CheckBox.class);
    target.printCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.print_check_box_phone, "field 'printCheckBoxPhone'", CheckBox.class);
    target.printLayout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'printLayout'", LinearLayout.class);
    target.iconTip = Utils.findRequiredViewAsType(source, R.id.icon_tip, "field 'iconTip'", ImageView.class);
    // These four are bound as CheckBox despite their names. The requested class must match the
    // widget type in the layout, or the lookup throws.
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", CheckBox.class);
    target.stockNumWay = Utils.findRequiredViewAsType(source, R.id.stock_num_way, "field 'stockNumWay'", CheckBox.class);
    target.stockAccess = Utils.findRequiredViewAsType(source, R.id.stock_access, "field 'stockAccess'", CheckBox.class);
    target.stockAccessUsed = Utils.findRequiredViewAsType(source, R.id.stock_access_used, "field 'stockAccessUsed'", CheckBox.class);
    // The system check box id uses "ware_house" while the phone check box and layout use
    // "warehouse"; the layout must define each spelling.
    target.wareHouseCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.ware_house_check_box_system, "field 'wareHouseCheckBoxSystem'", CheckBox.class);
    target.warehouseCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.warehouse_check_box_phone, "field 'warehouseCheckBoxPhone'", CheckBox.class);
    target.warehouseLayout = Utils.findRequiredViewAsType(source, R.id.warehouse_layout, "field 'warehouseLayout'", LinearLayout.class);
    target.cloudRemindPc = Utils.findRequiredViewAsType(source, R.id.cloud_remind_pc, "field 'cloudRemindPc'", CheckBox.class);
    target.cloudRemindPhone = Utils.findRequiredViewAsType(source, R.id.cloud_remind_phone, "field 'cloudRemindPhone'", CheckBox.class);
    target.noticeTimeSetting = Utils.findRequiredViewAsType(source, R.id.notice_time_setting, "field 'noticeTimeSetting'", TextView.class);
    // The field is spelled palyTimeLayout but the id is play_time_layout, so a search for either
    // name finds only one side.
    target.palyTimeLayout = Utils.findRequiredViewAsType(source, R.id.play_time_layout, "field 'palyTimeLayout'", LinearLayout.class);
    target.approveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", LinearLayout.class);
    target.approveCheckBoxSystem = Utils.findRequiredViewAsType(source, R.id.approve_check_box_system, "field 'approveCheckBoxSystem'", CheckBox.class);
    target.approveCheckBoxPhone = Utils.findRequiredViewAsType(source, R.id.approve_check_box_phone, "field 'approveCheckBoxPhone'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the views are nulled; the
    // guard below then makes any later call fail.
    RealTimeInfoSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding the old view hierarchy after its
    // view is gone. Every field set in the constructor is cleared here, so a new binding must be
    // added in both methods.
    target.titleStockNotice = null;
    target.stockCheckBoxSystem = null;
    target.stockCheckBoxPhone = null;
    target.stockLayout = null;
    target.stockContentLayout = null;
    target.comboCheckBoxSystem = null;
    target.comboCheckBoxPhone = null;
    target.comboLayout = null;
    target.orcCheckBoxSystem = null;
    target.orcCheckBoxPhone = null;
    target.ocrLayout = null;
    target.cloudCheckBoxSystem = null;
    target.cloudCheckBoxPhone = null;
    target.cloudLayout = null;
    target.storeCheckBoxSystem = null;
    target.storeCheckBoxPhone = null;
    target.storeLayout = null;
    target.titleInfo = null;
    target.printCheckBoxSystem = null;
    target.printCheckBoxPhone = null;
    target.printLayout = null;
    target.iconTip = null;
    target.stockNum = null;
    target.stockNumWay = null;
    target.stockAccess = null;
    target.stockAccessUsed = null;
    target.wareHouseCheckBoxSystem = null;
    target.warehouseCheckBoxPhone = null;
    target.warehouseLayout = null;
    target.cloudRemindPc = null;
    target.cloudRemindPhone = null;
    target.noticeTimeSetting = null;
    target.palyTimeLayout = null;
    target.approveLayout = null;
    target.approveCheckBoxSystem = null;
    target.approveCheckBoxPhone = null;
  }
}
