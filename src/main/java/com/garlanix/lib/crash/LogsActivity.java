package com.garlanix.lib.crash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlanix.jcpt.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Error log screen: lists the files in the app's crash folder (AppContext#getJzgCrashDir), newest
 * first, and shows the text of the one tapped (for a zip, the names of its entries). Back from a
 * file returns to the list. The views are built in code.
 */
public class LogsActivity extends Activity {

    /** Longest part of a file that is shown. */
    private static final int MAX_SHOW_BYTES = 512 * 1024;

    private final List<File> logFiles = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();

    private TextView tvTitle;
    private ListView lvLogs;
    private TextView tvEmpty;
    private ScrollView svContent;
    private TextView tvContent;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lvLogs.setAdapter(adapter);
        lvLogs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFile(logFiles.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (svContent.getVisibility() != View.VISIBLE) {
            loadList();
        }
    }

    @Override
    public void onBackPressed() {
        if (svContent.getVisibility() == View.VISIBLE) {
            showList();
            return;
        }
        super.onBackPressed();
    }

    private void loadList() {
        logFiles.clear();
        rows.clear();
        File dir = new File(AppContext.getContext().getJzgCrashDir());
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            for (File file : files) {
                if (!file.isFile()) {
                    continue;
                }
                logFiles.add(file);
                rows.add(file.getName() + "\n" + format.format(new Date(file.lastModified()))
                        + "    " + sizeText(file.length()));
            }
        }
        adapter.notifyDataSetChanged();
        showList();
    }

    private void showList() {
        tvTitle.setText("错误日志（" + logFiles.size() + "）");
        svContent.setVisibility(View.GONE);
        lvLogs.setVisibility(logFiles.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(logFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showFile(File file) {
        tvTitle.setText(file.getName());
        String text;
        try {
            text = file.getName().toLowerCase(Locale.ROOT).endsWith(".zip") ? zipEntries(file) : readText(file);
        } catch (IOException e) {
            text = "无法读取: " + e.getMessage();
        }
        tvContent.setText(text.length() == 0 ? "（空文件）" : text);
        lvLogs.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        svContent.setVisibility(View.VISIBLE);
        svContent.scrollTo(0, 0);
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < MAX_SHOW_BYTES && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            if (file.length() > out.size()) {
                text += "\n……（只显示前 " + sizeText(out.size()) + "）";
            }
            return text;
        } finally {
            in.close();
        }
    }

    private static String zipEntries(File file) throws IOException {
        StringBuilder sb = new StringBuilder("压缩包内的文件:\n");
        ZipInputStream in = new ZipInputStream(new FileInputStream(file));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                sb.append(entry.getName());
                if (entry.getSize() >= 0) {
                    sb.append("    ").append(sizeText(entry.getSize()));
                }
                sb.append('\n');
            }
        } finally {
            in.close();
        }
        return sb.toString();
    }

    private static String sizeText(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        return String.format(Locale.ROOT, "%.1fKB", bytes / 1024f);
    }

    // ------------------------------------------------------------------ views, built in code

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setPadding(dp(14), 0, dp(14), 0);
        tvBack.setTextColor(Color.parseColor("#333333"));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(tvBack, backParams);

        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);

        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        lvLogs = new ListView(this);
        content.addView(lvLogs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvEmpty = new TextView(this);
        tvEmpty.setText("暂无日志");
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        content.addView(tvEmpty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        svContent = new ScrollView(this);
        svContent.setVisibility(View.GONE);
        tvContent = new TextView(this);
        tvContent.setPadding(dp(12), dp(12), dp(12), dp(12));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextIsSelectable(true);
        svContent.addView(tvContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(svContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
