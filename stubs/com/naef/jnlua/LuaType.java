// Stand-in for JNLua's LuaType (JNLua is not served): the Lua types, in the order of LuaJ's type codes.
package com.naef.jnlua;

import org.luaj.vm2.LuaValue;

public enum LuaType
{
	NIL, BOOLEAN, LIGHTUSERDATA, NUMBER, STRING, TABLE, FUNCTION, USERDATA, THREAD;

	public String displayText()
	{
		return LuaValue.TYPE_NAMES[ordinal()];
	}
}
