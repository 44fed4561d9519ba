/*
 * Shows a returned inspection order for review: order details plus four two-column photo grids,
 * from which any photo with a large-image path opens in a gallery screen. On creation the car
 * details come from the host activity's intent, or are fetched by task id when absent. fillData
 * then builds the grids and asks BigPicPresenter for sample pictures, which onLoadDataSuccess
 * stores in AppContext.dataList. Item listeners reach the fragment through a SoftReference, pick
 * the model list by photo type 1–4, and write that type into the fragment's photoType field before
 * toGalleryForResult reads it to choose a title. Any reported error shows a toast and finishes the
 * host activity.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.adpter.BackModifyPhotoAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.CarDetails183;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.SingleGalleryActivity;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModificationSix3Fragment extends BaseFragment implements BigPicInterface {
    @BindView(R.id.rvIdentifyPhoto)
    MyRecyleView rvIdentifyPhoto;
    @BindView(R.id.rvRealPhoto)
    MyRecyleView rvRealPhoto;
    @BindView(R.id.rvMorePhoto)
    MyRecyleView rvMorePhoto;
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.etDes)
    TextView etDes;
    @BindView(R.id.etVinCode)
    EditText etVinCode;
    @BindView(R.id.ll_Identify)
    LinearLayout llIdentify;
    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.tvDriveMode)
    TextView tvDriveMode;
    @BindView(R.id.back_reason)
    TextView tvBackCause;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.iv_enterDate)
    ImageView ivEnterDate;
    @BindView(R.id.tvEnterDate)
    TextView tvEnterDate;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.llProduct)
    View llProduct;
    @BindView(R.id.tvProductResult)
    TextView tvProductResult;
    @BindView(R.id.llEnterDate)
    LinearLayout llEnterDate;
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;//变速箱类型
    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.ll_orderContent)
    LinearLayout llOrderContent;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.mrv_special)
    MyRecyleView mrv_special;
    @BindView(R.id.ll_special)
    View ll_special;
    @BindView(R.id.tvOrderPlace)
    TextView tvOrderPlace;
    private BackModifyPhotoAdapter identifyAdapter;
    private BackModifyPhotoAdapter realAdapter;
    private BackModifyPhotoAdapter moreAdapter;
    private BackModifyPhotoAdapter specialAdapter;
    /**
     * Host activity, used for intents, dialogs and finishing; set in onCreateView before init
     * runs.
     */
    private OrderModificationActivity currClazz;
    private BigPicPresenter bigPicPresenter;
    private AppContext appContext;
    private User user;
    /**
     * Shared with MyOnItemClickListener: it is written on every click and read by
     * toGalleryForResult to pick the gallery title, so it must be set before that call.
     */
    private int photoType;
    private CarDetails183 carDetails;
    /**
     * Fixed type 6, passed to every adapter, to the gallery intent and to the sample-photo request
     * parameters.
     */
    private int taskType = 6;
    private String taskVersion=null;



    public File savePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_modification_six_3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the fragment is hosted by
        // OrderModificationActivity.
        currClazz = (OrderModificationActivity) getActivity();
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        savePath = new File(Environment.getExternalStorageDirectory(), "/" + "JZGOrg" + "/" + "temp.jpg");
        // May be null when the extra is absent; it is forwarded unchanged to the gallery screen.
        taskVersion = getActivity().getIntent().getStringExtra("order.version");
        // init must come after ButterKnife binding and after currClazz is set, because it reads
        // the host intent and may fill bound views at once.
        init();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        String path;
        path = AppContext.NEW_ROOT_PATH + File.separator + "/JZGOrg/backModify";
        // The backModify directory is removed only when checkPermissions returns an empty array;
        // unbinding follows either way.
        if (PermissionHelper.getInstance().checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE").length == 0)
            FileUtils.deleteDir(path);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * The presenter is created only once, so a recreated view reuses it.
     */
    public void init() {
        //加载大图
        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), currClazz);
            bigPicPresenter.attachView(this);
        }
        carDetails = currClazz.getIntent().getParcelableExtra("carDetails");
        String taskId = currClazz.getIntent().getStringExtra("activity_taskid");
        // Parcelled details avoid a network call; without them the details are fetched by the
        // "activity_taskid" extra and fillData runs on success.
        if (carDetails == null) {
            loadData(taskId);
        } else {
            fillData();
        }
        changeColor("手续照片", tvPhotoTypeTips1);
        changeColor("实车照片", tvPhotoTypeTips2);
        changeColor("更多照片", tvPhotoTypeTips3);
        changeColor("特殊照片", tvPhotoTypeTips4);
    }

    /**
     * Only sets the text; no colour is applied here.
     */
    private void changeColor(String allText, TextView textView) {
        textView.setText(allText);
    }

    private void fillData() {
        initView();
        bigPicPresenter.loadData();
    }

    private void loadData(String taskId) {
        // Without a network no request is made; the user gets a toast and the host activity
        // closes.
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            currClazz.finish();
            return;
        }
        showDialog();
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks may touch views.
        DataManager.getInstance().GetBackDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails183>(currClazz, true, true,true) {
                    @Override
                    protected void showOnError(String errorMsg,Throwable throwable) {
                        // The error toast and finish happen only while the view exists, but the
                        // dialog is dismissed in every case.
                        if (getView() != null) OrderModificationSix3Fragment.this.showError(errorMsg);
                        throwable.printStackTrace();
                        OrderModificationSix3Fragment.this.dismissDialog();
                    }

                    @Override
                    protected void showOnNext(CarDetails183 carDetails183) {
                        OrderModificationSix3Fragment.this.dismissDialog();
                        // After the dialog is closed, a destroyed view stops here so fillData
                        // never writes to unbound views.
                        if (getView() == null) return;
                        if (carDetails183.getStatus() == Constant.SUCCESS) {
                            OrderModificationSix3Fragment.this.carDetails = carDetails183;
                            OrderModificationSix3Fragment.this.fillData();
                        } else {
                            // A non-success status goes through showError, which also finishes the
                            // activity.
                            OrderModificationSix3Fragment.this.showError(carDetails183.getMsg());
                        }
                    }
                });


    }

    /**
     * Grids are configured always, but filled only when the details hold a task model; getCarInfo,
     * getRecordDate, getOrderCity and getProductTypeInfo must be non-null or this throws.
     */
    public void initView() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(currClazz, 2);
        FullyGridLayoutManager gridLayoutManager2 = new FullyGridLayoutManager(currClazz, 2);
        FullyGridLayoutManager gridLayoutManager3 = new FullyGridLayoutManager(currClazz, 2);
        rvIdentifyPhoto.setLayoutManager(gridLayoutManager);
        rvIdentifyPhoto.clearFocus();
        rvRealPhoto.setLayoutManager(gridLayoutManager2);
        rvRealPhoto.clearFocus();
        rvMorePhoto.setLayoutManager(gridLayoutManager3);
        rvMorePhoto.clearFocus();
        if (carDetails != null && carDetails.getTaskDetailModel() != null) {
            // The VIN field is shown read-only.
            etVinCode.setClickable(false);
            etVinCode.setEnabled(false);
            CarDetails183.TaskDetailModelEntity taskDetailModel = carDetails.getTaskDetailModel();

            ArrayList<PicListEntity> pics = new ArrayList<>();
            // Keeps only procedure photos with a large-image path, e.g. four entries where two
            // have empty paths give a list of two.
            if (!isNull(taskDetailModel.getPicProceduresList())) {
                for (PicListEntity picProceduresListEntity : taskDetailModel.getPicProceduresList()) {
                    if (!TextUtils.isEmpty(picProceduresListEntity.getPathBig()))
                        pics.add(picProceduresListEntity);
                }
            }
            if (isNull(pics)) {
                llIdentify.setVisibility(View.GONE);
            }
            // The filtered list is written back so that a click position in the identity grid
            // indexes the same entry in the model.
            carDetails.getTaskDetailModel().setPicProceduresList(pics);
            // Keyed by item name, so with duplicate names the later entry wins.
            Map<String/*itemName*/, PicListEntity> identityPhotoMap = new HashMap<>();
            if (!isNull(taskDetailModel.getPicList())) {
                for (PicListEntity picListEntity : taskDetailModel.getPicList()) {
                    identityPhotoMap.put(picListEntity.getItemName(), picListEntity);
                }
            }
            ArrayList<PicListEntity> picList = new ArrayList<>();
            // Builds the real-photo list in NAMES_6 order from index 3; a name with no server
            // entry gets a placeholder with the matching ID_6 id and isEdit 1. Server entries
            // whose names are not in that range are dropped.
            for (int i = 3; i < DefaultDataFactory.NAMES_6.length; i++) {
                PicListEntity entity = identityPhotoMap.get(DefaultDataFactory.NAMES_6[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_6[i]);
                    entity.setItemId(DefaultDataFactory.ID_6[i]);
                    entity.setIsEdit(1);
                }
                picList.add(entity);
                // The same list object is assigned on every pass, so the model ends up holding the
                // full list.
                carDetails.getTaskDetailModel().setPicList(picList);
            }
            // The numeric argument to each adapter is the same photo type that its click listener
            // uses.
            identifyAdapter = new BackModifyPhotoAdapter(currClazz, R.layout.item_new_pic, pics, taskType,1,true);
            realAdapter = new BackModifyPhotoAdapter(currClazz, R.layout.item_new_pic, carDetails.getTaskDetailModel().getPicList(), taskType,2,true);
            FullyGridLayoutManager gridLayoutManager4 = new FullyGridLayoutManager(getContext(), 2);
            mrv_special.setLayoutManager(gridLayoutManager4);
            mrv_special.clearFocus();
            specialAdapter = new BackModifyPhotoAdapter(getActivity(), R.layout.item_new_pic, carDetails.getTaskDetailModel().getPicSpecialList(), taskType,4,true);
            mrv_special.setAdapter(specialAdapter);
            // The special section is shown only when its list is non-null and has at least one
            // entry.
            ll_special.setVisibility(!IsNull.isNull(carDetails.getTaskDetailModel().getPicSpecialList()) && carDetails.getTaskDetailModel().getPicSpecialList().size() > 0 ? View.VISIBLE : View.GONE);
            ArrayList<PicListEntity> picMoreList = carDetails.getTaskDetailModel().getPicMoreList();
            // A null more-photo list is replaced by an empty one and stored in the model, so later
            // get(position) calls have a list to read.
            if (picMoreList == null)
                picMoreList = new ArrayList<>();
            carDetails.getTaskDetailModel().setPicMoreList(picMoreList);
            submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());
            backTime.setText(carDetails.getTaskDetailModel().getTaskBackTime());
            backTimeLayout.setVisibility(View.VISIBLE);
            moreAdapter = new BackModifyPhotoAdapter(currClazz, R.layout.item_new_pic, picMoreList, taskType,3,true);
            rvIdentifyPhoto.setAdapter(identifyAdapter);
            rvRealPhoto.setAdapter(realAdapter);
            rvMorePhoto.setAdapter(moreAdapter);
            llMore.setVisibility(picMoreList.size() > 0 ? View.VISIBLE : View.GONE);

            // Each listener carries the type of the list its grid shows, so clicks resolve against
            // the right model list.
            identifyAdapter.setOnItemClickListener(new MyOnItemClickListener(this,1));
            realAdapter.setOnItemClickListener(new MyOnItemClickListener(this,2));
            moreAdapter.setOnItemClickListener(new MyOnItemClickListener(this,3));
            specialAdapter.setOnItemClickListener(new MyOnItemClickListener(this,4));

            // The back-reason line appears only when the server sent a non-empty message.
            if (!TextUtils.isEmpty(taskDetailModel.getTaskBackMsg())) {
                tvBackCause.setText(getString(R.string.back_reason) + taskDetailModel.getTaskBackMsg());
                tvBackCause.setVisibility(View.VISIBLE);
            }

            tvOrderNo.setText("订单号:" + taskDetailModel.getOrderNo());
            etVinCode.setText(taskDetailModel.getVin());
            tvBrandSeries.setText(carDetails.getTaskDetailModel().getCarInfo().getFullName());
            // An empty displacement shows placeholder text; otherwise "L" is appended, e.g. "2.0"
            // becomes "2.0L".
            if (TextUtils.isEmpty(taskDetailModel.getCarInfo().getEngine_Exhaust())) {
                tvEngineCapacity.setText("暂无数据");
            } else {
                tvEngineCapacity.setText(taskDetailModel.getCarInfo().getEngine_Exhaust() + "L");
            }
            tvDriveMode.setText(taskDetailModel.getCarInfo().getPerf_DriveType());
            tvEnterDate.setText(taskDetailModel.getRecordDate().getValue());
            llOrderDes.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(taskDetailModel.getDes())) {
                etDes.setText(taskDetailModel.getDes());
            }
            if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
                llDetectionName.setVisibility(View.VISIBLE);
                tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
            }
            tvTransmission.setText(taskDetailModel.getCarInfo().getTransmissionType());

            String orderProvinceName = taskDetailModel.getOrderCity().getOrderProvinceName();
            String orderCityName = taskDetailModel.getOrderCity().getOrderCityName();

            // 订单地
            tvOrderPlace.setText(orderProvinceName.equals(orderCityName) ? orderProvinceName : orderProvinceName + "　" + orderCityName);

            llProduct.setVisibility(View.VISIBLE);
            tvProductResult.setText(carDetails.getTaskDetailModel().getProductTypeInfo().getProductTypeName());
        }
    }

    /**
     * Relies on photoType having been set by the click listener just before this call.
     */
    private void toGalleryForResult(int pos, String path, String itemName, String backReason, boolean isModified) {
        Intent intent = new Intent(currClazz, SingleGalleryActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("url", TextUtils.isEmpty(path) ? "" : path);

        // More-photo titles come from BusinessHelper by position. Other types use the item name,
        // falling back to NAMES_6[pos] for type 1 or NAMES_6[pos + 3] for type 2, matching the
        // loop offset, so position 0 in the real grid maps to NAMES_6[3].
        if (photoType == 3) {
            String optPicName = BusinessHelper.getOptPicName(pos);
            intent.putExtra("title", optPicName);
        } else {
            String title = TextUtils.isEmpty(itemName) ? (photoType == 1 ? DefaultDataFactory.NAMES_6[pos] : photoType == 2 ? DefaultDataFactory.NAMES_6[pos + 3] : itemName) : itemName;
            intent.putExtra("title", title);
        }
        // Requires the task model and its order city to be present, as they are whenever a grid
        // item could be clicked.
        intent.putExtra("cityId", carDetails.getTaskDetailModel().getOrderCity().getOrderCityId());
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        intent.putExtra("needStartCamera", true);
        intent.putExtra("order.version", taskVersion);
        // The gallery opens for viewing: recapture and item editing are off, and the item's
        // modified flag and back reason are passed along.
        intent.putExtra("needRecapture", false);
        intent.putExtra("can.item.be.modified", false);
        intent.putExtra("order.item.status", isModified);
        intent.putExtra("order.item.back.reason", backReason);
        startActivityForResult(intent, 1024);
    }

    /**
     * Every error ends the screen, because the host activity is finished after the toast.
     */
    @Override
    public void showError(String msg) {
        MyToast.showShort(msg);
        dismissDialog();
        if (currClazz != null)
            currClazz.finish();
    }

    /**
     * Returns early when a dialog is already showing, so repeated calls never stack dialogs; the
     * dialog cannot be cancelled by the user.
     */
    @Override
    public void showDialog() {
        if (pDialog != null && pDialog.isShowing())
            return;
        pDialog = new SweetAlertDialog(currClazz, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(currClazz));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onLoadDataSuccess(BigPicData data) {
        if (data.getStatus() == Constant.SUCCESS && data.getData() != null && data.getData().size() > 0) {
            AppContext.dataList = data.getData();
            List<BigPicData.DataBean> dataBeanList = BusinessHelper.getSpecialSampleList();
            if (dataBeanList != null)
                AppContext.dataList.addAll(dataBeanList);
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("type", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, carDetails.getTaskDetailModel().getNewEdition() == 1));
        return MD5Utils.encryptParams(map);
    }

    /**
     * recycleView的监听
     */
    private static class MyOnItemClickListener extends NoLongClickListener {

        /**
         * The soft reference lets the fragment be reclaimed; a cleared reference makes clicks
         * return without effect.
         */
        private SoftReference<OrderModificationSix3Fragment> softReference;
        private int photoType;

        public MyOnItemClickListener(OrderModificationSix3Fragment checkPicActivity, int photoType) {
            softReference = new SoftReference<OrderModificationSix3Fragment>(checkPicActivity);
            this.photoType = photoType;
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Negative adapter positions are ignored.
            if (softReference.get() == null || position < 0)
                return;
            softReference.get().photoType = this.photoType;
            PicListEntity entity = null;
            if (this.photoType == 1) {
                // The position indexes the model list directly, which works because initView gave
                // each adapter the same list object the model holds.
                entity = softReference.get().carDetails.getTaskDetailModel().getPicProceduresList().get(position);
            } else if (this.photoType == 2) {
                entity = softReference.get().carDetails.getTaskDetailModel().getPicList().get(position);
            } else if (this.photoType == 3) {
                entity = softReference.get().carDetails.getTaskDetailModel().getPicMoreList().get(position);
            } else if (this.photoType == 4) {
                entity = softReference.get().carDetails.getTaskDetailModel().getPicSpecialList().get(position);
            }
            if (entity == null) {
                return;
            }

            // 进入重拍
            if (!TextUtils.isEmpty(entity.getPathBig())) {
                softReference.get().toGalleryForResult(position, entity.getPathBig(), entity.getItemName(), entity.getBackReason(), entity.isModified());
            }
        }
    }

}
