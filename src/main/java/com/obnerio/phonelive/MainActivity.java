/*
 * Builds the main screen from five page containers that a bottom radio bar shows one at a time.
 * The home, nearby and me fragments and the two tabbed pagers are set up only when there is no
 * saved state. Tab clicks and PageEvents posted on the EventBus both go through selectPage. The
 * publish button checks sign-in and upload state in Constants before recording. Once fine-location
 * permission is held, readLocation stores the last known place in Constants and posts it as a
 * LocationEvent.
 */
package com.obnerio.phonelive;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.obnerio.phonelive.activity.CameraActivity;
import com.obnerio.phonelive.activity.LoginActivity;
import com.obnerio.phonelive.activity.VideoRecordActivity;
import com.obnerio.phonelive.adapter.TabFragmentAdapter;
import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.base.BaseActivity;
import com.obnerio.phonelive.callback.LocationEvent;
import com.obnerio.phonelive.callback.PageEvent;
import com.obnerio.phonelive.fragment.ListFragment;
import com.obnerio.phonelive.fragment.MyFragment;
import com.obnerio.phonelive.fragment.NearbyFragment;
import com.obnerio.phonelive.fragment.RecommonFragment;
import com.obnerio.phonelive.fragment.VideoFragment;
import com.obnerio.phonelive.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its pages, all made at start and kept alive, and the bottom bar that picks one.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Parallel arrays: index i of mPageIds is the container shown when the button at index i of
     * mTabIds is checked, so both must keep the same order and length; e.g. page 3 shows page_my
     * and checks rb_my.
     */
    private final int[] mPageIds = {R.id.page_home, R.id.page_nearby, R.id.page_msg, R.id.page_my, R.id.page_activity};
    private final int[] mTabIds = {R.id.rb_home, R.id.rb_nearby, R.id.rb_msg, R.id.rb_my, R.id.rb_activity};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fragments are added only on a first start; after recreation the fragment manager already
        // holds them, and adding again would put a second fragment in each container.
        if (savedInstanceState == null) {
            initPages();
        }
        // Each tab button selects the page at its own index; the index is copied into a final
        // local because the anonymous listener captures it.
        for (int i = 0; i < mTabIds.length; i++) {
            final int page = i;
            findViewById(mTabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPage(page);
                }
            });
        }
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CameraActivity.class));
            }
        });
        selectPage(0);
        // Unregistered in onDestroy, so PageEvents from other screens switch pages only while this
        // activity lives.
        EventBus.getDefault().register(this);
        // With the permission already held the location is read at once; otherwise
        // onRequestPermissionsResult reads it, and only if the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    private void initPages() {
        Bundle me = new Bundle();
        me.putBoolean("isMainUserCenter", true);
        MyFragment myFragment = new MyFragment();
        myFragment.setArguments(me);
        // commitNow attaches the three fragments before this method returns, not on a later pass
        // of the main thread.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.page_home, new RecommonFragment())
                .add(R.id.page_nearby, new NearbyFragment())
                .add(R.id.page_my, myFragment)
                .commitNow();
        List<Fragment> messages = new ArrayList<>();
        // Four message lists in tab order: type 3 under comments, 7 under at, 6 under praise and 4
        // under system; the titles passed below must keep this order.
        for (int type : new int[]{3, 7, 6, 4}) {
            messages.add(ListFragment.newInstance(type));
        }
        tabbedPages(R.id.tab_msg, R.id.vp_msg, messages,
                R.string.msg_comment, R.string.msg_at, R.string.msg_praise, R.string.msg_system);
        initActivityPage();
    }

    /**
     * A page of fragments under a tab strip, all kept alive.
     */
    private ViewPager tabbedPages(int tabsId, int pagerId, List<Fragment> pages, int... titles) {
        // The offscreen limit equals the page count, so swiping never destroys a page of this
        // pager; with two pages the limit is 2.
        ViewPager pager = findViewById(pagerId);
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new TabFragmentAdapter(pages, getSupportFragmentManager(), this));
        TabLayout tabs = findViewById(tabsId);
        // Tab i is tied to pager page i by the two listeners below, which sync both ways, so
        // titles must line up one-to-one with pages.
        for (int title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        return pager;
    }

    /**
     * Page 4: the activities' hot and new videos under a tab strip, with one refresh layout that
     * refreshes and pages the shown list.
     */
    private void initActivityPage() {
        final SmartRefreshLayout refresh = findViewById(R.id.srl_activity);
        final List<Fragment> lists = new ArrayList<>();
        // Types 1 and 2 become the hot and new lists, and each is handed the same
        // SmartRefreshLayout.
        for (int type = 1; type <= 2; type++) {
            VideoFragment list = VideoFragment.newInstance(type);
            list.setRefreshLayout(refresh);
            lists.add(list);
        }
        final ViewPager pager = tabbedPages(R.id.tab_activity, R.id.vp_activity, lists,
                R.string.activity_hot, R.string.activity_new);
        // Both lists end on the one layout: the shown list pages on until its own end.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh.setNoMoreData(false);
            }
        });
        // Refresh and load-more act on pager.getCurrentItem(), the list on screen, never on the
        // other tab's list.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((VideoFragment) lists.get(pager.getCurrentItem())).refresh();
                // The indicator is finished right after the list is asked to refresh, so it does
                // not wait for that list's data.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((VideoFragment) lists.get(pager.getCurrentItem())).loadMore();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Records a video to publish, with no activity chosen beforehand: signed in, and with no
     * upload running.
     */
    private void publish() {
        // Checked in order: not signed in opens login; an upload still running only shows a toast;
        // otherwise the recorder opens.
        if (!Constants.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (!Constants.getInstance().isCanUpload()) {
            ToastUtils.showShort(getString(R.string.uploading));
        } else {
            Constants.getInstance().setActivity(false, null, 0);
            startActivity(new Intent(this, VideoRecordActivity.class));
        }
    }

    /**
     * Hides every container but the one at index page, then checks its button; a page outside 0..4
     * hides all five and then throws on the mTabIds read.
     */
    public void selectPage(int page) {
        for (int i = 0; i < mPageIds.length; i++) {
            findViewById(mPageIds[i]).setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        ((RadioGroup) findViewById(R.id.rg_main)).check(mTabIds[page]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(PageEvent event) {
        selectPage(event.getPage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults or a denial leaves the location unread, and nothing asks again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    /**
     * The device's last known place, named through the Geocoder, into Constants and out as a LocationEvent.
     */
    @SuppressWarnings("MissingPermission")
    private void readLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first and the network provider only when GPS has no cached fix; with
        // neither, nothing is stored or posted.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        String city = null;
        String district = null;
        String street = null;
        try {
            // Asks for one address. City, district and street stay null if the lookup returns none
            // or throws, and the coordinates are still stored and posted.
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
                district = addresses.get(0).getSubLocality();
                street = addresses.get(0).getThoroughfare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Constants.getInstance().setLocation(city, district, street, location.getLongitude(), location.getLatitude());
        EventBus.getDefault().post(new LocationEvent(city, location.getLongitude(), location.getLatitude()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
