/*
 * Launches whichever activity the manifest marks as launcher, under Robolectric with native
 * graphics on a 360x720dp screen, against the local server on the port from the app's base URL. It
 * waits for a price sign to appear, then prints every visible text in tree order and renders the
 * decor view into a PNG. A slow server only prints a note; the text dump and the screenshot still
 * follow.
 */
package com.solvorio.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start example (not a test): starts the mall server stand-in and the manifest's
 * launcher activity, lets it load, prints what the first screen shows and saves a screenshot to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        MallTestSupport.startServer();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A MAIN/LAUNCHER intent limited to the app's package resolves the start activity from the
        // manifest, so the class is not written into the code.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup runs create, start, post-create and resume and makes the window visible, so the
        // decor view exists and has a size.
        final Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        final View root = activity.getWindow().getDecorView();
        try {
            // A yuan sign among the visible texts shows that prices came back from the server. The
            // timeout is caught so the dump and the screenshot still run.
            MallTestSupport.waitUntil(() -> texts(root, new StringBuilder()).toString().contains("¥"));
        } catch (AssertionError e) {
            System.out.println("(the home page did not load from the server in time)");
        }
        System.out.println("Launcher: " + info.activityInfo.name);
        System.out.println("The first screen shows:" + texts(root, new StringBuilder()));
        // Measuring and laying out again at the window's own size before drawing places the
        // content that loaded late into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Appends, depth first, each shown TextView's text on a new line indented two spaces. Views
     * that are hidden or wholly off screen are skipped, together with their children.
     */
    private static StringBuilder texts(View view, StringBuilder sb) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return sb;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), sb);
        }
        return sb;
    }
}
