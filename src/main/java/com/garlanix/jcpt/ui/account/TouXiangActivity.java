/*
 * Shows an image, named by the "path" intent extra, in a ClipImageLayout for cropping, and writes
 * the crop back over that same path when the right title-bar text is tapped. onCreate copies the
 * source to a fixed temp file, decodes it at full size and applies the rotation that
 * readBitmapDegree reports. It finishes at once if nothing could be decoded. onClick clips the
 * image and saves it through saveBitmap, which sets the saved flag. RESULT_PATH is reported to the
 * caller only when saved is true.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.view.ClipImageLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TouXiangActivity extends BaseActivity {
    private  String path;
    /**
     * Set only by saveBitmap. onClick reads it right after that call to choose the result code.
     */
    private boolean saved;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_xiang);
        // Must follow setContentView, because the binding looks up views under the window's decor
        // view.
        unbinder= ButterKnife.bind(this);
        titleContent.setText("头像");
        tvRight.setText("保存");
        path = getIntent().getStringExtra("path");
        BitmapUtils bitmapUtils=  new BitmapUtils();
        int degree =bitmapUtils.readBitmapDegree(path);
       Bitmap b=null;
        // The bitmap is decoded from the copy at FILE_PATH/temp1.jpg, not from path. A failed copy
        // leaves b null.
        boolean copied =bitmapUtils.saveImage(path, AppContext.FILE_PATH+"/temp1.jpg");
        if(copied)
        {
            b = createBitmap(AppContext.FILE_PATH+"/temp1.jpg");
        }

        if (b != null) {
            // A degree of 0 shows the decoded bitmap as is. Any other value passes it through
            // rotateBitmap first.
            if(degree==0) {
                clipImageLayout.setImageBitmap(b);
            }else {
                clipImageLayout.setImageBitmap(bitmapUtils.rotateBitmap(degree, b));
            }
        } else {
            // Finishing without calling setResult gives the caller RESULT_CANCELED and no data.
            finish();
        }
    }

    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.tv_right:
                Bitmap bitmap = clipImageLayout.clip();
               saveBitmap(bitmap, path);
                // The clipped bitmap is recycled right after saving, so it must not be used after
                // this line.
                bitmap.recycle();
               Intent intent = new Intent();
               intent.putExtra("RESULT_PATH",path);
               // RESULT_OK is returned only when saveBitmap wrote the file; otherwise
               // RESULT_CANCELED is returned without data, since the caller uploads whenever data
               // is present.
               setResult(saved ? RESULT_OK : RESULT_CANCELED, saved ? intent : null);
                finish();
                break;
        }
    }

    private void saveBitmap(Bitmap bitmap, String path) {

        // Reset first so that a success from an earlier tap cannot outlive a failed write.
        saved = false;
        File f = new File(path);
        // Writes to a temporary file first; the existing file is replaced only after the write succeeds.
        File tmp = new File(path + ".tmp");
        FileOutputStream fileOutputStream = null;
        try {
            tmp.createNewFile();
            fileOutputStream = new FileOutputStream(tmp);
            // saved takes compress's return value. An IOException thrown before this point leaves
            // it false.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            saved = ok;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (saved) {
            // The old file is deleted before the rename, and the rename's result decides the final
            // saved value. For example, /a/b.jpg is written as /a/b.jpg.tmp and then renamed to
            // /a/b.jpg.
            if (f.exists()) {
                f.delete();
            }
            saved = tmp.renameTo(f);
        }
        if (!saved) {
            // Any failure, whether from compress, the stream or the rename, removes the temporary
            // file.
            tmp.delete();
        }
    }

    /**
     * Returns null for a null path, for a file that cannot be opened, or for data BitmapFactory
     * cannot decode. inSampleSize 1 decodes at full resolution.
     */
    private Bitmap createBitmap(String imagePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options option = new BitmapFactory.Options();
        if (imagePath == null) {
            return null;
        }
        option.inSampleSize = 1;
        option.inJustDecodeBounds = false;
        option.inPurgeable = true;
        option.inInputShareable = true;
        option.inDither = false;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagePath);
            bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, option);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
