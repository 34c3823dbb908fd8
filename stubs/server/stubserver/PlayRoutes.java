/* Part of the server replacement (see StubServer): the calls of the playback, comments, rating, ads. */
package stubserver;

class PlayRoutes {
	static void register(StubServer server) {
	}
}
