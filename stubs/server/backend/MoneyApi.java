// Part of the app's replacement backend (stubs/server): the money area's routes.
package backend;

/** The routes of the money area. */
final class MoneyApi {

    private MoneyApi() {
    }

    static void register(Backend b) {
    }
}
