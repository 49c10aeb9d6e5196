// Stand-in for the customer-chat SDK's chat screen (no chat service here): shows the visitor the chat was opened for
// (the profile given to V5ClientConfig) and that no agent is online.
package com.v5kf.client.lib;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle's extras go unread here; the text comes only from V5ClientConfig.
        V5ClientConfig config = V5ClientConfig.getInstance(this);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("在线客服 - 访客 " + config.openId + (TextUtils.isEmpty(config.nickname) ? "" : "（" + config.nickname + "）")
                + "\n客服暂不在线，请稍后再来");
        setContentView(tv);
    }
}
