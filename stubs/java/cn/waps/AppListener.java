/* Stand-in for the Waps offer-wall SDK's AppListener: told when the offer wall closes. Not the vendor's code. */
package cn.waps;

public interface AppListener {
	void onOffersClose();
}
