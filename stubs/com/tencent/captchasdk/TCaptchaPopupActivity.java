// Stand-in for the captcha SDK (not available here): no captcha service can issue a ticket here, so the popup closes at once with RESULT_CANCELED.
package com.tencent.captchasdk;

import android.app.Activity;
import android.os.Bundle;

public class TCaptchaPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
