/*
 * Two coupon tabs on a ViewPager: index 0 shows UnuseCouponFrg and index 1 shows AllCouponFrg.
 * Titles come from TITLES in the same order, and the TabLayout follows the pager through
 * setupWithViewPager.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.self.fragment.AllCouponFrg;
import com.cybebex.meishuang.module.self.fragment.UnuseCouponFrg;

/** My coupons: usable ones and all of them, one tab each. */
public class CouponAty extends BaseActivity {
  /**
   * getCount uses this length; an extra title without its own getItem branch would also show
   * AllCouponFrg.
   */
  private static final String[] TITLES = {"未使用", "全部"};

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_coupon;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("我的优惠券");
    showTitleLeftBtn();
    ViewPager pager = findViewById(R.id.coupon_pager);
    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when no fragment exists for that position yet,
        // so a new instance per call is what it expects.
        return i == 0 ? new UnuseCouponFrg() : new AllCouponFrg();
      }

      @Override
      public int getCount() {
        return TITLES.length;
      }

      @Override
      public CharSequence getPageTitle(int i) {
        return TITLES[i];
      }
    });
    ((TabLayout) findViewById(R.id.coupon_tabs)).setupWithViewPager(pager);
  }
}
