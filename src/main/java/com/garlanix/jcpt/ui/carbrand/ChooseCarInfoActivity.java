package com.garlanix.jcpt.ui.carbrand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.base.NoChatBaseActivity;
import com.garlanix.jcpt.data.vo.carbrand.CarStyleChooseItemModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleSettingsModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStylrSearchItemModel;
import com.garlanix.jcpt.event.CloseModeAndStyleEvent;
import com.garlanix.jcpt.presenter.ChooseCarMakePresenter;
import com.garlanix.jcpt.viewinterface.carbrand.ChooseStyleMakeView;
import com.garlanix.jcpt.viewinterface.carbrand.ChooseStyleModelView;
import com.garlanix.jcpt.viewinterface.carbrand.ChooseStyleView;
import com.garlanix.jcpt.viewinterface.carbrand.IChooseCarMakeView;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.pricechange.phone.PhoneJzgApplication;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCarInfoActivity extends NoChatBaseActivity implements IChooseCarMakeView, View.OnClickListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {

    /**
     * Intent extra holding the source id, read in initView; defaults to 0 when absent.
     */
    public static final String PARAMS_KEY_SOURCEFROM = "key_source_from_id";
    public static final String GET_CHOOSE_VIEW_SETTINGS_MODEL = "get_choose_view_settings_model";
    /**
     * Request code for the search screen; onActivityResult only acts when this pairs with
     * GET_SEARCH_RESULT_CODE and data is non-null.
     */
    public static final int GET_SEARCH_REQUEST_CODE = 3001;
    public static final int GET_SEARCH_RESULT_CODE = 3002;
    public static final String GET_SEARCH_RESULT_MODEL = "get_search_result_Item_model";
    private ChooseStyleMakeView mChooseMakeView;
    private ChooseStyleModelView mChooseModelView;
    private ChooseStyleView mChooseStyleView;
    private ChooseStyleSettingsModel mSettingsModel;
    /**
     * Selection that came back from the search screen; takes priority over mLocalItemModel while
     * isSearchResult is true.
     */
    private ChooseStylrSearchItemModel mSearchItemModel;
    /**
     * Selection rebuilt in initData from the style passed in by the caller, used to preselect
     * brand and series; cleared once the user picks a brand or series by hand.
     */
    private ChooseStylrSearchItemModel mLocalItemModel;
    private SlidingDrawer mModelSlidDrawer;
    private ImageView mModelDrawerHandle;
    private SlidingDrawer mStyleSlidDrawer;
    private ImageView mStyleDrawerHandle;
    private int mSourceFrom = 0;//来源ID
    private ChooseStyleMakeModel mChooseMakeModel = null;
    private ChooseStyleModeModel mChooseModel = null;
    /**
     * True while the current brand came from the search screen rather than a tap in the list.
     */
    private boolean isSearchResult = false;
    /**
     * Set just before a user-driven request so the success callbacks skip their
     * restore-previous-selection logic; reset to false at the end of the make and model success
     * callbacks.
     */
    private boolean isTouchMakeOpt = false;
    private boolean isTouchModelOpt = false;
    private boolean isFreshStyle = false;

    private String tokenId = "6";
    private String key = "YOUR_API_KEY";
    /**
     * makeId and modelId are written as a side effect of building request params and by the list
     * callbacks, and are later read by returnChooseStyleInfo.
     */
    private String productId,makeId,modelId;
    /**
     * Read from the "comFrom" extra in initCarBrandHelper and passed to CommonCarBrandHelper.
     */
    int comFrom = 0;
    JzgCarChooseStyle jzgCarChooseStyle;
    ChooseCarMakePresenter mPresenter;

    @BindView(R.id.title_content)
    TextView mTitleTextView;

    @BindView(R.id.title_return)
    ImageView titleReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the caller's style is read before initView copies it into mSettingsModel,
        // and the helper exists before the presenter that wraps it. initData reads the settings
        // that initView creates, and the first request goes out only after the views and callbacks
        // are wired.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_carstyle_layout);
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra("productId");
        Serializable object = getIntent().getSerializableExtra("obj");
        if (object != null){
            jzgCarChooseStyle = (JzgCarChooseStyle) object;
        }
        initCarBrandHelper();
        mPresenter = new ChooseCarMakePresenter(carBrandDataHelper);
        mPresenter.attachView(this);
        initView();
        initData();
        requestMakeList();

        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册订阅者（当前activity）
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Builds the query parameter maps for the make, series and style requests; the same instance
     * is handed to the presenter.
     */
    CarBrandDataHelper carBrandDataHelper;
    private void initCarBrandHelper() {
        comFrom = getIntent().getIntExtra("comFrom", 0);
        carBrandDataHelper = new CommonCarBrandHelper(comFrom);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Search result handling: the brand is highlighted at once, and for show types other than
        // 1 the series list is requested for that brand. mSettingsModel is never null here because
        // initView replaces a missing one.
        if (requestCode != GET_SEARCH_REQUEST_CODE || resultCode != GET_SEARCH_RESULT_CODE || data == null)
            return;
        // Search results override any manual tap, so both touch flags are cleared to let the
        // success callbacks restore the searched selection.
        isSearchResult = true;
        isTouchMakeOpt = false;
        isTouchModelOpt = false;
        CarStyleChooseItemModel mCarAttributeItemModel = (CarStyleChooseItemModel) data.getSerializableExtra(GET_SEARCH_RESULT_MODEL);
        mSearchItemModel = new ChooseStylrSearchItemModel();
        mSearchItemModel.setGroupName(mCarAttributeItemModel.getGroupName());
        mSearchItemModel.setModelId(String.valueOf(mCarAttributeItemModel.getModelId()));
        mSearchItemModel.setName(mCarAttributeItemModel.getName());
        mSearchItemModel.setMakeName(mCarAttributeItemModel.getMakeName());
        mSearchItemModel.setMakeLogo(mCarAttributeItemModel.getLogoUrl());
        mSearchItemModel.setMakeId(String.valueOf(mCarAttributeItemModel.getMakeId()));
        // Drops any displacement or gearbox filter left from the previous series.
        mChooseStyleView.clearChooseFilter();
        // A model id of 0 means the search hit was a brand only; the empty string makes later
        // TextUtils.isEmpty checks skip series preselection.
        if("0".equals(mSearchItemModel.getModelId()))
            mSearchItemModel.setModelId("");
        mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getMakeId());
        if (mSettingsModel.getIsShowType() != 1) {
            requestModeList(mSearchItemModel.getMakeId());
        }
    }

    private void initView() {
        search.setVisibility(View.GONE);
        mTitleTextView.setText("选择品牌");
        mSourceFrom = getIntent().getIntExtra(PARAMS_KEY_SOURCEFROM, 0);
        // Settings from the caller may be absent; a default instance keeps every later
        // getIsShowType()/isAddAllMake() call non-null.
        mSettingsModel = (ChooseStyleSettingsModel) getIntent().getSerializableExtra(GET_CHOOSE_VIEW_SETTINGS_MODEL);
        if (mSettingsModel == null)
            mSettingsModel = new ChooseStyleSettingsModel();
        // 需要一开始就知道用户本地已选好的车型
        if (jzgCarChooseStyle != null)
            mSettingsModel.setmChooseStyle(jzgCarChooseStyle);
        mChooseMakeView = (ChooseStyleMakeView) findViewById(R.id.choose_carInfo_make_View);
        mChooseMakeView.setRequestModelCallBack(mRequestModelListCallBack);
        mChooseModelView = (ChooseStyleModelView) findViewById(R.id.choose_carInfo_model_View);
        mChooseModelView.setRequestStyleListCallBack(mRequestStyleListCallBack);
        mChooseModelView.setTransprentViewHide();
        mChooseModelView.setAllModelViewCanClick(mSettingsModel.isAddAllMake());
        mChooseStyleView = (ChooseStyleView) findViewById(R.id.choose_carInfo_style_View);
        mChooseStyleView.setChooseStyleViewCallBack(mChooseStyleViewCallBack);
        mChooseStyleView.hideTitleTransparentView();
        mModelSlidDrawer = (SlidingDrawer) findViewById(R.id.choose_carInfo_model_drawer);
        mModelSlidDrawer.setOnDrawerCloseListener(this);
        mModelSlidDrawer.setOnDrawerOpenListener(this);
        mModelDrawerHandle = (ImageView) findViewById(R.id.choose_carInfo_model_handle);
        mStyleSlidDrawer = (SlidingDrawer) findViewById(R.id.choose_carInfo_style_drawer);
        mStyleSlidDrawer.setOnDrawerCloseListener(this);
        mStyleSlidDrawer.setOnDrawerOpenListener(this);
        mStyleDrawerHandle = (ImageView) findViewById(R.id.choose_carInfo_style_handle);
    }

    /**
     * Turns the caller's earlier choice into two models: mLocalItemModel for preselection, and
     * mChooseMakeModel so the series header can show the brand name and logo before any tap.
     */
    private void initData() {
        if (mSettingsModel.getmChooseStyle() != null) {
            mLocalItemModel = new ChooseStylrSearchItemModel();
            mLocalItemModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mLocalItemModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mLocalItemModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mLocalItemModel.setModelId(String.valueOf(mSettingsModel.getmChooseStyle().getModeId()));
            // A series id of 0 means only a brand was passed in.
            if ("0".equals(mLocalItemModel.getModelId()))
                mLocalItemModel.setModelId("");
            mLocalItemModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
            mLocalItemModel.setName(mSettingsModel.getmChooseStyle().getName());
            mChooseMakeModel = new ChooseStyleMakeModel();
            mChooseMakeModel.setGroupName(mSettingsModel.getmChooseStyle().getBrandGroupName());
            mChooseMakeModel.setMakeId(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
            mChooseMakeModel.setMakeLogo(mSettingsModel.getmChooseStyle().getBrandLogo());
            mChooseMakeModel.setMakeName(mSettingsModel.getmChooseStyle().getBrandName());
        }
    }

    /**
     * 打开 Drawer
     */
    private void openDrawer(SlidingDrawer sd) {
        // Only animates when closed, so repeated success callbacks don't restart the animation.
        if (!sd.isOpened())
            sd.animateOpen();
    }

    /**
     * 关闭 Drawer
     */
    private void closeDrawer(SlidingDrawer sd) {
        // Closes without animation; the null check lets it run before initView has assigned the
        // drawers.
        if (sd == null)
            return;
        if (sd.isOpened())
            sd.close();
    }

    /**
     * @return 获取品牌型号参数
     */
    public Map<String, String> getMakeInfoParams() {
        return carBrandDataHelper.getMakeInfoParams(productId);
    }

    private Map<String, String> getModelInfoParams(String makeId) {
        this.makeId = makeId;
        return carBrandDataHelper.getModelInfoParams(makeId);
    }

    private Map<String, String> getStyleInfoParams(String modeId, String displacement, String tran) {
        this.modelId = modeId;
        return carBrandDataHelper.getStyleInfoParams(modeId,displacement,tran);
    }

    /**
     * 获取品牌型号
     */
    private void requestMakeList() {
        mPresenter.getChooseCarMakeList(ChooseCarInfoActivity.this, getMakeInfoParams());

    }

    /**
     * 获取车型型号
     *
     * @param makeId
     */
    private void requestModeList(String makeId) {
        mPresenter.getStyleModelInfo(ChooseCarInfoActivity.this, getModelInfoParams(makeId));

    }

    /**
     * 获取年款 与排量
     *
     * @param modeId
     */
    private void requestStyleList(String modeId, String displacement, String tranId) {
        mPresenter.getStyleInfo(ChooseCarInfoActivity.this, getStyleInfoParams(modeId, displacement, tranId));

    }

    /**
     * Shows the brand list, then starts restoring a selection unless the user just tapped a brand.
     * A search hit requests its brand's series; otherwise the locally passed brand is highlighted,
     * by group and id when a group name exists, and its series are requested.
     */
    @Override
    public void getStyleMakeInfoSucceed(ChooseCarMake mChooseCarMake) {
        // Copies only the hot list and grouped list into the view's own result type.
        ChooseStyleMakeResult mMakeResult = new ChooseStyleMakeResult();
        mMakeResult.setHotMakeList(mChooseCarMake.getHotMakeList());
        mMakeResult.setMakeGroupList(mChooseCarMake.getMakeGroupList());
        mChooseMakeView.showMakeList(mSettingsModel.isAddAllMake(), mMakeResult);
        if (mSearchItemModel != null && mSettingsModel.getmChooseStyle() != null && !isTouchMakeOpt)
            requestModeList(String.valueOf(mSearchItemModel.getMakeId()));
        if (mSearchItemModel == null && mLocalItemModel != null && mSettingsModel.getmChooseStyle() != null && !isTouchMakeOpt) {
            if (mLocalItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getGroupName(), mLocalItemModel.getMakeId());
            }
            requestModeList(String.valueOf(mSettingsModel.getmChooseStyle().getBrandId()));
        }
        isTouchMakeOpt = false;

    }

    /**
     * Shows the series list under the brand header that fits the current state (tapped brand,
     * search hit or local selection), highlights the known series and, for show type 3, chains
     * straight into the style request for the restored series.
     */
    @Override
    public void getStyleModelInfoSucceed(ChooseStyleModeResult mChooseStyleModeResult) {
        ChooseStyleModeResult mModeResult = new ChooseStyleModeResult();
        mModeResult.setManufacturerList(mChooseStyleModeResult.getManufacturerList());
        mModeResult.setStatus(mChooseStyleModeResult.getStatus());
        // These branches can overlap, for example a tapped brand plus a local item before any tap,
        // so the last matching showModelList call decides the header.
        if (mChooseMakeModel != null && !isSearchResult)
            mChooseModelView.showModelList(mChooseMakeModel.getMakeName(), mChooseMakeModel.getMakeLogo(), mModeResult);
        if (mSearchItemModel != null && isSearchResult && !isTouchMakeOpt)
            mChooseModelView.showModelList(mSearchItemModel.getMakeName(), mSearchItemModel.getMakeLogo(), mModeResult);
        if (mLocalItemModel != null && !isSearchResult && !isTouchMakeOpt)
            mChooseModelView.showModelList(mLocalItemModel.getMakeName(), mLocalItemModel.getMakeLogo(), mModeResult);
        mTitleTextView.setText("选择车系");
        if (mLocalItemModel != null && !TextUtils.isEmpty(mLocalItemModel.getModelId())) {
            mChooseModelView.setModelChildSelect(mLocalItemModel.getModelId());
        }
        if (mSearchItemModel != null && !TextUtils.isEmpty(mSearchItemModel.getModelId()) && mSettingsModel.getIsShowType() == 2 && isSearchResult && !isTouchMakeOpt) {
            mChooseModelView.setModelChildSelect(mSearchItemModel.getModelId());
        }

        // With a search hit that names no series there is nothing to load, so the model drawer is
        // closed instead.
        if (mSearchItemModel != null && mSettingsModel.getIsShowType() == 3 && isSearchResult && !isTouchMakeOpt) {
            if (!TextUtils.isEmpty(mSearchItemModel.getModelId())) {
                requestStyleList(mSearchItemModel.getModelId(), "", "");
            } else {
                closeDrawer(mStyleSlidDrawer);
            }
        }
        if (mLocalItemModel != null && mSettingsModel.getIsShowType() == 3 && !isSearchResult && !isTouchMakeOpt) {
            if (!TextUtils.isEmpty(mLocalItemModel.getModelId())) {
                requestStyleList(mLocalItemModel.getModelId(), "", "");
            } else {
                closeDrawer(mStyleSlidDrawer);
            }
        }
        isTouchMakeOpt = false;
    }

    /**
     * Shows the style list, opens the model drawer and sets the title to "choose model", then
     * re-highlights brand, series and style for either the search hit or the local selection.
     */
    @Override
    public void getStyleInfoSucceed(ChooseStyleResult mChooseStyleResult) {

        ChooseStyleResult mStyleResult = new ChooseStyleResult();
        mStyleResult.setDisplacementList(mChooseStyleResult.getDisplacementList());
        mStyleResult.setGearBoxList(mChooseStyleResult.getGearBoxList());
        mStyleResult.setYearGroupList(mChooseStyleResult.getYearGroupList());
        mStyleResult.setStatus(mChooseStyleResult.getStatus());
        mStyleResult.setMsg(mChooseStyleResult.getMsg());
        mChooseStyleView.showStyleListView(mStyleResult);
        openDrawer(mStyleSlidDrawer);
        mTitleTextView.setText("选择车型");
        if (mSearchItemModel != null && isSearchResult) {
            if (!TextUtils.isEmpty(mSearchItemModel.getModelId()))
                mChooseModelView.setModelChildSelect(mSearchItemModel.getModelId());
            if (mSearchItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mSearchItemModel.getGroupName(), mSearchItemModel.getMakeId());
            }
            // getId() + "" is a non-empty string for any id, so this branch runs whenever the
            // caller passed a style.
            if (mSettingsModel.getmChooseStyle() != null && !TextUtils.isEmpty(mSettingsModel.getmChooseStyle().getId() + ""))
                mChooseStyleView.setStyleChildSelect(String.valueOf(mSettingsModel.getmChooseStyle().getId()));
        }
        if (mLocalItemModel != null && !isSearchResult) {
            if (!TextUtils.isEmpty(mLocalItemModel.getModelId()))
                mChooseModelView.setModelChildSelect(mLocalItemModel.getModelId());
            if (mLocalItemModel.getGroupName() == null) {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getMakeId());
            } else {
                mChooseMakeView.setMakeSelectGroup(mLocalItemModel.getGroupName(), mLocalItemModel.getMakeId());
            }
            if (mSettingsModel.getmChooseStyle() != null && !TextUtils.isEmpty(mSettingsModel.getmChooseStyle().getId() + ""))
                mChooseStyleView.setStyleChildSelect(String.valueOf(mSettingsModel.getmChooseStyle().getId()));

        }
    }

    @Override
    public void getStyleMakeInfoFailed() {
        // Only the brand request shows an error view; a failed series request leaves the screen
        // unchanged.
        mChooseMakeView.setmNetErrorView();
    }

    @Override
    public void getStyleModelInfoFailed() {

    }

    /**
     * The model drawer still opens so the error view inside it is visible.
     */
    @Override
    public void getStyleInfoFailed() {
        mChooseStyleView.showNetErrorView();
        openDrawer(mStyleSlidDrawer);
        mTitleTextView.setText("选择车型");
    }

    /**
     * Returns a brand-only result built from the tapped make and closes the screen.
     */
    private void returnChooseMakeInfo(ChooseStyleMakeModel mMakeModelItem) {
        JzgCarChooseStyle carChooseStyle = new JzgCarChooseStyle();
        carChooseStyle.setBrandId(Integer.valueOf(mMakeModelItem.getMakeId()));
        carChooseStyle.setBrandName(mMakeModelItem.getMakeName());
        carChooseStyle.setBrandGroupName(mMakeModelItem.getGroupName());
        carChooseStyle.setBrandLogo(mMakeModelItem.getMakeLogo());
        Intent carChooseData = new Intent();
        carChooseData.putExtra("mQueryCarStyle", carChooseStyle);
        // The result code is RESULT_FIRST_USER, not RESULT_OK, so callers can tell a brand-only
        // result from series and style results. Integer.valueOf throws NumberFormatException on a
        // non-numeric make id.
        setResult(Activity.RESULT_FIRST_USER, carChooseData);
        finish();
    }

    /**
     * Brand fields are filled from the tapped brand, then overwritten by the search hit or local
     * selection when one applies, so the last matching block wins; series fields come from the
     * tapped item.
     */
    private void returnChooseModelInfo(ChooseStyleModeModel mMakeModelItem) {
        JzgCarChooseStyle carChooseStyle = new JzgCarChooseStyle();
        if (mChooseMakeModel != null) {
            carChooseStyle.setBrandId(Integer.valueOf(mChooseMakeModel.getMakeId()));
            carChooseStyle.setBrandName(mChooseMakeModel.getMakeName());
            carChooseStyle.setBrandGroupName(mChooseMakeModel.getGroupName());
            carChooseStyle.setBrandLogo(mChooseMakeModel.getMakeLogo());
        }
        if (mSearchItemModel != null && isSearchResult) {
            carChooseStyle.setBrandId(Integer.valueOf(mSearchItemModel.getMakeId()));
            carChooseStyle.setBrandName(mSearchItemModel.getMakeName());
            carChooseStyle.setBrandGroupName(mSearchItemModel.getGroupName());
            carChooseStyle.setBrandLogo(mSearchItemModel.getMakeLogo());
        }
        if (mLocalItemModel != null && !isSearchResult) {
            carChooseStyle.setBrandId(Integer.valueOf(mLocalItemModel.getMakeId()));
            carChooseStyle.setBrandName(mLocalItemModel.getMakeName());
            carChooseStyle.setBrandGroupName(mLocalItemModel.getGroupName());
            carChooseStyle.setBrandLogo(mLocalItemModel.getMakeLogo());
        }
        carChooseStyle.setModeId(Integer.valueOf(mMakeModelItem.getId()));
        carChooseStyle.setModeName(mMakeModelItem.getName());
        carChooseStyle.setModelGroupName(mMakeModelItem.getModelGroupName());
        buildFullName(carChooseStyle);
        Intent carChooseData = new Intent();
        carChooseData.putExtra("mQueryCarStyle", carChooseStyle);
        setResult(Activity.RESULT_OK, carChooseData);
        finish();
    }

    /**
     * Keeps an existing full name; otherwise uses the series name alone if it already contains the
     * brand name, else brand plus series. For example, brand "B" with series "X5" gives "BX5",
     * while brand "A" with series "A 3" gives "A 3".
     */
    private void buildFullName(JzgCarChooseStyle mChooseStyle) {

        if (!TextUtils.isEmpty(mChooseStyle.getFullName()))
            return;

        String mBrandName = mChooseStyle.getBrandName();
        String mModeName = mChooseStyle.getModeName();

        if (mBrandName == null) {
            mChooseStyle.setFullName(mModeName);
        } else {
            if (mModeName.contains(mBrandName))
                mChooseStyle.setFullName(mModeName);
            else
                mChooseStyle.setFullName(mBrandName + mModeName);
        }
    }

    /**
     * Builds the full result for a tapped style. Brand and series ids are layered from
     * makeId/modelId, the tapped brand and series, then the search hit; the search state is
     * cleared after use. Also stores the style's next year in the static
     * PhoneJzgApplication.mQueryCarYear.
     */
    private void returnChooseStyleInfo(ChooseStyleModel mMakeModelItem) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        PhoneJzgApplication.mQueryCarYear = NumberUtil.parseInt(mMakeModelItem.getNextYear());
        JzgCarChooseStyle mChooseStyle = new JzgCarChooseStyle();
        if (makeId != null) mChooseStyle.setBrandId(Integer.valueOf(makeId));
        if (mChooseMakeModel != null) {
            mChooseStyle.setBrandId(NumberUtil.parseInt(mChooseMakeModel.getMakeId()));
            mChooseStyle.setBrandName(mChooseMakeModel.getMakeName());
            mChooseStyle.setBrandGroupName(mChooseMakeModel.getGroupName());
            mChooseStyle.setBrandLogo(mChooseMakeModel.getMakeLogo());
        }

        if (mChooseModel != null) {
            mChooseStyle.setModeId(NumberUtil.parseInt(mChooseModel.getId()));
            mChooseStyle.setModeName(mChooseModel.getName());
            mChooseStyle.setModelGroupName(mChooseModel.getModelGroupName());
        }
        // modelId holds the series last requested, so it overrides the series id copied from
        // mChooseModel above.
        if (modelId != null) mChooseStyle.setModeId(Integer.valueOf(modelId));
        if (mSearchItemModel != null && isSearchResult) {
            mChooseStyle.setBrandId(NumberUtil.parseInt(mSearchItemModel.getMakeId()));
            mChooseStyle.setBrandName(mSearchItemModel.getMakeName());
            mChooseStyle.setBrandGroupName(mSearchItemModel.getGroupName());
            mChooseStyle.setBrandLogo(mSearchItemModel.getMakeLogo());
            mChooseStyle.setModeId(NumberUtil.parseInt(mSearchItemModel.getModelId()));
            mSearchItemModel = null;
            isSearchResult = false;
        }
        if (mLocalItemModel != null && isSearchResult) {
            mChooseStyle.setBrandName(mLocalItemModel.getMakeName());
            mChooseStyle.setBrandGroupName(mLocalItemModel.getGroupName());
            mChooseStyle.setBrandLogo(mLocalItemModel.getMakeLogo());
            mLocalItemModel = null;
        }

        mChooseStyle.setId(NumberUtil.parseInt(mMakeModelItem.getId()));
        mChooseStyle.setName(mMakeModelItem.getName());
        mChooseStyle.setFullName(mMakeModelItem.getFullName());
        mChooseStyle.setStyleGroupName(mMakeModelItem.getStyleGroupName());
        mChooseStyle.setYear(NumberUtil.parseInt(mMakeModelItem.getYear()));
        mChooseStyle.setNowMsrp(mMakeModelItem.getNowMsrp());
        // The earliest date is January of the year before the style year, e.g. year Y gives
        // "(Y-1)-01".
        mChooseStyle.setMinYEAR(NumberUtil.parseInt(mMakeModelItem.getYear()) - 1 + "-01");

        // Upper bound: if next year + 1 reaches the current year, the bound becomes the month
        // before now. Calendar.MONTH is zero-based, so index 0 (January) gives December of last
        // year, and index 5 gives "current-5" with no zero padding. Otherwise the bound is
        // December of next year + 1.
        if (NumberUtil.parseInt(mMakeModelItem.getNextYear()) + 1 >= currentYear) {
            if (currentMonth == 0) {
                mChooseStyle.setMaxYEAR(currentYear - 1 + "-12");
            } else {
                mChooseStyle.setMaxYEAR(currentYear + "-" + currentMonth);
            }
        } else {
            mChooseStyle.setMaxYEAR(NumberUtil.parseInt(mMakeModelItem.getNextYear()) + 1 + "-12");
        }

        Intent carChooseData = new Intent();
        carChooseData.putExtra("mQueryCarStyle", mChooseStyle);

        setResult(Activity.RESULT_OK, carChooseData);
        finish();
    }

    /**
     * 品牌列表回调监听
     */
    private ChooseStyleMakeView.RequestModelListCallBack mRequestModelListCallBack = new ChooseStyleMakeView.RequestModelListCallBack() {
        @Override
        public void toReloadMakeList() {
            requestMakeList();
        }

        @Override
        public void RequestModelList(ChooseStyleMakeModel mMakeModelItem, boolean isSearchType) {
            isTouchMakeOpt = true; // 打开Drawer前，判断手动选择品牌
            makeId = mMakeModelItem.getMakeId();
            // A search-type tap or show type 1 ends the flow with the brand alone.
            if (mSettingsModel.getIsShowType() == 1 || isSearchType) {
                returnChooseMakeInfo(mMakeModelItem);
            } else {
                // A manual pick drops any search hit, so the search-derived state is reset before
                // the tapped brand is stored.
                if (isSearchResult)
                    mChooseMakeModel = null;
                mSearchItemModel = null;
                isSearchResult = false;
                mChooseMakeModel = mMakeModelItem;
                mLocalItemModel = null;
                //手动选择品牌后，本地选中车型失效
                requestModeList(mMakeModelItem.getMakeId());
                // Both drawers close so stale series and model lists are hidden while the new
                // series list loads.
                closeDrawer(mModelSlidDrawer);
                closeDrawer(mStyleSlidDrawer);
            }
        }
    };

    /**
     * 车型列表回调监听
     */
    private ChooseStyleModelView.RequestStyleListCallBack mRequestStyleListCallBack = new ChooseStyleModelView.RequestStyleListCallBack() {
        @Override
        public void toShowRightDrawer() {
            openDrawer(mModelSlidDrawer);
        }

        @Override
        public void toRequestStyleList(ChooseStyleModeModel mChooseModeModelItem) {
            isTouchMakeOpt = true;
            if (mChooseModeModelItem == null)
                return;
            modelId = mChooseModeModelItem.getId();
            // Show type 2 ends the flow at the series; other types request the model list for the
            // tapped series.
            if (mSettingsModel.getIsShowType() == 2) {
                returnChooseModelInfo(mChooseModeModelItem);
            } else {
                mChooseModel = mChooseModeModelItem;
                mLocalItemModel = null;
                // In search mode the tapped series is written back into the search hit so later
                // reloads and the final result use it.
                if (isSearchResult) {
                    mChooseMakeModel = null;
                    mSearchItemModel.setModelId(mChooseModeModelItem.getId());
                }
                requestStyleList(mChooseModeModelItem.getId(), "", "");
                closeDrawer(mStyleSlidDrawer);
            }
        }
    };

    /**
     * 年款、内饰、动力系统监听
     */
    private ChooseStyleView.ChooseStyleViewCallBack mChooseStyleViewCallBack = new ChooseStyleView.ChooseStyleViewCallBack() {


        @Override
        public void setReturnStyleInfo(ChooseStyleModel mMakeModelItem) {
            returnChooseStyleInfo(mMakeModelItem);
        }

        @Override
        public void toReloadStyleList(String tran, String displacement, boolean isFresh) {
            isFreshStyle = isFresh;
            // The series to reload comes first from the search hit, then the tapped series, then
            // the local selection; if none applies, an empty id is sent.
            String modelId = "";
            if (mSearchItemModel != null) {
                modelId = mSearchItemModel.getModelId();
            } else if (mChooseModel != null) {
                modelId = mChooseModel.getId();
            } else if (mLocalItemModel != null&&!TextUtils.isEmpty(mLocalItemModel.getModelId())) {
                modelId = mLocalItemModel.getModelId();
            }
            requestStyleList(modelId, tran, displacement);
        }

        @Override
        public void setStyleViewGone() {
            closeDrawer(mStyleSlidDrawer);
        }

        @Override
        public void toChooseMakeSearchActivity() {

        }
    };

    /**
     * 按事件来源关闭车系、车型 Drawer
     */
    @Subscribe
    public void onEvent(CloseModeAndStyleEvent event) {
        if (event != null && event.sourceFrom == 1) {
            closeDrawer(mModelSlidDrawer);
            closeDrawer(mStyleSlidDrawer);

        } else if (event != null && event.sourceFrom == 2) {
            closeDrawer(mStyleSlidDrawer);
        }
    }

    /**
     * Drawer打开关闭监听，并将透明部分交给对应的Drawer处理
     */
    @Override
    public void onDrawerOpened() {
        // An open drawer's handle is widened to 40 px so the see-through strip beside it belongs
        // to that drawer.
        if (mModelSlidDrawer.isOpened()) {
            mModelDrawerHandle.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mStyleSlidDrawer.isOpened()) {
            mStyleDrawerHandle.setLayoutParams(new ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    @Override
    public void onDrawerClosed() {
        // The model drawer sits inside the series flow, so closing the series drawer also closes
        // it. Handles of closed drawers shrink to 0 width, and the title falls back to the deepest
        // level still open.
        if (!mModelSlidDrawer.isOpened() && mStyleSlidDrawer.isOpened()) {
            mStyleSlidDrawer.close();
        }
        if (!mStyleSlidDrawer.isOpened()) {
            mStyleDrawerHandle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!mModelSlidDrawer.isOpened()) {
            mModelDrawerHandle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mModelSlidDrawer.isOpened() && !mStyleSlidDrawer.isOpened()) {
            mTitleTextView.setText("选择车系");
        }
        if (!mModelSlidDrawer.isOpened()) {
            mTitleTextView.setText("选择品牌");
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.title_return)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.search)
     ImageView search;
}
