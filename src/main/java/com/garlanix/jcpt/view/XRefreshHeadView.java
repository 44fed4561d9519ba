/*
 * Supplies the header for a pull-to-refresh view: the refresh library drives it through
 * IHeaderCallBack, and each state callback changes the arrow's rotation and visibility and the
 * hint text. The arrow flips up with a 180 ms animation when the header is pulled far enough and
 * snaps back instantly on return to normal. It is hidden while refreshing and after finishing.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.garlanix.jcpt.R;

public class XRefreshHeadView extends LinearLayout implements IHeaderCallBack{

    Context context;
    View child;
    private ImageView mArrowImageView;
    private TextView mHintTextView;
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;

    private final int ROTATE_ANIM_DURATION = 180;

    public XRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XRefreshHeadView(Context context) {
        this(context, null);
    }

    public XRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with this as root attaches the layout directly, so the following findViewById
        // calls search this view's own children.
        child = inflater.inflate(R.layout.xrefresh_head_view, this);
        mArrowImageView = (ImageView)findViewById(R.id.xrefreshview_header_arrow);
        mHintTextView = (TextView)findViewById(R.id.xrefreshview_header_hint_textview);

        // Rotations pivot on the arrow's center, and fillAfter keeps the final angle after the
        // animation ends, so the arrow stays pointing up until the down animation runs.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, (float) 0.5,
                Animation.RELATIVE_TO_SELF, (float)0.5);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, (float) 0.5,
                Animation.RELATIVE_TO_SELF, (float)0.5);
        // Zero duration makes the return from -180 to 0 degrees immediate instead of animated.
        mRotateDownAnim.setDuration(0);
        mRotateDownAnim.setFillAfter(true);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        mArrowImageView.setVisibility(View.VISIBLE);
        mArrowImageView.startAnimation(mRotateDownAnim);
        mHintTextView.setText(R.string.xrefreshview_header_hint_normal);
    }

    @Override
    public void onStateReady() {
        mArrowImageView.setVisibility(View.VISIBLE);
        // Clearing first stops any running down rotation before the up rotation starts from its
        // own 0-degree start angle.
        mArrowImageView.clearAnimation();
        mArrowImageView.startAnimation(mRotateUpAnim);
        mHintTextView.setText("松开更新");
    }

    @Override
    public void onStateRefreshing() {
        mArrowImageView.clearAnimation();
        mArrowImageView.setVisibility(View.GONE);
        mHintTextView.setText("更新中...");
    }

    @Override
    public void onStateFinish(boolean success)
    {
        mArrowImageView.setVisibility(View.GONE);
        mHintTextView.setText(success ? R.string.xrefreshview_header_hint_loaded
                :R.string.xrefreshview_header_hint_loaded_fail);
    }

    @Override
    public void onHeaderMove(double offset, int offsetRaw, int headerHeight)
    {

    }

    @Override
    public int getHeaderHeight()
    {
        // Measured height is 0 until the first measure pass, so the library gets a real header
        // height only after layout.
        return getMeasuredHeight();
    }

    @Override
    public void setRefreshTime(long time)
    {
    }
}
