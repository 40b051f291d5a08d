/*
 * Dialog button handler for an error: it maps the stored status code to a PmErrorCode and, for the
 * five listed codes, posts the stored index back through the shared Sleepymouse instance.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;

    private final int statusCode;
    private final int index;

    ErrorDialogClickListener(Sleepymouse owner, int statusCode, int index){
    	this.owner = owner;
        this.statusCode = statusCode;
        this.index = index;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // statusCode must be an ordinal from 0 to 9, since fromOrdinal returns null otherwise and
        // a switch on null throws; codes without a case, such as PM_NONE, do nothing.
        switch ( PmErrorCode.fromOrdinal( statusCode ) )
        {
        case PM_HP_LACK:
            Sleepymouse.instance.postEvent(index);
            break;
        case PM_CANNOT_SAVE_TIME:
            Sleepymouse.instance.postEvent(index);
            break;
       case PM_NOT_SIGN_IN_TO_SAVE:
            Sleepymouse.instance.postEvent(index);
            break;
        case PM_CANNOT_GIFT_TIME:
            Sleepymouse.instance.postEvent(index);
            break;
        case PM_NOT_SIGN_IN:
            Sleepymouse.instance.postEvent(index);
            break;
        }
    }
}
