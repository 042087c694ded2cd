/*
 * Gives group screens Observables over two sources: GroupApi calls to the app server and reads of
 * the Hyphenate IM client's group manager. Server calls return the Retrofit Observable unchanged.
 * IM reads and local work are wrapped in Observable.create, so they run only on subscription and
 * on the subscriber's thread. Local results are packed into a BaseResponse with status 1 for
 * success, so callers read both sources the same way. Several actions only confirm through
 * checkImGroup that the IM group still exists on this device.
 */
package com.soltefen.easeim.mvp.model;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.model.api.GroupApi;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.model.entity.GroupSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

/**
 * Groups: the app server keeps them (GroupApi) and makes the IM groups; the IM client only reads
 * the groups it is in.
 */
public class GroupModel extends BaseModel {

    @Inject
    public GroupModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks up the Retrofit service from the repository manager on each call instead of keeping it
     * in a field.
     */
    private GroupApi api() {
        return mRepositoryManager.obtainRetrofitService(GroupApi.class);
    }

    public Observable<BaseResponse<GroupInfo>> fetchGroupDetail(String groupId) {
        return api().fetchGroupDetail(groupId);
    }

    /** The server's limits for a new group. */
    public Observable<BaseResponse<GroupSettings>> fetchJoinedGroups() {
        return api().fetchGroupInfo();
    }

    /**
     * Joins the ids into one comma-separated string: [3, 7] gives "3,7", and a null or empty list
     * sends an empty string.
     */
    public Observable<BaseResponse> createGroup(String name, int age, int sex, int number, String notice, List<Long> methodIds) {
        StringBuilder ids = new StringBuilder();
        if (methodIds != null) {
            for (Long id : methodIds) {
                if (ids.length() > 0) ids.append(",");
                ids.append(id);
            }
        }
        return api().createGroup(name, age, sex, number, notice, ids.toString());
    }

    /** IM side of a rename: the group must be one the user is in; the server renames it. */
    public Observable<BaseResponse> renameGroup(String imId, String name) {
        return checkImGroup(imId);
    }

    public Observable<BaseResponse> updateAnnouncement(String imId, String notice) {
        return checkImGroup(imId);
    }

    public Observable<BaseResponse> updateGroupSetting(String imId, String name, String notice) {
        return api().updateGroupText(imId, name, notice);
    }

    public Observable<BaseResponse> fetchGroupSettings(String groupId) {
        return api().reloadGroup(groupId);
    }

    /** IM side of leaving a group (member); the server takes the member out (fetchGroupBlacklist). */
    public Observable<BaseResponse> leaveGroup2(String groupId) {
        return checkImGroup(groupId);
    }

    /** IM side of disbanding a group (owner); the server ends it (fetchGroupBlacklist). */
    public Observable<BaseResponse> destroyGroup2(String groupId) {
        return checkImGroup(groupId);
    }

    public Observable<BaseResponse> fetchGroupBlacklist(String groupId) {
        return api().leaveGroup(groupId);
    }

    /**
     * Reads the groups the IM client holds locally, without a request to the IM server.
     */
    public Observable<BaseResponse<List<EMGroup>>> fetchAllGroups() {
        return Observable.create(e -> emitGroups(e, false));
    }

    /**
     * Asks the IM server for the joined groups. This is a blocking call that runs at subscription,
     * so subscribe off the main thread.
     */
    public Observable<BaseResponse<List<EMGroup>>> fetchJoinedGroupsFromServer() {
        return Observable.create(e -> emitGroups(e, true));
    }

    /**
     * Packs the chosen group list into a status-1 response. Any exception from the IM client
     * becomes an error that carries the app's localized load-failure text instead of the SDK's own
     * message.
     */
    private static void emitGroups(ObservableEmitter<BaseResponse<List<EMGroup>>> e, boolean fromServer) {
        try {
            BaseResponse<List<EMGroup>> result = new BaseResponse<>();
            result.setStatus(1);
            result.setResult(fromServer ? EMClient.getInstance().groupManager().getJoinedGroupsFromServer()
                    : EMClient.getInstance().groupManager().getAllGroups());
            e.onNext(result);
        } catch (Exception e1) {
            e.onError(new Throwable(Utils.getApp().getString(R.string.public_load_fail)));
        } finally {
            e.onComplete();
        }
    }

    public Observable<BaseResponse<List<GroupMember>>> fetchGroupMembers(String groupId) {
        return api().fetchGroupUsers(groupId);
    }

    /** Owner first, then the sofa member, then by initial letter. */
    public Observable<BaseResponse<List<GroupMember>>> sortMembers(List<GroupMember> members) {
        return Observable.create(e -> {
            // A null list is treated as empty, so the response still carries a list. A non-null
            // list is sorted in place, so the caller's list changes too.
            List<GroupMember> list = members == null ? new ArrayList<>() : members;
            Collections.sort(list, (a, b) -> {
                // Subtracting a from b puts larger flag values first, so a member with owner flag
                // 1 comes before one with 0. Members tied on both flags are compared by initial
                // letter as strings.
                if (a.getIsGroupOwner() != b.getIsGroupOwner()) return b.getIsGroupOwner() - a.getIsGroupOwner();
                if (a.getIsSofaMember() != b.getIsSofaMember()) return b.getIsSofaMember() - a.getIsSofaMember();
                return String.valueOf(a.getInitialLetter()).compareTo(String.valueOf(b.getInitialLetter()));
            });
            BaseResponse<List<GroupMember>> result = new BaseResponse<>();
            result.setStatus(1);
            result.setResult(list);
            e.onNext(result);
            e.onComplete();
        });
    }

    public Observable<BaseResponse> transferOwner(String groupId, long userId) {
        return api().setSofa(groupId, userId);
    }

    public Observable<BaseResponse> removeMembers(String groupId, List<GroupMember> members) {
        // Uses the same comma join as createGroup, applied to each member's id. Members must not
        // be null, because the list is iterated without a check.
        StringBuilder ids = new StringBuilder();
        for (GroupMember m : members) {
            if (ids.length() > 0) ids.append(",");
            ids.append(m.getId());
        }
        return api().removeMember(groupId, ids.toString());
    }

    /** Has the server bring the IM group's members in line with its own list. */
    public Observable<BaseResponse> inviteMembers(String groupId, List<GroupMember> members) {
        return api().reloadGroup(groupId);
    }

    /**
     * Answers from the IM client's local group list and never signals an error. It gives status 1
     * if the group is found, otherwise status 0 with the group-destroyed message, so callers must
     * check the status and not rely on onError.
     */
    private static Observable<BaseResponse> checkImGroup(String imId) {
        return Observable.create(e -> {
            BaseResponse result = new BaseResponse();
            if (EMClient.getInstance().groupManager().getGroup(imId) != null) {
                result.setStatus(1);
            } else {
                result.setStatus(0);
                result.setMessage(Utils.getApp().getString(R.string.the_current_group_destroyed));
            }
            e.onNext(result);
            e.onComplete();
        });
    }
}
