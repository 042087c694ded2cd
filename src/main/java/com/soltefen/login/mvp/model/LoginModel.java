/*
 * Gives presenters the account calls of LoginApi. Each method fetches the LoginApi Retrofit
 * service from the inherited repository manager and returns that service's Observable unchanged.
 * The request runs only when a caller subscribes, and the caller chooses the threading.
 */
package com.soltefen.login.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.login.mvp.model.api.LoginApi;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class LoginModel extends BaseModel {
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * ispwd and _package are forwarded as they are; LoginPresenter passes the literal package
     * value "android_0".
     */
    public Observable<BaseResponse<UserInfo>> login(String phone, String password, String verifyCode, int ispwd, String _package) {
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .login(phone, password, verifyCode, ispwd, _package);
    }

    public Observable<BaseResponse<UserInfo>> bindWeixin(String code) {
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .bindWeixin(code);
    }

    /**
     * pid reaches the server under the form field name "mid", as LoginApi declares.
     */
    public Observable<BaseResponse<UserInfo>> register(String mobile, String verifyCode, String pwd, String pid, String _package) {
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .register(mobile, verifyCode, pwd, pid, _package);
    }

    /**
     * The reply is an untyped BaseResponse, so callers can read only the message and success flag
     * and get no user data.
     */
    public Observable<BaseResponse> resetPassword(String mobile, String verifyCode, String pwd) {
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .resetPassword(mobile, verifyCode, pwd);
    }
}
