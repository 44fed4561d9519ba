package com.garlanix.jcpt.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.view.OrderItemView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/** Logs in, opens home and taps one of its order entries, as a user reaches the order lists. */
@Config(qualifiers = "h2400dp")
public abstract class OrderTestBase extends ServerTestBase {

    protected Activity openFromHome(String entry) throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        View list = home.findViewById(R.id.order_list_view);
        waitUntil("entry " + entry, () -> texts(list).contains(entry));
        OrderItemView item = find(list, entry);
        click(item.findViewById(R.id.rel_root));
        return follow(home);
    }

    private static OrderItemView find(View v, String entry) {
        if (v instanceof OrderItemView && texts(v).contains(entry)) return (OrderItemView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                OrderItemView found = find(((ViewGroup) v).getChildAt(i), entry);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under v, depth first. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the view with this id in the row that shows the text (the row itself when it has the id). */
    protected static void tapRow(Activity a, String text, int id) {
        click(inRow(a, text, id));
    }

    /** The visible view with this id in the row that shows the text. */
    protected static View inRow(Activity a, String text, int id) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row shows " + text);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View target = v.findViewById(id);
            if (target != null && target.getVisibility() == View.VISIBLE) return target;
        }
        throw new AssertionError("no view " + id + " in the row of " + text);
    }

    /** Taps the visible text view showing this text. */
    protected static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Taps the visible text view under root showing this text, or the nearest clickable parent of it. */
    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Taps the list item (the child of a RecyclerView) that shows this text. */
    protected static void clickItem(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no list item shows " + text);
        click(v);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the screen the activity starts next and returns its intent. */
    protected static Intent opened(Activity a) {
        waitUntil("next screen", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * On a photo screen (TakePhotoBaseActivity), taps the slot of the programme group and shoots the
     * photos the camera asks for: the camera saves each as &lt;id&gt;.jpg in the order's folder and
     * hands the list back.
     */
    public static void shoot(Activity a, int group, int slot) throws Exception {
        RecyclerView groups = a.findViewById(R.id.rvPhoto);
        waitUntil("programme", () -> groups.findViewHolderForAdapterPosition(group) != null);
        RecyclerView pics = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.picGridview);
        click(pics.findViewHolderForAdapterPosition(slot).itemView);
        waitUntil("camera", () -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent camera = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<PhotoItem> shots = camera.getParcelableArrayListExtra("picList");
        for (PhotoItem item : shots) {
            File f = new File(AppContext.NEW_ROOT_PATH + File.separator + camera.getIntExtra("id", 0), item.getId() + ".jpg");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            item.setLocalPath(f.getAbsolutePath());
        }
        Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picList", shots));
    }

    /** Pulls the list down: what SwipeRefreshLayout does at the end of the gesture. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Waits until the activity shows all the texts. */
    protected static void waitShown(Activity a, String... texts) {
        try {
            waitUntil("rows", () -> shown(a).containsAll(java.util.Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shows " + shown(a), e);
        }
    }

    /** The texts the activity shows. */
    protected static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
