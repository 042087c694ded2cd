/*
 * Read-only album grid adapter. Each row casts its item to PictureBean and loads the picture's URL
 * into the row's image view. When a holder is recycled, the base recycling runs first, then any
 * image request on that view is cleared through the app component's image loader, so a reused view
 * does not show an old picture.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.PictureBean;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

import java.util.List;

public class AlibumListAdapter extends BaseQuickAdapter{

    /**
     * Taken from the global application at construction time; it supplies both the image loader
     * and the application passed to clear.
     */
    private AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
    private ImageLoader imageLoader=appComponent.imageLoader();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPicture(helper, (PictureBean) item);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Routed through recycleImage so that base recycling and image clearing always happen
        // together.
        recycleImage((BaseViewHolder) holder);
    }

    public AlibumListAdapter(@Nullable List<PictureBean> data) {
        super(R.layout.item_alibum, data);
    }

    protected void bindPicture(BaseViewHolder holder, PictureBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, item.getUrl(), imageView);
    }

    public void recycleImage(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        // Clearing by image view cancels or releases whatever the loader attached to that view.
        imageLoader.clear(appComponent.application(), CommonImageConfigImpl
                .builder()
                .imageViews(new ImageView[]{imageView})
                .build());
    }



}
