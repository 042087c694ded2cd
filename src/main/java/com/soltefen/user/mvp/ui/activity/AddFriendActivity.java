/*
 * Shows the avatar, nickname and code of the member handed to start, and sends a friend request
 * built from that member plus the typed remark name and greeting. The member travels as an intent
 * extra keyed by the UserInfo class simple name, and initData reads it back as a Serializable
 * under the same key. Before the call, the presenter's UserInfo already carries the remark name.
 * onAddFriendSuccess closes the screen.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.DaggerAddFriendComponent;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.presenter.AddFriendPresenter;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 添加好友: shows the member and sends a friend request with a greeting and an optional remark name.
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> implements AddFriendContract.View {
    private UserInfo userInfo;
    private EditText etRemarkName;
    private EditText etSayHello;

    /**
     * Use this to open the screen; initData needs the extra it puts, keyed by the class's simple
     * name.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddFriendComponent.builder()
                .bindAppComponent(appComponent)
                .bindView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Precondition: the screen was opened through start with a non-null member, since the
        // lines below use userInfo at once.
        userInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
        etRemarkName = findViewById(R.id.et_remark_name);
        etSayHello = findViewById(R.id.et_say_hello);
        ImageLoader.loadAvatar(this, userInfo.getAvatarUrl(), findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(userInfo.getNickname());
        ((TextView) findViewById(R.id.tv_user_sn)).setText(userInfo.getCode());
        Button btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(v -> {
            // The remark name is written into the passed-in UserInfo itself; an empty field
            // becomes the empty string after trim.
            userInfo.setRemarkName(etRemarkName.getText().toString().trim());
            // The greeting is trimmed as well and may be empty.
            mPresenter.addFriend(userInfo, etSayHello.getText().toString().trim());
        });
    }

    @Override
    public void onAddFriendSuccess() {
        // A successful request closes the screen.
        killMyself();
    }

    @Override public void showLoading() { }

    @Override public void hideLoading() { }

    @Override public void showMessage(@NonNull String message) {
        // Null and empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
