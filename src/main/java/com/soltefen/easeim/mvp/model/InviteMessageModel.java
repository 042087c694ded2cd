/*
 * Loads the invitation records saved on the device through InviteMessageDao and returns them
 * newest first inside a status-1 BaseResponse. The database read happens only when the Observable
 * is subscribed.
 */
package com.soltefen.easeim.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.mvp.model.dao.InviteMessageDao;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

/**
 * The friend requests and group invitations stored on this device, newest first.
 */
public class InviteMessageModel extends BaseModel {

    @Inject
    public InviteMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<BaseResponse<List<InviteMessage>>> fetchInviteMessages() {
        return Observable.create(e -> {
            List<InviteMessage> list = InviteMessageDao.getInstance().getAllInvites();
            // Comparing b before a gives descending time: times 100, 300, 200 come out as 300,
            // 200, 100. The list returned by the DAO is sorted in place.
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            BaseResponse<List<InviteMessage>> result = new BaseResponse<>();
            result.setStatus(1);
            result.setResult(list);
            e.onNext(result);
            e.onComplete();
        });
    }
}
