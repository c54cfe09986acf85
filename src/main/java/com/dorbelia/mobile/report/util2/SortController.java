/*
 * Drives the sort control in a report's title bar. A click on the title's sort area toggles a
 * dropdown built from the sortModels list, and a pick becomes a list of QuerySortVO entries handed
 * to the SortCallback. The popup is made on the first click, reused afterwards, and dropped when
 * sorting is disabled. The title text mirrors the pick with a direction word added, and
 * filterPopupText strips that word to reselect the item by name, while PopupStateListener hears
 * about each showing.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.slideview.SlideTitleView;

import java.util.ArrayList;
import java.util.List;

public class SortController {

    private Activity activity;
    private String flowName;
    /**
     * getSortModels returns this same list and it is passed to the popup, so callers fill or
     * change it in place, and the next showing picks it up through setModels.
     */
    private List<SortModel> sortModels = new ArrayList<>();
    private SlideTitleView titleView;
    private SortPopWin popup;
    /**
     * When false, the sort area is hidden and clicks, resets and popup reselection are ignored.
     */
    private boolean enabled = true;
    private SortCallback callback;
    private PopupStateListener popupListener;

    private SortController(Activity activity, SlideTitleView slideTitleView, String flowName) {
        this.titleView = slideTitleView;
        this.activity = activity;
        this.flowName = flowName;
    }

    public static SortController create(Activity activity, SlideTitleView slideTitleView, String flowName){
        return new SortController(activity, slideTitleView, flowName);
    }

    private void showSortPopup() {
        // Notified before the popup is created or toggled, so any change the listener makes to the
        // list reaches setModels below.
        if (null != popupListener) {
            popupListener.onSortModelsChanged(sortModels);
        }
        if (popup == null) {
            popup = new SortPopWin(activity, sortModels, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    // Resets the title's sort arrow whenever the popup reports that it was
                    // dismissed.
                    titleView.setSortImage(false);
                }
            });
            popup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortTitle, int pos) {
                    // pos indexes sortModels, not the sortTitle list passed in.
                    SortModel model = sortModels.get(pos);
                    String name = sortModels.get(pos).getName();
                    // Adds the direction word unless the name is empty or is the plain sort label;
                    // a model with sortState true shows its name followed by the asc string.
                    if (!TextUtils.isEmpty(name) && !activity.getResources().getString(R.string.sort).equals(name)) {
                        name += model.isSortState() ? activity.getResources().getString(R.string.asc) : activity.getResources().getString(R.string.desc);
                    }
                    titleView.setSortContent(name);

                    List<QuerySortVO> querySortVOList = new ArrayList<>();
                    // The query direction is the literal asc or desc, independent of the localized
                    // words shown in the title.
                    QuerySortVO item = new QuerySortVO(model.getKey(), model.getSortState() ? "asc" : "desc");
                    querySortVOList.add(item);
                    // 按分店排序，增加二次排序
                    if ("branchName".equals(model.getKey())) {
                        if ("SaleFlow".equals(flowName) || "FundFlowReportActivity".equals(flowName)) {
                            item = new QuerySortVO("date", "desc");
                            querySortVOList.add(item);
                        } else if ("clientAccount".equals(flowName)) {
                            item = new QuerySortVO("date", "asc");
                            querySortVOList.add(item);
                        }
                    }

                    if (null != callback) {
                        callback.onSortQueryChanged(querySortVOList);
                    }
                }

                @Override
                public void onReset() {
                    titleView.setSortContent(activity.getResources().getString(R.string.sort));
                    popup.resetAdapter();
                    popup.dismiss();
                    // 重置排序后回调空的排序条件
                    if (null != callback) {
                        // An empty list, not null, tells the callback to drop sorting.
                        callback.onSortQueryChanged(new ArrayList<>());
                    }
                }
            });
        }
        // A click while the popup is open closes it; otherwise the current models are pushed to
        // the popup and it drops below the title view.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.setModels(sortModels);
            popup.showAsDropDown(titleView);
            titleView.setSortImage(true);
            if (null != popupListener) {
                popupListener.onPopupShown();
            }
        }
    }

    public List<SortModel> getSortModels() {
        return sortModels;
    }

    public void setupSortTitle() {
        // Disabling hides the sort area and skips registering the click listener.
        if (!enabled) {
            titleView.setSortVisiblity(false);
            return;
        }

        if (null != callback) {
            callback.onSortModelsUpdated(sortModels);
        }

        titleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                // Checked again at click time because a listener registered earlier stays on the
                // view after sorting is disabled.
                if (!enabled) return;
                showSortPopup();
            }
        });
    }

    public void filterPopupText(String selectedText) {
        String ascText = activity.getResources().getString(R.string.asc);
        String descText = activity.getResources().getString(R.string.desc);
        // Removes every occurrence of both direction words, so a name followed by the asc word
        // reduces to the name. selectedText must not be null.
        String cleanedText = selectedText.replace(ascText, "").replace(descText, "");

        if (enabled && popup != null) {
            popup.selectByName(cleanedText);
        }
    }

    public void resetSort() {
        // Does nothing while disabled, leaving popup states, the callback and the title untouched.
        if (enabled) {
            if (popup != null) {
                popup.clearSortStates();
            }
            if (null != callback) {
                callback.onSortReset();
            }
            titleView.setSortContent(activity.getResources().getString(R.string.sort));
        }
    }

    public void clearPopupSelection() {
        if (popup != null) {
            popup.resetAdapter();
        }
    }

    public void setCallback(SortCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling discards the popup, so a later enable and click build a new one from the
        // current models.
        if (null != popup && enabled == false) {
            popup.dismiss();
            popup = null;
        }
        // Run again so the sort area is hidden, or its listener registered, to match the new
        // state.
        setupSortTitle();
    }

    public void setPopupListener(PopupStateListener popupListener) {
        this.popupListener = popupListener;
    }

    public void notifySortModels() {
        if (null != callback) {
            callback.onSortModelsUpdated(sortModels);
        }
    }

    public interface SortCallback {
        void onSortModelsUpdated(List<SortModel> sortModels);

        void onSortQueryChanged(List<QuerySortVO> querySortVOList);

        void onSortReset();
    }

    public interface PopupStateListener {
        void onSortModelsChanged(List<SortModel> models);

        void onPopupShown();
    }

    // the names the client lists and the after-sales report use
    public void setSortContent(String content) {
        // An empty or null content shows the default sort label and leaves the popup selection as
        // it is.
        titleView.setSortContent(TextUtils.isEmpty(content) ? activity.getResources().getString(R.string.sort) : content);
        if (!TextUtils.isEmpty(content)) {
            filterPopupText(content);
        }
    }

    public void clearSort() {
        clearPopupSelection();
    }

    public void reset() {
        resetSort();
    }

    public void resetDate() {
        resetSort();
    }
}
