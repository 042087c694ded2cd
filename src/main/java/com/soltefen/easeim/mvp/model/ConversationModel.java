/*
 * Reads conversations from the IM client's local store. Each method returns an Observable that
 * does its work when subscribed, on the subscribing thread unless a scheduler is set. Each emits
 * one BaseResponse with status 1, then completes. loadConversations and loadGroupConversations
 * both pass their lists through sort, which puts pinned before unpinned and then orders by newest
 * last message. countUnread sums the unread counts of one conversation type.
 */
package com.soltefen.easeim.mvp.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import org.json.JSONObject;

/**
 * The local conversations: pinned ones ("is_top" in the ext field) first, then the latest.
 */
public class ConversationModel extends BaseModel {

    @Inject
    public ConversationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<List<EMConversation>>> loadConversations(EMConversation.EMConversationType type) {
        return Observable.create(e -> {
            List<EMConversation> list = new ArrayList<>();
            for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
                // Conversations with no messages are left out, so an empty chat gets no row.
                if (c.getType() == type && c.getAllMsgCount() > 0) list.add(c);
            }
            sort(list);
            BaseResponse<List<EMConversation>> result = new BaseResponse<>();
            // Status 1 is set directly, so the result looks like a successful server response to
            // callers.
            result.setStatus(1);
            result.setResult(list);
            e.onNext(result);
            e.onComplete();
        });
    }

    public Observable<BaseResponse<Integer>> countUnread(EMConversation.EMConversationType type) {
        return Observable.create(e -> {
            int count = 0;
            for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
                // Unlike loadConversations, this counts every conversation of the type; empty ones
                // add zero.
                if (c.getType() == type) count += c.getUnreadMsgCount();
            }
            BaseResponse<Integer> result = new BaseResponse<>();
            result.setStatus(1);
            result.setResult(count);
            e.onNext(result);
            e.onComplete();
        });
    }

    /** One conversation per group (created when missing), in the list's order of pinning and time. */
    public Observable<BaseResponse<List<EMConversation>>> loadGroupConversations(List<EMGroup> groups) {
        return Observable.create(e -> {
            List<EMConversation> list = new ArrayList<>();
            // A null group list gives an empty but still successful result.
            if (groups != null) {
                for (EMGroup g : groups) {
                    list.add(EMClient.getInstance().chatManager().getConversation(g.getGroupId(),
                            EMConversation.EMConversationType.GroupChat, true));
                }
            }
            sort(list);
            BaseResponse<List<EMConversation>> result = new BaseResponse<>();
            result.setStatus(1);
            result.setResult(list);
            e.onNext(result);
            e.onComplete();
        });
    }

    private static void sort(List<EMConversation> list) {
        Collections.sort(list, (a, b) -> {
            boolean ta = isTop(a), tb = isTop(b);
            // Pinned goes first: a pinned a against an unpinned b returns -1, and the reverse
            // returns 1.
            if (ta != tb) return ta ? -1 : 1;
            // The arguments are swapped so larger times come first; for example, 200 sorts before
            // 100. Long.compare avoids the overflow that subtraction could cause.
            return Long.compare(time(b), time(a));
        });
    }

    private static long time(EMConversation c) {
        EMMessage m = c.getLastMessage();
        // A conversation without a last message counts as time 0, so it sorts last within its
        // pinned or unpinned group.
        return m == null ? 0 : m.getMsgTime();
    }

    private static boolean isTop(EMConversation c) {
        try {
            String ext = c.getExtField();
            // Malformed JSON throws and is caught below, so a bad ext only means not pinned; for
            // example, {"is_top":true} is pinned and {} is not.
            return ext != null && !ext.isEmpty() && new JSONObject(ext).optBoolean("is_top", false);
        } catch (Exception e) {
            return false;
        }
    }
}
