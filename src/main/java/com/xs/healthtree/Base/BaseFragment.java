/*
 * Base fragment whose onCreateView inflates the subclass layout, binds views with ButterKnife and
 * then calls init, so init always sees bound views. init runs again whenever the fragment's view
 * is rebuilt. EventBus registration starts in onCreate and ends in onDestroy. Navigation mirrors
 * BaseActivity, and share hands off to the hosting activity.
 */
package com.xs.healthtree.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xs.healthtree.IntentKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * 子类给出布局（setLayoutId）并在 init 中初始化；视图在 init 前已由 ButterKnife 绑定。
 * 有 @Subscribe 方法的子类自动注册 EventBus，销毁时注销。
 */
public abstract class BaseFragment extends Fragment {
    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws EventBusException when the class has no @Subscribe methods. The
            // catch leaves the fragment unregistered, so the isRegistered check in onDestroy then
            // skips unregister.
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                //没有 @Subscribe 方法，无需注册
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void redirectTo(Class<?> cls) {
        redirectTo(cls, false, null);
    }

    public void redirectTo(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtra(IntentKeys.BUNDLE, bundle);
        }
        startActivity(intent);
        // getActivity returns null once the fragment is detached, hence the check before finishing
        // the host.
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The host must be a BaseActivity, because any other host makes the cast throw
     * ClassCastException.
     */
    public void share(BaseActivity.IShareResult shareResult) {
        ((BaseActivity) getActivity()).share(shareResult);
    }
}
