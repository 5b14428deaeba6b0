/*
 * Launches MainActivity under Robolectric against a freshly started local backend and waits until
 * the home list holds at least one item. It then prints every visible, non-empty text on the
 * window and saves a PNG of the window. The backend and the isShowE flag are set up before the
 * activity is built, so both are in place when it first loads. The server is stopped at the end,
 * but only if every step before it succeeded.
 */
package com.cybebex.meishuang;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.utils.PreferenceHelper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command (mvn -q -Pstart test): the app against the backend stand-in, its texts printed, a PNG written. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        PreferenceHelper.putBoolean("isShowE", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.load_more_list);
        // Both checks are needed: until the first answer arrives the adapter can still be null, so
        // calling getItemCount alone could throw.
        Backend.waitFor("home page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Runs the tasks still queued on the main looper, such as layout and row binding, so the
        // texts and the picture show the loaded data.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("Screen texts:" + texts);
        // The bitmap takes the decor view's laid-out size, so on the configured
        // w360dp-h640dp-xhdpi screen (2 px per dp) it is about 720 by 1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        String out = System.getProperty("app.shot", "target/start.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Screen picture: " + out);
        server.stop();
    }

    /**
     * Walks the tree depth first and appends each text on its own indented line. A view that is
     * not VISIBLE is skipped along with its whole subtree.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
