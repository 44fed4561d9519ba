/*
 * Lets the user pick a gearbox, drive mode and displacement for the model named in the launching
 * Intent, then returns that choice as the activity result. onCreate reads the Intent extras,
 * attaches a NewStylePresenter, wires one select listener per tag group and asks the presenter for
 * all models. refresh receives the option sets, rebuilds and sorts the three lists and restores or
 * auto-selects tags through processLoginc. Each tag change stores a value in its curr field and
 * re-filters with all three values. next checks that all three are set and sends them back with
 * the Intent's ids.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.MyNewStyleTagAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.presenter.NewStylePresenter;
import com.garlanix.jcpt.viewinterface.IChooseStyle;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewStyleActivity extends BaseActivity implements IChooseStyle {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tflTransmission)
    TagFlowLayout tflGearBox;
    @BindView(R.id.tflDriveMode)
    TagFlowLayout tflDriveMode;
    @BindView(R.id.tflEngineCapacity)
    TagFlowLayout tflDisplacement;

    /**
     * brand, series, makeId and modelId come from the launching Intent and are returned unchanged
     * by next; modelId also feeds getMyParams.
     */
    private String brand;
    private String series;
    private int makeId;
    private int modelId;//车型Id
    /**
     * The adapters are built on these list objects, and the select listeners map a tag position
     * straight to an index here, so list order must match tag order.
     */
    private List<String> driveModeList;
    private List<String> gearBoxList;
    private List<String> displacementList;

    /**
     * An empty string means no pick for that group; filter receives it as is and next rejects it.
     */
    private String currGearBox = "";
    private String currDriveMode = "";
    private String currDisplacement = "";

    private NewStylePresenter presenter;

    private MyNewStyleTagAdapter gearBoxAdapter;
    private MyNewStyleTagAdapter driveModeAdapter;
    private MyNewStyleTagAdapter displacementAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style);
        unbinder = ButterKnife.bind(this);
        brand = this.getIntent().getStringExtra("brand");
        series = this.getIntent().getStringExtra("series");
        // A missing id extra defaults to 0.
        modelId = this.getIntent().getIntExtra("modelId", 0);
        makeId = this.getIntent().getIntExtra("makeId", 0);
        presenter = new NewStylePresenter(activityInstance);
        presenter.attachView(this);
        gearBoxList = new ArrayList<>();
        driveModeList = new ArrayList<>();
        displacementList = new ArrayList<>();
        titleContent.setText(series);
        // When several positions are selected, only the first one in the set's iteration order is
        // used. An empty set clears the value. Either way the presenter filters again with all
        // three current values, not just this group.
        tflGearBox.setOnSelectListener(selectedPosSet -> {
            if (selectedPosSet.size() > 0) {
                List<Integer> selectedList = new ArrayList<>();
                selectedList.addAll(selectedPosSet);
                int index = selectedList.get(0);
                currGearBox = gearBoxList.get(index);
            } else {
                currGearBox = "";
            }
            presenter.filter(currGearBox, currDriveMode, currDisplacement);
        });
        // Same pattern as the gearbox listener, but it writes currDriveMode from driveModeList.
        tflDriveMode.setOnSelectListener(selectedPosSet -> {
            if (selectedPosSet.size() > 0) {
                List<Integer> selectedList = new ArrayList<>();
                selectedList.addAll(selectedPosSet);
                int index = selectedList.get(0);
                currDriveMode = driveModeList.get(index);
            } else {
                currDriveMode = "";
            }
            presenter.filter(currGearBox, currDriveMode, currDisplacement);
        });
        // Same pattern again, writing currDisplacement from displacementList.
        tflDisplacement.setOnSelectListener(selectedPosSet -> {
            if (selectedPosSet.size() > 0) {
                List<Integer> selectedList = new ArrayList<>();
                selectedList.addAll(selectedPosSet);
                int index = selectedList.get(0);
                currDisplacement = displacementList.get(index);
            } else {
                currDisplacement = "";
            }
            presenter.filter(currGearBox, currDriveMode, currDisplacement);
        });

        // The tag groups stay empty until refresh is called with option sets.
        presenter.getAllCarModels();
    }

    @Override
    public void refresh(Set<String> gearBoxSet, Set<String> driveModeSet, Set<String> displacementSet, boolean isOfficialSet) {
        displacementList.clear();
        gearBoxList.clear();
        driveModeList.clear();

        if (gearBoxSet.size() == 0) {
            //全部隐藏
            tflGearBox.setVisibility(View.GONE);
            tflDriveMode.setVisibility(View.GONE);
            tflDisplacement.setVisibility(View.GONE);
            return;
        }

        gearBoxList.addAll(gearBoxSet);
        driveModeList.addAll(driveModeSet);
        displacementList.addAll(displacementSet);

        // sort reorders the list in place and returns the same object. The adapters created
        // earlier on these lists therefore see the new order when notifyDataChanged runs.
        gearBoxList = sort(1, gearBoxList);
        driveModeList = sort(2, driveModeList);
        displacementList = sort(3, displacementList);

        // Each adapter is created once. Later refreshes only notify it, which depends on the list
        // reference above staying the same.
        if (gearBoxAdapter == null) {
            gearBoxAdapter = new MyNewStyleTagAdapter(this, gearBoxList, tflGearBox);
            tflGearBox.setAdapter(gearBoxAdapter);
        } else {
            gearBoxAdapter.notifyDataChanged();
        }
        // This runs after setAdapter or notifyDataChanged, so it can read the group's child tag
        // views.
        processLoginc(tflGearBox, 1);

        if (driveModeAdapter == null) {
            driveModeAdapter = new MyNewStyleTagAdapter(this, driveModeList, tflDriveMode);
            tflDriveMode.setAdapter(driveModeAdapter);
        } else {
            driveModeAdapter.notifyDataChanged();
        }
        processLoginc(tflDriveMode, 2);

        if (displacementAdapter == null) {
            displacementAdapter = new MyNewStyleTagAdapter(this, displacementList, tflDisplacement);
            tflDisplacement.setAdapter(displacementAdapter);
        } else {
            displacementAdapter.notifyDataChanged();
        }
        processLoginc(tflDisplacement, 3);
    }


    /**
     * Types 1 and 2 reverse the whole list when its first entry equals the literal in the
     * condition, so [literal, X] becomes [X, literal]. Type 3 orders displacement strings by their
     * value times ten, truncated to an int: "2.0" gives 20 and "1.5" gives 15, so 1.5 sorts first.
     * "1.55" also gives 15 and counts as equal to "1.5". A non-numeric string throws
     * NumberFormatException. A null or empty list is returned untouched.
     */
    private List<String> sort(int type, List<String> originList) {

        if (originList == null || originList.size() == 0) {
            return originList;
        }
        switch (type) {
            case 1:
                if (!TextUtils.equals("自动", originList.get(0))) {
                    break;
                }
                Collections.reverse(originList);
                break;
            case 2:
                if (!TextUtils.equals("四驱", originList.get(0))) {
                    break;
                }
                Collections.reverse(originList);
                break;
            case 3:
                Collections.sort(originList, (o1, o2) -> (int) (Double.valueOf(o1) * 10) - (int) (Double.valueOf(o2) * 10));
                break;
        }
        return originList;
    }

    /**
     * Type 1 maps to gearbox, type 2 to drive mode and any other value to displacement. With
     * exactly one tag, that tag is checked and its text is stored, so a lone option counts as
     * chosen without a click. With several tags, any tag whose text equals the stored value is
     * checked again, which restores the pick after a refresh. With zero tags nothing happens.
     */
    private void processLoginc(TagFlowLayout view, int type) {
        int count = view.getChildCount();
        //只有一个标签时直接选中
        if (count == 1) {
            // This assumes each child is a TagView whose inner view is a TextView; any other child
            // type throws ClassCastException.
            TagView tagView = (TagView) view.getChildAt(0);
            tagView.setChecked(true);
            String oldValue = ((TextView) tagView.getTagView()).getText().toString();
            if (type == 1) {
                currGearBox = oldValue;
            } else if (type == 2) {
                currDriveMode = oldValue;
            } else {
                currDisplacement = oldValue;

            }
        } else if (count > 1) {
            for (int i = 0; i < count; i++) {
                TagView tagView = (TagView) view.getChildAt(i);
                String oldValue = ((TextView) tagView.getTagView()).getText().toString();
                if (type == 1) {
                    if (currGearBox.equals(oldValue)) {
                        tagView.setChecked(true);
                    }
                } else if (type == 2) {
                    if (currDriveMode.equals(oldValue)) {
                        tagView.setChecked(true);
                    }
                } else {
                    if (currDisplacement.equals(oldValue)) {
                        tagView.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the attachView call made in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void back() {
        this.finish();
    }

    @Override
    public void next() {
        checkSelected(tflGearBox);
        checkSelected(tflDriveMode);
        checkSelected(tflDisplacement);
        if (TextUtils.isEmpty(currGearBox)) {
            MyToast.showLong("请选择变速器");
            return;
        }

        if (TextUtils.isEmpty(currDriveMode)) {
            MyToast.showLong("请选择驱动方式");
            return;
        }

        if (TextUtils.isEmpty(currDisplacement)) {
            MyToast.showLong("请选择排量");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("brand", brand);
        intent.putExtra("series", series);
        intent.putExtra("makeId", makeId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("model", currGearBox + "," + currDriveMode + "," + currDisplacement);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void checkSelected(TagFlowLayout tagFlowLayout) {
        Set<Integer> currSelected = tagFlowLayout.getSelectedList();
        if (currSelected.size() == 1) {
            List<Integer> selectedList = new ArrayList<>();
            selectedList.addAll(currSelected);
        }
    }

    @Override
    public Map<String, String> getMyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetProperty");
        params.put("modelId", String.valueOf(modelId));
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.title_return, R.id.btnNext, R.id.btnReset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                back();
                break;
            case R.id.btnNext:
                next();
                break;
            // Reset first asks the presenter to filter with no constraints. It then clears only
            // the groups that have more than one option, so a lone auto-selected option keeps its
            // value, and calls onChanged on each group it cleared.
            case R.id.btnReset:
                presenter.filter("", "", "");
                if (displacementList.size() > 1) {
                    currDisplacement = "";
                    tflDisplacement.onChanged();
                }
                if (gearBoxList.size() > 1) {
                    currGearBox = "";
                    tflGearBox.onChanged();
                }
                if (driveModeList.size() > 1) {
                    currDriveMode = "";
                    tflDriveMode.onChanged();
                }
                break;
        }
    }
}
