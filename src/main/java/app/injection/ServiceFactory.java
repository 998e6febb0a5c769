/*
 * Builds a ServiceComponent by fetching a Context and two ConfigProvider values from three
 * providers on each get() call and passing them to the static newInstance.
 */
package app.injection;

import android.content.Context;
import config.ConfigProvider;
import factory.FactoryProvider;
import provider.DependencyProvider;

public final class ServiceFactory implements FactoryProvider {
    private final DependencyProvider contextProvider;
    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;

    public ServiceFactory(DependencyProvider contextProvider, DependencyProvider containerProvider, DependencyProvider directProvider) {
        this.contextProvider = contextProvider;
        // The fields keep the constructor's argument order: containerProvider goes to
        // firstProvider and directProvider goes to secondProvider.
        this.firstProvider = containerProvider;
        this.secondProvider = directProvider;
    }

    public static ServiceFactory create(DependencyProvider contextProvider, DependencyProvider containerProvider, DependencyProvider directProvider) {
        return new ServiceFactory(contextProvider, containerProvider, directProvider);
    }

    public static ServiceComponent newInstance(Context context, ConfigProvider directProvider, ConfigProvider containerProvider) {
        return new ServiceComponent(context, directProvider, containerProvider);
    }

    @Override // factory.FactoryProvider
    public ServiceComponent get() {
        // The containerProvider's value becomes the second constructor argument and the
        // directProvider's value the third. A value of the wrong type fails its cast with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (ConfigProvider) this.firstProvider.get(), (ConfigProvider) this.secondProvider.get());
    }
}
