// Stand-in for the game centre (the games, their engine and server are not rebuilt): a plain screen that shows
// which user the centre was opened for (the account given to Leto.init or MgcAccountManager.syncAccount).
package com.vallavan.lib.leto;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnefen.game.base.login.LoginManager;

public class GameCenterActivity extends Activity {
    private TextView tvUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvUser = new TextView(this);
        tvUser.setGravity(Gravity.CENTER);
        tvUser.setTextSize(18);
        setContentView(tvUser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userId = LoginManager.getUserId(this);
        String nickname = LoginManager.getNickname(this);
        if (TextUtils.isEmpty(userId)) {
            tvUser.setText("游戏中心（未登录）");
        } else {
            tvUser.setText("游戏中心 - 用户 " + userId + (TextUtils.isEmpty(nickname) ? "" : "（" + nickname + "）"));
        }
    }
}
