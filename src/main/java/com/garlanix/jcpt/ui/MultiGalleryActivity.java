/*
 * Shows a swipeable full-screen viewer for a car task's photos, taken from a Parcelable extra. It
 * flattens several picture lists into one list, keeping only entries with a big-image path. The
 * "order" extra decides whether the main or the procedure pictures come first. The title shows the
 * current picture's name and a one-based counter. A long press offers saving, which downloads the
 * big image in the background and hands the file to ImageUtil.saveImage.
 */
package com.garlanix.jcpt.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.adpter.MultiGalleryAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.network.HttpConnectionUtil;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.listener.SimplePageChangeListener;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

import java.io.File;
import java.util.ArrayList;

public class MultiGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.viewPager)
    PhotoDraweeViewPager viewPager;
    private ArrayList<PicListEntity> listEntities;
    /**
     * Read from the "piclists" extra. All pictures come from its task detail model.
     */
    public CarDetails18 details;
    private int order = 0;
    /**
     * The starting page, as an index into the combined listEntities.
     */
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_gallery);
        ButterKnife.bind(this);
        tvTitle.setText("照片查看");
        tvRight.setVisibility(View.VISIBLE);
        LogUtil.e(TAG, "MultiGalleryActivity");

        details = getIntent().getParcelableExtra("piclists");
        position = getIntent().getIntExtra("position", 0);
        int order = getIntent().getIntExtra("order", 0);
        listEntities = new ArrayList<>();
        // A missing details object lands in the catch. The pager then shows whatever was
        // added before the failure.
        try {
            // Example: order 5 puts the main pictures before the procedure pictures, while order 0
            // or 123 puts the procedure pictures first. Special pictures are added only when that
            // list is non-empty, and the "more" pictures always come last.
            if (order != 0 && order != 123) {
                filterAndAdd(details.getTaskDetailModel().getPicList());
                filterAndAdd(details.getTaskDetailModel().getPicProceduresList());
            } else {
                filterAndAdd(details.getTaskDetailModel().getPicProceduresList());
                filterAndAdd(details.getTaskDetailModel().getPicList());
            }
            if (details.getTaskDetailModel().getPicSpecialList() != null && details.getTaskDetailModel().getPicSpecialList().size() > 0) {
                filterAndAdd(details.getTaskDetailModel().getPicSpecialList());
            }
            filterAndAdd(details.getTaskDetailModel().getPicMoreList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the long-click listener, so a long press on any page opens the save
        // sheet.
        viewPager.setAdapter(new MultiGalleryAdapter(appContext, listEntities, longClickListener));
        viewPager.setCurrentItem(position);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelect(int pos) {
                // A page index equal to the list size has no entry, so the counter and title are
                // left unchanged.
                if (pos == listEntities.size()) return;
                setShoePerNum(pos);
            }
        });

        // The first page does not raise a page-select callback, so its counter and title are set
        // here.
        setShoePerNum(position);
        selectPosition = position;
    }

    /**
     * Keeps entries with a non-empty big path, in list order. A null list adds nothing.
     */
    private void filterAndAdd(ArrayList<PicListEntity> needList) {
        if (needList == null) return;
        for (PicListEntity list : needList) {
            if (!TextUtils.isEmpty(list.getPathBig())) {
                listEntities.add(list);
            }
        }
    }

    /**
     * Index of the page on screen, updated by setShoePerNum. The save action reads it.
     */
    private int selectPosition;

    private void setShoePerNum(int pos) {
        selectPosition = pos;
        // The counter is one-based: position 0 of 5 reads "1/5". The title changes only when pos
        // is a valid index.
        tvRight.setText(pos + 1 + "/" + listEntities.size());
        if (pos >= 0 && pos < listEntities.size()) {
            tvTitle.setText(listEntities.get(pos).getItemName());
        }
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    /**
     * 长按弹出保存到相册的菜单
     */
    private View.OnLongClickListener longClickListener = view -> {
        // The activity implements both sheet callbacks, so the chosen action arrives in
        // onClick(int) below.
        ActionSheet.showSavePicSheet(this, this, this, "保存到相册", "取消", R.id.savePic);
        // Returning true consumes the long press.
        return true;
    };


    @Override
    public void onClick(int actionId) {
        if (actionId == R.id.savePic) {
            // The entry is fixed before the task starts, so swiping during the download does not
            // change which picture gets saved.
            final PicListEntity entry = listEntities.get(selectPosition);
            new AsyncTask<Void, Void, File>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected File doInBackground(Void... voids) {
                    // Runs off the main thread. The file is named by itemId followed by itemName
                    // in a cache folder under Constant.JZGOrgPath.
                    return HttpConnectionUtil.downloadFile(entry.getPathBig(), Constant.JZGOrgPath + File.separator + "cache", entry.getItemId() + entry.getItemName());
                }

                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // A null file means the download gave nothing to save, so no save is
                    // attempted.
                    if (file != null) {
                        ImageUtil.saveImage(getApplicationContext(), file.getAbsolutePath());
                    }
                }
            }.execute();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
