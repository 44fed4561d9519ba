/*
 * Swipeable full-screen browser for collected pictures and videos. The list and the starting index
 * come from the intent extras "piclists" and "position". A page listener keeps the title (the
 * current item's name) and the "n/total" counter in step with the pager. A long press offers to
 * save the current item: it is downloaded on a background task into a cache folder and then passed
 * to ImageUtil.saveImage. Tapping an item hands its path to PlayVideoActiviy.
 */
package com.garlanix.jcpt.ui.media;

import android.content.DialogInterface;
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
import com.garlanix.jcpt.adpter.MultiGalleryNewAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.network.HttpConnectionUtil;
import com.garlanix.jcpt.listener.SimplePageChangeListener;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

import java.io.File;
import java.util.List;

/**
 * 采集后查看大图的浏览页
 */
public class MultiGalleryNewActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

    @BindView(R.id.viewPager)
    PhotoDraweeViewPager viewPager;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Read from the "piclists" extra, and every page, counter and save step indexes into it, so
     * callers must always supply it.
     */
    private List<MultiGalleryNewAdapter.GalleryEntity> listEntities;

    /**
     * Updated by setShoePerNum; the save action uses it to choose which entry to download.
     */
    private int selectPosition;   //当前的图片index
    private int order = 0;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_gallery);
        ButterKnife.bind(this);
        tvTitle.setText("照片查看");
        tvRight.setVisibility(View.VISIBLE);
        listEntities = (List<MultiGalleryNewAdapter.GalleryEntity>) getIntent().getSerializableExtra("piclists");
        position = getIntent().getIntExtra("position", 0);
        // The click lambda receives the tapped index and opens the video player on that entry's
        // path.
        MultiGalleryNewAdapter adapter = new MultiGalleryNewAdapter(appContext, listEntities, longClickListener,
                clickPosition -> PlayVideoActiviy.goPlayVideo(this, "绕车视频",listEntities.get(clickPosition).getImgPath()));

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置横向/竖向(默认为竖向)
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelect(int position) {
                // Valid pages run from 0 to size-1, so an index equal to size (3 with three
                // entries) is ignored and leaves the counter unchanged.
                if (position == listEntities.size()){
                    return;
                }
                setShoePerNum(position);
            }
        });
        // The listener fires only on page changes, so the counter for the starting page has to be
        // set here.
        setShoePerNum(position);
        this.selectPosition = position;
    }

    /**
     * 显示进度和文件名
     * @param selectPosition
     */
    private void setShoePerNum(int selectPosition) {
        this.selectPosition = selectPosition;
        // Shows a one-based counter: index 0 of 5 entries reads "1/5". The counter is written even
        // for an out-of-range index, while the title is set only inside 0..size-1.
        tvRight.setText(selectPosition + 1 + "/" + listEntities.size());
        if (selectPosition>=0&&selectPosition<listEntities.size())
        tvTitle.setText(listEntities.get(selectPosition).getImgName());
    }

    @OnClick(R.id.tvLeft)
    public void onClick() {
        finish();
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The activity acts as both the selection listener and the cancel listener;
            // R.id.savePic is the id that comes back to onClick(int).
            ActionSheet.showSavePicSheet(MultiGalleryNewActivity.this, MultiGalleryNewActivity.this, MultiGalleryNewActivity.this, "保存到相册", "取消", R.id.savePic);
            // Returning true consumes the long press so no regular click follows.
            return true;
        }
    };

    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case R.id.savePic:
                // The entry is captured when the button is tapped, so swiping during the download
                // does not change what gets saved.
                final MultiGalleryNewAdapter.GalleryEntity entry = listEntities.get(selectPosition);
                AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected File doInBackground(Void... voids) {
                        // Runs off the main thread, saving into a "cache" folder under JZGOrgPath
                        // under the id joined to the image name, for example 7 and "a.jpg" give
                        // "7a.jpg".
                        return HttpConnectionUtil.downloadFile(entry.getImgPath(),
                                Constant.JZGOrgPath+ File.separator+"cache", entry.getId()+entry.getImgName());
                    }

                    @Override
                    protected void onPostExecute(final File file) {
                        super.onPostExecute(file);
                        // A null result skips the gallery save, and the user sees nothing.
                        if (file != null) {
                            ImageUtil.saveImage(getApplicationContext(), file.getAbsolutePath());
                        }
                    }

                };
                task.execute();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
