/*
 * Sends a batch of HttpTask requests through HttpManager and acts as their response callback,
 * turning each answer into an HttpContainerCallback call. Every request carries eventTag, and
 * onSuccess and onFail drop answers whose tag differs. onSuccess routes by response code, and
 * onFail handles network failures. ResponseHandler builds a RequestInfo per answer, whose tag
 * comes from matching the answer's event code against task URLs. It also counts finished tasks so
 * the loading state is cleared after the last one. Each entry point first calls isDetached, which
 * drops host and tasks once the activity or fragment is gone.
 */
package com.zalvania.base.http.container;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zalvania.base.R;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.NetworkUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 异步接口请求
 */
class ActivityHttpContainer extends BaseHttpContainer {

  /**
   * Sent as the tag of every request and compared on every answer, so answers tagged otherwise are
   * ignored; it also serves as the log tag.
   */
  private static final String eventTag = "a";
  /**
   * One handler per container: each answer's prepareRequest replaces its requestInfo, so it always
   * holds the most recent answer's info.
   */
  ResponseHandler handler = new ResponseHandler();
  /**
   * Null until request() runs; the handlers skip the callback while it is null.
   */
  HttpContainerCallback callback;
  /**
   * Gates both the setKeepScreenOn call in request and clearSession in dismissLoading.
   */
  boolean showLoading = true;
  /**
   * Answers that reached onTaskFinished; compared with tasks.size() and reset only by clearTasks.
   */
  int completedCount = 0;

  /**
   * Instances come only from ofActivity or ofFragment, so exactly one host field is set.
   */
  private ActivityHttpContainer() {}

  public static ActivityHttpContainer ofActivity(Activity activity) {
    ActivityHttpContainer container = new ActivityHttpContainer();
    container.activity = activity;
    return container;
  }

  public static ActivityHttpContainer ofFragment(Fragment fragment) {
    ActivityHttpContainer container = new ActivityHttpContainer();
    container.fragment = fragment;
    return container;
  }

  /**
   * The three strings are stored as event tag, event param and event code, in that order; note
   * that onFail takes code and param the other way round.
   */
  @Override
  public void onSuccess(MZResponsePacking paramMZResponsePacking,
      String paramString1,
      String paramString2,
      String paramString3) {
    Log.i(eventTag, ">>>>>>>>>  success " + eventTag);
    if (isDetached()){return;}

    // Stamps tag, param and code on the packing and on its saxResult, so the checks below and the
    // handlers can read them from the packing.
    if (paramMZResponsePacking != null && !TextUtils.isEmpty(paramString1)) {

      paramMZResponsePacking.setEventCode(paramString3);
      paramMZResponsePacking.setEventTag(paramString1);
      paramMZResponsePacking.setEventParam(paramString2);
      if (paramMZResponsePacking.saxResult != null) {
        paramMZResponsePacking.saxResult.setEventCode(paramString3);
        paramMZResponsePacking.saxResult.setEventTag(paramString1);
        paramMZResponsePacking.saxResult.setEventParam(paramString2);
      }
    }
    // Stops unless the answer carries this container's tag and a non-empty event code; the code is
    // then used as the URL to find the task.
    if (paramMZResponsePacking == null ||
        paramMZResponsePacking.getEventTag() == null ||
        !paramMZResponsePacking.getEventTag().equals(eventTag) ||
        TextUtils.isEmpty(paramMZResponsePacking.getEventCode())) {
      return;
    }
    handler.prepareRequest(paramMZResponsePacking.getEventCode(), paramString2);
    // code 大于 204 时隐藏加载弹窗
    if (paramMZResponsePacking.code > 204) {
      handler.dismissLoading();
    }
      // A 200 with no saxResult ends here with no callback and no onTaskFinished. An errorCode
      // starting with "mz-" is handled as an error even though the status is 200.
      if (paramMZResponsePacking.code == 200) {
        if (paramMZResponsePacking.saxResult == null) {
          return;
        }

        if (!TextUtils.isEmpty(paramMZResponsePacking.saxResult.getErrorCode())
                && paramMZResponsePacking.saxResult.getErrorCode().startsWith("mz-")) {
          handler.handleHttpError(paramMZResponsePacking);
          return;
        }
        // saxHttpType 0 is treated as an HttpResult, 2 as a string result, and any other value as
        // a list result; the casts rely on saxResult being that subclass.
        int i = paramMZResponsePacking.saxResult.getSaxHttpType();
        if (i == 0) {
          handler.handleResult((HttpResult)paramMZResponsePacking.saxResult);
        } else if (2 == i) {
          handler.handleStringResult(paramMZResponsePacking.saxResult.getHttpResultStr());
        } else {
          handler.handleListResult((HttpResultList2)paramMZResponsePacking.saxResult);
        }
        return;
      }
      // 204 carries no body, so the string path is called with null.
      if (paramMZResponsePacking.code == 204) {
        handler.handleStringResult(null);
      } else if (paramMZResponsePacking.code == 800) {
        if (AppContextHolder.getInstance().getCurrentActivity() != null
                && !AppContextHolder.getInstance().getCurrentActivity().isFinishing()){
          try {
            ServiceLocator.getInstance().getService(IUserService.class)
                    .logoutUser(AppContextHolder.getInstance().getCurrentActivity());
          }catch (Exception e){
          }
        }

      } else if (paramMZResponsePacking.code == 900 ){
        // Shows the server's errorMessage first, then runs the usual error path, which may show
        // its own toast as well.
        ToastUtils.showShortToast(AppContextHolder2.getInstance().getContext(),paramMZResponsePacking.errorMessage);
        handler.handleHttpError(paramMZResponsePacking);
      }
      else if (paramMZResponsePacking.code == 1000) {
      } else {
        // Every code not matched above, such as 404 or 500, takes the error path. Code 1000 lands
        // in the empty branch, so it gets neither callback nor count.
        handler.handleHttpError(paramMZResponsePacking);
      }
  }

  /**
   * An exception whose message is "http_limit" ends here with no RequestInfo, no callback and no
   * task count.
   */
  @Override
  public void onFail(String paramString1, String paramString2, String paramString3,
      Exception paramException) {
    if (paramException != null
            && "http_limit".equals(paramException.getMessage())) {
      return;
    }

    // An event is built only when a tag is present; without one the failure is dropped.
    HttpErrorEvent event = null;
    if (!TextUtils.isEmpty(paramString1)) {
      event = new HttpErrorEvent();
      event.setEventCode(paramString2);
      event.setEventTag(paramString1);
      event.setEventParam(paramString3);
      event.setException(paramException);
    }
    if (event == null) {
      return;
    }
    // requestInfo is replaced before the tag check, so a failure with another tag still overwrites
    // it.
    handler.prepareRequest(event.getEventCode(), paramString3);

    if (event.getEventTag() != null && eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode())) {
      handler.handleNetFail(event);
    }
  }

  /**
   * Nulls the list so later answers find no task tag. completedCount is reset only when a list
   * existed.
   */
  @Override
  public void clearTasks() {
    if (this.tasks != null) {
      this.tasks.clear();
      this.tasks = null;
      this.completedCount = 0;
    }
  }

  /**
   * Called by isDetached each time it finds the host gone, so the loading state is cleared again
   * on every such check.
   */
  @Override
  protected void onDetached() {
    handler.dismissLoading();
    LogUtils.logTaggedEvent(eventTag, ">>>  mActivity/mFragment null");
  }

  /**
   * The callback is stored even when the method returns early, so a later answer can still reach
   * it.
   */
  @Override
  public void request(HttpContainerCallback callback) {
    this.callback = callback;

    if (isDetached()) {
      return;
    }

    // With no tasks nothing is sent and the callback is never called.
    if (CollectionUtils.isListNullOrEmpty(this.tasks)) {
      return;
    }

    if (this.showLoading) {
    ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(false, this.activity);

    }

    // The flags are checked in order: useGet sends DELETE with an empty body, useJson sends PUT,
    // useForm sends POST, and otherwise GET. HttpTask starts with useForm true, so withJson(true)
    // wins only because it is checked first, and a plain GET needs withForm(false).
    for (int i = 0; i < this.tasks.size(); i++) {
        HttpTask localHttpTask = this.tasks.get(i);
        if (localHttpTask.useGet) {
          HttpManager.getInstance().deleteWithOptionalSync(this.cacheAllowed,
              localHttpTask.url,
              "",
              this,
              localHttpTask.responseType, eventTag);
        } else if(localHttpTask.useJson){
          HttpManager.getInstance()
              .put(localHttpTask.url,
                  GsonUtils.toJson2(localHttpTask.body), this, localHttpTask.responseType, eventTag);
        }else if (localHttpTask.useForm) {
          HttpManager.getInstance().postWithOptionalSync(this.cacheAllowed,
              localHttpTask.url,
              GsonUtils.toJson2(localHttpTask.body),
              this,
              localHttpTask.responseType, eventTag);
        } else {
          HttpManager.getInstance()
          .getWithOptionalSync(this.cacheAllowed, localHttpTask.url, this, localHttpTask.responseType, eventTag);
        }
    }
  }

  /**
   * Removes every task with this tag; completedCount is not adjusted, so the all-finished check
   * counts against the smaller list.
   */
  @Override
  public void cancelByTag(String paramString) {
    removeTasksByTag(this.tasks, paramString);
  }

  @Override
  public BaseHttpContainer setShowLoading(boolean paramBoolean) {
    this.showLoading = paramBoolean;
    return this;
  }

  /**
   * A null task is logged and ignored; the list is created on first add, and this is returned
   * either way for chaining.
   */
  @Override
  public ActivityHttpContainer addTask(HttpTask paramHttpTask) {
        if (paramHttpTask != null) {
      if (this.tasks == null) {
        this.tasks = new ArrayList<>();
      }
      this.tasks.add(paramHttpTask);
      return this;
    }
    LogUtils.logTaggedEvent("TAG", ">>>  httpTask == null");
    return this;
  }

  /**
   * Nulls are removed from the caller's own list in place, so the argument is changed, and an
   * unmodifiable list holding a null throws UnsupportedOperationException.
   */
  @Override
  public synchronized ActivityHttpContainer addTasks(List<HttpTask> paramList) {
      if (!CollectionUtils.isListNullOrEmpty(paramList)) {
      if (this.tasks == null) {
        this.tasks = new ArrayList<>();
      }
      Iterator<HttpTask> iterator = paramList.iterator();
      while (iterator.hasNext()) {
        if (iterator.next() == null) {
          iterator.remove();
        }
      }
      this.tasks.addAll(paramList);
      return this;
    }
    LogUtils.logTaggedEvent("TAG", ">>>  httpTaskList == null");
    return this;
  }

  /**
   * Only the increment is locked. For example, with three tasks the third call sees 3 == 3,
   * empties the list and clears the loading state. completedCount is not reset here.
   */
  void onTaskFinished() {
    synchronized (this) {
      this.completedCount++;
    }
      if (!CollectionUtils.isListNullOrEmpty(this.tasks)) {
      if (this.tasks.size() == this.completedCount) {
        this.tasks.clear();
        this.handler.dismissLoading();
                LogUtils.logTaggedEvent(eventTag, ">>>  hideLoaddingDialog");
      }
    }
  }

  /**
   * Returns the tag of the first task whose URL is a substring of paramString1, or null if none
   * matches or tasks is null. paramString2 is not read.
   */
  String findTagByUrl(String paramString1, String paramString2) {
    for (int i = 0;; i++) {
      if (this.tasks == null || i >= this.tasks.size()) {
        return null;
      }
      // The answer's event code must contain the task URL. Tasks are tried in list order, so with
      // "/order" listed before "/order/list", an answer for "/order/list" gets the first task's
      // tag.
      if (paramString1.contains(this.tasks.get(i).url)) {
        return this.tasks.get(i).tag;
      }
    }
  }

  /**
   * Inner class, so it reads and updates the container's callback, silent flag, tasks and count
   * directly.
   */
  class ResponseHandler {

    /**
     * Built by prepareRequest for the answer being handled and passed to the callback.
     */
    RequestInfo requestInfo;

    public ResponseHandler() {}

    /**
     * Counts the task as finished and reports onFailure, then decides whether to toast. An
     * errorMsg starting with "4102" marks the RequestInfo and suppresses every toast. Otherwise
     * the server message is shown unless silent is set or it is APP_CLOUD_TOKEN_VALID. When no
     * message exists, the generic http_error text is shown.
     */
    public void handleHttpError(MZResponsePacking paramMZResponsePacking) {
      LogUtils.logTaggedEvent(eventTag, ">>>   handleHttpError");
      if (isDetached()) {
        return;
      }
      ActivityHttpContainer.this.onTaskFinished();
      // With no callback the "4102" check is skipped, so that message is toasted like any other.
      if (callback != null) {
        boolean bool = false;
        if (paramMZResponsePacking.saxResult != null
                && !TextUtils.isEmpty(paramMZResponsePacking.saxResult.getErrorMsg())
                && paramMZResponsePacking.saxResult.getErrorMsg().startsWith("4102")) {
          bool = true;
          // Overwrites eventParam so the callback can tell this case apart.
          requestInfo.eventParam = "4102";
        }
        callback.onFailure(requestInfo);
        if (bool) {
          return;
        }
      }


      if (paramMZResponsePacking.saxResult != null && !TextUtils.isEmpty(paramMZResponsePacking.saxResult.getErrorMsg())) {
          if (silent) {
          return;
        }
          if ("APP_CLOUD_TOKEN_VALID".equals(paramMZResponsePacking.saxResult.getErrorMsg())) {
          return;
        }
          ToastUtils.showToast(paramMZResponsePacking.saxResult.getErrorMsg());
        return;
      }
      LogUtils.logTaggedEvent(eventTag, "--- AsyncHttpContainer handleHttpError request == " + paramMZResponsePacking.getEventCode());
      // Falls back to the generic http_error text, read from the app context's resources.
      ToastUtils.showShortToast(AppContextHolder2.getInstance().getContext(),
              AppContextHolder2.getInstance().getContext().getString(R.string.http_error));
    }

    /**
     * Counts the task and reports onFailure first, so the callback runs even when no toast
     * follows.
     */
    public void handleNetFail(HttpErrorEvent paramMZErrorEvent) {

      LogUtils.logTaggedEvent(eventTag, String.valueOf(paramMZErrorEvent.getException()));
      if (isDetached()) {
        return;
      }

      ActivityHttpContainer.this.onTaskFinished();

      if (callback != null) {
        callback.onFailure(this.requestInfo);
      }
      // Safe to call: onFail only reaches here with a non-empty event code. Failures of the
      // message-count request never toast.
      if(paramMZErrorEvent.getEventCode().contains("/sys/msg/count")){
        return;
      }


      if (silent) {
        return;
      }
      LogUtils.logTaggedEvent(eventTag, "--- AsyncHttpContainer handleNetFail request == " + paramMZErrorEvent.getEventCode());

      // An IOException gets the timeout text when NetworkUtils reports a list-request timeout and
      // the generic text otherwise. Other exceptions are shown only in debug mode, and a null
      // exception shows nothing.
      if (paramMZErrorEvent.getException() != null) {
        if (paramMZErrorEvent.getException() instanceof IOException) {
          if (NetworkUtils.isListRequestTimeout(paramMZErrorEvent)) {
            ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(R.string.http_smart_error));
          } else {
            ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(R.string.http_error));
          }
        } else if (ServiceLocator.getInstance().getService(IMZService.class).isDebugMode()) {
                    ToastUtils.showToast(paramMZErrorEvent.getException().toString());
        }
      }

    }

    public void handleListResult(HttpResultList2 paramMZListResult) {
      if (callback == null) {}
    }

    /**
     * Without a callback the task is not counted. onResult's boolean is ignored, and the count
     * comes after it, so the callback runs before the last task clears the loading state.
     */
    public void handleResult(HttpResult mzHttpResult) {
      if (callback == null) {
          return;
      }
      if (isDetached()){return;}

      callback.onResult(mzHttpResult, this.requestInfo);
        ActivityHttpContainer.this.onTaskFinished();
    }

    public void handleStringResult(String mzHttpResult) {
      if (callback == null) {}
    }

    /**
     * Only acts when loading was requested; the loading state is cleared through
     * IMZService.clearSession.
     */
    public void dismissLoading() {
      if (ActivityHttpContainer.this.showLoading) {
          ServiceLocator.getInstance().getService(IMZService.class).clearSession();
      }
    }

    /**
     * A fresh RequestInfo per answer; the event code doubles as the URL searched in findTagByUrl.
     */
    public void prepareRequest(String paramString1, String paramString2) {
        this.requestInfo = new RequestInfo();
        this.requestInfo.eventCode = paramString1;
        this.requestInfo.eventParam = paramString2;
        this.requestInfo.tag = findTagByUrl(paramString1, paramString2);

    }
  }
}
