/*
 * Runs the photo and video capture step for one saved draft. It loads the draft's LocalCache by
 * the "id" extra and shows two-column grids for certification, real-vehicle and optional photos,
 * plus a walk-around video slot. Tapping an empty cell opens a camera-or-album sheet, and tapping
 * a filled cell opens a single-image viewer. Results come back through onActivityResult, which
 * writes camera paths directly, rotates and compresses album picks off the main thread, and saves
 * every change with autoSave. photoType and picPosition are set by the tap handlers, and the
 * sheet, camera and album paths all read them later. Submitting runs checkStatus, then a
 * duplicate-VIN check among drafts, a server VIN check, a network check, and finally hands the
 * draft id to SubmitProgressActivity.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PhoneUtils;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.adpter.EditablePhotoAdapter;
import com.garlanix.jcpt.adpter.MorePhotoAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements three callbacks: the ActionSheet choice arrives in onClick(int), adapter deletions
 * arrive in deleteItem, and a sheet dismissed without a choice arrives in onCancel.
 */
public class KGTCTaskStep3Activity extends BaseActivity implements
        ActionSheet.OnActionSheetSelected,
        OnImageDeleteListener,
         DialogInterface.OnCancelListener {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.pic_gridview_shiche)
    MyRecyleView rvShiche;
    @BindView(R.id.pic_gridview)
    MyRecyleView rvShouxu;
    @BindView(R.id.llmore)
    LinearLayout llmore;
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    @BindView(R.id.pic_item)
    ImageView ivPhoto;
    /**
     * Draft id read from the "id" intent extra, defaulting to 0. It is used for every DBManager
     * lookup and is also sent to the camera screens.
     */
    private int id;
    /**
     * Assigned 300 in initData and not changed anywhere in this class, so the branches keyed on 6,
     * 9, 18 or 180 do not match here.
     */
    private int taskType;
    private KGTCTaskStep3Activity thisClazz;
    /**
     * Group of the last tapped cell: 1 certification, 2 real vehicle, 3 optional, 4 special. The
     * starting value 0 makes reloadData refresh the optional adapter.
     */
    private int photoType = 0;
    private EditablePhotoAdapter realPhotoAdapter;
    private EditablePhotoAdapter certificationPhotoAdapter;
    private MorePhotoAdapter optionalPhotoAdapter;
    private List<PhotoItem> realPhotoList;
    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips1Desc)
    TextView tvPhotoTypeTips1Desc;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.tv_video_sample)
    TextView tvVideoSample;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    private List<PhotoItem> optionalPhotoList;
    private List<PhotoItem> certificationPhotoList;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips21)
    TextView tvPhotoTypeTips21;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.llExtraNecessary)
    LinearLayout llExtraNecessary;
    @BindView(R.id.rvExtraNecessary)
    MyRecyleView rvExtraNecessary;
    private EditablePhotoAdapter specialPhotoAdapter;
    private List<PhotoItem> specialPhotoList;
    @BindView(R.id.llProcedures)
    LinearLayout llProcedures;
    private Configuration configuration;
    @BindView(R.id.next_btn)
    TextView next_btn;
    /**
     * Index of the last tapped cell. For real-vehicle photos it holds the adapter position plus a
     * per-draft offset, which processGalleryPhoto subtracts again.
     */
    private int picPosition;
    private LocalCache cache;
    /**
     * Maximum size of the optional photo list, including its trailing empty "add" slot. It is set
     * to 15 in initData.
     */
    private int extraPhotoCount;
    /**
     * Ids of drafts that share this draft's type and VIN. It is kept as a field so the confirm
     * lambda in submit can iterate over it.
     */
    private List<Integer> ids;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.txt_more)
    TextView txtMore;
    /**
     * Wall-clock milliseconds recorded at the end of onCreate. statisticsTime uses it as the start
     * of the capture session.
     */
    private long startduration = 0;
    private String picDir;
    private String videoPath;
    private boolean showVideo = false;
    private String dirName;
    /**
     * When true, the next onResume skips reloading from the database. onResume clears it, so only
     * one resume is skipped.
     */
    private boolean forbidReload = false;
    /**
     * Blocks a second chooser sheet while one is open. It is cleared in onClick(int) and in
     * onCancel.
     */
    private boolean actionSheetShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcaddtask2);
        // Views must be bound before initData runs, because initData changes their visibility and
        // text.
        unbinder = ButterKnife.bind(this);
        // onCreate already loads the data, so the first onResume after it must not reload a second
        // time.
        forbidReload = true;
        titleContent.setText("拍摄图像");
        tvRight.setText("保存");
        tvRight.setVisibility(View.GONE);
        thisClazz = this;
        // The order matters: initData loads the cache, reloadData builds the lists from it, and
        // setPicAdapter hands those lists to the adapters. initData can call finish(), but the
        // remaining steps of onCreate still execute.
        initData();
        reloadData(false);
        setPicAdapter();
        startduration = System.currentTimeMillis();
        // Asks the media scanner to index external storage so the album picker lists recent files.
        // Before KitKat it broadcasts ACTION_MEDIA_MOUNTED for the storage root; later versions
        // send ACTION_MEDIA_SCANNER_SCAN_FILE for the root instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        }
        // Passes the detail text, the "more" label and its container to AppUtils.limitLineNum with
        // a limit of 3 lines.
        AppUtils.limitLineNum(this, txtDetail, txtMore, llmore, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up changes other screens wrote to the database for this draft, such as edits made
        // in the gallery viewer.
        if (!forbidReload) {
            reloadData(true);
        }
        forbidReload = false;
        // Passing false only recolours the next button; it shows no toast.
        checkStatus(false);
    }

    private void initData() {
        id = getIntent().getIntExtra("id", 0);
        cache = DBManager.getInstance().queryCacheById(id);
        // A draft missing from the database closes the screen. The early return leaves the
        // remaining fields and views unset.
        if (null == cache) {
            //出现问题,cache 不存在了
            finish();
            return;
        }
        // This step shows only the real-vehicle and optional groups; the procedures, video and
        // extra-necessary sections are hidden.
        llProcedures.setVisibility(View.GONE);
        llVideo.setVisibility(View.GONE);
        llExtraNecessary.setVisibility(View.GONE);
        taskType = 300;
        extraPhotoCount = 15;
        dirName = cache.getDirName();
        // Per-draft folder under NEW_ROOT_PATH. Album copies and recorded video are written here,
        // so it is created up front.
        picDir = AppContext.NEW_ROOT_PATH + "/" + dirName + "/";
        FileUtils.createOrExistsDir(picDir);//视频文件夹创建
        videoPath = cache.getVideoPath();
        // A stored video path whose file no longer exists is reset to empty. A surviving .mp4 file
        // swaps the placeholder for the delete and play controls, and recordVideo later uses the
        // play control's visibility to choose between playing and recording.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (!file.exists()) {
                videoPath = "";
            }
            if (!TextUtils.isEmpty(videoPath)) {
                if (videoPath.endsWith("mp4")) {
                    ivPhoto.setVisibility(View.INVISIBLE);//渲染视频已经录制的内容了
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        changeColor("手续照片 (选拍)", tvPhotoTypeTips1);
        changeColor("实车照片 (必拍)", tvPhotoTypeTips2);
        changeColor("更多照片 (选拍)", tvPhotoTypeTips3);
        changeColor("绕车视频 (选拍)", tvPhotoTypeTips4);
        // City-specific configuration, looked up by the draft's order city. toGallery reads its
        // required flag for special photos.
        configuration = BusinessHelper.getConfigurationByCityId(cache.getOrderCityId());
    }

    /**
     * Colours characters 5 to 8 of the label. For "手续照片 (选拍)" these are the four characters
     * "(选拍)", because the span end 9 is exclusive and the text has four characters plus a space
     * before them. Any label shorter than 9 characters would make setSpan throw.
     */
    private void changeColor(String content, TextView tvPhotoTypeTips1) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre));
        builder.setSpan(redSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhotoTypeTips1.setText(builder);
    }


    /**
     * With fromDB false it keeps the cache that initData loaded. With fromDB true it replaces the
     * cache with a fresh database copy, so any in-memory edit not yet passed to autoSave is lost.
     */
    private void reloadData(boolean fromDB) {
        LogUtil.e(TAG, "reloadData...=" + fromDB);
        if (fromDB) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
        // Makes up to three more queries while the cache is still null, and stops at the first
        // non-null result.
        for (int i = 1; null == cache && i <= 3; i++) {//如果该cache没有保存下来，做3次尝试
            cache = DBManager.getInstance().queryCacheById(id);
        }
        if (null == cache) {
            //出现问题,cache 不存在了
            return;
        }
        certificationPhotoList = cache.getCertificationPhotoList();
        // The first time through, the factory's static type is set to 2 before it builds the
        // default real-photo list for task 300. That list is stored in the cache, so later loads
        // reuse it instead of rebuilding it.
        if (null == cache.getYXKGrealPhotoList()) {
            DefaultDataFactory.type = 2;
            cache.setYXKGrealPhotoList(DefaultDataFactory.getRealPhotoDefault(300));
        }
        realPhotoList = cache.getYXKGrealPhotoList();

        // Drops broken optional entries, then appends an empty add slot when the list is empty or
        // its last item has a photo. Example: three items with existing files keep all three, and
        // a fourth empty slot is appended with id one above the third item's id.
        optionalPhotoList = cache.getOptionalPhotoList();
        removeErrorItem(optionalPhotoList);

        //add more item;
        if (optionalPhotoList.size() == 0 ||
                !TextUtils.isEmpty(optionalPhotoList.get(optionalPhotoList.size() - 1).getLocalPath())) {
            addMore();
        }
        // Saves the trimmed and defaulted lists, so the database matches what the grids will show.
        autoSave();

        // On the first call from onCreate the adapters do not exist yet, which is why each refresh
        // is guarded by a null check. Groups 1 and 2 refresh the certification, real and special
        // grids, group 4 refreshes nothing, and any other value refreshes the optional grid.
        switch (photoType) {
            case 1:
            case 2:
                if (null != certificationPhotoAdapter)
                    certificationPhotoAdapter.update(certificationPhotoList);
                if (null != realPhotoAdapter)
                    realPhotoAdapter.update(realPhotoList);
                if (null != specialPhotoAdapter)
                    specialPhotoAdapter.update(specialPhotoList);
                break;
            case 4:
                break;
            default:
                if (null != optionalPhotoAdapter)
                    optionalPhotoAdapter.update(optionalPhotoList);
                break;
        }

    }

    /**
     * Does nothing once the list holds extraPhotoCount items. For example, with 14 items whose
     * last id is N, it adds a 15th slot with id N+1; with 15 items it adds nothing. The new list
     * is set on the cache but not saved; callers save it.
     */
    private void addMore() {
        if (optionalPhotoList.size() < extraPhotoCount) {
            PhotoItem newItem = new PhotoItem();
            newItem.setCompressRate(80);
            newItem.setPhotoSource(1);
            newItem.setPhotoType(3);
            int nextId;
            if (optionalPhotoList.size() > 0) {
                nextId = optionalPhotoList.get(optionalPhotoList.size() - 1).getId();
                nextId++;
            } else {
                // An empty list starts numbering optional photos at Constant.MORE_PIC_MIN_INDEX.
                nextId = Constant.MORE_PIC_MIN_INDEX;
            }
            newItem.setId(nextId);
            optionalPhotoList.add(newItem);
            cache.setOptionalPhotoList(optionalPhotoList);
        }
    }

    /**
     * Removes entries with no local path and entries whose file has disappeared; the path of a
     * lost entry is cleared first. Entries are collected and removed in one removeAll call after
     * the loop, because removing inside the for-each loop would throw
     * ConcurrentModificationException. A null or empty list is left as it is.
     */
    private void removeErrorItem(List<PhotoItem> portraits) {
        if (null != portraits && portraits.size() > 0) {
            List<PhotoItem> removeList = new ArrayList<>();
            for (PhotoItem item : portraits) {
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    boolean isLost = !item.photoExist();
                    if (isLost) {
                        item.setLocalPath("");
                        removeList.add(item);
                    }
                } else {
                    removeList.add(item);
                }
            }
            if (removeList.size() > 0) {//removeError
                portraits.removeAll(removeList);
            }
        }
    }

    /**
     * Sends the milliseconds elapsed since onCreate, cast to int, as the value of a timing
     * analytics event.
     */
    private void statisticsTime() {
        long endduration = System.currentTimeMillis();
        int duringTime = (int) (endduration - startduration);
        MobclickAgent.onEventValue(thisClazz, "jigou_xinjianjiandingguzhi_paisheshichang", null, duringTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showDialog() {
        // Returns early while a dialog is already visible, so repeated calls never stack dialogs.
        // The dialog cannot be cancelled, so it stays until dismissDialog is called.
        if (pDialog != null && pDialog.isShowing()) return;
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("提交中，请耐心等待信息上传");
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void showDialog(String msg) {
        // Same as the no-argument version but uses the caller's title; addPic passes an empty
        // string.
        if (pDialog != null && pDialog.isShowing()) return;
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(msg);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void setPicAdapter() {
        int spanCount = 2;
        ///手续照片
        FullyGridLayoutManager layoutManager0 = new FullyGridLayoutManager(this, spanCount);
        rvShouxu.setLayoutManager(layoutManager0);
        // Each adapter receives the list objects current at this moment. Later reloads replace
        // those lists, so reloadData passes the new lists in through update.
        certificationPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, certificationPhotoList, taskType, 1);
        certificationPhotoAdapter.setOnDeleteListener(this);
        rvShouxu.setAdapter(certificationPhotoAdapter);
        certificationPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A negative position means the holder is no longer bound to an adapter row, so
                // the tap is ignored.
                if (position < 0) return;
                picPosition = position;
                photoType = 1;
                PhotoItem photoItem = certificationPhotoList.get(position);
                // An empty cell opens the camera-or-album sheet; a cell with an existing file
                // opens the viewer instead.
                if (!photoItem.photoExist()) {
                    toTakePic(String.valueOf(cache.getFormalities()));
                } else {
                    toGallery(photoItem);
                }
            }
        });

        ///实车照片必拍
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, spanCount);
        rvShiche.setLayoutManager(layoutManager);
        realPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, realPhotoList, taskType, 2);
        realPhotoAdapter.setOnDeleteListener(this);
        rvShiche.setAdapter(realPhotoAdapter);
        realPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) return;
                // Adds a per-draft offset that processGalleryPhoto removes again. For task 300, a
                // YXKG draft tapped at position 0 stores picPosition 2, and a TCKG draft stores
                // position 0 unchanged. Either way, that first real cell is the one saved as the
                // front-left picture. A draft that is neither kind leaves picPosition at its
                // previous value.
                if (taskType == 9) {
                    picPosition = position + 1;
                } else if (taskType == 18 || taskType == 180) {
                    picPosition = position + 2;
                } else if (taskType == 6) {
                    picPosition = position + 3;
                } else if (taskType == 300) {
                    if (cache.isYXKG()) {
                        picPosition = position + 2;
                    } else if (cache.isTCKG()) {
                        picPosition = position;
                    }
                }
                photoType = 2;
                PhotoItem photoItem = realPhotoList.get(position);
                if (!photoItem.photoExist()) {
                    toTakePic(String.valueOf(cache.getRealVehicle()));
                } else {
                    toGallery(photoItem);
                }
            }
        });


        ///更多照片选填
        int spanCount2 = 2;
        FullyGridLayoutManager moreManager = new FullyGridLayoutManager(this, spanCount2);
        rvMore.setLayoutManager(moreManager);
        optionalPhotoAdapter = new MorePhotoAdapter(this, R.layout.item_new_pic, optionalPhotoList, taskType, 3);
        rvMore.setAdapter(optionalPhotoAdapter);
        optionalPhotoAdapter.setOnDeleteListener(this);
        optionalPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) return;
                picPosition = position;
                photoType = 3;
                PhotoItem photoItem = optionalPhotoList.get(position);
                if (!photoItem.photoExist()) {
                    // Optional cells open the sheet directly, using the same one-sheet-at-a-time
                    // guard as toTakePic.
                    if (actionSheetShowing)
                        return;
                    actionSheetShowing = true;
                    ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择",
                            "取消", R.id.take, R.id.photo, true);
                } else {
                    toGallery(photoItem);
                }
            }
        });

    }

    private void toGallery(PhotoItem item) {
        Intent intent = new Intent(thisClazz, SingleGalleryActivity.class);
        int pos = picPosition;
        // For special photos the configuration decides the position. When the configuration marks
        // them as not required, the viewer gets a false required flag and the raw index; otherwise
        // BusinessHelper maps the index.
        if (photoType == 4) {
            if (!isNull(configuration) && configuration.getIsRequired() == 0) {//注意这里，对于非必要照片，和拍摄时逻辑区分（此处不增加拍摄位置）
                intent.putExtra("is.special.pic.required", false);
            } else {
                pos = BusinessHelper.getSpecialPicPosition(taskType, picPosition);
            }
        }
        intent.putExtra("taskType", taskType);
        intent.putExtra("position", pos);
        intent.putExtra("id", cache.getId());
        intent.putExtra("photoType", photoType);
        intent.putExtra("url", item.getLocalPath());
        intent.putExtra("title", item.getName());
        intent.putExtra("cityId", cache.getOrderCityId());
        // Optional photos take their viewer title from the factory key for their group and
        // position, overriding the item name set just above.
        if (photoType == 3) {
            intent.putExtra("title", DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition));
        }
        intent.putExtra("needStartCamera", true);
        startActivity(intent);
    }

    protected void toTakePic(String mId) {
        // Shows the camera-or-album sheet at most once until onClick(int) or onCancel clears the
        // flag.
        if (actionSheetShowing)
            return;
        actionSheetShowing = true;
        ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择",
                "取消", R.id.take, R.id.photo, true);
    }

    private void takePicResult(boolean granted) {
        if (granted) {
            takePicture(); //进入拍照界面
        }
    }

    /**
     * Scans the real-vehicle list in order and stops at the first item without a file. With alert
     * true it toasts that item's name. It returns true when every item has a photo, which includes
     * an empty list, and colours the next button to match.
     */
    public boolean checkStatus(boolean alert) {
        boolean enableSubmit = true;
        for (PhotoItem item : realPhotoList) {
            if (!item.photoExist()) {
                if (alert)
                    MyToast.showShort("您未拍摄" + item.getName() + "照片");
                enableSubmit = false;
                break;
            }
        }
        next_btn.setBackgroundColor(getResources().getColor(enableSubmit ? R.color.title_bg_blue : R.color.color_new_order_status_disable));
        return enableSubmit;
    }

    private void submit() {
        // The loop below skips this draft's own id, so only the other drafts with the same type
        // and VIN are deleted once the user confirms.
        ids = DBManager.getInstance().checkSameVinCache(cache.getType(), cache.getVin());
        if (ids.size() > 1)  //存在VIN相同的其他草稿
        {
            new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        for (Integer id : ids) {
                            if (id != cache.getId()) {
                                DBManager.getInstance().delete(id);
                            }
                        }
                        sweetAlertDialog.dismissWithAnimation();
                        checkVin();
                    })
                    .show();

        } else
        {
            // Without duplicate drafts, the user only confirms the upload before the VIN is
            // checked against the server.
            new AlertDialog.Builder(this).setTitle("确认要提交上传吗？").setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                checkVin();
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
        }

    }

    private void prepareUpload() {
        // AppContext.isWifi value 0 uploads immediately, 1 reports a network failure, and any
        // other value asks before uploading over a mobile network.
        if (AppContext.isWifi == 0) {
            packZip();
        } else if (AppContext.isWifi == 1) {
            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        } else {
            new SweetAlertDialog(thisClazz, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示").setContentText("当前为移动网络,是否要上传这条数据").setConfirmText("确定").setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        packZip();
                    }).show();
        }
    }

    /**
     * Records the session duration and a network-type analytics event, then starts
     * SubmitProgressActivity with the draft id and task type. The "caruserID" extra is forwarded
     * from this activity's own intent.
     */
    private void packZip() {
        statisticsTime();
        MobclickAgent.onEvent(thisClazz, PhoneUtils.getNetResult(thisClazz));
        Intent intent = new Intent(this, SubmitProgressActivity.class);
        intent.putExtra("cache_id", cache.getId());
        intent.putExtra("caruserID", getIntent().getStringExtra("caruserID"));
        intent.putExtra("taskType", taskType);
        startActivity(intent);
    }

    @OnClick({R.id.next_btn, R.id.title_return, R.id.tv_right,
            R.id.tv_video_sample, R.id.video_view, R.id.pic_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_delete:
                // The cache and the views change only when the file delete succeeds; a failed
                // delete just shows a toast and keeps the video.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("您确定要删除该视频吗？").setConfirmText("确定").setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            boolean hasDelete = FileSizeUtil.deleteFile(videoPath);
                            if (hasDelete) {
                                videoPath = "";
                                cache.setVideoPath("");
                                ivPhoto.setVisibility(View.VISIBLE);
                                ivPhoto.setImageResource(R.drawable.img_default_video_bg);
                                picDelete.setVisibility(View.GONE);
                                playImageView.setVisibility(View.GONE);
                                autoSave();
                            } else
                                Toast.makeText(appContext, "删除视频失败！", Toast.LENGTH_SHORT).show();

                            sweetAlertDialog.dismissWithAnimation();
                        }).show();
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            case R.id.video_view:
                recordVideo();
                break;
            case R.id.next_btn:
                // Ignores clicks that arrive within 500 ms of the previous one.
                if (!ClickControlTool.isCanToClickFor500()) {
                    return;
                }
                // Saves before validating, so the photos are stored even when a missing required
                // photo blocks the submit.
                autoSave();
                if (checkStatus(true)) {
                    submit();
                }
                break;
            // Back saves the draft and records the session time before the screen closes.
            case R.id.title_return:
                autoSave();
                statisticsTime();
                finish();
                break;
            // Saves the draft explicitly; this button is hidden in onCreate.
            case R.id.tv_right:
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(thisClazz, "jigou_xianshangbaocun");
                autoSave();
                break;
        }
    }

    /**
     * Opens the player on a fixed remote sample clip, titled with the video_tips string.
     */
    private void go2VideoSample() {
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", "https://media.example/SampleVideo/Video0.mp4");
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    private void checkVin() {
        Map<String, String> map = new HashMap<>();
        // The VIN comes from the draft's local driving record, and taskID is always "0". The
        // parameters go through EncryptNewUtils before the request is sent.
        map.put("vin", cache.getLocalDrivingVo().getVin());
        map.put("taskID", "0");
        map = EncryptNewUtils.encryptParams(map);
        // The request runs on the IO scheduler and the callbacks run on the main thread, which the
        // toasts and dialogs need.
        DataManager.getInstance().checkVinIsRepeat(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(activityInstance, true, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            MyToast.showShort(errorMessage);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        if (null != baseObject) {
                            // Only a status equal to Constant.SUCCESS moves on to the network
                            // check. Any other status shows the server's message and stops.
                            if (baseObject.getStatus() == Constant.SUCCESS) {
                                prepareUpload();
                            } else {
                                MyToast.showShort(baseObject.getMsg());
                            }
                        }
                    }
                });
    }


    private void recordVideo() {
        Intent intent = new Intent();
        // A visible play icon means a recorded video exists, so this plays it instead of recording
        // again.
        if (playImageView.getVisibility() == View.VISIBLE) {
            intent.setClass(this, PlayVideoActiviy.class);
            intent.putExtra("file_path", videoPath);
            startActivity(intent);
        } else {
            // Below API 23 there is no runtime permission request. From 23 up, recording starts
            // only if camera, audio and storage access are all granted.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                //如果当前API等级小于23就不进行动态的权限申请，直接进行拍摄
                dealRecord();
            } else {
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        dealRecord();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }
    }

    /**
     * Launches the capture screen with the default configuration. Output goes to picDir with the
     * same file name every time, and request code 1026 is matched in onActivityResult.
     */
    private void dealRecord() {
        CaptureConfiguration config = CaptureConfiguration.getDefault()
                .createCaptureConfiguration();
        Intent intent = new Intent(this, VideoCaptureActivity.class);
        //传递配置类
        intent.putExtra("com.valnofen.extracaptureconfiguration", config);
        //不使用默认路径,自定义输出路径
        intent.putExtra("com.valnofen.extraoutputfilepath", picDir);
        //不使用默认名称,自定义输出名称
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        intent.putExtra("taskType", taskType);
        startActivityForResult(intent, 1026);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A sheet dismissed without a choice must clear the flag, or no later tap could open it
        // again.
        actionSheetShowing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK returns before the request is handled and
        // before super.onActivityResult is called.
        if (RESULT_OK != resultCode) {//OK
            return;
        }
        switch (requestCode) {
            case 1026:
                if (data != null) {
                    // An empty returned path shows a toast and returns before
                    // super.onActivityResult. A valid path switches the slot to play mode, stores
                    // the path in the cache and saves it.
                    videoPath = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ivPhoto.setVisibility(View.INVISIBLE);//渲染视频已经录制的内容了
                        picDelete.setVisibility(View.VISIBLE);
                        playImageView.setVisibility(View.VISIBLE);
                        cache.setVideoPath(videoPath);
                        autoSave();
                    }
                }
                break;
            case Constant.REQ_CODE_GALLERY:
                // Set before the asynchronous copy starts, so the onResume that follows this
                // result does not reload a cache the copy is about to change.
                forbidReload = true;
                if (data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("localPhotos");
                    // Only the first selected path is used. An empty or missing list returns early
                    // without calling super.onActivityResult.
                    if (null != result && result.size() != 0) {
                        String photoPath = result.get(0);
                        if (!TextUtils.isEmpty(photoPath)) {
                            addPic(photoPath);
                        }
                    } else {
                        return;
                    }
                }
                break;
            case Constant.REQ_CODE_CAMERA:
                if (data != null) {
                    forbidReload = true;
                    String imgPath = data.getStringExtra("imgPath");
                    int picId = data.getIntExtra("picId", 0);
                    // The result is accepted only with a positive picId and an existing file.
                    // Special photos write into specialPhotoList; every other group writes into
                    // the optional list at picPosition.
                    if (picId > 0 && FileUtils.isFileExists(imgPath)) {
                        if (photoType == 4) {
                            specialPhotoList.get(picPosition).setId(picId);
                            specialPhotoList.get(picPosition).setLocalPath(imgPath);
                        } else {
                            optionalPhotoList.get(picPosition).setId(picId);
                            optionalPhotoList.get(picPosition).setLocalPath(imgPath);
                            // A new empty slot is appended unless the filled slot is the last one
                            // allowed. With the cap of 15, filling index 14 adds nothing.
                            if (picPosition < extraPhotoCount - 1) {
                                addMore();
                            }
                        }
                        autoSave();
                        // The flag is cleared here because this branch reloads synchronously right
                        // away, so the following onResume may reload again safely.
                        forbidReload = false;
                        reloadData(true);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addPic(String photoPath) {
        LogUtil.e(TAG, "addPic:" + photoPath);
        File file = new File(photoPath);
        // Rejects files that do not exist, cannot be read or are empty before any background work
        // starts.
        if (!file.exists() || !file.canRead() || file.length() <= 0) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        // processGalleryPhoto runs inside the subscription on the schedulers supplied by
        // RxThreadUtil.normalSchedulers. The progress dialog opens in onStart and closes on
        // completion or error.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(processGalleryPhoto(photoPath));
                subscriber.onCompleted();
            }
        }).compose(RxThreadUtil.normalSchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("");
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                e.printStackTrace();
                MyToast.showLong("照片处理失败，请选择其他照片后重试");
            }

            @Override
            public void onNext(Boolean result) {
                // On success the draft is saved and the grid for the current group is refreshed.
                // Optional photos also get a new trailing slot, a second save, and a cleared
                // forbidReload. The draft is then reloaded from the database and the next button
                // recoloured.
                if (result) {
                    autoSave();
                    if (photoType == 1) {
                        certificationPhotoAdapter.notifyDataSetChanged();
                    } else if (photoType == 2) {
                        realPhotoAdapter.notifyDataSetChanged();
                    } else if (photoType == 4) {
                        specialPhotoAdapter.notifyDataSetChanged();
                    } else {
                        addMore();
                        autoSave();
                        forbidReload = false;
                    }
                    reloadData(true);
                    checkStatus(false);
                } else {
                    MyToast.showLong("照片处理失败，请选择其他照片后重试");
                }

            }
        });
    }

    /**
     * Picks the target item and base JPEG quality by photoType: optional 80, real 90,
     * certification and special 100. It then copies the album file into picDir under an index
     * derived from the item id and returns whether the save succeeded.
     */
    private boolean processGalleryPhoto(String photoPath) {
        PhotoItem item = null;
        int quality = 100;
        int id = 0;
        if (photoType == 3) {
            id = optionalPhotoList.get(picPosition).getId();
            // The id comes from the tapped slot, but the item written is the list's last element.
            // removeErrorItem strips empty slots and addMore puts one back only at the end, so the
            // empty slot a user can tap is normally the last one.
            item = optionalPhotoList.get(optionalPhotoList.size() - 1);
            quality = 80;
        } else if (photoType == 2) {
            // Subtracts the same offset the real-photo tap handler added. For example, YXKG
            // picPosition 2 maps back to realPhotoList index 0.
            if (taskType == 9) {

                item = realPhotoList.get(picPosition - 1);
            } else if (taskType == 18 || taskType == 180 || taskType == 300) {
                if (cache.isYXKG()) {
                    item = realPhotoList.get(picPosition - 2);
                } else if (cache.isTCKG()) {//TCKG
                    item = realPhotoList.get(picPosition);
                }
            } else {
                item = realPhotoList.get(picPosition - 3);
            }
            id = item.getId();
            quality = 90;
        } else if (photoType == 1) {
            item = certificationPhotoList.get(picPosition);
            id = item.getId();
        } else if (photoType == 4) {
            item = specialPhotoList.get(picPosition);
            id = item.getId();
        }
        // FileUtils.getPhotoIndex and createPicPath come from this app's utility class, not the
        // blankj FileUtils imported above. They turn the item id into a file index and path inside
        // picDir.
        int picIndex = com.garlanix.jcpt.Utils.FileUtils.getPhotoIndex(picDir, id);
        String gallery = com.garlanix.jcpt.Utils.FileUtils.createPicPath(picDir, picIndex);//图库
        int degree = FrescoUtils.readPictureDegree(photoPath);
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + photoPath);
        Bitmap bitmap = ImageCompressor.loadBitmapFile(photoPath);
        // The EXIF degree is applied only when EXIF reports a rotation. For example, 90 rotates by
        // 90, 180 rotates by 180, and 270 rotates by 270.
        Bitmap zoomedBitmap = degree != 0 ? ImageUtils.rotateBitmap(bitmap, degree) : bitmap;         //找拍摄中心手动旋转X轴

        // In big-picture mode the quality comes from BusinessHelper for this file index; otherwise
        // the group quality chosen above is used.
        boolean success = ImageCompressor.save(zoomedBitmap, gallery, Bitmap.CompressFormat.JPEG,
                AppContext.getContext().isUseBigPic() ? BusinessHelper.getPicQuality(picIndex) : quality);
        if (success) {
            // Optional items take the file index as their id, keeping the id and the stored file
            // name in step.
            if (photoType == 3)
                item.setId(picIndex);
            item.setLocalPath(gallery);
            if (photoType == 2) {
                // Stores the front-left picture path. For task 300 this is picPosition 2 on
                // non-TCKG drafts and picPosition 0 on TCKG drafts, which in both cases is the
                // first real-vehicle cell.
                if ((taskType == 18 || taskType == 180 || (taskType == 300 && !cache.isTCKG())) && picPosition == 2) {
                    cache.setFrontLeft(gallery);
                } else if (taskType == 300 && picPosition == 0 && cache.isTCKG()) {
                    cache.setFrontLeft(gallery);
                } else if (taskType == 9 && picPosition == 1) {
                    cache.setFrontLeft(gallery);
                } else if (taskType == 6 && picPosition == 3) {
                    cache.setFrontLeft(gallery);
                }
            }
        } else {
            // A failed save removes whatever was written at the target path.
            FileUtils.deleteFile(gallery);
        }
        return success;
    }

    @Override
    public void onClick(int id) {
        // Cleared before handling the choice, so the sheet can open again after this action.
        actionSheetShowing = false;
        switch (id) {
            case R.id.photo://相册
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        // The album title is the special item's name for group 4 and the factory
                        // key for every other group. The extra selection settings are not sent for
                        // optional photos.
                        String name = photoType == 4 ? specialPhotoList.get(picPosition).getName() :
                                DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition);
                        Intent intent = new Intent(KGTCTaskStep3Activity.this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", name);// 选择相册模块的标题
                        if (photoType != 3) {
                            intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(taskType, picPosition, photoType, cache.getOrderCityId()));
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.take:
                // Below API 23 the camera opens directly; otherwise camera and storage permission
                // must both be granted first.
                if (Build.VERSION.SDK_INT < 23) {
                    takePicture();
                } else {
                    PermissionHelper.getInstance().requestPermission(granted -> {
                        if (granted) {
                            takePicture();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            default:
                break;
        }
    }

    public void takePicture() {
        int pos = picPosition;
        Intent intent = new Intent();
        // Optional photos, and special photos when the draft does not require them, use the
        // single-shot camera. Every other case uses the multi-shot camera, and special photos
        // there get a mapped position.
        if (photoType == 3 || (photoType == 4 && !cache.isSpecialPicRequired())) {
            intent.setClass(thisClazz, SingleShotCameraActivity.class);
        } else {
            intent.setClass(thisClazz, MultiShotCameraActivity.class);
            if (photoType == 4) {
                pos = BusinessHelper.getSpecialPicPosition(taskType, picPosition);
            }
        }
        intent.putExtra("position", pos);
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        // This is the draft id, not a photo id; the camera result returns the photo id separately
        // as "picId".
        intent.putExtra("id", id);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    @Override
    public void showError(String string) {
        // Closes any progress dialog, then shows the given message as a long toast, or a generic
        // network failure as a short toast when the message is empty.
        dismissDialog();
        if (!TextUtils.isEmpty(string)) {
            Toast.makeText(thisClazz, string, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteItem(int type) {
        // A deleted optional photo triggers a full reload, which trims the list, restores the add
        // slot and saves. Other groups only save.
        if (type == 3) {
            reloadData(true);
        } else {
            autoSave();
        }
        // Clears the front-left path when its file no longer exists, for example after the cell
        // that held it was deleted.
        if (!TextUtils.isEmpty(cache.getFrontLeft()) && !FileUtils.isFileExists(cache.getFrontLeft()))
            cache.setFrontLeft("");
        checkStatus(false);
    }

    /**
     * Stamps the update time and writes the whole cache object. Any change that is not passed
     * through here before reloadData(true) runs is overwritten by the database copy.
     */
    private void autoSave() {
        cache.setUpdateTime(System.currentTimeMillis());
        DBManager.getInstance().update(cache);
    }

}
