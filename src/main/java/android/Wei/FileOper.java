package android.Wei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileOper {
	// 在桌面上创建cls界面的快捷方式
	public static void CreateShortcut(Activity activity, int nameRes, int iconRes, Class<?> cls) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(activity, cls);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra("duplicate", false);
		activity.sendBroadcast(shortcut);
	}

	/**
	 * Copies the raw resource to dir/fileName under external storage ("" and "/" are its root).
	 * An existing file is kept, so a caller that wants a fresh copy deletes it first.
	 */
	public static void MemoryFileToSD(Context context, String dir, String fileName, int rawId) {
		File file = new File(CreateDirectory(dir) + fileName);
		if (file.exists()) {
			return;
		}
		try (InputStream in = context.getResources().openRawResource(rawId);
				OutputStream out = new FileOutputStream(file)) {
			CopyStream(in, out);
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the raw resource to fileName in the app's own files folder, replacing any earlier copy.
	 * Other apps may read it, so the system installer can, but none can change it.
	 */
	@SuppressWarnings("deprecation")
	public static void MemoryFileToPrivate(Context context, String fileName, int rawId) {
		try (InputStream in = context.getResources().openRawResource(rawId);
				OutputStream out = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE)) {
			CopyStream(in, out);
		} catch (Exception e) {
		}
	}

	public static void CopyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
	}

	// 递归删除文件或文件夹
	public void deleteFile(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	// 在存储卡上创建目录，返回以"/"结尾的完整路径
	public static String CreateDirectory(String dir) {
		File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/" + dir);
		directory.mkdirs();
		return directory.getPath() + "/";
	}

	// 读取文件的文本，文件不存在时返回""
	public static String dealFile(String path) {
		try (InputStream in = new FileInputStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			CopyStream(in, out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
