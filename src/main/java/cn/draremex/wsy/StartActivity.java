/*
 * Shows the splash screen and opens MainActivity once two independent conditions hold: a fixed
 * 2-second delay has passed and the activation call has finished. Each condition sets its own flag
 * and then calls startMainIfReady, so whichever finishes last starts the main screen. The
 * activation reply sets up shared settings: hosts, update info and the industry name cache in
 * AppConfig. It also starts a background login. A failed activation shows a dialog that either
 * retries with the same handler or exits the app. onResume separately clears the image cache once
 * for each new app version code.
 */
package cn.draremex.wsy;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import cn.draremex.wsy.activity.MainActivity;
import cn.draremex.wsy.probuf.LoginProtos;
import cn.draremex.wsy.util.HttpClientUtil;
import cn.draremex.wsy.util.Logcat;
import cn.draremex.wsy.util.ShareUtil;

import java.io.File;

import org.apache.http.Header;
import org.kymjs.kjframe.http.KJAsyncTask;
import org.kymjs.kjframe.utils.FileUtils;
import org.kymjs.kjframe.utils.PreferenceHelper;

/**
 * 启动界面activity
 */
public class StartActivity extends Activity {
	/**
	 * ui element
	 */
	ProgressBar progressBar;

	/**
	 * control flags
	 */
	boolean splashDone = false;
	/**
	 * Set only after the activation reply has been fully applied, never on failure, so the main
	 * screen never opens without a preset.
	 */
	boolean initDone = false;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the main screen is already running and not finishing, this launch just closes itself
		// instead of showing the splash again.
		Activity activity = AppManager.getActivity(MainActivity.class);
		if (activity != null) {
			if (!activity.isFinishing()) {
				finish();
				return;
			}
		}
		View view = View.inflate(this, R.layout.activity_start, null);
		setContentView(view);

		// waiting for splash delay to finish
		Handler handler = new Handler();
		// This is the minimum splash time. If activation is slower, the main screen waits for it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				splashDone = true;
				startMainIfReady();
			}
		}, 2000);

		// initialize data, then enter the main activity
		init(view);
	}

	/**
	 * If both splash & init finished, start main activity.
	 */
	final void startMainIfReady() {
		// nothing starts once the user has left the splash (back pressed)
		if (splashDone && initDone && !isFinishing()) {
			Intent intent = new Intent(StartActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
	}

	public void init(View view) {
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		// Activation runs first, and its reply is what makes init complete.
		Remote.sendActivation(new ProtoHttpHandler(this) {
			@Override
			public void onResult(Object msg) {
				// The auto-login with stored credentials is fired without waiting. Its result does
				// not affect when the main screen opens.
				Remote.login(null, null, null);
				LoginProtos.PPreset preset = (LoginProtos.PPreset) msg;

				LoginProtos.PNewUpdate update = preset.getUpdate();
				// An empty version string means no update is offered, and the update fields are
				// left untouched.
				if (!"".equals(update.getVersion())) {
					AppConfig.updateFound = true;
					AppConfig.updateUrl = update.getUrl();
					AppConfig.updateVersion = update.getVersion();
				}

				// These static hosts are overwritten before initDone is set, so anything started
				// from the main screen sees the values from the preset.
				HttpClientUtil.secondaryHost = preset.getHost();
				HttpClientUtil.customHost = preset.getHostRes();
				ShareUtil.domain = preset.getHostShare();
				ShareUtil.shareImageUrl = preset.getLogoUrl();

				Logcat.info("app host:" + HttpClientUtil.secondaryHost);
				Logcat.info("res host:" + HttpClientUtil.customHost);
				Logcat.info("share host:" + ShareUtil.domain);
				Logcat.info("logo url:" + ShareUtil.shareImageUrl);

				AppConfig.getInstance(StartActivity.this).setValue("app-host", preset.getHost());
				int size = preset.getIndustryCount();
				LoginProtos.PIndustry pin;
				for (int i = 0; i < size; i++) {
					pin = preset.getIndustry(i);
					// Industry ids map to names. The server's entries are added before onFinish
					// checks whether the cache is empty.
					AppConfig.cache.put(pin.getId(), pin.getName());
				}
				initDone = true;
				startMainIfReady();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
				// Retrying passes this same handler back to sendActivation, so a later success
				// runs the same onResult path. The dialog cannot be dismissed without choosing an
				// option.
				final ProtoHttpHandler handler = this;
				new AlertDialog.Builder(StartActivity.this).setMessage("网络状况不好，请检查后重试！").setPositiveButton("再试试", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressBar.setVisibility(View.VISIBLE);
						Remote.sendActivation(handler);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						AppManager.getInstance().exitApp();
					}
				}).setCancelable(false).show();
			}

			@Override
			public void onFinish() {
				// The local fallback runs after both success and failure. It fills the cache only
				// when it is still empty, numbering names from 1, for example the first array
				// entry gets id 1.
				super.onFinish();
				// 如果本地行业缓存为空，手动添加本地缓存
				if (AppConfig.cache.isEmpty()) {
					String names[] = getResources().getStringArray(R.array.industries);
					final int size = names.length;
					for (int i = 0; i < size; i++) {
						AppConfig.cache.put(i + 1, names[i]);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing value reads as -1, so a first install always clears the cache. A stored code
		// of 3 with current code 5 writes 5 and clears once.
		int firstInstallVer = PreferenceHelper.readInt(this, "first_install", "first_install", -1);
		int currentVer = AppContext.getVersionCode();
		if (firstInstallVer < currentVer) {
			PreferenceHelper.write(this, "first_install", "first_install", currentVer);
			clearImageCache();
		}
	}

	/**
	 * 清除图片缓存
	 */
	private void clearImageCache() {
		// clear image cache
		final File cacheDir = FileUtils.getSaveFolder("Wansy/imagecache");
		// The files are deleted on a background task so that onResume does not block.
		KJAsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				File[] caches = cacheDir.listFiles();
				for (File file : caches) {
					file.delete();
				}
			}
		});
	}
}
