/*
 * Shows the signed-in user's profile page: a header image and nickname fetched from the server,
 * plus rows that each open another screen. getUserInfo runs from initViews and again on every
 * onResume. On success it fills the two bound views and caches head, nickname and user type in
 * PreferenceHelper. The logout row first asks for confirmation in a dialog. Its positive button
 * clears account data through AccountUtil and posts a GotoHome event on the default EventBus.
 * SelfFrg_ViewBinding wires the click methods to their views.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.android.volley.VolleyError;
import com.aries.ui.widget.alert.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseFragment;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.self.act.CommonWebViewAct;
import com.cybebex.meishuang.module.self.act.FWZXAct;
import com.cybebex.meishuang.module.self.act.MyCommentAct;
import com.cybebex.meishuang.module.self.act.MyIntegralAct;
import com.cybebex.meishuang.module.self.act.MyMoneyAct;
import com.cybebex.meishuang.module.self.act.MyOrderAct;
import com.cybebex.meishuang.module.self.act.SettingAct;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.GotoHome;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.TokenUtils;
import com.cybebex.meishuang.utils.TypeConverUtils;

import de.greenrobot.event.EventBus;

public class SelfFrg extends BaseFragment {
    /**
     * Despite its name, getUserInfo writes the nickname into this view, not the phone number.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.cir_header)
    SimpleDraweeView cir_header;
    /**
     * Holds the latest logout dialog; exitSystem builds a new one on every tap instead of reusing
     * it.
     */
    private UIAlertView uiAlertView;

    /**
     * Takes no arguments, so nothing is read from getArguments in this fragment.
     */
    public static Fragment getInstance() {
        return new SelfFrg();
    }

    @Override
    protected void initViews() {
        // view_line and toolbar come from the base class; both are hidden because this layout
        // supplies its own header.
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // Passing true as showLoading asks SelfDataTool to show its loading state for this
        // request.
        getUserInfo(true);
    }


    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_self;
    }

    @OnClick(R.id.tv_setting)
    public void showAPPSetting(View V) {
        startActivity(new Intent(getActivity(), SettingAct.class));
    }

    @OnClick(R.id.rl_integral)
    public void showMyIntegral(View V) {
        startActivity(new Intent(getActivity(), MyIntegralAct.class));

    }

    @OnClick(R.id.rl_balance)
    public void showMyBalance(View V) {
        startActivity(new Intent(getActivity(), MyMoneyAct.class));

    }

    @OnClick(R.id.rl_my_order)
    public void showMyOrder(View V) {
        startActivity(new Intent(getActivity(), MyOrderAct.class));
    }

    @OnClick(R.id.rl_exit)
    public void exitSystem(View V) {
        // Both buttons get the same listener, which tells them apart by the button constant; the
        // negative button runs no code there.
        uiAlertView = new UIAlertView(getActivity());
        uiAlertView.setMessage("是否确认退出?", Gravity.CENTER);
        uiAlertView.setMessageTextColor(Color.BLACK);
        uiAlertView.setMinHeight(100);
        uiAlertView.setNegativeButton("我再想想", getListener());
        uiAlertView.setPositiveButton("确认退出", getListener());
        uiAlertView.show();
    }

    @OnClick(R.id.rl_about)
    public void showAboutUs(View V) {
        Intent intent = new Intent(getActivity(), CommonWebViewAct.class);
        // The token is appended with "&", so ABOUTUS must already carry a query string for the URL
        // to stay well formed.
        intent.putExtra(CommonWebViewAct.Url, ConfigServerInterface.getIntances().ABOUTUS + "&token=" + new TokenUtils().getToken());
        intent.putExtra(CommonWebViewAct.TITLE, "关于我们");
        // Started through getActivity(), so the fragment must be attached when the row is tapped.
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.rl_faq)
    public void showFAQ(View V) {
        Intent intent = new Intent(getActivity(), CommonWebViewAct.class);
        // Built the same way as the about page: the FAQ address plus "&token=" and the current
        // token.
        intent.putExtra(CommonWebViewAct.Url, ConfigServerInterface.getIntances().FAQ + "&token=" + new TokenUtils().getToken());
        intent.putExtra(CommonWebViewAct.TITLE, "常见问题");
        getActivity().startActivity(intent);

    }

    @OnClick(R.id.rl_fwzx)
    public void showMyCenterService(View V) {
        startActivity(new Intent(getActivity(), FWZXAct.class));
    }

    @OnClick(R.id.rl_my_comment)
    public void showMyCommentAct(View V) {
        startActivity(new Intent(getActivity(), MyCommentAct.class));
    }

    @OnClick(R.id.rl_my_kefu)
    public void showMyService(View V) {
        // The chat opens under the stored phone, the account the IM login used.
        YWIMKit imKit = YWAPI.getIMKitInstance(PreferenceHelper.getString("phone", ""), "YOUR_BAICHUAN_APP_KEY");
        EServiceContact serviceContact = new EServiceContact("示例o2o", 0);
        // The IM kit was keyed by the stored phone, so the chat screen opens for that account with
        // the fixed service contact.
        Intent myService = imKit.getChattingActivityIntent(serviceContact);
        startActivity(myService);
    }


    // 调接口获取基本信息
    private void getUserInfo(boolean showLoading) {
        // Nothing happens on failure, so the views and cached preferences keep whatever the last
        // successful load put there.
        SelfDataTool.getInstance().getUserInfo(showLoading, getActivity(), new VolleyCallBack<RegisterResult>() {
            @Override
            public void loadSucceed(RegisterResult object) {
                // A response that is not successful changes neither the views nor the stored
                // preferences.
                if (object.isSucc()) {
                    cir_header.setImageURI(object.getHead());
                    // The second argument to convertToString is the fallback, so the stored
                    // usertype is "" when there is no type to convert.
                    PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(object.getType(), ""));
                    tv_phone.setText(object.getNick());
                    PreferenceHelper.putString("head", object.getHead());
                    PreferenceHelper.putString("username", object.getNick());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @NonNull
    private DialogInterface.OnClickListener getListener() {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Account data is cleared before the event is posted, so any subscriber that
                    // runs on the posting thread already sees the logged-out state.
                    AccountUtil.getInstance().clearUserInfo();
                    EventBus.getDefault().post(new GotoHome(true));
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
                default:
                    break;
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume shows changes made on screens opened from this page once the
        // user comes back.
        getUserInfo(true);
    }

}
