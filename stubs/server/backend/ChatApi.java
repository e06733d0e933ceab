// Part of the app's replacement backend (stubs/server): the chat area's routes.
package backend;

/** The routes of the chat area. */
final class ChatApi {

    private ChatApi() {
    }

    static void register(Backend b) {
    }
}
