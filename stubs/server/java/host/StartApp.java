// The host's part of the start (Robolectric stands in for the device): brings up the server replacement,
// creates the Application and the launcher activity named in the manifest, follows the screens it hands on
// to, and prints what the screen shows.
package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.setProperty("jcpt.server", server.start());
        Activity screen = Robolectric.buildActivity(launcher()).setup().get();
        for (int hops = 0; hops < 5; hops++) {
            settle();
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /** The activity whose intent filter holds MAIN + LAUNCHER in src/main/AndroidManifest.xml. */
    static Class<? extends Activity> launcher() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        String name = null;
        for (String element : manifest.split("<activity")) {
            Matcher m = Pattern.compile("^\\s+android:name=\"([^\"]+)\"").matcher(element);
            if (m.find() && element.split("<(service|receiver|provider)")[0].contains("android.intent.category.LAUNCHER")) name = m.group(1);
        }
        if (name == null) throw new IllegalStateException("no launcher activity in the manifest");
        if (name.startsWith(".")) name = "com.garlanix.jcpt" + name;
        return Class.forName(name).asSubclass(Activity.class);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) System.out.println("  " + t);
            else if (h != null && h.length() > 0) System.out.println("  [" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
