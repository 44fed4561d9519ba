/*
 * Static helpers for the order and photo screens. convertOldData moves a cached photo record to a
 * new layout type. It first renames optional photos through processOptionalPhoto, then matches the
 * default slots of the new type by id through findExist, and stores the result with DBManager.
 * Other methods pick a city configuration from the special configuration held by AppContext,
 * filtered by the static AppContext.productTypeId. Others build the next optional picture entry,
 * turn order status codes into Intent extras, and open the order screens, either at once or after
 * an asynchronous status request. The rest saves a bitmap to the gallery and maps status, close
 * and user codes to integers.
 */
package com.garlanix.jcpt.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.LatestOrderStatus;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.ProductItem;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.order.PreValuationOrderAct;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业务处理类
 */
public class BusinessHelper {
    private static final String TAG = "BusinessHelper";


    /**
     * 照片数据兼容处理
     */
    public static LocalCache convertOldData(int oldType, LocalCache oldLocalCache) {
        //1.处理附加照片
        processOptionalPhoto(oldLocalCache);
        //2.检索新类型的照片列表
        if (oldType > 0 && oldType != oldLocalCache.getType()) {
            // Runs only when oldType is positive and differs from the cached type. The old real
            // photo list is copied here, before it is replaced on the next step, so the old items
            // survive the rebuild.
            List<PhotoItem> allPhotosList = new ArrayList<>();
            allPhotosList.addAll(oldLocalCache.getRealPhotoList());
            //重新生成realPhotoList
            oldLocalCache.setRealPhotoList(new LocalCache(oldType, false).getRealPhotoList());
            // This branch is for converting a type 18 record to type 180. Every other pair of
            // types takes the else branch.
            if (oldType == 180 && oldLocalCache.getType() == 18) {
                // The second removal runs on the list that is already one shorter. With a list
                // indexed 0..9, it drops the items that were at 2 and 8. The list must hold at
                // least nine entries, or remove throws IndexOutOfBoundsException.
                allPhotosList.remove(2);
                allPhotosList.remove(7);
                // These fixed file names sit in the record's directory under NEW_ROOT_PATH. A slot
                // is rebuilt from a file only when that file exists on disk.
                String filePath1 = AppContext.NEW_ROOT_PATH + File.separator + oldLocalCache.getId() + File.separator + "280.jpg";
                String filePath2 = AppContext.NEW_ROOT_PATH + File.separator + oldLocalCache.getId() + File.separator + "281.jpg";
                if (new File(filePath1).exists()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setId(DefaultDataFactory.ID_18_NEW[5]);
                    photoItem.setName(DefaultDataFactory.NAMES_18_NEW[5]);
                    photoItem.setOutline(DefaultDataFactory.OUTLINE_18_NEW[5] + "");
                    photoItem.setOrientation(DefaultDataFactory.ORIENTATION_18_NEW[5]);
                    photoItem.setLocalPath(filePath1);
                    photoItem.setPhotoSource(0);
                    photoItem.setPhotoType(1);
                    photoItem.setCompressRate(100);
                    photoItem.setPhotoSource(1);
                    // The insert index counts positions in the list after both removals.
                    allPhotosList.add(3, photoItem);
                }
                if (new File(filePath2).exists()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setId(DefaultDataFactory.ID_18_NEW[12]);
                    photoItem.setName(DefaultDataFactory.NAMES_18_NEW[12]);
                    photoItem.setOutline(DefaultDataFactory.OUTLINE_18_NEW[12] + "");
                    photoItem.setOrientation(DefaultDataFactory.ORIENTATION_18_NEW[12]);
                    photoItem.setLocalPath(filePath2);
                    photoItem.setPhotoSource(0);
                    photoItem.setPhotoType(1);
                    photoItem.setCompressRate(100);
                    photoItem.setPhotoSource(1);
                    // This index counts the item inserted above if that file existed. Otherwise it
                    // counts one item fewer.
                    allPhotosList.add(10, photoItem);
                }
            } else {
                // As in the other branch, the second removal sees shifted indices. It drops the
                // items originally at 3 and 10, so the list needs at least eleven entries.
                allPhotosList.remove(3);
                allPhotosList.remove(9);
                String filePath1 = AppContext.NEW_ROOT_PATH + File.separator + oldLocalCache.getId() + File.separator + "244.jpg";
                String filePath2 = AppContext.NEW_ROOT_PATH + File.separator + oldLocalCache.getId() + File.separator + "251.jpg";
                if (new File(filePath1).exists()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setId(DefaultDataFactory.ID_18[4]);
                    photoItem.setName(DefaultDataFactory.NAMES_18[4]);
                    photoItem.setOutline(DefaultDataFactory.OUTLINE_18[4] + "");
                    photoItem.setOrientation(DefaultDataFactory.ORIENTATION_18[4]);
                    photoItem.setLocalPath(filePath1);
                    photoItem.setPhotoSource(0);
                    photoItem.setPhotoType(1);
                    photoItem.setCompressRate(100);
                    photoItem.setPhotoSource(1);
                    // The inserted item is built from the type 18 default tables at index 4.
                    allPhotosList.add(2, photoItem);
                }
                if (new File(filePath2).exists()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setId(DefaultDataFactory.ID_18[10]);
                    photoItem.setName(DefaultDataFactory.NAMES_18[10]);
                    photoItem.setOutline(DefaultDataFactory.OUTLINE_18[10] + "");
                    photoItem.setOrientation(DefaultDataFactory.ORIENTATION_18[10]);
                    photoItem.setLocalPath(filePath2);
                    photoItem.setPhotoSource(0);
                    photoItem.setPhotoType(1);
                    photoItem.setCompressRate(100);
                    photoItem.setPhotoSource(1);
                    // The inserted item is built from the type 18 default tables at index 10. The
                    // position 8 counts the item inserted above when that file existed.
                    allPhotosList.add(8, photoItem);
                }
            }
            // The first two slots are copied by position, with no id match. findExist skips
            // indices 0 and 1, so these slots are handled only here. Both lists need at least two
            // entries.
            oldLocalCache.getRealPhotoList().set(0, allPhotosList.get(0));
            oldLocalCache.getRealPhotoList().set(1, allPhotosList.get(1));
            // From index 2 on, each default slot takes the old item that has the same id. Slots
            // with no match keep the default item from the new type.
            for (int i = 2; i < oldLocalCache.getRealPhotoList().size(); i++) {
                PhotoItem item = oldLocalCache.getRealPhotoList().get(i);
                PhotoItem existPhotoItem = findExist(item.getId(), allPhotosList);
                if (existPhotoItem != null) {
                    oldLocalCache.getRealPhotoList().set(i, existPhotoItem);
                }
            }
            // The type is changed only after the list is rebuilt. The type 18 check above
            // therefore saw the old value.
            oldLocalCache.setType(oldType);
        }
        //4.保存并返回结果
        DBManager.getInstance().update(oldLocalCache);
        // The same instance is changed, saved and returned. The save runs even when the type did
        // not change, so the renaming of optional photos from step 1 is stored as well.
        return oldLocalCache;
    }

    /**
     * 处理附加照片
     */
    public static LocalCache processOptionalPhoto(LocalCache oldCache) {
        // The new list keeps only the items that have a non-empty local path. It replaces the old
        // list only when the old list had entries, so a null or empty list is left as it is.
        List<PhotoItem> newOptionalList = new ArrayList<>();
        List<PhotoItem> optionalPhotoList = oldCache.getOptionalPhotoList();
        if (optionalPhotoList != null && optionalPhotoList.size() > 0) {
            for (PhotoItem photoItem : optionalPhotoList) {
                int id = photoItem.getId();
                // Ids in the range 500 to 9999 are shifted by Constant.MORE_PIC_MIN_INDEX. For
                // example, 503 becomes MORE_PIC_MIN_INDEX + 503. Ids of 10000 or more are not
                // touched.
                if (id >= 500 && id < 10000) { //附加图片重命名
                    photoItem.setCompressRate(80);
                    photoItem.setPhotoSource(1);
                    photoItem.setPhotoType(3);
                    // The local variable id still holds the old value. The new file name built
                    // below uses the same sum as the new id.
                    photoItem.setId(Constant.MORE_PIC_MIN_INDEX + id);
                    String oldLocalPath = photoItem.getLocalPath();
                    // A rename is tried only when the old file exists. Otherwise the stored path
                    // is left unchanged.
                    if (!TextUtils.isEmpty(oldLocalPath) && com.blankj.utilcode.utils.FileUtils.isFileExists(oldLocalPath)) {
                        String newFilePath = AppContext.NEW_ROOT_PATH + File.separator + oldCache.getDirName() + File.separator + (Constant.MORE_PIC_MIN_INDEX + id) + ".jpg";
                        com.garlanix.jcpt.Utils.FileUtils.rename(oldLocalPath, newFilePath);
                        // The new path is checked after the rename instead of relying on the
                        // rename's result. If the file did not move, the item keeps its old path.
                        if (com.blankj.utilcode.utils.FileUtils.isFileExists(newFilePath)) {
                            photoItem.setLocalPath(newFilePath);
                        } else {
                            photoItem.setLocalPath(oldLocalPath);
                        }
                    }
                }
                // Items whose path is empty are dropped from the result. This covers both
                // untouched and renamed items.
                if (!TextUtils.isEmpty(photoItem.getLocalPath())) {
                    newOptionalList.add(photoItem);
                }
            }
            oldCache.setOptionalPhotoList(newOptionalList);
        }
        return oldCache;
    }

    /**
     * Renames 21.jpg through 24.jpg in the record's directory to 400.jpg through 403.jpg, adding
     * 379 to each number. Missing files are skipped.
     */
    public static void processSpecialPhoto(String dirName) {
        for (int i = 21; i <= 24; i++) {
            String oldFilePath = AppContext.NEW_ROOT_PATH + File.separator + dirName + File.separator + i + ".jpg";
            if (com.blankj.utilcode.utils.FileUtils.isFileExists(oldFilePath)) {
                com.garlanix.jcpt.Utils.FileUtils.rename(oldFilePath, AppContext.NEW_ROOT_PATH + File.separator + dirName + File.separator + (i + 379) + ".jpg");
            }
        }
    }

    /**
     * 判断id是否存在于新生成的list中
     */
    private static PhotoItem findExist(int id, List<PhotoItem> dataList) {
        // The search starts at index 2 because convertOldData copies the first two slots by
        // position. If ids repeat, the first match wins. It returns null when no id matches.
        for (int i = 2; i < dataList.size(); i++) {
            PhotoItem photoItem = dataList.get(i);
            if (photoItem.getId() == id) {
                return photoItem;
            }
        }
        return null;
    }


    /**
     * Turns a zero-based index into a label, so 0 gives "附加1".
     */
    public static String getOptPicName(int i) {
        return "附加" + (i + 1);
    }

    /**
     * The new id is one above the largest itemId in sourcePics, and never less than
     * MORE_PIC_MIN_INDEX + 1. For example, ids MORE_PIC_MIN_INDEX+2 and +5 give +6. An empty list
     * gives MORE_PIC_MIN_INDEX + 1.
     */
    public static PicListEntity generateNextMorePic(ArrayList<PicListEntity> sourcePics) {
        int idx = Constant.MORE_PIC_MIN_INDEX;
        for (PicListEntity temp : sourcePics) {
            if (idx < temp.getItemId()) {
                idx = temp.getItemId();
            }
        }
        PicListEntity entity = new PicListEntity();
        entity.setItemId(idx + 1);
        entity.setItemName("附加");
        entity.setCanBeDeleted(true);
        return entity;
    }

    /**
     * A padId of 10000 or more is used as the id directly, without scanning. A lower padId is
     * ignored, and the same max-plus-one scan as the other overload is used.
     */
    public static PicListEntity generateNextMorePic(ArrayList<PicListEntity> sourcePics, int padId) {
        int idx = Constant.MORE_PIC_MIN_INDEX;
        PicListEntity entity = new PicListEntity();
        if (padId >= 10000) {
            entity.setItemId(padId);
        } else {
            for (PicListEntity temp : sourcePics) {
                if (idx < temp.getItemId()) {
                    idx = temp.getItemId();
                }
            }
            entity.setItemId(idx + 1);
        }
        entity.setItemName("附加");
        entity.setCanBeDeleted(true);
        return entity;
    }


    /**
     * Uses the same max-plus-one id rule for the PicListBeanX type. Unlike the PicListEntity
     * versions, it does not set a can-be-deleted flag.
     */
    public static DetailsFixBean.GroupListBean.PicListBeanX generateNextMorePic2(ArrayList<DetailsFixBean.GroupListBean.PicListBeanX> sourcePics) {
        int idx = Constant.MORE_PIC_MIN_INDEX;
        for (DetailsFixBean.GroupListBean.PicListBeanX temp : sourcePics) {
            if (idx < temp.getItemId()) {
                idx = temp.getItemId();
            }
        }
        DetailsFixBean.GroupListBean.PicListBeanX entity = new DetailsFixBean.GroupListBean.PicListBeanX();
        entity.setItemId(idx + 1);
        entity.setItemName("附加");
        return entity;
    }


    /**
     * Returns the first configuration whose city list contains cityId and whose product types
     * accept AppContext.productTypeId. The key is built with String.valueOf and then parsed with
     * Integer.valueOf. A null or non-numeric cityId therefore throws NumberFormatException at the
     * first comparison.
     */
    public static Configuration getConfigurationByCityId(Object cityId) {
        SpecialConfiguration specialConfiguration = AppContext.getContext().getSpecialConfiguration();
        if (specialConfiguration != null && specialConfiguration.getData() != null) {
            String key = String.valueOf(cityId);
            /**
             * 先按照城市Id进行过滤然后按照产品类型进行过滤
             * 如果programProductTypeList信息为空，则说明不对产品类型有要求
             */
            List<Configuration> configurationList = specialConfiguration.getData().getProgramList();
            // Returns null when there is no program list. The same null comes back when no
            // configuration matches.
            if (configurationList == null) {
                return null;
            }

            for (Configuration configuration : configurationList) {
                //过滤城市请求的城市id是否包含在列表中
                List<Integer> cityList = configuration.getProgramCityList();
                //之后如果发现了对应的城市id,就需要根据产品信息进行过滤
                List<Integer> productTypeIds = configuration.getProgramProductTypeList();
                boolean contains = false;
                // The key is parsed again on every comparison. The city list is iterated without a
                // null check.
                for (Integer integer : cityList) {
                    if (integer.intValue() == Integer.valueOf(key).intValue()) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    continue;
                }

                // A product type of 0 turns off product filtering. The first configuration that
                // matches the city wins.
                if (AppContext.productTypeId == 0) {
                    return configuration;
                }

                // A null or empty product type list accepts any product. A non-empty list that
                // lacks the current product skips to the next configuration.
                if (productTypeIds != null && productTypeIds.size() > 0) {//如果产品类型信息不为空
                    for (Integer productTypeId : productTypeIds) {
                        if (productTypeId.intValue() == AppContext.productTypeId) {
                            return configuration;
                        }
                    }
                } else {
                    return configuration;
                }
            }
        }
        return null;
    }


    /**
     * Returns null when the special configuration or its data is missing.
     */
    public static List<BigPicData.DataBean> getSpecialSampleList() {
        SpecialConfiguration specialConfiguration = AppContext.getContext().getSpecialConfiguration();
        if (specialConfiguration != null && specialConfiguration.getData() != null) {
            return specialConfiguration.getData().getSpeExampleList();
        }
        return null;
    }

    /**
     * A negative position returns an empty string. A missing configuration, an empty picture list
     * or a position past the end returns null. With three pictures, position 3 gives null, so
     * callers must handle both results.
     */
    public static String getPhotoTipsByPosition(int position, int cityId) {
        String photoTips = "";
        if (position < 0) {
            return photoTips;
        }
        Configuration configuration = getConfigurationByCityId(cityId);
        if (configuration == null || configuration.getProgramPicList() == null || configuration.getProgramPicList().size() <= 0) {
            return null;
        }
        if (position > configuration.getProgramPicList().size() - 1) {
            return null;
        }
        // A null entry at the position returns the empty string instead of dereferencing it.
        photoTips = configuration.getProgramPicList().get(position) == null ? photoTips : configuration.getProgramPicList().get(position).getPhotoTips();
        return photoTips;
    }

    //返回编辑的图片在当前城市配置中的index
    public static int getSpecialPicPosition(int taskType, int originIndex) {
        // Adds a fixed offset for each task type to originIndex. Type 18 with index 2 gives 20.
        // Type 300 adds the length of NAMES_KG, and type 180 adds 20 or 18 depending on
        // DefaultDataFactory.isYX20. Any other type returns 0, whatever the index.
        int idx = 0;
        switch (taskType) {
            case 6:
                idx = (originIndex + 9);
                break;
            case 9:
                idx = (originIndex + 9);
                break;
            case 18:
                idx = (originIndex + 18);
                break;
            case 300:
                idx = (originIndex + DefaultDataFactory.NAMES_KG.length);
                break;
            case 180:
                if (DefaultDataFactory.isYX20) {
                    idx = (originIndex + 20);
                } else {
                    idx = (originIndex + 18);
                }
                break;
            default:
                break;
        }
        return idx;
    }


    public static void jumpActivity(LatestOrderStatus mCurrentOrder, String orderTypePT, Context mActivity, boolean isFromAutoLuanch) {

        // If the order's user id differs from the logged-in user's id, a toast is shown and
        // nothing is launched.
        if (AppContext.getContext().getUser_2().getUserId() != mCurrentOrder.getData().getOrderUserId()) {
            MyToast.showShort("此订单不属于此用户");
            return;
        }

        // An empty task version is sent as "2".
        String orderVersion = mCurrentOrder.getData().getTaskVersion();

        Intent intent = new Intent(mActivity, DetailActivity.class);
        intent.putExtra("activity_status", mCurrentOrder.getData().getStatusID());
        intent.putExtra("activity_type", String.valueOf(orderTypePT));
        intent.putExtra("activity_taskid", "" + mCurrentOrder.getData().getTaskID());
        intent.putExtra("order.version", TextUtils.isEmpty(orderVersion) ? "2" : orderVersion);

        // Statuses 4 and 9 switch the target to OrderModificationActivity. Status 9 also forces
        // version "2". Status -1 clears the intent so nothing starts. The "activity_guzhi" values
        // here differ from getOrderListTypeByStatus for 9 and 11.
        switch (mCurrentOrder.getData().getStatusID()) {
            case 3:
                intent.putExtra("activity_guzhi", 3);
                break;
            case 4:
                intent.putExtra("activity_guzhi", 2);
                if (isFromAutoLuanch) {
                    intent.putExtra("order.parent", "back_yixinhomeactivity");
                }
                intent.setClass(mActivity, OrderModificationActivity.class);
                break;
            case 6:
                intent.putExtra("activity_guzhi", 1);
                break;
            case 9:
                intent.putExtra("activity_guzhi", 2);
                intent.putExtra("order.version", "2");
                if (isFromAutoLuanch) {
                    intent.putExtra("order.parent", "back_yixinhomeactivity");
                }
                intent.setClass(mActivity, OrderModificationActivity.class);
                break;
            case 12:
                intent.putExtra("activity_guzhi", 3);
                break;
            case -1:
                intent = null;
                MyToast.showShort("此消息对应的订单已被您手动删除");
                break;
            default:
                intent.putExtra("activity_guzhi", 0);
                break;
        }

        if (intent != null) {
            // The flag is needed because the Context passed in may not be an Activity. Starting an
            // activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
    }

    /**
     * The taskID parameter is encrypted before the request. The request runs on an io thread, and
     * results come back on the main thread, so the callbacks can show toasts and start activities.
     */
    public static void loadLatestOrderStatus(final Context context, String taskId, final String taskType, int selectTab, boolean go2OriginOrder, String activity_vin) {
        Map<String, String> params = new HashMap<>();
        params.put("taskID", taskId);
        params = EncryptNewUtils.encryptParams(params);
        DataManager.getInstance().loadLatestOrderStatus(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<LatestOrderStatus>(AppManager.getAppManager().currentActivity(), true, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // Request errors only show a long toast with the message. Nothing is
                        // launched.
                        MyToast.showLong(errorMsg);
                    }

                    @Override
                    protected void showOnNext(LatestOrderStatus orderStatus) {
                        // A failed response shows the server message. On success, status -1 stops
                        // with a toast.
                        if (isResponseSuccess(orderStatus)) {
                            int status = orderStatus.getData().getStatusID();
                            if (-1 == status) {
                                MyToast.showLong("此订单已被手动删除");
                                return;
                            }
                            Class<?> classToLaunch = null;
                            boolean isYin = AppContext.getContext().isYxAccount();
                            // For accounts where isYxAccount is true, only status 4 opens the
                            // modification screen. Status 6 with reconsideration 7 opens
                            // PreValuationOrderAct. Other accounts open the modification screen
                            // for status 4 or 9.
                            if (isYin) {
                                if (status == 4) {
                                    classToLaunch = OrderModificationActivity.class;
                                } else if (status == 6 && orderStatus.getData().getReconsideration() == 7) {
                                    classToLaunch = PreValuationOrderAct.class;
                                } else {
                                    classToLaunch = DetailActivity.class;
                                }
                            } else {
                                classToLaunch = status == 4 || status == 9 ? OrderModificationActivity.class : DetailActivity.class;
                            }
                            Intent intent = new Intent(context, classToLaunch);
                            intent.putExtra("selected.order.tab", selectTab);
                            intent.putExtra("activity_taskid", taskId);
                            intent.putExtra("activity_type", taskType);
                            intent.putExtra("activity_vin", activity_vin);
                            // Status 9 always sets this flag, whatever the caller passed.
                            intent.putExtra("go2.origin.order", go2OriginOrder || status == 9);
                            intent.putExtra("activity_status", orderStatus.getData().getStatusID());
                            // The version is passed as received, with no "2" default as in
                            // jumpActivity.
                            intent.putExtra("order.version", orderStatus.getData().getTaskVersion());
                            // The "activity_guzhi" extra is derived by getOrderListTypeByStatus,
                            // not by the separate switch in jumpActivity.
                            intent.putExtra("activity_guzhi", getOrderListTypeByStatus(orderStatus.getData().getStatusID()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            MyToast.showLong(orderStatus.getMsg());
                        }
                    }
                });
    }

    /**
     * Passes null as the vin extra.
     */
    public static void loadLatestOrderStatus(Context context, String taskId, String taskType, int selectTab, boolean go2OriginOrder) {
        loadLatestOrderStatus(context, taskId, taskType, selectTab, go2OriginOrder, null);
    }

    public static void loadLatestOrderStatus(Context context, EvaluationData.TaskInfoListBean.AppraiseListBean itemOrderData, int selectTab) {
        // Always passes false for go2OriginOrder.
        loadLatestOrderStatus(context, itemOrderData.getID(), itemOrderData.getTaskType(), selectTab, false);
    }


    public static String generateSpecialPic2Str(ArrayList<PicListEntity> mAllSpecialPicList) {
        // Serialises the list with fastjson. generateSpecialPicListFromStr reads this string back.
        return JSON.toJSONString(mAllSpecialPicList);
    }

    public static List<PicListEntity> generateSpecialPicListFromStr(String jsonStr) {
        // Parses the JSON array into PicListEntity objects.
        return JSON.parseArray(jsonStr, PicListEntity.class);
    }


    public static int getPicQuality(int pid){
        // Picture ids listed in DefaultDataFactory.highQualityPics get quality 90. All others get
        // 60.
        return DefaultDataFactory.highQualityPics.contains(pid)?90: 60;
    }


    /**
     * Shows the button only when the order list holds a product of the paired type. The pairs are
     * 常规产品 with 消费贷(联合贷), and 车抵贷 with 车抵贷(联合贷). Unknown names and an empty list give false. A
     * null name with a non-empty list throws from the switch.
     */
    public static boolean showModifyButton(String mProductTypeName, List<ProductItem> mOrderList) {
        boolean needShowModifyButton = false;
        if (mOrderList != null&&mOrderList.size() != 0) {
            switch (mProductTypeName) {
                case "常规产品":
                    needShowModifyButton = filter("消费贷(联合贷)", mOrderList);
                    break;
                case "车抵贷":
                    needShowModifyButton = filter("车抵贷(联合贷)", mOrderList);
                    break;
                case "车抵贷(联合贷)":
                    needShowModifyButton = filter("车抵贷", mOrderList);
                    break;
                case "消费贷(联合贷)":
                    needShowModifyButton = filter("常规产品", mOrderList);
                    break;
            }
        }

        return needShowModifyButton;
    }

    private static boolean filter(String productTypeName, List<ProductItem> mOrderList) {
        boolean isModify = false;
        // Returns true at the first product whose type name matches.
        for (ProductItem productItem:mOrderList){
            if(productTypeName.equals(productItem.getProductTypeName())){
                isModify = true;
                break;
            }
        }
        return isModify;
    }


    /**
     * 保存图片到Gallery
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(AppContext.NEW_ROOT_PATH,
                "cache");
        // mkdirs also creates any missing parent directories.
        if (!appDir.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // stream fails and the exception is only printed.
            appDir.mkdirs();
        }
        // The name comes from the current time in milliseconds. Two saves in the same millisecond
        // write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Compresses at JPEG quality 100 into the cache folder. Write errors are only printed,
            // and the method goes on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // Inserts a copy of the saved file into MediaStore, using the file name as the title.
            // Failure is printed, and the scanner broadcast after it is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

    }


    //根据订单状态获取订单类型
    public static int getOrderListTypeByStatus(int status) {
        // Statuses 3 and 12 map to 3, 4 maps to 2, 6 maps to 1, and 9 and 11 map to 9. Any other
        // status maps to 0.
        int type;
        switch (status) {
            case 3:
                type = 3;
                break;
            case 4:
                type = 2;
                break;
            case 6:
                type = 1;
                break;
            case 9:
            case 11:
                type = 9;
                break;
            case 12:
                type = 3;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * 获取因不同的原因需要显示的内容类型
     */
    public static int getReasonTagByClosedType(int closeType) {
        // Returns a string resource id, not text. Close types 3, 0 and any other unlisted value
        // fall back to the close reason.
        int reasonTipsResId; //原因提示语ResId 默认关闭原因
        switch (closeType) {
            case 1://拒绝原因
                reasonTipsResId = R.string.reject_reason;
                break;
            case 2://退回原因
                reasonTipsResId = R.string.back_reason;
                break;
            case 4: //整改意见
                reasonTipsResId = R.string.approve_result;
                break;
            default: //取消原因:关闭原因
                reasonTipsResId = R.string.close_reason;
                break;
        }
        return reasonTipsResId;
    }


    //审核订单类型
    public static int getTaskTypeByUserTypeOp(int userTypeOp) {
        // User types 3 and 4 map to task type 6, 5 and 6 map to 180, and 7 and 8 map to 9. Any
        // other value keeps the default of 18. These task types are the keys used by
        // getSpecialPicPosition.
        int taskType = 18;
        switch (userTypeOp) {
            case 3:
            case 4:
                taskType = 6;
                break;
            case 5:
            case 6:
                taskType = 180;
                break;
            case 7:
            case 8:
                taskType = 9;
                break;
        }
        return taskType;
    }
}
