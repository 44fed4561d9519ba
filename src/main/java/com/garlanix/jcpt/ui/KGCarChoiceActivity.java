/*
 * Lets the user pick one car style from the KGVinQueryResults carried by the launching Intent and
 * hands back its position as the activity result. onCreate splits each style's comma-separated
 * config string into a list, shows the styles in a RecyclerView and shows the result's config tags
 * in a horizontal tag strip. Selecting tags narrows the shown styles to those that contain every
 * selected tag, and each tag change first clears any chosen style. Choosing a style enables tvOk,
 * whose click returns the stored position. The full list vinCarStyleInfo and the displayed list
 * vinCarStyleInfoConfig are the state these steps share.
 */
package com.garlanix.jcpt.ui;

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
import com.garlanix.jcpt.view.scrolltag.HorizontalScrollTagView;
import com.garlanix.jcpt.view.scrolltag.RowTagLayout;
import com.garlanix.jcpt.view.scrolltag.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class KGCarChoiceActivity extends BaseActivity {

    @BindView(R.id.rvCarTypeChoice)
    RecyclerView rvCarTypeChoice;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.scrollTagView)
    HorizontalScrollTagView scrollTagView;
    @BindView(R.id.tvSelectedConfig)
    TextView tvSelectedConfig;
    @BindView(R.id.tvSplit)
    TextView tvSplit;
    @BindView(R.id.tvTotalConfig)
    TextView tvTotalConfig;
    KGVinQueryResults data;
    LinearLayoutManager linearLayoutManager;
    private KGCarChoiceAdapter kgCarChoiceAdapter;
    /**
     * Second index passed to the adapter's choice callback; it only reflects a real choice once
     * tvOk has been enabled.
     */
    private int returnPosition;
    /**
     * Every style from data; it is assigned only in initData and never replaced, so each filter
     * pass starts from the full set.
     */
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    /**
     * Styles currently given to the adapter; it is the same list object as vinCarStyleInfo until
     * the first filter replaces it with a new subset.
     */
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfoConfig;
    private List<String> tags;
    private TagAdapter<String> tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kg_cartype_choice);
        ButterKnife.bind(this);
        // Order matters: the adapter built in initCarChoiceData needs the lists from initData, and
        // setListener needs that adapter to exist.
        initData();
        initCarChoiceData();
        initDifferenceConfig();
        setListener();
    }

    private void initData() {
        // OK starts disabled so it can't be pressed before a style is chosen.
        tvOk.setEnabled(false);
        Intent intent = getIntent();
        // Requires the "data" extra; if it is absent, data is null and the next line throws a
        // NullPointerException.
        data = intent.getParcelableExtra("data");
        vinCarStyleInfo = data.getVinCarStyleInfo();
        for (int i = 0; i < vinCarStyleInfo.size(); i++) {
            KGVinQueryResults.VinCarStyleInfoBean vinCarStyleInfoBean = vinCarStyleInfo.get(i);
            // Splits on commas with no trimming, so "A,B" gives [A, B] but "A, B" keeps the space
            // in " B", and filterConfig matches tags exactly.
            List<String> configList = Arrays.asList(vinCarStyleInfoBean.getStyleConfigs().split(","));
            vinCarStyleInfoBean.setConfigList(configList);
            // Records each style's index in the full list on the bean itself, so it stays with the
            // bean after filtering.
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
            public void onCarTypeChoice(int mPosition, int position) {

                // The two indices serve different ends: mPosition is matched against the displayed
                // list to mark the choice, while position is what gets returned.
                returnPosition = position;
                tvOk.setEnabled(true);
                tvOk.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));

                // Marks only the displayed entry at mPosition and clears every other flag, so at
                // most one shown style is chosen at a time.
                for (int i = 0; i < vinCarStyleInfoConfig.size(); i++) {
                    if (i == mPosition) {
                        vinCarStyleInfoConfig.get(i).setChoice(true);
                    } else {
                        vinCarStyleInfoConfig.get(i).setChoice(false);
                    }
                }

                kgCarChoiceAdapter.notifyDataSetChanged();

            }
        });

    }

    private void initDifferenceConfig() {

        List<String> configList = data.getConfigList();
        // When IsNull.isNull returns true for the list, the counter shows 0/0 and no tag adapter
        // or select listener is installed, so the filter path never runs.
        if (!IsNull.isNull(configList)) {
            this.tags = configList;
            // Counter reads selected/total and starts at 0/N, N being the tag count.
            tvSelectedConfig.setText(String.valueOf(0));
            tvSplit.setText("/");
            tvTotalConfig.setText(String.valueOf((tags.size())));
            tagAdapter = new TagAdapter<String>(tags) {

                @Override
                public View getView(RowTagLayout parent, int position, String bean) {
                    TextView view = (TextView) getLayoutInflater().inflate(R.layout.tag_car_config, parent, false);
                    view.setText(bean);
                    return view;
                }
            };
            scrollTagView.setAdapter(tagAdapter);
            scrollTagView.setOnSelectListener(new HorizontalScrollTagView.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectedPositionList) {
                    // Clearing runs first, on the list shown before filtering, so a choice made
                    // there is dropped and OK disabled before the new subset appears.
                    clearSelectStatus();
                    filterConfig(selectedPositionList);
                }
            });
        } else {
            tvSelectedConfig.setText(String.valueOf(0));
            tvSplit.setText("/");
            tvTotalConfig.setText("0");
        }

    }

    // Keeps only the car styles that contain every selected config tag
    private void filterConfig(Set<Integer> selectedPositionList) {
        // Example: tags [A, B, C] with positions {0, 2} selected give tempList [A, C]; a style
        // with configs [A, B, C] is kept and one with [A, B] is dropped.
        tvSelectedConfig.setText(String.valueOf(selectedPositionList.size()));
        tvTotalConfig.setText(String.valueOf(tags.size()));

        List<String> tempList = new ArrayList<>();
        for (Integer integer : selectedPositionList) {
            tempList.add(tags.get(integer));
        }

        List<KGVinQueryResults.VinCarStyleInfoBean> tempLists = new ArrayList<>();
        // Filters the full list each time, so deselecting a tag widens the result again; with
        // nothing selected tempList is empty and every style is kept.
        for (int i = 0; i < vinCarStyleInfo.size(); i++) {

            KGVinQueryResults.VinCarStyleInfoBean vinCarStyleInfoBean = vinCarStyleInfo.get(i);
            List<String> configList = vinCarStyleInfoBean.getConfigList();
            boolean flag = true;

            for (int j = 0; j < tempList.size(); j++) {
                // Stops at the first missing tag; the set's iteration order doesn't matter because
                // every selected tag must be present.
                if (!configList.contains(tempList.get(j))) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                tempLists.add(vinCarStyleInfoBean);
            }

        }
        // Later choice callbacks and clearSelectStatus index into this new subset.
        vinCarStyleInfoConfig = tempLists;
        kgCarChoiceAdapter.setDataLists(tempLists);
    }

    private void clearSelectStatus() {
        tvOk.setEnabled(false);
        tvOk.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        // The choice flags live on the beans shared with vinCarStyleInfo, so clearing them here
        // clears them there as well.
        for (int i = 0; i < vinCarStyleInfoConfig.size(); i++) {
            vinCarStyleInfoConfig.get(i).setChoice(false);
        }
    }

    @OnClick(R.id.tvOk)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Hands the stored position back under "curPosition" with RESULT_OK to the caller's
        // onActivityResult.
        intent.putExtra("curPosition", returnPosition);
        setResult(RESULT_OK, intent);

        finish();

    }

    public void set() {

    }

    @Override
    public void goBack(View v) {
        finish();
    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event before super sees it, so the hardware back key doesn't
        // close this screen; leaving goes through goBack or the tvOk click.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
