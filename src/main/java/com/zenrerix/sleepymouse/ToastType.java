/*
 * Toast kinds passed as ordinals 0 to 6 and decoded by fromOrdinal, which returns null for MAX or
 * for any value out of range.
 */
package com.zenrerix.sleepymouse;

enum ToastType
{
    TOAST_SPEED_UP,
    TOAST_GIFT_RECEIVED,
    TOAST_SEND_GIFT_FAILED,
    TOAST_EXPIRED_GIFT_DELETED,
    TOAST_GIFT_SEND_SUCCESS,
    TOAST_NEW_GIFT_RECEIVED,
    TOAST_RECEIVE_GIFT_ERROR,
    MAX;
    
	private static ToastType[] valuesCache = null;
	
	public static ToastType fromOrdinal( int n ){ 
		if ( (n < 0) || (n >= MAX.ordinal()) ) 
			return null; 
		else {
			if(valuesCache == null) valuesCache = values();
			return valuesCache[ n ];
		}
	}
}
