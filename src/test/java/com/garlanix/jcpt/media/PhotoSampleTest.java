package com.garlanix.jcpt.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.media.PhotoSampleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

// the pager's pages load their pictures only in a shown window, which the native graphics mode gives
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSampleTest extends ServerTestBase {

    @Test
    public void homeExampleShowsTheServersSamples() throws Exception {
        login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        home.clickExample();
        Activity samples = follow(home);
        assertEquals(PhotoSampleActivity.class, samples.getClass());
        TextView counter = samples.findViewById(R.id.tvRight);
        waitUntil("samples", () -> counter.getText().toString().endsWith("/4"));
        // the local licence sample first, then the server's three
        assertEquals("1/4", counter.getText().toString());
        assertEquals("行驶证", ((TextView) samples.findViewById(R.id.tvTitle)).getText().toString());
        // pages 2-4 load the server's sample pictures
        ((ViewPager) samples.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        waitUntil("sample pictures", () -> Collections.frequency(server.calls(), "/pic/sample.png") == 3);
        assertEquals(Collections.emptyList(), server.unanswered());
    }

    @Test
    public void aPageSampleWithoutPicturesOpensEmpty() throws Exception {
        login();
        // what JsInterface.requestPhotoBigInfo starts for a user type other than 3 and 4: no from, no example picture
        Intent open = new Intent(AppContext.getContext(), PhotoSampleActivity.class).putExtra("taskType", "eighteen").putExtra("position", 0);
        PhotoSampleActivity samples = Robolectric.buildActivity(PhotoSampleActivity.class, open).setup().get();
        assertEquals(0, ((ViewPager) samples.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
