/*
 * The application entry point for this course. onCreate first installs DetrDataConfig as the
 * shared constants, then runs the install bookkeeping and starts the ad manager with the
 * configured app key. The install step records the first run in the "VERSION" preferences. When
 * the stored version code differs from the current one, it deletes the database files that carry
 * the course label, with debug-only listings of the folder before and after.
 */
package net.lannovik.detr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.File;

import lib.page.core.BaseApplication2;
import lib.wordbit.ActivityNavigator;

import unnamed.AdManager;
import unnamed.Logger3;

public class Application extends BaseApplication2 {

	// DB 버전이 업데이트되면 예전 버전은 삭제해버린다.
	private void cleanOldDbVersion() {
		String folderPath = getApplicationInfo().dataDir + "/databases";
		writeDbPathLog(folderPath);

		// 해당 디렉토리에서 라벨이 포함된 파일만 지운다
		File folder = new File(folderPath);
		// listFiles returns null when the folder is missing or unreadable, so no deletion happens
		// then. A file is deleted only if its absolute path contains the label; for example, with
		// label "detr_", databases/detr_20200706.db matches.
		if (null != folder.listFiles()) {
			for (File f : folder.listFiles()) {

				if(f.getAbsolutePath().contains(ActivityNavigator.INSTANCE.getConstants().getLabel())) {
					Logger3.log(" => " + f.delete());
					Logger3.log("-journal => " + f.delete());
				}
			}
		}

		writeDbPathLog(folderPath);
	}

	/**
	 * 프로그램의 최초 run 여부와 기타 필요한 설정을 수행한다.
	 * @throws PackageManager.NameNotFoundException 
	 */
	private void runInstallTask() throws PackageManager.NameNotFoundException {
		final SharedPreferences prefs = this.getSharedPreferences("VERSION", MODE_PRIVATE);

		
		// 처음 실행시
		if (prefs.getBoolean("first_time", true)) {
			prefs.edit().putBoolean("first_time", false).apply();
		}

		// 이어서 run date 값이 없으면 현재 실행 시간으로 채운다.
		if (prefs.getLong("first_run_at", 0L) == 0) {
			prefs.edit().putLong("first_run_at", System.currentTimeMillis()).apply();
		}

		// This defaults to 0, so on a fresh install the cleanup runs whenever the current version
		// code is non-zero. The new code is saved only after the deletion pass.
		int last_version_code = prefs.getInt("last_version_code", 0);
		
		// 버전이 바뀐 경우 DB를 삭제한다.
		int version_code = ActivityNavigator.INSTANCE.getVersionCode();
		if (version_code != last_version_code) {
			cleanOldDbVersion();

			prefs.edit().putInt("last_version_code", version_code).apply();
		}
	}



	private void writeDbPathLog(String folderPath) {
		// Returns at once outside debug builds, so the folder listing costs nothing in release.
		if (!Logger3.isDebug()) {
			return;
		}
		Logger3.debug("database folder:");
		
		File folder = new File(folderPath);
		if (null != folder.listFiles()) {
			for (File f : folder.listFiles()) {
				Logger3.debug("-    " + f.getName());
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// This must come before runInstallTask and the ad setup, because both read the label and
		// app key from these constants.
		ActivityNavigator.INSTANCE.setConstants(new DetrDataConfig());

		try {
			runInstallTask();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		AdManager.getInstance().init(ActivityNavigator.INSTANCE.getConstants().getAppKey());
	}

	public static Context getAppContext() {
		return mAppContext;
	}

}
