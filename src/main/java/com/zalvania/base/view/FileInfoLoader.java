/*
 * Looks up file records for a comma-separated id list and splits the returned ids into two
 * comma-joined strings: one for files whose show name FileNameUtil.isFiltered accepts and one for
 * the rest. loadFileInfo posts the ids through the activity's HTTP container. The result callback
 * walks the page list and reports both strings to FileInfoCallback, filtered ids first. If the
 * request fails, the callback gets onLoadFailed instead.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.FileNameUtil;

import java.util.HashMap;
import java.util.Map;

public class FileInfoLoader {
    /**
     * Created lazily by the first getInstance() call; the class holds no other state.
     */
    private static FileInfoLoader instance;

    private FileInfoLoader(){

    }

    public static FileInfoLoader getInstance(){
        if(null == instance){
            instance = new FileInfoLoader();
        }
        return instance;
    }

    public void loadFileInfo(final Activity activity,final String ids, final FileInfoCallback callback){
        Map<String,String> body = new HashMap<>();
        // The ids string is sent unchanged under fileIds, so the caller does the comma joining.
        body.put("fileIds",ids);

        HttpTask<Map<String, String>> httpTask = new HttpTask<Map<String, String>>()
                .withUrl("/sys/common/file/info/pageList").withResponseType(new TypeToken<HttpResult<PageVO<FileInfoVO>>>() {
                }.getType())
                .withBody(body).withTag("/sys/common/file/info/pageList");
        HttpContainerFactory.getActivityContainer(activity,false).addTask(httpTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                PageVO<FileInfoVO> pageVO = (PageVO<FileInfoVO>) httpResult.getData();
                // When the page or its list is null, no callback method runs, so the caller
                // receives neither ids nor a failure for that response.
                if (pageVO != null && pageVO.getList() != null) {
                    StringBuilder idsBuilder = new StringBuilder();
                    StringBuilder filteredIdsBuilder = new StringBuilder();
                    for (FileInfoVO fileInfoVO : pageVO.getList()) {
                        String fileName = fileInfoVO.getShowName();
                        // Records with an empty show name are skipped and appear in neither
                        // string.
                        if(TextUtils.isEmpty(fileName)){
                            continue;
                        }
                        if (FileNameUtil.isFiltered(fileName)) {
                            filteredIdsBuilder.append(fileInfoVO.getId());
                            filteredIdsBuilder.append(",");
                        } else{
                            idsBuilder.append(fileInfoVO.getId());
                            idsBuilder.append(",");
                        }
                    }
                    // Strips the trailing comma. Example: unfiltered ids 3 and 7 build "3,7," and
                    // become "3,7"; a builder with nothing appended stays "".
                    if (idsBuilder.toString().endsWith(",")) {
                        idsBuilder.replace(idsBuilder.length() - 1, idsBuilder.length(), "");
                    }
                    if (filteredIdsBuilder.toString().endsWith(",")) {
                        filteredIdsBuilder.replace(filteredIdsBuilder.length() - 1, filteredIdsBuilder.length(), "");
                    }
                    if(callback != null){
                        // Both strings are delivered whenever the list exists, and either may be
                        // empty.
                        callback.onFilteredIdsLoaded(filteredIdsBuilder.toString());
                        callback.onIdsLoaded(idsBuilder.toString());
                    }
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        });
    }
    public interface FileInfoCallback{
        void onFilteredIdsLoaded(String ids);

        void onIdsLoaded(String ids);

        void onLoadFailed();
    }
}
