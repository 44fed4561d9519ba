/*
 * Shows a list of names indexed by initial letter and returns the tapped name to the caller as an
 * activity result. Names come either from the "choose_item" string array extra or, when that is
 * absent and "choose_state" is set, from SourcePresenter, in which case the result also carries
 * the entry id. Each entry gets a sort letter from the first letter of its pinyin, or "#", and the
 * list is sorted with PinyinComparator; the side bar jumps to the first entry of a touched letter.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.ChooseAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CharacterParser;
import com.garlanix.jcpt.data.vo.PinyinComparator;
import com.garlanix.jcpt.data.vo.SourceData;
import com.garlanix.jcpt.presenter.SourcePresenter;
import com.garlanix.jcpt.view.SideBar;
import com.garlanix.jcpt.viewinterface.SourceInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseActivity extends BaseActivity implements SourceInterface {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_listchoose)
    ListView lvListchoose;
    @BindView(R.id.loading)
    ViewStub loading;
    private ChooseAdapter adapter;
    /**
     * Names passed in by the caller; null, together with a set state, selects the fetched mode.
     */
    private String[] data;
    /**
     * Replaced, not appended to, whenever new data is filled.
     */
    private List<SourceData.TableEntity> lists = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private String state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_activity);
        unbinder = ButterKnife.bind(this);
        data = getIntent().getStringArrayExtra("choose_item");
        state = getIntent().getStringExtra("choose_state");
        // Fetches only when no names were passed in; with neither extra nothing is loaded. Results
        // come back through showDatas or showError.
        if (data == null && null != state) {
            SourcePresenter presenter = new SourcePresenter(DataManager.getInstance());
            presenter.attachView(this);
            presenter.LoadSourceData(state);
        }

        int requestcode = getIntent().getIntExtra("input_requestcode", 0);
        String title = getIntent().getStringExtra("input_title");
        if (null != title) {
            tvTitle.setText(title);
        }
        initViews();

    }


    private void initViews() {
        // The adapter is created over the empty list first, so the side bar listener has an
        // adapter before any data arrives.
        adapter = new ChooseAdapter(this, lists);
        // The loading stub is shown only in the fetched mode and hidden again by showDatas or
        // showError.
        loading.setVisibility(data == null && null != state ? View.VISIBLE : View.GONE);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry has that letter, so the list does not move.
                if (position != -1) {
                    lvListchoose.setSelection(position);
                }

            }
        });

        lvListchoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The name goes back under "activity_choose"; the id is added under
                // "activity_sourceid" only in fetched mode, since entries built from passed names
                // get only a name.
                intent.putExtra("activity_choose", ((SourceData.TableEntity) adapter.getItem(i)).getName());
                if (data == null && null != state) {
                    intent.putExtra("activity_sourceid", ((SourceData.TableEntity) adapter.getItem(i)).getId());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        if (data != null) {
            // Sorting happens before the adapter is updated, so the side bar positions follow the
            // sorted order.
            lists = filledData(data);
            // 根据a-z进行排序源数据
            Collections.sort(lists, pinyinComparator);
            if (adapter == null) {
                adapter = new ChooseAdapter(this, lists);
            } else {
                adapter.UpData(lists);
            }
            lvListchoose.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 为ListView填充数据
     */
    private List<SourceData.TableEntity> filledData(String[] date) {
        List<SourceData.TableEntity> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SourceData.TableEntity sortModel = new SourceData.TableEntity();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            // The sort letter is the first pinyin character upper-cased, and anything outside A–Z
            // becomes "#". Example: pinyin starting with "b" gives "B", one starting with "3"
            // gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Same letter rule as above, but applied in place to the response's own entities rather than
     * to new ones.
     */
    private List<SourceData.TableEntity> filledData(SourceData data) {
        List<SourceData.TableEntity> mSortList = new ArrayList<>();

        List<SourceData.TableEntity> list = data.getTable();
        for (int i = 0; i < list.size(); i++) {

            //汉字转换成拼音
            String pinyin = characterParser.getSelling(list.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                list.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                list.get(i).setSortLetters("#");
            }

            mSortList.add(list.get(i));
        }
        return mSortList;

    }

    @Override
    public void showDatas(SourceData data) {
        // The stub is hidden before either outcome; a non-success status shows the server message
        // and leaves the list unchanged.
        loading.setVisibility(View.GONE);
        if (Constant.SUCCESS == data.getStatus()) {
            lists = filledData(data);
            // 根据a-z进行排序源数据
            Collections.sort(lists, pinyinComparator);
            if (adapter == null) {
                adapter = new ChooseAdapter(this, lists);
            } else {
                adapter.UpData(lists);
            }
            lvListchoose.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            MyToast.showShort(data.getMsg());
        }
    }

    @Override
    public void showError(String error) {
        loading.setVisibility(View.GONE);
        // The given error text is not shown; a fixed network message is shown instead.
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }
}
