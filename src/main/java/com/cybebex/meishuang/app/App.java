/*
 * Holds a static instance of the application. Map SDK, image loading, IM, location, vibrator, push
 * and crash reporting are started in initOther rather than onCreate. In the IM service process
 * setup stops after the shared part, and IM itself is initialized only in the main process. Push,
 * device utilities and crash reporting start on a separate thread. The push registration saves the
 * device token that LinkPhoneAct sends when binding a phone.
 */
package com.cybebex.meishuang.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.cybebex.meishuang.module.self.model.NotificationResutl;
import com.cybebex.meishuang.net.JSONUtils;
import com.cybebex.meishuang.service.LocationService;
import com.cybebex.meishuang.utils.DeviceUtil;
import com.cybebex.meishuang.utils.NotifyManagerUtils;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.wxapi.OauthLoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * App application 1、百川IM 2、百度地图
 * <p/>
 */
public class App extends MultiDexApplication {

    private final String TAG = getClass().getSimpleName();
    /**
     * Filled by addActivity and emptied by removeActivity; being a plain ArrayList, it accepts
     * duplicates, and remove drops only the first match.
     */
    private List<Activity> acts = new ArrayList<Activity>();
    private static App instance;
    /**
     * Static and mutable, shared across the whole process; starts as an empty string.
     */
    public static String wxPayType = "";

    /**
     * App全局变量
     */
    public static App getInstance() {
        // Throws until onCreate has assigned instance, so getInstance and getContext must not be
        // called before the application is created.
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    public OauthLoginListener listener;

    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * 系统入口
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Only the instance is set here; the SDK setup in initOther runs only when that method is
        // called.
        instance = this;

    }

    /**
     * 其他初始化：百度地图、百川im、定位、友盟推送、Bugly
     */
    public void initOther() {
        SDKInitializer.initialize(getApplicationContext());
        Fresco.initialize(this);
        SysUtil.setApplication(instance);
        // In the IM service process setup ends here, so location, vibrator, push and crash
        // reporting are skipped in that process.
        if (SysUtil.isTCMSServiceProcess(instance)) {
            return;
        }
        if (SysUtil.isMainProcess()) {
            YWAPI.init(instance, "YOUR_BAICHUAN_APP_KEY");
        }
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        // Captures the application as a Context for the background thread. There DeviceUtil
        // receives its context before initUmeng and crash reporting start.
        Context app = this;
        new Thread(() -> {
            DeviceUtil.setContext(app);
            initUmeng();
            CrashReport.initCrashReport(app.getApplicationContext());
        }).start();
    }

    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Clicking a custom-action notification parses msg.custom into a NotificationResutl and
        // shows a notification for it.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                KLog.a(msg.custom);
                NotificationResutl result = JSONUtils.readJSONToObject(msg.custom, NotificationResutl.class);
                NotifyManagerUtils.getInstance().showNotification(result);
            }
        });
        // Custom messages and notification building go through AppMessageHandler. Foreground
        // display is turned on so notifications also appear while the app is open.
        AppMessageHandler appMessageHandler = new AppMessageHandler(this);
        pushAgent.setNotificaitonOnForeground(true);
        pushAgent.setMessageHandler(appMessageHandler);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Until this succeeds, "deviceid" is absent and readers such as LinkPhoneAct get
                // their default value.
                PreferenceHelper.putString("deviceid", deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
            }
        });

        pushAgent.setNotificationPlaySound(2);
        pushAgent.setNotificationPlayVibrate(2);
        // Runs after the handlers are set and registration is requested, completing the push
        // setup.
        pushAgent.onAppStart();
    }

    public void addActivity(Activity act) {
        acts.add(act);
    }

    public void removeActivity(Activity act) {
        acts.remove(act);
    }

}
