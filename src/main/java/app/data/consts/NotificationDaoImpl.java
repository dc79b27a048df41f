/*
 * Implements NotificationDao around four boolean flags, each held in an AtomicBoolean that starts
 * false; the constructor accepts an AppDatabase and has an empty body.
 */
package app.data.consts;

import com.a2i.apps.emcrp.database.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl implements NotificationDao {

    private final AtomicBoolean apiLog = new AtomicBoolean(false);
    private final AtomicBoolean headerLoaded = new AtomicBoolean(false);
    private final AtomicBoolean imeiDismissed = new AtomicBoolean(false);
    private final AtomicBoolean secretDismissed = new AtomicBoolean(false);

    public NotificationDaoImpl(AppDatabase database) {

    }
}
