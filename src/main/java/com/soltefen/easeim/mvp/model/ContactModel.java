/*
 * Supplies contact data as Observables built on the Hyphenate contact manager and a member-info
 * HTTP API. It loads contact ids from the server, deletes a contact, sorts user entries so those
 * with star status 1 come first, and turns a list of ids into one member-info request. The
 * SDK-backed calls run when subscribed and emit one status-1 BaseResponse, or an error with the
 * generic load-fail string. The search instead goes through the Retrofit service obtained from the
 * repository manager.
 */
package com.soltefen.easeim.mvp.model;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.model.api.MemberInfoApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class ContactModel extends BaseModel {

  @Inject
  public ContactModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  /**
   * Asks the server for all contact ids on every subscription; no local list is consulted.
   */
  public Observable<BaseResponse<List<String>>> loadAllContacts() {
    return Observable.create(e -> doLoadAllContacts(e));
  }

  private static void doLoadAllContacts(ObservableEmitter<BaseResponse<List<String>>> e) throws Exception {
    try {
      BaseResponse<List<String>> result = new BaseResponse<>();
      result.setStatus(1);
      result.setResult(EMClient.getInstance().contactManager().getAllContactsFromServer());
      e.onNext(result);
    } catch (Exception e1) {
      e.onError(new Throwable(Utils.getApp().getString(R.string.public_load_fail)));
    } finally {
      e.onComplete();
    }
  }

  /**
   * Sorts the given list in place and emits that same list as the result. A null list is passed
   * through unsorted, still with status 1.
   */
  public Observable<BaseResponse<List<UserInfo>>> sortContacts(final List<UserInfo> contacts) {
    return Observable.create(new ObservableOnSubscribe<BaseResponse<List<UserInfo>>>() {
      @Override
      public void subscribe(ObservableEmitter<BaseResponse<List<UserInfo>>> e) {
        BaseResponse result = new BaseResponse<List<UserInfo>>();
        if (contacts != null) {
          // starred contacts first
          Collections.sort(contacts, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
              UserInfo u1 = (UserInfo) o;
              UserInfo u2 = (UserInfo) o2;
              return compareByStar(u1,u2);
            }

            // Equal star statuses compare as 0, so Collections.sort, which is stable, keeps their
            // order; otherwise the entry with status 1 sorts first. Example: statuses 0,1,0,1
            // become 1,1,0,0, with each group in its original order.
            public int compareByStar(UserInfo o1, UserInfo o2) {
              if (o1.getStarStatus() == o2.getStarStatus()) {
                return 0;
              } else if (o2.getStarStatus() == 1) {
                return 1;
              } else {
                return -1;
              }
            }
          });
        }
        result.setStatus(1);
        result.setMessage("排序成功...");
        result.setResult(contacts);
        e.onNext(result);
        e.onComplete();
      }
    });
  }

  /**
   * Deletes username from the contacts through the SDK. The status-1 response is emitted only
   * after deleteContact returns without throwing.
   */
  public Observable<BaseResponse> deleteContact2(String username) {
    return Observable.create(e -> doDeleteContact(username, e));
  }

  private static void doDeleteContact(String username, ObservableEmitter<BaseResponse> e) throws Exception {
    try {
      BaseResponse result = new BaseResponse<List<String>>();
      result.setStatus(1);
      EMClient.getInstance().contactManager().deleteContact(username);
      e.onNext(result);
    } catch (Exception e1) {
      e.onError(new Throwable(Utils.getApp().getString(R.string.public_load_fail)));
    } finally {
      e.onComplete();
    }
  }

  /**
   * The ids are joined with commas, so [a, b, c] becomes "a,b,c", and a null or empty list sends
   * an empty string. The request is built now, but Retrofit's Observable runs only when
   * subscribed.
   */
  public Observable<BaseResponse<List<UserInfo>>> searchContacts(List<String> users) {
    // comma-separated ids for the request
    StringBuilder ephemeralIds = new StringBuilder();
    if (users != null) {
      for (int i = 0; i < users.size(); i++) {
        if (i != 0)
          ephemeralIds.append(",");
        ephemeralIds.append(users.get(i));
      }
    }
    return mRepositoryManager.obtainRetrofitService(MemberInfoApi.class)
        .fetchMemberInfo(ephemeralIds.toString());
  }

}
