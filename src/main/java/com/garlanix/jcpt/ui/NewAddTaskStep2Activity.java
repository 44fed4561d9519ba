/*
 * Runs the photo-and-video step for a saved task draft. It loads a LocalCache draft by the "id"
 * extra, shows its certification, real-vehicle, special and optional photo lists in two-column
 * grids, and writes every change back through DBManager. A tap on a slot stores photoType and
 * picPosition in fields, then opens the single-photo viewer, a camera or an action sheet.
 * onActivityResult reads those same fields to know which slot the camera, gallery or video result
 * belongs to. checkStatus recolours the next button, and submitting runs a local duplicate-VIN
 * check, a server VIN check and a network check, then hands the draft id to
 * SubmitProgressActivity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.garlanix.jcpt.data.vo.PhotoType;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.holder.CountSectionAdapter;
import com.garlanix.jcpt.holder.SectionedSpanSizeLookup;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拍照
 *
 */
public class NewAddTaskStep2Activity extends BaseActivity implements DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, OnImageDeleteListener {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvPhotoTypeTips1Desc)
    TextView tvPhotoTypeTips1Desc;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.pic_item)
    ImageView ivPhoto;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.tv_video_sample)
    TextView tvVideoSample;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.pic_gridview)
    MyRecyleView rvShouxu;
    @BindView(R.id.pic_gridview_shiche)
    MyRecyleView rvShiche;
    @BindView(R.id.rvExtraNecessary)
    MyRecyleView rvExtraNecessary;
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.llExtraNecessary)
    LinearLayout llExtraNecessary;
    @BindView(R.id.llmore)
    LinearLayout llmore;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.tvPhotoTypeTips21)
    TextView tvPhotoTypeTips21;
    /**
     * The draft being edited. Every edit changes it in memory and autoSave writes it back.
     * reloadData(true) replaces it with a fresh copy from the database, so any unsaved in-memory
     * change is lost by a reload.
     */
    private LocalCache cache;
    /**
     * Draft id from the "id" extra. reloadData uses it to query the draft again, and takePicture
     * forwards it to the camera screen.
     */
    private int id;
    private List<PhotoItem> certificationPhotoList;
    private EditablePhotoAdapter certificationPhotoAdapter;
    private List<PhotoItem> realPhotoList;
    private EditablePhotoAdapter realPhotoAdapter;
    private List<PhotoItem> specialPhotoList;
    private EditablePhotoAdapter specialPhotoAdapter;
    private List<PhotoItem> optionalPhotoList;
    private MorePhotoAdapter optionalPhotoAdapter;

    private Configuration configuration;

    private int taskType;
    private String picDir;
    /**
     * Upper bound on optional slots: 15 for task type 180 and 9 otherwise. addMore stops appending
     * once the list reaches this size.
     */
    private int extraPhotoCount;
    private boolean showVideo = false;
    /**
     * Set by the grid click handlers before any camera, gallery or action sheet opens.
     * onActivityResult, processGalleryPhoto, takePicture and toGallery read it again to find the
     * target list.
     */
    private int photoType = 0; //1手续图像 2实车图像 3更多照片 4特殊照片
    /**
     * Index of the tapped slot within its own list, except for real-vehicle photos, where the
     * certification photo count is added. For example, with 5 certification photos the second real
     * photo gives 6.
     */
    private int picPosition;
    private String videoPath;
    /**
     * Start of the capture session in milliseconds; statisticsTime measures from it.
     */
    private long startduration = 0L;
    /**
     * When true, the next onResume skips its database reload. onCreate sets it because reloadData
     * has just run, and the gallery path sets it so the reload waits for the processed photo.
     */
    private boolean forbidReload = false;
    private NewAddTaskStep2Activity thisClazz;
    /**
     * Draft ids that share this draft's VIN and task type, filled by submit and read inside its
     * confirm callback.
     */
    private List<Integer> ids;
    /**
     * Stops repeated taps from stacking action sheets. It is cleared when the sheet is cancelled
     * or an option is chosen.
     */
    private boolean actionSheetShowing = false;
    private String dirName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtask2);
        unbinder = ButterKnife.bind(this);
        forbidReload = true;
        titleContent.setText("拍摄图像");
        tvRight.setText("保存");
        tvRight.setVisibility(View.GONE);
        thisClazz = this;
        initData();
        // initData has already called finish when no draft matches. Returning here keeps
        // reloadData and setPicAdapter from working on a null draft.
        if (this.cache == null) {
            return;
        }
        reloadData(false);
        setPicAdapter();
        startduration = (int) System.currentTimeMillis();

        //广播通知系统刷新媒体库
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later, a scan request for the external storage root is broadcast;
            // older releases get a media-mounted broadcast instead.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(Environment.getExternalStorageDirectory());
            scanIntent.setData(contentUri);
            sendBroadcast(scanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        String content = DefaultDataFactory.getTips(taskType);
        txtDetail.setText(content);
        AppUtils.limitLineNum(this, txtDetail, txtMore, llmore, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload is skipped once after onCreate or a gallery pick, and the flag is then
        // cleared, so later resumes read the draft from the database again.
        if (!forbidReload) {
            reloadData(true);
        }
        forbidReload = false;
        // Called with false, so the button colour is refreshed without any toast.
        checkStatus(false);
    }


    /**
     * 读取草稿并初始化界面
     */
    private void initData() {
        // A missing extra gives id 0. When no draft matches, the activity finishes and onCreate
        // stops before binding any list.
        id = getIntent().getIntExtra("id", 0);
        cache = DBManager.getInstance().queryCacheById(id);
        if (this.cache == null) {
            this.finish();
            return;
        }
        taskType = cache.getType();
        // Video is shown only when the draft's video flag is 1. Task type 6 hides it again below,
        // whatever the flag says.
        if (1 == this.cache.getVideo()) {
            showVideo = true;
            llVideo.setVisibility(View.VISIBLE);
        } else {
            showVideo = false;
            llVideo.setVisibility(View.GONE);
        }
        taskType = this.cache.getType();
        if (taskType == 180) {
            extraPhotoCount = 15;
        } else {
            extraPhotoCount = 9;
        }
        if (taskType == 6) {
            showVideo = false;
            llVideo.setVisibility(View.GONE);
        }
        //拍摄图片文件夹
        dirName = this.cache.getDirName();
        // Photos and the video are kept in a per-draft folder under AppContext.NEW_ROOT_PATH,
        // which is created here if it does not exist.
        picDir = AppContext.NEW_ROOT_PATH + "/" + dirName + "/";
        FileUtils.createOrExistsDir(picDir);
        //拍摄视频
        videoPath = this.cache.getVideoPath();
        // A stored video path whose file is gone is cleared in memory only; the draft keeps the
        // old value until the next save. A surviving path ending in mp4 switches the video cell to
        // its delete-and-play state.
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            if (!file.exists()) {
                videoPath = "";
            }
            if (!TextUtils.isEmpty(videoPath)) {
                if (videoPath.endsWith("mp4")) {
                    ivPhoto.setVisibility(View.INVISIBLE);
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Task type 6 labels certification photos as optional and shows their description.
        // checkStatus matches this by skipping that list for type 6.
        if (taskType == 6) {
            changeColor("手续照片 (选拍)", tvPhotoTypeTips1);
            tvPhotoTypeTips1Desc.setVisibility(View.VISIBLE);
        } else {
            changeColor("手续照片 (必拍)", tvPhotoTypeTips1);
        }

        changeColor("实车照片 (必拍)", tvPhotoTypeTips2);
        changeColor("更多照片 (选拍)", tvPhotoTypeTips3);
        changeColor("绕车视频 (必拍)", tvPhotoTypeTips4);
        // The special photo label follows the draft's isSpecialPicRequired flag, the same flag
        // checkStatus and takePicture use.
        changeColor("特殊照片 " + ((this.cache.isSpecialPicRequired()) ? "(必拍)" : "(选拍)"), tvPhotoTypeTips21);
        //获取城市特殊照片配置
        configuration = BusinessHelper.getConfigurationByCityId(this.cache.getOrderCityId());
    }

    /*
     * 改变字体颜色，
     * */
    private void changeColor(String content, TextView textView){
        // The span covers characters 5 to 8. In "实车照片 (必拍)", index 4 is the space and 5 to 8 are
        // "(必拍)", so only the bracketed tag is coloured. Callers must pass at least nine
        // characters, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre)),5,9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Refreshes the four photo lists from the draft and prunes optional entries whose files are
     * gone. It then ensures an empty trailing optional slot, saves, and pushes the lists to the
     * adapters that the current photoType affects.
     */
    private void reloadData(boolean requery) {
        LogUtil.e(TAG, "reloadData...=" + requery);
        if (requery) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
        // Up to three extra queries are tried while the draft is still null. If it stays null, the
        // method returns and leaves the lists and adapters unchanged.
        int indexAdd = 1;
        while (cache == null && indexAdd <= 3) {
            cache = DBManager.getInstance().queryCacheById(id);
            indexAdd++;
        }
        if (this.cache == null) {
            return;
        }
        this.certificationPhotoList = this.cache.getCertificationPhotoList();
        this.realPhotoList = this.cache.getRealPhotoList();
        this.specialPhotoList = this.cache.getSpecialPhotoList();
        this.optionalPhotoList = this.cache.getOptionalPhotoList();
        // Only the optional list is pruned. removeErrorItem also drops empty placeholder slots, so
        // the trailing placeholder is rebuilt just below.
        removeErrorItem(this.optionalPhotoList);

        if (optionalPhotoList == null) {
            optionalPhotoList = new ArrayList<>();
        }
        // After pruning, every remaining entry has a path, so this check normally passes. For
        // example, two saved photos become two photos plus an empty third slot, unless
        // extraPhotoCount is already reached.
        if (optionalPhotoList.size() == 0 || !TextUtils.isEmpty(optionalPhotoList.get(optionalPhotoList.size() - 1).getLocalPath())) {
            addMore(); //可能会使optionalPhotoList发生变动
        }
        autoSave();
        // Types 1 and 2 refresh all three required-section adapters, type 4 only the special one,
        // and any other value, including the initial 0, the optional one. Null adapters are
        // skipped because onCreate calls this before setPicAdapter creates them.
        if (photoType == 1 || photoType == 2) {
            if (certificationPhotoAdapter != null) {
                certificationPhotoAdapter.update(certificationPhotoList);
            }
            if (realPhotoAdapter != null) {
                realPhotoAdapter.update(realPhotoList);
            }
            if (specialPhotoAdapter != null) {
                specialPhotoAdapter.update(specialPhotoList);
            }
        } else if (photoType == 4) {
            if (specialPhotoAdapter != null) {
                specialPhotoAdapter.update(specialPhotoList);
            }
        } else {
            if (optionalPhotoAdapter != null) {
                optionalPhotoAdapter.update(optionalPhotoList);
            }
        }
    }

    /**
     * Appends one empty optional slot with compression 80, source 1 and type 3. Its id is one
     * above the last slot's id (a last id of n gives n + 1), or Constant.MORE_PIC_MIN_INDEX for an
     * empty list. Nothing happens at extraPhotoCount, and the list is put back into the draft but
     * not saved.
     */
    private void addMore() {
        if (optionalPhotoList.size() < extraPhotoCount) {
            PhotoItem newPhoto = new PhotoItem();
            newPhoto.setCompressRate(80);
            newPhoto.setPhotoSource(1);
            newPhoto.setPhotoType(3);
            int xh;
            if (optionalPhotoList.size() > 0) {
                xh = optionalPhotoList.get(optionalPhotoList.size() - 1).getId() + 1;
            } else {
                xh = Constant.MORE_PIC_MIN_INDEX;
            }
            newPhoto.setId(xh);
            optionalPhotoList.add(newPhoto);
            cache.setOptionalPhotoList(optionalPhotoList);
        }
    }

    /**
     * Removes, in place, entries with no local path and entries whose file no longer exists,
     * blanking the latter's path first. Removal is collected and done after the loop, because
     * removing inside the for-each loop would break its iteration.
     */
    private void removeErrorItem(List<PhotoItem> photoItems) {
        List<PhotoItem> toRemove = new ArrayList<>();
        if (photoItems != null && photoItems.size() > 0) {
            for (PhotoItem item : photoItems) {
                if (!TextUtils.isEmpty(item.getLocalPath())) {
                    if (!item.photoExist()) {
                        item.setLocalPath("");
                        toRemove.add(item);
                    }
                } else {
                    toRemove.add(item);
                }
            }
            if (toRemove.size() > 0) {
                photoItems.removeAll(toRemove);
            }
        }
    }

    /**
     * 统计拍照时间
     */

    private void statisticsTime() {
        // Elapsed milliseconds since startduration are cast to int and reported as the value of an
        // analytics event.
        long currentduration = System.currentTimeMillis();
        int duration = (int) (currentduration - startduration);
        MobclickAgent.onEventValue(thisClazz, "jigou_xinjianjiandingguzhi_paisheshichang", null, duration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDialog() {
        // A progress dialog that is already showing is kept, so repeated calls do not stack
        // dialogs. A new one cannot be cancelled by the user.
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog
                .PROGRESS_TYPE);
        pDialog.setTitleText("提交中，请耐心等待信息上传");
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel
                (this));

        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void showDialog(String msg) {
        // Same as the no-argument version but with the caller's title; addPic passes an empty
        // string.
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog
                .PROGRESS_TYPE);
        pDialog.setTitleText(msg);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel
                (this));

        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void test() {
        List<PhotoType> dataSet = new LinkedList<>();
        PhotoType photo1 = new PhotoType();
        photo1.setTypeName("手续照片");
        photo1.setItems(certificationPhotoList);
        photo1.setRequire(true);
        dataSet.add(photo1);

        PhotoType photo3 = new PhotoType();
        photo3.setTypeName("特殊照片");
        photo3.setItems(specialPhotoList);
        photo3.setRequire(true);
        dataSet.add(photo3);

        PhotoType photo2 = new PhotoType();
        photo2.setTypeName("真实照片");
        photo2.setItems(optionalPhotoList);
        photo2.setRequire(true);
        dataSet.add(photo2);

        LayoutInflater mInflater = LayoutInflater.from(this);
        CountSectionAdapter mSectionAdapter = new CountSectionAdapter(this, dataSet);
        rvShouxu.setAdapter(mSectionAdapter);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(mSectionAdapter, manager));
        rvShouxu.setLayoutManager(manager);

    }

    /**
     * Builds the grids in a fixed order. Each click handler stores picPosition and photoType
     * first, because toTakePic, toGallery, takePicture and onActivityResult read those fields
     * instead of taking the slot as a parameter.
     */
    private void setPicAdapter() {
        FullyGridLayoutManager picGalleryLayoutManager = new FullyGridLayoutManager(this, 2);
        rvShouxu.setLayoutManager(picGalleryLayoutManager);
        certificationPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, certificationPhotoList, taskType, 1);

        certificationPhotoAdapter.setOnDeleteListener(this);
        rvShouxu.setAdapter(certificationPhotoAdapter);
        certificationPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A negative position, meaning the holder has no adapter position, is ignored.
                if (position < 0) {
                    return;
                }
                picPosition = position;
                photoType = 1;
                PhotoItem item = certificationPhotoList.get(position);
                if (!item.photoExist()) {
                    // Task type 6 always offers the action sheet. Other types pass the draft's
                    // formalities setting as the mode string, which toTakePic reads as "1" or "0".
                    toTakePic(taskType == 6 ? "1" : String.valueOf(cache.getFormalities()));
                } else {
                    toGallery(item);
                }
            }
        });



        FullyGridLayoutManager realPicGalleryLayoutManger = new FullyGridLayoutManager(this, 2);
        rvShiche.setLayoutManager(realPicGalleryLayoutManger);
        realPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, realPhotoList, taskType, 2);

        realPhotoAdapter.setOnDeleteListener(this);
        rvShiche.setAdapter(realPhotoAdapter);
        realPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                // The real-photo index is shifted by the certification photo count from
                // DefaultDataFactory. processGalleryPhoto subtracts the same count to get back to
                // realPhotoList.
                picPosition = DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache) + position;
                photoType = 2;
                PhotoItem item = realPhotoList.get(position);
                if (!item.photoExist()) {
                    toTakePic(taskType == 6 ? "1" : String.valueOf(cache.getRealVehicle()));
                } else {
                    toGallery(item);
                }
            }
        });

        // The special section is built only when the draft asks for it. Otherwise
        // specialPhotoAdapter stays null, which is why reloadData checks it before use.
        if (cache.isShowSpecial()) {
            llExtraNecessary.setVisibility(View.VISIBLE);
            FullyGridLayoutManager specialPicGalleryLayoutManager = new FullyGridLayoutManager(this, 2);
            rvExtraNecessary.setLayoutManager(specialPicGalleryLayoutManager);
            specialPhotoAdapter = new EditablePhotoAdapter(this, R.layout.item_new_pic, specialPhotoList, taskType, 4);

            specialPhotoAdapter.setOnDeleteListener(this);
            rvExtraNecessary.setAdapter(specialPhotoAdapter);
            specialPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (position < 0) {
                        return;
                    }
                    picPosition = position;
                    photoType = 4;
                    PhotoItem item = specialPhotoList.get(position);
                    if (!item.photoExist()) {
                        toTakePic(taskType == 6 ? "1" : String.valueOf(cache.getSpecialPic()));
                    } else {
                        toGallery(item);
                    }
                }
            });

        }

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 2);
        rvMore.setLayoutManager(gridLayoutManager);
        optionalPhotoAdapter = new MorePhotoAdapter(this, R.layout.item_new_pic, optionalPhotoList, taskType, 3);
        rvMore.setAdapter(optionalPhotoAdapter);

        optionalPhotoAdapter.setOnDeleteListener(this);
        optionalPhotoAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position < 0) {
                    return;
                }
                picPosition = position;
                photoType = 3;
                PhotoItem item = optionalPhotoList.get(position);

                // An empty optional slot always opens the action sheet, with no per-draft mode as
                // in the other sections.
                if (!item.photoExist()) {
                    if (actionSheetShowing) {
                        return;
                    }
                    actionSheetShowing = true;
                    ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                } else {
                    toGallery(item);
                }
            }
        });

    }




    /**
     * Opens the single-photo viewer for an existing photo, passing the slot index, type, file
     * path, task type and city, and asks the viewer to be able to start the camera.
     */
    private void toGallery(PhotoItem item) {
        Intent intent = new Intent(thisClazz, SingleGalleryActivity.class);
        int formatPosition;
        // When the city configuration marks special photos as not required, the raw index is sent
        // together with a false flag. Otherwise special indexes are mapped through
        // BusinessHelper.getSpecialPicPosition, and other types keep picPosition unchanged.
        if (photoType == 4 && !isNull(configuration) && configuration.getIsRequired() == 0) {
            formatPosition = picPosition;
            intent.putExtra("is.special.pic.required", false);
        } else {
            formatPosition = photoType == 4 ? BusinessHelper.getSpecialPicPosition(taskType, picPosition) : picPosition;
        }
        intent.putExtra("position", formatPosition);
        intent.putExtra("id", cache.getId());
        intent.putExtra("photoType", photoType);
        intent.putExtra("url", item.getLocalPath());
        intent.putExtra("title", item.getName());
        intent.putExtra("taskType", taskType);
        intent.putExtra("cityId", cache.getOrderCityId());
        // Optional photos get their title from DefaultDataFactory, which replaces the item name
        // put above.
        if (photoType == 3) {
            intent.putExtra("title", DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition));
        }
        intent.putExtra("needStartCamera", true);
        startActivity(intent);
    }

    /**
     * "1": 弹出拍照/相册选择框，"0": 直接拍照
     */
    protected void toTakePic(String type) {
        // Any string other than "1" or "0" does nothing. On API 23 and later, the camera opens
        // only after both permissions are granted; a denial leaves the screen as it was.
        if ("1".equalsIgnoreCase(type)) {
            if (actionSheetShowing) {
                return;
            }
            actionSheetShowing = true;
            ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
        } else if ("0".equalsIgnoreCase(type)) {
            if (Build.VERSION.SDK_INT < 23) {
                takePicture();
            } else {
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }


    /**
     * 提交
     *
     */
    private void submit() {
        // The query includes this draft itself, so a size above one means other drafts share the
        // VIN.
        ids = DBManager.getInstance().checkSameVinCache(taskType, cache.getVin());
        if (ids.size() > 1) {
            new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // Every matching draft except the current one is deleted before the server
                        // VIN check runs, so they are gone even if that check fails afterwards.
                        for (Integer integer : ids) {
                            if (integer != cache.getId()) {
                                DBManager.getInstance().delete(integer);
                            }
                        }
                        sweetAlertDialog.dismissWithAnimation();

                        checkVin();
                    })
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("确认要提交上传吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        checkVin();
                    }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }


    private void prepareUpload() {
        // AppContext.isWifi selects the route. With 0 the draft is packed at once; with 1 only a
        // network-failure toast appears; with any other value the user is asked to confirm before
        // packing over a mobile connection.
        if (AppContext.isWifi == 0) {
            packZip();
        } else if (AppContext.isWifi == 1) {

            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        } else {
            new SweetAlertDialog(thisClazz, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        packZip();
                    }).show();

        }
    }


    private void packZip() {
        // Reports capture time and network type to analytics, then passes only the draft id to
        // SubmitProgressActivity. By this point the next button has already run autoSave.
        statisticsTime();
        MobclickAgent.onEvent(thisClazz, PhoneUtils.getNetResult(thisClazz));
        Intent intent = new Intent(this, SubmitProgressActivity.class);
        intent.putExtra("cache_id", cache.getId());
        startActivity(intent);
    }

    @OnClick({R.id.next_btn, R.id.title_return, R.id.pic_delete, R.id.video_view, R.id.tv_right, R.id.tv_video_sample})
    public void onClick(View view) {
        switch (view.getId()) {

            // Saving comes first so the stored draft matches the screen. checkStatus(true) toasts
            // the first missing item, and submit runs only when nothing is missing.
            case R.id.next_btn:
                autoSave();
                if (checkStatus(true)) {

                    submit();


                }

                break;
            case R.id.pic_delete:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除该视频吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The video file is deleted first. The draft and the video cell are
                            // reset only if the deletion succeeded, and the next button is greyed
                            // directly instead of going through checkStatus.
                            boolean flag = FileSizeUtil.deleteFile(videoPath);
                            if (flag) {
                                videoPath = "";
                                cache.setVideoPath(videoPath);
                                ivPhoto.setVisibility(View.VISIBLE);
                                ivPhoto.setImageResource(R.drawable.img_default_video_bg);
                                picDelete.setVisibility(View.GONE);
                                playImageView.setVisibility(View.GONE);
                                autoSave();
                                next_btn.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));

                            } else {
                                Toast.makeText(appContext, "删除视频失败！", Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.dismissWithAnimation();
                        }).show();

                break;
            case R.id.title_return:
                // Leaving the screen saves the draft and records the elapsed time before
                // finishing.
                autoSave();
                statisticsTime();
                this.finish();
                break;
            case R.id.video_view:
                recordVideo();
                break;
            case R.id.tv_right:
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(thisClazz, "jigou_xianshangbaocun");
                autoSave();
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到视频示例播放界面
     */
    private void go2VideoSample() {
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        // Task type 180 picks one of two sample videos according to DefaultDataFactory flags;
        // every other case uses the default sample.
        if (taskType == 180 && DefaultDataFactory.isYX20) {
            intent.putExtra("file_path", "https://media.example/SampleVideo/twentyvideo.mp4");
        } else if (taskType == 180 && DefaultDataFactory.YX_19) {
            intent.putExtra("file_path", "https://media.example/SampleVideo/sixvideo.mp4");
        } else {
            intent.putExtra("file_path", "https://media.example/SampleVideo/Video0.mp4");
        }
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    /*
     * 检查vin是否重复 */
    private void checkVin() {
        // Sends this VIN with taskID "0" through EncryptNewUtils. The request runs on the io
        // scheduler, and its result is handled on the main thread.
        Map<String, String> map = new HashMap<>();
        map.put("vin", cache.getVin());
        map.put("taskID", "0");

        Map<String, String> mapEncrypt = EncryptNewUtils.encryptParams(map);
        DataManager.getInstance().checkVinIsRepeat(mapEncrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(activityInstance, true, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            MyToast.showShort(errorMessage);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject response) {
                        if (response == null) {
                            return;
                        }
                        // Only Constant.SUCCESS continues to prepareUpload. Any other status shows
                        // the server message, and a null response does nothing.
                        if (response.getStatus() == Constant.SUCCESS) {
                            prepareUpload();
                        } else {
                            MyToast.showShort(response.getMsg());
                        }
                    }
                });
    }

    private void recordVideo() {
        Intent intent = new Intent();
        // The play icon's visibility stands for an existing video: when it is shown, the video is
        // played instead of recorded again.
        if (playImageView.getVisibility() == View.VISIBLE) {
            intent.setClass(this, PlayVideoActiviy.class);
            intent.putExtra("file_path", videoPath);
            startActivity(intent);
        } else {
            // Before API 23 recording starts directly. On later releases it waits for camera,
            // audio and storage permissions.
            if (Build.VERSION.SDK_INT < 23) {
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

    private void dealRecord() {
        // Requests the default capture configuration and the same output file name in the draft
        // folder every time. It uses request code 1026, which onActivityResult handles.
        CaptureConfiguration configuration = CaptureConfiguration.getDefault().createCaptureConfiguration();
        Intent intent = new Intent(this, VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", configuration);
        intent.putExtra("com.valnofen.extraoutputfilepath", picDir);
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        startActivityForResult(intent, 1026);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the action sheet clears the guard, so the next tap can open it again.
        actionSheetShowing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK returns at once, before the super call at the end.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case Constant.REQ_CODE_CAMERA: //相机返回
                if (data != null) {
                    forbidReload = true;
                    String picPath = data.getStringExtra("imgPath");
                    int xh = data.getIntExtra("picId", 0);
                    // A camera result is used only when picId is positive and the file exists.
                    if (xh > 0 && FileUtils.isFileExists(picPath)) {
                        // Type 4 fills the special slot. The other branch fills the optional slot
                        // at picPosition and appends a new empty slot unless it was the last
                        // allowed one; for example, with 9 allowed, position 8 adds nothing.
                        if (photoType == 4) {
                            specialPhotoList.get(picPosition).setId(xh);
                            specialPhotoList.get(picPosition).setLocalPath(picPath);
                        } else {
                            optionalPhotoList.get(picPosition).setId(xh);
                            optionalPhotoList.get(picPosition).setLocalPath(picPath);
                            if (picPosition < extraPhotoCount - 1) {
                                addMore();
                            }
                        }
                        // Saving must come before reloadData(true), because the reload replaces
                        // the in-memory lists with the database copy. Clearing forbidReload lets
                        // the following onResume reload as well.
                        autoSave();
                        forbidReload = false;
                        reloadData(true);
                    }
                }
                break;
            case Constant.REQ_CODE_GALLERY://从相册选择
                // Set before the asynchronous addPic, so the onResume that follows this result
                // skips its reload. addPic reloads once processing has finished.
                forbidReload = true;
                if (data != null) {
                    ArrayList<String> localPhotos = data.getStringArrayListExtra("localPhotos");
                    if (localPhotos == null || localPhotos.size() == 0) {
                        return;
                    }
                    // Only the first returned path is used.
                    String str = localPhotos.get(0);
                    if (!TextUtils.isEmpty(str)) {
                        addPic(str);
                    }
                }
                break;
            case 1026://视频拍摄
                if (data != null) {
                    // The capture screen returns the saved path. An empty one keeps the previous
                    // video state and skips saving.
                    videoPath = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ivPhoto.setVisibility(View.INVISIBLE);
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                    cache.setVideoPath(videoPath);
                    autoSave();
                    checkStatus(false);
                }

                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    public void addPic(String picPath) {
        LogUtil.e(TAG, "addPic:" + picPath);
        File picFile = new File(picPath);
        // Missing, unreadable or zero-length files are rejected before any processing.
        if (!picFile.exists() || !picFile.canRead() || picFile.length() <= 0) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        // processGalleryPhoto runs inside the observable, on the schedulers from RxThreadUtil. The
        // progress dialog opens in onStart and closes on completion or error.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> observer) {
                Boolean flag = processGalleryPhoto(picPath);
                observer.onNext(flag);
                observer.onCompleted();
            }
        }).compose(RxThreadUtil.normalSchedulers())
                .subscribe(new Subscriber<Boolean>() {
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
                    public void onNext(final Boolean flag) {
                        // False means compression or saving failed. The lists stay as they were
                        // and no reload happens.
                        if (!flag) {
                            MyToast.showLong("照片处理失败，请选择其他照片后重试");
                            return;
                        }
                        autoSave();

                        // Types 1, 2 and 4 only redraw their adapters. The optional branch also
                        // appends the next empty slot, saves and clears forbidReload. Every branch
                        // then reloads from the database and rechecks the button.
                        if (photoType == 1) {//手续图像

                            certificationPhotoAdapter.notifyDataSetChanged();

                        } else if (photoType == 2) {//实车照片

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
                    }
                });

    }

    /**
     * 按拍摄方向旋转相册图片并压缩保存到草稿目录
     */
    private boolean processGalleryPhoto(String picPath) {
        // Compression starts at 100, with 80 for optional and 90 for real-vehicle photos. When
        // big-picture mode is on, BusinessHelper.getPicQuality(photoIndex) replaces any of these.
        int xh = 0;
        int compressRate = 100;
        PhotoItem pt = null;

        if (photoType == 3) {//更多照片

            xh = this.optionalPhotoList.get(picPosition).getId();
            compressRate = 80;
            pt = this.optionalPhotoList.get(this.optionalPhotoList.size() - 1);


        } else if (photoType == 2) {

            // picPosition for real photos carries the certification offset, so it is subtracted
            // here; for example, 6 minus 5 picks realPhotoList index 1.
            pt = realPhotoList.get(picPosition - DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache));
            xh = pt.getId();
            compressRate = 90;

        } else if (photoType == 1) {

            pt = certificationPhotoList.get(picPosition);
            xh = pt.getId();

        } else if (photoType == 4) {
            pt = specialPhotoList.get(picPosition);
            xh = pt.getId();
        }

        // The target file name is built from the draft folder and the slot id by the app's own
        // FileUtils, not the blankj FileUtils imported at the top.
        int photoIndex = com.garlanix.jcpt.Utils.FileUtils.getPhotoIndex(picDir, xh);
        String newPic = com.garlanix.jcpt.Utils.FileUtils.createPicPath(picDir, photoIndex);
        // The bitmap is rotated by the degree FrescoUtils reads from the source file before it is
        // saved as JPEG.
        int degree = FrescoUtils.readPictureDegree(picPath);
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + picPath);
        Bitmap mbitmap = ImageCompressor.loadBitmapFile(picPath);
        if (degree != 0) {
            mbitmap = ImageUtils.rotateBitmap(mbitmap, degree);
        }
        boolean useBigPic = AppContext.getContext().isUseBigPic();
        if (useBigPic) { //压缩等级
            compressRate = BusinessHelper.getPicQuality(photoIndex);
        }
        boolean success = ImageCompressor.save(mbitmap, newPic, Bitmap.CompressFormat.JPEG, compressRate);
        // On success, optional slots take the new photo index as their id. The first real-vehicle
        // photo, where picPosition equals the certification count, is also stored as the draft's
        // front-left picture. On failure the output file is deleted and false goes back to addPic.
        if (success) {
            if (photoType == 3) {
                pt.setId(photoIndex);
            }
            pt.setLocalPath(newPic);
            if (photoType == 2 && picPosition == DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache)) {
                cache.setFrontLeft(newPic);
            }

        } else {
            FileUtils.deleteFile(newPic);
        }
        return success;
    }


    @Override
    public void onClick(int id) {
        // Any choice closes the sheet, so the guard is cleared first.
        actionSheetShowing = false;
        switch (id) {
            case R.id.take://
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
            case R.id.photo:
                // Gallery access asks only for storage permission, and does so on every API level.
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        String mName;
                        // Special photos use the item's own name as the picker title; other types
                        // look up a name by task type, photo type and position.
                        if (photoType == 4) {
                            mName = specialPhotoList.get(picPosition).getName();
                        } else {
                            mName = DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, picPosition);
                        }
                        Intent i = new Intent(this, SelectPhotoActivity.class);
                        i.putExtra("localPhotosTitle", mName);
                        // Optional photos get no SelectLocalPhotoExtra, so the picker receives
                        // only a title for them.
                        if (photoType != 3) {
                            SelectLocalPhotoExtra extra = new SelectLocalPhotoExtra(taskType, picPosition, photoType, cache.getOrderCityId());
                            i.putExtra("selectPhotoExtra", extra);
                        }

                        startActivityForResult(i, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
        }

    }

    public void takePicture() {
        Intent intent = new Intent();
        //跳转时的参数 position 要和单张拍照的有所区别
        int pos = picPosition;
        // Optional photos, and special photos when they are not required, use the single-shot
        // camera with the raw index. Everything else uses the multi-shot camera, with special
        // indexes mapped through BusinessHelper.getSpecialPicPosition.
        if (photoType == 3 || (photoType == 4 && !cache.isSpecialPicRequired())) {
            //如果是更多进入  单张拍照页面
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
        intent.putExtra("id", id);
        // The result comes back under Constant.REQ_CODE_CAMERA in onActivityResult.
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }


    @Override
    public void showError(String error) {
        // Closes any progress dialog first. An empty error falls back to the generic network
        // message.
        dismissDialog();

        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(thisClazz, error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(thisClazz, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteItem(int type) {
        // Deleting an optional photo triggers a full reload, which prunes the emptied slot and
        // re-adds a trailing placeholder. Other sections only save the draft as the adapter left
        // it.
        if (type == 3) {
            reloadData(true);
        } else {
            autoSave();
        }
        // A front-left path whose file is gone is cleared, so the draft no longer points to a
        // deleted picture.
        if (!TextUtils.isEmpty(cache.getFrontLeft()) && !FileUtils.isFileExists(cache.getFrontLeft())) {
            cache.setFrontLeft("");//车辆前左45照
        }
        checkStatus(false);
    }

    /**
     * Every save stamps the time and writes the whole draft through DBManager. There is no dirty
     * check, so it is called after each change.
     */
    private void autoSave() {
        cache.setUpdateTime(System.currentTimeMillis());//更新了草稿之后，更新草稿的时间
        DBManager.getInstance().update(cache);
    }


    /**
     * Checks certification photos (skipped for task type 6), then real-vehicle photos, then
     * special photos only when required. The video is checked only when showVideo is set and
     * nothing earlier is missing. With checkVideo true, only the first gap is toasted, because
     * later toasts need canSubmit to still be true; the button colour is updated either way.
     */
    public boolean checkStatus(boolean checkVideo) {
        boolean canSubmit = true;
        if (taskType != 6) {
            for (PhotoItem item : certificationPhotoList) {
                if (!item.photoExist()) {
                    if (checkVideo) {
                        MyToast.showShort("您未拍摄" + item.getName() + "照片");
                    }
                    canSubmit = false;
                    break;
                }
            }

        }
        if (realPhotoList != null) {
            for (PhotoItem item : realPhotoList) {
                if (!item.photoExist()) {
                    if (checkVideo && canSubmit) {
                        MyToast.showShort("您未拍摄" + item.getName() + "照片");
                    }
                    canSubmit = false;
                    break;
                }
            }
        }
        if (!isNull(specialPhotoList) && cache.isSpecialPicRequired()) {
            for (PhotoItem it : specialPhotoList) {
                if (!it.photoExist()) {
                    if (checkVideo && canSubmit) {
                        MyToast.showShort("您未拍摄" + it.getName() + "照片");
                    }
                    canSubmit = false;
                    break;
                }
            }
        }
        if (canSubmit && showVideo) {
            if (isNull(videoPath)) {
                if (checkVideo) {
                    MyToast.showShort("您未录制绕车视频");
                }
                canSubmit = false;
            }
        }
        next_btn.setBackgroundColor(getResources().getColor(canSubmit ? R.color.title_bg_blue : R.color.color_new_order_status_disable));
        return canSubmit;
    }


}
