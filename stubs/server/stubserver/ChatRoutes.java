/* Part of the server replacement (see StubServer): the calls of the Q&A chat core. */
package stubserver;

class ChatRoutes {
	static void register(StubServer server) {
	}
}
