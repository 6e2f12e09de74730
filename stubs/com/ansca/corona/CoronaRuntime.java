// Stand-in for the Corona engine's runtime, and the start: runs the Lua file named on the command line as
// an app's main script, in which require "plugin.heyzap" constructs plugin.heyzap.LuaLoader.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

import java.io.FileInputStream;
import java.io.InputStream;

import plugin.heyzap.LuaLoader;

public class CoronaRuntime
{
	public static void main( String[] args ) throws Exception
	{
		run( new FileInputStream( args[0] ), args[0] );
	}

	// The app has an activity while its script runs.
	public static void run( InputStream script, String chunkName )
	{
		CoronaEnvironment.fActivity = new CoronaActivity();
		try
		{
			LuaState L = new LuaState();
			L.getGlobal( "package" );
			L.getField( -1, "preload" );
			// require() calls this with the module's name as argument 1.
			L.pushJavaFunction( state -> new LuaLoader().invoke( state ) );
			L.setField( -2, "plugin.heyzap" );
			L.pop( 2 );
			L.load( script, chunkName );
			L.call( 0, 0 );
		}
		finally
		{
			CoronaEnvironment.fActivity = null;
		}
	}
}
