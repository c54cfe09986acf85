/*
 * Gathers unrelated helpers behind one service: amount formatting, sort and select-item lists,
 * printing, image loading, id parsing and handling of a read result.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.BaseCloudPrintVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.util.CompletionListener;

import java.util.List;

public interface ICommonUtilService extends ServiceInitializer {
    /** 格式化数字 */
    String formatAmount(String amount);

    List<SortModel> getSortModels(Context context, String key);

    /**
     * The element type is bounded by BaseVO, so a list of any BaseVO subclass can be passed.
     */
    void printList(Activity activity, List<? extends BaseVO> selectedList, String printTypeContent, int i);

    void printCloudOrder(String printName, String entityName, String entityId, String entityType, String caption, String type, Context context, BaseCloudPrintVO printFilterVO);

    String getPrinterName(Context mContext, String token);

    List<Long> parseIdList(String str);

    /**
     * Takes the flags service itself as input and reduces it to one long value.
     */
    long getFlagValue(IOrderProductFLagsService iOrderProductFLagsService);

    /**
     * Has the same parameter shape and result type as filterSelectItems further down.
     */
    List<SelectItemModel> buildSelectItems(Context context, String s, boolean b, List<SelectItemModel> baseFlagValue, String flagModeFixUnitRangeSelect, boolean b1);

    /**
     * The three image loaders all take an ImageView and an address string; their signatures differ
     * only in the third parameter, a boolean here and an int in the other two.
     */
    void loadImage(ImageView imageView, String url, boolean b);

    void loadImageWithPlaceholder(ImageView imageView, String url, int padDefaultTakePotoIcon);

    List<ProdTypeVO> getProdTypes(Context mContext);

    void loadCircleImage(ImageView imageView, String userIcon, int id);

    List<SelectItemModel> filterSelectItems(Context baseActivity, String tag, boolean requireAll, List<SelectItemModel> baseItems, String selectedItem, boolean allowCustomInput);

    /**
     * Receives the Runnable rather than its result, so whether and when it runs is left to the
     * implementation.
     */
    void runIfAvailable(Activity activity, Runnable onAddInputClick);

    String getUserAgent();

    void handleResult(String readResult, Activity activity, CompletionListener runnable);
}
