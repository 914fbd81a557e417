/*
 * Drives MainActivity under Robolectric through the web-page screen, the companion app button, the
 * options menu and the update check. The update test runs a local HttpServer that serves files
 * from stubs/update-server/, points the app's "UpdateUrl" preference at it, and swaps the served
 * version between phases. Because the check runs off the main thread, the test polls with await
 * until the version file or the install intent appears.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import static ghrm.jtt.SiZiChengYuDaQuan.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebCompanionUpdateTest {
	/**
	 * Once this package is installed in the shadow package manager, Button04 starts its
	 * MainActivity instead of the installer.
	 */
	private static final String COMPANION = "com.example.CangKuGuanLiXiTong12345";

	@Test
	public void webPageScreenLoadsItsUrlInside() {
		offline();
		start(MainActivity.class).findViewById(R.id.Button03).performClick();
		UrlShow page = follow(UrlShow.class);
		WebView web = (WebView) page.findViewById(R.id.webView1);
		assertEquals("http://www.appmaker.example/tuijian.html", shadowOf(web).getLastLoadedUrl());
		// With a WebViewClient set, links on the page are handled by the app and are not handed to
		// a browser.
		assertNotNull(shadowOf(web).getWebViewClient());
	}

	@Test
	public void companionAppIsStartedWhenInstalledElseFreshCopyGoesToInstaller() throws Exception {
		offline();
		MainActivity home = start(MainActivity.class);
		// staged in the app's own folder, where no other app can swap it before it is installed
		File apk = new File(app().getFilesDir(), "仓库库存管理系统.apk");
		// The stale "old" bytes show that the click replaces them with the bundled copy, which the
		// check below expects.
		try (OutputStream old = new FileOutputStream(apk)) {
			old.write("old".getBytes());
		}
		home.findViewById(R.id.Button04).performClick();
		Intent install = next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(FileOper.dealFile(apk.getPath()).startsWith("placeholder for the bundled companion app"));
		// The copy goes only to the app's own folder, never to shared storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "仓库库存管理系统.apk").exists());

		PackageInfo companion = new PackageInfo();
		companion.packageName = COMPANION;
		shadowOf(app().getPackageManager()).installPackage(companion);
		home.findViewById(R.id.Button04).performClick();
		assertEquals(COMPANION + ".MainActivity", next().getComponent().getClassName());
	}

	@Test
	public void optionsMenuRunsCompanionAndWebPage() {
		offline();
		MainActivity home = start(MainActivity.class);
		// A PopupMenu supplies a real Menu object for onCreateOptionsMenu to inflate into.
		Menu menu = new PopupMenu(home, home.findViewById(R.id.Button01)).getMenu();
		assertTrue(home.onCreateOptionsMenu(menu));
		assertEquals("库存管理", menu.findItem(R.id.Options1).getTitle().toString());
		assertEquals("其它功能", menu.findItem(R.id.Options2).getTitle().toString());
		home.onOptionsItemSelected(menu.findItem(R.id.Options1));
		assertEquals("application/vnd.android.package-archive", next().getType());
		home.onOptionsItemSelected(menu.findItem(R.id.Options2));
		assertEquals(UrlShow.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void updateCheckOffersNewerVersionOnlyAndInstallsIt() throws Exception {
		String stubs = "stubs/update-server/";
		// A one-element array lets the handler lambda see each later reassignment of version[0],
		// since a lambda can only capture locals that never change.
		byte[][] version = { Files.readAllBytes(Paths.get(stubs, "versionCode.txt")) };
		// Port 0 takes any free port; the port is read back when the URL is built below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			// The path without its leading slash is the file name. versionCode.txt comes from
			// memory and anything else, such as the APK, is read from the stubs folder.
			byte[] body = name.equals("versionCode.txt") ? version[0] : Files.readAllBytes(Paths.get(stubs, name));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			PreferencesOper.SetPreferences(app(), "UpdateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
			clock("2026-12-16 10:30:00");
			String versionFile = Environment.getExternalStorageDirectory() + "/SiZiChengYuDaQuan/versionCode.txt";

			// With "1" served, the test expects no dialog, so 1 must not count as newer than the
			// app.
			version[0] = "1".getBytes();
			ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
			await(() -> FileOper.dealFile(versionFile).equals("1"));
			// The offer is made when the app comes back to the home screen, so the test pauses and
			// resumes it.
			home.pause().resume();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());

			version[0] = Files.readAllBytes(Paths.get(stubs, "versionCode.txt"));
			// The clock moves on an hour before the next resume; only after that does the test
			// wait for "2" to reach the file.
			clock("2026-12-16 11:30:00");
			home.pause().resume();
			await(() -> FileOper.dealFile(versionFile).trim().equals("2"));
			// A second resume, once the file holds the newer version, brings up the dialog.
			home.pause().resume();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本，是否下载更新？", shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Intent[] install = new Intent[1];
			await(() -> {
				// The download runs in the background. Idling the main looper on each poll lets
				// the work it posts start the installer.
				shadowOf(Looper.getMainLooper()).idle();
				return (install[0] = next()) != null;
			});
			assertEquals("application/vnd.android.package-archive", install[0].getType());
			assertEquals(new String(Files.readAllBytes(Paths.get(stubs, "SiZiChengYuDaQuan.apk"))),
					FileOper.dealFile(install[0].getData().getPath()));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void noNetworkNoUpdateCheck() throws Exception {
		// The network is off although a newer "2" already sits on disk and the URL points at port
		// 1, so no check and no dialog may follow.
		offline();
		PreferencesOper.SetPreferences(app(), "UpdateUrl", "http://127.0.0.1:1/");
		clock("2026-12-16 10:30:00");
		File versionFile = new File(Environment.getExternalStorageDirectory(), "SiZiChengYuDaQuan/versionCode.txt");
		versionFile.getParentFile().mkdirs();
		try (OutputStream newer = new FileOutputStream(versionFile)) {
			newer.write("2".getBytes());
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Unlike BooleanSupplier, this lets a check throw checked exceptions, such as those from file
	 * reads.
	 */
	private interface Condition {
		boolean met() throws Exception;
	}

	/**
	 * Polls up to 100 times, 50 ms apart, so about 5 s, before failing.
	 */
	private static void await(Condition condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.met()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
