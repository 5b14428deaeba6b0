/*
 * Base screen that builds each activity's content in onCreate, either nesting the subclass layout
 * inside a shared title-bar layout or using it alone. It then binds views and calls initViews().
 * The order is fixed: content is set, then ButterKnife binds, then initViews runs, so subclasses
 * may use bound views there. On each resume it records itself as the top activity. The title
 * helpers are no-ops when the default title layout is off, because the title views stay null.
 */
package com.cybebex.meishuang.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.utils.NotifyManagerUtils;

import butterknife.ButterKnife;

/** Puts the child layout under a title bar (unless isUseDefaultTitleLayout() is false), binds it, then initViews(). */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
  protected Context context;
  protected String TAG;
  protected ImageView public_title_left;
  protected TextView public_title_middle;
  protected TextView public_title_right;

  protected abstract int getChildInflateLayout();

  protected abstract void initViews();

  protected boolean isUseDefaultTitleLayout() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so anonymous callbacks in subclasses can reach the activity without ActivityName.this.
    context = this;
    // Simple class name of the concrete subclass, e.g. "NewSearchAct", not "BaseActivity".
    TAG = getClass().getSimpleName();
    if (isUseDefaultTitleLayout()) {
      setContentView(R.layout.activity_base_title);
      public_title_left = findViewById(R.id.public_title_left);
      public_title_middle = findViewById(R.id.public_title_middle);
      public_title_right = findViewById(R.id.public_title_right);
      // Attaches the child layout into base_content (attachToRoot true), so its views sit below
      // the title bar in the same hierarchy.
      getLayoutInflater().inflate(getChildInflateLayout(), (ViewGroup) findViewById(R.id.base_content), true);
    } else {
      setContentView(getChildInflateLayout());
    }
    // Must run after setContentView so every bound view already exists; binding earlier would find
    // nothing.
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning to an older screen makes it the recorded top activity
    // again.
    NotifyManagerUtils.setTopActivity(this);
  }

  public void setTitleMiddleText(String text) {
    if (public_title_middle != null) public_title_middle.setText(text);
  }

  /** Shows the back button, which finishes the screen. */
  public void showTitleLeftBtn() {
    if (public_title_left == null) return;
    public_title_left.setVisibility(View.VISIBLE);
    // The listener is replaced on every call, so calling this twice leaves one handler.
    public_title_left.setOnClickListener(v -> finish());
  }

  /** iconRes 0 means text only. */
  public void showTitleRightBtn(String text, int iconRes) {
    if (public_title_right == null) return;
    public_title_right.setText(text);
    // Places the icon on the left of the text; a resource id of 0 draws no icon in that slot.
    public_title_right.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    public_title_right.setVisibility(View.VISIBLE);
  }

  /**
   * Default no-op so subclasses can register this activity as a listener and override only if they
   * handle clicks.
   */
  @Override
  public void onClick(View v) {
  }

  public void showCentreToast(String msg) {
    Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
    // Centres the toast on screen instead of the default bottom position.
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
