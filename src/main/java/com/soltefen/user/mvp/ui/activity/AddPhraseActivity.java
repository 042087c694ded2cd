/*
 * Screen for entering a phrase, either a new one or an edit of a MemberEntity passed in through
 * the launch intent. start packs the optional entity into the extras, initData reads it back under
 * the same key and prefills the field, and the save click hands the id and text to the presenter.
 * returnResult, reached through the contract, sends the id and content back to the caller as
 * RESULT_OK and closes the screen. A loading dialog, built on first use, serves both showLoading
 * and hideLoading.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.mulan7039.R;
import com.soltefen.user.component.AddPhraseComponent2;
import com.soltefen.user.mvp.contract.NoticeContract;
import com.soltefen.user.mvp.model.entity.MemberEntity;
import com.soltefen.user.mvp.presenter.AddPhrasePresenter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;

/**
 * ================================================
 * 展示 添加常用语 的页面
 * ================================================
 */
public class AddPhraseActivity extends BaseActivity<AddPhrasePresenter> implements NoticeContract.AddPhraseContract {

    /**
     * Layout views filled in by the view binding before initData runs; tvContentLenght shows the
     * running length of etContent.
     */
    @BindView(R.id.tv_content_lenght)
    TextView tvContentLenght;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.public_toolbar_title)
    TextView publicToolbarTitle;
    /**
     * Entity being edited; null means a new phrase is being added, and the save then sends id 0.
     */
    private MemberEntity phrase;
    /**
     * Set to this activity in initData; the save click passes it as the Activity whose soft
     * keyboard is hidden.
     */
    private Context context;

    /**
     * Starts the screen for a result with request code 518, so the caller's onActivityResult
     * receives what returnResult sets. The entity is stored under its class simple name, and
     * initData must read it with that same key.
     */
    public static void start(Activity activity, MemberEntity phrase) {
        Intent intent = new Intent(activity, AddPhraseActivity.class);
        if (phrase != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(MemberEntity.class.getSimpleName(), phrase);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 518);
    }

    /**
     * Builds the component with this activity as its view and injects it, which fills the
     * presenter that the save click calls.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        AddPhraseComponent2.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.soltefen.user.R.layout.activity_add_phrase;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // Extras exist only when start got a non-null entity, so a missing bundle means add mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phrase = (MemberEntity) bundle.getSerializable(MemberEntity.class.getSimpleName());
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, e.g. the text hello shows 5/20.
                tvContentLenght.setText(String.format("%d/20", s.length()));
            }

            @Override public void afterTextChanged(Editable s) { }
        });
        // The watcher is attached before this setText, so prefilled text also updates the counter
        // at once; the title switches to edit mode.
        if (phrase != null) {
            publicToolbarTitle.setText("编辑常用语");
            etContent.setText(phrase.getContent());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        // Empty text stops the save with a toast and puts focus back on the field; text of only
        // spaces is not empty and passes.
        if (TextUtils.isEmpty(content)) {
            showMessage("内容不能为空~");
            etContent.requestFocus();
            return;
        }
        KeyboardUtils.hideSoftInput((Activity) context);
        // Adding sends 0; editing sends the entity's own id.
        long id = phrase != null ? phrase.getId() : 0;
        mPresenter.addPhrase(id, content);
    }

    private LoadingDialog loadingDialog;
    /**
     * Creates the dialog on the first call and reuses it afterwards, so show and dismiss act on
     * the same instance.
     */
    private void toggleLoading(boolean flag) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(com.soltefen.user.R.string.public_loading);
        }
        if (flag) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override public void showLoading() { toggleLoading(true); }

    @Override public void hideLoading() { toggleLoading(false); }

    /**
     * Empty messages are skipped rather than shown as a blank toast.
     */
    @Override public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Puts the id and text under the keys id and content; the activity that called start reads
     * them when request 518 returns.
     */
    @Override
    public void returnResult(long id, String content) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        killMyself();
    }
}
