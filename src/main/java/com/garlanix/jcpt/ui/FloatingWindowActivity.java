/*
 * Shows a full-width window over part of the screen that closes after a three-tick countdown or
 * when the user slides it away. onCreate requests no title and fullscreen before super.onCreate,
 * then sizes and positions the window and binds views. After that it starts the slide listener and
 * the countdown. Both close paths go through finish, which picks the exit animation from
 * isSlideFinish, and onDestroy cancels the countdown subscription.
 */
package com.garlanix.jcpt.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.view.SlideFinishLinerLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class FloatingWindowActivity extends BaseActivity {
    int win_width, win_height;
    /**
     * Set only by the slide listener; finish reads it to skip the exit animation when the user
     * slid the window away.
     */
    public boolean isSlideFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题、全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // super.onCreate and setContentView come after the window feature request, since Android
        // throws if a feature is requested once content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        win_width = point.x;
        win_height = point.y;
        //设置Activity的高宽
        params.height = (int) (win_height * 0.5);
        params.width = 1 * win_width;
        // Offsets follow screen height: for a 2000 px screen the height is 1000 and y = -1000 +
        // 0.5 * 2000 * 0.5 = -1000 + 500 = -500.
        params.y = (int) (-win_height * 0.5 + (0.5 * win_height * 0.5));
        params.alpha = 1.0f;      //不透明区域透明度
        getWindow().setAttributes(params);
        unbinder = ButterKnife.bind(this);
        // Touches outside the window do not close it; only the slide gesture or the countdown
        // does.
        setFinishOnTouchOutside(false);
        initView();
        initRxInterval();
    }

    private void initView() {
        SlideFinishLinerLayout sfll = findViewById(R.id.slidelayout);
        sfll.setIsFinishListener(new SlideFinishLinerLayout.IsFinishListener() {
            @Override
            public void finishActivity() {
                isSlideFinish = true;
                FloatingWindowActivity.this.finish();
                Log.e("rxjava", " finish()");
            }
        });
    }

    private void initRxInterval() {
        // interval(0, 1s) emits 0 at once, then 1 and 2 a second apart, and take(3) completes
        // after the third value, so the window closes about two seconds after opening. observeOn
        // moves the callbacks to the main thread because onCompleted calls finish.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Log.e("rxjava", "call====倒计时开始了");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        Log.e("rxjava", "onCompleted=====倒计时结束");
                        FloatingWindowActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("rxjava", "onNext===" + aLong);
                    }
                });

    }

    @Override
    public void finish() {
        super.finish();
        if (isSlideFinish) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(0, R.anim.activity_fwclose);
        }
    }

    private Subscription subscribe;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending countdown from calling finish after the activity is
        // destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
            Log.e("rxjava", "subscribe注销了");
        }
    }
}
