/*
 * Shows the current user's comments, one card per comment with a star string, the text, an
 * optional shop reply and a three-column photo grid. initViews builds the adapter over the list
 * field and requests page "1" from getMyComment. The list is replaced only when the response is
 * successful and carries a comment array; otherwise the earlier contents stay.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.shop.adapter.EvaluatePhotoAdapter;
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean;
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean.DataBean.CommBean;
import com.cybebex.meishuang.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

/** The user's own comments: service, stars, text, photos (EvaluatePhotoAdapter) and the shop's reply. */
public class MyCommentAct extends BaseActivity {
  /**
   * Shared with the adapter and refilled in place by the request callback.
   */
  private final List<CommBean> list = new ArrayList<>();

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_self_list;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("我的评价");
    showTitleLeftBtn();
    RecyclerView rv = findViewById(R.id.self_list);
    rv.setLayoutManager(new LinearLayoutManager(this));
    final BaseQuickAdapter<CommBean, BaseViewHolder> adapter = new BaseQuickAdapter<CommBean, BaseViewHolder>(R.layout.item_my_comment, list) {
      @Override
      public void convert(BaseViewHolder helper, CommBean item) {
        // Only a single digit from 0 to 5 is accepted; null or anything else, such as "4.5" or
        // "10", falls back to zero stars, so substring never goes out of range.
        int star = item.getStar() == null || !item.getStar().matches("[0-5]") ? 0 : Integer.parseInt(item.getStar());
        helper.setText(R.id.comment_service, item.getService_name());
        // Builds five glyphs: star 3 gives "★★★" followed by "☆☆", and star 0 gives five hollow
        // stars.
        helper.setText(R.id.comment_star, "★★★★★".substring(0, star) + "☆☆☆☆☆".substring(star) + "  " + item.getTime());
        helper.setText(R.id.comment_content, item.getContent());
        helper.setText(R.id.shop_reply_text, "商家回复：" + item.getReply());
        // setGone takes a visibility flag, so the reply row shows only when the reply is
        // non-empty, even though its text was set above.
        helper.setGone(R.id.shop_reply_text, !TextUtils.isEmpty(item.getReply()));
        // A null photo list is treated as empty, which hides the grid below.
        List<String> photos = item.getPhotos() == null ? new ArrayList<String>() : item.getPhotos();
        RecyclerView grid = helper.getView(R.id.comment_photos);
        // A fresh layout manager and photo adapter are attached on every bind, because the row
        // view may be recycled from another comment.
        grid.setLayoutManager(new GridLayoutManager(MyCommentAct.this, 3));
        grid.setAdapter(new EvaluatePhotoAdapter(R.layout.item_evaluate_photo, photos));
        helper.setGone(R.id.comment_photos, !photos.isEmpty());
      }
    };
    rv.setAdapter(adapter);
    SelfDataTool.getInstance().getMyComment(true, this, "1", new VolleyCallBack<ServiceEvaluateBean>() {
      @Override
      public void loadSucceed(ServiceEvaluateBean bean) {
        if (bean.isSucc() && bean.getData() != null && bean.getData().getComm() != null) {
          list.clear();
          list.addAll(bean.getData().getComm());
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }
}
