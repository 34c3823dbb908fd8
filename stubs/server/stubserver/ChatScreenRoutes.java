/* Part of the server replacement (see StubServer): the calls of the Q&A chat screens. */
package stubserver;

class ChatScreenRoutes {
	static void register(StubServer server) {
	}
}
