/*
 * Shows a two-row message summary, one row for system messages and one for order messages. Each
 * row gets its latest time, title and an unread-count badge, all filled from a single systemMsg
 * request. Each row opens StytemOrderListActivity with an "op" extra that picks the list. The
 * activity stays registered on the default EventBus from initViews until onDestroy, and every
 * MsgEvent triggers a fresh request, so the counts reload when the list screen posts one.
 */
package com.cybebex.meishuang.module.home.act;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.home.bean.MsgEvent;
import com.cybebex.meishuang.module.home.bean.StytemMsgReulst;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

import de.greenrobot.event.EventBus;

public class StytemMsgAct extends BaseActivity {
    @BindView(R.id.tv_xt_msg_time)
    TextView tv_xt_msg_time;
    @BindView(R.id.tv_xt_msg_content)
    TextView tv_xt_msg_content;
    @BindView(R.id.tv_xt_news_num)
    TextView tv_xt_news_num;
    @BindView(R.id.tv_order_msg_time)
    TextView tv_order_msg_time;
    @BindView(R.id.tv_order_msg_content)
    TextView tv_order_msg_content;
    @BindView(R.id.tv_order_news_num)
    TextView tv_order_news_num;
    @BindView(R.id.ll_stytem_msg)
    LinearLayout ll_stytem_msg;
    @BindView(R.id.ll_order_msg)
    LinearLayout ll_order_msg;

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setTitleMiddleText("系统消息");
        showTitleLeftBtn();
        ll_stytem_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(StytemMsgAct.this,StytemOrderListActivity.class);
                // "1" selects the system list here and "2" selects the order list below.
                // StytemOrderListActivity uses the same value for its title and its request.
                it.putExtra("op","1");
                StytemMsgAct.this.startActivity(it);
            }
        });
        ll_order_msg.setOnClickListener(v -> {
            Intent it = new Intent(this,StytemOrderListActivity.class);
            it.putExtra("op","2");
            this.startActivity(it);
        });
        getMsg();
    }

    /**
     * With this EventBus, a method named onEventMainThread receives events of its parameter type
     * on the main thread. The event's content is not read; any MsgEvent just refetches.
     */
    public void onEventMainThread(MsgEvent e){
        getMsg();
    }

    private void getMsg(){
        SelfDataTool.getInstance().systemMsg(true, this, new VolleyCallBack<StytemMsgReulst>() {
            @Override
            public void loadSucceed(StytemMsgReulst result) {
                if (result.isSucc()){
                    tv_xt_msg_time.setText(result.getSystemTime());
                    tv_xt_msg_content.setText(result.getSystemTitle());
                    // Counts arrive as strings, and only the exact text "0" hides the badge. For
                    // example, "3" shows a badge reading 3, while "0" hides it and clears its
                    // text.
                    if (!result.getSystemCount().equals("0")) {
                        tv_xt_news_num.setVisibility(View.VISIBLE);
                        tv_xt_news_num.setText(result.getSystemCount());
                    }else{
                        tv_xt_news_num.setVisibility(View.GONE);
                        tv_xt_news_num.setText("");
                    }

                    tv_order_msg_time.setText(result.getOrderTime());
                    tv_order_msg_content.setText(result.getOrderTitle());
                    if (!result.getOrderCount().equals("0")){
                        tv_order_news_num.setVisibility(View.VISIBLE);
                        tv_order_news_num.setText(result.getOrderCount());
                    }else {
                        tv_order_news_num.setVisibility(View.GONE);
                        tv_order_news_num.setText("");
                    }
                }else{
                    // A response that is not successful leaves both rows unchanged and only shows
                    // the server's error text.
                    Tips.instance.tipShort(result.getError());
                }
            }

            // Network failures are ignored, so the rows keep whatever they last showed.
            @Override
            public void loadFailed(VolleyError error) {

            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fragment_stytem_msg;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further MsgEvent reaches this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
