/*
 * Runnable that forwards a message type, as its ordinal, together with a text to
 * owner.j2cResultStr when run.
 */
package com.zenrerix.sleepymouse;

class J2cResultStrRunnable implements Runnable
{
	final Sleepymouse owner;
	
    private final MessageType type;
    private final String text;
    
	J2cResultStrRunnable(Sleepymouse owner, MessageType type, String text) { this.owner = owner; this.type = type; this.text = text; }

    @Override
    public void run()
    {
        owner.j2cResultStr(type.ordinal(), text);
    }
}
