/*
 * Error codes passed as int ordinals and decoded with fromOrdinal, as ErrorDialogClickListener
 * does.
 */
package com.zenrerix.sleepymouse;

enum PmErrorCode
{
    PM_NONE,
    PM_HP_LACK,
    PM_NOT_SIGN_IN,
    PM_CANNOT_SAVE_TIME,
    PM_NOT_SIGN_IN_TO_SAVE,
    PM_STATE_RESOLVED,
    PM_CANNOT_GIFT_TIME,
    PM_APP_VERSION_UPDATE_EXIST,
    PM_APP_VERSION_NOT_UPDATED,
    PM_HACK_DETECTED,
    MAX;
    
	private static PmErrorCode[] valuesCache = null;
	
	public static PmErrorCode fromOrdinal( int n ){ 
		if ( (n < 0) || (n >= MAX.ordinal()) ) 
			return null; 
		else {
			// values() returns a new array on every call, so the array is cached on first use;
			// valid inputs are 0 to 9.
			if(valuesCache == null) valuesCache = values();
			return valuesCache[ n ];
		}
	}
}
