/*
 * Builds thirteen photo slots from four parallel static arrays, one index per slot, and splits
 * them into a certification group (first five) and a vehicle group (the rest), while the extra and
 * special groups are null.
 */
package com.garlanix.jcpt.constant.config;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PhotoItem;

import java.util.List;

public class CommercialCarSetMealConfig extends BaseSetMealConfig {
    /**
     * 图片显示封面Ids
     */
    public static final int[] COVER_10 = {
            R.drawable.for_djz1,
            R.drawable.for_djz1,
            R.drawable.for_djz1,
            R.drawable.for_djz1,
            R.drawable.for_djz1,
            R.drawable.for_zq45d,
            R.drawable.for_djz1,
            R.drawable.for_qpzy,
            R.drawable.for_hpzy,
            R.drawable.for_lcb,
            R.drawable.for_zkt,
            R.drawable.for_yh45,
            R.drawable.for_clmp,
    };
    /**
     * 显示轮廓Ids
     */
    public static final int[] OUTLINE_10 = {
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_dengjizheng,
            R.drawable.img_zuoqian45,
            R.drawable.img_dengjizheng,
            R.drawable.img_qianpaizuoyi,
            R.drawable.img_houpaizuoyi,
            R.drawable.img_lichengbiao,
            R.drawable.img_zhongkongtai,
            R.drawable.img_youhou45,
            R.drawable.img_mingpai
    };
    /**
     * 图片名称,上传Id
     */
    public static final String [] name2Ids = {
            "登记证第1-2页,240",
            "登记证第3-4页,241",
            "行驶证正副本正面,313",
            "行驶证正副本背面,314",
            "购车发票,311",
            "左前45度,242",
            "车辆品牌车系标识,312",
            "前排座椅,243",
            "后排座椅,251",
            "里程表,244",
            "中控台,252",
            "右后45度,253",
            "车辆铭牌,247",
    };

    /**
     * Orientation per slot: the first four entries share one value and the remaining nine the
     * other.
     */
    public static final String[] ORIENTATION_10 = {
            "竖屏",
            "竖屏",
            "竖屏",
            "竖屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
            "横屏",
    };
    @Override
    public void init() {
        // Every array below is read at the same i, so COVER_10, OUTLINE_10 and ORIENTATION_10 must
        // be at least as long as name2Ids or an ArrayIndexOutOfBoundsException is thrown.
        int length = name2Ids.length;
        for (int i = 0; i < length; i++) {
            PhotoItem photoItem = new PhotoItem();
            // Each entry is "name,id": "左前45度,242" gives name 左前45度 and id 242; an id part that is
            // not an integer makes Integer.valueOf throw NumberFormatException.
            String name2IdArray[] = name2Ids[i].split(",");
            photoItem.setId(Integer.valueOf(name2IdArray[1]));
            photoItem.setName(name2IdArray[0]);
            // Stores the drawable resource id as decimal text.
            photoItem.setOutline(String.valueOf(OUTLINE_10[i]));
            photoItem.setPhotoType(1);
            photoItem.setOrientation(ORIENTATION_10[i]);
            photoItem.setCoverResId(COVER_10[i]);
            photoItem.setPhotoSource(0);
            //压缩率
            photoItem.setCompressRate(80);
            imgConfigs.add(photoItem);
        }
    }

    @Override
    public List<PhotoItem> getCertificationImgs() {
        // Indices 0 to 4, as a view backed by imgConfigs, so edits through it change the shared
        // list.
        return imgConfigs.subList(0,5);
    }

    @Override
    public List<PhotoItem> getRealImgs() {
        // Indices 5 to 12, the eight remaining slots, also a view of imgConfigs.
        return imgConfigs.subList(5, imgConfigs.size());
    }

    @Override
    public List<PhotoItem> getExtraImgs() {
        return null;
    }

    @Override
    public List<PhotoItem> getSpecialImgs() {
        return null;
    }
}
