/*
 * Fills the system message list from ListBean items. Title, time and content are copied as text,
 * and the unread dot is the only value derived from the data.
 */
package com.cybebex.meishuang.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseListAdapter;
import com.cybebex.meishuang.module.home.bean.StytemMsgListReulst;

import java.util.List;

/** Message rows: title, time, content and an unread dot. */
public class StytemMsgListAdapter extends BaseListAdapter<StytemMsgListReulst.ListBean> {
  public StytemMsgListAdapter(Context context, List<StytemMsgListReulst.ListBean> list) {
    super(context, list);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Reuses the recycled row and inflates only when none is passed in.
    if (view == null) view = LayoutInflater.from(context).inflate(R.layout.stytem_msg_list_item, parent, false);
    StytemMsgListReulst.ListBean bean = list.get(position);
    ((TextView) view.findViewById(R.id.tv_msg_title)).setText(bean.getTitle());
    ((TextView) view.findViewById(R.id.tv_msg_time)).setText(bean.getTime());
    ((TextView) view.findViewById(R.id.tv_msg_content)).setText(bean.getContent());
    // Only the exact string "0" shows the dot; "1", null or any other value hides it with
    // INVISIBLE, which keeps its layout space.
    view.findViewById(R.id.v_unread).setVisibility("0".equals(bean.getIsread()) ? View.VISIBLE : View.INVISIBLE);
    return view;
  }
}
