/*
 * Binds each ActiveRequest into an item_active grid cell: the first media URL becomes the cover
 * image, and the title, a "city · distance" line and the rounded cost fill the text views.
 * Recycling passes through an overridable onItemRecycled hook, which then runs the base adapter's
 * recycling.
 */
package com.soltefen.active.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.active.R;
import com.soltefen.active.mvp.model.entity.ActiveRequest;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;

public class ActiveListAdapter extends BaseQuickAdapter<ActiveRequest, BaseViewHolder> {

    public ActiveListAdapter(@Nullable List<ActiveRequest> data) {
        super(R.layout.item_active, data);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Routed through onItemRecycled so a subclass can add its own cleanup; an override must
        // call super.onItemRecycled or the base recycling is skipped.
        onItemRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveRequest data) {
        bindActive(helper, data);
    }

    protected void bindActive(BaseViewHolder helper, ActiveRequest data) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        List<String> imageUrls = data.getMediaUrls();
        // A null or empty list falls back to the default image, so a reused cell never keeps the
        // previous item's cover.
        if (imageUrls != null && imageUrls.size() > 0) {
            String imageUrl = imageUrls.get(0);
            ImageLoader.loadImage(mContext, imageUrl, ivImage);
        } else {
            ivImage.setImageResource(R.mipmap.ic_default);
        }

        // A null or empty city shows the placeholder "未知". %.0f rounds the cost to a whole number,
        // so 12.6 shows as "13".
        helper.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_location, String.format("%s · %s",
                        TextUtils.isEmpty(data.getCity()) ? "未知" : data.getCity(), data.getDistance()))
                .setText(R.id.tv_coin, String.format("%.0f", data.getCost()));
    }

    public void onItemRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
