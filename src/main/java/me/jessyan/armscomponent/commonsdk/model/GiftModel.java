/*
 * Fetches the gift list and sends gifts by delegating straight to the GiftApi Retrofit service
 * from the inherited repository manager. The Observables come back untouched.
 */
package me.jessyan.armscomponent.commonsdk.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.api.GiftApi;
import me.jessyan.armscomponent.commonsdk.entity.Gift;

public class GiftModel extends BaseModel {

    public GiftModel(IRepositoryManager manager) {
        super(manager);
    }

    public Observable<BaseResponse<List<Gift>>> getGifts() {
        return mRepositoryManager.obtainRetrofitService(GiftApi.class).getGiftList();
    }
    /**
     * The arguments pass through in the same order to GiftApi.sendGift.
     */
    public Observable<BaseResponse> sendGift(String userId, long giftId, int count) {
        return mRepositoryManager.obtainRetrofitService(GiftApi.class).sendGift(userId,giftId,count);
    }
}
