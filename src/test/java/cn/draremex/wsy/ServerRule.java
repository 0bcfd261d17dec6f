package cn.draremex.wsy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.draremex.server.StubServer;
import cn.draremex.wsy.util.HttpClientUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server stand-in on a free port for one test and points the app at it, as the
 * activation answer would: API, app and resource hosts, and the chat host kept in AppConfig.
 */
public class ServerRule extends ExternalResource {
	public StubServer server;

	@Override
	protected void before() {
		server = StubServer.start(0);
		HttpClientUtil.apiHost = server.host();
		HttpClientUtil.secondaryHost = server.host();
		HttpClientUtil.customHost = server.host();
		AppConfig.getInstance(RuntimeEnvironment.getApplication()).setValue("app-host", server.host());
		// ButterKnife's click listeners ignore taps until a task they post runs; a test that ends
		// right after a tap drops that task and would leave the next test's taps ignored
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	protected void after() {
		server.stop();
	}

	/**
	 * Runs the main looper (where async-http delivers its answers) until the condition holds;
	 * fails after ten seconds.
	 */
	public void await(BooleanSupplier condition) {
		// counted sleeps, not clock reads: Robolectric may stand in for the clock
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting for the server stand-in");
	}
}
