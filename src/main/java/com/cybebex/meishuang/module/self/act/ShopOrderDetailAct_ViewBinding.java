/*
 * Attaches the views of a shop order detail screen to fields on the activity and later detaches
 * them. The constructor looks up each of twenty-eight views by id under a root view and stores it
 * on the target activity. It fails at once if any view is absent or of the wrong class. unbind
 * then clears those same fields and the stored target. The calls must come in that order, and
 * unbind may run only once, since a second call finds no target and throws.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.views.RatingBar;

/**
 * Holds the only link back to the activity between binding and unbinding; no click listeners are
 * set here, so unbinding only has to clear fields.
 */
public class ShopOrderDetailAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its being null is how unbind detects a second
     * call.
     */
    private ShopOrderDetailAct target;

    @UiThread
    public ShopOrderDetailAct_ViewBinding(ShopOrderDetailAct target) {
        // Searches under the window's decor view, so it should run after the activity's content
        // view is set; before that the lookups find nothing and the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against whatever root view the caller passes, so the same lookups can run against a
     * view other than the whole window.
     */
    @UiThread
    public ShopOrderDetailAct_ViewBinding(ShopOrderDetailAct target, View source) {
        // Stored before any lookup so that unbind knows which activity to clear.
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is not
        // found under source or the view is not of the given class, so a layout missing any of
        // these ids fails here rather than later at first use.
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
        target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
        target.tv_order_all_money = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tv_order_all_money'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.rl_reason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rl_reason'", RelativeLayout.class);
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
        // Typed as SimpleDraweeView, so the layout must place a Fresco drawee view at this id, not
        // a plain ImageView.
        target.iv_god = Utils.findRequiredViewAsType(source, R.id.iv_god, "field 'iv_god'", SimpleDraweeView.class);
        target.ll_complaint = Utils.findRequiredViewAsType(source, R.id.ll_complaint, "field 'll_complaint'", LinearLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_complaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
        // This is the project's own RatingBar from its views package, not the Android widget; a
        // layout using the platform RatingBar would fail the class check.
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.tv_cen = Utils.findRequiredViewAsType(source, R.id.tv_cen, "field 'tv_cen'", TextView.class);
        target.tv_ordercount = Utils.findRequiredViewAsType(source, R.id.tv_ordercount, "field 'tv_ordercount'", TextView.class);
        target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
        target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_delete2 = Utils.findRequiredViewAsType(source, R.id.tv_delete2, "field 'tv_delete2'", TextView.class);
        target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.rl_telphone = Utils.findRequiredViewAsType(source, R.id.rl_telphone, "field 'rl_telphone'", RelativeLayout.class);
        target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    }

    /**
     * Must be called at most once, after the constructor; the annotation makes any override call
     * through to this.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopOrderDetailAct target = this.target;
        // A second call finds the target already null and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set so the activity stops holding views after
        // teardown; a field added to the constructor must also be cleared here.
        target.tv_shop_name = null;
        target.tv_order_no = null;
        target.tv_service_name = null;
        target.tv_count = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_service_money = null;
        target.tv_first = null;
        target.tv_order_all_money = null;
        target.tv_reason = null;
        target.rl_reason = null;
        target.tv_jifen = null;
        target.rl_jifen = null;
        target.iv_god = null;
        target.ll_complaint = null;
        target.tv_type = null;
        target.tv_complaint = null;
        target.ratingbar = null;
        target.tv_cen = null;
        target.tv_ordercount = null;
        target.rl_operation = null;
        target.tv_modify = null;
        target.tv_delete = null;
        target.tv_delete2 = null;
        target.tv_temp = null;
        target.tv_address = null;
        target.rl_telphone = null;
        target.iv_phone = null;
    }
}
