/* Stand-in for the offer-wall SDK's bridge result code, the one type of the three bridge packages. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

public enum ResultCode {
	Success, UnSupport, Exception
}
