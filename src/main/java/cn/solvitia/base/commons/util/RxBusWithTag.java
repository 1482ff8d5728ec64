/*
 * Keeps, per tag, a list of the subjects handed out by register() or registerOneshot(). send()
 * snapshots that list under the lock, drops its one-shot entries, then emits outside the lock,
 * completing each one-shot subject after its event. unregister() removes, by identity, the
 * Observable a registration returned. Events reach only a subject's current subscribers, and
 * events sent to a tag with no registrations are dropped.
 */
package cn.solvitia.base.commons.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus on RxJava 1 subjects, by tag. register() gives an Observable that gets every
 * event sent to its tag until it is unregistered; registerOneshot() gives one that gets the next
 * event only, then completes and is dropped. clear() drops every registration of a tag.
 */
public class RxBusWithTag {

    private static volatile RxBusWithTag instance;

    /**
     * Tag to registrations in registration order; a list is removed once empty, and every access
     * to the map holds the bus's lock.
     */
    private final Map<Object, List<Registration>> registrations = new HashMap<>();

    private RxBusWithTag() {
    }

    public static RxBusWithTag getInstance() {
        if (instance == null) {
            synchronized (RxBusWithTag.class) {
                if (instance == null) {
                    instance = new RxBusWithTag();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(Object tag) {
        return add(tag, false);
    }

    public <T> Observable<T> registerOneshot(Object tag) {
        return add(tag, true);
    }

    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Registration> list = registrations.get(tag);
        if (list == null) {
            return;
        }
        // Walks backwards so removals don't shift entries still to be checked; an Observable not
        // registered under this tag is ignored, and the removed subject is not completed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).subject == observable) {
                list.remove(i);
            }
        }
        if (list.isEmpty()) {
            registrations.remove(tag);
        }
    }

    @SuppressWarnings("unchecked")
    public void send(Object tag, Object content) {
        List<Registration> targets;
        synchronized (this) {
            List<Registration> list = registrations.get(tag);
            if (list == null) {
                return;
            }
            // Emitting from a copy, outside the lock, lets a subscriber register, unregister or
            // send from its callback; one-shot entries leave the list before any emission, so a
            // nested send can't reach them again.
            targets = new ArrayList<>(list);
            for (Registration registration : targets) {
                if (registration.oneshot) {
                    list.remove(registration);
                }
            }
            if (list.isEmpty()) {
                registrations.remove(tag);
            }
        }
        for (Registration registration : targets) {
            ((Subject<Object, Object>) registration.subject).onNext(content);
            if (registration.oneshot) {
                registration.subject.onCompleted();
            }
        }
    }

    public synchronized void clear(Object tag) {
        // Dropped subjects are not completed; their subscribers just get no more events.
        registrations.remove(tag);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> Observable<T> add(Object tag, boolean oneshot) {
        // SerializedSubject lets send() be called from several threads at once.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        List<Registration> list = registrations.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(tag, list);
        }
        list.add(new Registration((Subject<?, ?>) subject, oneshot));
        return subject;
    }

    private static class Registration {
        final Subject<?, ?> subject;
        final boolean oneshot;

        Registration(Subject<?, ?> subject, boolean oneshot) {
            this.subject = subject;
            this.oneshot = oneshot;
        }
    }
}
