/*
 * Receives WeChat Open SDK callbacks that arrive by intent, turns each response into a WxAuthEvent
 * posted on the default EventBus, and then closes. onCreate builds an IWXAPI and passes the
 * launching intent to handleIntent with this activity as the handler. onNewIntent does the same
 * when the running instance is reused. The SDK then calls onReq or onResp, and onResp picks an
 * action code from the response type: 1 for login, 2 for share and 3 for pay.
 */
package com.soltefen.mulan7039.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.armscomponent.commonsdk.entity.WxAuthEvent;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private final static String TAG = "WXEntryActivity";
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent reads this field, so it depends on onCreate having run first on the same
        // instance.
        wxApi = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing the running instance means onCreate does not run again, so the new intent must
        // be handed to the SDK here or its callback is never delivered.
        wxApi.handleIntent(intent, this);
        Log.i("TAG" , TAG + " onNewIntent");
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("TAG" , TAG + " onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Event actions: 1 login, 2 share, 3 pay
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("WXCallback", "微信登录操作.....");
            // The cast is only valid in this branch, where the type is COMMAND_SENDAUTH. Only a
            // login response carries the code that becomes the event's third argument; share and
            // pay pass an empty string.
            SendAuth.Resp newResp = (SendAuth.Resp) resp;
            WxAuthEvent wxAuthEvent =
                    new WxAuthEvent(1, resp.errCode, newResp.code);
            EventBus.getDefault().post(wxAuthEvent);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.i("WXCallback", "微信分享操作.....");
            WxAuthEvent wxAuthEvent =
                    new WxAuthEvent(2, resp.errCode, "");
            EventBus.getDefault().post(wxAuthEvent);
        }
        else if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            Log.i("WXCallback", "微信支付操作.....");
            WxAuthEvent wxAuthEvent =
                    new WxAuthEvent(3, resp.errCode, "");
            EventBus.getDefault().post(wxAuthEvent);
        }
        // Runs for every response type. A type that matches no branch posts no event and just
        // closes the activity.
        finish();
    }


    @Override
    protected void onPause() {
        // Zero for both animation resources turns off the transition as the activity leaves the
        // screen.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
