/*
 * Shows a grid of media paths, images or videos, followed by an add-picture cell after the last
 * item. Each media cell loads its thumbnail through the module's image loader, shows a play icon
 * for video paths and exposes a delete button. The add cell shows a fixed picture with the delete
 * button hidden. When a row is recycled, the framework image loader clears the image bound to that
 * row's view.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

public class AddMediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Looked up once in the constructor from the global application. It is used only to clear
     * images when rows are recycled.
     */
    private com.jess.arms.di.component.AppComponent appComponent;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;

    public AddMediaAdapter(@Nullable List<String> data) {
        super(R.layout.item_media, data);

        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        this.imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMedia(helper, item);
    }

    protected void bindMedia(BaseViewHolder helper, String media) {
        // Type 0 marks the add cell. The check goes by position rather than by item because the
        // extra slot has no backing string.
        if (getItemViewType(helper.getAdapterPosition()) == 0) {
            ImageView imageView = helper.getView(R.id.imageView);

            imageView.setImageResource(R.mipmap.ic_select_picture);
            helper.setVisible(R.id.iv_del, false);
        } else {
            ImageView imageView = helper.getView(R.id.imageView);

            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(this.mContext, media, imageView);

            helper.setVisible(R.id.iv_play, me.jessyan.armscomponent.commonsdk.utils.MediaUtils.isVideoType(media));
            helper.setVisible(R.id.iv_del, true);
            // Registers the delete button for the adapter's child-click handling, so an item child
            // click listener on the adapter can react to it.
            helper.addOnClickListener(R.id.iv_del);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButtonPosition(position)) {
            return 0;
        }
        return 1;
    }

    private boolean isAddButtonPosition(int position) {
        final int size = this.mData.size();
        // Both branches of the conditional yield size, so the add cell is the slot right after the
        // last item: with 3 items it is position 3, and with none it is position 0. With nine
        // items getItemCount adds no slot, so no position matches.
        return position == (size == 0 ? 0 : size);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        recycleImage(holder);
    }

    public void recycleImage(@NonNull BaseViewHolder holder) {
        // Runs the base recycle first, then clears any image tied to this row's image view so a
        // reused row drops its old picture.
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.imageView);
        this.imageLoader.clear(
                this.appComponent.application(),
                me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl
                        .builder()
                        .imageViews(new ImageView[]{imageView})
                        .build());
    }

    // An extra slot for the add button is shown while fewer than nine items are present
    @Override
    public int getItemCount() {
        if (this.mData.size() < 9) {
            return this.mData.size() + 1;
        }
        return this.mData.size();
    }
}
