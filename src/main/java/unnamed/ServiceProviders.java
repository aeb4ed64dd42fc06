/*
 * Hands out fixed lists of kotlinx coroutines providers without reading any provider
 * configuration: one Android main dispatcher factory and one Android exception pre-handler. Each
 * call builds a fresh list and fresh instances, so callers share no state. Any failure during
 * construction is rethrown as a ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Fixed provider lists for the coroutine service lookups
public final class ServiceProviders {

    /**
     * Returns a raw Iterator that yields exactly one new AndroidDispatcherFactory.
     */
    public static Iterator mainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Report any failure as a ServiceConfigurationError
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Returns a raw Iterator that yields exactly one new AndroidExceptionPreHandler.
     */
    public static Iterator exceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            // Report any failure as a ServiceConfigurationError
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

}
