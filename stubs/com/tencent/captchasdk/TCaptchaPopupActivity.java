// Stand-in for the captcha SDK's slide-captcha popup (a service not had here): a plain screen whose button passes the
// check (RESULT_OK with retJson ret 0, a fresh ticket and randstr, which the stand-in server accepts); back cancels.
package com.tencent.captchasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class TCaptchaPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("请完成安全验证");
        root.addView(title);
        Button pass = new Button(this);
        pass.setText("拖动滑块完成验证");
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticket = UUID.randomUUID().toString().replace("-", "");
                String randstr = "@" + ticket.substring(0, 6);
                setResult(RESULT_OK, new Intent().putExtra("retJson",
                        "{\"ret\":0,\"ticket\":\"" + ticket + "\",\"randstr\":\"" + randstr + "\"}"));
                finish();
            }
        });
        root.addView(pass);
        setContentView(root);
    }
}
