/*
 * A bottom popup shows the province abbreviations from a string array in a grid and reports the
 * tapped one to a registered listener. The constructor builds everything: it inflates the layout,
 * sets the size and animation, installs a touch handler that closes the popup, and loads the
 * grid's data. Callers attach a RegionSelectListener with setListener. Taps made before a listener
 * is set are ignored.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.SelectRegionAdapter;
import com.sobot.chat.utils.ResourceUtils;

public class RegionSelectPopWindow extends PopupWindow {

    private Context context;
    RelativeLayout rel_root;
    GridView gridView;
    String[] SELECT_AREAS;
    RegionSelectListener listener;
    SelectRegionAdapter adapter;
    private String type;
    private LayoutInflater inflater;
    private View mView;

    public RegionSelectPopWindow(Activity param) {
        // Keeps the application context rather than the activity, so the popup does not hold the
        // activity. Inflation and resources come from this context.
        context = param.getApplicationContext();
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params come from the window sizes set
        // just below.
        mView = inflater.inflate(R.layout.popwindow_region_select, null);
        rel_root = mView.findViewById(R.id.rlSelectRegion);
        gridView = mView.findViewById(R.id.gvSelectRegion);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(ResourceUtils.getIdByName(context, "style", "AnimBottom"));
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Dismiss when the touch is released above the grid
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is in the grid's parent coordinates and getY is relative to mView. For
                // example, with the grid's top at 300, releasing at y=120 dismisses the popup and
                // releasing at y=450 leaves it open.
                int height = gridView.getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches it receives.
                return true;
            }
        });
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));


        // The adapter and the click handler share this array, so a grid position maps directly to
        // the same index. A tap on position 5 reports SELECT_AREAS[5].
        SELECT_AREAS = context.getResources().getStringArray(R.array.province_abbreviations);
        adapter = new SelectRegionAdapter(context, SELECT_AREAS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // With no listener set, a tap does nothing and the popup stays open, since
                    // dismiss is not called here.
                    listener.onSelectContent(SELECT_AREAS[position]);
                }
            }
        });
    }

    public void setListener(RegionSelectListener listener) {
        this.listener = listener;
    }
}
