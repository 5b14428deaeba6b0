/*
 * Runs the app's four-tab main screen, keeping a bottom NavMenuLayout and a NoScrollViewPager of
 * fragments on the same index. Taps, EventBus events, fragment callbacks and login results all
 * switch that index. onCreate styles the window, copies the location database asset, registers
 * with EventBus and builds the tabs in init, then starts an update check and refreshes a daily
 * counter kept in preferences. When AccountUtil reports no login, the "me" and order tabs send the
 * user to LoginNewActivity, and returning from the order-tab login falls back to the home tab.
 */
package com.cybebex.meishuang;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.android.volley.VolleyError;
import com.lengxiaocai.tabbar.NavMenuLayout;
import com.socks.library.KLog;
import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.appupdate.UpdateResult;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.appoint.fragment.AppointmentFra;
import com.cybebex.meishuang.module.appoint.model.GotoAppointList;
import com.cybebex.meishuang.module.home.action.ChangeNavSelect;
import com.cybebex.meishuang.module.home.action.ChangeNavSelectService;
import com.cybebex.meishuang.module.home.action.CheckServicePosition;
import com.cybebex.meishuang.module.home.action.HomeAction;
import com.cybebex.meishuang.module.home.bean.ChangeNameModel;
import com.cybebex.meishuang.module.home.bean.MainSelect;
import com.cybebex.meishuang.module.home.factory.HomeDataTool;
import com.cybebex.meishuang.module.self.act.LoginNewActivity;
import com.cybebex.meishuang.module.self.model.GotoHome;
import com.cybebex.meishuang.module.self.model.GotoIndexTab;
import com.cybebex.meishuang.module.self.model.UpdateHomeDataEvent;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.ExitUtils;
import com.cybebex.meishuang.utils.FileUtils;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.utils.statusbar.StatusBarUtil;
import com.cybebex.meishuang.views.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the tab-change callbacks passed to the fragments through
 * HomeAction.initFragmentPages, so a fragment can switch tabs without holding the pager or the
 * menu.
 */
public class MainActivity extends AppCompatActivity
    implements View.OnClickListener, AppointmentFra.ChangeStatus, ChangeNavSelect,
    ChangeNavSelectService {
  public static final String LOCATION_DB_NAME = "china_city2.db";

  private NavMenuLayout mNavMenuLayout;
  private NoScrollViewPager mViewPager;

  /**
   * Unselected icons, indexed like tabTextList; iconResSelected must keep the same length and
   * order, or a tab shows the wrong icon.
   */
  private int[] iconRes = new int[] {
      R.mipmap.menu_nav_icon, R.mipmap.service_nav_icon, R.mipmap.order_nav_icon, R.mipmap.me_nav_icon
  };
  private int[] iconResSelected = new int[] {
      R.mipmap.check_menu_nav_icon, R.mipmap.checj_service_nav_icon, R.mipmap.check_order_nav_icon,
      R.mipmap.check_me_nav_icon
  };
  private String[] tabTextList = new String[] { "首页", "服务", "订单", "我的" };

  private ArrayList<Fragment> listFragment;
  /**
   * Static and shared by every instance; it must be set through setCheckServicePosition before
   * changeSelectPositionService receives a deep index other than -1.
   */
  private static CheckServicePosition checkServicePosi;
   private DownloadBuilder builder;

  public static void setCheckServicePosition(CheckServicePosition position) {
    checkServicePosi = position;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    App.getInstance().initOther();
    StatusBarUtil.setRootViewFitsSystemWindows(this, false);
    StatusBarUtil.setTranslucentStatus(this);
    if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
    }
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    mNavMenuLayout = findViewById(R.id.nav_layout);
    mViewPager = findViewById(R.id.viewpager);

    initFile(this);

    // Paired with the unregister in onDetachedFromWindow; without it none of the onEventMainThread
    // handlers receive MainSelect, GotoAppointList, GotoHome or GotoIndexTab.
    EventBus.getDefault().register(this);

    init();

    checkUpdate();
    initValidation();
    // isOrder is a static flag: while it is false, opening this screen jumps to the order tab
    // (index 2) and sets it true, so the jump happens once until the flag is set false again.
    if (!ConfigServerInterface.isOrder) {
      ConfigServerInterface.isOrder = true;
      mNavMenuLayout.setSelected(2);
      mViewPager.setCurrentItem(2);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
    // Same one-shot order-tab jump as in onCreate, for an instance that is already running;
    // setIntent makes later getIntent calls return this intent.
    if (!ConfigServerInterface.isOrder) {
      ConfigServerInterface.isOrder = true;
      mNavMenuLayout.setSelected(2);
      mViewPager.setCurrentItem(2);
    }
  }

  /**
   * Keeps a per-day counter: the first run stores today as unpadded "year-month-day" text and sets
   * NUMVALIDATION to 1; later runs reset both when any field of today is greater than the stored
   * one.
   */
  private void initValidation() {
    int year = Calendar.getInstance().get(Calendar.YEAR);
    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    String photoValidation =
        PreferenceHelper.getString(ConfigServerInterface.PhotoVALIDATION, "");
    if (photoValidation.equals("")) {
      PreferenceHelper.putString(ConfigServerInterface.PhotoVALIDATION, year + "-" + month + "-" + day);
      PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, 1);
    } else {
      String[] strings = photoValidation.split("-");
      // Each field is compared on its own. For example, a stored day of 20 with today's day 21 in
      // the same month sets needReset, and the counter goes back to 1.
      boolean needReset =
          year > Integer.parseInt(strings[0]);
      needReset |=
          month > Integer.parseInt(strings[1]);
      needReset |=
          day > Integer.parseInt(strings[2]);

      if (needReset) {
        PreferenceHelper.putString(ConfigServerInterface.PhotoVALIDATION, year + "-" + month + "-" + day);
        PreferenceHelper.putInt(ConfigServerInterface.NUMVALIDATION, 1);
      }
    }
  }

  /**
   * Removes a non-empty location.db from the app's files directory, then has FileUtils copy the
   * china_city2.db asset, so the copy runs on every call.
   */
  public static void initFile(Context context) {
    File file = new File(context.getFilesDir(), "location.db");
    if (file.exists() && file.length() > 0) {
      file.delete();
    }
    FileUtils.copyAssetFile(LOCATION_DB_NAME, context);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 200 is the request code onPageSelected uses when the order tab is opened without a login;
    // whatever the result code, the screen returns to the home tab.
    if (requestCode == 200) {
      mNavMenuLayout.setSelected(0);
      mViewPager.setCurrentItem(0);
    }
  }

  private void loginBaiChuan() {
    String bcPhone = PreferenceHelper.getString("phone", "");
    String bcPwd = PreferenceHelper.getString("pwd", "");
    // With no stored phone the IM login is skipped; the stored password is passed as it is, even
    // when empty.
    if (!bcPhone.isEmpty()) {
      YWIMKit imKit = YWAPI.getIMKitInstance(bcPhone, "YOUR_APP_KEY");

      YWLoginParam loginParam =
          YWLoginParam.createLoginParam(bcPhone, bcPwd);
      // IMKit连接服务
      imKit.getLoginService().login(loginParam, new IWxCallback() {
        @Override
        public void onSuccess(Object... result) {
          KLog.d("登录成功");
        }

        @Override
        public void onError(int errCode, String description) {
        }

        @Override
        public void onProgress(int progress) {
        }
      });
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // ExitUtils decides whether this back press closes the screen; the method returns false on
      // every path, including for other keys.
      if (ExitUtils.getInstance().isExit(this)) {
        finish();
        return false;
      }
    }

    return false;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    //释放EventBus
    EventBus.getDefault().unregister(this);
  }

  public void onEventMainThread(MainSelect selectIndex) {
    //跳转指定界面（首页 0 服务 1 订单 2 我的 3）
    mNavMenuLayout.setSelected(selectIndex.getIndex());
    mViewPager.setCurrentItem(selectIndex.getIndex());
  }

  public void onEventMainThread(GotoAppointList appList) {
    if (appList.isFlag()) {
      mNavMenuLayout.setSelected(2);
      mViewPager.setCurrentItem(2);
    }
  }

  public void onEventMainThread(GotoHome gotoHome) {
    if (gotoHome.isGotoHome()) {
      mNavMenuLayout.setSelected(0);
      mViewPager.setCurrentItem(0);
    }
  }

  public void onEventMainThread(GotoIndexTab gotoIndexTab) {
    mNavMenuLayout.setSelected(gotoIndexTab.getIndex());
    mViewPager.setCurrentItem(gotoIndexTab.getIndex());
  }

  @Override
  public void onClick(View v) {
    // Asks the server for a base address; on success the returned data is stored under "url" with
    // "/" appended, so "abc" becomes "abc/". init runs again even when isSucc is false.
    HomeDataTool.getInstance().ChangeName(true, this, new VolleyCallBack<ChangeNameModel>() {
      @Override
      public void loadSucceed(ChangeNameModel result) {
        if (result.isSucc()) {
          PreferenceHelper.putString("url", result.getData() + "/");
        }
        MainActivity.this.init();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  /**
   * Runs from onCreate and again after each onClick reply, so the IM login, the menu setup, the
   * listeners and a new adapter are applied anew each time.
   */
  public void init() {
    loginBaiChuan();

    mNavMenuLayout.setIconRes(iconRes)
        .setIconResSelected(iconResSelected)
        .setTextRes(tabTextList)
        .setTextColor(Color.parseColor("#333333"))
        .setTextColorSelected(Color.parseColor("#FE2763"))
        .setSelected(0);

    mNavMenuLayout.setOnItemSelectedListener((int position) -> {
      if (!AccountUtil.getInstance().isLogin()) {
        // Without a login, these positions open LoginNewActivity, show a hint and snap both the
        // menu and the pager back to home.
        if (position == 3 || position == 4) {
          Tips.instance.tipShort("请先登录");
          startActivity(new Intent(this, LoginNewActivity.class));
          mNavMenuLayout.setSelected(0);
          mViewPager.setCurrentItem(0);
          return;
        }
      }
      mNavMenuLayout.setSelected(position);
      mViewPager.setCurrentItem(position);
      mViewPager.setCurrentItem(position);
    });
    // Tapping the home tab again posts UpdateHomeDataEvent(true) for subscribers to refresh home
    // data; reselecting other tabs does nothing.
    mNavMenuLayout.setOnItemReSelectedListener((int position) -> {
      if (position == 0) {
        EventBus.getDefault().post(new UpdateHomeDataEvent(true));
      }
    });
    // listFragment must be filled before the adapter below reads it; this activity is passed as
    // both fragment callback interfaces.
    listFragment = HomeAction.initFragmentPages(MainActivity.this, this, this);
    mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Paging onto the order tab without a login starts the login for result 200 and leaves the
        // menu selection unchanged; onActivityResult then moves to home.
        if (position == 2 && !AccountUtil.getInstance().isLogin()) {
          startActivityForResult(new Intent(MainActivity.this, LoginNewActivity.class), 200);
        } else {
          mNavMenuLayout.setSelected(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  public void checkChange() {
    mNavMenuLayout.setSelected(0);
    mViewPager.setCurrentItem(0);
  }

  @Override
  public void changeSelectPositionService(
      int position, int selectTypeDeepPosition, List<NewServiceBean.TpsBean> mData) {
    mNavMenuLayout.setSelected(1);
    mViewPager.setCurrentItem(1);
    // -1 means no deeper service type was chosen, so only the switch to the service tab happens.
    if (selectTypeDeepPosition == -1) return;
    checkServicePosi.checkServicePosition(selectTypeDeepPosition, mData);
  }

  /**
   * Reads positions and count straight from listFragment, so the fragment list built in init
   * decides how many pages exist.
   */
  private class MyAdapter extends FragmentPagerAdapter {
    MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return listFragment.get(position);
    }

    @Override
    public int getCount() {
      return listFragment.size();
    }
  }

  private void checkUpdate() {
    // When the server reports isSucc, the returned URL is downloaded and installed; a failed
    // request or any exception while starting the download leaves the screen as it is.
    HomeDataTool.getInstance().checkUpdate(false, this, new VolleyCallBack<UpdateResult>() {
      @Override
      public void loadSucceed(UpdateResult result) {
        try {
          if (result.isSucc()) {
            downLoadAndInstall(result.getUrl());
          }
        } catch (Exception e) {
        }
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  private void downLoadAndInstall(String url) {
    // Forces a fresh download each time; a forced-update prompt or a cancel of the dialog finishes
    // this activity.
    builder = AllenVersionChecker.getInstance().downloadOnly(createUIData().setDownloadUrl(url));
     builder.setForceRedownload(true);
    builder.setForceUpdateListener(() -> {
      finish();
    });
    builder.setOnCancelListener(() -> {
      finish();
    });
    builder.executeMission(MainActivity.this);
  }

  private UIData createUIData() {
    UIData uiData = UIData.create();
    uiData.setTitle("版本更新");
    uiData.setContent("发现新版本,请更新");
    return uiData;
  }

  @Override
  public void changeSelectPosition(int position) {
    mNavMenuLayout.setSelected(position);
    mViewPager.setCurrentItem(position);
    mViewPager.setCurrentItem(position);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }
}
