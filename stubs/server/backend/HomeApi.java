// Part of the app's replacement backend (stubs/server): the home area's routes.
package backend;

/** The routes of the home area. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
    }
}
