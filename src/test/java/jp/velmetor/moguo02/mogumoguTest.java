/*
 * Drives the mogumogu activity under Robolectric and checks its banner, icon-bar and GameFeat ads,
 * its help and share intents, its exit dialog and its lifecycle hooks. Each test gets a fresh
 * activity from start(). The static mogumogu calls show their effects in four places: that
 * activity's content frame, the intents it starts, its latest alert dialog, and log lines under
 * the IconLoader, AdController and EasyTracker tags. Log checks read the newest line for a tag, so
 * they depend on the order of the calls before them.
 */
package jp.velmetor.moguo02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatBannerView;
import jp.maru.mrd.IconCell;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class mogumoguTest {
	/**
	 * Rebuilt before each test: host drives the lifecycle, game is the activity, and content is
	 * its android.R.id.content frame, where the ad views are added and counted.
	 */
	private ActivityController<mogumogu> host;
	private mogumogu game;
	private ViewGroup content;

	@Before
	public void start() {
		// setup() runs create, start, postCreate and resume, so each test begins after onResume;
		// the startLoading and screen-start lines checked later are logged here.
		host = Robolectric.buildActivity(mogumogu.class).setup();
		game = host.get();
		content = game.findViewById(android.R.id.content);
	}

	/**
	 * Returns the newest message for tag; with nothing logged, get(-1) throws
	 * IndexOutOfBoundsException, so call it only for tags already written.
	 */
	private static String last(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		return items.get(items.size() - 1).msg;
	}

	/**
	 * Asserts that the last-added child of content has the given type, then returns its params
	 * cast to FrameLayout.LayoutParams for the size and gravity checks.
	 */
	private FrameLayout.LayoutParams shown(Class<? extends View> type) {
		View view = content.getChildAt(content.getChildCount() - 1);
		assertTrue(type.isInstance(view));
		return (FrameLayout.LayoutParams)view.getLayoutParams();
	}

	@Test
	public void startRunsNativeGameAndBindsIconBarToLoader() {
		// The first IconLoader line is the refresh interval, so the interval is set before loading
		// starts, and one cell is bound by the time resume starts loading.
		assertEquals("refresh every 20 s", ShadowLog.getLogsForTag("IconLoader").get(0).msg);
		assertEquals("startLoading, cells bound: 1", last("IconLoader"));
	}

	@Test
	public void bannerShowsOnceFollowsItsListenerAndGoes() {
		mogumogu.dispAD();
		// A second dispAD adds nothing; the child count stays 1.
		mogumogu.dispAD();
		assertEquals(1, content.getChildCount());
		AdView banner = (AdView)content.getChildAt(0);
		assertTrue(mogumogu.isDispAd());
		game.onLeaveApplication(banner);
		assertFalse(mogumogu.isDispAd());
		// The banner calls onReceiveAd on its listener at once, and the flag turns true again,
		// which shows the activity is that listener.
		banner.loadAd(new AdRequest());
		assertTrue(mogumogu.isDispAd());
		mogumogu.removeAD();
		assertNull(banner.getParent());
		assertFalse(mogumogu.isDispAd());
		mogumogu.removeAD();
		assertFalse(mogumogu.isDispAd());
	}

	@Test
	public void iconBarShowsBottomRightAndDetaches() {
		mogumogu.dispAsta();
		FrameLayout.LayoutParams params = shown(ViewGroup.class);
		assertEquals(128, params.width);
		assertEquals(120, params.height);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params.gravity);
		ViewGroup cell = (ViewGroup)((ViewGroup)content.getChildAt(0)).getChildAt(0);
		assertTrue(cell.getChildAt(0) instanceof IconCell);
		// Showing the bar binds no extra cell; the count stays 1.
		assertEquals("startLoading, cells bound: 1", last("IconLoader"));
		mogumogu.removeAsta();
		assertEquals(0, content.getChildCount());
		assertEquals("stopLoading, cells bound: 1", last("IconLoader"));
		// The width follows the configuration: 128 at the default qualifiers, 400 once the screen
		// is 1100dp wide.
		RuntimeEnvironment.setQualifiers("w1100dp-h600dp");
		mogumogu.dispAsta();
		assertEquals(400, shown(ViewGroup.class).width);
		mogumogu.removeAsta();
	}

	@Test
	public void gameFeatBannerShowsAtBottomCappedAndGoes() {
		mogumogu.dispGameFeat();
		FrameLayout.LayoutParams params = shown(GameFeatBannerView.class);
		assertEquals(128, params.width);
		assertEquals(80, params.height);
		assertEquals(Gravity.BOTTOM, params.gravity);
		mogumogu.removeGameFeat();
		assertEquals(0, content.getChildCount());
		RuntimeEnvironment.setQualifiers("w1100dp-h600dp");
		mogumogu.dispGameFeat();
		assertEquals(400, shown(GameFeatBannerView.class).width);
		mogumogu.removeGameFeat();
	}

	@Test
	public void helpPagesOpenInViewer() {
		mogumogu.dispHelp();
		Intent help = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://game-help.example/help/", help.getDataString());
		mogumogu.dispHelpEn();
		assertEquals("http://game-help.example/en/help/", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareSendsTextAndImage() {
		mogumogu.shareText("score 42");
		Intent text = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("text/plain", text.getType());
		assertEquals("score 42", text.getStringExtra(Intent.EXTRA_TEXT));
		// The path becomes a file: Uri in EXTRA_STREAM, typed image/jpeg.
		mogumogu.shareImage("/sdcard/shot.jpg");
		Intent image = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, image.getAction());
		assertEquals("image/jpeg", image.getType());
		assertEquals(Uri.parse("file:///sdcard/shot.jpg"), image.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backShowsExitDialog() {
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs pending main-looper work, so the click's dismissal or finish is processed before
		// the checks.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsAdsAndSavesResumeStartsThem() {
		host.pause();
		assertEquals("stopPreloading", last("AdController"));
		assertEquals("stopLoading, cells bound: 1", last("IconLoader"));
		// The count stays 1 after resume, so resuming restarts loading without binding another
		// cell.
		host.resume();
		assertEquals("startPreloading", last("AdController"));
		assertEquals("startLoading, cells bound: 1", last("IconLoader"));
	}

	@Test
	public void startAndStopSendScreenHits() {
		assertEquals("UA-00000000-0 screen start: jp.velmetor.moguo02.mogumogu", last("EasyTracker"));
		// stop is reached through pause, the order the activity lifecycle follows.
		host.pause().stop();
		assertEquals("UA-00000000-0 screen stop: jp.velmetor.moguo02.mogumogu", last("EasyTracker"));
	}
}
