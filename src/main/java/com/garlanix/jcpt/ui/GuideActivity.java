/*
 * Shows a swipeable guide of drawable images with a tab indicator, then leaves for either the home
 * screen or the login screen. onCreate binds the views, sets up the indicator pager with the
 * anonymous adapter, reads loginTag from the launching intent and clears several cached entries.
 * onPageSelected keeps currentItem up to date, and the touch listener uses it to spot a left swipe
 * on the last page. That swipe, or the enter button on the last page, calls goMain, which opens
 * HomeNewActivity when loginTag is "suc" and LoginActivity otherwise, then finishes. Back moves
 * the task to the background instead of closing the guide.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.sobot.chat.widget.statusbar.StatusBarCompat;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_indicator)
    Indicator indicator;

    @BindView(R.id.guide_viewPager)
    ViewPager viewPager;
    /**
     * Replaced in initViews by the intent's "loginTag" extra, and read by goMain.
     */
    private String loginTag ="";

    /**
     * Gives both the page count and each page's drawable; index images.length - 1 (2 here) is the
     * last page.
     */
    private int[] images = {R.drawable.guide_item_1, R.drawable.guide_item_2, R.drawable.guide_item_3};


    /**
     * Must be assigned before the adapter is attached, because both view factories below inflate
     * with it.
     */
    private LayoutInflater inflate;
    /**
     * The skip, enterBtn and sdv fields only hold the views of the page built most recently, and
     * each getViewForPage call overwrites them.
     */
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        ViewGroup skip;
        TextView enterBtn;
        private SimpleDraweeView sdv;

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given and inflates only when convertView is
            // null.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.activity_guide_tab, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.activity_guide_normal_item, container, false);
            }
            //跳过按钮
            enterBtn = (TextView) convertView.findViewById(R.id.guide_go_main);
            skip = (ViewGroup) convertView.findViewById(R.id.guide_skip_layout);

            sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);

            // With three images only position 2 shows the enter button; on earlier pages both the
            // button and the skip layout are hidden.
            if (position == images.length - 1) {
                enterBtn.setVisibility(View.VISIBLE);
                skip.setVisibility(View.GONE);
                enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goMain();
                    }
                });
            } else {
                skip.setVisibility(View.GONE);
                enterBtn.setVisibility(View.GONE);
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goMain();
                    }
                });
            }
            // Loads the page's drawable into its drawee view every time the page is built,
            // including when a view is reused.
            FrescoImageLoader.getSingleton().loadResDrawablePic(GuideActivity.this, sdv, images[position]);
            LogUtil.e("guide", "position = " + position);
            return convertView;
        }

    };

    /**
     * Starts at 0 for the first page and changes only in onPageSelected.
     */
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_guide);
        unbinder = ButterKnife.bind(this);
        initViews();
        // Removes the cached offline task data, user and picture config entries each time the
        // guide is created.
        ACache mCache = ACache.get(AppContext.getContext());
        mCache.remove("saveofflineTaskData");
        mCache.remove("User");
        mCache.remove("pic.config");

    }

    private void initViews() {
        //引导页下的活动标题导航
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);

        // getExtras() returns null when the launching intent has no extras, so this line expects
        // the intent to carry them.
        loginTag = getIntent().getExtras().getString("loginTag");
        ACache mCache = ACache.get(AppContext.getContext());
        // Puts "0" under the "washed" cache key.
        mCache.put("washed", "0");
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN records where the touch began and ACTION_UP where it ended; moves in
                // between are not tracked.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager wm = (WindowManager) GuideActivity.this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int widthScreen = point.x;
                        // a left swipe on the last page leaves the guide
                        if (currentItem == images.length - 1) {
                            // Integer division sets the threshold: on a 1080 px wide screen 1080 /
                            // 50 = 21, so ending at least 21 px left of the start on the last page
                            // leaves. A rightward swipe makes the difference negative and does
                            // nothing.
                            if (startX - endX >= widthScreen / 50) {
                                goMain();
                            }
                        }
                        break;
                }
                // Returning false leaves every event to the ViewPager, so normal paging keeps
                // working.
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Sends the whole task to the background, and returning true consumes back so the
                // activity is not finished; other keys return false.
                moveTaskToBack(true);
                return true;
        }
        return false;

    }

    private void goMain() {
        // Calling equals on the literal sends a null loginTag to the login branch.
        if ("suc".equals(loginTag)){
            ActivityHelp.startActivity(this, HomeNewActivity.class);
        }else {
            Bundle bundle = new Bundle();
            // Lets LoginActivity know it was opened from the guide.
            bundle.putBoolean("from_splash_guide", true);
            ActivityHelp.startActivity(this, LoginActivity.class, bundle);
        }
        // Finishing removes the guide, so back from the next screen does not return to it.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page listener added in initViews is removed when the activity is destroyed.
        if (!isNull(viewPager))
            viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The touch listener reads this value to decide whether a swipe happened on the last page.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
