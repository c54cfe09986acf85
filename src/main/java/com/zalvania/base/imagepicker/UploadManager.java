/*
 * Runs uploads and downloads over HttpManager behind a blocking loading dialog and reports upload
 * outcomes by tag. init registers this object on the default EventBus and creates a single-thread
 * executor. upload and uploadMulti store their arguments in fields and submit one shared runnable
 * that reads them back. Results do not return through that call; they arrive as EventBus events,
 * which are kept only when the tag matches and the event code contains the current session id.
 * Kept events are turned into callback calls, toasts and dialog dismissal, and release cancels the
 * pending upload, shuts the executor down and unregisters.
 */
package com.zalvania.base.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.download.progress.ProgressListener;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.DownloadRequest;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.stub.DownloadListener;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadManager {
	protected UploadCallback callback;
	private Context context;
	private ExecutorService executor;
	private String extraParam;
	protected final int MODE_MULTI = 2;
	protected final int MODE_SINGLE = 1;
	private List<String> paths;
	private ProgressListener progressListener;
	private LottieLoadingDialog dialog;
	private HttpManager requestClient;
	private String paramValue;
	/**
	 * Chooses which HttpManager call runTask makes: MODE_SINGLE uploads every path with
	 * uploadImages, and MODE_MULTI uploads only the first path with uploadFile2 and reports
	 * progress.
	 */
	protected int taskMode;
	private Type paramType;
	protected String tag;
	private Future future = null;

	public UploadManager() {
	}

	private void cancelTask() {
		if (future != null) {
			if (requestClient == null) {
				requestClient = HttpManager.getInstance();
			}
			// Cancels the network side by tag first, then interrupts the queued or running task.
			requestClient.cancelUpload(tag);
			if (!future.isCancelled()) {
				future.cancel(true);
			}
			future = null;
		}
	}

	private void shutdownExecutor() {
		if (executor != null) {
			if (!executor.isShutdown()) {
				// shutdown lets an already submitted task finish; the field is then cleared, so a
				// further upload needs a new init.
				executor.shutdown();
			}
			executor = null;
		}
	}

	private void runTask() {
		if (requestClient == null) {
			requestClient = HttpManager.getInstance();
		}
		if (taskMode == MODE_SINGLE) {
			requestClient.uploadImages(tag, extraParam, paramValue, paths, paramType);
		}

		if ((taskMode == MODE_MULTI) && !ParseUtils.isEmptyList(paths)) {
			// paths.get(0) relies on the emptiness check above, and any further paths are ignored
			// in this mode.
			requestClient.uploadFile2(tag, extraParam, getDefaultParam(), paths.get(0), paramType, progressListener);
		}
	}
	public void downloadFile(String path, String url, String fileName, DownloadListener listener) {
		if (requestClient == null) {
			requestClient = HttpManager.getInstance();
		}
		// Downloads share the loading dialog, which is closed on completion or error; progress and
		// start events are only passed through.
		showDialog();
		requestClient.downloadFileWithPath(url, path, fileName, new DownloadListener() {

			@Override
			public void onComplete(DownloadRequest request, String filePath) {
				dismissDialog();
				if (listener != null) {
					listener.onComplete(request, filePath);
				}
			}

			@Override
			public void onError(DownloadRequest request, String message) {
				dismissDialog();
				if (listener != null) {
					listener.onError(request, message);
				}
			}

			@Override
			public void onProgress(DownloadRequest request, double progress) {
				if (listener != null) {
					listener.onProgress(request, progress);
				}
			}

			@Override
			public void onStart(DownloadRequest request) {
				if (listener != null) {
					listener.onStart(request);
				}
			}

		});
	}

	protected void handleError(HttpErrorEvent errorEvent) {
		String messageCode = ServiceLocator.getInstance().getService(IMZService.class).getSessionId();
		// Events from another session are ignored; the session id is matched as a substring of the
		// event code.
		if (!errorEvent.getEventCode().contains(messageCode))
			return;

		if (callback != null) {
			callback.onFailed(tag);
		}

		Activity topActivity = AppContextHolder.getInstance().getCurrentActivity();
		// An error without an exception is treated as a login failure: it shows a toast, closes
		// the dialog and returns without logging.
		if (errorEvent.getException() == null) {
			dismissDialog();
			ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.login_fail_please_relogin));
			return;
		}
		// An exception message of exactly "cancel" marks a cancelled upload, and every other
		// failure gets the upload-failed toast; each branch picks its toast by taskMode.
		if ("cancel".equals(errorEvent.getException().getMessage())) {
			if (taskMode == MODE_SINGLE) {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.cancel_please_reupload));
			} else {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.cancel_please_reupload_file));
			}
		} else {
			if (taskMode == MODE_SINGLE) {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.upload_fail_selected_please));
			} else {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.upload_file_fail_selected_please));
			}
		}
		LogUtils.logTaggedEvent("ch_tagt", String.valueOf(errorEvent.getException()));
		dismissDialog();
	}

	protected void handleSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
		String messageCode = ServiceLocator.getInstance().getService(IMZService.class).getSessionId();
		if (!packing.getEventCode().contains(messageCode))
			return;

		HttpResult uploadResultList = packing.saxResult;
		// Success is the error code string "200"; anything else reports failure and shows the
		// upload-failed toast for the current mode.
		if (("200").equals(uploadResultList.getErrorCode())) {
			final List<FileInfoVO> listData = (List<FileInfoVO>) uploadResultList.getData();
			if (callback != null) {
				callback.onSuccess(listData, tag);
			}
		} else {
			if (callback != null) {
				callback.onFailed(tag);
			}
			Activity topActivity = AppContextHolder.getInstance().getCurrentActivity();
			if (taskMode == MODE_SINGLE) {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.upload_fail_selected_please));
			} else {
				ToastUtils.showShortToast(topActivity, topActivity.getResources().getString(R.string.upload_file_fail_selected_please));
			}
		}
		dismissDialog();
	}

	public void dismissDialog() {
		try {
			// A null dialog, before the first showDialog, throws here and the exception is
			// swallowed.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public void init(Context context, String tag, final UploadCallback callback) {
		this.context = context;
		this.tag = tag;
		this.callback = callback;
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		executor = Executors.newSingleThreadExecutor();
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setExtraParam(String value) {
		// Sets paramValue, which only the MODE_SINGLE uploadImages call uses; extraParam is set by
		// the upload methods instead.
		this.paramValue = value;
	}

	public void showDialog() {
		try {
			if (dialog == null) {
				dialog = new LottieLoadingDialog(context, R.layout.dialog_layout, R.style.DialogTheme);
			}
			// The dialog is non-cancelable so the user cannot close it while a transfer runs, and
			// show is skipped when it is already visible.
			dialog.setCancelable(false);
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
		}
	}

	public void release() {
		// The upload is cancelled while the executor still exists, then the executor is shut down
		// and the dialog closed.
		cancelTask();
		shutdownExecutor();
		dismissDialog();
		dialog = null;
		context = null;
		tag = null;
		callback = null;
		EventBus.getDefault().unregister(UploadManager.this);
	}

	public void uploadMulti(List<String> paths, String path, Type paramType, ProgressListener listener) {
		showDialog();
		this.paths = paths;
		this.extraParam = path;
		this.paramType = paramType;
		this.progressListener = listener;
		taskMode = MODE_MULTI;
		// executor is null before init and after release, so this needs init to have run.
		future = executor.submit(taskRunnable);
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onUploadFailed(HttpErrorEvent errorEvent) {
		if (errorEvent == null || errorEvent.getEventTag() == null)
			return;
		if (!tag.equals(errorEvent.getEventTag())) {
			return;
		}
		if (TextUtils.isEmpty(errorEvent.getEventCode())) {
			return;
		}
		handleError(errorEvent);
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
		if (packing == null || packing.getEventTag() == null)
			return;
		if (!tag.equals(packing.getEventTag())) {
			return;
		}
		if (TextUtils.isEmpty(packing.getEventCode())) {
			return;
		}
		handleSuccess(packing);
	}

	public void upload(List<String> paths, String extraParam, Type paramType) {
		showDialog();
		this.paths = paths;
		this.extraParam = extraParam;
		this.paramType = paramType;
		taskMode = MODE_SINGLE;
		future = executor.submit(taskRunnable);
	}

	/**
	 * One runnable is shared by both upload methods and reads the fields at run time, so a second
	 * upload submitted before the first runs replaces its arguments.
	 */
	private Runnable taskRunnable = new Runnable() {
		public void run() {
			runTask();
		}
	};

	protected String getDefaultParam() {
		// Empty by default; subclasses can override it to supply the parameter that uploadFile2
		// sends.
		return "";
	}

	public interface UploadCallback {
		void onFailed(String str);

		void onSuccess(List<FileInfoVO> list, String str);
	}

}
