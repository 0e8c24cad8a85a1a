/*
 * Robolectric tests for the splash screen, the main menu and the privacy policy page. Timing is
 * checked by advancing the paused main looper by set durations, so the splash's scheduled steps
 * fire at known points. The next() helper removes each started intent from the queue as it reads
 * it, so every assertion sees only the newest start. Back on the splash ends in System.exit; a
 * temporary SecurityManager turns that into an exception the test can catch. The main() helper
 * discards the storage permission request raised at startup, so later checks see only what their
 * clicks start.
 */
package star.postermaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.security.Permission;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import start.postermaker.postercreator.R;

/** Splash, main screen, privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * Gives the class name of the next started activity, or null if none has started, and removes
	 * that entry from the queue.
	 */
	private static String next(android.app.Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void splashAnimatesThenOpensMainAfterOneSecond() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Reaches the layout's root view inside the content frame; its first child is the dots
		// bar.
		ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		DotsProgressBar dots = (DotsProgressBar) root.getChildAt(0);
		assertNull(next(splash));
		// 300 ms in, the dots have moved one step, but nothing has launched yet.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(1, dots.currentDot);
		// At 1000 ms in total, the main screen has been started and the splash finishes.
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		assertEquals(PMakerMainActivity.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnSplashCancelsLaunchAndExits() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		SecurityManager old = System.getSecurityManager();
		// Throwing from checkExit turns System.exit into an exception, so the JVM running the
		// tests stays up.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			splash.onBackPressed();
			fail("System.exit expected");
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so that later tests run without this manager.
			System.setSecurityManager(old);
		}
		assertTrue(splash.isFinishing());
		// Idling well past the one-second launch time proves the pending launch was cancelled.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertNull(next(splash));
	}

	private static PMakerMainActivity main() {
		PMakerMainActivity main = Robolectric.buildActivity(PMakerMainActivity.class).setup().get();
		// Drops the storage permission request (asserted in refusedStorageOffersAppSettings).
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	@Test
	public void mainOpensCreateAndMyPosters() {
		PMakerMainActivity main = main();
		main.findViewById(R.id.btn_create).performClick();
		// next() removes this entry, so the next assertion sees only the second click.
		assertEquals(SelectPhotoActivity.class.getName(), next(main));
		main.findViewById(R.id.btn_my_posters).performClick();
		assertEquals(PMakerSavedHistoryActivity.class.getName(), next(main));
	}

	@Test
	public void rateOpensStoreAndThanks() {
		PMakerMainActivity main = main();
		main.findViewById(R.id.btn_rate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dialog button clicks arrive through a posted message, so the looper must run before the
		// store intent exists.
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=start.postermaker.postercreator",
				store.getDataString());
		assertEquals(main.getString(R.string.thank_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void privacyOpensOnlyWhenConnected() {
		PMakerMainActivity main = main();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline: there is a toast and nothing starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.btn_privacy).performClick();
		assertNull(next(main));
		assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

		// A connected Wi-Fi network info lets the same click open the policy.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.findViewById(R.id.btn_privacy).performClick();
		assertEquals(PrivacyPolicyActivity.class.getName(), next(main));
	}

	@Test
	public void refusedStorageOffersAppSettings() {
		PMakerMainActivity main = main();
		assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
		main.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button opens this app's details settings for a result, with the same code
		// 101.
		ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
		assertEquals("package:start.postermaker.postercreator", settings.intent.getDataString());
		assertEquals(101, settings.requestCode);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backOnMainAsksThenExits() {
		PMakerMainActivity main = main();
		// Back alone only asks; the activity finishes after the positive answer and a looper run.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	@Test
	public void privacyLoadsPolicyBehindDialog() {
		PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
		WebView web = (WebView) policy.findViewById(R.id.webView);
		String url = policy.getString(R.string.privacy_policy_url);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// A progress dialog covers the page while it loads.
		assertTrue(policy.progressDialog.isShowing());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A load error shows its description as a toast.
		client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url);
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		// Finishing the page dismisses the dialog.
		client.onPageFinished(web, url);
		assertFalse(policy.progressDialog.isShowing());
		policy.findViewById(R.id.btn_back).performClick();
		assertTrue(policy.isFinishing());
	}
}
