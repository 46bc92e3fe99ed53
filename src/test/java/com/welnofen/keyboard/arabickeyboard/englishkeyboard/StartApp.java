package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, run by the README's start command (not part of the suite).
 * -Dstart.seconds=N: opens the launcher activity, lets N seconds of app time pass, following each
 * activity the app starts, and prints the top one with its texts. -Dstart.text=T: the keyboard
 * form, which plays the input manager's part: binds the keyboard to TestKeyboardActivity's field,
 * presses each character of T and prints the field. Both write the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String text = System.getProperty("start.text");
        if (text == null) {
            startLauncher(Long.getLong("start.seconds", 6));
        } else {
            typeInTestField(text);
        }
    }

    private void startLauncher(long seconds) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity top = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (long second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = launch(next);
            }
        }
        System.out.println("Top activity: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());
        save(top.getWindow().getDecorView(), null);
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void typeInTestField(String text) throws Exception {
        KeyboardHost host = new KeyboardHost().startInput();
        host.type(text);
        System.out.println("Field text: " + host.field.getText());
        save(host.activity.getWindow().getDecorView(), host.inputView);
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Draws the screen, with the keyboard's input view under it when there is one.
     */
    private void save(View screen, View keyboard) throws Exception {
        int keyboardHeight = 0;
        if (keyboard != null) {
            keyboard.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            keyboard.layout(0, 0, keyboard.getMeasuredWidth(), keyboard.getMeasuredHeight());
            keyboardHeight = keyboard.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight() + keyboardHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (keyboard != null) {
            canvas.translate(0, screen.getHeight());
            keyboard.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
