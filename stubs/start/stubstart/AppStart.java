/*
 * The start command's runner (README: "Start"): starts the server replacement with the sample
 * data in stubs/data, then the app from its launcher activity on Robolectric, following each
 * screen the app opens; for each it prints the text shown and writes target/screens/NN-Name.png.
 */
package stubstart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// The device's part: a phone has a device id, which the app registers its user with.
		Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		new File("target/screens").mkdirs();
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Lets the screen's own threads load what they fetch.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			}
			View root = activity.getWindow().getDecorView();
			StringBuilder text = new StringBuilder();
			collectText(root, text);
			System.out.println("== " + activity.getClass().getName() + " ==" + text);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			String name = String.format("target/screens/%02d-%s.png", screen, activity.getClass().getSimpleName());
			try (FileOutputStream out = new FileOutputStream(name)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   screenshot: " + name);
			ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
			intent = Shadows.shadowOf(app).getNextStartedActivity();
		}
	}

	private static void collectText(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append("\n   ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), text);
			}
		}
	}
}
