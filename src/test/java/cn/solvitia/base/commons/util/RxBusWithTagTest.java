/*
 * Exercises the app-wide RxBusWithTag singleton: plain registrations get each event sent to their
 * tag until unregistered, other tags get nothing, and a one-shot registration takes the next event
 * and then completes. The assertions follow the sends with no waiting, so they rely on send
 * delivering on the calling thread.
 */
package cn.solvitia.base.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.Observable;

/**
 * The app's event bus: events reach the registrations of their tag until they are unregistered;
 * a one-shot registration gets one event and completes.
 */
public class RxBusWithTagTest {

    /**
     * getInstance hands back the shared bus, so the tags carry a TEST_TAG prefix to stay apart
     * from the app's own.
     */
    private final RxBusWithTag bus = RxBusWithTag.getInstance();

    @Test
    public void deliversByTagUntilUnregistered() {
        List<Object> got = new ArrayList<>();
        Observable<Object> login = bus.register("TEST_TAG_LOGIN");
        login.subscribe(got::add);
        Observable<Object> other = bus.register("TEST_TAG_OTHER");
        // A second tag subscribes too: any cross delivery would add an "other:" entry and break
        // the list check.
        other.subscribe(event -> got.add("other:" + event));

        bus.send("TEST_TAG_LOGIN", "first");
        bus.unregister("TEST_TAG_LOGIN", login);
        bus.send("TEST_TAG_LOGIN", "second");

        // Only "first" is present: the send after unregister reached no one.
        assertEquals(List.of("first"), got);
        // The singleton would otherwise keep this registration into later tests.
        bus.clear("TEST_TAG_OTHER");
    }

    @Test
    public void oneshotGetsOnlyTheNextEventThenCompletes() {
        List<Object> got = new ArrayList<>();
        // An array holds the flag because the completion lambda may only capture an effectively
        // final variable.
        boolean[] completed = {false};
        Observable<Object> once = bus.registerOneshot("TEST_TAG_ONCE");
        once.subscribe(got::add, e -> { }, () -> completed[0] = true);

        bus.send("TEST_TAG_ONCE", 1);
        bus.send("TEST_TAG_ONCE", 2);

        // The value 2 is absent because the one-shot completed after taking 1.
        assertEquals(List.of(1), got);
        assertTrue(completed[0]);
    }
}
