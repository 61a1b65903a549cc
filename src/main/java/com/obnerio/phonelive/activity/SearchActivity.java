/*
 * Runs a video search screen: on creation it loads a hot list, the search button or keyboard
 * search action runs a keyword search, and an empty result falls back to a three-column
 * recommendation grid. Each of the three server calls parses its JSON reply into a list field that
 * the matching adapter reads, so each callback changes that list in place and then either builds
 * the adapter once or notifies it. Which panel is visible (hot list, results, empty view,
 * recommendations) is decided by whichever method ran last, so the screen state follows the order
 * of calls. Emptying the text box, by deleting or by the clear icon, returns to the hot panel.
 */
package com.obnerio.phonelive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.adapter.SearchHotAdapter;
import com.obnerio.phonelive.adapter.SearchRecommonAdapter;
import com.obnerio.phonelive.adapter.VideoYoulikeAdapter;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.bean.HotSearch;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.bean.VideoList;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.InputMethodUtils;
import com.obnerio.phonelive.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private static final int WHAT = 0;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.search)
    EditText searchEdit;
    @BindView(R.id.x)
    ImageView x;
    @BindView(R.id.bt_search)
    TextView btSearch;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.ic_img)
    ImageView icImg;
    @BindView(R.id.tx_tag)
    TextView txTag;
    @BindView(R.id.hot_recycle)
    RecyclerView hotRecycle;
    @BindView(R.id.ly_hot)
    LinearLayout lyHot;
    @BindView(R.id.more_history)
    LinearLayout moreHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    private Handler mHandler;
    /**
     * Offset sent with each keyword search; while it is 0, a reply with data first empties
     * searchAllList, so each search replaces the earlier results instead of adding to them.
     */
    private int offset = 0;
    /**
     * While it is 1, each hot-search reply with data clears HotList before adding, so calling
     * getHotSearch again replaces the list rather than growing it.
     */
    private int hotPage = 1;

    private InputMethodManager imm;
    private VideoYoulikeAdapter videoYoulikeAdapter;
    /**
     * Handed to videoYoulikeAdapter by reference; it has to be changed in place, not reassigned,
     * for notifyDataSetChanged to show new results.
     */
    private List<VideoInfo> searchAllList;

    private SearchHotAdapter searchHotAdapter;
    /**
     * Handed to searchHotAdapter by reference and read by its click listener, so positions in the
     * adapter match indexes here.
     */
    private List<VideoInfo> HotList;


    /**
     * Handed to searchRecommonAdapter by reference; the grid's click listener reads ids from it by
     * position.
     */
    private List<VideoInfo> recommendList;
    private SearchRecommonAdapter searchRecommonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_search);
        // Views must be bound before getHotSearch and initView, because both use the bound fields
        // at once.
        ButterKnife.bind(this);
        getHotSearch();
        initView();
    }

    private void initView() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text, spaces included, so a box holding only spaces still turns
                // the button red, while searchVideo trims and rejects it. Reaching zero length
                // reloads the hot list.
                int textNumber = searchEdit.getText().length();
                if (textNumber > 0){
                    btSearch.setTextColor(getResources().getColor(R.color.home_red));
                }else {
                    getHotSearch();
                    btSearch.setTextColor(getResources().getColor(R.color.gray_999));
                }
            }
        });



        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchVideo();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.btn_back, R.id.x, R.id.bt_search})
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finishActivity();
                break;
            case R.id.x:
                searchEdit.setText("");
                getHotSearch();
                break;

            case R.id.bt_search:
                searchVideo();
                break;

        }
    }

    /**
     * Shows the hot panel and hides results, recommendations and the empty view before the request
     * is sent, so the panel is visible even if no reply comes.
     */
    private void getHotSearch(){

        lyHot.setVisibility(View.VISIBLE); //显示热门数据
        recyclerview.setVisibility(View.GONE);
        lyHistory.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);

        BaseApi.hotSearch(new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

                try {
                    if (data != null && !data.isEmpty()){

                        // A reply that fails to parse is caught below and only logged, leaving the
                        // hot panel as it was.
                        HotSearch hotSearch = JSON.parseObject(data,HotSearch.class);
                        if (HotList == null){
                            HotList = new ArrayList<>();
                        }

                        if (hotPage == 1){
                            HotList.clear();
                        }

                        if (hotSearch.getVideo_list()!=null && hotSearch.getVideo_list().size()>0){

                            HotList.addAll(hotSearch.getVideo_list()); //合并数据
                            // The adapter, its linear layout manager and its click listener are
                            // created once, on the first reply that has items; later replies only
                            // notify it.
                            if (searchHotAdapter == null){
                                hotRecycle.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                searchHotAdapter = new SearchHotAdapter(SearchActivity.this, HotList);
                                hotRecycle.setAdapter(searchHotAdapter);
                                searchHotAdapter.setOnItemClick(new SearchHotAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View itemview, int position) {
                                        if (!ClickUtil.canClick()) {
                                            return;
                                        }

                                        // An activity_id of 0 opens VideoZqActivity with the id as
                                        // text; any other value opens VideoPersonDetailActivity
                                        // with a one-element id list and start index 0, for
                                        // example id 42 gives the list ["42"] and index 0.
                                        if (HotList.get(position).getActivity_id()==0){
                                            VideoZqActivity.startActivity(SearchActivity.this,""+HotList.get(position).getId());

                                        }else {
                                            ArrayList<String> ids = new ArrayList<>();
                                            ids.add(""+HotList.get(position).getId());
                                            VideoPersonDetailActivity.startActivity(SearchActivity.this,ids,0);
                                        }
                                    }
                                });
                            }else {
                                searchHotAdapter.notifyDataSetChanged();
                            }

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Runs a keyword search on the trimmed text; a blank box, such as three spaces, shows a toast
     * and returns before any view or request changes.
     */
    private void searchVideo(){
        if (searchEdit.getText().toString().trim().isEmpty()){
            ToastUtils.showShort("请输入搜索关键词");
            return;
        }

        if (InputMethodUtils.isShowing(this)) {
            InputMethodUtils.showOrHide(this,searchEdit);
        }

        // Switches to the result list before the reply arrives; the empty view keeps whatever
        // state the last reply gave it until this reply decides.
        lyHot.setVisibility(View.GONE); //隐藏热门数据
        recyclerview.setVisibility(View.VISIBLE);
        lyHistory.setVisibility(View.GONE);

        BaseApi.getVideoSearch(searchEdit.getText().toString().trim(), offset, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

                try {
                    if (data != null && !data.isEmpty()){
                        VideoList videoList = JSON.parseObject(data,VideoList.class);
                        List<VideoInfo> videosList = videoList.getVideo_list(); //转换列表


                        if (searchAllList == null){
                            searchAllList = new ArrayList<>();
                        }

                        if (offset == 0){
                            searchAllList.clear();
                        }

                        if (videosList!=null && videosList.size()>0){
                            searchAllList.addAll(videosList); //合并数据
                            if (videoYoulikeAdapter == null){
                                recyclerview.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                                videoYoulikeAdapter = new VideoYoulikeAdapter(SearchActivity.this, searchAllList);
                                recyclerview.setAdapter(videoYoulikeAdapter);
                                videoYoulikeAdapter.setOnItemClick(new VideoYoulikeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View itemview, int position) {
                                        if (!ClickUtil.canClick()) {
                                            return;
                                        }

                                        // Same rule as for hot items: activity_id 0 opens
                                        // VideoZqActivity, anything else opens
                                        // VideoPersonDetailActivity with a single-id list.
                                        if (searchAllList.get(position).getActivity_id()==0){
                                            VideoZqActivity.startActivity(SearchActivity.this,""+searchAllList.get(position).getId());

                                        }else {
                                            ArrayList<String> ids = new ArrayList<>();
                                            ids.add(""+searchAllList.get(position).getId());
                                            VideoPersonDetailActivity.startActivity(SearchActivity.this,ids,0);
                                        }
                                    }
                                });
                            }else {
                                videoYoulikeAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Decides the final view from searchAllList as it now stands, even when the
                    // reply had no data: any items show the list; none, or a list never created,
                    // hides it, shows the empty view and loads recommendations.
                    if (searchAllList!= null && searchAllList.size()>0){
                        noData.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }else{
                        recyclerview.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        guessLikeVideos();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    //猜你喜欢
    private void guessLikeVideos(){
        // Opens the recommendation panel with its more row hidden before the request; a parsed
        // reply with no videos hides the panel again.
        lyHistory.setVisibility(View.VISIBLE);
        moreHistory.setVisibility(View.GONE);
        rvHistory.setVisibility(View.VISIBLE);

        BaseApi.guessLikeVideos(0, 20, new NewCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

                try {
                    if (data != null && !data.isEmpty()){
                        VideoList videoList = JSON.parseObject(data,VideoList.class);
                        List<VideoInfo> videosList = videoList.getVideo_list();

                        if (recommendList == null){
                            recommendList = new ArrayList<>();
                        }

                        // Cleared on each reply with data, so the grid shows only the latest
                        // recommendations.
                        recommendList.clear();
                        if (videosList != null) {
                            recommendList.addAll(videosList); //合并数据
                        }

                        if (videosList!=null && videosList.size()>0){
                            if (searchRecommonAdapter == null){
                                // Three-column grid, created together with the adapter on the
                                // first non-empty reply.
                                rvHistory.setLayoutManager(new GridLayoutManager(SearchActivity.this,3));
                                searchRecommonAdapter = new SearchRecommonAdapter(SearchActivity.this, recommendList);
                                rvHistory.setAdapter(searchRecommonAdapter);
                            }else {
                                searchRecommonAdapter.notifyDataSetChanged();
                            }
                            // Set again on every non-empty reply; recommendation items always open
                            // VideoZqActivity, whatever their activity_id.
                            searchRecommonAdapter.setOnItemClick(new SearchRecommonAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemview, int position) {
                                    if (!ClickUtil.canClick()) {
                                        return;
                                    }

                                    VideoZqActivity.startActivity(SearchActivity.this,""+recommendList.get(position).getId());
                                }
                            });
                        }else {
                            lyHistory.setVisibility(View.GONE);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks BaseApi to cancel requests under the tag "videoSearch" when the screen goes away.
        BaseApi.cancel("videoSearch");
    }
}
