/* Part of the server replacement (see StubServer): the calls of the video files for the cache. */
package stubserver;

class CacheRoutes {
	static void register(StubServer server) {
	}
}
