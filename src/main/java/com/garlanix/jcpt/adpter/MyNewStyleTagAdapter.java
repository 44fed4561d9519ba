/*
 * Adapts a list of strings for a TagFlowLayout, turning each tag into a TextView inflated from
 * tv_tag.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MyNewStyleTagAdapter extends TagAdapter<String> {

    private TagFlowLayout layout;
    private Context context;
    public MyNewStyleTagAdapter(Context context, List<String> mTags) {
        super(mTags);
        this.context=context;
    }
    public MyNewStyleTagAdapter(Context context, List<String> mTags, TagFlowLayout layout) {
        // Only this constructor sets the parent layout used when inflating.
        this(context,mTags);
        this.layout=layout;
    }



    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The layout is passed only so the inflated view gets its layout params, and attachToRoot
        // is false. With the two-argument constructor the layout is null, and no params come from
        // it.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag,
                layout, false);
        tv.setText(s);
        return tv;
    }
}
