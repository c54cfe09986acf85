/*
 * Shows a loading dialog only after a 500 ms delay, and dismissDelayed keeps it up until 500 ms
 * have passed since it appeared, so short operations do not show it. showDelayed and
 * dismissDelayed post or cancel two runnables on one Handler. The pending flags, dismissRequested
 * and lastShowTime they share decide whether a call posts work, cancels it or dismisses at once.
 * dispose and window detachment clear the queued show.
 */
package com.zalvania.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalvania.base.R;
import com.zalvania.base.dispose.Disposable;
import com.zalvania.base.widget.utils.LogUtils;

public class DelayedLoadingDialog extends Dialog implements Disposable {

	private long lastShowTime = -1;
	private boolean dismissPending = false;
	private boolean showPending = false;
	private boolean dismissRequested = false;
	/**
	 * Created with no Looper argument, so it binds to the Looper of the constructing thread, and
	 * both runnables run there.
	 */
	private Handler handler = new Handler();
	
	public DelayedLoadingDialog(Context context) {
		this(context, R.layout.n_loading_dialog, R.style.DialogTheme);
	}
	
	@Override
	public void dispose() {
		LogUtils.logTaggedEvent("NLoadingDialog", ">>>>> onDestroy dismiss()");
		handler.removeCallbacks(showRunnable);
		showPending = false;
		if(isShowing()){
			dismiss();
		}
	}

	public DelayedLoadingDialog(Context context, int viewId, int theme) {
		super(context, theme);
		setContentView(viewId);//内容
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0;
		lp.gravity = Gravity.CENTER;//居中
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	@Override
	public void onStart() {
	}
	
	public void dismissDelayed() {
		dismissRequested = true;
		// cancel showRunnable
		handler.removeCallbacks(showRunnable);
		showPending = false;
		
		long currTime = System.currentTimeMillis();
		// Example: shown at t=1000 and dismiss requested at t=1200, so the dismiss is posted 300
		// ms later; -1 means never shown, which dismisses at once.
		if (currTime - lastShowTime < 500 && lastShowTime != -1) {
			if (!dismissPending) {
				handler.postDelayed(dismissRunnable, 500 - (currTime - lastShowTime));
				dismissPending = true;
			}
		} else {
			dismiss();
		}
	}
	
	public void showDelayed() {
		// Reset so a dismissDelayed that follows dismisses immediately, unless the posted show has
		// run in between.
		lastShowTime = -1;
		dismissRequested = false;
		// cancel dismissRunnable
		handler.removeCallbacks(dismissRunnable);
		dismissPending = false;
		
		if (!showPending) {
			handler.postDelayed(showRunnable, 500);
			showPending = true;
		}
	}
	
	private final Runnable dismissRunnable = new Runnable() {
		public void run() {
			dismissPending = false;
			lastShowTime = -1;
			dismiss();
		}
	};
	
	private final Runnable showRunnable = new Runnable() {
		public void run() {
			showPending = false;
			if(!dismissRequested) {
				lastShowTime = System.currentTimeMillis();
				show();
			}
		}
	};
	
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
		handler.removeCallbacks(dismissRunnable);
		handler.removeCallbacks(showRunnable);
    }
}
