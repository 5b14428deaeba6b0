/*
 * Lets the user rate and review an order whose number arrives in the "id" extra. initViews fills
 * the stars and text from intent extras, then setData replaces them with any draft saved for that
 * order in preferences. submitAction checks the text and rating, sends the review, and on success
 * deletes the draft and closes the screen. The back button opens showUnAppraiseDialog, which
 * closes the screen either with or without saving the current input as the draft.
 */
package com.cybebex.meishuang.module.self.act;

import android.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.StringUtils;
import com.cybebex.meishuang.views.RatingBar;

public class AppraiseAct extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Extra key for the order number; the order number is also the suffix of both draft preference
     * keys.
     */
    public static String ID = "id";
    private String order_sn = "";
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.user_icon_pass)
    SimpleDraweeView user_icon_pass;
    @BindView(R.id.user_nike_name)
    TextView user_nike_name;
    private String shopIcon;
    private String shopName;
    private String starNum;
    private String contentStr;
    /**
     * 0 means no rating yet, and submitAction refuses to send while it is 0; the initial extra and
     * the rating listener both write it.
     */
    float stars = 0;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.appraise_model;
    }

    @Override
    protected void initViews() {

        findViewById(R.id.back).setOnClickListener(v -> showUnAppraiseDialog());

        shopIcon = getIntent().getStringExtra("shopIcon");
        shopName = getIntent().getStringExtra("shopName");
        starNum = getIntent().getStringExtra("shopStar");
        contentStr = getIntent().getStringExtra("content");
        order_sn = getIntent().getStringExtra(ID);
        if (!StringUtils.isEmptyOrNull(starNum)) {
            // Float.valueOf throws NumberFormatException if the "shopStar" extra is not numeric,
            // for example "4.5" parses but "four" does not.
            this.stars = Float.valueOf(starNum);
            rating_bar.setStar(this.stars);
        }

        if (!StringUtils.isEmptyOrNull(contentStr)) {
            content.setText(contentStr);
        }
        user_icon_pass.setImageURI(shopIcon);
        user_nike_name.setText(shopName);
        findViewById(R.id.present_action).setOnClickListener(view -> submitAction());
        // Keeps the stars field in step with user taps so submitAction and the draft dialog read
        // the current rating.
        rating_bar.setOnRatingChangeListener(rating -> stars = rating);

        // Runs after the extras are applied, so a saved draft takes precedence over the text and
        // rating passed in the intent.
        setData();
    }

    /**
     * Restores this order's draft written by the dialog's btn_cancel button. An empty preference
     * means there is no draft.
     */
    private void setData() {
        String draftContent = PreferenceHelper.getString("appriaseContent" + order_sn, "");
        String draftStars = PreferenceHelper.getString("appriaseStars" + order_sn, "");
        if (!StringUtils.isEmpty(draftContent)) {
            this.content.setText(draftContent);
        }
        if (!StringUtils.isEmpty(draftStars)) {
            rating_bar.setStar(Float.valueOf(draftStars));
        }
    }

    private void submitAction() {
        String comment = content.getText().toString().trim();
        // A trimmed comment of 9 characters is rejected here; Chinese text counts one char per
        // character.
        if (comment.length() < 10) {
            showCentreToast("评价至少输入10个字");
            return;
        }
        if (comment.length() == 0) {
            showCentreToast("请填写您的评价");
            return;
        }
        if (stars == 0) {
            showCentreToast("请给商家打分");
            return;
        }

        PreferenceHelper.getString("uid", "");

        // The rating is sent as text, so a rating of 4 is sent as "4.0" and 3.5 as "3.5".
        ApponintmentDataTool.getInstance().evaulte(true, this, order_sn, comment, String.valueOf(stars), new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse obj) {
                if (obj.isSucc()) {
                    // Clearing both keys means setData finds empty strings next time and leaves
                    // the extras' values in place.
                    PreferenceHelper.remove("appriaseContent" + order_sn);
                    PreferenceHelper.remove("appriaseStars" + order_sn);
                    showCentreToast("感谢您的评价");
                    finish();
                } else {
                    showCentreToast(obj.getError());
                }
            }

            @Override
            public void loadFailed(VolleyError volleyError) {

            }
        });

    }

    /**
     * Both buttons close the screen. btn_cancel first stores the trimmed text and the rating as
     * this order's draft for setData to restore next time.
     */
    public void showUnAppraiseDialog() {
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        View inflate = dlg.getLayoutInflater().inflate(R.layout.comment_hint_dialog, null);
        dlg.setView(inflate, 0, 0, 0, 0);
        dlg.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
        dlg.show();
        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参
        // Width is set after show(), taking 80% of the display width, so a 1080-pixel-wide screen
        // gives an 864-pixel dialog.
        p.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
        dlg.getWindow().setAttributes(p);
        inflate.findViewById(R.id.but_up).setOnClickListener(v -> {
            dlg.dismiss();
            finish();
        });
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            PreferenceHelper.putString("appriaseContent" + order_sn, content.getText().toString().trim());
            // Stored as String.valueOf(float), for example "3.5", which setData parses back with
            // Float.valueOf.
            PreferenceHelper.putString("appriaseStars" + order_sn, String.valueOf(stars));
            dlg.dismiss();
            finish();
        });
    }

}
