/* Stand-in for the offer-wall SDK's detail-request callback type; nothing calls it. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public interface DownloadCallback {
}
