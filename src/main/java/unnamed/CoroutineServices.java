/*
 * Builds fixed, single-element iterators of coroutine service implementations, one with an Android
 * exception pre-handler and one with an Android main dispatcher factory, creating new instances on
 * each call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CoroutineServices {
	public static Iterator loadExceptionHandlers() {
		try {
			return Arrays.asList(new CoroutineExceptionHandler[]{
						new AndroidExceptionPreHandler(),
					}).iterator();
		} catch (Throwable e) {
			// Any constructor failure is rethrown as ServiceConfigurationError, keeping the
			// original throwable as its cause.
			throw new  ServiceConfigurationError(e.getMessage(), e);
		}
	}

	public static Iterator loadMainDispatcherFactories() {
		try {
			return Arrays.asList(new MainDispatcherFactory[]{
						new AndroidDispatcherFactory(),
					}).iterator();
		} catch (Throwable e) {
			// Failures surface the same way as for exception handlers.
			throw new  ServiceConfigurationError(e.getMessage(), e);
		}
	}
}
