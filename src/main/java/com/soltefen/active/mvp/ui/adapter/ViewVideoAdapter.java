/*
 * Shows each VideoBean's URL as an image in a grid cell and overlays a lock icon when that URL is
 * null or empty.
 */
package com.soltefen.active.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.active.R;
import com.soltefen.active.mvp.model.entity.VideoBean;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;

public class ViewVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public ViewVideoAdapter(@Nullable List<VideoBean> data) {
        super(R.layout.item_view_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.loadImage(mContext, item.getUrl(), imageView);
        // An empty URL is still passed to the loader; only the lock's visibility depends on it.
        helper.setVisible(R.id.iv_lock, TextUtils.isEmpty(item.getUrl()));
    }
}
