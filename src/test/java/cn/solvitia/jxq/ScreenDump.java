/*
 * Dumps a screen for reading test output. It walks the decor view depth first and collects the
 * text of each visible, non-empty TextView, printing the list with the activity's class name. It
 * draws the view tree into a PNG under target/screens, named after the activity's simple class
 * name, so a later dump of the same class overwrites the earlier one.
 */
package cn.solvitia.jxq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows what a screen holds: its activity, its visible texts (printed), and a screenshot in target/screens.
 */
public final class ScreenDump {

    private ScreenDump() {
    }

    public static List<String> show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[screen] " + activity.getClass().getName() + " texts=" + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Neither side may be zero, because Bitmap.createBitmap rejects a zero width or height on
        // a screen that has not been laid out.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Both INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the returned list holds only text a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
