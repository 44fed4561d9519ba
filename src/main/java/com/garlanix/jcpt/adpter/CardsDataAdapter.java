/*
 * Fills stacked card views with returned-order details: VIN, submit time, return reason, an
 * optional image and a count of pending items. A status of "9" switches the title and button
 * labels to the rejected-order wording, which differs again when isYxAccount() is true; every
 * other card restores the layout's original title. The three buttons pass their clicks, with the
 * card position, to an optional OnPopItemClicklistener. The ignore-all button and the count show
 * only when two or more items are in the list.
 */
package com.garlanix.jcpt.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.wenchao.cardstack.CardStack;

import java.util.List;

/**
 * Description:动画展示数据
 */

public class CardsDataAdapter extends ArrayAdapter<BackPopData.TaskinfmodelBean> {

    public List<BackPopData.TaskinfmodelBean> datas;
    public CardStack mCardStack;
    public OnPopItemClicklistener onPopItemClicklistener;

    public CardsDataAdapter(Context context, int resource, List<BackPopData.TaskinfmodelBean> objects, CardStack cardStack) {
        super(context, resource, objects);
        this.datas = objects;
        this.mCardStack = cardStack;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Binds into the view that is passed in and never inflates one, so the card stack must
        // supply a non-null convertView.
        View mView = convertView;
        TextView tvVin = mView.findViewById(R.id.tv_vin);
        TextView tvTime = mView.findViewById(R.id.tv_time);
        TextView tvPopTitle = mView.findViewById(R.id.tvPopTitle);
        // Saves the layout's own title in the view's tag once, so later non-rejected cards can
        // restore it after a recycled view showed the rejected title.
        if (tvPopTitle.getTag(R.id.tvPopTitle) == null) {
            tvPopTitle.setTag(R.id.tvPopTitle, tvPopTitle.getText());
        }
        SimpleDraweeView simpleDraweeView = mView.findViewById(R.id.simpleDraweeView);
        TextView tvBackReasons = mView.findViewById(R.id.tv_back_reasons);
        TextView tvCount = mView.findViewById(R.id.tv_count);
        //全部忽略
        TextView tvIgnoreall = mView.findViewById(R.id.tv_ignoreall);
        TextView tvchageDate = mView.findViewById(R.id.tv_later_change);
        TextView tvChageNow = mView.findViewById(R.id.tv_Immediate_change);
        // Without an image path, the drawee keeps whatever image it already had.
        if (!TextUtils.isEmpty(datas.get(position).getImagePath())) {
            Uri uri = Uri.parse(datas.get(position).getImagePath());
            if (uri != null) {
                simpleDraweeView.setImageURI(uri);
            }
        }
        //被拒评
        String status = datas.get(position).getStatus();
        // Only an exact "9" matches; null and empty statuses take the default branch.
        if (!TextUtils.isEmpty(status) && TextUtils.equals("9", status)) {
            tvPopTitle.setText("您有被拒评订单");
            // Rejected cards for these accounts get view-only labels instead of modify labels.
            if (AppContext.getContext().isYxAccount()) {
                tvchageDate.setText("我知道了");
                tvChageNow.setText("立即查看");
            } else {
                tvchageDate.setText("稍后修改");
                tvChageNow.setText("立即修改");
            }

        } else {
            // Restores the title saved in the tag and resets both labels, undoing any
            // rejected-order text left from earlier use.
            tvPopTitle.setText((CharSequence) tvPopTitle.getTag(R.id.tvPopTitle));
            tvchageDate.setText("稍后修改");
            tvChageNow.setText("立即修改");
        }

        tvVin.setText("VIN: " + datas.get(position).getVin());
        tvTime.setText("提交时间: " + datas.get(position).getCreateTime());
        tvBackReasons.setText(datas.get(position).getTaskBackMsg());
        // Counts the whole list, not just the cards after this one; with 3 items it reads
        // 共有3条待处理信息.
        tvCount.setText("共有" + datas.size() + "条待处理信息");

        //全部忽略
        tvIgnoreall.setOnClickListener(v -> {
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.ignoreAll(v, position);
            }
        });
        //稍后修改
        tvchageDate.setOnClickListener(v -> {
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.laterChange(v, position);
            }
        });
        //立即修改
        tvChageNow.setOnClickListener(v -> {
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.immediateChange(v, position);

            }
        });
        // With a single item, the ignore-all button and the count are both hidden.
        tvIgnoreall.setVisibility(datas.size() >= 2 ? View.VISIBLE : View.GONE);
        tvCount.setVisibility(!(datas.size() >= 2) ? View.GONE : View.VISIBLE);

        return mView;
    }


    public void setOnPopItemClicklistener(OnPopItemClicklistener onPopItemClicklistener) {
        this.onPopItemClicklistener = onPopItemClicklistener;
    }

    public interface OnPopItemClicklistener {

        void ignoreAll(View v, int pos);

        void laterChange(View v, int pos);

        void immediateChange(View v, int pos);
    }

}
