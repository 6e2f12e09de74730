// Stand-in for JNLua's LuaState (JNLua is not served): the members that plugin.heyzap.LuaLoader and the
// start in com.ansca.corona.CoronaRuntime call, with the Lua work handed on to LuaJ.
package com.naef.jnlua;

import java.io.InputStream;
import java.util.ArrayList;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState
{
	private final Globals fGlobals;

	// Index 1 is the bottom, -1 the top.
	private final ArrayList<LuaValue> fStack = new ArrayList<LuaValue>();

	public LuaState()
	{
		this( JsePlatform.standardGlobals() );
	}

	private LuaState( Globals globals )
	{
		fGlobals = globals;
	}

	public void getGlobal( String name )
	{
		push( fGlobals.get( name ) );
	}

	public void getField( int index, String key )
	{
		push( get( index ).get( key ) );
	}

	// Pops the top value into the table at index, under key.
	public void setField( int index, String key )
	{
		get( index ).set( key, get( -1 ) );
		pop( 1 );
	}

	public void pushJavaFunction( final JavaFunction function )
	{
		push( new VarArgFunction() {
			@Override
			public Varargs invoke( Varargs args )
			{
				// Each call gets a stack of its own, holding its arguments.
				LuaState L = new LuaState( fGlobals );
				for ( int i = 1; i <= args.narg(); i++ )
				{
					L.push( args.arg( i ) );
				}
				return L.top( function.invoke( L ) );
			}
		} );
	}

	public void load( InputStream script, String chunkName )
	{
		push( fGlobals.load( script, chunkName, "bt", fGlobals ) );
	}

	// Calls the function below the top nargs values with them, and pushes nresults of its results.
	public void call( int nargs, int nresults )
	{
		Varargs results = get( -nargs - 1 ).invoke( top( nargs ) );
		pop( nargs + 1 );
		for ( int i = 1; i <= nresults; i++ )
		{
			push( results.arg( i ) );
		}
	}

	// Leaves a table of the functions, under their names, on the stack.
	public void register( String moduleName, NamedJavaFunction[] functions )
	{
		push( new LuaTable() );
		for ( NamedJavaFunction function : functions )
		{
			pushJavaFunction( function );
			setField( -2, function.getName() );
		}
	}

	public String toString( int index )
	{
		LuaValue value = get( index );
		return value.isstring() ? value.tojstring() : null;
	}

	public boolean checkBoolean( int index )
	{
		return get( index ).checkboolean();
	}

	public String checkString( int index )
	{
		return get( index ).checkjstring();
	}

	public void checkType( int index, LuaType type )
	{
		if ( type( index ) != type )
		{
			throw new LuaError( "bad argument #" + index + " (" + type.displayText() + " expected, got "
					+ type( index ).displayText() + ")" );
		}
	}

	public void pushNil()
	{
		push( LuaValue.NIL );
	}

	// Pops a key and pushes the next key and value of the table at index, or returns false at its end.
	public boolean next( int index )
	{
		Varargs entry = get( index ).next( get( -1 ) );
		pop( 1 );
		if ( entry.arg1().isnil() )
		{
			return false;
		}
		push( entry.arg1() );
		push( entry.arg( 2 ) );
		return true;
	}

	public void pop( int count )
	{
		fStack.subList( fStack.size() - count, fStack.size() ).clear();
	}

	public LuaType type( int index )
	{
		return LuaType.values()[get( index ).type()];
	}

	public int toInteger( int index )
	{
		return get( index ).toint();
	}

	public double toNumber( int index )
	{
		return get( index ).todouble();
	}

	public boolean toBoolean( int index )
	{
		return get( index ).toboolean();
	}

	private void push( LuaValue value )
	{
		fStack.add( value );
	}

	// An absent index reads as nil.
	private LuaValue get( int index )
	{
		int i = index < 0 ? fStack.size() + index : index - 1;
		return i >= 0 && i < fStack.size() ? fStack.get( i ) : LuaValue.NIL;
	}

	private Varargs top( int count )
	{
		LuaValue[] values = fStack.subList( fStack.size() - count, fStack.size() ).toArray( new LuaValue[count] );
		return LuaValue.varargsOf( values );
	}
}
