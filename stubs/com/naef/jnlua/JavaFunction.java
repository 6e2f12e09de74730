// Stand-in for JNLua's JavaFunction (JNLua is not served): Java code that Lua can call.
package com.naef.jnlua;

public interface JavaFunction
{
	// Gets the call's arguments on L's stack; returns how many values from its top the call returns.
	int invoke( LuaState L );
}
