package app.compat;

import java.lang.reflect.Field;

/**
 * The cache that CompatUtils.getNotificationExtras keeps below API 19: the reflected
 * Notification.extras field, and whether it is missing, both guarded by lock.
 */
final class NotificationExtrasCache {
	static final Object lock = new Object();
	static Field extrasField;
	static boolean extrasMissing;
}
