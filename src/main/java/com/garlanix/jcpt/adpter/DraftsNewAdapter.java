/*
 * Backs the drafts list, turning each locally saved order into one row that shows its VIN, a cover
 * thumbnail, a photo count, the region, the last update time, an optional product tag, the plan
 * name and a progress status built from the draft's completion flags. Rows are looked up by
 * position in cacheList, and a recycled row's ViewHolder is reused. Pressing a row's submit button
 * runs a chain: a VIN-change prompt for some order types, a duplicate-VIN check in the local
 * database, a network-state branch, and finally the launch of SubmitProgressActivity with the
 * draft id. Validation and photo-counting helpers for VIN, plate, price, phone and image files sit
 * alongside.
 */
package com.garlanix.jcpt.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftsNewAdapter extends BaseAdapter {
    /**
     * Row source: getCount returns its size, and each bind and each copy click reads from it by
     * position.
     */
    private List<LocalCache> cacheList;
    private Context context;
    private AppContext appContext;
    /**
     * Reset to false at the start of every getView call and set again only by checkoutValue, so
     * its value reflects whichever of these ran last.
     */
    public boolean isComplete = false;
    /**
     * Read once from the application context in the constructor; the area fallback, the
     * product-tag switch and the plan-name switch in getView all go through this reference.
     */
    private User user;
    private static final int VIDEO_CONFIG = 1;

    public DraftsNewAdapter(Context context, List<LocalCache> cacheList) {
        this.context = context;
        this.cacheList = cacheList;

        appContext = (AppContext) context.getApplicationContext();
        user = appContext.getUser_2();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Swaps in the caller's list as the new row source and asks the attached list view to rebind,
     * so later clicks read from the new list.
     */
    public void upLoadData(List<LocalCache> cacheList) {
        this.cacheList = cacheList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return cacheList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns false at the first real photo whose file is missing. An empty list returns true,
     * because the loop never runs.
     */
    public boolean checkStatus(LocalCache cache) {
        for (PhotoItem photoItem : cache.getYXKGrealPhotoList()) {
            if (!photoItem.photoExist()) {
                return false;
            }
        }
        return true;

    }

    /**
     * Counterpart to getPicNecessaryNum: the configured count for the draft's type, plus the
     * special-photo slots when those are required and present. For example, a configured count of
     * 10 and 2 special photos gives 12.
     */
    public int getNecessaryNum(LocalCache cache) {
        int pingguType = cache.getType();
        if (cache.isSpecialPicRequired() && cache.getSpecialPhotoList() != null)
            return DefaultDataFactory.getConfigPhotoNum(pingguType, cache.isYxNewOrder(), cache) + cache.getSpecialPhotoList().size();
        else
            return DefaultDataFactory.getConfigPhotoNum(pingguType, cache.isYxNewOrder(), cache);
    }

    /**
     * Caches the row's child views after the first inflate, so that a recycled row is rebound
     * without calling findViewById again.
     */
    public class ViewHolder {
        public TextView itemBuyCarSeeTimes, area;
        public TextView tvVin;
        public TextView tvPlanName, tvSubmit;
        public TextView tv_chanpinstatue;
        public TextView message;
        public TextView picNum;
        public TextView tvProgress;
        public TextView tvCopyVin;
        public SimpleDraweeView itemBuyCarIcon;
        public RelativeLayout rlImageView;
    }

    /**
     * Three checks run in order, and the first failure returns false. needTiShi only decides
     * whether that failure is also shown as a toast.
     */
    private boolean checkOutVin(LocalCache localCache, boolean needTiShi) {
        String vin = localCache.getVin();
        if (TextUtils.isEmpty(vin)) {
            if (needTiShi)
                MyToast.showShort("请输入VIN码");
            return false;
        }

        // Upper-casing comes first, so a lowercase "o" or "i" is rejected by the letter check
        // below as well.
        vin = vin.toUpperCase();
        // Only a minimum length is enforced here. An 18-character VIN passes this test and goes on
        // to the letter check.
        if (vin.length() < 17) {
            if (needTiShi)
                MyToast.showShort("请输入正确的VIN码");
            return false;
        }

        if (vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
            if (needTiShi)
                MyToast.showShort("VIN码不能包含I、O、Q");
            return false;
        }
        return true;
    }

    /**
     * 检查车型是否完成
     *
     * @return true 完成
     */
    public boolean isYxFinish(boolean isPhoto4S, List<PhotoItem> requireList, String config) {
        // The config file's existence is checked in every case but only matters when isPhoto4S is
        // true. In that case every photo in requireList must exist as a file, and the list must
        // not be empty. When isPhoto4S is false the method returns true whatever the files are.
        boolean isConfigOK = FileUtils.isFileExists(config);
        if (isPhoto4S)
            return isHasFile(requireList) && isConfigOK;
        else
            return true;
    }


    /**
     * Result holder for getPicNum. allPicNum counts the configured slots plus the extra photos
     * that exist, addPicNum counts the files found on disk, and thumbPath is the first existing
     * file found, which becomes the row's cover.
     */
    private class ThumbInfo {
        int allPicNum = 0;//配置的全部的图片数量
        int addPicNum = 0;//添加的图片数量
        String thumbPath;

        public int getAllPicNum() {
            return allPicNum;
        }

        public void setAllPicNum(int allPicNum) {
            this.allPicNum = allPicNum;
        }

        public int getAddPicNum() {
            return addPicNum;
        }

        public void setAddPicNum(int addPicNum) {
            this.addPicNum = addPicNum;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }
    }

    /**
     * Calls the server only when the local VIN rule rejects the code. A VIN that passes the local
     * rule returns with no toast and no request.
     */
    private void checkVin(LocalCache localCache) {
        boolean validBySimple = CarVINCheck.getInstance().isVINValid(localCache.getVin());
        if (!validBySimple) {
            //提示vin码可能存在错误
            queryWhiteList(localCache);
        }
    }

    /**
     * The single VIN parameter goes through EncryptNewUtils, and the returned map is sent as
     * header parameters. The response is delivered on the schedulers that
     * RxThreadUtil.normalSchedulers sets up.
     */
    private void queryWhiteList(LocalCache localCache) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", localCache.getVin());
        Map<String, String> headerParams = EncryptNewUtils.encryptParams(params);
        DataManager.getInstance().queryWhiteList(headerParams)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<VinWhiteListEntity>(context, false, true, true) {
                    @Override
                    protected void showOnError(String errMsg, Throwable throwable) {
                        // Any request failure that has a non-empty message is shown to the user.
                        // No VIN warning is shown on this path.
                        if (!TextUtils.isEmpty(errMsg)) {
                            MyToast.showShort(errMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(VinWhiteListEntity vinWhiteListEntity) {
                        // The warning is suppressed only when the response is present, has the
                        // success status, carries data, and marks the VIN as whitelisted. A
                        // missing body, a non-success status or a false flag all fall through to
                        // the warning toast.
                        if (vinWhiteListEntity != null && vinWhiteListEntity.getStatus() == Constant.SUCCESS
                                && vinWhiteListEntity.getData() != null) {
                            if (vinWhiteListEntity.getData().isIsVinWhite()) return;
                        }
                        MyToast.showShort("根据VIN校验规则，可能存在填写错误，请仔细核对!");
                    }
                });

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each bind clears the completeness flag, so it only stays true when checkoutValue
        // succeeds after this point.
        isComplete = false;
        final ViewHolder mHolder;
        // Only a fresh row inflates the layout and looks up its children. A recycled row takes its
        // holder from the tag, so every field below must be set on every pass, or it would keep
        // the values of the draft it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.drafts_item, null);

            mHolder = new ViewHolder();
            mHolder.itemBuyCarIcon = (SimpleDraweeView) convertView.findViewById(R.id.simpleDraweeView);
            mHolder.rlImageView = (RelativeLayout) convertView.findViewById(R.id.rlImageView);
            mHolder.tvVin = (TextView) convertView.findViewById(R.id.tvVin);
            mHolder.tvPlanName = (TextView) convertView.findViewById(R.id.tvPlanName);
            mHolder.tvSubmit = (TextView) convertView.findViewById(R.id.tvSubmit);
            mHolder.area = (TextView) convertView.findViewById(R.id.tvArea);
            mHolder.itemBuyCarSeeTimes = (TextView) convertView.findViewById(R.id.tvTime);
            mHolder.tv_chanpinstatue = (TextView) convertView.findViewById(R.id.type);
            mHolder.message = (TextView) convertView.findViewById(R.id.tvMessage);
            mHolder.picNum = (TextView) convertView.findViewById(R.id.tvPicNum);
            mHolder.tvProgress = (TextView) convertView.findViewById(R.id.tvProgress);
            mHolder.tvCopyVin = (TextView) convertView.findViewById(R.id.tvCopyVin);
            convertView.setTag(mHolder);

        } else
            mHolder = (ViewHolder) convertView.getTag();

        LocalCache cache = cacheList.get(position);
        //当前车型信息
        String vin = cache.getVin();
        String catName = cache.getProductTypeName();
        // The product tag needs two switches to be on: this per-draft value must equal "1", and
        // the user's isShowProductType must equal 1.
        boolean isShowProductType = TextUtils.equals("1", cache.getShowProductType());

        int show_product_type = user.getIsShowProductType();
        String planName = cache.getConfigName();
        String city = cache.getOrderCityName();
        String localCityName = cache.getOrderProvinceName();
        long time = cache.getUpdateTime();

        mHolder.tvVin.setText(TextUtils.isEmpty(vin) ? "暂未填写" : vin);

        // Counting walks every configured and extra photo and checks whether its file exists, so
        // this runs file-system checks on every bind.
        ThumbInfo thumbInfo = getPicNum(cache);
        //显示封面和图片数量
        if (thumbInfo.getAddPicNum() > 0) {
            if (!TextUtils.isEmpty(thumbInfo.getThumbPath())) {
                mHolder.rlImageView.setVisibility(View.VISIBLE);
                // The path is prefixed with the file scheme so SimpleDraweeView loads it as a
                // local file.
                Uri uri = Uri.parse("file://" + thumbInfo.getThumbPath());
                if (uri != null) {
                    mHolder.itemBuyCarIcon.setImageURI(uri);
                }
            }
        } else {
            mHolder.rlImageView.setVisibility(View.GONE);
        }

        mHolder.picNum.setText(thumbInfo.getAddPicNum() + "张");
        //"20" 字体加大
        Spannable WordtoSpan = new SpannableString(mHolder.picNum.getText());
        // The span covers every character except the last one, the unit "张". For "20张" the span
        // runs over the first two characters, so "20" is drawn at 60 px and the unit keeps its
        // normal size.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(60), 0, mHolder.picNum.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.picNum.setText(WordtoSpan);

        // If either the order's province or city is blank, the user's own province and city are
        // shown instead. In both branches, a province equal to its city (ignoring case) is shown
        // once rather than twice.
        if (TextUtils.isEmpty(localCityName) || TextUtils.isEmpty(city)) {
            if (!user.getProvinceName().equalsIgnoreCase(user.getCityName())) {
                mHolder.area.setText(user.getProvinceName() + " " + user.getCityName());
            } else {
                mHolder.area.setText("" + user.getCityName());
            }
        } else {
            //显示区域
            if (!localCityName.equalsIgnoreCase(city)) {
                mHolder.area.setText(localCityName + " " + city);
            } else {
                mHolder.area.setText("" + city);
            }
        }

        // The update time is formatted in the device's default locale and time zone, with no
        // leading zeros on the month and day and a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d HH:mm");
        String dateStr = sdf.format(time);
        //显示时间
        mHolder.itemBuyCarSeeTimes.setText(dateStr);

        // The tag stays hidden when either switch is off or when the category is the
        // regular-product name. Otherwise it is shown with a " / " prefix, or with empty text when
        // there is no category name.
        if (show_product_type != 1 || !isShowProductType) {
            mHolder.tv_chanpinstatue.setVisibility(View.GONE);
        } else {
            if ("常规产品".equals(catName)) {
                mHolder.tv_chanpinstatue.setVisibility(View.GONE);
            } else {
                mHolder.tv_chanpinstatue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(catName)) {
                    mHolder.tv_chanpinstatue.setText(" / " + catName);
                } else {
                    mHolder.tv_chanpinstatue.setText("");
                }
            }
        }

        // A non-empty plan name gets a " | " separator so it reads as a continuation of the line.
        // When the user switch is off, tvPlanName is not touched in this bind.
        if (user.needShowConfigName()) {

            if (!TextUtils.isEmpty(planName)) {
                planName = " | " + planName;
            } else {
                planName = "";
            }

            mHolder.tvPlanName.setText(planName);
        }

        // QL orders and picture-config orders need both the text part and the media part complete
        // before the submit button appears. Every other draft becomes submittable once the text
        // part alone is complete, and then shows the same message as the fully complete case.
        if (cache.isQLOrder() || cache.isPicConfig()) {
            if (cache.isSubmitTxtComplete() && cache.isSubmitMediaComplete()) {
                mHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                mHolder.tvProgress.setText("待提交");
                mHolder.tvSubmit.setVisibility(View.VISIBLE);
            } else if (cache.isSubmitTxtComplete()) {
                mHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                mHolder.tvProgress.setText("待拍摄");
                mHolder.tvSubmit.setVisibility(View.GONE);
            } else {
                mHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                mHolder.tvProgress.setText("待完善");
                mHolder.tvSubmit.setVisibility(View.GONE);
            }
        } else {
            if (cache.isSubmitTxtComplete()) {
                mHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                mHolder.tvProgress.setText("待提交");
                mHolder.tvSubmit.setVisibility(View.VISIBLE);
            } else {
                mHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                mHolder.tvProgress.setText("待完善");
                mHolder.tvSubmit.setVisibility(View.GONE);
            }
        }

        //行驶证信息缺省值补全
        if (cache.isGoKGDriving()) {
            // For these drafts, a blank MSRP, a blank queried VIN or a missing colour is replaced
            // by a fixed default. These writes change the cached LocalDrivingVo object itself, not
            // only what this row displays.
            LocalDrivingVo drivingVo = cache.getLocalDrivingVo();
            if (drivingVo != null && IsNull.isNull(drivingVo.getNowMsrp())) {
                drivingVo.setNowMsrp("万");
            }
            if (drivingVo != null && IsNull.isNull(drivingVo.getQueriedVin())) {
                drivingVo.setQueriedVin("11");
            }
            if (drivingVo != null && drivingVo.getChooseColor() == null) {
                drivingVo.setChooseColor(new CarColorBean());
            }
        }

        // The test compares the displayed text with the placeholder set above, which stands in for
        // checking that the draft has a VIN.
        if (!mHolder.tvVin.getText().toString().equals("暂未填写")) {
            //如果车架号不为空复制功能
            CommonUtil.putTextIntoClip(context, mHolder.tvVin);
            mHolder.tvCopyVin.setVisibility(View.VISIBLE);

            // position is captured at bind time, and the VIN is read from cacheList when the
            // button is clicked. After upLoadData swaps the list, a click therefore copies the VIN
            // now stored at that index.
            mHolder.tvCopyVin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalCache localCache = cacheList.get(position);
                    String vin = localCache.getVin();
                    LogUtil.e("Copy", "pos " + position + "   vin " + vin);
                    CommonUtil.copyTextIntoClip(context, vin);
                }
            });

        } else {
            mHolder.tvCopyVin.setVisibility(View.GONE);
            // Fresh listeners are set in this branch too, so a recycled row drops the listeners it
            // got from a previous draft. This long-click listener returns false, so it does not
            // consume the event, and the copy button listener only logs.
            mHolder.tvVin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
            mHolder.tvCopyVin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("Copy", "pos---- " + position);
                    LocalCache localCache = cacheList.get(position);
                    String vin = localCache.getVin();
                    LogUtil.e("Copy", "pos---- " + position + "   vin " + vin);
                }
            });
        }

        // Unlike the copy listener, this lambda keeps the LocalCache object read at bind time, so
        // submission acts on that draft even if the list changes later.
        mHolder.tvSubmit.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "caogaoxiang_dianji_lijitijiao");

            if (cache.isTCKGProduct() || cache.isYXKG()) {
                LocalDrivingVo localDrivingVo = cache.getLocalDrivingVo();
                // For TCKG products and YXKG drafts, this code expects getLocalDrivingVo to return
                // an object, because it reads from it without a null check.
                String queriedVin = localDrivingVo.getQueriedVin();
                // The prompt appears only when a queried VIN exists, is not the default value that
                // getView writes, and differs from the driving-licence VIN. Every other case,
                // including a blank queried VIN, goes straight on to checkTask.
                if (!IsNull.isNull(queriedVin) && !queriedVin.equals("11") && !queriedVin.equals(localDrivingVo.getVin())) {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("VIN发生变更，需至行驶证识别页点击【确定】按钮重新确认车型？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                if (context != null) {
                                    // Reopening the draft only works when the adapter was created
                                    // with DraftsOrderAct as its context. With any other context,
                                    // the confirm button just closes the dialog.
                                    if (context instanceof DraftsOrderAct) {
                                        ((DraftsOrderAct) context).performListItemClik(position);
                                    }
                                }
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                    // Returning here means checkTask is not reached, so submission stops until the
                    // user confirms the vehicle again.
                    return;
                }
            }
            checkTask(cache);

        });
        return convertView;
    }

    private void checkTask(LocalCache newLocalCache) {
        // The loop below skips the current draft's id, so the returned list can include this draft
        // itself. More than one id therefore means at least one other draft has the same VIN.
        List<Integer> ids = DBManager.getInstance().checkSameVinCache(-1, newLocalCache.getVin());

        if (ids.size() > 1) {
            new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // Every matching draft except the one being submitted is deleted from the
                        // database before the upload starts. cacheList is not changed here, so the
                        // deleted rows stay visible until the list is reloaded.
                        for (Integer id : ids) {
                            if (id.intValue() != newLocalCache.getId()) {
                                DBManager.getInstance().delete(id);
                            }
                        }
                        prepareUpload(newLocalCache);
                    })
                    .show();
        } else {
            // With no duplicate, the user still has to confirm. Cancel only closes the dialog and
            // leaves the draft untouched.
            new AlertDialog.Builder(context)
                    .setTitle("确认要提交上传吗？")
                    .setPositiveButton("确定", (d, w) -> {
                        d.dismiss();
                        prepareUpload(newLocalCache);
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    private boolean checkLicencePlate(LocalCache localCache, boolean needTiShi) {
        String carLicense = localCache.getCarLicense();
        if (EmojiUtils.isEmojiCharacter(carLicense)) {
            if (needTiShi)
                MyToast.showShort("车牌号码不能含有emoji表情");
            return false;
        }
        if (!StringUtil.isLicencePlate(localCache.getCarLicense()) || localCache.getCarLicense().contains("I") || localCache.getCarLicense().contains("O")) {
            if (needTiShi)
                MyToast.showShort("请正确输入车牌号码");
            return false;
        }
        return true;
    }

    /**
     * 检查图片文件是否都存在
     *
     * @return true 列表非空且全部存在
     */
    public boolean isHasFile(List<PhotoItem> subList) {
        // A null list and an empty list both count as not finished, so an empty required group can
        // never pass.
        if (subList == null || subList.size() == 0)
            return false;
        for (PhotoItem item : subList) {
            if (!item.photoExist()) {
                return false;
            } else {
                continue;
            }
        }
        return true;
    }

    private boolean checkPriceDate(LocalCache localCache, boolean needTiShi) {
        try {
            // Any parse failure lands in the catch block, which shows the same format message as
            // the upper bound. That covers a null price and non-numeric text. Accepted values run
            // from 0.01 to 999.99 inclusive: 999.99 passes, and 1000 fails the second test.
            Double money = Double.parseDouble(localCache.getPrice());
            if (money < 0.01) {
                if (needTiShi)
                    MyToast.showShort("成交价不能小于0.01万元");
                return false;
            }
            if (money > 999.99) {
                if (needTiShi)
                    MyToast.showShort("成交价输入格式错误:保留小数点前三位，小数点后二位");
                return false;
            }
        } catch (Exception ex) {
            if (needTiShi)
                MyToast.showShort("成交价输入格式错误:保留小数点前三位，小数点后二位");
            return false;
        }
        return true;
    }

    /**
     * Only a non-empty value whose length is not 11 is rejected for its length. An empty phone
     * number and any 11-character value both go on to VerifyValidUtils.checkPhoneNum, which makes
     * the final decision.
     */
    private boolean checkPhone(LocalCache localCache, boolean needTiShi) {
        //下单人电话
        if (localCache.getCreatorPhone().length() != 0 && localCache.getCreatorPhone().length() != 11) {
            if (needTiShi)
                MyToast.showShort("下单人手机不可少于11位");
            return false;
        } else {
            if (!VerifyValidUtils.checkPhoneNum(localCache.getCreatorPhone())) {
                if (needTiShi)
                    MyToast.showShort("下单人手机格式错误，请填写正确的下单人手机号");
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the index of the first entry that matches, or -1 when nothing matches. A null
     * compare looks for the first null slot; otherwise the entity's item id is compared with each
     * entry's id.
     */
    public int indexOf(SpecialPicEntity compare, List<PhotoItem> requireList) {
        if (compare == null) {
            for (int i = 0; i < requireList.size(); i++) {
                if (requireList.get(i) == null)
                    return i;
            }
        } else {
            for (int i = 0; i < requireList.size(); i++) {
                if (compare.getItemId() == requireList.get(i).getId())
                    return i;
            }
        }
        return -1;
    }

    /**
     * 统计配置图片和更多图片的数量，并取第一张已存在的图片作为封面
     */
    public ThumbInfo getPicNum(LocalCache cache) {
        ThumbInfo thumbInfo = new ThumbInfo();
        List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto = cache.getConfigPhoto();
        int allPicNum = 0;
        int addPicNum = 0;
        // Example: two groups with 3 and 2 configured slots, of which 4 files exist, plus 3 extra
        // photos of which 1 exists. That gives allPicNum 3+2+1 = 6 and addPicNum 5.
        if (configPhoto != null) {
            for (int i = 0; i < configPhoto.size(); i++) {
                List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> picConfigList = configPhoto.get(i).getPicConfigList();
                if (picConfigList != null) {
                    allPicNum += picConfigList.size();
                    for (int j = 0; j < picConfigList.size(); j++) {
                        ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean bean = picConfigList.get(j);
                        if (FileUtils.isFileExists(bean.getLocalPath())) {
                            // The null check means the first existing configured photo becomes the
                            // cover. Extra photos are used only when no configured photo exists.
                            if (thumbInfo.getThumbPath() == null)
                                thumbInfo.setThumbPath(bean.getLocalPath());
                            addPicNum++;
                        }
                    }
                }
            }
        }

        List<PhotoItem> morePhoto = cache.getMorePhoto();
        if (morePhoto != null) {
            for (PhotoItem item : morePhoto) {
                if (item.photoExist()) {
                    if (thumbInfo.getThumbPath() == null)
                        thumbInfo.setThumbPath(item.getLocalPath());
                    // Extra photos whose files are missing are not counted even in the total. Only
                    // configured slots count toward allPicNum whether or not their files exist.
                    allPicNum++;
                    addPicNum++;
                }
            }
        }
        thumbInfo.setAddPicNum(addPicNum);
        thumbInfo.setAllPicNum(allPicNum);
        return thumbInfo;
    }

    /**
     * 统计已拍摄的必拍图片数量
     */
    public int getPicNecessaryNum(LocalCache cache) {
        // Certification photos are not counted for drafts of type 6. For every other type, each
        // certification photo whose file exists adds one.
        int pingguType = cache.getType();
        int count = 0;
        if (pingguType != 6 && cache.getCertificationPhotoList() != null) {
            for (int i = 0; i < cache.getCertificationPhotoList().size(); i++) {
                if (cache.getCertificationPhotoList().get(i).photoExist())
                    count++;
            }
        }

        // Real photos come from exactly one list: the YXKG list for YXKG drafts and the regular
        // list for all others. A null list adds nothing.
        if (cache.isYXKG()) {
            if (cache.getYXKGrealPhotoList() != null) {
                for (int i = 0; i < cache.getYXKGrealPhotoList().size(); i++) {
                    if (cache.getYXKGrealPhotoList().get(i).photoExist())
                        count++;
                }
            }
        } else if (cache.getRealPhotoList() != null) {
            for (int i = 0; i < cache.getRealPhotoList().size(); i++) {
                if (cache.getRealPhotoList().get(i).photoExist())
                    count++;
            }
        }

        // Special photos count only when the draft marks them as required, which matches the
        // condition getNecessaryNum uses to add them to the total.
        if (cache.getSpecialPhotoList() != null && cache.getSpecialPhotoList().size() > 0
                && cache.isSpecialPicRequired()) {
            for (PhotoItem item : cache.getSpecialPhotoList()) {
                if (item.photoExist())
                    count++;
            }
        }
        return count;
    }

    /**
     * The first empty value stops the check and leaves isComplete false. Only when every value is
     * non-empty does it become true. Called with no arguments, it returns true.
     */
    public boolean checkoutValue(String... values) {
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                isComplete = false;
                return false;
            }
        }
        isComplete = true;
        return true;
    }


    /**
     * The action depends on AppContext.isWifi. A value of 0 starts packing right away, 1 shows a
     * network-failure toast and uploads nothing, and any other value asks for confirmation before
     * uploading over the mobile network.
     */
    private void prepareUpload(LocalCache localCache) {
        if (AppContext.isWifi == 0) {
            packZip(localCache);
        } else if (AppContext.isWifi == 1) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        packZip(localCache);
                    });

            dialog.show();
        }
    }


    /**
     * Passes only the draft id under "cache_id", so SubmitProgressActivity has to load the draft
     * from local storage using that id.
     */
    private void packZip(LocalCache lc) {
        //开始提交数据
        Intent intent = new Intent(context, SubmitProgressActivity.class);
        intent.putExtra("cache_id", lc.getId());

        // YXKG and TCKG drafts also get a task type of 300 and the series id, converted to a
        // string, under "caruserID".
        if (lc.isYXKG() || lc.isTCKG()) {
            lc.getLocalDrivingVo();
            int seriesId = lc.getSeriesId();
            intent.putExtra("taskType", 300);
            intent.putExtra("caruserID", seriesId + "");
        }
        context.startActivity(intent);
    }
}
