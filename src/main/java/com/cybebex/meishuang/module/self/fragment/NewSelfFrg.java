/*
 * Builds the personal-centre screen, fetching the user's profile once the view exists and filling
 * avatar, nickname, points and the VIP button label. Five order buttons each switch the host
 * navigation to position 2 and then post a string code on EventBus. Other rows open activities,
 * the customer-service chat, or a logout dialog. The order handlers use changeNavSelect with no
 * null check, so setChangeNavSelect must be called before any of them is tapped.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.cybebex.meishuang.module.home.action.ChangeNavSelect;
import com.cybebex.meishuang.module.self.act.AboutUs;
import com.cybebex.meishuang.module.self.act.CouponAty;
import com.cybebex.meishuang.module.self.act.FaqActivity;
import com.cybebex.meishuang.module.self.act.MyAddressAct;
import com.cybebex.meishuang.module.self.act.MyCommentAct;
import com.cybebex.meishuang.module.self.act.OpenVipAty;
import com.cybebex.meishuang.module.self.act.SettingAct;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.GotoHome;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.TypeConverUtils;

import de.greenrobot.event.EventBus;

/**
 * 个人中心
 */
public class NewSelfFrg extends BaseFragment {
    @BindView(R.id.cir_header)
    SimpleDraweeView cir_header;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_vipType)
    Button vipType;
    @BindView(R.id.tv_integral_user)
    TextView userIntegral;

    /**
     * Replaced by a fresh dialog on each exit tap; the field holds only the latest one.
     */
    private UIAlertView uiAlertView;
    private ChangeNavSelect changeNavSelect;

    public void setChangeNavSelect(ChangeNavSelect changeNavSelect) {
        this.changeNavSelect = changeNavSelect;
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.self_info_layout;
    }

    /**
     * The five order handlers differ only in the code posted: all "0", appointment "1", pay "2",
     * completed "3", after-sales "4".
     */
    @OnClick(R.id.my_order)
    public void goMyOrderAll(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("0");
    }

    @OnClick(R.id.my_order_appointment)
    public void goMyOrder2Appointment(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("1");
    }

    @OnClick(R.id.my_order_pay)
    public void goMyOrder2Pay(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("2");
    }

    @OnClick(R.id.my_order_completed)
    public void goMyOrder2Completed(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("3");
    }

    @OnClick(R.id.my_order_after_sales)
    public void goMyOrde2AfterSales(View view) {
        changeNavSelect.changeSelectPosition(2);
        EventBus.getDefault().post("4");
    }

    @OnClick(R.id.rl_my_coupon)
    public void go2Coupon(View view) {
        startActivity(new Intent(getContext(), CouponAty.class));
    }

    /**
     * The profile is fetched once per view creation, not on resume, so changes made on other
     * screens show only after the view is created again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getUserInfo(true);
    }

    @OnClick(R.id.rl_exit)
    public void exitSystem(View view) {
        uiAlertView = new UIAlertView(getActivity());
        uiAlertView.setMessage("是否确认退出?", Gravity.CENTER);
        uiAlertView.setMessageTextColor(Color.BLACK);
        uiAlertView.setMinHeight(100);
        // Both buttons share one listener that acts only on BUTTON_POSITIVE; the negative button
        // triggers nothing further.
        uiAlertView.setNegativeButton("我再想想", getListener());
        uiAlertView.setPositiveButton("确认退出", getListener());
        uiAlertView.show();
    }

    @NonNull
    private DialogInterface.OnClickListener getListener() {
        return (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Account data is cleared before GotoHome is posted, so whatever reacts to
                    // that event sees the user already logged out.
                    AccountUtil.getInstance().clearUserInfo();
                    EventBus.getDefault().post(new GotoHome(true));
                    break;
                default:
                    break;
            }
        };
    }

    @OnClick(R.id.rl_my_comment)
    public void showMyCommentAct(View view) {
        startActivity(new Intent(getActivity(), MyCommentAct.class));
    }

    @OnClick(R.id.rl_faq)
    public void showFAQ(View view) {
        getActivity().startActivity(new Intent(getActivity(), FaqActivity.class));
    }

    @OnClick(R.id.rl_about)
    public void showAboutUs(View view) {
        startActivity(new Intent(getActivity(), AboutUs.class));
    }

    @OnClick(R.id.setting_action)
    public void showAPPSetting(View view) {
        startActivity(new Intent(getActivity(), SettingAct.class));
    }

    @OnClick(R.id.rl_my_kefu)
    public void showMyService(View view) {
        // The chat opens under the stored phone, the account the IM login used.
        String userId = PreferenceHelper.getString("phone", "");
        /*初始化百川SDK*/
        YWIMKit kit = YWAPI.getIMKitInstance(userId, "YOUR_BAICHUAN_APP_KEY");
        // The chat intent comes from the IM kit built for that user, not from a named activity
        // class.
        Intent intent = kit.getChattingActivityIntent(new EServiceContact("美爽o2o", 0));
        startActivity(intent);
    }

    @OnClick(R.id.btn_vipType)
    public void goVip(View view){
        startActivity(new Intent(getContext(), OpenVipAty.class));
    }

    /**
     * The show flag is passed straight to SelfDataTool; this screen only reacts to the reply.
     */
    private void getUserInfo(boolean show) {
        SelfDataTool.getInstance().getUserInfo(show, getActivity(), new VolleyCallBack<RegisterResult>() {

            @Override
            public void loadSucceed(RegisterResult bean) {
                // A non-success reply leaves every view as it was.
                if (bean.isSucc()) {
                    cir_header.setImageURI(bean.getHead());
                    userIntegral.setText("爽豆 "+bean.getScore());
                    // The numeric type is kept in preferences under "usertype" as well as being
                    // used for the button label below.
                    PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(bean.getType(), ""));
                    // The nickname goes into the field named tv_phone.
                    tv_phone.setText(bean.getNick());
                    // Type 1 gets the "open now" label and any other type gets the "renew now"
                    // label; both open the VIP screen.
                    if (bean.getType() == 1) {
                        vipType.setText("立即开通");
                    } else {
                        vipType.setText("立即续费");
                    }

                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @OnClick(R.id.rl_address)
    public void goToAddress(View view) {
        Intent intent = new Intent(getActivity(), MyAddressAct.class);
        intent.putExtra("String", "self");
        startActivity(intent);
    }
}
