/*
 * Shows locally saved order drafts (LocalCache) as list rows and works out each draft's progress
 * from its filled fields and its photo and video files. It also drives the submit chain that
 * starts from a row's submit button. getView uses checkoutValue, the photo-count helpers and
 * isYxFinish to choose between the fill-in, shoot and submit messages, and writes the shared
 * isComplete field as it goes. A submit click runs, in order, the VIN-change check, checkAll,
 * checkTask, checkVin, queryWhiteList when needed, checkVinRepeat, prepareUpload and packZip. Any
 * failed step stops the chain with a toast or dialog, and only packZip's success path opens
 * SubmitProgressActivity with the draft id.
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
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CarUseCharatcterUtils;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ObjectUtils;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.ChooseColor;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.data.vo.TaskTypeConfig;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.AddTaskEP2FirstStepActivity;
import com.garlanix.jcpt.ui.DraftsActivity;
import com.garlanix.jcpt.ui.QuickTaskActivity;
import com.garlanix.jcpt.ui.SubmitProgressActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DraftsAdapter extends BaseAdapter {
    private static final int VIDEO_CONFIG = 1;
    /**
     * Used to inflate rows, build dialogs, start activities and log analytics events. The submit
     * flow casts it to DraftsActivity when it is one.
     */
    private Context context;
    /**
     * Rows read drafts straight from this list by position, so a click handler's position must
     * still match the list when it fires.
     */
    private List<LocalCache> cacheList;
    private AppContext appContext;
    private User user;

    public DraftsAdapter(Context context, List<LocalCache> cacheList) {
        this.context = context;
        this.cacheList = cacheList;
        appContext = (AppContext) context.getApplicationContext();
        // Read once at construction. Its product-type flag, config-name flag and province/city set
        // the product label, the plan name and the fallback area in every row.
        this.user = appContext.getUser_2();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Swaps in the caller's list reference as is and redraws, so positions captured by earlier
     * click listeners now point into the new list.
     */
    public void upLoadData(List<LocalCache> cacheList) {
        this.cacheList = cacheList;
        notifyDataSetChanged();
    }

    /**
     * Scratch flag shared by all rows. getView resets it to false for each row, then checkoutValue
     * and the KG branches set it, and the photo checks read it straight after. After a full bind
     * it holds only the value from the last row drawn.
     */
    public boolean isComplete = false;

    @Override
    public int getCount() {
        return cacheList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; callers index cacheList by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * 判断实拍照片是否全部存在
     */
    public boolean checkStatus(LocalCache localCache) {
        // Returns true only when every photo in the YXKG real-photo list exists. An empty list
        // returns true here, while isHasFile returns false for one.
        List<PhotoItem> list = localCache.getYXKGrealPhotoList();
        for (PhotoItem p : list) {
            if (!p.photoExist()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Must be cleared first: a type branch that calls no checkoutValue (for example, type 9
        // with a product-type flag other than 0 or 1) would otherwise inherit the previous row's
        // result.
        isComplete = false;
        // A fresh holder is made on each call but is replaced by the tagged one when a recycled
        // view comes in.
        ViewHolder viewHolder = new ViewHolder();
        // 1.0 判断view
        if (view == null) {
            view = View.inflate(context, R.layout.drafts_item, null);
            viewHolder.itemBuyCarIcon = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            viewHolder.rlImageView = view.findViewById(R.id.rlImageView);
            viewHolder.tvVin = (TextView) view.findViewById(R.id.tvVin);
            viewHolder.tvPlanName = (TextView) view.findViewById(R.id.tvPlanName);
            viewHolder.tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);//提交订单
            viewHolder.area = view.findViewById(R.id.tvArea);
            viewHolder.itemBuyCarSeeTimes = (TextView) view.findViewById(R.id.tvTime);
            viewHolder.tv_chanpinstatue = view.findViewById(R.id.type);//产品状态
            viewHolder.message = view.findViewById(R.id.tvMessage);//提交信息
            viewHolder.picNum = view.findViewById(R.id.tvPicNum);//车辆图片个数
            viewHolder.tvProgress = (TextView) view.findViewById(R.id.tvProgress);//草稿箱当前进度
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Recycled rows keep the previous draft's texts and button state, so the defaults are set
        // back before the branches below change them.
        viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
        viewHolder.tvProgress.setText("待完善");

        viewHolder.tvSubmit.setVisibility(View.GONE);
        String newTestCarVIN = cacheList.get(position).getVin();
        if (TextUtils.isEmpty(newTestCarVIN)) {
            viewHolder.tvVin.setText("暂未填写");
        } else {
            viewHolder.tvVin.setText(newTestCarVIN);
        }

        // 根据产品状态 判断是否展开 产品状态相关代码
        String productTypeName = cacheList.get(position).getProductTypeName();

        String showProductType = cacheList.get(position).getShowProductType();
        // A draft's product type counts as shown only when its flag is exactly the string "1";
        // null or any other value gives false.
        boolean showType = TextUtils.equals("1", showProductType);
        boolean userShowType;
        // userShowType is true only for the value 1. Values other than 0 and 1 make it false but
        // also fail the == 0 checks in the type-9 and default branches.
        if (user.getIsShowProductType() == 1) {
            userShowType = true;
        } else {
            userShowType = false;
        }

        // 3.0 判断view中要显示的内容
        String configName = cacheList.get(position).getConfigName();
        String orderCityName = cacheList.get(position).getOrderCityName();
        String orderProvinceName = cacheList.get(position).getOrderProvinceName();
        String orderCreator = cacheList.get(position).getOrderCreator();//客户姓名
        String creatorPhone = cacheList.get(position).getCreatorPhone();//客户手机号
        String newCarTypeTextView = cacheList.get(position).getSeriesName();//车型
        String firstRecTime = cacheList.get(position).getFirstRecTime();//上牌日期
        int picNum = getPicNum(cacheList.get(position));//图片数
        // The thumbnail area is hidden when no photo file exists, counting every list getPicNum
        // covers.
        if (picNum > 0) {
            viewHolder.rlImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cacheList.get(position).getFrontLeft())) {
                // The stored front-left path is a plain file path, so the file scheme is added
                // before handing it to the image view.
                Uri uri = Uri.parse("file://" + cacheList.get(position).getFrontLeft());
                if (uri != null) {
                    viewHolder.itemBuyCarIcon.setImageURI(uri);
                }
            } else {
                // Clears the image a recycled row may still show when this draft has no front-left
                // photo.
                viewHolder.itemBuyCarIcon.setImageURI((Uri) null);
            }
        } else {
            viewHolder.rlImageView.setVisibility(View.GONE);
        }

        viewHolder.picNum.setText(picNum + "张");

        // Enlarges every character except the last. For "12张" the span covers indexes 0 to 2, so
        // the digits "12" get the size and the unit "张" keeps its default size.
        Spannable span = new SpannableString(viewHolder.picNum.getText());
        span.setSpan(new AbsoluteSizeSpan(60), 0, viewHolder.picNum.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.picNum.setText(span);
        // 3.1 设置地区
        if (TextUtils.isEmpty(orderProvinceName) || TextUtils.isEmpty(orderCityName)) {
            if (!user.getProvinceName().equalsIgnoreCase(user.getCityName())) {
                viewHolder.area.setText(user.getProvinceName() + " " + user.getCityName());
            } else {
                viewHolder.area.setText("" + user.getCityName());
            }
        } else {
            if (!orderProvinceName.equalsIgnoreCase(orderCityName)) {
                viewHolder.area.setText(orderProvinceName + " " + orderCityName);
            } else {
                viewHolder.area.setText("" + orderCityName);
            }
        }

        /**
         * 设置时间
         */
        long updateTime = cacheList.get(position).getUpdateTime();
        // Formats the draft's update time with an unpadded month and day and a 24-hour clock, in
        // the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d HH:mm");
        String lastReviewTime = dateFormat.format(updateTime);
        viewHolder.itemBuyCarSeeTimes.setText(lastReviewTime);
        //设置产品状态
        if (userShowType && showType) {
            if ("常规产品".equals(productTypeName) ) {
                viewHolder.tv_chanpinstatue.setVisibility(View.GONE);
            } else {
                viewHolder.tv_chanpinstatue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(productTypeName)) {
                    viewHolder.tv_chanpinstatue.setText(" / " + productTypeName);
                }
            }
        } else {
            viewHolder.tv_chanpinstatue.setVisibility(View.GONE);
        }

        int type = cacheList.get(position).getType();
        int isShowUploadVideo = cacheList.get(position).getVideo();
        // The plan name is written only for users who need it; otherwise the view is not touched
        // here.
        if (user.needShowConfigName()) {
            if (!TextUtils.isEmpty(configName)) {
                viewHolder.tvPlanName.setText(" | " + configName);
            } else {
                viewHolder.tvPlanName.setText("");
            }
        }
        cacheList.get(position).getProductTypeId();
        // KG drafts are judged on their driving-licence data instead of on the order fields the
        // other branches use.
        if (cacheList.get(position).isKGProduct() || cacheList.get(position).isKGProductYG()) {
            boolean qlOrderKG = cacheList.get(position).isQLOrder();
            LocalDrivingVo localDrivingVo = cacheList.get(position).getLocalDrivingVo();
            // Gives an empty NowMsrp a non-empty value before the all-fields check below. An empty
            // QueriedVin gets "11", which the submit click later treats as "no queried VIN to
            // compare".
            if (localDrivingVo != null && IsNull.isNull(localDrivingVo.getNowMsrp())) {
                localDrivingVo.setNowMsrp("万");
            }
            if (localDrivingVo != null && IsNull.isNull(localDrivingVo.getQueriedVin())) {
                localDrivingVo.setQueriedVin("11");
            }
            // The all-fields check reads the colour field too, so an empty ChooseColor is attached
            // when none exists.
            if (localDrivingVo != null && localDrivingVo.getChooseColor() == null) {
                localDrivingVo.setChooseColor(new ChooseColor());
            }

            LocalCache localCache = cacheList.get(position);
            // Submittable only when every driving-licence field is filled and isYxFinish passes.
            // For a non-QL order isYxFinish is always true, so the filled fields alone decide.
            if (ObjectUtils.isObjectFieldAllNotEmpty(localDrivingVo) && isYxFinish(qlOrderKG, localCache.getYXKGrealPhotoList(), localCache.getVideoPath())) {
                isComplete = true;
                viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                viewHolder.tvProgress.setText("待提交");
                viewHolder.tvSubmit.setVisibility(View.VISIBLE);
            } else {
                isComplete = false;
                viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                viewHolder.tvProgress.setText("待完善");
                viewHolder.tvSubmit.setVisibility(View.GONE);
            }
        } else if (cacheList.get(position).isTCKGProduct()) {
            // Same field defaults as the KG branch, but photo completeness is judged by
            // checkStatus, which ignores the video.
            LocalDrivingVo localDrivingVo = cacheList.get(position).getLocalDrivingVo();
            if (localDrivingVo != null && IsNull.isNull(localDrivingVo.getNowMsrp())) {
                localDrivingVo.setNowMsrp("万");
            }
            if (localDrivingVo != null && IsNull.isNull(localDrivingVo.getQueriedVin())) {
                localDrivingVo.setQueriedVin("11");
            }
            if (localDrivingVo != null && localDrivingVo.getChooseColor() == null) {
                localDrivingVo.setChooseColor(new ChooseColor());
            }
            if (ObjectUtils.isObjectFieldAllNotEmpty(localDrivingVo)) {
                // With all fields filled, one missing real photo is enough to show the "to shoot"
                // state (待拍摄) and keep the submit button hidden.
                if (checkStatus(cacheList.get(position))) {
                    isComplete = true;
                    viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                    viewHolder.tvProgress.setText("待提交");
                    viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    isComplete = false;
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                    viewHolder.tvSubmit.setVisibility(View.GONE);
                }
            } else {
                isComplete = false;
                viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                viewHolder.tvProgress.setText("待完善");
                viewHolder.tvSubmit.setVisibility(View.GONE);
            }
        } else if (type == 6) {
            boolean checkFlag;
            if (userShowType && showType) {
                checkFlag = checkoutValue(newCarTypeTextView, firstRecTime, orderProvinceName, productTypeName);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            } else {
                checkFlag = checkoutValue(newCarTypeTextView, firstRecTime, orderProvinceName);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            }

            // 图片是否已经完成的参数信息校验
            if (isComplete) {
                int picNecessaryNum = getPicNecessaryNum(cacheList.get(position));
                int necessaryNum = getNecessaryNum(cacheList.get(position));
                if (picNecessaryNum < necessaryNum) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else if (picNecessaryNum == necessaryNum) {
                    viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                    viewHolder.tvProgress.setText("待提交");
                    viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == 9) {
            // Unlike types 18 and 180, type 9 asks for the product type name whenever the user
            // flag is on, whatever the draft's own flag says.
            if (userShowType) {
                boolean checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, productTypeName, newTestCarVIN);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            } else {
                // With the user flag neither 1 nor 0, no field check runs, isComplete stays false
                // and the row keeps the default "to fill in" texts.
                if (user.getIsShowProductType() == 0) {
                    boolean checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, newTestCarVIN);
                    if (checkFlag) {
                        viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                        viewHolder.tvProgress.setText("待拍摄");
                    } else {
                        viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                        viewHolder.tvProgress.setText("待完善");
                    }
                }
            }
            // 图片是否已经完成的参数信息校验
            if (isComplete) {
                int picNecessaryNum = getPicNecessaryNum(cacheList.get(position));
                int necessaryNum = getNecessaryNum(cacheList.get(position));
                if (picNecessaryNum < necessaryNum) {

                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else if (picNecessaryNum == necessaryNum) {
                    // When the draft's video flag is 1, a non-empty video path is also needed.
                    // Only the path string is checked here, not whether the file exists.
                    if (1 == isShowUploadVideo) {
                        if (TextUtils.isEmpty(cacheList.get(position).getVideoPath())) {
                            viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                            viewHolder.tvProgress.setText("待拍摄");
                        } else {
                            viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                            viewHolder.tvProgress.setText("待提交");
                            viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                        viewHolder.tvProgress.setText("待提交");
                        viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (type == 18 || type == 180) {

            boolean checkFlag;
            // Types 18 and 180 require the customer name, phone, province and VIN, plus the
            // product type name only when both the user and draft flags are on.
            if (userShowType && showType) {
                checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, productTypeName, newTestCarVIN);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            } else {//不展示产品状态
                checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, newTestCarVIN);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            }

            // 图片是否已经完成的参数信息校验
            if (isComplete) {
                int picNecessaryNum = getPicNecessaryNum(cacheList.get(position));
                int necessaryNum = getNecessaryNum(cacheList.get(position));
                if (picNecessaryNum < necessaryNum) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else if (picNecessaryNum == necessaryNum) {
                    if (1 == isShowUploadVideo) {
                        if (TextUtils.isEmpty(cacheList.get(position).getVideoPath())) {
                            viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                            viewHolder.tvProgress.setText("待拍摄");
                        } else {
                            viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                            viewHolder.tvProgress.setText("待提交");
                            viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                        viewHolder.tvProgress.setText("待提交");
                        viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            boolean checkFlag;

            // Any other type follows the type-9 rules: the product type is required whenever the
            // user flag is on.
            if (userShowType) {
                checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, productTypeName, newTestCarVIN);
                if (checkFlag) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else {
                    viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                    viewHolder.tvProgress.setText("待完善");
                }
            } else {
                if (user.getIsShowProductType() == 0) {
                    checkFlag = checkoutValue(orderCreator, creatorPhone, orderProvinceName, newTestCarVIN);
                    if (checkFlag) {
                        viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                        viewHolder.tvProgress.setText("待拍摄");
                    } else {
                        viewHolder.message.setText("您还未完成订单信息的录入,请您继续填写~");
                        viewHolder.tvProgress.setText("待完善");
                    }
                }
            }
            // 图片是否已经完成的参数信息校验
            if (isComplete) {
                int picNecessaryNum = getPicNecessaryNum(cacheList.get(position));
                int necessaryNum = getNecessaryNum(cacheList.get(position));
                if (picNecessaryNum < necessaryNum) {
                    viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                    viewHolder.tvProgress.setText("待拍摄");
                } else if (picNecessaryNum == necessaryNum) {
                    if (1 == isShowUploadVideo) {
                        if (TextUtils.isEmpty(cacheList.get(position).getVideoPath())) {
                            viewHolder.message.setText("您还未完成图像的拍摄,请您继续拍摄~");
                            viewHolder.tvProgress.setText("待拍摄");
                        } else {
                            viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                            viewHolder.tvProgress.setText("待提交");
                            viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.message.setText("您已完成订单信息的录入\n和图像的拍摄,请您提交订单~");
                        viewHolder.tvProgress.setText("待提交");
                        viewHolder.tvSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 上传操作
        viewHolder.tvSubmit.setOnClickListener(v -> {
                    MobclickAgent.onEvent(context, "caogaoxiang_dianji_lijitijiao");

                    LocalCache cache = cacheList.get(position);

                    // For TCKG or YXKG drafts, a recorded queried VIN that differs from the
                    // current licence VIN stops submission. Confirming the alert hands the row to
                    // DraftsActivity to re-confirm the model. A blank or "11" value skips this
                    // check.
                    if (cache.isTCKGProduct() || cache.isYXKG()) {
                        String queriedVin = cache.getLocalDrivingVo().getQueriedVin();
                        if (!IsNull.isNull(queriedVin) && !queriedVin.equals("11") && !queriedVin.equals(cache.getLocalDrivingVo().getVin())) {
                            new AlertDialog.Builder(context).setTitle("提示").setMessage("VIN发生变更，需至行驶证识别页点击【确定】按钮重新确认车型？").setPositiveButton("确定", (di, which) -> {
                                di.dismiss();
                                if (context != null && context instanceof DraftsActivity) {
                                    ((DraftsActivity) context).performListItemClik(position);
                                }
                            }).setNegativeButton("取消", (di, which) -> di.dismiss()).show();
                            return;
                        }
                    }

                    // A draft whose config id is unknown to DetectionConfigSelectHelper is not
                    // validated. Instead an OpEvent with code 2 carrying the row position as text
                    // is posted on the default EventBus for a subscriber to handle.
                    if (DetectionConfigSelectHelper.isConfigExist(cache.getConfigId())) {
                        // Passing true shows a toast for each failure. checkTask, and everything
                        // after it, runs only when all field checks pass.
                        boolean result = checkAll(cache, true);
                        if (result) {
                            checkTask(cache);
                        }
                    } else {
                        OpEvent opEvent2 = new OpEvent(2);
                        opEvent2.setMsg(String.valueOf(position));
                        EventBus.getDefault().post(opEvent2);
                    }
        });
        return view;
    }

    /**
     * Required photo total is the config photo count for the draft's type, plus the size of the
     * special-photo list when special photos are required and the list exists. For example, 20
     * config photos and 3 special ones give 23. getView compares this with getPicNecessaryNum.
     */
    public int getNecessaryNum(LocalCache cache) {
        int type = cache.getType();
        boolean specialPicRequired = cache.isSpecialPicRequired();
        if ((specialPicRequired) && cache.getSpecialPhotoList() != null) {
            return DefaultDataFactory.getConfigPhotoNum(type, cache.isYxNewOrder(), cache) + cache.getSpecialPhotoList().size();
        }
        return DefaultDataFactory.getConfigPhotoNum(type, cache.isYxNewOrder(), cache);
    }

    private void checkTask(LocalCache cache) {
        // Gets the ids of drafts with the same type and VIN. More than one id means another draft
        // besides this one shares them.
        List<Integer> list = DBManager.getInstance().checkSameVinCache(cache.getType(), cache.getVin());
        if (list.size() > 1) {
            new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        // On confirm, every matching draft except this one is deleted from the
                        // database before the VIN checks go on. Cancelling deletes nothing and
                        // stops.
                        for (Integer id : list) {
                            if (id != cache.getId()) {
                                DBManager.getInstance().delete(id);
                            }
                        }
                        checkVin(cache);

                    })
                    .show();

        } else {
            // With no duplicate, the user still has to confirm before any network checks start.
            new AlertDialog.Builder(context).setTitle("确认要提交上传吗？").setPositiveButton("确定", (dialog, i) -> {
                dialog.dismiss();
                checkVin(cache);
            }).setNegativeButton("取消", (dialog, i) -> {
                dialog.dismiss();
            }).show();
        }

    }

    private void checkVin(LocalCache cache) {
        // A VIN that passes the local rule check for this type goes straight to the server
        // duplicate check. A failing one can still pass if the server whitelists it.
        boolean vinValid = CarVINCheck.getInstance().isVINValid(cache.getVin(), cache.getType());
        if (vinValid) {
            checkVinRepeat(cache);
        } else {
            queryWhiteList(cache);
        }
    }

    private void queryWhiteList(LocalCache cache) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", cache.getVin());
        Map<String, String> paramsMap = MD5Utils.encryptParams(params);
        // Request params go through MD5Utils.encryptParams before sending. On a server error, only
        // a non-empty message is shown.
        DataManager.getInstance().queryWhiteList(paramsMap)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<VinWhiteListEntity>(context, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable e) {
                        if (!TextUtils.isEmpty(message)) {
                            MyToast.showShort(message);
                        }
                    }

                    @Override
                    protected void showOnNext(VinWhiteListEntity vinWhiteListEntity) {
                        // Goes on only when the status is SUCCESS, data is present and the VIN is
                        // whitelisted. Every other outcome shows the same VIN-rule warning and
                        // stops.
                        if (vinWhiteListEntity != null && vinWhiteListEntity.getStatus() == Constant.SUCCESS) {
                            if (vinWhiteListEntity.getData() != null) {
                                boolean vinWhite = vinWhiteListEntity.getData().isIsVinWhite();
                                if (vinWhite) {
                                    checkVinRepeat(cache);
                                } else {
                                    MyToast.showShort("根据VIN校验规则，可能存在填写错误，请仔细核对!");
                                }
                            } else {
                                MyToast.showShort("根据VIN校验规则，可能存在填写错误，请仔细核对!");
                            }

                        } else {
                            MyToast.showShort("根据VIN校验规则，可能存在填写错误，请仔细核对!");
                        }

                    }
                });
    }




    private void checkVinRepeat(LocalCache cache) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", cache.getVin());
        // taskID is sent as "0" because a draft has no task yet. The request runs on the IO
        // scheduler and its result is handled on the main thread, where dialogs and toasts can be
        // shown.
        params.put("taskID", "0");
        Map<String, String> paramsMap = MD5Utils.encryptParams(params);
        DataManager.getInstance().checkVinIsRepeat(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(context, true, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable e) {
                        if (!TextUtils.isEmpty(message)) {
                            MyToast.showShort(message);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        if (baseObject != null) {
                            // Only a SUCCESS status moves on to the network check. Any other
                            // status shows the server's own message, and a null body does nothing.
                            if (baseObject.getStatus() == Constant.SUCCESS) {
                                prepareUpload(cache);
                            } else {
                                MyToast.showShort(baseObject.getMsg());
                            }
                        }
                    }
                });
    }

    private boolean checkOutVin(LocalCache cache, boolean needToast) {
        String vinText = cache.getVin();
        if (TextUtils.isEmpty(vinText)) {
            if (needToast) {
                MyToast.showShort("请输入VIN码");
            }
            return false;
        } else {
            // Upper-cases before checking, so lower-case i, o or q are rejected too. Any length of
            // 17 or more passes the length test. The letter toast is shown even when needToast is
            // false.
            vinText = vinText.toUpperCase();
            if (vinText.length() < 17) {
                if (needToast) {
                    MyToast.showShort("请输入正确的VIN码");
                }
                return false;
            } else if (vinText.contains("I") || vinText.contains("O") || vinText.contains("Q")) {
                MyToast.showShort("VIN码不能包含I、O、Q");
                return false;

            } else {
                return true;
            }
        }
    }


    /**
     * 按网络状态准备上传草稿箱中的订单
     */
    private void prepareUpload(LocalCache cache) {
        // isWifi 0 uploads at once, 1 reports a failed network, and any other value asks before
        // uploading over mobile data.
        if (AppContext.isWifi == 0) {
            packZip(cache);
        } else if (AppContext.isWifi == 1) {
            Toast.makeText(context, "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
        } else {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        packZip(cache);
                    }).show();
        }
    }


    private void packZip(LocalCache cache) {
        // YXKG and TCKG drafts skip the config and program checks. A type-180 new YX order skips
        // them as well.
        if (!cache.isYXKG() && !cache.isTCKG()) {
            int type = cache.getType();
            if (cache.getType() == 180 && cache.isYxNewOrder()) {
                //跳过判断
            } else {
                // Compares the draft's inspection program with the current configuration for its
                // order city. Any mismatch sends the user back to edit the draft through
                // showDialogToActivity instead of uploading.
                Configuration configuration = BusinessHelper.getConfigurationByCityId(cache.getOrderCityId());
                if (configuration == null && !TextUtils.isEmpty(cache.getProgramId())) {
                    showDialogToActivity(cache);
                    return;
                }
                if (configuration != null && !TextUtils.isEmpty(cache.getProgramId())) {
                    if (!TextUtils.isEmpty(configuration.getProgramId())) {
                        if (!configuration.getProgramId().equals(cache.getProgramId())) {
                            showDialogToActivity(cache);
                            return;
                        }
                    }
                    // Every special picture the configuration's program lists must have a photo
                    // item in the draft with the same id. A null special list fails at once.
                    for (int i = 0; i < configuration.getProgramPicList().size(); i++) {
                        List<PhotoItem> list = cache.getSpecialPhotoList();
                        SpecialPicEntity specialPicEntity = (SpecialPicEntity) configuration.getProgramPicList().get(i);
                        if (list == null || indexOf(specialPicEntity, list) == -1) {
                            showDialogToActivity(cache);
                            return;
                        }
                    }
                } else {
                    // A city with a configuration but a draft with no program id is also treated
                    // as a changed plan.
                    if (configuration != null && TextUtils.isEmpty(cache.getProgramId())) {
                        showDialogToActivity(cache);
                        return;
                    }
                }

                // Special-photo items are rebuilt from the city configuration for this draft id,
                // so the special-required check below looks at files for the current program.
                List<PhotoItem> list = DefaultDataFactory.generatePicSpecialList(configuration, cache.getId());
                if (type != 6) {
                    // Types other than 6 need every certification and real photo file. Type 6
                    // needs only the real photos. An empty list fails because isHasFile returns
                    // false for it.
                    if (!(isHasFile(cache.getCertificationPhotoList()) && isHasFile(cache.getRealPhotoList()))) {
                        showDialogToActivity(cache);
                        return;
                    }
                } else {
                    if (!isHasFile(cache.getRealPhotoList())) {
                        showDialogToActivity(cache);
                        return;
                    }
                }
                if (cache.isSpecialPicRequired()) {
                    if (!isHasFile(list)) {
                        showDialogToActivity(cache);
                        return;
                    }
                }
            }

        }
        if (cache.isYXKG()) {//检查神眼项目图片完整性
            // A QL YXKG order additionally needs all certification and YXKG real photos plus an
            // existing video file.
            if (cache.isQLOrder() && (!isHasFile(cache.getCertificationPhotoList()) || !isHasFile(cache.getYXKGrealPhotoList()) || !FileUtils.isFileExists(cache.getVideoPath()))) {
                showDialogToActivity(cache);
                return;
            }

        }

        Intent submitProgressIntent = new Intent(context, SubmitProgressActivity.class);
        submitProgressIntent.putExtra("cache_id", cache.getId());
        // YX and TCKG uploads are tagged with task type 300 and a car-use id derived from the
        // licence's car-use character. An empty string is used for it when there is no driving
        // record.
        if (cache.isYXKG() || cache.isTCKG()) {
            LocalDrivingVo localDrivingVo = cache.getLocalDrivingVo();
            String carUseCharacter = localDrivingVo != null ? localDrivingVo.getCarUseCharacter() : "";
            int carUseCharatcterId = CarUseCharatcterUtils.getCarUseCharatcterId(carUseCharacter);
            submitProgressIntent.putExtra("taskType", 300);
            submitProgressIntent.putExtra("caruserID", "" + carUseCharatcterId);
        }
        context.startActivity(submitProgressIntent);
    }

    /**
     * 判断list是否为空 不为空再遍历
     */
    public boolean isHasFile(List<PhotoItem> list) {
        // Returns false for a null or empty list, so "has files" means at least one item and every
        // item's photo exists.
        if (list == null || list.size() == 0) return false;
        for (PhotoItem photo : list) {
            if (!photo.photoExist()) return false;
        }
        return true;
    }

    /**
     * 返回某集合中的特殊图片具体在所有集合的所在位置,用于判断当前list是否全部具备
     */
    public int indexOf(SpecialPicEntity specialPicEntity, List<PhotoItem> specialPhotoLists) {
        // Returns the position of the first item matching by id. With a null entity it returns the
        // first null slot instead, and -1 when nothing matches. packZip treats -1 as a missing
        // special photo.
        if (specialPicEntity == null) {
            for (int i = 0; i < specialPhotoLists.size(); i++) {
                if (specialPhotoLists.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < specialPhotoLists.size(); i++) {
                if (specialPicEntity.getItemId() == specialPhotoLists.get(i).getId()) {
                    return i;

                }
            }
        }
        return -1;
    }

    private void showDialogToActivity(LocalCache cache) {
        new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setContentText("您的检验服务方案变更,是否修改")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(dialog -> {
                    // Type 6 drafts reopen in QuickTaskActivity and all others in
                    // AddTaskEP2FirstStepActivity. Both get the draft id under "id" and log a
                    // separate analytics event.
                    if (cache.getType() == 6) {
                        MobclickAgent.onEvent(context, "caogaoxiang_xianging_6");
                        Intent intent = new Intent(context, QuickTaskActivity.class);
                        intent.putExtra("id", cache.getId());
                        context.startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(context, "caogaoxiang_xianging_18");
                        Intent intent = new Intent(context, AddTaskEP2FirstStepActivity.class);
                        intent.putExtra("id", cache.getId());
                        context.startActivity(intent);
                    }
                    dialog.dismissWithAnimation();
                }).show();
    }

    public class ViewHolder {
        public RelativeLayout rlImageView;
        public SimpleDraweeView itemBuyCarIcon;
        public TextView tvVin;
        public TextView tvPlanName;
        public TextView tvSubmit;
        public TextView area;
        public TextView itemBuyCarSeeTimes;
        public TextView tv_chanpinstatue;
        public TextView picNum;
        public TextView tvProgress;
        public TextView message;

    }

    /**
     * Counts every existing photo file in the certification, real (the YXKG list for YXKG or TCKG
     * drafts), special and optional lists. It is used only for the row's photo count and
     * thumbnail.
     */
    public int getPicNum(LocalCache cache) {
        int num = 0;
        if (cache.getCertificationPhotoList() != null) {
            for (int j = 0; j < cache.getCertificationPhotoList().size(); j++) {
                if (cache.getCertificationPhotoList().get(j).photoExist()) {
                    num++;
                }
            }
        }

        if (cache.isYXKG() || cache.isTCKG()) {
            if (cache.getYXKGrealPhotoList() != null) {
                for (int i = 0; i < cache.getYXKGrealPhotoList().size(); i++) {//实拍N张
                    if (cache.getYXKGrealPhotoList().get(i).photoExist()) {
                        num++;
                    }
                }
            }
        } else {
            if (cache.getRealPhotoList() != null) {
                for (int i = 0; i < cache.getRealPhotoList().size(); i++) {//实拍N张
                    if (cache.getRealPhotoList().get(i).photoExist()) {
                        num++;
                    }
                }
            }
        }
        if (cache.getSpecialPhotoList() != null && cache.getSpecialPhotoList().size() > 0) {
            for (PhotoItem photoItem : cache.getSpecialPhotoList()) {
                if (photoItem.photoExist()) {
                    num++;
                }
            }
        }

        if (cache.getOptionalPhotoList() != null) {
            for (PhotoItem photoItem : cache.getOptionalPhotoList()) {
                if (photoItem.photoExist()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Counts only photos that count toward getNecessaryNum. Type 6 leaves out certification
     * photos, optional photos are never counted, and special photos count only when they are
     * required. Only YXKG drafts use the YXKG real list here, while getPicNum also uses it for
     * TCKG.
     */
    public int getPicNecessaryNum(LocalCache cache) {
        int type = cache.getType();

        int tableImageNum = 0;

        if (type != 6 && cache.getCertificationPhotoList() != null) {
            for (int j = 0; j < cache.getCertificationPhotoList().size(); j++) {
                if (cache.getCertificationPhotoList().get(j).photoExist()) {
                    tableImageNum++;
                }
            }
        }
        if (cache.isYXKG()) {
            if (cache.getYXKGrealPhotoList() != null) {
                for (int i = 0; i < cache.getYXKGrealPhotoList().size(); i++) {//实拍N张
                    if (cache.getYXKGrealPhotoList().get(i).photoExist()) {
                        tableImageNum++;
                    }
                }
            }
        } else {
            if (cache.getRealPhotoList() != null) {
                for (int i = 0; i < cache.getRealPhotoList().size(); i++) {//实拍N张
                    if (cache.getRealPhotoList().get(i).photoExist()) {
                        tableImageNum++;
                    }
                }
            }
        }

        if (cache.getSpecialPhotoList() != null && cache.getSpecialPhotoList().size() > 0 && cache.isSpecialPicRequired()) {
            for (PhotoItem photoItem : cache.getSpecialPhotoList()) {
                if (photoItem.photoExist()) {
                    tableImageNum++;
                }
            }
        }
        return tableImageNum;
    }

    /**
     * Fails on the first null or empty value and sets the shared isComplete to match the result.
     * Calling it with no arguments returns true.
     */
    public boolean checkoutValue(String... params) {
        // 验证必填传入的参数
        for (int i = 0; i < params.length; i++) {
            if (TextUtils.isEmpty(params[i])) {
                isComplete = false;
                return false;

            }
        }
        isComplete = true;
        return true;
    }

    private boolean checkAll(LocalCache cache, boolean toast) {
        // Type 6 checks only that the trimmed VIN is at least 17 characters and has no I, O or Q.
        // It returns before the video check at the end. The letter check here uses the VIN as
        // stored, without upper-casing.
        if (cache.getType() == 6) {
            if (cache.getVin().trim().length() < 17) {
                if (toast) {
                    MyToast.showShort("请输入正确的VIN码");
                }

                return false;
            } else if (cache.getVin().contains("I") || cache.getVin().contains("O") || cache.getVin().contains("Q")) {
                MyToast.showShort("VIN码不能包含I、O、Q");
                return false;
            }
            return true;
        } else {
            // 1.1验证下单人姓名
            if (cache.getOrderCreator().length() != 0) {
                if (cache.getOrderCreator().length() < 2 || cache.getOrderCreator().length() > 10) {
                    if (toast) {
                        MyToast.showShort("下单人姓名限制2~10个字");
                    }
                    return false;
                }
            }
            if (!TextUtils.isEmpty(cache.getOrderCreator()) && EmojiUtils.isEmojiCharacter(cache.getOrderCreator())) {
                if (toast) {
                    MyToast.showShort("下单人姓名不能含有emoji表情");
                }
                return false;
            }

            // 1.2 调用checkOutVin检查是否符合VIN码格式
            boolean checkVinFlag = checkOutVin(cache, toast);
            if (!checkVinFlag) return false;
            //2.判断车牌号

            if (!TextUtils.isEmpty(cache.getCarLicense())) {
                boolean result = checkLicencePlate(cache, toast);
                if (!result) {
                    return false;
                }
            }
            //3.手机号码格式检查
            if (!TextUtils.isEmpty(cache.getCreatorPhone())) {//当前手机号不为空的情况下进入判断 值合理性
                boolean checkPhoneFlag = checkPhone(cache, toast);
                if (!checkPhoneFlag) return false;
            }

            //4. 注册品牌禁止输入emoji
            if (!TextUtils.isEmpty(cache.getRecordBrand()) && EmojiUtils.isEmojiCharacter(cache.getRecordBrand())) {
                if (toast) {
                    MyToast.showShort("品牌型号不能含有emoji表情");
                }
                return false;
            }
            //5.上传价格格式 合理性
            if (!TextUtils.isEmpty(cache.getPrice())) {
                boolean checkPriceDate = checkPriceDate(cache, toast);
                if (!checkPriceDate) return false;
            }
        }

        // YX and TCKG drafts return here, so the walk-around video rule below never applies to
        // them.
        if (cache.isYXKG() || cache.isTCKG()) {
            return true;
        }
        int configId = cache.getConfigId();
        TaskTypeConfig.ConfigBean config = DetectionConfigSelectHelper.getConfigById(cache.getConfigId());
        // Config id 2 never needs the video. For other configs with video set to 1, the file
        // jzgVideo.mp4 under the draft's folder must exist and not be empty.
        if (configId != 2 && config != null && config.getVideo() == 1) {//需要绕车视频
            String filePath = AppContext.NEW_ROOT_PATH + "/" + cache.getDirName() + "/";
            File videoFile = new File(filePath, "jzgVideo.mp4");
            if (!videoFile.exists() || videoFile.length() <= 0) {
                MyToast.showShort("您未录制绕车视频");
                return false;
            }
        }


        return true;
    }

    /**
     * 校验中文车牌号
     */
    private boolean checkLicencePlate(LocalCache cache, boolean toast) {
        String result = cache.getCarLicense();
        if (EmojiUtils.isEmojiCharacter(result)) {
            if (toast) {
                MyToast.showShort("车牌号码不能含有emoji表情");
            }
            return false;
        } else if (!StringUtil.isLicencePlate(cache.getCarLicense()) || cache.getCarLicense().contains("I") || cache.getCarLicense().contains("O")) {
            if (toast) {
                MyToast.showShort("请正确输入车牌号码");
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPriceDate(LocalCache cache, boolean toast) {
        try {
            // The price is read as a number in units of 10,000 yuan and must be in 0.01 to 999.99.
            // "0.005" and "1000" fail the range, and "abc" throws and is caught, giving the same
            // format toast.
            Double price = Double.parseDouble(cache.getPrice());
            if (price < 0.01) {
                if (toast) {
                    MyToast.showShort("成交价不能小于0.01万元");
                }
                return false;
            } else if (price > 999.99) {
                if (toast) {
                    MyToast.showShort("成交价输入格式错误:保留小数点前三位，小数点后二位");
                }
                return false;
            }
        } catch (Exception ex) {
            if (toast) {
                MyToast.showShort("成交价输入格式错误:保留小数点前三位，小数点后二位");
            }
            return false;
        }

        return true;
    }

    private boolean checkPhone(LocalCache cache, boolean toast) {
        // An empty phone passes this length test but then goes to VerifyValidUtils. checkAll calls
        // this only for non-empty phones, so in practice exactly 11 characters are needed before
        // the format check.
        if (cache.getCreatorPhone().length() != 0 && cache.getCreatorPhone().length() != 11) {
            if (toast) {
                MyToast.showShort("下单人手机不可少于11位");
            }
            return false;
        }


        if (!VerifyValidUtils.checkPhoneNum(cache.getCreatorPhone())) {
            if (toast) {
                MyToast.showShort("下单人手机格式错误，请填写正确的下单人手机号");
            }
            return false;
        }
        return true;
    }

    /**
     * 判断神眼项目是否完成
     * isQlOrderKG为true时需实拍照片齐全且视频存在
     */
    public boolean isYxFinish(boolean isQlOrderKG, List<PhotoItem> yxkGrealPhotoList, String videoPath) {
        boolean isVideoExist = FileUtils.isFileExists(videoPath);
        // A non-QL order always counts as finished. A QL order needs a non-empty real-photo list
        // with every file present, and a video file at videoPath.
        return !isQlOrderKG || ((isHasFile(yxkGrealPhotoList) && isVideoExist));
    }
}
