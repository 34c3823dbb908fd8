/* Part of the server replacement (see StubServer): the calls of the recommend store. */
package stubserver;

class RecommendRoutes {
	static void register(StubServer server) {
	}
}
