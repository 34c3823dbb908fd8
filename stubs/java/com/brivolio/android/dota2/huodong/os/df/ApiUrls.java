/* Stand-in for the offer-wall SDK's server addresses (its real host is not in the tree: the server replacement's). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class ApiUrls {
	public static final String adList = "http://offerwall.example/ad/list";
	public static final String detailBase = "http://offerwall.example/ad/detail";
	public static final String pointsInfo = "http://offerwall.example/ad/points";
	public static final String downloadReport = "http://offerwall.example/ad/download";
}
