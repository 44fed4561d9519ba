/*
 * Lets the user pick a car brand and then a model series, and returns the final choice to the
 * caller. BrandPresenter does the loading: it asks this activity for encrypted request parameters
 * and passes results back through the BrandInterface setters and show methods. Brand JSON cached
 * under "makeinfo" is shown at once while a fresh load runs. Tapping a brand sets curMake and
 * opens a drawer of its models, and tapping a model starts NewStyleActivity for a result that is
 * passed straight back. With the "car.is.make.all" extra, an extra first brand row broadcasts an
 * all-brands choice instead.
 */
package com.garlanix.jcpt.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.BrandListAdapter;
import com.garlanix.jcpt.adpter.ModelCategoryAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.Make;
import com.garlanix.jcpt.data.vo.MakeList;
import com.garlanix.jcpt.data.vo.Model;
import com.garlanix.jcpt.presenter.BrandPresenter;
import com.garlanix.jcpt.view.MyLetterListView;
import com.garlanix.jcpt.viewinterface.BrandInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewBrandActivity extends BaseActivity implements BrandInterface,
        View.OnClickListener, AdapterView.OnItemClickListener,
        DrawerLayout.DrawerListener, MyLetterListView.OnTouchingLetterChangedListener {
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.title_return)
    ImageView title_return;
    @BindView(R.id.brand_list)
    ListView brand_list;
    @BindView(R.id.index_list)
    MyLetterListView indexListView;
    @BindView(R.id.model_list)
    ListView model_list;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.loading)
    ViewStub loading;

    /**
     * Attached to this view in onCreate and detached in onDestroy.
     */
    private BrandPresenter brandPresenter;
    /**
     * Brand objects in the same order as the brand rows, not counting the all-brands header.
     */
    private ArrayList<Make> makes;
    private ArrayList<Model> models;
    private ArrayList<String> modelsGroupNames;
    private ModelCategoryAdapter modelCategoryAdapter;
    /**
     * Maps an index letter to a brand row position that does not count list headers.
     */
    private Map<String, Integer> indexData;
    /**
     * img and text belong to the model list's header row and are filled by setHeader for the
     * current brand.
     */
    private SimpleDraweeView img;
    private TextView text;
    /**
     * Set on a brand tap before loadModel. getModelParams, setHeader and toStyleActivity all read
     * it, so they need a brand to have been tapped first.
     */
    private Make curMake;
    private boolean isMakeAll;//是否查所有品牌

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_layout);
        unbinder = ButterKnife.bind(this);
        brandPresenter = new BrandPresenter(DataManager.getInstance(),
                activityInstance);
        brandPresenter.attachView(this);
        // Read before initView, because initView uses it to decide whether the brand list gets its
        // all-brands header.
        isMakeAll = getIntent().getBooleanExtra("car.is.make.all", false);
        initView();
        String makeDate = ACache.get(this).getAsString("makeinfo");
        // A fresh load always runs. Cached brands, if any, are shown straight away; otherwise the
        // loading stub stays visible until showBrand or showError hides it.
        brandPresenter.loadBrand();
        if (!TextUtils.isEmpty(makeDate)) {
            Gson gson = new Gson();
            // The cache holds the JSON that readFromCache wrote from a MakeList.
            MakeList mList = gson.fromJson(makeDate, MakeList.class);
            brandPresenter.showMake(mList.getMakeList());
        } else {
            loading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brandPresenter != null) {
            brandPresenter.detachView();
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }


    private void initView() {
        title_content.setText(this.getResources().getString(R.string.brand));
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.model_header_view, null);
        // The header occupies model row 0, so onItemClick shifts model positions down by one.
        model_list.addHeaderView(headerView);
        img = (SimpleDraweeView) headerView.findViewById(R.id.header_img);
        text = (TextView) headerView.findViewById(R.id.header_text);
        if (isMakeAll) {
            // With this header, brand row 0 means all brands and the real brands start at row 1.
            LinearLayout headerViewBrand = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.make_header_view, null);
            brand_list.addHeaderView(headerViewBrand);
        }

        indexListView.setOnTouchingLetterChangedListener(this);
        // The drawer callbacks swap the title and the letter index when the model drawer opens or
        // closes.
        drawer_layout.setDrawerListener(this);
    }

    @OnClick(R.id.title_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                this.finish();
                break;
        }
    }

    @Override
    public void showBrand(ArrayList<Map<String, Object>> data) {
        loading.setVisibility(View.GONE);
        brand_list.setAdapter(new BrandListAdapter(this, data));
    }

    /**
     * Hides the loading view and opens the model drawer if it is not already open.
     */
    @Override
    public void showModel() {
        loading.setVisibility(View.GONE);
        if (!drawer_layout.isDrawerOpen(model_list)) {
            drawer_layout.openDrawer(model_list);
        }
        setHeader();
        // The adapter is built once over the models and modelsGroupNames lists. Later loads refill
        // those same list objects in setModels and setModelsGroupNames, so notifying the adapter
        // is enough.
        if (isNull(modelCategoryAdapter)) {
            modelCategoryAdapter = new ModelCategoryAdapter(appContext, models,
                    modelsGroupNames);
            model_list.setAdapter(modelCategoryAdapter);
        } else {
            modelCategoryAdapter.notifyDataSetInvalidated();  //刷新
        }
    }

    private void setHeader() {
        Uri uri = Uri.parse(curMake.getMakeLogo());
        if (uri != null) {
            img.setImageURI(uri);
        }
        text.setText(curMake.getMakeName());
    }

    @Override
    public int getDefaultFontColor() {
        return this.getResources().getColor(R.color.grey3);
    }

    @Override
    public void setIndexData(Map<String, Integer> indexData) {
        this.indexData = indexData;
    }

    @Override
    public void setBrands(ArrayList<Make> data) {
        this.makes = data;
    }

    /**
     * Keeps the first list instance and refills it in place, because the model adapter holds a
     * reference to it.
     */
    @Override
    public void setModels(ArrayList<Model> models) {

        if (this.models == null) {
            this.models = models;
        } else {
            this.models.clear();
            this.models.addAll(models);
        }
    }

    @Override
    public void setModelsGroupNames(ArrayList<String> modelsGroupNames) {
        if (this.modelsGroupNames == null) {
            this.modelsGroupNames = modelsGroupNames;
        } else {
            this.modelsGroupNames.clear();
            this.modelsGroupNames.addAll(modelsGroupNames);
        }
    }

    /**
     * Asks for brands on sale, and the parameters are passed through EncryptNewUtils before they
     * are returned.
     */
    @Override
    public Map<String, String> getBrandParams() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetMake");
        params.put("InSale", "1");
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, String> getModelParams() {
        Map<String, String> params = new HashMap<>();
        // The brand id is turned into a string by concatenating it with an empty string.
        params.put("makeId", curMake.getMakeId() + "");
        params.put("op", "GetModel");
        params.put("InSale", "1");
        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * Compares the fresh brand list, serialized to JSON, with the cached string. It returns true
     * only when the two match exactly. An empty cache or a different list is stored and returns
     * false.
     */
    @Override
    public boolean readFromCache(MakeList list) {
        Gson gson = new Gson();
        String makeDate = ACache.get(this).getAsString("makeinfo");
        String mString = gson.toJson(list);
        if (TextUtils.isEmpty(makeDate)) {
            ACache.get(appContext).put("makeinfo", mString);
            return false;
        } else if (makeDate.equals(mString)) {
            return true;
        } else {
            ACache.get(appContext).put("makeinfo", mString);
            return false;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // A null or empty message only hides the loading view, with no toast.
        if (loading != null) loading.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.showLong(errorMsg);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnItemClick({R.id.brand_list, R.id.model_list})
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.brand_list:
                // In all-brands mode, positions are shifted by one for the header; for example,
                // row 3 selects makes.get(2). Without that mode, the row maps directly to makes.
                if (isMakeAll && position == 0) {    //所有品牌
                    sendMakeAllBroadcast();
                    finish();
                } else if (isMakeAll && position != 0) {    //单个品牌
                    loading.setVisibility(View.VISIBLE);
                    curMake = makes.get(position - 1);
                    curMake.setIsMakeAll(isMakeAll);
                    brandPresenter.loadModel();
                } else {                              //不查所有车型
                    loading.setVisibility(View.VISIBLE);
                    curMake = makes.get(position);
                    curMake.setIsMakeAll(isMakeAll);
                    brandPresenter.loadModel();
                }
                break;
            case R.id.model_list:
                // Row 0 of the model list is the brand header and is ignored; for example, row 4
                // opens models.get(3).
                if (position != 0) {
                    toStyleActivity(position - 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an RESULT_OK answer with data from the style screen is handled. Its five extras are
        // copied into this activity's own result, with ids defaulting to 0, and the activity
        // closes.
        if (data != null && requestCode == Constant.REQ_CODE_CONCRETE_MODEL) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("brand", data.getStringExtra("brand"));
                intent.putExtra("series", data.getStringExtra("series"));
                intent.putExtra("model", data.getStringExtra("model"));
                intent.putExtra("makeId", data.getIntExtra("makeId", 0));
                intent.putExtra("modelId", data.getIntExtra("modelId", 0));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendMakeAllBroadcast() {
        Intent intent = new Intent();
        // The all-brands choice goes out as an implicit broadcast with this action rather than as
        // a result.
        intent.setAction("com.garlanix.jcpt.car.select.all.make");
        sendBroadcast(intent);
    }

    /**
     * index is already corrected for the header. The manufacturer name is sent as "brand" and the
     * model name as "series".
     */
    private void toStyleActivity(int index) {
        Intent intent = new Intent(this, NewStyleActivity.class);
        Model model = models.get(index);
        intent.putExtra("brand", model.getManufacturerName());
        intent.putExtra("series", model.getName());
        intent.putExtra("modelId", model.getId());
        intent.putExtra("makeId", curMake.getMakeId());
        startActivityForResult(intent, Constant.REQ_CODE_CONCRETE_MODEL);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // While the model drawer is open, the letter index is hidden and the title reads "model".
        indexListView.setVisibility(View.GONE);
        title_content.setText(this.getResources().getString(R.string.model));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        indexListView.setVisibility(View.VISIBLE);
        title_content.setText(this.getResources().getString(R.string.brand));
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Letters with no entry in indexData are ignored, and the stored position is shifted past any header.
        if (indexData != null && indexData.get(s) != null) {
            int position = indexData.get(s);
            // For example, if "B" maps to 5 and the brand list has one header, row 6 is selected.
            brand_list.setSelection(position + brand_list.getHeaderViewsCount());
        }
    }

}
