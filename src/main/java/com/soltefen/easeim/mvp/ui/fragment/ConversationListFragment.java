/*
 * Shows the signed-in user's chat conversations under three fixed headers for new friends, system
 * notices and groups, with a search box that filters the list and pull-to-refresh. The presenter
 * and adapter are injected by setupFragmentComponent, and the presenter drives the view through
 * contract callbacks: header unread counts, connection and account-conflict state, loading and end
 * of refresh. Taps on a row's child views open a chat, toggle the row's top position or delete it
 * through the presenter. Each onResume asks the presenter to schedule a refresh, and the conflict
 * flag is written into saved state.
 */
package com.soltefen.easeim.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.DaggerConversationListComponent;
import com.soltefen.easeim.mvp.contract.ConversationListContract;
import com.soltefen.easeim.mvp.presenter.ConversationListPresenter;
import com.soltefen.easeim.mvp.ui.activity.ChatActivity;
import com.soltefen.easeim.mvp.ui.activity.CreateGroupActivity;
import com.soltefen.easeim.mvp.ui.activity.GroupListActivity;
import com.soltefen.easeim.mvp.ui.activity.InviteMessageListActivity;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

/**
 * Registers the fragment under this path so it can be reached by ARouter without a class
 * reference.
 */
@Route(path = "/im/ConversationListFragment")
public class ConversationListFragment extends BaseFragment<ConversationListPresenter>
        implements ConversationListContract.ConversationListView, OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.iv_clear_search)
    ImageView ivClearSearch;
    //添加好友菜单
    private final String[] menuItems = {"添加好友", "创建群聊"};
    /**
     * Created on the first showAddMenu call and reused afterwards.
     */
    private RightTopListPopup addMenu;


    /**
     * Injected field; it must be set before initData, which filters with it and binds it to the
     * list.
     */
    @Inject
    ConversationListAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * These header views are assigned only when initRecyclerView builds the headers, so the
     * unread-count setters work only after initData.
     */
    private TextView newFriendUnreadView;
    private TextView newFriendMessageView;

    private TextView systemUnreadView;
    private TextView systemMessageView;

    private TextView myGroupUnreadView;
    private TextView myGroupMessageView;

    /**
     * Set by showAccountConflict and written to saved state under "isConflict" in
     * onSaveInstanceState.
     */
    public boolean conflictState;//是否处于冲突状态


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Builds the component from the app component and this view, then injects the presenter
        // and adapter into this fragment's fields.
        DaggerConversationListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework.
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The framework needs this call on every path, after a conflict too, so it comes first.
        super.onActivityCreated(savedInstanceState);
        //竟然, 被退出了, 就不再创建对象
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true flag is written; the restore check reads the key with a false default, so a
        // missing key means no conflict.
        if (conflictState){
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mContext is assigned here because header creation, list setup, the popup and the click
        // handlers all use it.
        mContext = getContext();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the icon's space so the field does not shift; each change
                // filters the adapter with the full current text.
                ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 初始化刷新SmartRefreshLayout
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        // The list must be bound before headers are added; the headers appear in call order: new
        // friends, system notices, my groups.
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // 初始化header
        adapter.addHeaderView(createNewFriendHeader());
        adapter.addHeaderView(createSystemNoticeHeader());
        adapter.addHeaderView(createMyGroupHeader());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every data item is an EMConversation.
                EMConversation conversation = (EMConversation) adapter.getItem(position);
                String conversationId = conversation.conversationId();
                int id = view.getId();
                if(id == R.id.rl_conversation){
                    // A conversation whose id is the signed-in user's own id is never opened.
                    if (conversationId.equals(EMClient.getInstance().getCurrentUser())) {
                        showMessage(getString(R.string.Cant_chat_with_yourself));
                    } else {
                        //走聊天的
                        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                            // The last argument of ChatActivity.start encodes the type: 1 single
                            // chat, 2 group chat, 3 chat room; any other type opens nothing.
                            ChatActivity.start(mContext, conversationId, 1);
                        }else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                            ChatActivity.start(mContext, conversationId, 2);
                        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            ChatActivity.start(mContext, conversationId, 3);
                        }
                    }
                }else if (id == R.id.btn_set_top){
                    // Pinning and deletion are done by the presenter, which then updates the list.
                    mPresenter.toggleTop(conversation);
                }else if (id == R.id.btn_delete){
                    mPresenter.deleteConversation2(conversationId);
                }

            }
        });
    }

    /**
     * 创建新朋友上方头像
     */
    private View createNewFriendHeader() {
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.header_new_friend_notice, null, false);
        newFriendUnreadView = header.findViewById(R.id.tv_unread_count);
        newFriendMessageView = header.findViewById(R.id.tv_message);
        header.setOnClickListener(headerClickListener);
        return header;
    }

    /**
     * 创建系统通知的头像
     */
    private View createSystemNoticeHeader() {
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.header_system_notice, null, false);
        systemUnreadView = header.findViewById(R.id.tv_unread_count);
        systemMessageView = header.findViewById(R.id.tv_message);
        header.setOnClickListener(headerClickListener);
        return header;
    }

    /**
     * 创建我的群组列表
     */
    private View createMyGroupHeader() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_my_group, null, false);
        myGroupUnreadView = header.findViewById(R.id.tv_unread_count);
        myGroupMessageView = header.findViewById(R.id.tv_message);
        header.setOnClickListener(headerClickListener);
        return header;
    }

    /**
     * All three headers share this listener and it dispatches on the clicked view's id, so each
     * header layout's root id must be one of the ids tested below.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.fl_new_friend_notice) {
                ArmsUtils.startActivity(InviteMessageListActivity.class);
            } else if (i == R.id.fl_system_notice) {
                // no action for system notices
            } else if (i == R.id.fl_my_group) {
                ArmsUtils.startActivity(GroupListActivity.class);
            }
        }
    };

    /**
     * Tap handler for the add-menu button and the clear-search icon, told apart by view id.
     */
    @OnClick({R2.id.ibtn_firends_operation, R2.id.iv_clear_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_firends_operation) {
            showAddMenu(view);
        } else if (id == R.id.iv_clear_search) {
            // Clearing the text fires onTextChanged, which hides the icon and resets the filter.
            etSearch.getText().clear();
        }
    }

    public void showAddMenu(View view) {
        if (addMenu == null) {
            addMenu = new RightTopListPopup(mContext, menuItems, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // The popup closes before navigating. Position 0 opens member search by route;
                    // any other position opens group creation.
                    addMenu.dismiss();
                    if (position == 0) {
                        ArouterUtils.startActivity(mContext, "/user/SearchMemberActivity");
                    } else {
                        ArmsUtils.startActivity(CreateGroupActivity.class);
                    }
                }
            });
        }
        // The popup is anchored to the tapped button.
        addMenu.show(view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh spinner keeps running until finishRefresh is called.
        mPresenter.refreshAll();
    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setRefreshEnabled(boolean isRefresh) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void setNewFriendUnreadCount(int count) {
        // Example: a count of 3 shows the badge "3" and the three-message text; a count of 0 hides
        // the badge, keeping its space, and shows the no-new-messages text.
        newFriendUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        newFriendUnreadView.setText(String.valueOf(count));
        newFriendMessageView.setText(count > 0 ? String.format("您有%d条未读消息", count) : "暂无新消息");
    }

    @Override
    public void setMyGroupUnreadCount(int count) {
        myGroupUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        myGroupUnreadView.setText(String.valueOf(count));
        myGroupMessageView.setText(count > 0 ? String.format("您有%d条未读消息", count) : "暂无新消息");

    }

    @Override
    public void showConnectionError() {
        showMessage(getString(R.string.can_not_connect_chat_server_connection));
    }

    @Override
    public void hideConnectionError() {
    }

    @Override
    public void showAccountConflict(boolean conflict) {
        // The flag is stored whatever its value, but the message is shown only when a conflict is
        // reported.
        conflictState = conflict;
        if (conflict) {
            showMessage(getString(R.string.Connection_failure));
        }
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is set to null when the views are unbound, so a call arriving after that
        // is ignored.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * 显示加载或关闭等待圈
     *
     * @param isToggle
     */
    private void toggleLoading(boolean isToggle) {
        // One dialog is created lazily and reused for every show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (isToggle) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }


    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment asks the presenter to schedule a refresh.
        mPresenter.scheduleRefresh();
    }

}
