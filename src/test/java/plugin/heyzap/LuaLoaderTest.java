package plugin.heyzap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ansca.corona.CoronaRuntime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

// Runs Lua chunks through the start and checks what the HeyzapLib stand-in printed.
public class LuaLoaderTest
{
	private String run( String chunk )
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			String script = "local heyzap = require 'plugin.heyzap'\n" + chunk;
			CoronaRuntime.run( new ByteArrayInputStream( script.getBytes() ), "test" );
		}
		finally
		{
			System.setOut( out );
		}
		return printed.toString();
	}

	@Test
	public void requireGivesTheEightFunctionsOnlyWithAnActivity()
	{
		assertEquals( "checkin enableAds load showAchievements showAd showLeaderboards submitScore "
				+ "unlockAchievement\n",
				run( "local names = {}\n"
					+ "for name, f in pairs( heyzap ) do assert( type( f ) == 'function' ) names[#names + 1] = name end\n"
					+ "table.sort( names ) print( table.concat( names, ' ' ) )" ) );
		// Once run returns, its finally has reset the activity to null, so a LuaLoader built here
		// has none and must throw.
		try
		{
			new LuaLoader();
			fail();
		}
		catch ( IllegalArgumentException e )
		{
			assertEquals( "Activity cannot be null.", e.getMessage() );
		}
	}

	@Test
	public void loadTakesABoolean()
	{
		// pcall catches the check's error, so print writes false and the message joined by a tab.
		assertEquals( "HeyzapLib.load [true]\nfalse\tbad argument: boolean expected, got string\n",
				run( "heyzap.load( true ) print( pcall( heyzap.load, 'yes' ) )" ) );
	}

	@Test
	public void submitScoreTakesThreeStrings()
	{
		assertEquals( "HeyzapLib.submitScore [1200, 1,200 points, level1]\n"
				+ "false\tbad argument: string expected, got nil\n",
				run( "heyzap.submitScore( '1200', '1,200 points', 'level1' )\n"
					+ "print( pcall( heyzap.submitScore, '1200', '1,200 points' ) )" ) );
	}

	@Test
	public void unlockAchievementSendsTheValuesOfATable()
	{
		// The expected line shows 3 arriving as 3.0 and the empty table as table. It also shows
		// 'skipped', under the false key, left out, and the value under named kept.
		assertEquals( "HeyzapLib.unlockAchievement [[first-win, 3.0, true, table, speed-run]]\n"
				+ "false\tbad argument #1 (table expected, got string)\n",
				run( "heyzap.unlockAchievement( { 'first-win', 3, true, {}, [false] = 'skipped', named = 'speed-run' } )\n"
					+ "print( pcall( heyzap.unlockAchievement, 'first-win' ) )" ) );
	}

	@Test
	public void theCallsWithoutArgumentsReachTheSdk()
	{
		assertEquals( "HeyzapLib.showLeaderboards []\nHeyzapLib.showAchievements []\nHeyzapLib.enableAds []\n"
				+ "HeyzapLib.showAd []\nHeyzapLib.checkin []\n",
				run( "heyzap.showLeaderboards() heyzap.showAchievements() heyzap.enableAds()\n"
					+ "heyzap.showAd() heyzap.checkin()" ) );
	}
}
