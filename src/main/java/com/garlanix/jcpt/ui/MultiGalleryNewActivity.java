/*
 * Shows a swipeable pager of gallery entries that arrive in the intent, opening at a given page. A
 * counter such as "3/5" and the current entry's name are kept in the title bar. A long press opens
 * an action sheet; its save button downloads the current entry on a background thread and hands
 * the file to ImageUtil.saveImage. selectPosition is the state shared between the page listener
 * and the save action, and it decides which entry is downloaded.
 */
package com.garlanix.jcpt.ui;

import android.annotation.SuppressLint;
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

public class MultiGalleryNewActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

    @BindView(R.id.viewPager)
    PhotoDraweeViewPager viewPager;


    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Filled once from the intent in onCreate. The adapter, the page counter and the save action
     * all read it.
     */
    private List<MultiGalleryNewAdapter.GalleryEntity> listEntities;
    /**
     * The index of the page on screen. setShoePerNum keeps it current, and onClick(int) reads it
     * to pick the entry to save.
     */
    private int selectPosition;
    private int order = 0;

    /**
     * The first page to show, read from the "position" extra, default 0.
     */
    int position = 0;

    /**
     * This activity is passed both as the selection callback, which fires onClick(int) with
     * R.id.savePic, and as the cancel listener. Returning true consumes the long press.
     */
    private View.OnLongClickListener longClickListener = v -> {
        ActionSheet.showSavePicSheet(this,
                MultiGalleryNewActivity.this,
                MultiGalleryNewActivity.this,
                "保存到相册",
                "取消",
                R.id.savePic);
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_gallery);
        // Binding must run before any access to tvTitle, tvRight or viewPager below.
        ButterKnife.bind(this);
        tvTitle.setText("照片查看");
        tvRight.setVisibility(View.VISIBLE);

        // The "piclists" extra is cast unchecked to a list of GalleryEntity, so the sender must
        // put a serializable list of that type.
        listEntities = (List<MultiGalleryNewAdapter.GalleryEntity>) getIntent().getSerializableExtra("piclists");
        position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(new MultiGalleryNewAdapter(appContext, listEntities,
                longClickListener,
                (pos) -> {
                    PlayVideoActiviy.goPlayVideo(this, "绕车视频", listEntities.get(pos).getImgPath());
                }
        ));

        // The adapter is set first so that the requested page exists when the pager moves to it.
        viewPager.setCurrentItem(position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelect(int position) {
                // A position equal to the list size has no entry, so it is skipped and the counter
                // keeps its previous text.
                if (position == listEntities.size()) return;
                setShoePerNum(position);
            }
        });
        // The page listener is added after setCurrentItem, so it never reports the first page. The
        // counter and title are therefore set here directly.
        setShoePerNum(position);
        selectPosition = position;
    }


    /**
     * Records the page and writes a one-based counter; for example, position 2 in a list of 5
     * shows "3/5". The title changes only for an in-range position.
     */
    private void setShoePerNum(int position) {
        selectPosition = position;
        tvRight.setText((position + 1) + "/" + listEntities.size());
        if (position >= 0 && position < listEntities.size()) {
            tvTitle.setText(listEntities.get(position).getImgName());
        }
    }

    @OnClick(R.id.tvLeft)
    public void onClick() {
        finish();
    }

    @Override
    public void onClick(int whichButton) {
        // Only the save button's id, the same one given to the action sheet, starts a download.
        if (whichButton == R.id.savePic) {

            // The entry is chosen at tap time, so swiping during the download does not change
            // which picture is saved.
            MultiGalleryNewAdapter.GalleryEntity entry = listEntities.get(selectPosition);

            @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, File> downloadPhotoTask = new AsyncTask<Void, Void, File>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected File doInBackground(Void... voids) {
                    // Files go into a "cache" folder under Constant.JZGOrgPath. The file name is
                    // the id joined to the image name; for example, id 12 and "front.jpg" give
                    // "12front.jpg".
                    String path = Constant.JZGOrgPath
                            + File.separator + "cache";

                    return HttpConnectionUtil.downloadFile(entry.getImgPath(),
                            path,
                            entry.getId() + entry.getImgName());
                }

                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    // A null result means no file was produced, and nothing is saved or shown.
                    if (file != null) {
                        String filePth = file.getAbsolutePath();
                        // Runs on the main thread after the download, using the application
                        // context, which outlives the activity.
                        ImageUtil.saveImage(getApplicationContext(), filePth);

                    }
                }
            };
            downloadPhotoTask.execute();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
