/*
 * Builds the main screen's four tab fragments in a fixed order (home, service, appointments, self)
 * and shows a red-packet dialog that drops in from the top. initFragmentPages is static and needs
 * no instance. It links the home fragment to the same service fragment object that sits at index
 * 1, and hands the two navigation callbacks to home and self. The dialog field holds the last
 * dialog shown, so dialogIsShow and dismissDialog act on it. Both dialog buttons go through close,
 * which records the click in preferences and brings the float button back.
 */
package com.cybebex.meishuang.module.home.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.module.appoint.fragment.AppointmentFra;
import com.cybebex.meishuang.module.home.fragment.HomeFragment;
import com.cybebex.meishuang.module.self.act.CollarRollHallActivity;
import com.cybebex.meishuang.module.self.act.LoginNewActivity;
import com.cybebex.meishuang.module.self.fragment.NewSelfFrg;
import com.cybebex.meishuang.module.technician.fragment.HomeServiceListFragment;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.PreferenceHelper;

import java.util.ArrayList;

/** Builds the four main tabs and shows the home page's new-user red-packet dialog. */
public class HomeAction {
  /**
   * Null until showPullDownRedDialog first runs; each call overwrites it, so the two dialog
   * methods only reach the newest dialog.
   */
  private Dialog dialog;

  /**
   * The list order is the tab order: 0 home, 1 service, 2 appointments, 3 self, the same indices
   * MainSelect uses.
   */
  public static ArrayList<Fragment> initFragmentPages(Activity activity, ChangeNavSelect changeNavSelect,
      ChangeNavSelectService changeNavSelectService) {
    HomeFragment home = new HomeFragment();
    HomeServiceListFragment service = new HomeServiceListFragment();
    home.setChangeNavSelectService(changeNavSelectService);
    // Home gets a reference to the very instance added at index 1, so home and the service tab
    // work on one object.
    home.initCheckServicePosition(service);
    NewSelfFrg self = new NewSelfFrg();
    self.setChangeNavSelect(changeNavSelect);
    ArrayList<Fragment> list = new ArrayList<>();
    list.add(home);
    list.add(service);
    list.add(new AppointmentFra());
    list.add(self);
    return list;
  }

  /**
   * Returns false when no dialog has been created yet.
   */
  public boolean dialogIsShow() {
    return dialog != null && dialog.isShowing();
  }

  public void dismissDialog() {
    if (dialogIsShow()) dialog.dismiss();
  }

  /** Red packet dropping in from the top; either button closes it and leaves the float button. */
  public void showPullDownRedDialog(final Activity activity, final FloatingActionButton floatButton) {
    dialog = new Dialog(activity, R.style.CircularLocatonDialogStyle);
    View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_pull_down_red, null);
    dialog.setContentView(layout);
    // Outside touches do not dismiss, so the dialog is meant to leave through one of the two
    // buttons and therefore through close.
    dialog.setCanceledOnTouchOutside(false);
    layout.findViewById(R.id.red_open).setOnClickListener(v -> {
      close(activity, floatButton);
      // Logged-in users go straight to the coupon hall; everyone else is sent to login first.
      activity.startActivity(new Intent(activity,
          AccountUtil.getInstance().isLogin() ? CollarRollHallActivity.class : LoginNewActivity.class));
    });
    layout.findViewById(R.id.red_close).setOnClickListener(v -> close(activity, floatButton));
    dialog.show();
    // The drop-in animation runs on the content view after show, so it plays inside the visible
    // dialog.
    layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.pull_down));
  }

  private void close(Activity activity, FloatingActionButton floatButton) {
    dismissDialog();
    // Records under the key isNew_click that the red packet has been acted on, whichever button
    // was pressed.
    PreferenceHelper.putString("isNew_click", "click");
    floatButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.show_float));
    floatButton.show();
  }
}
