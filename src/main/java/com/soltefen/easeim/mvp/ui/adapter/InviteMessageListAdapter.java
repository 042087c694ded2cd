/*
 * Binds invite and request records to list rows, choosing the avatar, name, message text and which
 * of the agree, reject and status buttons show from the record's stored status number. Each status
 * check compares that integer with an ordinal of InviteMessageStatus, so stored values must follow
 * the enum's declaration order. For friend requests, a non-empty reason is read as a JSON object:
 * its user fields become a UserInfo that is cached in EntityCache and shown, unless a profile for
 * the sender is already cached. When a row is recycled, the avatar's image request is cleared
 * through the app's image loader.
 */
package com.soltefen.easeim.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

/**
 * Raw BaseQuickAdapter, so items arrive as Object and are cast in convert; an item that is not an
 * InviteMessage throws ClassCastException there.
 */
public class InviteMessageListAdapter extends BaseQuickAdapter {
    /**
     * Both fields are set once in the constructor and are only used by clearAvatar.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (InviteMessage) item);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling goes through clearAvatar, which also runs the base onViewRecycled.
        clearAvatar((BaseViewHolder) holder);
    }

    public InviteMessageListAdapter(List<InviteMessage> data) {
        super(R.layout.item_invite_msg, data);
        // The component is taken from the application context, so the adapter needs no Context
        // argument.
        appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        imageLoader = appComponent.imageLoader();
    }

    protected void convertItem(BaseViewHolder helper, InviteMessage msg) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        TextView name = helper.getView(R.id.tv_name);
        TextView reason = helper.getView(R.id.tv_message);
        Button agree = helper.getView(R.id.btn_agree);
        Button reject = helper.getView(R.id.btn_refuse);
        Button statusButton = helper.getView(R.id.btn_status);

        // Holders are reused, so all three buttons are hidden first and each branch below shows
        // only the ones it needs; without this a row could keep buttons from the status it showed
        // before.
        agree.setVisibility(View.GONE);
        reject.setVisibility(View.GONE);
        statusButton.setVisibility(View.GONE);

        // 设置参数
        helper
                .setText(R.id.tv_name, msg.getFrom())
                .setText(R.id.tv_message, msg.getReason())
                .addOnClickListener(R.id.btn_agree)
                .addOnClickListener(R.id.btn_refuse)
                ;

        // The name and message set above are the raw sender id and reason; the branches below
        // overwrite them for known statuses, and the two click listeners let the adapter's
        // child-click listener receive agree and refuse taps.
        int status = msg.getStatus();

        // BEREFUSED keeps the raw reason as its message unless a JSON reason below replaces it.
        if (status == InviteMessage.InviteMessageStatus.BEINVITEED.ordinal() || status == InviteMessage.InviteMessageStatus.BEREFUSED.ordinal() || status == InviteMessage.InviteMessageStatus.BEAGREED.ordinal()) {

            if (status == InviteMessage.InviteMessageStatus.BEAGREED.ordinal()) {
                reason.setText(R.string.Has_agreed_to_your_friend_request);
            } else if (status == InviteMessage.InviteMessageStatus.BEINVITEED.ordinal()) {
                reason.setText(R.string.Request_to_add_you_as_a_friend);
            }
            // A non-empty reason must be JSON text for an object; any other JSON value makes
            // getAsJsonObject throw.
            if(!TextUtils.isEmpty(msg.getReason())){
                JsonElement jsonElement = new JsonParser().parse(msg.getReason());
                JsonObject o = jsonElement.getAsJsonObject();
                String textMsg = null;
                // The "reason" key is optional; when it is absent textMsg stays null and the
                // default message above is kept.
                if (o.get("reason") != null) {
                    textMsg = o.get("reason").getAsString();
                }
                // The cache is checked by sender id first, and only on a miss is the whole JSON
                // object mapped to UserInfo and saved. Example: the first row from sender "a"
                // caches its JSON profile; a later row from "a" shows that cached profile and
                // ignores its own JSON fields.
                UserInfo entity = EntityCache.getInstance().getById(msg.getFrom());
                UserInfo userInfo;
                if (entity == null) {
                    userInfo = new Gson().fromJson(o, UserInfo.class);
                    EntityCache.getInstance().save(userInfo);
                } else {
                    userInfo = entity;
                }
                // Static helper from commonres, separate from the imageLoader field used for
                // clearing.
                me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext,userInfo.getAvatarUrl(),avatar);
                name.setText(userInfo.getNickname());
                if (!TextUtils.isEmpty(textMsg)) {
                    reason.setText(textMsg);
                }
            }else {
                // With no reason, the row only shows a cached profile; on a cache miss the name
                // stays the sender id and no avatar is loaded.
                UserInfo entity = EntityCache.getInstance().getById(msg.getFrom());
                if (entity!=null){
                    me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext,entity.getAvatarUrl(),avatar);
                    name.setText(entity.getNickname());
                }
            }

            // Settled requests show a read-only status button; the else branch is reached only for
            // BEINVITEED and shows agree and reject instead.
            if (status == InviteMessage.InviteMessageStatus.BEAGREED.ordinal()) {
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText(mContext.getResources().getString(R.string.Has_agreed_to));
            } else if (status == InviteMessage.InviteMessageStatus.BEREFUSED.ordinal()) {
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText(mContext.getResources().getString(R.string.Has_refused_to));
            } else {
                agree.setVisibility(View.VISIBLE);
                reject.setVisibility(View.VISIBLE);
            }
        } else {
            // Group applications and invitations always get both buttons; the group-name text is
            // used only when the reason is empty, otherwise the raw reason set above stays.
            if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED.ordinal() || msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION.ordinal()) {// 入群申请或被邀请加入群聊
                agree.setVisibility(View.VISIBLE);
                reject.setVisibility(View.VISIBLE);

                if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED.ordinal()) {// 入群申请
                    if (TextUtils.isEmpty(msg.getReason())) {
                        reason.setText(mContext.getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupName());
                    }
                } else {// 邀请加群
                    if (TextUtils.isEmpty(msg.getReason())) {
                        reason.setText(mContext.getResources().getString(R.string.Invite_join_group) + msg.getGroupName());
                    }
                }
            } else {
                // Despite its name, stringResId holds the text itself; for a status none of these
                // branches match it stays empty, so the message line is cleared. Example:
                // GROUPINVITATION_ACCEPTED passes the inviter as the argument of the
                // accept_join_group format string.
                String stringResId = "";
                if (status == InviteMessage.InviteMessageStatus.AGREED.ordinal()) {
                    stringResId = mContext.getResources().getString(R.string.Has_agreed_to);
                } else if (status == InviteMessage.InviteMessageStatus.REFUSED.ordinal()) {
                    stringResId = mContext.getResources().getString(R.string.Has_refused_to);
                } else if (status == InviteMessage.InviteMessageStatus.GROUPINVITATION_ACCEPTED.ordinal()) {
                    stringResId = String.format(mContext.getResources().getString(R.string.accept_join_group), msg.getGroupInviter());
                } else if (status == InviteMessage.InviteMessageStatus.GROUPINVITATION_DECLINED.ordinal()) {
                    stringResId = String.format(mContext.getResources().getString(R.string.refuse_join_group), msg.getGroupInviter());
                }
                reason.setText(stringResId);
            }
        }

    }

    /**
     * 清除图片资源
     * @param holder
     */
    public void clearAvatar(@NonNull BaseViewHolder holder) {
        // The onViewRecycled override delegates here without calling super, so the base recycling
        // runs from this line.
        super.onViewRecycled(holder);
        ImageView avatar = holder.getView(R.id.iv_avatar);
        // Asks the image loader to clear the request bound to this avatar view, so the reused row
        // does not keep the previous sender's picture.
        imageLoader.clear(appComponent.application(),
                CommonImageConfigImpl.builder()
                        .imageViews(avatar)
                        .build());
    }
}
