/*
 * Backs a RecyclerView home screen with one header row at position 0 followed by one grid cell per
 * IndexData entry, so every adapter position past zero maps to contentData index position minus
 * one. The header binds a ConvenientBanner whose pages are a locally built user-info page, the
 * server banners from MainPage, or a single placeholder. It then fills the order statistics as
 * styled "signed/total" text and wires buttons that log a MobclickAgent event and start settings,
 * message, statistics, valuation, rule and sample screens. Binding reads contentData, info, the
 * highlighted position and the two visibility flags directly, so setter changes show only on the
 * next bind. showMsgTip, hideMstTip, stopBanner and turningBanner act on the most recently created
 * header holder and do nothing before one exists.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.IndexData;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.media.PhotoSampleActivity;
import com.garlanix.jcpt.ui.account.StatisticsActivity;
import com.garlanix.jcpt.ui.account.SystemSetActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.ui.valuation.QuickValuationActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新首页
 */
public class YiXinHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "YixinHomeAdapter";

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * View type of the header row; getItemViewType returns it for position 0 and 1 for every other
     * position.
     */
    private int heardType = 0;
    /**
     * Server home-page response; while it is null the statistics text is left as it is and
     * non-Yixin accounts fall back to a placeholder banner page.
     */
    private MainPage info;

    /**
     * Latest holders created by onCreateViewHolder; the header one is the holder that showMsgTip,
     * hideMstTip, stopBanner and turningBanner operate on.
     */
    private NormalViewHolder normalViewHolder;
    private HeardViewHolder heardViewHolder;
    private User mUser;
    /**
     * X coordinates of the last ACTION_DOWN and ACTION_UP on a single-page banner, reset to 0
     * after each release.
     */
    float oldX = 0;
    float newX = 0;
    final float sens = 5; // max finger movement on the banner that still counts as a tap

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Grid cell data; a null list yields a header-only adapter.
     */
    private List<IndexData> contentData;
    /**
     * Pages shown by the banner; rebuilt from scratch on each header bind and read by index from
     * the banner's click and touch handlers.
     */
    private List<MainPage.DataBean.BannerBean> banner;
    /**
     * Copied from the user once in the constructor; selects which detection entry images the
     * header shows for the values 1, 2, 3 or anything else.
     */
    private int userTypeOp = -1;
    /**
     * contentData index of the cell that shows a red tip instead of its number; -1 means no cell
     * does.
     */
    private int GUZHIJIEGUOPOS = -1;       //估值结果的位置

    /**
     * Together with isShowCameraSample, picks which of the refuse-rule and photo-sample rows
     * initHeard shows.
     */
    private boolean isShowRefuseRule = true;
    private boolean isShowCameraSample = true;

    /**
     * Delay between automatic page turns, used both when setBanner sets up several pages and when
     * turningBanner restarts the banner.
     */
    private int autoTurningTime = 5000;

    /**
     * Reads userTypeOp from the user right away, so user must not be null, and a later change to
     * the user's type is not seen by the header.
     */
    public YiXinHomeAdapter(Context mContext, User user) {
        this.mContext = mContext;
        this.mUser = user;
        userTypeOp = user.getUserTypeOp();
        banner = new ArrayList<>();

    }

    /**
     * Inflates the header layout for heardType and the grid item layout for everything else,
     * keeping each new holder in a field so the public helpers can reach the header later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == heardType) {  //处理头部布局
            View view = View.inflate(mContext, R.layout.activity_yi_xin_home_heard, null);
            heardViewHolder = new HeardViewHolder(view);
            return heardViewHolder;
        } else {  //处理 内容布局
            View view = View.inflate(mContext, R.layout.item_yixin_home_gird, null);
            normalViewHolder = new NormalViewHolder(view);
            return normalViewHolder;
        }

    }

    /**
     * Shifts position by one for content rows because the header occupies position 0; e.g.
     * position 3 binds contentData.get(2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type != heardType) { //内容布局
            int pos = position - 1;
            initNormal(holder, pos);
        } else {     //头部布局
            initHeard(holder);
        }

    }

    /**
     * 处理内容区域
     *
     * @param holder
     * @param pos    内容区域的位置
     */
    private void initNormal(final RecyclerView.ViewHolder holder, int pos) {
        //设置监听
        holder.itemView.setOnClickListener(v -> {
            // Reads the layout position at click time rather than the bound pos, so the listener
            // receives the row index including the header; the content index is that value minus
            // 1. The listener must have been set before a cell is clicked.
            int mPos = holder.getLayoutPosition();
            mOnItemClickListener.onItemClick(holder.itemView, mPos);
        });

        NormalViewHolder normal = (NormalViewHolder) holder;

        //处理名字和图片
        Uri uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + contentData.get(pos).getImage());
        normal.tvName.setText(contentData.get(pos).getString());
        if (uri != null) {
            normal.tubiao.setImageURI(uri);
        }

        //是否显示数字
        if (TextUtils.isEmpty(contentData.get(pos).getNumber())) {
            // A null or empty number hides the count badge.
            normal.tvNumber.setVisibility(View.GONE);
        } else {
            normal.tvNumber.setVisibility(View.VISIBLE);
            normal.tvNumber.setText(contentData.get(pos).getNumber());
        }

        //添加红点
        if (GUZHIJIEGUOPOS != -1 && pos == GUZHIJIEGUOPOS) {
            // Only the cell at GUZHIJIEGUOPOS can show the red tip, and only when its data asks
            // for it; that cell's number is then hidden, overriding the visibility set above.
            // Every other cell hides the tip explicitly so a recycled holder does not keep one.
            if (contentData.get(pos).isShowRedTip()) {
                normal.ivTip.setVisibility(View.VISIBLE);
            } else {
                normal.ivTip.setVisibility(View.GONE);
            }
            normal.tvNumber.setVisibility(View.GONE);
        } else {
            normal.ivTip.setVisibility(View.GONE);
        }

    }

    /**
     * 添加一张显示用户信息的 banner
     */
    private void addYixinBanner() {
        // Builds a page flagged with showText, so NetworkImageHolderView draws the fixed user
        // banner image and prints the nickname and MD5 from bannerValue and remark; that branch
        // does not read picUrl.
        MainPage.DataBean.BannerBean bannerBean = new MainPage.DataBean.BannerBean();
        bannerBean.setPicUrl(String.valueOf(R.drawable.img_banner_yixin));
        bannerBean.setBannerValue(mUser.getNickName()); //用户名字
        bannerBean.setRemark(mUser.getUserMd5());          //用户MD5
        bannerBean.setShowText(true);

        banner.add(bannerBean);
    }


    /**
     * 处理头部
     *
     * @param holder
     */
    private void initHeard(RecyclerView.ViewHolder holder) {
        final HeardViewHolder headerViewHolder = (HeardViewHolder) holder;
        // Auto-turning is stopped before the page list is replaced, and banner is cleared so
        // repeated header binds do not pile up pages.
        stopBanner();
        banner.clear();
        // Accounts for which AppContext reports isYxAccount get exactly one user-info page, and
        // the server banners are not used.
        if (AppContext.getContext().isYxAccount()) {
            addYixinBanner();
        } else {
            if (info != null && info.getStatus() == Constant.SUCCESS) {
                List<MainPage.DataBean.BannerBean> bannerBeen = info.getData().getBanner();
                // A successful response whose banner list is null or empty still gets one
                // placeholder page with an empty picUrl, which NetworkImageHolderView shows as the
                // default home banner image.
                if (null == bannerBeen || bannerBeen.size() == 0) {
                    final MainPage.DataBean.BannerBean bannerBean = new MainPage.DataBean.BannerBean();
                    bannerBean.setPicUrl("");
                    banner.add(bannerBean);
                } else {
                    banner.addAll(bannerBeen);
                }
            } else {
                // banner was cleared above, so this branch always adds one placeholder page.
                if (banner.size() == 0) {
                    final MainPage.DataBean.BannerBean bannerBean = new MainPage.DataBean.BannerBean();
                    bannerBean.setPicUrl("");
                    banner.add(bannerBean);
                }
            }
        }
        // setBanner chooses its mode from the size built above: one page disables looping, while
        // e.g. three pages loop and turn automatically.
        setBanner(headerViewHolder.convenientBanner);

        //设置今日订单。  昨日订单和本周订单
        if (info != null && info.getData() != null) {
            MainPage.DataBean.StatisticBean statisticBean = info.getData().getStatistic();
            MainPage.DataBean.StatisticBean.TodayBean today = statisticBean.getToday();
            int todaySignIn = 0;
            int todayOrde = 0;
            if (today != null) {        //今日的 正在签约，和 全部订单
                todayOrde = today.getOrder();
                todaySignIn = today.getSignIn();
            }

            MainPage.DataBean.StatisticBean.YesterDayBean yesterday = statisticBean.getYesterDay();
            int yesteTerdayOrde = 0;
            int yesterdaySigIn = 0;
            if (yesterday != null) {         //昨天的正在签约，和 全部
                yesteTerdayOrde = yesterday.getOrder();
                yesterdaySigIn = yesterday.getSignIn();
            }

            MainPage.DataBean.StatisticBean.WeekBean week = statisticBean.getWeek();
            int rejectOrder = 0;      //本周拒评订单
            int weekSignIn = 0;      //本周正在签约订单
            int weekAllOrder = 0;    //本周所有订单数量
            if (week != null) {
                rejectOrder = week.getBack();
                weekSignIn = week.getSignIn();
                weekAllOrder = week.getTotal();
            }

            // Renders as signIn/order with the part before the slash at double size in the bold
            // color and the rest in the normal color; e.g. 3 signed of 12 gives "3/12", the slash
            // is at index 1, so [0,1) is enlarged and [1,4) gets the normal color.
            String orderTodayString = todaySignIn + "/" + todayOrde;
            SpannableString spanOrderTodayString = new SpannableString(orderTodayString);
            int indexOfTodayOrder = orderTodayString.indexOf("/");
            spanOrderTodayString.setSpan(new RelativeSizeSpan(2f), 0, indexOfTodayOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOrderTodayString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_bold_250000)),
                    0, indexOfTodayOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOrderTodayString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_normal_555C63)),
                    indexOfTodayOrder, orderTodayString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvTodayContent.setText(spanOrderTodayString);

            // Same styling applied to yesterday's signIn/order counts.
            String orderYesterdayString = yesterdaySigIn + "/" + yesteTerdayOrde;
            SpannableString spanOrderYesdayString = new SpannableString(orderYesterdayString);
            int indexOfYesdayOrder = orderYesterdayString.indexOf("/");
            spanOrderYesdayString.setSpan(new RelativeSizeSpan(2f), 0, indexOfYesdayOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOrderYesdayString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_bold_250000)),
                    0, indexOfYesdayOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanOrderYesdayString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_normal_555C63)),
                    indexOfYesdayOrder, orderYesterdayString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvYesdayContent.setText(spanOrderYesdayString);

            // The week text pairs signed orders with rejected (back) orders, not with the weekly
            // total, which goes into tvWeekSubmitOrder below.
            String weekOrder = weekSignIn + "/" + rejectOrder;
            SpannableString spanWeekString = new SpannableString(weekOrder);
            int indexOfWeekOrder = weekOrder.indexOf("/");
            spanWeekString.setSpan(new RelativeSizeSpan(2f), 0, indexOfWeekOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanWeekString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_bold_250000)),
                    0, indexOfWeekOrder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanWeekString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_order_normal_555C63)),
                    indexOfWeekOrder, weekOrder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tvWeekSingRefuse.setText(spanWeekString);

            headerViewHolder.tvWeekSubmitOrder.setText("本周订单(" + weekAllOrder + "单)");
        }
        headerViewHolder.llOrder.setFocusable(true);
        headerViewHolder.llOrder.setFocusableInTouchMode(true);
        headerViewHolder.llOrder.requestFocus();
        // Each handler logs a MobclickAgent event and starts its Activity from mContext; all
        // handlers are set again on every header bind, replacing the previous ones.
        headerViewHolder.llOrder.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, StatisticsActivity.class);
            //友盟埋点
            MobclickAgent.onEvent(mContext, "jinqi_tongji");
            mContext.startActivity(intent);
        });


        //进入设置中心
        headerViewHolder.ivSetting.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, SystemSetActivity.class);
            //友盟埋点
            MobclickAgent.onEvent(mContext, "shouye_dianji_shezhi");
            mContext.startActivity(intent);

        });
        //进入快速估值
        headerViewHolder.llQuickValuation.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, QuickValuationActivity.class);
            //友盟埋点
            MobclickAgent.onEvent(mContext, "shouye_dianji_quickvaluation");
            mContext.startActivity(intent);
        });
        //进入消息中心
        headerViewHolder.ivInfo.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, MessageActivity.class);
            // Hides the header message dot and clears the shared Constant.MSGRED flag before the
            // message screen opens.
            hideMstTip();
            Constant.MSGRED = false;
            //友盟埋点
            MobclickAgent.onEvent(mContext, "msg_click");
            mContext.startActivity(intent);

        });
        //拒评规则点击事件。
        headerViewHolder.llIncludeRefuse.setOnClickListener(v -> toRefuse());
        headerViewHolder.llIncludeCamera.setOnClickListener(v -> toCameraRule());
        // Both rows start visible on every bind and only the all-hidden case turns them off, so a
        // bind after both flags were false restores them once a flag is true again.
        headerViewHolder.llRefuseCamera.setVisibility(View.VISIBLE);
        headerViewHolder.vDividerRefuseCamera.setVisibility(View.VISIBLE);
        // The four flag combinations each select one layout: both shown uses llRefuseCameraAll,
        // exactly one shown uses llSingleResultCamera with the matching inner row, and neither
        // hides every row.
        if (isShowCameraSample && isShowRefuseRule) {//两个都显示
            headerViewHolder.llSingleResultCamera.setVisibility(View.GONE);
            headerViewHolder.llRefuseCameraAll.setVisibility(View.VISIBLE);
        }
        if (isShowRefuseRule && (!isShowCameraSample)) {
            //仅显示拒评
            headerViewHolder.llSingleResultCamera.setVisibility(View.VISIBLE);
            headerViewHolder.llRefuseCameraAll.setVisibility(View.GONE);
            headerViewHolder.llRefuseSingle.setVisibility(View.VISIBLE);
            headerViewHolder.llCameraSingle.setVisibility(View.GONE);
        }
        if (!isShowRefuseRule && isShowCameraSample) {
            //仅显示拍摄示例
            headerViewHolder.llSingleResultCamera.setVisibility(View.VISIBLE);
            headerViewHolder.llRefuseCameraAll.setVisibility(View.GONE);
            headerViewHolder.llRefuseSingle.setVisibility(View.GONE);
            headerViewHolder.llCameraSingle.setVisibility(View.VISIBLE);
        }
        if (!isShowRefuseRule && !isShowCameraSample) {
            //都不显示
            headerViewHolder.llSingleResultCamera.setVisibility(View.GONE);
            headerViewHolder.llRefuseCameraAll.setVisibility(View.GONE);
            // Only this branch hides llRefuseCamera and the divider.
            headerViewHolder.llRefuseCamera.setVisibility(View.GONE);
            headerViewHolder.llRefuseSingle.setVisibility(View.GONE);
            headerViewHolder.llCameraSingle.setVisibility(View.GONE);
            headerViewHolder.vDividerRefuseCamera.setVisibility(View.GONE);
        }
        headerViewHolder.llSingleResultCamera.setOnClickListener(v -> {
            // The single row picks its target from whichever inner row is visible, checking the
            // camera row before the refuse row.
            if (headerViewHolder.llCameraSingle.getVisibility() == View.VISIBLE) {
                toCameraRule();
            } else if (headerViewHolder.llRefuseSingle.getVisibility() == View.VISIBLE) {
                toRefuse();
            }
        });

        // userTypeOp 1 and any unlisted value show one online entry, 2 shows one offline entry,
        // and 3 shows both halves side by side; each entry opens DetectionConfigSelectHelper's
        // online or offline view.
        if (1 == userTypeOp) {  //仅打开车e估
            headerViewHolder.ivOfflineHalf.setVisibility(View.GONE);
            headerViewHolder.ivOnlineHalf.setVisibility(View.GONE);
            headerViewHolder.ivSingle.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + R.drawable.img_carassess);
            if (uri != null) {
                headerViewHolder.ivSingle.setImageURI(uri);
            }
            headerViewHolder.ivSingle.setOnClickListener(v -> {
                DetectionConfigSelectHelper.initOnlineView(mContext, false);
                //友盟埋点
                MobclickAgent.onEvent(mContext, "jigou_xinjianxianshang");
            });
        } else if (3 == userTypeOp) {   //车e估和点胜检测
            headerViewHolder.ivOfflineHalf.setVisibility(View.VISIBLE);
            headerViewHolder.ivOnlineHalf.setVisibility(View.VISIBLE);
            headerViewHolder.ivSingle.setVisibility(View.GONE);
            headerViewHolder.ivOnlineHalf.setOnClickListener(v -> {
                DetectionConfigSelectHelper.initOnlineView(mContext, false);
                // 车e估
                //友盟埋点
                MobclickAgent.onEvent(mContext, "jigou_xinjianxianshang");
            });
            headerViewHolder.ivOfflineHalf.setOnClickListener(v -> {
                DetectionConfigSelectHelper.initOfflineView(mContext, false);
                //友盟埋点
                MobclickAgent.onEvent(mContext, "jigou_xinjianxianxia");
            });
        } else if (2 == userTypeOp) {      //仅点胜检测
            headerViewHolder.ivOfflineHalf.setVisibility(View.GONE);
            headerViewHolder.ivOnlineHalf.setVisibility(View.GONE);
            headerViewHolder.ivSingle.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + R.drawable.img_pointdetection);
            if (uri != null) {
                headerViewHolder.ivSingle.setImageURI(uri);
            }
            headerViewHolder.ivSingle.setOnClickListener(v -> {
                DetectionConfigSelectHelper.initOfflineView(mContext, false);
                //友盟埋点
                MobclickAgent.onEvent(mContext, "jigou_xinjianxianxia");
            });
        } else {                         //仅打开车e估
            headerViewHolder.ivOfflineHalf.setVisibility(View.GONE);
            headerViewHolder.ivOnlineHalf.setVisibility(View.GONE);
            headerViewHolder.ivSingle.setVisibility(View.VISIBLE);
            // Unlike the other single-entry cases, this sets a plain drawable resource instead of
            // a Fresco URI.
            headerViewHolder.ivSingle.setImageResource(R.drawable.img_online);
            headerViewHolder.ivSingle.setOnClickListener(v -> {
                DetectionConfigSelectHelper.initOnlineView(mContext, false);
                //友盟埋点
                MobclickAgent.onEvent(mContext, "jigou_xinjianxianshang");
            });
        }
    }

    /**
     * Opens the refuse-rule web page, whose URL is the path resolved by AppContext with the user's
     * task source id appended as the sourceid query value.
     */
    private void toRefuse() {
        //友盟埋点
        MobclickAgent.onEvent(mContext, "jigou_shouyedianji_jupingguize");
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "首页点击_拒评规则");
        intent.putExtra("path", AppContext.getHttpOrHttpsUrl("/APP/MPage/AppRuleInfo.aspx?sourceid=") + mUser.getTaskSourceID());
        intent.putExtra("webview_title", 2);
        mContext.startActivity(intent);
    }

    /**
     * Opens the photo sample screen at position 0, passing every online config id from
     * DetectionConfigSelectHelper and from set to 1.
     */
    private void toCameraRule() {
        MobclickAgent.onEvent(mContext, "jigou_shouyedianji_paisheshili");
        Intent intent = new Intent(mContext, PhotoSampleActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("title", "首页点击_拍摄示例");
        intent.putExtra("configid", DetectionConfigSelectHelper.getAllOnlineConfigId());
        intent.putExtra("from", 1);
        mContext.startActivity(intent);
    }

    /**
     * Header plus one row per content item: null contentData gives 1, five items give 6.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (contentData != null) {
            count = contentData.size();
        }
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 is type 1, which onCreateViewHolder treats as a grid cell.
        if (position == 0) {
            return heardType;
        } else {
            return 1;
        }
    }


    //设置banner
    private void setBanner(ConvenientBanner convenientBanner) {

        //只有一张时，先关闭自动滚动，不可拖动
        if (banner.size() <= 1) {
            // With at most one page, looping, swiping and the indicator are turned off, and the
            // touch listener below does the tap detection instead.
            convenientBanner.setCanLoop(false);
            convenientBanner.getViewPager().setCanScroll(false);
            convenientBanner.setPointViewVisible(false);
            convenientBanner.setPages(() -> new NetworkImageHolderView(), banner);
            // 单张时自行处理触摸，轻点视为点击
            convenientBanner.setOnTouchListener((v, event) -> {
                // A touch counts as a tap when the finger moves less than sens horizontally
                // between down and up; e.g. down at 100 and up at 103 differ by 3 and open page 0,
                // while up at 110 does not. Returning true consumes every event, so the banner
                // view's own touch handling does not run.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        newX = event.getX();
                        if (Math.abs(oldX - newX) < sens) {
                            MainPage.DataBean.BannerBean bannerBean = banner.get(0);
                            // Only a page with both a link in bannerValue and a name opens the web
                            // view with that name as its title.
                            if (!TextUtils.isEmpty(bannerBean.getBannerValue()) && !TextUtils.isEmpty(bannerBean.getName())) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title", bannerBean.getName());
                                intent.putExtra("path", bannerBean.getBannerValue());
                                intent.putExtra("webview_title", 2);
                                mContext.startActivity(intent);
                            }
                        }
                        oldX = 0;
                        newX = 0;
                        break;
                    default:
                        break;
                }
                return true;
            });
        } else {
            // Several pages loop, can be swiped and turn every autoTurningTime, with a centered
            // indicator drawn from two dot drawables.
            convenientBanner.setCanLoop(true);
            convenientBanner.getViewPager().setCanScroll(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(autoTurningTime);
            convenientBanner.setPages(() -> new NetworkImageHolderView(), banner)
                    //设置指示器的位置（左、中、右）
                    .setPageIndicator(new int[]{R.drawable.qita_dian, R.drawable.img_indicator})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        convenientBanner.setOnItemClickListener(position -> {
            // position indexes banner directly, and the same rule applies: a page needs both a
            // link and a name to open the web view.
            MainPage.DataBean.BannerBean bannerBean = banner.get(position);
            if (!TextUtils.isEmpty(bannerBean.getBannerValue()) && !TextUtils.isEmpty(bannerBean.getName())) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", bannerBean.getName());
                intent.putExtra("path", bannerBean.getBannerValue());
                intent.putExtra("webview_title", 2);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Looks up every header view once per inflation so that initHeard can rebind without searching
     * the layout again.
     */
    class HeardViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner convenientBanner;
        ImageView ivSetting;
        ImageView ivInfo;
        TextView tvTodayContent;
        TextView tvYesdayContent;
        TextView tvWeekSingRefuse;
        TextView tvWeekSubmitOrder;

        ImageView ivOnlineHalf;
        ImageView ivOfflineHalf;
        SimpleDraweeView ivSingle;
        ImageView ivMsgTip;
        ViewGroup llOrder;
        ViewGroup llIncludeRefuse;
        ViewGroup llIncludeCamera;
        ViewGroup llRefuseCameraAll;
        ViewGroup llRefuseSingle;
        ViewGroup llCameraSingle;
        ViewGroup llSingleResultCamera;
        ViewGroup llRefuseCamera;
        View vDividerRefuseCamera;
        View llQuickValuation;

        public HeardViewHolder(View view) {
            super(view);
            convenientBanner = view.findViewById(R.id.convenientBanner);
            ivSetting = view.findViewById(R.id.ivSetting);
            ivInfo = view.findViewById(R.id.ivInfo);
            tvTodayContent = view.findViewById(R.id.tvTodayContent);
            tvYesdayContent = view.findViewById(R.id.tvYesdayContent);
            tvWeekSingRefuse = view.findViewById(R.id.tvWeekSingRefuse);
            tvWeekSubmitOrder = view.findViewById(R.id.tvWeekSubmitOrder);
            ivOnlineHalf = view.findViewById(R.id.ivOnlineHalf);
            ivOfflineHalf = view.findViewById(R.id.ivOfflineHalf);
            ivSingle = view.findViewById(R.id.ivSingle);
            ivMsgTip = (ImageView) view.findViewById(R.id.ivMsgTip);
            llOrder = view.findViewById(R.id.llOrder);
            llIncludeRefuse = view.findViewById(R.id.llIncludeRefuse);
            llIncludeCamera = view.findViewById(R.id.llIncludeCamera);
            llRefuseCameraAll = view.findViewById(R.id.llRefuseCameraAll);
            llRefuseSingle = view.findViewById(R.id.llRefuseSingle);
            llCameraSingle = view.findViewById(R.id.llCameraSingle);
            llSingleResultCamera = view.findViewById(R.id.llSingleResultCamera);
            llRefuseCamera = view.findViewById(R.id.llRefuseCamera);
            vDividerRefuseCamera = view.findViewById(R.id.vDividerRefuseCamera);
            llQuickValuation = view.findViewById(R.id.llQuickValuation);
        }

        public ConvenientBanner getConvenientBanner() {
            return convenientBanner;
        }

        public void setConvenientBanner(ConvenientBanner convenientBanner) {
            this.convenientBanner = convenientBanner;
        }

        public ImageView getIvMsgTip() {
            return ivMsgTip;
        }

        public void setIvMsgTip(ImageView ivMsgTip) {
            this.ivMsgTip = ivMsgTip;
        }
    }

    /**
     * Holds the icon, label, count badge and red-tip views of one grid cell.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView tubiao;
        TextView tvName;
        TextView tvNumber;
        ImageView ivTip;

        public NormalViewHolder(View view) {
            super(view);
            tubiao = view.findViewById(R.id.tubiao);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);
            ivTip = view.findViewById(R.id.ivTip);
        }
    }


    public void showMsgTip() {

        // Does nothing until a header holder exists; header binding itself never changes this
        // dot's visibility.
        if (heardViewHolder != null) {
            if (heardViewHolder.ivMsgTip != null) {
                heardViewHolder.ivMsgTip.setVisibility(View.VISIBLE);
            }
        }

    }

    public void hideMstTip() {
        if (heardViewHolder != null) {
            if (heardViewHolder.ivMsgTip != null) {
                // Uses INVISIBLE rather than GONE so the dot keeps its space; Constant.MSGRED is
                // cleared only when the dot view exists.
                heardViewHolder.ivMsgTip.setVisibility(View.INVISIBLE);
                Constant.MSGRED = false;
            }
        }

    }

    public void stopBanner() {
        // Stops auto-turning only when the latest header's banner is turning at the moment.
        if (heardViewHolder != null && heardViewHolder.convenientBanner != null && heardViewHolder.convenientBanner.isTurning()) {
            heardViewHolder.convenientBanner.stopTurning();
        }
    }

    public void turningBanner() {
        // Restarts auto-turning only for a looping banner that is stopped, so a single-page banner
        // stays still.
        if (heardViewHolder != null
                && heardViewHolder.convenientBanner != null
                && !heardViewHolder.convenientBanner.isTurning()
                && heardViewHolder.convenientBanner.isCanLoop()) {
            heardViewHolder.convenientBanner.startTurning(autoTurningTime);
        }
    }

    /**
     * banner 单页视图
     */
    class NetworkImageHolderView implements Holder<MainPage.DataBean.BannerBean> {
        /**
         * Views of one banner page, found in createView and filled in UpdateUI for the page's
         * data.
         */
        private SimpleDraweeView imageView;
        private TextView tvOrgName;
        private TextView tvOrgNO;

        @Override
        public View createView(Context context) {
            // Inflated with no parent; ConvenientBanner places the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.taskdetail_photo_new, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.photo_img);
            tvOrgName = (TextView) view.findViewById(R.id.tvOrgName);
            tvOrgNO = (TextView) view.findViewById(R.id.tvOrgNO);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, MainPage.DataBean.BannerBean data) {
            // Pages with showText draw the fixed user image and both text lines; other pages blank
            // both texts so a reused page view does not keep the user's details, and load picUrl,
            // falling back to the home_banner drawable when it is null or empty.
            if (data != null) {
                if (data.isShowText()) {
                    Uri uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + R.drawable.img_yixin_banner);
                    imageView.setImageURI(uri);
                    tvOrgName.setText(data.getBannerValue());
                    tvOrgNO.setText(data.getRemark());
                } else {
                    tvOrgName.setText("");
                    tvOrgNO.setText("");
                    if (TextUtils.isEmpty(data.getPicUrl())) {
                        Uri uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + R.drawable.home_banner);
                        if (uri != null) {
                            imageView.setImageURI(uri);
                        }
                    } else {
                        Uri uri = Uri.parse(data.getPicUrl());
                        if (uri != null) {
                            imageView.setImageURI(uri);
                        }
                    }
                }

            }

        }
    }

    /**
     * Must be called before any grid cell is clicked, since the cell click handler calls the
     * listener without a null check.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MainPage getInfo() {
        return info;
    }

    /**
     * Takes effect on the next header bind; this setter does not notify the adapter.
     */
    public void setInfo(MainPage info) {
        this.info = info;
    }

    public NormalViewHolder getNormalViewHolder() {
        return normalViewHolder;
    }

    public void setNormalViewHolder(NormalViewHolder normalViewHolder) {
        this.normalViewHolder = normalViewHolder;
    }

    public HeardViewHolder getHeardViewHolder() {
        return heardViewHolder;
    }

    public void setHeardViewHolder(HeardViewHolder heardViewHolder) {
        this.heardViewHolder = heardViewHolder;
    }

    public List<IndexData> getContentData() {
        return contentData;
    }

    /**
     * Read by getItemCount and initNormal; the caller must notify the adapter after replacing the
     * list.
     */
    public void setContentData(List<IndexData> contentData) {
        this.contentData = contentData;
    }

    public int getGUZHIJIEGUOPOS() {
        return GUZHIJIEGUOPOS;
    }

    /**
     * Expects a contentData index rather than an adapter position, or -1 to hide every tip.
     */
    public void setGUZHIJIEGUOPOS(int GUZHIJIEGUOPOS) {
        this.GUZHIJIEGUOPOS = GUZHIJIEGUOPOS;
    }

    public boolean isShowRefuseRule() {
        return isShowRefuseRule;
    }

    /**
     * Read in initHeard, so a change shows only after the header is bound again.
     */
    public void setShowRefuseRule(boolean showRefuseRule) {
        isShowRefuseRule = showRefuseRule;
    }

    public boolean isShowCameraSample() {
        return isShowCameraSample;
    }

    /**
     * Read in initHeard alongside isShowRefuseRule, so a change shows only after the header is
     * bound again.
     */
    public void setShowCameraSample(boolean showCameraSample) {
        isShowCameraSample = showCameraSample;
    }
}
