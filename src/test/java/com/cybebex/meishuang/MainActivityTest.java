package com.cybebex.meishuang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        PreferenceHelper.putBoolean("isShowE", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsWithFourTabsOnHomeAndBackTwiceExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup nav = a.findViewById(R.id.nav_layout);
        String[] names = {"首页", "服务", "订单", "我的"};
        assertEquals(4, nav.getChildCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup item = (ViewGroup) nav.getChildAt(i);
            assertEquals(names[i], ((TextView) item.getChildAt(1)).getText().toString());
            assertEquals(i == 0, item.isSelected());
        }
        assertNotNull(a.findViewById(R.id.mContentBanner));
        assertNotNull(a.findViewById(R.id.service_menu));
        RecyclerView list = a.findViewById(R.id.load_more_list);
        Backend.waitFor("service rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
