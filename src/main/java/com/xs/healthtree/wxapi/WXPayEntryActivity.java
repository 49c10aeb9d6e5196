/*
 * Receives WeChat payment results and, on success, posts refresh events chosen by the static type
 * field. onCreate creates its own API instance from the app id and passes the launching intent to
 * it, so onResp runs.
 */
package com.xs.healthtree.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Event.PayFinishEvent;
import com.xs.healthtree.Event.RefreshGetMoneyEvent;
import com.xs.healthtree.Event.RefreshOrderEPayEvent;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.Event.WhitePayFinishEvent;
import com.xs.healthtree.Utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private IWXAPI api;
    /**
     * Static, so a value set by callers before paying is still there when this activity is created
     * for the result.
     */
    public static String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {}
	
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { //判断当前返回消息的类型
			// Error code 0 means success; any other code shows the failure toast.
			if (resp.errCode == 0){ // 当返回错误码为0时,说明用户支付成功

                // "vip", "white" and "self_vip" pick specific events; any other value, including
                // empty, posts the order refresh and PayFinishEvent.
                if (type.equals("vip")){
                    EventBus.getDefault().post(new RefreshTreeEvent());
                    EventBus.getDefault().post(new RefreshGetMoneyEvent());
                }else if (type.equals("white")){
                    EventBus.getDefault().post(new WhitePayFinishEvent());
                }else if (type.equals("self_vip")){
                    EventBus.getDefault().post(new PayFinishEvent());
                }else {
                    EventBus.getDefault().post(new RefreshOrderEPayEvent());
                    EventBus.getDefault().post(new PayFinishEvent());
                }

                DialogUtil.showToast(this,"支付成功");
                finish();
			} else { // 否则,即为用户支付失败
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
		}

		// Runs for every reply, including failures and non-pay types, so the screen always closes.
		finish();
	}
	
}
