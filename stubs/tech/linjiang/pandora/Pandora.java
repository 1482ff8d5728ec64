// Stand-in for the Pandora in-app debugging tool (tech.linjiang.pandora), a host tool that needs its own UI
// module: init() ties it to the application, checkInit() fails until then, and open() only logs, since there
// is no tool panel to show.
package tech.linjiang.pandora;

import android.app.Application;
import android.util.Log;

public class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    private Application application;

    public static Pandora get() {
        return INSTANCE;
    }

    public Pandora init(Application application) {
        this.application = application;
        return this;
    }

    public Pandora checkInit() {
        if (application == null) {
            throw new IllegalStateException("Pandora has not been initialised");
        }
        return this;
    }

    public void open() {
        Log.i("Pandora", "debug tool requested; no tool panel in this build");
    }
}
