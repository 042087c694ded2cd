/*
 * Shows media paths as thumbnails and marks video paths with a play icon. Each row loads its image
 * through the module's image loader. When a row is recycled, the framework image loader clears the
 * image bound to that row's view. The app component and loader are fetched once, at construction.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.jessyan.armscomponent.commonres.R;

public class MediaListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private com.jess.arms.di.component.AppComponent appComponent;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;

    protected MediaListAdapter() {
        // Hands layout id 0 and a null list to the base. The constructor is protected, so only
        // subclasses or code in this package can create an instance.
        super(0, null);
        // The app component is looked up from the global application rather than from a passed-in
        // context.
        this.appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(com.blankj.utilcode.util.Utils.getApp());
        this.imageLoader = this.appComponent.imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMedia(helper, item);
    }

    protected void bindMedia(BaseViewHolder helper, String media) {
        ImageView imageView = helper.getView(R.id.imageView);

        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(this.mContext, media, imageView);

        // The play icon is shown only when MediaUtils treats the path as a video. It is set on
        // every bind because rows are reused.
        helper.setVisible(R.id.iv_play, me.jessyan.armscomponent.commonsdk.utils.MediaUtils.isVideoType(media));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        recycleImage(holder);
    }

    public void recycleImage(@NonNull BaseViewHolder holder) {
        // Runs the base recycle, then clears the image for this row's view. onViewRecycled
        // delegates here, so the base method runs once per recycle.
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.imageView);
        this.imageLoader.clear(
                this.appComponent.application(),
                me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl
                        .builder()
                        .imageViews(new ImageView[]{imageView})
                        .build());
    }
}
