/*
 * Fetches a search configuration for one order type from the server and turns it into a sorted
 * list of labelled, checkable search items plus a hint sentence. loadSearchConfig sends the
 * request through the Activity's HTTP container. On a response whose tag matches, it stores the
 * OrderSearchVO in searchVO and passes it to collectSearchItems. That method reflects over the
 * VO's SearchField-annotated fields, resolves each label through a ButterKnife-bound SearchString,
 * reads each Boolean value as the checked state, sorts by the annotation index and reports the
 * list, then reports the sentence built by buildHintText. The context must be an Activity for both
 * the request and the binding.
 */
package com.zalvania.base.view.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.R;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderSearchHelper {

    /**
     * Written only in the response callback, right before it is handed to collectSearchItems.
     */
    private OrderSearchVO searchVO;


    // Reads the annotated Boolean flags of the VO and turns them into search items sorted by index
    public void collectSearchItems(Context context, OrderSearchVO vo, String type, SearchResultListener listener) {
        // A null VO returns before either listener method is called, so the caller gets neither
        // items nor a hint.
        if (vo == null) {
            return;
        }
        List<CommonSearchBean> list = new ArrayList<>();
        try {
            // getDeclaredFields returns only the fields declared on the VO's own class, not
            // inherited ones, and in no guaranteed order, which is why the list is sorted by index
            // afterwards.
            Field[] fields = vo.getClass().getDeclaredFields();
            SearchString searchString = new SearchString();
            // The cast requires context to be an Activity. Binding fills SearchString so that
            // findByDefName can map an annotation id to a display label, and the binding is
            // released by unbind after the loop.
            Unbinder bind = ButterKnife.bind(searchString, (Activity) context);
            for (Field field2 : fields) {
                SearchField sf = field2.getAnnotation(SearchField.class);
                if (sf != null) {
                    int defName = sf.defName();
                    String[] name = sf.multiName();
                    int index = sf.index();
                    // Fields whose defName is zero or negative are skipped even when they hold a
                    // value; zero is the annotation default.
                    if (defName > 0) {
                        String showName = searchString.findByDefName(defName);
                        OwnerVO ownerVO = OwnerVO.getOwnerVO();
                        boolean itemManagerFlag = false;
                        if (ownerVO != null && ownerVO.getOwnerItemVO() != null) {
                            itemManagerFlag = ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag();
                        }
                        // When multi-item management is off, or the owner data is missing,
                        // clientSkuFlag always keeps its default label. In every other case,
                        // including clientSkuFlag with management on, the label can be overridden
                        // per order type below.
                        if ("clientSkuFlag".equals(field2.getName()) && !itemManagerFlag) {
                            field2.setAccessible(true);
                            Boolean object = (Boolean) field2.get(vo);
                            if (object != null) {
                                CommonSearchBean bean = new CommonSearchBean(showName, object, index);
                                list.add(bean);
                            }
                        } else {
                            // Each multiName entry has the form type:id, and the first entry whose
                            // type equals the requested type and whose id parses above zero
                            // replaces the label. For example, with type "2" and entries {"1:5",
                            // "2:7"}, the label becomes findByDefName(7). A non-numeric id throws
                            // NumberFormatException, which ends the whole scan, and the listener
                            // then receives the items gathered so far, unsorted.
                            if (name.length > 0) {
                                for (String temp : name) {
                                    if (temp.contains(":")) {
                                        String[] split = temp.split(":");
                                        if (split[0].equals(type)) {
                                            String value = split[1];
                                            if (!TextUtils.isEmpty(value) && Integer.parseInt(value) > 0) {
                                                showName = searchString.findByDefName(Integer.parseInt(value));
                                                break;
                                            }
                                        }

                                    }
                                }
                            }

                            field2.setAccessible(true);
                            // The cast treats every annotated field as a Boolean. A null value
                            // leaves the field out of the list, while true or false becomes the
                            // item's checked state.
                            Boolean object = (Boolean) field2.get(vo);
                            if (object != null) {
                                CommonSearchBean bean = new CommonSearchBean(showName, object, index);
                                list.add(bean);
                            }
                        }
                    }
                }
            }

            bind.unbind();
            // Sorts ascending by the annotation index. Items with equal indexes keep their field
            // order because Collections.sort is stable.
            Collections.sort(list, new Comparator<CommonSearchBean>() {
                @Override
                public int compare(CommonSearchBean o1, CommonSearchBean o2) {
                    if (o1.index > o2.index) {
                        return 1;
                    } else if (o1.index < o2.index) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (IllegalAccessException e) {
            // Both handlers only print the stack trace, so execution continues and the listener
            // still receives whatever list was built.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Items are reported before the hint, and the hint is built even when no listener is set.
        if (listener != null) {
            listener.onItemsCollected(vo, list);
        }
        String hintText = buildHintText(context, list);
        if (listener != null) {
            listener.onHintText(hintText);
        }
    }


    /**
     * Does nothing when context is not an Activity. The response is parsed as
     * HttpResult<OrderSearchVO>, and the request tag is the unfilled path template, which onResult
     * checks to recognise this response.
     */
    public void loadSearchConfig(Context context, String type, SearchResultListener listener) {
        if (context instanceof Activity) {
            HttpTask<Object> task = new HttpTask<>()
                    .withUrl(UrlUtils.fillPathParam("/crm/owner/settings/searchCfg/{orderType}/get",
                            type))
                    .withResponseType(new TypeToken<HttpResult<OrderSearchVO>>() {}.getType())
                    .withTag("/crm/owner/settings/searchCfg/{orderType}/get")
                    .withForm(false);
            HttpContainerFactory.getActivityContainer((Activity) context, false)
                    .addTask(task)
                    .request(new HttpContainerCallback() {

                        // Failures are ignored, so neither listener method is called when the
                        // request fails.
                        @Override
                        public void onFailure(RequestInfo request) {

                        }

                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            if (requestInfo.tag != null &&
                                    requestInfo.tag.contains("/crm/owner/settings/searchCfg/{orderType}/get")) {
                                // If the response carries no data, collectSearchItems returns at
                                // its null check and the listener hears nothing.
                                searchVO = (OrderSearchVO) result.getData();
                                collectSearchItems(context, searchVO, type, listener);
                            }
                            return true;
                        }
                    });
        }
    }


    /**
     * Joins the names of checked items with "、" between the head and foot strings. For checked
     * names A and B the builder holds head then "A、B、", the last separator is dropped, and foot is
     * appended, giving head, "A、B", foot. With nothing checked the result is just head followed by
     * foot.
     */
    public String buildHintText(Context context, List<CommonSearchBean> list) {

        StringBuilder sb = new StringBuilder(context.getString(R.string.common_search_hint_head));

        boolean appended = false;
        for (CommonSearchBean searchBean : list) {
            if (searchBean.isChecked) {
                sb.append(searchBean.name).append("、");
                appended = true;
            }
        }
        // drop the trailing separator
        if (appended) {
            // Removing a single character is enough because the separator is one character long.
            sb.delete(sb.length() - 1, sb.length());
        }
        String foot = context.getString(R.string.common_search_hint_foot);
        sb.append(foot);
        return sb.toString();
    }


    /**
     * Receives collectSearchItems' results: onItemsCollected first, with the VO and the sorted
     * items, then onHintText with the built sentence.
     */
    public interface SearchResultListener {

        void onHintText(String hintText);
        void onItemsCollected(OrderSearchVO vo, List<CommonSearchBean> items);
    }
}
