/*
 * Shows the province list with a side letter index and hands a tapped province to
 * SelectCityActivity. Each time the view is created, it wires the list and index listeners and
 * asks CitySelectPresenter for provinces, passing an encrypted, empty parameter map. The presenter
 * answers through showSuccess with grouped CityBean items. The groups are flattened into mModels,
 * each province tagged with its group name, and the distinct group names fill the letter index.
 * Letter touches and item clicks convert between data indexes and list positions using the list's
 * header count.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.adpter.SelectProvinceAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CityBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.helper.SelectCityHelper;
import com.garlanix.jcpt.presenter.CitySelectPresenter;
import com.garlanix.jcpt.view.JzgListView;
import com.garlanix.jcpt.viewinterface.CitySelectInterface;
import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProvinceFragment extends BaseFragment implements
        CitySelectInterface,
        JzgCarChooseMyLetterListView.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {
    @BindView(R.id.listview)
    JzgListView mListView;
    @BindView(R.id.err_layout)
    TextView errLayout;
    @BindView(R.id.letterListView)
    JzgCarChooseMyLetterListView myLetterListView;

    private CitySelectPresenter areaPresenter;
    private List<CityVo> mHotModels;
    /**
     * Flattened provinces in display order; the adapter, the letter lookup and the click handler
     * all index into this list.
     */
    private List<CityVo> mModels;
    /**
     * Puts flagMode into the arguments under FLAG_MODE_KEY, so the value travels with the fragment
     * when it is recreated.
     */
    public static SelectProvinceFragment getInstance(int flagMode) {
        SelectProvinceFragment fragment = new SelectProvinceFragment();
        Bundle args = new Bundle();
        args.putInt(SelectCityActivity.FLAG_MODE_KEY, flagMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and detached in onDestroy, so one presenter serves every view this fragment
        // creates.
        areaPresenter = new CitySelectPresenter(DataManager.getInstance(), getActivity());
        areaPresenter.attachView(this);
        mHotModels = new ArrayList<>();
        mModels = new ArrayList<>();
        helper = new SelectCityHelper();
    }

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_province, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        // Runs on every view creation, so a recreated view sends a fresh province request.
        loadProvince();
        return view;
    }

    SelectCityHelper helper;



    @Override
    public void showSuccess(List<CityBean> models) {
        if (!isAdded()) {
            return;
        }
        // Both lists are emptied before conversion, so a repeated response replaces the old
        // provinces instead of appending to them.
        mModels.clear();
        mHotModels.clear();
        convertServerModel2ClientModel(models);
        // The letter index is refreshed only when at least one province arrived; the list still
        // gets a new adapter either way.
        if (mModels.size() != 0) {
            myLetterListView.needHeader(false, getAllLetter(mModels));
        }
        SelectProvinceAdapter adapter = new SelectProvinceAdapter(getActivity(), mModels, 1);
        mListView.setAdapter(adapter);
    }

    @Override
    public void showCitySuccess(List<CityVo> list) {
    }

    private void init() {
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        myLetterListView.setOnTouchingLetterChangedListener(this);
    }


    private void loadProvince() {
        Map<String, String> params = new HashMap<>();
        params = EncryptNewUtils.encryptParams(params);
        areaPresenter.GetAreaCityProvince(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (areaPresenter != null) {
            areaPresenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }




    @Override
    public void showError(String err) {


    }

    @Override
    public void showFalied() {

    }






    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // Click positions count header views; subtracting the header count gives the mModels
        // index. For example, with one header, a click at position 3 reads mModels.get(2).
        int datapostion = viewPosition2DataPosition(position);
        CityVo province = mModels.get(datapostion);
        getOwnerActvity().openDrawerView(province);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no province carries that group name, so the list stays where it is.
        int position = getLetterIndex(s);
        if (position == -1) {
            return;
        } else if (position == -2) {
            if (mModels.size() > 0)
                mListView.setSelection(1);

        } else {
            // Adds the header count back so setSelection gets a list position. For example, with
            // two headers, a group starting at data index 4 is scrolled to position 6.
            position = dataPosition2ViewPosition(position);
            if (position >= 0)
                mListView.setSelection(position);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }

    private int getLetterIndex(String key) {
        for (int i = 0; i < mModels.size(); i++) {
            // Compares group names ignoring case. Because provinces are appended group by group,
            // the first hit is the start of that group.
            if (key.equalsIgnoreCase(mModels.get(i).getGroupName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param viewPosition 视图的position
     */
    private int viewPosition2DataPosition(int viewPosition) {
        int headCount = mListView.getHeaderViewsCount();
        return viewPosition - headCount;
    }


    private int dataPosition2ViewPosition(int dataPosition) {
        int headCount = mListView.getHeaderViewsCount();
        return dataPosition + headCount;
    }


    /**
     * A null or empty input, and any group with no list, add nothing. Each province object is
     * changed in place to carry its group's name, which getLetterIndex and getAllLetter read
     * later.
     */
    private void convertServerModel2ClientModel(List<CityBean> serverModels) {
        if (serverModels != null && serverModels.size() > 0) {
            for (CityBean serverModel : serverModels) {
                if (serverModel.getList() != null && serverModel.getList().size() > 0) {
                    List<CityVo> citys = serverModel.getList();
                    for (CityVo city : citys) {
                        city.setGroupName(serverModel.getGroupName());
                        mModels.add(city);
                    }
                }
            }
        }
    }



    /**
     * 得到所有的字母表
     */
    private String[] getAllLetter(List<CityVo> list) {
        // Keeps one province per run of equal group names. For groups A, A, B, B, C it collects
        // three provinces and returns {A, B, C}; a name that appears again after a different group
        // adds a second letter.
        if (list == null) {
            return null;
        }
        List<CityVo> cityModels = new ArrayList<>();
        CityVo lastCityModel = null;
        for (int i = 0; i < list.size(); i++) {
            CityVo cur = list.get(i);
            if (lastCityModel == null) {
                cityModels.add(cur);
            } else if (lastCityModel.getGroupName().equals(cur.getGroupName())) {
                continue;
            } else {
                cityModels.add(cur);
            }
            lastCityModel = cur;
        }

        // Stays null when the input list is empty.
        String[] letters = null;
        if (cityModels.size() > 0) {
            int len = cityModels.size();
            letters = new String[len];
            int curPo = 0;
            for (int i = 0; i < len; i++) {
                CityVo cm = cityModels.get(i);
                letters[curPo++] = cm.getGroupName();
            }
        }
        return letters;
    }



    /**
     * Null once the fragment is detached; onItemClick checks isAdded before calling this.
     */
    private SelectCityActivity getOwnerActvity() {
        if (!isAdded()) {
            return null;
        }
        return (SelectCityActivity) getActivity();
    }

}
