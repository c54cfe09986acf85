/*
 * Builds a centered dialog from a given layout and theme, sized in density-independent units, that
 * touches outside it cannot cancel. The three-argument constructor uses 160 by 120 units. dispose
 * dismisses it only while it is showing.
 */
package com.zalvania.base.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalvania.base.R;
import com.zalvania.base.dispose.Disposable;

public class ScaledDialog extends Dialog implements DialogInterface.OnDismissListener, Disposable {

    private static int defaultWidth = 160;
    private static int defaultHeight = 120;
    private Activity activity;

    public ScaledDialog(Context context, int viewId, int theme){
        this( context, defaultWidth, defaultHeight, viewId , theme);
    }

    @Override
    public void dispose() {
        if(isShowing()){
            dismiss();
        }
    }

    public float getDensity(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
    
	/**
	 * dw and dh are in density-independent units; for example 200 by 100 at density 3.0 becomes a
	 * 600 by 300 pixel window.
	 */
	public ScaledDialog(Context context, int dw, int dh, int viewId, int theme) {
		super(context, theme);
		if(context instanceof Activity){
		    activity = (Activity) context;
        }
		setContentView(viewId);//内容
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// With dimAmount 0, the FLAG_DIM_BEHIND flag set below darkens nothing behind the window.
		lp.dimAmount = 0;
        float density = getDensity(context);
        lp.width = (int)(dw * density);
        lp.height = (int)( dh * density);
		lp.gravity = Gravity.CENTER;//居中
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		// Registers this instance as its own dismiss listener; a later setOnDismissListener call
		// replaces it.
		super.setOnDismissListener(this);
	}
	
    @Override
    public void onStart() {
    }

    @Override
    public void show() {
        super.show();
    }

}
