/*
 * Request codes used as ordinals 0 to 6; fromOrdinal returns null for MAX (7) and for any other
 * value outside that range.
 */
package com.zenrerix.sleepymouse;

enum RequestCode
{
    RC_SHOW_RANK,
    RC_SHOW_INBOX,
    RC_SEND_GIFT_CODE,
    RC_SEND_REQUEST_CODE,
    RC_GO_MARKET,
    RC_BOAST,
    RC_SIGN_IN,
    MAX;

	private static RequestCode[] valuesCache = null;
	
	public static RequestCode fromOrdinal( int n ){ 
		if ( (n < 0) || (n >= MAX.ordinal()) ) 
			return null; 
		else {
			if(valuesCache == null) valuesCache = values();
			return valuesCache[ n ];
		}
	}
}
