/*
 * Builds the home recommendation screen and keeps it filled with data from the server. On view
 * creation the fragment binds its views, registers on the event bus and requests the home lists
 * through BaseApi. A successful reply is parsed into a HomeBean, which is kept for later ad clicks
 * and whose lists feed the banner, the two ad slots and three section layouts. Pull-to-refresh
 * runs the same request after a delay, and like or refresh events from the bus update the hot and
 * city sections. onDestroyView unbinds views and unregisters, and onDestroy cancels pending
 * requests by tag.
 */
package com.obnerio.phonelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ActivityDetailActivity;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoPersonDetailActivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.activity.WebUploadImgActivity;
import com.obnerio.phonelive.api.BaseApi;
import com.obnerio.phonelive.base.BaseFragment;
import com.obnerio.phonelive.bean.HomeBean;
import com.obnerio.phonelive.bean.VideoInfo;
import com.obnerio.phonelive.callback.LikeEvent;
import com.obnerio.phonelive.callback.NeedRefreshCommon;
import com.obnerio.phonelive.callback.NewCallback;
import com.obnerio.phonelive.utils.ClickUtil;
import com.obnerio.phonelive.utils.DisplayUtil;
import com.obnerio.phonelive.utils.ImgLoader;
import com.obnerio.phonelive.utils.JsonUtils;
import com.obnerio.phonelive.widget.CustomViewHolder;
import com.obnerio.phonelive.widget.DrawableMyRadioButton;
import com.obnerio.phonelive.widget.LayoutBeautyCity;
import com.obnerio.phonelive.widget.LayoutHotPlay;
import com.obnerio.phonelive.widget.LayoutNewRecommon;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页推荐
 */
public class RecommonFragment extends BaseFragment implements OnRefreshListener {


    @BindView(R.id.banner)
    Banner       banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.ry_banner)
    RelativeLayout ryBanner;
    @BindView(R.id.btn_hot_search)
    DrawableMyRadioButton btnHotSearch;
    @BindView(R.id.btn_class)
    DrawableMyRadioButton btnClass;
    @BindView(R.id.btn_add_new)
    DrawableMyRadioButton btnAddNew;
    @BindView(R.id.ly_hot)
    LayoutHotPlay       lyHot;
    @BindView(R.id.ly_new)
    LayoutNewRecommon   lyNew;
    @BindView(R.id.ad_title)
    TextView            adTitle;
    @BindView(R.id.ad_type)
    TextView            adType;
    @BindView(R.id.ly_city)
    LayoutBeautyCity    lyCity;
    Unbinder unbinder;
    @BindView(R.id.ry)
    NestedScrollView        ry;
    @BindView(R.id.img_ad)
    ImageView               imgAd;
    @BindView(R.id.header)
    MaterialHeader          header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout      refreshLayout;
    @BindView(R.id.ly_ad)
    LinearLayout            lyAd;
    @BindView(R.id.iv_ad)
    RoundedImageView        ivAd;
    @BindView(R.id.loading)
    LoadingLayout           loading;
    /**
     * One dot per banner page, rebuilt in setBanner, so index i always matches page i.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    private int mIndicatorSelectedResId = R.drawable.indicator;
    private int mIndicatorUnselectedResId = R.drawable.gray_radius;
    /**
     * Latest parsed reply: null until the first successful fetch, then replaced by each later one.
     * onViewClicked reads its ad list to pick a click target.
     */
    private HomeBean homeBean;
    /**
     * Page selected before the current one, so onPageSelected knows which dot to turn back to
     * unselected.
     */
    private int lastPosition = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recommon, container, false);
        // Binding has to come first, because every @BindView field is null until it runs. The
        // Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so the two Event handlers receive only
        // while this view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before the first fetch, so a pull during that first load still
        // reaches onRefresh.
        refreshLayout.setOnRefreshListener(this);
        getHomeVideoList();
    }


    private void getHomeVideoList() {

        BaseApi.getHomeVideoList(new NewCallback() {
            @Override
            public void onSuccess(int code, String info, String response) {
                try {
                    // Runs for any reply that reaches onSuccess, even a failing code or an empty
                    // body, so the loading state is always dismissed.
                    loading.showContent();
                    // Only code 1 with a non-empty body updates the screen. Any other reply leaves
                    // the earlier views and homeBean as they were.
                    if (code == 1) {
                        if (response != null && !response.isEmpty()) {
                            homeBean = JsonUtils.fromJson(response, HomeBean.class);
                            if (homeBean != null) {
                                setBanner(homeBean.getBanner_list());
                                setAd(homeBean.getAd_list());
                                // Steps run in order: banner, ads, then sections. If one throws,
                                // the catch below skips all the later ones.
                                lyHot.setData(act, homeBean.getHot_video_list());
                                lyNew.setData(act, homeBean.getNew_video_list());
                                lyCity.setData(act, homeBean.getCity_video_list());

                            }
                        }
                    }

                } catch (Exception e) {
                    // Parse errors and any failure in the view updates end up here and are only
                    // printed.
                    e.printStackTrace();
                }
            }
        });

    }

    private void setBanner(final List<VideoInfo> list) {
        // Without banners the banner is left as it was, and the sections below still fill.
        if (list == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // hei holds the screen width. With a 1080 px screen and density 3, dip2px(20)=60 and
        // dip2px(55)=165, so height = (1080-60)*9/16 + 165 = 573 + 165 = 738 px. That is a 16:9
        // image plus room for the indicator strip.
        int hei = DisplayUtil.getScreenWidth(act);
        int height = (hei - DisplayUtil.dip2px(20)) * 9 / 16 + DisplayUtil.dip2px(55);
        params.width = hei;
        params.height = height;
        banner.setLayoutParams(params);

        banner.setPages(list, new CustomViewHolder())
                .setAutoPlay(true)        //是否自动翻页
                .setBannerStyle(0)        // the indicator is drawn below by hand
                .start();

        // Both the list and the container are emptied first, so repeated refreshes don't pile up
        // old dots.
        indicatorImages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView img = new ImageView(act);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 2;
            lp.rightMargin = 2;
            // Page 0 is shown first, so its dot starts out selected.
            if (i == 0) {
                img.setImageResource(mIndicatorSelectedResId);
            } else {
                img.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(img);
            indicator.addView(img, lp);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Adding the size before the modulo keeps the index inside the list even for
                // positions past the end or below zero. With 3 pages, position 4 gives (4+3)%3 = 1
                // and position -1 gives (-1+3)%3 = 2.
                indicatorImages.get((lastPosition + list.size()) % list.size()).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((position + list.size()) % list.size()).setImageResource(mIndicatorSelectedResId);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Autoplay is started here as well as in onResume, because a fresh reply can arrive after
        // onResume has already run.
        banner.startAutoPlay();
    }

    /**
     * Entry 0 goes to the full-width image imgAd and entry 1 to the card lyAd. Any further entries
     * are ignored.
     */
    private void setAd(List<VideoInfo> list) {
        if (list == null || list.size() <= 0) {
            imgAd.setVisibility(View.GONE);
            lyAd.setVisibility(View.GONE);
            return;
        }

        imgAd.setVisibility(View.VISIBLE);
        ImgLoader.display(list.get(0).getThumb(),imgAd, R.mipmap.icon_ad);
        if(list.size()>1){
            lyAd.setVisibility(View.VISIBLE);
            // The card is sized to 16:9 across the screen minus 20 dp. On a 1080 px screen at
            // density 3 that is 1020 x 573 px.
            int wid = DisplayUtil.getScreenWidth(act) - DisplayUtil.dip2px(act, 20);
            int hei = wid * 9 / 16;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAd.getLayoutParams();
            params.width = wid;
            params.height = hei;
            ivAd.setLayoutParams(params);
            ImgLoader.display(list.get(1).getThumb(), ivAd, R.mipmap.icon_h);
            adTitle.setText(list.get(1).getTitle());
        }else {
            lyAd.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay stopped in onPause starts again here. banner is null once onDestroyView has
        // unbound, hence the checks here and in onPause.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.btn_hot_search, R.id.btn_class, R.id.btn_add_new, R.id.ly_ad, R.id.img_ad})
    public void onViewClicked(View view) {
        // The click is acted on only when ClickUtil.canClick() returns true. This check comes on
        // top of the debouncing in the binding class.
        if (ClickUtil.canClick()) {
            Intent intent1 = new Intent();
            switch (view.getId()) {
                // The three buttons share ListAcitivity and differ only in the "type" extra: 1, 2
                // or 3.
                case R.id.btn_hot_search:
                    intent1.setClass(act, ListAcitivity.class);
                    intent1.putExtra("type", 1);
                    act.startActivity(intent1);
                    break;
                case R.id.btn_class:
                    intent1.setClass(act, ListAcitivity.class);
                    intent1.putExtra("type", 2);
                    act.startActivity(intent1);
                    break;
                case R.id.btn_add_new:
                    intent1.setClass(act, ListAcitivity.class);
                    intent1.putExtra("type", 3);
                    act.startActivity(intent1);
                    break;
                // ly_ad reads ad index 1 and img_ad index 0, once a reply has given them.
                case R.id.ly_ad:
                    if (homeBean != null && homeBean.getAd_list() != null && homeBean.getAd_list().size() > 1) {
                        gotoAd(homeBean.getAd_list().get(1));
                    }
                    break;
                case R.id.img_ad:
                    if (homeBean != null && homeBean.getAd_list() != null && homeBean.getAd_list().size() > 0) {
                        gotoAd(homeBean.getAd_list().get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LikeEvent event) {
        // Only the hot and city sections are told about the change; lyNew is left as it is.
        if (event.isRefresh()) {

            lyHot.notifyData(event);

            lyCity.notifyData(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NeedRefreshCommon event) {
        if (event.isNeedFresh()) {

            lyHot.notifyData(event);

            lyCity.notifyData(event);
        }
    }

    private void gotoAd(VideoInfo info) {
        // Ads without a location type are ignored, and a type other than "url", "video" or
        // "activity" also falls through with no action.
        if (info == null || info.getLocation() == null || info.getLocation().getType() == null) {
            return;
        }
        String type = info.getLocation().getType();
        switch (type) {
            case "url":
                Intent intent = new Intent(getActivity(), WebUploadImgActivity.class);
                // For "url" the location data is passed on as the page address.
                intent.putExtra("url", info.getLocation().getData());
                startActivity(intent);
                break;
            case "video":
                // An activity id that is missing or equal to "0" sends the data to
                // VideoZqActivity. Any other id opens VideoPersonDetailActivity with a one-item
                // list starting at index 0.
                if (info.getLocation().getActivity_id() == null || info.getLocation().getActivity_id().equals("0")) {
                    VideoZqActivity.startActivity(act, info.getLocation().getData());
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(info.getLocation().getData());
                    VideoPersonDetailActivity.startActivity(act, list, 0);
                }
                break;
            case "activity": {
                Intent intent1 = new Intent(act, ActivityDetailActivity.class);
                // For "activity" the location data is used as the activity id.
                intent1.putExtra("activityId",info.getLocation().getData());
                act.startActivity(intent1);
                break;
            }
        }


    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // The request starts 1500 ms after the pull. finishRefresh is called right after the
        // request is sent, so the header closes before the reply arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomeVideoList();
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests BaseApi holds under these tags once the fragment is destroyed.
        BaseApi.cancel("getHomeVideoList");
        BaseApi.cancel("getBannerList");
    }
}
