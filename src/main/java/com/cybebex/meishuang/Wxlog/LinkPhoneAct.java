/*
 * Links a mobile number to an account whose unionid, nickname and avatar URL arrive as Intent
 * extras. Tapping the code button checks the number, asks the server whether image verification
 * applies, and then requests an SMS code, sometimes after an image check. Each request starts a
 * two-minute countdown that locks that button. Tapping the submit button posts the number, code,
 * stored device token and extras. On a parsable success it stores the returned user data in
 * preferences, logs into the IM service, posts a WXLogResultEvent and closes.
 */
package com.cybebex.meishuang.Wxlog;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.home.bean.StartPhotoValidationBean;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.utils.TypeConverUtils;
import com.cybebex.meishuang.utils.YidunUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LinkPhoneAct extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.tv_reset_pwd)
    TextView tv_reset_pwd;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * Created once in initViews and cancelled in onDestroy; getCode restarts it for every request,
     * so it must exist before any tap can reach getCode.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_link_phone;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("绑定手机号");
        initTimer();
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness and an exact length of 11 trimmed characters are checked; the
                // characters themselves are not validated here.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    Tips.instance.tipShort("请输入手机号");
                } else if (et_phone.getText().toString().trim().length() != 11) {
                    Tips.instance.tipShort("请输入正确的手机号");
                } else {
                    isStartImage();
                }
            }
        });
        tv_reset_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                http_link();
            }
        });
        Log.e("deviceTokendeviceToken", PreferenceHelper.getString("deviceid", ""));
    }

    /**
     * When the server's auth is "1", a locally stored counter (default 1) is compared with the
     * server's num. With num "3", the first three taps store 2, 3 and 4 and go straight to
     * getCode. From the fourth tap on, the count 4 exceeds 3, so startImage runs instead. Any
     * other auth value skips the counter. A failed query does nothing, so no code is sent and the
     * timer does not start.
     */
    private void isStartImage() {
        TechnicianDataTool.getInstance().isStartImageValidation(this, new VolleyCallBack<StartPhotoValidationBean>() {
            @Override
            public void loadSucceed(StartPhotoValidationBean o) {
                if (o.getAuth().equals("1")) {
                    int num = PreferenceHelper.getInt(ConfigServerInterface.NUMVALIDATION, 1);
                    if (num > Integer.parseInt(o.getNum())) {
                        startImage();
                    } else {
                        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, num + 1);
                        getCode(et_phone.getText().toString().trim());
                    }
                } else {
                    getCode(et_phone.getText().toString().trim());
                }
            }

            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    /**
     * Only a successful image check requests the SMS code; a failure leaves the button and the
     * timer as they were.
     */
    public void startImage() {
        YidunUtil.makeVertify(this, new YidunUtil.YidunListener() {
            @Override
            public void success() {
                getCode(et_phone.getText().toString().trim());
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish no longer change the text view once the
        // activity is gone.
        mCountDownTimer.cancel();
    }

    /**
     * Sends the binding form asynchronously. It carries the device token that App saved under
     * "deviceid", the three Intent extras, and the trimmed phone and code as they are at the
     * moment of the tap.
     */
    public void http_link() {
        String url = ConfigServerInterface.getIntances().BASE_COM_URL + "index.php?s=/Home/User/bind_mobile_login.html";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("deviceToken", PreferenceHelper.getString("deviceid", ""))
                .add("unionid", getIntent().getStringExtra("unionid"))
                .add("mobile", et_phone.getText().toString().trim())
                .add("mcode", et_msg_code.getText().toString().trim())
                .add("headimgurl", getIntent().getStringExtra("headimgurl"))
                .add("nickname", getIntent().getStringExtra("nickname"))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Tips.instance.tipShort("出现了错误！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string so it can be parsed twice: first as LinkBean2,
                // and, if that shape does not match, as LinkBean for the message alone.
                String res = response.body().string();
                String msg = "";
                try {
                    LinkBean2 linkBean = new Gson().fromJson(res, LinkBean2.class);
                    msg = linkBean.getMsg();
                    PreferenceHelper.putString("username", TypeConverUtils.convertToString(linkBean.getResult().getNick(), ""));
                    PreferenceHelper.putString("uid", TypeConverUtils.convertToString(linkBean.getResult().getUid() + "", ""));
                    PreferenceHelper.putString("head", TypeConverUtils.convertToString(linkBean.getResult().getHead(), ""));
                    PreferenceHelper.putString("phone", et_phone.getText().toString().trim());
                    PreferenceHelper.putString("token", TypeConverUtils.convertToString(linkBean.getResult().getToken(), ""));
                    // pwd mirrors the token stored just above, and must be written before
                    // loginBaiChuan, which reads it as the IM password.
                    PreferenceHelper.putString("pwd", PreferenceHelper.getString("token", ""));
                    // Uses the trimmed phone as the IM user id; the login callbacks ignore the
                    // outcome, so binding completes whatever the IM result.
                    loginBaiChuan(et_phone);
                    // Subscribers get a success event carrying an empty bean before this screen
                    // closes.
                    EventBus.getDefault().post(new WXLogResultEvent(true, new WxLogBean()));
                    finish();
                } catch (JsonSyntaxException j) {
                    j.printStackTrace();
                    LinkBean linkBean = new Gson().fromJson(res, LinkBean.class);
                    msg = linkBean.getMsg();
                }
                // Runs after either parse path, so the server message is shown whether or not the
                // binding succeeded.
                Tips.instance.tipShort(msg);
            }
        });
    }

    private void loginBaiChuan(EditText cellphone) {
        String userId = cellphone.getText().toString().trim();
        YWIMKit imKit = YWAPI.getIMKitInstance(userId, "YOUR_BAICHUAN_APP_KEY");
        String password = PreferenceHelper.getString("pwd", "");
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, password);
        imKit.getLoginService().login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    private void initTimer() {
        // Counts down 120000 ms in 1000 ms steps. For example, 119500 ms left gives 119500/1000 =
        // 119, shown as "119秒". Every tick keeps the button unclickable, and the finish re-enables
        // it with a retry label.
        mCountDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                String value = "" + millisUntilFinished / 1000;
                tv_get_code.setClickable(false);
                tv_get_code.setText(value + "秒");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText("再次获取");
            }
        };
    }

    public void getCode(String phone) {
        // The countdown starts before the request is sent, so it runs even if the request fails. A
        // null response shows no tip, and a failed load is silent.
        mCountDownTimer.start();
        SelfDataTool.getInstance().getCode(true, this, phone, "3", new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse o) {
                if (o != null) {
                    if (o.isSucc()) {
                        Tips.instance.tipShort("获取验证码成功");
                    } else {
                        Tips.instance.tipShort(o.getError());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        });
    }

}
