/*
 * Pages through the PicListEntity items passed in the "data" extra, starting at the "position"
 * extra, and shows each item's name as the title and an "n/total" counter. A long press opens an
 * action sheet. Its save option downloads the current item's large image in the background and
 * passes the file to ImageUtil.saveImage. Tapping a video item opens PlayVideoActiviy with its
 * URL. selectPosition tracks the page that the save option acts on.
 */
package com.garlanix.jcpt.ui.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.network.HttpConnectionUtil;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.listener.SimplePageChangeListener;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

import java.io.File;
import java.util.ArrayList;

public class SimpleGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected,
        DialogInterface.OnCancelListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    PhotoDraweeViewPager viewPager;

    private ArrayList<PicListEntity> datas;
    private int selectPosition;
    /**
     * Starting page from the intent, 0 by default; the value is not range-checked before
     * setCurrentItem.
     */
    int position = 0;
    MultiGalleryAdapter adapter;
    /**
     * Returns true to consume the long press. The sheet's choice comes back through onClick(int)
     * with R.id.savePic.
     */
    private View.OnLongClickListener longClickListener = v -> {
        ActionSheet.showSavePicSheet(SimpleGalleryActivity.this, SimpleGalleryActivity.this,
                SimpleGalleryActivity.this, "保存到相册", "取消", R.id.savePic);
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_gallery);
        ButterKnife.bind(this);
        tvTitle.setText("照片查看");
        tvRight.setVisibility(View.VISIBLE);
        LogUtil.e(TAG, "MultiGalleryActivity");

        datas = getIntent().getParcelableArrayListExtra("data");

        // Without data the screen keeps its header but the pager gets no adapter.
        if (datas == null) {
            return;
        }
        position = getIntent().getIntExtra("position", 0);

        adapter = new MultiGalleryAdapter(appContext, datas, longClickListener, new MultiGalleryAdapter.MyOnItemClickable() {
            @Override
            public void OnItemPosClick(int position) {
                goMedia(position);
            }
        });

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelect(int position) {
                // A page index equal to datas.size() is skipped, so the counter and title change
                // only for real items.
                if (position == datas.size()) {
                    return;
                }
                setShoePerNum(position);
            }
        });
        // The listener is added after setCurrentItem and does not see the first page, so the
        // counter is set here directly.
        setShoePerNum(position);

        selectPosition = position;
    }

    /**
     * The counter is one-based: position 2 of 5 shows "3/5". The title changes only for an index
     * inside the list.
     */
    private void setShoePerNum(int position) {
        selectPosition = position;
        tvRight.setText((position + 1) + "/" + datas.size());
        if (position >= 0 && position < datas.size()) {
            tvTitle.setText(datas.get(position).getItemName());
        }
    }

    public void goMedia(int position) {
        // Non-video items do nothing. No title extra is sent, so the player shows its default
        // title.
        if (datas.get(position).isVideo()) {
            Intent intent = new Intent();
            intent.setClass(this, PlayVideoActiviy.class);
            intent.putExtra("file_path", datas.get(position).getVideoUrl());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvLeft)
    public void onClick() {
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.savePic) {
            // The entry is captured on the UI thread, so turning the page during the download does
            // not change which image is saved.
            final PicListEntity entry = datas.get(selectPosition);
            new AsyncTask<Void, Void, File>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected File doInBackground(Void... params) {
                    // The file is saved under NEW_ROOT_PATH/cache with itemId and itemName
                    // concatenated as its name, for example 12 and "front" give "12front".
                    return HttpConnectionUtil.downloadFile(entry.getPathBig(), AppContext.NEW_ROOT_PATH
                            + File.separator + "cache", entry.getItemId() + entry.getItemName());
                }

                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // A failed download passes null as the path to saveImage.
                    ImageUtil.saveImage(getApplicationContext(), file == null ? null : file.getAbsolutePath());
                }
            }.execute();
        }

    }
}
