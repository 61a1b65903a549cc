/*
 * Shows one area's videos. The launching Intent supplies the area code, name and thumbnail; the
 * screen loads the area's sub-areas into one tag row, fills a second row with fixed categories,
 * then requests a video grid for the selected pair. Control runs as a chain: addTagsD's callback
 * always calls addTagsT, which always ends with setlocalVideo, so the first video request waits
 * for the area list. Selection lives in curDPosition and curTPosition and paging lives in offset,
 * and every tag click or pull-to-refresh resets paging before reloading. Loading more sends the
 * last video's id as the offset, and a short page turns further loading off.
 */
package com.obnerio.phonelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.LocalVideoAdapter;
import com.obnerio.phonelive.adapter.TagProvinceAdapter;
import com.obnerio.phonelive.adapter.TagTProvinceAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.AreaInfo;
import com.obnerio.phonelive.bean.AreaList;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.fragment.CityThreeFragment;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.widget.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市详情列表
 */
public class CityDetailActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.province_name)
    TextView provinceName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tag_layout_d)
    TagCloudLayout tagLayoutD;
    @BindView(R.id.tag_layout_t)
    TagCloudLayout tagLayoutT;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.ry)
    RelativeLayout ry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Backs the grid adapter; created on the first successful response and afterwards cleared or
     * appended in place, so the adapter learns of changes only through notifyDataSetChanged.
     */
    private List<VideoInfo> mVideoList;
    private LocalVideoAdapter lvAdapter;
    private String areaCode, areaName, areaThumb;
    List<AreaInfo> tagsDList = new ArrayList<>();
    List<AreaInfo> tagsTList = new ArrayList<>();
    /**
     * Tag backgrounds for the area row: index 0 for an unselected tag, index 1 for the selected
     * one.
     */
    private int[] listBg = {R.drawable.tags_bg_line, R.drawable.tags_bg_red};
    /**
     * The index of the chosen label is sent as the category, not its text, so the first entry "全部"
     * goes out as "0".
     */
    private String[] categoryName = {"全部", "美食", "教育", "风景", "特产"};
    /**
     * Indexes of the highlighted area tag and category tag; both start at 0 in initView and are
     * kept across refreshes.
     */
    private int curDPosition, curTPosition;
    /**
     * Paging cursor: 0 asks for the first page and makes the response replace the list; otherwise
     * it holds the id of the last loaded video.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_city_detail);
        ButterKnife.bind(this);
        // Extras are read without defaults, so a missing areaCode reaches getArea as null, and the
        // thumbnail is only loaded when non-empty.
        areaCode = getIntent().getStringExtra("areaCode");
        areaName = getIntent().getStringExtra("areaName");
        areaThumb = getIntent().getStringExtra("areaThumb");
        initView();
    }

    private void initView() {
        curDPosition = 0;
        curTPosition = 0;
        if (areaThumb != null && !areaThumb.isEmpty())
            ImgLoader.display(areaThumb, ivImg, R.mipmap.icon_h);
        provinceName.setText(areaName);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        addTagsD();
    }

    private void addTagsD() {
        // Both outcomes continue to addTagsT, so the category row and the first video request
        // still happen when the area request fails or its body cannot be parsed.
        BaseApi.getArea(areaCode, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                try {
                    if (info != null && !info.isEmpty()) {
                        AreaList areaLists = JSON.parseObject(info, AreaList.class);
                        List<AreaInfo> list_child = areaLists.getCity_list();
                        if (list_child == null) {
                            // An empty list instead of null keeps later size checks simple; with
                            // no areas setlocalVideo sends no request.
                            tagsDList = new ArrayList<>();
                        } else {
                            tagsDList = list_child;
                        }
                        TagProvinceAdapter tagAdapter = new TagProvinceAdapter(CityDetailActivity.this, tagsDList);
                        tagLayoutD.setAdapter(tagAdapter);
                        // curDPosition is kept on refresh, so the same index is highlighted
                        // again after reloading, or the first when the areas got fewer.
                        if (curDPosition >= tagsDList.size()) {
                            curDPosition = 0;
                        }
                        tagLayoutD.getChildAt(curDPosition).setBackgroundResource(listBg[1]);
                        ((TextView) tagLayoutD.getChildAt(curDPosition)).setTextColor(getResources().getColor(R.color.white));
                        tagLayoutD.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                            @Override
                            public void itemClick(int position) {
                                // The old tag is un-highlighted before curDPosition moves, and
                                // setNoDaTa runs before setlocalVideo so the request goes out with
                                // offset 0 and the old items disappear at once.
                                if (ClickUtil.canClick()) {
                                    tagLayoutD.getChildAt(curDPosition).setBackgroundResource(listBg[0]);
                                    ((TextView) tagLayoutD.getChildAt(curDPosition)).setTextColor(getResources().getColor(R.color.gray_222));
                                    curDPosition = position;
                                    tagLayoutD.getChildAt(curDPosition).setBackgroundResource(listBg[1]);
                                    ((TextView) tagLayoutD.getChildAt(curDPosition)).setTextColor(getResources().getColor(R.color.white));
                                    setNoDaTa();
                                    setlocalVideo();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addTagsT();
            }

            @Override
            public void onError() {
                super.onError();
                addTagsT();
            }
        });
    }

    private void addTagsT() {
        // rebuilt on every refresh, so start from an empty list
        tagsTList.clear();
        // One AreaInfo per label with only its name set; the five entries match category indexes 0
        // to 4.
        for (int i = 0; i < categoryName.length; i++) {
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.setName(categoryName[i]);
            tagsTList.add(areaInfo);
        }
        TagTProvinceAdapter tagTAdapter = new TagTProvinceAdapter(this, tagsTList);
        tagLayoutT.setAdapter(tagTAdapter);
        tagLayoutT.getChildAt(curTPosition).setBackgroundResource(R.drawable.tags_bg_lred);
        ((TextView) tagLayoutT.getChildAt(curTPosition)).setTextColor(getResources().getColor(R.color.home_red));
        tagLayoutT.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (ClickUtil.canClick()) {
                    // The previous category loses its background entirely (resource 0) instead of
                    // switching to an unselected drawable as the area row does.
                    tagLayoutT.getChildAt(curTPosition).setBackgroundResource(0);
                    ((TextView) tagLayoutT.getChildAt(curTPosition)).setTextColor(getResources().getColor(R.color.gray_666));
                    curTPosition = position;
                    tagLayoutT.getChildAt(curTPosition).setBackgroundResource(R.drawable.tags_bg_lred);
                    ((TextView) tagLayoutT.getChildAt(curTPosition)).setTextColor(getResources().getColor(R.color.home_red));
                    setNoDaTa();
                    setlocalVideo();
                }
            }
        });
        // Initial video load for the current selection, reached once per addTagsD call whether or
        // not the area request succeeded.
        setlocalVideo();
    }

    /**
     * Resets paging and load-more so the next response replaces the list instead of appending to it.
     */
    private void setNoDaTa() {
        offset = 0;
        refreshLayout.setNoMoreData(false);
        if (mVideoList != null)
            mVideoList.clear();
        if (lvAdapter != null)
            lvAdapter.notifyDataSetChanged();
    }

    private void setlocalVideo() {
        // Without areas there is no code to send, so nothing is requested and the grid keeps what
        // it showed.
        if (tagsDList != null && tagsDList.size() > 0) {
            // Example: third area selected and the fourth category tab chosen on a fresh page
            // sends offset 0, the third area's code and category "3".
            BaseApi.getCityVideoList(offset, tagsDList.get(curDPosition).getCode(), curTPosition + "", new NewCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    try {
                        // Only code 1 with a body counts as success; any other result shows the
                        // empty layout even if earlier pages were loaded.
                        if (1 == code && info != null && !info.isEmpty()) {
                            VideoList videoList = JSON.parseObject(info, VideoList.class);
                            List<VideoInfo> list_data = videoList.getVideo_list();
                            if (mVideoList == null) {
                                mVideoList = new ArrayList<>();
                            }
                            // Offset 0 means first page, so the response replaces the list; this
                            // also covers refresh, which does not clear the list itself.
                            if (offset == 0) {
                                mVideoList.clear();
                            }
                            if (list_data != null && list_data.size() > 0) {
                                mVideoList.addAll(list_data);
                                // A page shorter than 20 is taken as the last: 20 items keep
                                // load-more on, 7 turn it off, and an empty page turns it off too.
                                if (list_data.size() < 20) {
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                            if (mVideoList != null && mVideoList.size() > 0) {
                                recycleView.setVisibility(View.VISIBLE);
                                layoutEmpty.setVisibility(View.GONE);
                                // The adapter is given mVideoList itself, so it is built once with
                                // a two-column grid and later responses only notify it; the click
                                // handler reads the same list by position.
                                if (lvAdapter == null) {
                                    lvAdapter = new LocalVideoAdapter(CityDetailActivity.this, mVideoList);
                                    recycleView.setLayoutManager(new GridLayoutManager(CityDetailActivity.this, 2));
                                    recycleView.setAdapter(lvAdapter);
                                    lvAdapter.setOnItemClick(new LocalVideoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            if (ClickUtil.canClick()) {
                                                VideoZqActivity.startActivity(CityDetailActivity.this, mVideoList.get(position).getId() + "");
                                            }
                                        }
                                    });
                                } else {
                                    lvAdapter.notifyDataSetChanged();
                                }
                            } else {
                                recycleView.setVisibility(View.GONE);
                                layoutEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recycleView.setVisibility(View.GONE);
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After 1500 ms the areas, categories and videos are all reloaded from offset 0;
        // finishRefresh runs right after the requests start, not when their responses arrive.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                offset = 0;
                refreshLayout.setNoMoreData(false);
                addTagsD();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoList != null && mVideoList.size() > 0) {
                    // Cursor paging by id: if the last loaded video has id 512, the next request
                    // sends 512 as offset. With nothing loaded no request is made, but the
                    // load-more indicator is still finished.
                    offset = mVideoList.get(mVideoList.size() - 1).getId();
                    setlocalVideo();
                }
                refreshLayout.finishLoadMore();
            }
        }, 1500);
    }

    @OnClick({R.id.iv_back, R.id.iv_three, R.id.iv_search})
    public void onViewClicked(View view) {
        // ClickUtil.canClick gates all three buttons, on top of the debouncing done in the
        // binding.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finishActivity();
                    break;
                case R.id.iv_three:
                    setThreeDot();
                    break;
                case R.id.iv_search:
                    gotoSearch();
                    break;
            }
        }
    }

    CityThreeFragment cityThreeFragment;

    private void setThreeDot() {
        cityThreeFragment = new CityThreeFragment();
        if (!cityThreeFragment.isAdded()) {
            cityThreeFragment.show(getSupportFragmentManager(), "CityThreeFragment");
        }
    }

    private void gotoSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by name the two BaseApi calls this screen makes, getArea and getCityVideoList.
        BaseApi.cancel("getArea");
        BaseApi.cancel("getCityVideoList");
    }
}
