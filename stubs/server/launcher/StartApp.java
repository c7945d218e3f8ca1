// The host's part of the program's start, for this machine: it starts the replacement of the
// school's API server (stubs/seed.json), launches the app's launcher activity under Robolectric
// the way Android's launcher does, follows the screens the app opens, prints what the last one
// shows and saves it as target/screen.png. With -Djgb.account=<user> (and -Djgb.password, by
// default 123456) it logs in on the login screen as that seeded account of branch 1001.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Djgb.account=saler]
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import schoolapi.SchoolApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolApiServer server = SchoolApiServer.start(Paths.get("stubs/seed.json"));
        System.setProperty("jgb.server", server.url());
        System.out.println("Server replacement at " + server.url());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.quataro.jgb.login.SplashActivity");
        Activity screen = open(launcher);
        String account = System.getProperty("jgb.account");
        for (Intent next; (next = nextStarted(6000)) != null; ) {
            screen = open(next);
            if (screen instanceof LoginActivity && account != null) {
                show(screen);
                ((TextView) screen.findViewById(R.id.branch_id_txt)).setText("1001");
                ((TextView) screen.findViewById(R.id.username_txt)).setText(account);
                ((TextView) screen.findViewById(R.id.password_txt)).setText(System.getProperty("jgb.password", "123456"));
                screen.findViewById(R.id.login_in_btn).performClick();
                account = null;
            }
        }
        show(screen);
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opens " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app starts, or null if it starts none within the time. */
    private static Intent nextStarted(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(Activity screen) throws IOException {
        System.out.println("---- " + screen.getClass().getSimpleName() + " shows ----");
        if (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null) {
            System.out.println("[title] " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[message] " + ShadowToast.getTextOfLatestToast());
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved as target/screen.png)");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : text.isClickable() ? "button" : "text";
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println("[" + kind + "] " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
