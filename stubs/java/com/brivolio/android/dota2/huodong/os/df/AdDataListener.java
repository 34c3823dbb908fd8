/* Stand-in for the offer-wall SDK's facade detail callback (= AppDetailCallback). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public interface AdDataListener extends AppDetailCallback {
}
