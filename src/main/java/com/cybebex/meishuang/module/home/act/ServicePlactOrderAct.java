/*
 * Order confirmation screen for one service. On start it asks for the service details and the
 * user's info in parallel. Each answer stores its part and calls update(), so the price lines are
 * complete only after the detail answer arrives. Count, time slot, coupon, address and the 爽豆
 * switch are local state that update() turns into displayed totals. Submitting checks service,
 * address and agreement in that order, then posts createOrder. On success it flags
 * ConfigServerInterface.isOrder and returns to MainActivity.
 */
package com.cybebex.meishuang.module.home.act;

import static com.cybebex.meishuang.utils.TypeConverUtils.money;
import static com.cybebex.meishuang.utils.TypeConverUtils.toDouble;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.MainActivity;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.module.self.act.CommonWebViewAct;
import com.cybebex.meishuang.module.self.act.MyAddressAct;
import com.cybebex.meishuang.module.self.act.OpenVipAty;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.AddressListBean;
import com.cybebex.meishuang.module.self.model.CouponListBean;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;
import com.cybebex.meishuang.module.technician.model.ServiceDetailBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.views.RatingBar;
import com.cybebex.meishuang.views.other.AlertDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Confirms and places an order for one service (extras SERVICE_ID, SHOP_ADDRESS_ID); success opens the 订单 tab. */
public class ServicePlactOrderAct extends BaseActivity {
  public static final String SERVICE_ID = "serviceId", SHOP_ADDRESS_ID = "shop_address_id";
  /**
   * Request code that onActivityResult uses to tell the address picker's result apart.
   */
  private static final int REQUEST_ADDRESS = 1;
  LinearLayout rl_time, rl_address_nor, rl_address, chooseCouponAction;
  SimpleDraweeView iv_header;
  RatingBar ratingbar;
  TextView tv_name, tv_prince, tv_unit, result_good_nums, tv_service_name, couponMoney, tv_cost, tv_time, tv_consignee,
      tv_consignee_phone, tv_consignee_address, points, total_discounts, fare_num, fare_hint, fare_price, tvSubmit;
  EditText et_remark;
  ImageView isChooseImageView, integralImg, taxi_hint;
  ConstraintLayout openMember;
  CheckBox open_switch;

  private NewServiceBean.SersBean service;
  private AddressListBean.AddressBean address;
  private CouponListBean.DatasBean coupon;
  /**
   * count is the quantity, kept within 1 to 99 by add and subt; score is the user's 爽豆 balance, 0
   * until user info loads.
   */
  private int count = 1, score;
  /**
   * Toggled by changeChoose; submitFront refuses to place an order while it is false.
   */
  private boolean agreed;
  /**
   * Initialised when the activity object is built, to the first slot, i.e. the next whole hour.
   */
  private String serviceTime = timeSlots()[0];

  @Override
  protected int getChildInflateLayout() {
    return R.layout.activity_service_plact_order;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("确认订单");
    showTitleLeftBtn();
    rl_time.setOnClickListener(v -> chooseTime());
    chooseCouponAction.setOnClickListener(v -> chooseCoupon());
    // Called before any data arrives: it shows the count and time, then stops because service is
    // still null.
    update();
    TechnicianDataTool.getInstance().getServiceDetail(true, this, getIntent().getStringExtra(SERVICE_ID),
        getIntent().getStringExtra(SHOP_ADDRESS_ID), new VolleyCallBack<ServiceDetailBean>() {
      @Override
      public void loadSucceed(ServiceDetailBean r) {
        // A detail answer without data is treated as failure and shows its error text; service
        // stays null, which blocks coupons and submit.
        if (r.getData() == null) {
          showCentreToast(r.getError());
          return;
        }
        service = r.getData();
        iv_header.setImageURI(service.getHead());
        tv_name.setText(service.getShop_name());
        ratingbar.setStar((float) toDouble(service.getCen()));
        tv_service_name.setText(service.getName());
        tv_prince.setText("¥" + service.getPrice());
        tv_unit.setText("/" + service.getUnit());
        fare_price.setText("¥" + money(toDouble(service.getFare())));
        // The user-info answer may already have set score, so recomputing here picks up whichever
        // part arrived first.
        update();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
    SelfDataTool.getInstance().getUserInfo(false, this, new VolleyCallBack<RegisterResult>() {
      @Override
      public void loadSucceed(RegisterResult r) {
        // On failure score stays 0, so no 爽豆 can be used.
        if (!r.isSucc()) return;
        score = (int) toDouble(r.getScore());
        // Hides the membership offer when type is 2 and shows it for any other type.
        openMember.setVisibility(r.getType() == 2 ? View.GONE : View.VISIBLE);
        update();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  /** Count, coupon, 爽豆 (100 = ¥1, at most the price after the coupon) and the total. */
  private void update() {
    result_good_nums.setText(String.valueOf(count));
    tv_time.setText(serviceTime);
    if (service == null) return;
    // Subtotal is unit price times count, e.g. 88.5 × 2 = 177.0.
    double sub = toDouble(service.getPrice()) * count;
    // A coupon whose threshold (full) exceeds the current subtotal is dropped, so lowering the
    // count can remove a coupon already chosen.
    if (coupon != null && toDouble(coupon.getFull()) > sub) coupon = null;
    double off = coupon == null ? 0 : toDouble(coupon.getMoney());
    couponMoney.setText(coupon == null ? "选择优惠券" : "-¥" + money(off));
    // Caps usable 爽豆 at both the balance and the remainder after the coupon, rounded down to whole
    // dimes, counted in 爽豆. E.g. sub 78.5, off 10: floor(68.5 × 10) × 10 = 6850; with score 5000,
    // canUse is 5000 (¥50.00).
    int canUse = (int) Math.min(score, Math.floor((sub - off) * 10) * 10);
    points.setText("共" + score + "爽豆，可抵扣¥" + money(canUse / 100.0));
    // The switch decides only whether the 爽豆 discount is applied; the available amount is shown
    // either way.
    double cut = open_switch.isChecked() ? canUse / 100.0 : 0;
    total_discounts.setText("已优惠¥" + money(off + cut));
    // Total is subtotal plus fare, minus coupon and 爽豆, floored at ¥0.01. E.g. 78.5 + 10 fare − 10
    // − 50 = ¥28.50.
    tv_cost.setText("¥" + money(Math.max(0.01, sub + toDouble(service.getFare()) - off - cut)));
  }

  private static String[] timeSlots() {
    // Eight slots, one hour apart, starting at the next hour.
    String[] slots = new String[8];
    Calendar c = Calendar.getInstance();
    // Minutes are written as a literal 00, so each slot reads as a whole hour, e.g. "2024-05-01
    // 15:00" when now is 14:20.
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA);
    for (int i = 0; i < slots.length; i++) {
      // Adding before formatting skips the current hour; it also rolls over the day at midnight.
      c.add(Calendar.HOUR_OF_DAY, 1);
      slots[i] = f.format(c.getTime());
    }
    return slots;
  }

  private void chooseTime() {
    // Slots are built again on every tap, so the list moves forward as time passes while the
    // screen is open.
    final String[] slots = timeSlots();
    new android.app.AlertDialog.Builder(this).setTitle("服务时间").setItems(slots, (d, w) -> {
      serviceTime = slots[w];
      update();
    }).show();
  }

  private void chooseCoupon() {
    // Needs the loaded service, since the coupon query is keyed by its id.
    if (service == null) return;
    SelfDataTool.getInstance().getCouponList(this, "2", service.getId(), new VolleyCallBack<CouponListBean>() {
      @Override
      public void loadSucceed(CouponListBean r) {
        final List<CouponListBean.DatasBean> list = r.getDatas();
        // A null or empty list shows a toast and keeps the current coupon.
        if (list == null || list.isEmpty()) {
          showCentreToast("暂无可用优惠券");
          return;
        }
        // One extra slot at index 0 for "no coupon", so coupon i is at dialog index i + 1.
        String[] names = new String[list.size() + 1];
        names[0] = "不使用优惠券";
        for (int i = 0; i < list.size(); i++) names[i + 1] = list.get(i).getTitle() + "  -¥" + list.get(i).getMoney();
        new android.app.AlertDialog.Builder(context).setTitle("优惠券").setItems(names, (d, w) -> {
          // Index 0 clears the coupon; update() may still drop the chosen one if its threshold is
          // above the subtotal.
          coupon = w == 0 ? null : list.get(w - 1);
          update();
        }).show();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  public void chooseAddress(View v) {
    startActivityForResult(new Intent(this, MyAddressAct.class), REQUEST_ADDRESS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Ignores other request codes, cancellations and a missing result intent.
    if (requestCode != REQUEST_ADDRESS || resultCode != RESULT_OK || data == null) return;
    // The picker sends the chosen address as a Serializable extra under MyAddressAct.ADDRESS.
    address = (AddressListBean.AddressBean) data.getSerializableExtra(MyAddressAct.ADDRESS);
    if (address == null) return;
    // Swaps the empty placeholder for the filled address block.
    rl_address_nor.setVisibility(View.GONE);
    rl_address.setVisibility(View.VISIBLE);
    tv_consignee.setText(address.getName());
    tv_consignee_phone.setText(address.getPhone());
    tv_consignee_address.setText(address.getAddress());
  }

  public void changeChoose(View v) {
    agreed = !agreed;
    // Uses the platform's stock checkbox images to show the agreement state.
    isChooseImageView.setImageResource(agreed ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
  }

  public void openMember() {
    startActivity(new Intent(this, OpenVipAty.class));
  }

  public void openSwitch(View v) {
    update();
  }

  public void add(View v) {
    // Stops at 99; at the limit update() still runs but nothing changes.
    if (count < 99) count++;
    update();
  }

  public void subt(View v) {
    // Never goes below 1.
    if (count > 1) count--;
    update();
  }

  public void integralDescription() {
    describe("爽豆说明", "100爽豆可抵扣1元，抵扣金额不超过服务金额；取消订单后爽豆退回。");
  }

  public void fareDescription() {
    describe("车费说明", "技师上门产生的往返交通费用，由商家设定，每单收取一次。");
  }

  public void insuranceDescription() {
    describe("服务保险", "平台为每笔订单免费赠送服务保险，服务中如发生意外可联系客服申请理赔。");
  }

  public void jumpDescription() {
    describe("预约说明", "下单后请尽快支付；服务开始前可取消订单，已支付的订单可申请退款。");
  }

  private void describe(String title, String msg) {
    // Shares one dialog style for the four description pop-ups above, each with a fixed title and
    // text.
    new AlertDialog(this).builder().setGone().setTitle(title).setMsg(msg).setPositiveButton("我知道了", null).show();
  }

  public void go2ServiceAgreement(View v) {
    page("服务协议", "service_agreement");
  }

  public void goServiceAgreement(View v) {
    page("购买须知", "purchase_notes");
  }

  public void goRefundAgreement(View v) {
    page("退款协议", "refund_agreement");
  }

  public void goTaxiAgreement(View v) {
    page("车费协议", "taxi_agreement");
  }

  private void page(String title, String action) {
    // Builds the URL from the base address at tap time, so a changed server preference applies at
    // once.
    startActivity(new Intent(this, CommonWebViewAct.class).putExtra(CommonWebViewAct.TITLE, title).putExtra(CommonWebViewAct.Url,
        ConfigServerInterface.getIntances().BASE_COM_URL + "index.php?s=/Home/Index/" + action + ".html"));
  }

  public void submitFront(View v) {
    // Does nothing until the service details have loaded.
    if (service == null) return;
    if (address == null) {
      showCentreToast("请选择服务地址");
      return;
    }
    if (!agreed) {
      showCentreToast("请阅读并同意服务协议");
      return;
    }
    // The fare is not sent; the amount is not sent either, only count, coupon id and the 爽豆 flag,
    // so the server works out the price.
    ApponintmentDataTool.getInstance().createOrder(true, this, service.getId(), service.getShop_address_id(), String.valueOf(count),
        address.getId(), serviceTime, et_remark.getText().toString().trim(), coupon == null ? "" : coupon.getId(),
        open_switch.isChecked() ? "1" : "0", new VolleyCallBack<OrderResult>() {
      @Override
      public void loadSucceed(OrderResult r) {
        // A reply with succ false shows the server's error text and keeps the screen open.
        if (!r.isSucc()) {
          showCentreToast(r.getError());
          return;
        }
        // Set before starting MainActivity so it sees the flag when it handles the intent.
        ConfigServerInterface.isOrder = false;
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and reuses
        // it instead of stacking a new one.
        startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
      }

      @Override
      public void loadFailed(VolleyError error) {
        // Only network-level failures reach here; server-side refusals are handled in loadSucceed.
        showCentreToast("网络异常，请稍后重试");
      }
    });
  }
}
