package com.garlanix.jcpt.create;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.order.OrderTestBase;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.CarUseCharacterEvent;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.cityselect.AreaAllActivity;
import com.garlanix.jcpt.ui.create.CreateOrderKnowActivity;
import com.garlanix.jcpt.ui.create.CreateOrderOfflineActivity;
import com.garlanix.jcpt.ui.create.CreateOrderSelectActivity;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.ui.create.SubmitTaskSuccessActivity;
import com.garlanix.jcpt.ui.drivinglicense.CarStylesConfirmActivity;
import com.garlanix.jcpt.ui.drivinglicense.CarUseCharacterSelectActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.drivinglicense.SycNewCarActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.valuation.QuickValuationTest;
import com.garlanix.jcpt.view.CustomGridView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import stubserver.State;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateOrderTest extends ServerTestBase {
    /** A seeded car with two styles. */
    static final String VIN = "LFV2A21KXM3041122";

    /** No home screen ran here: no order notices are loaded (other tests' home screens leave theirs in the static list). */
    @Before
    public void noNotices() {
        HomeNewActivity.orderNoticeData.clear();
    }

    /** From the home entry through the order form (精准评估, no full photos) to the KG licence screen. */
    private Activity licenceScreen() throws Exception {
        login();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOnlineOrder(home);
        Activity form = follow(home);
        assertTrue(form instanceof CreateOrderYpgActivity);
        ViewGroup products = form.findViewById(R.id.cgvSelectProductType);
        waitUntil("products", () -> products.getChildCount() == 2);
        ((EditText) form.findViewById(R.id.etName)).setText("王经理");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900001111");
        click(products.getChildAt(1));
        click(form.findViewById(R.id.tvCamera));
        waitUntil("licence camera", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(SingleShotCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The licence camera (skip2Driving, from 1, no full photos) opens the KG licence screen with the draft id.
        Intent next = new Intent(form, DrivingLicenseKGActivity.class).putExtra("id", camera.getIntExtra("id", -1));
        return Robolectric.buildActivity(DrivingLicenseKGActivity.class, next).setup().get();
    }

    /** The licence fields besides VIN and style: pickers for date, colour and use, typed text for the rest. */
    private void fillLicence(Activity licence) {
        // Registration date from the date picker.
        click(licence.findViewById(R.id.rlChoosedate));
        waitUntil("date picker", () -> Shadows.shadowOf(licence).peekNextStartedActivity() != null);
        Shadows.shadowOf(licence).receiveResult(Shadows.shadowOf(licence).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putExtra("car_Time_MSG", "2021-06-18"));
        click(licence.findViewById(R.id.rlChooseCarColor));
        RecyclerView colors = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitUntil("colours", () -> colors.getChildCount() == 4);
        click(colors.getChildAt(0));
        click(licence.findViewById(R.id.rlCarUseCharacter));
        waitUntil("use characters", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContainer)).getChildAt(0));
        ((EditText) licence.findViewById(R.id.etOwer)).setText("张三");
        ((EditText) licence.findViewById(R.id.etCarPlate)).setText("A12345");
        ((EditText) licence.findViewById(R.id.etEngineNo)).setText("E12345");
        ((EditText) licence.findViewById(R.id.etTransferTimes)).setText("1");
        ((EditText) licence.findViewById(R.id.etMileage)).setText("35000");
    }

    @Test
    public void onlineOrderFromHomeIsUploaded() throws Exception {
        Activity licence = licenceScreen();
        ((EditText) licence.findViewById(R.id.etVin)).setText(VIN);
        click(licence.findViewById(R.id.tvOk));
        // Two styles for this VIN: the confirm screen lists them, the second is picked.
        waitUntil("styles", () -> Shadows.shadowOf(licence).peekNextStartedActivity() != null);
        Intent stylesIntent = Shadows.shadowOf(licence).getNextStartedActivity();
        Activity styles = Robolectric.buildActivity(CarStylesConfirmActivity.class, stylesIntent).setup().get();
        RecyclerView rows = styles.findViewById(R.id.rvCarTypeChoice);
        waitUntil("style rows", () -> rows.getChildCount() == 2);
        click(rows.getChildAt(1).findViewById(R.id.tvCarType));
        click(styles.findViewById(R.id.tvOk));
        Shadows.shadowOf(licence).receiveResult(stylesIntent, Activity.RESULT_OK, Shadows.shadowOf(styles).getResultIntent());
        TextView brand = licence.findViewById(R.id.tvCarBrand);
        assertTrue(brand.getText().toString(), brand.getText().toString().contains("豪华智联版"));
        fillLicence(licence);
        waitUntil("auto-save", () -> true);
        click(licence.findViewById(R.id.tvNextStep));
        waitUntil("VIN confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The server checks the fields (checkParamsKg), then the photos of the product's pre-evaluation programme.
        waitUntil("photo screen", () -> Shadows.shadowOf(licence).peekNextStartedActivity() != null);
        Intent photosIntent = Shadows.shadowOf(licence).getNextStartedActivity();
        ActivityController<TakePhotoActivity> photosScreen = Robolectric.buildActivity(TakePhotoActivity.class, photosIntent).setup();
        Activity photos = photosScreen.get();
        RecyclerView groups = photos.findViewById(R.id.rvPhoto);
        waitUntil("programme", () -> groups.getChildCount() == 1
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.picGridview)).getChildCount() == 2);
        click(((RecyclerView) groups.getChildAt(0).findViewById(R.id.picGridview)).getChildAt(0));
        // The camera screen shoots the group's two photos in a row and returns them.
        Intent cameraIntent = Shadows.shadowOf(photos).getNextStartedActivity();
        assertEquals(NewMultiShotCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        ArrayList<PhotoItem> shots = cameraIntent.getParcelableArrayListExtra("picList");
        assertEquals(2, shots.size());
        // the tile's background picture (backgroundPicPath) is the slot's sample on the server
        assertEquals(server.baseUrl() + "/pic/sample.png?name=zq45", shots.get(0).getOccupationMap());
        for (PhotoItem shot : shots) {
            File jpg = new File(photos.getFilesDir(), "shot" + shot.getId() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shot.setLocalPath(jpg.getAbsolutePath());
        }
        Shadows.shadowOf(photos).receiveResult(cameraIntent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picList", shots));
        click(photos.findViewById(R.id.tvSubmit));
        waitUntil("upload question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Robolectric's network is a mobile one: the app asks once more before uploading.
        waitUntil("mobile network question", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.WARNING_TYPE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        photosScreen.pause(); // leaving the screen saves the draft with its photos
        Activity progress = follow(photos);
        waitUntil("stored order", () -> server.state().orders().stream().anyMatch(o -> VIN.equals(o.vin)));
        State.Order order = server.state().orders().stream().filter(o -> VIN.equals(o.vin)).findFirst().get();
        assertEquals(State.Order.STATE_EVALUATING, order.state);
        assertEquals("280TSI DSG豪华智联版", order.styleName);
        assertEquals("KG", order.fields.get("submitType"));
        assertTrue(order.packageSize > 0);
        waitUntil("success screen", () -> Shadows.shadowOf(progress).peekNextStartedActivity() != null);
        Activity success = follow(progress);
        assertTrue(success instanceof SubmitTaskSuccessActivity);
        assertTrue(((TextView) success.findViewById(R.id.tvTime)).getText().toString().startsWith("预计完成时间:20"));
        // "order list" opens the orders being valued, where the new order shows with its VIN
        click(success.findViewById(R.id.tvToTaskList));
        Activity list = follow(success);
        assertTrue(list instanceof EvaluationIngAct);
        waitUntil("the new order in the list", () -> OrderTestBase.texts(list.getWindow().getDecorView()).contains(VIN));
    }

    @Test
    public void aVinOutsideTheSeedGetsItsModelYearAndReachesThePhotos() throws Exception {
        Activity licence = licenceScreen();
        ((EditText) licence.findViewById(R.id.etVin)).setText("LSVAU2180M2106528");
        click(licence.findViewById(R.id.tvOk));
        // No style known: the production date comes from the VIN's model-year character (M: 2021), the style from the picker.
        waitUntil("production date", () -> "2021-01-01".contentEquals(((TextView) licence.findViewById(R.id.tvCC)).getText()));
        // it may be picked around the model year, in the picker titled as the row
        click(licence.findViewById(R.id.rlChooseCCDate));
        assertEquals("出厂日期", ((TextView) follow(licence).findViewById(R.id.time_title)).getText().toString());
        QuickValuationTest.pickStyle(licence, R.id.rlChooseCarBrand, "大众", "朗逸", "1.5L 自动舒适版");
        ((EditText) licence.findViewById(R.id.etBrand)).setText("大众汽车牌SVW71512BM");
        ((EditText) licence.findViewById(R.id.etSeat)).setText("5");
        fillLicence(licence);
        waitUntil("auto-save", () -> true);
        click(licence.findViewById(R.id.tvNextStep));
        waitUntil("VIN confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("photo screen", () -> Shadows.shadowOf(licence).peekNextStartedActivity() != null);
        assertEquals(TakePhotoActivity.class.getName(), Shadows.shadowOf(licence).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineOrderFromHomeIsStored() throws Exception {
        login();
        // The home screen keeps the product configuration it loaded (tag 1001).
        AppContext.getContext().setProductTypeData(DataManager.getInstance()
                .getProductTypeConfig(EncryptNewUtils.encryptParams(new HashMap<>())).toBlocking().first().getData());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOfflineOrder(home);
        Activity form = follow(home);
        assertTrue(form instanceof CreateOrderOfflineActivity);
        ((EditText) form.findViewById(R.id.tv_mlianxiren)).setText("李销售");
        ((EditText) form.findViewById(R.id.tv_mphone)).setText("13900002222");
        ((EditText) form.findViewById(R.id.et_area)).setText("中山路88号二手车市场");
        ((EditText) form.findViewById(R.id.cheliangshow)).setText("3");
        // the seeded account's isShowCarDealer is "0": the dealer fields are neither shown nor asked for
        assertFalse(form.findViewById(R.id.et_CarDealerName).isShown() || form.findViewById(R.id.et_CarDealerPhone).isShown());
        ViewGroup products = form.findViewById(R.id.cgvSelectProductType);
        if (products.isShown() && ((CustomGridView) products).getSelectedList().isEmpty()) {
            click(products.getChildAt(0));
        }
        // The order area comes from the all-area picker: 广东 / 深圳.
        click(form.findViewById(R.id.area_layout));
        Intent areaIntent = Shadows.shadowOf(form).getNextStartedActivity();
        Activity area = Robolectric.buildActivity(AreaAllActivity.class, areaIntent).setup().get();
        ListView provinces = area.findViewById(R.id.province_list);
        waitUntil("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 3);
        provinces.performItemClick(null, 1, 1);
        ListView cities = area.findViewById(R.id.city_list);
        waitUntil("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        cities.performItemClick(null, 1, 1);
        Shadows.shadowOf(form).receiveResult(areaIntent, Activity.RESULT_OK, Shadows.shadowOf(area).getResultIntent());
        click(form.findViewById(R.id.submit));
        waitUntil("success screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity success = follow(form);
        assertTrue(success instanceof SubmitTaskSuccessActivity);
        State.Order order = server.state().orders().get(server.state().orders().size() - 1);
        assertEquals(State.Order.KIND_OFFLINE, order.kind);
        assertEquals("深圳", order.cityName);
        assertEquals("3", order.fields.get("TaskCarCount"));
        assertEquals("13900002222", order.fields.get("Iphone"));
        // "order list" opens the list on its offline tab, where the new order shows
        click(success.findViewById(R.id.tvToTaskList));
        Activity list = follow(success);
        assertTrue(list instanceof EvaluationIngAct);
        waitUntil("the new order in the list", () -> OrderTestBase.texts(list.getWindow().getDecorView()).contains("JC" + order.taskId));
        assertFalse(OrderTestBase.texts(list.getWindow().getDecorView()).contains("LSVAU2180N2183301")); // online, on the other tab
    }

    @Test
    public void anOrderWhoseProductConfigDidNotLoadIsRefusedAtTheCamera() throws Exception {
        login();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOnlineOrder(home);
        server.stop(); // the server cannot be reached: the form's product configuration does not load
        Activity form = follow(home);
        ((EditText) form.findViewById(R.id.etName)).setText("王经理");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900001111");
        click(form.findViewById(R.id.tvCamera));
        assertEquals("产品类型信息拉取失败,请重新登录", toast());
        assertNull(Shadows.shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void anOrdererNameClearedOnTheFormIsClearedInTheDraft() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOnlineOrder(home);
        Activity form = follow(home);
        EditText name = form.findViewById(R.id.etName);
        name.setText("王经理");
        waitUntil("the name in the draft", () -> "王经理".equals(draftOrderer(form)));
        name.setText("");
        waitUntil("the cleared name in the draft", () -> "".equals(draftOrderer(form)));
    }

    /** The orderer name of the draft the form saves to, or null before it has saved one. */
    private static String draftOrderer(Activity form) {
        int id = ReflectionHelpers.getField(form, "id");
        LocalCache draft = id > 0 ? DBManager.getInstance().queryCacheById(id) : null;
        return draft == null ? null : draft.getOrderCreator();
    }

    @Test
    public void vinFailingItsCheckDigitIsRefusedBeforeUpload() throws Exception {
        Activity licence = licenceScreen();
        ((EditText) licence.findViewById(R.id.etVin)).setText("LFV2A21K1M3041122");
        // No style for an unknown VIN: what the brand picker would fill in.
        ((TextView) licence.findViewById(R.id.tvCarBrand)).setText("大众 速腾 2021款 280TSI DSG舒适智联版");
        ((EditText) licence.findViewById(R.id.etBrand)).setText("大众汽车牌FV7141BADBG");
        ((TextView) licence.findViewById(R.id.tvCC)).setText("2021-03-15");
        ((EditText) licence.findViewById(R.id.etSeat)).setText("5");
        fillLicence(licence);
        waitUntil("auto-save", () -> true);
        click(licence.findViewById(R.id.tvNextStep));
        waitUntil("refusal", () -> "根据VIN校验规则，可能存在填写错误，请仔细核对!".equals(toast()));
        assertNull(Shadows.shadowOf(licence).peekNextStartedActivity());
        assertFalse(server.state().orders().stream().anyMatch(o -> o.vin != null && o.vin.startsWith("LFV2A21K1")));
    }

    @Test
    public void deletingTheLeadingMileageDigitLeavesNoLeadingZero() throws Exception {
        Activity licence = licenceScreen();
        EditText mileage = licence.findViewById(R.id.etMileage);
        mileage.setText("1023");
        mileage.getText().delete(0, 1); // backspace after the 1
        assertEquals("1023", mileage.getText().toString());
        assertEquals("第一位不能为0", toast());
    }

    @Test
    public void orderNoticeIsReadBeforeTheForm() throws Exception {
        login();
        // The home screen keeps the notices of the order source (tag 1005).
        HomeNewActivity.orderNoticeData.addAll(DataManager.getInstance()
                .getSourceOrderInfo(EncryptNewUtils.encryptParams(new HashMap<>())).toBlocking().first().getData());
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            HomeHelper.createOnlineOrder(home);
            Activity notice = follow(home);
            assertTrue(notice instanceof CreateOrderKnowActivity);
            RecyclerView lines = notice.findViewById(R.id.recyclerView);
            waitUntil("notice lines", () -> lines.getChildCount() == 3);
            TextView know = notice.findViewById(R.id.txt_know);
            waitUntil("countdown", () -> "我知道了".contentEquals(know.getText()));
            click(know);
            assertTrue(follow(notice) instanceof CreateOrderYpgActivity);
        } finally {
            HomeNewActivity.orderNoticeData.clear();
        }
    }

    @Test
    public void anotherOrderOfAnOnlineAndOfflineAccountOffersTheChoice() throws Exception {
        loginAs("garlan_demo_a1", "Sub#2024a"); // user type 3: online and offline orders
        Intent done = new Intent(RuntimeEnvironment.getApplication(), SubmitTaskSuccessActivity.class).putExtra("is_offline_task", true);
        Activity success = Robolectric.buildActivity(SubmitTaskSuccessActivity.class, done).setup().get();
        click(success.findViewById(R.id.tvToNewTask));
        Activity select = follow(success);
        assertTrue(select instanceof CreateOrderSelectActivity);
        click(select.findViewById(R.id.tvOnline));
        assertTrue(follow(select) instanceof CreateOrderYpgActivity);
        assertTrue(select.isFinishing());
    }

    @Test
    public void newCarOrderIsCheckedThenPhotographed() throws Exception {
        loginAs("garlan_demo_a1", "Sub#2024a"); // may order 新车评估 (programme kind 12)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOnlineOrder(home);
        Activity form = follow(home);
        ViewGroup products = form.findViewById(R.id.cgvSelectProductType);
        waitUntil("products", () -> products.getChildCount() == 2);
        ((EditText) form.findViewById(R.id.etName)).setText("赵新车");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900002222");
        click(products.getChildAt(1));
        click(form.findViewById(R.id.tvCamera));
        waitUntil("new-car screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity newCar = follow(form);
        assertTrue(newCar instanceof SycNewCarActivity);
        ((EditText) newCar.findViewById(R.id.etVin)).setText("LGBH52E0XLY123456");
        ((EditText) newCar.findViewById(R.id.etCarType)).setText("日产 轩逸 2020款 1.6L XL CVT悦享版");
        ((EditText) newCar.findViewById(R.id.etGuidancePrice)).setText("11.69");
        ((EditText) newCar.findViewById(R.id.etContractPrice)).setText("10.8");
        ((EditText) newCar.findViewById(R.id.etDisplacement)).setText("1.6");
        click(newCar.findViewById(R.id.tvCarColor));
        RecyclerView colors = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitUntil("colours", () -> colors.getChildCount() == 4);
        click(colors.getChildAt(1));
        click(newCar.findViewById(R.id.tvCarFuel));
        waitUntil("fuels", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContainer)).getChildAt(0));
        assertEquals("汽油", ((TextView) newCar.findViewById(R.id.tvCarFuel)).getText().toString());
        click(newCar.findViewById(R.id.tvNextStep));
        // checkParamsNewCar accepts it: the programme's photos come next.
        waitUntil("photo screen", () -> Shadows.shadowOf(newCar).peekNextStartedActivity() != null);
        assertTrue(follow(newCar) instanceof TakePhotoActivity);
    }

    @Test
    public void useCharacterIsPickedFromTheServerList() throws Exception {
        login();
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", "2");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarUseCharacterSelectActivity.class).putExtra("params", params);
        Activity pick = Robolectric.buildActivity(CarUseCharacterSelectActivity.class, open).setup().get();
        RecyclerView rows = pick.findViewById(R.id.recyclerView);
        waitUntil("use characters", () -> rows.getChildCount() == 4);
        click(rows.getChildAt(1));
        CarUseCharacterEvent event = EventBus.getDefault().removeStickyEvent(CarUseCharacterEvent.class);
        assertEquals("营运", event.getData().get(event.getSelectedPos()).getMessage());
        assertTrue(pick.isFinishing());
    }

    /** The text of the last MyToast (a toast with its own view). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }
}
