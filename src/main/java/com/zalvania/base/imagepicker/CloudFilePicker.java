/*
 * Server-backed picker built on FilePickerBase. fetchFileInfos posts file IDs to the page-list
 * endpoint and hands the returned list to the shared callback. updateFile posts a new short name
 * and, once the server answers, renames the local FileItem and reports it. resolveUrl delegates
 * URL building to the IMZService from the ServiceLocator. Both requests run in the container tied
 * to the given Activity, and the callback and printCallback they use come from init and
 * setPrintCallback on the base class, so those should be called first.
 */
package com.zalvania.base.imagepicker;

import android.app.Activity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.FileItem;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PrintFileUpdateVO;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class CloudFilePicker extends FilePickerBase {
    public CloudFilePicker() {
    }

    @Override
    public void fetchFileInfos(Activity topActivity, final String str) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("fileIds", str);
        final HttpTask<Map<String, Object>> task = new HttpTask<>();
        task.withUrl("/sys/common/file/info/pageList").withResponseType(new TypeToken<HttpResult<PageVO<FileInfoVO>>>() {
        }.getType()).withBody(parameter).withTag("/sys/common/file/info/pageList");

        HttpContainerFactory.getActivityContainer(topActivity, false).addTask(task).request(new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                PageVO pageVO = (PageVO) httpResult.getData();
                // A missing page or list is dropped without notice, so the listener is only called
                // with a non-null list.
                if (pageVO != null && pageVO.getList() != null) {
                    if (callback != null) {
                        callback.onFileListLoaded(pageVO.getList());
                    }
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        });
    }

    @Override
    public String resolveUrl(String raw) {
        return ServiceLocator.getInstance().getService(IMZService.class).getEnvUrl(raw);
    }

    @Override
    protected void updateFile(Activity activity, View view, final FileItem originItem, final String finalName, final String newName) {
        final PrintFileUpdateVO printFileUpdateVO = new PrintFileUpdateVO();
        printFileUpdateVO.setShortName(finalName);
        printFileUpdateVO.setId(Integer.valueOf(originItem.getFileId()));
        // When a print listener is set, it fills the print fields of the update; otherwise the
        // request defaults to not-print with source "xs".
        if (printCallback != null) {
            printCallback.onPrintUpdate(printFileUpdateVO);
        } else {
            printFileUpdateVO.setIsPrint(false);
            printFileUpdateVO.setSource("xs");
        }
        final HttpTask<PrintFileUpdateVO> task = new HttpTask<>();
        task.withUrl("/sys/common/file/info/update").withTag("/sys/common/file/info/update").withResponseType(new TypeToken<HttpResult<FileInfoVO>>() {

        }.getType()).withBody(printFileUpdateVO);

        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).request(new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                // The local name changes only after the server accepts the update; on failure
                // nothing is touched and the item keeps its old name.
                originItem.setName(finalName);
                if (callback != null) {
                    callback.onFileUpdated(view, originItem, true);
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }
}
