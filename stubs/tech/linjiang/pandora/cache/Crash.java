// Stand-in for the Pandora in-app debugging tool (tech.linjiang.pandora): its crash list, kept in memory
// (the latest 50 entries).
package tech.linjiang.pandora.cache;

import java.util.ArrayList;
import java.util.List;

public class Crash {

    private static final int MAX = 50;
    private static final List<Crash> CRASHES = new ArrayList<>();

    final Throwable throwable;
    final long time;

    private Crash(Throwable throwable, long time) {
        this.throwable = throwable;
        this.time = time;
    }

    public static void insert(Throwable throwable, long time) {
        synchronized (CRASHES) {
            CRASHES.add(new Crash(throwable, time));
            if (CRASHES.size() > MAX) {
                CRASHES.remove(0);
            }
        }
    }
}
