package com.garlanix.jcpt.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.ChooseColorAdapter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.ChooseColor;
import com.garlanix.jcpt.presenter.CarColorPresenter;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet of car colours in a 3-column grid, opened as soon as it is created (anchored on
 * the given view). The colours come from the server through CarColorPresenter; the colour at
 * the ChooseColor's checked position is marked as current. Picking a colour fills the
 * ChooseColor (name, code, colour, position, origin), hands it to the SelectColorInterface
 * and closes the sheet; a touch above the sheet closes it without a choice.
 */
public class SelectColorAndTypeAndLevelPop implements ICommonInterface<List<CarColorBean>> {

    private final Activity context;
    private final View anchor;
    private final ChooseColor chooseColor;
    private final String from;
    private final PopupWindow popupWindow;
    private final ChooseColorAdapter adapter;
    private final List<CarColorBean> colors = new ArrayList<>();
    private final CarColorPresenter carColorPresenter;
    private SelectColorInterface selectColorInterface;

    public SelectColorAndTypeAndLevelPop(Activity context, View anchor, ChooseColor chooseColor,
                                         String from, String fromType) {
        this.context = context;
        this.anchor = anchor;
        this.chooseColor = chooseColor == null ? new ChooseColor() : chooseColor;
        this.from = from;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.slelectcolorpopwindow, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tvShow = view.findViewById(R.id.tv_choosecolor_show);
        View closeBtn = view.findViewById(R.id.close_btn);
        final View panel = view.findViewById(R.id.ll_selectedcolor);
        View popRoot = view.findViewById(R.id.pop_root);
        if (tvShow != null) {
            tvShow.setText("选择车身颜色");
        }

        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1A000000));

        if (popRoot != null) {
            popRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch above the colour panel closes the sheet.
                    if (panel != null && event.getAction() == MotionEvent.ACTION_UP
                            && event.getY() < panel.getTop()) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ChooseColorAdapter(context, colors);
        adapter.setItemClickListener(new ChooseColorAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onColorPicked(position);
            }
        });
        recyclerView.setAdapter(adapter);

        carColorPresenter = new CarColorPresenter(DataManager.getInstance(), context);
        carColorPresenter.attachView(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                carColorPresenter.detachView();
            }
        });

        show();

        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        carColorPresenter.getColorEnum(params, false);
    }

    public void setSelectColorInterface(SelectColorInterface selectColorInterface) {
        this.selectColorInterface = selectColorInterface;
    }

    private void show() {
        if (anchor == null || context.isFinishing()) {
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (!popupWindow.isShowing() && !context.isFinishing() && anchor.getWindowToken() != null) {
                    popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    private void onColorPicked(int position) {
        if (position < 0 || position >= colors.size()) {
            return;
        }
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).setSelected(i == position);
        }
        adapter.updateAdapter(colors);
        CarColorBean bean = colors.get(position);
        chooseColor.setTextname(bean.getName());
        chooseColor.setName(bean.getName());
        chooseColor.setCode(bean.getCode());
        chooseColor.setColor(bean.getColor());
        chooseColor.setCheckedposition(position);
        chooseColor.setFrom(from);
        if (selectColorInterface != null) {
            selectColorInterface.selectColor(chooseColor);
        }
        popupWindow.dismiss();
    }

    @Override
    public void onSuccess(int action, List<CarColorBean> responseData) {
        if (responseData == null) {
            return;
        }
        colors.clear();
        colors.addAll(responseData);
        int checked = chooseColor.getCheckedposition();
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).setSelected(i == checked);
        }
        adapter.updateAdapter(colors);
    }

    @Override
    public void onError(int action, String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            MyToast.showShort(message);
        }
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void dismissDialog() {
    }

    public interface SelectColorInterface {
        void selectColor(ChooseColor selectedColor);
    }
}
