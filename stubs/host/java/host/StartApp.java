package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The host's part of the README's start command (Robolectric stands in for the phone): starts the
 * server stand-in, then has LaunchOnHost open MainActivity the way a launcher does, print what the
 * screen shows and write a PNG of it. Ends by itself.
 */
public final class StartApp {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("screenshot.dir", args[0]);
        // Sets bulletin.server, which points the app at the stand-in, before any app class loads.
        StubServer.shared();
        Result result = new JUnitCore().run(LaunchOnHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        // Robolectric's main thread is not a daemon thread: without exit the JVM would wait forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
