/*
 * Lets the user pick one car style from a list carried in the launching intent, optionally
 * narrowing that list by selecting configuration tags, and returns the chosen entry to the caller.
 * vinCarStyleInfo always holds the full list, while vinCarStyleInfoConfig holds the rows currently
 * shown by the adapter. Picking a row enables OK, which returns curPosition. When brand selection
 * is allowed, the title's right button opens ChooseCarInfoActivity, and that result is forwarded
 * with curPosition -1 plus the chosen style. The hardware back key is swallowed, so the screen
 * closes only through goBack, OK or a brand result.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.adpter.KGCarChoiceAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.view.scrolltag.HorizontalScrollTagView;
import com.garlanix.jcpt.view.scrolltag.RowTagLayout;
import com.garlanix.jcpt.view.scrolltag.TagAdapter;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class CarStylesConfirmActivity extends BaseActivity {

    @BindView(R.id.rvCarTypeChoice)
    RecyclerView rvCarTypeChoice;
    @BindView(R.id.tvOk)
    TextView tvOk;
    private KGCarChoiceAdapter kgCarChoiceAdapter;

    /**
     * The whole parcel from the intent. Its style list is parsed in initData, and its config list
     * supplies the filter tags.
     */
    KGVinQueryResults data;
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    /**
     * Starts as the very same list object as vinCarStyleInfo, not a copy, and is replaced by a new
     * filtered list on each tag change.
     */
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfoConfig;
    /**
     * The value sent back as curPosition. The adapter reports it alongside the row index, and it
     * stays 0 until a row is picked.
     */
    private int returnPosition;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.scrollTagView)
    HorizontalScrollTagView scrollTagView;
    @BindView(R.id.tvSelectedConfig)
    TextView tvSelectedConfig;
    @BindView(R.id.tvSplit)
    TextView tvSplit;
    @BindView(R.id.tvTotalConfig)
    TextView tvTotalConfig;
    private TagAdapter<String> tagAdapter;
    private List<String> tags;

    /**
     * 是否可以有品牌选择
     */
    private boolean isCanSelectBrand;

    /**
     * Identifies the brand picker's result in onActivityResult.
     */
    final int REQUEST_CODE_BRAND = 1001;

    @BindView(R.id.title_right)
    TextView titleRight;

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kg_cartype_choice);
        ButterKnife.bind(this);
        // The order matters: initData fills the lists, the adapter is built over them, and
        // setListener needs kgCarChoiceAdapter to exist already.
        initData();
        initCarChoiceData();
        initDifferenceConfig();
        setListener();

        if (isCanSelectBrand) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        tvOk.setEnabled(false);
        // The intent must carry a "data" parcel whose style list and every style's config string
        // are non-null, because both are used here without checks.
        data = getIntent().getParcelableExtra("data");
        isCanSelectBrand = getIntent().getBooleanExtra("isCanSelectBrand", false);
        vinCarStyleInfo = data.getVinCarStyleInfo();
        for (int i = 0; i < vinCarStyleInfo.size(); i++) {
            KGVinQueryResults.VinCarStyleInfoBean vinCarStyleInfoBean = vinCarStyleInfo.get(i);
            String styleConfigs = vinCarStyleInfoBean.getStyleConfigs();
            // Each comma-separated config string becomes that style's list, so "a,b,c" yields
            // three entries. String.split drops trailing empty pieces, so "a,b," yields two, and
            // an empty string yields one empty entry.
            String[] split = styleConfigs.split(",");
            // Arrays.asList returns a fixed-size view of the array, so this config list cannot
            // grow or shrink later.
            vinCarStyleInfoBean.setConfigList(Arrays.asList(split));
            // Records the style's index in the full list, so the index survives filtering.
            vinCarStyleInfoBean.setPosition(i);
        }
        vinCarStyleInfoConfig = vinCarStyleInfo;
    }

    private void initCarChoiceData() {
        linearLayoutManager = new LinearLayoutManager(this);
        kgCarChoiceAdapter = new KGCarChoiceAdapter(this, vinCarStyleInfoConfig);
        rvCarTypeChoice.setLayoutManager(linearLayoutManager);
        rvCarTypeChoice.setAdapter(kgCarChoiceAdapter);
    }

    private void setListener() {
        kgCarChoiceAdapter.setOnCarTypeChoiceListener(new KGCarChoiceAdapter.OnCarTypeChoiceListener() {
            @Override
            public void onCarTypeChoice(int position, int returnPosition) {
                CarStylesConfirmActivity.this.returnPosition = returnPosition;
                tvOk.setEnabled(true);
                tvOk.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
                // Keeps single selection: exactly the tapped row among the shown rows is marked as
                // chosen, and all others are cleared.
                for (int i = 0; i < vinCarStyleInfoConfig.size(); i++) {
                    if (i == position) {
                        vinCarStyleInfoConfig.get(i).setChoice(true);
                    } else {
                        vinCarStyleInfoConfig.get(i).setChoice(false);
                    }
                }
                // A full refresh is used because every row's choice mark may have changed.
                kgCarChoiceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initDifferenceConfig() {
        List<String> configList = data.getConfigList();
        // The counter reads "0/total" at first, and only a non-empty tag list gets an adapter and
        // a select listener.
        if (!IsNull.isNull(configList)) {
            tags = configList;
            tvSelectedConfig.setText(String.valueOf(0));
            tvSplit.setText("/");
            tvTotalConfig.setText(String.valueOf(tags.size()));
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(RowTagLayout parent, int position, String s) {
                    // Each tag is inflated from tag_car_config. The layout's root must be a
                    // TextView for this cast to succeed.
                    TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.tag_car_config, parent, false);
                    tagView.setText(s);
                    return tagView;
                }
            };
            scrollTagView.setAdapter(tagAdapter);
            scrollTagView.setOnSelectListener(new HorizontalScrollTagView.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> posList) {
                    // Clears the old choice first, because the filter may hide the chosen row, so
                    // the user must pick again after any tag change.
                    clearSelectStatus();
                    filterConfig(posList);
                }
            });
        } else {
            tvSelectedConfig.setText(String.valueOf(0));
            tvSplit.setText("/");
            tvTotalConfig.setText("0");
        }
    }

    /**
     * Keeps only the styles whose config list contains every selected tag. With tags [A,B,C] and
     * {0,2} selected, yesList is [A,C]: a style with [A,B,C] is kept and one with [A,B] is
     * dropped. An empty selection keeps all styles.
     */
    private void filterConfig(Set<Integer> posList) {
        tvSelectedConfig.setText(String.valueOf(posList.size()));
        tvTotalConfig.setText(String.valueOf(tags.size()));
        //选中的配置
        List<String> yesList = new ArrayList<>();
        for (Integer integer : posList) {
            // The selected positions are indexes into tags, so they must be smaller than
            // tags.size().
            yesList.add(tags.get(integer));
        }
        //筛选数据
        List<KGVinQueryResults.VinCarStyleInfoBean> data = new ArrayList<>();
        // Filtering always starts from the full vinCarStyleInfo, so narrowing and then widening
        // the tag selection brings hidden styles back.
        for (int j = 0; j < vinCarStyleInfo.size(); j++) {
            KGVinQueryResults.VinCarStyleInfoBean vinCarStyleInfoBean = vinCarStyleInfo.get(j);
            List<String> configList = vinCarStyleInfoBean.getConfigList();
            boolean keep = true;
            for (int k = 0; k < yesList.size(); k++) {
                String config = yesList.get(k);
                if (!configList.contains(config)) {
                    //丢弃
                    keep = false;
                    break;
                }
            }
            if (keep) {
                data.add(vinCarStyleInfoBean);
            }
        }
        vinCarStyleInfoConfig = data;
        // The adapter gets the same new list object, so later choice flags set through
        // vinCarStyleInfoConfig show up in the adapter.
        kgCarChoiceAdapter.setDataLists(data);
    }

    private void clearSelectStatus() {
        tvOk.setEnabled(false);
        // Resets OK to disabled with the disabled colour, and clears the choice flags only on the
        // rows currently shown.
        tvOk.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        for (int i = 0; i < vinCarStyleInfoConfig.size(); i++) {
            vinCarStyleInfoConfig.get(i).setChoice(false);
        }
    }

    public void set() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful brand pick made with this screen's own request code is handled. Any
        // other result leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BRAND) {
            if (data != null) {
                Serializable serializableExtra = data.getSerializableExtra("mQueryCarStyle");
                if (serializableExtra != null && serializableExtra instanceof JzgCarChooseStyle) {
                    JzgCarChooseStyle mQueryCarStyle = (JzgCarChooseStyle) serializableExtra;
                    Intent intent = new Intent();
                    // -1 tells the caller that no row of the list was chosen, and the style itself
                    // travels in "obj".
                    intent.putExtra("curPosition", -1);
                    intent.putExtra("obj", mQueryCarStyle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }
    }

    @Override
    public void goBack(View v) {
        // Finishing without setResult delivers RESULT_CANCELED to the caller.
        finish();
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Reached only after a row has been chosen, because tvOk stays disabled until then.
        intent.putExtra("curPosition", returnPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.title_right)
    public void onBrandSelect() {
        startActivityForResult(new Intent(this, ChooseCarInfoActivity.class), REQUEST_CODE_BRAND);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent pEvent) {
        // Both the press and the release of the back key are consumed, so the system back action
        // never closes this screen.
        if (pEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 取消按键的默认行为
            return true;
        } else {
            return super.dispatchKeyEvent(pEvent);
        }
    }
}
