/*
 * Shows a promotion loaded from the server and lets a button open or fetch the promoted app.
 * onCreate wires the views and the button's LaunchAppClickListener, then requests the promotion
 * with PromotionResponseHandler. That handler stores the result string in promotion and signals
 * updateHandler. startDownload and installApk are the two steps of fetching the app: the download
 * runs on its own thread, and installApk hands the saved file to the package installer.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.view.imageview.BrivoLioSmartImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The promotion of the stand-alone Q&A app: the server's picture and text ({img, content,
 * url}); the button opens the app when it is installed, or downloads it (serverUrl, with a
 * progress notification) to _install.apk in the app's files folder and installs it.
 */
public class JumpPageActivity extends Activity {
	/**
	 * Receives the codes PromotionResponseHandler sends: 5 once promotion is stored, 3 when the
	 * request fails.
	 */
	Handler updateHandler = new JumpPageHandler(this);
	String promotion;
	View jumpButton;
	BrivoLioSmartImageView openImage;
	TextView titleView;
	NotificationManager notificationManager;
	String serverUrl = AppConfig.baseUrl + "download/quickask.apk";
	HttpURLConnection connection;
	InputStream inputStream;
	PackageInfo packageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jump_page);
		jumpButton = findViewById(R.id.jump_page_button);
		openImage = (BrivoLioSmartImageView) findViewById(R.id.jump_page_image);
		titleView = (TextView) findViewById(R.id.jump_page_text);
		jumpButton.setOnClickListener(new LaunchAppClickListener(this));
		new AsyncHttpClient().get(AppConfig.baseUrl + "promotion/" + AppConfig.appId + "/?channel=3",
				new PromotionResponseHandler(this));
	}

	void startDownload() {
		// Each call starts a new thread, so the transfer never blocks the UI thread, and calling
		// twice starts two downloads.
		new Thread(new UpdateDownloadTask(this)).start();
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(getFilesDir(), "_install.apk")),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
