/*
 * Robolectric tests of the four-tab main screen against a local backend started per test, covering
 * start-up, update download, tab rules and events, order paging, home data and paging, city
 * handling, the agreement and new-user dialogs and entry buttons. Geo replaces Geocoder so each
 * test picks the reported city through the static city field; setUp seeds a gps last-known
 * location and sets isShowE true, which keeps the agreement dialog away unless a test clears it.
 * big swaps in a server with four times the services and orders, and the helpers read rows, tabs
 * and the next started activity.
 */
package com.cybebex.meishuang;

import static com.cybebex.meishuang.Backend.*;
import static com.cybebex.meishuang.config.ConfigServerInterface.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static com.cybebex.meishuang.utils.PreferenceHelper.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.module.appoint.model.GotoAppointList;
import com.cybebex.meishuang.module.home.act.*;
import com.cybebex.meishuang.module.home.adapter.ServiceItemAdapter;
import com.cybebex.meishuang.module.home.bean.MainSelect;
import com.cybebex.meishuang.module.self.act.*;
import com.cybebex.meishuang.module.self.model.*;
import com.cybebex.meishuang.module.shop.act.ShopDetailAct;
import com.cybebex.meishuang.module.technician.act.*;
import com.google.gson.*;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.greenrobot.event.EventBus;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Geo.class)
public class MainActivityTest {
  /**
   * Static, read by every Geo shadow; null yields an address with no locality.
   */
  static String city;
  private BackendServer server;

  @Implements(Geocoder.class)
  public static class Geo {
    /**
     * Reporting a geocoder present lets the app take its geocoding path.
     */
    @Implementation protected static boolean isPresent() { return true; }

    /**
     * Always one address whose locality is the current city, whatever the coordinates.
     */
    @Implementation protected List<Address> getFromLocation(double la, double lo, int n) {
      Address a = new Address(Locale.CHINA);
      a.setLocality(city);
      return Arrays.asList(a);
    }
  }

  @Before
  public void setUp() {
    server = Backend.start();
    putBoolean("isShowE", true);
    city = "上海市";
    // Gives the gps provider a last-known location, so code reading it gets a fix.
    shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation("gps", new Location("gps"));
  }

  @After
  public void tearDown() { server.stop(); }

  /**
   * Stops the given server, grows each shop's services and the orders from the seed resource
   * fourfold, writes them to a temp file and starts a server on it, repointing the url preference.
   * Callers assign the result back to server so tearDown stops the new one.
   */
  static BackendServer big(BackendServer old) throws IOException {
    old.stop();
    JsonObject d = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("/backend-seed.json"), UTF_8)).getAsJsonObject();
    for (JsonElement s : d.getAsJsonArray("shops")) grow(s.getAsJsonObject().getAsJsonArray("services"), "id");
    grow(d.getAsJsonArray("orders"), "order_sn");
    File f = File.createTempFile("seed", ".json");
    Files.write(f.toPath(), d.toString().getBytes(UTF_8));
    BackendServer s = new BackendServer(f.getPath()).start();
    putString("url", s.url());
    return s;
  }

  static void grow(JsonArray a, String k) {
    // Appends copies until the array holds 4n items: with n = 5, i runs 5 to 19 and copy i takes
    // original i % 5, so an original with id 7 gets copies 57, 107 and 157.
    for (int n = a.size(), i = n; i < 4 * n; i++) {
      JsonObject o = a.get(i % n).getAsJsonObject().deepCopy();
      o.addProperty(k, i + o.get(k).getAsString());
      a.add(o);
    }
  }

  /**
   * Builds a MainActivity through the full setup lifecycle.
   */
  static MainActivity main() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

  /**
   * Lets at least ms of wall time pass while idling the looper, then advances the looper clock by
   * one second so posted delays run.
   */
  static void idle(int ms) {
    long t = System.currentTimeMillis() + ms;
    waitFor("time", () -> System.currentTimeMillis() > t);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * Pops the next started activity and asserts its class.
   */
  static Intent next(Activity a, Class<?> c) {
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals(c.getName(), i.getComponent().getClassName());
    return i;
  }

  static String text(View v) { return ((TextView) v).getText().toString(); }

  static int rows(Activity a) {
    return ((RecyclerView) a.findViewById(R.id.load_more_list)).getAdapter().getItemCount();
  }

  /**
   * A tab counts as current only when the pager and the matching nav child agree.
   */
  static void tab(Activity a, int i) {
    assertEquals(i, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    assertTrue(((ViewGroup) a.findViewById(R.id.nav_layout)).getChildAt(i).isSelected());
  }

  /**
   * Id 0 means the nav tab at index i; any other id clicks that view and ignores i. Idling first
   * runs pending posts before the click.
   */
  static void click(Activity a, int id, int i) {
    shadowOf(Looper.getMainLooper()).idle();
    (id == 0 ? ((ViewGroup) a.findViewById(R.id.nav_layout)).getChildAt(i) : a.findViewById(id)).performClick();
  }

  @Test
  public void startsWithFourTabsOnHomeAndBackTwiceExits() {
    // An old PhotoVALIDATION date with NUMVALIDATION at 3; after start-up the count must read 1.
    putString(PhotoVALIDATION, "2000-1-1");
    putInt(NUMVALIDATION, 3);
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup nav = a.findViewById(R.id.nav_layout);
    String[] names = {"首页", "服务", "订单", "我的"};
    assertEquals(4, nav.getChildCount());
    for (int i = 0; i < 4; i++) {
      ViewGroup item = (ViewGroup) nav.getChildAt(i);
      assertEquals(names[i], ((TextView) item.getChildAt(1)).getText().toString());
      assertEquals(i == 0, item.isSelected());
    }
    assertNotNull(a.findViewById(R.id.mContentBanner));
    assertNotNull(a.findViewById(R.id.service_menu));
    RecyclerView list = a.findViewById(R.id.load_more_list);
    Backend.waitFor("service rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    assertEquals(1, getInt(NUMVALIDATION, 0));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // The first back press leaves the activity running; the second finishes it.
    a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertFalse(a.isFinishing());
    a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(a.isFinishing());
  }

  @Test // the server's update URL -> version-checker dialog -> download -> installer
  public void updateDownloadsAndInstalls() {
    server.setUpdateUrl(server.url() + "img/app.apk");
    MainActivity a = main();
    waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    // Confirming the version dialog must end in an installer intent with the APK MIME type.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor("installer", () -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
  }

  @Test // the server-address switch (MainActivity.onClick) stores the address the server answers
  public void serverSwitchStoresAnsweredUrl() {
    // Stores another spelling of the same address; onClick must replace it with the server's own
    // url.
    putString("url", server.url().replace("127.0.0.1", "localhost"));
    main().onClick(null);
    waitFor("url", () -> getString("url", "").equals(server.url()));
  }

  @Test // reselecting 首页 posts UpdateHomeDataEvent; 我的 / 订单 while logged out go to login; the tab events switch tabs
  public void tabRulesAndEvents() {
    MainActivity a = main();
    EventBus.getDefault().register(this);
    // Reselecting the current home tab posts UpdateHomeDataEvent, caught by onEvent while
    // registered.
    click(a, 0, 0);
    EventBus.getDefault().unregister(this);
    assertNotNull(homeUpdate);
    click(a, 0, 3);
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    next(a, LoginNewActivity.class);
    tab(a, 0);
    click(a, 0, 2);
    // A cancelled login result keeps the home tab selected.
    shadowOf(a).receiveResult(next(a, LoginNewActivity.class), 0, null);
    tab(a, 0);
    // MainSelect(1) maps to tab 1, GotoIndexTab(3) to 3, GotoHome to 0 and GotoAppointList to 2.
    Object[] e = {new MainSelect(1), new GotoIndexTab(3), new GotoHome(true), new GotoAppointList(true)};
    for (int i = 0; i < 4; i++) {
      EventBus.getDefault().post(e[i]);
      tab(a, new int[] {1, 3, 0, 2}[i]);
    }
  }

  UpdateHomeDataEvent homeUpdate;

  public void onEvent(UpdateHomeDataEvent e) { homeUpdate = e; }

  @Test // each status's orders, also after an order (isOrder false); 我的's shortcuts pick the status; load-more, refresh
  public void ordersTabListsEachStatusAndPages() throws Exception {
    server = big(server);
    login(server, "13800000000", "123456");
    // isOrder false stands for the after-an-order case.
    isOrder = false;
    MainActivity a = main();
    tab(a, 2);
    int[] ids = {R.id.my_order, R.id.my_order_appointment, R.id.my_order_pay, R.id.my_order_completed, R.id.my_order_after_sales};
    ListView l = null;
    // Statuses run from last to first, each time opening 我的 and tapping that status's shortcut,
    // which must switch to the orders tab at page i.
    for (int i : new int[] {4, 3, 2, 1, 0}) {
      click(a, 0, 3);
      click(a, ids[i], 0);
      tab(a, 2);
      assertEquals(i, ((ViewPager) a.findViewById(R.id.order_pager)).getCurrentItem());
      // Fragments are found by the tags FragmentPagerAdapter gives, android:switcher:<pager
      // id>:<position>.
      ListView v = l = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getChildFragmentManager()
          .findFragmentByTag("android:switcher:" + R.id.order_pager + ":" + i).getView().findViewById(R.id.lv_content);
      // Status pages must hold 8 rows with the eighth of status i; the all-orders page must show a
      // full first page of 20.
      waitFor("orders", () -> v.getCount() == (i > 0 ? 8 : 20) && (i == 0 || ((OrderResult.OrderBean) v.getItemAtPosition(7)).getStatus().equals("" + i)));
    }
    // l ends as the all-orders list; load-more must reach 40 and refresh return to 20.
    ListView v = l;
    ((BGARefreshLayout) v.getParent()).beginLoadingMore();
    waitFor("page 2", () -> v.getCount() == 40);
    ((BGARefreshLayout) v.getParent()).beginRefreshing();
    waitFor("page 1", () -> v.getCount() == 20);
  }

  @Test // city, banners, menu, 推荐 tab, rows; load-more to 3 pages; a tab reloads its category; row and banner taps
  public void homeShowsDataPagesAndOpensDetails() throws Exception {
    server = big(server);
    var c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = c.get();
    BGABanner b = a.findViewById(R.id.mContentBanner);
    TabLayout t = a.findViewById(R.id.service_menu);
    // Home is ready once 20 rows, the Geo city, three banners and six category tabs appear.
    waitFor("home", () -> rows(a) == 20 && text(a.findViewById(R.id.tv_home_city)).equals("上海市") && b.getItemCount() == 3 && t.getTabCount() == 6);
    assertEquals(5, ((GridView) a.findViewById(R.id.center_menu)).getCount());
    assertEquals("推荐", text(t.getTabAt(0).getCustomView().findViewById(R.id.service_menu_item)));
    idle(500);
    // Load-more takes 20 to 40, pause and resume refetches page 1, then 40 and 60, and one more
    // load-more stays at 60, so the grown data ends on page 3.
    for (int n : new int[] {40, 20, 40, 60, 60}) { // a resume fetches page 1 afresh
      if (n == 20) c.pause().resume(); else ((SmartRefreshLayout) a.findViewById(R.id.mRefreshLayout)).autoLoadMore();
      idle(500);
      waitFor("rows", () -> rows(a) == n);
    }
    t.getTabAt(1).select();
    RecyclerView list = a.findViewById(R.id.load_more_list);
    ServiceItemAdapter ad = (ServiceItemAdapter) list.getAdapter();
    // Selecting the second tab reloads only its category: 12 rows whose names all contain 足.
    waitFor("足疗", () -> rows(a) == 12);
    c.pause().resume(); // the chosen tab stays chosen when the tabs are rebuilt
    idle(500);
    waitFor("足疗 kept", () -> t.getSelectedTabPosition() == 1 && rows(a) == 12);
    for (int j = 0; j < 12; j++) assertTrue(ad.getItem(j).getName().contains("足"));
    idle(0);
    // A row tap opens TechnicianDetailsAty with the row's sid and shop address id.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent i = next(a, TechnicianDetailsAty.class);
    assertEquals(ad.getItem(0).getSid(), i.getStringExtra("sid"));
    assertEquals(ad.getItem(0).getShop_address_id(), i.getStringExtra("shopAddressId"));
    // Banners 0 to 2 open a technician, a shop and a web page, checked by their sid or Url extra.
    String[] v = {"1", "3", server.url() + "index.php?s=/Home/Index/about.html"};
    Class<?>[] k = {TechnicianActDetail.class, ShopDetailAct.class, CommonWebViewAct.class};
    for (int j = 0; j < 3; j++) {
      b.setCurrentItem(j);
      b.getItemView(j).performClick();
      assertEquals(v[j], next(a, k[j]).getStringExtra(j < 2 ? "sid" : CommonWebViewAct.Url));
    }
  }

  @Test // a fix without a city keeps the stored one; answers after 首页's view is gone are dropped
  public void cityKeptAndLateAnswersDropped() throws Exception {
    // A null locality gives a fix without a city, so the stored 上海市 must still show.
    city = null;
    putString("city", "上海市");
    login(server, "13800000000", "123456");
    MainActivity a;
    // The activity starts and leaves 首页 for 我的 inside a block locked on server.api(); late home
    // answers must then be dropped, and a return to 首页 loads the city and 20 rows.
    synchronized (server.api()) {
      a = main();
      ((ViewGroup) a.findViewById(R.id.nav_layout)).getChildAt(3).performClick();
    }
    // The fix counts as processed once latitude is stored.
    waitFor("fix", () -> !getString("latitude", "").isEmpty());
    idle(500);
    click(a, 0, 0);
    waitFor("city", () -> text(a.findViewById(R.id.tv_home_city)).equals("上海市") && rows(a) == 20);
  }

  @Test // the agreement shows until agreed; its links open the two pages; declining finishes
  public void agreementDialogUntilAgreed() throws Exception {
    login(server, "13800000000", "123456");
    putBoolean("isShowE", false);
    MainActivity a = main();
    ShadowDialog.getLatestDialog().findViewById(R.id.agree_unAgreement_btn).performClick();
    assertTrue(a.isFinishing());
    a = main();
    Dialog d = ShadowDialog.getLatestDialog();
    TextView t = d.findViewById(R.id.content_text);
    // Offsets 47 and 54 are where the two six-character link titles start, as asserted; each
    // link's span must open CommonWebViewAct with Url 2 or 3.
    for (int i : new int[] {47, 54}) {
      assertEquals(i == 47 ? "《用户协议》" : "《隐私政策》", "" + t.getText().subSequence(i, i + 6));
      ((android.text.Spanned) t.getText()).getSpans(i, i + 1, android.text.style.ClickableSpan.class)[0].onClick(t);
      assertEquals(i == 47 ? "2" : "3", shadowOf(a).getNextStartedActivity().getStringExtra(CommonWebViewAct.Url));
    }
    d.findViewById(R.id.agree_agreement_btn).performClick();
    assertFalse(d.isShowing() || a.isFinishing());
    main();
    // Agreeing must stick: a new activity shows no further dialog, so the latest one is still d.
    assertSame(d, ShadowDialog.getLatestDialog());
  }

  @Test // a closed city -> 北京市 + popup -> city list; search, coupon hall, VIP and float button entries
  public void closedCityAndEntries() throws Exception {
    // With 广州市 reported, the home must show 北京市 and a popup leading to the city list.
    city = "广州市";
    MainActivity a = main();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    waitFor("popup", () -> app.getLatestPopupWindow() != null);
    assertEquals("北京市", text(a.findViewById(R.id.tv_home_city)));
    app.getLatestPopupWindow().getContentView().findViewById(R.id.switchover_city).performClick();
    next(a, CitySelectActivity.class);
    // go2OpenVip appears twice: logged out it opens login, and after the login on the last pass it
    // opens OpenVipAty; floatbutton also goes to login while logged out.
    int[] ids = {R.id.ll_select_city, R.id.tv_search, R.id.go2CollHall, R.id.go2OpenVip, R.id.floatbutton, R.id.go2OpenVip};
    Class<?>[] k = {CitySelectActivity.class, NewSearchAct.class, CollarRollHallActivity.class, LoginNewActivity.class, LoginNewActivity.class, OpenVipAty.class};
    for (int i = 0; i < 6; i++) {
      if (i == 5) login(server, "13800000000", "123456");
      a.findViewById(ids[i]).performClick();
      next(a, k[i]);
    }
  }

  @Test // new-user red dialog and float button by login, is_new and isNew_click
  public void newUserDialogAndFloatButton() throws Exception {
    MainActivity a = main();
    waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
    View f = a.findViewById(R.id.floatbutton);
    assertFalse(f.isShown());
    Dialog d = ShadowDialog.getLatestDialog();
    // Closing the red dialog must reveal the float button.
    d.findViewById(R.id.red_close).performClick();
    idle(0);
    assertFalse(d.isShowing());
    assertTrue(f.isShown());
    // After login one seeded account shows the float button and the other does not.
    login(server, "13900000000", "123456");
    View g = main().findViewById(R.id.floatbutton);
    waitFor("float", g::isShown);
    login(server, "13800000000", "123456");
    View h = main().findViewById(R.id.floatbutton);
    idle(500);
    assertFalse(h.isShown());
  }

  @Test // a centre-menu tap opens 服务 at that category
  public void centreMenuOpensServiceTabAtCategory() {
    MainActivity a = main();
    GridView g = a.findViewById(R.id.center_menu);
    waitFor("home", () -> rows(a) == 20 && g.getCount() == 5);
    // Tapping the third menu cell switches to 服务, whose list then holds that category's four items
    // ending with 卸甲护理.
    g.performItemClick(g, 2, 2);
    tab(a, 1);
    ServiceItemAdapter ad = (ServiceItemAdapter) ((RecyclerView) a.findViewById(R.id.service_list)).getAdapter();
    waitFor("美甲", () -> ad.getItemCount() == 4 && ad.getItem(3).getName().equals("卸甲护理"));
  }
}
