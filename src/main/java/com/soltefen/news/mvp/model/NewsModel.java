/*
 * Repository layer that maps each news action onto one NewsApi call, obtaining the Retrofit
 * service from the repository manager on every call. Each method returns the Observable untouched,
 * so threading, lifecycle binding and error handling are left to the caller. With Retrofit's
 * RxJava adapter, no request goes out until the caller subscribes.
 */
package com.soltefen.news.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.news.mvp.model.api.service.NewsApi;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.model.entity.Reply;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.GsonUtils2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class NewsModel extends BaseModel {

    @Inject
    public NewsModel(IRepositoryManager appManager) {
        super(appManager);
    }

    public Observable<BaseResponse<List<NewsItem>>> getNearbyNews(int type, double lng, double lat, int page) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).getNearbyNews(type, lng, lat, page);
    }

    /**
     * The cid argument is sent to the API as its uid field.
     */
    public Observable<BaseResponse<List<NewsItem>>> getSeePosts(long cid, int page) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).getSeePosts(cid, page);
    }

    public Observable<BaseResponse> sendPost(NewsItem newsItem) {
        String strJson = GsonUtils.toJson(newsItem);
        // The post is flattened into a string-keyed map by serializing it to JSON and parsing it
        // back. Each serialized property then becomes one form field named after its JSON key.
        HashMap<String, Object> map = GsonUtils2.createGson().fromJson(strJson, HashMap.class);
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).sendPost(map);
    }

    public Observable<BaseResponse<NewsItem>> getNewsDetail(long id) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).getNewsDetail(id);
    }

    public Observable<BaseResponse<List<Comment>>> getCommentList(long id, int page) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).getCommentList(id, page);
    }

    /**
     * fid goes out as the id field and mid as the cid field.
     */
    public Observable<BaseResponse> likeNews(long fid, long mid) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).likeNews(fid, mid);
    }

    public Observable<BaseResponse<Comment>> sendComment(long fid, String content) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).sendComment(fid, content);
    }

    /**
     * toId is sent as the mid field.
     */
    public Observable<BaseResponse<Reply>> sendReply(long fid, long cid, long toId, String content) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).sendReply(fid, cid, toId, content);
    }

    public Observable<BaseResponse> deletePost(long id, int type) {
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).deletePost(id, type);
    }

    public Observable<BaseResponse> reportMember(long jid, String reason, String msg, List<String> images) {
        // The type field is fixed at 2 for every report made through this model.
        return mRepositoryManager.obtainRetrofitService(NewsApi.class).reportMember(jid, 2, reason, msg, images);
    }
}
