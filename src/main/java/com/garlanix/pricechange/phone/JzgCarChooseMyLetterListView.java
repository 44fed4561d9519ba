/*
 * Draws a vertical column of index strings and reports which one the finger is over. needHeader
 * installs the strings, optionally with "热" in front, and requests a redraw. onDraw spaces the
 * strings evenly down the view and highlights the selected index. dispatchTouchEvent turns the
 * touch Y into an index, updates the shared `choose` and `showBkg` fields that onDraw reads, and
 * notifies the listener. Until needHeader has been called, `letters` is null, so nothing is drawn
 * and touches are not consumed.
 */
package com.garlanix.pricechange.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 继承View 显示字母A-Z的控件实现字母排序列表，
 */
public class JzgCarChooseMyLetterListView extends View {
    //定义A-Z字母的数组
    String[] letters;
    //当前选中的位置
    int choose = -1;
    //画笔对象
    Paint paint = new Paint();
    //设置是否显示背景
    boolean showBkg = false;
    float textSize=30f;

    /**
     * Converts dp to pixels with the display density and truncates the result, so 14dp at density
     * 2.0 gives 28.
     */
    public static int dpToPx(Context context,int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    //设置是否在字母列表最前面加入"热"
    public void needHeader(boolean need,String[] strings){
        // The copy is one slot longer when a header is wanted, and arraycopy starts writing at
        // index 1 in that case: ["A","B"] with need=true becomes ["热","A","B"]. A null `strings`
        // throws NullPointerException here.
        String[] copy=new String[strings.length+(need?1:0)];
        java.lang.System.arraycopy(strings, 0, copy, need?1:0, strings.length);
        if (need){
            copy[0]="热";
        }

        letters=copy;

        // Triggers onDraw so the new array is shown at once.
        invalidate();

    }

    //调用父类的构造函数
    public JzgCarChooseMyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Replaces the default 30f with 14dp in pixels. onDraw also uses this value as the first
        // baseline and as the height reserved for one row.
        textSize= dpToPx(context,14);
        //绘制A-Z字体的大小
        paint.setTextSize(textSize);
        //设置粗体字体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        //设置抗据齿
        paint.setAntiAlias(true);
    }

    public JzgCarChooseMyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JzgCarChooseMyLetterListView(Context context) {
        this(context,null);
    }

    /**
     * 重写onDraw()方法，这里实现的效果为手机通讯录中右面的排序列表
     * onDraw()方法主要是用于显示A-Z字母的。设置要显示的A-Z字母的背景。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters ==null){
            return;
        }
        //判断showBkg是否为true。为真则改变字母列表的颜色
        if (showBkg) {
            //设置绘制的背景颜色。参数为16进行的ARGB值
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        //获取绘制图形的高度
        int height = getHeight();
        // The first baseline sits at textSize. singleHeight is the space left for the remaining
        // baselines, so the last one lands at the bottom edge.
        int textHeight = (int)textSize;
        //获取绘制的宽度
        int width = getWidth();
        //可用于排列字母的高度
        int singleHeight =height -textHeight;
        //依次遍历letters中字母的值。
        for (int i = 0; i < letters.length; i++) {
            // 设置字体的颜色，跟设置画笔一样
            paint.setColor(Color.parseColor("#3F80E2"));
            // The Paint is shared by every row, so colour and fake bold are reset on each pass;
            // otherwise the highlight would carry over to the rows after `choose`.
            paint.setFakeBoldText(false);
            //当按住为true时。
            if (i == choose) {
                //设置字体颜色
                paint.setColor(Color.parseColor("#FF4081"));
                //设置加粗
                paint.setFakeBoldText(true);
            }
            //计算字母的绘制位置
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // Example: height 600, textSize 28, 27 letters gives singleHeight 572 and a step of
            // 572/26 = 22, so row 0 sits at 28 and row 26 at 600. The i==0 branch always adds 0,
            // so a one-letter array never divides by letters.length-1 = 0.
            float yPos = textSize +(i!=0?i* (singleHeight / (letters.length-1)):i* (singleHeight /letters.length));
            //开始绘制
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    /**
     * 重写dispatchTouchEvent()方法，主要用于返回事件是否才传递给父View
     * 也就是它的子View可以接收到该view通过onTouchEvent(MotionEvent event)方法中返回的event对象
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture for other views while no strings are set.
        if (letters ==null){
            return false;
        }
        //获得触摸的事件
        final int action = event.getAction();
        //获得事件触发的Y坐标
        final float y = event.getY();
        //记录最后一次的选择
        final int oldChoose = choose;
        //改变监听器
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        //使用字符的高度来除以choose坐标位置，为确认点击的是哪个字母
        final int c = (int) (y / getHeight() * letters.length);
        //判断是判断手机的状态
        switch (action) {
            // The listener fires only when the index changes, so it is called once per letter
            // crossed. With no listener, `choose` is not updated either.
            case MotionEvent.ACTION_MOVE:
                //判断最后一次点击的位置和当前不同
                if (oldChoose != c) {
                    //则开始监听事件
                    if (listener != null && c>=0 && c<letters.length) {
                        //当前的事件为字母数组下标位置
                        listener.onTouchingLetterChanged(letters[c]);
                        //选择位置就是点击的位置
                        choose = c;
                        //重绘onDraw()方法。更新字母列表
                        invalidate();
                    }
                }
                break;

            // The dimmed background turns on even when the touch lands outside any index.
            case MotionEvent.ACTION_DOWN:
                //记录此时的状态为按住（是否按住）
                showBkg = true;
                //判断最后一次点击的位置和选择的位置是否在同一位置
                if (oldChoose != c && listener != null && c>=0 && c<letters.length) {
                    //监听选择的位置
                    listener.onTouchingLetterChanged(letters[c]);
                    //更改选择位置为改变后的位置
                    choose = c;
                    //重绘onDraw()绘制图片
                    invalidate();
                }
                break;

            // Lifting the finger clears the highlight and the background, so the next gesture
            // starts from choose = -1.
            case MotionEvent.ACTION_UP:
                //抬起之后更改状态
                showBkg = false;
                //重置点击位置为初始值
                choose = -1;
                //重绘
                invalidate();
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view for the rest of the gesture.
        return true;
    }

    /**
     * 重写onTouchEvent()方法。主要用户处理点击字符列表时的事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    /**
     * 设置监听器的方法
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    //构成监听器。
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * 设置监听器接口
     */
    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the string at the touched index, which can be the "热" header.
         */
        void onTouchingLetterChanged(String s);
    }
}
