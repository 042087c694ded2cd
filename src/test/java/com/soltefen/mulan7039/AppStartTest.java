/*
 * Boots the app the way a launcher would, resolving the start activity from the package's launch
 * intent rather than naming it. It then checks that the three entry buttons are visible and
 * clickable and that their labels are shown.
 */
package com.soltefen.mulan7039;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: with the stand-in servers up, the host launches the manifest's launcher activity in
 * the manifest's Application.
 * Saves a picture of the first screen to target/start/first-screen.png and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void bootsIntoTheLoginScreen() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The Application must have built its component and repository manager before any screen
        // starts.
        assertNotNull(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loaded by class name, so the test follows whatever the manifest declares as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen " + activity.getClass().getSimpleName() + ": " + texts);
        save(root, new File("target/start/first-screen.png"));

        // Ids are resolved by name in the app's package, so a missing id fails with that id as the
        // message.
        for (String id : new String[]{"btn_wx_login", "btn_phone_login", "btn_visitor_login"}) {
            View button = activity.findViewById(activity.getResources().getIdentifier(id, "id", app.getPackageName()));
            assertNotNull(id, button);
            assertEquals(id, View.VISIBLE, button.getVisibility());
            assertTrue(id, button.isClickable());
        }
        assertTrue(texts.containsAll(List.of("微信登录", "手机号登录", "游客进入")));
    }

    /**
     * Walks the tree depth first, in child order, keeping only shown TextViews with non-empty
     * text.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Sized from the decor view's laid-out size, so the activity must be set up first; the
        // class's native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/start on first run so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
