/*
 * Binds the views of the main activity's layout to fields of a BaseMainActivity and sends clicks
 * on seven views to its mainClick method. The constructor looks up each view by id in source and
 * assigns the target's fields. It fails with an exception if a required view is missing or has the
 * wrong type, and it keeps every clickable view in a private field. unbind is meant to be called
 * once: it clears the target's fields and removes each stored listener, and a second call throws.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;

public class BaseMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind uses a null value here to detect that it
   * already ran.
   */
  private BaseMainActivity target;

  /**
   * These seven fields hold the clickable views only so unbind can remove their listeners;
   * id_tab_home, id_tab_speech_bubble, id_tab_user and rl_refresh have no matching field on the
   * target.
   */
  private View viewTabThumbnails;

  private View viewInfo;

  private View viewDialog;

  private View viewTabHome;

  private View viewTabSpeechBubble;

  private View viewTabUser;

  private View viewRefresh;

  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field if there is
    // one, stored in a private field and given a listener.
    View view;
    target.container_main_activity = Utils.findRequiredViewAsType(source, R.id.container_main_activity, "field 'container_main_activity'", CustomViewPager.class);
    target.id_tab_home_img = Utils.findRequiredViewAsType(source, R.id.id_tab_home_img, "field 'id_tab_home_img'", ImageView.class);
    target.id_tab_home_text = Utils.findRequiredViewAsType(source, R.id.id_tab_home_text, "field 'id_tab_home_text'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which member needed it.
    view = Utils.findRequiredView(source, R.id.id_tab_thumbnails, "field 'id_tab_thumbnails' and method 'mainClick'");
    // castView throws if the view found under this id is not a LinearLayout.
    target.id_tab_thumbnails = Utils.castView(view, R.id.id_tab_thumbnails, "field 'id_tab_thumbnails'", LinearLayout.class);
    viewTabThumbnails = view;
    // Every listener calls the same mainClick with the clicked view, so mainClick must tell the
    // tabs and buttons apart by view id; DebouncingOnClickListener filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    target.id_tab_thumbnails_img = Utils.findRequiredViewAsType(source, R.id.id_tab_thumbnails_img, "field 'id_tab_thumbnails_img'", ImageView.class);
    target.id_tab_thumbnails_text = Utils.findRequiredViewAsType(source, R.id.id_tab_thumbnails_text, "field 'id_tab_thumbnails_text'", TextView.class);
    target.id_tab_speech_bubble_img = Utils.findRequiredViewAsType(source, R.id.id_tab_speech_bubble_img, "field 'id_tab_speech_bubble_img'", ImageView.class);
    target.id_tab_speech_bubble_text = Utils.findRequiredViewAsType(source, R.id.id_tab_speech_bubble_text, "field 'id_tab_speech_bubble_text'", TextView.class);
    target.id_tab_user_img = Utils.findRequiredViewAsType(source, R.id.id_tab_user_img, "field 'id_tab_user_img'", ImageView.class);
    target.id_tab_user_text = Utils.findRequiredViewAsType(source, R.id.id_tab_user_text, "field 'id_tab_user_text'", TextView.class);
    target.headbar_title = Utils.findRequiredViewAsType(source, R.id.headbar_title, "field 'headbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rl_info' and method 'mainClick'");
    target.rl_info = Utils.castView(view, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    target.client_header = Utils.findRequiredView(source, R.id.client_header, "field 'client_header'");
    view = Utils.findRequiredView(source, R.id.rl_dialog, "field 'rl_dialog' and method 'mainClick'");
    // rl_dialog is stored as a plain View, so no cast step is needed.
    target.rl_dialog = view;
    viewDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    // These four views are click targets only, but their lookup still fails if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.id_tab_home, "method 'mainClick'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_speech_bubble, "method 'mainClick'");
    viewTabSpeechBubble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_user, "method 'mainClick'");
    viewTabUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refresh, "method 'mainClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mainClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseMainActivity target = this.target;
    // Target is cleared before any field, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the activity no longer holds views from this layout.
    target.container_main_activity = null;
    target.id_tab_home_img = null;
    target.id_tab_home_text = null;
    target.id_tab_thumbnails = null;
    target.id_tab_thumbnails_img = null;
    target.id_tab_thumbnails_text = null;
    target.id_tab_speech_bubble_img = null;
    target.id_tab_speech_bubble_text = null;
    target.id_tab_user_img = null;
    target.id_tab_user_text = null;
    target.headbar_title = null;
    target.rl_info = null;
    target.client_header = null;
    target.rl_dialog = null;

    // Removing each listener drops the anonymous objects that capture target; then the stored view
    // reference is released.
    viewTabThumbnails.setOnClickListener(null);
    viewTabThumbnails = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewDialog.setOnClickListener(null);
    viewDialog = null;
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabSpeechBubble.setOnClickListener(null);
    viewTabSpeechBubble = null;
    viewTabUser.setOnClickListener(null);
    viewTabUser = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
