// Stand-in for the AdMob SDK's AdRequest: a request for one ad.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
