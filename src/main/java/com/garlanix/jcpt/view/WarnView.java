/*
 * Shows a warning strip: an inflated layout with an icon and a text line on a colored background.
 * The text and color come from XML attributes at construction. The setters later act directly on
 * the inflated child views.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;

public class WarnView extends LinearLayout  {
	LinearLayout lin_warn;
	TextView txtContent; 
	ImageView imgWarn;
	String warnContent;
	int bgColor;
	public WarnView(Context context) {
		  this(context, null);
	}
	
	public WarnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WarnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read before initView because initView applies warnContent and bgColor. A
		// missing wv_bgColor falls back to the warn_color resource, and a missing wv_warnContent
		// leaves the text null.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WarnView);
		if (a != null) {
			warnContent = a.getString(R.styleable.WarnView_wv_warnContent);
			bgColor = a.getColor(R.styleable.WarnView_wv_bgColor,context.getResources().getColor(R.color.warn_color));
			a.recycle();
		}
		initView(context);
	}

	private void initView(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the root's own XML layout params are dropped and replaced
        // by match-parent width and wrap-content height when added below.
        View view = inflater.inflate(R.layout.warn_view, null);
        imgWarn = (ImageView) view.findViewById(R.id.img_warn);
        lin_warn = (LinearLayout) view.findViewById(R.id.lin_warn);
        txtContent = (TextView) view.findViewById(R.id.txt_content);
		lin_warn.setBackgroundColor(bgColor);
		txtContent.setText(warnContent);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		addView(view, layoutParams);
       
	}
	
	public void setbgColor(int color)
	{
		lin_warn.setBackgroundColor(color);
		this.invalidate();
	}
	
	public void setImgWarn(int resid)
	{
		imgWarn.setImageResource(resid);
		this.invalidate();
	}
	
	public void setWarContent(String str)
	{
		txtContent.setText(str);
		this.invalidate();
	}

}
