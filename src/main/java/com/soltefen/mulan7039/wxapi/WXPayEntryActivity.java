/*
 * Handles WeChat SDK results delivered by intent and rebroadcasts them as WxAuthEvent objects on
 * the default EventBus before finishing. The IWXAPI created in onCreate parses both the starting
 * intent and any intent given to onNewIntent, and it calls back into onReq or onResp here. onResp
 * maps login, share and pay responses to action codes 1, 2 and 3, each carrying the SDK error
 * code. Only login also forwards the auth code.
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

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private final static String TAG = "WXPayEntryActivity";
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field set here is reused by onNewIntent, so onCreate must run before any later
        // intent is handled.
        wxApi = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the existing activity is brought forward, onCreate is skipped, so this call is the
        // only path by which a later intent reaches the handler.
        wxApi.handleIntent(intent, this);
        Log.i("TAG" , "WXEntryActivity onNewIntent");
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("TAG" , "WXEntryActivity onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Event actions: 1 login, 2 share, 3 pay
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("WXCallback", "微信登录操作.....");
            // Safe only under the COMMAND_SENDAUTH check: the auth code is read from the login
            // response, and other types post an empty string in its place.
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
            // A pay result becomes action 3 with resp.errCode. The listener must tell success from
            // failure by that code alone, since no other payload is sent.
            EventBus.getDefault().post(wxAuthEvent);
        }
        // Reached after any branch or none. Unmatched response types close the activity without
        // posting anything.
        finish();
    }




    @Override
    protected void onPause() {
        // Passing 0 and 0 suppresses the exit animation so the activity vanishes without a visible
        // transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
