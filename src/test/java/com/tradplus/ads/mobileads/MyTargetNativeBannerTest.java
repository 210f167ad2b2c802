/*
 * Loads the myTarget native banner through its CustomEventAdView entry point with a Recorder. It
 * checks both the callback order and the inflated layout: which text fields are filled, whether
 * the domain line or the star row shows, the pixel width, and the plain-View and no-fill cases.
 * Banners are registered per slot before each test, and slot 13 is left empty.
 */
package com.tradplus.ads.mobileads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.banners.ImageData;
import com.my.target.nativeads.banners.NativeBanner;
import com.tradplus.ads.Recorder;
import com.tradplus.mytarget.MyTargetNativeBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MyTargetNativeBannerTest {

    private static final String LAYOUT = "tp_mytarget_native_banner";

    private final Recorder recorder = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Slot 11 is a web banner with a domain; slot 12 is a store banner with an empty domain,
        // rating 4.5 and 120 votes.
        NativeBannerAd.setBannerForSlot(11, new NativeBanner("Title", "Open", "Ad", "web", "example.org", 4f, 7, new ImageData(icon)));
        NativeBannerAd.setBannerForSlot(12, new NativeBanner("Game", "Install", "Ad", "store", "", 4.5f, 120, new ImageData(icon)));
    }

    private void load(int width, String layoutName, String... serverKeysAndValues) {
        Map<String, Object> local = new HashMap<>();
        // Width 0 leaves out both size keys, and the adapter is then expected to use a width of
        // 320.
        if (width > 0) {
            local.put("com_tp_ad_width", width);
            local.put("com_tp_ad_height", 50);
        }
        local.put("com_ad_layout_banner_name", layoutName);
        local.put("gdpr_consent", 0);
        local.put("isue", true);
        local.put("CCPA", false);
        Map<String, String> server = new HashMap<>();
        for (int i = 0; i < serverKeysAndValues.length; i += 2) {
            server.put(serverKeysAndValues[i], serverKeysAndValues[i + 1]);
        }
        CustomEventAdView adView = new MyTargetNativeBanner();
        adView.loadAdView(activity, recorder, local, server);
    }

    private View find(String id) {
        // Valid only after onAdViewLoaded has stored the view in the recorder.
        return recorder.view.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    @Test
    public void webBannerFillsTheLayoutAndReportsClicks() {
        load(300, LAYOUT, "slot_id", "11");
        // viewShown is expected before viewLoaded, and sourceLoaded last.
        assertEquals(List.of("viewShown", "viewLoaded:LinearLayout", "sourceLoaded"), recorder.events);
        assertEquals("Title", ((TextView) find("native_ad_title")).getText().toString());
        assertEquals("Open", ((TextView) find("native_ad_call_to_action")).getText().toString());
        assertEquals("example.org", ((TextView) find("native_ad_social_context")).getText().toString());
        // A web banner shows the domain and hides the star row; the store banner below does the
        // reverse.
        assertEquals(View.GONE, find("star_container").getVisibility());
        assertNotNull(((ImageView) find("image_view_icon_view")).getDrawable());
        ViewGroup.LayoutParams params = recorder.view.getLayoutParams();
        // Width in px is (int)(dp × density + 0.5), so 300 at density 1.5 gives 450; the height is
        // wrap_content even though 50 was passed.
        assertEquals((int) (300 * activity.getResources().getDisplayMetrics().density + 0.5f), params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        find("native_ad_title").performClick();
        find("native_ad_call_to_action").performClick();
        // Each click on the title or the call-to-action adds one viewClicked.
        assertEquals(List.of("viewShown", "viewLoaded:LinearLayout", "sourceLoaded", "viewClicked", "viewClicked"), recorder.events);
    }

    @Test
    public void storeBannerFromABidShowsStarsAndTakesTheDefaultSize() {
        // A Bidding-Payload server extra is passed, and the layout still fills from slot 12.
        load(0, LAYOUT, "slot_id", "12", "Bidding-Payload", "bid");
        assertEquals(View.GONE, find("native_ad_social_context").getVisibility());
        assertEquals(View.VISIBLE, find("star_container").getVisibility());
        assertEquals(4.5f, ((RatingBar) find("native_star")).getRating(), 0.01f);
        // star_score shows the vote count, not the rating.
        assertEquals("120", ((TextView) find("star_score")).getText().toString());
        assertEquals((int) (320 * activity.getResources().getDisplayMetrics().density + 0.5f), recorder.view.getLayoutParams().width);
    }

    @Test
    public void withoutALayoutAPlainViewIsReportedAndANoFillReachesTheHost() {
        load(320, null, "slot_id", "11");
        // With a null layout name a bare View is reported and no viewShown comes first; slot 13
        // has no banner, so the second load ends in viewFailed, with the slot named in the
        // message.
        load(320, null, "slot_id", "13");
        assertEquals(List.of("viewLoaded:View", "sourceLoaded",
                "viewFailed:Third-party network failed to provide an ad.|No ad for slot 13"), recorder.events);
    }
}
