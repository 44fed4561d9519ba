/*
 * Shows a list of vehicle use-nature options fetched through CarServicePresenter, and reports the
 * tapped option by posting a sticky CarUseCharacterEvent on EventBus before finishing. onCreate
 * runs init, which reads the "params" map from the intent and sets up the list, and then loadData,
 * which starts the loading view and asks the presenter for the options. Results arrive through
 * onSuccess or onError, and the loading view's reload action repeats loadData.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CarUseChacterAdpter;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.event.CarUseCharacterEvent;
import com.garlanix.jcpt.presenter.CarServicePresenter;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.view.itemdecoration.LineItemDecoration;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarUseCharacterSelectActivity extends BaseMVPActivity<ICommonInterface, CarServicePresenter> implements ICommonInterface<List<CarServiceBean.CarServiceItem>> {
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;

    /**
     * The adapter is built over this exact list, so onSuccess refills it in place instead of
     * replacing it.
     */
    private List<CarServiceBean.CarServiceItem> data = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CarUseChacterAdpter adpter;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * The request parameters passed in by the caller, copied into each new request.
     */
    private Map<String, String> baseParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's setup
        // runs.
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carusercharacter_select);
        ButterKnife.bind(this);
        init();
        loadData();
    }

    private void loadData() {
        loadingView.startLoadData();
        Map<String, String> params = new HashMap<>();
        // Copies the caller's map so the presenter gets its own map on each request.
        // HashMap.putAll throws a NullPointerException if the intent carried no "params".
        params.putAll(baseParam);
        mPresenter.getCarServiceEnum(params, true);
    }

    @Override
    public CarServicePresenter createPresenter() {
        return new CarServicePresenter(DataManager.getInstance(), this);
    }

    private void init() {
        titleContent.setText("选择使用性质");
        // This is an unchecked cast: the extra must be a serializable Map of strings.
        baseParam = (Map<String, String>) getIntent().getSerializableExtra("params");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineItemDecoration(1));
        adpter = new CarUseChacterAdpter(this, data);
        recyclerView.setAdapter(adpter);
        adpter.setOnItemClickListener(position -> {
            // The event carries the whole list plus the tapped index. Because it is sticky, a
            // subscriber that registers after this screen closes still receives it.
            CarUseCharacterEvent event = new CarUseCharacterEvent(data, position);
            EventBus.getDefault().postSticky(event);
            finish();
        });

        loadingView.setReloadListener(() -> {
            loadData();
        });
    }

    @OnClick({R.id.title_return})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_return) {
            finish();
        }
    }

    @Override
    public void onSuccess(int taskId, List<CarServiceBean.CarServiceItem> o) {
        loadingView.loadDataSuccess();
        // A null result keeps the previous list, although the loading view is already marked as
        // successful.
        if (o != null) {
            data.clear();
            data.addAll(o);
            adpter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int taskId, String errorMsg) {
        MyToast.showShort(errorMsg);
        // The error state offers a reload, whose listener set in init calls loadData again.
        loadingView.loadDataError();
    }
}
