/*
 * Fetches the nation code list, keeps it in LowRefreshDataCache and hands the raw text to a
 * caller's listener. loadNationCodes answers true at once when an earlier parse in this process
 * succeeded and the cache still holds a value. Otherwise it empties the cache, binds a
 * ChannelDownloader with this object as its download callback, enqueues the list URL and shows a
 * progress dialog. When the download succeeds, onDownloadFinished runs cacheNationCodes on the IO
 * scheduler, which notifies the listener on the main thread and rewrites the cache. run2 drops the
 * downloader, activity and listener.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.local.NationCodeListVO;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.dispose.Callback;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.util.ProgressDialogManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NationCodeLoader implements ChannelDownloader.DownloadCallback, Callback {
  /**
   * Created lazily by getInstance with a double-checked lock on the class, so all callers share
   * one loader and its state.
   */
  private static NationCodeLoader instance;
  /**
   * Set only after cacheNationCodes has stored a parsed list; together with a non-empty cache it
   * lets loadNationCodes skip the download.
   */
  private boolean loaded = false;

  public static NationCodeLoader getInstance() {
    if (instance == null) {
      synchronized (NationCodeLoader.class) {
        if (instance == null) {
          instance = new NationCodeLoader();
        }
      }
    }
    return instance;
  }

  private ChannelDownloader permissionHelper;

  /**
   * Run from run2; afterwards activity and listener stay null until the next loadNationCodes call
   * that gets past the cache check.
   */
  private void release() {
    if (permissionHelper != null) {
      permissionHelper.release();
      permissionHelper = null;
    }
    activity = null;
    listener = null;
  }

  @Override
  public void run2() {
    release();
  }

  @Override
  public void onDownloadStart(String url) {
  }

  @Override
  public void onDownloadFinished(boolean success, String url) {
    // The loading dialog is dismissed in every outcome; the parse result passed to the final step
    // does not change that.
    if (success) {
      // only files saved to storage are parsed, off the main thread
      Observable.from(new String[]{url})
          .filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
              return s.contains("storage");
            }
          })
          .map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
              return cacheNationCodes(s);
            }
          })
          .defaultIfEmpty(false)
          .subscribeOn(Schedulers.from(SchedulerProvider.getInstance().io()))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean cached) {
              ProgressDialogManager.getInstance().dismissFor(activity);
            }
          });
    } else {
      ProgressDialogManager.getInstance().dismissFor(activity);
    }

  }

  /**
   * True when the cached nation code entry is neither null nor empty; it does not check that the
   * text parses.
   */
  public boolean hasNationCodeCache() {
    LowRefreshDataCache dataCache = LowRefreshDataCache.getInstance();
    String vos = dataCache.getRawValue(MZDataCacheType.nation_code);
    return !TextUtils.isEmpty(vos);
  }

  /**
   * Returns false, touching neither listener nor cache, when the file text is null or empty.
   * Otherwise the listener gets the unparsed text, while the cache gets that text parsed into
   * NationCodeListVO items and serialized again by GsonUtils.toJson2.
   */
  public boolean cacheNationCodes(final String path) {
    final String codes = FileNameUtil.readText(path);
    if (TextUtils.isEmpty(codes)) return false;
    // Reached from the IO scheduler in onDownloadFinished, so the listener call is posted to the
    // main looper and may run after this method has returned.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onNationCodesLoaded(codes);
      }
    });
    List<NationCodeListVO> nationCodeListVOS = GsonUtils.fromJsonType(codes, new TypeToken<List<NationCodeListVO>>() {
    }.getType());
    LowRefreshDataCache.getInstance().setValue(MZDataCacheType.nation_code, GsonUtils.toJson2(nationCodeListVOS));
    loaded = true;
    return true;
  }

  /**
   * Returns true only when codes are already cached from a load in this process; false means a
   * download was requested and the text arrives later through the listener.
   */
  public boolean loadNationCodes(Activity activity, OnNationCodeListener listener) {
    if (loaded && hasNationCodeCache()) {
      return true;
    }
    // Cleared first so hasNationCodeCache reports false while the new download is pending or if it
    // fails.
    LowRefreshDataCache.getInstance().setValue(MZDataCacheType.nation_code, "");
    this.listener = listener;
    permissionHelper = ChannelDownloader.create();
    permissionHelper.bind(activity, this);
    // The dialog is shown only when enqueue accepts the request; onDownloadFinished dismisses it
    // for the stored activity.
    if (permissionHelper.enqueue(RequestHelper.getNationalCodeUrl(activity))) {
      ProgressDialogManager.getInstance().attach(activity);
      ProgressDialogManager.getInstance().show();
    }
    this.activity = activity;
    // Registered with the activity as a Callback, whose run2 releases this loader's references.
    if (activity instanceof BaseSupportActivity)
      ((BaseSupportActivity) activity).addCallback(this);

    return false;
  }

  private Activity activity;
  private OnNationCodeListener listener;

  public interface OnNationCodeListener {
    void onNationCodesLoaded(String nationCodes);
  }

}
