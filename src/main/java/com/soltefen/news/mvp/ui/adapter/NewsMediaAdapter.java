/*
 * Shows a post's media URLs as image cells, with a play badge on videos, and in editable mode an
 * extra add-picture cell at the end. getItemCount decides whether that extra cell exists, and
 * isAddButton places it at index mData.size(). getItemViewType maps it to type 0, so bindMedia
 * draws the add icon instead of loading a URL. Editable cells show a delete icon registered as a
 * child click target, and image requests are cleared when a cell is recycled.
 */
package com.soltefen.news.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;
import me.jessyan.armscomponent.commonsdk.utils.MediaUtils;

import java.util.List;

public class NewsMediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to false, so only the given media are shown. setEditable does not call
     * notifyDataSetChanged itself.
     */
    private boolean editable = false;
    private int mediaType = 0;//0未选中媒体类别，1图片类别，2视频类别
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public NewsMediaAdapter(@Nullable List<String> datas) {
        super(R.layout.item_media, datas);
        appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        bindMedia(holder, s);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseMedia(holder);
    }

    protected void bindMedia(BaseViewHolder holder, String s) {
        int viewType = getItemViewType(holder.getAdapterPosition());
        if (viewType == 0) {
            ImageView imageView = holder.getView(R.id.imageView);
            imageView.setImageResource(R.mipmap.ic_select_picture);
            //隐藏删除图标
            holder.setVisible(R.id.iv_del, false);
        } else {
            ImageView imageView = holder.getView(R.id.imageView);
            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, s, imageView);
            //如果是视频类型就显示开始按钮
            holder.setVisible(R.id.iv_play, MediaUtils.isVideoType(s) || mediaType == 2);
            holder.setVisible(R.id.iv_del, editable);
            holder.addOnClickListener(R.id.iv_del);
        }
    }

    public void releaseMedia(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView sdv = holder.getView(R.id.imageView);
        imageLoader.clear(appComponent.application(), CommonImageConfigImpl.builder()
                                    .imageViews(new ImageView[]{sdv})
                                    .build());
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButton(position)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (!editable) {
            // Outside editable mode the add cell is never counted, and a null list counts as
            // empty.
            return mData != null ? mData.size() : 0;
        }
        // In editable mode, an empty list gives one add cell and a list whose first item is a
        // video gives no add cell. Otherwise images get an add cell until there are 9; for
        // example, 4 images give 5 cells and 9 images give 9.
        if (mData.size() == 0) {
            return 1;
        } else {
            //判断集合的第一个是否是视频
            if (MediaUtils.isVideoType(mData.get(0))) {
                return mData.size();
            } else {
                if (mData.size() < 9) return mData.size() + 1;
                else return mData.size();
            }
        }
    }

    public boolean isAddButton(int position) {
        // The add cell sits right after the last URL, for example at index 3 when there are three
        // URLs. Outside editable mode getItemCount never reaches that index.
        int addPos = mData.size() == 0 ? 0 : mData.size();
        return position == addPos;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        // Refreshes all cells so the play badges follow the new type.
        notifyDataSetChanged();
    }
}
