// Stand-in for CardStack (com.wenchao.cardstack: stack of swipeable cards): shows the adapter's cards stacked, discards the top one, reports to its listener.
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

/**
 * Up to four cards are shown, the top one in front, each lower card offset by the stack margin
 * towards the stack gravity. Every card view is inflated from the content resource and filled by
 * the adapter's getView(index, cardView, this). discardTop slides the top card out and then
 * calls discarded(index, direction); the next card becomes the top.
 */
public class CardStack extends FrameLayout {

    public interface CardEventListener {
        boolean swipeEnd(int section, float distance);

        boolean swipeStart(int section, float distance);

        boolean swipeContinue(int section, float distanceX, float distanceY);

        void discarded(int mIndex, int direction);

        void topCardTapped();
    }

    private static final int NUM_VISIBLE = 4;
    private static final long DISCARD_DURATION = 250;

    private ArrayAdapter<?> mAdapter;
    private CardEventListener mEventListener;
    private int mContentResource;
    private int mStackGravity = Gravity.TOP;
    private int mStackMargin = 20;
    private boolean mCanSwipe = true;
    private int mIndex;
    private boolean discarding;
    private final int touchSlop;

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentResource(int res) {
        mContentResource = res;
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        mAdapter = adapter;
        reset(true);
    }

    public void setStackGravity(int gravity) {
        mStackGravity = gravity;
        layoutCards();
    }

    public void setStackMargin(int margin) {
        mStackMargin = margin;
        layoutCards();
    }

    public void setCanSwipe(boolean canSwipe) {
        mCanSwipe = canSwipe;
    }

    public void setListener(CardEventListener listener) {
        mEventListener = listener;
    }

    /** Rebuilds the stack from the adapter, starting again at the first card when resetIndex. */
    public void reset(boolean resetIndex) {
        if (resetIndex) {
            mIndex = 0;
        }
        discarding = false;
        removeAllViews();
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        int shown = Math.min(NUM_VISIBLE, count - mIndex);
        // Lowest card first, so the top card is drawn last.
        for (int i = shown - 1; i >= 0; i--) {
            addView(makeCard(mIndex + i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | mStackGravity));
        }
        layoutCards();
    }

    private View makeCard(int index) {
        View card = mContentResource != 0
                ? LayoutInflater.from(getContext()).inflate(mContentResource, this, false)
                : new FrameLayout(getContext());
        return mAdapter.getView(index, card, this);
    }

    /** Offsets and shrinks each lower card so the stack shows below (or above) the top card. */
    private void layoutCards() {
        int n = getChildCount();
        int direction = (mStackGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? 1 : -1;
        for (int i = 0; i < n; i++) {
            View card = getChildAt(i);
            int depth = n - 1 - i;
            card.setTranslationX(0);
            card.setTranslationY(direction * depth * mStackMargin);
            float scale = 1f - depth * 0.04f;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setRotation(0);
        }
    }

    private View topCard() {
        int n = getChildCount();
        return n == 0 ? null : getChildAt(n - 1);
    }

    /**
     * Slides the top card out towards direction (0 left-up, 1 right-up, 2 left-down, 3
     * right-down) and, once it is gone, reports it through discarded(index, direction).
     */
    public void discardTop(final int direction) {
        final View top = topCard();
        if (top == null || discarding) return;
        discarding = true;
        final int discardedIndex = mIndex;
        float dx = (direction == 0 || direction == 2 ? -1 : 1) * Math.max(getWidth(), 1) * 1.5f;
        float dy = (direction <= 1 ? -1 : 1) * Math.max(getHeight(), 1) * 0.5f;
        top.animate()
                .translationX(dx)
                .translationY(dy)
                .rotation(direction == 0 || direction == 2 ? -15 : 15)
                .setDuration(DISCARD_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(top);
                        mIndex = discardedIndex + 1;
                        discarding = false;
                        addNextHiddenCard();
                        layoutCards();
                        if (mEventListener != null) {
                            mEventListener.discarded(discardedIndex, direction);
                        }
                    }
                })
                .start();
    }

    /** After a discard, the card that was fifth from the top joins the bottom of the stack. */
    private void addNextHiddenCard() {
        if (mAdapter == null) return;
        int next = mIndex + getChildCount();
        if (getChildCount() < NUM_VISIBLE && next < mAdapter.getCount()) {
            addView(makeCard(next), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | mStackGravity));
        }
    }

    private float downX;
    private float downY;
    private boolean swiping;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanSwipe || topCard() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        if (top == null || discarding) return super.onTouchEvent(ev);
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        float distance = (float) Math.hypot(dx, dy);
        int section = (dx < 0 ? 0 : 1) + (dy < 0 ? 0 : 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mCanSwipe) return true;
                if (!swiping) {
                    swiping = true;
                    if (mEventListener != null) mEventListener.swipeStart(section, distance);
                }
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                top.setRotation(dx / Math.max(getWidth(), 1) * 15);
                if (mEventListener != null) mEventListener.swipeContinue(section, dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!swiping) {
                    if (mEventListener != null) mEventListener.topCardTapped();
                    return true;
                }
                swiping = false;
                boolean discard = mEventListener != null && mEventListener.swipeEnd(section, distance);
                if (discard) {
                    discardTop(section);
                } else {
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(DISCARD_DURATION).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                layoutCards();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
