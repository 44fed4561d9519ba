/*
 * Builds a home-screen bottom panel of an image banner above a row of tappable text items,
 * inflating its layout into itself and binding the child views on construction. The constructor
 * then moves the banner's page dots, installs the page holder and indicator, starts automatic
 * turning and sizes the banner and item row from heights held in AppContext. setData later
 * replaces the pages and switches looping, dots and swiping on only for more than one page. Banner
 * and text-item taps go to HCVonListener, which must be set through setHcVonListener before the
 * user can tap, as every callback is made on it directly.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.SizeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomCustomView extends FrameLayout {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private List<String> picUrlList;
    @BindView(R.id.tvExample)
    TextView tvExample;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.tvKnow)
    public TextView tvKnow;
    @BindView(R.id.tv_zsfw)
    public TextView tvZsfw;
    @BindView(R.id.lin_bootom_item)
    LinearLayout lin_bootom_item;

    CBViewHolderCreator cbViewHolderCreator;

    private HCVonListener hcVonListener;

    public HomeBottomCustomView(Context context) {
        this(context, null);
    }

    public HomeBottomCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.home_custom_view_layout, this);
        // Binding fills convenientBanner and the other view fields, so it must follow inflation
        // and precede every step below, all of which use those fields.
        ButterKnife.bind(this);

        setBannerIndicatorLocation();
        setPicAdapter();
        startTurning();
        calculateDp(context);
    }

    /**
     * The banner gets new full-width LinearLayout params of bottom_1_H height, the item row takes
     * bottom_2_H as its height and bottom_1_martop_H as equal top and bottom padding. The int
     * casts cut fractions, so 180.7 becomes 180. Any exception is printed and swallowed, keeping
     * whatever sizes were already applied.
     */
    public void calculateDp( Context context) {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        ScreenUtils.getScreenHeight(context);
        int banner_1_h = (int) AppContext.bottom_1_H;
        int banner_martop1_h = (int) AppContext.bottom_1_martop_H;
        try{
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, banner_1_h);
            convenientBanner.setLayoutParams(params);
            lin_bootom_item.getLayoutParams().height = (int) AppContext.bottom_2_H;
            lin_bootom_item.setPadding(0,banner_martop1_h,0,banner_martop1_h);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initData() {
        picUrlList = new ArrayList<>();
        picUrlList.add(String.valueOf(R.drawable.banner));
        picUrlList.add(String.valueOf(R.drawable.banner));
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    /**
     * Keeps the caller's list itself, so getPicUrlList returns that same object. With two or more
     * entries the banner loops, shows dots and can be swiped; with one entry, an empty list or
     * null all three are off, so a single picture stays still.
     */
    public void setData(List<String> picUrlList) {
        this.picUrlList = picUrlList;
        convenientBanner.setPages(cbViewHolderCreator, picUrlList);
        if (this.picUrlList != null && this.picUrlList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.setManualPageable(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
            convenientBanner.setManualPageable(false);
        }
    }

    public void setOrderKnowVisible(boolean visibility) {
        tvKnow.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Each branch asks ClickControlTool whether the tap comes too soon after an earlier one and
     * drops it if so; otherwise it calls the listener method matching the view's id.
     */
    @OnClick({R.id.tvExample, R.id.tvRule, R.id.tvTime, R.id.tvFast, R.id.tvKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvExample:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                hcVonListener.clickExample();
                break;
            case R.id.tvRule:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                hcVonListener.clickRule();
                break;
            case R.id.tvTime:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                hcVonListener.clickTime();
                break;
            case R.id.tvFast:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                hcVonListener.clickFast();
                break;
            case R.id.tvKnow:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                hcVonListener.clickKnow();
                break;
        }
    }

    /**
     * The creator makes a new NetworkImageHolderView per page. The indicator's first drawable
     * marks other pages and the second the current one, sized from the two dimens and centred
     * horizontally; a page tap passes its position to bannerClick.
     */
    private void setPicAdapter() {
        cbViewHolderCreator = new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        };

        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        convenientBanner.setPages(
                cbViewHolderCreator, picUrlList);
        //设置指示器的方向
        int imgWidth = (int) getResources().getDimension(R.dimen.ic_page_idicator_width);
        int imgHeight = (int) getResources().getDimension(R.dimen.ic_page_idicator_height);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}, imgWidth, imgHeight).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hcVonListener.bannerClick(position);
            }
        });
    }

    /**
     * Finds the dot container with id loPageTurningPoint among the ViewPager's siblings and gives
     * it a 10 dp bottom margin, other margins zero; the cast expects a RelativeLayout parent.
     */
    private void setBannerIndicatorLocation() {
        ViewGroup pagerViewGroup = (ViewGroup) convenientBanner.getViewPager().getParent();
        for (int j = 0; j < pagerViewGroup.getChildCount(); j++) {
            if (pagerViewGroup.getChildAt(j).getId() == R.id.loPageTurningPoint) {
                View pointView = pagerViewGroup.getChildAt(j);
                RelativeLayout.LayoutParams pointViewLayoutParams = (RelativeLayout.LayoutParams) pointView.getLayoutParams();
                pointViewLayoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(AppContext.getContext(), 10));
                pointView.setLayoutParams(pointViewLayoutParams);
            }
        }
    }

    public void startTurning() {
        // Pages advance every 2000 ms until stopTurning is called.
        convenientBanner.startTurning(2000);
    }

    public void stopTurning() {
        convenientBanner.stopTurning();
    }

    public void setHcVonListener(HCVonListener hcVonListener) {
        this.hcVonListener = hcVonListener;
    }

    //自动适配dp
    public int getRadioDP(int imgWidth) {
        return (int) (imgWidth * 2.0 + 0.5);
    }

    /**
     * createView inflates item_home_banner without a parent and keeps its SimpleDraweeView, which
     * UpdateUI then fills, so createView must run first.
     */
    class NetworkImageHolderView implements Holder<String> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            View holderView = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
            imageView = (SimpleDraweeView) holderView.findViewById(R.id.photo_img);
            return holderView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Strings beginning with "http" load as a URI; anything else must be a decimal
            // drawable id such as String.valueOf(R.drawable.banner), or Integer.valueOf throws
            // NumberFormatException, as it also does for empty or null data.
            if (!TextUtils.isEmpty(data) && data.startsWith("http")) {
                imageView.setImageURI(data);
            } else {
                FrescoImageLoader.loadResDrawablePic(context, imageView, Integer.valueOf(data));
            }
        }
    }

    public interface HCVonListener {
        void bannerClick(int position);

        void clickExample();

        void clickRule();

        void clickTime();

        void clickFast();

        void clickKnow();
    }
}
