/*
 * Stand-in for the app shell (packer) that wraps the application, which cannot be had here: the
 * game runs unwrapped, so installing it only notes the application.
 */
package shell.loader.stub.app;

import android.app.Application;
import android.util.Log;

public class AppShell {
	public static void install(Application application) {
		Log.d("AppShell", "installed for " + application.getPackageName());
	}
}
