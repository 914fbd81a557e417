/*
 * Runs the update flow through Download, which builds the address from the stored or default base
 * and writes into one folder under external storage on a background thread, overwriting any
 * earlier file. downloadTxt only fetches the version file and starts nothing afterwards;
 * checkUpdateInfo first asks the user, and only on consent downloads the package and then starts
 * the installer on the main thread.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches the newest version number and, when asked, the new package, from the update address:
 * the preference "UpdateUrl", by default the app's own site. Files go to
 * <external storage>/SiZiChengYuDaQuan/.
 */
public class UpdateManager {
	// 本程序的版本号，与AndroidManifest.xml中的versionCode相同
	public static int versionCode = 1;

	private static final String DefaultUpdateUrl = "http://www.appmaker.example/SiZiChengYuDaQuan/";
	private static final String Directory = "/SiZiChengYuDaQuan/";
	private static final String ApkName = "SiZiChengYuDaQuan.apk";

	private Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	// 下载最新版本号到versionCode.txt
	public void downloadTxt() {
		Download("versionCode.txt", null);
	}

	// 提示有新版本，确定后下载并安装
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("发现新版本，是否下载更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Download(ApkName, new Runnable() {
							@Override
							public void run() {
								// Runs only after the package was fully written; CreateDirectory
								// also makes sure the folder exists before the path is built.
								ApkOper.installApk(mContext, FileOper.CreateDirectory(Directory), ApkName);
							}
						});
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	// 在后台线程下载文件，成功后在主线程运行done
	private void Download(final String fileName, final Runnable done) {
		// The base must end with a slash, because the file name is appended directly.
		final String url = PreferencesOper.GetPreferences(mContext, "UpdateUrl", DefaultUpdateUrl)
				+ fileName;
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream();
						OutputStream out = new FileOutputStream(FileOper.CreateDirectory(Directory) + fileName)) {
					FileOper.CopyStream(in, out);
				} catch (Exception e) {
					return;
				}
				if (done != null) {
					// Posting to the main looper lets done start a screen from the main thread
					// instead of the download thread.
					new Handler(Looper.getMainLooper()).post(done);
				}
			}
		}.start();
	}
}
