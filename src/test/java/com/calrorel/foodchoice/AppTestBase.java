package com.calrorel.foodchoice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calrorel.foodchoice.service.LinkService;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/**
 * Runs the backend stand-in on loopback for each test, points the app at it, and plays the
 * system's part: waiting for tasks, following started activities and reading dialogs.
 */
public abstract class AppTestBase {

	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = new BackendServer(0);
		LinkService.URL_API = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for at most 10 seconds. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("condition not met within 10 s");
	}

	/** Waits for the activity to start another and returns that intent. */
	protected static Intent awaitStarted(Activity activity) {
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The fields of the last request that the server received. */
	protected Map<String, String> lastRequest() {
		return server.requests.get(server.requests.size() - 1);
	}

	/** Launches the activity that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The product object that the server gives for a barcode, as the "data" extra carries it. */
	protected static String productJson(String barcode, String sort, String advice) throws Exception {
		return LinkService.post("cm", "loaddata_sort", "sort", sort, "token", "", "barcode", barcode, "advice", advice)
				.getJSONObject("data").toString();
	}

	protected static Intent foodIntent(String data) {
		return new Intent(RuntimeEnvironment.getApplication(), Activity_FoodChoice.class).putExtra("data", data);
	}

	protected static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Presses a button of the dialog on screen and lets its click message run. */
	protected static void pressDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	protected static boolean hasBackground(View view, int drawable) {
		return view.getBackground().getConstantState()
				== RuntimeEnvironment.getApplication().getResources().getDrawable(drawable).getConstantState();
	}
}
