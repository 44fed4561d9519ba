/*
 * Serves as the base for order-detail fragments: it receives a CarDetailsNew result through
 * onSuccess, rebuilds the grouped photo list from it and shows that list in a RecyclerView set up
 * by initAdapter. onSuccess fills the shared data list, and the adapter, the grid's span rule and
 * the click handlers all read that list by group and child position. Once the list is refilled,
 * onSuccess calls the subclass hook afterLoadData. The adapter is handed this same list instance,
 * so onSuccess clears and refills it in place rather than replacing it. Tapping a photo flattens
 * the non-video groups into one gallery list and opens MultiGalleryNewActivity at that photo,
 * while tapping in a video group plays its first clip.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.MultiGalleryNewAdapter;
import com.garlanix.jcpt.adpter.photo.GroupPhotoAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.vo.CarDetailsNew;
import com.garlanix.jcpt.presenter.OrderPresenter;
import com.garlanix.jcpt.ui.media.MultiGalleryNewActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderDetailFragment extends BaseFragment implements ICommonInterface<CarDetailsNew> {
    /**
     * Holds only groups with at least one picture, in server order, with any synthetic video group
     * that onSuccess appends placed last.
     */
    List<CarDetailsNew.PicGroupEntity> data = new ArrayList<>();
    GroupPhotoAdapter picAdapter;
    GroupedGridLayoutManager glm;
    OrderPresenter orderPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderPresenter = new OrderPresenter(getActivity());
        // The presenter reports back through onSuccess and showError because this fragment is
        // attached as its view.
        orderPresenter.attachView(this);
    }

    int currentGroupPos;//全局参数，解决回调
    int currentChildPos;

    /**
     * Group/child positions don't map directly to a flat index, so the tapped picture's itemId is
     * looked up in the flattened list instead. For example, with groups of 3 and 2 pictures, group
     * 1 child 0 becomes index 3. An id that isn't found opens the gallery at 0.
     */
    public void toGallery(int groupPosition, int childPosition) {
        int currentID = data.get(groupPosition).getPicList().get(childPosition).getItemId();
        ArrayList<MultiGalleryNewAdapter.GalleryEntity> list = new ArrayList<>();
        int position = filterGallery(currentID, list);
        Intent intent = new Intent(getActivity(), MultiGalleryNewActivity.class);
        intent.putExtra("piclists", (Serializable) list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * The caller must already express position as an index into the flattened, video-free list
     * that conver2NoGroupList builds.
     */
    public void toGallery(int position) {
        ArrayList<MultiGalleryNewAdapter.GalleryEntity> list = new ArrayList<>();
        conver2NoGroupList(list);
        Intent intent = new Intent(getActivity(), MultiGalleryNewActivity.class);
        intent.putExtra("piclists", (Serializable) list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Returns the index of the first entry whose id equals currentID, or 0 when nothing matches.
     * With ids [5, 7, 7] and currentID 7 the result is 1.
     */
    public int filterGallery(int currentID, List<MultiGalleryNewAdapter.GalleryEntity> list) {
        conver2NoGroupList(list);
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (currentID == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void initAdapter(RecyclerView rv) {
        picAdapter = new GroupPhotoAdapter(getActivity(), data, false);
        // The grid has two columns. Children of type-1 groups take both spans and fill a whole
        // row, while other children use the default span.
        glm = new GroupedGridLayoutManager(getActivity(), 2, picAdapter) {
            @Override
            public int getChildSpanSize(int groupPosition, int childPosition) {
                if (data.get(groupPosition).getType() == 1) {
                    return 2;
                } else {
                    return super.getChildSpanSize(groupPosition, childPosition);
                }
            }
        };

        // The tapped positions are saved in fields before dispatching, so the last tapped child
        // stays recorded.
        picAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            int itemId = data.get(groupPosition).getPicList().get(childPosition).getId();
            currentGroupPos = groupPosition;
            currentChildPos = childPosition;
            if (data.get(groupPosition).isVideo()) {
                List<CarDetailsNew.PicListEntity> localMedis = data.get(groupPosition).getPicList();
                if (localMedis != null && localMedis.size() > 0) {
                    // Only the first entry of a video group is played, using its path, which holds
                    // the video URL in the group that onSuccess builds.
                    PlayVideoActiviy.goPlayVideo(getActivity(), "绕车视频", localMedis.get(0).getPath());
                }
            } else {
                toGallery(currentGroupPos, currentChildPos);
            }
        });

        picAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Header taps toggle the group between collapsed and expanded, based on its
                // isExpand flag.
                if (data.get(groupPosition).isExpand()) {
                    picAdapter.collapseGroup(groupPosition);
                } else {
                    picAdapter.expandGroup(groupPosition, false);
                }
            }
        });


        rv.setLayoutManager(glm);
        rv.setAdapter(picAdapter);
    }

    /**
     * Appends one GalleryEntity per picture, keeping group order. It skips groups whose name
     * contains the video label (including the one onSuccess adds) and groups with a null picture
     * list. Nothing is cleared first, so callers pass a fresh list.
     */
    public void conver2NoGroupList(List<MultiGalleryNewAdapter.GalleryEntity> list) {
        for (CarDetailsNew.PicGroupEntity parent : data) {
            List<CarDetailsNew.PicListEntity> childs = parent.getPicList();
            if (parent.getGroupName().contains("视频") || childs == null) {
                continue;
            }
            for (CarDetailsNew.PicListEntity child : childs) {
                MultiGalleryNewAdapter.GalleryEntity entity = new MultiGalleryNewAdapter.GalleryEntity();
                entity.setId(child.getItemId());
                entity.setImgName(child.getItemName());

                if (parent.isVideo()) {
                    entity.setImgPath(child.getLocalPath());
                    entity.setImgPath(child.getPathBig());
                } else {
                    entity.setImgPath(child.getPathBig());
                }

                entity.setType(parent.getType());
                list.add(entity);
            }
        }

    }

    @Override
    public void onSuccess(int method, CarDetailsNew result) {
        // A null result or null group list leaves the previous data in place, and afterLoadData is
        // not called.
        if (result != null && result.getGroupList() != null) {
            data.clear();
            List<CarDetailsNew.PicGroupEntity> groupList = result.getGroupList();

            // When a video URL is present, a one-item group of type 1 is appended to the result's
            // own group list, which makes it a full-width tile.
            if (!StringUtil.isEmpty(result.getVideoUrl())) {//添加视频
                CarDetailsNew.PicGroupEntity video = new CarDetailsNew.PicGroupEntity();
                video.setGroupName("绕车视频");
                video.setType(1);
                CarDetailsNew.PicListEntity child = new CarDetailsNew.PicListEntity();
                child.setItemId(0);
                child.setItemName("绕车视频");
                child.setPath(result.getVideoUrl());
                if (StringUtil.isEmpty(result.getVideoDefaultPicPath())) {
                    child.setLocalPath("res:///" + R.drawable.img_default_video);
                } else {
                    child.setPathBig(result.getVideoDefaultPicPath());
                }

                List<CarDetailsNew.PicListEntity> childs = new ArrayList<>();
                childs.add(child);
                video.setPicList(childs);

                groupList.add(video);
            }

            // Groups with null or empty picture lists are dropped, so positions in data can differ
            // from the server's group positions.
            for (CarDetailsNew.PicGroupEntity group : groupList) {
                if (group.getPicList() != null && group.getPicList().size() > 0) {
                    data.add(group);
                }
            }
            afterLoadData();
        }
    }

    /**
     * Subclass hook, run each time onSuccess has refilled data.
     */
    public abstract void afterLoadData();

    @Override
    public void showError(String errorMsg) {

    }

}
