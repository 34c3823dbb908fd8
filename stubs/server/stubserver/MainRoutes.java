/* Part of the server replacement (see StubServer): the calls of the main tabs, update, notices, feedback, token upload. */
package stubserver;

class MainRoutes {
	static void register(StubServer server) {
	}
}
