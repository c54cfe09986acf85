/*
 * Supplies ViewPager pages that each show one LocalPhotoBean in a zoomable PhotoView. Glide loads
 * each photo from a URL built from the photo's type, its id and the stored user token. Each page's
 * inflated root view is also its page key, so instantiateItem, isViewFromObject and destroyItem
 * all work on that same object. Taps and long presses are forwarded to an optional
 * PhotoActionListener.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorbelia.biz.product.R;
import com.zalvania.base.common.bean.LocalPhotoBean;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片预览
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<LocalPhotoBean> photos;
    public PhotoActionListener photoListener;

    public PhotoPagerAdapter(Context context,List<LocalPhotoBean> photos) {
        this.context=context;
        this.photos=photos;
    }

    /**
     * Combined with getItemPosition returning POSITION_NONE, the notify call makes the pager
     * rebuild every page from the new list.
     */
    public void setPhotos(List<LocalPhotoBean> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setPhotoListener(PhotoActionListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    /**
     * Marking every page as changed forces ViewPager to destroy and re-create all pages on
     * notifyDataSetChanged, so no page keeps an old photo.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the view joins the container only through addView below.
        View view= LayoutInflater.from(context).inflate(R.layout.prod_list_view_item_photo,null);
        PhotoView photoView= (PhotoView) view.findViewById(R.id.photo_view);
        LocalPhotoBean photo = photos.get(position);
        String photoUrl;

        // The "wms-down" type appends original/<id>/ to the URL that IMZService resolves for it.
        // Any other type puts the id after the string ICommonUtilService.formatAmount returns for
        // that type, then adds /get. Both URLs carry the SP_USER_TOKEN value as access_token.
        if ("wms-down".equals(photo.getPhotoType())) {
            photoUrl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("wms-down") + "original/" + photo.getPhotoId() + "/?access_token=" + PrefUtils.getStoredString(context, "SP_USER_TOKEN");
        } else {
            photoUrl = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount(photo.getPhotoType()) + photo.getPhotoId() + "/get?access_token=" + PrefUtils.getStoredString(context, "SP_USER_TOKEN");
        }

        // Fits the image to the page, shows the loading drawable while it loads and the noimage
        // icon if the load fails.
        RequestOptions options=RequestOptions
                .fitCenterTransform()
                .error(R.mipmap.noimage)
                .placeholder(R.drawable.loading);
        try {
            Glide.with(context).load(photoUrl).apply(options).into(photoView);
        }catch (Exception e){

        }

        // photoListener is read when the tap happens, so a listener set after the page was built
        // still gets the event.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if(photoListener!=null){
                    photoListener.OnPhotoTapListener(view,x,y);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(photoListener!=null){
                    // The long press hands out the full network URL, token included.
                    photoListener.onPhotoLongClick(v,photoUrl);
                }
                return true;
            }
        });
        // The view must be added before it is returned, because the same object is later matched
        // by isViewFromObject and removed by destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    public interface PhotoActionListener{
        void OnPhotoTapListener(View view,float x,float y);
        void onPhotoLongClick(View view,String path1);
    }
}
