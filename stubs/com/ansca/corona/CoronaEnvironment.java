// Stand-in for the Corona engine's CoronaEnvironment: hands out the activity of the running app, which the
// start in CoronaRuntime sets.
package com.ansca.corona;

public class CoronaEnvironment
{
	static CoronaActivity fActivity;

	public static CoronaActivity getCoronaActivity()
	{
		return fActivity;
	}
}
