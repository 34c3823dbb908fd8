/* Part of the server replacement (see StubServer): the calls of the offer-wall SDK's ad server. */
package stubserver;

class SdkRoutes {
	static void register(StubServer server) {
	}
}
