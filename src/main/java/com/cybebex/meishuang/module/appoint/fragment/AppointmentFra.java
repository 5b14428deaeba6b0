/*
 * Orders tab that pages through five order lists, one per status title, using a TabLayout linked
 * to a ViewPager. The selected page is kept in a field so it survives the view being recreated.
 * String events posted on EventBus can switch the tab; the fragment registers in onCreate and
 * unregisters in onDestroy, so it hears events even while it has no view.
 */
package com.cybebex.meishuang.module.appoint.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybebex.meishuang.MainActivity;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.module.self.fragment.TechnicianOrderListFra;

import de.greenrobot.event.EventBus;

/** Orders tab: one TechnicianOrderListFra per status; the String events "0".."4" pick the tab. */
public class AppointmentFra extends Fragment {
  /** Sends the host back to the home tab. */
  public interface ChangeStatus {
    /**
     * Implemented by the host; nothing in this class calls it.
     */
    void checkChange();
  }

  /**
   * Index order matters: the position passed to TechnicianOrderListFra.getInstance and the
   * "0".."4" events both index this array.
   */
  private static final String[] TITLES = {"全部", "待服务", "待付款", "已完成", "售后"};
  private ViewPager viewPager;
  private int selected;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate rather than onCreateView, so an event arriving while the view is torn
    // down still updates selected.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fra_appointment, container, false);
    viewPager = view.findViewById(R.id.order_pager);
    viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // A new list fragment per position; FragmentPagerAdapter reuses ones already added under
        // the child manager.
        return TechnicianOrderListFra.getInstance(position);
      }

      @Override
      public int getCount() {
        return TITLES.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return TITLES[position];
      }
    });
    // A host with its own title bar (MyOrderAct) shows no second title.
    if (!(getActivity() instanceof MainActivity)) view.findViewById(R.id.order_title).setVisibility(View.GONE);
    TabLayout tabs = view.findViewById(R.id.order_tabs);
    tabs.setupWithViewPager(viewPager);
    // Restores the last tab when the view is rebuilt, e.g. after returning to this tab.
    viewPager.setCurrentItem(selected);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Tracks swipes too, so the restored tab matches what the user last saw, not only the last
        // event.
        selected = position;
      }
    });
    return view;
  }

  public void onEventMainThread(String index) {
    // Every String posted on the bus arrives here; only a single digit 0 to 4 passes, so "5" or
    // "10" are ignored.
    if (!index.matches("[0-4]")) return;
    selected = Integer.parseInt(index);
    // Before the view exists only selected changes; onCreateView then applies it.
    if (viewPager != null) viewPager.setCurrentItem(selected);
  }

  @Override
  public void onDestroy() {
    // Pairs with the register in onCreate; leaving it out would keep this fragment reachable from
    // the bus after destruction.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
