/*
 * Starts the main screen, waits until the feed list holds more than one row, then waits until no
 * Glide request on any view tag is still running, and only then draws the whole window into a PNG.
 * The two waits run in this order because pictures begin loading only once rows exist.
 */
package com.evvatec.onedegreehoney;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.Request;
import com.evvatec.onedegreehoney.views.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: MainActivity under Robolectric against the server replacement (started by AppTestCase),
 * drawn to target/start.png once the home feed is on screen.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        final MainActivity main = start(MainActivity.class);
        waitUntil(() -> {
            RecyclerView list = main.findViewById(R.id.infos_rv_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        View decor = main.getWindow().getDecorView();
        waitUntil(() -> picturesDone(decor));
        // Sized from the decor view, which must already be laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + file);
    }

    /** Whether no picture that Glide loads into a view under this one is still on its way. */
    private static boolean picturesDone(View v) {
        // Glide keeps its request in the target view's tag, so a running Request there means that
        // view's picture is still loading.
        if (v.getTag() instanceof Request && ((Request) v.getTag()).isRunning()) return false;
        // Walks the children depth first and stops at the first one still loading; leaf views fall
        // through to true.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (!picturesDone(((ViewGroup) v).getChildAt(i))) return false;
        return true;
    }
}
