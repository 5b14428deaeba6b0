// Stand-in for the Baichuan IM chat screen, not the real library: a plain page naming the contact.
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChattingStubActivity extends Activity {
  static final String CONTACT = "contact";
  static final String USER = "user";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView tv = new TextView(this);
    tv.setGravity(Gravity.CENTER);
    tv.setText("客服：" + getIntent().getStringExtra(CONTACT));
    setContentView(tv);
    setTitle(getIntent().getStringExtra(CONTACT));
  }
}
