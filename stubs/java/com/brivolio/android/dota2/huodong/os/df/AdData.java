/* Stand-in for the offer-wall SDK's facade detail (= AppDetail), a copy of it. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class AdData extends AppDetail {
	public AdData(AppDetail detail) {
		copyFrom(detail);
	}
}
