/*
 * Manages a group's member list screen: setGroupId stores the group and loads its members, which
 * the model sorts before they are placed in the injected adapter. Setting a sofa member calls
 * transferOwner, announces the change with a group chat message, flags the chosen member locally
 * and closes the screen. Removing members chains a second model call and, once that succeeds,
 * drops them from the adapter. Every model call uses the groupId stored by setGroupId.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.mvp.contract.GroupUserListContract.GroupUserListContractView;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GroupUserListPresenter extends BasePresenter<IModel, GroupUserListContractView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GroupModel model;

    @Inject
    GroupUserListAdapter adapter;

    private String groupId;

    @Inject
    public GroupUserListPresenter(GroupUserListContractView rootView) {
        super(rootView);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        loadMembers();
    }

    public void loadMembers() {
        model.fetchGroupMembers(groupId)
                .concatMap(this::fetchMembersAfter)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<GroupMember>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<GroupMember>> response) {
                        if (response.isSuccess()) {
                            adapter.setNewData(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike the chain helpers that throw, this one wraps a failed response with Observable.just
     * and passes it through, so onNext shows its message instead of the RxErrorHandler receiving
     * an error.
     */
    private ObservableSource fetchMembersAfter(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            return Observable.just(response);
        }
        // The result is cast to a raw List and handed to sortMembers, whose response becomes the
        // one onNext sees.
        return model.sortMembers((List) response.getResult());
    }

    public void setSofaMember(final GroupMember member) {
        model.transferOwner(groupId, member.getId())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // The announcement is sent before the local list is updated and before
                            // the screen closes.
                            sendSofaMessage(member);

                            List<GroupMember> members =  adapter.getData();
                            // A member whose id matches the chosen one gets 1 and every other gets
                            // 0; for example, choosing id 7 among ids 3, 7 and 9 yields 0, 1 and
                            // 0.
                            for (GroupMember _tmp : members) {
                                _tmp.setIsSofaMember(member.getId() == _tmp.getId() ? 1 : 0);
                            }
                            adapter.notifyDataSetChanged();

                            mRootView.killMyself();
                        }
                    }
                });
    }

    public void sendSofaMessage(UserInfo member) {
        // Builds a group text message addressed to groupId, with the member's nickname inserted
        // into a fixed template.
        EMMessage message = EMMessage.createTxtSendMessage(String.format("群主设置 %s 为沙发会员", member.getNickname()), groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // Sender details come from the cached current user and travel as message attributes, along
        // with message_type 3 and the chosen member serialized to JSON by Gson.
        UserInfo current = UserCache.getInstance().getUserInfo();
        message.setAttribute("userId", current.getId());
        message.setAttribute("nickname", current.getNickname());
        message.setAttribute("avatarUrl", current.getAvatarUrl());
        message.setAttribute("message_type", 3);
        message.setAttribute("sofaUser", new Gson().toJson(member));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void removeMembers(final List<GroupMember> members) {
        model.removeMembers(groupId, members)
                .concatMap(response -> chainRemoveMembers(members, response))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            for (GroupMember user: members) {
                                // Removal from the adapter's list uses GroupMember equality with
                                // the passed objects, and the selection is cleared afterwards so
                                // that no stale picks remain.
                                adapter.getData().remove(user);
                            }
                            adapter.clearSelection();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private ObservableSource chainRemoveMembers(List<GroupMember> members, BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }
        // After a successful removal, inviteMembers is called with the same groupId and list, and
        // its response is the one onNext handles.
        return model.inviteMembers(groupId, members);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
