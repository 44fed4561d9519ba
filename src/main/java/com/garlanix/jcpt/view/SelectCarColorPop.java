/*
 * Shows a full-screen popup grid of car colors and reports the color the user taps through
 * SelectColorInterface. The constructor inflates the panel into an inner PopupWindow, wires touch,
 * click and close handling, then asks CarColorPresenter for the color list. The presenter answers
 * through onSuccess, which refills the list the adapter already holds. Callers set the listener
 * and then call showPopwindow to display the panel at the bottom of viewinclude.
 */
package com.garlanix.jcpt.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.ChooseColorAdapter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.presenter.CarColorPresenter;
import com.garlanix.jcpt.ui.drivinglicense.AbsDrivingLicenseActivity;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarColorPop extends PopupWindow implements ICommonInterface<List<CarColorBean>> {

    public View popRoot;
    private PopupWindow popupWindow;
    public RecyclerView recyclerView;
    private ChooseColorAdapter colorAdapter;
    private CarColorBean chooseColor;
    private View viewinclude;
    CarColorPresenter carColorPresenter;
    /**
     * This list is shared with ChooseColorAdapter, which is built over it, so it is only cleared
     * and refilled in place and never replaced.
     */
    private List<CarColorBean> mDataList = new ArrayList<>();
    private RelativeLayout ll_selectedcolor;
    public TextView tv_choosecolor_show;
    public Button closeBtn;
    private Activity context;

    public interface SelectColorInterface {
        void selectColor(CarColorBean bean);
    }

    /**
     * This must be set before the user can tap a color, because the item click handler calls it
     * directly.
     */
    private SelectColorInterface selectColorInterface;

    public SelectCarColorPop(final Activity context, View view) {
        this(context, null, view);
    }

    /**
     * @param viewinclude 依附在哪个 view 下面弹出
     */
    public SelectCarColorPop(final Activity context, Map<String, String> params, View viewinclude) {
        super(context);
        this.context = context;
        this.viewinclude = viewinclude;

        carColorPresenter = new CarColorPresenter(DataManager.getInstance(), context);
        carColorPresenter.attachView(this);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.slelectcolorpopwindow, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_choosecolor_show = view.findViewById(R.id.tv_choosecolor_show);
        closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setVisibility(View.GONE);
        popRoot = view.findViewById(R.id.pop_root);
        ll_selectedcolor = view.findViewById(R.id.ll_selectedcolor);

        // The inner window, not this PopupWindow itself, is the one that is shown, dismissed and
        // given focus. It covers the whole screen with a faint translucent background.
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        ColorDrawable cd = new ColorDrawable(0x1A000000);
        popupWindow.setBackgroundDrawable(cd);

        popRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = ll_selectedcolor.getHeight();
                //如果触摸位置在窗口外面则销毁
                int screenHeight = ScreenUtils.getScreenHeight(context);
                // A touch more than the panel height plus 20 px above the screen bottom dismisses
                // the popup. With a 1920 px screen and a 600 px panel, a touch at y 1200 leaves
                // 720 > 620 and closes it, while a touch at y 1400 leaves 520 and is passed on.
                if ((screenHeight - event.getRawY()) > (height + 20)) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);

        colorAdapter = new ChooseColorAdapter(context, mDataList);
        colorAdapter.setItemClickListener(new ChooseColorAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks only the tapped item as selected and clears the flag on all others, so
                // exactly one item is highlighted after updateAdapter.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i == position) {
                        mDataList.get(i).setSelected(true);
                        chooseColor = mDataList.get(i);
                    } else {
                        mDataList.get(i).setSelected(false);
                    }
                }
                colorAdapter.updateAdapter(mDataList);
                // chooseColor keeps its last value across clicks. The first item is reported only
                // if no tap has ever matched a position in the list.
                if (chooseColor != null) {
                    selectColorInterface.selectColor(chooseColor);
                } else {
                    selectColorInterface.selectColor(
                            mDataList.get(0));
                }
                popupWindow.dismiss();

            }
        });

        recyclerView.setAdapter(colorAdapter);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Without caller parameters, the request is sent with type set to "0".
        if (params == null) {
            params = new HashMap<>();
            params.put("type", 0 + "");
        }

        // The request starts as soon as the popup is built, so the list may already be filled
        // before showPopwindow runs.
        carColorPresenter.getColorEnum(params, false);
    }

    @Override
    public void onSuccess(int action, List<CarColorBean> responseData) {
        // A null response keeps whatever colors were loaded before. A non-null one replaces them
        // in place and, when the host is an AbsDrivingLicenseActivity, is also handed to that
        // activity to save.
        if (responseData != null) {
            mDataList.clear();
            mDataList.addAll(responseData);
            colorAdapter.notifyDataSetChanged();

            if (context instanceof AbsDrivingLicenseActivity) {
                ((AbsDrivingLicenseActivity) context).saveCarColorsJson(mDataList);
            }
        }
    }

    @Override
    public void onError(int action, String errorMessage) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    public void setSelectColorInterface(SelectColorInterface selectColorInterface) {
        this.selectColorInterface = selectColorInterface;
    }

    public void showPopwindow() {
        if (popupWindow != null) {
            // Showing is skipped while the popup is already visible or when there is no anchor
            // view.
            if (!popupWindow.isShowing() && viewinclude != null) {
                popupWindow.showAtLocation(viewinclude,
                        Gravity.BOTTOM, 0, 0);
            }
        }

    }

    /**
     * @param value 窗口透明度
     * @param dimBehind 是否使背景变暗
     */
    public void setBackgroundAlpha(float value, boolean dimBehind) {
        // Changes the host activity's window, not the popup: alpha is applied to its attributes,
        // and the dim-behind flag is added or cleared before the attributes are written back.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = value;
        if (dimBehind) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
