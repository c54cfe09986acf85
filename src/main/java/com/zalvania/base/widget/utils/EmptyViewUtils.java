/*
 * Builds the empty-state view shown when a list has nothing to display, inflated from one layout
 * that holds an image and a title. Every overload ends in the four-argument method. If an explicit
 * drawable is given, only that image is shown; otherwise dataType picks a built-in image and
 * message.
 */
package com.zalvania.base.widget.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.R;

public class EmptyViewUtils {
  
  public static View createEmptyView(ViewGroup parent, int dataType){
    // No click listener; the view shows the default image and text for dataType.
    return createEmptyViewWithListener(parent, null, dataType);
  }
  public static View createEmptyViewWithListener(ViewGroup parent,
      View.OnClickListener listener, int dataType){
    return createEmptyViewWithListener(parent, listener, dataType, 0);
  }
  public static View createEmptyViewWithListener(ViewGroup parent,
      View.OnClickListener listener,
      int dataType, @DrawableRes int res){
    // attachToRoot is false, so parent only supplies layout params and the caller must add the
    // view itself.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.include_empty_view, parent, false);
    view.setOnClickListener(listener);
    AppCompatImageView imgContainer= view.findViewById(R.id.include_empty_view_img);
    AppCompatTextView tv= view.findViewById(R.id.include_empty_view_title);
    // 指定了图片时只显示图片，否则按 dataType 显示默认图片和文字
    if(res != 0) {
      imgContainer.setImageResource(res);
      tv.setVisibility(View.GONE);
    }else {
      // Values 1 to 7 each map to one image and one message; any other value, including 0, keeps
      // whatever the layout defines.
      switch (dataType){
        case 2:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_data);
          tv.setText(parent.getContext().getString(R.string.no_data_now));
          break;
        case 3:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_info);
          tv.setText(parent.getContext().getString(R.string.no_news_for_the_moment));
          break;
        case 6:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_record);
          tv.setText(parent.getContext().getString(R.string.there_is_no_record_yet));
          break;
        case 4:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_print);
          tv.setText(parent.getContext().getString(R.string.barcode_printing_is_not_turned_on));
          break;
        case 7:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_upgrade);
          tv.setText(parent.getContext().getString(R.string.new_page_is_coming_soon));
          break;
        case 1:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_data_of_click);
          tv.setText(parent.getContext().getString(R.string.no_data_yet_click_create));
          break;
        case 5:
          imgContainer.setImageResource(R.drawable.public_ic_page_status_product);
          tv.setText(parent.getContext().getString(R.string.please_select_product_first));
          break;
        default:
          break;
      }
    }
    return view;
  }
  
  public static View createRecyclerEmptyView(RecyclerView recycle, @DrawableRes int res) {
    // Uses the RecyclerView's parent for layout params, so that parent must be a ViewGroup; with
    // res 0, dataType 0 falls to the default case.
    return createEmptyViewWithListener((ViewGroup) recycle.getParent(), null, 0, res);
  }
  
}
