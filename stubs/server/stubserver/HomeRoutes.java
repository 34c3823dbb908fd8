/* Part of the server replacement (see StubServer): the calls of the video home, search, news, live. */
package stubserver;

class HomeRoutes {
	static void register(StubServer server) {
	}
}
