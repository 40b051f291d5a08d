/*
 * Message ids are sent as int ordinals and decoded back to these constants with fromOrdinal.
 */
package com.zenrerix.sleepymouse;

enum MessageType
{
    MSG_QUIT,
    MSG_GPLUS_LOGIN,
    MSG_SHOW_RANK,
    MSG_SUBMIT_SCORE,
    MSG_SHOW_AD,
    MSG_REVIEW,
    MSG_SHOW_PM,
    MSG_SHOW_TOAST,
    MSG_BUY_ITEM,
    MSG_SHOW_GIFT,
    MSG_SEND_GIFT,
    MSG_BOAST,
    MSG_KEEP_SCREEN_ON,
    //J2C Messages
    J2C_SET_GIFT_COUNT,
    J2C_SET_MY_SCORE,
    J2C_SET_AUTO_TIME,
    J2C_SET_VERSION,
    MAX;

	private static MessageType[] valuesCache = null;
	
	/**
	 * Returns null for n below 0 or at least MAX's ordinal, so fromOrdinal(16) gives
	 * J2C_SET_VERSION but fromOrdinal(17) gives null.
	 */
	public static MessageType fromOrdinal( int n ){ 
		if ( (n < 0) || (n >= MAX.ordinal()) ) 
			return null; 
		else {
			if (valuesCache == null) valuesCache = values();
			return valuesCache[ n ];
		}
	}
}
