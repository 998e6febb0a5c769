/*
 * Builds a ConsumerComponent by fetching a Context and a service object from two providers on each
 * get() call and passing them to the static newInstance, which does the construction.
 */
package app.injection;

import android.content.Context;
import factory.FactoryProvider;
import provider.DependencyProvider;

public final class ConsumerFactory implements FactoryProvider {
    private final DependencyProvider contextProvider;
    private final DependencyProvider serviceProvider;

    public ConsumerFactory(DependencyProvider contextProvider, DependencyProvider serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ConsumerFactory create(DependencyProvider contextProvider, DependencyProvider serviceProvider) {
        return new ConsumerFactory(contextProvider, serviceProvider);
    }

    /**
     * The service object is cast here, so a value that is not a ServiceComponent throws
     * ClassCastException before any component is made.
     */
    public static ConsumerComponent newInstance(Context context, Object serviceComponent) {
        return new ConsumerComponent(context, (ServiceComponent) serviceComponent);
    }

    @Override // factory.FactoryProvider
    public ConsumerComponent get() {
        // Each call fetches fresh provider values and constructs a new component.
        return newInstance((Context) this.contextProvider.get(), this.serviceProvider.get());
    }
}
