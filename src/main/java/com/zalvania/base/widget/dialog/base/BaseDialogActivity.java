/*
 * Hosts a navigation graph inside an activity shown as a side dialog. A caller configures a
 * Builder, whose show methods check it, put it and an optional argument bundle into the launching
 * intent, and start this activity through ActivityResultRequest. initData2 reads the Builder back,
 * sizes and places the window from it, and installs the chosen graph and start destination on the
 * layout's NavHostFragment. Back presses go to FragmentBackHandler for that container first, and
 * finishing plays a right-side slide animation.
 */
package com.zalvania.base.widget.dialog.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.zalvania.base.R;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.FragmentBackHandler;
import com.zalvania.base.widget.utils.Preconditions;

import java.io.Serializable;

/**
 * @describe：以Dialog样式展示导航页面的Activity
 */
public class BaseDialogActivity extends BaseSupportActivity {
  private Builder builder = new Builder();

  /**
   * Applies fullscreen, sticky-immersive system UI flags each time the window gains focus; below
   * KitKat no flags are set.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      final Window window = getWindow();
      if (window != null) {
        View decorView = window.getDecorView();
        int options = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(options);
      }
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_base_dialog;
  }

  @Override public void initData2(@Nullable Bundle savedInstanceState) {
    // Replaces the default Builder with the copy serialized by Builder.show; the callback field is
    // transient, so this copy carries only the window and navigation settings.
    builder = (Builder) getIntent().getSerializableExtra("BUILDER_PARAMETER_KEY");
    Window window = getWindow();
    if (window != null) {
      window.setGravity(builder.gravity);
      // A width above zero wins; otherwise width is a fraction of the screen width, e.g. width 0,
      // scale 0.6 and a screen width of 1080 give 648. Height always fills the parent.
      window.setLayout(builder.width > 0 ? builder.width : (int) (DensityUtils.getScreenWidth(this) * builder.widthScale), ViewGroup.LayoutParams.MATCH_PARENT);
      window.setDimAmount(0.3f);
    }
    NavHostFragment fragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.activity_dialog_navigation);
    if (fragment != null) {
      NavController controller = fragment.getNavController();
      NavGraph graph = controller.getNavInflater()
          .inflate(builder.navigationId);
      // Overriding the start destination before setGraph makes the Builder's value replace the one
      // declared in the navigation resource.
      graph.setStartDestination(builder.startDestination);
      // The optional bundle becomes the start destination's arguments; without it the graph is set
      // with none.
      Bundle bundle = getIntent().getBundleExtra("BUNDLE_KEY");
      if (bundle != null) {
        controller.setGraph(graph, bundle);
      } else {
        controller.setGraph(graph);
      }
    }
  }

  @Override public void onBackPressed() {
    // The activity itself closes only when the handler reports the press as not consumed by the
    // navigation container.
    if (!FragmentBackHandler.getInstance()
        .handleContainerBack(this, R.id.activity_dialog_navigation)) {
      super.onBackPressed();
    }
  }

  @Override public void finish() {
    super.finish();
    // Called after super.finish so the slide transition applies to this activity's closing.
    overridePendingTransition(R.anim.public_activity_right_in, R.anim.public_activity_right_out);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Orientation is unlocked before super.onCreate and the original activity info restored afterwards
    ActivityInfo info = DeviceInfoUtils.unlockActivityOrientation(this);
    super.onCreate(savedInstanceState);
    if (info != null) {
      DeviceInfoUtils.setActivityInfo(info, this);
    }
  }

  /**
   * Serializable so the whole configuration travels as one intent extra; -1 marks the two ids as
   * unset, and a width of 0 means widthScale is used.
   */
  public static class Builder implements Serializable {
    private transient ActivityResultRequest.Callback callBack;
    private float widthScale = 0.6f;
    private int gravity = Gravity.END;
    private int navigationId = -1;
    private int startDestination = -1;
    private int width;

    private void builderChecked() {
      // Both ids must be set before show launches anything; each -1 is reported to Preconditions
      // with its own message.
      if (navigationId == -1) Preconditions.checkArgument(false, "Must be set navigationId!");
      if (startDestination == -1) Preconditions.checkArgument(false, "Must be set startDestination!");
    }

    public Builder callBack(ActivityResultRequest.Callback callBack) {
      this.callBack = callBack;
      return this;
    }

    public Builder gravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public Builder navigationId(int navigationId) {
      this.navigationId = navigationId;
      return this;
    }

    public void show(Fragment fragment) {
      show(fragment, -1);
    }

    public Builder startDestination(int startDestination) {
      this.startDestination = startDestination;
      return this;
    }

    public Builder width(int width) {
      this.width = width;
      return this;
    }

    public Builder widthScale(float widthScale) {
      this.widthScale = widthScale;
      return this;
    }

    public void show(Fragment fragment, int request_code) {
      show(fragment, null, request_code);
    }

    /**
     * The intent uses the fragment's context, while the launch goes through the fragment's host
     * activity.
     */
    public void show(final Fragment fragment, Bundle bundle, int request_code) {
      builderChecked();
      Intent intent = new Intent(fragment.getContext(), BaseDialogActivity.class);
      if (bundle != null) intent.putExtra("BUNDLE_KEY", bundle);
      intent.putExtra("BUILDER_PARAMETER_KEY", this);
      // The caller's callback is used only when both it and a request code other than -1 are
      // given; otherwise the overload without a request code runs with a no-op callback, so any
      // result is ignored.
      if (callBack != null && request_code != -1)
        ActivityResultRequest.getInstance(fragment.getActivity()).startForResult(intent, request_code, callBack);
      else
        ActivityResultRequest.getInstance(fragment.getActivity()).startForResult(intent, new ActivityResultRequest.Callback() {
          @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
          }
        });
    }

    public void show(FragmentActivity activity) {
      show(activity, -1);
    }

    public void show(FragmentActivity activity, int request_code) {
      show(activity, null, request_code);
    }

    /**
     * Same flow as the Fragment variant, launched from the activity itself.
     */
    public void show(final FragmentActivity activity, Bundle bundle, int request_code) {
      builderChecked();
      Intent intent = new Intent(activity, BaseDialogActivity.class);
      if (bundle != null) intent.putExtra("BUNDLE_KEY", bundle);
      intent.putExtra("BUILDER_PARAMETER_KEY", this);
      if (callBack != null && request_code != -1)
        ActivityResultRequest.getInstance(activity).startForResult(intent, request_code, callBack);
      else
        ActivityResultRequest.getInstance(activity).startForResult(intent, new ActivityResultRequest.Callback() {
          @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
          }
        });
    }
  }
}
