/* Part of the server replacement (see StubServer): the calls of the game-data tools. */
package stubserver;

class ToolRoutes {
	static void register(StubServer server) {
	}
}
