/*
 * Adapter for an album grid with an optional leading "add picture" cell and an edit mode that
 * shows check boxes. Outside edit mode, with fewer than 999 pictures, getItemCount reports one
 * extra slot. isAddItemPosition treats position 0 as the add cell whenever that count differs from
 * the data size, and getItemViewType returns 0 for it. bindPicture steps the position back by one
 * to reach the matching picture. Selection is kept in a SparseBooleanArray keyed by position and
 * is reset by setNewData. Recycled holders have their image requests cleared through the app
 * component's image loader.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.List;

public class AlibumEditAdapter extends BaseQuickAdapter{

    /**
     * Obtained from the global application when the adapter is constructed, so the app component
     * must already exist by then.
     */
    private AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
    private ImageLoader imageLoader=appComponent.imageLoader();
    private boolean editMode = false;
    /**
     * Keys are positions. A key that was never set reads as false.
     */
    SparseBooleanArray selectedMap = new SparseBooleanArray();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPicture(helper, (PictureBean) item);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Delegates to recycleImage, which also calls the base onViewRecycled.
        recycleImage((BaseViewHolder) holder);
    }

    public AlibumEditAdapter(@Nullable List<PictureBean> data) {
        super(R.layout.item_alibum, data);
    }

    protected void bindPicture(BaseViewHolder holder, PictureBean item) {
        // view type 0 is the "add picture" entry
        if (0 == getItemViewType(holder.getAdapterPosition())) {
            ((ImageView) holder.getView(R.id.imageView)).setImageResource(R.mipmap.ic_select_picture);
            holder.setVisible(R.id.iv_play, false);
        } else {
            // When the add cell is present, the data index is one less than the adapter position.
            // For example, with 3 pictures outside edit mode the count is 4, and position 2 maps
            // to mData index 1.
            int pos = holder.getAdapterPosition();
            if (getItemCount() != mData.size()) {
                // the add entry occupies position 0 when it is shown
                pos--;
                item = (PictureBean) mData.get(pos);
            }
            ImageView imageView = (ImageView) holder.getView(R.id.imageView);
            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, item.getUrl(), imageView);
            // Registers the delete icon as a child click target for the owning screen's child
            // click listener.
            holder.addOnClickListener(R.id.iv_del);
        }

        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state is looked up by adapter position, the same key setSelected uses.
        checkBox.setChecked(isSelected(holder.getAdapterPosition()));
    }

    public void recycleImage(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = (ImageView) holder.getView(R.id.imageView);
        imageLoader.clear(appComponent.application(), CommonImageConfigImpl
                .builder()
                .imageViews(new ImageView[]{imageView})
                .build());
    }

    @Override
    public void setNewData(@Nullable List data) {
        // A fresh map stops old positions carrying their selection over to the new list.
        selectedMap = new SparseBooleanArray();
        super.setNewData(data);
    }

    /**
     * Collects, in data order, each picture whose index is marked true in selectedMap.
     */
    public ArrayList<PictureBean> getSelectedItems() {
        ArrayList<PictureBean> selectedPictures = new ArrayList<>();
        for (int i = 0; i < this.mData.size(); i++) {
            if (isSelected(i)) {
                selectedPictures.add((PictureBean) this.mData.get(i));
            }
        }
        return selectedPictures;
    }


    public void setSelected(int position, boolean selected) {
        selectedMap.put(position, selected);
    }

    public boolean isSelected(int position) {
        // SparseBooleanArray.get returns false for absent keys, so positions never touched count
        // as unselected.
        return selectedMap.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItemPosition(position)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {

        if (editMode) {
            // In edit mode only real pictures are counted, with no add cell, and a null list
            // counts as 0.
            return null == mData ? 0 : mData.size();
        }

        // For example, 5 pictures give a count of 6 with the add cell, while 999 or more give
        // exactly the data size and no add cell.
        return mData.size() < 999 ? mData.size() + 1 : mData.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because both the item count and the check box visibility
        // change.
        notifyDataSetChanged();
    }


    private boolean isAddItemPosition(int position) {
        // Both branches yield mData.size(), so the add cell exists exactly when getItemCount
        // differs from it.
        int items = mData.size() == 0 ? 0 : mData.size();
        return (position == 0) && (items != getItemCount());
    }
}
