/*
 * Shows each PostAlbums resource as a zoomable PhotoView page in a ViewPager, and builds each page
 * the first time its position is requested. Built pages stay in a per-position cache for the
 * adapter's lifetime. Revisiting a position reattaches the same view instead of inflating and
 * loading again, and destroyItem only detaches it from the pager.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.selronix.vttv2.R;
import com.selronix.vttv2.api.remote.model.PostAlbums;
import com.selronix.vttv2.ui.widget.GlideApp;

import java.util.List;

public class AlbumDetailAdapter extends PagerAdapter {

    /**
     * Keyed by page position and sized to the list at construction; entries are never removed.
     */
    private SparseArray<View> cacheView;
    private List<PostAlbums> mList;

    private Context mContext;

    public AlbumDetailAdapter(Context context, List<PostAlbums> list) {
        this.mContext = context;
        this.mList = list;
        cacheView = new SparseArray<>(list.size());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A cached page was removed from the container in destroyItem, so it has no parent and can
        // be added again here.
        View view = cacheView.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_container);
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(mList.get(position).getResource())
                    // 这样能缓存最终的图像，即降低分辨率后的（或者是转换后的）
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(photoView);
            cacheView.put(position, view);
        }
        container.addView(view);
        return view;
    }

    //PagerAdapter销毁条目的方法

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
