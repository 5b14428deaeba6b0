/*
 * Fills the home page's centre grid from the category list, one cell per MechCateBean, showing the
 * title and an image loaded by Glide.
 */
package com.cybebex.meishuang.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseListAdapter;
import com.cybebex.meishuang.module.home.bean.BannerData;

import java.util.List;

/** Home centre menu cells: category icon and title. */
public class HomeMenuGridAdapter extends BaseListAdapter<BannerData.MechCateBean> {
  public HomeMenuGridAdapter(List<BannerData.MechCateBean> menus, Context context) {
    super(context, menus);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Reuses the view the list hands back and inflates only when none is given; no holder is kept,
    // so both lookups run on every bind.
    if (view == null) view = LayoutInflater.from(context).inflate(R.layout.home_menu_item, parent, false);
    BannerData.MechCateBean menu = list.get(position);
    ((TextView) view.findViewById(R.id.tv_menu_title)).setText(menu.getTitle());
    // The default menu icon shows until the image loads, and stays if the load fails.
    Glide.with(context).load(menu.getImg()).placeholder(R.mipmap.home_menu_default)
        .into((ImageView) view.findViewById(R.id.iv_menu_icon));
    return view;
  }
}
