/* Stand-in for the offer-wall SDK's error texts: the code itself. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df.error;

public class ErrorMessages {
	public static String getMessage(int code) {
		return "error " + code;
	}
}
