/*
 * Collects the photos and walk-around video for one locally cached inspection draft, then submits
 * it. The draft is loaded from the database by the "id" intent extra, and its photo lists, with
 * defaults filled in, feed four two-column grids. Every grid click records picPosition and
 * photoType before opening the camera, an action sheet or the photo viewer. Results come back
 * through onActivityResult and addPic, are written into the matching list item, saved by autoSave
 * (which writes the whole cache record back), and the lists are then reloaded. Submitting runs
 * checkStatus, a local duplicate-VIN prompt, a server VIN check and a network check, then hands
 * the cache id to the upload progress screen.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import android.Manifest;
import android.app.Activity;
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
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PhoneUtils;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.TVLimitLineUtil;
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
import com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.lib.slp.utils.FrescoUtils;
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
 * 新建检测图片
 *
 */
public class KGTaskStep3Activity extends BaseActivity implements DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, OnImageDeleteListener {
    /**
     * The annotated views are injected by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_video_sample)
    TextView tvVideoSample;
    @BindView(R.id.lin_shicheshouxu)
    LinearLayout lin_shicheshouxu;
    /**
     * Grid bound to certificationPhotoAdapter; its clicks use photoType 1.
     */
    @BindView(R.id.pic_gridview)
    MyRecyleView rvShouxu;
    /**
     * Grid bound to certificationMorePhotoAdapter; its clicks use photoType 5.
     */
    @BindView(R.id.pic_gridview_shicheshouxu)
    MyRecyleView rvShicheShouxu;
    /**
     * Grid bound to the optional-photo MorePhotoAdapter; its clicks use photoType 3.
     */
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    /**
     * Grid bound to realPhotoAdapter; its clicks use photoType 2 and an offset picPosition.
     */
    @BindView(R.id.pic_gridview_shiche)
    MyRecyleView rvShiche;
    @BindView(R.id.next_btn)
    TextView next_btn;//下一步按钮
    //实车视频
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Video placeholder image; it is made INVISIBLE once a recorded .mp4 exists and shown again
     * after the video is deleted.
     */
    @BindView(R.id.pic_item)
    ImageView ivPhoto;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    /**
     * Its visibility doubles as the "video already recorded" flag: recordVideo plays the file
     * instead of recording when this icon is visible.
     */
    @BindView(R.id.playImageView)
    ImageView playImageView;

    /**
     * The tips labels get their text from changeColor in initData, which colours the bracketed
     * suffix.
     */
    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips1Desc)
    TextView tvPhotoTypeTips1Desc;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.tvPhotoTypeTips5)
    TextView tvPhotoTypeTips5;
    @BindView(R.id.tvPhotoTypeTips21)
    TextView tvPhotoTypeTips21;
    //迎宾灯问题专用布局
    @BindView(R.id.llExtraNecessary)
    LinearLayout llExtraNecessary;
    @BindView(R.id.rvExtraNecessary)
    MyRecyleView rvExtraNecessary;

    /**
     * Passed to TVLimitLineUtil.limitLineNum in onCreate, together with txtMore and llmore and a
     * limit of 3 lines.
     */
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.llmore)
    LinearLayout llmore;

    /**
     * Primary key of the draft, read from the "id" extra (0 when absent), used to re-query the
     * cache and passed on to the camera screens.
     */
    private int id;
    /**
     * The draft record; every photo list is taken from it, and autoSave writes the whole object
     * back, so in-memory edits are lost unless saved before a reload from the database.
     */
    private LocalCache cache;

    /**
     * Upper bound on optionalPhotoList's size, set to 15 in initData; addMore adds nothing once
     * the list has this many items.
     */
    private int extraPhotoCount;
    /**
     * Index into the list selected by photoType; for real photos it carries an offset (grid
     * position + 2 when taskType is 300), which processGalleryPhoto subtracts again.
     */
    private int picPosition;//点击选择图片的位置
    /**
     * 1表示手续与证件，2表示实车照片，3表示可选图片，4表示特殊要求，5表示更多手续
     */
    private int photoType = 0;

    private List<PhotoItem> certificationPhotoList;//手续与证件
    private List<PhotoItem> certificationMorePhotoList;//手续与证件-选拍
    private List<PhotoItem> realPhotoList;//实车照片
    private List<PhotoItem> optionalPhotoList;//可选拍摄
    private List<PhotoItem> specialPhotoList;//特殊要求

    private EditablePhotoAdapter certificationPhotoAdapter;//手续与证件
    private EditablePhotoAdapter certificationMorePhotoAdapter;//手续与证件-选拍
    private EditablePhotoAdapter realPhotoAdapter;//实车照片
    private MorePhotoAdapter optionalPhotoAdapter;//可选照片
    private EditablePhotoAdapter specialPhotoAdapter;//特殊要求

    //审车类型(子类)
    private int taskType;

    private String dirName;//图片存放的文件名称
    /**
     * Set to NEW_ROOT_PATH + "/" + dirName + "/" in initData; gallery copies and recorded videos
     * are written here.
     */
    private String picDir;//图片路径

    /**
     * Set in onCreate; statisticsTime reports the milliseconds elapsed since then.
     */
    private long startduration = 0;//统计时间

    /**
     * The activity itself, used as the Context and as both listener arguments when the ActionSheet
     * is shown.
     */
    private KGTaskStep3Activity thisClazz;

    //视频地址
    private String videoPath;
    //设置进入界面是否携带实车视频，true为携带
    private boolean showVideo = false;
    /**
     * Looked up by the order's city id in initData; toGallery reads getIsRequired() from it for
     * photoType 4.
     */
    private Configuration configuration;//各个城市拍照现金等设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run after bind because it touches views, reloadData after initData because
        // it needs id, and setPicAdapter last because the adapters are built from the lists that
        // reloadData fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtask2);
        unbinder = ButterKnife.bind(this);

        // Set so the onResume that follows onCreate does not reload the data that was just loaded;
        // onResume clears it again.
        forbidReload = true;
        titleContent.setText("拍摄图像");
        tvRight.setText("保存");
        tvRight.setVisibility(View.GONE);
        thisClazz = this;
        // Set to true regardless of cache.getVideo(), so checkStatus demands a video even when
        // llVideo is hidden.
        showVideo = true;
        initData();
        reloadData(false);
        //图片
        setPicAdapter();
        startduration = System.currentTimeMillis();

        // 通知媒体库扫描外部存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        TVLimitLineUtil.limitLineNum(this, txtDetail, txtMore, llmore,3);

    }


    /**
     * Reloads from the database on every resume except one flagged by forbidReload, then clears
     * the flag so the next resume reloads. checkStatus(false) only recolours the next button and
     * shows no toasts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!forbidReload)
            reloadData(true);//恢复拍摄后显示
        forbidReload = false;
        checkStatus(false);
    }

    /**
     * Reads the draft and sets up the fixed task settings, the storage folder, the video state and
     * the section labels.
     */
    private void initData() {
        next_btn.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        cache = DBManager.getInstance().queryCacheById(id);
        // finish() only schedules closing; the return skips the rest of the setup, but onCreate
        // still goes on to call reloadData and setPicAdapter.
        if (null == cache) {
            finish();
            return;
        }
        if (cache.getVideo() == 1) {//需要拍摄实车视频
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }
        llExtraNecessary.setVisibility(View.GONE);
        // taskType is fixed at 300, so the real-photo offset used elsewhere is 2.
        taskType = 300;
        extraPhotoCount = 15;

        dirName = cache.getDirName();
        picDir = AppContext.NEW_ROOT_PATH + "/" + dirName + "/";
        // Creates the photo and video folder if it is missing, before anything is written to it.
        FileUtils.createOrExistsDir(picDir);
        videoPath = cache.getVideoPath();
        // A stored video path whose file no longer exists is cleared in memory; only a path ending
        // in "mp4" switches the UI into the recorded-video state.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (!file.exists())
                videoPath = "";
            if (!TextUtils.isEmpty(videoPath) && videoPath.endsWith("mp4")) {
                ivPhoto.setVisibility(View.INVISIBLE);
                picDelete.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.VISIBLE);
            }
        }

        lin_shicheshouxu.setVisibility(View.VISIBLE);
        // The default span 5 to 9 covers "(必拍)" in a four-character title: characters 0 to 3, the
        // space at 4, then "(" at 5 through ")" at 8.
        changeColor("手续照片 (必拍)", tvPhotoTypeTips1);
        changeColor("实车照片 (必拍)", tvPhotoTypeTips2);
        // Six-character titles push the bracket to index 7, so the span is 7 to 11 to cover
        // "(选拍)".
        changeColor("更多手续照片 (选拍)", tvPhotoTypeTips5,7,11);
        changeColor("更多实车照片 (选拍)", tvPhotoTypeTips3,7,11);
        changeColor("绕车视频 (必拍)", tvPhotoTypeTips4);
        //获取各城市配置
        configuration = BusinessHelper.getConfigurationByCityId(cache.getOrderCityId());
    }

    private void changeColor(String text, TextView tips) {
        changeColor(text, tips, 5, 9);
    }

    /**
     * The span indices must lie within text.length(), or setSpan throws IndexOutOfBoundsException;
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
     */
    private void changeColor(String text, TextView tips, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(style);
    }

    /**
     * 获取拍照数据
     *
     * @param fromDb
     */
    private void reloadData(boolean fromDb) {
        LogUtil.e(TAG, "reloadData...=" + fromDb);
        if (fromDb)
            cache = DBManager.getInstance().queryCacheById(id);
        int recount = 1;
        // recount goes 1, 2, 3, so at most three extra queries run before the method returns with
        // nothing loaded.
        while (null == cache && recount <= 3) {
            cache = DBManager.getInstance().queryCacheById(id);
            recount++;
        }
        if (null == cache)
            return;

        //车辆相关拍摄照片
        certificationPhotoList = cache.getCertificationPhotoList();
        //更多手续照片
        certificationMorePhotoList = cache.getCertificationMorePhotoList();
        // A null or empty "more certification" list is replaced with the factory defaults and
        // stored back on the cache.
        if (certificationMorePhotoList == null || certificationMorePhotoList.size() == 0) {
            certificationMorePhotoList = DefaultDataFactory.getCertificationMorePhotoDefault();
            cache.setCertificationMorePhotoList(certificationMorePhotoList);
        }
        //实车拍照
        if (cache.getYXKGrealPhotoList() == null) {
            DefaultDataFactory.type = 1;
            cache.setYXKGrealPhotoList(DefaultDataFactory.getRealPhotoDefault(300));
        }
        realPhotoList = cache.getYXKGrealPhotoList();

        //可选拍摄获取之前先删除不存在的本地照片记录
        optionalPhotoList = cache.getOptionalPhotoList();
        // Strips entries with no path or a missing file before the trailing-slot check below.
        removeErrorItem(optionalPhotoList);
        // Appends an empty "add" slot when the list is empty or its last item already has a photo.
        // For example, three existing photos give four items, the last one empty.
        if (optionalPhotoList.size() == 0 || !TextUtils.isEmpty(optionalPhotoList.get(optionalPhotoList.size() - 1).getLocalPath())) {
            //又添加了可选拍摄照片后实车拍照和可选拍摄都要重新排序，以保证当前界面的数据适配器是最新的
            addMore();
        }

        // Persists any defaults and the trimmed optional list right away, so a later reload from
        // the database sees the same data.
        autoSave();
        // Types 1, 2 and 5 refresh the four editable adapters, type 4 refreshes none, and 3 or any
        // other value, including the initial 0, refreshes only the optional adapter.
        switch (photoType) {
            case 1:
            case 2:
            case 5:
                if (certificationPhotoAdapter != null) {
                    certificationPhotoAdapter.update(certificationPhotoList);
                }
                if (realPhotoAdapter != null) {
                    realPhotoAdapter.update(realPhotoList);
                }
                if (specialPhotoAdapter != null) {
                    specialPhotoAdapter.update(specialPhotoList);
                }

                if (certificationMorePhotoAdapter != null) {
                    certificationMorePhotoAdapter.update(certificationMorePhotoList);
                }

                break;
            case 4:
                break;
            case 3:
            default:
                if (optionalPhotoAdapter != null) {
                    optionalPhotoAdapter.update(optionalPhotoList);
                }
                break;
        }
    }

    /**
     * 添加一个可选拍摄
     */
    private void addMore() {
        if (optionalPhotoList.size() >= extraPhotoCount) {
            return;
        }
        PhotoItem item = new PhotoItem();
        item.setCompressRate(80);
        item.setPhotoSource(1);
        item.setPhotoType(3);
        int newId = 1;
        // A new id follows the last item's id (10003 gives 10004); an empty list starts at 10000.
        if (optionalPhotoList.size() > 0) {
            newId = optionalPhotoList.get(optionalPhotoList.size() - 1).getId() + 1;
        } else {
            newId = 10000;
        }
        item.setId(newId);
        optionalPhotoList.add(item);
        //更新数据
        cache.setOptionalPhotoList(optionalPhotoList);
    }

    /**
     * Removes every item that has an empty path or whose photo file is missing, clearing the path
     * of the latter first; a null or empty list is left untouched.
     */
    private void removeErrorItem(List<PhotoItem> list) {
        List<PhotoItem> errorList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PhotoItem item : list) {
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    if (!item.photoExist()) {
                        item.setLocalPath("");
                        errorList.add(item);
                    }
                } else {
                    errorList.add(item);
                }
            }
            // Items are removed after the loop, in one removeAll call, because removing during the
            // for-each would throw ConcurrentModificationException.
            if (errorList.size() > 0) {
                list.removeAll(errorList);
            }
        }
    }

    /**
     * 统计拍摄时长
     */
    private void statisticsTime() {
        // The elapsed time is cast to int, so durations beyond Integer.MAX_VALUE ms, about 24.8
        // days, wrap around.
        long between = System.currentTimeMillis() - startduration;
        MobclickAgent.onEventValue(thisClazz, "jigou_xinjianjiandingguzhi_paisheshichang", null, (int) between);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early while a dialog is already showing, so only one non-cancelable progress dialog
     * exists at a time.
     */
    @Override
    public void showDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("提交中，请耐心等待信息上传");
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Same as showDialog() but with the caller's title; addPic passes an empty string.
     */
    @Override
    public void showDialog(String message) {
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(message);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private FullyGridLayoutManager gridLayoutCert;
    private FullyGridLayoutManager gridLayoutReal;
    private FullyGridLayoutManager gridLayoutOption;
    private FullyGridLayoutManager gridLayoutCertMore;//更多手续照片

    /**
     * Each grid gets a two-column layout manager and an adapter built from the current list field;
     * reloadData later pushes replacement lists through update(). Every click handler ignores
     * negative positions (RecyclerView.NO_POSITION is -1) and sets picPosition and photoType
     * before launching anything, because later callbacks read both.
     */
    private void setPicAdapter() {
        // 手续照片
        gridLayoutCert = new FullyGridLayoutManager(this, 2);
        rvShouxu.setLayoutManager(gridLayoutCert);

        certificationPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, certificationPhotoList, taskType, 1);
        certificationPhotoAdapter.setOnDeleteListener(this);
        rvShouxu.setAdapter(certificationPhotoAdapter);


        ///更多手续照片
        gridLayoutCertMore = new FullyGridLayoutManager(this, 2);
        rvShicheShouxu.setLayoutManager(gridLayoutCertMore);
        certificationMorePhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, certificationMorePhotoList, taskType, 1);
        certificationMorePhotoAdapter.setOnDeleteListener(this);
        rvShicheShouxu.setAdapter(certificationMorePhotoAdapter);
        // An empty slot always passes "1", which opens the camera or album action sheet; a slot
        // with a photo opens the viewer.
        certificationMorePhotoAdapter.setOnItemClickListener(new NoLongClickListener() {

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                picPosition = position;
                photoType = 5;
                PhotoItem item = certificationMorePhotoList.get(position);
                if (!item.photoExist()) {
                    toTakePic("1");
                } else {
                    toGallery(item);
                }
            }
        });

        // The cache's formalities value picks the path: "1" shows the action sheet, "0" goes
        // straight to the camera, and any other value does nothing.
        certificationPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                picPosition = position;
                photoType = 1;
                PhotoItem item = certificationPhotoList.get(position);
                if (!item.photoExist()) {
                    toTakePic("" + cache.getFormalities());//1图片地址，0拍照
                } else {
                    toGallery(item);
                }
            }
        });

        //实车照片
        gridLayoutReal = new FullyGridLayoutManager(this, 2);
        rvShiche.setLayoutManager(gridLayoutReal);

        realPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, realPhotoList, taskType, 2);
        realPhotoAdapter.setOnDeleteListener(this);
        rvShiche.setAdapter(realPhotoAdapter);

        // Converts the grid position into the offset picPosition. With taskType 300, position 0
        // becomes 2, and processGalleryPhoto maps it back with picPosition - 2.
        realPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                if (taskType == 9) {
                    picPosition = position + 1;
                } else if (taskType == 18 || taskType == 180) {
                    picPosition = position + 2;
                } else if (taskType == 6) {
                    picPosition = position + 3;
                } else if (taskType == 300 ) {
                    picPosition = position + 2;
                }
                photoType = 2;
                PhotoItem item = realPhotoList.get(position);
                if (!item.photoExist()) {
                    toTakePic("" + 0);//1图片地址，0拍照
                } else {
                    toGallery(item);
                }
            }
        });

        //可选拍摄
        gridLayoutOption = new FullyGridLayoutManager(this, 2);
        rvMore.setLayoutManager(gridLayoutOption);

        optionalPhotoAdapter = new MorePhotoAdapter(this, R.layout.item_new_pic, optionalPhotoList, taskType, 3);
        rvMore.setAdapter(optionalPhotoAdapter);

        optionalPhotoAdapter.setOnDeleteListener(this);
        // Empty optional slots go straight to the camera unless an action sheet is already open.
        optionalPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                picPosition = position;
                photoType = 3;
                PhotoItem item = optionalPhotoList.get(position);
                if (!item.photoExist()) {
                    if (actionSheetShowing) {
                        return;
                    }
                    toTakePic("" + 0);//1图片地址，0拍照
                } else {
                    toGallery(item);
                }
            }
        });
    }


    /**
     * 跳转到显示本地相册
     *
     * @param item
     */
    private void toGallery(PhotoItem item) {
        Intent intent = new Intent(thisClazz, SingleGalleryActivity.class);
        int pic_position = picPosition;
        if (photoType == 4) {//特殊要求，是否必拍
            if (!isNull(configuration) && configuration.getIsRequired() == 0) {
                pic_position = picPosition;
                intent.putExtra("is.special.pic.required", false);
            } else {
                pic_position = BusinessHelper.getSpecialPicPosition(taskType, picPosition);
            }
        }
        intent.putExtra("taskType", taskType);
        intent.putExtra("position", pic_position);
        intent.putExtra("id", cache.getId()); // 上传任务缓存类
        intent.putExtra("photoType", photoType);
        intent.putExtra("url", item.getLocalPath());
        intent.putExtra("title", item.getName());//图片标题
        intent.putExtra("cityId", cache.getOrderCityId());
        if (photoType == 3) {
            intent.putExtra("title", DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition));
        }
        intent.putExtra("needStartCamera", true);
        startActivity(intent);
    }

    /**
     * "1" shows the camera or album sheet, guarded by actionSheetShowing, which onCancel and
     * onClick(int) reset. "0" opens the camera, after a runtime permission request on M and later;
     * a denied request does nothing. Any other string is ignored.
     */
    protected void toTakePic(String string) {
        if ("1".equalsIgnoreCase(string)) {
            if (actionSheetShowing) {
                return;
            }
            actionSheetShowing = true;
            ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择",
                    "取消", R.id.take, R.id.photo, true);
        } else if ("0".equalsIgnoreCase(string)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                takePicture();
            } else {
                PermissionHelper.getInstance().requestPermission(isGranted -> {
                    if (isGranted) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    //判断VIN是否重复
    private List<Integer> ids;

    /**
     * Asks for confirmation before the server VIN check; when duplicates exist, confirming deletes
     * every other matching draft first.
     */
    private void submit() {
        ids = DBManager.getInstance().checkSameVinCache(cache.getType(), cache.getVin());
        if (ids.size() > 1) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(thisClazz, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
            sweetAlertDialog.setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿").setConfirmText("确认，提交").setCancelText("取消").setConfirmClickListener(sweetAlertDialog1 -> {
                for (Integer i : ids) {
                    if (i.intValue() != cache.getId()) {
                        DBManager.getInstance().delete(i);
                    }
                }
                sweetAlertDialog1.dismissWithAnimation();
                checkVin();
            }).show();
        } else {
            new AlertDialog.Builder(thisClazz).setTitle("确认要提交上传吗？").setPositiveButton("确定",(dialog, which) -> {
                dialog.dismiss();
                checkVin();
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
        }

    }

    /**
     * isWifi 0 uploads at once, 1 shows a network-failure toast, and any other value asks the user
     * to confirm an upload over mobile data first.
     */
    private void prepareUpload() {
        if (AppContext.isWifi == 0) {
            packZip();
        } else if (AppContext.isWifi == 1) {
            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        } else {
            new SweetAlertDialog(thisClazz, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("当前为移动网络,是否要上传这条数据").setConfirmText("确定").setCancelText("取消").setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                packZip();
            }).show();

        }
    }

    /**
     * Records the elapsed time and a network-type analytics event, then starts
     * SubmitProgressActivity with the cache id and taskType; this screen stays open underneath.
     */
    private void packZip() {
        statisticsTime();
        MobclickAgent.onEvent(thisClazz, PhoneUtils.getNetResult(thisClazz));
        Intent intent = new Intent(this, SubmitProgressActivity.class);
        intent.putExtra("cache_id", cache.getId());
        intent.putExtra("taskType", taskType);
        startActivity(intent);
    }

    @OnClick({R.id.next_btn, R.id.pic_delete, R.id.video_view, R.id.tv_video_sample, R.id.title_return, R.id.tv_right})
    public void onClick(View view) {

        switch (view.getId()) {
            // Clicks within 500 ms of the previous one are dropped. The draft is saved before
            // validation, and checkStatus(true) toasts the first missing item.
            case R.id.next_btn:
                if (!ClickControlTool.isCanToClickFor500())
                    return;
                autoSave();
                if (checkStatus(true)) {
                    submit();
                }
                break;
            // The cached path is cleared only when the file deletion succeeds; on failure a toast
            // is shown, but the dialog is dismissed either way.
            case R.id.pic_delete:
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示").setContentText("您确定要删除该视频吗？").setConfirmText("确定").setCancelText("取消").setConfirmClickListener(sweetAlertDialog1 -> {
                    if (FileSizeUtil.deleteFile(videoPath)) {
                        videoPath = "";
                        cache.setVideoPath(videoPath);
                        ivPhoto.setVisibility(View.VISIBLE);
                        ivPhoto.setImageResource(R.drawable.img_default_video_bg);
                        picDelete.setVisibility(View.GONE);
                        playImageView.setVisibility(View.GONE);
                        autoSave();
                    } else {
                        Toast.makeText(appContext, "删除视频失败！", Toast.LENGTH_SHORT).show();
                    }
                    sweetAlertDialog1.dismissWithAnimation();
                });
                sweetAlertDialog.show();
                break;
            case R.id.video_view:
                recordVideo();
                break;
            // tv_right is hidden in onCreate, but its handler still saves the draft if the view is
            // ever shown.
            case R.id.tv_right:
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(thisClazz, "jigou_xianshangbaocun");
                autoSave();
                break;
            case R.id.title_return:
                autoSave();
                statisticsTime();
                finish();
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            default:
                break;
        }
    }


    /**
     * 针对手续实车照片已拍摄完成
     *
     * @return
     */
    public boolean checkStatus(boolean isShow) {
        boolean isPass = true;
        if (taskType != 6) {
            for (PhotoItem item : certificationPhotoList) {
                if (!item.photoExist()) {
                    if (isShow) {
                        MyToast.showShort("您未拍摄" + item.getName() + "照片");
                    }
                    isPass = false;
                    break;
                }
            }
        }

        for (PhotoItem item : realPhotoList) {
            if (!item.photoExist()) {
                if (isPass && isShow) {
                    MyToast.showShort("您未拍摄" + item.getName() + "照片");
                }
                isPass = false;
                break;
            }
        }

        if (!isNull(specialPhotoList) && cache.isSpecialPicRequired()) {
            for (PhotoItem item : specialPhotoList) {
                if (!item.photoExist()) {
                    if (isPass && isShow) {
                        MyToast.showShort("您未拍摄" + item.getName() + "照片");
                    }
                    isPass = false;
                    break;
                }
            }
        }

        // The video is checked only if all photos passed, so a missing video never replaces an
        // earlier message.
        if (isPass && showVideo) {
            if (isNull(videoPath)) {
                if (isShow) {
                    MyToast.showShort("您未录制绕车视频");
                }
                isPass = false;
            }
        }
        // The button colour is refreshed on every call, which is why onResume calls this with
        // isShow false.
        next_btn.setBackgroundColor(getResources().getColor(isPass ? R.color.title_bg_blue : R.color.color_new_order_status_disable));

        return isPass;
    }

    /**
     * 播放示例视频
     */
    private void go2VideoSample() {
        Intent intent = new Intent(this,PlayVideoActiviy.class);
        intent.putExtra("file_path","https://media.example/JCXTImgUrl/SampleVideo/sixvideo.mp4");
        intent.putExtra("video_title",getString(R.string.video_tips));
        startActivity(intent);

    }

    //判断VIN是否重复
    private void checkVin() {
        Map<String, String> params = new HashMap<>();
        params.put("vin", cache.getLocalDrivingVo().getVin());
        params.put("taskID", "0");
        Map<String, String> encrypt = MD5Utils.encryptParams(params);
        DataManager.getInstance().checkVinIsRepeat(encrypt).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribe<BaseObject>(activityInstance, true, true, true) {
            @Override
            protected void showOnError(String errorMsg, Throwable e) {
                if (!TextUtils.isEmpty(errorMsg))
                    MyToast.showShort(errorMsg);
            }

            @Override
            protected void showOnNext(BaseObject baseObject) {
                if (null != baseObject) {
                    if (baseObject.getStatus() == Constant.SUCCESS) {
                        prepareUpload();
                    } else {
                        MyToast.showShort(baseObject.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 录实车视频
     */
    private void recordVideo() {
        Intent intent = new Intent();
        if (playImageView.getVisibility() == View.VISIBLE) {
            intent.setClass(this, PlayVideoActiviy.class);
            intent.putExtra("file_path", videoPath);
            startActivity(intent);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dealRecord();
        } else {
            PermissionHelper.getInstance().requestPermission(isGranted -> {
                if (isGranted) {
                    dealRecord();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * The local configuration shadows the city configuration field. The video is written to picDir
     * as jzgVideo.mp4, so recording again reuses that name, and the result comes back under
     * request code 1026.
     */
    private void dealRecord() {
        CaptureConfiguration configuration = CaptureConfiguration.getDefault().createCaptureConfiguration();
        Intent videoCapture = new Intent(this, VideoCaptureActivity.class);
        videoCapture.putExtra("com.valnofen.extracaptureconfiguration", configuration);
        // 视频保持路径的设置
        videoCapture.putExtra("com.valnofen.extraoutputfilepath", picDir);

        // 视频命名的设置
        videoCapture.putExtra(
                "com.valnofen.extraoutputfilename", "jzgVideo.mp4");

        // 添加任务类型
        videoCapture.putExtra("taskType", taskType);
        startActivityForResult(videoCapture, 1026);
    }

    /**
     * Cancelling the action sheet re-enables opening it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    /**
     * onActivityResult runs before onResume, so a path that leaves forbidReload true makes the
     * next onResume skip its reload. A result other than RESULT_OK returns before
     * super.onActivityResult is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case Constant.REQ_CODE_CAMERA://相机，自带相机回调

                if (data != null) {
                    forbidReload = true;
                    String imgPath = data.getStringExtra("imgPath");
                    int picId = data.getIntExtra("picId", 0);
                    // A camera result is applied only with a positive picId and an existing file.
                    // Types 4 and 5 fill their lists at picPosition; every other type writes into
                    // optionalPhotoList.
                    if (picId > 0 && FileUtils.isFileExists(imgPath)) {
                        if (photoType == 4) {
                            specialPhotoList.get(picPosition).setId(picId);
                            specialPhotoList.get(picPosition).setLocalPath(imgPath);
                        } else if (photoType == 5) {
                            certificationMorePhotoList.get(picPosition).setId(picId);
                            certificationMorePhotoList.get(picPosition).setLocalPath(imgPath);
                        } else {
                            optionalPhotoList.get(picPosition).setId(picId);
                            optionalPhotoList.get(picPosition).setLocalPath(imgPath);
                            // No new slot is added when the last allowed slot is filled: index 14
                            // when the cap is 15.
                            if (picPosition < extraPhotoCount - 1) {
                                addMore();
                            }
                        }
                        // The save comes before reloadData(true), so the re-read from the database
                        // keeps the new path.
                        autoSave();
                        forbidReload = false;
                        reloadData(true);
                    }
                }
                break;
            case Constant.REQ_CODE_GALLERY://返回选择的图片，作为新照片的附件返回
                forbidReload = true;
                if (data != null) {
                    ArrayList<String> selectPhotos = data.getStringArrayListExtra("localPhotos");
                    if (null != selectPhotos && selectPhotos.size() != 0) {
                        // Only the first selected path is used; an empty selection returns before
                        // super.onActivityResult, with forbidReload still set.
                        String selectPath = selectPhotos.get(0);
                        if (!TextUtils.isEmpty(selectPath)) {
                            addPic(selectPath);
                        }
                    } else {
                        return;
                    }
                }
                break;
            case 1026:
                if (data != null) {
                    // The UI switches to the recorded state and the path is saved only for a
                    // non-empty file_path.
                    videoPath = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ivPhoto.setVisibility(View.INVISIBLE);
                        picDelete.setVisibility(View.VISIBLE);
                        playImageView.setVisibility(View.VISIBLE);
                        cache.setVideoPath(videoPath);
                        autoSave();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从本地传入图片路径的处理流程
     *
     * @param absolutePath 图片的绝对路径
     */
    public void addPic(String absolutePath) {
        LogUtil.e(TAG, "addPic:" + absolutePath);
        File file = new File(absolutePath);
        if (file.exists() && file.canRead()) {
            if (file.length() <= 0) {
                MyToast.showShort("读取图片失败！");
                return;
            }
            Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
                subscriber.onNext(processGalleryPhoto(absolutePath));
                subscriber.onCompleted();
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
                public void onNext(Boolean aBoolean) {
                    // On success the draft is saved before reloadData(true) re-reads it from the
                    // database, so the new path survives. Types 1, 2, 4 and 5 refresh their own
                    // adapter; any other type first gets a new trailing slot through addMore.
                    if (!aBoolean) {
                        MyToast.showLong("照片处理失败，请选择其他照片后重试");
                    } else {
                        autoSave();
                        if (photoType == 1) {
                            certificationPhotoAdapter.notifyDataSetChanged();
                        } else if (photoType == 2) {
                            realPhotoAdapter.notifyDataSetChanged();
                        } else if (photoType == 4) {
                            specialPhotoAdapter.notifyDataSetChanged();
                        } else if (photoType == 5) {
                            certificationMorePhotoAdapter.notifyDataSetChanged();
                        } else {
                            addMore();
                            autoSave();
                            forbidReload = false;
                        }
                        reloadData(true);
                    }
                }
            });
        } else {
            MyToast.showShort("读取图片失败！");
        }
    }

    /**
     * Description: 处理本地图片选择完成后的处理流程,重命名
     */
    private boolean processGalleryPhoto(String absolutePath) {
        PhotoItem photo = null;
        int picId = 0;
        int compressRate = 100;
        // For optional photos the id comes from the clicked item, but the path goes to the last
        // list item, the trailing empty slot, at quality 80.
        if (photoType == 3) {
            //可选拍摄
            picId = optionalPhotoList.get(picPosition).getId();
            photo = optionalPhotoList.get(optionalPhotoList.size() - 1);
            compressRate = 80;
        } else if (photoType == 2) {
            //实车拍照
            if (taskType == 9) {
                photo = realPhotoList.get(picPosition - 1);
            } else if (taskType == 18 || taskType == 180 || taskType == 300) {
                photo = realPhotoList.get(picPosition - 2);
            } else {
                photo = realPhotoList.get(picPosition - 3);
            }
            picId = photo.getId();
            compressRate = 90;
        } else if (photoType == 1) {
            photo = certificationPhotoList.get(picPosition);
            picId = photo.getId();
        } else if (photoType == 4) {
            photo = specialPhotoList.get(picPosition);
            picId = photo.getId();
        } else if (photoType == 5) {
            photo = certificationMorePhotoList.get(picPosition);
            picId = photo.getId();
        }

        int newId = com.garlanix.jcpt.Utils.FileUtils.getPhotoIndex(picDir, picId);
        String newPicPath = com.garlanix.jcpt.Utils.FileUtils.createPicPath(picDir, newId);

        int degree = FrescoUtils.readPictureDegree(absolutePath);
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + absolutePath);

        Bitmap bitmap = ImageCompressor.loadBitmapFile(absolutePath);

        if (degree != 0) {
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
        }

        // When large pictures are enabled, the quality from BusinessHelper for the new index
        // replaces the per-type rate.
        if (AppContext.getContext().isUseBigPic()) {
            //判断是否精拍照片，使用config中的精拍照片参数
            compressRate = BusinessHelper.getPicQuality(newId);
        }

        boolean status = ImageCompressor.save(bitmap, newPicPath, Bitmap.CompressFormat.JPEG, compressRate);
        if (status) {
            // Only optional items take the new index as their id; other types keep their preset
            // ids.
            if (photoType == 3) {
                photo.setId(newId);
            }
            photo.setLocalPath(newPicPath);

            // && binds tighter than ||, so this reads as photoType 2 and either (taskType 18, 180
            // or 300 with picPosition 2) or (taskType 9 with picPosition 1). For taskType 300 that
            // is the first real-photo grid cell, whose path is stored as the front-left image.
            if (photoType == 2 && ((taskType == 18 || taskType == 180 || taskType == 300) && picPosition == 2 || (taskType == 9 && picPosition == 1))) {
                cache.setFrontLeft(newPicPath);
            } else if (photoType == 2 && taskType == 6 && picPosition == 3) {
                cache.setFrontLeft(newPicPath);
            }
        } else {
            FileUtils.deleteFile(newPicPath);
        }
        return status;
    }


    /**
     * Handles the action-sheet choice and clears actionSheetShowing first so the sheet can be
     * opened again. The album branch always goes through PermissionHelper, whatever the SDK
     * version.
     */
    @Override
    public void onClick(int index) {// 点击对话框
        actionSheetShowing = false;
        switch (index) {
            case R.id.take://拍摄照片
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePicture();
                } else {
                    PermissionHelper.getInstance().requestPermission(isGranted -> {
                        if (isGranted) {
                            takePicture();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.photo://从相册选择照片
                PermissionHelper.getInstance().requestPermission(isGranted -> {
                    if (isGranted) {
                        //根据不同类型传不同的标题作为照片的附件
                        String localPhotosTitle = "";
                        if (photoType == 5) {
                            localPhotosTitle = certificationMorePhotoList.get(picPosition).getName();
                        } else if (photoType == 4) {
                            localPhotosTitle = specialPhotoList.get(picPosition).getName();
                        } else {
                            localPhotosTitle = DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition);
                        }
                        Intent photoIntent = new Intent(this, SelectPhotoActivity.class);
                        photoIntent.putExtra("localPhotosTitle", localPhotosTitle);
                        //判断是否是可选拍摄，只有可选拍摄不需要传递SelectLocalPhotoExtra参数
                        if (photoType != 3) {
                            photoIntent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(taskType, picPosition, photoType, cache.getOrderCityId()));
                        }
                        startActivityForResult(photoIntent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    //拍摄照片
    public void takePicture() {
        Intent intent = new Intent();
        int position = picPosition;
        //photoType 1表示手续与证件，2表示检测，3表示可选图片,5表示更多手续
        if (photoType == 3 || photoType == 5 ||(photoType == 4 && !cache.isSpecialPicRequired())) {
            intent.setClass(thisClazz, SingleShotCameraActivity.class);
        } else {
            intent.setClass(thisClazz, MultiShotCameraActivity.class);
            if (photoType == 4) {//特殊要求
                position = BusinessHelper.getSpecialPicPosition(taskType, picPosition);
            }
        }
        intent.putExtra("position", position);
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        intent.putExtra("id", id);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }


    /**
     * Dismisses any progress dialog, then shows the error text, or a generic network message when
     * the text is empty.
     */
    @Override
    public void showError(String errorMsg) {
        dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(thisClazz, errorMsg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A deleted optional photo triggers reloadData(true), which saves and restores a trailing
     * empty slot; other types are just saved. A front-left path whose file is gone is cleared only
     * in memory, until the next autoSave.
     */
    @Override
    public void deleteItem(int photoType) {
        if (photoType == 3) {
            reloadData(true);
        } else {
            autoSave();
        }
        if (!TextUtils.isEmpty(cache.getFrontLeft()) && !FileUtils.isFileExists(cache.getFrontLeft())) {
            cache.setFrontLeft("");
        }
    }

    /**
     * Stamps the update time and writes the entire cache record to the database; every list change
     * in this screen reaches storage only through this call.
     */
    private void autoSave() {
        cache.setUpdateTime(System.currentTimeMillis());
        DBManager.getInstance().update(cache);
    }

    //自定义的防止频繁点击click
    private boolean actionSheetShowing = false;
    /**
     * True means the next onResume skips its database reload; onResume always clears it
     * afterwards.
     */
    private boolean forbidReload = false;

}
