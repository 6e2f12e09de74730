package plugin.heyzap;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.heyzap.sdk.HeyzapLib;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;

// This corresponds to the name of the Lua library,
// e.g. [Lua] require "plugin.library"
public class LuaLoader implements JavaFunction, CoronaRuntimeListener
{
	private CoronaActivity fParentActivity;

	/**
	 * Every HeyzapLib call below uses this activity, so loading fails early when none exists.
	 */
	public LuaLoader() {
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity == null) {
			throw new IllegalArgumentException("Activity cannot be null.");
		}
		fParentActivity = activity;
	}

	/**
	 * Called when this plugin is being loaded via the Lua require() function.
	 * @param L Reference to the Lua state that the require() function was called from.
	 * @return Returns the number of values that the require() function will return.
	 *         <p>
	 *         Expected to return 1, the library that the require() function is loading.
	 */
	@Override
	public int invoke( LuaState L )
	{
		// Register all the wrapper functions under the library name

		NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
			new loadWrapper(),
			new submitScoreWrapper(),
			new showLeaderboardsWrapper(),
			new unlockAchievementWrapper(),
			new showAchievementsWrapper(),
			new enableAdsWrapper(),
			new showAdWrapper(),
			new checkinWrapper()
		};

		// require() passes the library name as argument 1.
		String libName = L.toString( 1 );
		// register leaves the library table on the stack, which the return of 1 hands back to
		// require().
		L.register(libName, luaFunctions);

		return 1;
	}






	// ---- Corona Runtime Listener ------------------------------------------------------

	/**
	 * Called just after the Corona runtime has executed the main.lua file.
	 * @param runtime Reference to the CoronaRuntime object that has just been loaded/initialized.
	 */
	@Override
	public void onLoaded( CoronaRuntime runtime )
	{
	}

	/**
	 * Called after the Corona runtime has been started and just before executing the main.lua file.
	 * @param runtime Reference to the CoronaRuntime object that has just been started.
	 */
	@Override
	public void onStarted( CoronaRuntime runtime )
	{
	}

	/**
	 * Called just after the Corona runtime has been suspended.
	 * @param runtime Reference to the CoronaRuntime object that has just been suspended.
	 */
	@Override
	public void onSuspended( CoronaRuntime runtime )
	{
	}

	/**
	 * Called just after the Corona runtime has been resumed after a suspend.
	 * @param runtime Reference to the CoronaRuntime object that has just been resumed.
	 */
	@Override
	public void onResumed( CoronaRuntime runtime )
	{
	}

	/**
	 * Called just before the Corona runtime terminates.
	 * @param runtime Reference to the CoronaRuntime object that is being terminated.
	 */
	@Override
	public void onExiting( CoronaRuntime runtime )
	{
	}
	
	
	public int load(LuaState L){

		// Raises a Lua error unless argument 1 is a boolean.
		boolean showHeyzapInstallSplash = L.checkBoolean(1);

		HeyzapLib.load(fParentActivity, showHeyzapInstallSplash);
	
		return 0;
	}


	/**
	 * All three arguments are required strings and are passed through unchanged.
	 */
	public int submitScore(LuaState L){

		String score = L.checkString(1);
		String displayScore = L.checkString(2);
		String levelId =L.checkString(3);

		HeyzapLib.submitScore(fParentActivity, score, displayScore, levelId);

		return 0;
	}

	public int showLeaderboards(LuaState L){

		HeyzapLib.showLeaderboards(fParentActivity);

		return 0;
	}

	public int enableAds(LuaState L){

		HeyzapLib.enableAds(fParentActivity);
	
		return 0;
	}

	public int showAd(LuaState L){

		HeyzapLib.showAd(fParentActivity);
	
		return 0;
	}


	public int checkin(LuaState L){

		HeyzapLib.checkin(fParentActivity);

		return 0;
	}



	public int showAchievements(LuaState L){

		HeyzapLib.showAchievements(fParentActivity);

		return 0;
	}

	public int unlockAchievement(LuaState L){

		ArrayList<String>  achievementsUnlocked = new ArrayList<String>();

		int tableIndex = 1;
		String key, value;

		// Raises a Lua error unless argument 1 is a table.
		L.checkType(tableIndex, LuaType.TABLE);

		// Collect the values of all string- or number-keyed entries of the table
		for ( L.pushNil(); L.next(tableIndex); L.pop(1) )
		{
			// Each pass has the key at -2 and the value at -1; the loop header's pop(1) removes
			// only the value so next() can continue from the key.
			key = null;
			LuaType keyLuaType = L.type(-2);
			switch ( keyLuaType )
			{
				case STRING:
						key = L.toString(-2);
						break;
				case NUMBER:
						// Number keys are read with toInteger, never toString, because converting
						// a key in place would break the next() traversal.
						key = Integer.toString( L.toInteger(-2) );
						break;
			}

			// Keys only decide inclusion: entries whose key is neither a string nor a number are
			// skipped, and the key itself is never passed on.
			if ( key != null )
			{
				value = null;
				LuaType valueLuaType = L.type(-1);
				switch ( valueLuaType )
				{
					case STRING:
							value = L.toString(-1);
							break;
					case NUMBER:
							// Numbers become doubles, so a value of 3 is sent as "3.0".
							value = Double.toString( L.toNumber(-1) );
							break;
					case BOOLEAN:
							value = Boolean.toString( L.toBoolean(-1) );
							break;
					default:
							// Other types, such as tables or functions, are sent as their type
							// name rather than their contents.
							value = valueLuaType.displayText();
							break;
				}
				if ( value == null )
				{
					value = "";
				}

				// Lua's next() gives no fixed order, so the list order need not match the table's
				// index order.
				achievementsUnlocked.add(value);
			}
		}
		
		HeyzapLib.unlockAchievement(fParentActivity, achievementsUnlocked );

		return 0;
	}


	// Wrapper

	private class checkinWrapper implements NamedJavaFunction {

		/**
		 * The names returned by the wrappers' getName are the Lua function names; renaming one
		 * breaks scripts that call it.
		 */
		@Override
		public String getName() {

			return "checkin";
		}

		@Override
		public int invoke(LuaState L) {

			return checkin(L);
		}

	}

	private class showAdWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "showAd";
		}

		@Override
		public int invoke(LuaState L) {

			return showAd(L);
		}
	}

	private class enableAdsWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "enableAds";
		}

		@Override
		public int invoke(LuaState L) {

			return enableAds(L);
		}
	}

	private class showAchievementsWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "showAchievements";
		}

		@Override
		public int invoke(LuaState L) {

			return showAchievements(L);
		}
	}

	private class unlockAchievementWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "unlockAchievement";
		}

		@Override
		public int invoke(LuaState L) {

			return unlockAchievement(L);
		}
	}

	private class showLeaderboardsWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "showLeaderboards";
		}

		@Override
		public int invoke(LuaState L) {

			return showLeaderboards(L);
		}
	}

	private class submitScoreWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "submitScore";
		}

		@Override
		public int invoke(LuaState L) {

			return submitScore(L);
		}
	}

	private class loadWrapper implements NamedJavaFunction {

		@Override
		public String getName() {

			return "load";
		}

		@Override
		public int invoke(LuaState L) {

			return load(L);
		}
	}

}
