/*
 * Drives MainActivity through Robolectric against the test backend. It covers reading the device
 * location at start, switching pages from the bottom bar and from a PageEvent, and the two tabbed
 * lists on the activity videos page. The location comes from the shadow location manager and from
 * PlaceGeocoder's address list, both of which setDeviceLocation fills. The list tests change the
 * backend's data between refreshes and run the main looper until the adapters show the expected
 * counts.
 */
package com.obnerio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RadioGroup;

import com.obnerio.phonelive.api.Constants;
import com.obnerio.phonelive.callback.LocationEvent;
import com.obnerio.phonelive.callback.PageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class MainActivityTest extends AppTest {

    /**
     * Set by onLocation once the test registers this object on the bus; it stays null until a
     * LocationEvent arrives.
     */
    private LocationEvent mLocationEvent;

    @Subscribe
    public void onLocation(LocationEvent event) {
        mLocationEvent = event;
    }

    /** Gives the device a place: the given city at the given coordinates. */
    public static void setDeviceLocation(String city, double lng, double lat) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location and simulates a GPS fix at the given coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        // The address list is cleared first, so the reverse lookup in PlaceGeocoder returns only
        // this address, whatever the coordinates; the city and district asserted come from here.
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality("District");
        address.setThoroughfare("Street");
        PlaceGeocoder.ADDRESSES.clear();
        PlaceGeocoder.ADDRESSES.add(address);
    }

    @Test
    public void readsTheDeviceLocationAtStart() {
        setDeviceLocation("Chengdu", 104.06, 30.67);
        // The bus is registered before the activity is built, so an event posted during setup is
        // not missed.
        EventBus.getDefault().register(this);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Chengdu", Constants.getInstance().getCity());
        assertEquals("District", Constants.getInstance().getDistrict());
        assertEquals(30.67, Constants.getInstance().getLat(), 1e-9);
        assertEquals("Chengdu", mLocationEvent.getCity());
        assertEquals(104.06, mLocationEvent.getLng(), 1e-9);
    }

    @Test
    public void barAndPageEventSelectPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_home).getVisibility());
        activity.findViewById(R.id.rb_nearby).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_nearby).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_home).getVisibility());
        // As the asserts show, page 3 is the "my" page, and the bar's checked button follows the
        // page.
        EventBus.getDefault().post(new PageEvent(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_my).getVisibility());
        assertEquals(R.id.rb_my, ((RadioGroup) activity.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
    }

    @Test
    public void activityVideosPageRefreshesLoadsMoreAndOpensThePager() throws Exception {
        final MainActivity activity = onActivityPage();
        final android.support.v4.view.ViewPager pages = activity.findViewById(R.id.vp_activity);
        waitFor(() -> videos(pages, 0) == 3 && videos(pages, 1) == 3);

        // Twenty more videos, with those at indices 12 to 31 marked for activity 2, give each list
        // more than one page. The counts assert a first page of 20 and a second page of 3, so 23
        // in all.
        addVideos(20);
        for (Object video : server.data().getJSONArray("videos").subList(12, 32)) {
            ((com.alibaba.fastjson.JSONObject) video).put("activity_id", 2);
        }
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = activity.findViewById(R.id.srl_activity);
        refresh.autoRefresh();
        waitFor(() -> videos(pages, 0) == 20);
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.tab_activity);
        // Selecting the tab moves the pager, so the refresh and load more that follow are checked
        // against page 1's list.
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        refresh.autoRefresh();
        waitFor(() -> videos(pages, 1) == 20);
        refresh.autoLoadMore();
        waitFor(() -> videos(pages, 1) == 23);
        // the new list has ended; the hot list still pages on
        tabs.getTabAt(0).select();
        refresh.autoLoadMore();
        waitFor(() -> videos(pages, 0) == 23);

        // The clock moves on a second before the tap, so the tap comes well after the earlier
        // ones.
        idleFor(1000);
        clickItem(list(pages, 1), 0);
        android.content.Intent intent = nextStarted();
        assertEquals(com.obnerio.phonelive.activity.VideoPersonDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first row of page 1 opens as id 32, the highest id added.
        assertEquals("32", intent.getStringArrayListExtra("videolist").get(0));
    }

    @Test
    public void anActivityListEmptiedOnTheServerEmptiesOnRefresh() throws Exception {
        final MainActivity activity = onActivityPage();
        final android.support.v4.view.ViewPager pages = activity.findViewById(R.id.vp_activity);
        waitFor(() -> videos(pages, 0) == 3);
        final android.support.v7.widget.RecyclerView shown = list(pages, 0);
        // Counts rows that are laid out rather than adapter items, so the emptied list is seen as
        // the screen shows it.
        assertEquals(3, laidOut(shown));
        // Every video loses its activity, so the refresh has none to return.
        for (Object video : server.data().getJSONArray("videos")) {
            ((com.alibaba.fastjson.JSONObject) video).put("activity_id", 0);
        }
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.srl_activity)).autoRefresh();
        waitFor(() -> laidOut(shown) == 0);
    }

    /** The main screen on its activity videos page. */
    private static MainActivity onActivityPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_activity).performClick();
        // Runs 100 ms of looper time, so the tap's queued work is done before the caller reads the
        // page.
        idleFor(100);
        return activity;
    }

    private static int laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    /**
     * Reads the list from the fragment that the pager's adapter gives for the page.
     */
    private static android.support.v7.widget.RecyclerView list(android.support.v4.view.ViewPager pages, int page) {
        android.support.v4.app.Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.rv_video);
    }

    private static int videos(android.support.v4.view.ViewPager pages, int page) {
        android.support.v7.widget.RecyclerView.Adapter adapter = list(pages, page).getAdapter();
        // A list with no adapter yet counts as 0, so waitFor can poll before the first load.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
