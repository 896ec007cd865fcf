/*
 * Hands every caller the same ApiRepository, which is created once when the class loads.
 */
package core.app.injection;

import core.app.data.ApiRepository;

public final class RepositoryProvider {
    private static final ApiRepository REPOSITORY = new ApiRepository();

    private RepositoryProvider() {
    }

    public static ApiRepository provideRepository() {
        return REPOSITORY;
    }
}
