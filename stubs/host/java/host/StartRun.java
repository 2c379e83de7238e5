// The start on the host (Robolectric): launches AndroidLauncher, drives frames through the
// loading screen to the main menu and a few seconds beyond, printing what the screen shows. The
// stand-in game server (stubs/server) serves the "more games" list on this machine.
// Run: mvn -B test -Dtest=StartRun
package host;

import app.dialog.MenuScreen2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartRun {
    @Test
    public void start() {
        Device device = Device.start();
        device.until(() -> Device.visible(MenuScreen2.instance), 60);
        device.frames(180);
        device.end();
    }
}
