/*
 * Loads each UserInfo avatar into iv_avatar on bind, and on recycle asks the app's image loader to
 * clear that view. The app component and image loader are fetched once in the constructor from the
 * global application object and stored in fields, which bind and recycle use later. The
 * constructor is protected and passes a layout id of 0.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

public class TeamMemberAdapter extends BaseQuickAdapter
{

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        // Items are cast to UserInfo, so any other type in the data list throws ClassCastException
        // here.
        loadAvatar(helper, ((UserInfo) item));
    }

    // 视图回收时清除头像
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling goes through clearAvatar, which also makes the superclass onViewRecycled call.
        clearAvatar((BaseViewHolder) holder);
    }

    protected void loadAvatar(BaseViewHolder holder, UserInfo item)
    {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), imageView);

    }


    /**
     * Runs the superclass recycle step first, then passes the avatar view to the image loader's
     * clear through a CommonImageConfigImpl, so a reused holder does not keep the previous
     * picture.
     */
    public void clearAvatar(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.iv_avatar);
        imageLoader.clear(appComponent.application(),
                CommonImageConfigImpl.builder()
                        .imageViews(new ImageView[]{imageView})
                        .build());
    }

    protected TeamMemberAdapter() {
        super(0, null);
        // The component comes from the Application returned by Utils.getApp(), not from an
        // Activity, so both fields are set before any bind or recycle runs.
        appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        imageLoader = appComponent.imageLoader();
    }

    private AppComponent appComponent;
    private ImageLoader imageLoader;
}
