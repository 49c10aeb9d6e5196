/*
 * Hosts FragmentFriendGroupChild in flContent under this screen's own title bar, with the back
 * button closing the screen.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Fragment.FriendGroup.FragmentFriendGroupChild;
import com.xs.healthtree.R;

/**
 * 推广素材: the promotion material pages (copy and share to WeChat) as a screen of its own.
 */
public class ActivitySelfSucai extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_sucai);
        ((TextView) findViewById(R.id.tvNormalTitle)).setText("推广素材");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // After a recreation the fragment manager restores the existing fragment, and adding
        // another here would put a second copy into flContent.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new FragmentFriendGroupChild()).commit();
        }
    }
}
