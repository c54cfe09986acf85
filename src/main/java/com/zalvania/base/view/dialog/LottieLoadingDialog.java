/*
 * Builds a fixed-size loading dialog that plays a looping Lottie animation, choosing the animation
 * file from the stored language preference. Showing plays the animation and registers the dialog
 * on the default EventBus. A main-thread event tagged cancel_loading then dismisses it, and the
 * dismiss callback unregisters it and stops the animation. The dialog registers itself as its own
 * dismiss listener for that cleanup.
 */
package com.zalvania.base.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvania.base.R;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.dispose.Disposable;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 * 支持 Lottie 加载 文件
 ***/
public class LottieLoadingDialog extends Dialog implements DialogInterface.OnDismissListener, Disposable {

    public LottieAnimationView lottieView;
    private ProgressBar progressBar;
    /**
     * Sizes are in density-independent units and are converted to pixels in the constructor.
     */
    private static int defaultWidth = 160;
    private static int defaultHeight = 120;
    private Activity activity;

    public LottieLoadingDialog(Context context, int dw, int dh){
        this(context, defaultWidth, defaultHeight, dw, dh);
    }

    @Override
    public void dispose() {
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * Null when the dialog was built from a Context that is not an Activity.
     */
    public Activity getActivity() {
        return activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelLoadingDialog(EventObject msg){
        if(msg!=null){
            if("cancel_loading".equals(msg.getEventTag())){
                if(isShowing()){
                    dismiss();
                }
            }
        }
    }

    public float getDensity(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventBus.getDefault().unregister(this);
        if(lottieView == null){
            return;
        }

        if(!isShowing()){
            lottieView.cancelAnimation();
        }
    }


    public LottieLoadingDialog(Context context, int width, int height, int dw, int dh) {
        super(context, R.style.Dialog);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0;
        float density = getDensity(context);
        // Example: 160 by 120 at density 2.0 gives a 320 by 240 pixel window; the int cast
        // truncates any fraction.
        lp.width = (int) (width * density);
        lp.height = (int) (height * density);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lottieView = findViewById(R.id.iv_loading);
        View lottieRootView = findViewById(R.id.iv_loading_lottie_root);
        lottieRootView.setVisibility(View.VISIBLE);
        String lang = PrefUtils.getUserString( context, "SP_CURRENT_LANG" ) ;
        String lottieFile = "cnjson.json";
        // An empty or missing language, or any value containing zh, keeps cnjson.json; any other
        // language selects usjson.json.
        if(!TextUtils.isEmpty(lang) && !lang.contains("zh") ){
            lottieFile = "usjson.json";
        }
        lottieView.setAnimation(lottieFile  );
        lottieView.loop(true);

        progressBar = findViewById(R.id.iv_loading_bar);
        progressBar.setVisibility(View.GONE);
        // Set through super so this instance handles dismissal; a later setOnDismissListener call
        // replaces it, and onDismiss would then no longer unregister from the EventBus.
        super.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void show() {
        try {
            // Registers only once shown, as only a dismiss unregisters it.
            super.show();
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            if(lottieView == null){
                return;
            }

            lottieView.playAnimation();
        }catch (Exception e){
            LogUtils.logException(e);
        }
    }

}
