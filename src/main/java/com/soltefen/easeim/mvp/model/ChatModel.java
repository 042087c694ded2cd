/*
 * Wraps two Hyphenate chat operations as cold Observables: fetching server history for a
 * conversation, and reading older messages from the local database. Each one makes its SDK call
 * when subscribed and emits either one status-1 BaseResponse or an error.
 */
package com.soltefen.easeim.mvp.model;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class ChatModel extends BaseModel {

  @Inject
  public ChatModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Fetches up to fetchNum history messages of username's conversation, starting from the message
   * id in from. chatType is mapped to the SDK conversation type, and the emitted response carries
   * only status 1, not the messages.
   */
  public Observable<BaseResponse> fetchHistory(String username, int chatType, int fetchNum, String from) {
    return Observable.create(e -> doFetchHistory(username, chatType, fetchNum, from, e));
  }

  /**
   * Only HyphenateException is caught; its message becomes the error text.
   */
  private static void doFetchHistory(String username, int chatType, int fetchNum, String from, ObservableEmitter<BaseResponse> e) throws Exception {
    try {
      EMClient.getInstance().chatManager().fetchHistoryMessages(username, EaseCommonUtils.getConversationType(chatType), fetchNum, from);
      BaseResponse<String> result = new BaseResponse<>();
      result.setStatus(1);
      e.onNext(result);
    } catch (HyphenateException e1) {
      e.onError(new Throwable(e1.getMessage()));
    } finally {
      e.onComplete();
    }
  }

  /**
   * Reads up to pageSize messages older than msgId from the conversation's local database and
   * emits them as the result. Any exception becomes an error with the generic load-fail string
   * instead of the SDK message.
   */
  public Observable<BaseResponse<List<EMMessage>>> loadMoreMessages(EMConversation conversation, String msgId, int pageSize) {
    return Observable.create(e -> doLoadMoreMessages(conversation, msgId, pageSize, e));
  }

  private static void doLoadMoreMessages(EMConversation conversation, String msgId, int pageSize, ObservableEmitter<BaseResponse<List<EMMessage>>> e) throws Exception {
    try {
      BaseResponse<List<EMMessage>> result = new BaseResponse<>();
      result.setStatus(1);
      result.setResult(conversation.loadMoreMsgFromDB(msgId, pageSize));
      e.onNext(result);
    } catch (Exception e1) {
      e.onError(new Throwable(Utils.getApp().getString(R.string.public_load_fail)));
    } finally {
      e.onComplete();
    }
  }
}
