/* Part of the server replacement (see StubServer): the calls of the own offer wall and card pages. */
package stubserver;

class OfferRoutes {
	static void register(StubServer server) {
	}
}
