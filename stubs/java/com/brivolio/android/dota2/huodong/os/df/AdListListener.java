/* Stand-in for the offer-wall SDK's facade list callback (= AdListCallback). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public interface AdListListener extends AdListCallback {
}
