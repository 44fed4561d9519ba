/*
 * Shows a full-screen, zoomable photo of a captured vehicle document under its title, with a
 * sliding drawer of editable fields for that document. setData stores the LocalCache and
 * PhotoItem, builds the field weight table and then calls initData. initData chooses which drawer
 * rows to show from the photo title and the cache's KG flag, then opens the drawer. onConfirm
 * validates the drawer input and copies it into the cache and its LocalDrivingVo. It then persists
 * the cache and sends an encrypted check request through WhiteListPresenter; a successful KG reply
 * reaches the registered IVRCListener. setData must run before onConfirm or any ratio method,
 * because those read the cache, title and presenter that it sets up.
 */
package com.garlanix.jcpt.ui.Camera.camera2.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CarInfoCommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.data.vo.photo.FieldRatioBean;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.selectlocalphoto.SlidingData;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.view.InterceptRelativeLayout;
import com.garlanix.jcpt.view.SlidingDrawerLayout;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Implements WhiteListInterface so the presenter can report back to this view. Implements
 * ISlidingDrawerAble so the drawer can ask it for the title bar, field ratios and the input it is
 * currently editing.
 */
public class VRCConfirmView extends RelativeLayout implements WhiteListInterface, SlidingDrawerLayout.ISlidingDrawerAble {

    View rootView;
    TextView tvBigTile;
    ImageView ivClosed;
    RelativeLayout rlBigTitle;
    PhotoDraweeView ivBigPhoto;
    SlidingDrawerLayout slidingdrawer;
    public TextView tvRecapture;
    public TextView tvConfirm;
    RelativeLayout rlControl;
    InterceptRelativeLayout llPP;
    /**
     * Source of the title and local image path; set only by setData.
     */
    private PhotoItem photoItem;
    private String photoPath;
    DrivingLicenseActivity drivingLicenseActivity;
    DrivingLicenseKGActivity drivingLicenseKGActivity;
    private String titleName;
    /**
     * Copied from the cache in initData; nothing else in this class reads it.
     */
    int cacheId;
    int photoId;
    WhiteListPresenter mWhiteListPresenter;
    List<CarColorBean> carColorList;
    List<CarServiceBean.CarServiceItem> carServiceList;
    /**
     * Rows handed to the drawer; initSlidingData appends to it and nothing here clears it.
     */
    List<SlidingData> slidingDataList = new ArrayList<>();
    /**
     * Holds the getRatioNames snapshot taken in initData.
     */
    Map<String, String> dataMap;
    /**
     * The cache's LocalDrivingVo, shared by reference, so saveData's edits land in the object that
     * DBManager later persists through the cache.
     */
    LocalDrivingVo ldv;
    public LocalCache cache;
    /**
     * Supplies no parameters to whoever asks.
     */
    @Override
    public Map<String, String> getMyParams() {
        return null;
    }

    @Override
    public void onCompleted(VinWhiteListEntity data) {

    }

    /**
     * Has no body, so the calls in onConfirm and onKGParamSuccess show and hide nothing.
     */
    @Override
    public void dismissDialog() {

    }

    @Override
    public void showDialog() {

    }


    /**
     * Called only from onKGParamSuccess when the KG check returns code 200.
     */
    public interface IVRCListener {
        void onCheckSuccess();
    }

    IVRCListener ivrcListener;


    public VRCConfirmView(Context context) {
        this(context, null);
    }

    public VRCConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRCConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        // mContext is set only here, after the four-argument constructor returns; the one- and
        // two-argument constructors chain through this one. initData casts mContext to Activity,
        // so the view needs an Activity context.
        this.mContext = context;

    }

    public VRCConfirmView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search its own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_vrc_confirm, this, true);
        tvBigTile = rootView.findViewById(R.id.tvBigTile);
        ivClosed = rootView.findViewById(R.id.ivClosed);
        rlBigTitle = rootView.findViewById(R.id.rlBigTitle);
        ivBigPhoto = rootView.findViewById(R.id.ivBigPhoto);
        slidingdrawer = rootView.findViewById(R.id.slidingdrawer);
        tvRecapture = rootView.findViewById(R.id.tvRecapture);
        tvConfirm = rootView.findViewById(R.id.tvConfirm);
        rlControl = rootView.findViewById(R.id.rlControl);
        llPP = rootView.findViewById(R.id.llPP);

    }

    /**
     * Order matters: saveData must run before the checks because KGParamsCheck and CGParamCheck
     * read the values it writes into cache and ldv. The cache is persisted before the request is
     * sent, so edits are kept even if the request fails. Nothing is saved or sent when validation
     * fails.
     */
    public void onConfirm() {
        if (checkParams()) {
            saveData();
            DBManager.getInstance().update(cache);
            showDialog();
            if (isGoKGDriving) {
                KGParamsCheck();
            } else {
                CGParamCheck();
            }
        }
    }

    /**
     * Validates only two kinds of page. One is a registration-certificate title holding both "1"
     * and "2"; the other is a mileage or dashboard title. Any other title passes straight through.
     * Each failure shows a toast and returns false at the first bad field.
     */
    private boolean checkParams() {
        if (titleName.contains("登记证") && titleName.contains("1") && titleName.contains("2")) {
            if (isGoKGDriving) {
                // KG mode requires every drawer row to be non-empty, whatever its check flag.
                for (int i = 0; i < slidingDataList.size(); i++) {
                    String name = slidingDataList.get(i).getName();
                    String inputText = slidingdrawer.views.get(name).getText().toString().trim();
                    if (TextUtils.isEmpty(inputText)) {
                        MyToast.showShort("请填写" + name);
                        return false;
                    }
                    // Passenger capacity must parse to a positive number; for example "0" or "-3"
                    // is rejected.
                    if (name.equals("额定载客")) {
                        //正整数
                        if (NumberUtil.parseInt(inputText) <= 0) {
                            MyToast.showShort("载客人数格式错误");
                            return false;
                        }
                    }
                }
            } else {
                // CG mode requires only rows whose isCheck, copied from the field table, equals 1.
                for (int i = 0; i < slidingDataList.size(); i++) {
                    SlidingData slidingData = slidingDataList.get(i);
                    if (slidingData.getIsCheck() == 1) {
                        String name = slidingData.getName();
                        String inputText = slidingdrawer.views.get(name).getText().toString().trim();
                        if (TextUtils.isEmpty(inputText)) {
                            MyToast.showShort("请填写" + name);
                            return false;
                        }
                    }
                }
                // Any exception thrown while reading or comparing the dates is only printed, and
                // the method goes on to return true.
                try {
                    // Starts from the cached registration date and switches to the drawer value
                    // only when a 注册日期 row exists. That row is left out when the licence screen
                    // already has a date.
                    String registDateStr = cache.getRecordDate();
                    TextView tvRegistDate = slidingdrawer.views.get("注册日期");
                    if (tvRegistDate != null) {
                        registDateStr = tvRegistDate.getText().toString().trim();
                    }
                    String makeDateStr = slidingdrawer.views.get("出厂日期").getText().toString().trim();
                    // The ordering check runs only when both dates are present; if either is
                    // empty, the page passes.
                    if (StringUtil.isNotEmpty(makeDateStr) && StringUtil.isNotEmpty(registDateStr)) {
                        if (!DateTimeUtils.isDate(makeDateStr)) {
                            MyToast.showLong("出厂日期格式错误");
                            return false;
                        }
                        if (!DateTimeUtils.isDate(registDateStr)) {
                            MyToast.showLong("注册日期格式错误");
                            return false;
                        }
                        Date makeDate = DateTimeUtils.string2Date(makeDateStr);
                        Date registDate = DateTimeUtils.string2Date(registDateStr);
                        // The same day passes, while a production date one day after the
                        // registration date is rejected.
                        if (!makeDate.equals(registDate)) {
                            boolean after = makeDate.after(registDate);
                            if (after) {//makeDate比registDate大
                                MyToast.showShort("出厂日期不能大于注册日期" + registDateStr);
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (titleName.contains("里程") || titleName.contains("仪表盘")) {
            // In KG mode the mileage is always required; in CG mode only when the table marks 表显里程
            // as checked.
            if (isGoKGDriving || getFieldRatioByisCheck("表显里程") == 1) {
                String mileage = slidingdrawer.views.get("表显里程").getText().toString().trim();
                if (TextUtils.isEmpty(mileage)) {
                    MyToast.showShort("请填写表显里程");
                    return false;
                }
                if (StringUtil.isNotEmpty(mileage)) {
                    // Rejects anything under 100; "99" fails and "100" passes.
                    long mile = NumberUtil.parseInt(mileage);
                    if (mile < 100) {
                        MyToast.showShort("表显里程不可少于100公里");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds the KG check request mostly from ldv, with image, service, price and order details
     * taken from the cache. All values go through EncryptNewUtils.encryptParams before
     * checkParamsKG.
     */
    private void KGParamsCheck() {
        Map<String, String> params = new HashMap<>();
        params.put("vin", ldv.getVin());
        params.put("vinAnalyzing", ldv.getVinAnalyzing() + "");
        params.put("provinceId", ldv.getProvinceId());
        params.put("cityId", ldv.getCityId());
        // An empty or null product type is sent as "0".
        if (TextUtils.isEmpty(ldv.getProductType())) {
            params.put("productId", "0");
        } else {
            params.put("productId", ldv.getProductType());
        }

        params.put("orderName", ldv.getOrderName());
        params.put("orderPhone", ldv.getOrderPhone());
        params.put("makeID", ldv.getMakeId());
        params.put("modelID", ldv.getModelId());
        params.put("styleID", ldv.getStyleId());
        // The plate is sent as the region prefix joined to the plate text.
        params.put("carLicense", ldv.getRegionShort() + ldv.getCarPlate());
        params.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        // With no usage stored, "2" is sent; otherwise the id is looked up in carServiceList by
        // the usage text.
        params.put("service", cache.getUserService() != null ? "" + AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList) : "2");
        params.put("recordBrand", ldv.getBrand());
        params.put("engineNum", ldv.getEngineNum());
        params.put("recordDate", ldv.getRegDate());
        params.put("productionTime", ldv.getProductionDate());
        params.put("color", CarInfoCommonUtil.getCarColor(ldv));
        params.put("mileage", ldv.getMileage());
        params.put("seating", ldv.getSeating());
        params.put("transferCount", ldv.getTransferCount());
        params.put("taskOwnerName", ldv.getOwner());
        params.put("licenseAddress", ldv.getLicenseAddress() == null ? "" : ldv.getLicenseAddress());
        // A null price is sent as an empty string; otherwise it goes through
        // SubmitProgressActivity.TenThousandToOne.
        params.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        params.put("desc", cache.getOrderDes());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        // QL orders are sent with isPretrial "0", all others with "1".
        String isPretrial = "1";
        if (cache.isQLOrder()) {
            isPretrial = "0";
        } else {
            isPretrial = "1";
        }
        params.put("isPretrial", isPretrial);
        params.put("historyOrderNo", cache.getHistoryOrderNo());

        Map<String, String> newParams = EncryptNewUtils.encryptParams(params);
        mWhiteListPresenter.checkParamsKG(newParams);
    }

    /**
     * Code 200 forwards to the listener if one is set; any other code shows the server message.
     */
    @Override
    public void onKGParamSuccess(BaseResponse response) {
        dismissDialog();
        if (response.getCode() == Constant.SUCCESS_200) {
            if (ivrcListener != null) {
                ivrcListener.onCheckSuccess();
            }
        } else {
            MyToast.showLong(response.getMessage());
        }
    }

    @Override
    public void showError(String msg) {
        MyToast.showShort(msg);
    }

    /**
     * Builds the CG check request mainly from the cache. Production date, colour, address, owner
     * and mileage come from ldv. The encrypted map goes to checkParams, not checkParamsKG.
     */
    public void CGParamCheck() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", cache.getProductTypeId());
        params.put("vin", cache.getVin());
        params.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        String carLicense = cache.getCarLicense();
        // A one-character licence, such as a lone province prefix, is sent as empty.
        params.put("carLicense", carLicense.length() == 1 ? "" : carLicense);
        params.put("provinceId", "" + cache.getOrderProvinceId());
        params.put("orderName", cache.getOrderCreator());
        params.put("orderPhone", cache.getCreatorPhone());
        params.put("cityId", cache.getOrderCityId() + "");
        params.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        params.put("recordBrand", cache.getRecordBrand());
        params.put("engineNum", cache.getEngineNum());
        params.put("recordDate", cache.getRecordDate());
        params.put("productionTime", ldv.getProductionDate());
        params.put("color", CarInfoCommonUtil.getCarColor(ldv));
        params.put("licenseAddress", ldv.getLicenseAddress());
        // 0 stands for no usage stored or no match in carServiceList, and is sent as an empty
        // string.
        int service = 0;
        if (cache.getUserService() != null) {
            service = AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList);
        }

        params.put("service", service == 0 ? "" : String.valueOf(service));
        params.put("taskOwnerName", ldv.getOwner());
        params.put("desc", cache.getOrderDes());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("mileage", ldv.getMileage());

        params.put("historyOrderNo", cache.getHistoryOrderNo());

        Map<String, String> newParams = EncryptNewUtils.encryptParams(params);
        mWhiteListPresenter.checkParams(newParams);
    }

    /**
     * Entry point: it must be called before the view is used, since it triggers initData.
     */
    public void setData(LocalCache cache, PhotoItem photoItem) {
        this.cache = cache;
        this.photoItem = photoItem;
        // The second arguments of these eleven entries add up to 100.
        FieldRatioBean fieldVin = new FieldRatioBean("vin", 5);
        FieldRatioBean fieldPeople = new FieldRatioBean("所有人", 12);
        FieldRatioBean fieldNum = new FieldRatioBean("车牌号", 10);
        FieldRatioBean fieldModel = new FieldRatioBean("品牌型号", 13);
        FieldRatioBean fieldEngineNo = new FieldRatioBean("发动机号", 6);
        FieldRatioBean fieldRegistDate = new FieldRatioBean("注册日期", 7);
        FieldRatioBean fieldMakeDate = new FieldRatioBean("出厂日期", 7);
        FieldRatioBean fieldColor = new FieldRatioBean("实车颜色", 5);
        FieldRatioBean fieldService = new FieldRatioBean("营运性质", 5);
        FieldRatioBean fieldMileage = new FieldRatioBean("表显里程", 15);
        FieldRatioBean fieldAdress = new FieldRatioBean("车主地址", 15);
        // Entries are appended, not replaced, so a second call adds eleven more to the list that
        // getFieldRatioTotal sums.
        fieldRatiodata.add(fieldVin);
        fieldRatiodata.add(fieldPeople);
        fieldRatiodata.add(fieldNum);
        fieldRatiodata.add(fieldModel);
        fieldRatiodata.add(fieldEngineNo);
        fieldRatiodata.add(fieldRegistDate);
        fieldRatiodata.add(fieldMakeDate);
        fieldRatiodata.add(fieldColor);
        fieldRatiodata.add(fieldService);
        fieldRatiodata.add(fieldMileage);
        fieldRatiodata.add(fieldAdress);
        initData();
    }

    /**
     * Name-keyed table of weights and check flags; every lookup scans it in order and stops at the
     * first match.
     */
    public List<FieldRatioBean> fieldRatiodata = new ArrayList<>();


    Context mContext;

    /**
     * 设置当前输入框的文字
     */
    public void setTvDate(String time) {
        // CurTvInput is whatever the drawer last passed to setCurInput; until then it is null.
        CurTvInput.setText(time);
    }

    /**
     * 准备数据
     */
    private void initData() {
        // The presenter is created with the application context and attached so its replies reach
        // this view.
        mWhiteListPresenter = new WhiteListPresenter(mContext.getApplicationContext());
        mWhiteListPresenter.attachView(this);
        // The title picks both the drawer rows and the validation rules, so both rely on the same
        // substrings.
        titleName = photoItem.getName();
        tvBigTile.setText(titleName);
        photoPath = photoItem.getLocalPath();
        ivBigPhoto.setPhotoUri(Uri.parse("file://" + photoPath));

        //获取各种activity
        drivingLicenseActivity = (DrivingLicenseActivity) AppManager.getAppManager().getActivity(DrivingLicenseActivity.class);
        // Either activity may be null when it is not open.
        drivingLicenseKGActivity = (DrivingLicenseKGActivity) AppManager.getAppManager().getActivity(DrivingLicenseKGActivity.class);
        cacheId = cache.getId();
        ldv = cache.getLocalDrivingVo();
        // Sets the mode field that onConfirm and checkParams branch on.
        isGoKGDriving = cache.isGoKGDriving();
        dataMap = getRatioNames();
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, which the two lines below replace with empty
        // lists.
        carColorList = gson.fromJson(cache.getCarColorJson(), new TypeToken<List<CarColorBean>>() {
        }.getType());
        carServiceList = gson.fromJson(cache.getCarServiceJson(), new TypeToken<List<CarServiceBean.CarServiceItem>>() {
        }.getType());
        if (carColorList == null) carColorList = new ArrayList<>();
        if (carServiceList == null) carServiceList = new ArrayList<>();


        if (titleName.contains("登记证")
                && titleName.contains("1")
                && titleName.contains("2")) {

            // KG mode always shows these four rows; the null TextView means none of them is ever
            // skipped.
            if (isGoKGDriving) {
                initSlidingData(null, "实车颜色", 1, ldv.getChooseColor() == null ? null : ldv.getChooseColor().getName());
                initSlidingData(null, "额定载客", 0, ldv.getSeating());
                initSlidingData(null, "出厂日期", 1, ldv.getProductionDate());
                initSlidingData(null, "过户次数", 0, ldv.getTransferCount());
            } else {
                // Without DrivingLicenseActivity, initData stops here: the drawer is neither
                // initialised nor opened, and photoId stays unset.
                if (drivingLicenseActivity == null) {
                    return;
                }
                // Each of these rows is skipped when the matching licence-screen field already
                // holds text, so the drawer asks only for what is missing.
                initSlidingData(drivingLicenseActivity.etCarPlate, "车牌号", 0, cache.getCarLicense());
                initSlidingData(drivingLicenseActivity.etBrand, "品牌型号", 0, cache.getRecordBrand());
                initSlidingData(drivingLicenseActivity.etEngineNo, "发动机号", 0, cache.getEngineNum());
                initSlidingData(drivingLicenseActivity.tvUsage, "使用性质", 1, cache.getUserService());
                initSlidingData(drivingLicenseActivity.tvDate, "注册日期", 1, cache.getRecordDate());
                initSlidingData(drivingLicenseActivity.etOwer, "所有人", 0, ldv.getOwner());
                initSlidingData(drivingLicenseActivity.etAdress, "车主地址", 0, ldv.getLicenseAddress());

                // Colour and production date have no licence-screen field, so these rows are
                // always added.
                initSlidingData(null, "实车颜色", 1, ldv.getChooseColor() == null ? null : ldv.getChooseColor().getName());
                initSlidingData(null, "出厂日期", 1, ldv.getProductionDate());
            }
        } else if (titleName.contains("里程") || titleName.contains("仪表盘")) {
            // Mileage pages show only the mileage row.
            initSlidingData(null, "表显里程", 0, ldv.getMileage());
        }

        // Needs mContext to be an Activity, or the cast fails.
        slidingdrawer.initActivity((Activity) mContext, llPP,isGoKGDriving);
        slidingdrawer.initISListener(this);
        // The drawer gets the finished row list, so every initSlidingData call has to come before
        // this line.
        slidingdrawer.initData(slidingDataList, carServiceList, cache);
        // On the registration page the progress leaves mileage out of the filled share even when
        // it has a value; mileage pages count every filled field. Other titles set no ratio.
        if (titleName.contains("登记证") && titleName.contains("1") && titleName.contains("2")) {
            slidingdrawer.setRatio(getinitRatio("表显里程"));
        } else {
            if (titleName.contains("里程") || titleName.contains("仪表盘")) {
                slidingdrawer.setRatio(getinitRatio(null));
            }
        }

        // Defaults to 0 when there is no photo item.
        photoId = 0;
        if (photoItem != null) {
            photoId = photoItem.getId();
        }
        slidingdrawer.open();

    }

    /**
     * Mirrors cache.isGoKGDriving(); set by initData and false until then.
     */
    private boolean isGoKGDriving = false;

    //返回进度比例
    public int getinitRatio(String hasVal) {
        // Returns the filled share of all weighted fields as a truncated percentage. For example,
        // filled weight 60 out of 80 gives 75, and 2 out of 3 gives 66. A total of 0 yields NaN,
        // which the int cast turns into 0.
        int cur = 0;
        int total = 0;
        // Every key adds its weight to the total, including keys absent from the table, which
        // weigh 0 (such as 车型 or 使用性质).
        Map<String, String> strings = getRatioNames();
        for (String s : strings.keySet()) {
            int progress = getFieldRatioByName(s);
            total += progress;
            String str = strings.get(s);
            // The plate counts as filled only when it is longer than one character, since a lone
            // prefix does not count.
            if (s.equals("车牌号")) {
                if (str.length() > 1) {
                    cur += progress;//车牌号有值的时候才加
                }
                continue;
            } else if (StringUtil.isEmpty(str) || (hasVal != null && hasVal.equals(s))) {
                continue;
            }
            cur += progress;
        }
        double v = (cur * 1.0 / total) * 100;

        return (int) v;
    }

    /**
     * Reads the mode from the cache directly, so it works even before initData copies the flag.
     */
    public Map<String, String> getRatioNames() {
        if (cache.isGoKGDriving()) {
            return getKGRatioNames();
        } else {
            return getCGRatioNames();
        }

    }

    /**
     * KG values come mostly from the LocalDrivingVo, with vin and usage taken from the cache.
     */
    private Map<String, String> getKGRatioNames() {
        Map<String, String> strings = new HashMap<>();
        LocalDrivingVo usedRecorde = cache.getLocalDrivingVo();
        strings.put("vin", cache.getVin());
        strings.put("车型", usedRecorde.getCarBrand());
        strings.put("所有人", usedRecorde.getOwner());
        // Joined as prefix plus plate, so the length check in getinitRatio treats a bare prefix as
        // empty.
        strings.put("车牌号", usedRecorde.getRegionShort() + usedRecorde.getCarPlate());
        strings.put("品牌型号", usedRecorde.getBrand());
        strings.put("发动机号", usedRecorde.getEngineNum());
        strings.put("注册日期", usedRecorde.getRegDate());
        strings.put("出厂日期", usedRecorde.getProductionDate());
        // Stores the colour code as text, or null when no colour is chosen.
        strings.put("实车颜色", usedRecorde.getChooseColor() == null ? null : usedRecorde.getChooseColor().getCode() + "");
        strings.put("额定载客", usedRecorde.getSeating());
        strings.put("使用性质", cache.getUserService());
        strings.put("过户次数", usedRecorde.getTransferCount());
        strings.put("表显里程", usedRecorde.getMileage());

        return strings;
    }

    /**
     * CG values come mostly from the cache; owner, address, production date, colour and mileage
     * come from the LocalDrivingVo.
     */
    private Map<String, String> getCGRatioNames() {
        Map<String, String> strings = new HashMap<>();
        LocalDrivingVo usedRecorde = cache.getLocalDrivingVo();
        strings.put("vin", cache.getVin());
        strings.put("车牌号", cache.getCarLicense());
        strings.put("品牌型号", cache.getRecordBrand());
        strings.put("发动机号", cache.getEngineNum());
        // Concatenation turns a null usage into the text "null", which getinitRatio sees as
        // non-empty.
        strings.put("使用性质", cache.getUserService() + "");
        strings.put("注册日期", cache.getRecordDate());
        strings.put("所有人", usedRecorde.getOwner());
        strings.put("车主地址", usedRecorde.getLicenseAddress());
        strings.put("出厂日期", usedRecorde.getProductionDate());
        strings.put("实车颜色", usedRecorde.getChooseColor() == null ? null : usedRecorde.getChooseColor().getCode() + "");
        strings.put("表显里程", usedRecorde.getMileage());

        return strings;
    }

    /**
     * Adds one drawer row whose weight and check flag come from the field table. type and value
     * are passed through unchanged.
     */
    private void initSlidingData(TextView textView, String name, int type, String value) {
        // A bound field that already has text means the value is known, so no row is added.
        if (textView != null) {
            if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                return;
            }
        }
        SlidingData data = new SlidingData();
        data.setName(name);
        int fieldRatioByisCheck = getFieldRatioByisCheck(name);
        data.setIsCheck(fieldRatioByisCheck);
        int fieldRatioByName = getFieldRatioByName(name);
        data.setProportion(fieldRatioByName);
        data.setType(type);
        data.setValue(value);
        slidingDataList.add(data);
    }

    /**
     * 是否选定
     */
    public int getFieldRatioByisCheck(String name) {
        // Returns the check flag of the first table entry whose name contains the lower-cased
        // query, or 0 if none does; for example "vin" finds the first entry.
        int proportion = 0;
        for (int i = 0; i < fieldRatiodata.size(); i++) {
            FieldRatioBean fieldRatioBean = fieldRatiodata.get(i);
            if (fieldRatioBean.getName().contains(name.toLowerCase())) {
                proportion = fieldRatioBean.getIsCheck();
                break;
            }
        }
        return proportion;
    }

    /**
     * Same substring search as getFieldRatioByisCheck, but returns the weight. Names missing from
     * the table, such as 额定载客, weigh 0.
     */
    public int getFieldRatioByName(String name) {
        int proportion = 0;
        for (int i = 0; i < fieldRatiodata.size(); i++) {
            FieldRatioBean fieldRatioBean = fieldRatiodata.get(i);
            if (fieldRatioBean.getName().contains(name.toLowerCase())) {
                proportion = fieldRatioBean.getAccelerateRatio();
                break;
            }
        }
        return proportion;
    }


    /**
     * Input the drawer is editing; setTvDate writes into it.
     */
    private TextView CurTvInput;

    /**
     * Lets the drawer reach the title bar.
     */
    @Override
    public RelativeLayout getrlBigTitle() {
        return rlBigTitle;
    }

    @Override
    public void setCurInput(TextView editText) {
        this.CurTvInput = editText;
    }

    /**
     * One field's weight as a truncated percentage of the table total; an empty table makes the
     * total 0, and the NaN result casts to 0.
     */
    @Override
    public int getNameRatio(String name) {
        return (int) ((getFieldRatioByName(name) * 1.0 / getFieldRatioTotal()) * 100);
    }

    /**
     * Sums every entry, duplicates included.
     */
    public int getFieldRatioTotal() {
        int proportion = 0;
        for (int i = 0; i < fieldRatiodata.size(); i++) {
            FieldRatioBean fieldRatioBean = fieldRatiodata.get(i);
            proportion += fieldRatioBean.getAccelerateRatio();
        }
        return proportion;
    }

    /**
     * Copies every drawer field back into the cache or ldv according to its key. Keys with no case
     * here, such as 车牌号省份 or 实车颜色, change nothing.
     */
    private void saveData() {
        for (String key : slidingdrawer.views.keySet()) {
            TextView textView = slidingdrawer.views.get(key);
            String text = textView.getText().toString().trim();
            switch (key) {
                // Stores the province view's text in front of the plate text, so a 车牌号省份 view must
                // exist alongside the plate view.
                case "车牌号":
                    TextView tvCarPlateCity = slidingdrawer.views.get("车牌号省份");
                    String value = tvCarPlateCity.getText().toString().trim() + text;
                    cache.setCarLicense(value);
                    break;
                case "品牌型号":
                    cache.setRecordBrand(text);
                    break;
                case "发动机号":
                    cache.setEngineNum(text);
                    break;
                case "所有人":
                    ldv.setOwner(text);
                    break;
                // Written to both the cache and ldv, because the CG request reads the cache copy
                // and the KG request reads ldv.
                case "注册日期":
                    cache.setRecordDate(text);
                    ldv.setRegDate(text);
                    break;
                case "车主地址":
                    ldv.setLicenseAddress(text);
                    break;
                case "表显里程":
                    ldv.setMileage(text);
                    break;
                case "出厂日期":
                    ldv.setProductionDate(text);
                    break;
                case "额定载客":
                    ldv.setSeating(text);
                    break;
                case "过户次数":
                    ldv.setTransferCount(text);
                    break;
                // Stores both the usage text and the id looked up from it in carServiceList.
                case "使用性质":
                    int userServiceId = AppUtils.getCarUseCharatcterId(text, carServiceList);
                    cache.setUserServiceId(userServiceId);
                    cache.setUserService(text);
                    break;
            }

        }

    }


    /**
     * May be left null; onKGParamSuccess then does nothing on success.
     */
    public void setIvrcListener(IVRCListener ivrcListener) {
        this.ivrcListener = ivrcListener;
    }


}
