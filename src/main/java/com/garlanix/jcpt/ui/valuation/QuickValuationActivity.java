/*
 * Gathers the car details for a quick valuation: car style, registration city and registration
 * date come back from other screens through onActivityResult, an optional colour comes from a
 * popup callback, and mileage is typed in. On submit, checkoutAppraisementParams validates the
 * fields in order, then submit builds a string map, passes it through
 * EncryptNewUtils.encryptParams and asks QuickValuationPresenter for the result. The presenter
 * reports back through showSuccess, which opens QuickValuationReportActivity, or through
 * showFalied. isCanClick blocks repeated submits until a failure or onResume sets it back. The
 * presenter is attached in init and detached in onDestroy.
 */
package com.garlanix.jcpt.ui.valuation;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.filter.MileageWInputFilter;
import com.garlanix.jcpt.presenter.QuickValuationPresenter;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.cityselect.SelectCityActivity;
import com.garlanix.jcpt.view.SelectCarColorPop;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.viewinterface.QuickValuationInterfacce;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.sobot.chat.utils.ToastUtil;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickValuationActivity extends BaseActivity implements QuickValuationInterfacce {
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_framelayout)
    FrameLayout bannerFramelayout;
    @BindView(R.id.view_car_style_textview)
    TextView viewCarStyleTextview;
    @BindView(R.id.view_car_style_container)
    RelativeLayout viewCarStyleContainer;
    @BindView(R.id.view_car_place_textview)
    TextView viewCarPlaceTextview;
    @BindView(R.id.view_car_place_container)
    RelativeLayout viewCarPlaceContainer;
    @BindView(R.id.view_car_license_date_textview)
    TextView viewCarLicenseDateTextview;
    @BindView(R.id.view_car_license_date_container)
    RelativeLayout viewCarLicenseDateContainer;
    @BindView(R.id.view_mileage_editor)
    EditText viewMileageEditor;
    @BindView(R.id.view_mileage_unit)
    TextView viewMileageUnit;
    @BindView(R.id.mileage_layout)
    RelativeLayout mileageLayout;
    @BindView(R.id.view_car_color_textview)
    TextView viewCarColorTextview;
    @BindView(R.id.view_car_color_container)
    RelativeLayout viewCarColorContainer;
    @BindView(R.id.txt_quick_submit)
    TextView txtQuickSubmit;
    @BindView(R.id.tvzhanwei)
    TextView tvzhanwei;
    @BindView(R.id.search)
    ImageView search;
    private List<String> homeImages = new ArrayList<>();
    /**
     * The request codes tell the brand and city results apart in onActivityResult. The date picker
     * uses Constant.REQ_CODE_ZHUCERIQI_XZ instead.
     */
    private final int REQUEST_CODE_BRAND = 1001;
    private final int REQUEST_CODE_CITY = 1002;
    private String CHOOSECOLOR = "chooseCarColor";
    QuickValuationPresenter quickValuationPresenter;
    private SelectCarColorPop selecteColorPop = null;
    private String FROMTYPE = "ValuationChooseCarColor";
    /**
     * Both ids start at 0 and are set from the chosen CityVo. Only cityId is sent on submit.
     */
    private int provinceId = 0;
    private int cityId = 0;
    /**
     * These ids are taken from the chosen style. styleId > 0 is the only test that a style was
     * picked, and styleId is sent as trimId.
     */
    private int makeId, modelId, styleId;
    JzgCarChooseStyle jzgCarChooseStyle;
    /**
     * selectedColor stays null until the popup returns a colour. While it is null, colorId is left
     * out of the request.
     */
    public CarColorBean selectedColor;
    /**
     * cityName defaults to empty. mileage and regDate are captured only in submit, so regDate is
     * still null before the first submit.
     */
    private String cityName = "", mileage, regDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_valuation);
        // Binding must follow setContentView, and init must follow binding because it uses the
        // bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleContent.setText("快速估值");
        search.setVisibility(View.GONE);
        initLocalBanner();
        // attachView pairs with detachView in onDestroy.
        quickValuationPresenter = new QuickValuationPresenter(DataManager.getInstance(),this);
        quickValuationPresenter.attachView(this);
        MileageWInputFilter inputFilter = new MileageWInputFilter(this);
        // setFilters replaces any existing filters on the editor with this single mileage filter.
        viewMileageEditor.setFilters(new InputFilter[]{inputFilter});
    }
    /**
     * Each call appends to homeImages, so the list holds two entries only because init runs once
     * per activity.
     */
    private void initLocalBanner() {
        homeImages.add("http://img.example/group2/M03/00/26/wKgUj1m5F8aACenKAACVqZtmtfY435.jpg");
        homeImages.add("http://img.example/group2/M03/00/25/wKgUkFm5F7qAZgqzAAEH8H7u6R0455.jpg");
        banner.setImageLoader(new FrescoImageLoader());
        // 设置banner样式
        banner.setBannerStyle(1);
        banner.setImages(homeImages);
        banner.start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier selections stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BRAND://brand
                    if (null != data) {
                        Serializable mQueryCarStyle = data.getSerializableExtra("mQueryCarStyle");
                        // The instanceof test skips any extra of another type, and null as well,
                        // leaving the previous style and ids unchanged.
                        if (mQueryCarStyle != null && mQueryCarStyle instanceof JzgCarChooseStyle) {
                            jzgCarChooseStyle = (JzgCarChooseStyle) mQueryCarStyle;
                            makeId = jzgCarChooseStyle.getBrandId();
                            modelId = jzgCarChooseStyle.getModeId();
                            styleId = jzgCarChooseStyle.getId();
                            String ms = jzgCarChooseStyle.getFullName();
                            // The price is appended to the full name. For example, a price of
                            // 12.58 gives the full name followed by "12.58万".
                            if (jzgCarChooseStyle.getNowMsrp() != null) {
                                ms = ms + jzgCarChooseStyle.getNowMsrp() + "万";
                            }
                            viewCarStyleTextview.setText(ms);
                            // Once a style is shown, tvzhanwei is set to 8 dp wide, converted to
                            // pixels by SizeUtils.dp2px.
                            tvzhanwei.getLayoutParams().width = SizeUtils.dp2px(this,8);
                        }
                    }
                    break;
                case REQUEST_CODE_CITY: {// city
                    if (null != data) {
                        // The chosen city arrives as a parcelable. Its parent id is stored as the
                        // province.
                        CityVo selectCity = data.getParcelableExtra("select_citys_result");
                        if (selectCity != null) {
                            cityName = selectCity.getCityName();
                            viewCarPlaceTextview.setText(selectCity.getCityName());
                            provinceId = selectCity.getParentId();
                            cityId = selectCity.getCityId();
                        }
                    }
                }
                break;
                case Constant.REQ_CODE_ZHUCERIQI_XZ://date
                    if (null != data) {
                        // The date text shown here is what submit later reads as regDate and what
                        // chooseDate passes back to the picker as "ymd".
                        String date = data.getStringExtra("car_Time_MSG");
                        if (!TextUtils.isEmpty(date)) {
                            viewCarLicenseDateTextview.setText(data.getStringExtra("car_Time_MSG"));
                        }
                    }
                    break;
            }
        }
    }
    /**
     * All five views are wired to this method with debounced listeners by the binding class, and
     * the switch tells them apart by id.
     */
    @OnClick({R.id.txt_quick_submit, R.id.view_car_color_textview, R.id.view_car_license_date_textview, R.id.view_car_place_textview, R.id.view_car_style_textview})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txt_quick_submit:
                // Validation runs before submit. submit itself also refuses to run while
                // isCanClick is false.
                if (checkoutAppraisementParams()) {
                    submit();
                }
                break;
            case R.id.view_car_color_textview://车身颜色
                chooseCarColor();
                break;
            case R.id.view_car_license_date_textview://注册日期
                chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ);
                break;
            case R.id.view_car_place_textview://车辆上牌地址
                intent = new Intent(this, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            case R.id.view_car_style_textview://车型选择
                intent = new Intent(this, ChooseCarInfoActivity.class);
                intent.putExtra("comFrom", 1);
                // The current style is passed so the picker can start from it. It is null before
                // the first pick.
                intent.putExtra("obj", jzgCarChooseStyle);
                startActivityForResult(intent, REQUEST_CODE_BRAND);
                break;
        }
    }

    private int convertMileageUnit(String str) {
        int result = 0;
        if (!TextUtils.isEmpty(str)) {
            double dMileage = Double.parseDouble(str);
            result = (int) (dMileage * 10000);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showSuccess does not reset the flag, so coming back from the report screen is what
        // enables submit again.
        isCanClick = true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if init never ran.
        if (quickValuationPresenter != null) {
            quickValuationPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * true means a submit may start. submit clears it, and only showFalied and onResume set it
     * back.
     */
    boolean isCanClick = true;

    private void submit() {
        if (!isCanClick) {
            LogUtil.e(TAG, "不可以提交");
            return;
        }
        // The flag is cleared before the request goes out, so a second tap while the first is
        // pending is only logged.
        isCanClick = false;
        // Date and mileage are sent as the raw text of their views, with no conversion.
        regDate = viewCarLicenseDateTextview.getText().toString();
        mileage = viewMileageEditor.getText().toString();
        Map<String, String> params = new HashMap<>();
        if (selectedColor != null) {
            // The colour code is turned into a string by concatenation.
            params.put("colorId", selectedColor.getCode() + "");
        }
        params.put("goodsId", "14");
        params.put("trimId", styleId + "");
        params.put("buyCarDate", regDate);
        params.put("cityId", cityId + "");
        params.put("cityName", cityName);
        params.put("mileage", mileage + "");
        // Only the map returned by encryptParams goes to the presenter. The plain map is not sent.
        Map<String, String> param = EncryptNewUtils.encryptParams(params);
        quickValuationPresenter.getFastAppraiseResult(param);
    }

    List<CarColorBean> carColors = new ArrayList<>();

    private void chooseDate(int type) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        // The earliest selectable date is passed as year and month parsed from "1990-01".
        intent.putExtra("Minyear", DateTimeUtils.getYear4String("1990-01"));
        intent.putExtra("MinMonth", DateTimeUtils.getMonth4String("1990-01"));
        String ymd = viewCarLicenseDateTextview.getText().toString();
        intent.putExtra("ymd", ymd);
        intent.putExtra("title", "注册日期");
        // The given request code is the one onActivityResult will match. The only caller passes
        // REQ_CODE_ZHUCERIQI_XZ.
        startActivityForResult(intent, type);
    }

    private SelectCarColorPop.SelectColorInterface selectColorInterface;

    /**
     * Each click builds a new popup with type "1", anchored on txtQuickSubmit. The callback is
     * attached right after the popup is shown, and a null colour from it is ignored, keeping the
     * previous choice.
     */
    private void chooseCarColor() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        selecteColorPop = new SelectCarColorPop(this, params, txtQuickSubmit);
        selectColorInterface = new SelectCarColorPop.SelectColorInterface() {
            @Override
            public void selectColor(CarColorBean carColorBean) {
                if (carColorBean != null) {
                    selectedColor = carColorBean;
                    viewCarColorTextview.setText(carColorBean.getName());
                }
            }
        };
        selecteColorPop.showPopwindow();
        selecteColorPop.setSelectColorInterface(selectColorInterface);
    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    /**
     * The checks run as style, then place, then date, then mileage. The first one that fails shows
     * a toast and returns false.
     */
    private boolean checkoutAppraisementParams() {
        if (styleId <= 0) {
            ToastUtil.showToast(this, "请选择车型");
            return false;
        } else {
            String place = viewCarPlaceTextview.getText().toString().trim();
            if (TextUtils.isEmpty(place)) {
                ToastUtil.showToast(this, "请选择上牌地区");
                return false;
            } else {
                String date = viewCarLicenseDateTextview.getText().toString().trim();
                if (TextUtils.isEmpty(date)) {
                    ToastUtil.showToast(this, "请选择注册日期");
                    return false;
                } else {
                    String miliage = viewMileageEditor.getText().toString().trim();
                    if (TextUtils.isEmpty(miliage)) {
                        ToastUtil.showToast(this, "请输入行驶里程");
                        return false;
                    } else if (miliage.equals("0") || miliage.equals("0.")) {
                        ToastUtil.showToast(this, "请输入正确里程数");
                        return false;
                    } else if (Double.compare(Double.valueOf(miliage), 0d) > 0) {
                        return true;
                    } else {
                        ToastUtil.showToast(this, "请输入正确里程数");
                        return false;
                    }
                }
            }
        }
    }
    @Override
    public void showSuccess(QuickValuationModel model) {
        Intent intent = new Intent(this,QuickValuationReportActivity.class);
        if(regDate!=null){
            // regDate is parsed with the pattern "yyyy.MM", so the date text from the picker is
            // expected in that form.
            model.setBuyCarDate(DateTimeUtils.parse(regDate,"yyyy.MM"));
        }
        intent.putExtra("obj",model);
        startActivity(intent);
    }

    @Override
    public void showFalied(String msg) {
        // An empty message shows no toast, but the flag is still reset so the user can submit
        // again.
        if(StringUtil.isNotEmpty(msg)){
            ToastUtil.showToast(this,msg);
        }
        isCanClick = true;
    }
}
