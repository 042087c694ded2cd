/*
 * Retrofit interface for the post, comment, like, reply, delete and report endpoints. Every method
 * is a form-encoded POST to index.php with a fixed query string whose r parameter selects the
 * action, and each @Field argument becomes one form field. Replies are wrapped in BaseResponse,
 * typed with the payload where one is expected, and returned as RxJava Observables.
 */
package com.soltefen.news.mvp.model.api.service;

import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.model.entity.Reply;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsApi {

    /**
     * All four values are sent as given; lng and lat go out as their decimal text.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find")
    Observable<BaseResponse<List<NewsItem>>> getNearbyNews(
            @Field("type") int type,
            @Field("lng") double lng,
            @Field("lat") double lat,
            @Field("page") int page);

    /**
     * 用户id 需要传递id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.see_post")
    Observable<BaseResponse<List<NewsItem>>> getSeePosts(@Field("uid") long uid,
                                                         @Field("page") int page);

    /**
     * Each map entry becomes a form field named by its key; Retrofit rejects a field map that
     * holds a null key or null value.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.send_post")
    Observable<BaseResponse> sendPost(@FieldMap Map<String, Object> params);

    /**
     * 用id
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.detail")
    Observable<BaseResponse<NewsItem>> getNewsDetail(@Field("id") long id);

    /**
     * id selects the post and page selects which page of its comments comes back.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.comment_list")
    Observable<BaseResponse<List<Comment>>> getCommentList(@Field("id") long id,
                                                           @Field("page") int page);
    /**
     * 用id和cid，这里cid可为0
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.like")
    Observable<BaseResponse> likeNews(@Field("id") long id,
                                      @Field("cid") long cid);

    /**
     * 用fid
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.comment")
    Observable<BaseResponse<Comment>> sendComment(@Field("fid") long fid,
                                                        @Field("content") String content);

    /**
     * fid is the post, cid the comment being answered and mid the member addressed.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.reply")
    Observable<BaseResponse<Reply>> sendReply(@Field("fid") long fid,
                                              @Field("cid") long cid,
                                              @Field("mid") long mid,
                                              @Field("content") String content);

    /**
     * type travels as its own field next to the id of the post to delete.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.find.delete_post")
    Observable<BaseResponse> deletePost(@Field("id") long id, @Field("type") int type);


    /**
     * Retrofit expands the images list into one img[] field per entry, so an empty list sends no
     * image fields at all.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.inform")
    Observable<BaseResponse> reportMember(@Field("jid") long jid,
                                          @Field("type") int type,
                                          @Field("reason") String reason,
                                          @Field("msg") String msg,
                                          @Field("img[]") List<String> images);
}
