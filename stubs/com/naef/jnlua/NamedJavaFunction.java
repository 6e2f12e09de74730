// Stand-in for JNLua's NamedJavaFunction (JNLua is not served): a JavaFunction with the name it is
// registered under.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction
{
	String getName();
}
