/*
 * ButterKnife Unbinder for ChatActivity. The constructor looks up eleven required views by id in
 * the given root view and assigns them to the activity's fields. unbind nulls those same fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.ui.widget.ChatInputMenu;

import me.jessyan.armscomponent.commonres.view.GiftSelectView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.publicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'publicToolbarTitle'", TextView.class);
    target.llBoomTime = Utils.findRequiredViewAsType(source, R.id.ll_boom_time, "field 'llBoomTime'", LinearLayout.class);
    target.cdvBoomTime = Utils.findRequiredViewAsType(source, R.id.cdv_boom_time, "field 'cdvBoomTime'", CountdownView.class);
    target.rlSofa = Utils.findRequiredViewAsType(source, R.id.rl_sofa, "field 'rlSofa'", RelativeLayout.class);
    target.ivSofaUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sofa_user_avatar, "field 'ivSofaUserAvatar'", ImageView.class);
    target.tvSofaUserName = Utils.findRequiredViewAsType(source, R.id.tv_sofa_user_name, "field 'tvSofaUserName'", TextView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", EaseVoiceRecorderView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", ChatInputMenu.class);
    target.llAlertKickedOff = Utils.findRequiredViewAsType(source, R.id.ll_alert_kicked_off, "field 'llAlertKickedOff'", LinearLayout.class);
    // The view id here is giftSendSelectView, which differs from the field name.
    target.giftSelectView = Utils.findRequiredViewAsType(source, R.id.giftSendSelectView, "field 'giftSelectView'", GiftSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A null target means unbind has already run on this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicToolbarTitle = null;
    target.llBoomTime = null;
    target.cdvBoomTime = null;
    target.rlSofa = null;
    target.ivSofaUserAvatar = null;
    target.tvSofaUserName = null;
    target.messageList = null;
    target.voiceRecorder = null;
    target.inputMenu = null;
    target.llAlertKickedOff = null;
    target.giftSelectView = null;
  }
}
